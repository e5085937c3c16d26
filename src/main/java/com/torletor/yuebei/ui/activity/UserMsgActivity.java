/*
 * Shows a user's own profile screen, using the user id read from SPUtils. Each onResume sends a
 * query, and a successful reply goes to initUserData. initUserData clears and refills three URL
 * lists (activity first images, photos, videos), sets the profile texts, visibilities and gift
 * grid, and prepares a MediaPlayer for the voice clip. setNewAdapter then binds fresh
 * non-scrolling horizontal lists over those three lists. Clicks open editing, voice recording or a
 * photo/video manager screen, chosen by a PHOTOS_TYPE extra and a request code. The one
 * MediaPlayer field is shared by AudioPlayReady, the play checkbox listener and onDestroy.
 */
package com.torletor.yuebei.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.model.Response;
import com.maning.mndialoglibrary.MProgressDialog;
import com.maning.mndialoglibrary.config.MDialogConfig;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.Label;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.service.UserService;
import com.torletor.yuebei.service.impl.UserServiceImpl;
import com.torletor.yuebei.ui.adapter.HomeGiftAdapter;
import com.torletor.yuebei.ui.adapter.HomePageDataNewAdapter;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.entity.UserDataBean;
import com.torletor.yuebei.utils.CareerUtils;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

/**
 * 用户信息展示页面
 */
public class UserMsgActivity extends BaseActivity {


    //激活信息
    @BindView(R.id.ll_home_page_active)
    LinearLayout mNewActiveLayout;
    //视频信息
    @BindView(R.id.ll_home_page_video)
    LinearLayout mNewVideoLayout;
    //照片
    @BindView(R.id.ll_home_page_photos)
    LinearLayout mNewPhotosLayout;


    //相册
    @BindView(R.id.rv_home_page_data_active)
    RecyclerView mNewActive;
    @BindView(R.id.rv_home_page_data_video)
    RecyclerView mNewVideo;
    @BindView(R.id.rv_home_page_data_photos)
    RecyclerView mNewPhotos;
    @BindView(R.id.rv_home_gift)
    RecyclerView mGiftView;
    //列表空状图
    @BindView(R.id.tv_home_page_data_active)
    TextView mActiveEmpty;
    @BindView(R.id.tv_home_page_data_video)
    TextView mVideoEmpty;
    @BindView(R.id.tv_home_page_data_photos)
    TextView mPhotosEmpty;
    @BindView(R.id.fl_empty_nul)
    FrameLayout mEmptyLayout;
    //激活、视频、照片的个数
    @BindView(R.id.tv_home_page_active_number)
    TextView mNewActiveNum;
    @BindView(R.id.tv_home_page_active_video)
    TextView mNewVideoNum;
    @BindView(R.id.tv_home_page_photo_number)
    TextView mNewPhotosNum;
    @BindView(R.id.tv_home_page_photo_gift)
    TextView mNewGiftNum;
    //个人信息
    @BindView(R.id.tv_data_name)
    TextView mName;
    @BindView(R.id.tv_data_city)
    TextView mCity;
    @BindView(R.id.tv_data_career)
    TextView mCareer;
    @BindView(R.id.iv_home_page_data_members)
    ImageView mVipImg;
    @BindView(R.id.tv_data_members)
    TextView mVipText;
    @BindView(R.id.tv_data_birthday)
    TextView mBirthday;
    @BindView(R.id.tv_data_signature)
    TextView mSignature;
    //标题栏控件
    @BindView(R.id.titlebar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_data_country)
    TextView tvCountry;
    @BindView(R.id.tv_msg_play_video)
    TextView tvPlayVideo;
    @BindView(R.id.tv_msg_play_prevideo)
    TextView tvPlayPreVideo;
    @BindView(R.id.rl_msg_video_introduce)
    RelativeLayout rlVideoLayout;

    @BindView(R.id.rl_msg_prevideo_introduce)
    RelativeLayout rlPreVideoLayout;
    @BindView(R.id.tv_personal_id)
    TextView tvId;
    @BindView(R.id.tv_personal_user_name)
    TextView tvName;
    @BindView(R.id.iv_personal_user_head)
    ImageView ivHead;
    @BindView(R.id.iv_personal_is_vip)
    ImageView ivVip;

