/*
 * Drives the order-review flow on Robolectric after real logins. Each test opens PayActivity on
 * chosen packages through AppTest helpers (logIn, openPay, chosenPackages, placeOrder,
 * openContract), taps its controls and waits for backend replies and started intents. Discount
 * tests go through the salesman's home screen first, because the max discount it stores in SpTool
 * bounds what the total dialog accepts. Each following screen (PayOkActivity, PaymentActivity,
 * PayCommitActivity) is read from the previous activity's queue of started intents and then
 * launched with start(). The stored login, SpTool values and the HTTP client's dispatcher are
 * shared between the steps.
 */
package com.lansalin.jdapp.activity;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.lansalin.jdapp.AppTest;
import com.lansalin.jdapp.R;
import com.lansalin.jdapp.bean.PayArgs;
import com.lansalin.jdapp.http.OkHttpUtils;
import com.lansalin.jdapp.tools.SpTool;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Order review and what follows it: PayActivity with its tabs and discount, the contract dialog and
 * the order, PayOkActivity, PaymentActivity and PayCommitActivity, against the backend stand-in.
 */
public class PayActivityTest extends AppTest {

    /**
     * The buyer account has a name and room on record, shown in the pay screen's header; the
     * salesman account has none and carries a max discount of 500.
     */
    private static final String BUYER = "13800000001";
    private static final String SALESMAN = "13800000003";

    /** Logs the salesman in and opens his home screen, which stores his max discount. */
    private SmartActivity salesmanHome() throws Exception {
        // start() launches the home activity from the intent logIn returns, and the wait holds
        // until that screen has stored the discount in SpTool.
        SmartActivity smart = start(logIn(SALESMAN));
        waitFor("max discount", () -> SpTool.getFromLocal("sp_maxdiscount", 0) == 500);
        // what the home screen starts by itself is not the test's
        while (shadowOf(smart).getNextStartedActivity() != null) {
        }
        return smart;
    }

