/*
 * Shows a web page in a WebView, with a progress bar that hides once loading reports 100. onCreate
 * styles the system bars, inflates the layout, binds views and reads the page address from the
 * intent extra "url". It then calls initdata, which configures the WebView and starts loading. A
 * back control returns through ActivityJump.
 */
package com.lansalin.jdapp.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansalin.jdapp.R;
import com.lansalin.jdapp.base.BaseActivity;
import com.lansalin.jdapp.tools.ActivityJump;
import com.lansalin.jdapp.tools.StatusBarTool;

public class MallActivity extends BaseActivity {

    @BindView(R.id.wb_mall)
    WebView webView;
    @BindView(R.id.pb_mall)
    ProgressBar mPb;

    private String url;

    /**
     * Must run after ButterKnife.bind and after url is set, because it dereferences webView and
     * loads url.
     */
    private void initdata() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);


        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100. A value of 40 moves the bar and leaves it shown,
                // while 100 fills it and sets GONE, which also frees its layout space.
                mPb.setProgress(newProgress);
                if(newProgress == 100){
                    mPb.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarTool
                .from(this)
                .setTransparentStatusbar(true)
                .setTransparentNavigationbar(false)
                .setLightStatusBar(false)
                .process();
        setContentView(R.layout.activity_mall);
        ButterKnife.bind(this);

        // getExtras is read without a null check, so the launching intent must carry a "url"
        // extra.
        url = getIntent().getExtras().getString("url");
        initdata();

    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        ActivityJump.Back(this);
    }
}
