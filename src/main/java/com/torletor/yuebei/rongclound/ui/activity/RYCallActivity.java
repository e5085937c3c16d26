/*
 * Runs a one-to-one voice or video call screen on the RongCloud call library, paired with a paid
 * order on the app's server. onCreate reads the launch intent to tell an outgoing, incoming or
 * resumed call apart, asks for permissions, and picks a ringing, dialing or connected layout. An
 * outgoing call first creates an order in createCallOrder, and only then calls startCall; the
 * order id, payer id and cost travel to the callee in the session extra JSON. The connected
 * callback asks the server to deduct, and balance figures then flow through showResultMoney, which
 * also adds low-balance tips to the chat list. A side chat, a gift menu and an interactive banner
 * send text and gift messages to targetId. State for the floating mini-window is written by
 * onSaveFloatBoxState and read back by onRestoreFloatBox.
 */
package com.torletor.yuebei.rongclound.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.callback.IRCRTCStatusReportListener;
import cn.rongcloud.rtc.api.report.StatusBean;
import cn.rongcloud.rtc.api.report.StatusReport;
import cn.rongcloud.rtc.utils.FinLog;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.rongclound.common.LogTag;
import com.torletor.yuebei.rongclound.common.ThreadManager;
import com.torletor.yuebei.rongclound.im.IMInfoProvider;
import com.torletor.yuebei.rongclound.im.IMManager;
import com.torletor.yuebei.rongclound.ui.adapter.CallChatAdapter;
import com.torletor.yuebei.rongclound.ui.widget.GiftMenu;
import com.torletor.yuebei.rongclound.utils.CallFloatBoxView;
import com.torletor.yuebei.rongclound.utils.ToastUtils;
import com.torletor.yuebei.rongclound.utils.log.SLog;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.entity.COrderBean;
import com.torletor.yuebei.ui.entity.EventCountDown;
import com.torletor.yuebei.ui.entity.InteractBean;
import com.torletor.yuebei.ui.entity.UserSimpleInfo;
import com.torletor.yuebei.utils.JSONUtils;
import com.torletor.yuebei.utils.LogUtils;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.torletor.yuebei.widget.JZVideoPlayerAuto;
import com.torletor.yuebei.widget.JZVideoPlayerVideo;
import com.torletor.yuebei.widget.dialog.TalentPopup;

import io.rong.callkit.RongCallAction;
import io.rong.callkit.util.BluetoothUtil;
import io.rong.callkit.util.CallKitUtils;
import io.rong.callkit.util.HeadsetInfo;
import io.rong.callkit.util.RingingMode;
import io.rong.calllib.CallUserProfile;
import io.rong.calllib.CameraSwitchCallBack;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.gift.emojicon.EaseEmojicon;
import io.rong.gift.message.GiftMessage;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.lanbenex.giftlibrary.GiftControl;
import org.lanbenex.giftlibrary.util.GlideUtils;
import org.lanbenex.giftlibrary.widget.CustormAnim;
import org.lanbenex.giftlibrary.widget.GiftModel;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handler.Callback is implemented only to log EVENT_FULL_SCREEN, and the SensorEventListener
 * callbacks are empty. Most other fields are ButterKnife-bound views, so they are null until
 * ButterKnife.bind runs in onCreate. Inherited fields such as orderId, payUserId, costStr,
 * targetId and mediaType carry the call and order data between the methods.
 */
public class RYCallActivity extends BaseCallActivity implements Handler.Callback, SensorEventListener {
    public static final String TAG = "RYCallActivity";
    /**
     * Comes from the intent for incoming calls and from RongCallClient otherwise. onCallOutgoing,
     * onCallConnected and the float-box methods overwrite it. It stays null for an outgoing call
     * until onCallOutgoing runs.
     */
    private RongCallSession callSession;
    @BindView(R.id.btn_rc_voip_mic)
    Button btnMic;
    @BindView(R.id.btn_rc_voip_speaker)
    Button btnSpeaker;
    @BindView(R.id.btn_rc_voip_camera_change)
    Button btnCameraChange;
    @BindView(R.id.iv_rc_refresh)
    ImageView ivRefresh;
    @BindView(R.id.iv_rc_voice_refresh)
    ImageView ivVoiceRefresh;

    @BindView(R.id.tv_rc_right_receive_tips)
    TextView CallReceiveTips;


    @BindView(R.id.btn_rc_voip_magic)
    Button btnMagic;
    @BindView(R.id.btn_rc_voip_message)
    Button btnMessage;
    @BindView(R.id.btn_rc_voip_close)
    Button btnVoiceClose;

    @BindView(R.id.iv_rc_connect_icon)
    ImageView ivCallUserIcon;
    @BindView(R.id.tv_rc_connect_name)
    TextView tvCallUserName;
    @BindView(R.id.tv_rc_connect_type)
    TextView tvCallType;
    @BindView(R.id.tv_rc_connect_tips)
    TextView tvCallTips;
    @BindView(R.id.tv_rc_cost)
    TextView tvCost;
    @BindView(R.id.tv_rc_connection_state)
    TextView tvState;
    @BindView(R.id.iv_rc_right_receive)
    ImageView ivReceive;
    @BindView(R.id.ll_rc_left_handup)
    LinearLayout llCallLeft;
    @BindView(R.id.tv_rc_left_handup_tips)
    TextView tvCallLeftTips;
    @BindView(R.id.iv_rc_left_handup)
    ImageView ivHandUp;
    @BindView(R.id.ll_rc_right_receive)
    LinearLayout llCallReceive;
    @BindView(R.id.layout_call_connect)
    FrameLayout flConnectLayout;
    @BindView(R.id.ll_right_menu)
    LinearLayout llRightMenu;

    /**
     * Holds the local preview while dialing, then the remote video after changeToConnectedState.
     * Tapping the small box swaps the two.
     */
    @BindView(R.id.fl_rc_voip_call_large_preview)
    FrameLayout mLPreviewContainer;

    @BindView(R.id.rc_voip_audio_chat)
    Button btnChangeAudio;

    @BindView(R.id.btn_rc_video_close)
    Button btnCloseVideo;
    /**
     * Holds the local video once connected, drawn on top of the large box through the z-order
     * flags set on its SurfaceView.
     */
    @BindView(R.id.fl_rc_video_small_preview)
    FrameLayout mSPreviewContainer;
    @BindView(R.id.v_rc_video_small_preview)
    View videoPreview;

    @BindView(R.id.layout_call_voice)
    RelativeLayout rlVoiceLayout;
    @BindView(R.id.iv_rc_user_head)
    ImageView ivUserHead;
    @BindView(R.id.iv_rc_send_user_head)
    ImageView ivSendUserHead;
    @BindView(R.id.tv_rc_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_rc_send_user_name)
    TextView tvSendUserName;
    @BindView(R.id.tv_rc_wallet)
    TextView tvWallet;
    @BindView(R.id.tv_rc_other_balance)
    TextView tvVoiceOtherBanlance;
    @BindView(R.id.tv_rc_voip_balance)
    TextView tvVoiceBanlance;
    @BindView(R.id.tv_rc_setupTime)
    TextView tvSetUpTime;
    @BindView(R.id.base_layout)
    RelativeLayout baseLayout;

    @BindView(R.id.tv_rc_vedio_balance)
    TextView tvVedioBanlance;
    @BindView(R.id.tv_rc_vedio_wallet)
    TextView tvVedioWallet;
    @BindView(R.id.tv_rc_video_Time)
    TextView tvVideoTime;
    @BindView(R.id.tv_rc_vedio_other_balance)
    TextView tvVedioOtherBanlance;
    /**
     * Shown when the deduction reply has a count above zero. It is hidden by the countdown handler
     * once the count passes 60.
     */
    @BindView(R.id.tv_rc_voip_call_tips)
    TextView tvNewUserTips;
    @BindView(R.id.ll_gift_parent)
    LinearLayout giftParent;
    @BindView(R.id.gift_menu_container)
    FrameLayout flGiftLayout;

    @BindView(R.id.edt_rc_input)
    EditText edtInput;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * Created in delSendMessage during onCreate. It is shared by the send callbacks, the receive
     * listener and showBanlanceTips, which all append to it and scroll to the last row.
     */
    private CallChatAdapter mAdapter;

    /**
     * Inflated once in initGift and placed in flGiftLayout. Its order and target ids are set only
     * after the deduction in onCallConnected succeeds, so gifts depend on that step.
     */
    protected GiftMenu giftMenu;
    @BindView(R.id.giftIv)
    SVGAImageView giftGv;
    GiftControl giftControl;

    @BindView(R.id.iv_rc_voip_call_minimize)
    ImageView btnMin;

    /**
     * Set only in onCallConnected for video calls. changeToConnectedState moves it into the small
     * box, and onRemoteUserJoined may first show it in the large one.
     */
    private SurfaceView mLocalVideo = null;

    @BindView(R.id.btn_rc_gift)
    Button btnGift;
    @BindView(R.id.ll_coming_gift)
    LinearLayout llGiftLayout;
    @BindView(R.id.video)
    JZVideoPlayerAuto jzVideo;


    /**
     * Message code for handleMessage, which only logs it.
     */
    private static final int EVENT_FULL_SCREEN = 1;

    @BindView(R.id.banner)
    BGABanner interactBanner;

