package com.lansalin.jdapp.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.lansalin.jdapp.GTApplication;

/**
 * 登录过的用户: remembers the login names (phone numbers) that logged in or registered, in a
 * store of their own so that {@link SpTool#clear(Context)} keeps them.
 */
public class UserTools {

    private static final String SP_NAME = "jdapp_users";
    private static final String KEY_USERS = "users";

    private static UserTools instance;

    private UserTools() {
    }

    public static synchronized UserTools getInstance() {
        if (instance == null) {
            instance = new UserTools();
        }
        return instance;
    }

    /**
     * Adds the name to the comma-joined list, once.
     */
    public void saveUser(String loginName) {
        SharedPreferences sp = GTApplication.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String users = sp.getString(KEY_USERS, "");
        for (String user : users.split(",")) {
            if (user.equals(loginName)) {
                return;
            }
        }
        sp.edit().putString(KEY_USERS, users.isEmpty() ? loginName : users + "," + loginName).apply();
    }
}
