/*
 * Creates the FragmentCompactSign_ViewBinding that ButterKnife uses to bind this fragment's views
 * and later unbind them.
 */
package com.lansalin.jdapp.ui.fragment.setting.child;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentCompactSign_ViewBinder implements ViewBinder<FragmentCompactSign> {
  @Override
  public Unbinder bind(final Finder finder, final FragmentCompactSign target, Object source) {
    return new FragmentCompactSign_ViewBinding<>(target, finder, source);
  }
}
