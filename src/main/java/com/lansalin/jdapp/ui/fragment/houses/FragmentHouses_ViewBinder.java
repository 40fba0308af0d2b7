/*
 * Creates the FragmentHouses_ViewBinding that binds a FragmentHouses to its views and returns it
 * as the Unbinder.
 */
package com.lansalin.jdapp.ui.fragment.houses;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentHouses_ViewBinder implements ViewBinder<FragmentHouses> {
  @Override
  public Unbinder bind(Finder finder, FragmentHouses target, Object source) {
    return new FragmentHouses_ViewBinding<>(target, finder, source);
  }
}
