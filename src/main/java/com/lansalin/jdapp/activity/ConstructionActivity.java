/*
 * Builds a chained address picker. At creation it asks for the city list (request type 7). Each
 * reply comes back as a StringDataEvent, and its type decides which spinner is refilled. Picking a
 * city requests that city's communities (type 8), and picking a community requests its buildings
 * (type 25). The query button checks city, community, building and room number, saves them as one
 * comma-joined string, sends request 12 and opens QRCodeActivity. The event registration made in
 * onCreate is removed in onDestroy.
 */
package com.lansalin.jdapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lansalin.jdapp.R;
import com.lansalin.jdapp.base.BaseActivity;
import com.lansalin.jdapp.bean.CloudGoods;
import com.lansalin.jdapp.event.StringDataEvent;
import com.lansalin.jdapp.http.JDHttpTool;
import com.lansalin.jdapp.tools.SpTool;
import com.lansalin.jdapp.tools.StatusBarTool;
import com.lansalin.jdapp.tools.StringTool;
import com.lansalin.jdapp.tools.ToastTool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class ConstructionActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout back;
    @BindView(R.id.et_login_homeid)
    EditText etLoginHomeId;
    @BindView(R.id.btn_query)
    Button btnQuery;
    /**
     * Filled from type 25 replies with each item's "building" value.
     */
    @BindView(R.id.spinner_build)
    Spinner spinnerBuild;
    /**
     * Filled from type 7 replies, and its selection starts the community request.
     */
    @BindView(R.id.spinner_city)
    Spinner citySpinnner;
    /**
     * Filled from type 8 replies, and its selection, together with the city, starts the building
     * request.
     */
    @BindView(R.id.spinner_xiaoqu)
    Spinner xiaoquSpinnner;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarTool.from(this)
                .setTransparentStatusbar(true)
                .setTransparentNavigationbar(false)
                .setLightStatusBar(false)
                .process();
        setContentView(R.layout.activity_construction);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
        // Binding runs after setContentView because it looks up views in the layout that call
        // inflated.
        ButterKnife.bind(this);
        // The city request is sent only after registration, so its type 7 reply already has a
        // subscriber.
        initData();
        initView();
        // setView must follow ButterKnife.bind because it puts listeners on the bound spinner
        // fields.
        setView();
    }

    private void initData() {
        // Type 7 asks for the city list, and onEventLoginThread puts the reply into citySpinnner.
        JDHttpTool.sendRequestData(this, 7);
    }

    private void initView() {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({ R.id.rl_back, R.id.btn_query})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                startActivityFinish(LoginActivity.class);
                break;
            case R.id.btn_query:
                registerJDUser();
                break;
        }
    }
    /**
     * 注册
     */
    private void registerJDUser() {
        // An empty spinner has no selected item and gives "", so its check below shows the prompt.
        String buildNUM = spinnerBuild.getSelectedItem() == null ? "" : spinnerBuild.getSelectedItem().toString();

        String homeId = etLoginHomeId.getText().toString().trim();

        String cityNmme = citySpinnner.getSelectedItem() == null ? "" : citySpinnner.getSelectedItem().toString();
        String blockName = xiaoquSpinnner.getSelectedItem() == null ? "" : xiaoquSpinnner.getSelectedItem().toString();
        // The checks run in the order city, community, building, room, and the first empty value
        // shows its prompt and stops.
        if(StringTool.isEmpty(cityNmme)) {
            ToastTool.showText("您输入城市名称!");
            return;
        }
        if(StringTool.isEmpty(blockName)) {
            ToastTool.showText("您输入小区名称!");
            return;
        }
        if(StringTool.isEmpty(buildNUM)) {
            ToastTool.showText("您输入楼栋号!");
            return;
        }
        if(StringTool.isEmpty(homeId)) {
            ToastTool.showText("您输入房号!");
            return;
        }
        // Only a room number accepted by StringTool.isHomeId is saved and submitted; any other
        // value gets the four-digit prompt.
        if(StringTool.isHomeId(homeId)) {
            // For example, city "A", community "B", building "3" and room "0101" are saved as
            // "A,B,3,0101".
            SpTool.saveToLocal("shigonghomeid",cityNmme + "," + blockName + "," + buildNUM + "," + homeId);
            // Reading the selected items again cannot hit null here, because the empty checks
            // above already returned when nothing was selected.
            JDHttpTool.sendRequestData(this, 12,citySpinnner.getSelectedItem().toString(),xiaoquSpinnner.getSelectedItem().toString());
            // QRCodeActivity opens right after the request is sent and does not wait for the type
            // 12 reply.
            startActivity(QRCodeActivity.class);
        }else{
            ToastTool.showText("您输入4位房号!");
            return;
        }

    }

 

    //异步回调
    @Subscribe
    public void onEventLoginThread(StringDataEvent event) {
        // event.type says which request the reply answers: 7 is cities, 8 is communities, 25 is
        // buildings and 12 is the goods list.
        if (event.type == 7) {
                    try {
                        JSONObject json = new JSONObject(event.data);
                        // Expects a "list" array of objects with "name". Bad JSON or a missing key
                        // falls into the empty catch, and the spinner keeps its old adapter
                        // because setAdapter is never reached.
                        JSONArray list = json.getJSONArray("list");
                        List<String> listdatas = new ArrayList<>();
                        for (int i = 0; i < list.length(); ++i) {
                            JSONObject item = list.getJSONObject(i);
                            listdatas.add(item.getString("name"));
                        }
                        ArrayAdapter<String> arrayAdapter =
                                new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, listdatas);
                        citySpinnner.setAdapter(arrayAdapter);
                    } catch (Exception e) {

                    }

        } else if(event.type==8){
            //小区名称获取
            try {
                JSONObject json = new JSONObject(event.data);
                JSONArray list = json.getJSONArray("list");
                // Same shape as the city reply; on any parse error the community spinner is left
                // unchanged.
                List<String> listdatas = new ArrayList<>();
                for (int i = 0; i < list.length(); ++i) {
                    JSONObject item = list.getJSONObject(i);
                    listdatas.add(item.getString("name"));
                }
                ArrayAdapter<String> arrayAdapter =
                        new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, listdatas);
                xiaoquSpinnner.setAdapter(arrayAdapter);

            }catch(Exception e){

            }


        }else if(event.type==25){
            //楼号获取
            try {
                JSONObject json = new JSONObject(event.data);
                JSONArray list = json.getJSONArray("list");
                List<String> listdatas = new ArrayList<>();
                for (int i = 0; i < list.length(); ++i) {
                    JSONObject item = list.getJSONObject(i);
                    // Building replies carry the label under "building" rather than "name".
                    listdatas.add(item.getString("building"));
                }
                ArrayAdapter<String> arrayAdapter =
                        new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, listdatas);
                spinnerBuild.setAdapter(arrayAdapter);

            }catch(Exception e){

            }
        }else if(event.type==12){
            try {
                // Each element is turned back into a string and mapped onto CloudGoods by Gson; a
                // failure only prints a stack trace.
                JSONArray array = new JSONObject(event.data).getJSONArray("list");
                List<CloudGoods> dataList = new ArrayList<>();
                Gson gson = new Gson();
                for (int i = 0; i < array.length(); i++) {
                    dataList.add(gson.fromJson(array.get(i).toString(), CloudGoods.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /*设置监听*/
    private void setView() {
        // Setting a non-empty adapter selects its first item, which Android reports here, so each
        // new city list also starts a community request.
        citySpinnner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                JDHttpTool.sendRequestData(ConstructionActivity.this, 8,citySpinnner.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        xiaoquSpinnner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Sends both the city and the community for the building request (type 25).
                JDHttpTool.sendRequestData(ConstructionActivity.this, 25,citySpinnner.getSelectedItem().toString(),xiaoquSpinnner.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

}
