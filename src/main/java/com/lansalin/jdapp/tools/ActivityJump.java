package com.lansalin.jdapp.tools;

import android.app.Activity;
import android.content.Intent;

/**
 * 页面跳转: going back, back to a screen already open, and back to login.
 */
public class ActivityJump {

    /**
     * 返回: closes the screen.
     */
    public static void Back(Activity activity) {
        activity.finish();
    }

    /**
     * 返回到指定页面: brings the open instance of cls to the top (the screens above it close),
     * then closes this one.
     */
    public static void BackToAppointActivity(Activity activity, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 退出到登录页: starts the login screen in a new task (the old screens close), then closes
     * this one.
     */
    public static void BackToLoginActivity(Activity activity, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
