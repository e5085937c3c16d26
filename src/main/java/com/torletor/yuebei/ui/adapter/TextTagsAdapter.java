/*
 * Feeds a tag cloud view from a list of user rows. Each tag is a newly inflated item showing the
 * user's name and a circle-cropped icon loaded through GlideUtils. The cloud reads the list size,
 * the row objects and a popularity value for each position, and theme colour changes are ignored.
 */
package com.torletor.yuebei.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.moxun.tagcloudlib.view.TagsAdapter;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.entity.UserBean;
import com.torletor.yuebei.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class TextTagsAdapter extends TagsAdapter {
    private List<UserBean.RowsBean> dataSet = new ArrayList<>();


    /**
     * Keeps the caller's list reference, replacing the initial empty list, so changes the caller
     * makes to that list are seen by later count and item reads.
     */
    public TextTagsAdapter(List<UserBean.RowsBean> data) {
        this.dataSet = data;
    }

    @Override
    public int getCount() {
        return dataSet.size();
    }

    @Override
    public View getView(Context context, int position, ViewGroup parent) {
        View tag;
        // A new view is inflated on every call, and no view is reused.
        tag = LayoutInflater.from(context).inflate(R.layout.item_bvg_content, parent, false);
        ((TextView) tag.findViewById(R.id.tv_bvg_content)).setText(StringUtils.doNullStr(dataSet.get(position).getUser()));
        ImageView iv_bvg_content = tag.findViewById(R.id.iv_bvg_content);
        GlideUtils.loadCircleImage(context, StringUtils.doNullStr(dataSet.get(position).getIcon()), iv_bvg_content);
        return tag;
    }

    @Override
    public Object getItem(int position) {
        return dataSet.get(position);
    }

    @Override
    public int getPopularity(int position) {
        // Popularity cycles from 0 to 6 by position and does not depend on the row. For example,
        // position 10 gives 3.
        return position % 7;
    }

    @Override
    public void onThemeColorChanged(View view, int themeColor) {

    }
}
