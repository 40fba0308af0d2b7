/*
 * Wires FindPaswActivity's views. The constructor finds each required view by id, stores it in the
 * activity's fields and routes clicks on tv_reg, btn_query and btn_cacel to the activity's
 * onClick. unbind reverses this and may run only once, since a second call finds target null and
 * throws.
 */
package com.lansalin.jdapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lansalin.jdapp.R;

public class FindPaswActivity_ViewBinding<T extends FindPaswActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach this view's listener; the two fields below serve the same role.
   */
  private View tvRegView;

  private View btnQueryView;

  private View btnCacelView;

  public FindPaswActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.etLoginName = finder.findRequiredViewAsType(source, R.id.et_login_name, "field 'etLoginName'", EditText.class);
    View view;
    // One lookup serves both the tvReg field and the click listener, and the quoted text names
    // both uses in the error raised if the id is missing.
    view = finder.findRequiredView(source, R.id.tv_reg, "field 'tvReg' and method 'onClick'");
    target.tvReg = finder.castView(view, R.id.tv_reg, "field 'tvReg'", TextView.class);
    tvRegView = view;
    // DebouncingOnClickListener collapses rapid repeat taps into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etLoginCheck = finder.findRequiredViewAsType(source, R.id.et_login_check, "field 'etLoginCheck'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_query, "field 'btnQuery' and method 'onClick'");
    target.btnQuery = finder.castView(view, R.id.btn_query, "field 'btnQuery'", Button.class);
    btnQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cacel, "field 'btnCacel' and method 'onClick'");
    target.btnCacel = finder.castView(view, R.id.btn_cacel, "field 'btnCacel'", Button.class);
    btnCacelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etLoginPass = finder.findRequiredViewAsType(source, R.id.et_login_pass, "field 'etLoginPass'", EditText.class);
    target.etLoginPass2 = finder.findRequiredViewAsType(source, R.id.et_login_pass2, "field 'etLoginPass2'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etLoginName = null;
    target.tvReg = null;
    target.etLoginCheck = null;
    target.btnQuery = null;
    target.btnCacel = null;
    target.etLoginPass = null;
    target.etLoginPass2 = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through their listeners.
    tvRegView.setOnClickListener(null);
    tvRegView = null;
    btnQueryView.setOnClickListener(null);
    btnQueryView = null;
    btnCacelView.setOnClickListener(null);
    btnCacelView = null;

    this.target = null;
  }
}
