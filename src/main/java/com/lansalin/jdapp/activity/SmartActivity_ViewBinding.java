/*
 * Wires a SmartActivity to its layout through ButterKnife. The constructor fills 26 of the
 * activity's view fields by id and attaches a debounced click listener to 16 views, each passing
 * the tapped view to the activity's onClick. Nine of those 16 are listener-only and get no
 * activity field. Every view with a listener is also kept in one of this object's view-prefixed
 * fields, because unbind needs those references to detach the listeners. unbind nulls the 26
 * fields, clears each listener and drops the target, and it throws if called twice.
 */
package com.lansalin.jdapp.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lansalin.jdapp.R;

/**
 * SmartActivity ViewBinding
 */
public class SmartActivity_ViewBinding<T extends SmartActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  protected T target;

  /**
   * Kept only for unbind: the ib_notification view, whose listener must be removed later.
   */
  private View view2131296388;

  /**
   * Kept for unbind: the iv_room_type view.
   */
  private View view2131296422;

  /**
   * Kept for unbind: the tv3_safe view.
   */
  private View view2131296590;

  /**
   * Kept for unbind: the tv3_health view.
   */
  private View view2131296588;

  /**
   * Kept for unbind: the tv3_recreation view.
   */
  private View view2131296589;

  /**
   * Kept for unbind: the tv3_speedy view.
   */
  private View view2131296591;

  /**
   * Kept for unbind: the tv_location view.
   */
  private View view2131296623;

  /**
   * Kept for unbind: the btn_config view, and this class's only reference to it.
   */
  private View view2131296303;

  /**
   * Kept for unbind: the iv_safe view.
   */
  private View view2131296423;

  /**
   * Kept for unbind: the iv_health view.
   */
  private View view2131296419;

  /**
   * Kept for unbind: the iv_recreation view.
   */
  private View view2131296421;

  /**
   * Kept for unbind: the iv_speedy view.
   */
  private View view2131296424;

  /**
   * Kept for unbind: the tv2_safe view.
   */
  private View view2131296586;

  /**
   * Kept for unbind: the tv2_health view.
   */
  private View view2131296584;

  /**
   * Kept for unbind: the tv2_recreation view.
   */
  private View view2131296585;

  /**
   * Kept for unbind: the tv2_speedy view.
   */
  private View view2131296587;

  /**
   * target is final because every anonymous listener below captures it. Finder throws if a
   * required id is missing from source or if the view has the wrong class, and the quoted
   * description in each call names the field or method in that error.
   */
  public SmartActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Scratch variable reused for each clickable view: it is fetched, optionally cast into the
    // activity field, saved for unbind, and then given a listener.
    View view;
    // Fetched untyped because the view serves both as the field value and as the listener holder;
    // castView then checks that it is an ImageButton.
    view = finder.findRequiredView(source, R.id.ib_notification, "field 'ibNotification' and method 'onClick'");
    target.ibNotification = finder.castView(view, R.id.ib_notification, "field 'ibNotification'", ImageButton.class);
    view2131296388 = view;
    // doClick runs only while the library's shared enabled flag is set. A click clears the flag
    // and posts a task to set it again, so further taps on any debounced view are dropped until
    // that task runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All sixteen listeners call this same onClick, so the passed view is the only sign of
        // which one fired.
        target.onClick(p0);
      }
    });
    // Field-only views use findRequiredViewAsType, which does the lookup and the class check in
    // one call. Nothing is kept here, so unbind only has to null them on the activity.
    target.ibOrderform = finder.findRequiredViewAsType(source, R.id.ib_orderform, "field 'ibOrderform'", TextView.class);
    target.tvRealName = finder.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.tvRoomDetail = finder.findRequiredViewAsType(source, R.id.tv_room_detail, "field 'tvRoomDetail'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_room_type, "field 'ivRoomType' and method 'onClick'");
    target.ivRoomType = finder.castView(view, R.id.iv_room_type, "field 'ivRoomType'", ImageView.class);
    view2131296422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbSafe = finder.findRequiredViewAsType(source, R.id.cb_safe, "field 'cbSafe'", TextView.class);
    target.tvSafe = finder.findRequiredViewAsType(source, R.id.tv_safe, "field 'tvSafe'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv3_safe, "field 'tv3Safe' and method 'onClick'");
    target.tv3Safe = finder.castView(view, R.id.tv3_safe, "field 'tv3Safe'", TextView.class);
    view2131296590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbHealth = finder.findRequiredViewAsType(source, R.id.cb_health, "field 'cbHealth'", TextView.class);
    target.tvHealth = finder.findRequiredViewAsType(source, R.id.tv_health, "field 'tvHealth'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv3_health, "field 'tv3Health' and method 'onClick'");
    target.tv3Health = finder.castView(view, R.id.tv3_health, "field 'tv3Health'", TextView.class);
    view2131296588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbRecreation = finder.findRequiredViewAsType(source, R.id.cb_recreation, "field 'cbRecreation'", TextView.class);
    target.tvRecreation = finder.findRequiredViewAsType(source, R.id.tv_recreation, "field 'tvRecreation'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv3_recreation, "field 'tv3Recreation' and method 'onClick'");
    target.tv3Recreation = finder.castView(view, R.id.tv3_recreation, "field 'tv3Recreation'", TextView.class);
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbSpeedy = finder.findRequiredViewAsType(source, R.id.cb_speedy, "field 'cbSpeedy'", TextView.class);
    target.tvSpeedy = finder.findRequiredViewAsType(source, R.id.tv_speedy, "field 'tvSpeedy'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv3_speedy, "field 'tv3Speedy' and method 'onClick'");
    target.tv3Speedy = finder.castView(view, R.id.tv3_speedy, "field 'tv3Speedy'", TextView.class);
    view2131296591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textView = finder.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tvMealform = finder.findRequiredViewAsType(source, R.id.tv_mealform, "field 'tvMealform'", TextView.class);
    target.tvTotalMoney = finder.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvBaseMoney = finder.findRequiredViewAsType(source, R.id.tv_baseMoney, "field 'tvBaseMoney'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onClick'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view2131296623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView rejects a layout element that is not a Spinner when binding, not at first use.
    target.citySpinnner = finder.findRequiredViewAsType(source, R.id.spinner_city, "field 'citySpinnner'", Spinner.class);
    target.xiaoquSpinnner = finder.findRequiredViewAsType(source, R.id.spinner_xiaoqu, "field 'xiaoquSpinnner'", Spinner.class);
    // Field only: no listener is set on srlSetting here, so any refresh handling lies with the
    // activity.
    target.srlSetting = finder.findRequiredViewAsType(source, R.id.srl_setting, "field 'srlSetting'", SwipeRefreshLayout.class);
    // From here on the views are listener-only: the description names just the method, and the
    // view-prefixed field is this class's only handle on each view.
    view = finder.findRequiredView(source, R.id.btn_config, "method 'onClick'");
    view2131296303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_safe, "method 'onClick'");
    view2131296423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_health, "method 'onClick'");
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_recreation, "method 'onClick'");
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_speedy, "method 'onClick'");
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tv2_ views, like the iv_ views above, repeat the btn_config pattern unchanged.
    view = finder.findRequiredView(source, R.id.tv2_safe, "method 'onClick'");
    view2131296586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv2_health, "method 'onClick'");
    view2131296584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv2_recreation, "method 'onClick'");
    view2131296585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv2_speedy, "method 'onClick'");
    view2131296587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the activity's view fields so it stops holding the views, then removes each listener,
   * because every listener holds the activity through its captured target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds null here and throws, instead of failing on view fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ibNotification = null;
    target.ibOrderform = null;
    target.tvRealName = null;
    target.tvRoomDetail = null;
    target.ivRoomType = null;
    target.cbSafe = null;
    target.tvSafe = null;
    target.tv3Safe = null;
    target.cbHealth = null;
    target.tvHealth = null;
    target.tv3Health = null;
    target.cbRecreation = null;
    target.tvRecreation = null;
    target.tv3Recreation = null;
    target.cbSpeedy = null;
    target.tvSpeedy = null;
    target.tv3Speedy = null;
    target.textView = null;
    target.tvMealform = null;
    target.tvTotalMoney = null;
    target.tvMoney = null;
    target.tvBaseMoney = null;
    target.tvLocation = null;
    target.citySpinnner = null;
    target.xiaoquSpinnner = null;
    target.srlSetting = null;

    // The listener is removed before the field is nulled, since the field is the only handle on
    // the view; swapping the two lines would throw a NullPointerException.
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
    view2131296588.setOnClickListener(null);
    view2131296588 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
    view2131296303.setOnClickListener(null);
    view2131296303 = null;
    view2131296423.setOnClickListener(null);
    view2131296423 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296586.setOnClickListener(null);
    view2131296586 = null;
    view2131296584.setOnClickListener(null);
    view2131296584 = null;
    view2131296585.setOnClickListener(null);
    view2131296585 = null;
    view2131296587.setOnClickListener(null);
    view2131296587 = null;

    // The check at the top relies on this null, and clearing it also drops this object's hold on
    // the activity.
    this.target = null;
  }
}
