/*
 * Parses the room's goods list. Each level of the tree, data to list to goods, has getters and
 * setters. When a copy is cached, it is written back to JSON with the same field names, so each
 * good's count is kept along with the server's fields.
 */
package com.lansalin.jdapp.bean;

import java.util.List;

/**
 * Reply of order/info_v_1_0_7, {"data":{"list":{"goods":[{"name","brand","pn","num"}]}}}, also
 * cached as JSON by the scan screens. count is the client's scan tally and is kept in that JSON.
 */
public class RoomNameOrderResult {

    /**
     * This is null when the reply has no data key, and so is any level below it that the reply
     * leaves out.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public void setList(ListBean list) {
            this.list = list;
        }

        public static class ListBean {

            private List<GoodsBean> goods;

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public void setGoods(List<GoodsBean> goods) {
                this.goods = goods;
            }

            public static class GoodsBean {

                private String name;
                private String brand;
                private String pn;
                /**
                 * This is the quantity that comes from the reply; a missing key leaves it 0.
                 */
                private int num;
                /**
                 * The server's reply has no count key, so a fresh parse gives 0. A non-zero value
                 * comes only from a setCount call, or from cached JSON that was written after one.
                 */
                private int count;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getBrand() {
                    return brand;
                }

                public void setBrand(String brand) {
                    this.brand = brand;
                }

                public String getPn() {
                    return pn;
                }

                public void setPn(String pn) {
                    this.pn = pn;
                }

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }
            }
        }
    }
}
