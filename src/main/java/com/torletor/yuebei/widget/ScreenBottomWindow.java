/*
 * Shows a full-width filter dialog pinned to the bottom of the screen. Its switches, range slider
 * and four text pickers start from the filter saved in SPUtils.getScreen. When the send button is
 * pressed, the current choices are packed into a ScreenBean and passed to a listener. The
 * constructor inflates the layout, creates the dialog and calls init, which binds the views and
 * restores the saved values. setSendClick relies on the button found in init, so it can only be
 * used after construction. show and dismiss wrap the dialog.
 */
package com.torletor.yuebei.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.slider.RangeSlider;
import com.dormetor.lib_custom_dialog.BottomPopupWindow;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.entity.ScreenBean;
import com.torletor.yuebei.utils.LogUtils;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ScreenBottomWindow {

    /**
     * The Activity passed to the constructor; each picker's BottomPopupWindow is built on it.
     */
    private Context mContext;
    private Dialog dialog;
    private SwitchCompat isUnLine;
    private SwitchCompat isSingle;
    private SwitchCompat isProve;
    private SwitchCompat isContact;
    private RangeSlider rangeSlider;
    /**
     * These labels show the current choice, whether restored, picked or the layout default, and
     * send reads them back as text.
     */
    TextView mHeight, mSize, mTalent, mType;
    private Button mSendBtn;


    public ScreenBottomWindow(Activity mContext) {
        this.mContext = mContext;

        View view = View.inflate(mContext, R.layout.layout_screen_dialog, null);

        dialog = new Dialog(mContext, R.style.bottom_dialog);

        dialog.setContentView(view);


        // init has to run before setSendClick, because mSendBtn and the other views are assigned
        // there.
        init(view);

        // Width fills the screen and height fits the content; with bottom gravity this gives a
        // bottom sheet.
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        window.setGravity(Gravity.BOTTOM);
        //设置动画
        window.setWindowAnimations(R.style.anim_bottom);

    }

    private void init(View view) {
        TextView close = view.findViewById(R.id.tv_screen_close);
        close.setOnClickListener(view1 -> dialog.dismiss());
        isUnLine = view.findViewById(R.id.sc_screen_un_line_meet);
        isSingle = view.findViewById(R.id.sc_screen_single);
        isProve = view.findViewById(R.id.sc_screen_prove);
        isContact = view.findViewById(R.id.sc_screen_provide_contact);
        rangeSlider = view.findViewById(R.id.rs_screen);


        mHeight = view.findViewById(R.id.tv_screen_height);
        mType = view.findViewById(R.id.tv_screen_type);
        mTalent = view.findViewById(R.id.tv_screen_talent);
        mSize = view.findViewById(R.id.tv_screen_size);
        mSendBtn = view.findViewById(R.id.btn_screen_send);
        // A step of 1 keeps both thumbs on whole numbers, which suits the rounding done on send.
        rangeSlider.setStepSize(1f);
        ScreenBean mScreenBean = new ScreenBean();
        mScreenBean = SPUtils.getScreen();
        // A null result means no saved filter, so every view keeps its value from the layout.
        if (mScreenBean != null) {
            if (mScreenBean.getHeight() != null) {
                mHeight.setText(mScreenBean.getHeight());
                LogUtils.d(mScreenBean.getHeight());
            }
            // Both bounds must be present; the slider gets a two-thumb list with min first and max
            // second.
            if (mScreenBean.getMax() != null && mScreenBean.getMin() != null) {
                List<Float> list = new ArrayList<Float>();
                list.add(Float.valueOf(mScreenBean.getMin()));
                list.add(Float.valueOf(mScreenBean.getMax()));
                rangeSlider.setValues(list);
            }
            if (mScreenBean.getSize()!= null){
                mSize.setText(mScreenBean.getSize());
            }
            if (mScreenBean.getTalent()!= null){
                mTalent.setText(mScreenBean.getTalent());
            }
            if (mScreenBean.getType() != null){
                mType.setText(mScreenBean.getType());
            }
            // Only true flags are applied, so a saved false leaves the switch at its layout
            // default.
            if (mScreenBean.isContact()) {
                isContact.setChecked(mScreenBean.isContact());
            }
            if (mScreenBean.isProve()) {
                isProve.setChecked(mScreenBean.isProve());
            }
            if (mScreenBean.isSingle()) {
                isSingle.setChecked(mScreenBean.isSingle());
            }
            if (mScreenBean.isUnLine()) {
                isUnLine.setChecked(mScreenBean.isUnLine());
            }
        }

        // Each picker builds its option list on every click and shows it in a BottomPopupWindow;
        // the chosen index writes that label back into the TextView.
        mHeight.setOnClickListener(view1 -> {
            List<String> list = new ArrayList<>();
            list.add(StringUtils.doNullStr("150~160"));
            list.add(StringUtils.doNullStr("160~170"));
            list.add(StringUtils.doNullStr("170~180"));
            list.add(StringUtils.doNullStr("170~180"));
            list.add(StringUtils.doNullStr("180+"));
            new BottomPopupWindow(mContext).builder().addSheetItem(list, R.color.content_main_color, new BottomPopupWindow.OnSheetItemClickListener() {
                @Override
                public void onClick(int index) {
                    mHeight.setText(list.get(index));
                }
            }).show();

        });

        // Same picker pattern as height, with four options.
        mSize.setOnClickListener(view1 -> {
            List<String> list = new ArrayList<>();
            list.add(StringUtils.doNullStr("娇小型"));
            list.add(StringUtils.doNullStr("高挑型"));
            list.add(StringUtils.doNullStr("丰盈型"));
            list.add(StringUtils.doNullStr("性感型"));
            new BottomPopupWindow(mContext).builder().addSheetItem(list, R.color.content_main_color, new BottomPopupWindow.OnSheetItemClickListener() {
                @Override
                public void onClick(int index) {
                    mSize.setText(list.get(index));
                }
            }).show();
        });

        // Same picker pattern, five options, result goes to mType.
        mType.setOnClickListener(view1 -> {
            List<String> list = new ArrayList<>();
            list.add(StringUtils.doNullStr("御姐"));
            list.add(StringUtils.doNullStr("萝莉"));
            list.add(StringUtils.doNullStr("可爱"));
            list.add(StringUtils.doNullStr("知性"));
            list.add(StringUtils.doNullStr("成熟"));
            new BottomPopupWindow(mContext).builder().addSheetItem(list, R.color.content_main_color, new BottomPopupWindow.OnSheetItemClickListener() {
                @Override
                public void onClick(int index) {
                    mType.setText(list.get(index));
                }
            }).show();
        });

        // Same picker pattern, four options, result goes to mTalent.
        mTalent.setOnClickListener(view1 -> {
            List<String> list = new ArrayList<>();
            list.add(StringUtils.doNullStr("舞蹈"));
            list.add(StringUtils.doNullStr("瑜伽"));
            list.add(StringUtils.doNullStr("唱歌"));
            list.add(StringUtils.doNullStr("书法"));
            new BottomPopupWindow(mContext).builder().addSheetItem(list, R.color.content_main_color, new BottomPopupWindow.OnSheetItemClickListener() {
                @Override
                public void onClick(int index) {
                    mTalent.setText(list.get(index));
                }
            }).show();
        });

    }


    /**
     * One ScreenBean is created per call and reused for every press, so the listener gets the same
     * instance each time, with its fields overwritten from the current UI.
     */
    public void setSendClick(ScreenBottomWindow.sendClickListener listener) {
        ScreenBean screenBean = new ScreenBean();
        mSendBtn.setOnClickListener(view -> {
            screenBean.setUnLine(isUnLine.isChecked());
            screenBean.setSingle(isSingle.isChecked());
            screenBean.setProve(isProve.isChecked());
            screenBean.setContact(isContact.isChecked());
            List<Float> list = rangeSlider.getValues();
            // With two thumbs, min and max come from the first and second values, rounded, e.g.
            // 18.6 gives 19. With one thumb, its value is used for both bounds.
            if (list.size() > 1) {
                screenBean.setMin(Math.round(list.get(0)));
                screenBean.setMax(Math.round(list.get(1)));
            } else {
                screenBean.setMin(Math.round(list.get(0)));
                screenBean.setMax(Math.round(list.get(0)));
            }
            // The text fields carry whatever each label shows, which may be the layout's default
            // text if nothing was picked or restored.
            screenBean.setHeight(mHeight.getText().toString());
            screenBean.setSize(mSize.getText().toString());
            screenBean.setType(mType.getText().toString());
            screenBean.setTalent(mTalent.getText().toString());
            // The dialog stays open after sending; closing it is left to the caller through
            // dismiss.
            listener.onClick(screenBean);

        });
    }


    /**
     * Receives the filter built from the dialog's current state on each send press.
     */
    public interface sendClickListener {
        void onClick(ScreenBean screen);
    }

    /**
     * Closes the dialog; the close label in the layout does the same.
     */
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Shows the dialog again with the views as they were left, since init runs only once in the
     * constructor.
     */
    public void show() {
        dialog.show();
    }


}
