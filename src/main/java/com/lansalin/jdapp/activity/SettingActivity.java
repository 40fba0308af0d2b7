/*
 * Hosts the settings screen: it sets the layout, applies the status bar style, and loads
 * FragmentSetting into the fl_setting container, which supplies the screen's content.
 */
package com.lansalin.jdapp.activity;

import android.os.Bundle;

import com.lansalin.jdapp.R;
import com.lansalin.jdapp.base.BaseActivity;
import com.lansalin.jdapp.tools.StatusBarTool;
import com.lansalin.jdapp.ui.fragment.setting.FragmentSetting;

/**
 * 类描述： 设置Activity
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        StatusBarTool
                .from(this)
                .setTransparentStatusbar(true)
                .setTransparentNavigationbar(false)
                .setLightStatusBar(false)
                .process();
        // The container exists only after setContentView, so the fragment is loaded last.
        loadRootFragment(R.id.fl_setting, FragmentSetting.newInstance());
    }

}
