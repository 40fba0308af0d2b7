/*
 * Shows a payment QR image for one of two payment kinds, chosen by the paytype extra. onCreate
 * sets the title from paytype and sends request type 31. The reply arrives on EventBus, where the
 * handler picks the 'alipay' or 'wechat' URL under ewmList and loads it with Glide, falling back
 * to a bundled image. The activity stays registered from onCreate to onDestroy.
 */
package com.lansalin.jdapp.activity;

import android.os.Bundle;
import android.view.View;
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
import com.lansalin.jdapp.tools.StatusBarTool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class PayCommitActivity extends BaseActivity {


    @BindView(R.id.iv_pay)
    ImageView imageView;
    @BindView(R.id.tv_back)
    TextView tvBack;
    /**
     * 0 selects the alipay entry and any other value the wechat entry; stays 0 when the intent has
     * no extras.
     */
    private int paytype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_pay_type);
        ButterKnife.bind(this);
        StatusBarTool.from(this).setTransparentStatusbar(true).setTransparentNavigationbar(false).setLightStatusBar(false).process();
        EventBus.getDefault().register(this);

        if (getIntent().getExtras() != null) {
            paytype = getIntent().getExtras().getInt("paytype");
        }
        if (paytype == 0) {
            tvBack.setText("支付宝支付");
        } else {
            tvBack.setText("微信支付");
        }

        JDHttpTool.sendRequestData(this, 31, "");
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventLoginThread(StringDataEvent event) {
        if (event.type == 31) {
            // A reply without ewmList or without the chosen key throws JSONException, leaving the
            // image view as the layout set it.
            try {
                JSONObject jsonObject = new JSONObject(event.data);
                JSONObject payJo = jsonObject.getJSONObject("ewmList");
                if (paytype == 0) {
                    String ewm = payJo.getString("alipay");
                    // error() shows the bundled image when the URL cannot be loaded.
                    Glide.with(this).load(ewm).error(R.mipmap.zhifubao).into(imageView);
                } else {
                    String ewm = payJo.getString("wechat");
                    Glide.with(this).load(ewm).error(R.mipmap.weixin).into(imageView);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @OnClick({R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                ActivityJump.Back(PayCommitActivity.this);
                break;
        }
    }



}
