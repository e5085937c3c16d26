/*
 * Base screen for one-to-one audio and video calls. It listens for call events, plays ring tones,
 * asks for permissions, counts call seconds and runs the paid call order through server requests.
 * Subclasses build the views and call setupTime, callRinging, requestCallPermissions and
 * serviceOrderStatus when their call reaches each stage. The shared state lives in protected
 * fields (time, orderId, payUserId, costStr, orderStatus, endStatus) that the callbacks, the timer
 * and the order requests all read and write. orderStatus goes from 0 to 1 on connect and from 1 to
 * 2 on disconnect. Minimizing copies those fields into a Bundle held by CallFloatBoxView, and the
 * reopened screen reads them back in onPostCreate.
 */
package com.torletor.yuebei.rongclound.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dormetor.lib_custom_dialog.EnsureDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.common.ReturnCode;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.rongclound.im.IMManager;
import com.torletor.yuebei.rongclound.utils.CallFloatBoxView;
import com.torletor.yuebei.rongclound.utils.ToastUtils;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.entity.COrderBean;
import com.torletor.yuebei.ui.entity.EventCountDown;

import io.rong.callkit.RongCallAction;
import io.rong.callkit.util.CallKitUtils;
import io.rong.callkit.util.HeadsetInfo;
import io.rong.callkit.util.RingingMode;
import io.rong.calllib.IRongCallListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

import java.util.Locale;

/**
 * 单人音视频通话的基础页：通话回调、铃声、权限、计时、耳机与贴脸检测、悬浮窗，以及通话订单
 * （发单、按分钟扣费、余额提醒、结束订单）。
 * The call order: order/videoOrder makes it (orderId, payUserId, total = price per minute), the
 * connected call pays its first minute (order/orderDeduction, by the subclass) and the payer's
 * screen pays each further minute when the timer passes it; order/endOrder closes it.
 */
