/*
 * Lets the user pick a house type from a two-column grid filled from
 * Constant.getHouseTypeAllData(), and returns the chosen title as the "house_type" result extra.
 * onCreate binds views and registers with EventBus, then runs initData, initView and setView in
 * that order. setView must come last because it attaches its listener to the adapter that initView
 * creates. Events of type 9 go to cityEvent.
 */
package com.lansalin.jdapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansalin.jdapp.R;
import com.lansalin.jdapp.adapter.HouseTypeAdapter;
import com.lansalin.jdapp.base.BaseActivity;
import com.lansalin.jdapp.event.StringDataEvent;
import com.lansalin.jdapp.global.Constant;
import com.lansalin.jdapp.listener.OnItemClickListener;
import com.lansalin.jdapp.tools.ActivityJump;
import com.lansalin.jdapp.tools.SpTool;
import com.lansalin.jdapp.tools.StringTool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HouseTypeActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.recycler_house_type)
    RecyclerView recyclerHouseType;
    private LinearLayoutManager linearLayoutManager;
    private HouseTypeAdapter houseTypeAdapter;

    private void cityEvent(String city) {
        StringTool.isEmpty(city);
    }

    private void initData() {
        tvBack.setText("户型选择");
        token = SpTool.getFromLocal("login_token", "");
    }

    private void initView() {
        // The grid is built horizontal, but the next line switches it to vertical. Items therefore
        // flow in rows of two that scroll down, with spanCount 2 meaning two columns.
        linearLayoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerHouseType.setLayoutManager(linearLayoutManager);
        // The click handler looks the title up by position with a fresh getHouseTypeAllData()
        // call. That call has to return items in the same order each time for the picked title to
        // match the tapped cell.
        houseTypeAdapter = new HouseTypeAdapter(this, Constant.getHouseTypeAllData());
        recyclerHouseType.setAdapter(houseTypeAdapter);
    }

    private void setView() {
        // The click hands the chosen type's name back as the result "house_type", then closes the
        // screen.
        houseTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, RecyclerView.ViewHolder holder) {
                setResult(RESULT_OK, new Intent().putExtra("house_type",
                        Constant.getHouseTypeAllData().get(position).getTitle()));
                ActivityJump.Back(HouseTypeActivity.this);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_type);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initData();
        initView();
        setView();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events reaching the activity while it is torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(StringDataEvent event) {
        if (event.type == 9) {
            cityEvent(event.data);
        }
    }

    /**
     * Leaves without calling setResult, so the caller gets the default canceled result and no
     * house_type extra.
     */
    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        ActivityJump.Back(this);
    }
}
