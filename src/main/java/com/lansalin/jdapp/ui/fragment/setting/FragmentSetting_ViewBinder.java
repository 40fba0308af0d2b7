/*
 * Hands ButterKnife a FragmentSetting_ViewBinding for a FragmentSetting and its view source; the
 * returned Unbinder later clears those bindings.
 */
package com.lansalin.jdapp.ui.fragment.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentSetting_ViewBinder implements ViewBinder<FragmentSetting> {
  @Override
  public Unbinder bind(final Finder finder, final FragmentSetting target, Object source) {
    return new FragmentSetting_ViewBinding<>(target, finder, source);
  }
}
