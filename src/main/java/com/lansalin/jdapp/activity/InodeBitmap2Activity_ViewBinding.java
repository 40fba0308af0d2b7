/*
 * Attaches an InodeBitmap2Activity to its layout. The constructor finds each required view in the
 * source and assigns the target's four view fields. Clicks on the back and confirm views go to the
 * target's onClick, which receives the clicked view. unbind clears the fields and the listeners,
 * and may be called only once.
 */
package com.lansalin.jdapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lansalin.jdapp.R;

public class InodeBitmap2Activity_ViewBinding<T extends InodeBitmap2Activity> implements Unbinder {
    protected T target;

    /**
     * The two clickable views are kept here so unbind can remove their listeners after clearing
     * the target's fields.
     */
    private View view2131296595;
    private View view2131296438;

    public InodeBitmap2Activity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The same local holds each clickable view in turn, so its value is saved to a field
        // before it is reassigned.
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
        target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        view2131296595 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_confim, "field 'llConfim' and method 'onClick'");
        target.llConfim = finder.castView(view, R.id.ll_confim, "field 'llConfim'", LinearLayout.class);
        view2131296438 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.recyclerDetailed = finder.findRequiredViewAsType(source, R.id.recycler_detailed, "field 'recyclerDetailed'", RecyclerView.class);
        target.name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind again throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvBack = null;
        target.llConfim = null;
        target.recyclerDetailed = null;
        target.name = null;

        view2131296595.setOnClickListener(null);
        view2131296595 = null;
        view2131296438.setOnClickListener(null);
        view2131296438 = null;

        this.target = null;
    }
}
