package com.lansalin.jdapp.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求: JSON POSTs with the app's OkHttp client (set once by the application). The
 * callbacks run on the main thread.
 */
public class OkHttpUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static OkHttpClient mClient;

    public static void initClient(OkHttpClient client) {
        mClient = client;
    }

    /**
     * The client given to {@link #initClient(OkHttpClient)}.
     */
    public static OkHttpClient getClient() {
        return mClient;
    }

    /**
     * POSTs jsonBody to url. A 2xx reply gives {@code cb.onSuccess(body)}; any other reply gives
     * {@code cb.onFailure(httpCode, url)}, and no reply at all {@code cb.onFailure(-1, url)}.
     */
    public static void postAync(final String url, String jsonBody, final HttpCallback cb) {
        final Handler handler = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON, jsonBody))
                .build();
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                postFailure(handler, cb, -1, url);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        postFailure(handler, cb, response.code(), url);
                        return;
                    }
                    final String body = response.body().string();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            cb.onSuccess(body);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    postFailure(handler, cb, -1, url);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void postFailure(Handler handler, final HttpCallback cb, final int code, final String url) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                cb.onFailure(code, url);
            }
        });
    }
}
