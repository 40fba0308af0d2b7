/*
 * Fills a FragmentSettingOrderList's back view, list view, empty-tip text and swipe-refresh layout
 * from its layout by id. It routes back-view clicks to the fragment's no-argument onClick().
 * unbind() sets those fields and the click listener to null, and throws if called a second time.
 */
package com.lansalin.jdapp.ui.fragment.setting.child;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lansalin.jdapp.R;

public class FragmentSettingOrderList_ViewBinding<T extends FragmentSettingOrderList> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind() can remove its click listener.
   */
  private View tvBackView;

  public FragmentSettingOrderList_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself, so a rapid double
    // tap pops only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.listView = finder.findRequiredViewAsType(source, R.id.lv_orderlist, "field 'listView'", ListView.class);
    target.tipTextView = finder.findRequiredViewAsType(source, R.id.tv_orderlist_tip, "field 'tipTextView'", TextView.class);
    target.srlOrderlist = finder.findRequiredViewAsType(source, R.id.srl_orderlist, "field 'srlOrderlist'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.listView = null;
    target.tipTextView = null;
    target.srlOrderlist = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;

    // Setting target to null last marks the binding as cleared for the check at the top of this
    // method.
    this.target = null;
  }
}
