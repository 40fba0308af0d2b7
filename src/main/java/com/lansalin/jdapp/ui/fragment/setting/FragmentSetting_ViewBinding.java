/*
 * Connects FragmentSetting to its inflated layout. The constructor looks up eight required views
 * by id, stores each one in the fragment's field and remembers it locally. It routes the clicks on
 * every one of them to the fragment's single onClick(View). unbind reverses this: it nulls the
 * fragment fields, removes the listeners from the remembered views and then clears target. A
 * second unbind throws.
 */
package com.lansalin.jdapp.ui.fragment.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lansalin.jdapp.R;

public class FragmentSetting_ViewBinding<T extends FragmentSetting> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect that it has already
   * run.
   */
  protected T target;

  /**
   * The views are kept here as well as in the fragment because unbind nulls the fragment fields
   * first and still needs these to remove their listeners.
   */
  private View tvBackView;

  private View rlUserView;

  private View rlPasswordView;

  private View rlAddressView;

  private View rlServiceView;

  private View rlContractView;

  private View rlWithAppView;

  private View rlBackView;

  /**
   * For each id, findRequiredView fails when the layout lacks the view; castView types it for the
   * field; then a debouncing listener forwards the tap to the fragment.
   */
  public FragmentSetting_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has handled the first,
    // so one burst of taps produces one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on, so FragmentSetting.onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_user, "field 'rlUser' and method 'onClick'");
    target.rlUser = finder.castView(view, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
    rlUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_password, "field 'rlPassword' and method 'onClick'");
    target.rlPassword = finder.castView(view, R.id.rl_password, "field 'rlPassword'", RelativeLayout.class);
    rlPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onClick'");
    target.rlAddress = finder.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_service, "field 'rlService' and method 'onClick'");
    target.rlService = finder.castView(view, R.id.rl_service, "field 'rlService'", RelativeLayout.class);
    rlServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_contract, "field 'rlContract' and method 'onClick'");
    target.rlContract = finder.castView(view, R.id.rl_contract, "field 'rlContract'", RelativeLayout.class);
    rlContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_withApp, "field 'rlWithApp' and method 'onClick'");
    target.rlWithApp = finder.castView(view, R.id.rl_withApp, "field 'rlWithApp'", RelativeLayout.class);
    rlWithAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }


/**
 * The fragment's fields are cleared before the listeners are removed; the order does not matter
 * because the listeners are reached through the locally kept views.
 */
@Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, for example if onDestroyView called unbind twice on the same
    // instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.rlUser = null;
    target.rlPassword = null;
    target.rlAddress = null;
    target.rlService = null;
    target.rlContract = null;
    target.rlWithApp = null;
    target.rlBack = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
    rlUserView.setOnClickListener(null);
    rlUserView = null;
    rlPasswordView.setOnClickListener(null);
    rlPasswordView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    rlServiceView.setOnClickListener(null);
    rlServiceView = null;
    rlContractView.setOnClickListener(null);
    rlContractView = null;
    rlWithAppView.setOnClickListener(null);
    rlWithAppView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;

    // Marks this binding as spent, so the guard above trips on any later call.
    this.target = null;
  }
}
