/*
 * Wraps either a list of Detiled rows or a list of integers. The String argument only separates
 * the two constructors, whose List parameters would clash after erasure.
 */
package com.lansalin.jdapp.bean;

import java.util.List;

public class DetailList {

    private List<Detiled> list;

    private  List<Integer> intList;

    public DetailList(List<Detiled> list) {
        this.list = list;
    }

    public DetailList(List<Integer> intList ,String s) {
        this.intList =intList;
    }
}
