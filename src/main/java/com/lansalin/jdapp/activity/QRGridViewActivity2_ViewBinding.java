/*
 * Connects a QRGridViewActivity2 instance to its layout. The constructor looks up the back text
 * view, the recyclerForm list and the confirm layout in source and assigns them to the target's
 * fields. Clicks on the two clickable views go to target.onClick through debounced listeners.
 * Those two views are also kept in this object so that unbind can detach their listeners. unbind
 * clears the target's fields and this object's references, and a second call throws.
 */
package com.lansalin.jdapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lansalin.jdapp.R;

public class QRGridViewActivity2_ViewBinding<T extends QRGridViewActivity2> implements Unbinder {
  protected T target;

  private View view2131296595;

  private View view2131296438;

  public QRGridViewActivity2_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    // Kept only so that unbind can remove the listener attached next.
    view2131296595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerForm = finder.findRequiredViewAsType(source, R.id.recyclerForm, "field 'recyclerForm'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.ll_confim, "field 'llConfim' and method 'onClick'");
    target.llConfim = finder.castView(view, R.id.ll_confim, "field 'llConfim'", LinearLayout.class);
    view2131296438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.recyclerForm = null;
    target.llConfim = null;

    view2131296595.setOnClickListener(null);
    view2131296595 = null;
    view2131296438.setOnClickListener(null);
    view2131296438 = null;

    this.target = null;
  }
}
