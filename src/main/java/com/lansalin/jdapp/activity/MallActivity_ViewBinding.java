/*
 * Assigns MallActivity's WebView and ProgressBar from source and sends debounced clicks on the
 * back view to onViewClicked. unbind clears both fields and the listener, and it throws if called
 * a second time.
 */
package com.lansalin.jdapp.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lansalin.jdapp.R;

public class MallActivity_ViewBinding<T extends MallActivity> implements Unbinder {
  protected T target;

  private View view2131296595;

  public MallActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.webView = finder.findRequiredViewAsType(source, R.id.wb_mall, "field 'webView'", WebView.class);
    target.mPb = finder.findRequiredViewAsType(source, R.id.pb_mall, "field 'mPb'", ProgressBar.class);
    // The back view is looked up only for its click handler. It is kept in a field solely so that
    // unbind can remove the listener.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131296595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.mPb = null;

    view2131296595.setOnClickListener(null);
    view2131296595 = null;

    this.target = null;
  }
}
