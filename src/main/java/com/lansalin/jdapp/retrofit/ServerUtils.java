/*
 * Builds and caches Retrofit instances that use RxJava2 call adapters and FastJson conversion, and
 * hands out the ServerApi implementation. getServerApi asks getRetrofit for the instance tied to
 * the fixed base URL. getRetrofit calls createRetrofit only the first time a URL is seen. Each new
 * OkHttp client is registered with ProgressManager and gets timeouts, a Retry interceptor, a DNS
 * lookup with fixed fallback addresses for known hosts, and TLS settings from MyTrustManager and
 * MyHostnameVerifier.
 */
package com.lansalin.jdapp.retrofit;

import android.os.Build;
import android.util.Log;

import com.lansalin.jdapp.retrofit.base.FastJsonConverterFactory;
import com.lansalin.jdapp.retrofit.base.MyHostnameVerifier;
import com.lansalin.jdapp.retrofit.base.MyTrustManager;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import me.jessyan.progressmanager.ProgressManager;

import okhttp3.Dns;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/*
 *  https请求信任所有地址证书
 *  http,dns 解析
 * */
public class ServerUtils {
    /**
     * Passed to the Retry interceptor that every client created here installs.
     */
    public static final int MAX_RETRY = 3;
    //    SOCKET连接时长限制
    public static final int TIMEOUT_CONNECT = 10;
    //    SOCKET阻塞时长限制
    public static final int TIMEOUT_READ = 30;//30s
    /**
     * Retrofit requires a base URL ending in "/" so that ServerApi's relative paths append to it.
     */
    private final String BASE_URL = "https://cloud.service.example/api/";

    /**
     * Keyed by base URL, so each distinct URL builds its Retrofit and OkHttp client only once.
     */
    private Map<String, Retrofit> mRetrofitMap = new HashMap<>();


    /**
     * Instances come only from getInstance.
     */
    private ServerUtils() {
    }

    //字符串转为text/plain的requestBody用于上传
    public static RequestBody convertToRequestBody(String param) {
        return RequestBody.create(MediaType.parse("text/plain"), param);
    }

    private Retrofit createRetrofit(String baseUrl) {
        OkHttpClient okHttpClient = null;
        // Any exception in this block is only printed. If it happens before build(), okHttpClient
        // is still null and that null goes to Retrofit's builder. If it happens later, the client
        // keeps whatever TLS fields were already replaced.
        try {
            //配置okhttp
            OkHttpClient.Builder builder = ProgressManager.getInstance().with(new OkHttpClient().newBuilder());
            //设置超时时间和重连次数
            builder.readTimeout(TIMEOUT_READ, TimeUnit.SECONDS);
            builder.connectTimeout(TIMEOUT_CONNECT, TimeUnit.SECONDS);
            builder.addInterceptor(new Retry(MAX_RETRY));//重连

            //配置dns
            builder.dns(new Dns() {
                @Override
                public List<InetAddress> lookup(String hostname) throws UnknownHostException {
                    // On API 21 and above the lookup goes through getIpList, which adds the
                    // fallback addresses. Older versions use only the system resolver.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        return getIpList(hostname);
                    }
                    return Dns.SYSTEM.lookup(hostname);
                }
            });

            // The client is built before the TLS setup, so the reflection below writes into this
            // built instance rather than into the builder.
            okHttpClient = builder.build();

            //配置https信任的证书
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{new MyTrustManager()}, new SecureRandom());//自定义证书
            // Overwrites OkHttpClient's private hostnameVerifier and sslSocketFactory fields by
            // name. If the OkHttp version on the classpath lacks either field, the catch below is
            // reached.
            Class<?> clazz = Class.forName("okhttp3.OkHttpClient");
            Field hostnameVerifierField = clazz.getDeclaredField("hostnameVerifier");
            hostnameVerifierField.setAccessible(true);
            hostnameVerifierField.set(okHttpClient, new MyHostnameVerifier());

            Field sslSocketFactoryField = clazz.getDeclaredField("sslSocketFactory");
            sslSocketFactoryField.setAccessible(true);
            sslSocketFactoryField.set(okHttpClient, sslContext.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }


    public static ServerUtils getInstance() {
        // The holder class is initialized on the first call here, and JVM class initialization
        // creates exactly one instance.
        return RxHttpHolder.sInstance;
    }


    private static class RxHttpHolder {
        private static final ServerUtils sInstance = new ServerUtils();
    }

    //dns解析
    public InetAddress[] getIp(String host) {
        Log.d("net-dns", host);
        InetAddress[] inetAddress = null;
        try {
            // Returns both IPv4 and IPv6 addresses. On failure the method returns null instead of
            // throwing.
            inetAddress = InetAddress.getAllByName(host);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            Log.d("net-dns", e.toString());
        }
        return inetAddress;
    }

    /*
     * 1. 用InetAddress.getAllByName 把域名交给域名解析库，返回IP(ipv4 和 ipv6)列表
     * 2. 如果解析失败，已知域名返回备用IP，其他抛出 UnknownHostException
     * */
    public List<InetAddress> getIpList(String host) throws UnknownHostException {
        InetAddress[] allByName = getIp(host);
        List<InetAddress> newAddress;
        if (allByName != null) {
            newAddress = Arrays.asList(allByName);
        } else {
            // Example: if resolving cloud.service.example fails, the result is a one-element list
            // holding the fixed address. getByName on an IP literal needs no DNS lookup. An
            // unlisted host throws UnknownHostException, which OkHttp reports as a connection
            // failure.
            if (host.equals("cloud.service.example") || host.equals("clouddata.service.example")) {
                newAddress = Arrays.asList(InetAddress.getByName("203.0.113.10"));
            } else if (host.equals("api.nas.service.example")) {
                newAddress = Arrays.asList(InetAddress.getByName("203.0.113.20"));
            } else {
                throw new UnknownHostException(host);
            }
        }
        return newAddress;
    }

    /*
     * 若是缓冲器中没有，则新建并保存指定的 retrofit;若缓冲器中有则直接获取.
     * */
    public Retrofit getRetrofit(String baseUrl) {
        Retrofit retrofit;
        // Entries are never removed, so a cached instance lives for the process.
        if (mRetrofitMap.containsKey(baseUrl)) {
            retrofit = mRetrofitMap.get(baseUrl);
        } else {
            retrofit = createRetrofit(baseUrl);
            mRetrofitMap.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    /*
    * 用于统一获取接口api
    * */
    public ServerApi getServerApi() {
        // Creates a new ServerApi proxy on each call, while the Retrofit and its OkHttp client
        // come from the shared cache.
        return getRetrofit(BASE_URL).create(ServerApi.class);
    }


}
