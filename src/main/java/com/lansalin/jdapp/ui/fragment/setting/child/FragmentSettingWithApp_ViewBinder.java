/*
 * Used by ButterKnife to bind a FragmentSettingWithApp. It returns a
 * FragmentSettingWithApp_ViewBinding, which does the lookups and is the Unbinder.
 */
package com.lansalin.jdapp.ui.fragment.setting.child;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentSettingWithApp_ViewBinder implements ViewBinder<FragmentSettingWithApp> {
  @Override public Unbinder bind(Finder finder, FragmentSettingWithApp target, Object source) {
    return new FragmentSettingWithApp_ViewBinding<>(target, finder, source);
  }
}