    /**
     * Returns true only for EVENT_FULL_SCREEN, so that code counts as handled. Any other code
     * returns false, and the Handler then falls back to its own handleMessage.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == EVENT_FULL_SCREEN) {
            LogUtils.d("融云切换语音聊天");
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when the activity was started with the checkPermissions extra. Permission results are
     * then reported to RongCallClient through onPermissionGranted or onPermissionDenied instead of
     * starting setupIntent.
     */
    private boolean startForCheckPermissions = false;
    /**
     * Desired speakerphone state. setupIntent sets it to false for audio and true for video.
     * onCallConnected applies it unless a wired or Bluetooth headset is present.
     */
    private boolean handFree = false;
    /**
     * Mirrors the selected state of the mic button. It is applied to the engine again after a
     * successful deduction.
     */
    private boolean muted = false;
    /**
     * These four fields are cached by onRemoteUserJoined or onRestoreFloatBox.
     * onFirstRemoteVideoFrame later passes them to changeToConnectedState.
     */
    private RongCallCommon.CallMediaType remoteMediaType;
    int userType;
    SurfaceView remoteVideo;
    String remoteUserId;
    /**
     * Set when the reported loss rate is above 20. If either flag is true, the unstable-connection
     * banner appears.
     */
    private boolean isReceiveLost = false;
    private boolean isSendLost = false;

    /**
     * A new pool is made each time the unstable banner appears, and the previous one is released
     * first.
     */
    private SoundPool mSoundPool = null;

    private boolean selfIsClose = false;
    private boolean userIsClose = false;

    /**
     * Flipped each time the user swaps the large and small previews.
     */
    private boolean curIsSp = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set and bound before anything below touches a view. delSendMessage,
        // initView and initGift all rely on bound fields.
        setContentView(R.layout.activity_rc_call);
        ButterKnife.bind(this);

        LogUtils.d("融云 savedInstanceState != null=" + (savedInstanceState != null)
                + ",,,RongCallClient.getInstance() == null" + (RongCallClient.getInstance() == null));
        // The activity was recreated from saved state, but the call client no longer exists, so
        // there is no call to show and the screen closes.
        if (savedInstanceState != null && RongCallClient.getInstance() == null) {
            LogUtils.i( "融云 AudioPlugin音视频请求权限时，用户在设置页面取消权限，导致应用重启，退出当前activity");
            finish();
            return;
        }

