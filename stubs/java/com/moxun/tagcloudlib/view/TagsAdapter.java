package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for moxun's TagsAdapter: the tags a TagCloudView shows. */
public abstract class TagsAdapter {
    /**
     * This stub has no notifyDataSetChanged, unlike moxun's TagsAdapter.
     */
    public abstract int getCount();

    public abstract View getView(Context context, int position, ViewGroup parent);

    public abstract Object getItem(int position);

    public abstract int getPopularity(int position);

    public abstract void onThemeColorChanged(View view, int themeColor);
}
