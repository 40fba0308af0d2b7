/*
 * A fragment that shows the goods cached under "ac_goods_detail" in a three-column grid built with
 * QRListAdapter. onCreateView inflates and binds the layout, reads "config_value" from its
 * arguments into classlist, then runs initData and initView in that order. initData turns each
 * cached GoodsBean into a Detiled row, and initView sorts those rows and attaches them to
 * recyclerForm.
 */
package com.lansalin.jdapp.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.lansalin.jdapp.R;
import com.lansalin.jdapp.adapter.QRListAdapter;
import com.lansalin.jdapp.bean.Detiled;
import com.lansalin.jdapp.bean.Goods;
import com.lansalin.jdapp.bean.RoomNameOrderResult;
import com.lansalin.jdapp.tools.ACache;
import com.lansalin.jdapp.tools.AutoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class QRGridViewActivity extends Fragment {
    @BindView(R.id.recyclerForm)
    RecyclerView recyclerForm;

    private View view;
    private List<Detiled> list;
    private LinearLayoutManager linearLayoutManager;
    private QRListAdapter qrListAdapter;
    private ArrayList<Integer> classlist = new ArrayList<>();
    private ArrayList<Goods> goods = new ArrayList<>();
    private ACache aCache;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_qrgrid_view, container, false);
        AutoUtils.auto(view);
        unbinder = ButterKnife.bind(this, view);
        classlist = getArguments().getIntegerArrayList("config_value");
        initData();
        initView();
        return view;
    }

    /**
     * Each cached GoodsBean becomes a Detiled with empty first and last fields, carrying its name,
     * brand, pn and num as text; for example, num 3 becomes "3".
     */
    private void initData() {
        aCache = ACache.get(getActivity());
        list = new ArrayList<>();
        list.clear();
        String strJson = aCache.getAsString("ac_goods_detail");
        if (strJson != null) {
            // The RoomNameOrderResult that QRGridViewActivity2 and QRCodeListActivity write to this key.
            List<Detiled> detilList = new ArrayList<>();
            List<RoomNameOrderResult.DataBean.ListBean.GoodsBean> cached = JSON.parseObject(strJson, RoomNameOrderResult.class).getData().getList().getGoods();
            // The null check is part of the loop condition, so a missing goods list leaves the
            // grid empty.
            for (int i = 0; cached != null && i < cached.size(); i++) {
                detilList.add(new Detiled("", cached.get(i).getName(), cached.get(i).getBrand(), cached.get(i).getPn(), cached.get(i).getNum() + "", ""));
            }
            // One Goods is added per row, with the row's number, its pn as the id and the fixed
            // area "1".
            for (Detiled detiled : detilList) {
                Goods good = new Goods();
                good.setNumber(detiled.getProduct_number());
                good.setAreaid("1");
                good.setId(detiled.getProduct_pn());
                goods.add(good);
            }
            list.addAll(detilList);
        }
    }

    private void initView() {
        // orientation 0: horizontal
        linearLayoutManager = new GridLayoutManager(getActivity(), 3, LinearLayoutManager.HORIZONTAL, false);
        // This call replaces the HORIZONTAL passed to the constructor, so the grid scrolls
        // vertically with three spans per row.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerForm.setLayoutManager(linearLayoutManager);
        // Rows are sorted ascending by getProduct_room using String.compareTo. Collections.sort is
        // stable, so rows with equal keys keep their cache order.
        Collections.sort(list, new Comparator<Detiled>() {
            @Override
            public int compare(Detiled detiled, Detiled t1) {
                return detiled.getProduct_room().compareTo(t1.getProduct_room());
            }
        });
        qrListAdapter = new QRListAdapter(getActivity(), list);
        recyclerForm.setAdapter(qrListAdapter);
    }

}
