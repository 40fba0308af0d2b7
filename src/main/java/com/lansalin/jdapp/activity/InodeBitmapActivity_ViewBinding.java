/*
 * Assigns an InodeBitmapActivity's image and tip text fields from required views found in the
 * given source; unbind sets them and the target to null, and throws if it is called a second time.
 */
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

        target.ivPointPicture = finder.findRequiredViewAsType(source, R.id.iv_1, "field 'ivPointPicture'", ImageView.class);
        target.tipTextView = finder.findRequiredViewAsType(source, R.id.tv_orderlist_tip, "field 'tipTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivPointPicture = null;
        target.tipTextView = null;
        this.target = null;
    }
}
