/*
 * Binds FragmentSettingUser's back text view and its user, password and address row layouts by id.
 * Each gets its own debounced click listener that calls the fragment's onClick(View) with the
 * tapped view. unbind() clears all four fields, detaches all four listeners and throws on a
 * repeated call.
 */
package com.lansalin.jdapp.ui.fragment.setting.child;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lansalin.jdapp.R;

public class FragmentSettingUser_ViewBinding<T extends FragmentSettingUser> implements Unbinder {
  protected T target;

  /**
   * One private view per click target, kept only so unbind() can detach its listener.
   */
  private View tvBackView;

  private View rlUserView;

  private View rlPasswordView;

  private View rlAddressView;

  public FragmentSettingUser_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // view is reused for each lookup; after each one, the matching private field keeps the
    // reference.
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
    // castView checks that the found view is a RelativeLayout, and the description names the field
    // in ButterKnife's error if it is not.
    view = finder.findRequiredView(source, R.id.rl_user, "field 'rlUser' and method 'onClick'");
    target.rlUser = finder.castView(view, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
    rlUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_password, "field 'rlPassword' and method 'onClick'");
    target.rlPassword = finder.castView(view, R.id.rl_password, "field 'rlPassword'", RelativeLayout.class);
    rlPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onClick'");
    target.rlAddress = finder.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local first lets the null check reject a second unbind before any field
    // is touched.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.rlUser = null;
    target.rlPassword = null;
    target.rlAddress = null;

    // The fragment's fields are already null here; these private copies are what still reach the
    // views to remove their listeners.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    rlUserView.setOnClickListener(null);
    rlUserView = null;
    rlPasswordView.setOnClickListener(null);
    rlPasswordView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;

    this.target = null;
  }
}
