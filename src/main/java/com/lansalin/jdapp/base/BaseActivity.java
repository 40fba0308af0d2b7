package com.lansalin.jdapp.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lansalin.jdapp.R;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of the app's activities: start helpers and the enlarged-image dialog. It sets no content
 * and registers nothing on the event bus; each screen does that itself.
 */
public class BaseActivity extends SupportActivity {

    /**
     * The login token, filled by the screens that need it.
     */
    protected String token;

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Starts cls with the bundle as the intent's extras.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Starts cls and closes this screen.
     */
    public void startActivityFinish(Class<?> cls) {
        startActivity(cls);
        finish();
    }

    /**
     * Shows the image at imgUrl enlarged in a dialog; a tap on it closes the dialog.
     */
    public void smallImgClick(String imgUrl) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView imageView = new ImageView(this);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(imageView);
        Glide.with(this).load(imgUrl).error(R.mipmap.image_load_error).into(imageView);
        dialog.show();
    }
}
