/*
 * Builds an instance from JSON with Gson, which fills list by matching the field name.
 */
package com.lansalin.jdapp.bean;

import com.google.gson.Gson;

import java.util.List;

public class DetailToJson {

    private List<Detiled> list;

    /**
     * Malformed JSON throws Gson's syntax exception, and a missing list key leaves list null.
     */
    public static DetailToJson objectFromData(String str) {

        return new Gson().fromJson(str, DetailToJson.class);
    }

    public List<Detiled> getList() {
        return list;
    }

    public void setList(List<Detiled> list) {
        this.list = list;
    }

}
