/*
 * A centered single-choice dialog built on a plain Dialog. The constructor inflates the layout,
 * fills a RecyclerView with valueList through ProveSettingAdapter, and sizes the window to 80% of
 * the screen width. Tapping a row records its position and redraws the list. The submit button,
 * wired by setSendClick, reports the recorded position and closes the dialog. Chained setters
 * adjust the title and tips, and show and dismiss drive the wrapped Dialog.
 */
package com.torletor.yuebei.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dormetor.lib_updateapp.utils.ScreenUtil;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.adapter.ProveSettingAdapter;

import java.util.List;

public class ProveSettingDialog {
    private Activity mContext;
    private Dialog dialog;
    private RecyclerView mRecyclerView;
    /**
     * Index into valueList of the last tapped row. It starts at 0, so submitting without a tap
     * reports position 0.
     */
    private int value = 0;
    private List<String> valueList;
    private Button mSubmit;
    private TextView tvTitle;
    private TextView tvTips;

    //提交点击事件
    public ProveSettingDialog setSendClick(final sendClickListener sendClickListener) {
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendClickListener.onClick(value);
                dismiss();
            }
        });
        return this;
    }

    public ProveSettingDialog(final Activity context, final List<String> valueList) {
        this.mContext = context;
        final View view = View.inflate(mContext, R.layout.layout_prove_setting_dialog, null);
        dialog = new Dialog(mContext, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        this.valueList = valueList;
        init(view);
        Window window = dialog.getWindow();
        // The width is 80% of ScreenUtil.getWith, so a 1080 pixel screen gives 864. The height
        // wraps the content.
        window.setLayout((int) (ScreenUtil.getWith(context) * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.anim_bottom);
    }

    private void init(View view) {
        mRecyclerView = view.findViewById(R.id.rv_prove_setting);
        mSubmit = view.findViewById(R.id.btn_prove_setting);
        tvTitle = view.findViewById(R.id.tv_title);
        tvTips = view.findViewById(R.id.tv_tips);



        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        final ProveSettingAdapter mAdapter = new ProveSettingAdapter(valueList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position is stored for submit before the adapter is updated.
                // notifyDataSetChanged then rebinds every row, so each row is drawn against the
                // new click position.
                value = position;
                mAdapter.setClickPosition(position);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    public ProveSettingDialog setTile(String title) {
        tvTitle.setText(title);
        return this;
    }

    public ProveSettingDialog setTips(String tips) {
        tvTips.setText(tips);
        return this;
    }

    /**
     * true hides the tips with GONE, so they take no space. false shows them again.
     */
    public ProveSettingDialog hideTips(boolean isHide) {
        tvTips.setVisibility(isHide ? View.GONE : View.VISIBLE);
        return this;
    }

    //回调
    public interface sendClickListener {
        public void onClick(int value);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }
}
