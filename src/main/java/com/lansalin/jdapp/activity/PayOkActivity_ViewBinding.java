/*
 * Looks up PayOkActivity's three clickable views, stores them in the activity's fields and sends
 * each one's taps to the activity's onClick; unbind reverses this. Each view is also held in its
 * own field here, because unbind nulls the activity fields but still has to detach the listeners.
 * A second unbind throws, since the target is cleared at its end.
 */
package com.lansalin.jdapp.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lansalin.jdapp.R;

public class PayOkActivity_ViewBinding<T extends PayOkActivity> implements Unbinder {
  protected T target;

  private View view2131296595;

  private View view2131296508;

  private View view2131296504;

  public PayOkActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails, with the description text in its message, if the layout lacks the
    // view, so a missing id shows up at bind time.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view2131296595 = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_look, "field 'rlLook' and method 'onClick'");
    target.rlLook = finder.castView(view, R.id.rl_look, "field 'rlLook'", RelativeLayout.class);
    view2131296508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view2131296504 = view;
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
    target.rlLook = null;
    target.rlBack = null;

    // Listeners are cleared through the stored views, which still works after the target fields
    // were set to null above.
    view2131296595.setOnClickListener(null);
    view2131296595 = null;
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
    view2131296504.setOnClickListener(null);
    view2131296504 = null;

    this.target = null;
  }
}