        Intent intent = getIntent();
        // The callAction extra must name a RongCallAction constant. Enum.valueOf throws
        // IllegalArgumentException for an unknown name and NullPointerException when the extra is
        // missing.
        startForCheckPermissions = intent.getBooleanExtra("checkPermissions", false);
        RongCallAction action = RongCallAction.valueOf(intent.getStringExtra("callAction"));
        // For outgoing calls the media type comes from the intent action. The SINGLEAUDIO action
        // means audio and any other action means video; setupIntent and onNewIntent repeat this
        // rule.
        if (action.equals(RongCallAction.ACTION_OUTGOING_CALL)) {
            if (intent.getAction().equals("io.dormetor.intent.action.voip.SINGLEAUDIO")) {
                mediaType = RongCallCommon.CallMediaType.AUDIO;
            } else {
                mediaType = RongCallCommon.CallMediaType.VIDEO;
            }
        } else {
            // Incoming calls carry the session as a parcelable extra. Any other action counts as a
            // resume and asks the client for its current session, which can be null.
            if (action.equals(RongCallAction.ACTION_INCOMING_CALL)) {
                callSession = intent.getParcelableExtra("callSession");
                mediaType = callSession.getMediaType();
            } else {
                callSession = RongCallClient.getInstance().getCallSession();
                if (callSession != null) {
                    mediaType = callSession.getMediaType();
                }
            }
        }
        // Incoming and resumed calls get the order data from the session extra, which
        // createCallOrder writes on the calling side. For example,
        // {"orderId":"A1","payUserId":"u2","total":"10"} gives orderId A1, payUserId u2 and
        // costStr from "10". A missing key makes getString throw JSONException, which is printed,
        // and the keys after it stay unread.
        if (callSession != null) {
            LogUtils.d("融云 启动音视频接收扩展参数："+callSession.getExtra());
            try {
                JSONObject object  = new JSONObject(callSession.getExtra());
                orderId = StringUtils.doNullStr(object.getString("orderId"));
                payUserId = StringUtils.doNullStr(object.getString("payUserId"));
                costStr = StringUtils.doNullStr0(object.getString("total"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // mediaType is null only when a resume finds no session, meaning the call ended before
        // this screen came up.
        if (mediaType != null) {

            // When this returns true, setupIntent runs at once. Code 100 matches the request code
            // checked in onRequestPermissionsResult and onActivityResult, which otherwise run
            // setupIntent later. The layout from initView is drawn either way.
            if (requestCallPermissions(mediaType, 100)) {
                setupIntent();
            }

            initView(mediaType, action);
        } else {
            // the remote side hung up while the call was being restored
            LogUtils.d("融云恢复的瞬间，对方已挂断");
            setShouldShowFloat(false);
            CallFloatBoxView.hideFloatBox();
            finish();
        }
        // delSendMessage must run before initMessListener because the listener appends to
        // mAdapter. initGift creates giftMenu, which the connected callback configures later.
        delSendMessage();
        initMessListener();
        initGift();

    }
    /**
     * Registers an RTC stats listener that logs nothing for audio levels. For each connection
     * report it logs one line per received and per sent video stream, with uid, width x height @
     * frame rate, bit rate and loss rate.
     */
    private void initStatusReport(){
        RCRTCEngine.getInstance().registerStatusReportListener(new IRCRTCStatusReportListener() {
            @Override
            public void onAudioReceivedLevel(HashMap<String, String> levels) {
                super.onAudioReceivedLevel(levels);

            }

            @Override
            public void onAudioInputLevel(String level) {
                super.onAudioInputLevel(level);
            }

            @Override
            public void onConnectionStats(StatusReport statusReport) {
                super.onConnectionStats(statusReport);

                // Receive and send maps are walked the same way. For example, a 640 by 360 stream
                // at 15 fps is logged as "640x360@15" for its uid.
                Set<Map.Entry<String, StatusBean>> set = statusReport.statusVideoRcvs.entrySet();
                for (Map.Entry<String, StatusBean> entry : set) {
                    StatusBean statusBean = entry.getValue();
                    StringBuffer stringBuffer = new StringBuffer()
                            .append("用户ID:").append(statusBean.uid)
                            .append("    宽x高@帧率:").append(statusBean.frameWidth + "x" + statusBean.frameHeight + "@" + statusBean.frameRate)
                            .append("    码率:").append(statusBean.bitRate)
                            .append("    丢包率(30):").append(statusBean.packetLostRate);
                    LogUtils.d("通话数据解析(接收)=>" + stringBuffer.toString());
                }
                Set<Map.Entry<String, StatusBean>> setSend = statusReport.statusVideoSends.entrySet();
                for (Map.Entry<String, StatusBean> entry : setSend) {
                    StatusBean statusBean = entry.getValue();
                    StringBuffer stringBuffer = new StringBuffer()
                            .append("用户ID:").append(statusBean.uid)
                            .append("    宽x高@帧率:").append(statusBean.frameWidth + "x" + statusBean.frameHeight + "@" + statusBean.frameRate)
                            .append("    码率:").append(statusBean.bitRate)
                            .append("    丢包率(30):").append(statusBean.packetLostRate);
                    LogUtils.d("通话数据解析(发送)=>" + stringBuffer.toString());
                }

            }

        });
    }
    @OnClick({R.id.iv_rc_voip_call_minimize,
            R.id.btn_rc_voip_mic,
            R.id.btn_rc_voip_speaker,
            R.id.tv_rc_wallet,
            R.id.tv_rc_vedio_wallet,
            R.id.rc_voip_audio_chat,
            R.id.btn_rc_voip_close,
            R.id.btn_rc_video_close,
            R.id.iv_rc_right_receive,
            R.id.fl_rc_video_small_preview,
            R.id.btn_rc_voip_message,
            R.id.btn_rc_voip_camera_change,
            R.id.btn_rc_gift,
            R.id.iv_rc_refresh,
            R.id.iv_rc_voice_refresh,
            R.id.iv_rc_left_handup,
            R.id.btn_rc_voip_magic})
    public void initClickEventView(View v) {
        // One handler serves every bound button; the id decides the action. Ids with no case fall
        // through to default and do nothing.
        switch (v.getId()) {
            case R.id.iv_rc_voip_call_minimize:
                onMinimizeClick(v);
                break;
            // The left hang-up icon and both close buttons all end the call through the overridden
            // handUp.
            case R.id.iv_rc_left_handup:
            case R.id.btn_rc_video_close:
            case R.id.btn_rc_voip_close:
                handUp();
                break;
            case R.id.iv_rc_refresh:
            case R.id.iv_rc_voice_refresh:
                upadgeUserBanlance();
                break;
            // The engine gets the old selected state before the flip. An unselected (unmuted)
            // button passes false, which disables local audio, and then becomes selected, so muted
            // turns true. A second tap passes true and unmutes.
            case R.id.btn_rc_voip_mic:
                RongCallClient.getInstance().setEnableLocalAudio(v.isSelected());
                v.setSelected(!v.isSelected());
                muted = v.isSelected();
                btnMic.setSelected(muted);
                break;
            // The shared CallKitUtils.speakerphoneState and the engine both get the new state. The
            // button selection then flips to match, and handFree follows it.
            case R.id.btn_rc_voip_speaker:

                CallKitUtils.speakerphoneState = !v.isSelected();
                RongCallClient.getInstance().setEnableSpeakerphone(!v.isSelected());
                v.setSelected(!v.isSelected());
                handFree = v.isSelected();
                break;
            // Toggles showVideo and turns the local camera stream on or off to match. The button's
            // selected state tracks whether video is on.
            case R.id.rc_voip_audio_chat:
                if (showVideo){
                    showVideo = false;
                }else {
                    showVideo = true;
                }
                RongCallClient.getInstance().setEnableLocalVideo(showVideo);
                btnChangeAudio.setSelected(showVideo);

                break;

            // The swap needs both boxes to hold an attached SurfaceView. Both containers are
            // emptied before re-adding because a view can have only one parent. The view moving to
            // the small box gets the on-top flags, so it draws over the large one.
            case R.id.fl_rc_video_small_preview:


                try {
                    SurfaceView smallSurfaceView = (SurfaceView) mSPreviewContainer.getChildAt(0);
                    SurfaceView largeSurfaceView = (SurfaceView) mLPreviewContainer.getChildAt(0);
                    if (smallSurfaceView != null && smallSurfaceView.getParent() != null
                            && largeSurfaceView != null && largeSurfaceView.getParent() != null) {
                        mLPreviewContainer.removeAllViews();
                        mSPreviewContainer.removeAllViews();
                        smallSurfaceView.setZOrderOnTop(false);
                        smallSurfaceView.setZOrderMediaOverlay(false);
                        mLPreviewContainer.addView(smallSurfaceView);

                        largeSurfaceView.setZOrderOnTop(true);
                        largeSurfaceView.setZOrderMediaOverlay(true);
                        mSPreviewContainer.addView(largeSurfaceView);

                        curIsSp = curIsSp ? false : true;
                        refreshPreviewFG();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
            case R.id.iv_rc_right_receive:
                // Accepts using the client's live session rather than the field. With no session,
                // or after onCallDisconnected has set isFinishing, the screen just closes.
                RongCallSession callSession = RongCallClient.getInstance().getCallSession();
                if (callSession != null && !isFinishing) {
                    RongCallClient.getInstance().acceptCall(callSession.getCallId());
                } else {
                    LogUtils.d("_接听单人视频出错 callSession=" + (this.callSession == null) + ",isFinishing=" + isFinishing);
                    finish();
                }
                break;
            // Both wallet labels open the recharge screen and also ask the server for a fresh
            // balance.
            case R.id.tv_rc_wallet:
            case R.id.tv_rc_vedio_wallet:
                IntentUtil.toRecharge(this);
                upadgeUserBanlance();
                break;
            // The selected message button means the chat list is hidden.
            case R.id.btn_rc_voip_message:

                if (recyclerView.getVisibility() == View.VISIBLE) {
                    btnMessage.setSelected(true);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    btnMessage.setSelected(false);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                break;
            // For example, mCameraFacing 1 gives compact 1, target 0 and mirror false. Any other
            // value gives target 1 and mirror true. The button's selected state equals mirror.
            // mCameraFacing changes only when the switch succeeds, so a failed switch leaves it as
            // it was.
            case R.id.btn_rc_voip_camera_change:
                int compact = mCameraFacing == 1 ? 1 : 0;
                final int cameraFacing = compact ^ 1;
                boolean mirror = compact == 0;
                if (!mirror){
                    btnCameraChange.setSelected(false);
                }else {
                    btnCameraChange.setSelected(true);
                }
                RongCallClient.getInstance().switchCamera(cameraFacing, mirror, new CameraSwitchCallBack() {
                    @Override
                    public void onCameraSwitchDone(boolean isFrontCamera) {
                        mCameraFacing = cameraFacing;
                    }

                    @Override
                    public void onCameraSwitchError(String errorMsg) {
                        LogUtils.w("onCameraSwitchError: " + errorMsg);
                    }
                });
                break;
            // Shows or hides the gift menu panel; the menu's close listener hides it too.
            case R.id.btn_rc_gift:
                if (flGiftLayout.getVisibility() == View.VISIBLE){
                    flGiftLayout.setVisibility(View.GONE);
                }else {
                    flGiftLayout.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Picks the first layout from the action. Incoming shows the answer screen and outgoing shows
     * the dialing screen. A resume goes straight to the connected voice or video layout. It then
     * sets the invite text and answer icon for incoming calls and starts ringing.
     */
    private void initView(final RongCallCommon.CallMediaType mediaType, RongCallAction action) {
        if (action.equals(RongCallAction.ACTION_INCOMING_CALL)) {
            LogUtils.d("融云语音或者接听界面");
            setInCommingView();

        } else if (action.equals(RongCallAction.ACTION_OUTGOING_CALL)) {
            LogUtils.d( "拨打 界面");
            tvState.setVisibility(View.VISIBLE);
            tvState.setText(getString(R.string.rc_voip_call_waiting));
            CallKitUtils.textViewShadowLayer(tvState, this);
            setOutGoingView();
        } else {
            if (mediaType == RongCallCommon.CallMediaType.VIDEO) {
                setVideoConnectingView();
            } else {
                setVoiceConnectingView();
            }
            LogUtils.d( "融云界面：" + action);
        }

        // A call resumed while still dialing cannot be hung up from the left icon.
        if (action.equals(RongCallAction.ACTION_RESUME_CALL) && CallKitUtils.isDial) {
            LogUtils.d( "融云设置挂断按钮不可点击" + CallKitUtils.isDial);
            ivHandUp.setEnabled(false);
        }

        // Only incoming calls get the invite text, the answer icon for the media type and the
        // incoming ring here. Outgoing ringing starts in onCallOutgoing.
        if (mediaType.equals(RongCallCommon.CallMediaType.AUDIO)) {

            if (action.equals(RongCallAction.ACTION_INCOMING_CALL)) {
                tvState.setText(R.string.rc_voip_audio_call_inviting);
                CallKitUtils.textViewShadowLayer(tvState, this);
                onIncomingCallRinging();

                ivReceive.setBackground(CallKitUtils.BackgroundDrawable(R.drawable.rc_voip_audio_answer_selector_new, this));
            }

        } else if (mediaType.equals(RongCallCommon.CallMediaType.VIDEO)) {
            if (action.equals(RongCallAction.ACTION_INCOMING_CALL)) {

                ivReceive.setBackground(CallKitUtils.BackgroundDrawable(R.drawable.rc_voip_vedio_answer_selector_new, this));
                tvState.setText(R.string.rc_voip_video_call_inviting);
                CallKitUtils.textViewShadowLayer(tvState, this);
                onIncomingCallRinging();

            }

        }

        // For incoming calls a connected Bluetooth or wired headset is reported as a BluetoothA2dp
        // insertion. That takes the Bluetooth routing branch of onEventMainThread and turns the
        // speaker off.
        if (action.equals(RongCallAction.ACTION_INCOMING_CALL)) {
            regisHeadsetPlugReceiver();
            if (BluetoothUtil.hasBluetoothA2dpConnected() || BluetoothUtil.isWiredHeadsetOn(this)) {
                onEventMainThread(new HeadsetInfo(true, HeadsetInfo.HeadsetType.BluetoothA2dp));
            }
        }

    }
    /**
     * Called after a successful deduction. A non-null reply fills the interactive banner and shows
     * it; a null body hides it. No request parameters are sent.
     */
    private void initTalent(){
        HttpParams params = new HttpParams();
        OkGo.<InteractBean>post(ConstUrl.QUERY_INTERACT_LIST)
                .params(params)
                .execute(new JsonCallback<InteractBean>(InteractBean.class){
                    @Override
                    public void onSuccess(Response<InteractBean> response) {
                        InteractBean interactBean = response.body();
                        if (interactBean != null){
                            delInteract(interactBean.getRows());
                            interactBanner.setVisibility(View.VISIBLE);
                        }else {
                            interactBanner.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Turns each row's icon into a banner page and opens that row's page in a TalentPopup on
     * click. A null or empty list returns before touching the banner. Exceptions are printed and
     * the banner is left as it was.
     */
    private void delInteract(List<InteractBean.RowsBean> rowsBean) {
        try {

                if (rowsBean == null || rowsBean.size() == 0) {
                    return;
                }
                List images = new ArrayList<String>();
                for (InteractBean.RowsBean item : rowsBean) {
                    images.add(item.getIcon());
                }
                // The image list and the adapter must stay in step with rowsBean. The click
                // handler indexes rowsBean by the banner position.
                interactBanner.setData(R.layout.item_interact, images, null);
                interactBanner.setAdapter(new BGABanner.Adapter<FrameLayout, String>() {
                    @Override
                    public void fillBannerItem(BGABanner banner, FrameLayout itemView, String url, int position) {
                        ImageView imageView = itemView.findViewById(R.id.item_iv_interact);
                        GlideUtils.loadCircleImage(RYCallActivity.this, url, imageView);
                    }
                });

                interactBanner.setDelegate(new BGABanner.Delegate() {
                    @Override
                    public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                        try{
                            // The page URL is the row URL with the shared X-Access-Token header
                            // value appended directly, then toUserId. For example, a row URL
                            // ending "?token=", token T and targetId 42 give
                            // "...?token=T&toUserId=42", so the row URL must end ready to take the
                            // token.
                            String token = OkGo.getInstance().getCommonHeaders().get("X-Access-Token");
                            String url = new StringBuffer()
                                    .append(rowsBean.get(position).getUrl())
                                    .append(token)
                                    .append("&toUserId=")
                                    .append(targetId)
                                    .toString();
                            new TalentPopup(RYCallActivity.this)
                                    .setUrl(url)
                                    .setItemListener(new TalentPopup.ItemListener() {
                                        @Override
                                        public void click(String json) {
                                            // Reads the JSON the popup returns; note the talent id
                                            // key is spelled "tanlentId". giftNum defaults to 1
                                            // when absent. The gift menu sends the gift for that
                                            // talent, and on success the handling matches initGift
                                            // plus the talent name.
                                            String talentId  = JSONUtils.getString(json, "tanlentId", "");
                                            String talentName  = JSONUtils.getString(json, "talentName", "");
                                            String giftId  = JSONUtils.getString(json, "giftId", "");
                                            int giftNum = JSONUtils.getInt(json, "giftNum", 1);
                                            giftMenu.setGivingListener(giftId,giftNum,talentId,
                                                    new GiftMenu.SendCallback() {
                                                        @Override
                                                        public void success(COrderBean mCOrderBean, EaseEmojicon mEaseEmojicon, int giftNum) {
                                                            // The payer sees the remaining result and the
                                                            // balance dialog. The other side passes the count
                                                            // instead of a balance.
                                                            if (payUserId.equals(IMManager.getInstance().getCurrentId())) {
                                                                showResultMoney(mCOrderBean.getResult(), mCOrderBean.getTotal());
                                                                checkBanlanceDialog(mCOrderBean.getResult());
                                                            }else {
                                                                showResultMoney(mCOrderBean.getCount(), mCOrderBean.getTotal());
                                                            }
                                                            sendGift(mEaseEmojicon, giftNum, talentName);
                                                        }
                                                    });
                                        }
                                    })
                                    .build()
                                    .showPopupWindow();
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
        } catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Builds the gift display layout and the gift menu at most once each. The listeners are set on
     * every call, but addView would throw IllegalStateException on a second call because giftMenu
     * already has a parent, so it must run once per activity.
     */
    private void initGift(){
        if (giftControl == null) {
            giftControl = new GiftControl(this);
            giftControl.setGiftLayout(giftParent,3)
                    .setHideMode(false)
                    .setDisplayMode(1)
                    .setCustormAnim(new CustormAnim());
        }
        if (giftMenu == null) {
            giftMenu = (GiftMenu) LayoutInflater.from(this).inflate(R.layout.layout_gift_menu, null);
        }
        giftMenu.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flGiftLayout.setVisibility(View.GONE);
            }
        });

        // After a gift order succeeds, the balance is shown for the payer or the count for the
        // other side. The gift message is then sent with no talent name.
        giftMenu.setGivingListener(new GiftMenu.SendCallback() {
            @Override
            public void success(COrderBean mCOrderBean, EaseEmojicon mEaseEmojicon, int giftNum) {
                if (payUserId.equals(IMManager.getInstance().getCurrentId())) {
                    showResultMoney(mCOrderBean.getResult(), mCOrderBean.getTotal());
                    checkBanlanceDialog(mCOrderBean.getResult());
                }else {
                    // The count path runs inside a try, and any error is dropped so the gift
                    // message is still sent.
                    try {
                        showResultMoney(mCOrderBean.getCount(), mCOrderBean.getTotal());

                    }catch (Exception e){

                    }

                }
                sendGift(mEaseEmojicon, giftNum,null);
            }
        });
        flGiftLayout.addView(giftMenu);
    }
    /**
     * Sends the gift as a private GiftMessage to targetId, with every display field packed into
     * the extra JSON. The receiver rebuilds the gift from that JSON in initMessListener, so the
     * key names must match. A null talentName makes JSONObject.put remove the key, so the receiver
     * reads its "" default.
     */
    private  void sendGift(EaseEmojicon mEaseEmojicon, int giftNum, String talentName){
        String name = StringUtils.doNullStr(SPUtils.getUser().getNickName());
        JSONObject ext = new JSONObject();
        try {
            ext.put("isGift", true);
            ext.put("giftId", mEaseEmojicon.getId());
            ext.put("giftNum", giftNum);
            ext.put("giftUrl", mEaseEmojicon.getBigIconPath());
            ext.put("giftIcon", mEaseEmojicon.getIconPath());
            ext.put("giftName", mEaseEmojicon.getName());
            ext.put("cost", mEaseEmojicon.getMoney());
            ext.put("talentName", talentName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GiftMessage giftMessage = GiftMessage.obtain(mEaseEmojicon.getId(),
                mEaseEmojicon.getName(), mEaseEmojicon.getIconPath(),
                RongIMClient.getInstance().getCurrentUserId(),
                name,
                ext.toString());
        giftMessage.setContent(mEaseEmojicon.getName());
        // The push text is built from rc_gift_clause_to_me, with the sender's nickname and the
        // gift name filled in.
        String content = String.format(getString(R.string.rc_gift_clause_to_me), name, giftMessage.getName());
        RongIM.getInstance().sendMessage(
                io.rong.imlib.model.Message.obtain(targetId, Conversation.ConversationType.PRIVATE, giftMessage),
                content, null,
                new IRongCallback.ISendMessageCallback() {

                    @Override
                    public void onAttached(io.rong.imlib.model.Message message) {

                    }

                    // The message is added to the local list only on success, on the UI thread.
                    // The animation uses the sender id from the sent message, which is the current
                    // user. Talent tips are added only for talent gifts, and send errors are
                    // ignored.
                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {
                        ThreadManager.getInstance().runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.addData(message);
                                recyclerView.smoothScrollToPosition(mAdapter.getData().size() - 1);
                                if (!StringUtils.isEmpty(talentName)){
                                    showBanlanceTips(String.format(getString(R.string.str_call_talent_success), talentName));
                                    showBanlanceTips(String.format(getString(R.string.str_call_talent_success_tips), talentName));
                                }
                                showGiftAnim(mEaseEmojicon, giftNum,message.getSenderUserId());
                            }
                        });


                    }

                    @Override
                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                    }
                });
    }
    /**
     * Creates the chat adapter with no data and sets up the input box. A send happens on
     * IME_ACTION_SEND, or on an Enter key-down when the keyboard sends a key event.
     */
    private  void delSendMessage(){
        mAdapter = new CallChatAdapter( null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        edtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId != EditorInfo.IME_ACTION_SEND && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_DOWN)) {
                    return false;
                } else {
                    String mText = edtInput.getText().toString();
                    // Empty text returns false and leaves the field untouched. Otherwise the field
                    // is cleared before sending, so a failed send loses the typed text.
                    if (StringUtils.isEmpty(mText)){
                        return false;
                    }else {
                        edtInput.setText("");
                    }
                    sendTextMessage(mText);
                    return true;
                }
            }
        });
    }
    /**
     * Sends plain text to targetId as a private message. Only a successful send is added to the
     * list, on the UI thread; errors are just logged.
     */
    private void sendTextMessage(String content) {
        Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
        TextMessage textMessage = TextMessage.obtain(content);
        RongIM.getInstance().sendMessage(io.rong.imlib.model.Message.obtain(targetId, type, textMessage),
                null, null, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(io.rong.imlib.model.Message message) {

                    }

                    @Override
                    public void onSuccess(final io.rong.imlib.model.Message message) {
                        LogUtils.d("发送消息：" + message.toString());
                        RYCallActivity.this.runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        mAdapter.addData(message);
                                        recyclerView.smoothScrollToPosition(mAdapter.getData().size() - 1);
                                    }
                                }
                        );
                    }

                    @Override
                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                        SLog.e(LogTag.IM, "send to All error,msg:" + errorCode.getMessage() + ",code:" + errorCode.getValue());
                    }
                });
    }
    /**
     * Handles every received message but shows only those sent by targetId, adding each to the
     * list on the UI thread. Returning false leaves the message for the library's own handling.
     */
    private void initMessListener(){
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {

            @Override
            public boolean onReceived(final io.rong.imlib.model.Message message, int i, boolean b, boolean b1) {
                LogUtils.d("融云音视频", "消息接收:" + message.toString() + " 当前ID:" + targetId);
                if (message.getSenderUserId().equals(targetId)){
                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.addData(message);
                            recyclerView.smoothScrollToPosition(mAdapter.getData().size() - 1);
                            try {
                                // Gift messages are rebuilt from the extra JSON written by
                                // sendGift and always marked as SVGA. They are animated and
                                // trigger a balance refresh, plus talent tips when a talent name
                                // is present. Any parse or cast error is swallowed, and the
                                // message stays in the list.
                                if (message.getObjectName().equals("RCD:GiftMsg")) {
                                    String giftExt= ((GiftMessage)message.getContent()).getExtra();
                                    String giftName= JSONUtils.getString(giftExt, "giftName", "");
                                    String giftUrl= JSONUtils.getString(giftExt, "giftUrl", "");
                                    String giftId= JSONUtils.getString(giftExt, "giftId", "");
                                    String talentName= JSONUtils.getString(giftExt, "talentName", "");
                                    int giftNum= JSONUtils.getInt(giftExt, "giftNum", 1);
                                    EaseEmojicon emojicon = new EaseEmojicon();
                                    emojicon.setId(giftId);
                                    emojicon.setName(giftName);
                                    emojicon.setBigIconIsSvga(true);
                                    emojicon.setBigIconPath(giftUrl);
                                    showGiftAnim(emojicon,giftNum,message.getSenderUserId());
                                    upadgeUserBanlance();
                                    if (!StringUtils.isEmpty(talentName)){
                                        showBanlanceTips(String.format(getString(R.string.str_call_touser_talent_success), talentName));
                                        showBanlanceTips(String.format(getString(R.string.str_call_touser_talent_success_tips), talentName));

                                    }
                                }
                            } catch (Exception e){}

                        }
                    });
                }
                return false;
            }
        });
    }


