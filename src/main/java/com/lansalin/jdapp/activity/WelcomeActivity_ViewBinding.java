/*
 * Binds a WelcomeActivity to its layout through ButterKnife. The image view goes into
 * mAdImageView, and the countdown text view goes into mAdTextView with a debounced click listener
 * that forwards to onClick. unbind nulls both fields, removes that listener and drops the target,
 * throwing on a second call.
 */
package com.lansalin.jdapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lansalin.jdapp.R;

/**
 * WelcomeActivity ViewBinding
 */
public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener from the tv_welcome_ad_time view.
   */
  private View view2131296655;

  public WelcomeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mAdImageView = finder.findRequiredViewAsType(source, R.id.iv_welcome_ad, "field 'mAdImageView'", ImageView.class);
    view = finder.findRequiredView(source, R.id.tv_welcome_ad_time, "field 'mAdTextView' and method 'onClick'");
    target.mAdTextView = finder.castView(view, R.id.tv_welcome_ad_time, "field 'mAdTextView'", TextView.class);
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAdImageView = null;
    target.mAdTextView = null;

    view2131296655.setOnClickListener(null);
    view2131296655 = null;

    this.target = null;
  }
}
