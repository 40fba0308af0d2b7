/*
 * Binds the RegisterActivity layout to its fields. The constructor looks up views in source,
 * assigns fifteen of them to the target's fields, and attaches debounced listeners that send
 * clicks on tvReg, btnQuery and the back view to target.onClick. Those three clickable views are
 * held here so that unbind can remove their listeners. unbind nulls every bound field and the
 * target, and throws if called again.
 */
package com.lansalin.jdapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lansalin.jdapp.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  private View view2131296641;

  private View view2131296307;

  private View view2131296595;

  /**
   * Every lookup uses the required variant, so a layout missing any of these ids fails here rather
   * than leaving a null field.
   */
  public RegisterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etLoginChineseName = finder.findRequiredViewAsType(source, R.id.et_login_chinaname, "field 'etLoginChineseName'", EditText.class);
    target.etLoginIDCard = finder.findRequiredViewAsType(source, R.id.et_login_idcard, "field 'etLoginIDCard'", EditText.class);
    target.etLoginName = finder.findRequiredViewAsType(source, R.id.et_login_name, "field 'etLoginName'", EditText.class);
    target.roleSpinner = finder.findRequiredViewAsType(source, R.id.spinner, "field 'roleSpinner'", Spinner.class);
    target.spinnerBuild = finder.findRequiredViewAsType(source, R.id.spinner_build, "field 'spinnerBuild'", Spinner.class);
    target.etLoginHomeId = finder.findRequiredViewAsType(source, R.id.et_login_homeid, "field 'etLoginHomeId'", EditText.class);
    target.etLoginPasw = finder.findRequiredViewAsType(source, R.id.et_login_pasw, "field 'etLoginPasw'", EditText.class);
    target.etLoginPasw2 = finder.findRequiredViewAsType(source, R.id.et_login_pasw2, "field 'etLoginPasw2'", EditText.class);
    // tvReg needs both a field and a click listener, so it is found as a plain View, cast for the
    // field, and kept for unbind.
    view = finder.findRequiredView(source, R.id.tv_reg, "field 'tvReg' and method 'onClick'");
    target.tvReg = finder.castView(view, R.id.tv_reg, "field 'tvReg'", TextView.class);
    view2131296641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etLoginCheck = finder.findRequiredViewAsType(source, R.id.et_login_check, "field 'etLoginCheck'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_query, "field 'btnQuery' and method 'onClick'");
    target.btnQuery = finder.castView(view, R.id.btn_query, "field 'btnQuery'", Button.class);
    view2131296307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.salesTelRegisterLinearLayout = finder.findRequiredViewAsType(source, R.id.ll_register_sales_tel, "field 'salesTelRegisterLinearLayout'", LinearLayout.class);
    target.salesmanSpinnner = finder.findRequiredViewAsType(source, R.id.spinner_salesman, "field 'salesmanSpinnner'", Spinner.class);
    target.citySpinnner = finder.findRequiredViewAsType(source, R.id.spinner_city, "field 'citySpinnner'", Spinner.class);
    target.xiaoquSpinnner = finder.findRequiredViewAsType(source, R.id.spinner_xiaoqu, "field 'xiaoquSpinnner'", Spinner.class);
    // The back view has no field on the target; it is looked up only to carry the click listener.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view2131296595 = view;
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
    // A second unbind finds target null and throws instead of touching the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etLoginChineseName = null;
    target.etLoginIDCard = null;
    target.etLoginName = null;
    target.roleSpinner = null;
    target.spinnerBuild = null;
    target.etLoginHomeId = null;
    target.etLoginPasw = null;
    target.etLoginPasw2 = null;
    target.tvReg = null;
    target.etLoginCheck = null;
    target.btnQuery = null;
    target.salesTelRegisterLinearLayout = null;
    target.salesmanSpinnner = null;
    target.citySpinnner = null;
    target.xiaoquSpinnner = null;

    // Each kept view has its listener removed, so it no longer holds the target through
    // target.onClick.
    view2131296641.setOnClickListener(null);
    view2131296641 = null;
    view2131296307.setOnClickListener(null);
    view2131296307 = null;
    view2131296595.setOnClickListener(null);
    view2131296595 = null;

    this.target = null;
  }
}
