/*
 * Shows a centered dialog listing translation languages in a grid. The list starts with a "no
 * language" entry from resources, followed by the localized language names. The constructor only
 * creates the Dialog and its window. builder() must run next: it inflates the layout, finds the
 * views, builds the two parallel lists and attaches the adapter, and every setter uses those
 * views. show() reads the saved language code, turns it into an adapter position and marks that
 * item selected before the dialog appears.
 */
package com.torletor.yuebei.widget.dialog;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.adapter.LanguageAdapter;
import com.torletor.yuebei.utils.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 翻译语言选择Dialog，图标可设置
 */
public class TranslateDialog {
    private Context context;
    private final Display display;
    private Dialog dialog;
    private TextView mTvTitle;
    private TextView mTvSubTitle;
    private RecyclerView recyclerView;
    private ImageView mIvIcon;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    LanguageAdapter mAdapter;
    /**
     * Display names used by the adapter: index 0 is the no-language entry and index i+1 is
     * languages[i].
     */
    List<String> mList;
    /**
     * Language codes from R.array.languages_short; show() relies on shortList[i] naming the same
     * language as mList[i+1].
     */
    List<String> shortList;
    private Window dialogWindow;

    public TranslateDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        dialog = new Dialog(context, R.style.Custom_Dialog_Style);
        dialogWindow = dialog.getWindow();
    }

    public TranslateDialog builder() {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_list_layout, null, false);
        LinearLayout linearDialog = view.findViewById(R.id.linear_dialog);
        mIvIcon = view.findViewById(R.id.iv_icon);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvSubTitle = view.findViewById(R.id.tv_sub_title);
        recyclerView = view.findViewById(R.id.recycler_view);

        dialog.setContentView(view);
        // The dialog body is 90% of the display width, truncated to an int (a 1080 px display
        // gives 972), and its height wraps its content.
        linearDialog.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT));
        dialogWindow.setGravity(Gravity.CENTER);
        String[] stringArray = context.getResources().getStringArray(R.array.languages);
        String[] stringArray1 = context.getResources().getStringArray(R.array.languages_short);
        shortList = Arrays.asList(stringArray1);
        List<String> list = Arrays.asList(stringArray);
        // A new ArrayList is needed because Arrays.asList returns a fixed-size list. Adding the
        // placeholder first shifts every language one position down.
        mList = new ArrayList<>();
        mList.add(context.getString(R.string.str_active_language_no));
        mList.addAll(list);
        mAdapter = new LanguageAdapter(mList);
        setTitle(context.getString(R.string.str_active_language));
        // Two columns by default; a later setGridLayoutManager or setLinearLayoutManager call
        // replaces this.
        setGridLayoutManager(2);
        setAdapter(mAdapter);
        return this;
    }

    /**
     * Only works after builder(), because mAdapter is null until then. The listener receives
     * adapter positions, so position 0 is the no-language entry.
     */
    public TranslateDialog setOnItemClickListener(OnItemClickListener listener) {
        mAdapter.setOnItemClickListener(listener);
        return this;
    }

    /**
     * The argument indexes shortList, which is one less than the adapter position of the same
     * language; index 0 here is the first real language, not the placeholder.
     */
    public String getShortList(int position) {
        return shortList.get(position);
    }

    public TranslateDialog setGravity(int gravity) {
        dialogWindow.setGravity(gravity);
        return this;
    }


    /**
     * 设置提示框icon
     *
     * @param resId 图片资源文件ID
     * @return 提示框构造器
     */
    public TranslateDialog setIcon(int resId) {
        mIvIcon.setVisibility(View.VISIBLE);
        mIvIcon.setImageResource(resId);
        return this;
    }

    /**
     * An empty title is replaced with a fixed placeholder. A null title does not equal "" and goes
     * straight to setText.
     */
    public TranslateDialog setTitle(String title) {
        if ("".equals(title)) {
            mTvTitle.setText("标题");
        } else {
            mTvTitle.setText(title);
        }
        return this;
    }

    public TranslateDialog setTitle(String title, int color) {
        if ("".equals(title)) {
            mTvTitle.setText("标题");
        } else {
            mTvTitle.setText(title);
        }
        mTvTitle.setTextColor(color);
        return this;
    }

    /**
     * An empty subtitle hides the subtitle view. Otherwise the subtitle is shown and the title
     * moves to the bottom of its area; a later call that hides the subtitle does not reset that
     * gravity.
     */
    public TranslateDialog setSubTitle(String subTitle) {
        if ("".equals(subTitle)) {
            mTvSubTitle.setVisibility(View.GONE);
        } else {
            mTvSubTitle.setVisibility(View.VISIBLE);
            mTvTitle.setGravity(Gravity.BOTTOM);
            mTvSubTitle.setText(subTitle);
        }
        return this;
    }

    /**
     * 给对话框设置副标题，可设置字体颜色
     *
     * @param subTitle      副标题
     * @param subTitleColor 副标题颜色
     */
    public TranslateDialog setSubTitle(String subTitle, int subTitleColor) {
        // Unlike the one-argument form, this one also gives the hidden view the placeholder text.
        // The color is applied in both branches.
        if ("".equals(subTitle)) {
            mTvSubTitle.setVisibility(View.GONE);
            mTvSubTitle.setText("标题");
        } else {
            mTvSubTitle.setVisibility(View.VISIBLE);
            mTvTitle.setGravity(Gravity.BOTTOM);
            mTvSubTitle.setText(subTitle);
        }
        mTvSubTitle.setTextColor(subTitleColor);
        return this;
    }

    /**
     * 设置RecyclerView的样式为线性排列
     *
     * @param orientation 排列方式 0为水平列表 1为垂直列表
     */
    public TranslateDialog setLinearLayoutManager(int orientation) {
        // Replaces whatever manager the recycler had, with reverseLayout always false.
        linearLayoutManager = new LinearLayoutManager(context, orientation, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        return this;
    }

    /**
     * 设置RecyclerView的样式为网格方式
     *
     * @param spanCount 单行网格数量
     */
    public TranslateDialog setGridLayoutManager(int spanCount) {
        gridLayoutManager = new GridLayoutManager(context, spanCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        return this;
    }

    /**
     * 设置适配器
     *
     * @param adapter 适配器
     */
    public TranslateDialog setAdapter(BaseQuickAdapter adapter) {
        // Any BaseQuickAdapter can be attached, but show() only updates the selection on mAdapter,
        // so a different adapter will not get the saved language highlighted.
        recyclerView.setAdapter(adapter);
        return this;
    }

    public TranslateDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * 销毁对话框
     */
    public TranslateDialog dismiss() {
        dialog.dismiss();
        return this;
    }

    public void show() {
        //选中项：0为列表首项，其余为已保存语言在简写列表中的下标+1
        if (mAdapter != null) {
            // Linear search for the saved code. For example, shortList ["en","ja"] with "ja" saved
            // matches at i=1, so index becomes 2. A missing or unknown code leaves index at 0,
            // which selects the placeholder.
            String language = SPUtils.getDefault("TRANSLATE_LANGUAGE", "");
            int index = 0;
            if (shortList != null) {
                for (int i = 0; i < shortList.size(); i++) {
                    if (language.equals(shortList.get(i))) {
                        index = i + 1;
                        break;
                    }
                }
            }
            mAdapter.setSelectIndex(index);
            // A full refresh, so both the previously selected item and the newly selected one
            // redraw.
            mAdapter.notifyDataSetChanged();
        }
        dialog.show();
    }

}
