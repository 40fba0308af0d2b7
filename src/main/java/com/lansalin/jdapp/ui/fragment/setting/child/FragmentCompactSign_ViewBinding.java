/*
 * Connects a FragmentCompactSign to its inflated layout. The constructor looks up the back text
 * view, progress bar, PDF view and text view by id and stores them in the fragment's fields. It
 * also routes back-view clicks to the fragment's onClick(View). unbind() undoes all of this and
 * may run only once per binding.
 */
package com.lansalin.jdapp.ui.fragment.setting.child;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.github.barteksc.pdfviewer.PDFView;
import com.lansalin.jdapp.R;

public class FragmentCompactSign_ViewBinding<T extends FragmentCompactSign> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can detach the click listener after the fragment's own field has been set to
   * null.
   */
  private View tvBackView;

  public FragmentCompactSign_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string is used in the error ButterKnife raises when the id is missing from
    // the layout, so binding fails at once rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPb = finder.findRequiredViewAsType(source, R.id.pb_pdf, "field 'mPb'", ProgressBar.class);
    target.pdfView = finder.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.text = finder.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind() sets target to null, so a second call throws here before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.mPb = null;
    target.pdfView = null;
    target.text = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;

    this.target = null;
  }
}
