/*
 * Runs as the application delegate that Tinker's loader starts, and does all process-wide setup.
 * onBaseContextAttached runs first and installs MultiDex and then Tinker through Beta. onCreate
 * then keeps the application context in a static field, sets up the ZXing scanner, builds the
 * shared OkHttp client, sets Bugly's patch options and starts Bugly, and starts JPush. Other
 * classes reach the context through getContext, which returns null until onCreate has run.
 */
package com.lansalin.jdapp;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.lansalin.jdapp.http.Https;
import com.lansalin.jdapp.http.OkHttpUtils;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class GTApplication extends DefaultApplicationLike {

    /**
     * Set once in onCreate from the application context rather than from an activity, so holding
     * it statically does not keep any screen alive.
     */
    public static Context mContext;

    public static Context getContext() {
        return mContext;
    }

    public GTApplication(Application application, int tinkerFlags,
                         boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime,
                         long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag,
                applicationStartElapsedTime, applicationStartMillisTime,
                tinkerResultIntent);
    }
    /**
     * Builds one OkHttpClient and hands it to OkHttpUtils for the rest of the app. It has a 10 MB
     * response cache (10*1024*1024 = 10,485,760 bytes), a 15 s connect timeout, 20 s read and
     * write timeouts and a 20 s ping interval.
     */
    private void initOkHttp() {
        File cacheDirFile = getApplication().getExternalCacheDir();
        // Without external storage the cache goes to the app's own cache folder.
        if (cacheDirFile == null) {
            cacheDirFile = getApplication().getCacheDir();
        }
        Https.SSLParams sslParams = Https.getSslSocketFactory(null,null,null);
        OkHttpClient.Builder builer = new OkHttpClient.Builder();
        builer.connectTimeout(15L, TimeUnit.SECONDS);
        builer.pingInterval(20L, TimeUnit.SECONDS);
        builer.writeTimeout(20L, TimeUnit.SECONDS);
        builer.readTimeout(20L, TimeUnit.SECONDS);
        builer.cache(new Cache(cacheDirFile.getAbsoluteFile(), 10*1024*1024));
        // Hostname checks go straight to the platform's default verifier, so the server
        // certificate must still match the requested host.
        builer.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });
        builer.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);
        OkHttpUtils.initClient(builer.build());
    }
    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplication().getApplicationContext();
        ZXingLibrary.initDisplayOpinion(getApplication());
        initOkHttp();

        // The four patch flags are set before Bugly.init so they are already in place when it
        // starts.
        Beta.enableHotfix = true;
        Beta.canAutoDownloadPatch = true;
        Beta.canAutoPatch = true;
        Beta.canNotifyUserRestart = true;
        Bugly.setIsDevelopmentDevice(getApplication(),true);
        Bugly.init(getApplication(), BuildConfig.buglyApiKey, false);

        JPushInterface.setDebugMode(true);
        JPushInterface.init(getApplication());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * The delegate is not itself an Application, so lifecycle callbacks are registered on the
     * wrapped one.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callbacks) {
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        MultiDex.install(base);
        Beta.installTinker(this);
    }
}
