package io.rong.calllib;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.rong.imkit.RongContext;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

/**
 * Stand-in for CallLib's RongCallClient. Ringing the other side, its answer and the media need a device and the RTC
 * service, which are not rebuilt: startCall makes the session (this user joined, with a plain SurfaceView as its
 * video) and reports it outgoing; acceptCall reports it connected; hanging up ends it with HANGUP. No audio or video
 * flows. Reports go to the listener set with {@link #setVoIPCallListener}, on the main thread.
 */
public class RongCallClient {
    private static final RongCallClient INSTANCE = new RongCallClient();
    private IRongCallListener listener;
    private RongCallSession session;

    public static RongCallClient getInstance() {
        return INSTANCE;
    }

    public void setVoIPCallListener(IRongCallListener listener) {
        this.listener = listener;
    }

    public RongCallSession getCallSession() {
        return session;
    }

    public void startCall(Conversation.ConversationType type, String targetId, List<String> userIds, List<String> observerUserIds,
                          RongCallCommon.CallMediaType mediaType, String extra) {
        String self = RongIMClient.getInstance().getCurrentUserId();
        RongCallSession s = new RongCallSession(UUID.randomUUID().toString(), type, targetId, mediaType, extra, self, self);
        CallUserProfile me = new CallUserProfile(self, new SurfaceView(RongContext.getInstance()));
        s.participants.add(me);
        session = s;
        report(l -> l.onCallOutgoing(s, me.getVideoView()));
    }

    public void acceptCall(String callId) {
        RongCallSession s = session;
        if (s == null || !s.getCallId().equals(callId)) return;
        report(l -> l.onCallConnected(s, s.participants.get(0).getVideoView()));
    }

    public void hangUpCall(String callId) {
        if (session != null && session.getCallId().equals(callId)) hangUpCall();
    }

    public void hangUpCall() {
        RongCallSession s = session;
        if (s == null) return;
        session = null;
        report(l -> l.onCallDisconnected(s, RongCallCommon.CallDisconnectedReason.HANGUP));
    }

    /** Calls are started without waiting for a permission check. */
    public void onPermissionGranted() {
    }

    /** Without the permissions the call cannot go on. */
    public void onPermissionDenied() {
        hangUpCall();
    }

    public void setEnableLocalAudio(boolean enabled) {
        audio().setMicrophoneMute(!enabled);
    }

    public void setEnableSpeakerphone(boolean enabled) {
        audio().setSpeakerphoneOn(enabled);
    }

    /** No camera is driven: there is no local video to publish. */
    public void setEnableLocalVideo(boolean enabled) {
    }

    public void switchCamera(int cameraId, boolean mirror, CameraSwitchCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(() -> callBack.onCameraSwitchError("no camera in this stand-in"));
    }

    /** No video frames are produced, so there is no observer to remove. */
    public void unregisterVideoFrameObserver() {
    }

    private AudioManager audio() {
        return (AudioManager) RongContext.getInstance().getSystemService(Context.AUDIO_SERVICE);
    }

    private void report(Consumer<IRongCallListener> r) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) r.accept(listener);
        });
    }
}
