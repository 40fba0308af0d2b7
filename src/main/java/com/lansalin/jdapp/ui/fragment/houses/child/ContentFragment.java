/*
 * Shows the blocks of one city, chosen by the id passed to newInstance, in a vertical
 * RecyclerView. Block data is read from a cache keyed by that id. On a miss it is requested as
 * type 8, and the reply arrives as a StringDataEvent that is cached and rendered. Tapping a row
 * posts HousesSelectedEvent type 2 with the row position for the parent to handle. EventBus
 * registration and view binding last from onCreateView to onDestroyView.
 */
package com.lansalin.jdapp.ui.fragment.houses.child;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lansalin.jdapp.R;
import com.lansalin.jdapp.adapter.CityListAdapter;
import com.lansalin.jdapp.bean.HouseBlock;
import com.lansalin.jdapp.event.HousesSelectedEvent;
import com.lansalin.jdapp.event.StringDataEvent;
import com.lansalin.jdapp.http.JDHttpTool;
import com.lansalin.jdapp.listener.OnItemClickListener;
import com.lansalin.jdapp.tools.ACache;
import com.lansalin.jdapp.tools.StringTool;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 房屋位置选择二级菜单
 */

public class ContentFragment extends SupportFragment {

    private final String TAG = ContentFragment.class.getSimpleName();

    /**
     * Bundle key under which newInstance stores the city id and onCreate reads it back.
     */
    private static final String ARG_MENU = "arg_menu";

    @BindView(R.id.recycler_house_city)
    RecyclerView recyclerHouseCity;

    Unbinder unbinder;
    private LinearLayoutManager linearLayoutManager;
    private CityListAdapter cityListAdapter;
    private List<HouseBlock.ListBean> list;
    /**
     * City id whose blocks are shown; it stays 0 when no arguments are set.
     */
    private int mMenu;
    private ACache aCache;

    public static ContentFragment newInstance(int menu) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_MENU, menu);
        ContentFragment fragment = new ContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mMenu = bundle.getInt(ARG_MENU);
        }
    }

    /**
     * No transition animation, so replacing this pane for another city shows the new list at once.
     */
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // 设置无动画
        return new DefaultNoAnimator();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // XML绑定CurrentFragment
        View view = inflater.inflate(R.layout.fragment_houses_content, container, false);
        // Registered before initData so the type 8 reply to its request can be received.
        EventBus.getDefault().register(this);// 注册
        unbinder = ButterKnife.bind(this, view);// 绑定
        initData();// 数据初始化
        return view;
    }

    /**
     * 数据初始化
     */
    private void initData() {
        aCache = ACache.get(_mActivity);// 缓存工具

        // Each city has its own entry; for example, menu 3 uses the key "ac_house_block3".
        String blockData = aCache.getAsString("ac_house_block" + mMenu);// 获取缓存规则
        if (blockData == null) {
            // The city id is sent as a string; the result comes back later through
            // onEventBlockThread.
            JDHttpTool.sendRequestData(_mActivity, 8, String.valueOf(mMenu));// 发起请求
        } else {
            updateBlockData(blockData);// 为缓存更新数据
        }
    }

    private void updateBlockData(String blockData) {
        list = HouseBlock.objectFromData(blockData).getList();
        initView();
    }

    /**
     * A type 8 event carries no city id, so the data is cached under this instance's mMenu. Empty
     * data is ignored.
     */
    private void blockEvent(String data) {
        if (!StringTool.isEmpty(data)) {
            aCache.put("ac_house_block" + mMenu, data, 86400);// 缓存 1 天
            updateBlockData(data);
        }
    }

    /**
     * 控件初始化
     */
    private void initView() {
        // A new layout manager and adapter are built on every call, so each delivery of data
        // replaces the whole list.
        linearLayoutManager = new LinearLayoutManager(_mActivity);// 线性管理器
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);// 垂直管理方式
        recyclerHouseCity.setLayoutManager(linearLayoutManager);// 管理器

        cityListAdapter = new CityListAdapter(_mActivity);// 适配器
        recyclerHouseCity.setAdapter(cityListAdapter);// 添加适配器
        cityListAdapter.setDatas(list);// 设置数据
        cityListAdapter.setOnItemClickListener(new OnItemClickListener() {// 设置监听
            @Override
            public void onItemClick(int position, View item, RecyclerView.ViewHolder holder) {
                // 跳转到上级，返回结果
                EventBus.getDefault().post(new HousesSelectedEvent(2, position));
            }
        });
    }

    /**
     * Fragment通讯
     * @param event 字符串信息
     */
    @Subscribe
    public void onEventBlockThread(StringDataEvent event) {
        // 判断 event 类型
        switch (event.type) {
            // Only type 8 is block data; other types, such as type 7 for FragmentHouses, are
            // ignored here.
            case 8://获取房屋对应的小区
                blockEvent(event.data);
                break;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back handling is left unchanged.
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onCreateView, so a destroyed view no longer receives block
        // replies.
        EventBus.getDefault().unregister(this);// 注销
        unbinder.unbind();
    }

}
