package com.lansalin.jdapp.tools;

import android.widget.Toast;

import com.lansalin.jdapp.GTApplication;

/**
 * 提示: shows a short Toast with the application context.
 */
public class ToastTool {

    public static void showText(String text) {
        Toast.makeText(GTApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
