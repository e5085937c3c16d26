/*
 * Connects ReflectActivity's annotated fields and its click handler to the views under a given
 * root. Each field is looked up by id and cast to its declared type, and the four clickable views
 * get listeners that forward to initClickEvent. The view references kept here exist so that unbind
 * can detach those listeners later. Construction needs the layout already inflated, and unbind
 * works once; a second call throws.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ReflectActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, where it also serves as the sign that the bindings are still live.
   */
  private ReflectActivity target;

  /**
   * Kept only so that unbind can remove their listeners after the target fields are nulled.
   */
  private View provinceView;
  private View cityView;
  private View submitView;
  private View bankNameView;

  public ReflectActivity_ViewBinding(ReflectActivity target) {
    // Binding against the window's decor view finds views anywhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public ReflectActivity_ViewBinding(final ReflectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mReflectIncome = Utils.findRequiredViewAsType(source, R.id.tv_reflect_income, "field 'mReflectIncome'", TextView.class);
    target.mReflectMoney = Utils.findRequiredViewAsType(source, R.id.edt_reflect_money, "field 'mReflectMoney'", EditText.class);
    target.mReflectProvince = Utils.findRequiredViewAsType(source, R.id.tv_reflect_province, "field 'mReflectProvince'", TextView.class);
    // Views that also need a listener are fetched once with findRequiredView, then cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.ll_reflect_province, "field 'mChooseProvince' and method 'initClickEvent'");
    target.mChooseProvince = Utils.castView(view, R.id.ll_reflect_province, "field 'mChooseProvince'", LinearLayout.class);
    provinceView = view;
    // DebouncingOnClickListener suppresses clicks that come in quick succession. Each accepted
    // click goes to initClickEvent with the clicked view, whose id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.initClickEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reflect_city, "field 'mChooseCity' and method 'initClickEvent'");
    target.mChooseCity = Utils.castView(view, R.id.ll_reflect_city, "field 'mChooseCity'", LinearLayout.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.initClickEvent(clicked);
      }
    });
    target.mReflectCity = Utils.findRequiredViewAsType(source, R.id.tv_reflect_city, "field 'mReflectCity'", TextView.class);
    target.mReflectBank = Utils.findRequiredViewAsType(source, R.id.edt_reflect_bank, "field 'mReflectBank'", EditText.class);
    target.mReflectNumber = Utils.findRequiredViewAsType(source, R.id.edt_reflect_number, "field 'mReflectNumber'", EditText.class);
    target.mReflectNumberTwice = Utils.findRequiredViewAsType(source, R.id.edt_reflect_number_again, "field 'mReflectNumberTwice'", EditText.class);
    target.mReflectName = Utils.findRequiredViewAsType(source, R.id.edt_reflect_name, "field 'mReflectName'", EditText.class);
    target.mReflectPhone = Utils.findRequiredViewAsType(source, R.id.edt_reflect_phone, "field 'mReflectPhone'", EditText.class);
    target.mReflectTwoLevel = Utils.findRequiredViewAsType(source, R.id.edt_reflect_two_level, "field 'mReflectTwoLevel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_reflect_submit, "field 'mSubmit' and method 'initClickEvent'");
    target.mSubmit = Utils.castView(view, R.id.btn_reflect_submit, "field 'mSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.initClickEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reflect_bank_name, "field 'mChooseBankName' and method 'initClickEvent'");
    target.mChooseBankName = Utils.castView(view, R.id.ll_reflect_bank_name, "field 'mChooseBankName'", LinearLayout.class);
    bankNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.initClickEvent(clicked);
      }
    });
    target.mReflectBankName = Utils.findRequiredViewAsType(source, R.id.tv_reflect_bank_name, "field 'mReflectBankName'", TextView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", CommonTitleBar.class);
  }

  @Override
  public void unbind() {
    ReflectActivity target = this.target;
    // A second unbind fails at once instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; any later use of them fails
    // with a NullPointerException.
    target.mReflectIncome = null;
    target.mReflectMoney = null;
    target.mReflectProvince = null;
    target.mChooseProvince = null;
    target.mChooseCity = null;
    target.mReflectCity = null;
    target.mReflectBank = null;
    target.mReflectNumber = null;
    target.mReflectNumberTwice = null;
    target.mReflectName = null;
    target.mReflectPhone = null;
    target.mReflectTwoLevel = null;
    target.mSubmit = null;
    target.mChooseBankName = null;
    target.mReflectBankName = null;
    target.mTitleBar = null;

    // Removing the listeners ends the views' callbacks into the activity, so clicks after unbind
    // no longer reach initClickEvent.
    provinceView.setOnClickListener(null);
    provinceView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    bankNameView.setOnClickListener(null);
    bankNameView = null;
  }
}
