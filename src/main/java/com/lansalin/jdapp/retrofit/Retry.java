package com.lansalin.jdapp.retrofit;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 重连: an OkHttp interceptor that repeats a call which failed (an IOException or an
 * unsuccessful reply) up to maxRetry more times.
 */
public class Retry implements Interceptor {

    public int maxRetry;

    public Retry(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        int retryNum = 0;
        while (true) {
            Response response;
            try {
                response = chain.proceed(request);
            } catch (IOException e) {
                if (retryNum++ < maxRetry) {
                    continue;
                }
                throw e;
            }
            if (response.isSuccessful() || retryNum++ >= maxRetry) {
                return response;
            }
            response.close();
        }
    }
}
