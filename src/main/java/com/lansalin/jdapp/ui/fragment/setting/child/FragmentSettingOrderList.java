/*
 * Shows a pull-to-refresh list of orders fetched with the stored login token, and opens
 * FragmentCompactSign with the order_id of a tapped row. onCreateView binds widgets, registers
 * with EventBus and sends request type 13. The reply comes back as a StringDataEvent of type 13;
 * it is parsed with Gson into orderLists and wrapped in a fresh adapter. Swiping down repeats the
 * same request. A type 27 event shows its text and, on "成功", redraws the current adapter. Binding
 * and registration both last from onCreateView to onDestroyView.
 */
package com.lansalin.jdapp.ui.fragment.setting.child;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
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
import com.lansalin.jdapp.base.adapter.OrderListAdapter;
import com.lansalin.jdapp.bean.OrderList;
import com.lansalin.jdapp.event.StringDataEvent;
import com.lansalin.jdapp.http.JDHttpTool;
import com.lansalin.jdapp.tools.AutoUtils;
import com.lansalin.jdapp.tools.SpTool;
import com.lansalin.jdapp.tools.ToastTool;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
 * 订单列表
 */
public class FragmentSettingOrderList extends SupportFragment {

    protected final String TAG = FragmentSettingOrderList.class.getSimpleName();
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.lv_orderlist)
    ListView listView;
    @BindView(R.id.tv_orderlist_tip)
    TextView tipTextView;
    @BindView(R.id.srl_orderlist)
    SwipeRefreshLayout srlOrderlist;
    Unbinder unbinder;

    /**
     * Holds the last parsed reply. The item click listener reads order ids from it by list
     * position, so it has to stay the same data the current adapter was built from.
     */
    private OrderList orderLists;
    private OrderListAdapter orderListAdapter;

    private void initData() {
        tvBack.setText("订单列表");
        // The result is not returned here; it arrives later through onEventLoginThread as a type
        // 13 event.
        JDHttpTool.sendRequestData(getActivity(), 13, SpTool.getFromLocal("login_token", ""));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FragmentCompactSign fragmentCompactSign = FragmentCompactSign.newInstance();
                Bundle bundle = new Bundle();
                // position indexes straight into orderLists.getList(), the same list handed to the
                // adapter in the event handler.
                bundle.putString("order_id", orderLists.getList().get(position).getOrder_id());
                fragmentCompactSign.setArguments(bundle);
                start(fragmentCompactSign);
            }
        });

        srlOrderlist.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner is stopped in onEventLoginThread once a type 13 reply is
                // handled, whether parsing succeeds or throws.
                JDHttpTool.sendRequestData(getActivity(), 13, SpTool.getFromLocal("login_token", ""));
            }
        });

    }

    public static FragmentSettingOrderList newInstance() {
        Bundle args = new Bundle();
        FragmentSettingOrderList fragment = new FragmentSettingOrderList();
        fragment.setArguments(args);
        return fragment;
    }


    @OnClick(R.id.tv_back)
    public void onClick() {
        pop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_order_list, container, false);
        AutoUtils.auto(view);
        // Binding has to come before initData, which uses tvBack, listView and srlOrderlist at
        // once.
        unbinder = ButterKnife.bind(this, view);
        //注册EventBus
        EventBus.getDefault().register(this);
        initData();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, and the unregister that follows stops further
        // events reaching the handler, which uses those fields.
        unbinder.unbind();
        //解除EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * No thread mode is given, so EventBus runs this on the thread that posted the event, and the
     * view updates below rely on that being the main thread.
     */
    @Subscribe
    public void onEventLoginThread(StringDataEvent stringDataEvent) {
        Log.d("java-" + FragmentSettingOrderList.class.getSimpleName(), "type===>" + stringDataEvent.type);
        if (stringDataEvent.type == 13) {
            String result = stringDataEvent.data;
            Gson gson = new Gson();
            try {
                orderLists = gson.fromJson(result, OrderList.class);
                // A new adapter is built for every type 13 reply before the emptiness check, so
                // even an empty result replaces the old rows.
                orderListAdapter = new OrderListAdapter(getActivity(), orderLists);
                listView.setAdapter(orderListAdapter);
                // A null result, a null list or zero items all show the "暂无订单" tip as the list's
                // empty view. For example, a reply whose list is [] takes this branch.
                if (null == orderLists || null == orderLists.getList() || orderLists.getList().size() <= 0) {
                    tipTextView.setText("暂无订单");
                    listView.setEmptyView(tipTextView);
                }
                srlOrderlist.setRefreshing(false);
            } catch (Exception e) {
                e.printStackTrace();
                srlOrderlist.setRefreshing(false);
            }
        }
        if (stringDataEvent.type == 27) {
            //Toast提示。
            ToastTool.showText(stringDataEvent.data);
            // Only the exact text "成功" redraws the list, and it reuses the adapter's current data
            // without sending a new request.
            if (stringDataEvent.data.equals("成功")) {
                if (orderListAdapter != null) orderListAdapter.notifyDataSetChanged();
            }
        }
    }


}
