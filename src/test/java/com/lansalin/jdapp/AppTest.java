package com.lansalin.jdapp;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lansalin.jdapp.activity.LoginActivity;
import com.lansalin.jdapp.activity.PayActivity;
import com.lansalin.jdapp.activity.PayOkActivity;
import com.lansalin.jdapp.bean.CloudGoods;
import com.lansalin.jdapp.bean.CloudPackage;
import com.lansalin.jdapp.bean.PayArgs;
import com.lansalin.jdapp.event.StringDataEvent;
import com.lansalin.jdapp.http.JDHttpTool;
import com.lansalin.jdapp.tools.SpTool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import backend.Backend;
import okhttp3.internal.tls.OkHostnameVerifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the app runs in Robolectric from the manifest (SimpleApplication), against the
 * backend stand-in on this machine. The host side installs the platform's hostname verifier, which
 * the JVM lacks and Android has.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The activities the test started with {@link #start}, ended after it. */
    private final List<ActivityController<?>> startedActivities = new ArrayList<>();

    @BeforeClass
    public static void startBackend() {
        Backend.ensureStarted();
        HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);
    }

    /**
     * Each test starts on a bus of its own, as each run of the app does: screens an earlier test
     * left open stay subscribed to the old one and no longer answer this test's replies.
     */
    @Before
    public void freshBus() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * Runs what a test left on the main looper, such as ButterKnife re-enabling clicks after a
     * click: its flag is static and outlives the test.
     */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ends the activities the test started with {@link #start}, last first, so they leave the bus. */
    @After
    public void finishActivities() {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = startedActivities.size() - 1; i >= 0; i--) {
            startedActivities.get(i).pause().stop().destroy();
        }
    }

    /** Runs the main looper until the condition holds: replies arrive on other threads. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits for a toast with this text. */
    public static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the activity starts another one and returns that intent. */
    public static Intent waitForStart(Activity from) {
        final Intent[] next = new Intent[1];
        waitFor("an activity started from " + from.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        assertNotNull(intent);
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts an activity as the system would, and keeps it to end it after the test. */
    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        startedActivities.add(controller);
        return controller.get();
    }

    /** Starts the activity an intent names, as the system would, and keeps it to end it after the test. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Ends an activity started with {@link #start} before the test ends. */
    public void finish(Activity activity) {
        for (ActivityController<?> controller : startedActivities) {
            if (controller.get() == activity) {
                controller.pause().stop().destroy();
                startedActivities.remove(controller);
                return;
            }
        }
    }

    /**
     * Taps a view. The main looper runs before and after, as between real taps: ButterKnife's
     * listeners take one tap until a message they post has run.
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in on this login screen and returns the intent of the screen it opens. What other screens
     * started before (a home screen's permission request) is passed over: it is not the login's.
     */
    public static Intent logIn(LoginActivity login, String phone, String password) {
        ((TextView) login.findViewById(R.id.et_login_name)).setText(phone);
        ((TextView) login.findViewById(R.id.et_login_pwd)).setText(password);
        while (shadowOf(login).getNextStartedActivity() != null) {
        }
        tap(login.findViewById(R.id.btn_login));
        return waitForStart(login);
    }

    /** Logs in on a new login screen with the users' password 123456; returns the intent of the screen it opens. */
    public Intent logIn(String phone) {
        return logIn(start(LoginActivity.class, null), phone, "123456");
    }

    /** Collects the replies JDHttpTool posts on the app's bus, from its creation on. */
    public static class Replies {
        public final List<StringDataEvent> got = new CopyOnWriteArrayList<>();

        public Replies() {
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void on(StringDataEvent event) {
            got.add(event);
        }

        /** Whether replies of all these types have come. */
        public boolean seen(int... types) {
            for (int type : types) {
                if (got.stream().noneMatch(event -> event.type == type)) {
                    return false;
                }
            }
            return true;
        }

        /** Waits for the first reply of this type and takes it from the list. */
        public StringDataEvent await(int type) {
            StringDataEvent[] found = new StringDataEvent[1];
            waitFor("event " + type, () -> {
                for (StringDataEvent event : got) {
                    if (event.type == type) {
                        found[0] = event;
                        return true;
                    }
                }
                return false;
            });
            got.remove(found[0]);
            return found[0];
        }
    }

    /** Sends one request through JDHttpTool and returns its reply event. */
    public static StringDataEvent request(int type, String... values) {
        Replies replies = new Replies();
        try {
            JDHttpTool.sendRequestData(RuntimeEnvironment.getApplication(), type, values);
            return replies.await(type);
        } finally {
            EventBus.getDefault().unregister(replies);
        }
    }

    /**
     * The chosen packages as the home screen hands them on (goods/classlist + goods/list, every goods
     * of each package checked in ConfigListActivity, selectMoney their sum).
     */
    public static ArrayList<CloudPackage> chosenPackages(String... names) throws Exception {
        String city = SpTool.getFromLocal("ac_house_city", "");
        String block = SpTool.getFromLocal("ac_house_block", "");
        JSONArray packages = new JSONObject(request(11, city, block).data).getJSONArray("list");
        JSONArray goods = new JSONObject(request(12, city, block).data).getJSONArray("list");
        Gson gson = new Gson();
        ArrayList<CloudPackage> out = new ArrayList<>();
        for (String name : names) {
            for (int i = 0; i < packages.length(); i++) {
                CloudPackage cp = gson.fromJson(packages.get(i).toString(), CloudPackage.class);
                if (!cp.getName().equals(name)) {
                    continue;
                }
                BigDecimal sum = BigDecimal.ZERO;
                for (int j = 0; j < goods.length(); j++) {
                    CloudGoods cg = gson.fromJson(goods.get(j).toString(), CloudGoods.class);
                    if (cg.getPkg().equals(name)) {
                        cg.setCheck(true);
                        cp.getDetailList().add(cg);
                        sum = sum.add(new BigDecimal(cg.getMoney()));
                    }
                }
                cp.setCheck(true);
                cp.setSelectMoney(new DecimalFormat("########0.00").format(sum));
                out.add(cp);
            }
        }
        return out;
    }

    /** Opens PayActivity as ConfigActivity does. */
    public PayActivity openPay(ArrayList<CloudPackage> packages) {
        Bundle b = new Bundle();
        b.putSerializable("config_value", packages);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtras(b);
        PayActivity pay = start(PayActivity.class, intent);
        waitFor("first tab", () -> pay.findViewById(R.id.recycler_detailed) != null);
        return pay;
    }

    /** 提交订单: the contract dialog loads the PDF; returns the dialog once it shows the page count. */
    public static DialogFragment openContract(PayActivity pay) {
        tap(pay.findViewById(R.id.linearLayout_confirm));
        waitFor("contract dialog", () -> pay.getFragmentManager().findFragmentByTag("TIP") != null);
        DialogFragment tip = (DialogFragment) pay.getFragmentManager().findFragmentByTag("TIP");
        Dialog dialog = tip.getDialog();
        waitFor("contract pages", () -> ((TextView) dialog.findViewById(R.id.text)).getText().toString().matches("1/[1-9][0-9]*"));
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.pb_pdf)).getProgress());
        return tip;
    }

    /** 确定 in the contract dialog; returns the intent of PayOkActivity. */
    public static Intent placeOrder(PayActivity pay) {
        tap(openContract(pay).getDialog().findViewById(R.id.btn_query));
        Intent ok = waitForStart(pay);
        assertEquals(PayOkActivity.class.getName(), ok.getComponent().getClassName());
        return ok;
    }

    /**
     * Orders these packages (all their goods) for the logged-in buyer through PayActivity: 提交订单,
     * the contract, 确定. Returns what PayOkActivity gets; the pay screen is ended, so a later order's
     * 确定 does not reach it.
     */
    public PayArgs orderPackages(String... packageNames) throws Exception {
        PayActivity pay = openPay(chosenPackages(packageNames));
        PayArgs order = placeOrder(pay).getExtras().getParcelable("args");
        finish(pay);
        return order;
    }
}
