/*
 * Shows another user's profile screen and the actions a viewer can take on it. initData reads the
 * target id from the launching intent and starts an asynchronous profile request; on success
 * showUser fills the header, the media banner, the labels, the level badges, the call price and
 * the voice intro player. The fetched dataBean and the isLike flag are shared state that the chat,
 * call, follow, blacklist and gift actions read later. A single MediaPlayer is shared by the voice
 * button, its prepare and completion listeners, a one-second countdown Timer and the pause and
 * destroy hooks. Gifts go out as private IM messages and are then animated locally through
 * giftControl.
 */
package com.torletor.yuebei.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.dormetor.lib_custom_dialog.BottomPopupWindow;
import com.dormetor.lib_custom_dialog.EnsureDialog;
import com.dormetor.lib_labels_view.LabelsView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.Label;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.rongclound.im.IMManager;
import com.torletor.yuebei.rongclound.ui.widget.GiftMenu;
import com.torletor.yuebei.service.UserService;
import com.torletor.yuebei.service.impl.UserServiceImpl;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.adapter.HomePageSubAdapter;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.base.BaseBean;
import com.torletor.yuebei.ui.base.BaseFragment;
import com.torletor.yuebei.ui.entity.COrderBean;
import com.torletor.yuebei.ui.entity.PalBean;
import com.torletor.yuebei.ui.entity.UserDataBean;
import com.torletor.yuebei.ui.fragment.HomePageActiveFragment;
import com.torletor.yuebei.ui.fragment.HomePageCommentFragment;
import com.torletor.yuebei.ui.fragment.HomePageDataFragment;
import com.torletor.yuebei.utils.LogUtils;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.torletor.yuebei.utils.TimeUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.rong.gift.emojicon.EaseEmojicon;
import io.rong.gift.message.GiftMessage;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.lanbenex.giftlibrary.GiftControl;
import org.lanbenex.giftlibrary.util.GlideUtils;
import org.lanbenex.giftlibrary.widget.CustormAnim;
import org.lanbenex.giftlibrary.widget.GiftModel;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for one target user's profile; the layout comes from getLayoutId and fields are bound by
 * id before initData runs.
 */
public class HomePageActivity extends BaseActivity {

