/*
 * Creates the binding that attaches an InodeBitmapActivity's image and tip views; the returned
 * Unbinder clears those fields again.
 */
package com.lansalin.jdapp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InodeBitmapActivity_ViewBinder implements ViewBinder<InodeBitmapActivity> {
    @Override
    public Unbinder bind(Finder finder, InodeBitmapActivity target, Object source) {
        return new InodeBitmapActivity_ViewBinding<>(target, finder, source);
    }
}
