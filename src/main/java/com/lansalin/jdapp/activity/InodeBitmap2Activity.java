/*
 * Shows scan results from the local cache. onCreate binds the views, sets the title and shows a
 * four-part location name from the intent. initData parses the cached goods and counts those whose
 * brand is not "正常". initView sorts the goods by name, adds one summary row built from that count
 * and hands the list to DetailedList2Adapter. The back and confirm controls both leave the screen.
 */
package com.lansalin.jdapp.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lansalin.jdapp.R;
import com.lansalin.jdapp.adapter.DetailedList2Adapter;
import com.lansalin.jdapp.base.BaseActivity;
import com.lansalin.jdapp.bean.RoomNameOrderResult;
import com.lansalin.jdapp.tools.ACache;
import com.lansalin.jdapp.tools.ActivityJump;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class InodeBitmap2Activity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.ll_confim)
    LinearLayout llConfim;
    @BindView(R.id.recycler_detailed)
    RecyclerView recyclerDetailed;
    @BindView(R.id.tv_name)
    TextView name;
    private List<RoomNameOrderResult.DataBean.ListBean.GoodsBean> list;
    private List<RoomNameOrderResult.DataBean.ListBean.GoodsBean> list2;
    private ACache aCache;
    private LinearLayoutManager linearLayoutManager;
    private DetailedList2Adapter detailedAdapter;
    private String roomName = "";
    /**
     * Number of cached goods whose brand differs from "正常"; initData sets it and initView turns it
     * into the summary row.
     */
    private int mErrorCount = 0;


    private void initData() {
        aCache = ACache.get(this);
        list = new ArrayList<>();
        list.clear();
        mErrorCount = 0;
        // If the cache entry is missing, or the parse result has no data or list, the list stays
        // empty and only the summary row is shown.
        String orderJson = aCache.getAsString("ac_goods_leshidetail");
        if (orderJson != null) {

            RoomNameOrderResult orderResult = JSON.parseObject(orderJson, RoomNameOrderResult.class);

            if (orderResult != null && orderResult.getData() != null && orderResult.getData().getList() != null) {
                List<RoomNameOrderResult.DataBean.ListBean.GoodsBean> goods = orderResult.getData().getList().getGoods();
                for (RoomNameOrderResult.DataBean.ListBean.GoodsBean g :
                        goods) {
                    // Example: brands "正常", "A" and "B" give a count of 2.
                    if (!g.getBrand().equals("正常")) {
                        mErrorCount++;
                    }
                }
                list.addAll(goods);

            }
        }
    }

    private void initView() {
        linearLayoutManager = new LinearLayoutManager(InodeBitmap2Activity.this);

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerDetailed.setLayoutManager(linearLayoutManager);
        // Sorting by name happens before the summary row is added, so that row always stays last.
        Collections.sort(list, new Comparator<RoomNameOrderResult.DataBean.ListBean.GoodsBean>() {
            @Override
            public int compare(RoomNameOrderResult.DataBean.ListBean.GoodsBean o1, RoomNameOrderResult.DataBean.ListBean.GoodsBean o2) {
                return o1.getName().compareTo(o2.getName());
            }
        });

        RoomNameOrderResult.DataBean.ListBean.GoodsBean bean = new RoomNameOrderResult.DataBean.ListBean.GoodsBean();
        bean.setName("统计");
        bean.setPn("");
        // Zero mismatches give num 0 with brand "正常"; otherwise num carries the count, e.g. 2,
        // with brand "异常".
        if (mErrorCount == 0) {
            bean.setNum(0);
            bean.setBrand("正常");
        } else {
            bean.setNum(mErrorCount);
            bean.setBrand("异常");
        }
        list.add(bean);
        detailedAdapter = new DetailedList2Adapter(InodeBitmap2Activity.this, list);
        recyclerDetailed.setAdapter(detailedAdapter);
    }

    @OnClick({R.id.tv_back, R.id.ll_confim})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
            // Both controls fall through to the same back navigation.
            case R.id.ll_confim:
                ActivityJump.Back(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inode_bitmap2);
        ButterKnife.bind(this);

        // The intent must carry extras with a "city_id" string, which is split on commas below.
        roomName = getIntent().getExtras().getString("city_id");

        tvBack.setText("扫描结果");
        String[] split = roomName.split(",");
        // Only exactly four parts are shown, joined by spaces, so "a,b,c,d" becomes "a b c d"; any
        // other count leaves tv_name as the layout set it.
        if (split.length == 4) {
            name.setText(split[0] + " " + split[1] + " " + split[2] + " " + split[3]);
        }
        // initData must run first, because initView sorts the list it fills and reads the count it
        // computes.
        initData();
        initView();
    }
}
