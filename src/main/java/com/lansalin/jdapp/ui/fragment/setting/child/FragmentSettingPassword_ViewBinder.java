/*
 * Used by ButterKnife to bind a FragmentSettingPassword. It returns a new
 * FragmentSettingPassword_ViewBinding, which does the lookups and serves as the Unbinder.
 */
package com.lansalin.jdapp.ui.fragment.setting.child;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentSettingPassword_ViewBinder implements ViewBinder<FragmentSettingPassword> {
  @Override public Unbinder bind(Finder finder, FragmentSettingPassword target, Object source) {
    return new FragmentSettingPassword_ViewBinding<>(target, finder, source);
  }
}
