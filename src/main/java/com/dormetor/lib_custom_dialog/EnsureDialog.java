package com.dormetor.lib_custom_dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 确认对话框：标题、副标题，以及取消/中间/确定三个按钮(只显示设置过的)。
 * 用法 new EnsureDialog(ctx).builder().setTitle(..).setPositiveButton(..).show()，
 * 按钮点击先回调再关闭对话框。
 */
public class EnsureDialog {

    protected Context context;
    protected Dialog dialog;
    protected LinearLayout mBaseLayout;
    private TextView mTvTitle;
    private TextView mTvSubTitle;
    private TextView mBtnNegative;
    private TextView mBtnCenter;
    private TextView mBtnPositive;

    public EnsureDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.Custom_Dialog_Style);
    }

    public EnsureDialog builder() {
        int pad = GlideUtils.dip2px(context, 16);
        mBaseLayout = new LinearLayout(context);
        mBaseLayout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(GlideUtils.dip2px(context, 10));
        mBaseLayout.setBackground(bg);

        mTvTitle = new TextView(context);
        mTvTitle.setTextSize(17);
        mTvTitle.setTextColor(0xFF333333);
        mTvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setPadding(pad, pad, pad, pad / 2);
        mBaseLayout.addView(mTvTitle);

        mTvSubTitle = new TextView(context);
        mTvSubTitle.setTextSize(14);
        mTvSubTitle.setTextColor(0xFF666666);
        mTvSubTitle.setGravity(Gravity.CENTER);
        mTvSubTitle.setPadding(pad, 0, pad, pad / 2);
        mTvSubTitle.setVisibility(View.GONE);
        mBaseLayout.addView(mTvSubTitle);

        View line = new View(context);
        line.setBackgroundColor(0xFFE5E5E5);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        lineParams.topMargin = pad / 2;
        mBaseLayout.addView(line, lineParams);

        LinearLayout buttons = new LinearLayout(context);
        mBtnNegative = addButton(buttons, 0xFF999999);
        mBtnCenter = addButton(buttons, 0xFFFF4F86);
        mBtnPositive = addButton(buttons, 0xFFFF4F86);
        mBaseLayout.addView(buttons);

        dialog.setContentView(mBaseLayout);
        // 宽度为屏幕宽度的80%，高度随内容
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        AbScreenUtils.setViewWH(mBaseLayout, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        return this;
    }

    private TextView addButton(LinearLayout row, int color) {
        TextView button = new TextView(context);
        button.setTextSize(16);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        button.setVisibility(View.GONE);
        row.addView(button, new LinearLayout.LayoutParams(0, GlideUtils.dip2px(context, 48), 1));
        return button;
    }

    private void setButton(TextView button, String text, String defText, final View.OnClickListener listener) {
        button.setText("".equals(text) ? defText : text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    public EnsureDialog setTitle(String title) {
        mTvTitle.setText("".equals(title) ? "标题" : title);
        return this;
    }

    public EnsureDialog setSubTitle(String subTitle) {
        if ("".equals(subTitle)) {
            mTvSubTitle.setVisibility(View.GONE);
        } else {
            mTvSubTitle.setVisibility(View.VISIBLE);
            mTvSubTitle.setText(subTitle);
        }
        return this;
    }

    public EnsureDialog setSubTitle(String subTitle, int color) {
        mTvSubTitle.setTextColor(color);
        return setSubTitle(subTitle);
    }

    /**
     * 文字为空串时显示"取消"
     */
    public EnsureDialog setNegativeButton(String text, View.OnClickListener listener) {
        setButton(mBtnNegative, text, "取消", listener);
        return this;
    }

    public EnsureDialog setNegativeButton(String text, int color, View.OnClickListener listener) {
        mBtnNegative.setTextColor(color);
        return setNegativeButton(text, listener);
    }

    public EnsureDialog setCenterButton(String text, View.OnClickListener listener) {
        setButton(mBtnCenter, text, "确定", listener);
        return this;
    }

    /**
     * 文字为空串时显示"确定"
     */
    public EnsureDialog setPositiveButton(String text, View.OnClickListener listener) {
        setButton(mBtnPositive, text, "确定", listener);
        return this;
    }

    public EnsureDialog setPositiveButton(String text, int color, View.OnClickListener listener) {
        mBtnPositive.setTextColor(color);
        return setPositiveButton(text, listener);
    }

    public EnsureDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public EnsureDialog dismiss() {
        dialog.dismiss();
        return this;
    }

    public void show() {
        dialog.show();
    }
}
