/*
 * Shows the order screen for a list of packages passed in the launching intent, lets a salesman
 * override the total, and submits the order. onCreate sums the package prices into coount and
 * discount, fills the header and the tab fragments, and requests the point picture as request type
 * 38. Replies arrive on EventBus as StringDataEvent: a type-23 event supplies the pdf_file value
 * and runs pay(), which signs the order and sends it as type 14. The type-14 reply either shows
 * the error text or opens PayOkActivity. The activity must stay registered from onCreate to
 * onDestroy for these replies to reach it.
 */
package com.lansalin.jdapp.activity;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lansalin.jdapp.R;
import com.lansalin.jdapp.base.BaseActivity;
import com.lansalin.jdapp.bean.CloudGoods;
import com.lansalin.jdapp.bean.CloudPackage;
import com.lansalin.jdapp.bean.Order;
import com.lansalin.jdapp.bean.PayArgs;
import com.lansalin.jdapp.dialog.TipDialogFragment;
import com.lansalin.jdapp.event.StringDataEvent;
import com.lansalin.jdapp.global.Constant;
import com.lansalin.jdapp.http.JDHttpTool;
import com.lansalin.jdapp.tools.ActivityJump;
import com.lansalin.jdapp.tools.Md5Tool;
import com.lansalin.jdapp.tools.SpTool;
import com.lansalin.jdapp.tools.StatusBarTool;
import com.lansalin.jdapp.tools.ToastTool;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class PayActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView textView_back;
    @BindView(R.id.tv_msg)
    TextView textView_msg;

    @BindView(R.id.rg_pay)
    RadioGroup radioGroup;
    @BindView(R.id.rb_order)
    RadioButton rbOrder;
    @BindView(R.id.rb_dianweitu)
    RadioButton rbPointMap;
    @BindView(R.id.rb_qrcode)
    RadioButton rbQrcode;
    @BindView(R.id.linearLayout_confirm)
    Button btnConfirm;

    @BindView(R.id.linearLayout_cancel)
    Button btnTotal;
    /**
     * Packages to be ordered, taken from the intent extra config_value; shared with every tab
     * fragment, the tip dialog and both request bodies.
     */
    private ArrayList<CloudPackage> classlist = new ArrayList<>();

    /**
     * Undiscounted total of all packages' selected money; fixed after onCreate and used as the
     * reference for the salesman's override.
     */
    private double coount = 0;
    /**
     * Amount actually charged: starts equal to coount and is replaced by an accepted override; it
     * is what pay() signs and what the success path stores and passes on.
     */
    private double discount = 0;

    /**
     * Filled by the type-38 reply and empty until then, so the point-map tab opened before that
     * reply gets an empty picture_url.
     */
    private String pictureUrl="";
    /**
     * pdf_file value of the order, set from a type-23 event just before pay() runs.
     */
    private String url;

    /**
     * Package names joined with no separator, used as the payment description.
     */
    private String titles = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarTool.from(this).setTransparentStatusbar(true).setTransparentNavigationbar(false).setLightStatusBar(false).process();
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The launching intent must carry extras holding config_value; a null list is tolerated
        // below and gives a total of 0.
        classlist = (ArrayList<CloudPackage>) getIntent().getExtras().getSerializable("config_value");

        coount = 0;
        for (int i = 0; classlist != null && i < classlist.size(); i++) {
            CloudPackage cp = classlist.get(i);
            // Adds each package's selected money to the running total through BigDecimal, with the
            // total converted by Double.toString so it enters in its decimal form; e.g. 1200.5
            // then 300 gives 1500.5.
            coount = new BigDecimal(cp.getSelectMoney()).add(new BigDecimal(Double.toString(coount))).doubleValue();
            titles += cp.getName();
        }
        // The label uses Java's double text, so a total of 1500 shows as 1500.0.
        btnTotal.setText("总计金额:¥ " + coount);
        discount = coount;
        initdata();
        setconfirmButtonStatus(true);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate; without it the bus keeps a reference to the
        // finished activity and keeps delivering to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    /**
     * Locks the submit button while an order request is in flight; pay() turns it off and the
     * type-14 reply, success or error, turns it back on.
     */
    private void setconfirmButtonStatus(boolean enable) {
        if (enable) {
            btnConfirm.setText("提交订单");
            btnConfirm.setClickable(true);
        } else {
            btnConfirm.setText("提交订单中");
            btnConfirm.setClickable(false);
        }
    }

    /**
     * Single EventBus entry for every reply this screen handles, told apart by event.type; any
     * other type is ignored.
     */
    @Subscribe
    public void onEventLoginThread(StringDataEvent event) {
        // Type 23 delivers the value stored as pdf_file; the order is built and sent only at this
        // point, not on the confirm click.
        if (event.type == 23) {
            url = event.data;
            pay();
        }

        if (event.type == 14) {
            setconfirmButtonStatus(true);
            // A failed submission shows the reply text in a dialog whose only button closes it.
            if (event.isError) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage(event.data);
                builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.create().show();
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(event.data);
                    // Saves the charged amount and the order id locally before opening the payment
                    // screen; after an accepted override the amount is the override, e.g. 950.0
                    // rather than 1000.0.
                    SpTool.saveToLocal("sp_total_money" , discount+"");
                    SpTool.saveToLocal("sp_orderid" , jsonObject.getString("order_id") );
                    PayArgs mPayArgs = new PayArgs();
                    mPayArgs.setOrderid(jsonObject.getString("order_id"));
                    mPayArgs.setTotal_money(String.valueOf(discount));
                    //商品描述
                    mPayArgs.setTitle( titles );
                    Bundle b = new Bundle();
                    b.putParcelable("args", mPayArgs);
                    startActivity(PayOkActivity.class, b);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        // Reply to initDataPointPicture; only point_picture is read, and a reply without it leaves
        // pictureUrl unchanged.
        if (event.type == 38) {
            try {
                JSONObject jsonObject = new JSONObject(event.data);
                if (jsonObject.has("point_picture")) {
                    pictureUrl = jsonObject.getString("point_picture");
                }
            }catch (Exception e){
              e.printStackTrace();
            }
        }
    }


    /**
     * Builds the order from stored profile values and the package list, signs it and sends it as
     * request type 14. Without a stored phone nothing is sent and the button stays enabled. The
     * package list is written twice, as nested beans for the JSON body and as itemString for the
     * signature, and both come from the same loop and order.
     */
    private void pay() {
        String phone = SpTool.getFromLocal("sp_phone", "");
        if (phone.isEmpty()) {
            ToastTool.showText("请往主页先添加用户信息");
            return;
        }

        List<Order.listBean> listBeans = new ArrayList<>();
        String itemString = "";
        for (int i = 0; classlist != null && i < classlist.size(); i++) {
            Order.listBean order_cp = new Order.listBean();
            CloudPackage cp = classlist.get(i);
            order_cp.setPkg_id(cp.getId());
            // itemString example: package 7 holding one product (area 12, num 1, id 3) adds
            // &list[0][pkg_id]=7&list[0][product_list][0][area]=12&list[0][product_list][0][num]=1&list[0][product_list][0][product_id]=3.
            itemString += "&list[" + i + "][pkg_id]=" + cp.getId();
            List<Order.ProductListBean> list = new ArrayList<>();
            List<CloudGoods> goodsList = cp.getDetailList();
            for (int j = 0; goodsList != null && j < goodsList.size(); j++) {
                Order.ProductListBean order_cg = new Order.ProductListBean();

                CloudGoods cg = goodsList.get(j);
                order_cg.setArea(cg.getArea());
                order_cg.setNum(cg.getNum());
                order_cg.setProduct_id(cg.getProduct_id());
                list.add(order_cg);

                itemString += ("&list[" + i + "][product_list][" + j + "][area]=" + cg.getArea());
                itemString += ("&list[" + i + "][product_list][" + j + "][num]=" + cg.getNum());
                itemString += ("&list[" + i + "][product_list][" + j + "][product_id]=" + cg.getProduct_id());

            }
            order_cp.setProduct_list(list);
            listBeans.add(order_cp);
        }

        Order order = new Order();
        order.setTel(SpTool.getFromLocal("sp_phone", ""));
        order.setToken(SpTool.getFromLocal("login_token", ""));
        order.setName(SpTool.getFromLocal("sp_chinese_name", ""));
        order.setIdcard(SpTool.getFromLocal("sp_idcard", ""));
        order.setBuilding(SpTool.getFromLocal("sp_build", ""));
        order.setRoom(SpTool.getFromLocal("sp_homeid", ""));
        order.setCity(SpTool.getFromLocal("ac_house_city", ""));
        order.setProject(SpTool.getFromLocal("ac_house_block", ""));
        // discount is written as Java's double text, e.g. 1500.0, and the signature covers that
        // same text.
        order.setDiscount(discount + "");
        order.setPdf_file(url);

        order.setList(listBeans);
        // parameters in alphabetical order, the package list between idcard and name
        String sign = "building=" + order.getBuilding() + "&city=" + order.getCity() + "&discount=" + order.getDiscount()
                + "&idcard=" + order.getIdcard() + itemString;
        // Continues the keys after the package list; the digest covers this exact text, so
        // reordering keys or changing how a value is formatted changes the sign even when the
        // order data is the same.
        sign += "&name=" + order.getName() + "&pdf_file=" + order.getPdf_file() + "&project=" + order.getProject()
                + "&room=" + order.getRoom() + "&tel=" + order.getTel() + "&token=" + order.getToken();
        String signkey = "&signkey=";
        sign += signkey;
        // The key part comes from the login token plus a fixed suffix: the md5 of that string,
        // written twice and concatenated, is appended after &signkey=.
        String token = (order.getToken() + "SIGN_SALT_PLACEHOLDER");
        sign += Md5Tool.md5(Md5Tool.md5(token) + Md5Tool.md5(token));
        // Final sign is the md5 of the doubled md5 of the whole string; it is set on the order
        // before Gson serializes it, so the body carries it.
        order.setSign(Md5Tool.md5( Md5Tool.md5(sign) + Md5Tool.md5(sign) ));
        JDHttpTool.getRequestResult(PayActivity.this, 14, new Gson().toJson(order));
        // Locked after the send call; the type-14 reply unlocks it.
        setconfirmButtonStatus(false);
    }



    /**
     * Fills the header from the stored profile, wires the three tabs to swap fragments into
     * ll_pay_content, shows the detail list first and starts the point-picture request.
     */
    private void initdata() {
        String name = SpTool.getFromLocal("sp_chinese_name", "");
        String building = SpTool.getFromLocal("sp_build", "");
        String room = SpTool.getFromLocal("sp_homeid", "");
        if (building.isEmpty() || room.isEmpty()) {
            textView_msg.setText("未配置户型");
        } else {
            textView_msg.setText(name + "  " + building + room);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                Bundle b;
                Fragment fragment;
                // Each tab gets a new fragment with the package list; only the point-map tab also
                // gets pictureUrl, read at the moment that tab is selected.
                switch (checkedId) {
                    case R.id.rb_order:
                        b = new Bundle();
                        fragment = new DetailedListActivity();
                        b.putSerializable("config_value", classlist);
                        fragment.setArguments(b);
                        getFragmentManager().beginTransaction().replace(R.id.ll_pay_content, fragment).commit();
                        break;
                    case R.id.rb_dianweitu:
                        b = new Bundle();
                        fragment = new InodeBitmapActivity();
                        b.putSerializable("config_value", classlist);
                        b.putString("picture_url" , pictureUrl);
                        fragment.setArguments(b);
                        getFragmentManager().beginTransaction().replace(R.id.ll_pay_content, fragment).commit();
                        break;

                    case R.id.rb_qrcode:
                        b = new Bundle();
                        fragment = new QRGridViewActivity();
                        b.putSerializable("config_value", classlist);
                        fragment.setArguments(b);
                        getFragmentManager().beginTransaction().replace(R.id.ll_pay_content, fragment).commit();
                        break;
                }


            }
        });

        textView_back.setText("配置清单");
        // The detail list is shown first, before any tab change.
        Fragment fragment = new DetailedListActivity();
        Bundle b = new Bundle();
        b.putSerializable("config_value", classlist);
        fragment.setArguments(b);
        getFragmentManager().beginTransaction().replace(R.id.ll_pay_content, fragment).commit();

        initDataPointPicture();


    }

    /**
     * Sends request type 38 with a JSON body {mobile, list:[{pkg_id, pkg_name,
     * product_list:[{product_id, area, num}]}]}; the reply is handled in onEventLoginThread. These
     * are HashMaps, so the key order within each object is not fixed.
     */
    private void initDataPointPicture(){
        String post = null;
        try {
            List<Map<String, Object>> listBeans = new ArrayList<>();
            for (int i = 0; classlist != null && i < classlist.size(); i++) {
                CloudPackage cp = classlist.get(i);

                Map<String, Object> list = new HashMap<>();
                list.put("pkg_id", cp.getId());
                list.put("pkg_name", cp.getName());

                List<Map<String, Object>> arrayList = new ArrayList<>();

                List<CloudGoods> goodsList = cp.getDetailList();
                for (int j = 0; goodsList != null && j < goodsList.size(); j++) {
                    CloudGoods cg = goodsList.get(j);
                    Map<String, Object> pro_list = new HashMap<>();
                    pro_list.put("product_id", cg.getProduct_id());
                    pro_list.put("area", cg.getArea());
                    pro_list.put("num", cg.getNum());

                    arrayList.add(pro_list);
                }
                list.put("product_list", arrayList);
                listBeans.add(list);
            }
            Gson gson = new Gson();
            Map<String, Object> orderMap = new HashMap<>();
            orderMap.put("mobile", SpTool.getFromLocal("sp_phone", ""));
            orderMap.put("list", listBeans);
            post = gson.toJson(orderMap);
        } catch (Exception e) {
        }
        JDHttpTool.getRequestResult(PayActivity.this, 38, post);

    }

    private String getSign(Order order) {
        return "";
    }

    /**
     * Back leaves the screen; confirm opens TipDialogFragment with the package list; the total
     * button opens the override dialog.
     */
    @OnClick({R.id.tv_back, R.id.linearLayout_confirm, R.id.linearLayout_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                ActivityJump.Back(PayActivity.this);
                break;
            case R.id.linearLayout_confirm:
                DialogFragment dialogFragment = new TipDialogFragment();
                Bundle b = new Bundle();
                b.putSerializable("config_value", classlist);
                dialogFragment.setArguments(b);
                dialogFragment.show(getFragmentManager(), "TIP");
                break;
            case R.id.linearLayout_cancel:
                // Only salesman logins get the dialog (login_type defaults to 5 when unset); for
                // any other type the total button does nothing.
                if (SpTool.getFromLocal("login_type", 5) == Constant.USER_salesman) {
                    LayoutInflater inflater = LayoutInflater.from(this);
                    final View textEntryView = inflater.inflate(R.layout.item_dialog_discount, null);
                    final EditText editText = textEntryView.findViewById(R.id.et_discount);
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("请输入折扣金额").setView(textEntryView);
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Sets the dialog's private showing flag back to true so the dismiss
                            // goes through even after a refused entry cleared it.
                            try {
                                Field showing = dialog.getClass().getSuperclass()
                                        .getDeclaredField("mShowing");
                                showing.setAccessible(true);
                                showing.set(dialog, true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            dialog.dismiss();
                        }
                    });

                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The entered number is the new total to charge, not the amount taken
                            // off.
                            String discount = editText.getText().toString();
                            if (discount == null) {
                                Toast.makeText(PayActivity.this, "请输入折扣金额", Toast.LENGTH_LONG)
                                        .show();
                                // Clearing the showing flag makes the dialog skip the dismiss that
                                // follows the button click, so it stays open for another try.
                                try {
                                    Field showing = dialog.getClass().getSuperclass()
                                            .getDeclaredField("mShowing");
                                    showing.setAccessible(true);
                                    showing.set(dialog, false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return;
                            }
                            if (discount.isEmpty()) {
                                Toast.makeText(PayActivity.this, "请输入折扣金额", Toast.LENGTH_LONG)
                                        .show();
                                try {
                                    Field showing = dialog.getClass().getSuperclass()
                                            .getDeclaredField("mShowing");
                                    showing.setAccessible(true);
                                    showing.set(dialog, false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return;
                            }
                            discount = discount.trim();
                            // Largest reduction allowed, stored locally; the default 0 allows no
                            // reduction at all.
                            int countsize = SpTool.getFromLocal("sp_maxdiscount", 0);
                            double disCountMoney;
                            try {
                                disCountMoney = Double.parseDouble(discount);
                            } catch (NumberFormatException e) {
                                // Not a number, such as "." alone: refused below like a wrong amount.
                                disCountMoney = Double.NaN;
                            }
                            // Accepted when 0 <= coount - entered <= max. With a total of 1000 and
                            // a max of 100: 950 passes (reduction 50), 850 fails (150) and 1050
                            // fails (-50); NaN fails both tests.
                            if (((coount - disCountMoney) <= countsize)
                                    && (coount - disCountMoney >= 0)) {
                                try {
                                    Field showing = dialog.getClass().getSuperclass()
                                            .getDeclaredField("mShowing");
                                    showing.setAccessible(true);
                                    // Restores the flag so the dialog closes after an accepted
                                    // amount.
                                    showing.set(dialog, true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Only discount changes; coount keeps the original total, so each
                                // later override is still measured from it.
                                PayActivity.this.discount = disCountMoney;
                                btnTotal.setText("总计金额:¥ " + PayActivity.this.discount);
                            } else {
                                Toast.makeText(PayActivity.this, "折扣金额有误", Toast.LENGTH_LONG).show();
                                try {
                                    Field showing = dialog.getClass().getSuperclass()
                                            .getDeclaredField("mShowing");
                                    showing.setAccessible(true);
                                    showing.set(dialog, false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                    // Prefills the original total, not the current override, with the cursor at
                    // the end.
                    editText.setText(coount + "");
                    editText.setSelection(editText.length());
                    builder.create().show();
                }

                break;
        }
    }

}
