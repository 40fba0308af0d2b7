/*
 * Lets the user set a new password. The two entries must be non-empty and equal; then request type
 * 5 is sent with the login token, the stored login_pswd value and the new password. The reply
 * comes back as a StringDataEvent. On type 5 with "success", the MD5 of the new password replaces
 * login_pswd, a toast is shown and the page closes. passwordNew links the click path to the event
 * handler, and EventBus registration spans onCreateView to onDestroyView.
 */
package com.lansalin.jdapp.ui.fragment.setting.child;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lansalin.jdapp.R;
import com.lansalin.jdapp.event.StringDataEvent;
import com.lansalin.jdapp.http.JDHttpTool;
import com.lansalin.jdapp.tools.AutoUtils;
import com.lansalin.jdapp.tools.Md5Tool;
import com.lansalin.jdapp.tools.SpTool;
import com.lansalin.jdapp.tools.StringTool;
import com.lansalin.jdapp.tools.ToastTool;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
 * 密码修改
 */
public class FragmentSettingPassword extends SupportFragment {

    protected final String TAG = FragmentSettingPassword.class.getSimpleName();
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.et_passwordNew)
    EditText etPasswordNew;
    @BindView(R.id.et_passwordNew2)
    EditText etPasswordNew2;
    @BindView(R.id.rl_save)
    RelativeLayout rlSave;
    Unbinder unbinder;
    /**
     * Written by changePassword before the request goes out and read by the event handler, which
     * hashes whatever value was entered last.
     */
    private String passwordNew;

    private void initData() {
        tvBack.setText("密码修改");
    }

    public static FragmentSettingPassword newInstance() {
        Bundle args = new Bundle();
        FragmentSettingPassword fragment = new FragmentSettingPassword();
        fragment.setArguments(args);
        return fragment;
    }


    @OnClick({R.id.tv_back, R.id.rl_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                pop();
                break;
            case R.id.rl_save:
                changePassword();
                break;
        }
    }

    /**
     * Same checks and toasts as FindPaswActivity; the old password is this login's, kept as its MD5.
     */
    private void changePassword() {
        passwordNew = etPasswordNew.getText().toString().trim();
        String passwordNew2 = etPasswordNew2.getText().toString().trim();
        String toast = null;
        // The checks run in order and the first failure wins. For example, with both fields empty
        // only "请输入密码!" is shown. Input is trimmed first, so spaces alone reach isEmpty as an
        // empty string.
        if (StringTool.isEmpty(passwordNew)) {
            toast = "请输入密码!";
        } else if (StringTool.isEmpty(passwordNew2)) {
            toast = "请输入确认密码!";
        } else if (!passwordNew.equals(passwordNew2)) {
            toast = "两次密码输入不一致!";
        } else {
            // No toast is shown on this path; the outcome is reported later through
            // onEventMainThread.
            JDHttpTool.sendRequestData(getActivity(), 5, SpTool.getFromLocal("login_token", ""),
                    SpTool.getFromLocal("login_pswd", ""), passwordNew);
        }
        if (toast != null) {
            ToastTool.showText(toast);
        }
    }

    @Subscribe
    public void onEventMainThread(StringDataEvent event) {
        // Any other reply, including a type 5 result other than "success", is ignored here: the
        // page stays open and login_pswd is unchanged.
        if (event.type == 5 && "success".equals(event.data)) {
            // The hash is stored, not the typed text. changePassword sends this stored value as
            // the current password the next time.
            SpTool.saveToLocal("login_pswd", Md5Tool.md5(passwordNew));
            ToastTool.showText("密码修改成功!");
            pop();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_password, container, false);
        AutoUtils.auto(view);
        // Matched by unregister in onDestroyView, so replies are handled only while the view
        // exists.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

}
