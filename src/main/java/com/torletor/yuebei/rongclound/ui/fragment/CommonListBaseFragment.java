package com.torletor.yuebei.rongclound.ui.fragment;

import android.view.View;

import com.torletor.yuebei.rongclound.ui.adapter.CommonListAdapter;
import com.torletor.yuebei.rongclound.ui.adapter.ListWithSideBarBaseAdapter;
import com.torletor.yuebei.rongclound.ui.adapter.models.ListItemModel;

import java.util.List;

/**
 * 通用列表fragment。支持多选
 *
 */
public abstract class CommonListBaseFragment extends ListBaseFragment {

    /**
     * The adapter is created lazily, either here or in setSelectedIds, whichever runs first, so
     * both paths share one instance.
     */
    private CommonListAdapter listAdapter;

    private CommonListAdapter.OnItemClickListener listener;

    @Override
    protected ListWithSideBarBaseAdapter getListAdapter() {
        if (listAdapter == null) {
            createAdapter();
        }
        return listAdapter;
    }

    public void setOnItemClickListener(CommonListAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置选中项
     *
     * @param ids
     */
    public void setSelectedIds(List<String> ids) {
        // Before the adapter exists, the ids go onto a new adapter without a reload. Once it
        // exists, reloadData() is called so the new selection is shown.
        if (listAdapter == null) {
            createAdapter();
            listAdapter.setSelected(ids);
        } else {
            listAdapter.setSelected(ids);
            reloadData();
        }
    }

    private void createAdapter() {
        listAdapter = new CommonListAdapter();
        // This inner listener reads the field at click time, so setOnItemClickListener works
        // before or after the adapter is created. A null listener means clicks are ignored.
        listAdapter.setOnItemClickListener(new CommonListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position, ListItemModel model) {
                if (listener != null) {
                    listener.onClick(view, position, model);
                }
            }
        });
    }

}
