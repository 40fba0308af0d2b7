/*
 * Wires PayCommitActivity's back text and pay image into the activity's fields and sends taps on
 * the back text to its onClick; unbind undoes this. The constructor does every lookup at once, and
 * unbind may run only once, because it clears the target at its end.
 */
package com.lansalin.jdapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lansalin.jdapp.R;

public class PayCommitActivity_ViewBinding<T extends PayCommitActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the tv_back view so unbind can still detach its listener after target.tvBack has been
   * set to null.
   */
  private View view2131296595;

  public PayCommitActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view2131296595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageView = finder.findRequiredViewAsType(source, R.id.iv_pay, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.imageView = null;

    view2131296595.setOnClickListener(null);
    view2131296595 = null;

    this.target = null;
  }
}
