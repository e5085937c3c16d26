/*
 * Renders the signed-in user's own posts. The name and avatar come from SPUtils.getUser for every
 * row, while content, time and media come from the row itself. The row type picks the media: 0 is
 * text only, 1 is photos and 2 is video. One photo fills a single ImageView that opens a
 * large-image viewer, several photos fill a nested three-column grid, and a video shows a cover
 * frame with a play icon and opens ShowVideoActivity.
 */
package com.torletor.yuebei.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.activity.ShowVideoActivity;
import com.torletor.yuebei.ui.entity.MyActiveBean;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.torletor.yuebei.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class MyActiveAdapter extends BaseQuickAdapter<MyActiveBean.RowsBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * These are the type values the switch handles. Any other type matches no case, so only the
     * play icon is hidden for it.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_LEVEL_2 = 2;

    public MyActiveAdapter(List<MyActiveBean.RowsBean> list) {
        super(R.layout.item_user_active, list);

    }


    @Override
    protected void convert(BaseViewHolder helper, MyActiveBean.RowsBean rowsBean) {


        helper.setText(R.id.tv_pal_name, StringUtils.doNullStr(SPUtils.getUser().getNickName()));

        helper.setText(R.id.tv_pal_content, StringUtils.doNullStr(rowsBean.getContent()));

        // The relative time from TimeUtils.getTimeDistanceBack is followed by the str_fabu string.
        helper.setText(R.id.tv_pal_time, new StringBuffer().append(TimeUtils.getTimeDistanceBack(getContext(), rowsBean.getCreateTime())).append(getContext().getString(R.string.str_fabu)).toString());

        ImageView iv = helper.getView(R.id.iv_pal_head);
        GlideUtils.loadCircleImage(getContext(), StringUtils.doNullStr(SPUtils.getUser().getIcon()), iv);


        ImageView imageView = helper.getView(R.id.iv_pal_content);
        // The play icon is hidden first, so only video rows show it again.
        helper.setGone(R.id.iv_pal_play, true);
        switch (rowsBean.getType()) {
            case TYPE_LEVEL_0://文字
                helper.setGone(R.id.fl_pal_content, true);
                helper.setGone(R.id.rv_pal_content, true);
                break;
            case TYPE_LEVEL_1://照片

                RecyclerView rv = helper.getView(R.id.rv_pal_content);
                if (!StringUtils.isEmpty(rowsBean.getInfoUrl())) {
                    // infoUrl is a comma-separated list. For example, "a.jpg" splits into one
                    // entry and takes the single-image path, while "a.jpg,b.jpg" splits into two
                    // and takes the grid path.
                    String[] imgs = rowsBean.getInfoUrl().split(",");
                    if (imgs != null && imgs.length <= 1) {

                        imageView.setVisibility(View.VISIBLE);
                        rv.setVisibility(View.GONE);
                        helper.setVisible(R.id.fl_pal_content, true);
                        // Loads the single split entry, if any.
                        GlideUtils.loadImage(getContext(), StringUtils.doNullStr(imgs.length > 0 ? imgs[0] : null), imageView);
                        // The lambda captures imgs and passes index 0 as the image the viewer
                        // starts on.
                        imageView.setOnClickListener(v -> {
                            IntentUtil.showBigImageActivity(getContext(), 0, imgs);
                        });

                    } else {
                        // Copying into an ArrayList gives the nested adapter a resizable list,
                        // because Arrays.asList alone is fixed-size.
                        List<String> list = new ArrayList<>(Arrays.asList(imgs));
                        rv.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.GONE);
                        helper.setGone(R.id.fl_pal_content, true);
                        // A new nested adapter and GridLayoutManager are created on every bind of
                        // a multi-photo row.
                        PalContentAdapter palContentAdapter = new PalContentAdapter(R.layout.item_pal_content, list);
                        rv.setAdapter(palContentAdapter);
                        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
                        // layout_empty_null is the view the nested adapter shows when its list is
                        // empty.
                        palContentAdapter.setUseEmpty(true);
                        palContentAdapter.setEmptyView(R.layout.layout_empty_null);

                    }
                } else {

                    // An empty infoUrl hides both the single image and the grid.
                    imageView.setVisibility(View.GONE);
                    rv.setVisibility(View.GONE);
                }

                break;
            case TYPE_LEVEL_2://视频
                if (!StringUtils.isEmpty(rowsBean.getInfoUrl())) {
                    imageView.setVisibility(View.VISIBLE);
                    helper.setVisible(R.id.fl_pal_content, true);
                    helper.setGone(R.id.rv_pal_content, true);
                    helper.setVisible(R.id.iv_pal_play, true);
                    // Only the first non-empty entry becomes the cover. For example, ",v.mp4"
                    // skips the empty first piece and loads "v.mp4?vframe/jpg/offset/0".
                    String[] split = rowsBean.getInfoUrl().split(",");
                    for (String imagePath : split) {
                        if (!StringUtils.isEmpty(imagePath)) {
                            GlideUtils.loadImage(getContext(), imagePath + "?vframe/jpg/offset/0", imageView);
                            break;
                        }

                    }
                    imageView.setOnClickListener(view -> {
                        Intent intent = new Intent(getContext(), ShowVideoActivity.class);
                        // The whole infoUrl string, commas included, is passed as VIDEO_PATH.
                        intent.putExtra("VIDEO_PATH", rowsBean.getInfoUrl());
                        getContext().startActivity(intent);
                    });
                }

                break;
        }

    }
}
