package com.lansalin.jdapp.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * Gson form of the block list (request 8): {"list":[{"id","name","start"}]}; start picks the
 * row's picture.
 */
public class HouseBlock {

    private List<ListBean> list;

    public static HouseBlock objectFromData(String str) {

        return new Gson().fromJson(str, HouseBlock.class);
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private int start;

        public int getId() {
            return id;
        }

        public int getStart() {
            return start;
        }
    }
}
