package com.lansalin.jdapp.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.lansalin.jdapp.GTApplication;

/**
 * 本地存储: the app's key-value settings in SharedPreferences, read and written through the
 * application context. The download flags live in a store of their own, because their key
 * "sp_homeid" also holds the room number in the main store; {@link #clear(Context)} leaves them.
 */
public class SpTool {

    private static final String SP_NAME = "jdapp_sp";
    private static final String SP_DOWNLOAD_NAME = "jdapp_download";

    private static SharedPreferences sp() {
        return GTApplication.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences download() {
        return GTApplication.getContext().getSharedPreferences(SP_DOWNLOAD_NAME, Context.MODE_PRIVATE);
    }

    public static String getFromLocal(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static int getFromLocal(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void saveToLocal(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void saveToLocal(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    /**
     * 清除本地存储 (the download flags are kept).
     */
    public static void clear(Context context) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }

    public static int getDownload(String key, int defValue) {
        return download().getInt(key, defValue);
    }

    public static void saveDownload(String key, int value) {
        download().edit().putInt(key, value).apply();
    }
}
