/*
 * Wires FormDetiledActivity's views. The constructor finds each required view by id and stores it
 * in the activity's fields. Only tv_back and rl_inode also get click listeners, both routed to the
 * activity's onClick. unbind clears every field and detaches both listeners, and it can run once;
 * a second call throws because target is already null.
 */
package com.lansalin.jdapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lansalin.jdapp.R;

public class FormDetiledActivity_ViewBinding<T extends FormDetiledActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the click listener; rlInodeView below serves the same role.
   */
  private View tvBackView;

  private View rlInodeView;

  public FormDetiledActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One lookup fills the tvBack field and takes the listener, and the quoted text names both
    // uses in the error raised when the id is absent.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These text views are looked up and cast to TextView with no listener, so clicks on them do
    // nothing through this binding.
    target.tvPlaceTime = finder.findRequiredViewAsType(source, R.id.tv_place_time, "field 'tvPlaceTime'", TextView.class);
    target.tvLogisticsInfo = finder.findRequiredViewAsType(source, R.id.tv_logistics_info, "field 'tvLogisticsInfo'", TextView.class);
    target.tvOwnerName = finder.findRequiredViewAsType(source, R.id.tv_owner_name, "field 'tvOwnerName'", TextView.class);
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPaymentMethod = finder.findRequiredViewAsType(source, R.id.tv_payment_method, "field 'tvPaymentMethod'", TextView.class);
    target.tvInvoiceInfo = finder.findRequiredViewAsType(source, R.id.tv_invoice_info, "field 'tvInvoiceInfo'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_inode, "field 'rlInode' and method 'onClick'");
    target.rlInode = finder.castView(view, R.id.rl_inode, "field 'rlInode'", RelativeLayout.class);
    rlInodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // recyclerDetailed is bound here, before onCreate's initView sets its layout manager and
    // adapter.
    target.recyclerDetailed = finder.findRequiredViewAsType(source, R.id.recycler_detailed, "field 'recyclerDetailed'", RecyclerView.class);
    target.tvSign = finder.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvPlaceTime = null;
    target.tvLogisticsInfo = null;
    target.tvOwnerName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvPaymentMethod = null;
    target.tvInvoiceInfo = null;
    target.rlInode = null;
    target.recyclerDetailed = null;
    target.tvSign = null;

    // Listeners go before the references, so the views stop holding the activity through them.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    rlInodeView.setOnClickListener(null);
    rlInodeView = null;

    this.target = null;
  }
}
