package com.lansalin.jdapp.bean;

/**
 * One scanned product: its number, area id and id.
 */
public class Goods {

    private String number;
    private String areaid;
    private String id;

    public void setNumber(String number) {
        this.number = number;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public void setId(String id) {
        this.id = id;
    }
}
