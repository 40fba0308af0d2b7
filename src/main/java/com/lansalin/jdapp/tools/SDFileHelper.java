/*
 * Saves pictures fetched by url into the fixed jindi folder on external storage, and can empty
 * that folder again. Downloads go through the OkHttp client held by OkHttpUtils on its worker
 * thread, with no callback to the caller. A failure is only printed, and the caller is not told
 * when the file is ready.
 */
package com.lansalin.jdapp.tools;

import android.content.Context;
import android.os.Environment;

import com.lansalin.jdapp.http.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 图片保存: the package pictures kept in {@code <external storage>/jindi/}.
 */
public class SDFileHelper {

    private final File picDir = new File(Environment.getExternalStorageDirectory(), "jindi");

    public SDFileHelper(Context context) {
    }

    /**
     * Deletes the saved pictures.
     */
    public void deleteFile() {
        File[] files = picDir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Only the folder's direct entries are deleted. A sub-folder that is not empty
                // stays, and the folder itself remains.
                file.delete();
            }
        }
    }

    /**
     * Fetches url with the app's OkHttp client on a worker thread and saves it as fileName.
     */
    public void save2Picture(final String fileName, String url) {
        Request request = new Request.Builder().url(url).build();
        OkHttpUtils.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        return;
                    }
                    // The whole body is read into memory before the file is opened, so a failed
                    // read leaves no partial file. The outer finally closes the response on every
                    // path, including a non-2xx status.
                    byte[] bytes = response.body().bytes();
                    picDir.mkdirs();
                    OutputStream out = new FileOutputStream(new File(picDir, fileName));
                    try {
                        out.write(bytes);
                    } finally {
                        out.close();
                    }
                } finally {
                    response.close();
                }
            }
        });
    }
}
