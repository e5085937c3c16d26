/*
 * Shows a membership dialog with a title, a subtitle that can have a red highlight, and confirm,
 * benefits and close controls. The constructor creates the styled Dialog and reads the default
 * display. builder() must run next to bind the views and set a default subtitle, then the setters
 * run, and show() comes last. Each click handler runs the given listener and then dismisses the
 * dialog.
 */
package com.dormetor.lib_custom_dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class VipDialog {

    private Context context;

    private Dialog dialog;

    private ImageView mIvIcon;
    private TextView mTvSure;
    private TextView mTvTitle;
    private TextView mTvSubTitle;
    private TextView mTvQY;

    private final Display display;
    private Window dialogWindow;

    public VipDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        dialog = new Dialog(context, R.style.Custom_Dialog_Style);
        dialogWindow = dialog.getWindow();
    }

    /**
     * Must be called before any setter, because the view fields are null until they are bound
     * here.
     */
    public VipDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_vip_layout, null,false);
        FrameLayout mBaseLayout = view.findViewById(R.id.base_layout);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvSubTitle = view.findViewById(R.id.tv_sub_title);
        mIvIcon = view.findViewById(R.id.iv_icon);
        mTvSure = view.findViewById(R.id.tv_sure);
        mTvQY = view.findViewById(R.id.tv_vip_qy);
        dialog.setContentView(view);

        SpannableString ss = new SpannableString("每日低至0.39元");
        // Indexes 4 to 8 cover the characters "0.39", which turn red. INCLUSIVE_EXCLUSIVE means
        // text later inserted at index 4 joins the span, while text inserted at index 8 does not.
        ss.setSpan(new ForegroundColorSpan(Color.RED),4,8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvSubTitle.setText(ss);

        //  设置宽
        int width = (int) (display.getWidth()*0.85);
        // The width is 85% of the display width (for example, 1080 px gives 918), and the height
        // wraps the content.
        AbScreenUtils.setViewWH(mBaseLayout, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置窗口等信息
        dialogWindow.setGravity(Gravity.CENTER);


        return this;
    }

    public VipDialog setGravity(int gravity){
        dialogWindow.setGravity(gravity);
        return this;
    }

    public VipDialog setTitle(String title) {

        // Only an exact empty string falls back to the default title; any other value is shown as
        // given.
        if ("".equals(title)) {
            mTvTitle.setText("标题");
        } else {
            mTvTitle.setText(title);
        }
        return this;
    }
    public VipDialog setTitle(String title,int color) {

        if ("".equals(title)) {
            mTvTitle.setText("标题");
        } else {
            mTvTitle.setText(title);
        }
        // The color is applied whether or not the default title was used.
        mTvTitle.setTextColor(color);
        return this;
    }

    public VipDialog setSubTitle(String subTitle) {

        if ("".equals(subTitle)) {
            mTvSubTitle.setVisibility(View.GONE);
        } else {
            mTvSubTitle.setVisibility(View.VISIBLE);
            // Showing a subtitle also sets the title's gravity to BOTTOM, and hiding the subtitle
            // later does not reset that gravity.
            mTvTitle.setGravity(Gravity.BOTTOM);
            mTvSubTitle.setText(subTitle);
        }
        return this;
    }
    public VipDialog setSubTitle(String subTitle,int start,int end) {

        if ("".equals(subTitle)) {
            mTvSubTitle.setVisibility(View.GONE);
        } else {
            // An end past the string's length returns with no change, so the subtitle keeps its
            // earlier text and visibility. For example, "每日低至0.39元" has length 9, so end 8 passes
            // and end 10 returns. start must lie between 0 and end, or setSpan throws.
            if(subTitle.length()<end){
                return this;
            }
            SpannableString ss = new SpannableString(subTitle);
            ss.setSpan(new ForegroundColorSpan(Color.RED),start,end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvSubTitle.setVisibility(View.VISIBLE);
            mTvTitle.setGravity(Gravity.BOTTOM);
            mTvSubTitle.setText(ss);
        }
        return this;
    }
    public VipDialog setSubTitle(String subTitle,int color) {

        if ("".equals(subTitle)) {
            mTvSubTitle.setVisibility(View.GONE);
            // The fallback text is set on the hidden view, and the color below is applied in both
            // branches.
            mTvSubTitle.setText("标题");
        } else {
            mTvSubTitle.setVisibility(View.VISIBLE);
            mTvTitle.setGravity(Gravity.BOTTOM);
            mTvSubTitle.setText(subTitle);
        }
        mTvSubTitle.setTextColor(color);
        return this;
    }

    public VipDialog setSubmitButton(final View.OnClickListener lis){
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss; a null listener throws here, and the dialog
                // stays open.
                lis.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public VipDialog setQYButton(final View.OnClickListener lis){
        mTvQY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order for the benefits control: the listener runs first and then the dialog
                // is dismissed.
                lis.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }
    public VipDialog setCloseButton(final View.OnClickListener lis){
        mIvIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lis.onClick(v);
                // The close control is the view bound from iv_icon, and it also dismisses the
                // dialog after the listener.
                dialog.dismiss();
            }
        });
        return this;
    }
    public VipDialog setCancelable(boolean cancel){
        dialog.setCancelable(cancel);
        return this;
    }
    public VipDialog dismiss(){
        dialog.dismiss();
        return this;
    }

    public void show(){
        dialog.show();
    }
}
