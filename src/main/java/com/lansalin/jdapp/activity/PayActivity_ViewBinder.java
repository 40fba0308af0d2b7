package com.lansalin.jdapp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayActivity_ViewBinder implements ViewBinder<com.lansalin.jdapp.activity.PayActivity> {
  @Override
  public Unbinder bind(Finder finder, com.lansalin.jdapp.activity.PayActivity target, Object source) {
    return new com.lansalin.jdapp.activity.PayActivity_ViewBinding<>(target, finder, source);
  }
}
