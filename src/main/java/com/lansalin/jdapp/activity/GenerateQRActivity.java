/*
 * Turns the text typed into edit_content into a 400 by 400 pixel QR code with lib_zxing's
 * CodeUtils and shows it in image_content. button_content passes the app logo bitmap to CodeUtils,
 * while button1_content passes no logo. Each successful tap keeps the new bitmap in mBitmap.
 */
package com.lansalin.jdapp.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansalin.jdapp.R;
import com.lansalin.jdapp.base.BaseActivity;
import com.lansalin.jdapp.tools.ToastTool;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class GenerateQRActivity extends BaseActivity {
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.image_content)
    ImageView imageContent;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Replaced on every successful generate; null until the first one.
     */
    public Bitmap mBitmap = null;

    private void initView() {
        toolbar.setTitle("生成二维码");
    }

    @OnClick({R.id.button_content, R.id.button1_content})
    public void onClick(View view) {
        String content;
        switch (view.getId()) {
            case R.id.button_content:
                content = editContent.getText().toString();
                // TextUtils.isEmpty is true only for null or zero length, so input of just spaces
                // still becomes a code.
                if (TextUtils.isEmpty(content)) {
                    ToastTool.showText("您的输入为空!");
                } else {
                    // The text is read into content before the field is cleared, so clearing does
                    // not affect the code.
                    editContent.setText("");
                    // The logo is decoded from resources on each tap rather than kept.
                    Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.img_logo);
                    mBitmap = CodeUtils.createImage(content, 400, 400, logo);
                    imageContent.setImageBitmap(mBitmap);
                }
                break;
            case R.id.button1_content:
                content = editContent.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastTool.showText("您的输入为空!");
                } else {
                    editContent.setText("");
                    mBitmap = CodeUtils.createImage(content, 400, 400, null);
                    imageContent.setImageBitmap(mBitmap);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_qr);
        ButterKnife.bind(this);
        initView();
    }
}
