/*
 * Generic centered dialog that shows an optional icon, title and subtitle above a RecyclerView
 * whose layout manager and adapter the caller supplies. The constructor creates the styled Dialog.
 * builder() inflates the layout, looks up the views and sizes the panel, so it must run before any
 * setter that touches a view. A typical chain is builder(), then the title setters, a layout
 * manager setter and setAdapter, then show(). Every method except show() returns this for
 * chaining.
 */
package com.torletor.yuebei.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torletor.yuebei.R;

public class ListDialog {
    private Context context;
    private final Display display;
    private Dialog dialog;
    private Window dialogWindow;
    private ImageView mIvIcon;
    private TextView mTvTitle;
    private TextView mTvSubTitle;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;

    public ListDialog(Context context) {
        this.context = context;
        display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        dialog = new Dialog(context, R.style.Custom_Dialog_Style);
        dialogWindow = dialog.getWindow();
    }

    public ListDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_list_layout, null, false);
        LinearLayout linearDialog = view.findViewById(R.id.linear_dialog);

        mIvIcon = view.findViewById(R.id.iv_icon);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvSubTitle = view.findViewById(R.id.tv_sub_title);

        recyclerView = view.findViewById(R.id.recycler_view);

        dialog.setContentView(view);
        // The width is 90% of the screen, so 972 pixels on a 1080-wide display, and the height
        // follows the content.
        linearDialog.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.9), FrameLayout.LayoutParams.WRAP_CONTENT));
        // Centered is only the default; calling setGravity after builder() replaces it.
        dialogWindow.setGravity(Gravity.CENTER);

        return this;
    }

    /**
     * 设置对话框的显示位置
     */
    public ListDialog setGravity(int gravity) {
        dialogWindow.setGravity(gravity);
        return this;
    }

    public ListDialog setIcon(int iconResId) {
        // The icon view is made visible here, so the icon only appears when this is called.
        mIvIcon.setVisibility(View.VISIBLE);
        mIvIcon.setImageResource(iconResId);
        return this;
    }

    public ListDialog setTitle(String title) {
        // An empty title is replaced by placeholder text. Any other value, including null, goes
        // straight to setText.
        if ("".equals(title)) {
            mTvTitle.setText("标题");
        } else {
            mTvTitle.setText(title);
        }
        return this;
    }

    public ListDialog setTitle(String title, int color) {
        if ("".equals(title)) {
            mTvTitle.setText("标题");
        } else {
            mTvTitle.setText(title);
        }
        mTvTitle.setTextColor(color);
        return this;
    }

    public ListDialog setSubTitle(String subTitle) {
        if ("".equals(subTitle)) {
            // An empty subtitle hides its view. A non-empty one shows it and moves the title's
            // text to the bottom of its box. That title gravity is not reset if the subtitle is
            // later set to empty.
            mTvSubTitle.setVisibility(View.GONE);
        } else {
            mTvSubTitle.setVisibility(View.VISIBLE);
            mTvTitle.setGravity(Gravity.BOTTOM);
            mTvSubTitle.setText(subTitle);
        }
        return this;
    }

    public ListDialog setSubTitle(String subTitle, int color) {
        if ("".equals(subTitle)) {
            mTvSubTitle.setVisibility(View.GONE);
            // In this colored variant, an empty subtitle is hidden but still gets placeholder
            // text. The color is applied in both cases.
            mTvSubTitle.setText("标题");
        } else {
            mTvSubTitle.setVisibility(View.VISIBLE);
            mTvTitle.setGravity(Gravity.BOTTOM);
            mTvSubTitle.setText(subTitle);
        }
        mTvSubTitle.setTextColor(color);
        return this;
    }

    public ListDialog setLinearLayoutManager(int orientation) {
        // The layout is never reversed; orientation takes RecyclerView.VERTICAL or HORIZONTAL.
        linearLayoutManager = new LinearLayoutManager(context, orientation, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        return this;
    }

    public ListDialog setGridLayoutManager(int spanCount) {
        gridLayoutManager = new GridLayoutManager(context, spanCount);
        // Whichever layout manager setter is called last replaces the earlier one on the
        // RecyclerView.
        recyclerView.setLayoutManager(gridLayoutManager);
        return this;
    }

    public ListDialog setAdapter(BaseQuickAdapter adapter) {
        recyclerView.setAdapter(adapter);
        return this;
    }

    public ListDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ListDialog dismiss() {
        dialog.dismiss();
        return this;
    }

    public void show() {
        dialog.show();
    }

}
