/*
 * Connects PayActivity's annotated fields and its onClick method to the views in its layout. The
 * constructor looks up each required view by id and casts it to the field's type. For the back,
 * confirm and total views it also installs a debouncing click listener that forwards to
 * target.onClick. Those three views are kept in fields so unbind can detach their listeners;
 * unbind then nulls every bound field and the target, and a second call throws.
 */
package com.lansalin.jdapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lansalin.jdapp.R;

public class PayActivity_ViewBinding<T extends PayActivity> implements Unbinder {
  protected T target;

  private View tvBackViewId;

  private View confirmViewId;

  private View cancelViewId;

  public PayActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description names the field and method that need this view; it goes into the error
    // raised when the view is missing or of the wrong type.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'textView_back' and method 'onClick'");
    target.textView_back = finder.castView(view, R.id.tv_back, "field 'textView_back'", TextView.class);
    tvBackViewId = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, then calls
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textView_msg = finder.findRequiredViewAsType(source, R.id.tv_msg, "field 'textView_msg'", TextView.class);
    target.radioGroup = finder.findRequiredViewAsType(source, R.id.rg_pay, "field 'radioGroup'", RadioGroup.class);
    target.rbOrder = finder.findRequiredViewAsType(source, R.id.rb_order, "field 'rbOrder'", RadioButton.class);
    target.rbPointMap = finder.findRequiredViewAsType(source, R.id.rb_dianweitu, "field 'rbPointMap'", RadioButton.class);
    target.rbQrcode = finder.findRequiredViewAsType(source, R.id.rb_qrcode, "field 'rbQrcode'", RadioButton.class);
    view = finder.findRequiredView(source, R.id.linearLayout_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.linearLayout_confirm, "field 'btnConfirm'", Button.class);
    confirmViewId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The total button is bound under the linearLayout_cancel id; its clicks reach the same
    // onClick, which branches on that id.
    view = finder.findRequiredView(source, R.id.linearLayout_cancel, "field 'btnTotal' and method 'onClick'");
    target.btnTotal = finder.castView(view, R.id.linearLayout_cancel, "field 'btnTotal'", Button.class);
    cancelViewId = view;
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
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView_back = null;
    target.textView_msg = null;
    target.radioGroup = null;
    target.rbOrder = null;
    target.rbPointMap = null;
    target.rbQrcode = null;
    target.btnConfirm = null;
    target.btnTotal = null;

    tvBackViewId.setOnClickListener(null);
    tvBackViewId = null;
    confirmViewId.setOnClickListener(null);
    confirmViewId = null;
    cancelViewId.setOnClickListener(null);
    cancelViewId = null;
    this.target = null;
  }
}
