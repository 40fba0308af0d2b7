/*
 * Shows a vertical list of orders built from two cached JSON strings. initData reads the package
 * selection and the detail record from ACache, then turns them into FormEntity rows plus five
 * fixed package Articles. Only after that does it call initView to attach an OrFormAdapter.
 * Clicking a row or its image opens FormDetiledActivity. If either cached string or the detail
 * list is missing, no adapter is set and the list stays empty.
 */
package com.lansalin.jdapp.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansalin.jdapp.R;
import com.lansalin.jdapp.adapter.OrFormAdapter;
import com.lansalin.jdapp.base.BaseActivity;
import com.lansalin.jdapp.bean.Article;
import com.lansalin.jdapp.bean.DetailToJson;
import com.lansalin.jdapp.bean.Detiled;
import com.lansalin.jdapp.bean.FormEntity;
import com.lansalin.jdapp.bean.PackageType;
import com.lansalin.jdapp.listener.OnItemClickListener;
import com.lansalin.jdapp.tools.ACache;
import com.lansalin.jdapp.tools.ActivityJump;

import java.util.ArrayList;
import java.util.List;

public class OrformActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.recyclerForm)
    RecyclerView recyclerForm;

    private ACache aCache;
    private List<Integer> mGoodsList;
    private ArrayList<FormEntity> mFormList;
    private List<Article> articleList;
    private LinearLayoutManager linearLayoutManager;
    private OrFormAdapter orFormAdapter;

    private void initData() {
        aCache = ACache.get(this);
        mGoodsList = new ArrayList<>();
        mGoodsList.clear();
        String ac_global_packeg;
        // The package cache supplies the selected goods as integers. Every order row receives this
        // same mGoodsList instance.
        ac_global_packeg = aCache.getAsString("ac_global_packeg");
        if (ac_global_packeg != null) {
            PackageType packageType = PackageType.objectFromData(ac_global_packeg);
            mGoodsList.addAll(packageType.getIntList());
            articleList = new ArrayList<>();
            articleList.clear();
            // This order fixes the five package names and images that go to the adapter alongside
            // the rows.
            articleList.add(new Article("三星基配", R.mipmap.img_pd_lamp));
            articleList.add(new Article("安全包", R.mipmap.img_pd_gas));
            articleList.add(new Article("健康包", R.mipmap.img_pd_ir_alarm));
            articleList.add(new Article("生活包", R.mipmap.img_pd_dingdong));
            articleList.add(new Article("便捷包", R.mipmap.img_pd_ir_remote));

            mFormList = new ArrayList<>();
            mFormList.clear();

            String ac_global_detail = aCache.getAsString("ac_global_detail");
            if (ac_global_detail != null) {
                DetailToJson detailObj = DetailToJson.objectFromData(ac_global_detail);
                List<Detiled> detiledList = detailObj.getList();
                if (detiledList != null) {
                    // Only the last detail yields a row. With three details, i runs 0, 1, 2 and
                    // only i == 2 matches, giving one entry built from that detail's money and
                    // count. An empty list adds nothing.
                    for (int i = 0; i < detiledList.size(); i++) {
                        if (i == detiledList.size() - 1) {
                            // The order number and status are fixed literals. Money and count get
                            // text around them, so money 299 shows as "¥ 299".
                            mFormList.add(new FormEntity("170928132631",
                                    "运输中",
                                    "¥ " + detiledList.get(i).getProduct_money(),
                                    "共 " + detiledList.get(i).getProduct_number() + " 件商品", mGoodsList));
                        }

                    }
                    // Reached whenever the detail list exists, even an empty one, so an empty list
                    // still gets an adapter with no rows.
                    initView();
                }
            }
        }
    }

    /**
     * Requires mFormList and articleList to be filled first, because setDatas receives them
     * directly.
     */
    private void initView() {
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerForm.setLayoutManager(linearLayoutManager);
        orFormAdapter = new OrFormAdapter(this);
        recyclerForm.setAdapter(orFormAdapter);
        orFormAdapter.setDatas(mFormList, articleList);
        // Both listeners ignore position, so every row and every image opens the same
        // FormDetiledActivity.
        orFormAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, RecyclerView.ViewHolder holder) {
                startActivity(FormDetiledActivity.class);
            }
        });
        orFormAdapter.setOnItemImgClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, RecyclerView.ViewHolder holder) {
                startActivity(FormDetiledActivity.class);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orform);
        ButterKnife.bind(this);
        // Runs after bind because initView uses recyclerForm.
        initData();
    }

    @OnClick(R.id.tv_back)
    public void onClick() {
        ActivityJump.Back(this);
    }
}
