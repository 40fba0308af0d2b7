/*
 * Shows an order's detail screen. initData reads the string cached under "ac_global_detail" in
 * ACache and parses it with DetailToJson into a list of Detiled items. initView then gives that
 * list to a DetailedListAdapter inside a vertical RecyclerView. The back view returns through
 * ActivityJump, and rl_inode opens InodeBitmapActivity.
 */
package com.lansalin.jdapp.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansalin.jdapp.R;
import com.lansalin.jdapp.adapter.DetailedListAdapter;
import com.lansalin.jdapp.base.BaseActivity;
import com.lansalin.jdapp.bean.DetailToJson;
import com.lansalin.jdapp.bean.Detiled;
import com.lansalin.jdapp.tools.ACache;
import com.lansalin.jdapp.tools.ActivityJump;

import java.util.ArrayList;
import java.util.List;

public class FormDetiledActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_place_time)
    TextView tvPlaceTime;
    @BindView(R.id.tv_logistics_info)
    TextView tvLogisticsInfo;
    @BindView(R.id.tv_owner_name)
    TextView tvOwnerName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_payment_method)
    TextView tvPaymentMethod;
    @BindView(R.id.tv_invoice_info)
    TextView tvInvoiceInfo;
    @BindView(R.id.rl_inode)
    RelativeLayout rlInode;
    @BindView(R.id.recycler_detailed)
    RecyclerView recyclerDetailed;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    private LinearLayoutManager linearLayoutManager;
    private DetailedListAdapter detailedAdapter;
    private List<Detiled> list;
    private ACache aCache;

    private void initData() {
        tvBack.setText("订单详情");

        aCache = ACache.get(this);
        list = new ArrayList<>();
        list.clear();

        // This is null when nothing is cached; the list then stays empty and the RecyclerView
        // shows no rows.
        String detailStr = aCache.getAsString("ac_global_detail");
        if(detailStr != null){
            // addAll appends the parsed items to the list that initView later hands to the
            // adapter.
            list.addAll(DetailToJson.objectFromData(detailStr).getList());
        }
    }

    private void initView() {
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerDetailed.setLayoutManager(linearLayoutManager);
        detailedAdapter = new DetailedListAdapter(this, list);
        recyclerDetailed.setAdapter(detailedAdapter);
    }

    private void setView() {
    }

    @OnClick({R.id.tv_back, R.id.rl_inode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                ActivityJump.Back(this);
                break;
            case R.id.rl_inode:
                startActivity(InodeBitmapActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_detiled);
        ButterKnife.bind(this);

        // initView builds the adapter on the list initData creates, so this order has to stay;
        // swapping it would hand the adapter a null list.
        initData();
        initView();
        setView();
    }
}
