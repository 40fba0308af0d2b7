/*
 * Connects SetUserMsgDialogFragment to its inflated layout. The constructor finds four edit texts,
 * the building spinner, the save button and two text views by id and assigns them to the
 * fragment's fields. It then routes clicks on the save button, the clear link and the back view
 * through debouncing listeners to the fragment's onClick. Each clickable view is held in a field
 * so that unbind can remove its listener. unbind then nulls every bound field and the target, and
 * a second call throws.
 */
package com.lansalin.jdapp.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lansalin.jdapp.R;

public class SetUserMsgDialogFragment_ViewBinding<T extends SetUserMsgDialogFragment> implements Unbinder {
  protected T target;

  private View view2131296307;

  private View view2131296640;

  private View view2131296595;

  public SetUserMsgDialogFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etLoginChineseName = finder.findRequiredViewAsType(source, R.id.et_login_chinaname, "field 'etLoginChineseName'", EditText.class);
    target.etLoginIDCard = finder.findRequiredViewAsType(source, R.id.et_login_idcard, "field 'etLoginIDCard'", EditText.class);
    target.etLoginName = finder.findRequiredViewAsType(source, R.id.et_login_name, "field 'etLoginName'", EditText.class);
    target.spinnerBuild = finder.findRequiredViewAsType(source, R.id.spinner_build, "field 'spinnerBuild'", Spinner.class);
    target.etLoginHomeId = finder.findRequiredViewAsType(source, R.id.et_login_homeid, "field 'etLoginHomeId'", EditText.class);
    // The save button is both a bound field and a click source. It is found once as a plain View,
    // cast with castView for the field, and that same instance gets the listener.
    view = finder.findRequiredView(source, R.id.btn_query, "field 'queryButton' and method 'onClick'");
    target.queryButton = finder.castView(view, R.id.btn_query, "field 'queryButton'", Button.class);
    view2131296307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_refreshMsg, "field 'refreshTextview' and method 'onClick'");
    target.refreshTextview = finder.castView(view, R.id.tv_refreshMsg, "field 'refreshTextview'", TextView.class);
    view2131296640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTextview = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextview'", TextView.class);
    // The back view has a click listener but no field in the fragment, so only this binding's
    // field keeps a reference to it.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etLoginChineseName = null;
    target.etLoginIDCard = null;
    target.etLoginName = null;
    target.spinnerBuild = null;
    target.etLoginHomeId = null;
    target.queryButton = null;
    target.refreshTextview = null;
    target.titleTextview = null;

    view2131296307.setOnClickListener(null);
    view2131296307 = null;
    view2131296640.setOnClickListener(null);
    view2131296640 = null;
    view2131296595.setOnClickListener(null);
    view2131296595 = null;

    // Nulling target last lets the check at the top of unbind detect a repeated call.
    this.target = null;
  }
}
