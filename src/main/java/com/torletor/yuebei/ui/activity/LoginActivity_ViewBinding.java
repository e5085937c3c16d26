/*
 * Binds LoginActivity's views from a source view tree into the activity's fields and routes taps
 * on eight of them to the activity's initClickEvent. The constructor does all the lookups and
 * listener wiring at once, and fails as soon as a required id is missing. It keeps each clicked
 * view in a field so that unbind can later detach the listeners. unbind then clears the activity's
 * fields and those views. It may run only once per binding.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.facebook.login.widget.LoginButton;
import com.torletor.yuebei.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind, so a null here means the bindings
   * were already cleared; a second unbind call throws.
   */
  private LoginActivity target;

  /**
   * The *View fields hold the exact views that got a click listener. unbind needs them to remove
   * those listeners, and four of them (btn_login, the two pro texts and sign_in_button) have no
   * matching field on the activity to reach them through.
   */
  private View loginSendView;

  private View btnOneLoginView;

  private View llLanguageView;

  private View tvCountryView;

  private View btnLoginView;

  private View tvLoginProPriView;

  private View tvLoginProRegisterView;

  private View signInButtonView;

  /**
   * Defaults the source tree to the window's decor view, so the activity's layout must already be
   * set when this runs.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails fast if the id is absent or the view has the wrong class, and the
    // quoted description names the field that needed it.
    target.loginBg = Utils.findRequiredViewAsType(source, R.id.iv_login_bg, "field 'loginBg'", ImageView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_xy, "field 'checkBox'", CheckBox.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", XTabLayout.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    target.llPsw = Utils.findRequiredViewAsType(source, R.id.ll_psw, "field 'llPsw'", LinearLayout.class);
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.edt_login_account, "field 'mPhoneEdit'", EditText.class);
    target.edtPsw = Utils.findRequiredViewAsType(source, R.id.edt_login_psw, "field 'edtPsw'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_login_code, "field 'edtCode'", EditText.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login_phone, "field 'tvLogin'", TextView.class);
    // Views that are both a field and a click target are found once, cast into the field, kept for
    // unbind, and then given their listener.
    view = Utils.findRequiredView(source, R.id.tv_login_getcode, "field 'mLoginSend' and method 'initClickEvent'");
    target.mLoginSend = Utils.castView(view, R.id.tv_login_getcode, "field 'mLoginSend'", TextView.class);
    loginSendView = view;
    // Every target goes through a debouncing listener, so a rapid second tap is dropped instead of
    // calling initClickEvent twice; the handler receives the tapped view, which tells
    // initClickEvent which one fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_one_login, "field 'btnOneLogin' and method 'initClickEvent'");
    target.btnOneLogin = Utils.castView(view, R.id.btn_one_login, "field 'btnOneLogin'", TextView.class);
    btnOneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_login_language, "field 'tvLanguage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_language, "field 'llLanguage' and method 'initClickEvent'");
    target.llLanguage = Utils.castView(view, R.id.ll_language, "field 'llLanguage'", LinearLayout.class);
    llLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_country, "field 'tvCountry' and method 'initClickEvent'");
    target.tvCountry = Utils.castView(view, R.id.tv_login_country, "field 'tvCountry'", TextView.class);
    tvCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    target.fbLoginBtn = Utils.findRequiredViewAsType(source, R.id.lbtn_facebook, "field 'fbLoginBtn'", LoginButton.class);
    // Only a click is bound here, with no activity field, so the stored btnLoginView is the only
    // reference unbind can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'initClickEvent'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_pro_pri, "method 'initClickEvent'");
    tvLoginProPriView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_pro_register, "method 'initClickEvent'");
    tvLoginProRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_button, "method 'initClickEvent'");
    signInButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field nulled before any clearing, so a call that
    // comes back into unbind would hit the exception instead of clearing twice.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view tree be released even if the activity
    // object lives on.
    target.loginBg = null;
    target.checkBox = null;
    target.mTabLayout = null;
    target.llCode = null;
    target.llPsw = null;
    target.mPhoneEdit = null;
    target.edtPsw = null;
    target.edtCode = null;
    target.tvLogin = null;
    target.mLoginSend = null;
    target.btnOneLogin = null;
    target.tvLanguage = null;
    target.llLanguage = null;
    target.tvCountry = null;
    target.fbLoginBtn = null;

    // Each listener captures the activity; setting it to null on the stored view breaks that
    // reference before the view field is dropped.
    loginSendView.setOnClickListener(null);
    loginSendView = null;
    btnOneLoginView.setOnClickListener(null);
    btnOneLoginView = null;
    llLanguageView.setOnClickListener(null);
    llLanguageView = null;
    tvCountryView.setOnClickListener(null);
    tvCountryView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvLoginProPriView.setOnClickListener(null);
    tvLoginProPriView = null;
    tvLoginProRegisterView.setOnClickListener(null);
    tvLoginProRegisterView = null;
    signInButtonView.setOnClickListener(null);
    signInButtonView = null;
  }
}
