/*
 * Connects ButterKnife's bind call for MallActivity to MallActivity_ViewBinding, which is returned
 * as the Unbinder.
 */
package com.lansalin.jdapp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MallActivity_ViewBinder implements ViewBinder<MallActivity> {
  @Override public Unbinder bind(Finder finder, MallActivity target, Object source) {
    return new MallActivity_ViewBinding<>(target, finder, source);
  }
}
