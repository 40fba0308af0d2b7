/*
 * Shows the packages passed in under "config_value" as one list of header rows and goods rows, and
 * hands the same packages to PayActivity when the user confirms. initData flattens the packages
 * into dataList, listToList2 copies the rows to display into dataList2, and ConfigAdapter draws
 * dataList2. EventBus events of type 20, 21 and 22 remove, hide or show rows and then redraw. Type
 * 9 is the reply to the request sent in onCreate and saves pictures through SDFileHelper, so
 * registration must come before that request.
 */
package com.lansalin.jdapp.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansalin.jdapp.R;
import com.lansalin.jdapp.adapter.ConfigAdapter;
import com.lansalin.jdapp.base.BaseActivity;
import com.lansalin.jdapp.base.adapter.BaseAdapter;
import com.lansalin.jdapp.base.adapter.BaseViewHolder;
import com.lansalin.jdapp.bean.Article;
import com.lansalin.jdapp.bean.CloudGoods;
import com.lansalin.jdapp.bean.CloudPackage;
import com.lansalin.jdapp.bean.RecycleViewItemData;
import com.lansalin.jdapp.event.StringDataEvent;
import com.lansalin.jdapp.global.Constant;
import com.lansalin.jdapp.http.JDHttpTool;
import com.lansalin.jdapp.tools.ActivityJump;
import com.lansalin.jdapp.tools.SDFileHelper;
import com.lansalin.jdapp.tools.SpTool;
import com.lansalin.jdapp.tools.StatusBarTool;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.recycler_house_type)
    RecyclerView recyclerHouseType;

    /**
     * Every row built from the intent; events change this list and then filter it again.
     */
    private List<RecycleViewItemData> dataList =   new ArrayList<>();
    /**
     * The packages exactly as received; row removal and hiding never touch this list, so
     * PayActivity gets the full set.
     */
    private ArrayList<CloudPackage> list;
    private List<RecycleViewItemData> dataList2 =   new ArrayList<>();
    private ConfigAdapter configAdapter;

    /**
     * Each row is given i, its package's position, as the third argument. For example, two
     * packages with 2 and 3 goods give 7 rows: header 0, two goods tagged 0, header 1, three goods
     * tagged 1. A missing list, or a package without goods, adds nothing.
     */
    private void initData() {
        tvBack.setText("区域配置");

        list = (ArrayList<CloudPackage>) getIntent().getExtras().getSerializable("config_value");
        for(int i=0;list != null && i<list.size();i++){
            CloudPackage cloudPackage = list.get(i);
            // package header row (type 0), followed by its goods rows (type 1)
            dataList.add(new RecycleViewItemData(new String(cloudPackage.getName()), Constant.RECYCLE_TYPE_TITLE, i));
            List<CloudGoods> goodsList=cloudPackage.getDetailList();
            for(int l=0;goodsList != null && l<goodsList.size();l++){
                CloudGoods cloudGoods=goodsList.get(l);
                dataList.add(new RecycleViewItemData(new Article(cloudGoods.getName(), cloudGoods.getArea(),"J1",
                        cloudGoods.getImg(),cloudGoods.getPn(),1), Constant.RECYCLE_TYPE_CONTEXT, i));
            }
        }
    }

    private void initView() {
        BaseViewHolder.setRecycleManager(this, recyclerHouseType);
        listToList2();
        configAdapter = new ConfigAdapter(this, dataList2);
        configAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener(){

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {


            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
        recyclerHouseType.setAdapter(configAdapter);
    }

    // keeps header rows and the rows currently marked as shown
    private void listToList2(){
        // dataList2 is cleared and refilled in place rather than replaced, so the list object
        // handed to ConfigAdapter stays the one that changes. Header rows pass whatever their
        // shown flag is, so a package title stays visible even when all its goods are hidden.
        dataList2.clear();
        for (RecycleViewItemData data : dataList) {
            if(data.getDataType()==Constant.RECYCLE_TYPE_TITLE || data.isshow()) {
                dataList2.add(data);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarTool.from(this)
                .setTransparentStatusbar(true)
                .setTransparentNavigationbar(false)
                .setLightStatusBar(false)
                .process();
        setContentView(R.layout.activity_config);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Missing keys fall back to the text "null" for city and community and to an empty string
        // for the house number, and these values are sent unchanged.
        String city_id = SpTool.getFromLocal("ac_house_city", "null");
        String community_id = SpTool.getFromLocal("ac_house_block", "null");
        String house_sn = SpTool.getFromLocal("sp_homeid", "");
        // deleteFile runs before the request whose type 9 reply saves the new pictures.
        new SDFileHelper(this).deleteFile();
        // Reply 9 saves the house-plan and package pictures of this room again.
        JDHttpTool.sendRequestData(this, 9, city_id, community_id, house_sn);
        // initData writes to tvBack and initView uses the recycler, so both must follow
        // ButterKnife.bind.
        initData();
        initView();
    }

    @OnClick(R.id.linearLayout_confirm)
    public void onClick() {
        Bundle bundle= new Bundle();
        bundle.putSerializable("config_value",list);
        startActivity(PayActivity.class, bundle);
    }

    @OnClick({R.id.tv_back, R.id.linearLayout_cancel})
    public void onViewClicked() {
        ActivityJump.Back(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventLoginThread(StringDataEvent event) {
        switch (event.type) {
            case 20:
                // event.data is compared with each row's data type as text, so every row of that
                // type is removed. Removal goes through the iterator to avoid a
                // ConcurrentModificationException from the loop.
                Iterator<RecycleViewItemData> iterator = dataList.iterator();
                while (iterator.hasNext()) {
                    if (event.data.equals(iterator.next().getDataType()+"")) {
                        iterator.remove();
                    }
                }
                listToList2();
                configAdapter.notifyDataSetChanged();
                break;
            case 21:
                // Rows whose classid as text equals event.data are hidden here (type 21) or shown
                // again (type 22). The list is filtered and redrawn after each match, and header
                // rows stay visible either way.
                for (RecycleViewItemData recycleViewItemData : dataList) {
                    if (event.data.equals(recycleViewItemData.getClassid()+"")) {
                        recycleViewItemData.setIsshow(false);
                        listToList2();
                        configAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 22:
                for (RecycleViewItemData recycleViewItemData : dataList) {
                    if (event.data.equals(recycleViewItemData.getClassid()+"")) {
                        recycleViewItemData.setIsshow(true);
                        listToList2();
                        configAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 9:

               SDFileHelper sdFileHelper=new SDFileHelper(this);
                try {
                    // Each entry of the "list" array is matched on its "name": the house-plan
                    // entry is saved as 0.png and the five package names as 1.png to 5.png, and
                    // other names are skipped. A JSONException, for example from a missing "name"
                    // or "url", ends the loop but keeps the files already saved.
                    JSONObject jsonObject = new JSONObject(event.data);
                    JSONArray jsonArray=jsonObject.getJSONArray("list");
                    for(int i=0;i<jsonArray.length();i++){
                        if(jsonArray.getJSONObject(i).getString("name").equals("户型图")){
                            sdFileHelper.save2Picture("0.png", jsonArray.getJSONObject(i).getString("url"));
                        }else if(jsonArray.getJSONObject(i).getString("name").equals("基础包")){
                            sdFileHelper.save2Picture("1.png", jsonArray.getJSONObject(i).getString("url"));

                        }else if(jsonArray.getJSONObject(i).getString("name").equals("安全包")){
                            sdFileHelper.save2Picture("2.png", jsonArray.getJSONObject(i).getString("url"));

                        }else if(jsonArray.getJSONObject(i).getString("name").equals("健康包")){
                            sdFileHelper.save2Picture("3.png", jsonArray.getJSONObject(i).getString("url"));

                        }else if(jsonArray.getJSONObject(i).getString("name").equals("生活包")){
                            sdFileHelper.save2Picture("4.png", jsonArray.getJSONObject(i).getString("url"));

                        }else if(jsonArray.getJSONObject(i).getString("name").equals("便捷包")){
                            sdFileHelper.save2Picture("5.png", jsonArray.getJSONObject(i).getString("url"));

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Type 9 and unknown types return here, so only types 20, 21 and 22 reach the
                // final redraw.
                return;
            default:
                return;
        }
        configAdapter.notifyDataSetChanged();
    }

}
