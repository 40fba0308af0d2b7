package com.lansalin.jdapp.bean;

import java.util.List;

/**
 * Gson form of the salesman list (request 17): {"list":[{"username"}]}.
 */
public class SalesMans {

    private List<SalesMan> list;

    public List<SalesMan> getList() {
        return list;
    }

    public static class SalesMan {

        private String username;

        public String getUsername() {
            return username;
        }
    }
}
