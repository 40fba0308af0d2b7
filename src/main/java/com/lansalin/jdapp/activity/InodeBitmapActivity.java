/*
 * A Fragment that shows a point picture. onCreateView inflates the layout, binds the tip text and
 * image views, registers with EventBus and reads the picture URL from its arguments.
 * setPointPicture shows the image through Glide when the URL is non-empty and shows the tip text
 * otherwise. A StringDataEvent of type 38 can replace the URL and refresh the view.
 */
package com.lansalin.jdapp.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.lansalin.jdapp.R;
import com.lansalin.jdapp.bean.CloudPackage;
import com.lansalin.jdapp.event.StringDataEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class InodeBitmapActivity extends Fragment {
    @BindView(R.id.tv_orderlist_tip)
    TextView tipTextView;
    @BindView(R.id.iv_1)
    ImageView ivPointPicture;

    private ArrayList<CloudPackage> classlist = new ArrayList<CloudPackage>();
    private View view;
    Unbinder unbinder;
    /**
     * An empty URL means no picture: setPointPicture then hides the image and shows the tip.
     */
    private String pictureUrl = "";

    private void setPointPicture() {
        if (pictureUrl.length() > 0) {
            tipTextView.setVisibility(View.GONE);
            ivPointPicture.setVisibility(View.VISIBLE);
            // If loading fails, Glide puts the image_load_error drawable into the view.
            Glide.with(getActivity()).load(pictureUrl).
                    error(R.mipmap.image_load_error).into(ivPointPicture);
        } else {
            tipTextView.setVisibility(View.VISIBLE);
            ivPointPicture.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_inode_bitmap, container, false);


        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        // The fragment must be given arguments; "picture_url" defaults to empty, which shows the
        // tip.
        Bundle bundle = getArguments();
        classlist = (ArrayList<CloudPackage>) bundle.getSerializable("config_value");
        pictureUrl = bundle.getString("picture_url", "");
        setPointPicture();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the register call in onCreateView, so events stop once the
        // view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe()
    public void onEventLoginThread(StringDataEvent event) {
        if (event.type == 38) {
            try {
                JSONObject jo = new JSONObject(event.data);
                // A payload without "point_picture" keeps the current URL but still refreshes the
                // views; invalid JSON is printed and ignored.
                if (jo.has("point_picture")) {
                    pictureUrl = jo.getString("point_picture");
                }
                setPointPicture();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
