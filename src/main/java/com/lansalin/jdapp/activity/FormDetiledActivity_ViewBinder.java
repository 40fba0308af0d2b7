/*
 * Creates the FormDetiledActivity_ViewBinding that finds and wires this activity's views,
 * returning it to ButterKnife as the Unbinder.
 */
package com.lansalin.jdapp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FormDetiledActivity_ViewBinder implements ViewBinder<FormDetiledActivity> {
  @Override public Unbinder bind(Finder finder, FormDetiledActivity target, Object source) {
    return new FormDetiledActivity_ViewBinding<>(target, finder, source);
  }
}
