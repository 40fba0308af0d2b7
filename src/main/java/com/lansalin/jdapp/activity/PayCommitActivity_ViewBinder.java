/*
 * Creates the view binding for a PayCommitActivity: bind returns a PayCommitActivity_ViewBinding
 * built from the target, finder and source.
 */
package com.lansalin.jdapp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayCommitActivity_ViewBinder implements ViewBinder<PayCommitActivity> {
  @Override
  public Unbinder bind(Finder finder, PayCommitActivity target, Object source) {
    return new PayCommitActivity_ViewBinding<>(target, finder, source);
  }
}
