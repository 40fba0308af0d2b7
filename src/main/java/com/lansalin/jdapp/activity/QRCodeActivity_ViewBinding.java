/*
 * Fills QRCodeActivity's flashlight icon, address text, confirm row and title fields from the
 * layout, and sends taps on the flashlight, confirm row and capture_imageview_back to the
 * activity's onClick. unbind nulls those fields, detaches the three listeners through the views
 * stored here and clears the target, so calling it twice throws.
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

public class QRCodeActivity_ViewBinding<T extends QRCodeActivity> implements Unbinder {
  protected T target;

  private View view2131296417;

  private View view2131296438;

  private View view2131296316;

  public QRCodeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_flashlight, "field 'ivFlashlight' and method 'onClick'");
    target.ivFlashlight = finder.castView(view, R.id.iv_flashlight, "field 'ivFlashlight'", ImageView.class);
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are fetched and cast without listeners.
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
    // capture_imageview_back has no field in the activity, so this lookup only attaches the
    // listener, and the view is kept here only so unbind can detach it.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFlashlight = null;
    target.tvAddress = null;
    target.llConfim = null;
    target.textView6 = null;

    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131296438.setOnClickListener(null);
    view2131296438 = null;
    // Without this stored reference the back view's listener could not be removed, because the
    // activity holds no field for it.
    view2131296316.setOnClickListener(null);
    view2131296316 = null;

    this.target = null;
  }
}
