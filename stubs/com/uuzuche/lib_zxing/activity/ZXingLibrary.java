// Stand-in for com.uuzuche.lib_zxing.activity.ZXingLibrary of the lib_zxing library (served by no
// registry here): the set-up call of the scanner library.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

/**
 * Library set-up.
 */
public class ZXingLibrary {

    /**
     * The real library reads the screen size here to size its camera preview; the stand-in camera
     * (CaptureFragment) has no preview, so there is nothing to set up.
     */
    public static void initDisplayOpinion(Context context) {
    }
}
