/*
 * Plain holder for the room to look up, filled through its setters; Retrofit serializes the fields
 * under these names as the request's keys.
 */
package com.lansalin.jdapp.bean;

/**
 * Body of the Retrofit request order/info_v_1_0_7: {"token", "city", "project", "building",
 * "room"}.
 */
public class RoomNameOrderArgs {

    /**
     * This is the login token sent with the lookup.
     */
    private String token;
    private String city;
    private String project;
    private String building;
    private String room;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }
}
