package com.lansalin.jdapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansalin.jdapp.R;
import com.lansalin.jdapp.base.BaseActivity;
import com.lansalin.jdapp.bean.AlipayArgs;
import com.lansalin.jdapp.bean.AlipayResult;
import com.lansalin.jdapp.bean.PayArgs;
import com.lansalin.jdapp.event.StringDataEvent;
import com.lansalin.jdapp.http.JDHttpTool;
import com.lansalin.jdapp.retrofit.ServerUtils;
import com.lansalin.jdapp.tools.ActivityJump;
import com.lansalin.jdapp.tools.SpTool;
import com.lansalin.jdapp.tools.StatusBarTool;
import com.lansalin.jdapp.tools.ToastTool;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * "订单支付": shows the order's amount and pays it the way the user picks. Alipay asks the backend
 * for the Alipay order (alipay/unifiedorder); WeChat asks for the WeChat order (request 34) and
 * hands it to WeChat, whose answer comes back to WXPayEntryActivity. The app carries no Alipay
 * client, and without WeChat installed there is none either, so then the pay QR page
 * (PayCommitActivity) is opened for that way. The order's state is the backend's: nothing here
 * marks it paid.
 */
public class PaymentActivity extends BaseActivity {

    /**
     * The id WXPayEntryActivity registers, so WeChat answers there.
     */
    private static final String WX_APP_ID = "WX_APP_ID";

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.cb_zhifubao)
    CheckBox cbZhifubao;
    @BindView(R.id.cb_weixin)
    CheckBox cbWeixin;
    @BindView(R.id.cb_disanfang)
    CheckBox cbDisanfang;
    @BindView(R.id.ll_confim)
    LinearLayout llConfim;
    @BindView(R.id.rl_zhifubao)
    RelativeLayout rlzhifubao;

    //支付参数
    private PayArgs args = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarTool.from(this)
                .setTransparentStatusbar(true)
                .setTransparentNavigationbar(false)
                .setLightStatusBar(false)
                .process();
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        if (getIntent().getExtras() != null) {
            args = getIntent().getExtras().getParcelable("args");
        }
        // Both callers also store the order id and amount before starting this screen.
        if (args == null) {
            args = new PayArgs();
            args.setOrderid(SpTool.getFromLocal("sp_orderid", ""));
            args.setTotal_money(SpTool.getFromLocal("sp_total_money", ""));
            args.setTitle("");
        }
        tvBack.setText("订单支付");
        tvMoney.setText("¥" + args.getTotal_money());

        // The ways of paying exclude each other: checking one unchecks the others.
        CompoundButton.OnCheckedChangeListener onlyOne = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    for (CheckBox cb : new CheckBox[]{cbZhifubao, cbWeixin, cbDisanfang}) {
                        if (cb != buttonView) {
                            cb.setChecked(false);
                        }
                    }
                }
            }
        };
        cbZhifubao.setOnCheckedChangeListener(onlyOne);
        cbWeixin.setOnCheckedChangeListener(onlyOne);
        cbDisanfang.setOnCheckedChangeListener(onlyOne);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.tv_back, R.id.ll_confim})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                ActivityJump.Back(this);
                break;
            case R.id.ll_confim:
                if (cbZhifubao.isChecked()) {
                    alipay();
                } else if (cbWeixin.isChecked()) {
                    // 34: 微信统一下单 {body, out_trade_no, type}
                    JDHttpTool.sendRequestData(this, 34, args.getTitle(), args.getOrderid(), "APP");
                } else {
                    ToastTool.showText("请选择支付方式");
                }
                break;
        }
    }

    /**
     * Asks the backend for the Alipay order of this order id. The reply's order text is for the
     * Alipay client, which the app does not carry, so on success the Alipay QR page is shown.
     */
    private void alipay() {
        AlipayArgs alipayArgs = new AlipayArgs();
        alipayArgs.setToken(SpTool.getFromLocal("login_token", ""));
        alipayArgs.setOut_trade_no(args.getOrderid());
        alipayArgs.setTotal_amount(args.getTotal_money());
        alipayArgs.setSubject(args.getTitle());
        ServerUtils.getInstance().getServerApi().alipay(alipayArgs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AlipayResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AlipayResult result) {
                        if ("200".equals(result.getCode())) {
                            openPayCommit(0);
                        } else {
                            ToastTool.showText(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastTool.showText("网络状况不佳");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The pay QR page: paytype 0 Alipay, 1 WeChat.
     */
    private void openPayCommit(int paytype) {
        Bundle bundle = new Bundle();
        bundle.putInt("paytype", paytype);
        startActivity(PayCommitActivity.class, bundle);
    }

    /**
     * Reply 34, the WeChat order {appid, partnerid, prepayid, package, noncestr, timestamp, sign}:
     * handed to WeChat when it is installed, otherwise the WeChat QR page is shown.
     */
    @Subscribe
    public void onEventPayThread(StringDataEvent event) {
        if (event.type == 34) {
            IWXAPI api = WXAPIFactory.createWXAPI(this, WX_APP_ID);
            if (!api.isWXAppInstalled()) {
                openPayCommit(1);
                return;
            }
            try {
                JSONObject data = new JSONObject(event.data);
                api.registerApp(WX_APP_ID);
                PayReq req = new PayReq();
                req.appId = data.getString("appid");
                req.partnerId = data.getString("partnerid");
                req.prepayId = data.getString("prepayid");
                req.packageValue = data.getString("package");
                req.nonceStr = data.getString("noncestr");
                req.timeStamp = data.getString("timestamp");
                req.sign = data.getString("sign");
                api.sendReq(req);
            } catch (JSONException e) {
                e.printStackTrace();
                ToastTool.showText("支付失败");
            }
        }
    }
}
