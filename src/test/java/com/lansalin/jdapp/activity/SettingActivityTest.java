/*
 * Drives SettingActivity and its child fragments on Robolectric after real logins through AppTest.
 * The helpers work by waiting. started() drains the activity's started-intent queue until an
 * intent for the wanted class appears. child() waits for a visible fragment tagged with its class
 * name. row() renders adapter rows until one holds a given text and tags it with its position for
 * performItemClick. Orders are placed through orderPackages before the settings screen is built,
 * so the list it fetches includes them. The stored login and SpTool values decide which menu rows,
 * orders and discounts each screen shows.
 */
package com.lansalin.jdapp.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lansalin.jdapp.AppTest;
import com.lansalin.jdapp.R;
import com.lansalin.jdapp.base.adapter.OrderListAdapter;
import com.lansalin.jdapp.bean.OrderList;
import com.lansalin.jdapp.bean.PayArgs;
import com.lansalin.jdapp.global.Version;
import com.lansalin.jdapp.http.JDHttpTool;
import com.lansalin.jdapp.http.OkHttpUtils;
import com.lansalin.jdapp.tools.Md5Tool;
import com.lansalin.jdapp.tools.SpTool;
import com.lansalin.jdapp.ui.fragment.setting.FragmentSetting;
import com.lansalin.jdapp.ui.fragment.setting.child.FragementSettingCustomerManage;
import com.lansalin.jdapp.ui.fragment.setting.child.FragmentCompactSign;
import com.lansalin.jdapp.ui.fragment.setting.child.FragmentSettingOrderList;
import com.lansalin.jdapp.ui.fragment.setting.child.FragmentSettingPassword;
import com.lansalin.jdapp.ui.fragment.setting.child.FragmentSettingWithApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen and its children, after a real login, against the backend stand-in: the
 * menu by login type, back and log out, the account dialog, orders (list, refresh, contract, pay,
 * amount change), customers, password and about.
 */
public class SettingActivityTest extends AppTest {

    static final String BUYER = "13800000001";
    static final String SALESMAN = "13800000003";

