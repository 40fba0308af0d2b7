/*
 * Finds the views behind QRCodeListActivity's @BindView fields and @OnClick method and stores them
 * in the target's fields. Clicks on the flashlight, confirm and back views are routed to the
 * target's onClick. The three private view fields keep those views so unbind can detach their
 * listeners. unbind clears both the target's fields and its own, and a second call throws
 * IllegalStateException.
 */
package com.lansalin.jdapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lansalin.jdapp.R;

public class QRCodeListActivity_ViewBinding<T extends QRCodeListActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these three fields holds a view whose click listener was set in the constructor, kept
   * only so unbind can remove it.
   */
  private View view2131296417;

  private View view2131296438;

  private View view2131296316;

  public QRCodeListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_flashlight, "field 'ivFlashlight' and method 'onClick'");
    target.ivFlashlight = finder.castView(view, R.id.iv_flashlight, "field 'ivFlashlight'", ImageView.class);
    view2131296417 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_confim, "field 'llConfim' and method 'onClick'");
    target.llConfim = finder.castView(view, R.id.ll_confim, "field 'llConfim'", LinearLayout.class);
    view2131296438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textView6 = finder.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // The back view has no field in the target, so this binding holds its only reference.
    view = finder.findRequiredView(source, R.id.capture_imageview_back, "method 'onClick'");
    view2131296316 = view;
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFlashlight = null;
    target.tvAddress = null;
    target.llConfim = null;
    target.textView6 = null;
    target.tvCount = null;

    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131296438.setOnClickListener(null);
    view2131296438 = null;
    view2131296316.setOnClickListener(null);
    view2131296316 = null;

    this.target = null;
  }
}
