package com.lansalin.jdapp.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * Gson form of the cached package types: {"intList":[int, ...]}.
 */
public class PackageType {

    private List<Integer> intList;

    public static PackageType objectFromData(String str) {

        return new Gson().fromJson(str, PackageType.class);
    }

    public List<Integer> getIntList() {
        return intList;
    }
}