    @BindView(R.id.cdl_home_page)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.abl_home_page)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.titlebar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.xtl_home_page_content)
    XTabLayout mTabLayout;
    //用户数据
    @BindView(R.id.iv_home_page_head)
    ImageView mUserHead;
    @BindView(R.id.tv_home_page_user_name)
    TextView mUserName;
    @BindView(R.id.iv_home_page_focus)
    ImageView mFocusBtn;
    @BindView(R.id.iv_home_page_gift)
    ImageView mGift;
    @BindView(R.id.iv_home_page_user_is_vip)
    ImageView mIsVip;
    @BindView(R.id.tv_home_page_friend_msg)
    TextView mFriendMsg;
    /*底部*/
    @BindView(R.id.ll_home_page_bottom)
    LinearLayout mBottomLayout;
    @BindView(R.id.iv_home_page_bottom_head)
    ImageView mBottomHead;
    @BindView(R.id.tv_home_page_bottom_name)
    TextView mBottomName;
    @BindView(R.id.tv_home_page_call)
    TextView mCallView;
    /*语音*/
    @BindView(R.id.ll_home_page_voice)
    LinearLayout mVoiceLayout;
    @BindView(R.id.iv_home_page_voice_status)
    ImageView mVoiceStatus;
    @BindView(R.id.tv_home_page_voice_length)
    TextView mVoiceLength;
    /*其他*/
    @BindView(R.id.tv_home_page_star_level)
    TextView mStarLevel;
    @BindView(R.id.tv_home_page_like)
    TextView mLike;
    @BindView(R.id.tv_home_page_coin)
    TextView tvCoin;
    @BindView(R.id.tv_home_page_fans)
    TextView mFans;
    @BindView(R.id.tv_home_page_distance)
    TextView mUserDistance;
    /*顶部*/
    @BindView(R.id.bga_home_page_top)
    BGABanner mTopImage;
    @BindView(R.id.rv_home_page_sub)
    RecyclerView mSubTopView;
    /*标签*/
    @BindView(R.id.labels)
    LabelsView mLabelsView;
    /**
     * Pages of the ViewPager in tab order. The adapter reads count, items and titles from this
     * list on every call, so entries must be added before setAdapter.
     */
    private List<BaseFragment> bodyFragments = new ArrayList<>();

    /**
     * Id of the profile being shown; it is also the gift menu target and the conversation id that
     * sendGift sends to.
     */
    private String userId;

    /**
     * When the intent carries this extra, it replaces userId and the bottom chat/call bar is
     * hidden.
     */
    private String imNumber = null;
    private boolean isOtherService = false;

    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * Starts as an empty bean and is replaced wholesale by the profile response; the click
     * handlers read getData() from whatever is stored here.
     */
    private UserDataBean dataBean = new UserDataBean();

    private HomePageActiveFragment mActiveFragment;
    private HomePageDataFragment mDataFragment;
    private HomePageCommentFragment mCommentFragment;

    /**
     * 1 means the viewer follows this user, 0 means not. It is kept in step with the mFocusBtn
     * icon and decides whether an unfollow confirmation appears and which branch fansFocus takes
     * on success.
     */
    private Integer isLike = 0;

    @BindView(R.id.tv_home_user_age)
    TextView tvAge;
    @BindView(R.id.iv_king_level)
    ImageView ivKingLevel;
    @BindView(R.id.tv_home_user_line)
    TextView tvUserIsLine;
    @BindView(R.id.tv_home_user_rich)
    TextView tvRichLevel;
    @BindView(R.id.tv_home_user_star)
    TextView tvStarLevel;

    @BindView(R.id.tv_home_user_type)
    TextView tvChatType;
    @BindView(R.id.tv_home_cost)
    TextView tvCost;

    @BindView(R.id.tv_home_user_last_time)
    TextView mLastTime;

    @BindView(R.id.iv_home_page_voice)
    ImageView ivVoice;

    /*gift*/
    @BindView(R.id.gift_menu_container)
    FrameLayout flGiftLayout;
    /**
     * Inflated once in initGift and added into flGiftLayout; the gift button only toggles the
     * container's visibility.
     */
    protected GiftMenu giftMenu;
    /**
     * Queues and plays gift animations inside giftParent; built once in initGift.
     */
    GiftControl giftControl;
    @BindView(R.id.ll_gift_parent)
    LinearLayout giftParent;

    @BindView(R.id.cv_home_page_tip)
    CardView mCardView;
    @BindView(R.id.fl_home_page_call)
    LinearLayout llCall;
    @BindView(R.id.fl_home_page_bottom)
    FrameLayout mBottomTipLayout;
    /**
     * Taken from the START_WITH extra; a value of 2 makes the voice intro start playing as soon as
     * the player is prepared.
     */
    private int startWith = 0;
    /**
     * Set when a video thumbnail was put at index 0 of mTopList, so a banner click at position 0
     * opens the video instead of the image viewer.
     */
    private boolean isVideo = false;
    /**
     * Banner URLs shared by the banner, the thumbnail strip adapter and the big image viewer. The
     * order is an optional video thumbnail, then photos, with the avatar added only if nothing
     * else was found.
     */
    private List<String> mTopList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_page;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        userId = intent.getStringExtra("HOME_PAGE_ID");
        imNumber = intent.getStringExtra("HOME_PAGE_SHOW_BOTTOM");
        isOtherService = intent.getBooleanExtra("HOME_PAGE_OTHER", false);

        // Viewing your own profile hides the bottom chat/call bar.
        if (!StringUtils.isEmpty(userId) && userId.equals(SPUtils.getUserId())) {
            mBottomLayout.setVisibility(View.GONE);
        }
        // This override must happen before queryByUserId and initGift, because both read userId.
        if (!StringUtils.isEmpty(imNumber)) {
            mBottomLayout.setVisibility(View.GONE);
            userId = imNumber;
        }
        mTitleBar.getLeftImageButton().setOnClickListener(view -> finish());
        mTitleBar.getRightImageButton().setOnClickListener(view -> showMore());

        // The request is asynchronous; its success callback uses mDataFragment, which is assigned
        // a few lines below, before any response is delivered to the main thread.
        queryByUserId();

        // The VIP tip card starts hidden; tapping it opens the VIP screen.
        mCardView.setVisibility(View.GONE);
        mCardView.setOnClickListener(view -> {
            IntentUtil.toVipActivity(this);
        });

        mActiveFragment = new HomePageActiveFragment();
        mDataFragment = new HomePageDataFragment();
        mCommentFragment = new HomePageCommentFragment();
        // Only the data page is added, so the tab layout shows a single tab titled from this
        // string resource.
        mDataFragment.setmTitle(getString(R.string.tab_home_ziliao));
        bodyFragments.add(mDataFragment);

        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return bodyFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return bodyFragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return bodyFragments.get(position).getmTitle();
            }
        };
        mViewPager.setAdapter(fragmentPagerAdapter);
        // Keeps up to two pages on each side of the current one alive instead of recreating them.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setupWithViewPager(mViewPager);
        initGift();
        // The extra defaults to 0 when absent; any failure while reading it is logged and
        // startWith keeps 0.
        try {
            startWith = getIntent().getIntExtra("START_WITH", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // verticalOffset is 0 when the app bar is fully expanded and grows more negative as it
        // collapses. Down to -900 the title bar fades in white with alpha |offset/4|, so -400
        // gives alpha 100 and -900 gives 225. Past that it switches to the solid title bar color
        // with the main content text color.
        mOffsetListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= -900) {
                    mTitleBar.setBackgroundColor(Color.argb(Math.abs(verticalOffset / 4), 255, 255, 255));
                    mTitleBar.getLeftImageButton().setImageDrawable(getDrawable(R.drawable.ic_back_white));
                    mTitleBar.getCenterTextView().setTextColor(ContextCompat.getColor(HomePageActivity.this, R.color.white));
                } else {
                    mTitleBar.setBackgroundColor(getResources().getColor(R.color.titlebar_color));
                    mTitleBar.getLeftImageButton().setImageDrawable(getDrawable(R.drawable.ic_back_white));
                    mTitleBar.getCenterTextView().setTextColor(ContextCompat.getColor(HomePageActivity.this, R.color.content_main_color));

                }
            }
        };
        // The same listener object is kept in mOffsetListener so onDestroy can remove exactly this
        // instance.
        mAppBarLayout.addOnOffsetChangedListener(mOffsetListener);

    }

    /**
     * Builds the gift controller and gift menu only when they are still null, so later calls reuse
     * the same instances. The listeners are then wired to them, and the menu is attached to its
     * container.
     */
    private void initGift() {
        if (giftControl == null) {
            giftControl = new GiftControl(this);
            giftControl.setGiftLayout(giftParent, 3)
                    .setHideMode(false)
                    .setDisplayMode(1)
                    .setCustormAnim(new CustormAnim());
        }
        if (giftMenu == null) {
            // Inflated without a parent, so it is attached to flGiftLayout by addView at the end
            // of this method.
            giftMenu = (GiftMenu) LayoutInflater.from(this).inflate(R.layout.layout_gift_menu, null);
            // Reads userId at creation time, which is why the imNumber override in initData has to
            // come first.
            giftMenu.setTargetId(userId);
        }
        // Closing hides the gift container and reloads the balance, so the next opening shows a
        // current figure.
        giftMenu.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flGiftLayout.setVisibility(View.GONE);
                giftMenu.loadBanlance();
            }
        });
        // Called after the menu reports a successful purchase; this forwards the chosen gift and
        // count to sendGift, which sends the IM message.
        giftMenu.setGivingListener(new GiftMenu.SendCallback() {
            @Override
            public void success(COrderBean cOrderBean, EaseEmojicon mEaseEmojicon, int giftNum) {
                sendGift(mEaseEmojicon, giftNum);
            }
        });
        flGiftLayout.addView(giftMenu);
    }

    /**
     * Click routing for the bound ids; the base class handler runs first.
     */
    @Override
    @OnClick({R.id.iv_home_page_focus, R.id.fl_home_page_chat, R.id.fl_home_page_call, R.id.iv_home_page_gift, R.id.ll_home_page_voice})
    public void initClickEvent(View view) {
        super.initClickEvent(view);
        switch (view.getId()) {
            case R.id.fl_home_page_chat:
                // Opens a private chat using the id and name from the last profile response.
                IMManager.getInstance().startChat(this, dataBean.getData().getId(), dataBean.getData().getUser());
                break;
            case R.id.fl_home_page_call:
                // Voice is tried before video. When neither flag is 1 nothing happens, and any
                // exception while reading the data or starting the call is swallowed, so the tap
                // simply has no effect.
                try {
                    if (dataBean.getData().getCanVoice() == 1) {
                        IMManager.getInstance().startAudioCall(this, dataBean.getData().getId());
                    } else if (dataBean.getData().getCanVideo() == 1) {
                        IMManager.getInstance().startVideoCall(this, dataBean.getData().getId());
                    }
                } catch (Exception e) {

                }
                break;
            case R.id.iv_home_page_focus:
                // Unfollowing asks for confirmation first; following calls fansFocus directly.
                if (isLike.intValue() == 1) {
                    new EnsureDialog(this).builder()
                            .setTitle(getString(R.string.common_tips))
                            .setSubTitle(getString(R.string.home_page_cancel_focus))
                            .setPositiveButton("", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    fansFocus();
                                }
                            }).setNegativeButton(getString(R.string.common_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                } else {
                    fansFocus();
                }
                break;
            case R.id.iv_home_page_gift:
                // Only reveals the menu that initGift already attached; closing it is handled by
                // the menu's close listener.
                flGiftLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_home_page_voice:
                mediaPlayerReady();
                break;
        }
    }

    /**
     * Created in showUser only when the profile has a voice URL; while it is null, the voice
     * button does nothing.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Built from ivVoice's background the first time the player is prepared; stays null if no
     * voice was ever prepared.
     */
    AnimationDrawable animationDrawable;

    /**
     * Toggles voice playback. A playing player is paused and the play icon and stopped animation
     * are shown; otherwise it starts with the pause icon and the running animation. The countdown
     * TimerTask picks up the new position on its next tick.
     */
    private void mediaPlayerReady() {
        LogUtils.d("mMediaPlayer is null ?:" + (mMediaPlayer == null));
        if (mMediaPlayer == null) {
            return;
        }
        LogUtils.d("mMediaPlayer  isPlaying ?:" + mMediaPlayer.isPlaying());
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mVoiceStatus.setImageResource(R.drawable.ic_home_page_play);
            if (animationDrawable != null && animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        } else {
            mMediaPlayer.start();
            mVoiceStatus.setImageResource(R.drawable.ic_home_page_play_pause);
            if (animationDrawable != null) {
                animationDrawable.start();
            }
        }

    }

    /**
     * Builds a three-item bottom sheet. The first label depends on isLike, and the click handler
     * maps positions 0, 1 and 2 to follow toggle, blacklist and complaint, so reordering or
     * inserting items also changes what each position does.
     */
    private void showMore() {
        List<String> sheetList = new ArrayList<>();
        if (isLike.intValue() == 1) {
            sheetList.add(getString(R.string.home_page_focus_cancel));
        } else {
            sheetList.add(getString(R.string.home_page_top_focus));
        }
        sheetList.add(getString(R.string.home_page_add_black_list));
        sheetList.add(getString(R.string.home_page_toushu));

        BottomPopupWindow popupView = new BottomPopupWindow(this).builder();
        popupView.addSheetItem(sheetList, ContextCompat.getColor(this, R.color.content_main_color), new BottomPopupWindow.OnSheetItemClickListener() {
            @Override
            public void onClick(int position) {
                if (position == 0) {
                    if (isLike.intValue() == 1) {
                        new EnsureDialog(HomePageActivity.this).builder()
                                .setTitle(getString(R.string.common_tips))
                                .setSubTitle(getString(R.string.home_page_cancel_focus))
                                .setPositiveButton("", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        fansFocus();
                                    }
                                }).setNegativeButton(getString(R.string.common_cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
                    } else {
                        fansFocus();
                    }

                } else if (position == 1) {
                    // Blacklisting also asks for confirmation; on success inputBackList closes
                    // this screen.
                    new EnsureDialog(HomePageActivity.this).builder()
                            .setTitle(getString(R.string.common_tips))
                            .setSubTitle(getString(R.string.home_page_add_black))
                            .setPositiveButton("", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    inputBackList();
                                }
                            }).setNegativeButton(getString(R.string.common_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                } else if (position == 2) {
                    // The complaint item opens the feedback screen rather than calling userReport.
                    startActivity(new Intent(HomePageActivity.this, FeedBackActivity.class));
                }
            }
        });
        popupView.show();
    }

    /**
     * 网络数据
     */
    UserService userService = new UserServiceImpl();

    /**
     * Loads the profile for userId. A response with no body or no data shows an error toast and
     * closes the screen, so showUser only ever receives non-null data.
     */
    private void queryByUserId() {
        //个人信息接口
        userService.queryUserInfo(ConstUrl.COM_USER_BY_ID, userId, new DialogCallback<UserDataBean>(this, UserDataBean.class) {
            @Override
            public void onSuccess(Response<UserDataBean> response) {
                super.onSuccess(response);
                // Replaces the placeholder bean, so later click handlers see the server data.
                dataBean = response.body();
                if (dataBean == null || dataBean.getData() == null) {
                    showToast(getString(R.string.home_page_error));
                    finish();
                    return;
                }
                // The view is filled first, then the data page receives the whole bean, not just
                // the inner data.
                showUser(dataBean.getData());
                //个人资料
                mDataFragment.setHomePageData(dataBean);
            }
        });

    }

    /**
     * Held as a field only so the listener can be detached in onDestroy.
     */
    private AppBarLayout.OnOffsetChangedListener mOffsetListener;

    /**
     * Fills every profile view from one response. The parameter shadows the dataBean field, so the
     * banner click listener below captures this inner data object.
     */
    private void showUser(UserDataBean.DataBean dataBean) {

        // The player is created on first use and then gets a data source and an asynchronous
        // prepare. Playback and duration are only available once onPrepared fires.
        if (!StringUtils.isEmpty(dataBean.getVoice())) {
            try {
                if (mMediaPlayer == null) {
                    mMediaPlayer = new MediaPlayer();
                }
                mMediaPlayer.setDataSource(this, Uri.parse(dataBean.getVoice()));
                mVoiceLayout.setVisibility(View.VISIBLE);
                ivVoice.setVisibility(View.VISIBLE);
                mMediaPlayer.prepareAsync();
                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        if (animationDrawable == null) {
                            ivVoice.setBackgroundResource(R.drawable.anim_home_page_voice);
                            animationDrawable = (AnimationDrawable) ivVoice.getBackground();
                        }
                        // For example, 45,300 ms gives length 45 and shows "45 s", while 125,000
                        // ms gives 125 s and shows "2:5", because seconds are not zero-padded. A
                        // duration of 0 leaves the text unchanged.
                        int duration = mMediaPlayer.getDuration();// 获取音频的时间
                        if (duration != 0) {
                            int length = duration / 1000;// 转换为秒
                            if (duration < (60 * 1000)) {
                                mVoiceLength.setText(StringUtils.doNullStr0(length) + " s");
                            } else {
                                String finalLength = (length / 60) + ":" + (length % 60);
                                mVoiceLength.setText(StringUtils.doNullStr0(finalLength));
                            }
                        }
                        // Auto-play path for START_WITH 2; it goes through the same toggle as a
                        // tap, so the icon and animation stay consistent.
                        if (startWith == 2) {
                            mediaPlayerReady();
                        }
                    }
                });

                // When playback ends, the animation is stopped and the play icon is restored, but
                // only if the animation was running.
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (animationDrawable != null && animationDrawable.isRunning()) {
                            animationDrawable.stop();
                            mVoiceStatus.setImageResource(R.drawable.ic_home_page_play);
                        }
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            // With no voice URL the player stays null, a dash placeholder is shown and the voice
            // row stops taking clicks.
            mVoiceLength.setText(" -");
            mVoiceLayout.setClickable(false);
        }
        /*顶部View*/
        if (!StringUtils.isEmpty(dataBean.getVideoUrl())) {
            // Video URLs are comma-separated; only the first non-empty one gets a banner slot. For
            // "a.mp4,,b.mp4" this adds a single frame-image URL for a.mp4, which keeps the video
            // at index 0.
            for (String item : dataBean.getVideoUrl().split(",")) {
                if (!StringUtils.isEmpty(item)) {
                    isVideo = true;
                    mTopList.add(item + "?vframe/jpg/offset/0");//获取视频的缩略图
                    break;
                }
            }
        }
        // Labels are comma-separated; each piece is shown as-is on a random background, and with
        // no labels the view is hidden.
        if (!StringUtils.isEmpty(dataBean.getLabels())) {
            mLabelsView.setVisibility(View.VISIBLE);
            List<String> labelList = Arrays.asList(dataBean.getLabels().split(","));
            mLabelsView.setRandomBackground(true);
            mLabelsView.setLabels(labelList, new LabelsView.LabelTextProvider<String>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, String data) {
                    return data;
                }
            });
        } else {
            mLabelsView.setVisibility(View.GONE);
        }
        if (dataBean.getPhotos() != null) {
            mTopList.addAll(dataBean.getPhotos());
        }
        // The avatar is a fallback slot used only when there is neither a video thumbnail nor a
        // photo.
        if (mTopList != null && mTopList.size() == 0) {
            mTopList.add(dataBean.getIcon());//添加头像
        }
        mTopImage.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String url, int position) {
                GlideUtils.loadImage(HomePageActivity.this, url, itemView);
            }
        });
        // The second list holds the banner tips; it is empty because the indicator is hidden.
        mTopImage.setData(mTopList, new ArrayList<>());
        mTopImage.setIndicatorVisibility(false);
        mTopImage.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String url, int position) {
                // Position 0 is the video only when isVideo was set; the player receives the full
                // comma-joined URL string, not just the first entry.
                if (position == 0 && isVideo) {
                    Intent intent = new Intent(HomePageActivity.this, ShowVideoActivity.class);
                    intent.putExtra("VIDEO_PATH", dataBean.getVideoUrl());
                    startActivity(intent);
                } else {
                    // The image viewer gets the same shared list and the clicked position.
                    IntentUtil.toShowBigImageActivity(HomePageActivity.this, mTopList, position);
                }

            }
        });
        // The thumbnail strip shares mTopList with the banner. Tapping a thumbnail moves the
        // banner, and banner scrolling highlights the matching thumbnail.
        HomePageSubAdapter homePageSubAdapter = new HomePageSubAdapter(mTopList);
        mSubTopView.setAdapter(homePageSubAdapter);
        LinearLayoutManager flowLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mSubTopView.setLayoutManager(flowLayoutManager);
        homePageSubAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                mTopImage.setCurrentItem(position);
            }
        });

        mTopImage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs continuously during a drag with the leftmost visible page's index, so the
                // highlight follows the scroll, not only the settled page.
                homePageSubAdapter.refreshItem(position);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        /*顶部*/
        if (dataBean.getIcon() != null) {
            GlideUtils.loadCircleImage(this, dataBean.getIcon(), mUserHead);
            GlideUtils.loadCircleImage(this, dataBean.getIcon(), mBottomHead);
        }
        tvAge.setText(StringUtils.doNullStr(dataBean.getAge()));
        // Gender 1 gets the man background and no king badge; every other value shows a king badge
        // derived from the star level.
        if (dataBean.getGender() == 1) {
            tvAge.setBackground(getDrawable(R.drawable.ic_home_bg_man));
            ivKingLevel.setVisibility(View.GONE);
        } else {
            Label.setKingLevel(ivKingLevel, dataBean.getStarLevel());
        }
        Label.getBusyStatus(tvUserIsLine, dataBean.getBussinessStatus());

        // The rich badge and star count appear only when the value is present and non-zero;
        // otherwise their views are hidden.
        if (!StringUtils.isEmpty(dataBean.getRichLevel()) && dataBean.getRichLevel() != 0) {
            Label.setRichLevel(HomePageActivity.this, tvRichLevel, dataBean.getRichLevel());
        } else {
            tvRichLevel.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(dataBean.getStarLevel()) && dataBean.getStarLevel() != 0) {
            tvStarLevel.setText(StringUtils.doNullStr0(dataBean.getStarLevel()));
        } else {
            tvStarLevel.setVisibility(View.GONE);
        }

        // Video takes precedence over voice for the button text, the type tag and the price. The
        // price text is the cost followed by the per-minute suffix string, for example 30 followed
        // by that suffix.
        if (dataBean.getCanVideo() == 1) {
            mCallView.setText(R.string.home_page_bottom_video);
            String price = new StringBuffer().append(StringUtils.doNullStr0(dataBean.getVideoCost())).append(getString(R.string.prove_charge_min)).toString();
            tvCoin.setText(price);
            tvCost.setText(price);
            tvChatType.setText(getString(R.string.home_page_video));
            tvChatType.setBackgroundResource(R.drawable.icon_home_video_bg);
        } else if (dataBean.getCanVoice() == 1) {
            mCallView.setText(R.string.home_page_bottom_call);
            String price = new StringBuffer().append(StringUtils.doNullStr0(dataBean.getVoiceCost())).append(getString(R.string.prove_charge_min)).toString();
            tvCoin.setText(price);
            tvCost.setText(price);
            tvChatType.setText(getString(R.string.home_page_voice));
            tvChatType.setBackgroundResource(R.drawable.icon_home_voice_bg);
        } else {//都不能聊天
            // Hiding llCall here also keeps the tip countdown below from starting.
            llCall.setVisibility(View.GONE);
            tvChatType.setVisibility(View.GONE);
            tvCost.setVisibility(View.GONE);
        }

        // The call tip countdown runs only when both the bottom bar and the call button are
        // visible, so it never starts on your own profile or when the imNumber extra was given.
        if (mBottomLayout.getVisibility() == View.VISIBLE && llCall.getVisibility() == View.VISIBLE) {
            bottomShowTimer.start();
        }

        // Prefixes the relative time since the last activity; with no value the line is hidden.
        if (!StringUtils.isEmpty(dataBean.getLastActiveTIme())) {
            mLastTime.setVisibility(View.VISIBLE);
            mLastTime.setText(new StringBuffer().append(getString(R.string.home_page_zuijin)).append(TimeUtils.getTimeDistanceBack(this, dataBean.getLastActiveTIme())).toString());
        } else {
            mLastTime.setVisibility(View.GONE);
        }

        /*个人中心数字*/
        mStarLevel.setText(new StringBuffer().append(getString(R.string.home_page_mlz)).append(StringUtils.doNullStr0(dataBean.getStarLevel())).toString());
        mLike.setText(new StringBuffer().append(getString(R.string.home_page_huozan)).append(StringUtils.doNullStr0(dataBean.getLikeNum())).toString());
        mFans.setText(new StringBuffer().append(getString(R.string.fans_top_center_fans)).append(StringUtils.doNullStr0(dataBean.getFansNum())).toString());
        mUserName.setText(StringUtils.doNullStr(dataBean.getUser()));
        mFriendMsg.setText(StringUtils.doNullStr(dataBean.getSignature()));
        mTitleBar.getCenterTextView().setText(StringUtils.doNullStr(dataBean.getUser()));

        // A null isLike leaves the current flag and icon untouched; any non-zero value counts as
        // followed.
        if (dataBean.getIsLike() != null) {
            if (dataBean.getIsLike() == 0) {
                mFocusBtn.setImageResource(R.drawable.ic_home_page_focus_off);
                isLike = 0;
            } else {
                mFocusBtn.setImageResource(R.drawable.ic_home_page_foucs_on);
                isLike = 1;
            }
        }
        if (dataBean.getIsVip() != null && dataBean.getIsVip() == 1) {
            mIsVip.setVisibility(View.VISIBLE);
        } else {
            mIsVip.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(dataBean.getHometown())) {
            //  "广州市|天河区"
            if (dataBean.getHometown().contains("|")) {
                // The -1 limit keeps a trailing empty part. "A|B" shows "B", while "A|" gives
                // ["A", ""], which falls back to the whole hometown string.
                String[] addr = dataBean.getHometown().split("[|]", -1);
                if (!StringUtils.isEmpty(addr[1])) {
                    mUserDistance.setText(addr[1]);
                } else {
                    mUserDistance.setText(dataBean.getHometown());
                }
            } else {
                mUserDistance.setText(dataBean.getHometown());
            }
        }
        // When a short id exists, it overwrites the hometown text in the same view.
        if (!StringUtils.isEmpty(dataBean.getShortId())) {
            mUserDistance.setText(Label.getUserShortId(dataBean.getShortId()));
        }
        mBottomName.setText(dataBean.getUser());

    }

    /**
     * Runs for 10 s with 1 s ticks. The first tick that arrives with under 5 s left shows the tip
     * with a one-second scale-in; the GONE check keeps the animation to a single run. onFinish
     * hides the tip again, so it is visible for roughly the last 5 s.
     */
    CountDownTimer bottomShowTimer = new CountDownTimer(10 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (millisUntilFinished < (5 * 1000) && mBottomTipLayout.getVisibility() == View.GONE) {
                mBottomTipLayout.setVisibility(View.VISIBLE);
                Animation scale_finish = AnimationUtils.loadAnimation(HomePageActivity.this, R.anim.scale_anim_in);
                scale_finish.setDuration(1000);
                mBottomTipLayout.startAnimation(scale_finish);
            }
        }

        @Override
        public void onFinish() {
            mBottomTipLayout.setVisibility(View.GONE);
        }
    };

    /**
     * 喜欢or取消
     */
    private void fansFocus() {
        //接口
        userService.userAbout(dataBean.getData().getId(), dataBean.getData().getIsLocal(), new JsonCallback<PalBean>(PalBean.class) {
            @Override
            public void onSuccess(Response<PalBean> response) {
                PalBean mPal = response.body();
                if (mPal == null || mPal.getStatus() != ReturnCode.SUCCESS_CODE) {
                    return;
                }
                if (isLike.intValue() == 0) {//没有关注 --点击添加
                    mFocusBtn.setImageResource(R.drawable.ic_home_page_foucs_on);
                    isLike = 1;
                } else {//点击 取消关注
                    showToast(mPal.getMessage());
                    mFocusBtn.setImageResource(R.drawable.ic_home_page_focus_off);
                    isLike = 0;
                }
            }

            @Override
            public void onError(Response<PalBean> response) {
                super.onError(response);
                showToast(response.message());
            }
        });
    }

    /**
     * Adds the shown user to the blacklist. On a success status it shows the server message and
     * closes this screen after 2 s, leaving time for the toast to be read.
     */
    private void inputBackList() {
        HttpParams params = new HttpParams();
        params.put("toUesrId", dataBean.getData().getId(), new boolean[0]);
        ((PostRequest) OkGo.post("http://203.0.113.10:18203/chat/user/blacklist/add").params(params)).execute(new JsonCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onSuccess(Response<BaseBean> response) {
                BaseBean base = response.body();
                if (base == null || base.getStatus() != ReturnCode.SUCCESS_CODE) {
                    return;
                }
                showToast(base.getMessage());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 2000);
            }

            @Override
            public void onError(Response<BaseBean> response) {
                super.onError(response);
                showToast(response.message());
            }
        });
    }

    /**
     * Sends a report with the target's id and name, the reason text and the current user's id,
     * then shows the server message or the error message.
     */
    private void userReport(String content) {
        HttpParams params = new HttpParams();
        params.put("toUserId", dataBean.getData().getId(), new boolean[0]);
        params.put("toUserName", dataBean.getData().getName(), new boolean[0]);
        params.put("reason", content, new boolean[0]);
        params.put("userId", SPUtils.getUserId(), new boolean[0]);
        userService.userReport(params, new JsonCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onSuccess(Response<BaseBean> response) {
                BaseBean bean = response.body();
                showToast(bean.getMessage());
            }

            @Override
            public void onError(Response<BaseBean> response) {
                super.onError(response);
                showToast(response.message());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (bottomShowTimer != null) {
            bottomShowTimer.cancel();
        }
        mAppBarLayout.removeOnOffsetChangedListener(mOffsetListener);
    }

    /**
     * Created in onStart and set back to null in onDestroy; a TimerTask can only be scheduled
     * once, so the null check in onStart avoids scheduling timerTask a second time.
     */
    Timer timer;
    /**
     * Runs every second on the timer's own thread and shows the remaining voice time, posting the
     * text to the UI thread.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            try {
                if (mMediaPlayer != null) {
                    int expactPosition = 0;
                    // For example, duration 90,000 ms at position 30,000 leaves 60,000 ms, which
                    // shows "1:0". At the exact end, position equals duration and the full length
                    // is shown again. Under a minute only the bare seconds appear, with no " s"
                    // suffix.
                    if (mMediaPlayer.getDuration() != mMediaPlayer.getCurrentPosition()) {
                        expactPosition = mMediaPlayer.getDuration() - mMediaPlayer.getCurrentPosition();
                    } else {
                        expactPosition = mMediaPlayer.getDuration();
                    }

                    final String finalLength;
                    if (expactPosition < (60 * 1000)) {
                        finalLength = expactPosition / 1000 + "";
                    } else {
                        int length = expactPosition / 1000;
                        finalLength = (length / 60) + ":" + (length % 60);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mVoiceLength.setText(StringUtils.doNullStr0(finalLength));
                        }
                    });
                }
            } catch (Exception e) {

            }
        }
    };

    @Override
    protected void onStart() {
        // Starts the one-second voice countdown the first time the screen becomes visible.
        super.onStart();
        //语音定时器
        if (timer == null) {
            timer = new Timer();
            timer.schedule(timerTask, 0, 1000);
        }
    }


    @Override
    protected void onPause() {
        // Leaving the screen pauses playback and the wave animation; tapping the voice row resumes
        // from the same position.
        super.onPause();
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

    /*sendgift*/
    /**
     * 发送礼物给用户 可以回调（单独礼物信息）
     */
    private void sendGift(EaseEmojicon mEaseEmojicon, int giftNum) {
        // The current user's own nickname, used both in the gift message and in the push text.
        String useTo = StringUtils.doNullStr(SPUtils.getUser().getNickName());

        JSONObject object = new JSONObject();
        try {
            object.put("isGift", true);
            object.put("giftId", mEaseEmojicon.getId());
            object.put("giftNum", giftNum);
            object.put("giftUrl", mEaseEmojicon.getBigIconPath());
            object.put("giftIcon", mEaseEmojicon.getIconPath());
            object.put("giftName", mEaseEmojicon.getName());
            object.put("cost", mEaseEmojicon.getMoney());//送礼物的金币
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GiftMessage message = GiftMessage.obtain(mEaseEmojicon.getId(), mEaseEmojicon.getName(), mEaseEmojicon.getIconPath(), RongIMClient.getInstance().getCurrentUserId(), useTo, object.toString());
        message.setContent(mEaseEmojicon.getName());
        // Push text built from the current user's name and the gift name through the format string
        // resource.
        String content = String.format(getString(R.string.rc_gift_clause_to_me),useTo, message.getName());
        RongIM.getInstance().sendMessage(Message.obtain(userId, Conversation.ConversationType.PRIVATE, message), content, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }
            @Override
            public void onSuccess(Message message) {
                showGiftAnim(mEaseEmojicon, giftNum, message.getSenderUserId());
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * Builds the animation entry on the UI thread. Sender details come from the IM user cache, or,
     * when they are not cached, from the locally stored profile. Any failure while building or
     * queuing the model is logged and skipped.
     */
    protected void showGiftAnim(EaseEmojicon mEaseEmojicon, int count, String senderUserId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    UserInfo userInfo = RongContext.getInstance().getUserInfoFromCache(senderUserId);
                    if (userInfo == null) {
                        userInfo = new UserInfo(senderUserId, SPUtils.getUser().getNickName(), Uri.parse(SPUtils.getUser().getIcon()));
                    }
                    GiftModel giftModel = new GiftModel();
                    giftModel.setGiftId(mEaseEmojicon.getId())
                            .setGiftName(mEaseEmojicon.getName())
                            .setGiftCount(count)
                            .setGiftPic(mEaseEmojicon.getBigIconPath())
                            .setIsSvga(mEaseEmojicon.isBigIconIsSvga())
                            .setSendUserId(userInfo.getUserId())
                            .setSendUserName(userInfo.getName())
                            .setSendUserPic(userInfo.getPortraitUri().toString())
                            .setSendGiftTime(System.currentTimeMillis())
                            .setCurrentStart(true);
                    // Hands the model to the controller, which plays it inside giftParent under
                    // the settings chosen in initGift.
                    giftControl.loadGift(giftModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
