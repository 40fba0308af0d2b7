/*
 * Parses the order list with Gson, field names matching the reply's keys. Each order is read
 * through its getters, and only money can be changed after parsing.
 */
package com.lansalin.jdapp.bean;

import java.util.List;

/**
 * Gson form of the order list (request 13): {"list":[{"order_id","status","money","originmoney",
 * "name","address","create_time","pay_time","pkg_list":[{"name","pkg_id"}]}]}; the times are epoch
 * seconds as text, pay_time "" while unpaid.
 */
public class OrderList {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String order_id;
        private String status;
        private String money;
        private String originmoney;
        private String name;
        private String address;
        /**
         * This is the creation time in epoch seconds, kept as text; parse it to a long and
         * multiply by 1000 to get milliseconds.
         */
        private String create_time;
        /**
         * This stays "" until the order is paid, so parsing it as a number fails for an unpaid
         * order.
         */
        private String pay_time;
        private List<Classpag> pkg_list;

        public String getOrder_id() {
            return order_id;
        }

        public String getStatus() {
            return status;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getOriginmoney() {
            return originmoney;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getPay_time() {
            return pay_time;
        }

        public List<Classpag> getPkg_list() {
            return pkg_list;
        }
    }
}
