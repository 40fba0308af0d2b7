/*
 * Lets ButterKnife bind QRCodeListActivity by handing the target, finder and source to a new
 * QRCodeListActivity_ViewBinding.
 */
package com.lansalin.jdapp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QRCodeListActivity_ViewBinder implements ViewBinder<QRCodeListActivity> {
  @Override public Unbinder bind(Finder finder, QRCodeListActivity target, Object source) {
    return new QRCodeListActivity_ViewBinding<>(target, finder, source);
  }
}
