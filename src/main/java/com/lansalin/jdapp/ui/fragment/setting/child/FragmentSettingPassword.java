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
import com.lansalin.jdapp.tools.AutoUtils;

import me.yokeyword.fragmentation.SupportFragment;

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

    private void initData() {
        tvBack.setText("密码修改");
    }

    /**
     * The empty arguments bundle means getArguments() is non-null for this fragment.
     */
    public static FragmentSettingPassword newInstance() {
        Bundle args = new Bundle();
        FragmentSettingPassword fragment = new FragmentSettingPassword();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * tv_back and rl_save both arrive here and are told apart by view id. tv_back pops this
     * fragment.
     */
    @OnClick({R.id.tv_back, R.id.rl_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                pop();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_password, container, false);
        AutoUtils.auto(view);
        // Binding must precede initData, which sets the title on tvBack.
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
