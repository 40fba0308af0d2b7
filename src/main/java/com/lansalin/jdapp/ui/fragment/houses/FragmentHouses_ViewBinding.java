/*
 * Binds FragmentHouses' back and confirm TextViews from the inflated layout and routes clicks on
 * both to its onClick; unbind undoes each step.
 */
package com.lansalin.jdapp.ui.fragment.houses;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lansalin.jdapp.R;

public class FragmentHouses_ViewBinding<T extends FragmentHouses> implements Unbinder {
  protected T target;

  private View view2131296595;

  private View view2131296602;

  public FragmentHouses_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, naming the field and method in the
    // message.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view2131296595 = view;
    // The debouncing listener filters rapid repeated clicks before calling the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131296602 = view;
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
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.tvBack = null;
    target.tvConfirm = null;

    // The listeners are removed so the views no longer hold a reference to the fragment.
    view2131296595.setOnClickListener(null);
    view2131296595 = null;
    view2131296602.setOnClickListener(null);
    view2131296602 = null;

    this.target = null;
  }
}
