/*
 * Lets ButterKnife build a ConfigListActivity_ViewBinding for a ConfigListActivity; the returned
 * Unbinder later clears those bindings.
 */
package com.lansalin.jdapp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConfigListActivity_ViewBinder implements ViewBinder<ConfigListActivity> {
  @Override
  public Unbinder bind(Finder finder, ConfigListActivity target, Object source) {
    return new ConfigListActivity_ViewBinding<>(target, finder, source);
  }
}
