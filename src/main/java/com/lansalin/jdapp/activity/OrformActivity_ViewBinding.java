/*
 * Binds OrformActivity's back TextView and RecyclerView from source and sends debounced back
 * clicks to onClick(). unbind nulls both fields and removes the listener. It throws
 * IllegalStateException if the bindings were already cleared.
 */
package com.lansalin.jdapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lansalin.jdapp.R;

public class OrformActivity_ViewBinding<T extends OrformActivity> implements Unbinder {
  protected T target;

  private View view2131296595;

  public OrformActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The back view is both a field and a click source, so it is found once, and that same
    // instance is cast and given the listener.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view2131296595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The list is only a field and has no click binding, so it needs no entry in the listener
    // cleanup.
    target.recyclerForm = finder.findRequiredViewAsType(source, R.id.recyclerForm, "field 'recyclerForm'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.recyclerForm = null;

    view2131296595.setOnClickListener(null);
    view2131296595 = null;

    this.target = null;
  }
}
