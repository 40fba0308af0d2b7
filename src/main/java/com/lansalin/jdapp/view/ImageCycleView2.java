package com.lansalin.jdapp.view;

import android.content.Context;
import android.util.AttributeSet;

/** The introduction screen's banner: an ImageCycleView under its own name. */
public class ImageCycleView2 extends ImageCycleView {

    public ImageCycleView2(Context context) {
        super(context);
    }

    public ImageCycleView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
