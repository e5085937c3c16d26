/*
 * Shows a full-screen popup listing membership plans in a two-column grid, lets the user pick one,
 * and passes the picked plan's id to the caller when the purchase button is pressed. The item
 * click listener records the chosen id in the adapter and the chosen index in lastPostion. The
 * button reads that index back, so a plan must be tapped before confirming. On dismiss, the host
 * activity window's alpha is reset to 1 through backgroundAlpha.
 */
package com.torletor.yuebei.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.maning.mndialoglibrary.MToast;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.adapter.VipAdapter;
import com.torletor.yuebei.ui.entity.VipBean;
import com.torletor.yuebei.widget.GridItemDecoration;

import java.util.List;

public class PopMemberWindow extends PopupWindow {

    /**
     * Index in data of the plan the user last tapped; -1 means nothing has been chosen yet, and
     * the purchase button treats it as no selection.
     */
    private int lastPostion = -1;

    public interface openVipClickListener {
        void onClick(String id);
    }

    /**
     * Grid positions reported by the adapter are used directly as indexes into data, and
     * onClickListener receives the id of the row at the chosen index.
     */
    public PopMemberWindow(Activity context, List<VipBean.RowsBean> data, openVipClickListener onClickListener) {
        super(context);
        lastPostion = -1;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_member, null);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        Button btnMembers = view.findViewById(R.id.btn_members);
        VipAdapter mAdapter = new VipAdapter(data);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        //设置分割线
        recyclerView.addItemDecoration(new GridItemDecoration.Builder(context).setHorizontalSpan(R.dimen.dp10).setVerticalSpan(R.dimen.dp10).setColorResource(R.color.white).build());

        mAdapter.setUseEmpty(true);
        mAdapter.setEmptyView(R.layout.layout_empty_null);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Marks the tapped row by id and redraws both it and the previously chosen row, so
                // the highlight moves; for example, tapping row 1 after row 0 refreshes rows 1 and
                // 0 and leaves lastPostion at 1.
                mAdapter.setClickPosition(data.get(position).getId());
                mAdapter.notifyItemChanged(position);
                mAdapter.notifyItemChanged(lastPostion);
                lastPostion = position;
            }
        });

        btnMembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no tap yet, a short toast asks the user to choose a type, and the caller's
                // listener is not called.
                if (lastPostion==-1){
                    MToast.makeTextShort(context,context.getString(R.string.members_choose_type));
                }else{
                    onClickListener.onClick(data.get(lastPostion).getId());
                }
            }
        });


        View mMenuview = view;

        setContentView(mMenuview);
        //窗口大小
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可触屏
        setTouchable(true);
        //设置外部可点击
        setOutsideTouchable(true);

        //设置背景（按返回键会dismiss）
        this.setBackgroundDrawable(new ColorDrawable(0));
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Restores full opacity on the activity window, undoing any dimming applied
                // through backgroundAlpha before the popup was shown.
                backgroundAlpha(context, 1f);
            }
        });

    }

    /**
     * Writes bgAlpha into the given activity window's attributes and turns on FLAG_DIM_BEHIND; 1f
     * is fully opaque, and smaller values fade the window.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

}
