/*
 * Displays the activity_table_list layout and adds nothing beyond BaseActivity; it holds no state
 * and handles no input.
 */
package com.lansalin.jdapp.activity;

import android.os.Bundle;

import com.lansalin.jdapp.R;
import com.lansalin.jdapp.base.BaseActivity;

public class TableListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_list);
    }
}
