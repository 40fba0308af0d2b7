/*
 * A Fragment that flattens the CloudPackage list passed in its arguments under "config_value" into
 * Detiled rows. It makes one row for each CloudGoods item of each package and shows them in a
 * vertical RecyclerView through DetailedListAdapter. The rows are built in onCreateView before
 * initView creates the adapter, so the adapter gets the full list.
 */
package com.lansalin.jdapp.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lansalin.jdapp.R;
import com.lansalin.jdapp.adapter.DetailedListAdapter;
import com.lansalin.jdapp.bean.CloudGoods;
import com.lansalin.jdapp.bean.CloudPackage;
import com.lansalin.jdapp.bean.Detiled;
import com.lansalin.jdapp.tools.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailedListActivity extends Fragment {
    @BindView(R.id.recycler_detailed)
    RecyclerView recyclerDetailed;
    private DetailedListAdapter detailedAdapter;//明细列表
    private List<Detiled> list = new ArrayList<>();
    private Unbinder unbinder;
    private LinearLayoutManager linearLayoutManager;
    private ArrayList<CloudPackage> classlist = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_detailed_list,container,false);
        AutoUtils.auto(view);
        unbinder = ButterKnife.bind(this, view);
        // The fragment needs arguments to be set. A missing "config_value" gives null, and the
        // loop condition below accepts that and adds no rows.
        classlist = (ArrayList<CloudPackage>) getArguments().getSerializable("config_value");

        // For example, packages holding 3 and 0 goods give 3 rows, and a package whose detail list
        // is null is skipped.
        for (int i = 0; classlist!=null&&i <classlist.size(); i++) {
            List<CloudGoods> detailList = classlist.get(i).getDetailList();
            if (detailList != null && detailList.size() > 0) {
                for (CloudGoods item : detailList) {
                    // Each row takes area, name, brand, pn, num and money in that order from the
                    // goods item.
                    list.add(new Detiled(item.getArea(), item.getName(), item.getBrand(), item.getPn(), item.getNum(), item.getMoney()));
                }
            }
        }

        // initView runs after the list is filled, so the adapter is built with every row already
        // present.
        initView();
        return view;
    }


    private void initView() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerDetailed.setLayoutManager(linearLayoutManager);
        detailedAdapter = new DetailedListAdapter(getActivity(),list);
        recyclerDetailed.setAdapter(detailedAdapter);
    }
}
