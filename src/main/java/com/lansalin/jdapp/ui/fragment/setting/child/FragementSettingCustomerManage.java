/*
 * Lists a salesman's customers and lets the user switch each one's certification status. initData
 * sends request 15 with the login token, and the type-15 reply is parsed into customers and shown
 * through a new adapter. Tapping a row opens a confirmation dialog; confirming sends request 16
 * with that customer's username and the opposite status. The type-16 reply then flips the matching
 * entry in customers and refreshes the list. The screen reuses the order-list layout, so its list
 * and tip views carry order-list ids.
 */
package com.lansalin.jdapp.ui.fragment.setting.child;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lansalin.jdapp.R;
import com.lansalin.jdapp.base.adapter.CustmerManageAdapter;
import com.lansalin.jdapp.bean.CustomerManage;
import com.lansalin.jdapp.event.StringDataEvent;
import com.lansalin.jdapp.http.JDHttpTool;
import com.lansalin.jdapp.tools.AutoUtils;
import com.lansalin.jdapp.tools.SpTool;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class FragementSettingCustomerManage extends SupportFragment {


    public static FragementSettingCustomerManage newInstance() {
        Bundle args = new Bundle();
        FragementSettingCustomerManage fragment = new FragementSettingCustomerManage();
        fragment.setArguments(args);
        return fragment;
    }


    @BindView(R.id.tv_back)
    TextView tvBack;
    /**
     * Released in onDestroyView together with the EventBus registration.
     */
    Unbinder unbinder;

    protected final  String TAG = FragementSettingCustomerManage.class.getSimpleName();
    @BindView(R.id.lv_orderlist)
    ListView listView;
    @BindView(R.id.tv_orderlist_tip)
    TextView tipTextView;
    private CustmerManageAdapter custmerManageAdapter;
    /**
     * Filled by getMsg; the row click handler and editMsg both read it. Rows exist only after
     * getMsg has set an adapter built from it, so a tap cannot happen before it is loaded.
     */
    private CustomerManage customers;


    private void initData() {
        tvBack.setText("客户管理");
        tipTextView.setText("暂无客户待管理");
        // The tip text stays visible while the list has no adapter or an empty one, such as before
        // the type-15 reply arrives.
        listView.setEmptyView(tipTextView);
        // 15: customer list request
        JDHttpTool.sendRequestData(getActivity(), 15, SpTool.getFromLocal("login_token", ""));
        // A status of "0" offers to set it to "1"; any other status offers to set it to "0". The
        // positive button slot holds the cancel action and the negative slot the confirm action.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder builder;
                if (customers.getList().get(position).getStatus().equals("0")) {
                     builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("提示");
                    // The prompt names the customer by display name and by username, and the same
                    // username identifies the customer in request 16.
                    builder.setMessage("是否认证  " + customers.getList().get(position).getName() + " " + customers.getList().get(position).getUsername() + "  该用户");
                    builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // 16: change customer certification status
                            JDHttpTool.sendRequestData(getActivity(), 16, SpTool.getFromLocal("login_token", ""),customers.getList().get(position).getUsername(),"1");
                        }
                    });
                }else {
                     builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("提示");
                    builder.setMessage("是否取消认证  " + customers.getList().get(position).getName() + " " + customers.getList().get(position).getUsername() + "  该用户");
                    builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            JDHttpTool.sendRequestData(getActivity(), 16, SpTool.getFromLocal("login_token", ""),customers.getList().get(position).getUsername(),"0");
                        }
                    });
                    builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                }
                // The builder is filled on both branches above, so it is never null here.
                builder.create().show();
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_order_list, container, false);
        AutoUtils.auto(view);
        unbinder = ButterKnife.bind(this, view);
        // Registered after binding, so a reply handled by getMsg or editMsg finds listView already
        // bound.
        EventBus.getDefault().register(this);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventLoginThread(StringDataEvent event) {
        switch (event.type) {
            case 15:
                getMsg(event.data);
                break;
            case 16:
                editMsg(event.data);
                break;
            default:
                break;
        }

    }

    /**
     * Each reply replaces customers and builds a fresh adapter on it. If parsing fails, the stack
     * trace is printed and the previous list stays on screen.
     */
    private void getMsg(String data) {
        try {
            Gson gson = new Gson();
            customers = gson.fromJson(data, CustomerManage.class);
            custmerManageAdapter = new CustmerManageAdapter(getActivity(), customers);
            listView.setAdapter(custmerManageAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads "username" from the reply and flips the matching customers between "0" and "1": a
     * customer with status "0" becomes "1", and one with "1" becomes "0". Other status values are
     * left untouched. The status named in the reply is not read, so the local flip assumes the
     * server made the change.
     */
    private void editMsg(String data) {
        JSONObject jsonObject;
        try {
            jsonObject=new JSONObject(data);
            for (CustomerManage.Customer customer : customers.getList()
                    ) {
                if (customer.getUsername().equals(jsonObject.getString("username"))) {
                    if (customer.getStatus().equals("0"))
                        customer.setStatus("1");
                    else if (customer.getStatus().equals("1"))
                        customer.setStatus("0");
                }
            }

            // The adapter reads from the same customers objects, so refreshing it is enough to
            // show the new status.
            custmerManageAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back navigation pops this screen off the Fragmentation stack.
     */
    @OnClick(R.id.tv_back)
    public void onClick() {
        pop();
    }
}
