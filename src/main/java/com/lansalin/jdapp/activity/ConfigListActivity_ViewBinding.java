/*
 * Looks up the config list screen's views in the given source and stores them into the target
 * activity's fields. It sends clicks on the back text and on the confirm layout to the activity's
 * onClick. The constructor does all of the binding in one pass. unbind undoes it once: it nulls
 * the target's fields, removes both click listeners and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.lansalin.jdapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lansalin.jdapp.R;
import com.lansalin.jdapp.view.EmptyRecyclerView;

public class ConfigListActivity_ViewBinding<T extends ConfigListActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back view so that unbind can remove its listener after the target's own field has
   * been nulled.
   */
  private View view2131296595;

  private View view2131296438;

  public ConfigListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description string if the id is missing from the layout, so
    // the constructor stops instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view2131296595 = view;
    // DebouncingOnClickListener drops further clicks that come in quick succession, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvpackagename = finder.findRequiredViewAsType(source, R.id.tv_page_name, "field 'tvpackagename'", TextView.class);
    target.recyclerConfigList = finder.findRequiredViewAsType(source, R.id.recyclerConfigList, "field 'recyclerConfigList'", EmptyRecyclerView.class);
    target.tvPayNum = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvPayNum'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_confim, "field 'llConfim' and method 'onClick'");
    target.llConfim = finder.castView(view, R.id.ll_confim, "field 'llConfim'", LinearLayout.class);
    view2131296438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tipTextView = finder.findRequiredViewAsType(source, R.id.tv_orderlist_tip, "field 'tipTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, and this check makes a repeat call fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvpackagename = null;
    target.recyclerConfigList = null;
    target.tvPayNum = null;
    target.llConfim = null;
    target.tipTextView = null;

    // The listeners are cleared through the saved views because the target's fields were nulled
    // just above.
    view2131296595.setOnClickListener(null);
    view2131296595 = null;
    view2131296438.setOnClickListener(null);
    view2131296438 = null;

    this.target = null;
  }
}