public abstract class BaseCallActivity extends AppCompatActivity implements IRongCallListener {
    /**
     * requestCallPermissions picks one of these two lists by media type: audio needs only the
     * microphone, and video adds the camera.
     */
    protected static final String[] AUDIO_CALL_PERMISSIONS = {Manifest.permission.RECORD_AUDIO};
    protected static final String[] VIDEO_CALL_PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};

    /**
     * The handler is bound to the main looper, so the timer runnable runs on the UI thread and can
     * set the time TextView directly.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());
    protected RongCallCommon.CallMediaType mediaType;
    protected String targetId;
    protected boolean isIncoming;
    protected boolean isFinishing;
    protected boolean showVideo;
    protected boolean toUserIsMuted;
    protected int mCameraFacing = 1;
    protected PickupDetector pickupDetector;
    /** Call seconds since connected. */
    protected long time;

    /**
     * Stays null until a successful order answer sets it. While it is null, serviceOrderStatus
     * creates an order instead of paying, and endOrder skips the server request.
     */
    protected String orderId;
    /**
     * Starts empty rather than null because setupTime and checkBanlanceDialog call equals on it
     * before any order answer arrives.
     */
    protected String payUserId = "";
    /** Price per minute. */
    protected String costStr = "0";
    /** 0 dialing, 1 connected, 2 ended after connecting. */
    protected int orderStatus;
    /** Why it ended, in the codes the call records use (Label.getCallStatus): 1 cancelled, 4 not answered. */
    protected int endStatus;
    /**
     * When true, each timer tick also sends an EventCountDown carrying the seconds talked.
     */
    protected boolean isFreeUse;

    /**
     * Set to false on disconnect, so a minimize attempt after the call has ended does nothing.
     */
    private boolean shouldShowFloat = true;
    private Runnable timeRunnable;
    private Ringtone ringtone;
    private ToneGenerator ringback;
    /**
     * The headset-plug broadcast carries "state" 1 for plugged in; a missing extra defaults to 0
     * and counts as unplugged. Because this broadcast is sticky, the last value also arrives right
     * after registering.
     */
    private final BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onEventMainThread(new HeadsetInfo(intent.getIntExtra("state", 0) == 1, HeadsetInfo.HeadsetType.WiredHeadset));
        }
    };
    /**
     * Guards against registering twice and against unregistering a receiver that was never
     * registered, which Android rejects with an exception.
     */
    private boolean headsetReceiverRegistered;

    /**
     * Receives the answer of serviceOrderStatus. deductSuccess is called only when the status
     * equals SUCCESS_CODE; deductFail gets either the server's message or the network-error
     * string.
     */
    public interface DeductMoneyListener {
        void deductSuccess(COrderBean mCOrderBean);

        void deductFail(String msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for the whole life of the call screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // A missing or different "callAction" extra counts as an outgoing call.
        isIncoming = RongCallAction.ACTION_INCOMING_CALL.name().equals(getIntent().getStringExtra("callAction"));
        // Registering here routes the IRongCallListener callbacks below to this screen.
        RongCallClient.getInstance().setVoIPCallListener(this);
    }

    /**
     * Back from the float box: the screen's state is restored after the subclass has built its views.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // ACTION_RESUME_CALL is the extra that the float box puts on the intent when it is tapped.
        if (RongCallAction.ACTION_RESUME_CALL.name().equals(getIntent().getStringExtra("callAction"))) {
            // The state must be read before hideFloatBox, because getFloatBoxState returns null
            // once the box is gone.
            Bundle state = CallFloatBoxView.getFloatBoxState();
            CallFloatBoxView.hideFloatBox();
            // The subclass may already have called finish in its own onCreate; in that case
            // nothing is restored.
            if (!isFinishing() && state != null) {
                onRestoreFloatBox(state);
            }
        }
    }

    /**
     * While the call is on, back keeps it and shrinks the screen into the float box.
     */
    @Override
    public void onBackPressed() {
        // orderStatus is 1 only between connect and disconnect, so before the call connects or
        // after it ends, back behaves normally.
        if (orderStatus == 1) {
            onMinimizeClick(null);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the repeating timer, the ring tone, the headset receiver and the proximity wake
        // lock. None of these steps hangs up the call.
        cancelTime();
        stopRing();
        if (headsetReceiverRegistered) {
            unregisterReceiver(headsetReceiver);
        }
        if (pickupDetector != null) {
            pickupDetector.unRegister();
        }
        super.onDestroy();
    }

    // ---- call callbacks ----

    @Override
    public void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo) {
        // CallKitUtils.isDial marks the dialing phase and is saved into the float box state.
        CallKitUtils.isDial = true;
    }

    @Override
    public void onCallConnected(RongCallSession callSession, SurfaceView localVideo) {
        CallKitUtils.isDial = false;
        // Setting 1 here turns back presses into minimizing and lets a later disconnect mark the
        // order as ended after connecting.
        orderStatus = 1;
    }

    @Override
    public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
        CallKitUtils.isDial = false;
        // After a disconnect there is nothing left to ring, count or shrink, so the float box is
        // removed and blocked from showing again.
        stopRing();
        cancelTime();
        setShouldShowFloat(false);
        CallFloatBoxView.hideFloatBox();
        // A connected call becomes 2. A call that never connected gets an end reason once: a
        // remote hang-up before answering gives 4 (not answered), and any other reason gives 1
        // (cancelled). The endStatus == 0 test keeps any value a subclass set earlier.
        if (orderStatus == 1) {
            orderStatus = 2;
        } else if (endStatus == 0) {
            endStatus = reason == RongCallCommon.CallDisconnectedReason.REMOTE_HANGUP ? 4 : 1;
        }
    }

    /** The other side's media is shown by the subclass. */
    @Override
    public void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType mediaType, int userType, SurfaceView remoteVideo) {
    }

    /** The other side's camera state is shown by the subclass. */
    @Override
    public void onRemoteCameraDisabled(String userId, boolean disabled) {
    }

    /** Headset plugged in or out (see regisHeadsetPlugReceiver). */
    public void onEventMainThread(HeadsetInfo headsetInfo) {
    }

    /** Each second of a free-use window (isFreeUse): the seconds talked so far. */
    public void onEventMainThread(EventCountDown eventCountDown) {
    }

    /** The answer of each further minute's payment. */
    public void onEventMainThread(COrderBean mCOrderBean) {
    }

    /**
     * Ends the call; without a call yet (the order failed) the screen closes at once.
     */
    protected void handUp() {
        // With a live session, hanging up leads to onCallDisconnected. Without a session, endOrder
        // runs with the current fields and closes the screen.
        RongCallSession session = RongCallClient.getInstance().getCallSession();
        if (session != null) {
            RongCallClient.getInstance().hangUpCall(session.getCallId());
        } else {
            endOrder(orderStatus, endStatus, time);
        }
    }

    // ---- permissions, ringing, headset, proximity ----

    /**
     * True when the call's permissions are granted; else asks for them (the answer comes to
     * onRequestPermissionsResult with this request code).
     */
    protected boolean requestCallPermissions(RongCallCommon.CallMediaType type, int requestCode) {
        String[] permissions = type == RongCallCommon.CallMediaType.AUDIO ? AUDIO_CALL_PERMISSIONS : VIDEO_CALL_PERMISSIONS;
        for (String p : permissions) {
            // As soon as one permission is missing, the whole list is requested and false is
            // returned. True is returned only when every permission is already granted.
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, requestCode);
                return false;
            }
        }
        return true;
    }

    /** Incoming: the phone's ring tone; outgoing: the ringback tone. */
    protected void callRinging(RingingMode mode) {
        // Any earlier ring tone or ToneGenerator is released first, so two tones never overlap.
        stopRing();
        if (mode == RingingMode.Incoming) {
            // getRingtone can return null, for example when no default ring tone is set; in that
            // case nothing plays.
            ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            if (ringtone != null) {
                ringtone.play();
            }
        } else {
            // The ringback tone plays on the voice-call stream at volume 80 of the generator's
            // 0–100 range. startTone without a duration keeps playing until stopRing releases the
            // generator.
            ringback = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, 80);
            ringback.startTone(ToneGenerator.TONE_SUP_RINGTONE);
        }
    }

    protected void onIncomingCallRinging() {
        callRinging(RingingMode.Incoming);
    }

    /**
     * Can be called any number of times; afterwards both fields are null.
     */
    protected void stopRing() {
        if (ringtone != null) {
            ringtone.stop();
            ringtone = null;
        }
        if (ringback != null) {
            ringback.release();
            ringback = null;
        }
    }

    /** Wired headsets plugged in or out reach onEventMainThread(HeadsetInfo). */
    protected void regisHeadsetPlugReceiver() {
        if (!headsetReceiverRegistered) {
            registerReceiver(headsetReceiver, new IntentFilter(AudioManager.ACTION_HEADSET_PLUG));
            headsetReceiverRegistered = true;
        }
    }

    protected void createPickupDetector() {
        // A screen keeps at most one detector, so one wake lock is acquired and later released in
        // onDestroy.
        if (pickupDetector == null) {
            pickupDetector = new PickupDetector(this);
        }
    }

    /**
     * 贴脸检测：注册期间，手机贴近耳朵时由系统关闭屏幕。
     */
    protected static class PickupDetector {
        /**
         * Null when the device does not support the proximity wake-lock level; then register and
         * unRegister do nothing.
         */
        private final PowerManager.WakeLock wakeLock;

        PickupDetector(Context context) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)
                    ? pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "yuebei:call") : null;
        }

        public void register(Context context) {
            // Checking isHeld matters because wake locks are reference-counted by default:
            // acquiring twice would need two releases.
            if (wakeLock != null && !wakeLock.isHeld()) {
                wakeLock.acquire();
            }
        }

        public void unRegister() {
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }

    // ---- timer ----

    /** Shows the call time in timeView, counting on from {@link #time} each second. */
    protected void setupTime(final TextView timeView) {
        // Cancelling first keeps a single runnable posted; a second call to setupTime would
        // otherwise make time count two seconds per second.
        cancelTime();
        // Shows the current value at once; for example, after a restore with time 125 the view
        // shows "02:05" before the first tick.
        timeView.setText(formatTime(time));
        timeRunnable = new Runnable() {
            @Override
            public void run() {
                time++;
                timeView.setText(formatTime(time));
                if (isFreeUse) {
                    onEventMainThread(new EventCountDown((int) time));
                }
                // Each full minute triggers payment only on the payer's device. Since the first
                // minute is paid when the call connects, the tick reaching 60 pays the second
                // minute and the tick reaching 120 pays the third.
                if (time % 60 == 0 && payUserId.equals(IMManager.getInstance().getCurrentId())) {
                    payNextMinute();
                }
                // The runnable reposts itself, so counting stops only through cancelTime.
                handler.postDelayed(this, 1000);
            }
        };
        handler.postDelayed(timeRunnable, 1000);
    }

    protected long getTime() {
        return time;
    }

    protected void cancelTime() {
        if (timeRunnable != null) {
            handler.removeCallbacks(timeRunnable);
            timeRunnable = null;
        }
    }

    /**
     * Hours appear only from 3600 seconds on. For example, 59 gives "00:59", 3599 gives "59:59"
     * and 3725 gives "1:02:05". Locale.US keeps the digits ASCII.
     */
    private static String formatTime(long t) {
        return t >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", t / 3600, (t % 3600) / 60, t % 60)
                : String.format(Locale.US, "%02d:%02d", t / 60, t % 60);
    }

    // ---- call order ----

    /**
     * One request of the call order: without orderId it makes the order for targetId (and keeps its
     * orderId and payUserId), with it it pays for the next minute. showDialog shows the loading
     * dialog while it runs.
     */
    protected void serviceOrderStatus(String url, String orderId, boolean showDialog, final DeductMoneyListener listener) {
        HttpParams params = new HttpParams();
        // The decision depends on the orderId parameter, not the field: null sends toUserId to
        // create the order, and any other value sends orderId to pay.
        if (orderId == null) {
            params.put("toUserId", targetId);
        } else {
            params.put("orderId", orderId);
        }
        // Both callbacks have the same bodies; they differ only in whether the loading dialog is
        // shown.
        JsonCallback<COrderBean> callback = showDialog ? new DialogCallback<COrderBean>(this, COrderBean.class) {
            @Override
            public void onSuccess(Response<COrderBean> response) {
                onOrderAnswer(response.body(), listener);
            }

            @Override
            public void onError(Response<COrderBean> response) {
                super.onError(response);
                listener.deductFail(getString(R.string.rc_network_exception));
            }
        } : new JsonCallback<COrderBean>(COrderBean.class) {
            @Override
            public void onSuccess(Response<COrderBean> response) {
                onOrderAnswer(response.body(), listener);
            }

            @Override
            public void onError(Response<COrderBean> response) {
                super.onError(response);
                listener.deductFail(getString(R.string.rc_network_exception));
            }
        };
        // NO_CACHE makes every order request reach the server, so a payment is never answered from
        // a cached response.
        OkGo.<COrderBean>post(url).params(params).cacheMode(CacheMode.NO_CACHE).execute(callback);
    }

    private void onOrderAnswer(COrderBean bean, DeductMoneyListener listener) {
        // A null body, a null status or any status other than SUCCESS_CODE counts as failure. Only
        // a null body falls back to the network-error string.
        if (bean == null || bean.getStatus() == null || bean.getStatus() != ReturnCode.SUCCESS_CODE) {
            listener.deductFail(bean == null ? getString(R.string.rc_network_exception) : bean.getMessage());
            return;
        }
        // Only an answer that carries an orderId overwrites orderId and payUserId; any other
        // answer leaves both as they were.
        if (bean.getOrderId() != null) {
            orderId = bean.getOrderId();
            payUserId = bean.getPayUserId();
        }
        listener.deductSuccess(bean);
    }

    private void payNextMinute() {
        // Uses the orderId field. A failed payment shows the message and hangs up, which ends the
        // call through onCallDisconnected.
        serviceOrderStatus(ConstUrl.ORDER_DEDUCTION, orderId, false, new DeductMoneyListener() {
            @Override
            public void deductSuccess(COrderBean mCOrderBean) {
                onEventMainThread(mCOrderBean);
                // The answer's result is passed in as the balance left after paying.
                checkBanlanceDialog(mCOrderBean.getResult());
            }

            @Override
            public void deductFail(String msg) {
                ToastUtils.showToast(msg);
                handUp();
            }
        });
    }

    /**
     * The payer is asked to recharge when the balance no longer covers the next minute.
     */
    protected void checkBanlanceDialog(int balance) {
        // The dialog is skipped while the screen is finishing, when the balance still covers one
        // minute, or on the side that does not pay. For example, with costStr "10", a balance of 9
        // shows the dialog and a balance of 10 does not.
        if (isFinishing() || balance >= Integer.parseInt(costStr) || !payUserId.equals(IMManager.getInstance().getCurrentId())) {
            return;
        }
        new EnsureDialog(this).builder()
                .setTitle(getString(R.string.common_tips))
                .setSubTitle(String.format(getString(R.string.str_call_banlance_tips), "1"))
                .setNegativeButton(getString(R.string.common_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton(getString(R.string.wallet_center_credit), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the positive button leads anywhere, opening the recharge screen;
                        // cancel just closes the dialog.
                        IntentUtil.toRecharge(BaseCallActivity.this);
                    }
                }).show();
    }

    /**
     * Closes the order on the server (status, why it ended, seconds talked) and the screen.
     */
    protected void endOrder(int orderStatus, int endStatus, long time) {
        // Without an orderId the order was never created, so only the screen closes.
        if (orderId != null) {
            HttpParams params = new HttpParams();
            params.put("orderId", orderId);
            params.put("orderStatus", orderStatus);
            params.put("endStatus", endStatus);
            params.put("continueTime", time);
            OkGo.<COrderBean>post(ConstUrl.ORDER_END).params(params).cacheMode(CacheMode.NO_CACHE)
                    .execute(new JsonCallback<COrderBean>(COrderBean.class) {
                        @Override
                        public void onSuccess(Response<COrderBean> response) {
                        }
                    });
        }
        // The screen closes right away, without waiting for the server's answer.
        finish();
    }

    // ---- float box ----

    protected void setShouldShowFloat(boolean shouldShowFloat) {
        this.shouldShowFloat = shouldShowFloat;
    }

    /**
     * Shrinks the call into a float box over other screens (asking for that permission first when
     * needed); a tap on the box brings the call screen back. Not once the call is gone.
     */
    public void onMinimizeClick(View view) {
        if (!shouldShowFloat) {
            return;
        }
        // From Android M on, drawing over other apps needs the overlay permission. This opens that
        // settings page for the app and returns without minimizing, so the user has to minimize
        // again after granting it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
            return;
        }
        Bundle state = new Bundle();
        // Subclasses can override onSaveFloatBoxState to add their own fields. A null action means
        // no box is shown and the screen stays open.
        String action = onSaveFloatBoxState(state);
        if (action != null) {
            // The box is shown before finish. finish does not hang up, so the call itself
            // continues while minimized.
            CallFloatBoxView.showFloatBox(this, action, state);
            finish();
        }
    }

    /** Puts the call state into bundle; returns the intent action that reopens this screen. */
    public String onSaveFloatBoxState(Bundle bundle) {
        // These keys must match what onRestoreFloatBox reads. "isDial" is written here but not
        // read back in this class.
        bundle.putBoolean("isDial", CallKitUtils.isDial);
        bundle.putLong("time", time);
        bundle.putString("orderId", orderId);
        bundle.putString("payUserId", payUserId);
        bundle.putString("costStr", costStr);
        bundle.putInt("orderStatus", orderStatus);
        // The intent action is what the float box later uses to reopen this screen. If the intent
        // has no action, onMinimizeClick shows nothing.
        return getIntent().getAction();
    }

    public void onRestoreFloatBox(Bundle bundle) {
        // The defaults match the field initializers, so a missing key restores "" and "0" rather
        // than null.
        time = bundle.getLong("time");
        orderId = bundle.getString("orderId");
        payUserId = bundle.getString("payUserId", "");
        costStr = bundle.getString("costStr", "0");
        orderStatus = bundle.getInt("orderStatus");
    }
}
