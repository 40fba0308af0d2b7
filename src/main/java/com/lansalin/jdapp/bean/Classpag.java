/*
 * Pairs a name with a pkg_id string; both stay null until their setters run.
 */
package com.lansalin.jdapp.bean;

public class Classpag {

    private String name;
    private String pkg_id;

    public String getName() {
        return name;
    }

    public String getPkg_id() {
        return pkg_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPkg_id(String pkg_id) {
        this.pkg_id = pkg_id;
    }
}
