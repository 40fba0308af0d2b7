/*
 * Walks a construction worker through the room chooser, the door-plate scanner, the goods grid,
 * the product scanner and the report, and tries the QR maker. holdToCamera writes a QR picture to
 * the capture.image file (default target/capture.png), which serves as the camera's view; decode
 * reads bitmaps back with ZXing to check what the app drew. A @Before step logs in the buyer and
 * orders a package once per JVM, so each test finds the room with goods. listScreen keeps the
 * product scanner's controller so tests can stop and restart it, and tally reads the result that
 * screen saves in ACache.
 */
package com.lansalin.jdapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.lansalin.jdapp.AppTest;
import com.lansalin.jdapp.R;
import com.lansalin.jdapp.bean.RoomNameOrderResult;
import com.lansalin.jdapp.event.StringDataEvent;
import com.lansalin.jdapp.tools.ACache;
import com.lansalin.jdapp.tools.SpTool;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The construction worker: picks the room, scans the door plate, sees the room's goods, scans the
 * products and reads the report; and the QR maker. The camera is the stand-in's picture file.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConstructionTest extends AppTest {

    /**
     * City, block, building and room joined by commas: the form the chooser saves and the door
     * plate must encode.
     */
    private static final String ROOM = "西安,金地中心风华,1栋,0101";

    /** The last product scanner opened. */
    private ActivityController<QRCodeListActivity> listScreen;

    /** The buyer of ROOM orders the basic package through PayActivity, once per backend. */
    @Before
    public void buyerHasOrdered() throws Exception {
        // JUnit makes a new instance for each test, so an instance field would not survive between
        // tests; a system property lives for the whole JVM and also skips the order when other
        // classes run in it.
        if (System.getProperty("test.construction.ordered") != null) {
            return;
        }
        logIn("13800000001");
        // orderPackages places the order as the buyer just logged in, so the worker's room has
        // goods.
        orderPackages("基础包");
        System.setProperty("test.construction.ordered", "yes");
    }

    @Test
    public void workerPicksTheRoom() {
        ConstructionActivity construction = construction();
        Intent scan = chooseRoom(construction, "0101");
        assertEquals(QRCodeActivity.class.getName(), scan.getComponent().getClassName());
        // Choosing the room saves it in ROOM's comma form for the later screens.
        assertEquals(ROOM, SpTool.getFromLocal("shigonghomeid", ""));
        tap(construction.findViewById(R.id.rl_back));
        // Back from the chooser goes to the login screen and finishes this one.
        assertEquals(LoginActivity.class.getName(), waitForStart(construction).getComponent().getClassName());
        assertTrue(construction.isFinishing());
    }

    @Test
    public void workerScansTheDoorPlate() throws Exception {
        Intent scan = chooseRoom(construction(), "0101");
        QRCodeActivity plate = launch(scan);
        tap(plate.findViewById(R.id.ll_confim));
        assertEquals("西安 金地中心风华 1栋 0101", text(plate, R.id.tv_address));
        View light = plate.findViewById(R.id.iv_flashlight);
        tap(light);
        // Each tap toggles the flashlight view's selected state.
        assertTrue(light.isSelected());
        tap(light);
        assertTrue(!light.isSelected());
        // A plate for building 2 does not match the chosen room, so within 200 ms of looper time
        // the screen refuses it with a toast.
        holdToCamera("西安,金地中心风华,2栋,0101");
        shadowOf(plate.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("请扫描正确的门牌号!", ShadowToast.getTextOfLatestToast());
        // Kept to check the camera fragment is swapped out after the right plate is read.
        Fragment camera = plate.getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
        holdToCamera(ROOM);
        shadowOf(plate.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotSame(camera, plate.getSupportFragmentManager().findFragmentById(R.id.fl_my_container));
        Intent grid = waitForStart(plate);
        assertEquals(QRGridViewActivity2.class.getName(), grid.getComponent().getClassName());
        // The chosen room goes on to the grid in the city_id extra.
        assertEquals(ROOM, grid.getStringExtra("city_id"));

        // a wrong plate, then Back before the camera comes back
        ActivityController<QRCodeActivity> again = Robolectric.buildActivity(QRCodeActivity.class, scan).setup();
        // A second scanner on the same intent reads a wrong plate, then Back and destroy come
        // before the camera would return; idling a further second afterwards passes as long as
        // nothing throws.
        holdToCamera("西安,金地中心风华,2栋,0101");
        shadowOf(plate.getMainLooper()).idleFor(Duration.ofMillis(200));
        again.get().onBackPressed();
        again.pause().stop().destroy();
        shadowOf(plate.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void workerSeesTheRoomsGoods() throws Exception {
        QRGridViewActivity2 grid = grid();
        // The grid keeps the room's order as JSON under ac_goods_detail, and the test parses it
        // with fastjson to know which goods to expect.
        RoomNameOrderResult kept = JSON.parseObject(ACache.get(grid).getAsString("ac_goods_detail"), RoomNameOrderResult.class);
        List<String> names = new ArrayList<>();
        for (RoomNameOrderResult.DataBean.ListBean.GoodsBean g : kept.getData().getList().getGoods()) {
            names.add(g.getName());
        }
        assertTrue(names.containsAll(java.util.Arrays.asList("智能网关", "智能开关", "智能插座")));
        // The grid's first row must be the name that sorts first by String order.
        Collections.sort(names);
        RecyclerView recycler = grid.findViewById(R.id.recyclerForm);
        assertEquals(names.size(), recycler.getAdapter().getItemCount());
        View first = recycler.getChildAt(0);
        String label = ((TextView) first.findViewById(R.id.tv_goods_name)).getText().toString();
        // A row's label starts with the goods name and a colon, and the row's QR image must encode
        // the whole label.
        assertTrue(label, label.startsWith(names.get(0) + ":"));
        assertEquals(label, decode(((BitmapDrawable) ((ImageView) first.findViewById(R.id.imageview)).getDrawable()).getBitmap()));
        tap(grid.findViewById(R.id.ll_confim));
        // 确定 on the grid opens the product scanner with the room still in city_id.
        Intent list = waitForStart(grid);
        assertEquals(QRCodeListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(ROOM, list.getStringExtra("city_id"));
    }

    @Test
    public void workerScansTheGoods() throws Exception {
        // The product is held to the camera before the scanner opens, so its first read happens at
        // once.
        QRCodeListActivity list = productScanner("智能网关");
        assertEquals("智能网关", text(list, R.id.tv_address));
        assertEquals("扫描1次", text(list, R.id.tv_count));
        Fragment camera = list.getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
        // A second after a read the count label clears and a new camera fragment takes over.
        shadowOf(list.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("", text(list, R.id.tv_count));
        assertNotSame(camera, list.getSupportFragmentManager().findFragmentById(R.id.fl_my_container));
        tap(list.findViewById(R.id.ll_confim));
        Intent report = waitForStart(list);
        assertEquals(InodeBitmap2Activity.class.getName(), report.getComponent().getClassName());
        assertEquals(ROOM, report.getStringExtra("city_id"));
        // 确定 saves the tally, in which the one read so far appears.
        assertEquals(1, tally(list).get("智能网关").getCount());

        // a scan and 确定 at once: the report covers this screen before the camera comes back
        holdToCamera("智能网关");
        shadowOf(list.getMainLooper()).idleFor(Duration.ofMillis(200));
        tap(list.findViewById(R.id.ll_confim));
        // Stops the screen as the report covering it would, while the camera restart from the last
        // read is still pending.
        listScreen.pause().stop();
        shadowOf(list.getMainLooper()).idleFor(Duration.ofSeconds(1));
        listScreen.restart().resume();
        holdToCamera("智能网关");
        shadowOf(list.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Three counts: the first read on opening, the read before 确定, and this one after
        // resuming, so the stop neither lost the count nor ended scanning.
        assertEquals("扫描3次", text(list, R.id.tv_count));
    }

    @Test
    public void workerReadsTheReport() throws Exception {
        QRCodeListActivity list = productScanner("智能网关");
        tap(list.findViewById(R.id.ll_confim));
        // Read before the report opens, so the rows can be checked against what the scanner saved.
        Map<String, RoomNameOrderResult.DataBean.ListBean.GoodsBean> tally = tally(list);
        InodeBitmap2Activity report = launch(waitForStart(list));
        assertEquals("西安 金地中心风华 1栋 0101", text(report, R.id.tv_name));
        RecyclerView rows = report.findViewById(R.id.recycler_detailed);
        // One row per tallied name, plus a total row.
        assertEquals(tally.size() + 1, rows.getAdapter().getItemCount());
        List<String> names = new ArrayList<>(tally.keySet());
        Collections.sort(names);
        int errors = 0;
        for (int i = 0; i < names.size(); i++) {
            RoomNameOrderResult.DataBean.ListBean.GoodsBean g = tally.get(names.get(i));
            TextView name = row(rows, i).findViewById(R.id.tv_name);
            assertEquals(g.getName(), name.getText().toString());
            assertEquals(g.getBrand(), text(row(rows, i), R.id.tv_number));
            // 0xffff0000 is opaque red; every status other than 正常 is drawn in red.
            boolean red = name.getCurrentTextColor() == 0xffff0000;
            assertEquals(!"正常".equals(g.getBrand()), red);
            errors += red ? 1 : 0;
        }
        View total = row(rows, names.size());
        assertEquals("统计", text(total, R.id.tv_name));
        // The total row counts the red rows.
        assertEquals(String.valueOf(errors), text(total, R.id.tv_room));
        assertEquals("异常", text(total, R.id.tv_number));
    }

    @Test
    public void userMakesAQrCode() {
        GenerateQRActivity maker = Robolectric.buildActivity(GenerateQRActivity.class).setup().get();
        // the bar shows its title once
        Toolbar bar = maker.findViewById(R.id.toolbar);
        // Counts text views in the toolbar that carry the title, so a title added twice would be
        // caught.
        int titles = 0;
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof TextView && "生成二维码".contentEquals(((TextView) bar.getChildAt(i)).getText())) {
                titles++;
            }
        }
        assertEquals(1, titles);
        EditText field = maker.findViewById(R.id.edit_content);
        tap(maker.findViewById(R.id.button_content));
        assertEquals("您的输入为空!", ShadowToast.getTextOfLatestToast());
        // An empty field gives a toast and leaves mBitmap unset.
        assertNull(maker.mBitmap);
        field.setText("门牌 0101");
        tap(maker.findViewById(R.id.button_content));
        Bitmap withLogo = ((BitmapDrawable) ((ImageView) maker.findViewById(R.id.image_content)).getDrawable()).getBitmap();
        assertEquals("门牌 0101", decode(withLogo));
        // The first button draws the code with a logo into the image view and then clears the
        // field.
        assertEquals("", field.getText().toString());
        field.setText("门牌 0101");
        // The second button builds the code without a logo into mBitmap; both decode to the same
        // text but their pixels differ.
        tap(maker.findViewById(R.id.button1_content));
        assertEquals("门牌 0101", decode(maker.mBitmap));
        assertTrue(!withLogo.sameAs(maker.mBitmap));
    }

    @Test
    public void addressIsChecked() throws Exception {
        Intent next = logIn("13800000002");
        // The room: given, and of 4 digits.
        ConstructionActivity construction = launch(next);
        // An empty room gives the missing-room toast; three digits, five digits and a letter each
        // give the four-digit toast.
        for (String room : new String[] {"", "101", "01011", "01a1"}) {
            Spinner building = construction.findViewById(R.id.spinner_build);
            waitFor("the buildings", () -> building.getAdapter() != null && building.getAdapter().getCount() > 0);
            ((EditText) construction.findViewById(R.id.et_login_homeid)).setText(room);
            tap(construction.findViewById(R.id.btn_query));
            assertEquals(room.isEmpty() ? "您输入房号!" : "您输入4位房号!", ShadowToast.getTextOfLatestToast());
        }
        // a block without buildings: the prompt, not a crash
        EventBus.getDefault().post(new StringDataEvent(25, "{\"list\":[]}"));
        ((EditText) construction.findViewById(R.id.et_login_homeid)).setText("0101");
        // The StringDataEvent with code 25 and an empty list leaves the building spinner without
        // entries, so the query stops at the building check: nothing starts and no room is saved.
        tap(construction.findViewById(R.id.btn_query));
        assertEquals("您输入楼栋号!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(construction).getNextStartedActivity());
        assertEquals("", SpTool.getFromLocal("shigonghomeid", ""));
    }

    @Test
    public void goodsAreTallied() throws Exception {
        // A name missing from the order is at the camera when the scanner opens, so the tally gets
        // one unknown entry.
        QRCodeListActivity list = productScanner("不在订单里");
        RoomNameOrderResult kept = JSON.parseObject(ACache.get(list).getAsString("ac_goods_detail"), RoomNameOrderResult.class);
        int num = 0;
        for (RoomNameOrderResult.DataBean.ListBean.GoodsBean g : kept.getData().getList().getGoods()) {
            if (g.getName().equals("智能开关")) {
                num = g.getNum();
            }
        }
        // At least two are needed so one short still means at least one scan, keeping "short"
        // apart from "none scanned".
        assertTrue(num >= 2);
        // 智能开关 one short, 智能网关 once more than ordered, 智能插座 as ordered.
        Map<String, Integer> scans = new HashMap<>();
        for (RoomNameOrderResult.DataBean.ListBean.GoodsBean g : kept.getData().getList().getGoods()) {
            // For example with 2 switches and 1 gateway ordered, the plan is 1 switch scan, 2
            // gateway scans, every socket ordered, and 0 for any other goods.
            scans.put(g.getName(), g.getName().equals("智能开关") ? g.getNum() - 1
                    : g.getName().equals("智能网关") ? g.getNum() + 1 : g.getName().equals("智能插座") ? g.getNum() : 0);
        }
        for (Map.Entry<String, Integer> scan : scans.entrySet()) {
            for (int i = 0; i < scan.getValue(); i++) {
                holdToCamera(scan.getKey());
                shadowOf(list.getMainLooper()).idleFor(Duration.ofSeconds(1));
                assertEquals(scan.getKey(), text(list, R.id.tv_address));
                // Each new name starts its own count at 1, and a second of looper time lets each
                // read finish before the next picture.
                assertEquals("扫描" + (i + 1) + "次", text(list, R.id.tv_count));
            }
        }
        tap(list.findViewById(R.id.ll_confim));
        Map<String, RoomNameOrderResult.DataBean.ListBean.GoodsBean> tally = tally(list);
        assertEquals("缺少", tally.get("智能开关").getBrand());
        assertEquals("重复", tally.get("智能网关").getBrand());
        assertEquals("正常", tally.get("智能插座").getBrand());
        // A name outside the order gets 错误 and its own count.
        assertEquals("错误", tally.get("不在订单里").getBrand());
        assertEquals(1, tally.get("不在订单里").getCount());
        for (Map.Entry<String, Integer> scan : scans.entrySet()) {
            assertEquals(scan.getValue().intValue(), tally.get(scan.getKey()).getCount());
            if (scan.getValue() == 0) {
                // Goods in the order that were never scanned get 遗漏.
                assertEquals("遗漏", tally.get(scan.getKey()).getBrand());
            }
        }

        // a cached room whose list has no goods: each scan is unknown
        listScreen.pause().stop();
        // Replaces the kept order with one whose list has no goods, then opens a new scanner on
        // the same intent.
        ACache.get(list).put("ac_goods_detail", "{\"data\":{\"list\":{}}}");
        QRCodeListActivity none = Robolectric.buildActivity(QRCodeListActivity.class, list.getIntent()).setup().get();
        holdToCamera("智能网关");
        shadowOf(list.getMainLooper()).idleFor(Duration.ofMillis(200));
        tap(none.findViewById(R.id.ll_confim));
        // With no goods in the kept order, even a product that was ordered counts as unknown.
        assertEquals("错误", tally(none).get("智能网关").getBrand());
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** The worker's first screen after a real login. */
    private ConstructionActivity construction() {
        Intent next = logIn("13800000002");
        assertEquals(ConstructionActivity.class.getName(), next.getComponent().getClassName());
        try {
            return launch(next);
        } catch (ClassNotFoundException e) {
            // launch may throw ClassNotFoundException; wrapping it lets the helper be used without
            // a throws clause.
            throw new AssertionError(e);
        }
    }

    /** Waits for the three lists (first entries selected), types the room, taps 查询. */
    private static Intent chooseRoom(ConstructionActivity construction, String room) {
        Spinner building = construction.findViewById(R.id.spinner_build);
        // The building list is the last to arrive, so once it has entries the city and block are
        // set too.
        waitFor("the buildings", () -> building.getAdapter() != null && building.getAdapter().getCount() > 0);
        assertEquals("西安", ((Spinner) construction.findViewById(R.id.spinner_city)).getSelectedItem());
        assertEquals("金地中心风华", ((Spinner) construction.findViewById(R.id.spinner_xiaoqu)).getSelectedItem());
        assertEquals("1栋", building.getSelectedItem());
        ((EditText) construction.findViewById(R.id.et_login_homeid)).setText(room);
        tap(construction.findViewById(R.id.btn_query));
        return waitForStart(construction);
    }

    /** From the door-plate scan to the room's goods, loaded. */
    private QRGridViewActivity2 grid() throws Exception {
        Intent scan = chooseRoom(construction(), "0101");
        holdToCamera(ROOM);
        // The door plate is at the camera before the scanner opens, so it reads the plate and
        // starts the grid by itself.
        QRGridViewActivity2 grid = launch(waitForStart(launch(scan)));
        RecyclerView recycler = grid.findViewById(R.id.recyclerForm);
        // The grid loads its goods from Backend, so the test polls until a row is laid out.
        waitFor("the goods", () -> recycler.getAdapter() != null && recycler.getChildCount() > 0);
        return grid;
    }

    /** The product scanner opened from the goods grid, with a product code at the camera. */
    private QRCodeListActivity productScanner(String product) throws Exception {
        QRGridViewActivity2 grid = grid();
        holdToCamera(product);
        tap(grid.findViewById(R.id.ll_confim));
        // Kept in the field so tests can pause, stop and restart this screen.
        listScreen = Robolectric.buildActivity(QRCodeListActivity.class, waitForStart(grid)).setup();
        QRCodeListActivity list = listScreen.get();
        // Idling lets the scanner read the product held before it opened.
        shadowOf(list.getMainLooper()).idle();
        return list;
    }

    /** The tally the list screen stored, by name. */
    private static Map<String, RoomNameOrderResult.DataBean.ListBean.GoodsBean> tally(Activity list) {
        String stored = ACache.get(list).getAsString("ac_goods_leshidetail");
        // Nothing saved under the key fails here rather than in the parsing below.
        assertNotNull(stored);
        Map<String, RoomNameOrderResult.DataBean.ListBean.GoodsBean> out = new HashMap<>();
        for (RoomNameOrderResult.DataBean.ListBean.GoodsBean g
                : JSON.parseObject(stored, RoomNameOrderResult.class).getData().getList().getGoods()) {
            // Goods with the same name keep only the last one read.
            out.put(g.getName(), g);
        }
        return out;
    }

    private static View row(RecyclerView rows, int position) {
        // Scrolling and idling lets the RecyclerView bind the row;
        // findViewHolderForAdapterPosition gives null for a row that is not laid out.
        rows.scrollToPosition(position);
        shadowOf(rows.getContext().getMainLooper()).idle();
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String imageFile() {
        return System.getProperty("capture.image", "target/capture.png");
    }

    /** Puts a QR code of the text in front of the camera. */
    static void holdToCamera(String text) throws IOException {
        // A 400 by 400 code with no logo, written as PNG over the previous picture.
        Bitmap code = CodeUtils.createImage(text, 400, 400, null);
        try (FileOutputStream out = new FileOutputStream(imageFile())) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Reads the QR code in a picture. */
    static String decode(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // Copies the ARGB pixels row by row, with the stride equal to the width.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets codes holding Chinese text decode correctly.
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints).getText();
        } catch (Exception e) {
            // A picture with no readable code fails the test with the ZXing error as cause.
            throw new AssertionError(e);
        }
    }
}
