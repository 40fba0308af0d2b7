/*
 * Reports connectivity from the system ConnectivityManager, reached through the application
 * context. A missing manager and no active network both give false.
 */
package com.lansalin.jdapp.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lansalin.jdapp.GTApplication;

/**
 * 网络状态.
 */
public class NetworkTool {

    /**
     * @return true when a network is connected
     */
    public static boolean isAvailable() {
        ConnectivityManager cm = (ConnectivityManager) GTApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
