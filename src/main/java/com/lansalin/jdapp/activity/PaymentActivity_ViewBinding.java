/*
 * Binds PaymentActivity's back text, amount text, three payment-method check boxes, confirm row
 * and relative layout into the activity's fields, and sends taps on the back text and confirm row
 * to its onClick. Only those two views get listeners and stored references; the others are plain
 * typed lookups. unbind clears every field it set and both listeners, then drops the target, so a
 * second call throws.
 */
package com.lansalin.jdapp.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lansalin.jdapp.R;

public class PaymentActivity_ViewBinding<T extends PaymentActivity> implements Unbinder {
  protected T target;

  private View view2131296595;

  private View view2131296438;

  public PaymentActivity_ViewBinding(final T target, Finder finder, Object source) {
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
    // findRequiredViewAsType finds and casts in one step, so a missing view or a wrong widget type
    // fails here rather than later in the activity.
    target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.cbZhifubao = finder.findRequiredViewAsType(source, R.id.cb_zhifubao, "field 'cbZhifubao'", CheckBox.class);
    target.cbWeixin = finder.findRequiredViewAsType(source, R.id.cb_weixin, "field 'cbWeixin'", CheckBox.class);
    target.cbDisanfang = finder.findRequiredViewAsType(source, R.id.cb_disanfang, "field 'cbDisanfang'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.ll_confim, "field 'llConfim' and method 'onClick'");
    target.llConfim = finder.castView(view, R.id.ll_confim, "field 'llConfim'", LinearLayout.class);
    view2131296438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlzhifubao = finder.findRequiredViewAsType(source, R.id.rl_zhifubao, "field 'rlzhifubao'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvMoney = null;
    target.cbZhifubao = null;
    target.cbWeixin = null;
    target.cbDisanfang = null;
    target.llConfim = null;
    target.rlzhifubao = null;

    view2131296595.setOnClickListener(null);
    view2131296595 = null;
    // Detaches the confirm-row listener so a later tap cannot call onClick on an activity whose
    // fields are already null.
    view2131296438.setOnClickListener(null);
    view2131296438 = null;

    this.target = null;
  }
}
