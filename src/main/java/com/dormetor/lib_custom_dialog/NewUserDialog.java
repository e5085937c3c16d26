/*
 * Shows a dialog with an image, a text, a confirm control and a close control through a chained
 * builder. The constructor creates the styled Dialog and reads the default display. builder() must
 * run next to inflate the layout and bind the views, then the setters run, and show() comes last.
 * Each click handler calls the given listener and then dismisses the dialog.
 */
package com.dormetor.lib_custom_dialog;

import android.app.Dialog;
import android.content.Context;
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

public class NewUserDialog {

    private Context context;

    private Dialog dialog;
    private TextView mTvSure;
    private ImageView mIvContent;
    private ImageView mIvClose;
    private TextView mTvContent;

    private final Display display;
    private Window dialogWindow;

    public NewUserDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE );
        display = windowManager.getDefaultDisplay();
        dialog = new Dialog(context, R.style.Custom_Dialog_Style);
        dialogWindow = dialog.getWindow();
    }

    /**
     * Must be called before any setter, because the view fields stay null until here and setting
     * content or listeners earlier throws a NullPointerException.
     */
    public NewUserDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_newuser_layout, null,false);
        FrameLayout mBaseLayout = view.findViewById(R.id.base_layout);
        mTvSure = view.findViewById(R.id.tv_sure);
        mTvContent = view.findViewById(R.id.tv_content);
        mIvClose = view.findViewById(R.id.iv_icon);
        mIvContent = view.findViewById(R.id.iv_content);
        dialog.setContentView(view);
        //  设置宽
        int width = (int) (display.getWidth()*0.85);
        // The base layout gets 85% of the display width (for example, 1080 px gives 918), and its
        // height wraps the content.
        AbScreenUtils.setViewWH(mBaseLayout, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置窗口等信息
        dialogWindow.setGravity(Gravity.CENTER);
        return this;
    }

    public NewUserDialog setGravity(int gravity) {
        dialogWindow.setGravity(gravity);
        return this;
    }

    public NewUserDialog setIvContent(String img){
        // img must not be null. An empty string leaves the image view as the layout set it; any
        // other value is loaded through GlideUtils, which needs an Activity context.
        if (!img.isEmpty())
            GlideUtils.loadImage(context, img, mIvContent);
        return this;

    }

    public NewUserDialog setTvContent(String content){
        if (!content.isEmpty())
            mTvContent.setText(content);
        return this;

    }

    public NewUserDialog setSubmitButton(final View.OnClickListener lis){
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it still sees the dialog open. A null
                // listener throws here, and the dialog then stays open.
                lis.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }
    public NewUserDialog setCloseButton(final View.OnClickListener lis){
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lis.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }
    public NewUserDialog setCancelable(boolean cancel){
        dialog.setCancelable(cancel);
        return this;
    }
    public NewUserDialog dismiss(){
        dialog.dismiss();
        return this;
    }

    public void show(){
        dialog.show();
    }
}
