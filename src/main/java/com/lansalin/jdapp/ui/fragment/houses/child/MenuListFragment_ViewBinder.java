/*
 * Creates the MenuListFragment_ViewBinding that binds a MenuListFragment to its views and returns
 * it as the Unbinder.
 */
package com.lansalin.jdapp.ui.fragment.houses.child;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MenuListFragment_ViewBinder implements ViewBinder<MenuListFragment> {
  @Override
  public Unbinder bind(Finder finder, MenuListFragment target, Object source) {
    return new MenuListFragment_ViewBinding<>(target, finder, source);
  }
}
