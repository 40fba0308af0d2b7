/*
 * Shows a title-less tip dialog with a transparent background, an image and two buttons. The
 * dialog carries a list of CloudPackage items that the caller passes in the arguments under
 * "config_value". ButterKnife binds the views in onCreateView, which also reads that list, so the
 * arguments must be set before the dialog is shown. Pressing OK hands the same list to
 * ConfigActivity under the same key and then closes the dialog; cancel only closes it.
 */
package com.lansalin.jdapp.dialog;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lansalin.jdapp.R;
import com.lansalin.jdapp.activity.ConfigActivity;
import com.lansalin.jdapp.bean.CloudPackage;

import java.util.ArrayList;

public class AllTipMsgDialogFragment extends DialogFragment {


    private View view;
    Unbinder unbinder;
    @BindView(R.id.iv_tip)
    ImageView imageView;
    private ArrayList<CloudPackage> list = new ArrayList<>();
    @OnClick({R.id.btn_tip_ok, R.id.btn_tip_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_tip_ok:
                Intent intent = new Intent(getActivity(), ConfigActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("config_value", list);
                intent.putExtras(bundle);
                startActivity(intent);
            // The OK case has no break, so after starting ConfigActivity control falls through
            // here and the dialog is dismissed as well.
            case R.id.btn_tip_cancel:
              dismiss();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view = inflater.inflate(R.layout.dialog_smart_tip, container, true);
        unbinder = ButterKnife.bind(this, view);
        // getArguments() must be non-null here, and the unchecked cast assumes the stored
        // Serializable is an ArrayList of CloudPackage.
        list = (ArrayList<CloudPackage>) getArguments().getSerializable("config_value");
        return view;
    }
}
