/*
 * Lets the user pick goods within one package, passed in under "cloudPackage", and keeps the
 * package's selected total and check mark in step. Clicking a row toggles that item, and clicking
 * the package name toggles every enabled item. Each toggle runs statisticsMoney, which works out
 * the total and the package check again from the goods and refreshes the list. Back and confirm
 * both post the package in a GoodsSelectedEvent before closing, so changes are handed back either
 * way. A type 12 event with data rebuilds the adapter.
 */
package com.lansalin.jdapp.activity;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lansalin.jdapp.R;
import com.lansalin.jdapp.base.BaseActivity;
import com.lansalin.jdapp.base.adapter.BaseAdapter;
import com.lansalin.jdapp.base.adapter.BaseViewHolder;
import com.lansalin.jdapp.base.adapter.CommonAdapter;
import com.lansalin.jdapp.bean.CloudGoods;
import com.lansalin.jdapp.bean.CloudPackage;
import com.lansalin.jdapp.event.GoodsSelectedEvent;
import com.lansalin.jdapp.event.StringDataEvent;
import com.lansalin.jdapp.http.JDHttpTool;
import com.lansalin.jdapp.tools.ActivityJump;
import com.lansalin.jdapp.tools.StatusBarTool;
import com.lansalin.jdapp.tools.StringTool;
import com.lansalin.jdapp.view.EmptyRecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ConfigListActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.recyclerConfigList)
    EmptyRecyclerView recyclerConfigList;
    @BindView(R.id.tv_orderlist_tip)
    TextView tipTextView;
    @BindView(R.id.tv_money)
    TextView tvPayNum;
    @BindView(R.id.tv_page_name)
    TextView tvpackagename;
    @BindView(R.id.ll_confim)
    LinearLayout llConfim;
    /**
     * Null when the intent lacks the extra; initData and onClick check for that case.
     */
    private CloudPackage cloudPackage;
    private CommonAdapter<CloudGoods> adapter;
    /**
     * Starts empty so the adapter has a list when no package arrived; initData replaces it with
     * the package's detail list.
     */
    private List<CloudGoods> goodsList = new ArrayList<>();

    /**
     * Any non-empty data rebuilds the layout manager and the adapter from the current goodsList;
     * empty data is ignored.
     */
    private void goodsEvent(String data) {
        if (!StringTool.isEmpty(data)) {
            initView();
        }
    }

    private void initData() {
        recyclerConfigList.setEmptyView(tipTextView);
        tvBack.setText("套装明细");
        if(cloudPackage!=null){
            goodsList=cloudPackage.getDetailList();
        }

    }

    private void initView() {
        BaseViewHolder.setRecycleManager(this, recyclerConfigList);

        adapter = new CommonAdapter<CloudGoods>(this, R.layout.item_config_list, goodsList) {

            @Override
            protected void convert(BaseViewHolder holder, CloudGoods cloudGoods, int position) {
                ImageView iv_configlist=holder.getConvertView().findViewById(R.id.iv_configlist);
                    Glide.with(ConfigListActivity.this)
                            .load(cloudGoods.getImg())
                            .error(R.mipmap.image_load_error)
                            .into(iv_configlist);
                holder.setText(R.id.tv_configtitle, cloudGoods.getName());
                holder.setText(R.id.tv_confignum, cloudGoods.getArea()+"×"+cloudGoods.getNum());
                holder.setText(R.id.tv_configmoney, "\u00A5"+cloudGoods.getMoney());
                holder.setText(R.id.tv_configcontext, cloudGoods.getInfo());
                // A disabled item shows the disabled icon whatever its check state; any other item
                // shows checked or unchecked.
                holder.setImageResource(R.id.iv_check,cloudGoods.isDisable()? R.drawable.checkbox_true_disable:(cloudGoods.isCheck()? R.drawable.checkbox_true:R.drawable.checkbox_flase));
                // The thumbnail click uses the position captured at bind time. It opens the
                // picture through smallImgClick and sends request 26 with the product id and name.
                iv_configlist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        smallImgClick(goodsList.get(position).getImg());
                        JDHttpTool.sendRequestData(ConfigListActivity.this, 26,
                                goodsList.get(position).getProduct_id()+"",goodsList.get(position).getName());
                    }
                });
            }
        };
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                CloudGoods cloudGoods=goodsList.get(position);
                // Disabled goods ignore clicks; any other item is toggled, and statisticsMoney
                // works out the total again before the list is redrawn.
                if(!cloudGoods.isDisable()){
                    cloudGoods.setCheck(!cloudGoods.isCheck());
                    statisticsMoney();
                    adapter.setNewData(goodsList);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
        recyclerConfigList.setAdapter(adapter);
        tvpackagename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets every enabled item to the opposite of the package's current check, and
                // disabled goods keep their state. statisticsMoney then sets the package check
                // from the goods again. So with one disabled, checked item, unchecking the package
                // clears the other items, but the package stays checked.
                if(!cloudPackage.isDisable()){
                    if(cloudPackage.isCheck()){
                        cloudPackage.setCheck(false);
                        if(goodsList != null && goodsList.size() > 0){
                            for (CloudGoods cg: goodsList) {
                                if(!cg.isDisable()) {
                                    cg.setCheck(false);
                                }
                            }
                        }
                    }else{
                        cloudPackage.setCheck(true);
                        if(goodsList != null && goodsList.size() > 0){
                            for (CloudGoods cg: goodsList) {
                                if(!cg.isDisable()) {
                                    cg.setCheck(true);
                                }
                            }
                        }
                    }
                    statisticsMoney();
                    adapter.setNewData(goodsList);

                }
            }
        });

    }
    private void setView() {
        tvpackagename.setText(cloudPackage.getName());
        // Shows the total stored in the package when the screen opens; later totals come from
        // statisticsMoney.
        tvPayNum.setText("\u00A5"+cloudPackage.getSelectMoney());
        Drawable drawable= cloudPackage.isDisable()?getResources().getDrawable(R.drawable.checkbox_true_disable):(cloudPackage.isCheck()? getResources().getDrawable(R.drawable.checkbox_true):getResources().getDrawable(R.drawable.checkbox_flase));;
                /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
        tvpackagename.setCompoundDrawables(drawable,null,null,null);

    }

    /**
     * Sums getMoney over every checked item, and each such value must parse as a double. The
     * package is marked checked when at least one item is checked, enabled or not. The pattern
     * gives two decimals and at least one integer digit: items of 12.5 and 30 give "42.50", and
     * nothing checked gives "0.00". The string is also stored in the package, so the posted event
     * carries it.
     */
    private void statisticsMoney(){
        double selectMoney = 0;
        boolean isSelect=false;
        if(goodsList!=null && goodsList.size()>0){
            for (CloudGoods cg: goodsList) {
                if(cg.isCheck()){
                    isSelect=true;
                    selectMoney=selectMoney + Double.parseDouble(cg.getMoney());
                }

            }

        }
        cloudPackage.setCheck(isSelect);
        // Unlike setView, this picks only the checked or unchecked icon, never the disabled one.
        Drawable drawable=cloudPackage.isCheck()? getResources().getDrawable(R.drawable.checkbox_true):getResources().getDrawable(R.drawable.checkbox_flase);

        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
        tvpackagename.setCompoundDrawables(drawable,null,null,null);
        DecimalFormat df = new DecimalFormat("########0.00");
        String selectmoneyStr=df.format(selectMoney);
        cloudPackage.setSelectMoney(selectmoneyStr);
        tvPayNum.setText("\u00A5"+selectmoneyStr);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarTool.from(this)
                .setTransparentStatusbar(true)
                .setTransparentNavigationbar(false)
                .setLightStatusBar(false)
                .process();
        setContentView(R.layout.activity_config_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            cloudPackage = (CloudPackage) getIntent().getSerializableExtra("cloudPackage");

        }
        // initData must run before initView so the adapter gets the package's goods, and setView
        // needs the views that ButterKnife bound.
        initData();
        initView();
        setView();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.tv_back, R.id.ll_confim})
    public void onClick(View view) {
        switch (view.getId()) {
            // tv_back falls through to ll_confim, so going back also posts the package with its
            // current selection.
            case R.id.tv_back:
            case R.id.ll_confim:
                if(cloudPackage!=null){
                EventBus.getDefault().post(new GoodsSelectedEvent(cloudPackage));}
                ActivityJump.Back(this);
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(StringDataEvent event) {
        switch (event.type) {
            case 12:
                goodsEvent(event.data);
                break;
        }
    }

}
