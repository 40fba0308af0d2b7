/*
 * Used by ButterKnife to bind a FragmentSettingOrderList. It builds a
 * FragmentSettingOrderList_ViewBinding, which does the lookups and is returned as the Unbinder.
 */
package com.lansalin.jdapp.ui.fragment.setting.child;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentSettingOrderList_ViewBinder implements ViewBinder<FragmentSettingOrderList> {
  @Override public Unbinder bind(Finder finder, FragmentSettingOrderList target, Object source) {
    return new FragmentSettingOrderList_ViewBinding<>(target, finder, source);
  }
}
