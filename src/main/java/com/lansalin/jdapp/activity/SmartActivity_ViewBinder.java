/*
 * Lets ButterKnife bind a SmartActivity by returning a new SmartActivity_ViewBinding, whose
 * constructor does all the view lookups and listener setup.
 */
package com.lansalin.jdapp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * SmartActivity ViewBinder
 */
public final class SmartActivity_ViewBinder implements ViewBinder<SmartActivity> {
  @Override
  public Unbinder bind(Finder finder, SmartActivity target, Object source) {
    return new SmartActivity_ViewBinding<>(target, finder, source);
  }
}
