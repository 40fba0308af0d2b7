package com.lansalin.jdapp.tools;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 屏幕适配: scales a view drawn for a screen {@value #DESIGN_WIDTH_DP} dp wide to the width of
 * this screen (its fixed size, padding, margins and text size; its children are left as they
 * are). On a screen of the design width nothing changes.
 */
public class AutoUtils {

    /** Width, in dp, of the screen the layouts are drawn for. */
    private static final float DESIGN_WIDTH_DP = 360f;

    /**
     * Scales size, padding, margins and (for a TextView) text size.
     */
    public static void auto(View view) {
        autoSize(view);
        autoPadding(view);
        autoMargin(view);
        autoTextSize(view);
    }

    /**
     * Scales the fixed width and height of the view's layout params.
     */
    public static void autoSize(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return;
        }
        float ratio = ratio(view);
        if (lp.width > 0) {
            lp.width = scale(lp.width, ratio);
        }
        if (lp.height > 0) {
            lp.height = scale(lp.height, ratio);
        }
    }

    private static void autoPadding(View view) {
        float ratio = ratio(view);
        view.setPadding(scale(view.getPaddingLeft(), ratio), scale(view.getPaddingTop(), ratio),
                scale(view.getPaddingRight(), ratio), scale(view.getPaddingBottom(), ratio));
    }

    private static void autoMargin(View view) {
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        float ratio = ratio(view);
        lp.leftMargin = scale(lp.leftMargin, ratio);
        lp.topMargin = scale(lp.topMargin, ratio);
        lp.rightMargin = scale(lp.rightMargin, ratio);
        lp.bottomMargin = scale(lp.bottomMargin, ratio);
    }

    private static void autoTextSize(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * ratio(view));
        }
    }

    /** Screen width / design width. */
    private static float ratio(View view) {
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        return dm.widthPixels / (DESIGN_WIDTH_DP * dm.density);
    }

    private static int scale(int px, float ratio) {
        return Math.round(px * ratio);
    }
}
