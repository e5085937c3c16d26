/*
 * Shows another user's profile page. It loads the profile for the id passed in the launching
 * intent, then fills the header, voice intro, like count, photo grid and a two-tab pager of
 * profile details and posts. The contact buttons go through queryLockStatus: when contact is
 * already unlocked it opens the social account or the chat at once; otherwise it offers a paid
 * unlock popup that leads to unLockWechat or unLockChat, with a recharge prompt when the balance
 * is too low. userId is set in initData before any request, and dataBean is filled only once the
 * profile has loaded. The MediaPlayer exists only when the profile has a voice URL, starts itself
 * once prepared, and is released in onDestroy.
 */
package com.torletor.yuebei.ui.activity.qjr;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.dormetor.lib_custom_dialog.BottomPopupWindow;
import com.dormetor.lib_custom_dialog.EnsureDialog;
import com.dormetor.lib_labels_view.LabelsView;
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
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.rongclound.common.ThreadManager;
import com.torletor.yuebei.rongclound.im.IMManager;
import com.torletor.yuebei.service.UserService;
import com.torletor.yuebei.service.impl.UserServiceImpl;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.activity.BigImageActivity;
import com.torletor.yuebei.ui.activity.FeedBackActivity;
import com.torletor.yuebei.ui.adapter.FragmentAdapter;
import com.torletor.yuebei.ui.adapter.PhotoOtherAdapter;
import com.torletor.yuebei.ui.base.App;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.base.BaseBean;
import com.torletor.yuebei.ui.entity.COrderBean;
import com.torletor.yuebei.ui.entity.LockStatus;
import com.torletor.yuebei.ui.entity.PhotosBean;
import com.torletor.yuebei.ui.entity.UserDetail;
import com.torletor.yuebei.ui.entity.UserLike;
import com.torletor.yuebei.ui.fragment.HomeSubDataFragment;
import com.torletor.yuebei.ui.fragment.HomeSubDynamicFragment;
import com.torletor.yuebei.utils.ClickUtils;
import com.torletor.yuebei.utils.LogUtils;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.torletor.yuebei.utils.SystemUtil;
import com.torletor.yuebei.widget.GridSpaceDecoration;
import com.torletor.yuebei.widget.UserDetailTabView;
import com.torletor.yuebei.widget.dialog.PopupBalancePay;
import com.torletor.yuebei.widget.dialog.PopupUploadDynamic;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class UserDetailActivity extends BaseActivity {
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.titlebar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.fl_boy)
    FrameLayout flBoy;
    @BindView(R.id.iv_boy_head)
    ImageView ivheadBoy;
    @BindView(R.id.tv_home_user_line_1)
    TextView tvStatusBoy;
    @BindView(R.id.fl_gril)
    FrameLayout flGril;
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.tv_home_user_line)
    TextView tvUserLine;
    @BindView(R.id.labels)
    LabelsView labelsView;
    @BindView(R.id.rl_home_sub_photo)
    RelativeLayout rlPhotos;
    @BindView(R.id.iv_home_sub_user_is_vip)
    ImageView ivIsVip;
    @BindView(R.id.rl_home_sub_label)
    LinearLayout rlLable;
    @BindView(R.id.tv_home_sub_photo_count)
    TextView tvPhotoCount;
    @BindView(R.id.tv_home_sub_attention)
    TextView tvAttention;
    @BindView(R.id.iv_home_sub_attention)
    ImageView ivAttention;
    @BindView(R.id.tv_home_user_type)
    TextView tvUserType;
    @BindView(R.id.tv_home_sub_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_home_sub_voice_anim)
    ImageView ivVoiceAnim;
    @BindView(R.id.iv_home_sub_voice_status)
    ImageView ivVoiceStatus;
    @BindView(R.id.ll_home_sub_voice)
    LinearLayout llVoice;
    @BindView(R.id.tv_home_sub_voice_length)
    TextView tvVoiceLength;
    @BindView(R.id.tab_layout)
    UserDetailTabView tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.recycler_view_photo)
    RecyclerView rvPhotos;
    @BindView(R.id.fl_home_page_wechat)
    FrameLayout flWechat;
    @BindView(R.id.fl_home_page_chat)
    FrameLayout flChat;
    @BindView(R.id.tv_home_page_wechat)
    TextView tvWechat;
    @BindView(R.id.ll_home_page_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_home_user_rich)
    TextView tvRichLevel;
    @BindView(R.id.tv_home_user_star)
    TextView tvStarLevel;
    @BindView(R.id.tv_home_user_status)
    TextView tvUserStatus;
    @BindView(R.id.iv_king_level)
    ImageView ivKingLevel;

    /**
     * bannerList feeds the avatar banner and the full-image viewer opened from it; photoList only
     * collects photo URLs so their count can be shown.
     */
    ArrayList<String> bannerList = new ArrayList<>();
    ArrayList<String> photoList = new ArrayList<>();
    /**
     * Fixed value that is passed unchanged to the posts tab and to the like request; nothing in
     * this class changes it.
     */
    private String isLocal = "2";
    /**
     * Read from the intent in initData; when false the bottom contact bar is hidden whatever user
     * is shown.
     */
    private boolean showBottom = false;
    private AppBarLayout.OnOffsetChangedListener mOffsetListener;
    /**
     * Seeded from getIsFans() == 1 when the profile loads and flipped by fansFocus after a
     * successful request; it picks the follow/unfollow menu label and the like icon.
     */
    private boolean isAttention = false;
    /**
     * Target user id, read from the intent extra in initData and sent with every request this
     * screen makes.
     */
    private String userId;
    UserService userService = new UserServiceImpl();
    /**
     * Obtained lazily from the voice view's background on the first prepare callback, so it stays
     * null until then; every use checks for null first.
     */
    AnimationDrawable animationDrawable;
    /**
     * Created only when the profile has a voice URL. It stays null otherwise, and mediaPlayerReady
     * then does nothing.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Null until the profile response arrives. Both unlock handlers write into it without a null
     * check, so they depend on the profile having loaded first.
     */
    UserDetail.DataBean dataBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_detail;
    }

    @Override
    protected void initData() {
        // Only title bar actions 2 and 4 react: 2 closes the screen and 4 opens the follow/report
        // sheet; any other action is ignored.
        mTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action ==  2) {
                    finish();
                }
                if (action ==  4) {
                    showMore();
                }
            }
        });
        // Prices come from preferences and default to "0". They are only formatted into popup text
        // and are never sent to the server.
        wechatPrice = SPUtils.getDefault("app.config+android.wechat.price","0");
        priChatPrice = SPUtils.getDefault("app.config+android.chat.price","0");
        Intent intent = getIntent();
        userId = intent.getStringExtra("HOME_PAGE_ID");
        showBottom = intent.getBooleanExtra("HOME_PAGE_SHOW_BOTTOM", false);
        // The contact bar is hidden on the current user's own profile, and the check below also
        // hides it whenever showBottom is false. So the bar shows only when the extra is true and
        // the id is empty or belongs to someone else.
        if (!StringUtils.isEmpty(userId) && userId.equals(SPUtils.getUserId())){
            llBottom.setVisibility(View.GONE);
        }else {
            llBottom.setVisibility(View.VISIBLE);
        }

        if (!showBottom) {
            llBottom.setVisibility(View.GONE);
        }

        // Runs last, so that userId is already read from the intent when the profile request goes
        // out.
        initView();
    }


    @Override
    @OnClick({R.id.fl_home_page_wechat, R.id.fl_attention, R.id.fl_home_page_chat, R.id.ll_home_sub_voice})
    public void initClickEvent(View view) {
        super.initClickEvent(view);
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.fl_home_page_wechat:
                if (!App.userIsMan){
                    fansFocus();
                    return;
                }
                queryLockStatus(1);
                break;
            case R.id.fl_attention:
                fansFocus();
                break;
            case R.id.fl_home_page_chat:
                queryLockStatus(2);
                break;
            case R.id.ll_home_sub_voice:
                mediaPlayerReady();
                break;
        }

    }
    /**
     * 查询解锁状态
     */
    private void queryLockStatus(int type){
        HttpParams params = new HttpParams();
        params.put("toUserId", userId);
        params.put("type", type);
        OkGo.<LockStatus>post(ConstUrl.QUERY_LOCK_STATUS).params(params).cacheMode(CacheMode.NO_CACHE).execute(new DialogCallback<LockStatus>(UserDetailActivity.this, LockStatus.class) {
            @Override
            public void onSuccess(Response<LockStatus> response) {
                LockStatus bean = response.body();
                if(bean.getStatus() == ReturnCode.SUCCESS_CODE && bean.getData()!=null){
                    LockStatus.DataBean data = bean.getData();
                    if(data.getUnLock()==1){
                        if(type==1){
                            showWechat(data.getWechatNum());
                        }else {
                            IMManager.getInstance().startChat(UserDetailActivity.this,userId,tvUserName.getText().toString());
                        }

                    }else {
                        if(!StringUtils.isEmpty(bean.getMessage())){
                            showToast(bean.getMessage());
                        }
                        // Example: with type 1 and a stored social account price of "30", the buy
                        // button reads "直接联系(30钻)". The VIP option is hidden when the current user
                        // is already a VIP.
                        new PopupUploadDynamic(UserDetailActivity.this).setTitle("直接找我或加社交账号哦!")
                                .setBuyText(String.format("直接联系(%s钻)",type==1?wechatPrice:priChatPrice))
                                .setVIPText(StringUtils.doNullStr(data.getVipText()))
                                .setVIPVisibility(SPUtils.getIsVip()?View.GONE:View.VISIBLE)
                                .setCallback(new PopupUploadDynamic.Callback() {
                                    @Override
                                    public void vip() {
                                        IntentUtil.toVipActivity(UserDetailActivity.this);
                                    }
                                    @Override
                                    public void buy() {
                                        if(type==1){
                                            unLockWechat();
                                        }else {
                                            unLockChat();
                                        }
                                    }
                                }).showPopupWindow();
                    }
                }else {
                    UserDetailActivity.this.showToast(bean.getMessage());
                }
            }
        });
    }
    /**
     * 解锁微信
     */
    private void unLockWechat(){
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        params.put("os", "android");
        OkGo.<COrderBean>post(ConstUrl.GET_WECHAT).params(params).cacheMode(CacheMode.NO_CACHE).execute(new DialogCallback<COrderBean>(UserDetailActivity.this, COrderBean.class) {
            @Override
            public void onSuccess(Response<COrderBean> response) {
                COrderBean bean = response.body();
                if(bean.getStatus() == ReturnCode.SUCCESS_CODE){
                    dataBean.setUnlockChat(1);
                    dataBean.setUnlockWeChat(1);
                    dataBean.setWeChat(bean.getData());
                    showWechat(bean.getData());
                }else if(bean.getStatus() == ReturnCode.NOT_BANLANCE){
                    // The price string is the stored price followed by the money string resource;
                    // for example, "30" with that resource appended.
                    new PopupBalancePay(UserDetailActivity.this).setPayName("解锁微信").setPayMoney(String.format("%s"+getString(R.string.money),wechatPrice)).setCallback(new PopupBalancePay.Callback() {
                        @Override
                        public void confirm() {
                            IntentUtil.toRecharge(UserDetailActivity.this);
                        }
                    }).showPopupWindow();
                } else {
                    UserDetailActivity.this.showToast(bean.getMessage());
                }
            }
        });
    }
    /**
     * 解锁聊天
     */
    private void unLockChat(){
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        params.put("os", "android");
        OkGo.<COrderBean>post(ConstUrl.GET_CHAT).params(params).cacheMode(CacheMode.NO_CACHE).execute(new DialogCallback<COrderBean>(UserDetailActivity.this, COrderBean.class) {
            @Override
            public void onSuccess(Response<COrderBean> response) {
                COrderBean bean = response.body();
                if(bean.getStatus() == ReturnCode.SUCCESS_CODE){
                    dataBean.setUnlockChat(1);
                    dataBean.setUnlockWeChat(1);
                    dataBean.setWeChat(bean.getData());
                    IMManager.getInstance().startChat(UserDetailActivity.this,userId,tvUserName.getText().toString());
                }else if(bean.getStatus() == ReturnCode.NOT_BANLANCE){
                    // The popup reuses the recharge path and shows the stored chat price with the
                    // money string resource appended.
                    new PopupBalancePay(UserDetailActivity.this).setPayName("解锁私聊").setPayMoney(String.format("%s"+getString(R.string.money),priChatPrice)).setCallback(new PopupBalancePay.Callback() {
                        @Override
                        public void confirm() {
                            IntentUtil.toRecharge(UserDetailActivity.this);
                        }
                    }).showPopupWindow();
                }
            }
        });
    }
    /**
     * 显示微信号
     */
    private void showWechat(String data){
        new EnsureDialog(this).builder().setTitle("TA的微信").setSubTitle("用户微信号:"+data).setPositiveButton("一键复制", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtil.copyData(UserDetailActivity.this,data);
                showToast("复制成功，赶快前往添加吧");
            }
        }).setNegativeButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    /**
     * Both prices are set from preferences in initData before any popup can read them.
     */
    private String priChatPrice;
    private String wechatPrice;
    /**
     * Requests the profile through UserService with a loading dialog. A null body or null data
     * shows the server message, or a fallback string when that message is empty, and then closes
     * the screen. Otherwise the view is built on the UI thread through ThreadManager.
     */
    private void initView() {
        userService.queryUserInfo(userId, new DialogCallback<UserDetail>(this, UserDetail.class) {
            @Override
            public void onSuccess(Response<UserDetail> response) {
                super.onSuccess(response);

                // This local variable shadows the dataBean field; the field itself is assigned
                // inside initUserView.
                UserDetail dataBean = response.body();
                if (dataBean == null || null ==dataBean.getData()) {
                    showToast(dataBean == null || StringUtils.isEmpty(dataBean.getMessage()) ? getString(R.string.home_page_error) : dataBean.getMessage());
                    finish();
                } else {
                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            initUserView(dataBean);
                        }
                    });
                }
            }
        });
    }

    /**
     * Stores the profile data first, because every later block and the unlock handlers read the
     * field. The fragment list and the tab labels must stay in the same order, details then posts,
     * since a tab click's position is passed straight to setCurrentItem.
     */
    private void initUserView(UserDetail dataBean) {
        this.dataBean = dataBean.getData();
        mTitleBar.getCenterTextView().setText(this.dataBean.getNickName());

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(HomeSubDataFragment.newInstance(this.dataBean));
        fragments.add(HomeSubDynamicFragment.newInstance(userId, isLocal));

        List<Integer> mTitles = new ArrayList<>();
        mTitles.add(R.string.tab_home_ziliao);
        mTitles.add(R.string.tab_main_dongtai);

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        tabLayout.initData( new String[] {"关于TA","动态"});
        tabLayout.btnClick(0);
        tabLayout.setSegmentControlViewViewOnClickListener(new UserDetailTabView.SegmentControlViewOnClickListener() {
            @Override
            public void onBtnClickReturn(int position) {
                viewPager.setCurrentItem(position);
            }
        });

        {
            // Gender 2 gets a banner whose only item is the icon URL; tapping it opens the big
            // image viewer at that position over bannerList. Any other gender value gets a
            // circular avatar and the busy status in the male header.
            if (this.dataBean.getGender() == 2) {
                flGril.setVisibility(View.VISIBLE);
                flBoy.setVisibility(View.GONE);
                Label.getBusyStatus(tvUserLine, this.dataBean.getIsLine());
                bannerList.add(this.dataBean.getIcon());
                banner.setData(bannerList, null);
                banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                    @Override
                    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                        GlideUtils.loadImage(UserDetailActivity.this, model, itemView);
                    }
                });
                banner.setDelegate(new BGABanner.Delegate<ImageView, String>() {

                    @Override
                    public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                        IntentUtil.showBigImageActivity(UserDetailActivity.this,position,bannerList);
                    }
                });
            } else {
                flGril.setVisibility(View.GONE);
                flBoy.setVisibility(View.VISIBLE);
                Label.getBusyStatus(tvStatusBoy, this.dataBean.getIsLine());
                GlideUtils.loadCircleImage(UserDetailActivity.this, this.dataBean.getIcon(), ivheadBoy);

            }
        }

        {
            // The data source is set before prepareAsync. Once prepared, the callback creates the
            // animation if needed, shows the length and calls mediaPlayerReady, which starts
            // playback because the player is not yet playing, so the voice plays on its own.
            if (!StringUtils.isEmpty(this.dataBean.getVoice())) {
                try {
                    if (mMediaPlayer == null) {
                        mMediaPlayer = new MediaPlayer();
                    }
                    mMediaPlayer.setDataSource(UserDetailActivity.this, Uri.parse(this.dataBean.getVoice()));
                    llVoice.setVisibility(View.VISIBLE);
                    ivVoiceAnim.setVisibility(View.VISIBLE);
                    mMediaPlayer.prepareAsync();
                    mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            if (animationDrawable == null) {
                                ivVoiceAnim.setBackgroundResource(R.drawable.anim_home_page_voice);
                                animationDrawable = (AnimationDrawable) ivVoiceAnim.getBackground();
                            }
                            // The duration is in milliseconds. Example: 45000 gives 45 and the
                            // seconds form; 125000 gives 125 seconds, split into 2 and 5 and shown
                            // as "2:5" with no zero padding. A zero duration leaves the text
                            // unchanged.
                            int voiceLength = mMediaPlayer.getDuration();
                            if (voiceLength != 0) {
                                if (voiceLength < 60 * 1000) {
                                    tvVoiceLength.setText(StringUtils.doNullStr0(voiceLength / 1000) + " s");
                                } else {
                                    String time = ((voiceLength / 1000) / 60) + ":" + ((voiceLength / 1000) % 60);
                                    tvVoiceLength.setText(StringUtils.doNullStr0(time));
                                }
                            }

                            mediaPlayerReady();
                        }
                    });
                    // On completion the animation stops and the icon returns to play, but only if
                    // the animation was running.
                    mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            if (animationDrawable != null && animationDrawable.isRunning()) {
                                animationDrawable.stop();
                                ivVoiceStatus.setImageResource(R.drawable.ic_home_page_play);
                            }
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                llVoice.setVisibility(View.GONE);
            }
        }


        {
            if (this.dataBean.getIsFans() == 1) {
                isAttention = true;
            } else {
                isAttention = false;
            }
            // The fan count is shown as the number followed by "人喜欢"; for example, 12 gives
            // "12人喜欢".
            tvAttention.setText(StringUtils.doNullStr0(this.dataBean.getFansNum()) + "人喜欢");
            ivAttention.setSelected(isAttention);
        }

        {
            // When App.userIsMan is true the button is labelled for the social account. Otherwise
            // it becomes a like button whose icon follows isAttention; fansFocus keeps that icon
            // in step after each toggle.
            if (App.userIsMan) {
                tvWechat.setText("她的微信");
                tvWechat.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.personal_detail_wechat),null,null,null);
            }else {
                if(isAttention){
                    tvWechat.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.personal_detail_like_pre),null,null,null);
                }else {
                    tvWechat.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.personal_detail_like),null,null,null);
                }
                tvWechat.setText("喜欢");
            }
        }

        {
            if (this.dataBean.getIsVip() == 1) {
                ivIsVip.setVisibility(View.VISIBLE);
            }else{
                ivIsVip.setVisibility(View.GONE);
            }
        }

        {
            tvUserName.setText(this.dataBean.getNickName());

            String age = StringUtils.doNullStr0(this.dataBean.getAge());
            String localNow = StringUtils.doNullStr(this.dataBean.getHometown());
            String distance = StringUtils.doNullStr(this.dataBean.getDistance());
            // Builds age, then hometown or "未知", then distance. The distance falls back to "距离未知"
            // when the viewer's own location or the distance is empty. Example: age 25 with no
            // hometown and no distance gives "25岁   未知  距离未知".
            tvUserStatus.setText(age + "岁   " + (StringUtils.isEmpty(localNow) ? "未知  " : localNow + "   ") + (App.location.isEmpty() || StringUtils.isEmpty(distance) ? "距离未知" : StringUtils.regexDistance(distance)));

            // The label row, level badges and user type are hidden every time here, whatever the
            // data holds.
            rlLable.setVisibility(View.GONE);
            tvStarLevel.setVisibility(View.GONE);
            tvRichLevel.setVisibility(View.GONE);
            tvUserType.setVisibility(View.GONE);
        }

        {
            //相册
            if (this.dataBean.getPhotos() != null) {
                for (PhotosBean photo : this.dataBean.getPhotos()) {
                    photoList.add(photo.getUrl());
                }
                tvPhotoCount.setText(String.format("(%d)", photoList.size()));
            }

            PhotoOtherAdapter mAdapter = new PhotoOtherAdapter(this.dataBean.getPhotos());
            rvPhotos.setNestedScrollingEnabled(true);
            rvPhotos.addItemDecoration(new GridSpaceDecoration(16));
            // Four-column grid with a spacing value of 16 passed to GridSpaceDecoration.
            rvPhotos.setLayoutManager(new GridLayoutManager(this, 4));
            rvPhotos.setAdapter(mAdapter);
            mAdapter.setEmptyView(R.layout.layout_empty_photo);
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Opens the viewer over the full photo bean list, starting at the tapped
                    // position.
                    BigImageActivity.startActivity(UserDetailActivity.this, UserDetailActivity.this.dataBean.getPhotos(), position, false);
                }
            });
        }
    }

    /**
     * Item 0 is follow or unfollow, depending on isAttention, and toggles through fansFocus. Every
     * other index opens the feedback screen with the target id.
     */
    private void showMore() {
        List<String> items = new ArrayList<>();
        if (isAttention) {
            items.add(getString(R.string.home_page_focus_cancel));
        } else {
            items.add(getString(R.string.home_page_top_focus));
        }
        items.add(getString(R.string.home_page_toushu));

        new BottomPopupWindow(UserDetailActivity.this)
                .builder()
                .addSheetItem(items, ContextCompat.getColor(this, R.color.content_main_color),
                        new BottomPopupWindow.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                if (which == 0) {
                                    fansFocus();
                                }else {
                                    startActivity(new Intent(UserDetailActivity.this, FeedBackActivity.class).putExtra("toUserId",userId));
                                }
                            }
                        })
                .show();
    }

    /**
     * Runs without a loading dialog. Only status 200 counts as success: it flips isAttention,
     * updates the selected heart, replaces the text with the count returned by the server and, for
     * users who are not men, swaps the like icon. Other statuses are ignored, and a network error
     * shows a failure toast.
     */
    private void fansFocus() {
        userService.userAbout(userId, isLocal, new JsonCallback<UserLike>(UserLike.class) {
            @Override
            public void onSuccess(Response<UserLike> response) {
                UserLike userLike = response.body();
                if (userLike != null && 200 == userLike.getStatus()) {
                    if (isAttention) {
                        tvAttention.setText(getString(R.string.home_page_top_focus));
                    } else {
                        tvAttention.setText(getString(R.string.home_page_top_focus_is));
                    }
                    isAttention = !isAttention;
                    ivAttention.setSelected(isAttention);
                    tvAttention.setText(StringUtils.doNullStr0(userLike.getCount()) + "人喜欢");
                    if(!App.userIsMan){
                        if(isAttention){
                            tvWechat.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.personal_detail_like_pre),null,null,null);
                        }else {
                            tvWechat.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.personal_detail_like),null,null,null);
                        }
                    }
                }
            }

            @Override
            public void onError(Response<UserLike> response) {
                super.onError(response);
                showToast(getString(R.string.str_msg_oper_fail));
            }
        });
    }

    /**
     * Sends a blacklist request for the target user. Status 200 shows the server message, and an
     * error shows the response's own message.
     */
    private void inputBackList() {
        userService.userToBlack(userId, new JsonCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onSuccess(Response<BaseBean> response) {
                BaseBean userLike = response.body();
                if (userLike != null && 200 == userLike.getStatus()) {
                    showToast(userLike.getMessage());
                }
            }

            @Override
            public void onError(Response<BaseBean> response) {
                super.onError(response);
                showToast(response.message());
            }
        });
    }

    /**
     * Toggles playback and is called both by the prepare callback and by taps on the voice row; it
     * does nothing when no player exists. Pausing shows the play icon and stops the animation.
     * Starting shows the pause icon and starts the animation when it exists.
     */
    private void mediaPlayerReady() {
        LogUtils.d("mMediaPlayer is null ?:" + (mMediaPlayer == null));
        if (mMediaPlayer == null){
            return;
        }
        LogUtils.d("mMediaPlayer  isPlaying ?:" + mMediaPlayer.isPlaying());
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            ivVoiceStatus.setImageResource(R.drawable.ic_home_page_play);
            if (animationDrawable != null && animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        } else {
            mMediaPlayer.start();
            ivVoiceStatus.setImageResource(R.drawable.ic_home_page_play_pause);
            if (animationDrawable != null) {
                animationDrawable.start();
            }
        }

    }

    /**
     * The player is released and set to null so that any later mediaPlayerReady call sees no
     * player and returns.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAppBarLayout.removeOnOffsetChangedListener(mOffsetListener);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

}
