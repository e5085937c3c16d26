/*
 * Connects the six view fields of AccostOneFragment to its layout and forwards clicks on the price
 * label and the start button to initClickEvent. References to those two clickable views are kept
 * so that unbind can detach their click listeners and null every field. After that, a second
 * unbind throws.
 */
package com.torletor.yuebei.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;

public class AccostOneFragment_ViewBinding implements Unbinder {
  private AccostOneFragment target;

  private View tvCostView;

  private View tvAccostView;

  public AccostOneFragment_ViewBinding(final AccostOneFragment target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.rbtnVideo = Utils.findRequiredViewAsType(source, R.id.rbtn_video, "field 'rbtnVideo'", RadioButton.class);
    target.rbtnVoice = Utils.findRequiredViewAsType(source, R.id.rbtn_voice, "field 'rbtnVoice'", RadioButton.class);
    View view;
    // This view is both a field and a click source, so it is found once, cast into tvCost and then
    // given its click listener.
    view = Utils.findRequiredView(source, R.id.tv_accost_cost, "field 'tvCost' and method 'initClickEvent'");
    target.tvCost = Utils.castView(view, R.id.tv_accost_cost, "field 'tvCost'", TextView.class);
    tvCostView = view;
    // Butterknife's debouncing listener drops further clicks until it re-enables itself on the
    // main thread, so a quick double tap sends a single event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed along so initClickEvent can switch on its id.
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_accost, "field 'tvAccost' and method 'initClickEvent'");
    target.tvAccost = Utils.castView(view, R.id.tv_accost, "field 'tvAccost'", TextView.class);
    tvAccostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_accost, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    AccostOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.rbtnVideo = null;
    target.rbtnVoice = null;
    target.tvCost = null;
    target.tvAccost = null;
    target.checkBox = null;

    // The listeners are detached before the references are dropped, so the views stop calling into
    // the fragment.
    tvCostView.setOnClickListener(null);
    tvCostView = null;
    tvAccostView.setOnClickListener(null);
    tvAccostView = null;
  }
}
