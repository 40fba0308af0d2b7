/*
 * Connects ButterKnife's bind call for OrformActivity to OrformActivity_ViewBinding, which is
 * returned as the Unbinder that later clears its views.
 */
package com.lansalin.jdapp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrformActivity_ViewBinder implements ViewBinder<OrformActivity> {
  @Override public Unbinder bind(Finder finder, OrformActivity target, Object source) {
    return new OrformActivity_ViewBinding<>(target, finder, source);
  }
}
