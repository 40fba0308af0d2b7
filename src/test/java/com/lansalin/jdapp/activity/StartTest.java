package com.lansalin.jdapp.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.lansalin.jdapp.AppTest;
import com.lansalin.jdapp.GTApplication;
import com.lansalin.jdapp.R;
import com.lansalin.jdapp.http.JDHttpToolTest;
import com.lansalin.jdapp.http.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app start: the splash asks the backend for the app ad and hands on to the ad screen or to login. */
public class StartTest extends AppTest {

    @Test
    public void splashShowsTheAdThenLogin() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent intent = waitForStart(splash.get());
        splash.destroy();
        assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://api.backend.example/files/app_ad.png", intent.getStringExtra("ad"));

        WelcomeActivity welcome = launch(intent);
        ImageView ad = welcome.findViewById(R.id.iv_welcome_ad);
        TextView skip = welcome.findViewById(R.id.tv_welcome_ad_time);
        waitFor("the ad picture", () -> ad.getDrawable() instanceof GlideBitmapDrawable);
        int left = Integer.parseInt(skip.getText().toString().replaceAll("跳过 (\\d)s", "$1"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("跳过 " + (left - 1) + "s", skip.getText().toString());

        ad.performClick();
        Intent view = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://api.backend.example/files/ad.html", view.getDataString());

        skip.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // the skip cancelled the countdown: it starts nothing more
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    /** Without an ad (none, an error code, no answer) the splash goes to login; the countdown ends there too, unless the user left. */
    @Test
    public void withoutAnAdTheStartGoesToLogin() throws Exception {
        String[] replies = {"{\"code\":200,\"msg\":\"成功\",\"data\":{}}", "{\"code\":500,\"msg\":\"广告下线\"}", null};
        for (String reply : replies) {
            JDHttpToolTest.replyWith(reply);
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            assertEquals(reply, LoginActivity.class.getName(), waitForStart(splash.get()).getComponent().getClassName());
            splash.destroy();
        }
        assertTrue(ShadowToast.showedToast("广告下线"));

        // Back during the countdown leaves the app: the countdown ends with the screen
        ActivityController<WelcomeActivity> left = Robolectric.buildActivity(WelcomeActivity.class).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(left.get()).getNextStartedActivity());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(LoginActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // no ad link: a tap on the picture opens nothing
        welcome.findViewById(R.id.iv_welcome_ad).performClick();
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    /** Without external storage (no cache folder there) the app starts, its HTTP cache in its own folder. */
    @Test
    public void theAppStartsWithoutExternalStorage() {
        Application noExternalStorage = new Application() {
            {
                attachBaseContext(RuntimeEnvironment.getApplication());
            }

            @Override
            public File getExternalCacheDir() {
                return null;
            }
        };
        new GTApplication(noExternalStorage, 0, false, 0, 0, null).onCreate();
        assertEquals(RuntimeEnvironment.getApplication().getCacheDir(), OkHttpUtils.getClient().cache().directory());
    }
}
