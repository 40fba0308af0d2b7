/*
 * Creates the binding that attaches an InodeBitmap2Activity to its views; the returned Unbinder
 * releases those views and listeners.
 */
package com.lansalin.jdapp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InodeBitmap2Activity_ViewBinder implements ViewBinder<InodeBitmap2Activity> {
    @Override
    public Unbinder bind(Finder finder, InodeBitmap2Activity target, Object source) {
        return new InodeBitmap2Activity_ViewBinding<>(target, finder, source);
    }
}
