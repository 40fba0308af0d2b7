/*
 * Hands the finder, target and source to ConstructionActivity_ViewBinding, whose Unbinder later
 * clears those bindings.
 */
package com.lansalin.jdapp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConstructionActivity_ViewBinder implements ViewBinder<ConstructionActivity> {
  @Override
  public Unbinder bind(Finder finder, ConstructionActivity target, Object source) {
    return new ConstructionActivity_ViewBinding<>(target, finder, source);
  }
}
