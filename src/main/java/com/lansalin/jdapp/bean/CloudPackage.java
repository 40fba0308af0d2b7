/*
 * Serializable package entry with descriptive strings, two price strings, check and disable flags,
 * and the list of CloudGoods it contains. The list starts empty, so a package built by either
 * constructor can be iterated or appended to at once. Because CloudGoods is Serializable, that
 * list can be written along with the package.
 */
package com.lansalin.jdapp.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CloudPackage implements Serializable {

    private String house_type;
    private String sales_coefficient;
    private String id;
    private String pkg;
    private String icon;
    private String name;
    private String money;
    private String selectMoney;
    /**
     * This initializer runs before either constructor body. getDetailList hands back this same
     * list, so adding to the returned list changes the package.
     */
    private List<CloudGoods> detailList =new ArrayList<>();
    private boolean isCheck;

    public boolean isDisable() {
        return isDisable;
    }

    public void setDisable(boolean disable) {
        isDisable = disable;
    }

    private boolean isDisable;


    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Sets only the name, the two prices and the check flag; id, pkg, icon and the other strings
     * stay null.
     */
    public CloudPackage(String name, String money, String selectMoney, boolean isCheck) {
        this.name = name;
        this.money = money;
        this.selectMoney = selectMoney;
        this.isCheck = isCheck;

    }

    public CloudPackage() {
    }

    public String getHouse_type() {
        return house_type;
    }

    public String getSales_coefficient() {
        return sales_coefficient;
    }

    public String getId() {
        return id;
    }

    public String getPkg() {
        return pkg;
    }

    public String getIcon() {
        return icon;
    }

    public List<CloudGoods> getDetailList() {
        return detailList;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public String getSelectMoney() {
        return selectMoney;
    }

    public void setHouse_type(String house_type) {
        this.house_type = house_type;
    }

    public void setSales_coefficient(String sales_coefficient) {
        this.sales_coefficient = sales_coefficient;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Stores the given reference without copying it; passing null makes getDetailList return null
     * afterwards.
     */
    public void setDetailList(List<CloudGoods> detailList) {
        this.detailList = detailList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setSelectMoney(String selectMoney) {
        this.selectMoney = selectMoney;
    }

}