    /**
     * Reads the count from the adapter rather than from child views, so no layout pass is needed;
     * a list whose adapter is not set yet counts as 0 instead of throwing.
     */
    private static int itemCount(View root, int recyclerId) {
        RecyclerView.Adapter adapter = ((RecyclerView) root.findViewById(recyclerId)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * Opens the discount dialog from the total button and checks that it is prefilled with the
     * undiscounted total, which is 4000.0 for the two packages both callers order.
     */
    private static AlertDialog tapTotal(PayActivity pay) {
        tap(pay.btnTotal);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("4000.0", ((EditText) dialog.findViewById(R.id.et_discount)).getText().toString());
        return dialog;
    }

    /** Enters an amount and taps 确定; returns whether the dialog window is still up. */
    private static boolean enter(AlertDialog dialog, String amount) {
        ((EditText) dialog.findViewById(R.id.et_discount)).setText(amount);
        // A rejected amount leaves the dialog up with a toast and an accepted one closes it, so an
        // attached decor view after the tap means the input was refused.
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        return dialog.getWindow().getDecorView().isAttachedToWindow();
    }

    @Test
    public void payScreenShowsTheOrderAndItsThreeTabs() throws Exception {
        // The intent logIn returns is dropped: the home screen is not started, and only the stored
        // login is used.
        logIn(BUYER);
        // Created before openPay so that the replies to the requests the screen sends on start are
        // recorded, including the 38 awaited below.
        Replies replies = new Replies();
        PayActivity pay = openPay(chosenPackages("安全包", "健康包"));
        assertEquals("配置清单", pay.textView_back.getText().toString());
        assertEquals("张三  1栋0101", pay.textView_msg.getText().toString());
        assertEquals("总计金额:¥ 4000.0", pay.btnTotal.getText().toString());
        // The detail list holds 4 entries for these two packages; the count comes from its
        // adapter.
        assertEquals(4, itemCount(pay.getWindow().getDecorView(), R.id.recycler_detailed));

        // the tab is opened once the screen has its point picture, as a user would
        replies.await(38);
        tap(pay.rbPointMap);
        waitFor("point picture", () -> pay.findViewById(R.id.iv_1) != null
                && pay.findViewById(R.id.iv_1).getVisibility() == View.VISIBLE);

        tap(pay.rbQrcode);
        waitFor("QR tab", () -> pay.findViewById(R.id.recyclerForm) != null);
        // No QRGridViewActivity2 has cached goods in this test, so the QR tab's list is empty.
        assertEquals(0, itemCount(pay.getWindow().getDecorView(), R.id.recyclerForm));
    }

    @Test
    public void qrTabShowsACodeForEachGoodsTheConstructionScreenCached() throws Exception {
        logIn(BUYER);
        PayActivity pay = openPay(chosenPackages("生活包"));
        // The order is placed first so that the room has order goods for the worker's screen to
        // load.
        placeOrder(pay);
        // The worker's screen caches the room's order goods.
        Intent room = new Intent(RuntimeEnvironment.getApplication(), QRGridViewActivity2.class)
                .putExtra("city_id", "西安,金地中心风华,1栋,0101");
        QRGridViewActivity2 grid = start(QRGridViewActivity2.class, room);
        // The wait lasts until at least two goods are listed, so the cached count is read only
        // after loading.
        waitFor("room goods", () -> itemCount(grid.getWindow().getDecorView(), R.id.recyclerForm) >= 2);
        int cached = itemCount(grid.getWindow().getDecorView(), R.id.recyclerForm);

        tap(pay.rbQrcode);
        waitFor("QR tab", () -> pay.findViewById(R.id.recyclerForm) != null);
        RecyclerView qr = pay.findViewById(R.id.recyclerForm);
        assertEquals(cached, qr.getAdapter().getItemCount());
        // Robolectric runs no layout on its own. Measuring and laying out at 1080 by 10000 pixels
        // makes the RecyclerView bind a child for every item, so each code picture can be checked.
        qr.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        qr.layout(0, 0, 1080, 10000);
        assertEquals(cached, qr.getChildCount());
        for (int i = 0; i < cached; i++) {
            ImageView code = qr.getChildAt(i).findViewById(R.id.imageview);
            // A BitmapDrawable means a QR bitmap was set on that row, not just an empty ImageView.
            assertTrue(code.getDrawable() instanceof BitmapDrawable);
        }
    }

    @Test
    public void salesmanEntersTheDiscountedTotal() throws Exception {
        salesmanHome();
        PayActivity pay = openPay(chosenPackages("安全包", "健康包"));
        // The salesman has no buyer data, so the header shows the no-house-type text instead of a
        // name and room.
        assertEquals("未配置户型", pay.textView_msg.getText().toString());
        AlertDialog dialog = tapTotal(pay);
        // With a max discount of 500 on 4000.0, the accepted range is 3500 to 4000. An empty
        // entry, 3499 (below), 4000.01 (above) and a lone dot (not a number) each keep the dialog
        // open with a toast.
        assertTrue(enter(dialog, ""));
        assertEquals("请输入折扣金额", ShadowToast.getTextOfLatestToast());
        assertTrue(enter(dialog, "3499"));
        assertEquals("折扣金额有误", ShadowToast.getTextOfLatestToast());
        assertTrue(enter(dialog, "4000.01"));
        assertEquals("折扣金额有误", ShadowToast.getTextOfLatestToast());
        assertTrue(enter(dialog, "."));
        assertEquals("折扣金额有误", ShadowToast.getTextOfLatestToast());
        // 3500.5 lies between 3500 and 4000, so the dialog closes and the button shows the new
        // total.
        assertFalse(enter(dialog, "3500.5"));
        assertEquals("总计金额:¥ 3500.5", pay.btnTotal.getText().toString());
    }

    @Test
    public void submitShowsTheContractThenPlacesTheOrder() throws Exception {
        logIn(BUYER);
        PayActivity pay = openPay(chosenPackages("安全包", "健康包"));
        // closed while its PDF is still coming
        Replies replies = new Replies();
        tap(pay.findViewById(R.id.linearLayout_confirm));
        waitFor("the contract's address", () -> replies.seen(36));
        DialogFragment closed = (DialogFragment) pay.getFragmentManager().findFragmentByTag("TIP");
        closed.getDialog().findViewById(R.id.btn_cancel).performClick();
        // Running the pending transactions removes the dialog fragment at once, so the download
        // finishes with no dialog to update.
        pay.getFragmentManager().executePendingTransactions();
        // With no running calls left on the dispatcher, the abandoned download cannot overlap the
        // second one.
        waitFor("the download", () -> OkHttpUtils.getClient().dispatcher().runningCallsCount() == 0);

        DialogFragment tip = openContract(pay);
        // 1/2 means the PDF loaded and the first of its two pages is shown.
        assertEquals("1/2", ((TextView) tip.getDialog().findViewById(R.id.text)).getText().toString());
        tap(tip.getDialog().findViewById(R.id.btn_query));
        // waitForStart returns the next intent that PayActivity started, here the one for
        // PayOkActivity.
        Intent ok = waitForStart(pay);
        assertEquals(PayOkActivity.class.getName(), ok.getComponent().getClassName());
        PayArgs args = ok.getExtras().getParcelable("args");
        assertEquals("4000.0", args.getTotal_money());
        assertEquals("安全包健康包", args.getTitle());
        // The order id is also saved under sp_orderid; the settings screen's contract row opens
        // the order stored there.
        assertEquals(args.getOrderid(), SpTool.getFromLocal("sp_orderid", ""));
        // After a successful order, the confirm button is back to its idle label.
        assertEquals("提交订单", pay.btnConfirm.getText().toString());
        PayOkActivity payOk = start(ok);
        assertEquals("下单成功", payOk.tvBack.getText().toString());
    }

    @Test
    public void anOrderErrorShowsTheBackendsMessage() throws Exception {
        logIn(BUYER);
        PayActivity pay = openPay(chosenPackages("便捷包"));
        DialogFragment tip = openContract(pay);
        // The session ends elsewhere (user/logout) before the order goes out.
        request(6, SpTool.getFromLocal("login_token", ""));
        // Idling runs the main-thread work queued so far, so the order tap happens on a settled
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        tip.getDialog().findViewById(R.id.btn_query).performClick();
        // Checked right after the click, before any reply: the button shows its submitting label
        // while the order is in flight.
        assertEquals("提交订单中", pay.btnConfirm.getText().toString());
        waitFor("提示", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示", shadowOf(alert).getTitle().toString());
        assertEquals("登录已失效，请重新登录", shadowOf(alert).getMessage().toString());
        // On failure, the button gets its idle label back and stays clickable, so the order can be
        // sent again.
        assertEquals("提交订单", pay.btnConfirm.getText().toString());
        assertTrue(pay.btnConfirm.isClickable());
    }

    @Test
    public void payOkGoesHomeOrToThePayment() throws Exception {
        logIn(BUYER);
        // placeOrder returns the PayOkActivity intent that carries the order's PayArgs.
        Intent ok = placeOrder(openPay(chosenPackages("安全包")));
        PayArgs args = ok.getExtras().getParcelable("args");
        PayOkActivity payOk = start(ok);
        // rlLook leads to PaymentActivity with the same order id in its PayArgs.
        tap(payOk.rlLook);
        Intent payment = waitForStart(payOk);
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals(args.getOrderid(), ((PayArgs) payment.getExtras().getParcelable("args")).getOrderid());
        // rlBack goes home. FLAG_ACTIVITY_CLEAR_TOP brings an existing SmartActivity forward and
        // finishes the order screens above it.
        tap(payOk.rlBack);
        Intent home = waitForStart(payOk);
        assertEquals(SmartActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void paymentPaysTheChosenWayAndTheOrderStaysUnpaid() throws Exception {
        logIn(BUYER);
        Intent ok = placeOrder(openPay(chosenPackages("健康包")));
        PayOkActivity payOk = start(ok);
        tap(payOk.rlLook);
        PaymentActivity payment = start(waitForStart(payOk));
        // The health package alone totals 1800.0, and the payment screen shows it with the
        // currency sign.
        assertEquals("¥1800.0", payment.tvMoney.getText().toString());

        // Alipay (checked at first): the app has no Alipay client, so the Alipay QR page.
        assertTrue(payment.cbZhifubao.isChecked());
        tap(payment.llConfim);
        Intent alipay = waitForStart(payment);
        assertEquals(PayCommitActivity.class.getName(), alipay.getComponent().getClassName());
        // paytype 0 selects the Alipay QR page on PayCommitActivity and 1 selects the WeChat one,
        // as the last test checks.
        assertEquals(0, alipay.getIntExtra("paytype", -1));

        // WeChat: request 34, WeChat is not installed, so the WeChat QR page.
        tap(payment.cbWeixin);
        // The two checkboxes act as a pair: checking WeChat clears Alipay.
        assertFalse(payment.cbZhifubao.isChecked());
        tap(payment.llConfim);
        Intent wechat = waitForStart(payment);
        assertEquals(1, wechat.getIntExtra("paytype", -1));

        String orderId = ((PayArgs) ok.getExtras().getParcelable("args")).getOrderid();
        // Request 13 lists the buyer's orders, and its JSON list is scanned for this order id.
        JSONArray orders = new JSONObject(request(13, SpTool.getFromLocal("login_token", "")).data).getJSONArray("list");
        String status = null;
        for (int i = 0; i < orders.length(); i++) {
            if (orders.getJSONObject(i).getString("order_id").equals(orderId)) {
                status = orders.getJSONObject(i).getString("status");
            }
        }
        // Status 1 is what the settings order list shows as unpaid, so going to either QR page did
        // not mark the order paid.
        assertEquals("1", status);
    }

    @Test
    public void payCommitShowsTheQrPictureOfItsPaytype() throws Exception {
        logIn(BUYER);
        // Each paytype, 0 and then 1, is opened in turn on a fresh intent.
        for (int paytype = 0; paytype < 2; paytype++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayCommitActivity.class)
                    .putExtra("paytype", paytype);
            PayCommitActivity commit = start(PayCommitActivity.class, intent);
            assertEquals(paytype == 0 ? "支付宝支付" : "微信支付", commit.tvBack.getText().toString());
            // the served picture, not the error drawable
            waitFor("QR picture", () -> commit.imageView.getDrawable() instanceof GlideBitmapDrawable);
        }
    }

    @Test
    public void anOrderNeedsTheBuyersData() throws Exception {
        // The home activity is kept because the buyer-data dialog is attached to its fragment
        // manager, not to PayActivity.
        SmartActivity smart = salesmanHome();
        PayActivity pay = openPay(chosenPackages("安全包", "健康包"));
        // Without the buyer's data (SetUserMsgDialogFragment) no order goes out.
        View confirm = openContract(pay).getDialog().findViewById(R.id.btn_query);
        shadowOf(Looper.getMainLooper()).idle();
        confirm.performClick();
        // The toast and the unchanged button label show that no order request went out.
        assertEquals("请往主页先添加用户信息", ShadowToast.getTextOfLatestToast());
        assertEquals("提交订单", pay.btnConfirm.getText().toString());

        // The salesman enters the buyer's data on the home screen.
        View msg = ((android.support.v4.app.DialogFragment) smart.getSupportFragmentManager()
                .findFragmentByTag("setUserMsg")).getDialog().getWindow().getDecorView();
        ((EditText) msg.findViewById(R.id.et_login_chinaname)).setText("张三");
        ((EditText) msg.findViewById(R.id.et_login_idcard)).setText("610102199001011231");
        ((EditText) msg.findViewById(R.id.et_login_name)).setText(BUYER);
        ((EditText) msg.findViewById(R.id.et_login_homeid)).setText("0101");
        Spinner building = msg.findViewById(R.id.spinner_build);
        // The building spinner fills from a backend reply, so the test waits for it before
        // choosing a building by its label.
        waitFor("buildings", () -> building.getAdapter() != null && building.getAdapter().getCount() > 0);
        for (int i = 0; i < building.getAdapter().getCount(); i++) {
            if ("1栋".equals(building.getAdapter().getItem(i).toString())) {
                building.setSelection(i);
            }
        }
        tap(msg.findViewById(R.id.btn_query));
        // Saving is counted as done once ac_house_type holds a non-empty value in SpTool.
        waitFor("buyer data", () -> !SpTool.getFromLocal("ac_house_type", "").isEmpty());
        // The discounted amount is signed so that the backend takes it.
        assertFalse(enter(tapTotal(pay), "3600"));
        // 3600 lies within 3500 to 4000, and the placed order carries it as its total.
        assertEquals("总计金额:¥ 3600.0", pay.btnTotal.getText().toString());
        PayArgs args = placeOrder(pay).getExtras().getParcelable("args");
        assertEquals("3600.0", args.getTotal_money());
        assertNotNull(args.getOrderid());
    }
}
