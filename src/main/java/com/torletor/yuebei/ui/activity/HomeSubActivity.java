/*
 * Shows another user's profile page, chosen by the user id in the launching intent, and lets the
 * viewer follow, block, report, chat, call or send a gift to that user. initData reads the intent,
 * sets the bottom action bar's visibility and calls initView, which starts the profile request,
 * builds the gift panel and links the collapsing header to the title bar. When the profile
 * arrives, initUserView fills the header, labels, voice clip, photo strip and the single "dynamic"
 * tab. Click handlers and the more-menu then use the shared userId, isLocal and isAttention fields
 * for network and messaging calls. onDestroy detaches the header listener and releases the voice
 * player.
 */
package com.torletor.yuebei.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.Label;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.rongclound.common.ThreadManager;
import com.torletor.yuebei.rongclound.im.IMManager;
import com.torletor.yuebei.rongclound.ui.widget.GiftMenu;
import com.torletor.yuebei.service.UserService;
import com.torletor.yuebei.service.impl.UserServiceImpl;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.adapter.FragmentAdapter;
import com.torletor.yuebei.ui.adapter.HomePageDataNewAdapter;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.base.BaseBean;
import com.torletor.yuebei.ui.entity.COrderBean;
import com.torletor.yuebei.ui.entity.PalBean;
import com.torletor.yuebei.ui.entity.UserDataBean;
import com.torletor.yuebei.ui.fragment.HomeSubDynamicFragment;
import com.torletor.yuebei.utils.LogUtils;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.torletor.yuebei.utils.TimeUtils;
import com.torletor.yuebei.widget.CustomViewPager;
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
import java.util.List;