    /**
     * Profile from the last successful response; it stays null until the first reply arrives, and
     * the two play-video clicks read their URLs from it.
     */
    private UserDataBean.DataBean mData;
    /**
     * One entry per activity row: the part of its infoUrl before the first comma.
     */
    private List<String> rowsList = new ArrayList<>();

    /**
     * initUserData may replace this with the response's own photo list, so later clear() calls act
     * on whatever list it points to at that time.
     */
    private List<String> photos = new ArrayList<>();
    private HomeGiftAdapter homeGiftAdapter;
    private int giftNum = 0;

    //语音播放控件
    @BindView(R.id.cb_msg_play)
    CheckBox mAudioPlay;
    //语音播放器
    private MediaPlayer mMediaPlayer;
    //重置语音按钮
    @BindView(R.id.cb_msg_retry)
    TextView mAudioUpload;
    //从语音页跳转过来
    public final static int FORM_VOICE = 3;
    //重置视频
    @BindView(R.id.tv_msg_retry_video)
    TextView tvRetryVideo;
    //重置预览视频
    @BindView(R.id.tv_msg_retry_prevideo)
    TextView tvRetryPreVideo;
    //选择照片
    public final static int CHOOSE_PHOTOS = 5;

    //激活视频相关
    private List<String> videoList = new ArrayList();
    /**
     * Request code shared by the PHOTOS_TYPE 2002, 2003 and 2004 launches, so the code alone does
     * not tell those three apart.
     */
    public final static int CHOOSE_VIDEO = 4;

