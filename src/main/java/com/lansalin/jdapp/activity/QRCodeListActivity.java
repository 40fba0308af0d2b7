/*
 * Scans product barcodes in a camera fragment and tallies each scanned name against the goods list
 * cached under "ac_goods_detail". initData loads that list into mGoodsByName, keyed by name. Each
 * decoded code goes through analyzeCallback to setData, which counts the scan and sets a status
 * brand; a second later a fresh camera fragment replaces the old one to scan again. Tapping
 * confirm runs saveMessage, which writes all entries back into mResult as JSON under
 * "ac_goods_leshidetail", then opens InodeBitmap2Activity with the same "city_id". onCreate binds
 * views before initData because initData writes to textView6 and tvAddress.
 */
package com.lansalin.jdapp.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lansalin.jdapp.R;
import com.lansalin.jdapp.adapter.QRListAdapter;
import com.lansalin.jdapp.base.BaseActivity;
import com.lansalin.jdapp.bean.Detiled;
import com.lansalin.jdapp.bean.Goods;
import com.lansalin.jdapp.bean.RoomNameOrderResult;
import com.lansalin.jdapp.tools.ACache;
import com.lansalin.jdapp.tools.ToastTool;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QRCodeListActivity extends BaseActivity {
    @BindView(R.id.iv_flashlight)
    ImageView ivFlashlight;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_confim)
    LinearLayout llConfim;
    @BindView(R.id.textView6)
    TextView textView6;
    @BindView(R.id.tv_count)
    TextView tvCount;

    /**
     * Flashlight state, flipped on each tap of iv_flashlight; because it starts false, the first
     * tap passes true to CodeUtils.isLightEnable.
     */
    private boolean isOpen = false;
    private ArrayList<Integer> classlist = new ArrayList<>();
    private CaptureFragment captureFragment;
    private List<Detiled> listDetil;
    private LinearLayoutManager linearLayoutManager;
    private QRListAdapter qrListAdapter;
    private ArrayList<Goods> goods = new ArrayList<>();
    private ACache aCache;
    private String roomName;
    /**
     * Keyed by goods name, which is also the text setData looks up for each scan. Cached goods
     * that share a name collapse into one entry, and the later one in the list wins.
     */
    private Map<String, RoomNameOrderResult.DataBean.ListBean.GoodsBean> mGoodsByName = new HashMap<String, RoomNameOrderResult.DataBean.ListBean.GoodsBean>();
    private List<RoomNameOrderResult.DataBean.ListBean.GoodsBean> mDataList = new ArrayList<>();
    /**
     * The parsed cache, kept so saveMessage can write back the same object with only its goods
     * replaced; it stays null when nothing was cached, and saveMessage then builds a new one.
     */
    private RoomNameOrderResult mResult = null;
    private String TAG = "java-" + QRCodeListActivity.class.getSimpleName();

    /**
     * Each call makes a new CaptureFragment and replaces whatever is in fl_my_container, which is
     * how scanning restarts after every result.
     */
    private void initCamera() {
        captureFragment = new CaptureFragment();
        CodeUtils.setFragmentArgs(captureFragment, R.layout.capture);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_my_container, captureFragment);
        // The rescan a second after a scan may come when the screen has stopped or closed.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Every cached item starts with the "遗漏" brand and keeps it until its first scan. If the cache
     * is absent or has no data, list or goods, mGoodsByName stays empty and every scan counts as
     * unknown.
     */
    private void initData() {
        textView6.setText("扫描产品条形码");
        tvAddress.setText("");
        aCache = ACache.get(this);
        String strJson = aCache.getAsString("ac_goods_detail");
        if (strJson != null) {
            mResult = JSON.parseObject(strJson, RoomNameOrderResult.class);
            if (mResult != null && mResult.getData() != null && mResult.getData().getList() != null
                    && mResult.getData().getList().getGoods() != null) {
                List<RoomNameOrderResult.DataBean.ListBean.GoodsBean> goodsList = mResult.getData().getList().getGoods();
                for (RoomNameOrderResult.DataBean.ListBean.GoodsBean g : goodsList) {
                    g.setBrand("遗漏");
                    Log.d(TAG, "name=" + g.getName());
                    mGoodsByName.put(g.getName(), g);
                }
            }
        }
    }

    /**
     * Rebuilds the goods list from every value in mGoodsByName, including unknown scans that
     * setData added with brand "错误". HashMap iteration gives no fixed order, so the saved order
     * can differ from the cached one.
     */
    private void saveMessage(){
        Iterator iter = mGoodsByName.entrySet().iterator();
        List<RoomNameOrderResult.DataBean.ListBean.GoodsBean> list = new ArrayList<>();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Object key = entry.getKey();
            RoomNameOrderResult.DataBean.ListBean.GoodsBean val = (RoomNameOrderResult.DataBean.ListBean.GoodsBean) entry.getValue();
            System.out.println(key + ":" + val);
            list.add(val);
        }
        // Any missing level of mResult is created, so the goods can always be attached even when
        // nothing was cached.
        if(mResult == null){
            mResult = new RoomNameOrderResult();
        }
        if(mResult.getData() == null){
            mResult.setData(new RoomNameOrderResult.DataBean());
        }
        // When a list already exists, only its goods are replaced and its other cached fields are
        // kept.
        if(mResult.getData().getList() == null){
            RoomNameOrderResult.DataBean.ListBean listBean = new RoomNameOrderResult.DataBean.ListBean();
            mResult.getData().setList(listBean);
            listBean.setGoods(list);
        }else{
            mResult.getData().getList().setGoods(list);
        }
        String jsonString = JSON.toJSONString(mResult);

        // The tallies go under a different key from the one initData reads, so the cache under
        // "ac_goods_detail" is left as it was.
        aCache.remove("ac_goods_leshidetail");
        aCache.put("ac_goods_leshidetail" ,jsonString);
    }

    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        // setData runs at once; the restart waits 1000 ms, so the scanned name and count stay on
        // screen for a second before both are cleared and a new fragment is installed.
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            setData(result);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvAddress.setText("");
                    tvCount.setText("");
                    initCamera();
                }
            }, 1000);
        }

        // Only a toast is shown here; this path schedules no rescan.
        @Override
        public void onAnalyzeFailed() {
            ToastTool.showText("请重新扫描!");
        }
    };

    @OnClick({R.id.capture_imageview_back, R.id.iv_flashlight, R.id.ll_confim})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.capture_imageview_back:
                finish();
                break;
            // The icon's selected state follows isOpen, so it matches the light after each tap.
            case R.id.iv_flashlight:
                isOpen = !isOpen;
                ivFlashlight.setSelected(isOpen);
                CodeUtils.isLightEnable(isOpen);
                break;
            case R.id.ll_confim:
                // saveMessage runs first, so the tallies are in the cache before the next activity
                // starts.
                saveMessage();
                Bundle bundle = new Bundle();
                bundle.putString("city_id", roomName);
                startActivity(InodeBitmap2Activity.class, bundle);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        ButterKnife.bind(this);
        aCache = ACache.get(this);
        // getExtras() returns null when the launching intent carried no extras, and this line
        // would then throw, so callers must pass a bundle holding "city_id".
        roomName = getIntent().getExtras().getString("city_id");
        // initData runs before initCamera, so mGoodsByName is filled before the first scan can
        // arrive.
        initData();
        initCamera();
    }

    @Override
    protected void onResume() {
        tvAddress.setText("");
        super.onResume();
    }

    /**
     * Adds one to the scanned name's count and sets its brand by comparing the count with the
     * expected num. With num 2, the first scan gives count 1 and "缺少", the second gives 2 and
     * "正常", and a third gives 3 and "重复". An unknown name gets a new bean with brand "错误" and is
     * stored, so later scans of it take the found branch and compare against that bean's num. Any
     * exception is only logged.
     */
    public void setData(String name) {
        try {
            Log.d(TAG, name);
            RoomNameOrderResult.DataBean.ListBean.GoodsBean g = mGoodsByName.get(name);
            if (g == null) {
                g = new RoomNameOrderResult.DataBean.ListBean.GoodsBean();
                g.setName(name);
                g.setBrand("错误");
                g.setCount(g.getCount() + 1);
                mGoodsByName.put(name, g);
                Log.d(TAG, "没找到:name=" + name);
            } else {
                g.setCount(g.getCount() + 1);
                if (g.getNum() < g.getCount()) {
                    g.setBrand("重复");
                } else if (g.getNum() == g.getCount()) {
                    g.setBrand("正常");
                } else {
                    g.setBrand("缺少");
                }
                Log.d(TAG, "找到:name=" + name);
            }
            tvCount.setText("扫描" + g.getCount() + "次");
            tvAddress.setText(name);
        } catch (Exception e) {
            Log.d(TAG, e.toString());
        }
    }
}
