/*
 * Wraps an item of any type together with an int dataType and an int classid, so one list can hold
 * mixed items told apart by those numbers. isshow starts false and classid starts at 0.
 */
package com.lansalin.jdapp.bean;

public class RecycleViewItemData<T> {
    T t;
    int dataType;
    boolean isshow=false;
int  classid=0;

    public RecycleViewItemData(T t, int dataType,int classid) {
        this.t = t;
        this.dataType = dataType;
        this.classid=classid;
    }

    public int getClassid() {
        return classid;
    }

    public void setClassid(int classid) {
        this.classid = classid;
    }

    /**
     * Leaves t null and dataType and classid at 0.
     */
    public RecycleViewItemData() {
    }

    public T getT() {
        return t;
    }

    public int getDataType() {
        return dataType;
    }

    public void setT(T t) {
        this.t = t;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public boolean isshow() {
        return isshow;
    }

    public void setIsshow(boolean isshow) {
        this.isshow = isshow;
    }
}
