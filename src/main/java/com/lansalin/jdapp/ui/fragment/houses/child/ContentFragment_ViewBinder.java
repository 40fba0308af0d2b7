/*
 * Creates the ContentFragment_ViewBinding that binds a ContentFragment to its views and returns it
 * as the Unbinder.
 */
package com.lansalin.jdapp.ui.fragment.houses.child;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContentFragment_ViewBinder implements ViewBinder<ContentFragment> {
  @Override
  public Unbinder bind(Finder finder, ContentFragment target, Object source) {
    return new ContentFragment_ViewBinding<>(target, finder, source);
  }
}
