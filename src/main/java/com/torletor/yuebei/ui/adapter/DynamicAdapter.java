/*
 * Binds feed posts into recycled item_dynamic rows: the author header, text, like and comment
 * counts, and either images or a video thumbnail chosen by the post type. Because rows are reused,
 * convert first sets or clears every view it may alter, then applies the own-post overrides last
 * so they win. The class also holds a translation flow: setLanguage opens a shared dialog, and the
 * chosen target language is passed to translate, which posts the text to
 * ConstUrl.MESSAGE_TRANSLATE and writes the reply back on the UI thread.
 */
package com.torletor.yuebei.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.Label;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.rongclound.common.ThreadManager;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.activity.ShowVideoActivity;
import com.torletor.yuebei.ui.base.App;
import com.torletor.yuebei.ui.base.BaseBean;
import com.torletor.yuebei.ui.entity.DynamicBean;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.torletor.yuebei.utils.TimeUtils;
import com.torletor.yuebei.widget.dialog.TranslateDialog;

import java.util.ArrayList;
import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class DynamicAdapter extends BaseQuickAdapter<DynamicBean.RowsBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Built lazily by setLanguage on first use and then reused for every later call.
     */
    TranslateDialog mTransDialog;
    /**
     * Set again at the start of every convert call; it is only meaningful for the row currently
     * being bound.
     */
    boolean selfHide = false;

    public DynamicAdapter(List<DynamicBean.RowsBean> dataLists) {
        super(R.layout.item_dynamic, dataLists);
    }

    // number 参数未使用
    public DynamicAdapter(List<DynamicBean.RowsBean> dataLists, boolean number) {
        super(R.layout.item_dynamic, dataLists);
    }

    @Override
    protected void convert(BaseViewHolder holder, DynamicBean.RowsBean bean) {

        // Reset before the check because the field outlives a single bind; without it a row by
        // someone else could inherit true from the previous row.
        selfHide = false;
        if (bean.getUser().equals(SPUtils.getUserId())) {
            selfHide = true;
        }

        DynamicBean.RowsBean.UserInfoBean mHostBean = bean.getUserInfo();
        // The avatar and its click are bound only when the author has an icon. Otherwise both are
        // cleared.
        ImageView ivHead = holder.getView(R.id.iv_dynamic_head);
        // With an icon, the avatar loads as a circle and tapping it opens the author's home page.
        // Without one, the image and listener are cleared so a recycled row cannot show the
        // previous author or open their page.
        if (!StringUtils.isEmpty(mHostBean.getIcon())) {
            GlideUtils.loadCircleImage(getContext(), StringUtils.doNullStr(mHostBean.getIcon()), ivHead);
            ivHead.setOnClickListener(view -> {
                // Authors with chat status 4 get no navigation; the same status also hides
                // distance, the more button, sex and address below.
                if(mHostBean.getChatStatus()!=4){
                    IntentUtil.toHomeSubActivity(getContext(), String.valueOf(mHostBean.getId()));
                }
            });
        } else {
            ivHead.setImageDrawable(null);
            ivHead.setOnClickListener(null);
        }

        holder.setText(R.id.tv_dynamic_name, StringUtils.doNullStr(mHostBean.getNickName()));
        // VIP is shown only when the flag reads "1"; doNullStr0 supplies a fallback for a missing
        // value. The own-post block at the end may hide it again.
        if (StringUtils.doNullStr0(mHostBean.getIsVip()).equals("1")) {
            holder.setVisible(R.id.iv_dynamic_vip, true);
        } else {
            holder.setGone(R.id.iv_dynamic_vip, true);
        }
        int status = mHostBean.getChatStatus();
        if (status == 4) {
            holder.setVisible(R.id.tv_dynamic_distance, false);
            holder.setVisible(R.id.iv_dynamic_more, false);
            holder.setVisible(R.id.iv_dynamic_sex, false);
            holder.setGone(R.id.tv_user_address, true);
        } else {
            holder.setVisible(R.id.tv_dynamic_distance, true);
            holder.setVisible(R.id.iv_dynamic_more, true);
            holder.setVisible(R.id.iv_dynamic_sex, true);
            holder.setVisible(R.id.tv_user_address, true);
            holder.setText(R.id.tv_user_address, StringUtils.isEmpty(bean.getPosition()) ? "未知" : bean.getPosition());
        }
        TextView binaryView = holder.getView(R.id.tv_user_auth);
        Label.getChatStatus(binaryView, status);
        // Gender 2 picks the female icon; any other value, including 0 or unknown codes, falls
        // back to the male icon.
        holder.setImageResource(R.id.iv_dynamic_sex, mHostBean.getGender() == 2 ? R.drawable.piazza_filter_female_select : R.drawable.piazza_filter_male_select);
        // Distance is shown only when both App.location and the post's distance are non-empty;
        // otherwise "未知" is shown. For example, with no stored location, even a post carrying a
        // distance shows "未知".
        holder.setText(R.id.tv_dynamic_distance, !App.location.isEmpty() && !StringUtils.isEmpty(bean.getDistance()) ? StringUtils.regexDistance(bean.getDistance()) : "未知");
        holder.setText(R.id.tv_dynamic_time, TimeUtils.getTimeDistanceBack(getContext(), bean.getCreateTime()));

        //处理文字内容
        String content = StringUtils.doNullStr(bean.getContent());
        // Empty text hides the whole content container rather than showing a blank line.
        if (StringUtils.isEmpty(content)) {
            holder.setGone(R.id.ll_dynamic_content, true);
        } else {
            holder.setVisible(R.id.ll_dynamic_content, true);
            holder.setText(R.id.tv_dynamic_content, content);
        }

        TextView praiseView = holder.getView(R.id.tv_dynamic_times);
        praiseView.setText(StringUtils.doNullStr0(bean.getLikeNum()));
        //判断自身是否有点赞
        if (bean.getIsLike() == 1) {
            //有点赞
            praiseView.setTextColor(getContext().getResources().getColor(R.color.theme_color));
            // The colour and the left drawable change together, so a recycled row never keeps the
            // liked look of another post.
            praiseView.setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(R.drawable.btn_dianzan_per), null, null, null);
        } else {
            //无点赞
            praiseView.setTextColor(getContext().getResources().getColor(R.color.content_sub_color));
            praiseView.setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(R.drawable.btn_dianzan), null, null, null);
        }
        //评论赋值
        TextView replyView = holder.getView(R.id.tv_dynamic_chat);
        // When comments are closed (flag 1), the count is replaced by the closed label, so the
        // number is not shown at all.
        if (bean.getNoComment() == 1) {
            replyView.setText("已关闭");
        } else {
            replyView.setText(StringUtils.doNullStr0(bean.getCommentNum()));
        }

        // All three media containers start hidden; only the type branch below turns one back on. A
        // type other than 1 or 2 leaves the row with no media.
        holder.setGone(R.id.item_iv_dynamic_single, true);
        holder.setGone(R.id.recycler_view, true);
        holder.setGone(R.id.fl_video, true);
        //动态类型
        int type = bean.getType();
        switch (type) {
            case 1:
                //图片
                if (!StringUtils.isEmpty(StringUtils.doNullStr(bean.getInfoUrl()))) {
                    String[] picPathArr = bean.getInfoUrl().split(",");
                    List<String> lists = new ArrayList<>();
                    for (int i = 0; i < picPathArr.length; i++) {
                        if (!StringUtils.isEmpty(picPathArr[i]) && StringUtils.isHttpUrl(picPathArr[i])) {
                            lists.add(picPathArr[i]);
                        }
                    }
                    // Exactly one valid URL uses the single image view; two or more use a
                    // three-column grid; zero valid URLs leave all media hidden.
                    if (lists.size() == 1) {
                        ImageView ivDynamic = holder.getView(R.id.item_iv_dynamic_single);
                        ivDynamic.setVisibility(View.VISIBLE);
                        GlideUtils.loadRoundCircleImg(getContext(), lists.get(0), ivDynamic);
                        ivDynamic.setOnClickListener(view -> IntentUtil.showBigImageActivity(getContext(), 0, lists));
                    } else if (lists.size() > 1) {
                        RecyclerView rv = holder.getView(R.id.recycler_view);
                        rv.setVisibility(View.VISIBLE);
                        // A new PalContentAdapter is created on every bind, so the grid always
                        // matches the current row's list; the click opens the viewer at the tapped
                        // position within that same list.
                        PalContentAdapter contentAdapter = new PalContentAdapter(R.layout.item_pal_content, lists);
                        rv.setAdapter(contentAdapter);
                        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
                        contentAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                IntentUtil.showBigImageActivity(getContext(), position, lists);
                            }
                        });
                    }
                }
                break;
            case 2:
                //视频
                if (!StringUtils.isEmpty(bean.getInfoUrl())) {
                    // The video frame is made visible once the field is non-empty, before any
                    // entry is checked, so it stays visible even when no entry passes the URL
                    // check.
                    holder.setVisible(R.id.fl_video, true);
                    String[] vidPathArr = bean.getInfoUrl().split(",");
                    ImageView ivVideo = holder.getView(R.id.iv_dynamic_video);
                    for (String vidStr : vidPathArr) {
                        if (!StringUtils.isEmpty(vidStr) && StringUtils.isHttpUrl(vidStr)) {
                            if (SPUtils.getAllowShow()) {
                                // The thumbnail is the first valid entry with
                                // "?vframe/jpg/offset/0" appended; the request for that frame is
                                // left to the server.
                                GlideUtils.loadImage(getContext(), vidStr + "?vframe/jpg/offset/0", ivVideo);
                                ivVideo.setOnClickListener(view -> {
                                    Intent intent = new Intent(getContext(), ShowVideoActivity.class);
                                    // The activity receives the whole comma-separated field, not
                                    // only the entry used for the thumbnail.
                                    intent.putExtra("VIDEO_PATH", bean.getInfoUrl());
                                    getContext().startActivity(intent);
                                });
                            } else {
                                // When SPUtils.getAllowShow is false, the thumbnail is blurred
                                // (radius 30) and a tap opens the VIP screen instead of the
                                // player.
                                GlideUtils.loadBlurImage(getContext(), vidStr + "?vframe/jpg/offset/0", ivVideo, 30);
                                ivVideo.setOnClickListener(view -> {
                                    IntentUtil.toVipActivity(getContext(), true);
                                });
                            }
                            // Leaves the for loop after the first valid entry, so only one
                            // thumbnail and one click listener are set; the break after the loop
                            // ends the switch case.
                            break;
                        }
                    }
                }
                break;
        }

        //自身的隐藏/显示
        if (selfHide) {
            // Runs after the status branch, so on the user's own post these settings override it:
            // VIP and chat are hidden, and the more button is shown even when status 4 hid it.
            holder.setGone(R.id.iv_dynamic_vip, true);//VIP隐藏
            holder.setGone(R.id.tv_dynamic_chat, true);//聊天隐藏

            // On an own post, the more button shows the delete icon in place of the more icon.
            holder.setVisible(R.id.iv_dynamic_more, true);
            holder.setImageResource(R.id.iv_dynamic_more, R.drawable.rc_ic_multi_delete);
        } else {
            // 复用的行还原成他人动态的样子
            holder.setVisible(R.id.tv_dynamic_chat, true);
            // Only the icon and the chat view are restored here; the more button's visibility was
            // already set by the chat-status branch.
            holder.setImageResource(R.id.iv_dynamic_more, android.R.drawable.ic_menu_more);
        }

    }

    /**
     * 选择翻译语言弹窗
     */
    private void setLanguage(TextView tvTranslate, TextView tvContent, String content, String languages) {
        // The dialog is built once; the listener below is replaced on each call so it uses this
        // call's text views and source language.
        if (mTransDialog == null) {
            mTransDialog = new TranslateDialog(getContext()).builder();
        }
        mTransDialog.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Row 0 is the cancel item, so language codes are read at position - 1; e.g.
                // tapping row 3 uses getShortList(2).
                if (position == 0) {//取消
                    mTransDialog.dismiss();
                } else {
                    translate(tvTranslate, tvContent, content, languages, mTransDialog.getShortList(position - 1));
                    mTransDialog.dismiss();
                    // The chosen code is saved under "TRANSLATE_LANGUAGE" after the request has
                    // been sent.
                    SPUtils.putDefault("TRANSLATE_LANGUAGE", mTransDialog.getShortList(position - 1));
                }

            }
        });
        mTransDialog.show();
    }

    /**
     * Sends the source language, target language and message, plus flag "1", as POST params to the
     * translate endpoint.
     */
    private void translate(TextView tvTranslate, TextView tvContent, String content, String language, String toLanguage) {
        HttpParams params = new HttpParams();
        params.put("language", language);
        params.put("toLanguage", toLanguage);
        params.put("message", content);
        params.put("flag", "1");
        OkGo.<BaseBean>post(ConstUrl.MESSAGE_TRANSLATE)
                .params(params)
                .execute(new JsonCallback<BaseBean>(BaseBean.class) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        // The result is applied through ThreadManager's UI-thread runner because
                        // the views may only be touched on that thread.
                        ThreadManager.getInstance().runOnUIThread(() -> {
                            BaseBean bean = response.body();
                            // A null body changes nothing. Otherwise the translated message is
                            // shown in tvContent and the translate label switches to
                            // R.string.str_active_language.
                            if (bean != null) {
                                tvContent.setVisibility(View.VISIBLE);
                                tvContent.setText(bean.getMessage());
                                tvTranslate.setText(getContext().getString(R.string.str_active_language));
                            }
                        });
                    }
                });
    }

}
