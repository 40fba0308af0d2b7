/*
 * Lets ButterKnife create a ConfigActivity_ViewBinding for a ConfigActivity; the returned Unbinder
 * later releases those bindings.
 */
package com.lansalin.jdapp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConfigActivity_ViewBinder implements ViewBinder<ConfigActivity> {
  @Override
  public Unbinder bind(Finder finder, ConfigActivity target, Object source) {
    return new ConfigActivity_ViewBinding<>(target, finder, source);
  }
}
