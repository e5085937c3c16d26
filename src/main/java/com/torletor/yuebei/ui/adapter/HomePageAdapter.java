/*
 * Renders one user's posts. The author header (name, age, VIP card, rich and star levels, avatar)
 * comes from the single DataBean passed to the constructor, while each row supplies content, time,
 * likes, distance and city. The post type picks the media block: 0 is text only, 1 is one image or
 * a three-column grid, and 2 is a video cover with a play icon that opens ShowVideoActivity. Views
 * are hidden or reset at the start of convert and reopened only by the branch that needs them, so
 * reused holders start each bind from a known state.
 */
package com.torletor.yuebei.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.Label;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.activity.ShowVideoActivity;
import com.torletor.yuebei.ui.entity.UserDataBean;
import com.torletor.yuebei.utils.StringUtils;
import com.torletor.yuebei.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class HomePageAdapter extends BaseQuickAdapter<UserDataBean.RowsBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Values of the row's type, matched by the switch in convert.
     */
    public final static int TYPE_LEVEL_0 = 0;
    public final static int TYPE_LEVEL_1 = 1;
    public final static int TYPE_LEVEL_2 = 2;

    /**
     * Author profile shared by every row; convert reads it without a null check, so it must be
     * non-null.
     */
    private UserDataBean.DataBean mDataBean;

    public HomePageAdapter(List<UserDataBean.RowsBean> data, UserDataBean.DataBean mDataBean) {
        super(R.layout.item_pal_attitude, data);
        this.mDataBean = mDataBean;
    }

    @Override
    protected void convert(BaseViewHolder holder, UserDataBean.RowsBean bean) {
        // The call button, ID card, tips and more menu start hidden on every bind; only the card
        // is shown again, and only for a VIP author.
        holder.setGone(R.id.tv_pal_call, true);
        holder.setGone(R.id.iv_pal_id_card, true);
        holder.setGone(R.id.ll_tips, true);
        holder.setGone(R.id.iv_pal_more, true);
        if (StringUtils.doNullStr0(mDataBean.getIsVip()).equals("1")) {
            holder.setGone(R.id.iv_pal_id_card, false);
        } else {
            holder.setGone(R.id.iv_pal_id_card, true);
        }
        // Hidden when the rich level is empty or 0; otherwise it shows the number and is styled by
        // Label.setRichLevel below.
        if (StringUtils.isEmpty(mDataBean.getRichLevel()) || mDataBean.getRichLevel() == 0) {
            holder.setGone(R.id.tv_pal_rich, true);
        } else {
            holder.setGone(R.id.tv_pal_rich, false);
            holder.setText(R.id.tv_pal_rich, StringUtils.doNullStr0(mDataBean.getRichLevel()));
        }
        // The king-level icon follows the same empty-or-0 rule using the star level.
        if (StringUtils.isEmpty(mDataBean.getStarLevel()) || mDataBean.getStarLevel() == 0) {
            holder.setGone(R.id.iv_king_level, true);
        } else {
            holder.setGone(R.id.iv_king_level, false);
        }

        TextView tv_pal_age = holder.getView(R.id.tv_pal_age);
        tv_pal_age.setText(StringUtils.doNullStr0(mDataBean.getAge()));
        // Only gender "1" restyles the age view with the man drawables.
        if (StringUtils.doNullStr0(mDataBean.getGender()).equals("1")) {
            tv_pal_age.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.ic_home_bg_man), null, null, null);
            tv_pal_age.setBackgroundResource(R.drawable.ic_home_bg_man);
        }
        Label.setKingLevel(holder.getView(R.id.iv_king_level), mDataBean.getStarLevel());
        Label.setRichLevel(getContext(), holder.getView(R.id.tv_pal_rich), mDataBean.getRichLevel());
        holder.setText(R.id.tv_pal_name, StringUtils.doNullStr(mDataBean.getUser()));
        holder.setText(R.id.tv_pal_content, StringUtils.doNullStr(bean.getContent()));
        // Relative time from updateTime, followed by the str_fabu string.
        holder.setText(R.id.tv_pal_time, new StringBuffer().append(TimeUtils.getTimeDistanceBack(getContext(), bean.getUpdateTime())).append(getContext().getString(R.string.str_fabu)).toString());
        holder.setText(R.id.tv_pal_times, StringUtils.doNullStr(bean.getLikeNum()));
        // Distance gets a "km" suffix, so 3 becomes "3km".
        holder.setText(R.id.tv_pal_distance, StringUtils.doNullStr(StringUtils.doNullStr0(bean.getDistance()) + "km"));
        holder.setText(R.id.tv_pal_city, StringUtils.doNullStr(bean.getPosition()));
        holder.setText(R.id.tv_pal_star, StringUtils.doNullStr0(mDataBean.getStarLevel()));

        if (!StringUtils.isEmpty(mDataBean.getIcon())) {
            ImageView iv_pal_head = holder.getView(R.id.iv_pal_head);
            GlideUtils.loadCircleImage(getContext(), StringUtils.doNullStr(mDataBean.getIcon()), iv_pal_head);
            iv_pal_head.setOnClickListener(v -> IntentUtil.showBigImageActivity(getContext(), 0, mDataBean.getIcon()));
        }

        // Both branches set the check state and the count color, so a reused holder never shows
        // the previous post's like.
        if (bean.getIsLike() == 1) {
            CheckBox iv_pal_praise = holder.getView(R.id.iv_pal_praise);
            iv_pal_praise.setChecked(true);
            TextView tv_pal_times = holder.getView(R.id.tv_pal_times);
            tv_pal_times.setTextColor(getContext().getResources().getColor(R.color.red));
        } else {
            CheckBox iv_pal_praise = holder.getView(R.id.iv_pal_praise);
            iv_pal_praise.setChecked(false);
            TextView tv_pal_times = holder.getView(R.id.tv_pal_times);
            tv_pal_times.setTextColor(getContext().getResources().getColor(R.color.content_sub_color));
        }
        //内容样式。0仅文字 1图片 2视频
        ImageView iv_pal_content = holder.getView(R.id.iv_pal_content);
        // The play icon starts hidden, and only the video branch shows it again.
        holder.setGone(R.id.iv_pal_play, true);
        switch (bean.getType()) {
            case TYPE_LEVEL_0:
                holder.setGone(R.id.fl_pal_content, true);
                break;
            case TYPE_LEVEL_1:
                iv_pal_content = holder.getView(R.id.iv_pal_content);
                RecyclerView rv_pal_content = holder.getView(R.id.rv_pal_content);
                // Paths are comma-separated. "a.jpg" splits to one entry and uses the single image
                // view, while "a.jpg,b.jpg" uses the grid. A string of only commas splits to zero
                // entries, so doNullStr receives null.
                if (!StringUtils.isEmpty(bean.getInfoUrl())) {
                    String[] galleryList = bean.getInfoUrl().split(",");
                    if ((galleryList != null && galleryList.length <= 1)) {
                        iv_pal_content.setVisibility(View.VISIBLE);
                        rv_pal_content.setVisibility(View.GONE);
                        holder.setVisible(R.id.fl_pal_content, true);
                        GlideUtils.loadImage(getContext(), StringUtils.doNullStr(galleryList.length > 0 ? galleryList[0] : null), iv_pal_content);
                        iv_pal_content.setOnClickListener(v -> IntentUtil.showBigImageActivity(getContext(), 0, galleryList));
                    } else {
                        // Copied into an ArrayList because Arrays.asList returns a fixed-size
                        // list.
                        List<String> datas = new ArrayList<>(Arrays.asList(galleryList));
                        rv_pal_content.setVisibility(View.VISIBLE);
                        iv_pal_content.setVisibility(View.GONE);
                        holder.setGone(R.id.fl_pal_content, true);
                        // A new nested adapter and a three-column GridLayoutManager are created on
                        // every bind of a multi-image post.
                        PalContentAdapter palContentAdapter = new PalContentAdapter(R.layout.item_pal_content, datas);
                        rv_pal_content.setAdapter(palContentAdapter);
                        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
                        rv_pal_content.setLayoutManager(manager);
                        palContentAdapter.setUseEmpty(true);
                        palContentAdapter.setEmptyView(R.layout.layout_empty_null);
                    }
                } else {
                    iv_pal_content.setVisibility(View.GONE);
                    rv_pal_content.setVisibility(View.GONE);
                }
                break;
            case TYPE_LEVEL_2:
                // Only the first comma-separated entry is used, both as the rounded cover and as
                // the video path; "v.mp4,c.jpg" loads and plays "v.mp4". Exceptions from loading
                // the cover are caught and ignored.
                if (!StringUtils.isEmpty(bean.getInfoUrl())) {
                    holder.setGone(R.id.fl_pal_content, false);
                    holder.setGone(R.id.rv_pal_content, true);
                    iv_pal_content.setVisibility(View.VISIBLE);
                    holder.setVisible(R.id.iv_pal_play, true);
                    try {
                        String infoUrl = bean.getInfoUrl();
                        if (bean.getInfoUrl().contains(",")) {
                            String[] infoUrls = bean.getInfoUrl().split(",");
                            if(infoUrls.length>=1){
                                String videoInfoUrl=infoUrls[0];
                                if (!StringUtils.isEmpty(videoInfoUrl)){
                                    GlideUtils.loadRoundCover(getContext(), videoInfoUrl, iv_pal_content);
                                }
                            }
                        } else {

                            GlideUtils.loadRoundCover(getContext(), infoUrl, iv_pal_content);
                        }
                    } catch (Exception e) {

                    }
                    // The path is read from the row at click time, not at bind time, and passed to
                    // ShowVideoActivity under the key VIDEO_PATH.
                    iv_pal_content.setOnClickListener(v -> {
                        String infoUrl=bean.getInfoUrl();
                        try{
                            if (bean.getInfoUrl().contains(",")) {
                                String[] infoUrls = bean.getInfoUrl().split(",");
                                infoUrl=infoUrls[0];
                            }
                        }catch (Exception e){

                        }
                        Intent intent = new Intent(getContext(), ShowVideoActivity.class);
                        intent.putExtra("VIDEO_PATH", infoUrl);
                        getContext().startActivity(intent);
                    });
                }

                break;
        }
    }

}
