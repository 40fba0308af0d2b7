/*
 * Connects a MenuListFragment to its view. The constructor finds the recycler_house_list
 * RecyclerView in source and stores it in the fragment's field. unbind() clears that field and the
 * target again, and a second unbind() throws IllegalStateException.
 */
package com.lansalin.jdapp.ui.fragment.houses.child;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lansalin.jdapp.R;

public class MenuListFragment_ViewBinding<T extends MenuListFragment> implements Unbinder {
  protected T target;

  public MenuListFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerHouseList = finder.findRequiredViewAsType(source, R.id.recycler_house_list, "field 'recyclerHouseList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerHouseList = null;

    this.target = null;
  }
}
