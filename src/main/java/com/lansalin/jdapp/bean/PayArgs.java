/*
 * Parcelable holder of a total, an order id and a title, so the three can travel inside an Android
 * Parcel.
 */
package com.lansalin.jdapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PayArgs
        implements
        Parcelable {
    private String total_money;
    private String orderid;
    private String title;

    public PayArgs() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the three strings in a fixed order. The Parcel constructor reads them back in that
     * same order, so adding or reordering a field means changing both methods together.
     */
    @Override
    public void writeToParcel(
            Parcel dest, int flags) {
        dest.writeString(this.total_money);
        dest.writeString(this.orderid);
        dest.writeString(this.title);
    }

    protected PayArgs(Parcel in) {
        this.total_money = in.readString();
        this.orderid = in.readString();
        this.title = in.readString();
    }

    /**
     * Android looks up this public static final CREATOR to rebuild single instances and arrays
     * from a Parcel, so its name and modifiers must stay as they are.
     */
    public static final Creator<PayArgs> CREATOR = new Creator<PayArgs>() {
        @Override
        public PayArgs createFromParcel(Parcel source) {
            return new PayArgs(source);
        }

        @Override
        public PayArgs[] newArray(int size) {
            return new PayArgs[size];
        }
    };

    public String getOrderid() {
        return orderid;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

}