    /**
     * Posts the current orderId with caching off, so each call hits the server. A non-null reply
     * shows its result and total; a failure changes nothing.
     */
    private void upadgeUserBanlance(){
        HttpParams params = new HttpParams();
        params.put("orderId",orderId);
        OkGo.<COrderBean>post(ConstUrl.QUERY_ORDER_BANLANCE)
                .cacheMode(CacheMode.NO_CACHE)
                .params(params)
                .execute(new JsonCallback<COrderBean>(COrderBean.class){
                    @Override
                    public void onSuccess(Response<COrderBean> response) {
                        COrderBean mCOrderBean = response.body();
                        if (mCOrderBean != null){
                            showResultMoney(mCOrderBean.getResult(), mCOrderBean.getTotal());
                        }
                    }
                });
    }
    /**
     * Runs on the UI thread. The sender's name and portrait come from the local user cache, and
     * blanks are used when that user is not cached. The gift goes to giftControl first, so its
     * banner shows even when the SVGA part fails.
     */
    protected void showGiftAnim(final EaseEmojicon mEaseEmojicon, final int num, final String senderUserId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final UserInfo userInfo = RongContext.getInstance().getUserInfoFromCache(senderUserId);
                GiftModel mGiftModel = new GiftModel();
                mGiftModel.setGiftId(mEaseEmojicon.getId())
                        .setGiftName(mEaseEmojicon.getName())
                        .setGiftCount(num)
                        .setGiftPic(mEaseEmojicon.getBigIconPath())
                        .setIsSvga(mEaseEmojicon.isBigIconIsSvga())
                        .setSendUserId(senderUserId)
                        .setSendUserName(userInfo != null ? userInfo.getName() : "")
                        .setSendUserPic(userInfo != null ? String.valueOf(userInfo.getPortraitUri()) : "")
                        .setSendGiftTime(System.currentTimeMillis())
                        .setCurrentStart(true);
                giftControl.loadGift(mGiftModel);
                SVGAParser svgaParser = new SVGAParser(RYCallActivity.this);
                try {
                    // The big icon path must be a full URL. A malformed one throws
                    // MalformedURLException, which is printed, and a parse error is ignored, so
                    // either way no full-screen animation plays.
                    svgaParser.parse(new URL(mEaseEmojicon.getBigIconPath()), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            giftGv.setImageDrawable(drawable);
                            giftGv.startAnimation();
                        }

                        @Override
                        public void onError() {
                        }
                    });
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Answer screen: shows the connect panel and hides the left tip. It shows the invite text for
     * the media type and the cost, which is costStr followed by the prove_charge_min suffix.
     */
    private void setInCommingView(){
        LogUtils.d("融云 设置语音接通界面");
        flConnectLayout.setVisibility(View.VISIBLE);
        tvCallLeftTips.setVisibility(View.GONE);
        tvCallType.setText(getString(mediaType == RongCallCommon.CallMediaType.AUDIO
                ?  R.string.rc_voip_audio_call_inviting : R.string.rc_voip_video_call_inviting));
        tvCost.setText(costStr+ getString(R.string.prove_charge_min));

    }
    /**
     * Dialing screen: the callee's avatar and name load asynchronously, and the answer button is
     * hidden because only the callee can accept.
     */
    private void setOutGoingView(){
        LogUtils.d("融云 设置拨打界面");
        flConnectLayout.setVisibility(View.VISIBLE);
        IMInfoProvider infoProvider = new IMInfoProvider();
        infoProvider.getUserInfo(this,targetId, new IMInfoProvider.QueryListener() {
            @Override
            public void success(UserSimpleInfo.DataBean userInfo) {

                GlideUtils.loadCircleImage(RYCallActivity.this, userInfo.getIcon(), ivCallUserIcon);
                tvCallUserName.setText(userInfo.getNickName());
            }
        });
        llCallReceive.setVisibility(View.GONE);
    }
    /**
     * Switches to the voice-call layout with voice-only controls and the voice background. The
     * payer sees a wallet link and the other side sees the paid total. payUserId must be set
     * before this runs.
     */
    private void setVoiceConnectingView(){
        flConnectLayout.setVisibility(View.GONE);
        btnCloseVideo.setVisibility(View.GONE);
        btnVoiceClose.setVisibility(View.VISIBLE);
        btnMin.setVisibility(View.VISIBLE);
        tvState.setVisibility(View.GONE);
        llRightMenu.setVisibility(View.VISIBLE);
        btnChangeAudio.setVisibility(View.GONE);
        btnMagic.setVisibility(View.GONE);
        llGiftLayout.setVisibility(View.VISIBLE);
        btnMessage.setVisibility(View.VISIBLE);
        btnCameraChange.setVisibility(View.GONE);

        rlVoiceLayout.setVisibility(View.VISIBLE);
        tvVoiceBanlance.setVisibility(View.VISIBLE);
        ivVoiceRefresh.setVisibility(View.VISIBLE);
        baseLayout.setBackgroundResource(R.drawable.ic_rc_voip_audio_bg);

        if (payUserId.equals(IMManager.getInstance().getCurrentId())) {
            tvVoiceOtherBanlance.setVisibility(View.GONE);
            tvWallet.setVisibility(View.VISIBLE);
        } else {
            tvVoiceOtherBanlance.setVisibility(View.VISIBLE);
            tvWallet.setVisibility(View.GONE);

        }
        // The peer comes from the user cache and is skipped when not cached. The local user comes
        // from the stored profile. Any failure here is ignored, so the layout switch above still
        // stands.
        try{
            UserInfo userInfo = RongContext.getInstance().getUserInfoFromCache(targetId);
            if (userInfo!=null) {
                GlideUtils.loadCircleImage(RYCallActivity.this, userInfo.getPortraitUri().toString(), ivSendUserHead);
                tvSendUserName.setText(userInfo.getName());
            }
            GlideUtils.loadCircleImage(RYCallActivity.this, SPUtils.getUser().getIcon(), ivUserHead);
            tvUserName.setText(SPUtils.getUser().getNickName());
        }catch (Exception e){

        }
    }
    /**
     * Switches to the video layout with balance and refresh controls. The non-paying side starts
     * with video shown and the peer marked as muted, except on a resume. It also stops the intro
     * video player if it is visible.
     */
    private void setVideoConnectingView() {
        LogUtils.d("融云 设置视频接通界面");

        tvState.setVisibility(View.GONE);
        flConnectLayout.setVisibility(View.GONE);
        btnCloseVideo.setVisibility(View.VISIBLE);
        videoPreview.setVisibility(View.VISIBLE);
        mSPreviewContainer.setVisibility(View.VISIBLE);
        mLPreviewContainer.setVisibility(View.VISIBLE);
        btnMin.setVisibility(View.VISIBLE);
        llRightMenu.setVisibility(View.VISIBLE);
        llGiftLayout.setVisibility(View.VISIBLE);
        btnMessage.setVisibility(View.VISIBLE);
        btnVoiceClose.setVisibility(View.GONE);
        ivRefresh.setVisibility(View.VISIBLE);
        tvVedioBanlance.setVisibility(View.VISIBLE);
        tvVedioOtherBanlance.setVisibility(View.VISIBLE);
        // Reads the action again from the current intent, so the same callAction extra rules apply
        // as in onCreate.
        RongCallAction action = RongCallAction.valueOf(getIntent().getStringExtra("callAction"));
        if (payUserId.equals(IMManager.getInstance().getCurrentId())) {
            tvVedioWallet.setVisibility(View.VISIBLE);
        }else {
            showVideo = true;
            selfIsClose = false;
            userIsClose = true;
            if (!action.equals(RongCallAction.ACTION_RESUME_CALL)) {
                toUserIsMuted = true;
            }
            tvVedioWallet.setVisibility(View.GONE);
        }
        btnChangeAudio.setSelected(showVideo);

        if (jzVideo.getVisibility() == View.VISIBLE){
            jzVideo.setVisibility(View.GONE);
            try {
                JZVideoPlayerVideo.releaseAllVideos();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Ignored when there is no info or the screen is not in the foreground. An insertion turns the
     * speaker off and locks its button. A removal turns the speaker back on and unlocks the
     * button.
     */
    public void onEventMainThread(HeadsetInfo headsetInfo) {
        if (headsetInfo == null || !BluetoothUtil.isForground(this)) {
            FinLog.v("bugtags", "SingleCallActivity 不在前台！");
            return;
        }

        FinLog.v("bugtags", "Insert=" + headsetInfo.isInsert() + ",headsetInfo.getType=" + headsetInfo.getType().getValue());
        try {
            if (headsetInfo.isInsert()) {
                RongCallClient.getInstance().setEnableSpeakerphone(false);
                if (btnSpeaker != null) {
                    btnSpeaker.setSelected(false);
                    btnSpeaker.setEnabled(false);
                    btnSpeaker.setClickable(false);
                }

                // route call audio through the Bluetooth headset
                if (headsetInfo.getType() == HeadsetInfo.HeadsetType.BluetoothA2dp) {
                    AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    audioManager.startBluetoothSco();
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setSpeakerphoneOn(false);
                }

            } else {
                // Removing a wired headset while Bluetooth is still connected keeps the speaker
                // off and the button locked.
                if (headsetInfo.getType() == HeadsetInfo.HeadsetType.WiredHeadset && BluetoothUtil.hasBluetoothA2dpConnected()) {
                    return;
                }
                RongCallClient.getInstance().setEnableSpeakerphone(true);
                if (btnSpeaker != null) {
                    btnSpeaker.setSelected(true);
                    btnSpeaker.setEnabled(true);
                    btnSpeaker.setClickable(true);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            FinLog.v("bugtags", "SingleCallActivity->onEventMainThread Error=" + e.getMessage());
        }
    }

    /**
     * Runs once permissions are available. It resolves the peer, creates the order for outgoing
     * calls, sets the default speaker state and creates the pickup detector. Only an outgoing call
     * creates an order; incoming and resumed calls use the one from the session extra.
     */
    private void setupIntent() {

        Intent intent = getIntent();

            RongCallAction action = RongCallAction.valueOf(intent.getStringExtra("callAction"));

        RongCallCommon.CallMediaType mediaType ;
            if (action.equals(RongCallAction.ACTION_INCOMING_CALL)) {
                callSession = intent.getParcelableExtra("callSession");
                mediaType = callSession.getMediaType();
                targetId = callSession.getInviterUserId();
            } else if (action.equals(RongCallAction.ACTION_OUTGOING_CALL)) {
                mediaType = intent.getAction().equals("io.dormetor.intent.action.voip.SINGLEAUDIO") ? RongCallCommon.CallMediaType.AUDIO : RongCallCommon.CallMediaType.VIDEO;
                // The conversationType extra is upper-cased with Locale.US before valueOf, so
                // "private" becomes PRIVATE whatever the device locale is.
                Conversation.ConversationType conversationType = Conversation.ConversationType.valueOf(intent.getStringExtra("conversationType").toUpperCase(Locale.US));
                targetId = intent.getStringExtra("targetId");
                List<String> userIds = new ArrayList<>();
                userIds.add(targetId);

                createCallOrder(conversationType, targetId, userIds);

            } else {
                callSession = RongCallClient.getInstance().getCallSession();
                mediaType = callSession.getMediaType();
            }
        // Audio starts on the earpiece and video on the speaker; onCallConnected applies the
        // choice.
        if (mediaType.equals(RongCallCommon.CallMediaType.AUDIO)) {
            handFree = false;
        } else if (mediaType.equals(RongCallCommon.CallMediaType.VIDEO)) {
            handFree = true;
        }
        // The avatar is loaded here for audio or incoming calls. Outgoing video gets it from
        // setOutGoingView.
        if (mediaType.equals(RongCallCommon.CallMediaType.AUDIO)
                || action.equals(RongCallAction.ACTION_INCOMING_CALL)) {
            IMInfoProvider infoProvider = new IMInfoProvider();
            infoProvider.getUserInfo(this, targetId, new IMInfoProvider.QueryListener() {
                @Override
                public void success(UserSimpleInfo.DataBean userInfo) {
                    GlideUtils.loadCircleImage(RYCallActivity.this, userInfo.getIcon(), ivCallUserIcon);
                    tvCallUserName.setText(userInfo.getNickName());
                }
            });

        }
        createPickupDetector();
    }

    /**
     * Plays the first non-empty entry of a comma-separated list and stops. For example,
     * "a.mp4,b.mp4" plays a.mp4, and ",b.mp4" skips the empty first entry and plays b.mp4. The
     * poster is the same address with "?vframe/jpg/offset/0" appended.
     */
    private void loadStartVideo(String url){
        String[] pic = {};

        if (url.contains(",")){
            pic = url.split(",");
        }else {
            pic = new String[]{url};
        }
        for (String img: pic){
            if (StringUtils.isEmpty(img)){
                continue;
            }else {
                jzVideo.setVisibility(View.VISIBLE);
                jzVideo.setUp(img, "");
                jzVideo.startVideo();
                GlideUtils.loadImage(this,img+"?vframe/jpg/offset/0",jzVideo.posterImageView);
            }
            break;
        }
    }
    /**
     * The call is placed only after the server accepts the order. On success, on the UI thread,
     * the cost text is set and the order data is written into the extra JSON that onCreate parses
     * on the callee side. startCall then runs with the activity's mediaType. A failed order shows
     * the server message and hangs up.
     */
    private void createCallOrder(Conversation.ConversationType conversationType, String targetId, List<String> userIds) {
        serviceOrderStatus(ConstUrl.ORDER_VEDIO, null, false, new DeductMoneyListener() {
            @Override
            public void deductSuccess(final COrderBean mCOrderBean) {
                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.d("融云创建音视频通话成功");
                        costStr = StringUtils.doNullStr0(mCOrderBean.getTotal());
                        tvCost.setText(costStr+ getString(R.string.prove_charge_min));
                        try {
                            JSONObject object  = new JSONObject();
                            object.put("orderId", StringUtils.doNullStr(orderId));
                            object.put("payUserId", StringUtils.doNullStr(payUserId));
                            object.put("total", costStr);
                            LogUtils.d("融云创建通话扩展参数："+object.toString());
                            RongCallClient.getInstance().startCall(conversationType, targetId, userIds, null, mediaType, object.toString());
                        }catch (Exception e){
                            ToastUtils.showToast("INIT ERROR");
                            finish();
                        }

                    }
                });

            }

            @Override
            public void deductFail(String msg) {
                ToastUtils.showToast(msg);
                handUp();
            }
        });
    }

    /**
     * Re-resolves the media type from the new intent with the same rules as onCreate, before
     * passing the intent up. Permissions are then checked again, and setupIntent runs if they are
     * granted.
     */
    @Override
    protected void onNewIntent(Intent intent) {

        startForCheckPermissions = intent.getBooleanExtra("checkPermissions", false);

        RongCallAction action = RongCallAction.valueOf(intent.getStringExtra("callAction"));

        if (action == null) {
            return;
        }

        if (action.equals(RongCallAction.ACTION_OUTGOING_CALL)) {
            if (intent.getAction().equals("io.dormetor.intent.action.voip.SINGLEAUDIO")) {
                mediaType = RongCallCommon.CallMediaType.AUDIO;
            } else {
                mediaType = RongCallCommon.CallMediaType.VIDEO;
            }
        } else {
            if (action.equals(RongCallAction.ACTION_INCOMING_CALL)) {
                callSession = intent.getParcelableExtra("callSession");
                mediaType = callSession.getMediaType();
            } else {
                callSession = RongCallClient.getInstance().getCallSession();
                mediaType = callSession.getMediaType();
            }
        }

        super.onNewIntent(intent);

        if (requestCallPermissions(mediaType, 100)) {
            setupIntent();
        }

    }

    /**
     * Handles only request code 100. It checks the permissions again rather than reading
     * grantResults, using the audio set for audio calls and the video set otherwise.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        if (requestCode != 100) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        if (mediaType == RongCallCommon.CallMediaType.AUDIO
                ? PermissionCheckUtil.checkPermissions(this, AUDIO_CALL_PERMISSIONS)
                : PermissionCheckUtil.checkPermissions(this, VIDEO_CALL_PERMISSIONS)) {
            // In check-only mode the flag is cleared and the client is told the result. Otherwise
            // a grant runs setupIntent, and a denial shows a toast and closes the screen.
            if (startForCheckPermissions) {
                startForCheckPermissions = false;
                RongCallClient.getInstance().onPermissionGranted();
            } else {
                setupIntent();
            }
        } else {
            Toast.makeText(this, getString(R.string.rc_permission_grant_needed), Toast.LENGTH_SHORT).show();
            if (startForCheckPermissions) {
                startForCheckPermissions = false;
                RongCallClient.getInstance().onPermissionDenied();
            } else {
                Log.i("AudioPlugin", "--onRequestPermissionsResult--finish");
                finish();
            }
        }
    }

    /**
     * Handles a return from the system settings for request 100 in the same way as
     * onRequestPermissionsResult. Unlike that method, it leaves startForCheckPermissions set.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100) {
            if (PermissionCheckUtil.checkPermissions(this, mediaType == RongCallCommon.CallMediaType.AUDIO ? AUDIO_CALL_PERMISSIONS : VIDEO_CALL_PERMISSIONS)) {
                if (startForCheckPermissions) {
                    RongCallClient.getInstance().onPermissionGranted();
                } else {
                    setupIntent();
                }

            } else {
                if (startForCheckPermissions) {
                    RongCallClient.getInstance().onPermissionDenied();
                } else {
                    Log.i("AudioPlugin", "onActivityResult finish");
                    finish();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {

        super.onResume();

        FinLog.v("AudioPlugin", "---single activity onResume---");
        // The pickup detector listens only during audio calls and only while the screen is
        // resumed.
        if (pickupDetector != null && mediaType.equals(RongCallCommon.CallMediaType.AUDIO))
            pickupDetector.register(this);
    }

    @Override
    protected void onPause() {

        super.onPause();
        callSurfaceDestroyed();

        // Always unregisters the detector and the video frame observer when leaving the
        // foreground, so onResume must register again.
        if (pickupDetector != null)
            pickupDetector.unRegister();
        RongCallClient.getInstance().unregisterVideoFrameObserver();
    }

    /**
     * For video, the local preview is tagged with the own user id and shown in the large box. It
     * then starts the outgoing ring and applies any connected headset. onRestoreFloatBox also
     * calls this to rebuild a dialing screen.
     */
    @Override
    public void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo) {
        super.onCallOutgoing(callSession, localVideo);
        this.callSession = callSession;

        try {
            if (callSession.getMediaType().equals(RongCallCommon.CallMediaType.VIDEO)) {
                localVideo.setTag(callSession.getSelfUserId());
                mLPreviewContainer.addView(localVideo);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        callRinging(RingingMode.Outgoing);

        regisHeadsetPlugReceiver();
        if (BluetoothUtil.hasBluetoothA2dpConnected() || BluetoothUtil.isWiredHeadsetOn(this)) {
            onEventMainThread(new HeadsetInfo(true, HeadsetInfo.HeadsetType.BluetoothA2dp));
        }

    }
    @Override
    public void onRemoteCameraDisabled(String userId, boolean muted) {
        super.onRemoteCameraDisabled(userId, muted);

        LogUtils.d("用户id："+userId+" muted:"+muted);

        // Stores the peer's camera state and refreshes the preview layout.
        toUserIsMuted = muted;
        refreshPreviewFG();
    }

    /**
     * Switches to the connected layout, starts the timer label for the media type and applies
     * speaker routing. It stops the ring, then asks the server to deduct for orderId. A failed
     * deduction shows the message and hangs up, so the call lasts only while the order is paid.
     */
    @Override
    public void onCallConnected(RongCallSession callSession, SurfaceView localVideo) {
        super.onCallConnected(callSession, localVideo);

        addPreviewCallback();
        this.callSession = callSession;
        if (callSession.getMediaType().equals(RongCallCommon.CallMediaType.AUDIO)){
            setVoiceConnectingView();

        }else {
            mLocalVideo = localVideo;

            localVideo.setTag(callSession.getSelfUserId());

            setVideoConnectingView();
        }

        if (callSession.getMediaType().equals(RongCallCommon.CallMediaType.AUDIO)) {
            setupTime(tvSetUpTime);
        } else {
            setupTime(tvVideoTime);
        }

        // A wired or Bluetooth headset overrides handFree: the speaker is forced off and its
        // button locked. Otherwise the speaker follows handFree.
        if (((AudioManager)getSystemService(Context.AUDIO_SERVICE)).isWiredHeadsetOn() ||
                BluetoothUtil.hasBluetoothA2dpConnected()) {
            handFree = false;
            RongCallClient.getInstance().setEnableSpeakerphone(false);
            if (btnSpeaker != null) {
                btnSpeaker.setSelected(false);
                btnSpeaker.setEnabled(false);
                btnSpeaker.setClickable(false);
            }
        } else {
            RongCallClient.getInstance().setEnableSpeakerphone(handFree);
            if (btnSpeaker != null) {
                btnSpeaker.setSelected(handFree);
            }

        }
        stopRing();

        LogUtils.d("融云 onCallConnected----mediaType="+callSession.getMediaType().getValue());

        serviceOrderStatus(ConstUrl.ORDER_DEDUCTION, orderId, false, new DeductMoneyListener() {
            @Override
            public void deductSuccess(final COrderBean mCOrderBean) {
                // Gifts need the order and target ids, so the gift menu is usable only after this
                // point. Mic state is reapplied, the balance is shown, and a positive count starts
                // the free-use tip. The interactive banner is then loaded.
                giftMenu.setOrderId(orderId);
                giftMenu.setTargetId(targetId);
                RongCallClient.getInstance().setEnableLocalAudio(!muted);
                btnMic.setSelected(muted);
                showResultMoney(mCOrderBean.getResult(), mCOrderBean.getTotal());
                try {
                    if (mCOrderBean.getCount() > 0) {
                        isFreeUse = true;
                        tvNewUserTips.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                initTalent();
            }

            @Override
            public void deductFail(String msg) {
                ToastUtils.showToast(msg);
                handUp();
            }
        });
    }


    @Override
    protected void handUp() {
        callSurfaceDestroyed();
        super.handUp();
    }

    @Override
    public void onBackPressed() {
        // The parent handles back first. The call is then hung up only while orderStatus is 0.
        super.onBackPressed();
        if (orderStatus == 0){
            handUp();
        }
    }

    @Override
    protected void onDestroy() {
        stopRing();
        JZVideoPlayerVideo.releaseAllVideos();
        super.onDestroy();
    }



    /**
     * Marks the screen as finishing so a later answer tap closes it. It records a call-end message
     * in the private conversation and closes the order with endOrder. With no session it closes
     * the order and returns at once.
     */
    @Override
    public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
        super.onCallDisconnected(callSession, reason);

        isFinishing = true;

        if (callSession == null){
            endOrder(orderStatus, endStatus, time);
            return;
        }
        String inviterId = callSession.getInviterUserId();

        String result = "";
        switch (reason) {
            case HANGUP:
            case REMOTE_HANGUP:
                // This local duration is only for the display text; endOrder gets the field
                // this.time. For example, 3725 seconds gives "1:02:05" and 125 gives "02:05". A
                // zero duration shows the local or remote reject text instead.
                long time = getTime();
                if (time > 0) {
                    if (time >= 3600) {
                        result = String.format("%d:%02d:%02d", time / 3600, (time % 3600) / 60, time % 60);
                    } else {
                        result = String.format("%02d:%02d", (time % 3600) / 60, time % 60);
                    }
                } else {
                    if (reason == RongCallCommon.CallDisconnectedReason.HANGUP) {
                        result = getResources().getString(R.string.rc_voip_mo_reject);
                    } else {
                        result = getResources().getString(R.string.rc_voip_mt_reject);
                    }
                }

                break;
            case OTHER_DEVICE_HAD_ACCEPTED:
                result = getString(R.string.rc_voip_call_other);
                break;
            default:
                result = "";
                break;
        }

        cancelTime();
        // The end message is stored locally, not sent. It is saved as outgoing when this user
        // invited the call and as incoming otherwise. Its time is the local clock minus the
        // client's delta time.
        if (!TextUtils.isEmpty(inviterId)) {
            CallSTerminateMessage message = new CallSTerminateMessage();
            message.setReason(reason);
            message.setMediaType(callSession.getMediaType());
            message.setExtra(result);

            long seviceToLocalTime = System.currentTimeMillis() - RongIMClient.getInstance().getDeltaTime();
            if (inviterId.equals(callSession.getSelfUserId())) {
                message.setDirection("MO");

                RongIM.getInstance().insertOutgoingMessage(
                        Conversation.ConversationType.PRIVATE,
                        callSession.getTargetId(),
                        io.rong.imlib.model.Message.SentStatus.SENT,
                        message,
                        seviceToLocalTime,
                        null);
            } else {
                message.setDirection("MT");
                io.rong.imlib.model.Message.ReceivedStatus status = new io.rong.imlib.model.Message.ReceivedStatus(0);
                RongIM.getInstance().insertIncomingMessage(
                        Conversation.ConversationType.PRIVATE,
                        callSession.getTargetId(),
                        inviterId,
                        status,
                        message,
                        seviceToLocalTime,
                        null);
            }
        }
        callSurfaceDestroyed();
        endOrder(orderStatus, endStatus, this.time);
    }

    /**
     * Caches the remote user's details so onFirstRemoteVideoFrame can move that user's video into
     * place once frames arrive.
     */
    @Override
    public void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType mediaType, int userType, SurfaceView remoteVideo) {
        super.onRemoteUserJoined(userId, mediaType, userType, remoteVideo);
        LogUtils.d("融云被叫端加入通话 userID="+userId+",mediaType="+mediaType.name()+" , userType="+(userType==1?"正常":"观察者"));
        this.remoteMediaType = mediaType;
        this.userType = userType;
        this.remoteVideo = remoteVideo;
        this.remoteUserId = userId;

        // For an incoming video call where this user does not pay, the large box shows mLocalVideo
        // until the first remote frame rearranges the layout.
        if (isIncoming && !payUserId.equals(IMManager.getInstance().getCurrentId()) && mLocalVideo != null) {
            mLPreviewContainer.setVisibility(View.VISIBLE);
            mLPreviewContainer.removeAllViews();
            mLocalVideo.setTag(userId);
            mLPreviewContainer.addView(mLocalVideo);
        }
    }


    @Override
    public void onNetworkReceiveLost(String userId, int lossRate) {
        // For example, a loss rate of 25 sets the flag and 20 clears it. refreshConnectionState
        // touches views, so it is posted through handler rather than called directly.
        isReceiveLost = lossRate > 20;
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshConnectionState();
            }
        });
    }

