/*
 * Drives the registration form. onCreate requests the city list, and each choice in the city and
 * xiaoqu spinners clears the lists below it and requests the next level, so data flows from city
 * to xiaoqu to buildings and salesmen. Every reply arrives as a StringDataEvent on EventBus whose
 * type equals the request code passed to JDHttpTool, and onEventLoginThread fills the matching
 * spinner list. Submitting checks the fields in a fixed order and sends request 2; a "success"
 * reply saves the login name and leaves the screen. The verification-code button sends request 4
 * and runs a 60-second countdown on its own text.
 */
package com.lansalin.jdapp.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lansalin.jdapp.R;
import com.lansalin.jdapp.base.BaseActivity;
import com.lansalin.jdapp.bean.SalesMans;
import com.lansalin.jdapp.event.StringDataEvent;
import com.lansalin.jdapp.http.JDHttpTool;
import com.lansalin.jdapp.tools.ActivityJump;
import com.lansalin.jdapp.tools.IdcardValidator;
import com.lansalin.jdapp.tools.SpTool;
import com.lansalin.jdapp.tools.StatusBarTool;
import com.lansalin.jdapp.tools.StringTool;
import com.lansalin.jdapp.tools.ToastTool;
import com.lansalin.jdapp.tools.UserTools;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.et_login_chinaname)
    EditText etLoginChineseName;
    @BindView(R.id.et_login_idcard)
    EditText etLoginIDCard;
    @BindView(R.id.et_login_name)
    EditText etLoginName;
    @BindView(R.id.spinner)
    Spinner roleSpinner;
    @BindView(R.id.spinner_build)
    Spinner spinnerBuild;
    @BindView(R.id.et_login_homeid)
    EditText etLoginHomeId;
    @BindView(R.id.et_login_pasw)
    EditText etLoginPasw;
    @BindView(R.id.et_login_pasw2)
    EditText etLoginPasw2;
    @BindView(R.id.tv_reg)
    TextView tvReg;
    @BindView(R.id.et_login_check)
    EditText etLoginCheck;
    @BindView(R.id.btn_query)
    Button btnQuery;
    @BindView(R.id.ll_register_sales_tel)
    LinearLayout salesTelRegisterLinearLayout;
    @BindView(R.id.spinner_salesman)
    Spinner salesmanSpinnner;
    @BindView(R.id.spinner_xiaoqu)
    Spinner xiaoquSpinnner;
    @BindView(R.id.spinner_city)
    Spinner citySpinnner;

    private int type = 0;
    /**
     * Captured when the form is submitted, so regEvent saves the name that was actually sent even
     * if the field is edited while the request is pending.
     */
    private String loginName;
    /**
     * The block, salesman and building lists are the same instances the adapters wrap. Clearing or
     * refilling them in place and then calling notifyDataSetChanged updates the spinners;
     * replacing a list with a new one would leave its adapter showing the old one.
     */
    private ArrayList<String> arrayListSalesMan = new ArrayList<>();
    private ArrayList<String> arrayListBlock = new ArrayList<>();
    private ArrayList<String> arrayListBuild = new ArrayList<>();
    /**
     * Adapters are created on the first matching response, so each stays null until then and every
     * use checks for null first.
     */
    private ArrayAdapter<String> arrayAdapterBlock;
    private ArrayAdapter<String> arrayAdapterSalesMan;
    private ArrayAdapter<String> arrayAdapterCity;
    private ArrayAdapter<String> arrayAdapterBuild;

    /**
     * Runs for 60 seconds in 1-second ticks, writing the remaining time onto tvReg and the retry
     * label when it ends; onDestroy cancels it.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 45500 ms left shows as 45.
            tvReg.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            tvReg.setText("重新获取");
        }
    };

    /**
     * Views are bound after setContentView because the binding looks them up in the content.
     * EventBus is registered before initData sends the first request. setView runs last because
     * its listeners use the bound spinners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarTool
                .from(this)
                .setTransparentStatusbar(true)
                .setTransparentNavigationbar(false)
                .setLightStatusBar(false)
                .process();
        setContentView(R.layout.activity_register);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        initData();
        initView();
        setView();
    }

    /**
     * The city reply arrives as event type 7 and fills citySpinnner.
     */
    private void initData() {
        // request the city list
        JDHttpTool.sendRequestData(this, 7);
    }

    private void initView() {

    }

    /**
     * The building and salesman spinners get no listener; their selections are read only at
     * submit.
     */
    private void setView() {
        roleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                type = position;
                // Position 0 shows the salesman section and any other role hides it; type keeps
                // the same position.
                salesTelRegisterLinearLayout.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        citySpinnner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Everything below the city is stale once the city changes, so the block, salesman
                // and building lists are emptied before the new xiaoqu list is requested.
                if(arrayAdapterBlock != null){
                    arrayListBlock.clear();
                    arrayAdapterBlock.notifyDataSetChanged();
                }
                if(arrayAdapterSalesMan != null){
                    arrayListSalesMan.clear();
                    arrayAdapterSalesMan.notifyDataSetChanged();
                }
                if(arrayAdapterBuild != null){
                    arrayListBuild.clear();
                    arrayAdapterBuild.notifyDataSetChanged();
                }
                // Request 8 takes the city name, and its reply is handled as event type 8.
                JDHttpTool.sendRequestData(RegisterActivity.this, 8, citySpinnner.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        xiaoquSpinnner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A new xiaoqu choice invalidates only the salesmen and buildings; the city list
                // stays as it is.
                if(arrayAdapterSalesMan != null){
                    arrayListSalesMan.clear();
                    arrayAdapterSalesMan.notifyDataSetChanged();
                }
                if(arrayAdapterBuild != null){
                    arrayListBuild.clear();
                    arrayAdapterBuild.notifyDataSetChanged();
                }
                // Both requests take the city and xiaoqu names in that order: 25 returns buildings
                // and 17 returns salesmen.
                JDHttpTool.sendRequestData(RegisterActivity.this, 25, citySpinnner.getSelectedItem().toString(), xiaoquSpinnner.getSelectedItem().toString());
                JDHttpTool.sendRequestData(RegisterActivity.this, 17, citySpinnner.getSelectedItem().toString(), xiaoquSpinnner.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Only a number that passes StringTool.isMobile is sent and starts the countdown; anything
     * else shows a toast and leaves the timer alone.
     */
    private void getAuthCode() {
        String regName = etLoginName.getText().toString().trim();
        if (StringTool.isMobile(regName)) {
            JDHttpTool.sendRequestData(this,
                    4,
                    regName);
            timer.start();
        } else {
            ToastTool.showText("手机号码输入有误!");
        }
    }

    private void registerJDUser() {
        // The spinners are empty until their replies arrive, so getSelectedItem can return null;
        // checking here first keeps toString below from being called on null.
        if(salesmanSpinnner.getSelectedItem() == null || spinnerBuild.getSelectedItem() == null
                || citySpinnner.getSelectedItem() == null  || xiaoquSpinnner.getSelectedItem() == null){
            ToastTool.showText("信息有误");
            return;
        }
        String username = etLoginChineseName.getText().toString().trim();
        String idcard = etLoginIDCard.getText().toString().trim();
        loginName = etLoginName.getText().toString().trim();
        String inviteLoginName = salesmanSpinnner.getSelectedItem().toString().trim();
        // String concatenation turns the selected item's long id into text, such as "1" for id 1.
        String roleId = "" + roleSpinner.getSelectedItemId();
        String building = spinnerBuild.getSelectedItem().toString();
        String roomNum = etLoginHomeId.getText().toString().trim();
        String password = etLoginPasw.getText().toString().trim();
        String pasw2 = etLoginPasw2.getText().toString().trim();
        String token = etLoginCheck.getText().toString().trim();
        String province = citySpinnner.getSelectedItem().toString();
        String region = xiaoquSpinnner.getSelectedItem().toString();
        String errorMsg = null;
        // Checks run top to bottom, and only the first failure sets errorMsg. For example, an
        // empty name together with an empty ID card reports only the name.
        if (StringTool.isEmpty(username)) {
            errorMsg = "请输入姓名!";
        } else if (!StringTool.isChinese(username)) {
            errorMsg = "请中文姓名";
        } else if (StringTool.isEmpty(idcard)) {
            errorMsg = "请输入身份证号";
        } else if (!IdcardValidator.isValidatedAllIdcard(idcard)) {
            errorMsg = "请输入正确的身份证号";
        } else if (StringTool.isEmpty(loginName)) {
            errorMsg = "请输入用户名!";
        } else if (!StringTool.isMobile(loginName)) {
            errorMsg = "您输入用户名的手机号有误!";
        } else if (StringTool.isEmpty(inviteLoginName)) {
            errorMsg = "请输入营销人员手机号码!";
        } else if (!StringTool.isMobile(inviteLoginName)) {
            errorMsg = "营销人员手机号码有误!";
        } else if (StringTool.isEmpty(roleId)) {
            errorMsg = "您输入用户类型!";
        } else if (StringTool.isEmpty(province)) {
            errorMsg = "您输入城市名称!";
        } else if (StringTool.isEmpty(region)) {
            errorMsg = "您输入小区名称!";
        } else if (StringTool.isEmpty(building)) {
            errorMsg = "您输入楼栋号!";
        } else if (StringTool.isEmpty(roomNum)) {
            errorMsg = "您输入房号!";
        } else if (!StringTool.isHomeId(roomNum)) {
            errorMsg = "您输入4位房号!";
        } else if (StringTool.isEmpty(password)) {
            errorMsg = "请输入密码!";
        } else if (StringTool.isEmpty(pasw2)) {
            errorMsg = "请输入确认密码!";
        } else if (!password.equals(pasw2)) {
            errorMsg = "两次密码输入不一致!";
        } else if (StringTool.isEmpty(token)) {
            errorMsg = "请输入验证码!";
        } else {
            // Arguments are positional and must stay in this order for request code 2; the role
            // chosen in the first spinner goes last.
            JDHttpTool.sendRequestData(this, 2,
                    username, idcard, loginName, inviteLoginName, building, roomNum, password, province, region, token, roleId);
        }
        // errorMsg stays null when the request was sent, so no toast appears on that path.
        if (errorMsg != null) {
            ToastTool.showText(errorMsg);
        }
    }

    /**
     * Dispatches replies by event.type, which matches the request code each sendRequestData call
     * used; any other type matches no case and is ignored.
     */
    @Subscribe
    public void onEventLoginThread(StringDataEvent event) {
        switch (event.type) {
            case 2:
                regEvent(event.data);
                break;
            case 25:
                // Rebuilds the building list from each "building" value of the reply's "list"
                // array; a reply that fails to parse is dropped by the empty catch.
                try {
                    JSONObject jsonObject = new JSONObject(event.data);
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    arrayListBuild.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        arrayListBuild.add(jsonArray.getJSONObject(i).getString("building"));
                    }
                    // The first reply creates the adapter around arrayListBuild and sets it; later
                    // replies only notify, since the same list was refilled.
                    if(arrayAdapterBuild == null){
                        arrayAdapterBuild = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, arrayListBuild);
                        spinnerBuild.setAdapter(arrayAdapterBuild);
                    }else {
                        arrayAdapterBuild.notifyDataSetChanged();
                    }
                } catch (Exception e) {}
                break;
            case 17:
                // Gson maps the reply onto SalesMans, and only each salesman's username is shown;
                // a null result leaves the list as it is.
                SalesMans salesMans = new Gson().fromJson(event.data, SalesMans.class);
                if(salesMans != null){
                    arrayListSalesMan.clear();
                    for(SalesMans.SalesMan salesman : salesMans.getList()){
                        arrayListSalesMan.add(salesman.getUsername());
                    }
                    if(arrayAdapterSalesMan == null){
                        arrayAdapterSalesMan = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, arrayListSalesMan);
                        salesmanSpinnner.setAdapter(arrayAdapterSalesMan);
                    }else {
                        arrayAdapterSalesMan.notifyDataSetChanged();
                    }
                }
                break;
            case 7:
                try {
                    // City names come from the "name" field of each "list" entry. cityList is a
                    // new list for each reply and becomes the adapter's data on the first reply.
                    JSONObject jsonObject = new JSONObject(event.data);
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    ArrayList<String> cityList = new ArrayList<String>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        cityList.add(jsonArray.getJSONObject(i).getString("name"));
                    }
                    if (arrayAdapterCity == null) {
                        arrayAdapterCity = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, cityList);
                        // Setting a non-empty adapter selects its first city, which fires the city
                        // listener and starts the xiaoqu request without user input.
                        citySpinnner.setAdapter(arrayAdapterCity);
                    } else {
                        arrayAdapterCity.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                }
                break;
            case 8:
                try{
                    // Fills arrayListBlock with the "name" of each "list" entry for the chosen
                    // city; parse errors are swallowed.
                    JSONObject jsonObject = new JSONObject(event.data);
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    arrayListBlock.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        arrayListBlock.add(jsonArray.getJSONObject(i).getString("name"));
                    }
                    if (arrayAdapterBlock == null) {
                        arrayAdapterBlock = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, arrayListBlock);
                        xiaoquSpinnner.setAdapter(arrayAdapterBlock);
                    } else {
                        arrayAdapterBlock.notifyDataSetChanged();
                    }
                }catch (Exception e){

                }
                break;
        }
    }

    /**
     * Clicks reach here through the debounced listeners set in RegisterActivity_ViewBinding, and
     * each id maps to one action.
     */
    @OnClick({R.id.tv_back, R.id.tv_reg, R.id.btn_query})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                ActivityJump.Back(this);
                break;
            case R.id.tv_reg:
                getAuthCode();
                break;
            case R.id.btn_query:
                registerJDUser();
                break;
        }
    }

    private void regEvent(String data) {
        // An empty reply does nothing. Only the exact text "success" counts as registered, and any
        // other text shows the failure toast.
        if (!StringTool.isEmpty(data)) {
            if ("success".equals(data))//注册成功
            {
                // Stores the name captured at submit both in local storage and through UserTools
                // before returning to the previous screen.
                SpTool.saveToLocal("login_name", loginName);
                UserTools.getInstance().saveUser(loginName);
                ToastTool.showText("注册成功!");
                ActivityJump.Back(this);
            } else {
                ToastTool.showText("注册失败, 请重试!");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops replies from reaching a destroyed activity, and cancelling the timer
        // stops ticks from writing to tvReg.
        EventBus.getDefault().unregister(this);
        timer.cancel();
    }
}
