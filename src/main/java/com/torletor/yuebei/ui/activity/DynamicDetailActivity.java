/*
 * Shows one feed post passed in as the Serializable intent extra "data": the author header, the
 * text, the like count, photos or a video cover, and the post's comments. initData reads the post,
 * fills the views through initView, then attaches an empty CommentAdapter to rvComment. initView
 * starts loadComment unless comments are closed, and a tap on the comment counter opens
 * PopupInput, whose send callback runs addComment, which calls loadComment again on success. Both
 * requests write their results into commentAdapter and tvComment, so the counter always reflects
 * the adapter's current list.
 */
package com.torletor.yuebei.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.Label;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.adapter.CommentAdapter;
import com.torletor.yuebei.ui.adapter.PalContentAdapter;
import com.torletor.yuebei.ui.base.App;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.base.BaseBean;
import com.torletor.yuebei.ui.entity.CommentBean;
import com.torletor.yuebei.ui.entity.DynamicBean;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.torletor.yuebei.utils.TimeUtils;
import com.torletor.yuebei.widget.dialog.PopupDynamicJB;
import com.torletor.yuebei.widget.dialog.PopupInput;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

/**
 * 朋友圈详细
 */
public class DynamicDetailActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CommonTitleBar mTitleBar;

    @BindView(R.id.iv_dynamic_head)
    ImageView ivHead;
    @BindView(R.id.tv_dynamic_name)
    TextView tvName;
    @BindView(R.id.iv_dynamic_sex)
    ImageView ivSex;
    @BindView(R.id.iv_dynamic_vip)
    ImageView ivVip;
    @BindView(R.id.tv_user_auth)
    TextView tvAuth;
    @BindView(R.id.tv_user_address)
    TextView tvAddress;

    @BindView(R.id.ll_dynamic_content)
    LinearLayout llContent;
    @BindView(R.id.tv_dynamic_content)
    TextView tvContent;
    @BindView(R.id.tv_dynamic_content_translation)
    TextView tvTranslation;
    @BindView(R.id.tv_dynamic_translation)
    TextView tvTranslationContent;

    @BindView(R.id.item_iv_dynamic_single)
    ImageView ivImage;
    @BindView(R.id.recycler_view)
    RecyclerView rvContent;

    @BindView(R.id.fl_video)
    FrameLayout flVideo;
    @BindView(R.id.iv_dynamic_video)
    ImageView ivVideo;

    @BindView(R.id.tv_dynamic_time)
    TextView tvTime;
    @BindView(R.id.tv_dynamic_distance)
    TextView tvDistance;
    @BindView(R.id.rl_dynamic_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_dynamic_times)
    TextView tvTimes;
    @BindView(R.id.tv_dynamic_comment)
    TextView tvComment;
    @BindView(R.id.iv_dynamic_more)
    ImageView ivMore;

    @BindView(R.id.rv_comment)
    RecyclerView rvComment;

    CommentAdapter commentAdapter;
    PopupInput mPopupInput;

    /**
     * Neither value changes anywhere in this class, so every query asks for page 1 with at most 10
     * comments, and the counter shows at most 10.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * Read once in initData and used again later by the report option in initClickEvent.
     */
    DynamicBean.RowsBean data;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    protected void initData() {
        mTitleBar.setListener((view, action, extra) -> {
            // title bar left button
            if (action == 2)
                finish();
        });

        // initView dereferences this straight away, so any caller must put a DynamicBean.RowsBean
        // under the key "data".
        data = (DynamicBean.RowsBean) getIntent().getSerializableExtra("data");
        initView(data);

        // Built after initView has already started loadComment; the request's callback reads
        // commentAdapter, so the adapter must exist before that callback runs.
        commentAdapter = new CommentAdapter(null);
        rvComment.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvComment.setAdapter(commentAdapter);

    }


    /**
     * Fills the header, text, like, comment and media views from one post, and with comments open
     * it starts loadComment.
     */
    private void initView(DynamicBean.RowsBean rowsBean) {
        DynamicBean.RowsBean.UserInfoBean userInfoBean = rowsBean.getUserInfo();

        // The avatar is only clickable when an icon is present, and even then a chat status of 4
        // suppresses navigation to the profile.
        if (!StringUtils.isEmpty(userInfoBean.getIcon())) {
            GlideUtils.loadCircleImage(this, StringUtils.doNullStr(userInfoBean.getIcon()), ivHead);
            ivHead.setOnClickListener(v -> {
                if (userInfoBean.getChatStatus() != 4) {
                    IntentUtil.toHomeSubActivity(this, String.valueOf(userInfoBean.getId()));
                }

            });
        }
        tvName.setText(StringUtils.doNullStr(userInfoBean.getNickName()));
        // Only the exact string "1" shows the VIP badge; any other value hides it.
        if (StringUtils.doNullStr0(userInfoBean.getIsVip()).equals("1")) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }

        Label.getChatStatus(tvAuth, userInfoBean.getChatStatus());

        // Status 4 hides sex, the more button, distance and address; every other status fills
        // them.
        if (userInfoBean.getChatStatus() == 4) {
            ivSex.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
            tvDistance.setVisibility(View.GONE);
            tvAddress.setVisibility(View.GONE);
        } else {
            ivSex.setImageResource(userInfoBean.getGender() == 2 ? R.drawable.piazza_filter_female_select : R.drawable.piazza_filter_male_select);
            // Distance is shown only when App.location is non-empty and the post has a distance;
            // otherwise the fallback text is used.
            tvDistance.setText(!App.location.isEmpty() && !StringUtils.isEmpty(rowsBean.getDistance()) ? StringUtils.regexDistance(rowsBean.getDistance()) : "未知");
            tvAddress.setText(!StringUtils.isEmpty(rowsBean.getPosition()) ? rowsBean.getPosition() : "未知");
        }
        tvTime.setText(TimeUtils.getTimeDistanceBack(this, rowsBean.getCreateTime()));

        String content = StringUtils.doNullStr(rowsBean.getContent());
        if (StringUtils.isEmpty(content)) {
            llContent.setVisibility(View.GONE);
        } else {
            llContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }

        // 点赞
        tvTimes.setText(StringUtils.doNullStr0(rowsBean.getLikeNum()));
        // isLike 1 selects the theme colour and the filled icon; any other value uses the sub
        // colour and the plain icon.
        if (rowsBean.getIsLike() == 1) {
            tvTimes.setTextColor(ContextCompat.getColor(DynamicDetailActivity.this, R.color.theme_color));
            tvTimes.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.btn_dianzan_per), null, null, null);
        } else {
            tvTimes.setTextColor(ContextCompat.getColor(DynamicDetailActivity.this, R.color.content_sub_color));
            tvTimes.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.btn_dianzan), null, null, null);
        }

        // 评论
        if (rowsBean.getNoComment() == 1) {
            // 评论以关闭
            tvComment.setText("已关闭");
        } else {
            // Only runs while comments are open, so a closed post keeps the closed text and never
            // gets a click listener or a query.
            loadComment(rowsBean.getId());

            tvComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Men without VIP are sent to the VIP page, and women awaiting authentication
                    // to the authentication page; in both cases the input popup is not shown.
                    if (App.userIsMan) {          //是否是男性
                        if (!SPUtils.getIsVip()) {
                            IntentUtil.toVipActivity(DynamicDetailActivity.this);
                            return;
                        }
                    } else {
                        if (SPUtils.IsGrilWaitAuth()) {
                            IntentUtil.toGrilAuthActivity(DynamicDetailActivity.this);
                            return;
                        }
                    }

                    // The popup is created once and reused on later taps, while its send listener
                    // is replaced on each tap.
                    if (mPopupInput == null) {
                        mPopupInput = new PopupInput(v.getContext());
                    }
                    mPopupInput
                            .setAdjustInputMethod(true)    //是否调整软键盘
                            .setAutoShowInputMethod((EditText) mPopupInput.findViewById(R.id.ed_input), true)
                            .setAdjustInputMode(R.id.ed_input, 655360)
                            .showPopupWindow();
                    mPopupInput.setOnCLickListener(new PopupInput.ClickListener() {
                        @Override
                        public void send(String content) {
                            addComment(rowsBean.getId(), content);
                        }
                    });
                }
            }); // 评论测解发布事件
        }

        // 照片及视频
        ivImage.setVisibility(View.GONE);
        // All three media views start hidden so that only the branch chosen by the post type below
        // becomes visible.
        rvContent.setVisibility(View.GONE);
        flVideo.setVisibility(View.GONE);

        switch (rowsBean.getType()) {
            case 1: // 照片
                if (!StringUtils.isEmpty(StringUtils.doNullStr(rowsBean.getInfoUrl()))) {
                    // Keeps only non-empty pieces that pass isHttpUrl; for example "u1,,u2", with
                    // both URLs valid, yields two entries and takes the grid branch, and if none
                    // pass, nothing is shown.
                    String images[] = rowsBean.getInfoUrl().split(",");
                    List<String> imgList = new ArrayList<>();
                    for (int i = 0; i < images.length; i++) {
                        if (!StringUtils.isEmpty(images[i]) && StringUtils.isHttpUrl(images[i])) {
                            imgList.add(images[i]);
                        }
                    }
                    if (imgList.size() == 1) {
                        ivImage.setVisibility(View.VISIBLE);
                        GlideUtils.loadRoundCircleImg(this, StringUtils.doNullStr(imgList.get(0)), ivImage);
                        ivImage.setOnClickListener(v -> {
                            IntentUtil.showBigImageActivity(DynamicDetailActivity.this, 0, imgList);
                        });
                    } else if (imgList.size() > 1) {
                        rvContent.setVisibility(View.VISIBLE);
                        PalContentAdapter palContentAdapter = new PalContentAdapter(R.layout.item_pal_content, imgList);
                        rvContent.setAdapter(palContentAdapter);
                        // Three columns; the click position indexes into imgList, which opens the
                        // full-screen viewer at that image.
                        rvContent.setLayoutManager(new GridLayoutManager(this, 3));
                        palContentAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                IntentUtil.showBigImageActivity(DynamicDetailActivity.this, position, imgList);
                            }
                        });
                    }
                }
                break;
            case 2: //视频
                if (!StringUtils.isEmpty(rowsBean.getInfoUrl())) {
                    flVideo.setVisibility(View.VISIBLE);

                    String images[] = rowsBean.getInfoUrl().split(",");
                    // Only the first piece that passes the checks is used as the cover, because
                    // the break stops the loop after it.
                    for (String item : images) {
                        if (!StringUtils.isEmpty(item) && StringUtils.isHttpUrl(item)) {
                            if (SPUtils.getAllowShow()) {
                                // The suffix is appended to the URL to request a JPEG frame at
                                // offset 0 as the cover image.
                                GlideUtils.loadImage(this, item + "?vframe/jpg/offset/0", ivVideo);
                                ivVideo.setOnClickListener(v -> {
                                    Intent intent = new Intent(this, ShowVideoActivity.class);
                                    intent.putExtra("VIDEO_PATH", rowsBean.getInfoUrl());
                                    startActivity(intent);
                                });
                            } else {
                                // Without show permission the cover is blurred with radius 30, and
                                // a tap opens the VIP page instead of the player.
                                GlideUtils.loadBlurImage(this, item + "?vframe/jpg/offset/0", ivVideo, 30);
                                ivVideo.setOnClickListener(v -> {
                                    IntentUtil.toVipActivity(this, true);
                                });
                            }
                            break;
                        }
                    }
                }
                break;
        }
    }

    /**
     * Bound to the more button; the popup's option opens FeedBackActivity with the post's user as
     * toUserId.
     */
    @OnClick(R.id.iv_dynamic_more)
    @Override
    public void initClickEvent(View view) {
        super.initClickEvent(view);
        new PopupDynamicJB(this).setOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DynamicDetailActivity.this, FeedBackActivity.class).putExtra("toUserId", data.getUser()));
            }
        }).showPopupWindow(view);
    }

    /**
     * 查询评论
     */
    private void loadComment(String id) {
        // Queries comments for the post id passed as community, always at the fixed page and size.
        HttpParams params = new HttpParams();
        params.put("community", id);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);

        PostRequest<CommentBean> post = OkGo.post(ConstUrl.QUERY_COMMENT);
        post.params(params).cacheMode(CacheMode.NO_CACHE).execute(new DialogCallback<CommentBean>(this, CommentBean.class) {

            @Override
            public void onSuccess(Response<CommentBean> response) {
                super.onSuccess(response);
                CommentBean commentBean = response.body();
                // setList replaces the adapter's rows only when the response has at least one; an
                // empty or null result keeps the current list.
                if (commentBean != null && commentBean.getRows() != null && commentBean.getRows().size() > 0) {
                    rvComment.setVisibility(View.VISIBLE);

                    commentAdapter.setList(commentBean.getRows());
                }

                // The counter is taken from the adapter, not from the response; for example, three
                // returned rows make it show "3", and an empty response leaves the previous count.
                tvComment.setText(StringUtils.doNullStr0(commentAdapter.getData().size()));
            }
        });

    }

    /**
     * 增加评论
     */
    private void addComment(String id, String content) {
        HttpParams params = new HttpParams();
        params.put("info", id);
        params.put("content", content);
        // Sends the post id as info with type 1.
        params.put("type", 1);

        PostRequest<BaseBean> post = OkGo.post(ConstUrl.ADD_COMMENT);
        post.params(params).cacheMode(CacheMode.NO_CACHE).execute(new DialogCallback<BaseBean>(this, BaseBean.class) {
            @Override
            public void onSuccess(Response<BaseBean> response) {
                super.onSuccess(response);
                BaseBean baseBean = response.body();
                // On the success status the comments are queried again, which also refreshes the
                // counter; any other status shows the server's message as a toast.
                if (baseBean.getStatus() == ReturnCode.SUCCESS_CODE) {
                    loadComment(id);
                } else {
                    showToast(baseBean.getMessage());
                }
            }
        });
    }
}
