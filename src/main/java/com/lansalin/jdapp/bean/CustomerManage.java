/*
 * Holds the parsed customer list. Gson fills every field by reflection, so the key names must
 * match the field names exactly.
 */
package com.lansalin.jdapp.bean;

import java.util.List;

/**
 * Gson form of the customer list (request 15): {"list":[{"name","username","city","block",
 * "building","room","housetype","status"}]}, status "0" not certified, "1" certified.
 */
public class CustomerManage {

    /**
     * Gson leaves this null when the reply has no list key, so callers must check it before
     * iterating.
     */
    private List<Customer> list;

    public List<Customer> getList() {
        return list;
    }

    public static class Customer {

        private String name;
        private String username;
        private String city;
        private String block;
        private String building;
        private String room;
        private String housetype;
        private String status;

        public String getName() {
            return name;
        }

        public String getUsername() {
            return username;
        }

        public String getCity() {
            return city;
        }

        public String getBlock() {
            return block;
        }

        public String getBuilding() {
            return building;
        }

        public String getRoom() {
            return room;
        }

        public String getHousetype() {
            return housetype;
        }

        public String getStatus() {
            return status;
        }

        /**
         * This is the only setter in Customer, so status is the only field that can be changed
         * after parsing.
         */
        public void setStatus(String status) {
            this.status = status;
        }
    }
}
