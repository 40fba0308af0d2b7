/*
 * Connects AllTipMsgDialogFragment to its inflated layout. The constructor finds the tip image and
 * both buttons in source and assigns the image to the fragment. It routes each button's click
 * through a DebouncingOnClickListener to the fragment's onClick. The two button views are kept in
 * fields so that unbind can detach their listeners and drop every reference, and a second unbind
 * throws.
 */
package com.lansalin.jdapp.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lansalin.jdapp.R;

public class AllTipMsgDialogFragment_ViewBinding<T extends AllTipMsgDialogFragment> implements Unbinder {
  protected T target;

  private View view2131296311;

  private View view2131296310;

  public AllTipMsgDialogFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.imageView = finder.findRequiredViewAsType(source, R.id.iv_tip, "field 'imageView'", ImageView.class);
    view = finder.findRequiredView(source, R.id.btn_tip_ok, "method 'onClick'");
    view2131296311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_tip_cancel, "method 'onClick'");
    view2131296310 = view;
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
    // target is cleared last in unbind, so a null target means this binding has already been
    // unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;

    view2131296311.setOnClickListener(null);
    view2131296311 = null;
    view2131296310.setOnClickListener(null);
    view2131296310 = null;

    this.target = null;
  }
}
