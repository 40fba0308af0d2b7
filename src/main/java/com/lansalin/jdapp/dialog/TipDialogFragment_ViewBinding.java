/*
 * Binds the dialog fragment's two buttons, progress bar, PDF view and text view into fields of the
 * target, and sends both buttons' clicks to target.onClick. The constructor looks up every view by
 * id through the Finder, which fails if a required view is absent. It keeps the two clickable
 * views so that unbind can detach their listeners. unbind clears every field, and a second call
 * throws because target is already null.
 */
package com.lansalin.jdapp.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.github.barteksc.pdfviewer.PDFView;
import com.lansalin.jdapp.R;

public class TipDialogFragment_ViewBinding<T extends TipDialogFragment> implements Unbinder {
    protected T target;

    private View view2131296307;

    private View view2131296302;

    public TipDialogFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The description string names both the field and the handler, and appears in the error if
        // the button is missing from the layout.
        view = finder.findRequiredView(source, R.id.btn_query, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = finder.castView(view, R.id.btn_query, "field 'btnConfirm'", Button.class);
        view2131296307 = view;
        // Both buttons share target.onClick, so onClick has to tell them apart by the view it
        // receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
        target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        view2131296302 = view;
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
        // A null target means unbind has already run once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnConfirm = null;
        target.btnCancel = null;
        target.mPb = null;
        target.pdfView = null;
        target.text = null;

        // Removing the listeners drops the anonymous classes that hold target, so the views no
        // longer keep the fragment reachable.
        view2131296307.setOnClickListener(null);
        view2131296307 = null;
        view2131296302.setOnClickListener(null);
        view2131296302 = null;

        this.target = null;
    }
}
