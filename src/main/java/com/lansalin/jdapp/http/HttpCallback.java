/*
 * Abstract callback whose four handlers, for failure, text success, progress and bitmap, do
 * nothing until overridden.
 */
package com.lansalin.jdapp.http;

import android.graphics.Bitmap;

/**
 * 网络请求回调.
 */

public abstract class HttpCallback {

    public void onFailure(int code, String url) {

    }

    public void onSuccess(String result) {

    }


    public void onProgress(long current, long total) {

    }

    public void onBitmapSuccess(Bitmap bitmap){

    }


}
