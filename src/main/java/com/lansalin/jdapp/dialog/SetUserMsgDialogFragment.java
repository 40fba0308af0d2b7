/*
 * Lets the user view and edit their name, ID card number, phone login name, building and house
 * number, prefilled from SpTool local storage. onCreateView binds the views, registers with
 * EventBus and calls initdata. initdata fires request 25, and the type-25 branch of
 * onEventLoginThread fills the building spinner. Saving validates the fields, stores them locally
 * and sends request 33. When a successful type-33 event arrives, the fields are stored again, a
 * house type is saved, a type-19 event is posted and the dialog closes. Ordinary users get no save
 * or clear controls.
 */
package com.lansalin.jdapp.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lansalin.jdapp.R;
import com.lansalin.jdapp.event.StringDataEvent;
import com.lansalin.jdapp.global.Constant;
import com.lansalin.jdapp.http.JDHttpTool;
import com.lansalin.jdapp.tools.IdcardValidator;
import com.lansalin.jdapp.tools.SpTool;
import com.lansalin.jdapp.tools.StringTool;
import com.lansalin.jdapp.tools.ToastTool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public class SetUserMsgDialogFragment extends DialogFragment {

    private View view;
    Unbinder unbinder;

    @BindView(R.id.et_login_chinaname)
    EditText etLoginChineseName;
    @BindView(R.id.et_login_idcard)
    EditText etLoginIDCard;
    @BindView(R.id.et_login_name)
    EditText etLoginName;
    @BindView(R.id.spinner_build)
    Spinner spinnerBuild;
    @BindView(R.id.et_login_homeid)
    EditText etLoginHomeId;
    @BindView(R.id.btn_query)
    Button queryButton;
    @BindView(R.id.tv_refreshMsg)
    TextView refreshTextview;//清空
    @BindView(R.id.tv_title)
    TextView titleTextview;//标题

    /**
     * Captured in onActivityCreated, once the dialog exists, and used in onResume, which the
     * lifecycle runs later, to make the window background transparent.
     */
    Window mWindow;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mWindow = getDialog().getWindow();
    }

    public SetUserMsgDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialogfragment_set_user_msg, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Paired with EventBus.getDefault().unregister(this) in onDestroyView.
        EventBus.getDefault().register(this);
        // initdata must run after ButterKnife.bind because it writes into the bound views.
        initdata();
        return view;
    }

    private void initdata() {
        etLoginChineseName.setText(SpTool.getFromLocal("sp_chinese_name", ""));
        etLoginIDCard.setText(SpTool.getFromLocal("sp_idcard", ""));
        etLoginName.setText(SpTool.getFromLocal("sp_phone", ""));
        // City and block fall back to fixed defaults when nothing is stored. They are sent with
        // request 25, and the type-25 handler reads a building list from its reply.
        String ac_house_city = SpTool.getFromLocal("ac_house_city", "西安");
        String ac_house_block = SpTool.getFromLocal("ac_house_block", "金地中心风华");
        JDHttpTool.sendRequestData(getActivity(), 25, ac_house_city, ac_house_block);
        etLoginHomeId.setText(SpTool.getFromLocal("sp_homeid", ""));
        // login_type defaults to 5 when unset. Only when it equals Constant.USER_ordinary are the
        // save button and clear link hidden and the title changed, which leaves back as the only
        // action.
        if (SpTool.getFromLocal("login_type", 5) == Constant.USER_ordinary) {
            queryButton.setVisibility(View.GONE);
            refreshTextview.setVisibility(View.GONE);
            titleTextview.setText("账号信息");
        }
    }


    private void saveMsg() {
        // The spinner has no selected item until a non-empty building list has been loaded into
        // it, so saving is refused before then; this also guards the toString call below.
        if (spinnerBuild.getSelectedItem() == null) {
            ToastTool.showText("楼栋号信息获取失败");
            return;
        }


        String chinaName = etLoginChineseName.getText().toString().trim();
        String idCard = etLoginIDCard.getText().toString().trim();
        String build = spinnerBuild.getSelectedItem().toString();
        String houseNum = etLoginHomeId.getText().toString().trim();
        String loginName = etLoginName.getText().toString().trim();

        // The checks run in order and the first failure picks the message. For example, an empty
        // name shows the name prompt even if every other field is empty too. Only when all checks
        // pass are the values saved and the request sent, and the early return then skips the
        // toast.
        String tip = "";
        if (StringTool.isEmpty(chinaName)) {
            tip = "请输入姓名!";
        } else if (StringTool.isEmpty(idCard)) {
            tip = "请输入身份证号";
        } else if (!IdcardValidator.isValidatedAllIdcard(idCard)) {
            tip = "请输入正确的身份证号";
        } else if (StringTool.isEmpty(loginName)) {
            tip = "请输入用户名!";
        } else if (!StringTool.isMobile(loginName)) {
            tip = "您输入用户名的手机号有误!";
        } else if (StringTool.isEmpty(build)) {
            tip = "您输入楼栋号!";
        } else if (StringTool.isEmpty(houseNum)) {
            tip = "您输入房号!";
        } else if (!StringTool.isHomeId(houseNum)) {
            tip = "您输入4位房号!";
        } else {
            SpTool.saveToLocal("sp_chinese_name", chinaName);
            SpTool.saveToLocal("sp_idcard", idCard);
            SpTool.saveToLocal("sp_phone", loginName);
            SpTool.saveToLocal("sp_build", build);
            SpTool.saveToLocal("sp_homeid", houseNum);
            // Request 33 carries the entered values plus the stored login_name; its outcome is
            // handled in the type-33 branch of onEventLoginThread.
            JDHttpTool.sendRequestData(getActivity(), 33, chinaName, idCard, loginName, build, houseNum, SpTool.getFromLocal("login_name", ""));
            return;
        }
        ToastTool.showText(tip);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because it must be in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @OnClick({R.id.btn_query,R.id.tv_back, R.id.tv_refreshMsg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_query://保存
                saveMsg();
                break;
            case R.id.tv_back:
                this.dismiss();
                break;
            case R.id.tv_refreshMsg:
                clearMsg();
                break;
        }
    }

    private void clearMsg() {
        etLoginChineseName.setText("");
        etLoginIDCard.setText("");
        etLoginName.setText("");
        // Resets the spinner to its first building rather than leaving it empty, so a later save
        // still finds a selected item once the list has been loaded.
        spinnerBuild.setSelection(0);
        etLoginHomeId.setText("");
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the superclass tears down the view, so no further events reach a
        // handler that writes into these views.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onEventLoginThread(StringDataEvent event) {
        if (event.type == 25) {
            String sp_build = SpTool.getFromLocal("sp_build", "");
            try {
                // build_index starts at 0, so a stored building that is missing from the list
                // falls back to the first entry, and if a name appears twice the later match wins.
                // For example, stored "3" with buildings ["1","3","5"] selects index 1.
                int build_index = 0;
                JSONObject jb = new JSONObject(event.data);
                // A reply without a "list" array, or with malformed JSON, is caught below and
                // leaves the spinner as it was.
                JSONArray ja = jb.getJSONArray("list");
                List<String> bList = new ArrayList<>();
                for (int i = 0; i < ja.length(); i++) {
                    bList.add(ja.getJSONObject(i).getString("building"));
                    if (sp_build.equals(ja.getJSONObject(i).getString("building"))) {
                        build_index = i;
                    }
                }
                ArrayAdapter<String> buildArrayAdapter = new ArrayAdapter<>(getActivity(),
                        android.R.layout.simple_spinner_dropdown_item, bList);
                spinnerBuild.setAdapter(buildArrayAdapter);
                spinnerBuild.setSelection(build_index);
            } catch (Exception e) {
            }
        } else if(event.type == 33) {
            // On error the event text is shown as a toast and the dialog stays open for another
            // attempt.
            if (event.isError) {
                ToastTool.showText(event.data);
            } else {
                try {
                    JSONObject resultObject = new JSONObject(event.data);
                    // house_type is stored only if the reply parses; a parse failure is printed
                    // and the save still completes below.
                    SpTool.saveToLocal("ac_house_type", resultObject.getString("house_type"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The values are read again from the views, so any edits made while the request
                // was pending are what get stored, not necessarily what was sent.
                String chinaName = etLoginChineseName.getText().toString().trim();
                String idCard = etLoginIDCard.getText().toString().trim();
                String build = spinnerBuild.getSelectedItem().toString();
                String houseNum = etLoginHomeId.getText().toString().trim();
                String loginName = etLoginName.getText().toString().trim();
                SpTool.saveToLocal("sp_chinese_name", chinaName);
                SpTool.saveToLocal("sp_idcard", idCard);
                SpTool.saveToLocal("sp_phone", loginName);
                SpTool.saveToLocal("sp_build", build);
                SpTool.saveToLocal("sp_homeid", houseNum);
                ToastTool.showText("保存成功");
                // This fragment is still registered and also receives this type-19 event, but its
                // handler ignores every type except 25 and 33.
                EventBus.getDefault().post(new StringDataEvent(19, "SAVEUSERMSG"));
                SetUserMsgDialogFragment.this.dismiss();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the transparent background is reapplied each time the dialog
        // returns to the foreground.
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
