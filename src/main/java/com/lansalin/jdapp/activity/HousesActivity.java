/*
 * Screen that shows the activity_houses layout and, on creation, loads a new FragmentHouses as the
 * root fragment in its fl_houses container.
 */
package com.lansalin.jdapp.activity;

import android.os.Bundle;

import com.lansalin.jdapp.R;
import com.lansalin.jdapp.base.BaseActivity;
import com.lansalin.jdapp.ui.fragment.houses.FragmentHouses;

public class HousesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_houses);
        loadRootFragment(R.id.fl_houses, FragmentHouses.newInstance());
    }
}
