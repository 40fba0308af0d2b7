/*
 * Collects three flags through chained setters, then process() writes them to the activity's
 * window in one pass. On API 21 and up it makes the chosen bars transparent and sets layout flags
 * so content draws behind them. From API 23 it also switches the status icons between dark and
 * light. On API 19-20 it can only add the translucent window flags, and below 19 it does nothing.
 */
package com.lansalin.jdapp.tools;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏设置: a builder for a transparent status/navigation bar and light status bar icons.
 * Call before setContentView.
 */
public class StatusBarTool {

    private final Activity activity;
    private boolean transparentStatusbar;
    private boolean transparentNavigationbar;
    private boolean lightStatusBar;

    private StatusBarTool(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarTool from(Activity activity) {
        return new StatusBarTool(activity);
    }

    public StatusBarTool setTransparentStatusbar(boolean transparentStatusbar) {
        this.transparentStatusbar = transparentStatusbar;
        return this;
    }

    public StatusBarTool setTransparentNavigationbar(boolean transparentNavigationbar) {
        this.transparentNavigationbar = transparentNavigationbar;
        return this;
    }

    public StatusBarTool setLightStatusBar(boolean lightStatusBar) {
        this.lightStatusBar = lightStatusBar;
        return this;
    }

    /**
     * Applies the settings to the activity's window.
     */
    public void process() {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Starts from the decor view's current flags so bits set elsewhere are kept. The
            // light-icon bit is the only one this method can clear.
            int flags = window.getDecorView().getSystemUiVisibility();
            // Without this flag the window ignores setStatusBarColor and setNavigationBarColor.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (transparentStatusbar) {
                // The translucent flag would override the transparent color, so it is cleared
                // first.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.TRANSPARENT);
                flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            }
            if (transparentNavigationbar) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.setNavigationBarColor(Color.TRANSPARENT);
                flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (lightStatusBar) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    // With lightStatusBar false the bit is cleared, so the icons return to the
                    // default style even if an earlier call had set it.
                    flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
            }
            window.getDecorView().setSystemUiVisibility(flags);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (transparentStatusbar) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            if (transparentNavigationbar) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        }
    }
}
