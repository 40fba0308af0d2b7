/*
 * Login screen. onResume fills in the stored login name. The login button checks that the user
 * name is a phone number and that a password is given, then sends the name and the MD5 of the
 * password to the server. A successful reply goes to loginEvent, which stores the token, user
 * type, city and block, adds personal and home details for ordinary users, and opens the screen
 * for that type. The isLogin flag blocks a second request while one is pending, and the other
 * buttons open password recovery, registration or visitor mode.
 */
package com.lansalin.jdapp.activity;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lansalin.jdapp.R;
import com.lansalin.jdapp.base.BaseActivity;
import com.lansalin.jdapp.bean.loginResult;
import com.lansalin.jdapp.bean.logonArgs;
import com.lansalin.jdapp.event.StringDataEvent;
import com.lansalin.jdapp.global.Constant;
import com.lansalin.jdapp.retrofit.ServerUtils;
import com.lansalin.jdapp.tools.Md5Tool;
import com.lansalin.jdapp.tools.SpTool;
import com.lansalin.jdapp.tools.StatusBarTool;
import com.lansalin.jdapp.tools.StringTool;
import com.lansalin.jdapp.tools.ToastTool;
import com.lansalin.jdapp.tools.UserTools;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    private static final int MY_PERMISSIONS_REQUEST_CALL_CAMERA = 2;
    @BindView(R.id.et_login_name)
    EditText etLoginName;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.ll_down_users)
    LinearLayout llDownUsers;
    @BindView(R.id.btn_find_psw)
    Button btnFindPsw;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.tv_visitor_login)
    Button tvVisitorLogin;

    /**
     * True while a login request is pending; change it only through setLoggingIn so the button
     * color stays in step.
     */
    private boolean isLogin = false;

    private String loginName; //账号
    private String loginPasw; //密码

    String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    List<String> mPermissionList = new ArrayList<>();


    @OnClick({R.id.btn_find_psw, R.id.btn_login, R.id.btn_register, R.id.tv_visitor_login, R.id.ll_down_users})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_find_psw:
                startActivity(FindPaswActivity.class);
                break;
            case R.id.btn_login:
                // A tap during a pending request only shows a wait message.
                if (isLogin) {
                    ToastTool.showText("请您稍等，正在登录中!");
                } else {
                    login();
                }
                break;
            case R.id.btn_register:
                startActivity(RegisterActivity.class);
                break;

            case R.id.tv_visitor_login:
                // Visitor mode opens SmartActivity via startActivityFinish and then calls
                // SpTool.clear.
                startActivityFinish(SmartActivity.class);
                SpTool.clear(this);
                break;
        }
    }

    /**
     * 登录
     */
    private void login() {
        String sid = etLoginName.getText().toString().trim();
        String pwd = etLoginPwd.getText().toString().trim();
        // The checks run in order and stop at the first failure: empty name, a name that is not a
        // mobile number, then empty password; only after all pass are the fields saved and the
        // request sent.
        if (StringTool.isEmpty(sid)) {
            ToastTool.showText("请输入用户名!");
            return;
        }
        if (!StringTool.isMobile(sid)) {
            ToastTool.showText("您输入用户名的手机号有误!");
            return;
        }
        if (StringTool.isEmpty(pwd)) {
            ToastTool.showText("请输入密码!");
            return;
        }
        loginName = sid;
        loginPasw = pwd;
        setLoggingIn(btnLogin, true);
        loginbase();
    }

    private void setLoggingIn(Button button, boolean loggingIn) {
        // Returns early when the state already matches, so repeated calls change nothing.
        if (loggingIn == isLogin)
            return;
        if (loggingIn) {
            isLogin = true;
            // While a request is pending the text takes the 0xffd0efc6 color; it returns to white
            // once the reply or error arrives.
            button.setTextColor(0xffd0efc6);
        } else {
            isLogin = false;
            button.setTextColor(Color.WHITE);
        }
    }

    private void loginEvent(String data) {
        int login_type = 0;
        // Empty data does nothing; a JSON error is printed and the screen stays open.
        if (StringTool.isEmpty(data)) return;
        try {
            JSONObject json = new JSONObject(data);
            login_type = json.getInt("type");

            // Types above 2 are refused with a message, and nothing is stored.
            if (login_type <= 2) {

                String token = json.getString("token");
                String city_id = json.getString("city");
                String blockids = json.getString("block");
                // The stored name defaults to the current one, so local data is cleared only when
                // a different name was saved before, as when switching accounts.
                if (!loginName.equals(SpTool.getFromLocal("login_name", loginName))) {
                    SpTool.clear(this);
                }

                UserTools.getInstance().saveUser(loginName);
                SpTool.saveToLocal("login_name", loginName);
                // Only the MD5 hash of the password is stored.
                SpTool.saveToLocal("login_pswd", Md5Tool.md5(loginPasw));
                SpTool.saveToLocal("login_token", token);
                SpTool.saveToLocal("login_type", login_type);
                SpTool.saveToLocal("ac_house_city", city_id);
                SpTool.saveToLocal("ac_house_block", blockids);
                Class<?> targetClass = null;
                // The token and shared fields are saved before the type is matched, so a type of 2
                // or less that matches none of the three constants keeps them but opens no screen.
                if (login_type == Constant.USER_ordinary) {
                    // Ordinary users need name, idcard, building, room and housetype in the data;
                    // if one is missing, getString throws, the remaining values are not saved and
                    // no screen opens.
                    String name = json.getString("name");
                    String idcard = json.getString("idcard");
                    String buildid = json.getString("building");
                    String homeid = json.getString("room");
                    String housetype = json.getString("housetype");
                    SpTool.saveToLocal("sp_chinese_name", name);
                    SpTool.saveToLocal("sp_idcard", idcard);
                    SpTool.saveToLocal("sp_phone", loginName);
                    SpTool.saveToLocal("sp_build", buildid);
                    SpTool.saveToLocal("sp_homeid", homeid);
                    SpTool.saveToLocal("ac_house_type", housetype);
                    targetClass = SmartActivity.class;
                } else if (login_type == Constant.USER_builder) {
                    targetClass = ConstructionActivity.class;
                } else if (login_type == Constant.USER_salesman) {
                    targetClass = SmartActivity.class;
                } else {
                    return;
                }
                startActivityFinish(targetClass);
            } else {
                ToastTool.showText("该账号暂未开放！");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    private void loginbase() {

        logonArgs args = new logonArgs();

        args.setUsername(loginName);

        // The server receives the same MD5 hash that loginEvent stores.
        args.setPassword(Md5Tool.md5(loginPasw));
        // The request runs on the io scheduler, and its callbacks run on the Android main thread,
        // where the toasts and button updates happen.
        ServerUtils.getInstance().getServerApi().login(args).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<loginResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(loginResult result) {
                        // Both onNext and onError clear the pending state first, so the button
                        // works again whatever the outcome.
                        setLoggingIn(btnLogin, false);
                        if (result.getCode().equals("200")) {
                            // The data object is turned back into a JSON string so loginEvent can
                            // read it with org.json.
                            loginEvent(JSON.toJSONString(result.getData()));
                        } else {
                            ToastTool.showText(result.getMsg());
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        setLoggingIn(btnLogin, false);
                        ToastTool.showText(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarTool.from(this)
                .setTransparentStatusbar(true)
                .setTransparentNavigationbar(false)
                .setLightStatusBar(false).process();
        setContentView(R.layout.activity_login);
        // This registration is undone in onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
    }

    private void initData() {
        loginName = SpTool.getFromLocal("login_name", "");
        etLoginName.setText(loginName);
    }

    /**
     * Runs on every resume, so coming back to this screen refills the name field from the stored
     * login_name, or with an empty name if none is stored.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe()
    public void onEventLoginThread(StringDataEvent event) {
    }
}
