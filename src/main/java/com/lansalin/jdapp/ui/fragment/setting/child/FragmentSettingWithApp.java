/*
 * About page that shows Version.VersionTime as the version text. Its back view pops the fragment,
 * and its update view starts a Bugly upgrade check through Beta. Views are bound in onCreateView
 * and released in onDestroyView.
 */
package com.lansalin.jdapp.ui.fragment.setting.child;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lansalin.jdapp.R;
import com.lansalin.jdapp.global.Version;
import com.lansalin.jdapp.tools.AutoUtils;
import com.tencent.bugly.beta.Beta;

import me.yokeyword.fragmentation.SupportFragment;

/*
 * 关于APP
 */
public class FragmentSettingWithApp extends SupportFragment {

    protected final String TAG = FragmentSettingWithApp.class.getSimpleName();
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    Unbinder unbinder;

    private void initData() {
        tvBack.setText("关于APP");
        // The version text comes from the Version.VersionTime constant, not from package info.
        tvVersion.setText(Version.VersionTime);
    }

    public static FragmentSettingWithApp newInstance() {
        Bundle args = new Bundle();
        FragmentSettingWithApp fragment = new FragmentSettingWithApp();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * tv_update has no field in this fragment; the binding only attaches the click to it.
     */
    @OnClick({R.id.tv_back, R.id.tv_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                pop();
                break;
            case R.id.tv_update:
                // Calls the Bugly SDK's checkUpgrade(isManual, isSilence) with manual true and
                // silent false, from a user tap.
                Beta.checkUpgrade(true,false);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_withapp, container, false);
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
