/*
 * Robolectric tests for the home screen and the screens it opens. Each test reaches the home
 * screen in one of two ways: as a guest through visitor(), which taps the login screen's visitor
 * link, or with logIn and a phone number. The tests then wait on the reply codes that replies has
 * seen before they check views and SpTool values. Before any waitFor on replies.seen, a test
 * clears replies.got, so that only replies to the step that follows can satisfy the wait. listen()
 * runs before each test and close() after it, and the helpers stand in for gestures that the tests
 * cannot make directly.
 */
package com.lansalin.jdapp.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lansalin.jdapp.AppTest;
import com.lansalin.jdapp.R;
import com.lansalin.jdapp.bean.CloudPackage;
import com.lansalin.jdapp.event.StringDataEvent;
import com.lansalin.jdapp.http.OkHttpUtils;
import com.lansalin.jdapp.tools.SpTool;
import com.lansalin.jdapp.view.ImageCycleView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen (SmartActivity) and what it opens: the guest's city and block, the logged-in
 * home, the ad carousel and MallActivity, a package's goods (ConfigListActivity), 配置 through
 * AllTipMsgDialogFragment and ConfigActivity to PayActivity, the salesman's room form and the intro
 * pages (ContractActivity).
 */
public class SmartActivityTest extends AppTest {

    /**
     * Replaced in listen() before each test and unregistered from the default EventBus in close().
     * got holds the replies seen so far, and tests clear it between steps.
     */
    private Replies replies;

    @Before
    public void listen() {
        // storage was granted before, so the home screen does not ask for it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A fresh instance per test, so reply codes left over from an earlier test cannot satisfy
        // a wait.
        replies = new Replies();
    }

    /** Stops listening; AppTest then closes the screens of the test, so that none of them still listens. */
    @After
    public void close() {
        // Runs everything still queued on the main looper first, so that work posted by the last
        // step runs while replies is still registered.
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(replies);
    }

