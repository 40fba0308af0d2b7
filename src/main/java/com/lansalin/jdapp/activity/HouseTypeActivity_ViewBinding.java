/*
 * Connects a HouseTypeActivity to its layout: the constructor finds the back text view and the
 * house type RecyclerView in the given source, stores them in the target's fields and sends back
 * clicks to onViewClicked, while unbind undoes all of it.
 */
package com.lansalin.jdapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lansalin.jdapp.R;

public class HouseTypeActivity_ViewBinding<T extends HouseTypeActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the back view so unbind can remove its click listener after the target's fields are
     * cleared.
     */
    private View view2131296595;

    public HouseTypeActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        view2131296595 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.recyclerHouseType = finder.findRequiredViewAsType(source, R.id.recycler_house_type, "field 'recyclerHouseType'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvBack = null;
        target.recyclerHouseType = null;

        view2131296595.setOnClickListener(null);
        view2131296595 = null;

        this.target = null;
    }
}
