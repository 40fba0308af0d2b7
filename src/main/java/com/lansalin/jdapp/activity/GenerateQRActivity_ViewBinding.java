/*
 * Wires GenerateQRActivity's views. Three views are stored in fields, while the two buttons are
 * only found to attach debounced click listeners that call the activity's onClick. unbind clears
 * the fields and listeners and throws if called a second time.
 */
package com.lansalin.jdapp.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lansalin.jdapp.R;

public class GenerateQRActivity_ViewBinding<T extends GenerateQRActivity> implements Unbinder {
  protected T target;

  private View buttonContentView;

  private View button1ContentView;

  public GenerateQRActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.editContent = finder.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.imageContent = finder.findRequiredViewAsType(source, R.id.image_content, "field 'imageContent'", ImageView.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // The activity has no field for this button, so the view is kept only here, for unbind.
    view = finder.findRequiredView(source, R.id.button_content, "method 'onClick'");
    buttonContentView = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button1_content, "method 'onClick'");
    button1ContentView = view;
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

    target.editContent = null;
    target.imageContent = null;
    target.toolbar = null;

    // Detaching the listeners drops the views' hold on the activity through them.
    buttonContentView.setOnClickListener(null);
    buttonContentView = null;
    button1ContentView.setOnClickListener(null);
    button1ContentView = null;

    this.target = null;
  }
}
