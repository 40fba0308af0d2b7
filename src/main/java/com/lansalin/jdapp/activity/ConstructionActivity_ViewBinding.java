/*
 * Binds ConstructionActivity's three spinners, room-number field, query button and back layout
 * from the given source. Clicks on the button and on the back layout both go to onClick, which
 * tells them apart by view id. unbind nulls every bound field, removes both listeners and drops
 * the target, and a second call throws IllegalStateException.
 */
package com.lansalin.jdapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lansalin.jdapp.R;

public class ConstructionActivity_ViewBinding<T extends ConstructionActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the query button so its listener can be removed after the target field is nulled.
   */
  private View view2131296307;

  /**
   * Keeps the back layout so its listener can be removed after the target field is nulled.
   */
  private View view2131296504;

  public ConstructionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.spinnerBuild = finder.findRequiredViewAsType(source, R.id.spinner_build, "field 'spinnerBuild'", Spinner.class);
    // The description names both the field and the method, so a missing view reports both in the
    // failure message.
    view = finder.findRequiredView(source, R.id.btn_query, "field 'btnQuery' and method 'onClick'");
    target.btnQuery = finder.castView(view, R.id.btn_query, "field 'btnQuery'", Button.class);
    view2131296307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.citySpinnner = finder.findRequiredViewAsType(source, R.id.spinner_city, "field 'citySpinnner'", Spinner.class);
    target.xiaoquSpinnner = finder.findRequiredViewAsType(source, R.id.spinner_xiaoqu, "field 'xiaoquSpinnner'", Spinner.class);
    target.etLoginHomeId = finder.findRequiredViewAsType(source, R.id.et_login_homeid, "field 'etLoginHomeId'", EditText.class);
    // Binding back after the spinners is harmless, because every lookup reads the same source
    // independently.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.rl_back, "field 'back'", RelativeLayout.class);
    view2131296504 = view;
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
    // A null target marks bindings that were already cleared, so a repeat unbind fails instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spinnerBuild = null;
    target.btnQuery = null;
    target.citySpinnner = null;
    target.xiaoquSpinnner = null;
    target.etLoginHomeId = null;
    target.back = null;

    // Both listeners are cleared so the removed views no longer call back into the activity.
    view2131296307.setOnClickListener(null);
    view2131296307 = null;
    view2131296504.setOnClickListener(null);
    view2131296504 = null;

    this.target = null;
  }
}
