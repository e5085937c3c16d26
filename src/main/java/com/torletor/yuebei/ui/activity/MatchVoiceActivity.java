/*
 * Lets the user record a sample of a randomly chosen phrase, play it back and submit it as their
 * profile voice. Holding the record area passes touches to the recorder view. A finished recording
 * switches to the playback controls and prepares a player on the file. Upload sends the file
 * through QiniuUtil, then passes the name it reports to updateUserInfo, and the screen closes once
 * the server accepts it. The upload button is disabled during a submission and enabled again when
 * either step fails.
 */
package com.torletor.yuebei.ui.activity;

import android.Manifest;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.maning.mndialoglibrary.MProgressDialog;
import com.maning.mndialoglibrary.config.MDialogConfig;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.qiniu.QiniuUtil;
import com.torletor.yuebei.service.UserService;
import com.torletor.yuebei.service.impl.UserServiceImpl;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.base.BaseBean;
import com.torletor.yuebei.widget.voiceView.EaseVoiceRecorderView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.IOException;
import java.util.List;
import java.util.Random;

public class MatchVoiceActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.tv_match_voice_content)
    TextView mContent;
    @BindView(R.id.fl_match_voice_record)
    FrameLayout mRecord;
    @BindView(R.id.voice_recorder)
    EaseVoiceRecorderView mRecorderView;
    @BindView(R.id.ll_match_voice_start)
    LinearLayout mStartLayout;
    @BindView(R.id.ll_match_voice_end)
    LinearLayout mEndLayout;
    @BindView(R.id.fl_match_voice_play)
    FrameLayout mPlay;
    @BindView(R.id.btn_match_voice_play)
    Button mMatchPlay;
    @BindView(R.id.fl_match_voice_restart)
    FrameLayout mRestart;
    @BindView(R.id.fl_match_voice_upload)
    FrameLayout mUpload;
    @BindView(R.id.tv_match_upload)
    TextView mUploadText;

    /**
     * Profile service used only to store the uploaded voice name.
     */
    UserService userService = new UserServiceImpl();

    private MediaPlayer mMediaPlayer;

    /**
     * Local file of the latest recording, set by finishRecord. Upload taps are ignored while it is
     * null.
     */
    private String voicePath;
    /**
     * Name reported by the upload, sent to the server as the voice field.
     */
    private String voiceName;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_match_voice;
    }

    @Override
    protected void initData() {
        mTitleBar.setListener((view, position, title) -> {
            if (position == 2) {
                finish();
            }
        });
        // Starts with a random phrase and the record controls; the playback controls stay hidden
        // until a recording finishes.
        changeWords();
        mStartLayout.setVisibility(View.VISIBLE);
        mEndLayout.setVisibility(View.GONE);

        mRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The recorder view handles the press and release itself and reports back only
                // when a recording ends. A null path is ignored, so the screen stays on the record
                // controls.
                return mRecorderView.onPressToSpeakBtnTouch(view, motionEvent, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        if (voiceFilePath != null) {
                            finishRecord(voiceFilePath);
                        }

                    }

                });
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Permissions are requested on every resume. A denial only shows a toast and does not
        // disable the record area.
        PermissionX.init(this)
                .permissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (!allGranted) {
                            showToast(getString(R.string.permission_tips_1));
                        }
                    }
                });
    }

    /**
     * Every finished recording builds a new player on the file. The progress dialog cannot be
     * dismissed by the user and closes in onPrepared or on a player error.
     */
    private void finishRecord(String voiceFilePath) {
        mEndLayout.setVisibility(View.VISIBLE);
        mStartLayout.setVisibility(View.GONE);
        voicePath = voiceFilePath;
        try {
            // Releases the previous recording's player first, so recording again does not leave an
            // older player holding resources.
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(voicePath);
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Resets the button to the play icon when the clip ends, so the icon matches
                    // AudioPlay's next action.
                    mMatchPlay.setBackgroundResource(R.drawable.ic_match_voice_play);
                }
            });
            MDialogConfig mDialogConfig = new MDialogConfig.Builder()
                    .isCanceledOnTouchOutside(false)
                    .isCancelable(false)
                    .setBackgroundViewColor(Color.parseColor("#50000000"))
                    .setBackgroundWindowColor(Color.parseColor("#50000000"))
                    .build();
            MProgressDialog.showProgress(this, getString(R.string.str_loading_voice), mDialogConfig);
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    // Returning true marks the error as handled, so the completion listener is not
                    // called for this failure.
                    MProgressDialog.dismissProgress();
                    return true;
                }
            });
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    MProgressDialog.dismissProgress();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.fl_match_voice_play, R.id.fl_match_voice_restart, R.id.fl_match_voice_upload, R.id.tv_match_voice_change})
    @Override
    public void initClickEvent(View view) {
        super.initClickEvent(view);
        switch (view.getId()) {
            case R.id.tv_match_voice_change:
                changeWords();
                break;
            case R.id.fl_match_voice_play:
                AudioPlay();
                break;
            case R.id.fl_match_voice_restart:
                // Shows the record controls again. voicePath and the prepared player stay until a
                // new recording replaces them.
                mStartLayout.setVisibility(View.VISIBLE);
                mEndLayout.setVisibility(View.GONE);
                break;
            case R.id.fl_match_voice_upload:
                //验证语音
                if (voicePath != null) {
                    // Disabled to stop repeat uploads. It is re-enabled when the upload or the
                    // profile update does not succeed.
                    mUpload.setClickable(false);
                    uploadVoice(voicePath);
                }
                break;
        }
    }


    /**
     * Picks a phrase uniformly from voice_words; for five phrases the index runs from 0 to 4. An
     * empty array would make nextInt throw.
     */
    private void changeWords() {
        String[] strings = getResources().getStringArray(R.array.voice_words);
        int random = new Random().nextInt(strings.length);
        mContent.setText(strings[random]);
    }

    /**
     * Relies on finishRecord having created the player. The icon shows pause while playing and
     * play after a pause.
     */
    private void AudioPlay() {
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mMatchPlay.setBackgroundResource(R.drawable.ic_match_voice_play);
        } else {
            mMediaPlayer.start();
            mMatchPlay.setBackgroundResource(R.drawable.ic_match_voice_pause);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
    }

    /**
     * QiniuUtil calls success for each finished file with running counts. The profile update runs
     * only when uploaded plus failed files reach the total; for this single path that is
     * uploadIndex 1, errorIndex 0, total 1. The picture cache directory is then cleared.
     */
    private void uploadVoice(String path) {
        QiniuUtil qiniuUtil = QiniuUtil.getInstance();
        qiniuUtil.Builder(this).setImagePath(path).setUploadListener(new QiniuUtil.UploadListener() {
            @Override
            public void success(String msg, int uploadIndex, int successIndex, int errorIndex, int total) {
                // Every success call overwrites voiceName, so the last reported name is the one
                // sent.
                voiceName = msg;
                if (uploadIndex + errorIndex == total) {
                    updateVoice();
                    qiniuUtil.dismissDialog();
                    PictureFileUtils.deleteAllCacheDirFile(MatchVoiceActivity.this);
                }
            }

            @Override
            public void fail(String msg) {
                showToast(msg);
                qiniuUtil.dismissDialog();
                mUpload.setClickable(true);
            }
        }).start();
    }

    /**
     * Without a voiceName no request is made; a toast asks the user to record.
     */
    private void updateVoice() {
        if (voiceName != null) {
            HttpParams params = new HttpParams();
            params.put("voice", voiceName);
            userService.updateUserInfo(params, new DialogCallback<BaseBean>(this, BaseBean.class) {

                @Override
                public void onSuccess(Response<BaseBean> response) {
                    BaseBean baseBean = response.body();
                    // Success finishes the screen. Any other status shows the server message and
                    // re-enables upload so the user can try again.
                    if (baseBean.getStatus() == ReturnCode.SUCCESS_CODE) {
                        //上传成功，等待后台审核
                        showToast("语音上送成功，等待后台审核");
                        finish();
                    } else {
                        showToast(baseBean.getMessage());
                        mUpload.setClickable(true);
                    }
                }

                @Override
                public void onError(Response<BaseBean> response) {
                    super.onError(response);
                    showToast("上传失败");
                    mUpload.setClickable(true);
                }
            });
        } else {
            showToast("未发现语音，请录制");
        }

    }
}
