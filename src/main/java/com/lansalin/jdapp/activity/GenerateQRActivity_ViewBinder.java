/*
 * Creates the GenerateQRActivity_ViewBinding that finds and wires this activity's views, returning
 * it as ButterKnife's Unbinder.
 */
package com.lansalin.jdapp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GenerateQRActivity_ViewBinder implements ViewBinder<GenerateQRActivity> {
  @Override public Unbinder bind(Finder finder, GenerateQRActivity target, Object source) {
    return new GenerateQRActivity_ViewBinding<>(target, finder, source);
  }
}
