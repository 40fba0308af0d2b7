/*
 * Shows a list of menu strings passed in through the fragment's arguments and reports taps on the
 * event bus. newInstance puts the list into a Bundle and onCreate reads it back, falling back to
 * an empty list. onCreateView inflates the layout, binds recyclerHouseList and then builds the
 * adapter in initView, and onDestroyView releases the binding. A tap on row n posts
 * HousesSelectedEvent(0, n) on the default EventBus for whatever subscriber listens.
 */
package com.lansalin.jdapp.ui.fragment.houses.child;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lansalin.jdapp.R;
import com.lansalin.jdapp.base.adapter.BaseAdapter;
import com.lansalin.jdapp.base.adapter.BaseViewHolder;
import com.lansalin.jdapp.base.adapter.CommonAdapter;
import com.lansalin.jdapp.event.HousesSelectedEvent;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 房屋位置选择一级菜单: lists the city names; a tap posts HousesSelectedEvent(0, position).
 */
public class MenuListFragment extends SupportFragment {

    private static final String ARG_MENUS = "arg_menus";

    @BindView(R.id.recycler_house_list)
    RecyclerView recyclerHouseList;

    Unbinder unbinder;
    private ArrayList<String> mMenus;

    /**
     * Keeping the list in the arguments rather than in a field lets it come back when the system
     * recreates the fragment from its saved arguments.
     */
    public static MenuListFragment newInstance(ArrayList<String> menus) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(ARG_MENUS, menus);
        MenuListFragment fragment = new MenuListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mMenus = bundle.getStringArrayList(ARG_MENUS);
        }
        // A missing Bundle or key leaves mMenus null; an empty list keeps the adapter working and
        // simply shows no rows.
        if (mMenus == null) {
            mMenus = new ArrayList<>();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_houses_menu, container, false);
        // Binding must happen before initView, which uses recyclerHouseList.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        BaseViewHolder.setRecycleManager(getActivity(), recyclerHouseList);
        CommonAdapter<String> adapter = new CommonAdapter<String>(getActivity(), R.layout.item_houses_menu, mMenus) {
            @Override
            protected void convert(BaseViewHolder holder, String name, int position) {
                holder.setText(R.id.tv_menu_name, name);
            }
        };
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // 选中城市，通知上级切换二级菜单
                EventBus.getDefault().post(new HousesSelectedEvent(0, position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves a long press unconsumed.
                return false;
            }
        });
        recyclerHouseList.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears recyclerHouseList, because the view is gone while the fragment itself may live
        // on.
        unbinder.unbind();
    }
}
