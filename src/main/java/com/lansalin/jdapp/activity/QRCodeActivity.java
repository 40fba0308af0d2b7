/*
 * Scans a door-plate QR code and lets the user go on only when the scanned text equals the door
 * number saved under "shigonghomeid". onCreate loads that number, puts a CaptureFragment with
 * analyzeCallback into fl_my_container, then asks for the camera permission. A matching scan sets
 * isMatched and opens QRGridViewActivity2 with the number as "city_id". A mismatch clears the
 * address text and rebuilds the camera a second later. Before a match, the confirm row only shows
 * the saved number with commas turned into spaces.
 */
package com.lansalin.jdapp.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansalin.jdapp.R;
import com.lansalin.jdapp.base.BaseActivity;
import com.lansalin.jdapp.tools.ActivityJump;
import com.lansalin.jdapp.tools.SpTool;
import com.lansalin.jdapp.tools.ToastTool;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class QRCodeActivity extends BaseActivity {
    @BindView(R.id.iv_flashlight)
    ImageView ivFlashlight;  //开启灯光按钮
    @BindView(R.id.tv_address)
    TextView tvAddress;  //门牌号显示
    @BindView(R.id.ll_confim)
    LinearLayout llConfim;  //确认按钮
    @BindView(R.id.textView6)
    TextView textView6;  //title
    private CaptureFragment captureFragment;
    private boolean isOpen = false;  //是否开启灯光
    /**
     * If it stays "", only a scan whose text trims to empty can match.
     */
    private String mDoorNumber = "";  //本地保存的门牌号
    /**
     * isMatched is set only by the scan callback, so ll_confim moves on only after a matching scan.
     */
    private boolean isMatched = false;  //是否成功

    //点击事件
    @OnClick({R.id.capture_imageview_back, R.id.iv_flashlight, R.id.ll_confim})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.capture_imageview_back:
                ActivityJump.Back(this);
                break;
            case R.id.iv_flashlight:
                // Flips the torch state, then mirrors it to the icon's selected state and to
                // CodeUtils.
                isOpen = !isOpen;
                ivFlashlight.setSelected(isOpen);
                CodeUtils.isLightEnable(isOpen);
                break;
            case R.id.ll_confim:
                if (isMatched) {
                    Bundle bundle = new Bundle();
                    bundle.putString("city_id", mDoorNumber);
                    startActivity(QRGridViewActivity2.class, bundle);
                } else {
                    ToastTool.showText("请扫描门牌号!");
                    // Shows the expected number as a hint; for example, a saved "3,12" appears as
                    // "3 12".
                    tvAddress.setText(mDoorNumber.replace(",", " "));
                    tvAddress.setTextColor(getResources().getColor(R.color.jdcolor));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        ButterKnife.bind(this);
        // initData runs first so that mDoorNumber holds the saved number before any scan result is
        // compared with it.
        initData();
        initCamera();
        requestPermissions();
    }

    private void initCamera() {
        // Each call builds a new CaptureFragment with the capture layout and replaces whatever is
        // in fl_my_container, which is how a rescan restarts the camera.
        captureFragment = new CaptureFragment();
        CodeUtils.setFragmentArgs(captureFragment, R.layout.capture);
        //相机结果回调
        captureFragment.setAnalyzeCallback(analyzeCallback);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_my_container, captureFragment);
        // The rescan a second after a scan may come when the screen has stopped or closed.
        transaction.commitAllowingStateLoss();
    }

    private void initData() {
        textView6.setText("扫描门牌二维码");
        //获取本地保存的门牌号
        mDoorNumber = SpTool.getFromLocal("shigonghomeid", "");
        tvAddress.setText("");
    }

    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            // The result area turns red for both outcomes, before the match test.
            tvAddress.setTextColor(getResources().getColor(R.color.red));
            //门牌不正确
            if (!mDoorNumber.trim().equals(result.trim())) {
                ToastTool.showText("请扫描正确的门牌号!");
                isMatched = false;
                tvAddress.setText("");
                // After 1000 ms on the main thread, the address text is cleared once more and
                // initCamera swaps in a new capture fragment, which starts the next scan.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        tvAddress.setText("");
                        initCamera();
                    }
                }, 1000);
            //门牌正确
            } else {
                // A match opens the next screen at once, and isMatched stays true, so a later tap
                // on ll_confim opens it again.
                isMatched = true;
                if (isMatched) {
                    Bundle bundle = new Bundle();
                    bundle.putString("city_id", mDoorNumber);
                    startActivity(QRGridViewActivity2.class, bundle);
                } else {
                    ToastTool.showText("请扫描门牌号!");
                    tvAddress.setText(mDoorNumber.replace(",", " "));
                    tvAddress.setTextColor(getResources().getColor(R.color.jdcolor));
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            tvAddress.setText("");
                            initCamera();
                        }
                    }, 1000);
                }
            }
        }

        @Override
        public void onAnalyzeFailed() {
            // A failed decode only shows a toast; the fragment is not rebuilt here.
            ToastTool.showText("请重新扫描!");
        }
    };

    //摄像机权限
    private void requestPermissions() {
        try {
            // Runtime permission checks exist only from Android 6.0 (M); on older versions the
            // camera permission is granted at installation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // The request is asynchronous and initCamera does not wait for it;
                    // onRequestPermissionsResult below only hands the result to the superclass.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 16);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
