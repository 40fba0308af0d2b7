/*
 * Binds three required views into FragementSettingCustomerManage. Only the title view gets a
 * debounced click listener, which calls the fragment's no-argument onClick. Because only that view
 * carries a listener, it is the one view kept in a local field. unbind nulls the fragment's
 * fields, detaches the title listener and clears target, and it throws if called a second time.
 */
package com.lansalin.jdapp.ui.fragment.setting.child;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lansalin.jdapp.R;

public class FragementSettingCustomerManage_ViewBinding<T extends FragementSettingCustomerManage> implements Unbinder {
  protected T target;

  private View tvBackView;

  public FragementSettingCustomerManage_ViewBinding(final T target, Finder finder, Object source
      ) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // These views carry no listener, so they are found and cast in one step and not kept for
    // unbind.
    target.listView = finder.findRequiredViewAsType(source, R.id.lv_orderlist, "field 'listView'", ListView.class);
    target.tipTextView = finder.findRequiredViewAsType(source, R.id.tv_orderlist_tip, "field 'tipTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Prevents a second unbind on an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.listView = null;
    target.tipTextView = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;

    this.target = null;
  }
}
