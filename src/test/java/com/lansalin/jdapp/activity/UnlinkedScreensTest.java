/*
 * Drives six activities and one settings fragment under Robolectric and checks what they render
 * and what they pass on. Lists that fill asynchronously are awaited with the inherited waitFor
 * polls. A RecyclerView only has row views after an explicit measure and layout, so each test lays
 * a list out before it reads or clicks a row. Results leave the screens in three ways, all checked
 * here: a HousesSelectedEvent on the default EventBus, an activity result Intent, or a started
 * Intent that the test then launches. State between screens goes through ACache and SpTool keys,
 * which the tests read or seed.
 */
package com.lansalin.jdapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lansalin.jdapp.AppTest;
import com.lansalin.jdapp.R;
import com.lansalin.jdapp.event.HousesSelectedEvent;
import com.lansalin.jdapp.event.StringDataEvent;
import com.lansalin.jdapp.tools.ACache;
import com.lansalin.jdapp.tools.SpTool;
import com.lansalin.jdapp.ui.fragment.setting.FragmentSetting;
import com.lansalin.jdapp.ui.fragment.setting.child.FragmentSettingUser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens that no other screen opens, started directly: the house picker, the house-type grid,
 * the order forms, the table list and the account-settings page.
 */
public class UnlinkedScreensTest extends AppTest {

    /** Collects the picker's result as a screen that registers for it would. */
    public static class ResultReceiver {
        /**
         * Events in delivery order; the picker test expects the row's own type-2 event first, then
         * the picker's type-1 answer.
         */
        public final List<HousesSelectedEvent> got = new ArrayList<>();

        @Subscribe
        public void onEvent(HousesSelectedEvent event) {
            got.add(event);
        }
    }

    /**
     * Counts adapter items, not child views, so it works before layout. A list with no adapter yet
     * counts as 0, which lets waitFor poll it without a null check.
     */
    private static int rows(RecyclerView view) {
        return view.getAdapter() == null ? 0 : view.getAdapter().getItemCount();
    }

    @Test
    public void housePickerListsCitiesSwapsBlocksAndReturnsThePick() throws Exception {
        HousesActivity activity = Robolectric.buildActivity(HousesActivity.class).setup().get();
        // The city list loads asynchronously, so the test polls until the view exists and holds
        // both cities. The first city's blocks then load with no click, as the next wait shows.
        waitFor("the cities", () -> activity.findViewById(R.id.recycler_house_list) != null
                && rows((RecyclerView) activity.findViewById(R.id.recycler_house_list)) == 2);
        RecyclerView cities = activity.findViewById(R.id.recycler_house_list);
        waitFor("the blocks of 西安", () -> activity.findViewById(R.id.recycler_house_city) != null
                && rows((RecyclerView) activity.findViewById(R.id.recycler_house_city)) == 2);
        // Blocks are cached per city position starting at 1: ac_house_block1 holds the first
        // city's blocks and ac_house_block2 the second's.
        assertNotNull(ACache.get(activity).getAsString("ac_house_city"));
        assertTrue(ACache.get(activity).getAsString("ac_house_block1").contains("曲江花园"));

        // 北京, the second city, has one block.
        cities.measure(0, 0);
        // No row views exist until the list is measured and laid out; 480x800 leaves room for both
        // city rows.
        cities.layout(0, 0, 480, 800);
        assertEquals("北京", ((TextView) cities.getChildAt(1).findViewById(R.id.tv_menu_name)).getText());
        cities.getChildAt(1).performClick();
        // 北京's blocks replace 西安's in the same block list, so the wait looks for the new cache key
        // and for the row count dropping from 2 to 1.
        waitFor("the blocks of 北京", () -> ACache.get(activity).getAsString("ac_house_block2") != null
                && rows((RecyclerView) activity.findViewById(R.id.recycler_house_city)) == 1);
        assertTrue(ACache.get(activity).getAsString("ac_house_block2").contains("朝阳小区"));

        ResultReceiver receiver = new ResultReceiver();
        // Registered only around the tap and unregistered in finally, so a failing tap leaves no
        // subscriber on the shared default bus.
        EventBus.getDefault().register(receiver);
        try {
            RecyclerView blocks = activity.findViewById(R.id.recycler_house_city);
            blocks.measure(0, 0);
            blocks.layout(0, 0, 480, 800);
            tap(blocks.getChildAt(0));
        } finally {
            EventBus.getDefault().unregister(receiver);
        }
        // The block row goes up as type 2; the picker answers with type 1 and the city index.
        assertEquals(2, receiver.got.size());
        assertEquals(2, receiver.got.get(0).type);
        assertEquals(1, receiver.got.get(1).type);
        // Position 1 is the zero-based index of 北京; the same index is saved under houses_type,
        // which a new picker reads back.
        assertEquals(1, receiver.got.get(1).position);
        assertEquals(1, SpTool.getFromLocal("houses_type", 0));
        assertTrue(activity.isFinishing());

        // a city index kept from a longer list: the picker opens on the first city
        SpTool.saveToLocal("houses_type", 5);
        // Index 5 is past the two cities, yet the first city's blocks still load, so an
        // out-of-range saved index does not fail the picker.
        HousesActivity again = Robolectric.buildActivity(HousesActivity.class).setup().get();
        waitFor("the blocks of 西安", () -> again.findViewById(R.id.recycler_house_city) != null
                && rows((RecyclerView) again.findViewById(R.id.recycler_house_city)) == 2);
    }

