/*
 * Shows a launch image for up to six seconds, then moves on to LoginActivity. onCreate loads the
 * "ad" extra with Glide, falling back to the boot image when loading fails or no ad is given. A
 * tap on the image opens a non-empty "url" extra through an ACTION_VIEW intent. A CountDownTimer
 * refreshes the skip label each second and, when done, passes LoginActivity to
 * startActivityFinish; tapping the label cancels the timer and does the same at once.
 */
package com.lansalin.jdapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lansalin.jdapp.R;
import com.lansalin.jdapp.base.BaseActivity;

/**
 * Welcome Activity
 */

public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.iv_welcome_ad) ImageView mAdImageView;
    @BindView(R.id.tv_welcome_ad_time) TextView mAdTextView;

    String url = "";

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, because Android requires window features to be
        // requested first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_welcome);
        // Must follow setContentView, since the views are looked up in that content.
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Null when the extra is absent; the isEmpty check in the click handler covers that
            // case.
            url = extras.getString("url");
            if (extras.getString("ad") != null) {
                Glide.with(this)
                        .load(extras.getString("ad"))
                        .error(R.mipmap.boot)
                        .into(mAdImageView);

            } else {
                mAdImageView.setImageResource(R.mipmap.boot);
            }
        } else {
            mAdImageView.setImageResource(R.mipmap.boot);
        }

        mAdImageView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
            }
        });
        restartTimer();
    }

    private CountDownTimer countDowntimer = new CountDownTimer(6000, 1000) {

        @Override public void onTick(long millisUntilFinished) {
            // Integer division truncates: 4999 ms left shows as 4s.
            mAdTextView.setText("跳过 " + millisUntilFinished / 1000 + "s");
        }

        @Override public void onFinish() {
            startActivityFinish(LoginActivity.class);
        }
    };

    public void oncancelTimer() {
        if (countDowntimer != null) {
            countDowntimer.cancel();
        }
        startActivityFinish(LoginActivity.class);
    }

    public void restartTimer() {
        if (countDowntimer != null) {
            countDowntimer.start();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Stops a pending onFinish from starting LoginActivity after this screen is gone.
        countDowntimer.cancel();
    }

    @OnClick(R.id.tv_welcome_ad_time)
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_welcome_ad_time) {
            oncancelTimer();
        }
    }
}
