/*
 * Downloads one file per call through the client held by OkHttpUtils, so OkHttpUtils.initClient
 * must run first. On OkHttp's worker thread the body is streamed in 8 KB chunks to the target
 * file. Every progress report, success and failure is posted through a main-looper Handler, so the
 * listener runs on the main thread. The single instance holds no state, so downloads can overlap.
 */
package com.lansalin.jdapp.tools;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.lansalin.jdapp.http.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载: fetches a url with the app's OkHttp client on a worker thread and writes it to
 * external storage as {@code <external storage>/<saveDir>/<the url's last path segment>}.
 * The listener is called on the main thread.
 */
public class DownloadUtil {

    private static DownloadUtil downloadUtil;

    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    private DownloadUtil() {
    }

    /**
     * @param url      the file's url
     * @param saveDir  the folder under external storage
     * @param listener progress (0-100), success or failure
     */
    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        // The Handler is created on the calling thread but bound to the main looper, so posts from
        // OkHttp's worker thread reach the main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(url).build();
        OkHttpUtils.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFailed(handler, listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body counts as failure. The response is closed
                // here because this path returns before the try whose finally closes it.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    postFailed(handler, listener);
                    return;
                }
                File dir = new File(Environment.getExternalStorageDirectory(), saveDir);
                dir.mkdirs();
                File file = new File(dir, url.substring(url.lastIndexOf("/") + 1));
                InputStream in = body.byteStream();
                OutputStream out = null;
                try {
                    out = new FileOutputStream(file);
                    // contentLength is -1 when the server sends no length. Then total is not
                    // positive, no progress is posted, and only the final success arrives.
                    long total = body.contentLength();
                    long sum = 0;
                    int last = -1;
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Multiplying before dividing keeps integer precision: 3,000 of 12,000
                            // bytes gives 300000 / 12000 = 25. Posting only when the percent
                            // changes keeps main-thread messages to about one per percent.
                            final int progress = (int) (sum * 100 / total);
                            if (progress != last) {
                                last = progress;
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onDownloading(progress);
                                    }
                                });
                            }
                        }
                    }
                    out.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A read or write error reports failure and returns before the success post.
                    // The finally still closes the file and the response.
                    postFailed(handler, listener);
                    return;
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException ignored) {
                    }
                    response.close();
                }
                // Reached only after the whole body was written and the file closed.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadSuccess();
                    }
                });
            }
        });
    }

    private static void postFailed(Handler handler, final OnDownloadListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFailed();
            }
        });
    }

    public interface OnDownloadListener {
        /** 下载成功 */
        void onDownloadSuccess();

        /** @param progress 下载进度 0-100 */
        void onDownloading(int progress);

        /** 下载失败 */
        void onDownloadFailed();
    }
}