    @Override
    public void onNetworkSendLost(int lossRate, int delay) {
        isSendLost = lossRate > 20;
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshConnectionState();
            }
        });
    }

    @Override
    public void onFirstRemoteVideoFrame(final String userId, int width, int height) {
        LogUtils.d("融云收到用户的第一帧视频数据 userId::"+IMManager.getInstance().getCurrentId() );
        LogUtils.d("融云收到用户的第一帧视频数据 user::"+userId +" remoteUserId:"+remoteUserId + " payUserId:"+payUserId);
        // Reacts only to the user cached by onRemoteUserJoined, reusing the media type, user type
        // and view saved there.
        if (!StringUtils.isEmpty(remoteUserId) && userId.equals(remoteUserId)){
            changeToConnectedState(userId, remoteMediaType, userType, remoteVideo);
        }
    }

    /**
     * Hides the unstable banner only if both loss flags are clear when it runs.
     */
    private Runnable mCheckConnectionStableTask = new Runnable() {
        @Override
        public void run() {
            if (!isSendLost && !isReceiveLost) {
                tvState.setVisibility(View.GONE);
            }
        }
    };

    /**
     * The banner and sound start only when the banner was hidden, so a run of lossy reports plays
     * the sound once. Each lossy report pushes the hide check to 3 seconds later, so the banner
     * disappears only after a check finds both flags clear.
     */
    private void refreshConnectionState() {
        if (isSendLost || isReceiveLost) {
            if (tvState.getVisibility() == View.GONE) {
                tvState.setText(R.string.rc_voip_unstable_call_connection);
                tvState.setVisibility(View.VISIBLE);

                if (mSoundPool != null) {
                    mSoundPool.release();
                }

                // One stream on the music channel. Once the sound loads it plays once, at full
                // volume on both sides, with no loop and at normal rate.
                mSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
                mSoundPool.load(this, R.raw.voip_network_error_sound, 0);
                mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    @Override
                    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                        soundPool.play(sampleId, 1, 1, 0, 0, 1);
                    }
                });
            }
            tvState.removeCallbacks(mCheckConnectionStableTask);
            tvState.postDelayed(mCheckConnectionStableTask, 3000);

        }
    }

    /**
     * Restores the call screen state when returning from the floating box.
     *
     * @param savedInstanceState
     */
    @Override
    public void onRestoreFloatBox(Bundle savedInstanceState) {
        // The bundle keys match those written by onSaveFloatBoxState. Without a live session the
        // float is dropped and the screen closes.
        super.onRestoreFloatBox(savedInstanceState);
        if (savedInstanceState == null) {
            return;
        }
        muted = savedInstanceState.getBoolean("muted");
        handFree = savedInstanceState.getBoolean("handFree");
        toUserIsMuted = savedInstanceState.getBoolean("toUserIsMuted");
        showVideo = savedInstanceState.getBoolean("showVideo");
        mCameraFacing = savedInstanceState.getInt("mCameraFacing");

        setShouldShowFloat(true);
        callSession = RongCallClient.getInstance().getCallSession();
        if (callSession == null) {
            setShouldShowFloat(false);
            finish();
            return;
        }
        RongCallCommon.CallMediaType mediaType = callSession.getMediaType();
        initView(mediaType, RongCallAction.valueOf(getIntent().getStringExtra("callAction")));
        targetId = callSession.getTargetId();

        UserInfo userInfo = RongContext.getInstance().getUserInfoFromCache(targetId);
        if (userInfo != null && mediaType.equals(RongCallCommon.CallMediaType.AUDIO)) {
            if (userInfo!=null) {
                GlideUtils.loadCircleImage(RYCallActivity.this, String.valueOf(userInfo.getPortraitUri()), ivSendUserHead);
                tvSendUserName.setText(userInfo.getName());
            }
            userInfo = RongContext.getInstance().getUserInfoFromCache(IMManager.getInstance().getCurrentId());
            if (userInfo!=null) {
                GlideUtils.loadCircleImage(RYCallActivity.this, String.valueOf(userInfo.getPortraitUri()), ivUserHead);
                tvUserName.setText(userInfo.getName());
            }
        }



        // Finds the own and the remote video views among the session participants by comparing
        // each user id with the current user. Each view is detached from its old parent, since it
        // can join a container here only once it has none.
        SurfaceView localVideo = null;
        String uid = RongIMClient.getInstance().getCurrentUserId();
        SurfaceView remoteVideo = null;
        String remoteUserId = null;
        for (CallUserProfile mUserProfile : callSession.getParticipantProfileList()) {
            if (mUserProfile.getUserId().equals(uid)) {
                localVideo = mUserProfile.getVideoView();
            } else {
                remoteVideo = mUserProfile.getVideoView();
                remoteUserId = mUserProfile.getUserId();
            }
        }
        if (localVideo != null && localVideo.getParent() != null) {
            LogUtils.d("融云最大化localVideo不为空");
            ViewGroup parent = (ViewGroup) localVideo.getParent();
            parent.removeView(localVideo);
        }

        // Replays the outgoing callback, then the connected one unless the call is still dialing.
        // The saved bundle must hold a boolean under isDial; a missing key gives null, and
        // unboxing it throws NullPointerException.
        onCallOutgoing(callSession, localVideo);

        boolean flag = (Boolean) savedInstanceState.get("isDial");
        if (!flag) {
            LogUtils.d("融云最大化onCallConnected");
            onCallConnected(callSession, localVideo);
        }

        // The remote view is treated as a normal user (type 1) and moved straight into the
        // connected layout.
        if (remoteVideo != null) {
            if (remoteVideo.getParent() != null) {
                ViewGroup parent = (ViewGroup) remoteVideo.getParent();
                parent.removeView(remoteVideo);
            }
            this.remoteMediaType = mediaType;
            this.userType = 1;
            this.remoteVideo = remoteVideo;
            this.remoteUserId = remoteUserId;
            changeToConnectedState(remoteUserId, mediaType, 1, remoteVideo);
        }

    }
    /**
     * Saves the call screen state before switching to the floating box.
     *
     * @param bundle
     */
    @Override
    public String onSaveFloatBoxState(Bundle bundle) {
        // Returns the intent action so the screen can be reopened with the same action. It returns
        // null when no call is active, and then nothing is stored.
        super.onSaveFloatBoxState(bundle);
        callSession = RongCallClient.getInstance().getCallSession();
        if (callSession == null) {
            return null;
        }
        bundle.putBoolean("muted", muted);
        bundle.putBoolean("handFree", handFree);
        bundle.putInt("mediaType", callSession.getMediaType().getValue());
        bundle.putBoolean("toUserIsMuted", toUserIsMuted);
        bundle.putBoolean("showVideo", showVideo);
        bundle.putInt("mCameraFacing", mCameraFacing);
        return getIntent().getAction();
    }
    /**
     * Only video gets a layout change. The remote view fills the large box under the local view,
     * and the local view sits in the small box on top. Audio just hides the state text.
     */
    private void changeToConnectedState(String userId, RongCallCommon.CallMediaType remoteMediatype, int remoteUserType, SurfaceView remoteVideo) {
        tvState.setVisibility(View.GONE);

        // remote video goes full screen, local video into the small preview
        if (remoteMediatype.equals(RongCallCommon.CallMediaType.VIDEO)) {
            mSPreviewContainer.setVisibility(View.VISIBLE);
            mLPreviewContainer.setVisibility(View.VISIBLE);
            mSPreviewContainer.removeAllViews();
            mLPreviewContainer.removeAllViews();
            if (remoteVideo != null) {
                remoteVideo.setTag(userId);
                remoteVideo.setZOrderOnTop(false);
                remoteVideo.setZOrderMediaOverlay(false);
                mLPreviewContainer.addView(remoteVideo);
            }
            if (mLocalVideo != null) {
                mLocalVideo.setZOrderOnTop(true);
                mLocalVideo.setZOrderMediaOverlay(true);
                mSPreviewContainer.addView(mLocalVideo);
            }
        }
    }


    private void addPreviewCallback() {
    }
    private void callSurfaceDestroyed(){
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    public void onEventMainThread(EventCountDown eventCountDown) {
        // Shows the seconds left out of 60. For example, times 45 shows 15. Past 60, free use ends
        // and the tip is hidden.
        LogUtils.d(String.format("您和她的首次热聊将于%s秒后结束", String.valueOf(60 - eventCountDown.getTimes())));
        if (eventCountDown.getTimes() > 60 || eventCountDown == null) {
            isFreeUse = false;
            tvNewUserTips.setVisibility(View.GONE);
        } else {
            tvNewUserTips.setText(String.format(getString(R.string.str_call_free_tips), String.valueOf(60 - eventCountDown.getTimes())));
        }
    }

    /**
     * Order updates received by this handler refresh the balance labels and tips.
     */
    public void onEventMainThread(COrderBean mCOrderBean) {
        showResultMoney(mCOrderBean.getResult(), mCOrderBean.getTotal());
    }
    /**
     * costStr must parse as an int or this throws NumberFormatException. The payer sees the
     * balance and is warned below one or two times costStr. For example, costStr 10 gives tip "1"
     * at money 5, tip "2" at 15 and no tip at 25. The other side hides the balance but gets
     * matching warnings about the payer, and both sides show the paid total.
     */
    protected void showResultMoney(int money, int total) {
        if (payUserId.equals(IMManager.getInstance().getCurrentId())) {
            tvVedioBanlance.setText(StringUtils.doNullStr0(money) + getString(R.string.rc_call_banlance));
            tvVoiceBanlance.setText(StringUtils.doNullStr0(money) + getString(R.string.rc_call_banlance));
            int result = money;
            if (result < Integer.parseInt(costStr)) {
                showBanlanceTips(String.format(getString(R.string.str_call_banlance_tips),"1"));
            } else {
                if (result < Integer.parseInt(costStr) * 2) {
                    showBanlanceTips(String.format(getString(R.string.str_call_banlance_tips),"2"));
                }
            }
        } else {

            tvVedioBanlance.setVisibility(View.INVISIBLE);
            tvVoiceBanlance.setVisibility(View.INVISIBLE);
            if (money < Integer.parseInt(costStr)){
                showBanlanceTips(String.format(getString(R.string.str_call_touser_banlance_tips),"1"));
            }else {
                if (money < Integer.parseInt(costStr)*2){
                    showBanlanceTips(String.format(getString(R.string.str_call_touser_banlance_tips),"2"));
                }
            }
        }
        tvVedioOtherBanlance.setText(getString(R.string.rc_call_pay_total) + StringUtils.doNullStr0(total));
        tvVoiceOtherBanlance.setText(getString(R.string.rc_call_pay_total) + StringUtils.doNullStr0(total));

    }
    /**
     * Builds a local message with object name "BANLANCE" that carries the tip in its extra, and
     * adds it to the chat list only; nothing is sent.
     */
    private void showBanlanceTips(String tips){
        io.rong.imlib.model.Message message = new io.rong.imlib.model.Message();
        message.setObjectName("BANLANCE");
        message.setExtra(tips);
        mAdapter.addData(message);
        recyclerView.smoothScrollToPosition(mAdapter.getData().size() - 1);
    }
    private void refreshPreviewFG() {
    }

}
