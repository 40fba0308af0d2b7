/*
 * Describes an order as a three-level tree. Order holds header strings such as name, tel, idcard,
 * room and city, plus a list of listBean. Each listBean names one package by pkg_id and carries
 * its ProductListBean entries, and each of those gives a product id, a quantity and an area. There
 * is no constructor and no default list, so every field is null until set. The nested classes are
 * static, so they can be built without an Order instance.
 */
package com.lansalin.jdapp.bean;

import java.util.List;

public class Order {

    private String token;
    private String project;
    private String building;
    private String room;
    private String city;
    private String name;
    private String tel;
    private String idcard;
    private String pdf_file;
    private String discount;
    private String sign;
    /**
     * Unlike CloudPackage's detail list, this starts null, so getList must be checked before
     * iterating.
     */
    private List<listBean> list;

    public String getToken() {
        return token;
    }

    public String getProject() {
        return project;
    }

    public String getBuilding() {
        return building;
    }

    public String getRoom() {
        return room;
    }

    public String getCity() {
        return city;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getPdf_file() {
        return pdf_file;
    }

    public String getDiscount() {
        return discount;
    }

    public String getSign() {
        return sign;
    }

    public List<listBean> getList() {
        return list;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setPdf_file(String pdf_file) {
        this.pdf_file = pdf_file;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setList(List<listBean> list) {
        this.list = list;
    }

    /**
     * Carries product_id, num and area, all as strings and under the same names as the matching
     * CloudGoods fields.
     */
    public static class ProductListBean {

        private String product_id;
        private String num;
        private String area;

        public String getProduct_id() {
            return product_id;
        }

        public String getNum() {
            return num;
        }

        public String getArea() {
            return area;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setArea(String area) {
            this.area = area;
        }
    }

    /**
     * Groups products under one pkg_id, the way CloudPackage holds its CloudGoods; product_list
     * stays null until set.
     */
    public static class listBean {

        private String pkg_id;
        private List<ProductListBean> product_list;

        public String getPkg_id() {
            return pkg_id;
        }

        public List<ProductListBean> getProduct_list() {
            return product_list;
        }

        public void setPkg_id(String pkg_id) {
            this.pkg_id = pkg_id;
        }

        public void setProduct_list(List<ProductListBean> product_list) {
            this.product_list = product_list;
        }
    }
}
