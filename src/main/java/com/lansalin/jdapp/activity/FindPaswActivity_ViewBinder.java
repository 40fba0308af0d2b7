/*
 * Creates the FindPaswActivity_ViewBinding that finds and wires this activity's views, returning
 * it as ButterKnife's Unbinder.
 */
package com.lansalin.jdapp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindPaswActivity_ViewBinder implements ViewBinder<FindPaswActivity> {
  @Override public Unbinder bind(Finder finder, FindPaswActivity target, Object source) {
    return new FindPaswActivity_ViewBinding<>(target, finder, source);
  }
}
