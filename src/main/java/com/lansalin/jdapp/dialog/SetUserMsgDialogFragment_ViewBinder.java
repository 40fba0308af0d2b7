/*
 * Factory that ButterKnife can call to bind a SetUserMsgDialogFragment; it only creates a
 * SetUserMsgDialogFragment_ViewBinding for the given target and source.
 */
package com.lansalin.jdapp.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetUserMsgDialogFragment_ViewBinder implements ViewBinder<SetUserMsgDialogFragment> {
  @Override public Unbinder bind(Finder finder, SetUserMsgDialogFragment target, Object source) {
    return new SetUserMsgDialogFragment_ViewBinding<>(target, finder, source);
  }
}
