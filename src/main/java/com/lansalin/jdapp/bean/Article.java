/*
 * Holds the values for one entry and implements Serializable. Each constructor fills a different
 * subset of fields. Anything a constructor skips stays null, or 0 for the int fields, until a
 * setter runs, so a getter the chosen constructor did not cover can return null.
 */
package com.lansalin.jdapp.bean;

import java.io.Serializable;

public  class Article implements Serializable {
    private  String title;
    private  String content;
    /**
     * An int image field kept apart from the String img; every constructor sets either this or
     * img, and none sets both.
     */
    private int imgRes;
    private String number;
    private String money;
    private String value;
    private  String img;
    private  String pn;
    private int num;

    public CloudGoods getCloudGoods() {
        return cloudGoods;
    }

    public void setCloudGoods(CloudGoods cloudGoods) {
        this.cloudGoods = cloudGoods;
    }

    /**
     * CloudGoods also implements Serializable, so an Article carrying one can still go through
     * Java serialization; only the last constructor or the setter fills this field.
     */
    private  CloudGoods cloudGoods;

    public Article(String title, int imgRes) {
        this.title = title;
        this.imgRes = imgRes;
    }

    public Article(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public Article(String title, String content, String number, int imgRes) {
        this.title = title;
        this.content = content;
        this.number = number;
        this.imgRes = imgRes;
    }

    public Article(String title, String content, String number, int imgRes, String money) {
        this.title = title;
        this.content = content;
        this.number = number;
        this.imgRes = imgRes;
        this.money = money;
    }

    public Article(String title, String content, String number, int imgRes, String money, String value) {
        this.title = title;
        this.content = content;
        this.number = number;
        this.imgRes = imgRes;
        this.money = money;
        this.value = value;
    }

    /**
     * Takes img as a String and adds pn and num; money, value and imgRes stay unset. Because every
     * argument before num is a String, a swapped argument still compiles.
     */
    public Article(String title, String content, String number, String img, String pn, int num) {
        this.title = title;
        this.content = content;
        this.number = number;
        this.img = img;
        this.pn = pn;
        this.num = num;
    }

    /**
     * Only constructor that attaches a CloudGoods; imgRes, pn and num stay at their defaults.
     */
    public Article(String title, String content, String number, String img, String money, String value,CloudGoods cloudGoods) {
        this.title = title;
        this.content = content;
        this.number = number;
        this.img = img;
        this.money = money;
        this.value = value;
        this.cloudGoods=cloudGoods;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getMoney() {
        return money;
    }

    public int getNum() {
        return num;
    }

    public String getNumber() {
        return number;
    }

    public String getPn() {
        return pn;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
