/*
 * Lets ButterKnife bind a WelcomeActivity by returning a new WelcomeActivity_ViewBinding, whose
 * constructor does the view lookups and listener setup.
 */
package com.lansalin.jdapp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * WelcomeActivity ViewBinder
 */
public final class WelcomeActivity_ViewBinder implements ViewBinder<WelcomeActivity> {
  @Override
  public Unbinder bind(Finder finder, WelcomeActivity target, Object source) {
    return new WelcomeActivity_ViewBinding<>(target, finder, source);
  }
}
