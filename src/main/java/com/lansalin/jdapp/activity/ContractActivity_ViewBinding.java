/*
 * Binds ContractActivity's back text and sends its clicks to the activity's no-argument onClick.
 * unbind nulls that field, removes the listener and drops the target, and calling it twice throws
 * IllegalStateException.
 */
package com.lansalin.jdapp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lansalin.jdapp.R;

public class ContractActivity_ViewBinding<T extends ContractActivity> implements Unbinder {
  protected T target;

  private View view2131296595;

  public ContractActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view2131296595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on because the target's onClick takes no parameters.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;

    view2131296595.setOnClickListener(null);
    view2131296595 = null;

    this.target = null;
  }
}
