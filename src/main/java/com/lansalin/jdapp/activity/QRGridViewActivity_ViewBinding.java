/*
 * Binds a QRGridViewActivity's RecyclerView field to R.id.recyclerForm in source and, on unbind(),
 * clears that field and drops the target, so a second unbind() fails.
 */
package com.lansalin.jdapp.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lansalin.jdapp.R;

public class QRGridViewActivity_ViewBinding<T extends QRGridViewActivity> implements Unbinder {
  protected T target;

  public QRGridViewActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is missing; the quoted text names
    // the field in that error.
    target.recyclerForm = finder.findRequiredViewAsType(source, R.id.recyclerForm, "field 'recyclerForm'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerForm = null;

    this.target = null;
  }
}
