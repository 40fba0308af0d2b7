/*
 * Binds FragmentSettingWithApp's back and version text views. It attaches debounced click
 * listeners to the back and update views, both calling the fragment's onClick(View). unbind()
 * clears the two fields and both listeners, and throws if called twice.
 */
package com.lansalin.jdapp.ui.fragment.setting.child;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lansalin.jdapp.R;

public class FragmentSettingWithApp_ViewBinding<T extends FragmentSettingWithApp> implements Unbinder {
  protected T target;

  private View tvBackView;

  /**
   * The update view has no fragment field, so this is the only reference the binding keeps for
   * removing its listener.
   */
  private View tvUpdateView;

  public FragmentSettingWithApp_ViewBinding(final T target, Finder finder, Object source) {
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
    target.tvVersion = finder.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // The description names only the method because no field receives this view; a missing id
    // still fails the binding.
    view = finder.findRequiredView(source, R.id.tv_update, "method 'onClick'");
    tvUpdateView = view;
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
    target.tvVersion = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;

    this.target = null;
  }
}
