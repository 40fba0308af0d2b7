/*
 * Binds a LoginActivity's two text fields, three buttons, a linear layout and a Button under the
 * visitor-login id to views found in source. It also routes clicks on the five clickable views to
 * the activity's single onClick(View). The constructor does every lookup and attaches every
 * listener, and unbind reverses that work. unbind may run only once: it clears target, so a second
 * call throws IllegalStateException.
 */
package com.lansalin.jdapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lansalin.jdapp.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Each view field here keeps one clickable view so that unbind can detach its listener. They are
   * filled in constructor order: register, login, find-password, user dropdown, then visitor
   * login.
   */
  private View view2131296308;

  private View view2131296306;

  private View view2131296305;

  private View view2131296439;

  private View view2131296654;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The required lookup both finds and casts the view, and it fails rather than leaving the
    // field null when the id is absent from source.
    target.etLoginName = finder.findRequiredViewAsType(source, R.id.et_login_name, "field 'etLoginName'", EditText.class);
    target.etLoginPwd = finder.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    // A view that is both a field and a click source is found once as a plain View and then cast,
    // so the field and the listener share one instance.
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    view2131296308 = view;
    // A debounced listener drops a click that follows another too closely, so a quick double tap
    // calls onClick once. The clicked view is passed on so onClick can tell which control fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131296306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_find_psw, "field 'btnFindPsw' and method 'onClick'");
    target.btnFindPsw = finder.castView(view, R.id.btn_find_psw, "field 'btnFindPsw'", Button.class);
    view2131296305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_down_users, "field 'llDownUsers' and method 'onClick'");
    target.llDownUsers = finder.castView(view, R.id.ll_down_users, "field 'llDownUsers'", LinearLayout.class);
    view2131296439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_visitor_login, "field 'tvVisitorLogin' and method 'onClick'");
    target.tvVisitorLogin = finder.castView(view, R.id.tv_visitor_login, "field 'tvVisitorLogin'", Button.class);
    view2131296654 = view;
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
    // target is nulled at the end of unbind, which makes this check the guard against unbinding
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etLoginName = null;
    target.etLoginPwd = null;
    target.btnRegister = null;
    target.btnLogin = null;
    target.btnFindPsw = null;
    target.llDownUsers = null;
    target.tvVisitorLogin = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target and would keep the activity reachable through its view.
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
    view2131296305.setOnClickListener(null);
    view2131296305 = null;
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
    view2131296654.setOnClickListener(null);
    view2131296654 = null;

    this.target = null;
  }
}
