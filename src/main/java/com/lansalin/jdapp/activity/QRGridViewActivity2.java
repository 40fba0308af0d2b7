/*
 * Fetches the goods ordered for one room, shows them in a three-column grid, and leads on to
 * QRCodeListActivity for scanning. initData splits the "city_id" extra into city, project,
 * building and room, then sends RoomNameOrder with the stored login token. The reply is cached
 * under "ac_goods_detail", copied into mlist and shown by initView2, sorted by name. A type-24
 * StringDataEvent on EventBus instead builds a package-based detail list and rewrites the same
 * cache key. onCreate registers with EventBus, and onDestroy unregisters and disposes the request.
 */
package com.lansalin.jdapp.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lansalin.jdapp.R;
import com.lansalin.jdapp.adapter.DeviceListAdapter;
import com.lansalin.jdapp.base.BaseActivity;
import com.lansalin.jdapp.bean.Article;
import com.lansalin.jdapp.bean.DetailList;
import com.lansalin.jdapp.bean.DetailToJson;
import com.lansalin.jdapp.bean.Detiled;
import com.lansalin.jdapp.bean.Goods;
import com.lansalin.jdapp.bean.RecycleViewItemData;
import com.lansalin.jdapp.bean.RoomNameOrderArgs;
import com.lansalin.jdapp.bean.RoomNameOrderResult;
import com.lansalin.jdapp.event.StringDataEvent;
import com.lansalin.jdapp.global.Constant;
import com.lansalin.jdapp.retrofit.ServerUtils;
import com.lansalin.jdapp.tools.ACache;
import com.lansalin.jdapp.tools.ActivityJump;
import com.lansalin.jdapp.tools.SpTool;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class QRGridViewActivity2 extends BaseActivity {
    @BindView(R.id.recyclerForm)
    RecyclerView recyclerForm;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.ll_confim)
    LinearLayout llConfim;

    private List<Detiled> list;
    private List<Detiled> listDetil;
    /**
     * The list the adapter shows. Only the server reply fills it; freshData's call to initView2
     * just re-sorts and redisplays whatever it already holds.
     */
    private List<RoomNameOrderResult.DataBean.ListBean.GoodsBean> mlist = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private DeviceListAdapter qrListAdapter;
    /**
     * Package constants gathered across events. It only grows, and each contains check keeps a
     * package from being added twice.
     */
    private ArrayList<Integer> classlist = new ArrayList<>();
    private ArrayList<Goods> goods = new ArrayList<>();
    private ACache aCache;
    private List<RecycleViewItemData> dataList;
    /**
     * The "city_id" extra, a comma-separated address; it is passed on unchanged to
     * QRCodeListActivity.
     */
    private String roomName = "";
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrgrid_view2);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initData();
        initView();
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // A reply still on its way no longer reaches the closed screen.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * With no threadMode set, EventBus calls this on the thread that posted the event, and
     * freshData goes on to change the RecyclerView.
     */
    @Subscribe
    public void onEventLoginThread(StringDataEvent event) {
        if (event.type == 24) {
            freshData(event);
        }
    }

    /**
     * Expects event.data to be a JSON object whose "list" object holds a "goods" array, where the
     * first element of that array is itself an array of objects with a "pkg" string. Only that
     * first inner array is read. Any parse error is caught and printed, and the cache is left as
     * it was if the error comes before the write.
     */
    private void freshData(StringDataEvent event) {
        try {
            JSONObject rootObj = new JSONObject(event.data);
            JSONObject listObj = rootObj.getJSONObject("list");
            JSONArray goodsArray = listObj.getJSONArray("goods");
            // For example, an inner array [{"pkg":"安全包"},{"pkg":"x"}] adds PACKAGE_SAFETY and then
            // PACKAGE_BASICS, since "x" falls to the last branch.
            for (int j = 0; j < goodsArray.getJSONArray(0).length(); j++) {

                if (goodsArray.getJSONArray(0).getJSONObject(j).getString("pkg").equals("基础包")) {
                    if (!classlist.contains(Constant.PACKAGE_BASICS)) {
                        classlist.add(Constant.PACKAGE_BASICS);
                    }
                } else if (goodsArray.getJSONArray(0).getJSONObject(j).getString("pkg").equals("安全包")) {
                    if (!classlist.contains(Constant.PACKAGE_SAFETY)) {
                        classlist.add(Constant.PACKAGE_SAFETY);
                    }
                } else if (goodsArray.getJSONArray(0).getJSONObject(j).getString("pkg").equals("健康包")) {
                    if (!classlist.contains(Constant.PACKAGE_HEALTH)) {
                        classlist.add(Constant.PACKAGE_HEALTH);
                    }
                } else if (goodsArray.getJSONArray(0).getJSONObject(j).getString("pkg").equals("生活包")) {
                    if (!classlist.contains(Constant.PACKAGE_RECREA)) {
                        classlist.add(Constant.PACKAGE_RECREA);
                    }
                } else if (goodsArray.getJSONArray(0).getJSONObject(j).getString("pkg").equals("便捷包")) {
                    if (!classlist.contains(Constant.PACKAGE_SPEEDY)) {
                        classlist.add(Constant.PACKAGE_SPEEDY);
                    }
                } else {
                    // unknown packages count as the basic package
                    if (!classlist.contains(Constant.PACKAGE_BASICS)) {
                        classlist.add(Constant.PACKAGE_BASICS);
                    }
                }


            }
            dataList = Constant.getConfigSelectData(classlist);
            listDetil = new ArrayList<>();
            listDetil.clear();
            // Only items of type RECYCLE_TYPE_CONTEXT carry an Article; every other item from
            // getConfigSelectData is skipped.
            for (RecycleViewItemData recycleViewItemData : dataList) {
                if (recycleViewItemData.getDataType() == Constant.RECYCLE_TYPE_CONTEXT) {
                    Article article = (Article) recycleViewItemData.getT();
                    listDetil.add(new Detiled(article.getContent(), article.getTitle(), "Northwind", article.getPn(), article.getNum() + "", article.getMoney()));
                }
            }
            // A summary row goes last, and its count field is the number of article rows before
            // it; with five articles it is "5".
            listDetil.add(new Detiled("总计", "", "", "", listDetil.size() + "", "222"));
            // Stored with Gson as a DetailList under the same key that onNext fills with a
            // RoomNameOrderResult, so whichever ran last decides what the key holds. initData2
            // reads it back through DetailToJson.
            String jsonStr = new Gson().toJson(new DetailList(listDetil));
            aCache.remove("ac_goods_detail");
            aCache.put("ac_goods_detail", jsonStr);
            initData2();
            initView2();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        aCache = ACache.get(this);
        // The value must split into at least four comma-separated parts, or indexing address
        // throws; "A,B,C,D" gives city A, project B, building C and room D.
        roomName = getIntent().getExtras().getString("city_id");
        RoomNameOrderArgs args = new RoomNameOrderArgs();
        String[] address = roomName.split(",");
        args.setToken(SpTool.getFromLocal("login_token", ""));
        args.setCity(address[0]);
        args.setProject(address[1]);
        args.setBuilding(address[2]);
        args.setRoom(address[3]);
        // The request runs on the io scheduler and its result is observed on the main thread, so
        // onNext can update the RecyclerView.
        ServerUtils.getInstance().getServerApi().RoomNameOrder(args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RoomNameOrderResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(RoomNameOrderResult result) {
                        aCache.remove("ac_goods_detail");
                        aCache.put("ac_goods_detail", JSON.toJSONString(result));
                        // A null goods list leaves mlist empty, so the grid shows no rows.
                        List<RoomNameOrderResult.DataBean.ListBean.GoodsBean> goods = result.getData().getList().getGoods();
                        mlist.clear();
                        if (goods != null) {
                            mlist.addAll(goods);
                        }
                        initView2();

                    }

                    // Errors are ignored: nothing is cached and the grid stays as it was.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Rebuilds list from the cached DetailList and adds one Goods per row. goods is never cleared,
     * so each call appends to what earlier calls added.
     */
    private void initData2() {
        aCache = ACache.get(this);
        list = new ArrayList<>();
        list.clear();
        String strJson = aCache.getAsString("ac_goods_detail");
        if (strJson != null) {
            List<Detiled> detilList = DetailToJson.objectFromData(strJson).getList();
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

    /**
     * The grid gets its layout manager and adapter only in initView2, once data has arrived.
     */
    private void initView() {
    }

    /**
     * Each call makes a new GridLayoutManager and DeviceListAdapter. mlist is sorted by name with
     * String.compareTo, which needs every name to be non-null.
     */
    private void initView2() {
        // orientation 0: horizontal
        linearLayoutManager = new GridLayoutManager(this, 3, LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerForm.setLayoutManager(linearLayoutManager);
        Collections.sort(mlist, new Comparator<RoomNameOrderResult.DataBean.ListBean.GoodsBean>() {
            @Override
            public int compare(RoomNameOrderResult.DataBean.ListBean.GoodsBean o1, RoomNameOrderResult.DataBean.ListBean.GoodsBean o2) {
                return o1.getName().compareTo(o2.getName());
            }
        });
        qrListAdapter = new DeviceListAdapter(this, mlist);
        recyclerForm.setAdapter(qrListAdapter);
    }


    /**
     * Back uses ActivityJump.Back. Confirm passes roomName under "city_id", the key
     * QRCodeListActivity reads in onCreate.
     */
    @OnClick({R.id.tv_back, R.id.ll_confim})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                ActivityJump.Back(this);
                break;
                case R.id.ll_confim:
                    Bundle bundle=new Bundle();
                    bundle.putString("city_id", roomName);
                    startActivity(QRCodeListActivity.class,bundle);
                break;
        }
    }
}
