/*
 * Picks the first screen after launch. onCreate goes full-screen, registers with the default
 * EventBus and asks JDHttpTool for data tagged 32. When a StringDataEvent arrives, parseAd and
 * parseUrl read its "advertising" and "redirection" strings. An empty ad leads to LoginActivity;
 * otherwise WelcomeActivity starts with both values as extras and this activity finishes.
 * onDestroy drops the subscription.
 */
package com.lansalin.jdapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.lansalin.jdapp.R;
import com.lansalin.jdapp.base.BaseActivity;
import com.lansalin.jdapp.event.StringDataEvent;
import com.lansalin.jdapp.http.JDHttpTool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splash Activity
 */
public class SplashActivity extends BaseActivity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // Registered before the request, so a reply posted afterwards already has this subscriber.
        EventBus.getDefault().register(this);
        getAd();
    }


    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void getAd() {
        JDHttpTool.sendRequestData(this, 32);
    }

    @Subscribe
    public void onEventLoginThread(StringDataEvent event) {
        String ad = parseAd(event);
        String url = parseUrl(event);
        // Any StringDataEvent lands here; one of another type, or one flagged as an error, yields
        // an empty ad and routes to LoginActivity.
        if (TextUtils.isEmpty(ad)) {
            startActivityFinish(LoginActivity.class);
        } else {
            Intent intent = new Intent(this, WelcomeActivity.class);
            intent.putExtra("ad", ad);
            // Never null, so WelcomeActivity reads an empty string when no redirection came.
            intent.putExtra("url", TextUtils.isEmpty(url)?"":url);
            startActivity(intent);
            finish();
        }
    }

    private String parseAd(StringDataEvent event) {
        try {
            if (event.type != 32) {
                return "";
            }
            if (event.isError) {
                return "";
            } else {
                JSONObject jsonObject = new JSONObject(event.data);
                // getString throws JSONException when the key is absent, which ends as an empty
                // string, so a reply without this key counts as no ad.
                return jsonObject.getString("advertising");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Same rules as parseAd, applied to the "redirection" key; the data is parsed a second time.
     */
    private String parseUrl(StringDataEvent event) {
        try {
            if (event.type != 32) {
                return "";
            }
            if (event.isError) {
                return "";
            } else {
                JSONObject jsonObject = new JSONObject(event.data);
                return jsonObject.getString("redirection");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        } catch (Throwable e) {
            return "";
        }
    }

}
