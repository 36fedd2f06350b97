/*
 * Connects LoginActivity's view fields and click handlers to a view tree, and can undo that once.
 * The constructor looks up each id, casts it to the field's type and stores it on the target. Five
 * clickable views also get a DebouncingOnClickListener that calls the matching handler. Those five
 * views are kept in private fields so that unbind can later clear the target's fields and detach
 * the listeners.
 */
package com.xj.text2voice.ui.main.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xj.text2voice.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private LoginActivity target;

  /**
   * These fields keep the clickable views only so unbind can remove their listeners.
   */
  private View view2131231393;

  private View view2131231052;

  private View view2131231444;

  private View view2131231209;

  private View view2131230829;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the activity's decor view, so the layout must already be set on the window
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup fails with an exception naming the field if the id is absent or the view
    // has another type.
    target.agree = Utils.findRequiredViewAsType(source, R.id.login_agree, "field 'agree'", CheckBox.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'code'", EditText.class);
    // Clickable views are found and cast in two steps, so the same view can fill the field and
    // receive a listener.
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'clickregister'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
    view2131231393 = view;
    // The debouncing listener drops clicks that follow in quick succession, so a double tap runs
    // clickregister once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickregister();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget, "field 'forget' and method 'clickforget'");
    target.forget = Utils.castView(view, R.id.forget, "field 'forget'", TextView.class);
    view2131231052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickforget();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_sms, "field 'sendsms' and method 'sendsms'");
    target.sendsms = Utils.castView(view, R.id.send_sms, "field 'sendsms'", TextView.class);
    view2131231444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendsms();
      }
    });
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.showCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'showCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_confirm, "field 'confirm' and method 'confirm'");
    target.confirm = Utils.castView(view, R.id.login_confirm, "field 'confirm'", TextView.class);
    view2131231209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    target.login_bar = Utils.findRequiredViewAsType(source, R.id.login_bar, "field 'login_bar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_to_login, "field 'back_to_login' and method 'clickBack_to_login'");
    target.back_to_login = Utils.castView(view, R.id.back_to_login, "field 'back_to_login'", TextView.class);
    view2131230829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack_to_login();
      }
    });
    // sms_view and repassword_view are plain View fields, so no cast is needed.
    target.sms_view = Utils.findRequiredView(source, R.id.sms_view, "field 'sms_view'");
    target.title = Utils.findRequiredViewAsType(source, R.id.login_title, "field 'title'", TextView.class);
    target.repassword = Utils.findRequiredViewAsType(source, R.id.repassword, "field 'repassword'", EditText.class);
    target.repassword_view = Utils.findRequiredView(source, R.id.repassword_view, "field 'repassword_view'");
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled fields are why LoginActivity's countdown timer checks sendsms for null before
    // touching it.
    target.agree = null;
    target.phone = null;
    target.code = null;
    target.register = null;
    target.forget = null;
    target.sendsms = null;
    target.password = null;
    target.showCode = null;
    target.confirm = null;
    target.login_bar = null;
    target.back_to_login = null;
    target.sms_view = null;
    target.title = null;
    target.repassword = null;
    target.repassword_view = null;

    // Removing the listeners stops detached views from calling back into the activity.
    view2131231393.setOnClickListener(null);
    view2131231393 = null;
    view2131231052.setOnClickListener(null);
    view2131231052 = null;
    view2131231444.setOnClickListener(null);
    view2131231444 = null;
    view2131231209.setOnClickListener(null);
    view2131231209 = null;
    view2131230829.setOnClickListener(null);
    view2131230829 = null;
  }
}
