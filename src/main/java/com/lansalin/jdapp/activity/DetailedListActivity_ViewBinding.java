/*
 * Binds a DetailedListActivity's RecyclerView field to R.id.recycler_detailed in source and, on
 * unbind(), clears that field and drops the target, so a second unbind() fails.
 */
package com.lansalin.jdapp.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lansalin.jdapp.R;

public class DetailedListActivity_ViewBinding<T extends DetailedListActivity> implements Unbinder {
  protected T target;

  public DetailedListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws rather than returning null when the id is
    // missing; the quoted text names the field in that error.
    target.recyclerDetailed = finder.findRequiredViewAsType(source, R.id.recycler_detailed, "field 'recyclerDetailed'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerDetailed = null;

    this.target = null;
  }
}
