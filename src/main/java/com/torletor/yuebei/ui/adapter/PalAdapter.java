/*
 * Binds one post in a feed list: badges, age tagged by gender, name, body text, time, like count,
 * distance, city, avatar, and follow and praise state, then a media block picked by post type.
 * Text posts hide the media areas, picture posts show one image or a three-column
 * PalContentAdapter grid, and video posts show a thumbnail that opens ShowVideoActivity. When
 * translation is enabled, the first tap on the label calls translate with the stored target
 * language. Later taps open a shared TranslateDialog through setLanguage, whose choice is saved
 * and translated again.
 */
package com.torletor.yuebei.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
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
import com.torletor.yuebei.ui.base.BaseBean;
import com.torletor.yuebei.ui.entity.PalBean;
import com.torletor.yuebei.utils.LanguageUtils;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.torletor.yuebei.utils.TimeUtils;
import com.torletor.yuebei.widget.dialog.TranslateDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class PalAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<PalBean.RowsBean, BaseViewHolder> implements LoadMoreModule {

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_LEVEL_2 = 2;

    /**
     * One dialog serves every row; setLanguage builds it on first use and replaces its item
     * listener on each call, so the choice applies to the row that opened it.
     */
    TranslateDialog mTransDialog;


    public PalAdapter(List<PalBean.RowsBean> data) {
        super(R.layout.item_pal_attitude, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, PalBean.RowsBean item) {
        // Only a VIP value of exactly "1" shows the ID-card badge; setGone(false) makes it
        // visible.
        if (StringUtils.doNullStr0(item.getIsVip()).equals("1")) {
            helper.setGone(R.id.iv_pal_id_card, false);
        } else {
            helper.setGone(R.id.iv_pal_id_card, true);
        }
        // An empty rich or star level hides that badge with GONE; otherwise the view is made
        // visible again, since a reused row may have hidden it for an earlier post, and Label
        // fills it.
        if (StringUtils.isEmpty(item.getRichLevel())) {
            helper.setGone(R.id.tv_pal_rich, true);
        } else {
            helper.setVisible(R.id.tv_pal_rich, true);
            Label.setRichLevel(getContext(), (TextView) helper.getView(R.id.tv_pal_rich), item.getRichLevel());
        }
        if (StringUtils.isEmpty(item.getStarLevel())) {
            helper.setGone(R.id.iv_king_level, true);
        } else {
            helper.setVisible(R.id.iv_king_level, true);
            Label.setKingLevel((ImageView) helper.getView(R.id.iv_king_level), item.getStarLevel());
        }

        TextView tvAge = helper.getView(R.id.tv_pal_age);
        tvAge.setText(StringUtils.doNullStr0(item.getAge()));
        // Gender "1" gets the man background behind the age; any other value gets the woman one.
        if (StringUtils.doNullStr0(item.getGender()).equals("1")) {
            tvAge.setBackgroundResource(R.drawable.ic_home_bg_man);
        } else {
            tvAge.setBackgroundResource(R.drawable.ic_home_bg_woman);
        }

        helper.setText(R.id.tv_pal_name, StringUtils.doNullStr(item.getNickName()));

        // An empty body hides the whole content block, translation controls included.
        if (StringUtils.isEmpty(item.getContent())) {
            helper.setGone(R.id.ll_pal_content, true);
        } else {
            helper.setVisible(R.id.ll_pal_content, true);
            helper.setText(R.id.tv_pal_content, StringUtils.doNullStr(item.getContent()));
            if (LanguageUtils.isOpenLanguage()) {
                TextView tvTranslate = helper.getView(R.id.tv_pal_translation);
                TextView tvContent = helper.getView(R.id.tv_pal_content_translation);
                // Each bind hides the translated text and resets the label to the translate
                // string, so a reused row starts untranslated.
                tvContent.setVisibility(View.GONE);
                tvTranslate.setText(getContext().getString(R.string.str_active_translate));
                tvTranslate.setVisibility(View.VISIBLE);
                tvTranslate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The label text is the state. While it reads str_active_translate, a tap
                        // translates into the saved language (default "zh"). Once a result has set
                        // it to str_active_language, taps open the language picker.
                        if (tvTranslate.getText().toString().equals(getContext().getString(R.string.str_active_translate))) {
                            translate(tvTranslate, tvContent,
                                    item.getContent(), item.getLanguages(), SPUtils.getDefault("TRANSLATE_LANGUAGE","zh"));
                        } else {
                            setLanguage(tvTranslate,tvContent,item.getContent(),item.getLanguages());
                        }
                    }
                });
            }
        }

        helper.setText(R.id.tv_pal_time, new StringBuffer().append(TimeUtils.getTimeDistanceBack(getContext(), item.getUpdateTime())).append(getContext().getString(R.string.str_fabu)).toString());
        helper.setText(R.id.tv_pal_times, StringUtils.doNullStr(item.getLikeNum()));
        // The distance gets a "km" suffix, so 3.5 shows as "3.5km".
        helper.setText(R.id.tv_pal_distance, StringUtils.doNullStr(StringUtils.doNullStr0(item.getDistance()) + "km"));
        helper.setText(R.id.tv_pal_city, StringUtils.doNullStr(item.getPosition()));
        helper.setText(R.id.tv_pal_star, StringUtils.doNullStr0(item.getStarLevel()));

        // The avatar loads and becomes tappable only when the icon URL is non-empty; the tap opens
        // the full-size viewer at index 0.
        if (!StringUtils.isEmpty(item.getUserIcon())) {
            ImageView ivIcon = helper.getView(R.id.iv_pal_head);
            GlideUtils.loadCircleImage(getContext(), StringUtils.doNullStr(item.getUserIcon()), ivIcon);
            ivIcon.setOnClickListener(v -> {IntentUtil.showBigImageActivity(getContext(), 0, item.getUserIcon());});
        }
        if (item.getIsLike() == 1) {
            helper.setText(R.id.tv_pal_focus, R.string.pal_focus_is);
        } else {
            helper.setText(R.id.tv_pal_focus, R.string.pal_focus_un);
        }
        // A praised post checks the praise box and colors the count with theme_color; otherwise
        // the box is cleared and the count uses content_sub_color.
        if (item.getIsLikeCom() == 1) {
            ((CheckBox) (helper.getView(R.id.iv_pal_praise))).setChecked(true);
            ((TextView) (helper.getView(R.id.tv_pal_times))).setTextColor(getContext().getResources().getColor(R.color.theme_color));
        } else {
            ((CheckBox) (helper.getView(R.id.iv_pal_praise))).setChecked(false);
            ((TextView) (helper.getView(R.id.tv_pal_times))).setTextColor(getContext().getResources().getColor(R.color.content_sub_color));
        }

        // The single image and the play icon start hidden on every bind; each post type below
        // shows only what it uses.
        ImageView ivContent = helper.getView(R.id.iv_pal_content);
        helper.setGone(R.id.iv_pal_content, true);
        helper.setGone(R.id.iv_pal_play, true);

        switch (item.getType()) {
            case 0://文本
                // Text posts hide both the single-image frame and the picture grid.
                helper.setGone(R.id.fl_pal_content, true);
                helper.setGone(R.id.rv_pal_content, true);

                break;
            case 1://图文

                RecyclerView rvContent = helper.getView(R.id.rv_pal_content);
                if (!StringUtils.isEmpty(item.getInfoUrl())) {
                    // A comma list with at most one entry uses the single image, while "a,b,c"
                    // gives 3 entries and the grid. A value of only commas splits to zero entries,
                    // so the raw getInfoUrl string is loaded instead.
                    String[] photoList = item.getInfoUrl().split(",");
                    if (photoList != null && photoList.length <= 1) {
                        helper.setVisible(R.id.iv_pal_content, true);
                        rvContent.setVisibility(View.GONE);
                        helper.setVisible(R.id.fl_pal_content, true);
                        GlideUtils.loadImage(getContext(), StringUtils.doNullStr(photoList.length == 1 ? photoList[0] : item.getInfoUrl()), ivContent);
                        // The tap passes the whole split array to the viewer, starting at index 0.
                        ivContent.setOnClickListener(v -> {
                            IntentUtil.showBigImageActivity(getContext(), 0, photoList);
                        });

                    } else {
                        // Copied into an ArrayList so the child adapter holds a resizable list
                        // rather than the fixed-size Arrays.asList view.
                        List dataList = new ArrayList<>(Arrays.asList(photoList));
                        rvContent.setVisibility(View.VISIBLE);
                        helper.setGone(R.id.fl_pal_content, true);

                        // A new grid adapter and a three-column GridLayoutManager are attached on
                        // each bind; layout_empty_null shows if the list is empty.
                        PalContentAdapter adapter = new PalContentAdapter(R.layout.item_pal_content, dataList);
                        rvContent.setAdapter(adapter);
                        rvContent.setLayoutManager(new GridLayoutManager(getContext(), 3));
                        adapter.setUseEmpty(true);
                        adapter.setEmptyView(R.layout.layout_empty_null);
                    }

                } else {
                    // With no picture URLs, only the grid is hidden here.
                    rvContent.setVisibility(View.GONE);
                }
                break;
            case 2://视频

                // An empty URL returns early, leaving the image and play icon hidden from the
                // reset above.
                if (StringUtils.isEmpty(item.getInfoUrl())) {
                    return;
                }
                helper.setVisible(R.id.iv_pal_content, true);
                helper.setVisible(R.id.iv_pal_play, true);
                helper.setVisible(R.id.fl_pal_content, true);
                helper.setGone(R.id.rv_pal_content, true);
                String[] photoList = item.getInfoUrl().split(",");

                // Only the first non-empty URL is used; the "?vframe/jpg/offset/0" query is
                // appended and the result is loaded as the thumbnail.
                for (String url : photoList) {
                    if (!StringUtils.isEmpty(url)) {
                        GlideUtils.loadImage(getContext(), url + "?vframe/jpg/offset/0", ivContent);
                        break;
                    }
                }
                // The full getInfoUrl string, commas included, is passed as VIDEO_PATH.
                ivContent.setOnClickListener(v -> {
                    Intent intent = new Intent(getContext(), ShowVideoActivity.class);
                    intent.putExtra("VIDEO_PATH", item.getInfoUrl());
                    getContext().startActivity(intent);
                });

                break;
        }
    }

    /**
     * Shows the shared picker, bound to this row's views. Position 0 only closes it. Any other
     * position maps to getShortList(position - 1), so position 3 picks entry 2. That language is
     * translated to and then saved under "TRANSLATE_LANGUAGE", the key the first-tap path reads.
     */
    private void setLanguage(TextView tvTranslate, TextView tvContent, String content, String languages) {
        if (mTransDialog == null) {
            mTransDialog = new TranslateDialog(getContext()).builder();
        }
        mTransDialog.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (position == 0) {
                    mTransDialog.dismiss();
                } else {
                    translate(tvTranslate,tvContent,content,languages,mTransDialog.getShortList(position-1));
                    mTransDialog.dismiss();
                    // Saving makes this choice the default for the next first-tap translation in
                    // any row.
                    SPUtils.putDefault("TRANSLATE_LANGUAGE",mTransDialog.getShortList(position-1));
                }
            }
        });

        mTransDialog.show();
    }

    /**
     * Posts the text with its source language, the target language and flag "1" to
     * MESSAGE_TRANSLATE. On success, a non-null body shows its message as the translation and
     * switches the label to str_active_language, which routes later taps to setLanguage.
     */
    private void translate(TextView tvTranslate, TextView tvContent, String content, String language, String toLanguage) {
        //翻译
        HttpParams params = new HttpParams();
        params.put("language", language);
        params.put("toLanguage", toLanguage);
        params.put("message", content);
        params.put("flag", "1");
        PostRequest request = OkGo.<BaseBean>post(ConstUrl.MESSAGE_TRANSLATE).params(params);
        request.execute(new JsonCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onSuccess(Response<BaseBean> response) {
                // The view updates are posted through ThreadManager to the UI thread.
                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        BaseBean body = response.body();
                        if (body != null) {
                            tvContent.setVisibility(View.VISIBLE);
                            tvContent.setText(body.getMessage());
                            tvTranslate.setText(getContext().getString(R.string.str_active_language));
                        }
                    }
                });
            }
        });
    }


}
