/*
 * Connects ConfigActivity's views and clicks. The constructor stores the back text and the
 * recycler in the activity's fields, wires tv_back and linearLayout_cancel to onViewClicked, and
 * wires linearLayout_confirm to onClick; unbind undoes all of it. The three View fields keep the
 * clicked views so that unbind can remove their listeners.
 */
package com.lansalin.jdapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lansalin.jdapp.R;

public class ConfigActivity_ViewBinding<T extends ConfigActivity> implements Unbinder {
  protected T target;

  private View view2131296595;

  private View view2131296433;

  private View view2131296434;

  public ConfigActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, so the layout must contain every
    // id looked up here.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view2131296595 = view;
    // DebouncingOnClickListener drops any further click until the next frame, so one tap cannot
    // start the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerHouseType = finder.findRequiredViewAsType(source, R.id.recycler_house_type, "field 'recyclerHouseType'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.linearLayout_cancel, "method 'onViewClicked'");
    view2131296433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout_confirm, "method 'onClick'");
    view2131296434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.recyclerHouseType = null;

    view2131296595.setOnClickListener(null);
    view2131296595 = null;
    view2131296433.setOnClickListener(null);
    view2131296433 = null;
    view2131296434.setOnClickListener(null);
    view2131296434 = null;

    this.target = null;
  }
}
