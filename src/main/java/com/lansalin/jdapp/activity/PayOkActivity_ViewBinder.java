/*
 * Supplies ButterKnife's binder for PayOkActivity by building a PayOkActivity_ViewBinding over the
 * given finder and source, which also serves as the Unbinder.
 */
package com.lansalin.jdapp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayOkActivity_ViewBinder implements ViewBinder<PayOkActivity> {
  @Override
  public Unbinder bind(Finder finder, PayOkActivity target, Object source) {
    return new PayOkActivity_ViewBinding<>(target, finder, source);
  }
}
