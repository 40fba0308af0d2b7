/*
 * Serializable record for one product entry: identifying strings, image, quantity and price, plus
 * two boolean flags that callers toggle.
 */
package com.lansalin.jdapp.bean;

import java.io.Serializable;

public class CloudGoods implements Serializable {

    private String info;
    private String product_id;
    private String name;
    private String brand;
    private String pn;
    private String pkg_id;
    private String pkg;
    private String area;
    private String id;
    private String img;
    /**
     * Quantity and price are kept as text, so callers must parse them before doing arithmetic, and
     * parsing fails on null or non-numeric values.
     */
    private String num;
    private String money;
    /**
     * Both flags start false on a new instance. The getters keep the is prefix while the setters
     * drop it, so JavaBean tools see properties named check and disable, not isCheck and
     * isDisable.
     */
    private boolean isCheck;
    private boolean isDisable;



    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getInfo() {
        return info;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getName() {
        return name;
    }

    public String getBrand() {
        return brand;
    }

    public String getPn() {
        return pn;
    }

    public String getPkg_id() {
        return pkg_id;
    }

    public String getPkg() {
        return pkg;
    }

    public String getArea() {
        return area;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getNum() {
        return num;
    }

    public String getMoney() {
        return money;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    public void setPkg_id(String pkg_id) {
        this.pkg_id = pkg_id;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public boolean isDisable() {
        return isDisable;
    }

    public void setDisable(boolean disable) {
        isDisable = disable;
    }
}