    @Test
    public void houseTypeGridShowsSixTypesAndCloses() {
        // The controller is kept so the test can later drive the activity to destroy.
        ActivityController<HouseTypeActivity> controller = Robolectric.buildActivity(HouseTypeActivity.class).setup();
        HouseTypeActivity activity = controller.get();
        RecyclerView grid = activity.findViewById(R.id.recycler_house_type);
        // Six types in two vertical columns give three grid rows.
        assertEquals(6, rows(grid));
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(RecyclerView.VERTICAL, ((GridLayoutManager) grid.getLayoutManager()).getOrientation());
        assertTrue(EventBus.getDefault().isRegistered(activity));
        // A stray event reaches the registered activity before the click, to show it does not stop
        // the click that follows from working.
        EventBus.getDefault().post(new StringDataEvent(9, "x"));
        grid.measure(0, 0);
        // 1600 pixels of height is enough for all three grid rows to be laid out.
        grid.layout(0, 0, 480, 1600);
        assertEquals("户型A", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_goods_name)).getText());
        grid.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
        // Clicking a type returns RESULT_OK with the type's name in the house_type extra, and the
        // activity finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("户型A", shadowOf(activity).getResultIntent().getStringExtra("house_type"));
        // Running pause, stop and destroy checks that the activity has left the bus by the time it
        // is destroyed.
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(activity));

        HouseTypeActivity again = Robolectric.buildActivity(HouseTypeActivity.class).setup().get();
        tap(again.findViewById(R.id.tv_back));
        assertTrue(again.isFinishing());
    }

    @Test
    public void orderFormsShowTheCachedFormAndItsDetail() throws Exception {
        OrformActivity empty = Robolectric.buildActivity(OrformActivity.class).setup().get();
        // With no form cached the list has no rows.
        assertEquals(0, rows(empty.findViewById(R.id.recyclerForm)));

        ACache cache = ACache.get(empty);
        // ac_global_packeg holds the chosen package indexes and ac_global_detail the product rows;
        // the last row, 总计, carries the totals.
        cache.put("ac_global_packeg", "{\"intList\":[0,1]}");
        cache.put("ac_global_detail", "{\"list\":["
                + "{\"product_room\":\"客厅\",\"product_name\":\"智能网关\",\"product_brand\":\"HomeLink\",\"product_pn\":\"GW-100\",\"product_number\":\"1\",\"product_money\":\"1200.00\"},"
                + "{\"product_room\":\"总计\",\"product_name\":\"\",\"product_brand\":\"\",\"product_pn\":\"\",\"product_number\":\"3\",\"product_money\":\"3200.00\"}]}");
        // A new activity is built after seeding so that the cached form is read when the screen is
        // created.
        OrformActivity activity = Robolectric.buildActivity(OrformActivity.class).setup().get();
        RecyclerView forms = activity.findViewById(R.id.recyclerForm);
        assertEquals(1, rows(forms));
        forms.measure(0, 0);
        forms.layout(0, 0, 480, 800);
        // The summary comes from the 总计 row: product_money 3200.00 shows as "¥ 3200.00", and
        // product_number 3 as "共 3 件商品".
        assertEquals("¥ 3200.00", ((TextView) forms.getChildAt(0).findViewById(R.id.tv_sum_mary)).getText());
        assertEquals("共 3 件商品", ((TextView) forms.getChildAt(0).findViewById(R.id.tv_form_case)).getText());
        forms.getChildAt(0).performClick();

        Intent next = waitForStart(activity);
        assertEquals(FormDetiledActivity.class.getName(), next.getComponent().getClassName());
        FormDetiledActivity detail = launch(next);
        assertEquals("订单详情", ((TextView) detail.findViewById(R.id.tv_back)).getText());
        RecyclerView rowsView = detail.findViewById(R.id.recycler_detailed);
        // The detail lists both rows, the 总计 row included, while the form summary used only that
        // row.
        assertEquals(2, rows(rowsView));
        rowsView.measure(0, 0);
        rowsView.layout(0, 0, 480, 800);
        assertEquals("智能网关", ((TextView) rowsView.getChildAt(0).findViewById(R.id.tv_name)).getText());

        // Only the detail key is removed; the detail screen then lists nothing, even though
        // ac_global_packeg is still there.
        cache.remove("ac_global_detail");
        FormDetiledActivity emptyDetail = Robolectric.buildActivity(FormDetiledActivity.class).setup().get();
        assertEquals(0, rows(emptyDetail.findViewById(R.id.recycler_detailed)));
    }

    @Test
    public void tableListAndAccountSettingsOpen() {
        TableListActivity table = Robolectric.buildActivity(TableListActivity.class).setup().get();
        // The table list is only checked to start, stay open and have its content view.
        assertFalse(table.isFinishing());
        assertNotNull(table.findViewById(android.R.id.content));

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        FragmentSetting menu = (FragmentSetting) setting.getSupportFragmentManager().findFragmentById(R.id.fl_setting);
        // The account page is pushed into the same fl_setting container, so after the looper runs
        // findFragmentById returns it instead of the menu.
        menu.start(FragmentSettingUser.newInstance());
        // Fragment transactions run on the main looper; idling it commits the push before the
        // lookup.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        FragmentSettingUser user = (FragmentSettingUser) setting.getSupportFragmentManager().findFragmentById(R.id.fl_setting);
        assertEquals("账号设置", ((TextView) user.getView().findViewById(R.id.tv_back)).getText());
        tap(user.getView().findViewById(R.id.tv_back));
        // Tapping the title pops the page, and its view is torn down, so getView gives null.
        assertNull(user.getView());
    }
}
