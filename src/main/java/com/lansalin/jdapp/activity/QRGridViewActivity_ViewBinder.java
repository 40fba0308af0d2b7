/*
 * Creates the QRGridViewActivity_ViewBinding for a target and returns it as the Unbinder that
 * later releases those bindings.
 */
package com.lansalin.jdapp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QRGridViewActivity_ViewBinder implements ViewBinder<QRGridViewActivity> {
  @Override
  public Unbinder bind(Finder finder, QRGridViewActivity target, Object source) {
    return new QRGridViewActivity_ViewBinding<>(target, finder, source);
  }
}