    /**
     * The guest path: the visitor link on LoginActivity starts the home screen, and that intent is
     * launched here.
     */
    private SmartActivity visitor() throws Exception {
        LoginActivity login = start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        tap(login.findViewById(R.id.tv_visitor_login));
        return start(waitForStart(login));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static int icon(TextView v) {
        // Index 0 of getCompoundDrawables() is the left drawable. getCreatedFromResId gives the
        // drawable resource it was inflated from, so tests can compare it with R.drawable ids such
        // as checkbox_true.
        Drawable d = v.getCompoundDrawables()[0];
        return shadowOf(d).getCreatedFromResId();
    }

    /** Taps a package row of the home screen and returns the package ConfigListActivity gets. */
    private ConfigListActivity openPackage(SmartActivity home, int id) throws Exception {
        tap(home.findViewById(id));
        return start(waitForStart(home));
    }

    /** A pull on the refresh layout: it shows the indicator and calls its listener. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // SwipeRefreshLayout keeps its listener in the private field mListener, and reflection is
        // the only way to reach it. setRefreshing(true) on its own does not call the listener, so
        // both steps are needed to act like a pull. The tests then check that the screen turns the
        // indicator off again.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    private static View row(RecyclerView list, int i) {
        // measure(0, 0) passes UNSPECIFIED specs, and layout gives a 480 by 2000 box. RecyclerView
        // creates its child views only during layout, so without these calls getChildAt would
        // return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.getChildAt(i);
    }

    /** The salesman's room form (shown at start), filled and saved for a new buyer's room. */
    private void saveRoom(SmartActivity home, String phone, String room) {
        // The salesman's form is a support DialogFragment found by the tag setUserMsg. It is
        // already showing when the home screen starts.
        DialogFragment form = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("setUserMsg");
        View v = form.getView();
        Spinner build = v.findViewById(R.id.spinner_build);
        // Waits until the building spinner holds its two entries, 1栋 and 2栋, so that
        // setSelection(1) further down has a second item to pick.
        waitFor("buildings", () -> build.getCount() == 2);
        // Waits for code 12 before clearing got, so that a late reply from the first load cannot
        // satisfy the later seen(37, 11, 12).
        waitFor("home loaded", () -> replies.seen(12));
        ((EditText) v.findViewById(R.id.et_login_chinaname)).setText("李四");
        ((EditText) v.findViewById(R.id.et_login_idcard)).setText("610102199001011231");
        ((EditText) v.findViewById(R.id.et_login_name)).setText(phone);
        // Picks 2栋. The ID number above is one the form accepts; salesmanSavesTheRoomForm shows
        // the same number ending in 2 being refused.
        build.setSelection(1);
        ((EditText) v.findViewById(R.id.et_login_homeid)).setText(room);
        // Cleared before the save, so the wait below only counts replies to this save.
        replies.got.clear();
        tap(v.findViewById(R.id.btn_query));
        waitForToast("保存成功");
        // After a save the home screen reloads with codes 37, 11 and 12. Without this wait, the
        // next step could open a package from the old load.
        waitFor("home reloaded for the room", () -> replies.seen(37, 11, 12));
    }

    @Test
    public void guestPicksCityAndBlock() throws Exception {
        SmartActivity home = visitor();
        // citySpinnner and xiaoquSpinnner fill from replies, so their counts are awaited before
        // items are read.
        waitFor("cities", () -> home.citySpinnner.getCount() == 2);
        assertEquals("西安", home.citySpinnner.getItemAtPosition(0));
        waitFor("blocks", () -> home.xiaoquSpinnner.getCount() == 2);
        assertEquals("金地中心风华", home.xiaoquSpinnner.getItemAtPosition(0));
        // The wait labels pair 29 with ads, 11 with packages and 12 with goods. The post of a
        // code-29 event in adCarouselCyclesAndOpensItsLink confirms that 29 carries the ad list.
        waitFor("ads, packages and goods", () -> replies.seen(29, 11, 12));
        assertEquals("¥2200.00", text(home.tv3Safe));
        assertEquals("¥1500.00", text(home.tv3Speedy));
        ViewPager pager = (ViewPager) ((ImageCycleView) home.findViewById(R.id.icv_topView)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        // The package row hands its CloudPackage to ConfigListActivity as the serializable extra
        // cloudPackage. Here it holds two goods.
        CloudPackage safe = (CloudPackage) openPackage(home, R.id.iv_safe).getIntent().getSerializableExtra("cloudPackage");
        assertEquals(2, safe.getDetailList().size());

        replies.got.clear();
        // A new city reloads its blocks (北京 has one) and then the home data. The choice is stored
        // under ac_house_city and ac_house_block.
        home.citySpinnner.setSelection(1, false);
        waitFor("blocks of 北京", () -> home.xiaoquSpinnner.getCount() == 1);
        assertEquals("朝阳小区", home.xiaoquSpinnner.getItemAtPosition(0));
        waitFor("reload", () -> replies.seen(29, 11, 12));
        assertEquals("北京", SpTool.getFromLocal("ac_house_city", ""));
        assertEquals("朝阳小区", SpTool.getFromLocal("ac_house_block", ""));

        replies.got.clear();
        // The test goes back to 西安 first, because only that city has a second block. It then
        // checks that a block change alone also reloads the data and stores 曲江花园.
        home.citySpinnner.setSelection(0, false);
        waitFor("blocks of 西安", () -> home.xiaoquSpinnner.getCount() == 2);
        waitFor("reload", () -> replies.seen(29, 11, 12));
        replies.got.clear();
        home.xiaoquSpinnner.setSelection(1, false);
        waitFor("reload for the block", () -> replies.seen(29, 11, 12));
        assertEquals("曲江花园", SpTool.getFromLocal("ac_house_block", ""));
    }

    @Test
    public void buyerHomeShowsStoredPlaceAndPackages() throws Exception {
        // 13800000001 signs in as a buyer. The stored city, block and room show in text views, and
        // the city spinner is hidden.
        SmartActivity home = start(logIn("13800000001"));
        assertEquals("西安", text(home.tvLocation));
        assertEquals("金地中心风华", text(home.tvRealName));
        assertEquals("1栋 0101", text(home.tvRoomDetail));
        assertEquals(View.INVISIBLE, home.citySpinnner.getVisibility());
        waitFor("packages and goods", () -> replies.seen(29, 11, 12));
        assertEquals("¥2200.00", text(home.tv3Safe));
        assertEquals("¥1800.00", text(home.tv3Health));
        assertEquals("¥2600.00", text(home.tv3Recreation));
        assertEquals("¥1500.00", text(home.tv3Speedy));
        // Nothing is chosen yet. tvSafe shows two decimals and tvMoney one, so the empty totals
        // read ¥0.00 and ¥0.0.
        assertEquals("¥0.00", text(home.tvSafe));
        assertEquals("¥0.0", text(home.tvMoney));
        assertEquals("", text(home.tvMealform));

        replies.got.clear();
        pull(home.srlSetting);
        // A pull also asks for code 37, which the guest load above does not wait for. The
        // indicator must be off again once the replies are in.
        waitFor("refresh", () -> replies.seen(37, 29, 11, 12));
        assertFalse(home.srlSetting.isRefreshing());
        assertEquals("¥2200.00", text(home.tv3Safe));
    }

    @Test
    public void adCarouselCyclesAndOpensItsLink() throws Exception {
        SmartActivity home = visitor();
        waitFor("ads", () -> replies.seen(29));
        ViewPager pager = (ViewPager) ((ImageCycleView) home.findViewById(R.id.icv_topView)).getChildAt(0);
        // Both ad pages must exist as pager children before the pager can be paged or its pages
        // tapped.
        waitFor("pages", () -> pager.getChildCount() == 2);
        assertEquals(0, pager.getCurrentItem());
        // Each 3000 ms idle moves the carousel one page. With two pages, the second step wraps
        // from 1 back to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(0, pager.getCurrentItem());

        // the second ad has no link, the first one opens the mall page
        tap(pager.getChildAt(1));
        // A null next started activity means the tap on the ad without a link started nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
        tap(pager.getChildAt(0));
        Intent intent = waitForStart(home);
        assertEquals("https://api.backend.example/files/mall.html", intent.getStringExtra("url"));
        MallActivity mall = start(intent);
        assertEquals("https://api.backend.example/files/mall.html", shadowOf(mall.webView).getLastLoadedUrl());
        tap(mall.findViewById(R.id.tv_back));
        assertTrue(mall.isFinishing());

        // a block without ads: the pages of the last one go too
        EventBus.getDefault().post(new StringDataEvent(29, "{\"list\":[]}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getAdapter().getCount());
    }

    @Test
    public void packageGoodsAreChosenAndHandedBack() throws Exception {
        SmartActivity home = visitor();
        waitFor("goods", () -> replies.seen(12));
        ConfigListActivity list = openPackage(home, R.id.tv3_safe);
        // ConfigListActivity registers itself on EventBus while it is open.
        assertTrue(EventBus.getDefault().isRegistered(list));
        assertEquals("安全包", text(list.tvpackagename));
        assertEquals(2, list.recyclerConfigList.getAdapter().getItemCount());
        // Row 0 alone costs 1500. A tap on the package name clears every good (0.00), a second tap
        // selects all of them (2200.00), and unticking row 1 from there leaves 1500.00. So 2200 −
        // 1500 = 700 belongs to row 1.
        tap(row(list.recyclerConfigList, 0));
        assertEquals("¥1500.00", text(list.tvPayNum));
        tap(list.tvpackagename);
        assertEquals("¥0.00", text(list.tvPayNum));
        tap(list.tvpackagename);
        assertEquals("¥2200.00", text(list.tvPayNum));
        tap(row(list.recyclerConfigList, 1));
        assertEquals("¥1500.00", text(list.tvPayNum));

        // Going back hands the choice to the home screen. The same 1500 then shows in the safe
        // line, the total and sp_total_money, which is stored as the string 1500.0. The safe box
        // becomes checked while health stays unchecked.
        tap(list.findViewById(R.id.tv_back));
        assertTrue(list.isFinishing());
        assertEquals("¥1500.00", text(home.tvSafe));
        assertEquals("¥1500.0", text(home.tvMoney));
        assertEquals("安全包", text(home.tvMealform));
        assertEquals("¥1500.0", text(home.tvTotalMoney));
        assertEquals("1500.0", SpTool.getFromLocal("sp_total_money", ""));
        assertEquals(R.drawable.checkbox_true, icon(home.cbSafe));
        assertEquals(R.drawable.checkbox_flase, icon(home.cbHealth));
    }

    /**
     * Sets one field and taps save, then checks the latest toast. Fields set by earlier calls stay
     * filled, so a chain of calls walks the form's checks in order.
     */
    private static void submit(View form, int field, String value, String toast) {
        ((EditText) form.findViewById(field)).setText(value);
        tap(form.findViewById(R.id.btn_query));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void salesmanSavesTheRoomForm() throws Exception {
        SmartActivity home = start(logIn("13800000003"));
        DialogFragment form = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("setUserMsg");
        View v = form.getView();
        Spinner build = v.findViewById(R.id.spinner_build);
        waitFor("buildings", () -> build.getCount() == 2);
        waitFor("home loaded", () -> replies.seen(12));
        assertEquals("1栋", build.getItemAtPosition(0));
        assertEquals("2栋", build.getItemAtPosition(1));
        // The maximum discount for this salesman comes from the home load and is stored under
        // sp_maxdiscount.
        waitFor("max discount", () -> SpTool.getFromLocal("sp_maxdiscount", 0) == 500);

        submit(v, R.id.et_login_chinaname, "", "请输入姓名!");
        submit(v, R.id.et_login_chinaname, "李四", "请输入身份证号");
        submit(v, R.id.et_login_idcard, "610102199001011232", "请输入正确的身份证号");
        submit(v, R.id.et_login_idcard, "610102199001011231", "请输入用户名!");
        // A ten-digit phone number is refused and eleven digits pass. Further down, the room
        // number must have four digits, so 808 fails and 0808 passes.
        submit(v, R.id.et_login_name, "1390000080", "您输入用户名的手机号有误!");
        submit(v, R.id.et_login_name, "13900000808", "您输入房号!");
        submit(v, R.id.et_login_homeid, "808", "您输入4位房号!");
        build.setSelection(1);
        replies.got.clear();
        ((EditText) v.findViewById(R.id.et_login_homeid)).setText("0808");
        tap(v.findViewById(R.id.btn_query));
        waitForToast("保存成功");
        // After a successful save the form is dismissed. The building and room show on the home
        // screen, and a house type is stored under ac_house_type.
        assertFalse(form.isAdded());
        assertEquals("2栋 0808", text(home.tvRoomDetail));
        assertEquals("B户型", SpTool.getFromLocal("ac_house_type", ""));
        waitFor("home reloaded for the room", () -> replies.seen(37, 11, 12));
        assertEquals("¥2200.00", text(home.tv3Safe));
    }

    @Test
    public void roomTypeOpensTheIntroPages() throws Exception {
        SmartActivity home = visitor();
        tap(home.findViewById(R.id.iv_room_type));
        ContractActivity intro = start(waitForStart(home));
        assertEquals("简介", text(intro.findViewById(R.id.tv_back)));
        ViewPager pager = (ViewPager) ((ViewGroup) intro.findViewById(R.id.icv_topView)).getChildAt(0);
        // The adapter can be null until the intro pictures arrive, so it is checked before its
        // count, which ends at 3.
        waitFor("intro pictures", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        tap(intro.findViewById(R.id.tv_back));
        assertTrue(intro.isFinishing());
    }

    @Test
    public void configRefusesUntilAPackageIsChosen() throws Exception {
        SmartActivity guest = visitor();
        // the home's own requests are answered first (request 18 has no token: its toast), so the toast read is the tap's
        waitFor("the home's replies", () -> OkHttpUtils.getClient().dispatcher().runningCallsCount() == 0);
        // A guest is refused before any package check.
        tap(guest.findViewById(R.id.btn_config));
        assertEquals("请先登录..", ShadowToast.getTextOfLatestToast());

        // logIn with this number stores the session. A new SmartActivity is started by hand,
        // because this user gets the refusal for user types that may not order.
        logIn("13800000002");
        tap(start(new Intent(RuntimeEnvironment.getApplication(), SmartActivity.class)).findViewById(R.id.btn_config));
        assertEquals("该类型用户没有权限下单.", ShadowToast.getTextOfLatestToast());

        // The salesman has not saved a room yet, so he is sent to the settings page first.
        tap(start(logIn("13800000003")).findViewById(R.id.btn_config));
        assertEquals("请先前往设置页面添加信息", ShadowToast.getTextOfLatestToast());

        replies.got.clear();
        SmartActivity buyer = start(logIn("13800000001"));
        waitFor("goods", () -> replies.seen(12));
        tap(buyer.findViewById(R.id.btn_config));
        // The buyer has a room but no chosen package, so the last refusal applies.
        assertEquals("请选择配置包后进行配置!!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void configLeadsToPayAndTheOrderIsThenBooked() throws Exception {
        SmartActivity home = start(logIn("13800000003"));
        saveRoom(home, "13900000909", "0909");
        ConfigListActivity list = openPackage(home, R.id.iv_safe);
        // In a fresh list one tap on the package name selects both goods. ll_confim then hands
        // them back, as the meal line shows.
        tap(list.tvpackagename);
        tap(list.findViewById(R.id.ll_confim));
        assertEquals("安全包", text(home.tvMealform));

        tap(home.findViewById(R.id.btn_config));
        // The tip is a platform DialogFragment with the tag alltip, so it lives in
        // getFragmentManager(), not the support manager used for the room form.
        waitFor("tip", () -> home.getFragmentManager().findFragmentByTag("alltip") != null);
        android.app.DialogFragment tip = (android.app.DialogFragment) home.getFragmentManager().findFragmentByTag("alltip");
        assertNotNull(((ImageView) tip.getView().findViewById(R.id.iv_tip)).getDrawable());
        tap(tip.getView().findViewById(R.id.btn_tip_ok));
        Intent intent = waitForStart(home);
        List<CloudPackage> chosen = (List<CloudPackage>) intent.getSerializableExtra("config_value");
        // nothing booked yet: 基础包 was pre-checked with all its goods
        assertEquals("基础包", chosen.get(0).getName());
        assertEquals(3, chosen.get(0).getDetailList().size());
        assertEquals("安全包", chosen.get(1).getName());
        assertEquals(2, chosen.get(1).getDetailList().size());

        ConfigActivity review = start(intent);
        RecyclerView rows = review.recyclerHouseType;
        // ConfigActivity starts with one collapsed header per package. Opening 安全包 adds its two
        // goods rows and turns ► into ▼.
        assertEquals(2, rows.getAdapter().getItemCount());
        TextView header = row(rows, 1).findViewById(R.id.tv_title);
        assertEquals("► 安全包", text(header));
        tap(header);
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("▼ 安全包", text(row(rows, 1).findViewById(R.id.tv_title)));
        // event 20 takes the rows of a type away: the goods rows go from the screen
        EventBus.getDefault().post(new StringDataEvent(20, "1"));
        assertEquals(2, rows.getAdapter().getItemCount());
        // After event 20 has taken the rows away, a tap on the header no longer brings back the
        // goods rows.
        tap(row(rows, 1).findViewById(R.id.tv_title));
        assertEquals(2, rows.getAdapter().getItemCount());
        // The room pictures are written under jindi in external storage. This needs the
        // WRITE_EXTERNAL_STORAGE grant made in listen().
        File pictures = new File(Environment.getExternalStorageDirectory(), "jindi");
        waitFor("pictures of the room", () -> new File(pictures, "0.png").exists() && new File(pictures, "5.png").exists());

        tap(review.findViewById(R.id.linearLayout_confirm));
        intent = waitForStart(review);
        assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
        // The package list reaches PayActivity equal to the one ConfigActivity received.
        assertEquals(chosen, intent.getSerializableExtra("config_value"));

        PayActivity pay = start(intent);
        tap(pay.findViewById(R.id.linearLayout_confirm));
        // The contract dialog has the tag TIP. Its page counter contains a slash once the pages
        // are counted, and only then is it confirmed.
        waitFor("contract", () -> pay.getFragmentManager().findFragmentByTag("TIP") != null);
        View contract = ((android.app.DialogFragment) pay.getFragmentManager().findFragmentByTag("TIP")).getView();
        waitFor("contract pages", () -> text(contract.findViewById(R.id.text)).contains("/"));
        tap(contract.findViewById(R.id.btn_query));
        assertEquals(PayOkActivity.class.getName(), waitForStart(pay).getComponent().getClassName());

        replies.got.clear();
        // Reloading after the booking shows the safe box as checked and disabled. In the list,
        // ticking row 0 and tapping the name leaves 0.00 to pay, because the booked goods no
        // longer count.
        pull(home.srlSetting);
        waitFor("refresh", () -> replies.seen(37, 11, 12));
        assertEquals(R.drawable.checkbox_true_disable, icon(home.cbSafe));
        assertEquals(R.drawable.checkbox_flase, icon(home.cbHealth));
        list = openPackage(home, R.id.iv_safe);
        tap(row(list.recyclerConfigList, 0));
        tap(list.tvpackagename);
        assertEquals("¥0.00", text(list.tvPayNum));
    }
}