    /** Opens settings as SmartActivity's ib_notification does, on the stored login. */
    static SettingActivity settings() {
        // setup() runs create, start and resume with no extras, so the menu fragment is added for
        // whatever login is stored at that moment.
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** The next screen of this class that the activity starts (permission requests are skipped). */
    static Intent started(Activity from, Class<?> type) {
        // A one-slot array carries the match out of the lambda, which can only capture effectively
        // final locals.
        final Intent[] next = new Intent[1];
        waitFor(type.getSimpleName() + " started", () -> {
            // Each poll takes one intent off the queue, and intents for other classes, such as
            // permission screens, are dropped for good.
            Intent i = shadowOf(from).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                next[0] = i;
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** The shown fragment of this class (start() tags a screen with its class name). */
    static <T extends Fragment> T child(SettingActivity settings, Class<T> type) {
        waitFor(type.getSimpleName() + " shown", () -> {
            // A tag alone is not enough: the fragment must also have a view and be visible, so one
            // that is still being added or is hidden behind a child does not count.
            Fragment f = settings.getSupportFragmentManager().findFragmentByTag(type.getName());
            return f != null && f.getView() != null && f.isVisible();
        });
        return type.cast(settings.getSupportFragmentManager().findFragmentByTag(type.getName()));
    }

    static View view(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row of the list whose first text (order id, customer name or number) view holds this text. */
    static View row(ListView list, int id, String value) {
        final View[] found = new View[1];
        // Each poll builds the rows anew with getView and no recycled view, so the check sees the
        // adapter's current data after a reload.
        waitFor("row " + value, () -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                if (value.equals(text(row, id))) {
                    // The position is stored as a tag keyed by the list's id, and position() reads
                    // it for performItemClick.
                    row.setTag(R.id.lv_orderlist, i);
                    found[0] = row;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static int position(View row) {
        return (Integer) row.getTag(R.id.lv_orderlist);
    }

    /** A pull on the refresh layout, as a finger does it. */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        // The finger goes down at y 10, drags in 60-pixel steps to 1200 and lifts, with event
        // times growing along the drag.
        long t = System.currentTimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y <= 1200; y += 60) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, 100, 1200, 0));
        assertTrue(layout.isRefreshing());
        // The layout calls its refresh listener at the end of the spinner's settle animation, a view
        // animation that runs as frames are drawn; Robolectric draws none, so the end is played here.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // The listener is held in a private field with no getter, so it is read by reflection.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The buyer's order list, with one new order of his; returns the list fragment. */
    FragmentSettingOrderList buyerOrders(SettingActivity[] out, String[] orderId) throws Exception {
        // out and orderId are one-slot arrays that hand back the settings activity and the new
        // order id alongside the fragment.
        logIn(BUYER);
        // The order is placed before settings() so the list fetched when the orders row opens
        // already contains it.
        orderId[0] = orderPackages("健康包", "便捷包").getOrderid();
        out[0] = settings();
        // rl_address is the menu row that opens the order list.
        view(child(out[0], FragmentSetting.class), R.id.rl_address).performClick();
        return child(out[0], FragmentSettingOrderList.class);
    }

    @Test
    public void menuRowsFollowTheLoginType() throws Exception {
        // The home screen's ib_notification is what opens settings, so the test follows that
        // route.
        SmartActivity home = launch(logIn(BUYER));
        home.findViewById(R.id.ib_notification).performClick();
        SettingActivity settings = launch(started(home, SettingActivity.class));
        FragmentSetting menu = child(settings, FragmentSetting.class);
        // A buyer has no customer-service row but does have the account and orders rows.
        assertEquals(View.GONE, view(menu, R.id.rl_service).getVisibility());
        assertEquals(View.VISIBLE, view(menu, R.id.rl_user).getVisibility());
        assertEquals(View.VISIBLE, view(menu, R.id.rl_address).getVisibility());

        // The same menu is checked again after logging in as the salesman: the customer row now
        // shows.
        logIn(SALESMAN);
        menu = child(settings(), FragmentSetting.class);
        assertEquals(View.VISIBLE, view(menu, R.id.rl_service).getVisibility());
        assertEquals(View.VISIBLE, view(menu, R.id.rl_address).getVisibility());

        // A visitor login through LoginActivity hides the service, account and orders rows, and
        // leaves the about row.
        LoginActivity visitor = Robolectric.buildActivity(LoginActivity.class).setup().get();
        visitor.findViewById(R.id.tv_visitor_login).performClick();
        menu = child(settings(), FragmentSetting.class);
        assertEquals(View.GONE, view(menu, R.id.rl_service).getVisibility());
        assertEquals(View.GONE, view(menu, R.id.rl_user).getVisibility());
        assertEquals(View.GONE, view(menu, R.id.rl_address).getVisibility());
        assertEquals(View.VISIBLE, view(menu, R.id.rl_withApp).getVisibility());
    }

    @Test
    public void backClosesSettings() {
        SettingActivity settings = settings();
        // With only the menu shown, both its back text and the back key finish the activity.
        view(child(settings, FragmentSetting.class), R.id.tv_back).performClick();
        assertTrue(settings.isFinishing());

        settings = settings();
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void logOutOpensLoginClearingTheScreensAboveAndEndsTheLogin() {
        logIn(BUYER);
        // The token is read before logging out, so the same token can be tried afterwards.
        String token = SpTool.getFromLocal("login_token", "");
        SettingActivity settings = settings();
        // Created before the click so that the logout request's reply (6) is caught.
        Replies replies = new Replies();
        view(child(settings, FragmentSetting.class), R.id.rl_back).performClick();
        Intent next = started(settings, LoginActivity.class);
        // Masking with both flags checks NEW_TASK and CLEAR_TASK together while ignoring any other
        // bits, so every screen under login is cleared.
        int clear = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(clear, next.getFlags() & clear);
        assertTrue(settings.isFinishing());
        // the backend no longer takes the token: the order list is refused
        assertEquals("success", replies.await(6).data);
        // The old token is sent again. The app shows the session-ended toast and no reply to 13 is
        // recorded.
        JDHttpTool.sendRequestData(settings, 13, token);
        waitForToast("登录已失效，请重新登录");
        assertFalse(replies.seen(13));
    }

    @Test
    public void accountRowShowsTheBuyersDetailsReadOnly() {
        logIn(BUYER);
        SettingActivity settings = settings();
        view(child(settings, FragmentSetting.class), R.id.rl_user).performClick();
        // The account row shows the setUserMsg dialog filled with the buyer's saved data; the save
        // and refresh controls are gone.
        waitFor("dialog", () -> settings.getSupportFragmentManager().findFragmentByTag("setUserMsg") != null);
        DialogFragment dialog = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("setUserMsg");
        assertEquals("账号信息", text(dialog.getView(), R.id.tv_title));
        assertEquals("张三", text(dialog.getView(), R.id.et_login_chinaname));
        assertEquals("0101", text(dialog.getView(), R.id.et_login_homeid));
        assertEquals(View.GONE, view(dialog, R.id.btn_query).getVisibility());
        assertEquals(View.GONE, view(dialog, R.id.tv_refreshMsg).getVisibility());
    }

    @Test
    public void orderListShowsTheUsersOrdersAndRefreshes() throws Exception {
        SettingActivity[] settings = new SettingActivity[1];
        String[] id = new String[1];
        FragmentSettingOrderList orders = buyerOrders(settings, id);
        ListView list = (ListView) view(orders, R.id.lv_orderlist);
        View row = row(list, R.id.tv_form_number, id[0]);
        // A new order is unpaid: red status text, no pay-time line, and a 3300.0 total for the
        // health and convenience packages.
        assertEquals("待付款", text(row, R.id.tv_form_states));
        assertEquals(Color.RED, ((TextView) row.findViewById(R.id.tv_form_states)).getCurrentTextColor());
        assertEquals("张三", text(row, R.id.tv_form_name));
        assertEquals("西安金地中心风华1栋0101", text(row, R.id.tv_form_address));
        assertEquals("¥3300.0", text(row, R.id.tv_form_count));
        assertEquals("健康包+便捷包", text(row, R.id.tv_form_pag));
        // The creation time is shown as a date and a time to the second.
        assertTrue(text(row, R.id.tv_form_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(View.GONE, row.findViewById(R.id.tv_pay_time).getVisibility());

        // a new order appears after a pull, and the spinner stops
        String second = orderPackages("健康包", "便捷包").getOrderid();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) view(orders, R.id.srl_orderlist);
        pull(refresh);
        row(list, R.id.tv_form_number, second);
        waitFor("refresh stops", () -> !refresh.isRefreshing());
    }

    @Test
    public void orderRowsShowEachStatus() {
        // The adapter is fed JSON built here, one row per status, 0 to 5 and then 9, each row with
        // its status as its order id.
        SettingActivity settings = settings();
        String rows = "";
        String[] statuses = {"0", "1", "2", "3", "4", "5", "9"};
        for (String status : statuses) {
            // Only status 2 gets a pay time; the other rows have an empty one, which keeps the
            // pay-time line hidden.
            rows += (rows.isEmpty() ? "" : ",") + "{\"order_id\":\"" + status + "\",\"status\":\"" + status
                    + "\",\"money\":\"10\",\"originmoney\":\"10\",\"name\":\"n\",\"address\":\"a\",\"pkg_list\":[],"
                    + "\"create_time\":\"1500000000\",\"pay_time\":\"" + ("2".equals(status) ? "1500000060" : "") + "\"}";
        }
        OrderListAdapter adapter = new OrderListAdapter(settings,
                new Gson().fromJson("{\"list\":[" + rows + "]}", OrderList.class));
        // Status 9 falls to the catch-all label. Only the first three rows' colours are checked:
        // red for cancelled and unpaid, the app's colour for paid.
        String[] labels = {"取消", "待付款", "已付款", "待安装", "正在安装", "安装完成", "其他类型"};
        int blue = settings.getResources().getColor(R.color.jdcolor);
        for (int i = 0; i < statuses.length; i++) {
            View row = adapter.getView(i, null, null);
            TextView state = row.findViewById(R.id.tv_form_states);
            assertEquals(labels[i], state.getText().toString());
            if (i <= 2) {
                assertEquals(labels[i], i == 2 ? blue : Color.RED, state.getCurrentTextColor());
            }
            assertEquals("", text(row, R.id.tv_form_pag));
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, row.findViewById(R.id.tv_pay_time).getVisibility());
        }
        View paid = adapter.getView(2, null, null);
        // The pay time 1500000060 is in seconds, so it is turned into 1500000060000 ms and
        // formatted as local time. The row's prefix is stripped before comparing.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(1500000060000L),
                text(paid, R.id.tv_pay_time).replace("支付时间:", ""));
        // only an unpaid order opens payment
        paid.findViewById(R.id.tv_form_states).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No activity was started, so the paid row's status did not open payment.
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void orderListSaysWhenThereAreNone() {
        // This account has no orders, so the list stays empty and the tip text shows.
        logIn("13800000005");
        SettingActivity settings = settings();
        view(child(settings, FragmentSetting.class), R.id.rl_address).performClick();
        FragmentSettingOrderList orders = child(settings, FragmentSettingOrderList.class);
        TextView tip = (TextView) view(orders, R.id.tv_orderlist_tip);
        waitFor("暂无订单", () -> "暂无订单".contentEquals(tip.getText()) && tip.getVisibility() == View.VISIBLE);
        assertEquals(0, ((ListView) view(orders, R.id.lv_orderlist)).getAdapter().getCount());
    }

    @Test
    public void orderRowOpensItsContract() throws Exception {
        SettingActivity[] settings = new SettingActivity[1];
        String[] id = new String[1];
        FragmentSettingOrderList orders = buyerOrders(settings, id);
        ListView list = (ListView) view(orders, R.id.lv_orderlist);
        View row = row(list, R.id.tv_form_number, id[0]);
        // left while its PDF is still coming
        Replies replies = new Replies();
        // Clicking the row at its tagged position opens FragmentCompactSign for that order.
        list.performItemClick(row, position(row), position(row));
        FragmentCompactSign left = child(settings[0], FragmentCompactSign.class);
        // Once reply 35 arrives the download is under way, and the fragment is left in the middle
        // of it.
        waitFor("the contract's address", () -> replies.seen(35));
        view(left, R.id.tv_back).performClick();
        // The back transaction is run now, so the fragment is gone before its download ends.
        left.getFragmentManager().executePendingTransactions();
        // The next download starts only after the abandoned one has stopped.
        waitFor("the download", () -> OkHttpUtils.getClient().dispatcher().runningCallsCount() == 0);

        list.performItemClick(row, position(row), position(row));
        FragmentCompactSign contract = child(settings[0], FragmentCompactSign.class);
        assertEquals(id[0], contract.getArguments().getString("order_id"));
        TextView pages = (TextView) view(contract, R.id.text);
        waitFor("page count", () -> "1/2".contentEquals(pages.getText()));
        // Full progress, the page count and the saved file PDF/order_<id>.pdf under external
        // storage together show that the download finished.
        assertEquals(100, ((ProgressBar) view(contract, R.id.pb_pdf)).getProgress());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "PDF/order_" + id[0] + ".pdf").isFile());

        // the menu's row opens the contract of the order placed last
        SettingActivity again = settings();
        view(child(again, FragmentSetting.class), R.id.rl_contract).performClick();
        FragmentCompactSign fromMenu = child(again, FragmentCompactSign.class);
        // The menu's contract row opens the order whose id was stored last, which is this order.
        assertEquals(id[0], fromMenu.getArguments().getString("order_id"));
        waitFor("page count", () -> "1/2".contentEquals(((TextView) view(fromMenu, R.id.text)).getText()));
    }

    @Test
    public void contractSaysWhenTheDownloadFails() throws Exception {
        SettingActivity[] settings = new SettingActivity[1];
        String[] id = new String[1];
        FragmentSettingOrderList orders = buyerOrders(settings, id);
        // the storage folder for contracts can't be made: a file stands in its place (the order's
        // contract dialog saved its PDF there, so the folder is emptied and removed first)
        File folder = new File(Environment.getExternalStorageDirectory(), "PDF");
        for (File saved : folder.listFiles()) {
            saved.delete();
        }
        folder.delete();
        // createNewFile succeeds only because the folder was removed. With a plain file named PDF
        // in its place the contract can't be saved, and the page text turns to the failure label.
        assertTrue(folder.createNewFile());
        ListView list = (ListView) view(orders, R.id.lv_orderlist);
        View row = row(list, R.id.tv_form_number, id[0]);
        list.performItemClick(row, position(row), position(row));
        TextView text = (TextView) view(child(settings[0], FragmentCompactSign.class), R.id.text);
        waitFor("加载失败", () -> "加载失败".contentEquals(text.getText()));
    }

    @Test
    public void unpaidOrderStatusOpensPayment() throws Exception {
        SettingActivity[] settings = new SettingActivity[1];
        String[] id = new String[1];
        FragmentSettingOrderList orders = buyerOrders(settings, id);
        View row = row((ListView) view(orders, R.id.lv_orderlist), R.id.tv_form_number, id[0]);
        // The unpaid row's status text starts PaymentActivity with that order's PayArgs.
        row.findViewById(R.id.tv_form_states).performClick();
        Intent pay = started(settings[0], PaymentActivity.class);
        PayArgs args = pay.getParcelableExtra("args");
        assertEquals(id[0], args.getOrderid());
        // 3300.0 is the order's total, the health package plus the convenience package.
        assertEquals("3300.0", args.getTotal_money());
        PaymentActivity payment = launch(pay);
        assertNotNull(payment.findViewById(R.id.tv_money));
    }

    @Test
    public void salesmanChangesAnUnpaidAmountWithinHisDiscount() throws Exception {
        logIn(BUYER);
        String id = orderPackages("健康包", "便捷包").getOrderid();
        // the home screen stores the salesman's max discount (request 28: 500 for him)
        launch(logIn(SALESMAN));
        waitFor("max discount", () -> SpTool.getFromLocal("sp_maxdiscount", 0) == 500);
        SettingActivity settings = settings();
        view(child(settings, FragmentSetting.class), R.id.rl_address).performClick();
        FragmentSettingOrderList orders = child(settings, FragmentSettingOrderList.class);
        ListView list = (ListView) view(orders, R.id.lv_orderlist);
        // Tapping the amount opens the change dialog, prefilled with the order's total.
        row(list, R.id.tv_form_number, id).findViewById(R.id.tv_form_count).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        EditText entry = dialog.findViewById(R.id.et_discount);
        assertEquals("3300.0", entry.getText().toString());

        // With a max discount of 500 on 3300.0, the range is 2800 to 3300. 2799 is below it,
        // 3300.5 is above it and a lone dot is no number, so each gives the same error toast.
        for (String wrong : Arrays.asList("2799", "3300.5", ".")) {
            entry.setText(wrong);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitForToast("折扣金额有误");
        }
        entry.setText("");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("请输入折扣金额");

        // 2800 is the lowest allowed amount (3300 - 500). The backend takes it, the dialog closes
        // and the row shows the new amount.
        entry.setText("2800");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("成功");
        assertFalse(dialog.isShowing());
        assertEquals("¥2800.0", text(row(list, R.id.tv_form_number, id), R.id.tv_form_count));
        // the backend holds the new amount: a reload shows it
        pull((SwipeRefreshLayout) view(orders, R.id.srl_orderlist));
        waitFor("reload", () -> !((SwipeRefreshLayout) view(orders, R.id.srl_orderlist)).isRefreshing());
        assertEquals("¥2800.0", text(row(list, R.id.tv_form_number, id), R.id.tv_form_count));
    }

    @Test
    public void salesmanAuthorisesAndRevokesACustomer() {
        // Only the salesman's menu has the customer row that opens the customer list.
        logIn(SALESMAN);
        SettingActivity settings = settings();
        view(child(settings, FragmentSetting.class), R.id.rl_service).performClick();
        FragementSettingCustomerManage customers = child(settings, FragementSettingCustomerManage.class);
        ListView list = (ListView) view(customers, R.id.lv_orderlist);
        View row = row(list, R.id.tv_custmermanage_username, BUYER);
        assertEquals("张三", text(row, R.id.tv_custmermanage_name));
        assertEquals("西安 金地中心风华", text(row, R.id.tv_custmermanage_city));
        assertEquals("已授权", text(row, R.id.btn_custmermanage_status));

        // Each round flips the customer: the first click on an authorised customer asks to revoke
        // and the second asks to authorise. Pressing the dialog's negative button applies the
        // change, and the row's label then flips.
        for (String after : new String[] {"待授权", "已授权"}) {
            list.performItemClick(row, position(row), position(row));
            AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(shadowOf(ask).getMessage().toString()
                    .startsWith("待授权".equals(after) ? "是否取消认证" : "是否认证"));
            ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            waitFor(after, () -> after.equals(text(row(list, R.id.tv_custmermanage_username, BUYER),
                    R.id.btn_custmermanage_status)));
        }
    }

    @Test
    public void passwordChangeTakesTwoEqualNewPasswords() {
        // A separate salesman account is used, so the main salesman's password is never touched.
        String salesman = "13800000004";
        logIn(salesman);
        SettingActivity settings = settings();
        view(child(settings, FragmentSetting.class), R.id.rl_password).performClick();
        FragmentSettingPassword password = child(settings, FragmentSettingPassword.class);
        EditText first = (EditText) view(password, R.id.et_passwordNew);
        EditText second = (EditText) view(password, R.id.et_passwordNew2);
        // Created before the saves so that password requests (type 5) can be counted.
        Replies replies = new Replies();
        first.setText("654321");
        second.setText("654320");
        tap(view(password, R.id.rl_save));
        // Two different entries are refused with a toast, and no request is sent.
        waitForToast("两次密码输入不一致!");

        second.setText("654321");
        tap(view(password, R.id.rl_save));
        waitForToast("密码修改成功!");
        // Exactly one password request went out, the one from the matching pair.
        assertEquals(1, replies.got.stream().filter(event -> event.type == 5).count());
        // Saving returns the screen to the menu.
        child(settings, FragmentSetting.class);
        // The stored password becomes the MD5 of the new one.
        assertEquals(Md5Tool.md5("654321"), SpTool.getFromLocal("login_pswd", ""));
        // The old password is now refused and the new one is accepted.
        try {
            LoginActivity login = start(LoginActivity.class, null);
            ((TextView) login.findViewById(R.id.et_login_name)).setText(salesman);
            ((TextView) login.findViewById(R.id.et_login_pwd)).setText("123456");
            tap(login.findViewById(R.id.btn_login));
            waitForToast("密码错误");
            assertNotNull(logIn(login, salesman, "654321"));
        } finally {
            // Sends request 5 from the new hash back to 123456, even when an assertion failed, so
            // the account keeps its usual password.
            request(5, SpTool.getFromLocal("login_token", ""), Md5Tool.md5("654321"), "123456");
        }
    }

    @Test
    public void aboutShowsTheVersionAndChecksForUpdates() {
        SettingActivity settings = settings();
        view(child(settings, FragmentSetting.class), R.id.rl_withApp).performClick();
        FragmentSettingWithApp about = child(settings, FragmentSettingWithApp.class);
        // The version text comes from Version.VersionTime.
        assertEquals(Version.VersionTime, text(about.getView(), R.id.tv_version));
        // Bugly takes the manual check; on this host its upgrade module never starts (it can't
        // read the process name), so the check waits there and shows nothing
        assertTrue(view(about, R.id.tv_update).hasOnClickListeners());
        view(about, R.id.tv_update).performClick();
        // (idling also runs ButterKnife's re-enable of clicks, which a later test needs)
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing was toasted after the update click.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachChildGoesBackToTheMenu() {
        logIn(SALESMAN);
        SettingActivity settings = settings();
        FragmentSetting menu = child(settings, FragmentSetting.class);
        // Each of the five rows is opened twice: once left by its own back text and once by the
        // back key.
        int[] rows = {R.id.rl_password, R.id.rl_address, R.id.rl_service, R.id.rl_contract, R.id.rl_withApp};
        for (int rowId : rows) {
            for (boolean key : new boolean[] {false, true}) {
                view(menu, rowId).performClick();
                waitFor("a child", () -> !menu.isVisible());
                // The child just opened is the last fragment the manager holds.
                Fragment top = settings.getSupportFragmentManager().getFragments()
                        .get(settings.getSupportFragmentManager().getFragments().size() - 1);
                if (key) {
                    settings.onBackPressed();
                } else {
                    view(top, R.id.tv_back).performClick();
                }
                waitFor("menu again", menu::isVisible);
                // Leaving removes the child's tagged fragment, and the activity stays open because
                // only the child is popped.
                assertNull(settings.getSupportFragmentManager().findFragmentByTag(top.getClass().getName()));
                assertFalse(settings.isFinishing());
            }
        }
        // no order stored: the contract row has none to show
        view(menu, R.id.rl_contract).performClick();
        // With no order stored, the contract row shows a not-found toast instead of opening a
        // child.
        waitForToast("订单不存在");
    }
}
