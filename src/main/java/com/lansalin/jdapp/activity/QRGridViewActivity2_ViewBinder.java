/*
 * Lets ButterKnife bind QRGridViewActivity2 by handing the target, finder and source to a new
 * QRGridViewActivity2_ViewBinding.
 */
package com.lansalin.jdapp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QRGridViewActivity2_ViewBinder implements ViewBinder<QRGridViewActivity2> {
  @Override public Unbinder bind(Finder finder, QRGridViewActivity2 target, Object source) {
    return new QRGridViewActivity2_ViewBinding<>(target, finder, source);
  }
}
