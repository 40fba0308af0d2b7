/*
 * Shows the home screen for booking smart-home packages: an ad carousel, a city and block picker
 * or the stored location, and five packages with their prices and a running total. Server requests
 * go out through JDHttpTool with numeric codes, and the results come back as StringDataEvent,
 * whose type selects a branch in onEventLoginThread. Those branches chain further requests: 37
 * leads to 29 and 11, 11 leads to 12, and for logged-out users 7 and 8 fill the spinners. The
 * shared state is cloudPackageList, which holds the package shown in each slot, havedPkgList,
 * which holds the packages already booked, and the isFirst flag. updateGoods redraws the package
 * rows from that state.
 */
package com.lansalin.jdapp.activity;

import android.Manifest;
import android.app.DialogFragment;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lansalin.jdapp.R;
import com.lansalin.jdapp.base.BaseActivity;
import com.lansalin.jdapp.bean.CloudGoods;
import com.lansalin.jdapp.bean.CloudPackage;
import com.lansalin.jdapp.dialog.AllTipMsgDialogFragment;
import com.lansalin.jdapp.dialog.SetUserMsgDialogFragment;
import com.lansalin.jdapp.event.GoodsSelectedEvent;
import com.lansalin.jdapp.event.HousesSelectedEvent;
import com.lansalin.jdapp.event.StringDataEvent;
import com.lansalin.jdapp.global.Constant;
import com.lansalin.jdapp.http.JDHttpTool;
import com.lansalin.jdapp.tools.SpTool;
import com.lansalin.jdapp.tools.StatusBarTool;
import com.lansalin.jdapp.tools.ToastTool;
import com.lansalin.jdapp.view.ImageCycleView;
import com.tencent.bugly.beta.Beta;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmartActivity extends BaseActivity {
    private final int HOME_AD_RESULT = 0x01;
    /**
     * Each HOME_AD_RESULT message posts another one 3000 ms later. Once the first message is sent,
     * the handler repeats every three seconds until its messages are removed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HOME_AD_RESULT:
                    mHandler.sendEmptyMessageDelayed(HOME_AD_RESULT, 3000);
                    break;
            }
        }
    };
    @BindView(R.id.iv_room_type) //跳转网签页
    ImageView ivRoomType;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tv_money)
    TextView tvMoney;//总金额
    @BindView(R.id.tv_baseMoney)
    TextView tvBaseMoney;
    @BindView(R.id.tv_room_detail)
    TextView tvRoomDetail;
    @BindView(R.id.ib_orderform)
    TextView ibOrderform;
    @BindView(R.id.tv_safe)
    TextView tvSafe; //安全包费用
    @BindView(R.id.tv3_safe)
    TextView tv3Safe; //安全包原价

    @BindView(R.id.tv_health) //健康包费用
            TextView tvHealth;
    @BindView(R.id.tv3_health) //健康包原价
            TextView tv3Health;
    @BindView(R.id.tv_recreation) //生活包费用
            TextView tvRecreation;
    @BindView(R.id.tv3_recreation)
    //生活包原价
            TextView tv3Recreation;
    @BindView(R.id.tv_speedy) //便捷包费用
            TextView tvSpeedy;
    @BindView(R.id.tv3_speedy)
    //便捷包原价
            TextView tv3Speedy;
    @BindView(R.id.tv_mealform) //选中的包名字
            TextView tvMealform;
    @BindView(R.id.tv_total_money)//总金额
            TextView tvTotalMoney;

    @BindView(R.id.cb_safe) //安全包
            TextView cbSafe;
    @BindView(R.id.cb_health) //健康包
            TextView cbHealth;
    @BindView(R.id.cb_recreation) //生活包
            TextView cbRecreation;
    @BindView(R.id.cb_speedy) //便捷包
            TextView cbSpeedy;
    @BindView(R.id.srl_setting)
    SwipeRefreshLayout srlSetting;


    @BindView(R.id.spinner_city)
    Spinner citySpinnner;
    @BindView(R.id.spinner_xiaoqu)
    Spinner xiaoquSpinnner;
    @BindView(R.id.ib_notification)
    ImageButton ibNotification;
    private ImageCycleView mImageCycleView;
    /**
     * 广告图片地址
     */
    private ArrayList<String> imgs = new ArrayList<String>();
    /**
     * Holds the redirection link for each ad, at the same index as its image in imgs. Both lists
     * are cleared and refilled together in the type 29 branch. An empty entry means a tap on that
     * ad goes nowhere.
     */
    private ArrayList<String> urls = new ArrayList<>();

    /**
     * Holds the packages already booked for the stored home, rebuilt from the type 37 reply. Each
     * entry keeps only its id, its name and the product_id and area of each product.
     * checkHasSelect compares new goods against these entries.
     */
    private ArrayList<CloudPackage> havedPkgList = new ArrayList<CloudPackage>();

    /**
     * Holds one package for each of the five slots: 基础包 first, then the four that updateGoods
     * draws. Entries are replaced by name, so all five names stay in the list, and each package is
     * found by its name rather than by its index.
     */
    private ArrayList<CloudPackage> cloudPackageList = new ArrayList<CloudPackage>();

    /**
     * Stays true while the type 37 reply has no booked packages. In that case the 基础包 package and
     * its goods are checked by default. Once something is booked, the 基础包 goods are disabled
     * instead, and checkHasSelect starts marking the goods that are already booked.
     */
    private boolean isFirst = true;
    /**
     * Holds the estimated pixel width of one character for the city spinner and the block spinner.
     * Each is measured once, on the first list reply, from the width of the matching label.
     */
    private int cityw = 0;
    private int blockw = 0;
    /**
     * Guards, one for blocks and one for cities, ensuring cityw and blockw are measured only once.
     * Later list replies therefore reuse the width taken from the first layout.
     */
    private boolean isbFirst = true;
    private boolean iscFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarTool.from(this)
                .setTransparentStatusbar(true) // 修改沉浸式状态栏
                .setTransparentNavigationbar(false)//修改沉浸式导航栏
                .setLightStatusBar(false)//修改非黑亮色状态栏
                .process(); //执行修改
        setContentView(R.layout.activity_smart);
        requestPermissions();
        EventBus.getDefault().register(this);
        // Binding must happen before initData and initBuild. Both of them write to bound views,
        // through cleanPackageData, updateGoods and tvRoomDetail.
        ButterKnife.bind(this);
        // Passing false only fills the room text and does not send a request. For logged-in users,
        // the request 37 below is sent separately with the stored location.
        initBuild(false);
        initData();
        setView();

        // For the salesman login type, a dialog is shown to set up user details, and request 28 is
        // sent. The type 28 branch stores the maxdiscount from its reply.
        if (Constant.USER_salesman == SpTool.getFromLocal("login_type", 5)) {//系统用户需要配置
            new SetUserMsgDialogFragment().show(getSupportFragmentManager(), "setUserMsg");

            //请求系统用户最大可用优惠卷折扣
            JDHttpTool.sendRequestData(this, 28, "");
        }

        //版本检测
        Beta.checkUpgrade(false, false);
        String city = SpTool.getFromLocal("ac_house_city", "null");
        String block = SpTool.getFromLocal("ac_house_block", "null");
        // The value 5 is both the value being compared and the second argument of every login_type
        // read, and it counts as not logged in. Such users choose a location through the spinners,
        // so the flow starts with request 7 for the city list.
        if (5 == SpTool.getFromLocal("login_type", 5)) { //未登陆身份
            tvLocation.setVisibility(View.INVISIBLE);
            tvRealName.setVisibility(View.INVISIBLE);
            JDHttpTool.sendRequestData(this, 7);
        } else {

            // Logged-in users already have a stored city and block, so the spinners are hidden and
            // the labels show the stored values. Request 37 then loads the packages booked for the
            // stored building and home.
            xiaoquSpinnner.setVisibility(View.INVISIBLE);
            citySpinnner.setVisibility(View.INVISIBLE);

            JDHttpTool.sendRequestData(this, 37, city, block, SpTool.getFromLocal("sp_build", ""), SpTool.getFromLocal("sp_homeid", ""));
            tvLocation.setText(city);
            tvRealName.setText(block);
        }


    }

    /**
     * Marks a product as disabled if it was already booked. That is the case when a booked package
     * with the same name as the product's pkg contains an item with the same product_id and the
     * same area. Matching on the id alone is not enough. The method only ever sets disable to true
     * and never clears it.
     */
    private void checkHasSelect(CloudGoods cg) {
        // When isFirst is true, nothing is booked, so no product is disabled and every product
        // stays selectable.
        if (!isFirst && havedPkgList != null && havedPkgList.size() > 0) { //已预定数据不为空
            for (CloudPackage cp : havedPkgList) {
                if (cp.getName().equals(cg.getPkg())) { //判断包是否一致
                    List<CloudGoods> goodsList = cp.getDetailList();
                    if (goodsList != null && goodsList.size() > 0) {
                        for (CloudGoods bcg : goodsList) {
                            if (bcg.getProduct_id().equals(cg.getProduct_id()) && bcg.getArea().equals(cg.getArea())) {
                                cg.setDisable(true);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Redraws the four add-on rows from cloudPackageList, showing the check icon, the selected
     * price and the list price for each. It also rebuilds the selected-package label and the
     * total. It is called after every change to the list: reset, server data, goods data and
     * returned selections.
     */
    private void updateGoods() {
        double money = 0;
        String packages = "";
        for (CloudPackage cp : cloudPackageList) {
            Drawable drawable = null;
            // The disabled icon wins over the checked one. A package whose goods are all booked
            // therefore shows as disabled even when its check flag is set.
            if (cp.isDisable()) {
                drawable = getResources().getDrawable(R.drawable.checkbox_true_disable);
            } else if (cp.isCheck()) {
                drawable = getResources().getDrawable(R.drawable.checkbox_true);
            } else {
                drawable = getResources().getDrawable(R.drawable.checkbox_flase);
            }
            // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are
            // set from its own minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            if (cp.getName().equals("安全包")) {
                cbSafe.setCompoundDrawables(drawable, null, null, null);
                tvSafe.setText("¥" + cp.getSelectMoney());
                tv3Safe.setText("¥" + cp.getMoney());
                if (cp.isCheck()) {
                    packages += cp.getName() + "+";
                }
            } else if (cp.getName().equals("健康包")) {
                cbHealth.setCompoundDrawables(drawable, null, null, null);
                tvHealth.setText("¥" + cp.getSelectMoney());
                tv3Health.setText("¥" + cp.getMoney());
                if (cp.isCheck()) {
                    packages += cp.getName() + "+";
                }
            } else if (cp.getName().equals("生活包")) {
                cbRecreation.setCompoundDrawables(drawable, null, null, null);
                tvRecreation.setText("¥" + cp.getSelectMoney());
                tv3Recreation.setText("¥" + cp.getMoney());
                if (cp.isCheck()) {
                    packages += cp.getName() + "+";
                }
            } else if (cp.getName().equals("便捷包")) {
                cbSpeedy.setCompoundDrawables(drawable, null, null, null);
                tvSpeedy.setText("¥" + cp.getSelectMoney());
                tv3Speedy.setText("¥" + cp.getMoney());
                if (cp.isCheck()) {
                    packages += cp.getName() + "+";
                }
            } else {
                // Any name other than the four add-ons skips the row and the total. The 基础包
                // package therefore never appears in tvMealform or tvMoney, even when it is
                // checked.
                continue;
            }
            // Only checked packages add to the total. For example, 安全包 checked at "0.1" and 健康包
            // checked at "0.2" give a money value of 0.3.
            money = calculateMoney(cp, money);
        }
        tvMoney.setText("¥" + money);
        if (packages.length() > 0) {
            // Drops the trailing "+". For example, "安全包+健康包+" becomes "安全包+健康包". The total is
            // saved only when at least one add-on is checked. Otherwise the labels are blanked,
            // and the saved sp_total_money keeps its previous value.
            tvMealform.setText(packages.substring(0, packages.length() - 1));
            tvTotalMoney.setText("¥" + money);
            //存储总金额
            SpTool.saveToLocal("sp_total_money", "" + money);
        } else {
            tvMealform.setText("");
            tvTotalMoney.setText("");
        }
    }

    /**
     * Adds the package's selectMoney string to the running total in decimal arithmetic. An
     * unchecked package returns the total unchanged.
     */
    private double calculateMoney(CloudPackage cp, double totalPrice) {
        if (cp.isCheck()) {
            BigDecimal total = new BigDecimal(cp.getSelectMoney());
            // Double.toString gives the shortest decimal form of the total, so 0.1 becomes "0.1"
            // and not the long binary expansion. For example, "0.2" plus 0.1 gives exactly 0.3,
            // where adding the doubles would give 0.30000000000000004. A selectMoney that is not a
            // number throws NumberFormatException.
            BigDecimal bigPrice = new BigDecimal(Double.toString(totalPrice));
            return total.add(bigPrice).doubleValue();
        }
        return totalPrice;
    }

    private void setView() {
        citySpinnner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected view is the adapter's row view. It is restyled to white, centred
                // and the size of tvLocation, so the spinner matches the header labels.
                TextView tv = (TextView) view;
                tv.setTextColor(getResources().getColor(R.color.white));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvLocation.getTextSize());
                tv.setGravity(Gravity.CENTER);

                // The selected city is saved before request 8 is sent. The block list and the
                // later requests 29, 11 and 37 all read the city back from this stored value.
                SpTool.saveToLocal("ac_house_city", citySpinnner.getSelectedItem().toString());
                String city = SpTool.getFromLocal("ac_house_city", "null");
                JDHttpTool.sendRequestData(SmartActivity.this, 8, city);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        xiaoquSpinnner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = (TextView) view;
                tv.setTextColor(getResources().getColor(R.color.white));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvRealName.getTextSize());
                tv.setGravity(Gravity.CENTER);
                // Saving the block and then sending requests 29 and 11 loads the ads and the
                // package prices for the chosen city and block. The chain continues with request
                // 12 from the type 11 branch.
                SpTool.saveToLocal("ac_house_block", xiaoquSpinnner.getSelectedItem().toString());
                String city = SpTool.getFromLocal("ac_house_city", "null");
                String block = SpTool.getFromLocal("ac_house_block", "null");
                JDHttpTool.sendRequestData(SmartActivity.this, 29, city, block);
                JDHttpTool.sendRequestData(SmartActivity.this, 11, city, block);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) xiaoquSpinnner.getLayoutParams(); //取控件当前的布局参数
                Log.d("width", "" + tvRealName.getWidth());
                // Sizes the spinner to fit the chosen name. For example, with blockw 50 and a
                // four-character block name, the width is 50 × 4 + 55 = 255 px, and the height
                // copies tvRealName.
                layoutParams.width = blockw * xiaoquSpinnner.getSelectedItem().toString().length() + 55;// 按文字长度设置控件宽度
                layoutParams.height = tvRealName.getHeight();
                xiaoquSpinnner.setLayoutParams(layoutParams); //使设置好的layout参数应用到控件
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Pulling down to refresh resends request 37. The indicator is stopped by the type 29
        // branch, the type 11 branch or a failed type 37 branch.
        srlSetting.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                updatepay();
            }
        });
    }

    private void initViewPagr() {
        mImageCycleView = findViewById(R.id.icv_topView);

// 设置图片点击事件
        mImageCycleView.setOnPageClickListener(new ImageCycleView.OnPageClickListener() {

            @Override
            public void onClick(View imageView, ImageCycleView.ImageInfo imageInfo, int pos) {
                // pos indexes urls in parallel with imgs, the list the pages were built from.
                if (!urls.get(pos).isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", urls.get(pos));
                    startActivity(MallActivity.class, bundle);
                }
            }
        });

        List<ImageCycleView.ImageInfo> list = new ArrayList<ImageCycleView.ImageInfo>();
        // Builds one page for each image URL. Each ImageInfo carries the URL, which the load
        // callback below reads back through imageInfo.image.
        for (String s : imgs) {
            list.add(new ImageCycleView.ImageInfo(s, "111111111111", ""));
        }
        // 加载图片，loadImageCallBack创建一个ImageView实例的回调方法
        mImageCycleView.loadData(list,
                new ImageCycleView.LoadImageCallBack() {

                    @Override
                    public ImageView loadAndDisplay(
                            ImageCycleView.ImageInfo imageInfo) {

                        // 这里自己new创建一个ImageView实例返回
                        ImageView imageView = new ImageView(SmartActivity.this);
                        // Glide loads the image into the new view in the background. If loading
                        // fails, the view shows image_load_error.
                        Glide.with(SmartActivity.this)
                                .load(imageInfo.image.toString())
                                .error(R.mipmap.image_load_error)
                                .into(imageView);
                        return imageView;
                    }
                });

    }


    /**
     * Resets cloudPackageList to the five zero-priced placeholders and then redraws them. It also
     * reads the stored token.
     */
    private void initData() {
        cleanPackageData();
        token = SpTool.getFromLocal("login_token", "");
        // Request 18 is sent only while the stored sp_homeid flag is still 0. The type 18 branch
        // then saves 0x01, so the request is not sent again once the flag is saved.
        if (0 == SpTool.getDownload("sp_homeid", 0)) {
            JDHttpTool.sendRequestData(this, 18, SpTool.getFromLocal("login_token", ""));
        }

    }

    /**
     * 初始化布置信息部分内容
     */

    private void initBuild(boolean isRegist) {
        // Shows the stored building and home id, or 未配置户型 when either one is missing. The booked
        // list is cleared only when both values are present.
        String building = SpTool.getFromLocal("sp_build", "");
        String homeId = SpTool.getFromLocal("sp_homeid", "");
        String city = SpTool.getFromLocal("ac_house_city", "null");
        String block = SpTool.getFromLocal("ac_house_block", "null");
        if (!building.isEmpty() && !homeId.isEmpty()) {
            tvRoomDetail.setText(building + " " + homeId);
            havedPkgList.clear();

        } else {
            tvRoomDetail.setText("未配置户型");
        }
        // With isRegist true, the method also sends request 37, so that the booked packages are
        // reloaded for the new building. The type 19 branch calls it this way.
        if (isRegist) {
            JDHttpTool.sendRequestData(this, 37, city, block
                    , building, homeId);
        }

    }


    @OnClick({R.id.tv_location, R.id.iv_recreation, R.id.iv_health, R.id.iv_speedy, R.id.iv_safe, R.id.ib_notification, R.id.btn_config,
            R.id.iv_room_type
            , R.id.tv2_safe, R.id.tv2_health, R.id.tv2_recreation, R.id.tv2_speedy
            , R.id.tv3_safe, R.id.tv3_health, R.id.tv3_recreation, R.id.tv3_speedy})
    public void onClick(View view) {
        // The text view, price labels and icon of each package all open ConfigListActivity with
        // that package. The config button goes through goConfig. The notification button and the
        // room-type image open their own screens, and a tap on the location does nothing.
        switch (view.getId()) {
            case R.id.tv_location:
                break;
            case R.id.btn_config:
                goConfig();
                break;
            case R.id.tv2_safe:
            case R.id.tv3_safe:
            case R.id.iv_safe: //安全包
                Bundle abundle = new Bundle();
                // Looks the package up by name, because the list entries are replaced whenever
                // data arrives. The current object is passed as a Serializable extra, and a null
                // one is passed when no entry matches.
                for (int i = 0; i < cloudPackageList.size(); i++) {
                    CloudPackage sc = cloudPackageList.get(i);
                    if (cloudPackageList.get(i).getName().equals("安全包")) {
                        abundle.putSerializable("cloudPackage", sc);
                        startActivity(ConfigListActivity.class, abundle);
                        return;
                    }
                }
                abundle.putSerializable("cloudPackage", null);
                startActivity(ConfigListActivity.class, abundle);
                break;
            case R.id.tv2_health:
            case R.id.tv3_health:
            case R.id.iv_health: //健康包
                Bundle hbundle = new Bundle();
                for (int i = 0; i < cloudPackageList.size(); i++) {
                    CloudPackage sc = cloudPackageList.get(i);
                    if (cloudPackageList.get(i).getName().equals("健康包")) {
                        hbundle.putSerializable("cloudPackage", sc);
                        startActivity(ConfigListActivity.class, hbundle);
                        return;
                    }
                }
                hbundle.putSerializable("cloudPackage", null);
                startActivity(ConfigListActivity.class, hbundle);
                break;
            case R.id.tv3_recreation:
            case R.id.tv2_recreation:
            case R.id.iv_recreation: //生活包
                Bundle rbundle = new Bundle();
                for (int i = 0; i < cloudPackageList.size(); i++) {
                    CloudPackage rc = cloudPackageList.get(i);
                    if (cloudPackageList.get(i).getName().equals("生活包")) {
                        rbundle.putSerializable("cloudPackage", rc);
                        startActivity(ConfigListActivity.class, rbundle);
                        return;
                    }
                }
                rbundle.putSerializable("cloudPackage", null);
                startActivity(ConfigListActivity.class, rbundle);
                break;
            case R.id.tv3_speedy:
            case R.id.tv2_speedy:
            case R.id.iv_speedy: //便捷包
                Bundle sbundle = new Bundle();
                for (int i = 0; i < cloudPackageList.size(); i++) {
                    CloudPackage sc = cloudPackageList.get(i);
                    if (cloudPackageList.get(i).getName().equals("便捷包")) {
                        sbundle.putSerializable("cloudPackage", sc);
                        startActivity(ConfigListActivity.class, sbundle);
                        return;
                    }
                }
                sbundle.putSerializable("cloudPackage", null);
                startActivity(ConfigListActivity.class, sbundle);
                break;
            case R.id.ib_notification:
                startActivity(SettingActivity.class);

                break;
            case R.id.iv_room_type:
                startActivity(ContractActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering balances the register call in onCreate. A destroyed activity would
        // otherwise keep receiving events and writing to its views.
        EventBus.getDefault().unregister(this);
    }

    //===============================EventBus================================
    @Subscribe
    public void onEventMainThread(HousesSelectedEvent event) {
    }

    /**
     * Handles the replies to this class's requests, dispatching on the event's type. Failures are
     * printed or ignored, so a bad reply simply leaves the current screen as it is.
     */
    @Subscribe
    public void onEventLoginThread(StringDataEvent event) {
        // For type 19, the room text is refreshed and the booked packages are reloaded through
        // initBuild(true).
        if (event.type == 19) {
            initBuild(true);
        } else if (event.type == 18) {
            SpTool.saveDownload("sp_homeid", 0x01);

        } else if (event.type == 28) {
            try {
                JSONObject json = new JSONObject(event.data);
                // Stores the maxdiscount value for later use. A reply without that key throws, the
                // exception is printed, and the old value is kept.
                SpTool.saveToLocal("sp_maxdiscount", json.getInt("maxdiscount"));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (event.type == 12) {
            // Sorts the goods into five lists by their pkg name, then attaches each list to the
            // package of the same name in cloudPackageList. Goods with any other pkg are dropped.
            // The branch depends on the type 11 branch having already filled cloudPackageList.
            try {
                JSONObject json = new JSONObject(event.data);
                JSONArray jsonArray = json.getJSONArray("list");
                Gson gson = new Gson();
                List<CloudGoods> baseGoodsList = new ArrayList<CloudGoods>();
                List<CloudGoods> safeGoodsList = new ArrayList<CloudGoods>();
                List<CloudGoods> healthGoodsList = new ArrayList<CloudGoods>();
                List<CloudGoods> recreationGoodsList = new ArrayList<CloudGoods>();
                List<CloudGoods> speedyGoodsList = new ArrayList<CloudGoods>();

                // These counters track how many goods in each package are disabled. They are
                // compared with the list sizes below to decide whether the whole package is
                // disabled.
                int baseDisable = 0;
                int safeDisable = 0;
                int healthDisable = 0;
                int recreationDisable = 0;
                int speedyDisable = 0;

                for (int i = 0; i < jsonArray.length(); i++) {
                    CloudGoods cloudGoods = gson.fromJson(jsonArray.get(i).toString(), CloudGoods.class);
                    if (cloudGoods.getPkg().equals("基础包")) {
                        // While nothing is booked, every 基础包 product starts checked. After a
                        // booking, all of them are disabled, and that disables the package itself.
                        if (isFirst) {
                            cloudGoods.setCheck(true);
                        } else {
                            cloudGoods.setDisable(true);
                            baseDisable++;
                        }
                        baseGoodsList.add(cloudGoods);
                    } else if (cloudGoods.getPkg().equals("安全包")) {
                        // Each add-on product is marked disabled if it was already booked. This
                        // happens only when isFirst is false, as set by the type 37 branch.
                        checkHasSelect(cloudGoods);
                        if (cloudGoods.isDisable())
                            safeDisable++;
                        safeGoodsList.add(cloudGoods);
                    } else if (cloudGoods.getPkg().equals("健康包")) {
                        checkHasSelect(cloudGoods);
                        if (cloudGoods.isDisable())
                            healthDisable++;
                        healthGoodsList.add(cloudGoods);
                    } else if (cloudGoods.getPkg().equals("生活包")) {
                        checkHasSelect(cloudGoods);
                        if (cloudGoods.isDisable())
                            recreationDisable++;
                        recreationGoodsList.add(cloudGoods);
                    } else if (cloudGoods.getPkg().equals("便捷包")) {
                        checkHasSelect(cloudGoods);
                        if (cloudGoods.isDisable())
                            speedyDisable++;
                        speedyGoodsList.add(cloudGoods);
                    }
                }
                if (cloudPackageList != null && cloudPackageList.size() > 0) {
                    for (CloudPackage cp : cloudPackageList) {
                        if (cp.getName().equals("基础包")) {
                            // A package is disabled when all of its goods are disabled. An empty
                            // list also qualifies, because 0 >= 0, so a package with no goods in
                            // the reply shows the disabled icon.
                            if (baseDisable >= baseGoodsList.size())
                                cp.setDisable(true);
                            cp.setDetailList(baseGoodsList);
                        } else if (cp.getName().equals("安全包")) {
                            if (safeDisable >= safeGoodsList.size())
                                cp.setDisable(true);
                            cp.setDetailList(safeGoodsList);
                        } else if (cp.getName().equals("健康包")) {
                            if (healthDisable >= healthGoodsList.size())
                                cp.setDisable(true);
                            cp.setDetailList(healthGoodsList);
                        } else if (cp.getName().equals("生活包")) {
                            if (recreationDisable >= recreationGoodsList.size())
                                cp.setDisable(true);
                            cp.setDetailList(recreationGoodsList);
                        } else if (cp.getName().equals("便捷包")) {
                            if (speedyDisable >= speedyGoodsList.size())
                                cp.setDisable(true);
                            cp.setDetailList(speedyGoodsList);
                        }
                    }
                }
                updateGoods();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (event.type == 29) {
            // The ad lists are emptied before parsing, so a reply that fails halfway leaves only
            // the entries read so far, and the carousel is not reloaded.
            imgs.clear();
            urls.clear();
            srlSetting.setRefreshing(false);
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONObject(event.data).getJSONArray("list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    imgs.add(jsonArray.getJSONObject(i).getString("url"));
                    urls.add(jsonArray.getJSONObject(i).getString("redirection"));
                }
                // With no images the cycle view is emptied too, so no page of the last block is
                // left to tap.
                initViewPagr();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (event.type == 11) {
            // Starts from fresh placeholders. Each package in the reply then replaces the slot
            // with the same name, so a reply missing a package leaves that slot at 0.00.
            srlSetting.setRefreshing(false);
            try {
                cleanPackageData();
                JSONObject json = new JSONObject(event.data);
                JSONArray jsonArray = json.getJSONArray("list");
                Gson gson = new Gson();
                for (int i = 0; i < jsonArray.length(); i++) {
                    CloudPackage cloudPackage = gson.fromJson(jsonArray.get(i).toString(), CloudPackage.class);
                    // Each package starts unchecked with a selected price of "0.00". Only the 基础包
                    // package is pre-checked, and only while isFirst is true.
                    cloudPackage.setCheck(false);
                    cloudPackage.setSelectMoney("0.00");
                    for (int j = 0; j < cloudPackageList.size(); j++) {
                        if (cloudPackageList.get(j).getName().equals(cloudPackage.getName())) {
                            if (cloudPackage.getName().equals("基础包") && isFirst) {
                                cloudPackage.setCheck(true);
                            }
                            // Every slot whose name matches is replaced. Packages in the reply
                            // with names outside the five slots are dropped.
                            cloudPackageList.set(j, cloudPackage);
                        }
                    }
                }
                updateGoods();

                String city = SpTool.getFromLocal("ac_house_city", "null");
                String block = SpTool.getFromLocal("ac_house_block", "null");
                // Goods are requested only after the packages are in place, because the type 12
                // branch attaches its goods lists to these entries by name.
                JDHttpTool.sendRequestData(SmartActivity.this, 12, city, block);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (event.type == 7) {
            try {
                JSONObject json = new JSONObject(event.data);
                JSONArray jsonArray = json.getJSONArray("list");
                ArrayList<String> citystrings = new ArrayList<String>();
                String spinnerText = "";
                for (int i = 0; i < jsonArray.length(); i++) {
                    citystrings.add(jsonArray.getJSONObject(i).getString("name"));
                    // The widest name is chosen by character count. The <= means that, on a tie,
                    // the later name wins, which gives the same width.
                    if (spinnerText.length() <= jsonArray.getJSONObject(i).getString("name").length()) {
                        spinnerText = jsonArray.getJSONObject(i).getString("name");
                    }
                }
                if (iscFirst) {
                    iscFirst = false;
                    // Half the label width is used as the width of one city character. For
                    // example, a 120 px label gives 60, and a two-character longest name then
                    // gives 60 × 2 + 55 = 175 px.
                    cityw = tvLocation.getWidth() / 2;
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) citySpinnner.getLayoutParams(); //取控件当前的布局参数
                Log.d("widthcity", "" + tvLocation.getWidth());
                layoutParams.width = cityw * spinnerText.length() + 55;// 按最长文字设置控件宽度
                layoutParams.height = tvLocation.getHeight();
                citySpinnner.setLayoutParams(layoutParams); //使设置好的layout参数应用到控件
                ArrayAdapter arr_adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, citystrings);
                citySpinnner.setAdapter(arr_adapter);
                if (jsonArray != null && jsonArray.length() > 0) {
                    // The first city is stored as the default. Its block list is requested by the
                    // selection handler alone: a second request 8 from here could replace the block
                    // adapter between its layout and its selection notice, which then has no view.
                    SpTool.saveToLocal("ac_house_city", jsonArray.getJSONObject(0).getString("name"));
                }
            } catch (Exception e) {
            }
        } else if (event.type == 8) {
            try {
                JSONObject json = new JSONObject(event.data);
                JSONArray jsonArray = json.getJSONArray("list");
                ArrayList<String> blockstrings = new ArrayList<String>();
                String spinnerText = "";
                for (int i = 0; i < jsonArray.length(); i++) {
                    blockstrings.add(jsonArray.getJSONObject(i).getString("name"));
                    if (spinnerText.length() <= jsonArray.getJSONObject(i).getString("name").length()) {
                        spinnerText = jsonArray.getJSONObject(i).getString("name");
                    }
                }
                if (isbFirst) {
                    isbFirst = false;
                    // One sixth of tvRealName's width is used as the width of one block character.
                    // The block selection handler reuses this value when it resizes the spinner to
                    // the chosen name.
                    blockw = tvRealName.getWidth() / 6;
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) xiaoquSpinnner.getLayoutParams(); //取控件当前的布局参数
                Log.d("width", "" + tvRealName.getWidth());
                layoutParams.width = blockw * spinnerText.length() + 55;// 按最长文字设置控件宽度
                layoutParams.height = tvRealName.getHeight();
                xiaoquSpinnner.setLayoutParams(layoutParams); //使设置好的layout参数应用到控件
                ArrayAdapter arr_adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, blockstrings);
                xiaoquSpinnner.setAdapter(arr_adapter);
                // The first block becomes the stored default. The ads and packages for it are
                // requested by the selection handler alone, as the block list is for a city.
                if (jsonArray != null && jsonArray.length() > 0) {
                    SpTool.saveToLocal("ac_house_block", jsonArray.getJSONObject(0).getString("name"));
                }
            } catch (Exception e) {
            }
        } else if (event.type == 37) {
            try {
                // The booked state is reset first. An empty reply therefore leaves isFirst true
                // and the list empty, meaning nothing is booked.
                isFirst = true;
                havedPkgList.clear();

                if (event.data != null && event.data.length() > 0) {
                    JSONArray jsonarry = new JSONArray(event.data);
                    // Any reply with data means something is booked, even if the array turns out
                    // to be empty.
                    isFirst = false;

                    for (int i = 0; i < jsonarry.length(); i++) {
                        JSONObject json = jsonarry.getJSONObject(i);
                        CloudPackage cp = new CloudPackage();
                        cp.setId(json.getString("pkg_id"));
                        cp.setName(json.getString("name"));
                        JSONArray pkgDetails = json.getJSONArray("product_list"); //结算包详细内容列表
                        List<CloudGoods> detailList = new ArrayList<CloudGoods>();
                        for (int j = 0; pkgDetails != null && j < pkgDetails.length(); j++) {
                            JSONObject detail = pkgDetails.getJSONObject(j);
                            CloudGoods sub = new CloudGoods();
                            sub.setProduct_id(detail.getString("product_id"));
                            sub.setArea(detail.getString("area"));
                            detailList.add(sub);
                        }
                        cp.setDetailList(detailList);
                        // Each reply replaces the whole list; initBuild empties it too, when both
                        // a building and a home id are stored.
                        havedPkgList.add(cp);
                    }

                }

                String city = SpTool.getFromLocal("ac_house_city", "null");
                String block = SpTool.getFromLocal("ac_house_block", "null");

                // Sending the ad and package requests only after the booked list and isFirst are
                // set ensures the later type 12 branch sees the right state when it marks goods.
                JDHttpTool.sendRequestData(SmartActivity.this, 29, city, block);

                JDHttpTool.sendRequestData(SmartActivity.this, 11, city, block);
            } catch (JSONException e) {
                e.printStackTrace();
                // If parsing fails, requests 29 and 11 are not sent. The refresh indicator is
                // stopped here, because no later branch would stop it.
                srlSetting.setRefreshing(false);
            }
        }
    }

    /**
     * Resets the five slots to unchecked placeholders at 0.00 and redraws them. Because it calls
     * updateGoods, it needs the bound views.
     */
    private void cleanPackageData() {
        cloudPackageList.clear();
        cloudPackageList.add(new CloudPackage("基础包", "0.00", "0.00", false));
        cloudPackageList.add(new CloudPackage("安全包", "0.00", "0.00", false));
        cloudPackageList.add(new CloudPackage("健康包", "0.00", "0.00", false));
        cloudPackageList.add(new CloudPackage("生活包", "0.00", "0.00", false));
        cloudPackageList.add(new CloudPackage("便捷包", "0.00", "0.00", false));
        updateGoods();
    }

    /**
     * Refreshes the page by resending request 37 with the stored location, building and home id.
     * That restarts the 37 → 29/11 → 12 chain.
     */
    private void updatepay() {
        String city = SpTool.getFromLocal("ac_house_city", "null");
        String block = SpTool.getFromLocal("ac_house_block", "null");

        JDHttpTool.sendRequestData(this, 37, city, block
                , SpTool.getFromLocal("sp_build", ""), SpTool.getFromLocal("sp_homeid", ""));
    }

    /**
     * Before opening the order dialog, the method checks four things in order: that the user is
     * logged in, that the user type may order, that a phone and building are stored, and that at
     * least one add-on is selected.
     */
    private void goConfig() {
        if (5 == SpTool.getFromLocal("login_type", 5)) { //未登陆身份无法下单
            ToastTool.showText("请先登录..");
            return;
        }
        // Only the ordinary and salesman login types may order. Any other logged-in type gets the
        // no-permission message.
        if (Constant.USER_ordinary == SpTool.getFromLocal("login_type", 5) ||
                Constant.USER_salesman == SpTool.getFromLocal("login_type", 5)) {
            if (!SpTool.getFromLocal("sp_phone", "").isEmpty() && !SpTool.getFromLocal("sp_build", "").isEmpty()) {

                // tvMealform lists only checked add-ons, so a checked 基础包 alone is not enough to
                // pass this check. It is still copied below if it is checked.
                if (tvMealform.getText().toString().length() > 0) {
                    ArrayList<CloudPackage> configValue = new ArrayList<CloudPackage>();
                    for (CloudPackage cp : cloudPackageList) {
                        if (cp.isCheck()) {
                            // Copies each checked package and keeps only its checked goods, so the
                            // dialog gets a trimmed snapshot while cloudPackageList stays
                            // untouched. The goods objects themselves are shared, not copied.
                            CloudPackage clonePackage = new CloudPackage();
                            clonePackage.setId(cp.getId());
                            clonePackage.setName(cp.getName());
                            clonePackage.setIcon(cp.getIcon());
                            clonePackage.setMoney(cp.getMoney());
                            clonePackage.setHouse_type(cp.getHouse_type());
                            clonePackage.setSales_coefficient(cp.getSales_coefficient());
                            clonePackage.setSelectMoney(cp.getSelectMoney());

                            List<CloudGoods> detailList = new ArrayList<CloudGoods>();
                            if (cp.getDetailList() != null && cp.getDetailList().size() > 0) {
                                for (CloudGoods cg : cp.getDetailList()) {
                                    if (cg.isCheck())
                                        detailList.add(cg);
                                }
                            }
                            clonePackage.setDetailList(detailList);
                            configValue.add(clonePackage);
                        }
                    }
                    DialogFragment alertDialog = new AllTipMsgDialogFragment();
                    Bundle bundle = new Bundle();
                    // The ArrayList of packages is passed as a Serializable under config_value,
                    // for AllTipMsgDialogFragment to read.
                    bundle.putSerializable("config_value", configValue);
                    alertDialog.setArguments(bundle);

                    alertDialog.show(getFragmentManager(), "alltip");
                } else {
                    ToastTool.showText("请选择配置包后进行配置!!!");
                }

            } else {
                ToastTool.showText("请先前往设置页面添加信息");
            }
        } else {
            ToastTool.showText("该类型用户没有权限下单.");
        }
    }

    @Subscribe
    public void onGoodsSelectedEvent(GoodsSelectedEvent gse) {
        // The package carried by the event replaces the entry with the same name, and the rows and
        // total are redrawn.
        if (gse == null) return;
        CloudPackage cp = gse.cloudPackage;
        // An event whose package name matches no entry changes nothing in the list, but the rows
        // are still redrawn.
        for (int i = 0; cloudPackageList != null && i < cloudPackageList.size(); i++) {
            if (cloudPackageList.get(i).getName().equals(cp.getName())) {
                cloudPackageList.set(i, cp);
            }
        }
        updateGoods();
    }
    //===============================================================================

    private void requestPermissions() {
        try {
            // Runtime requests apply only from API 23 onwards. The prompt appears only while
            // write-storage access is missing, and then asks for storage, camera and settings
            // together.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(SmartActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                            this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA, Manifest.permission.WRITE_SETTINGS},
                            16
                    );
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the base class's handling runs. No choice here depends on whether the permissions
        // were granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