    UserService userService = new UserServiceImpl();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_msg;
    }


    /**
     * 页面填充
     */
    @Override
    protected void initData() {

        // Only action 2 is handled; it is treated as the left back button and closes the screen,
        // and every other title bar action is ignored.
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                //左侧返回按钮
                if (action == 2) {
                    finish();
                }
            }
        });

        //礼物
        homeGiftAdapter = new HomeGiftAdapter(null);
        // The adapter starts with no data; initUserData fills it through setList, and the grid
        // shows three gifts per row.
        mGiftView.setAdapter(homeGiftAdapter);
        mGiftView.setLayoutManager(new GridLayoutManager(this, 3));


        // The checkbox acts as play/pause: checked starts the player and unchecked pauses it.
        // Until AudioPlayReady has created a player, toggling it does nothing.
        mAudioPlay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mMediaPlayer != null) {
                    if (isChecked) {
                        mMediaPlayer.start();
                    } else {
                        mMediaPlayer.pause();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than once means the profile reloads after returning from the edit,
        // voice and photo screens; this is why initUserData clears its lists first.
        queryUserMsg();
    }

    /**
     * 查询个人信息
     */
    private void queryUserMsg() {
        // On success the dialog callback's own handling runs first. A reply with no body or no
        // data is ignored, so the views keep whatever the previous load showed.
        userService.queryUserInfo(ConstUrl.COM_USER_BY_ID, SPUtils.getUserId(), new DialogCallback<UserDataBean>(this, UserDataBean.class) {
            @Override
            public void onSuccess(Response<UserDataBean> response) {
                super.onSuccess(response);
                UserDataBean data = response.body();
                if (data != null && data.getData() != null) {
                    initUserData(data);
                }
            }
        });
    }

    /**
     * 按钮按下事件
     */
    @OnClick({R.id.btn_msg_edit, R.id.cb_msg_retry, R.id.ll_home_page_active, R.id.ll_home_page_photos, R.id.ll_home_page_video, R.id.tv_msg_play_video, R.id.tv_msg_play_prevideo, R.id.tv_msg_retry_video, R.id.tv_msg_retry_prevideo})
    @Override
    public void initClickEvent(View view) {
        // Each bound view id maps to one target screen; the photo manager is told what to manage
        // by PHOTOS_TYPE: 2001 photos, 2002 videos, 2003 retry video, 2004 retry preview video.
        switch (view.getId()) {
            case R.id.btn_msg_edit:
                startActivity(new Intent(this, UserInfoActivity.class));
                break;
            case R.id.cb_msg_retry:
                // Opens the voice screen with extra voice=1, expecting a result under FORM_VOICE.
                startActivityForResult(new Intent(UserMsgActivity.this, MatchVoiceActivity.class).putExtra("voice", 1), FORM_VOICE);
                break;
            case R.id.ll_home_page_active:
                //激活列表
                startActivity(new Intent(UserMsgActivity.this, MyActiveActivity.class));
                break;
            case R.id.ll_home_page_photos:
                //点击更多照片
                startActivityForResult(new Intent(UserMsgActivity.this, PhotosActivity.class).putExtra("PHOTOS_TYPE", 2001), CHOOSE_PHOTOS);
                break;
            case R.id.ll_home_page_video:
                //点击更多视频
                startActivityForResult(new Intent(UserMsgActivity.this, PhotosActivity.class).putExtra("PHOTOS_TYPE", 2002), CHOOSE_VIDEO);
                break;
            case R.id.tv_msg_play_video:
                //播放视频
                startActivity(new Intent(this, ShowVideoActivity.class).putExtra("VIDEO_PATH", mData.getVideoOrderUrl()));
                break;
            case R.id.tv_msg_play_prevideo:
                //播放视频
                startActivity(new Intent(this, ShowVideoActivity.class).putExtra("VIDEO_PATH", mData.getPreVideoUrl()));
                break;
            case R.id.tv_msg_retry_video:
                //重置视频
                startActivityForResult(new Intent(UserMsgActivity.this, PhotosActivity.class).putExtra("PHOTOS_TYPE", 2003), CHOOSE_VIDEO);
                break;
            case R.id.tv_msg_retry_prevideo:
                //重置视频
                startActivityForResult(new Intent(UserMsgActivity.this, PhotosActivity.class).putExtra("PHOTOS_TYPE", 2004), CHOOSE_VIDEO);
                break;
            default:
                break;
        }
    }

    /**
     * 展示页面个人信息
     */
    public void initUserData(UserDataBean dataBeans) {
        // Repeats the caller's null check so direct calls with an empty response are ignored as
        // well.
        if (dataBeans != null && dataBeans.getData() != null) {
            //清除数组 每次onresume的时候 都会去调接口数组会叠加
            rowsList.clear();
            photos.clear();
            videoList.clear();

            mData = dataBeans.getData();
            GlideUtils.loadCircleImage(this, mData.getIcon(), ivHead);
            tvName.setText(StringUtils.doNullStr(mData.getUser()));
            // A null short id leaves tvId unchanged. Otherwise every "id_" becomes "ID:", e.g.
            // "id_1234" is shown as "ID:1234".
            if (mData.getShortId() != null) {
                String shortId = mData.getShortId();
                if (mData.getShortId().contains("id_")) {
                    shortId = shortId.replace("id_", "ID:");
                }
                tvId.setText(shortId);
            }
            // isVip is a nullable Integer, so it is checked for null before the comparison with 1
            // unboxes it.
            if (mData.getIsVip() != null && mData.getIsVip() == 1) {
                ivVip.setVisibility(View.VISIBLE);
            } else {
                ivVip.setVisibility(View.GONE);
            }
            // An isChat of 1 shows both the video and the preview video sections; any other value
            // hides both.
            if (mData.getIsChat() == 1) {
                rlVideoLayout.setVisibility(View.VISIBLE);
                rlPreVideoLayout.setVisibility(View.VISIBLE);
            } else {
                rlVideoLayout.setVisibility(View.GONE);
                rlPreVideoLayout.setVisibility(View.GONE);
            }
            // Each play button is shown only when its URL is non-empty, which keeps the click
            // handlers from opening the player with an empty path.
            if (StringUtils.isEmpty(mData.getVideoOrderUrl())) {
                tvPlayVideo.setVisibility(View.GONE);
            } else {
                tvPlayVideo.setVisibility(View.VISIBLE);
            }
            if (StringUtils.isEmpty(mData.getPreVideoUrl())) {
                tvPlayPreVideo.setVisibility(View.GONE);
            } else {
                tvPlayPreVideo.setVisibility(View.VISIBLE);
            }


            //蜂聚信息
            for (int i = 0; i < dataBeans.getRows().size(); i++) {
                UserDataBean.RowsBean rowsBean = dataBeans.getRows().get(i);
                if (rowsBean != null) {
                    if (!StringUtils.isEmpty(rowsBean.getInfoUrl())) {
                        if (rowsBean.getInfoUrl().contains(",")) {
                            String url = rowsBean.getInfoUrl().split(",")[0];
                            rowsList.add(url);
                        } else {
                            rowsList.add(rowsBean.getInfoUrl());
                        }
                    }
                }
            }

            //照片信息
            if (dataBeans.getData().getPhotos() != null) {
                // Takes the response's list itself rather than copying into the cleared list; when
                // the response has no photos, the cleared list stays and shows as empty.
                photos = dataBeans.getData().getPhotos();
            }

            //视频信息
            if (!StringUtils.isEmpty(dataBeans.getData().getVideoUrl())) {
                // Splits the comma list and drops empty parts, e.g. "v1.mp4,,v2.mp4" gives two
                // entries.
                String svideos = dataBeans.getData().getVideoUrl();
                String[] mvideos = svideos.split(",");
                for (String str : mvideos) {
                    if (!StringUtils.isEmpty(str)) {
                        videoList.add(str);
                    }
                }
            }

            //用户名
            mName.setText(Label.getUserShortId(mData.getShortId()));
            //会员信息
            if (mData.getIsVip() != null && mData.getIsVip() == 1) {
                mVipImg.setVisibility(View.VISIBLE);
                mVipText.setText(R.string.home_page_data_members_on);
            } else {
                mVipImg.setVisibility(View.GONE);
                mVipText.setText(R.string.home_page_data_members_off);
            }
            //生日信息
            if (!StringUtils.isEmpty(mData.getBirthday())) {
                // Keeps only the text before the first space, e.g. "1990-01-01 00:00:00" shows
                // "1990-01-01".
                String[] birthday = mData.getBirthday().split(" ");
                mBirthday.setText(StringUtils.doNullStr(birthday[0]));
            }
            //城市信息
            if (!StringUtils.isEmpty(mData.getHometown())) {
                // Like career and signature below, an empty value leaves the view's previous text
                // in place.
                mCity.setText(StringUtils.doNullStr(mData.getHometown()));
            }
            //职业信息
            if (!StringUtils.isEmpty(mData.getCareer())) {
                mCareer.setText(CareerUtils.changeCareerToString(mData.getCareer()));
            }
            //签名信息
            if (!StringUtils.isEmpty(mData.getSignature())) {
                mSignature.setText(StringUtils.doNullStr(mData.getSignature()));
            }
            // With gifts, the adapter gets the list and the count shows its size; with none, the
            // grid is hidden and the empty layout is shown.
            if (mData.getGiftList() != null && mData.getGiftList().size() != 0) {
                homeGiftAdapter.setList(mData.getGiftList());
                mNewGiftNum.setText(StringUtils.doNullStr0(mData.getGiftList().size()));
            } else {
                mGiftView.setVisibility(View.GONE);
                mEmptyLayout.setVisibility(View.VISIBLE);
            }

            // Runs after rowsList, photos and videoList are filled, because the adapters and
            // counts are built from them.
            setNewAdapter();
            //语音信息
            if (!StringUtils.isEmpty(mData.getVoice())) {
                //初始化语音播放器
                AudioPlayReady(mData.getVoice());
                mAudioPlay.setVisibility(View.VISIBLE);
            } else {
                mAudioPlay.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置适配器
     * ①蜂聚适配器
     * ②照片适配器
     * ③视频适配器
     */
    private void setNewAdapter() {
        //激活视频照片的个数
        mNewActiveNum.setText(StringUtils.doNullStr0(rowsList.size()));
        mNewPhotosNum.setText(StringUtils.doNullStr0(photos.size()));
        mNewVideoNum.setText(StringUtils.doNullStr0(videoList.size()));

        // Each section shows either its list or its empty text, never both.
        if (rowsList.size() == 0) {
            mNewActive.setVisibility(View.GONE);
            mActiveEmpty.setVisibility(View.VISIBLE);
        } else {
            mNewActive.setVisibility(View.VISIBLE);
            mActiveEmpty.setVisibility(View.GONE);
        }
        if (photos.size() == 0) {
            mNewPhotos.setVisibility(View.GONE);
            mPhotosEmpty.setVisibility(View.VISIBLE);
        } else {
            mPhotosEmpty.setVisibility(View.GONE);
            mNewPhotos.setVisibility(View.VISIBLE);
        }
        if (videoList.size() == 0) {
            mVideoEmpty.setVisibility(View.VISIBLE);
            mNewVideo.setVisibility(View.GONE);
        } else {
            mNewVideo.setVisibility(View.VISIBLE);
            mVideoEmpty.setVisibility(View.GONE);
        }
        //        ①蜂聚适配器
        HomePageDataNewAdapter activeAdapter = new HomePageDataNewAdapter(rowsList, 1);
        mNewActive.setLayoutManager(getLayoutManager());
        mNewActive.setAdapter(activeAdapter);
        activeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped position is ignored; any item opens the full activity list.
                startActivity(new Intent(UserMsgActivity.this, MyActiveActivity.class));
            }
        });

        //        ②照片适配器
        HomePageDataNewAdapter photosAdapter = new HomePageDataNewAdapter(photos, 2, true);
        mNewPhotos.setLayoutManager(getLayoutManager());
        mNewPhotos.setAdapter(photosAdapter);
        photosAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //                跳转到照片管理界面
                startActivityForResult(new Intent(UserMsgActivity.this, PhotosActivity.class).putExtra("PHOTOS_TYPE", 2001), CHOOSE_PHOTOS);
            }
        });
        //        ③视频适配器
        HomePageDataNewAdapter videoAdapter = new HomePageDataNewAdapter(videoList, 3);
        mNewVideo.setLayoutManager(getLayoutManager());
        mNewVideo.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Any video item opens the manager in video mode (2002), the same as the section
                // header.
                startActivityForResult(new Intent(UserMsgActivity.this, PhotosActivity.class).putExtra("PHOTOS_TYPE", 2002), CHOOSE_VIDEO);
            }
        });

    }

    /**
     * 设置列表为不可以滚动
     */
    private LinearLayoutManager getLayoutManager() {
        // Returns a new instance on each call because a layout manager can be attached to only one
        // RecyclerView. Turning off horizontal scrolling keeps each row fixed at the items that
        // fit.
        return new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
    }

    /**
     * 展示播放语音
     */
    private void AudioPlayReady(String url) {
        try {
            if (mMediaPlayer != null) {
                // Frees the player from an earlier load before replacing it, so repeated onResume
                // calls do not leave players open.
                mMediaPlayer.release();
            }
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(url);
            MDialogConfig config = new MDialogConfig.Builder()
                    .isCanceledOnTouchOutside(false)
                    .isCancelable(false)
                    .setBackgroundViewColor(Color.parseColor("#50000000"))
                    .setBackgroundWindowColor(Color.parseColor("#50000000"))
                    .build();
            // The dialog can't be dismissed by the user; it is shown after setDataSource, so an
            // IOException there leaves no dialog open. It closes only through the prepared or
            // error listener.
            MProgressDialog.showProgress(this, getString(R.string.str_loading_voice), config);
            // Prepares off the UI thread; start() through the checkbox should only follow the
            // prepared callback.
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    MProgressDialog.dismissProgress();
                }
            });
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    MProgressDialog.dismissProgress();
                    // Returning true marks the error as handled, so MediaPlayer does not follow it
                    // with the completion callback.
                    return true;
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Unchecking the box resets the play control when the clip ends, which also
                    // sends pause to the finished player through the checkbox listener.
                    mAudioPlay.setChecked(false);
                }
            });
        } catch (IOException e) {
            // A bad data source is only logged; the checkbox is still shown, and the new player is
            // never prepared.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the native player and clears the field so the checkbox listener cannot reach a
        // released player.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }


}
