package com.lansalin.jdapp.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lansalin.jdapp.R;

public class InodeBitmapActivity_ViewBinding<T extends InodeBitmapActivity> implements Unbinder {
    protected T target;

    public InodeBitmapActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.iv1 = finder.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
        target.tipTextView = finder.findRequiredViewAsType(source, R.id.tv_orderlist_tip, "field 'tipTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv1 = null;
        target.tipTextView = null;
        this.target = null;
    }
}
