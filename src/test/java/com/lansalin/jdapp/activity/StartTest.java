package com.lansalin.jdapp.activity;

import android.content.Intent;

import com.lansalin.jdapp.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The app start: the splash asks the backend for the app ad and hands on to the ad screen. */
public class StartTest extends AppTest {

    @Test
    public void splashShowsTheAdThenLogin() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent welcome = waitForStart(splash);
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
    }
}
