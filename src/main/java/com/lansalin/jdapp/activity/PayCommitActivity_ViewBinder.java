package com.lansalin.jdapp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayCommitActivity_ViewBinder implements ViewBinder<com.lansalin.jdapp.activity.PayCommitActivity> {
  @Override
  public Unbinder bind(Finder finder, com.lansalin.jdapp.activity.PayCommitActivity target, Object source) {
    return new com.lansalin.jdapp.activity.PayCommitActivity_ViewBinding<>(target, finder, source);
  }
}
