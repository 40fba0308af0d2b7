/*
 * Creates the HouseTypeActivity_ViewBinding that finds and wires this activity's views, returning
 * it as ButterKnife's Unbinder.
 */
package com.lansalin.jdapp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HouseTypeActivity_ViewBinder implements ViewBinder<HouseTypeActivity> {
  @Override public Unbinder bind(Finder finder, HouseTypeActivity target, Object source) {
    return new HouseTypeActivity_ViewBinding<>(target, finder, source);
  }
}
