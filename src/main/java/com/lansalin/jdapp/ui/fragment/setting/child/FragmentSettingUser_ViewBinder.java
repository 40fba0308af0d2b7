/*
 * Used by ButterKnife to bind a FragmentSettingUser. It returns a FragmentSettingUser_ViewBinding,
 * which does the lookups and is the Unbinder.
 */
package com.lansalin.jdapp.ui.fragment.setting.child;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentSettingUser_ViewBinder implements ViewBinder<FragmentSettingUser> {
  @Override public Unbinder bind(Finder finder, FragmentSettingUser target, Object source) {
    return new FragmentSettingUser_ViewBinding<>(target, finder, source);
  }
}
