/*
 * Plain row of six product strings. DetailToJson maps JSON into a list of these through Gson, so
 * the underscored field names also serve as the JSON keys. Renaming a field changes which key
 * fills it.
 */
package com.lansalin.jdapp.bean;

public class Detiled{

    private String product_room;
    private String product_name;
    private String product_brand;
    private String product_pn;
    private String product_number;
    private String product_money;

    /**
     * Assigns all six fields in the order they are declared. There is no no-argument constructor,
     * so code building a row must supply every value. Since all six arguments are String, swapped
     * arguments still compile.
     */
    public Detiled(String product_room, String product_name, String product_brand, String product_pn, String product_number, String product_money) {
        this.product_room = product_room;
        this.product_name = product_name;
        this.product_brand = product_brand;
        this.product_pn = product_pn;
        this.product_number = product_number;
        this.product_money = product_money;
    }

    public String getProduct_brand() {
        return product_brand;
    }

    public String getProduct_money() {
        return product_money;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_number() {
        return product_number;
    }

    public String getProduct_pn() {
        return product_pn;
    }

    public String getProduct_room() {
        return product_room;
    }

    public void setProduct_brand(String product_brand) {
        this.product_brand = product_brand;
    }

    public void setProduct_money(String product_money) {
        this.product_money = product_money;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_number(String product_number) {
        this.product_number = product_number;
    }

    public void setProduct_pn(String product_pn) {
        this.product_pn = product_pn;
    }

    public void setProduct_room(String product_room) {
        this.product_room = product_room;
    }
}
