/*
 * Account-settings menu page that shows a title, a back view and three row layouts. The binding
 * routes all four click targets to one onClick(View), which picks its action by view id; the back
 * view pops this fragment. Views are bound in onCreateView and released in onDestroyView.
 */
package com.lansalin.jdapp.ui.fragment.setting.child;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lansalin.jdapp.R;
import com.lansalin.jdapp.tools.AutoUtils;

import me.yokeyword.fragmentation.SupportFragment;

/*
 * 账号设置
 */
public class FragmentSettingUser extends SupportFragment {

    protected final String TAG = FragmentSettingUser.class.getSimpleName();
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rl_user)
    RelativeLayout rlUser;
    @BindView(R.id.rl_password)
    RelativeLayout rlPassword;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    Unbinder unbinder;

    /**
     * Runs after ButterKnife.bind, since tvBack is null until binding.
     */
    private void initData() {
        tvBack.setText("账号设置");
    }

    public static FragmentSettingUser newInstance() {
        Bundle args = new Bundle();
        FragmentSettingUser fragment = new FragmentSettingUser();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * All four ids reach this single method, so adding a row action means adding a case for its
     * id.
     */
    @OnClick({R.id.tv_back, R.id.rl_user, R.id.rl_password, R.id.rl_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                pop();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_user, container, false);
        AutoUtils.auto(view);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
