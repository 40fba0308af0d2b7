package com.lansalin.jdapp.bean;

/**
 * Body of the Retrofit login request: {"username", "password"} (the password already md5'd).
 */
public class logonArgs {

    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
