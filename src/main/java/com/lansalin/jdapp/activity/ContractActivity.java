/*
 * Shows an image carousel. At creation it asks for image URLs (request type 30) using the city and
 * community saved under "ac_house_city" and "ac_house_block", or a fixed pair when either is
 * missing or empty. The reply arrives on the main thread, refills imgs and builds the carousel,
 * where Glide loads each URL into a new ImageView with a fallback icon. Tapping the back text
 * leaves through ActivityJump.Back.
 */
package com.lansalin.jdapp.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lansalin.jdapp.R;
import com.lansalin.jdapp.base.BaseActivity;
import com.lansalin.jdapp.event.StringDataEvent;
import com.lansalin.jdapp.http.JDHttpTool;
import com.lansalin.jdapp.tools.ActivityJump;
import com.lansalin.jdapp.tools.SpTool;
import com.lansalin.jdapp.tools.StatusBarTool;
import com.lansalin.jdapp.view.ImageCycleView2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContractActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;

    /*轮播图布局*/
    private ImageCycleView2 mImageCycleView;
    /*轮播图集合*/
    private ArrayList<String> imgs = new ArrayList<>();

    /**
     * 初始化轮播图
     */
    private void initViewPagr() {
        mImageCycleView = findViewById(R.id.icv_topView);
        List<ImageCycleView2.ImageInfo> imageInfos = new ArrayList<>();
        for (String imge : imgs) {
            // The URL goes in as the first argument, and the other two arguments are the same for
            // every image.
            imageInfos.add(new ImageCycleView2.ImageInfo(imge, "111111111111", ""));
        }
        mImageCycleView.loadData(imageInfos, new ImageCycleView2.LoadImageCallBack() {
            @Override
            public ImageView loadAndDisplay(ImageCycleView2.ImageInfo imageInfo) {
                // A new ImageView is made for each entry, and Glide shows R.mipmap.icon_xhdpi when
                // its URL fails to load.
                ImageView imageView = new ImageView(ContractActivity.this);
                Glide.with(ContractActivity.this)
                        .load(imageInfo.image.toString())
                        .error(R.mipmap.icon_xhdpi)
                        .into(imageView);
                return imageView;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        StatusBarTool.from(this)
                .setTransparentStatusbar(true)
                .setTransparentNavigationbar(false)
                .setLightStatusBar(false)
                .process();
        // A missing key returns the string "null", so a missing value and a stored value can be
        // told apart.
        String ac_house_city = SpTool.getFromLocal("ac_house_city", "null");
        String ac_house_block = SpTool.getFromLocal("ac_house_block", "null");


        // The fixed pair is used unless both stored values are present and non-empty.
        if(ac_house_block.equals("null") || ac_house_city.equals("null") || ac_house_block.isEmpty() || ac_house_city.isEmpty()){
            //没有信息填
            JDHttpTool.sendRequestData(this, 30, "西安","金地中心风华");
        }else {
            //有信息
            JDHttpTool.sendRequestData(this, 30, ac_house_city, ac_house_block);
        }

        tvBack.setText("简介");
    }

    @Override
    protected void onDestroy() {
        // Undoes EventBus.getDefault().register(this) from onCreate before the base class tears down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.tv_back)
    public void onClick() {
        ActivityJump.Back(this);
    }

    //异步回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginThread(StringDataEvent event) {
        // ThreadMode.MAIN delivers the event on the UI thread, so the carousel can be built here
        // directly.
        if (event.type == 30) {
            // Clearing first makes a repeated reply replace the old URLs instead of adding to
            // them.
            imgs.clear();
            try {
                JSONArray array = new JSONObject(event.data).getJSONArray("list");
                for (int i = 0; i < array.length(); i++) {
                    imgs.add(array.getJSONObject(i).getString("url"));
                }
                // With an empty list the carousel is not built, and the view keeps whatever it
                // showed before.
                if (imgs.size() >= 1) {
                    initViewPagr();
                }
            } catch (JSONException e) {
                // On a parse error the carousel is not rebuilt, though imgs keeps any URLs read
                // before the failure.
                e.printStackTrace();
            }

        }
    }
}
