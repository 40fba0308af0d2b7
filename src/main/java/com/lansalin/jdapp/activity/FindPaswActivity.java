/*
 * Runs a password-reset screen. It checks a user name, a new password typed twice and a
 * verification code, then sends them through JDHttpTool and leaves the screen when the reply event
 * reports success. Tapping tv_reg checks the name as a mobile number, asks for a code and starts a
 * 60-second countdown shown on that same view. Replies arrive as StringDataEvent posts, so the
 * activity registers with EventBus in onCreate and unregisters in onDestroy, where it also cancels
 * the countdown.
 */
package com.lansalin.jdapp.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansalin.jdapp.R;
import com.lansalin.jdapp.base.BaseActivity;
import com.lansalin.jdapp.event.StringDataEvent;
import com.lansalin.jdapp.http.JDHttpTool;
import com.lansalin.jdapp.tools.ActivityJump;
import com.lansalin.jdapp.tools.StatusBarTool;
import com.lansalin.jdapp.tools.StringTool;
import com.lansalin.jdapp.tools.ToastTool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FindPaswActivity extends BaseActivity {
    @BindView(R.id.et_login_name)
    EditText etLoginName;
    @BindView(R.id.tv_reg)
    TextView tvReg;
    @BindView(R.id.et_login_check)
    EditText etLoginCheck;
    @BindView(R.id.btn_query)
    Button btnQuery;
    @BindView(R.id.btn_cacel)
    Button btnCacel;
    @BindView(R.id.et_login_pass)
    EditText etLoginPass;
    @BindView(R.id.et_login_pass2)
    EditText etLoginPass2;
    private String loginName;

    /**
     * Counts down 60,000 ms in 1,000 ms steps and writes the remaining seconds onto tvReg, then
     * puts the retry label back when it ends.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59,400 ms left shows as "59秒".
            tvReg.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            tvReg.setText("重新获取");
        }
    };

    /**
     * Data that StringTool.isEmpty rejects is ignored. Only the exact text "success" leads back,
     * and any other reply shows a failure toast.
     */
    private void findPaswEvent(String data) {
        if (!StringTool.isEmpty(data)) {
            if ("success".equals(data)) {
                ActivityJump.Back(this);
            } else {
                ToastTool.showText("重置失败, 请重试!");
            }
        }
    }

    private void findPaswJDUser() {
        loginName = etLoginName.getText().toString().trim();
        String loginPass = etLoginPass.getText().toString().trim();
        String loginPass2 = etLoginPass2.getText().toString().trim();
        String loginCheck = etLoginCheck.getText().toString().trim();
        // The checks run in order and the first failure picks the toast. For example, a password
        // mismatch is reported even if the code field is also empty, and no request is sent. Toast
        // stays null only when the request went out.
        String toast = null;
        if (StringTool.isEmpty(loginName)) {
            toast = "请输入用户名!";
        } else if (StringTool.isEmpty(loginPass)) {
            toast = "请输入密码!";
        } else if (StringTool.isEmpty(loginPass2)) {
            toast = "请输入确认密码!";
        } else if (!loginPass.equals(loginPass2)) {
            toast = "两次密码输入不一致!";
        } else if (StringTool.isEmpty(loginCheck)) {
            toast = "请输入验证码!";
        } else {
            JDHttpTool.sendRequestData(this, 3, loginName, loginPass, loginCheck);
        }
        if (toast != null) {
            ToastTool.showText(toast);
        }
    }

    private void getAuthCode() {
        // Reads into a local, so the loginName field keeps the value findPaswJDUser last stored.
        String loginName = etLoginName.getText().toString().trim();
        if (StringTool.isMobile(loginName)) {
            JDHttpTool.sendRequestData(this, 4, loginName);
            // The countdown starts when the request is sent, not when a reply arrives.
            timer.start();
        } else {
            ToastTool.showText("手机号码输入有误!");
        }
    }

    @OnClick({R.id.tv_reg, R.id.btn_query, R.id.btn_cacel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reg:
                getAuthCode();
                break;
            case R.id.btn_query:
                findPaswJDUser();
                break;
            case R.id.btn_cacel:
                ActivityJump.Back(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarTool.from(this)//
                .setTransparentStatusbar(true)//
                .setTransparentNavigationbar(false)//
                .setLightStatusBar(false)//
                .process();
        setContentView(R.layout.activity_find_pasw);

        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events reaching a destroyed activity, and cancelling the timer stops
        // onTick from writing to tvReg afterwards.
        EventBus.getDefault().unregister(this);
        timer.cancel();
    }

    @Subscribe
    public void onEventLoginThread(StringDataEvent event) {
        // Only events carrying 3 are treated as the reset reply; 3 is the same code findPaswJDUser
        // passes to sendRequestData.
        if (event.type == 3) {
            findPaswEvent(event.data);
        }
    }
}
