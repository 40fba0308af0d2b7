/*
 * Supplies ButterKnife's binder for QRCodeActivity by building a QRCodeActivity_ViewBinding over
 * the given finder and source, which also serves as the Unbinder.
 */
package com.lansalin.jdapp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QRCodeActivity_ViewBinder implements ViewBinder<QRCodeActivity> {
  @Override
  public Unbinder bind(Finder finder, QRCodeActivity target, Object source) {
    return new QRCodeActivity_ViewBinding<>(target, finder, source);
  }
}
