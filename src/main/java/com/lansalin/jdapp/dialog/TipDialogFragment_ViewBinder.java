/*
 * Factory that ButterKnife can call to bind a TipDialogFragment; it only creates a
 * TipDialogFragment_ViewBinding for that target and source.
 */
package com.lansalin.jdapp.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TipDialogFragment_ViewBinder implements ViewBinder<TipDialogFragment> {
  @Override public Unbinder bind(Finder finder, TipDialogFragment target, Object source) {
    return new TipDialogFragment_ViewBinding<>(target, finder, source);
  }
}
