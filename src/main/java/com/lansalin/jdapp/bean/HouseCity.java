/*
 * Parses the city-list reply into a list of id and name pairs through objectFromData.
 */
package com.lansalin.jdapp.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * Gson form of the city list (request 7): {"list":[{"id","name"}]}.
 */
public class HouseCity {

    private List<ListBean> list;

    public static HouseCity objectFromData(String str) {

        // Gson returns null for null or empty text and throws JsonSyntaxException for malformed
        // text; a new Gson is built on each call.
        return new Gson().fromJson(str, HouseCity.class);
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