import org.lanbenex.giftlibrary.GiftControl;
import org.lanbenex.giftlibrary.util.GlideUtils;
import org.lanbenex.giftlibrary.widget.CustormAnim;
import org.lanbenex.giftlibrary.widget.GiftModel;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeSubActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    @BindView(R.id.tab_layout)
    XTabLayout tabLayout;
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.tv_home_sub_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_home_sub_uid)
    TextView tvUserID;
    @BindView(R.id.tv_home_user_huozan)
    TextView tvUserHuoZan;

    @BindView(R.id.tv_home_user_fans)
    TextView tvUserFans;
    @BindView(R.id.tv_home_user_type)
    TextView tvUserType;
    @BindView(R.id.tv_home_user_line)
    TextView tvUserLine;
    @BindView(R.id.labels)
    LabelsView labelsView;
    @BindView(R.id.tv_home_sub_attention)
    TextView tvAttention;
    @BindView(R.id.iv_home_sub_user_is_vip)
    ImageView ivIsVip;
    /**
     * Avatar view; initUserView loads the user's icon into it as a circular image.
     */
    @BindView(R.id.iv_home_page_head)   //头像
            ImageView ivGuard;
    @BindView(R.id.tv_home_user_age)
    TextView tvAge;
    @BindView(R.id.iv_king_level)
    ImageView ivKingLevel;
    @BindView(R.id.tv_home_user_rich)
    TextView tvRichLevel;
    @BindView(R.id.tv_home_user_star)
    TextView tvStarLevel;
    @BindView(R.id.fl_home_sub_voice)
    FrameLayout flVoice;
    @BindView(R.id.fl_home_sub_video)
    FrameLayout flVideo;
    @BindView(R.id.ll_home_sub_photo)
    LinearLayout llPhotos;
    @BindView(R.id.recycler_view_photo)
    RecyclerView rvPhotos;
    @BindView(R.id.rl_home_sub_photo)
    RelativeLayout rlPhotos;
    @BindView(R.id.tv_home_sub_photo_count)
    TextView tvPhotoCount;
    @BindView(R.id.ll_home_sub_voice)
    LinearLayout llVoice;
    @BindView(R.id.tv_home_sub_voice_length)
    TextView tvVoiceLength;
    @BindView(R.id.iv_home_sub_voice_status)
    ImageView ivVoiceStatus;
    @BindView(R.id.iv_home_sub_voice_anim)
    ImageView ivVoiceAnim;
    @BindView(R.id.tv_home_sub_voice_coin)
    TextView tvVoiceCost;
    @BindView(R.id.tv_home_sub_video_coin)
    TextView tvVideoCost;
    @BindView(R.id.tv_home_user_last_time)
    TextView tvLastTime;
    @BindView(R.id.item_tv_pri_chat_country)
    TextView tvCountry;

    /**
     * These four buttons are two layouts of the same actions. initUserView shows only the
     * chat-only one and hides the combined chat and gift pair, and initClickEvent treats each pair
     * of ids the same way.
     */
    @BindView(R.id.fl_home_page_chat_only)
    FrameLayout flChatOnly;
    @BindView(R.id.fl_home_page_gift_only)
    FrameLayout flGiftOnly;
    @BindView(R.id.fl_home_page_gift)
    FrameLayout flGift;
    @BindView(R.id.fl_home_page_chat)
    FrameLayout flChat;

    @BindView(R.id.ll_home_page_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_gift_parent)
    LinearLayout giftParent;
    @BindView(R.id.gift_menu_container)
    FrameLayout flGiftLayout;

    /**
     * Profile owner's id, read from the HOME_PAGE_ID extra; used as the target of every request,
     * chat, call, gift and report on this page.
     */
    private String userId;
    /**
     * Every network call here goes through this service: profile lookup, follow or unfollow, and
     * blacklist.
     */
    UserService userService = new UserServiceImpl();
    /**
     * Holds only the profile icon, filled once in initUserView; it backs the banner and is passed
     * to the big-image viewer on click.
     */
    ArrayList<String> bannerList = new ArrayList<>();
    /**
     * Filled from the profile's photos and sent whole to PhotosActivity from both the photo row
     * and the photo strip items.
     */
    ArrayList<String> photoList = new ArrayList<>();

    /**
     * Kept in a field so onDestroy can remove the same listener instance from the AppBarLayout.
     */
    private AppBarLayout.OnOffsetChangedListener mOffsetListener;
    /**
     * Created only when the profile has a voice URL; it stays null otherwise, and mediaPlayerReady
     * returns early while it is null. onDestroy releases it and sets it back to null.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Voice waveform animation, taken from ivVoiceAnim's background once the player is prepared;
     * stays null until then, so each use checks for null.
     */
    AnimationDrawable animationDrawable;

    /**
     * True only when the caller passed HOME_PAGE_SHOW_BOTTOM=true; otherwise the bottom action bar
     * is always hidden.
     */
    private boolean showBottom = false;
    /**
     * Whether the viewer already follows this user. It starts from the profile's isFans flag,
     * flips only after a successful fansFocus call, and decides the follow label and whether
     * unfollowing needs a confirmation.
     */
    private boolean isAttention = false;
    /**
     * Taken from the profile response and passed to the dynamic fragment and to the follow
     * request; it stays null until the profile loads.
     */
    private String isLocal;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_sub;
    }

    /**
     * Entry point from BaseActivity: wires the title bar, reads the intent extras, decides
     * bottom-bar visibility, then starts loading through initView.
     */
    @Override
    protected void initData() {

        // Left button closes the page; right button opens the follow, blacklist and report sheet
        // from showMore.
        mTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
                if (action == CommonTitleBar.ACTION_RIGHT_BUTTON) {
                    showMore();  //更多
                }
            }
        });

        Intent intent = getIntent();
        userId = intent.getStringExtra("HOME_PAGE_ID");
        showBottom = intent.getBooleanExtra("HOME_PAGE_SHOW_BOTTOM", false);

        // Hides the bottom bar when the viewer is looking at their own profile, where chat, gift
        // and call actions make no sense.
        if (!StringUtils.isEmpty(userId) && userId.equals(SPUtils.getUserId())) {
            llBottom.setVisibility(View.GONE);
        } else {
            llBottom.setVisibility(View.VISIBLE);
        }

        // Runs after the own-profile check and can only hide, never show. Example: another user's
        // id with HOME_PAGE_SHOW_BOTTOM missing leaves the bar visible from the branch above, then
        // hidden here.
        if (!showBottom) {
            llBottom.setVisibility(View.GONE);
        }

        initView();
    }

    /**
     * Starts the profile request and, without waiting for it, sets up the gift panel and the
     * scroll-driven title bar colours.
     */
    private void initView() {

        // DialogCallback is built with this activity, and the response body is parsed into
        // UserDataBean.
        userService.queryUserInfo(ConstUrl.COM_USER_BY_ID, userId, new DialogCallback<UserDataBean>(this, UserDataBean.class) {

            @Override
            public void onSuccess(Response<UserDataBean> response) {
                super.onSuccess(response);

                UserDataBean dataBean = response.body();
                // A missing body or missing data object counts as a failure: the page shows an
                // error toast and closes instead of rendering an empty profile.
                if (dataBean != null && dataBean.getData() != null) {
                    // Building the profile touches many views, so it is posted through
                    // ThreadManager to the UI thread.
                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            initUserView(dataBean);
                        }
                    });
                } else {
                    showToast(getString(R.string.home_page_error));
                    finish();
                }
            }
        });
        // initGift only needs userId, which initData set before calling this method, so it does
        // not wait for the profile.
        initGift();
        // The offset i is 0 when the header is fully expanded and grows more negative as it
        // collapses.
        mOffsetListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Down to -900 the title bar fades in as white, with alpha i/4 using integer
                // division. Example: i = -400 gives alpha 100, i = -900 gives 225, and i = -3
                // gives 0. Past -900 it switches to the solid titlebar_color with the main content
                // text colour.
                if (i >= -900) {
                    mTitleBar.setBackgroundColor(Color.argb(Math.abs(i / 4), 255, 255, 255));
                    mTitleBar.getLeftImageButton().setImageDrawable(getDrawable(R.drawable.ic_back_white));
                    mTitleBar.getCenterTextView().setTextColor(ContextCompat.getColor(HomeSubActivity.this, R.color.white));
                } else {
                    mTitleBar.setBackgroundColor(getResources().getColor(R.color.titlebar_color));
                    mTitleBar.getLeftImageButton().setImageDrawable(getDrawable(R.drawable.ic_back_white));
                    mTitleBar.getCenterTextView().setTextColor(ContextCompat.getColor(HomeSubActivity.this, R.color.content_main_color));
                }
            }
        };
        // Registered here and removed in onDestroy with the same listener.
        mAppBarLayout.addOnOffsetChangedListener(mOffsetListener);

    }

    /**
     * Fills every profile view from the response. It must run on the UI thread, which initView's
     * posting ensures, and it sets isLocal, isAttention and the media player that later clicks
     * depend on.
     */
    private void initUserView(UserDataBean dataBean) {


        UserDataBean.DataBean dataBean1 = dataBean.getData();

        // Stored for later use by fansFocus and passed to the dynamic fragment below.
        isLocal = dataBean1.getIsLocal();


        mTitleBar.getCenterTextView().setText(dataBean1.getUser());

        // fmList and titleData must stay the same length and order, because the loop below looks
        // up tab i for title i.
        List<Fragment> fmList = new ArrayList<>();
        fmList.add(HomeSubDynamicFragment.newInstance(userId, isLocal));
        List<Integer> titleData = new ArrayList<>();
        titleData.add(R.string.tab_main_dongtai);

        // Only one page, the dynamic feed, is shown.
        FragmentAdapter mAdapter = new FragmentAdapter(getSupportFragmentManager(), fmList);
        viewPager.setAdapter(mAdapter);

        // setupWithViewPager creates the tabs from the adapter, so it must come before getTabAt,
        // which would return null for a tab that does not exist.
        tabLayout.setupWithViewPager(viewPager);

        //将标题设置给Tab
        for (int i = 0; i < titleData.size(); i++) {
            // titleData holds string resource ids, so setText receives a resource id here, not
            // literal text.
            tabLayout.getTabAt(i).setText(titleData.get(i));
        }
        tabLayout.getTabAt(0).select();


        // The banner shows just the profile icon as a single slide.
        bannerList.add(dataBean1.getIcon());

        // The cast gives the null tips argument a type, so the compiler can pick a single setData
        // overload.
        banner.setData(bannerList, (List<String>) null);
        banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                GlideUtils.loadImage(HomeSubActivity.this, model, itemView);
            }
        });

        // Clicking the slide opens the big-image viewer at the clicked position within bannerList.
        banner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                IntentUtil.toShowBigImageActivity(HomeSubActivity.this, bannerList, position);
            }
        });

        // A voice clip is set up only for a non-empty voice URL; otherwise the voice row is hidden
        // and mMediaPlayer stays null.
        if (!StringUtils.isEmpty(dataBean1.getVoice())) { //音频

            try {
                // Reuses an existing player instead of creating a second one, since initUserView
                // may find one already built.
                if (mMediaPlayer == null) {
                    mMediaPlayer = new MediaPlayer();
                }
                // setDataSource may throw IOException for a bad URI, which the catch below only
                // logs, leaving the row visible but unprepared.
                mMediaPlayer.setDataSource(this, Uri.parse(dataBean1.getVoice()));
                llVoice.setVisibility(View.VISIBLE);
                ivVoiceAnim.setVisibility(View.VISIBLE);
                // Preparation runs in the background; duration and playback are only handled once
                // onPrepared fires.
                mMediaPlayer.prepareAsync();
                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {

                        // The waveform drawable is created once; a later prepare reuses it.
                        if (animationDrawable == null) {
                            ivVoiceAnim.setBackgroundResource(R.drawable.anim_home_page_voice);
                            animationDrawable = (AnimationDrawable) ivVoiceAnim.getBackground();
                        }

                        // getDuration returns milliseconds; 0 leaves the length label unchanged.
                        int duration = mMediaPlayer.getDuration();

                        if (duration != 0) {
                            // Under a minute shows whole seconds, for example 42500 ms becomes "42
                            // s".
                            if (duration < 60000) {
                                tvVoiceLength.setText(StringUtils.doNullStr0(duration / 1000) + " s");
                            } else {
                                // Longer clips show minutes and seconds; for example 75000 ms
                                // gives rcdTime 75, minute 1, second 15, so the label reads
                                // "1:15".
                                int rcdTime = duration / 1000;
                                int minute = rcdTime / 60;
                                int second = rcdTime % 60;
                                String voiceLength = minute + ":" + second;
                                tvVoiceLength.setText(StringUtils.doNullStr0(voiceLength));
                            }
                        }
                        // The player is not playing yet, so this starts playback and the animation
                        // as soon as the clip is ready.
                        mediaPlayerReady();
                    }
                });

                // When the clip ends, the animation stops and the play icon returns, so the next
                // tap on the voice row restarts from the beginning.
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (animationDrawable != null) {
                            if (animationDrawable.isRunning()) {
                                animationDrawable.stop();
                                ivVoiceStatus.setImageResource(R.drawable.ic_home_page_play);
                            }
                        }
                    }
                });

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            llVoice.setVisibility(View.GONE);
        }

        // The follow label and isAttention come from the server's isFans flag, where 1 means
        // already followed.
        if (dataBean1.getIsFans() == 1) {//是否关注
            tvAttention.setText(getString(R.string.home_page_top_focus_is));
            isAttention = true;
        } else {
            tvAttention.setText(getString(R.string.home_page_top_focus));
            isAttention = false;
        }

        // getIsVip is checked for null before comparing with 1, so a missing flag just hides the
        // VIP badge.
        if (dataBean1.getIsVip() != null && dataBean1.getIsVip() == 1) {
            ivIsVip.setVisibility(View.VISIBLE);
        } else {
            ivIsVip.setVisibility(View.GONE);
        }


        GlideUtils.loadCircleImage(this, dataBean1.getIcon(), ivGuard);

        tvUserName.setText(dataBean1.getUser());

        // The short id row is hidden when the profile has no short id.
        if (!StringUtils.isEmpty(dataBean1.getShortId())) {
            tvUserID.setText(new StringBuffer().append(Label.getUserShortId(StringUtils.doNullStr(dataBean1.getShortId()))).toString());
        } else {
            tvUserID.setVisibility(View.GONE);
        }

        tvUserHuoZan.setText(StringUtils.doNullStr0(dataBean1.getLikeNum()));//获赞
        tvUserFans.setText(StringUtils.doNullStr0(dataBean1.getFansNum()));//粉丝

        // Labels arrive as one string. Comma is tried first, so "a,b#c" splits into "a" and "b#c".
        // "#" is used only when no comma is present, and a string with neither becomes a single
        // label.
        String labels = dataBean1.getLabels();
        if (!StringUtils.isEmpty(labels)) {

            String[] labelArray = null;
            if (labels.contains(",")) {
                labelArray = labels.split(",");
            } else if (labels.contains("#")) {
                labelArray = labels.split("#");
            } else {
                // a single label without separator
                labelArray = new String[]{labels};
            }

            // Empty pieces are dropped, so "a,,b" yields two labels.
            List<String> finalLabelsData = new ArrayList<>();
            for (int i = 0; i < labelArray.length; i++) {
                if (!StringUtils.isEmpty(labelArray[i])) {
                    finalLabelsData.add(labelArray[i]);
                }
            }

            // Random backgrounds are used and each label shows its raw text.
            if (finalLabelsData.size() > 0) {
                labelsView.setVisibility(View.VISIBLE);
                labelsView.setRandomBackground(true);
                labelsView.setLabels(finalLabelsData, new LabelsView.LabelTextProvider<String>() {
                    @Override
                    public CharSequence getLabelText(TextView label, int position, String data) {
                        return data;
                    }
                });
            }
        } else {
            labelsView.setVisibility(View.GONE);
        }

        tvAge.setText(StringUtils.doNullStr0(dataBean1.getAge()));

        // Gender 1 gets the man badge behind the age and no king level; any other value shows a
        // king level based on the star level.
        if (dataBean1.getGender() == 1) {
            tvAge.setBackground(getDrawable(R.drawable.ic_home_bg_man));
            ivKingLevel.setVisibility(View.GONE);
        } else {
            Label.setKingLevel(ivKingLevel, dataBean1.getStarLevel());
        }

        // A star level of 0 hides the view instead of showing "0".
        if (!StringUtils.isEmpty(dataBean1.getStarLevel()) && dataBean1.getStarLevel() != 0) {
            tvStarLevel.setText(StringUtils.doNullStr0(dataBean1.getStarLevel()));
        } else {
            tvStarLevel.setVisibility(View.GONE);
        }


        Label.getBusyStatus1(tvUserLine, dataBean1.getBussinessStatus());


        // Only the single chat button is shown after loading; the combined chat and gift buttons
        // stay hidden, so gifts are reached through the gift-only button.
        flChatOnly.setVisibility(View.VISIBLE);
        flGift.setVisibility(View.GONE);
        flChat.setVisibility(View.GONE);


        // As with star level, a rich level of 0 hides the view.
        if (!StringUtils.isEmpty(dataBean1.getRichLevel()) && dataBean1.getRichLevel() != 0) {
            Label.setRichLevel(this, tvRichLevel, dataBean1.getRichLevel());
        } else {
            tvRichLevel.setVisibility(View.GONE);
        }

        // Shows a "recently" prefix plus the time since last activity, computed by TimeUtils from
        // the server timestamp.
        if (!StringUtils.isEmpty(dataBean1.getLastActiveTIme())) {
            tvLastTime.setVisibility(View.VISIBLE);

            tvLastTime.setText(new StringBuffer().append(getString(R.string.home_page_zuijin)).append(TimeUtils.getTimeDistanceBack(this, dataBean1.getLastActiveTIme())).toString());
        } else {
            tvLastTime.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(dataBean1.getNationality())) {

            tvCountry.setVisibility(View.VISIBLE);
            tvCountry.setText(Label.getCountry(this, dataBean1.getNationality()));

        } else {
            tvCountry.setVisibility(View.GONE);
        }

        // Photos are appended to the field list, which is the same list the photo clicks send to
        // PhotosActivity.
        if (dataBean1.getPhotos() != null && dataBean1.getPhotos().size() > 0) {
            photoList.addAll(dataBean1.getPhotos());
        }

        // The photo row and strip are shown only when at least one photo exists.
        if (photoList != null && photoList.size() > 0) {

            rlPhotos.setVisibility(View.VISIBLE);
            llPhotos.setVisibility(View.VISIBLE);
            tvPhotoCount.setText("(" + String.valueOf(photoList.size()) + ")");

            // Adapter built with the photo list and mode value 2.
            HomePageDataNewAdapter mAdapter1 = new HomePageDataNewAdapter(photoList, 2);

            // Horizontal strip with scrolling turned off, so it only shows as many thumbnails as
            // fit.
            rvPhotos.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });
            rvPhotos.setAdapter(mAdapter1);

            // Any thumbnail opens the full photo list; the tapped position is not passed on.
            mAdapter1.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    startActivity(new Intent(HomeSubActivity.this, PhotosActivity.class)
                            .putExtra("PHOTOS_TYPE", 2011)
                            .putExtra("OTHER_DATA_LIST", photoList)
                    );
                }
            });
        } else {
            rlPhotos.setVisibility(View.GONE);
            llPhotos.setVisibility(View.GONE);
        }


    }

    /**
     * Built once in initGift and bound to giftParent; showGiftAnim feeds it a model for each gift
     * that is sent successfully.
     */
    GiftControl giftControl;
    /**
     * Gift picker panel, inflated once and placed inside flGiftLayout; its send callback drives
     * sendGift.
     */
    protected GiftMenu giftMenu;

    /**
     * Builds the gift display and the gift picker. The null checks make repeated calls reuse both
     * objects, though the listeners are set again and the menu is added to flGiftLayout on each
     * call.
     */
    private void initGift() {
        // Animations play inside giftParent, configured through chained setters with a custom
        // animation.
        if (giftControl == null) {
            giftControl = new GiftControl(this);

            giftControl.setGiftLayout(giftParent, 3)
                    .setHideMode(false)
                    .setDisplayMode(1)
                    .setCustormAnim(new CustormAnim());
        }
        // Inflated with no parent so it can be added to flGiftLayout below; the target id decides
        // who receives gifts.
        if (giftMenu == null) {
            giftMenu = (GiftMenu) LayoutInflater.from(this).inflate(R.layout.layout_gift_menu, null);
            giftMenu.setTargetId(userId);
        }
        // Closing the picker hides its container and calls loadBanlance on the menu.
        giftMenu.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flGiftLayout.setVisibility(View.GONE);
                giftMenu.loadBanlance();
            }
        });

        // The menu calls success after its own order step, and only then does this page send the
        // gift message.
        giftMenu.setGivingListener(new GiftMenu.SendCallback() {
            @Override
            public void success(COrderBean data, EaseEmojicon mEaseEmojicon, int giftNumber) {
                sendGift(mEaseEmojicon, giftNumber);
            }
        });
        // The container stays hidden until a gift button in initClickEvent makes it visible.
        flGiftLayout.addView(giftMenu);
    }

    /**
     * Sends a gift as a private chat message to the profile owner, then plays the gift animation
     * when the send succeeds.
     */
    private void sendGift(EaseEmojicon mEaseEmojicon, int giftNum) {

        // Sender name comes from the locally stored user profile and is used both in the message
        // and in the push text.
        String sendName = StringUtils.doNullStr(SPUtils.getUser().getNickName());

        // Gift details go into a JSON extra. A JSONException is only logged, and the message is
        // still sent with whatever fields were added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isGift", true);
            jsonObject.put("giftId", mEaseEmojicon.getId());
            jsonObject.put("giftNum", giftNum);
            jsonObject.put("giftUrl", mEaseEmojicon.getBigIconPath());
            jsonObject.put("giftIcon", mEaseEmojicon.getIconPath());
            jsonObject.put("giftName", mEaseEmojicon.getName());
            jsonObject.put("cost", mEaseEmojicon.getMoney());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The sender id comes from the current IM session, while the gift id, name and icon come
        // from the picked gift.
        GiftMessage giftMessage = GiftMessage.obtain(mEaseEmojicon.getId(), mEaseEmojicon.getName(), mEaseEmojicon.getIconPath(), RongIMClient.getInstance().getCurrentUserId(), sendName, jsonObject.toString());
        giftMessage.setContent(mEaseEmojicon.getName());
        // Push text is built from a format resource with the sender name and the gift name.
        String pushContent = String.format(getString(R.string.rc_gift_clause_to_me), sendName, giftMessage.getName());
        // Sent in a private conversation whose target is userId. Nothing happens on attach or on
        // error, so a failed send shows no animation and no message.
        RongIM.getInstance().sendMessage(Message.obtain(userId, Conversation.ConversationType.PRIVATE, giftMessage), pushContent, null, new IRongCallback.ISendMessageCallback() {

            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {

                // The animation uses the sender id taken from the sent message.
                showGiftAnim(mEaseEmojicon, giftNum, message.getSenderUserId());

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }

        });

    }

    /**
     * Queues a gift animation on the UI thread. Any exception, for example from a missing stored
     * user or icon, is caught and logged so a bad gift cannot crash the page.
     */
    protected void showGiftAnim(EaseEmojicon mEaseEmojicon, int num, String senderUserId) {
        ThreadManager.getInstance().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Sender details are taken from the IM user cache first.
                    UserInfo userInfo = RongContext.getInstance().getUserInfoFromCache(senderUserId);
                    // On a cache miss, the stored local user's nickname and icon are used, since
                    // this page only sends gifts from the current user.
                    if (userInfo == null) {
                        userInfo = new UserInfo(senderUserId, SPUtils.getUser().getNickName(), Uri.parse(SPUtils.getUser().getIcon()));
                    }
                    GiftModel model = new GiftModel();
                    model.setGiftId(mEaseEmojicon.getId())
                            .setGiftName(mEaseEmojicon.getName())
                            .setGiftCount(num)
                            .setGiftPic(mEaseEmojicon.getBigIconPath())
                            .setIsSvga(mEaseEmojicon.isBigIconIsSvga())
                            .setSendUserId(userInfo.getUserId())
                            .setSendUserName(userInfo.getName())
                            .setSendUserPic(userInfo.getPortraitUri().toString())
                            .setSendGiftTime(System.currentTimeMillis())
                            .setCurrentStart(true);
                    // The display setting for sending time and start flag come from the model
                    // built just above.
                    giftControl.loadGift(model);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    @Override
    @OnClick({R.id.fl_home_page_chat, R.id.tv_home_sub_attention, R.id.fl_home_page_gift_only, R.id.fl_home_page_chat_only, R.id.fl_home_page_gift, R.id.fl_home_sub_video, R.id.fl_home_sub_voice, R.id.ll_home_sub_photo, R.id.ll_home_sub_voice})
    public void initClickEvent(View view) {
        super.initClickEvent(view);
        // Both ids in each case pair run the same code, so the two layouts of chat and gift
        // buttons behave the same.
        switch (view.getId()) {

            // The chat title uses the name currently shown in tvUserName, which is the name from
            // the profile once it has loaded.
            case R.id.fl_home_page_chat:
            case R.id.fl_home_page_chat_only:
                IMManager.getInstance().startChat(this, userId, tvUserName.getText().toString());
                break;
            // Showing the container reveals the gift menu that initGift added.
            case R.id.fl_home_page_gift:
            case R.id.fl_home_page_gift_only:
                flGiftLayout.setVisibility(View.VISIBLE);
                break;
            // Video and voice calls are started through IMManager with the profile owner's id.
            case R.id.fl_home_sub_video:
                IMManager.getInstance().startVideoCall(this, userId);
                break;
            case R.id.fl_home_sub_voice:
                IMManager.getInstance().startAudioCall(this, userId);
                break;
            // Opens the same photo viewer as the thumbnails, with the same type extra and the full
            // list.
            case R.id.ll_home_sub_photo:

                startActivity(new Intent(HomeSubActivity.this, PhotosActivity.class)
                        .putExtra("PHOTOS_TYPE", 2011)
                        .putExtra("OTHER_DATA_LIST", photoList)
                );
                break;
            // Tapping the voice row toggles play and pause.
            case R.id.ll_home_sub_voice:
                mediaPlayerReady();
                break;
            // Unfollowing asks for confirmation first, while following happens straight away; in
            // both cases fansFocus does the work and updates isAttention.
            case R.id.tv_home_sub_attention:
                if (isAttention) {
                    new EnsureDialog(HomeSubActivity.this).builder()
                            .setTitle(getString(R.string.common_tips))
                            .setSubTitle(getString(R.string.home_page_cancel_focus))
                            .setPositiveButton("", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    fansFocus();
                                }
                            })
                            .setNegativeButton(getString(R.string.common_cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }).show();
                } else {
                    fansFocus();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Bottom sheet whose item positions are fixed: 0 follow or unfollow, 1 blacklist, 2 report.
     * Reordering listItems means changing the position checks too.
     */
    private void showMore() {
        // The first item's text follows isAttention at the time the sheet opens.
        List<String> listItems = new ArrayList<>();
        if (isAttention) {
            listItems.add(getString(R.string.home_page_focus_cancel));
        } else {
            listItems.add(getString(R.string.home_page_top_focus));
        }
        listItems.add(getString(R.string.home_page_add_black_list));
        listItems.add(getString(R.string.home_page_toushu));

        new BottomPopupWindow(HomeSubActivity.this).builder().addSheetItem(listItems, ContextCompat.getColor(HomeSubActivity.this, R.color.content_main_color), new BottomPopupWindow.OnSheetItemClickListener() {
            @Override
            public void onClick(int position) {
                //关注\黑名单\举报
                if (position == 0) {
                    // Uses the same confirm-before-unfollow rule as the follow button in
                    // initClickEvent.
                    if (isAttention) {
                        new EnsureDialog(HomeSubActivity.this).builder()
                                .setTitle(getString(R.string.common_tips))
                                .setSubTitle(getString(R.string.home_page_cancel_focus))
                                .setPositiveButton("", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        fansFocus();
                                    }
                                })
                                .setNegativeButton(getString(R.string.common_cancel), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                }).show();
                    } else {
                        fansFocus();
                    }
                } else if (position == 1) {
                    // Blacklisting always goes through a confirmation dialog before inputBackList
                    // runs.
                    new EnsureDialog(HomeSubActivity.this).builder()
                            .setTitle(getString(R.string.common_tips))
                            .setSubTitle(getString(R.string.home_page_add_black))
                            .setPositiveButton("", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    inputBackList();
                                }
                            })
                            .setNegativeButton(getString(R.string.common_cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }).show();
                } else if (position == 2) {//投诉
                    // Reporting opens FeedBackActivity with the reported user's id.
                    startActivity(new Intent(HomeSubActivity.this, FeedBackActivity.class).putExtra("toUserId", userId));
                }

            }
        }).show();
    }

    /**
     * One request flips the follow state in either direction; which way it goes is not passed,
     * only userId and isLocal.
     */
    private void fansFocus() {
        // JsonCallback parses the body into PalBean; isLocal must already be set by initUserView.
        userService.userAbout(userId, isLocal, new JsonCallback<PalBean>(PalBean.class) {
            @Override
            public void onSuccess(Response<PalBean> response) {

                PalBean palBeanResponse = response.body();

                // Only a success status changes the label and flips isAttention. A non-success
                // status leaves the UI unchanged, and only a transport error shows the failure
                // toast.
                if (palBeanResponse != null && palBeanResponse.getStatus() == ReturnCode.SUCCESS_CODE) {
                    if (isAttention) {
                        tvAttention.setText(getString(R.string.home_page_top_focus));
                    } else {
                        showToast(getString(R.string.str_msg_focus_success));
                        tvAttention.setText(getString(R.string.home_page_top_focus_is));
                    }
                    // Flipped after the label is set from the old value: following shows a toast
                    // and the followed label, while unfollowing only resets the label.
                    isAttention = !isAttention;
                }
            }

            // Network or parse failures keep the current follow state and show a generic failure
            // toast.
            @Override
            public void onError(Response<PalBean> response) {
                super.onError(response);
                showToast(getString(R.string.str_msg_oper_fail));
            }
        });
    }

    /**
     * Adds the profile owner to the viewer's blacklist; the page stays open afterwards.
     */
    private void inputBackList() {

        // The server's own message is shown on success.
        userService.userToBlack(userId, new JsonCallback<BaseBean>(BaseBean.class) {
            @Override
            public void onSuccess(Response<BaseBean> response) {
                BaseBean baseResponse = response.body();

                // A non-success status is ignored silently.
                if (baseResponse != null && baseResponse.getStatus() == ReturnCode.SUCCESS_CODE) {
                    showToast(baseResponse.getMessage());
                }
            }

            // On failure the toast shows the response's message text.
            @Override
            public void onError(Response<BaseBean> response) {
                super.onError(response);
                showToast(response.message());
            }
        });

    }

    /**
     * Toggles voice playback and keeps the play icon and waveform animation in step with it. It is
     * called after preparation and on each tap of the voice row.
     */
    private void mediaPlayerReady() {

        LogUtils.d("mMediaPlayer is null ?:" + (mMediaPlayer == null));

        // No player means the profile had no voice URL, or the page is being destroyed.
        if (mMediaPlayer == null) return;
        LogUtils.d("mMediaPlayer  isPlaying ?:" + mMediaPlayer.isPlaying());

        // Pausing keeps the position, so the next call resumes from there rather than restarting.
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            ivVoiceStatus.setImageResource(R.drawable.ic_home_page_play);
            if (animationDrawable != null && animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        } else {
            // The pause icon signals that a tap will pause; the animation starts only if
            // onPrepared has created it.
            mMediaPlayer.start();
            ivVoiceStatus.setImageResource(R.drawable.ic_home_page_play_pause);
            if (animationDrawable != null) {
                animationDrawable.start();
            }
        }

    }

    /**
     * Cleans up after the base class's own teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the header listener registered in initView.
        mAppBarLayout.removeOnOffsetChangedListener(mOffsetListener);
        // Releases the native player and nulls the field, so a late mediaPlayerReady call returns
        // early instead of using a released player.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
