/*
 * Gives ButterKnife a FragementSettingCustomerManage_ViewBinding that binds this fragment's title,
 * list and tip views, and returns it for later unbinding.
 */
package com.lansalin.jdapp.ui.fragment.setting.child;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragementSettingCustomerManage_ViewBinder implements ViewBinder<FragementSettingCustomerManage> {
  @Override
  public Unbinder bind(final Finder finder, final FragementSettingCustomerManage target,
      Object source) {
    return new FragementSettingCustomerManage_ViewBinding<>(target, finder, source);
  }
}
