/*
 * Passes the finder, target and source to DetailedListActivity_ViewBinding, whose Unbinder clears
 * the fragment's bound views.
 */
package com.lansalin.jdapp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DetailedListActivity_ViewBinder implements ViewBinder<DetailedListActivity> {
  @Override
  public Unbinder bind(Finder finder, DetailedListActivity target, Object source) {
    return new DetailedListActivity_ViewBinding<>(target, finder, source);
  }
}
