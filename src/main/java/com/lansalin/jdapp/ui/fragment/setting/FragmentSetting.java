/*
 * Shows the settings menu, adjusting which rows are visible from the stored login type, and routes
 * each tap to a child screen, a dialog, going back or logging out. The rows are bound by
 * ButterKnife in onCreateView before initData runs, because initData changes their visibility. The
 * token read in initData is kept in a field so that the logout row can send it with request 6. The
 * screen registers on EventBus for StringDataEvent and passes type-6 replies to logoutEvent.
 */
package com.lansalin.jdapp.ui.fragment.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lansalin.jdapp.R;
import com.lansalin.jdapp.activity.LoginActivity;
import com.lansalin.jdapp.base.BaseMainFragment;
import com.lansalin.jdapp.dialog.SetUserMsgDialogFragment;
import com.lansalin.jdapp.event.StringDataEvent;
import com.lansalin.jdapp.global.Constant;
import com.lansalin.jdapp.http.JDHttpTool;
import com.lansalin.jdapp.tools.ActivityJump;
import com.lansalin.jdapp.tools.SpTool;
import com.lansalin.jdapp.ui.fragment.setting.child.FragementSettingCustomerManage;
import com.lansalin.jdapp.ui.fragment.setting.child.FragmentCompactSign;
import com.lansalin.jdapp.ui.fragment.setting.child.FragmentSettingOrderList;
import com.lansalin.jdapp.ui.fragment.setting.child.FragmentSettingPassword;
import com.lansalin.jdapp.ui.fragment.setting.child.FragmentSettingWithApp;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentSetting extends BaseMainFragment {


    /**
     * Login type from SpTool, which chooses the rows that stay visible; it is 5 when no
     * "login_type" is stored.
     */
    private int type;
    /**
     * Login token read once per created view; sent with request 6 when the user taps the logout
     * row.
     */
    private String token;

    public static FragmentSetting newInstance() {
        Bundle args = new Bundle();
        FragmentSetting fragment = new FragmentSetting();
        fragment.setArguments(args);
        return fragment;
    }


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rl_user)
    RelativeLayout rlUser;
    @BindView(R.id.rl_password)
    RelativeLayout rlPassword;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.rl_service)
    RelativeLayout rlService;
    @BindView(R.id.rl_contract)
    RelativeLayout rlContract;
    @BindView(R.id.rl_withApp)
    RelativeLayout rlWithApp;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound view
     * fields are valid only between those two calls.
     */
    Unbinder unbinder;

    /**
     * Needs the bound rows, so it must run after ButterKnife.bind. An ordinary user loses the
     * service row, a salesman keeps it, and the fallback type 5 also hides the user and address
     * rows; any other type leaves the layout as inflated.
     */
    private void initData() {
        token = SpTool.getFromLocal("login_token", "");
        type = SpTool.getFromLocal("login_type", 5);
        switch (type) {
            case Constant.USER_ordinary:
                rlService.setVisibility(View.GONE);
                break;
            case Constant.USER_salesman:
                rlService.setVisibility(View.VISIBLE);
                break;
            // 5 is the same default passed to SpTool above, so this case covers a missing stored
            // type.
            case 5:
                rlService.setVisibility(View.GONE);
                rlUser.setVisibility(View.GONE);
                rlAddress.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    /**
     * fragment stays null on the branches that return early (back, user dialog, logout, unknown
     * id); only the branches that break assign it and reach start(fragment).
     */
    @OnClick({R.id.tv_back, R.id.rl_user, R.id.rl_password, R.id.rl_address, R.id.rl_service, R.id.rl_contract, R.id.rl_withApp, R.id.rl_back})
    public void onClick(View view) {
        SupportFragment fragment = null;
        switch (view.getId()) {
            case R.id.tv_back:
                ActivityJump.Back(_mActivity);
                return;
            case R.id.rl_user:
                SetUserMsgDialogFragment dialogFragment = new SetUserMsgDialogFragment();
                dialogFragment.show(getActivity().getSupportFragmentManager(), "setUserMsg");
                return;
            case R.id.rl_password:
                fragment = FragmentSettingPassword.newInstance();
                break;
            case R.id.rl_address:
                fragment = FragmentSettingOrderList.newInstance();
                break;
            case R.id.rl_service:
                fragment = FragementSettingCustomerManage.newInstance();
                break;
            case R.id.rl_contract:
                fragment = FragmentCompactSign.newInstance();
                // newInstance gave the child an empty Bundle, so the id can be written into it
                // before start; the child reads "order_id" in its initData. With no stored id the
                // child receives "".
                fragment.getArguments().putString("order_id", SpTool.getFromLocal("sp_orderid", ""));
                break;
            case R.id.rl_withApp:
                fragment = FragmentSettingWithApp.newInstance();
                break;
            case R.id.rl_back:
                // The logout request is sent and the jump to the login screen follows at once,
                // without waiting for the type-6 reply.
                JDHttpTool.sendRequestData(_mActivity, 6, token);
                ActivityJump.BackToLoginActivity(_mActivity, LoginActivity.class);
                return;
            default:
                return;
        }
        // Pushes the chosen child onto the Fragmentation stack on top of this screen.
        start(fragment);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // Paired with EventBus.getDefault().unregister(this) in onDestroyView(), so each created view makes exactly one
        // matching call on each side.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        initData();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops events from reaching a fragment whose views are about to be
        // unbound.
        EventBus.getDefault().unregister(this);
        // Clears the bound fields and detaches the click listeners set up by the generated
        // binding.
        unbinder.unbind();
    }

    @Subscribe
    public void onEventMainThread(StringDataEvent event) {
        switch (event.type) {
            // logout
            case 6:
                logoutEvent(event.data);
                break;
            default:
                break;
        }
    }

    private void logoutEvent(String data) {

    }

}
