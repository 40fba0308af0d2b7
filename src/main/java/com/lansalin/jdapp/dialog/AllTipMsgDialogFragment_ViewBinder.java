/*
 * Factory that ButterKnife can call to bind an AllTipMsgDialogFragment; it only builds a new
 * AllTipMsgDialogFragment_ViewBinding for the given target and source.
 */
package com.lansalin.jdapp.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllTipMsgDialogFragment_ViewBinder implements ViewBinder<AllTipMsgDialogFragment> {
  @Override public Unbinder bind(Finder finder, AllTipMsgDialogFragment target, Object source) {
    return new AllTipMsgDialogFragment_ViewBinding<>(target, finder, source);
  }
}
