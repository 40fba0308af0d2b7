/*
 * Shows a two-pane picker: a city list in one container and, beside it, a child fragment listing
 * the blocks of the chosen city. City data comes from the cache or, on a miss, from request type
 * 7, whose reply arrives as a StringDataEvent and is then cached and parsed. HousesSelectedEvent
 * type 0 switches the content pane to another city. Type 2 saves the city index, posts type 1 with
 * it and goes back. EventBus registration and view binding last from onCreateView to
 * onDestroyView.
 */
package com.lansalin.jdapp.ui.fragment.houses;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lansalin.jdapp.R;
import com.lansalin.jdapp.base.BaseMainFragment;
import com.lansalin.jdapp.bean.HouseCity;
import com.lansalin.jdapp.event.HousesSelectedEvent;
import com.lansalin.jdapp.event.StringDataEvent;
import com.lansalin.jdapp.http.JDHttpTool;
import com.lansalin.jdapp.tools.ACache;
import com.lansalin.jdapp.tools.ActivityJump;
import com.lansalin.jdapp.tools.SpTool;
import com.lansalin.jdapp.tools.StringTool;
import com.lansalin.jdapp.ui.fragment.houses.child.ContentFragment;
import com.lansalin.jdapp.ui.fragment.houses.child.MenuListFragment;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 房屋位置选择
 */

public class FragmentHouses extends BaseMainFragment {

    /**
     * Names of list's entries in the same order, so position i in one is entry i in the other.
     */
    private ArrayList<String> cityList;
    private List<HouseCity.ListBean> list;
    private ACache aCache;

    /**
     * Index of the selected city in list; restored from "houses_type" and saved back there when a
     * choice is confirmed.
     */
    private int mPosition = 0;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    Unbinder unbinder;

    /**
     * The arguments are empty; the fragment takes its state from local storage and the cache
     * instead.
     */
    public static FragmentHouses newInstance() {
        Bundle bundle = new Bundle();
        FragmentHouses fragment = new FragmentHouses();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // XML绑定CurrentFragment
        View view = inflater.inflate(R.layout.fragment_houses_one, container, false);
        // Registered before initData sends its request, so the reply can reach onEventCityThread;
        // onDestroyView unregisters.
        EventBus.getDefault().register(this);// 注册
        unbinder = ButterKnife.bind(this, view);// 绑定
        initData();// 数据初始化
        return view;
    }

    /**
     * 数据初始化
     */
    private void initData() {
        // initView reads list.get(mPosition); updateCityData puts an index beyond the list loaded
        // below back to the first city.
        mPosition = SpTool.getFromLocal("houses_type", 0);// 房屋位置类型
        aCache = ACache.get(_mActivity);// 缓存工具
        // Token sent with the city request; it is an empty string when nothing is stored.
        String loadToken = SpTool.getFromLocal("login_token", "");// 登录成功的Token

        String cityData = aCache.getAsString("ac_house_city");// 获取缓存规则
        // On a miss, the data arrives later through onEventCityThread as type 7 rather than being
        // parsed here.
        if (cityData == null) {
            JDHttpTool.sendRequestData(_mActivity, 7, loadToken);// 发起请求
        } else {
            updateCityData(cityData);// 为缓存更新数据
        }
    }

    private void updateCityData(String cityData) {
        list = HouseCity.objectFromData(cityData).getList();
        cityList = new ArrayList<>();
        for (HouseCity.ListBean listBean: list) {
            cityList.add(listBean.getName());
        }
        // An index saved with a longer list of earlier data starts over at the first city.
        if (mPosition >= list.size()) {
            // For example, a saved index of 5 with a three-city list gives 0, so list.get in
            // initView stays in range.
            mPosition = 0;
        }
        initView();
    }

    private void cityEvent(String data) {
        // Empty replies are dropped without caching, leaving the panes as they were.
        if (!StringTool.isEmpty(data)) {
            aCache.put("ac_house_city", data, 86400);// 缓存 1 天
            updateCityData(data);
        }
    }

    /**
     * 控件初始化
     */
    private void initView() {
        // Children are added only once; a later delivery of city data rebuilds list and cityList
        // but does not reload the panes.
        if (findChildFragment(MenuListFragment.class) == null) {
            loadRootFragment(R.id.fl_list_houses, MenuListFragment.newInstance(cityList));// 一级菜单列表

            // The content pane starts at the saved city and is given that city's id, not its
            // index.
            loadRootFragment(R.id.fl_content_houses, ContentFragment.newInstance(list.get(mPosition).getId()), false, false);// 二级菜单列表
        }
    }

    @OnClick({R.id.tv_back, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back://返回
                ActivityJump.Back(_mActivity);
                break;
            case R.id.tv_confirm://确认
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onCreateView; events posted while no view exists are not
        // received here.
        EventBus.getDefault().unregister(this);// 注销
        unbinder.unbind();
    }

    /**
     * Fragment通讯
     * @param event 字符串信息
     */
    @Subscribe
    public void onEventCityThread(StringDataEvent event) {
        // 判断 event 类型
        switch (event.type) {
            // Only type 7 is city data; other StringDataEvent types, such as type 8 handled by
            // ContentFragment, pass through unused.
            case 7://获取房屋位置
                cityEvent(event.data);
                break;
        }
    }

    /**
     * Fragment通讯
     * @param event 选择结果
     */
    @Subscribe
    public void onEventCityThread(HousesSelectedEvent event) {
        // Type 0 picks a city and swaps the content pane for one showing that city's blocks; this
        // needs list to be loaded already.
        if (event.type == 0) {
            mPosition = event.position;
            switchContentFragment(ContentFragment.newInstance(list.get(mPosition).getId()));
        } else if (event.type == 2) {
            // 收到结果，返回主页面
            EventBus.getDefault().post(new HousesSelectedEvent(1, mPosition));
            SpTool.saveToLocal("houses_type", mPosition);
            ActivityJump.Back(_mActivity);
        }
    }

    public void switchContentFragment(ContentFragment fragment) {
        // If no content pane has been loaded yet, the switch is skipped.
        SupportFragment contentFragment = findChildFragment(ContentFragment.class);
        if (contentFragment != null) {
            contentFragment.replaceFragment(fragment, false);
        }
    }

}
