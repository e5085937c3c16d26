/*
 * Shows one user picked by the server's match request and lets the viewer play that user's voice
 * clip, follow them, or run the match again. startMatch builds the request from the launch extras
 * and the signed-in user's gender. On success it resets isLike, renders the result through
 * showUser and then asks sureIsLike whether the viewer already follows that user. Each showUser
 * call rebinds the voice and follow click handlers for the user just shown, and fansFocus posts
 * the follow request for matchData. The shared MediaPlayer is released whenever a new user is
 * shown and when the activity is destroyed.
 */
package com.torletor.yuebei.ui.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetor.lib_custom_dialog.VipDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.maning.mndialoglibrary.MProgressDialog;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.entity.FansBean;
import com.torletor.yuebei.ui.entity.LoginBean;
import com.torletor.yuebei.ui.entity.MatchResultBean;
import com.torletor.yuebei.ui.entity.PalBean;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.IOException;
import java.util.List;

import org.lanbenex.giftlibrary.util.GlideUtils;

public class MatchResultActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.tv_match_result_name)
    TextView mUserName;
    @BindView(R.id.tv_match_result_address)
    TextView mUserAddress;
    @BindView(R.id.tv_match_result_time)
    TextView mUserTime;
    @BindView(R.id.tv_match_result_gender)
    TextView mUserAge;
    @BindView(R.id.iv_match_result_is_vip)
    ImageView mUserVip;
    @BindView(R.id.tv_match_result_voice)
    TextView mUserVoice;
    @BindView(R.id.fl_match_result_chat)
    FrameLayout mChat;
    @BindView(R.id.fl_match_result_focus)
    FrameLayout mFocus;
    @BindView(R.id.tv_match_result_focus)
    TextView mUserFocus;
    @BindView(R.id.iv_match_result_img)
    ImageView mUserImg;
    @BindView(R.id.ll_match_result_voice)
    LinearLayout mVoiceLayout;

    /**
     * Last successful match result. It is set before showUser runs, so the follow handler
     * installed there can read its id.
     */
    private MatchResultBean.DataBean matchData;
    /**
     * Match mode from the "match_type" extra. A value of 0 skips the automatic match in initData,
     * any other value matches at once, and 2 also sends the voice extra.
     */
    private int type;
    private String voice;
    private MediaPlayer mMediaPlayer;
    /**
     * Sent to the server as isCity 1 or 0.
     */
    private boolean isCity;

    //isLike:0 未关注 1已关注
    private int isLike = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_match_result;
    }

    @Override
    protected void initData() {
        mTitleBar.getLeftImageButton().setOnClickListener(view -> finish());
        // The right title-bar view runs the match again with the same extras and replaces the user
        // on screen.
        mTitleBar.getRightCustomView().setOnClickListener(view -> startMatch());
        type = getIntent().getIntExtra("match_type", 0);
        voice = getIntent().getStringExtra("MATCH_VOICE");
        isCity = getIntent().getBooleanExtra("MATCH_CITY", false);
        if (type != 0) {
            startMatch();
        }

        // The chat button opens no chat here; every tap shows the VIP dialog, and its upgrade and
        // submit buttons both lead to the VIP screen.
        mChat.setOnClickListener(view -> {
            //开通会员获取聊天权限
            new VipDialog(this).builder()
                    .setCloseButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    })
                    .setCancelable(false)
                    .setQYButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            IntentUtil.toVipActivity(MatchResultActivity.this);
                        }
                    })
                    .setSubmitButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            IntentUtil.toVipActivity(MatchResultActivity.this);
                        }
                    })
                    .show();
        });
    }

    @OnClick({})
    @Override
    public void initClickEvent(View view) {
        super.initClickEvent(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the playback player so its resources are not held after the screen is gone.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Fills the profile views from one match result and rebinds the voice and follow handlers for
     * it. A null result only shows an error toast, and the views keep whatever they showed before.
     */
    private void showUser(MatchResultBean.DataBean userBean) {
        if (userBean == null) {
            showToast(getString(R.string.home_page_error));
            return;
        }
        mUserName.setText(StringUtils.doNullStr(userBean.getUser()));
        mUserAddress.setText(StringUtils.doNullStr(userBean.getGeography()));
        // The posted-time label is a fixed "1" followed by the str_fabu string; it does not come
        // from the user data.
        StringBuffer time = new StringBuffer("1");
        time.append(getString(R.string.str_fabu));
        mUserTime.setText(time);

        mUserAge.setText(StringUtils.doNullStr(userBean.getAge()));

        if (userBean.getIsVip() == 1) {
            mUserVip.setVisibility(View.VISIBLE);
        } else {
            mUserVip.setVisibility(View.GONE);
        }


        // Drops the previous match's player, so the first tap on the voice row prepares the new
        // clip instead of resuming the old one.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (userBean.getVoice() != null) {
            // This second player exists only to read the duration. It is prepared
            // asynchronously, and the label is set once the length is known.
            MediaPlayer amMediaPlayer = new MediaPlayer();
            try {
                amMediaPlayer.setDataSource(MatchResultActivity.this, Uri.parse(userBean.getVoice()));
                amMediaPlayer.setOnPreparedListener(mp -> {
                    int duration = mp.getDuration();
                    mp.release();
                    if (duration != 0) {
                        int i = duration / 1000;
                        // Whole seconds become minutes and remaining seconds, with no zero
                        // padding. For example, 65400 ms gives i = 65 and the label 1:5".
                        String vocieTime = i / 60 + ":" + i % 60 + "\"";
                        mUserVoice.setText(vocieTime);
                    }
                });
                amMediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }

            mVoiceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The first tap after a match creates the player, prepares it and starts
                    // playback once it is ready. Later taps toggle between pause and resume on
                    // that same player.
                    if (mMediaPlayer == null) {
                        mMediaPlayer = new MediaPlayer();
                        try {
                            mMediaPlayer.release();
                            mMediaPlayer = new MediaPlayer();
                            mMediaPlayer.setDataSource(MatchResultActivity.this, Uri.parse(userBean.getVoice()));
                            mMediaPlayer.prepareAsync();
                            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mediaPlayer) {
                                    MProgressDialog.dismissProgress();
                                    mMediaPlayer.start();
                                }
                            });
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.pause();
                    } else {
                        mMediaPlayer.start();
                    }
                }
            });

        } else {
            // With no voice URL, the label shows zero length and the handler left from an earlier
            // match is cleared, so the voice row no longer responds.
            mUserVoice.setText("0:00\"");
            mVoiceLayout.setOnClickListener(null);
        }


        // isLike is 0 here, because startMatch resets it before calling showUser. sureIsLike may
        // set it to 1 later, which changes what a follow tap does.
        if (isLike == 1) {
            mUserFocus.setText(R.string.pal_match_result_focus_end);
        } else {
            mUserFocus.setText(R.string.pal_match_result_focus);
        }

        // The handler reads isLike at tap time. A follow already found by sureIsLike or made by
        // fansFocus shows a toast instead of sending another follow request.
        mFocus.setOnClickListener(view -> {
            if (isLike == 1) {
                showToast("您已经关注TA了，快去撩一下TA！");
            } else {
                fansFocus();
            }
        });


        GlideUtils.loadImage(this, StringUtils.doNullStr(userBean.getIcon()), mUserImg);

    }

    /**
     * Sends the match type, the recorded voice only for type 2, the gender to look for and the
     * city flag. Caching is off, so every call asks the server again.
     */
    private void startMatch() {
        HttpParams params = new HttpParams();
        params.put("type", this.type);
        if (type == 2) {
            params.put("voice", voice);
        }
        LoginBean.DataBean user = SPUtils.getUser();
        // Asks for the opposite of the signed-in user's gender: 1 sends 2, 2 sends 1, and any
        // other value sends 0.
        if (user.getGender() == 1) {
            params.put("gender", 2);
        } else if (user.getGender() == 2) {
            params.put("gender", 1);
        } else {
            params.put("gender", 0);
        }
        if (isCity) {
            params.put("isCity", 1);
        } else {
            params.put("isCity", 0);
        }
        OkGo.<MatchResultBean>post(ConstUrl.MATCH_USER).cacheMode(CacheMode.NO_CACHE).params(params).execute(new DialogCallback<MatchResultBean>(MatchResultActivity.this, MatchResultBean.class) {

            @Override
            public void onFinish() {
                super.onFinish();

            }

            @Override
            public void onSuccess(Response<MatchResultBean> response) {
                super.onSuccess(response);
                MatchResultBean body = response.body();
                // A non-success status or missing data leaves the shown user and isLike unchanged.
                if (body != null && body.getStatus() == ReturnCode.SUCCESS_CODE) {
                    if (body.getData() != null) {
                        matchData = body.getData();
                        // Reset before rendering so the previous match's follow state does not
                        // carry over to the new user.
                        isLike = 0;
                        showUser(matchData);
                        sureIsLike(matchData.getId());
                    }
                }
            }

            @Override
            public void onError(Response<MatchResultBean> response) {
                super.onError(response);

            }
        });
    }

    /**
     * Fetches the first page, up to 1000 entries, of users the signed-in user follows. isLike
     * becomes 1 when one of them has the matched id, and only that page is checked.
     */
    private void sureIsLike(String userId) {
        HttpParams params = new HttpParams();
        params.put("pageNum", 1);
        params.put("pageSize", 1000);
        params.put("userId", SPUtils.getUserId());
        OkGo.<FansBean>post(ConstUrl.FANS_FOR_MY_LIKE).params(params).cacheMode(CacheMode.NO_CACHE)
                .execute(new JsonCallback<FansBean>(FansBean.class) {


                    @Override
                    public void onSuccess(Response<FansBean> response) {
                        FansBean body = response.body();
                        if (body == null) return;
                        if (body.getStatus() == ReturnCode.SUCCESS_CODE) {
                            List<FansBean.DataBean> data = body.getData();
                            for (FansBean.DataBean dataBean :
                                    data) {
                                if (userId.equals(dataBean.getId())) {
                                    isLike = 1;
                                    break;
                                }
                            }
                        }

                    }
                });

    }

    /**
     * Posts a follow request for the current match. Success marks isLike and switches the label
     * text; a failed request shows the response message.
     */
    private void fansFocus() {
        HttpParams params = new HttpParams();
        params.put("byUserId", matchData.getId());
        OkGo.<PalBean>post(ConstUrl.FANS_SAVE).params(params).execute(new JsonCallback<PalBean>(PalBean.class) {

            @Override
            public void onSuccess(Response<PalBean> response) {
                PalBean body = response.body();
                if (body != null) {
                    if (body.getStatus() == ReturnCode.SUCCESS_CODE) {
                        showToast(body.getMessage());
                        // Further taps on the follow button now only show the already-following
                        // toast.
                        isLike = 1;
                        mUserFocus.setText(R.string.pal_match_result_focus_end);
                    }
                }
            }

            @Override
            public void onError(Response<PalBean> response) {
                super.onError(response);
                showToast(response.message());
            }
        });
    }
}
