/*
 * Shows the order-placed screen. It reads the payment arguments from the starting intent, titles
 * the back bar, and on a tap either returns to SmartActivity or opens PaymentActivity with the
 * same arguments. onCreate binds the views before tvBack is used and before onClick can fire.
 */
package com.lansalin.jdapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansalin.jdapp.R;
import com.lansalin.jdapp.base.BaseActivity;
import com.lansalin.jdapp.bean.PayArgs;
import com.lansalin.jdapp.tools.ActivityJump;

//支付成功界面
public class PayOkActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_look)
    RelativeLayout rlLook;
    @BindView(R.id.tv_back)
    TextView tvBack;
    //支付参数
    PayArgs args = null;

    @OnClick({R.id.tv_back,R.id.rl_look, R.id.rl_back})
    public void onClick(View view) {
        switch (view.getId()) {
            //后退
            case R.id.tv_back:
            // Both back controls share one path, so tv_back falls through to rl_back.
            case R.id.rl_back:
                //返回到 SmartActivity
                ActivityJump.BackToAppointActivity(this, SmartActivity.class);
                break;
            //查看订单
            case R.id.rl_look:
                Bundle bundle = new Bundle();
                // Passes on whatever onCreate stored, including the placeholder order when no
                // extras arrived.
                bundle.putParcelable("args", args);
                startActivity(PaymentActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_ok);
        ButterKnife.bind(this);
        //获取支付参数
        Bundle bundle = getIntent().getExtras();
        //有附加数据
        if (bundle != null) {
            args = bundle.getParcelable("args");
        //无附加数据
        } else {
            // With no extras, a placeholder order is built with id "0", total "0" and a no-order
            // title, so the look-order tap still has arguments to pass on.
            args = new PayArgs();
            args.setOrderid("0");
            args.setTotal_money("0");
            args.setTitle("无订单");
        }
        //设置标题
        tvBack.setText("下单成功");
    }
}
