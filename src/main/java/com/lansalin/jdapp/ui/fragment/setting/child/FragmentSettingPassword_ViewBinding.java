/*
 * Binds FragmentSettingPassword's back view, two password fields and save layout by id. Clicks on
 * the back view and the save layout both go to the fragment's onClick(View), which chooses an
 * action by view id. unbind() clears the four fields and both listeners, and throws if called
 * twice.
 */
package com.lansalin.jdapp.ui.fragment.setting.child;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lansalin.jdapp.R;

public class FragmentSettingPassword_ViewBinding<T extends FragmentSettingPassword> implements Unbinder {
  protected T target;

  private View tvBackView;

  /**
   * Kept separately so unbind() can still reach the save layout after the fragment's rlSave field
   * is set to null.
   */
  private View rlSaveView;

  public FragmentSettingPassword_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etPasswordNew = finder.findRequiredViewAsType(source, R.id.et_passwordNew, "field 'etPasswordNew'", EditText.class);
    target.etPasswordNew2 = finder.findRequiredViewAsType(source, R.id.et_passwordNew2, "field 'etPasswordNew2'", EditText.class);
    // The local view is reused for the second click target; tvBackView already keeps the first.
    view = finder.findRequiredView(source, R.id.rl_save, "field 'rlSave' and method 'onClick'");
    target.rlSave = finder.castView(view, R.id.rl_save, "field 'rlSave'", RelativeLayout.class);
    rlSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.etPasswordNew = null;
    target.etPasswordNew2 = null;
    target.rlSave = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
    rlSaveView.setOnClickListener(null);
    rlSaveView = null;

    // With target null, any later unbind() fails at the check above instead of calling
    // setOnClickListener on null views.
    this.target = null;
  }
}
