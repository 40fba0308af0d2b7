/*
 * Holds four text values and a list of integers for one form entry; the constructor sets all five
 * at once.
 */
package com.lansalin.jdapp.bean;

import java.util.List;

public class FormEntity {
    private String tvFormNum;
    private String tvFormStates;
    private String tvSumMary;
    private String tvFormCase;

    public String getTvFormCase() {
        return tvFormCase;
    }

    public void setTvFormCase(String tvFormCase) {
        this.tvFormCase = tvFormCase;
    }

    /**
     * Both the constructor and the setter store this by reference without copying, so later
     * changes to the caller's list show through getmList.
     */
    private  List<Integer> mList;

    public FormEntity(String tvFormNum, String tvFormStates, String tvSumMary, String tvFormCase, List<Integer> mList) {
        this.tvFormNum = tvFormNum;
        this.tvFormStates = tvFormStates;
        this.tvSumMary = tvSumMary;
        this.tvFormCase = tvFormCase;
        this.mList = mList;
    }

    public String getTvFormNum() {
        return tvFormNum;
    }

    public void setTvFormNum(String tvFormNum) {
        this.tvFormNum = tvFormNum;
    }

    public String getTvFormStates() {
        return tvFormStates;
    }

    public void setTvFormStates(String tvFormStates) {
        this.tvFormStates = tvFormStates;
    }

    public String getTvSumMary() {
        return tvSumMary;
    }

    public void setTvSumMary(String tvSumMary) {
        this.tvSumMary = tvSumMary;
    }

    public List<Integer> getmList() {
        return mList;
    }

    public void setmList(List<Integer> mList) {
        this.mList = mList;
    }
}
