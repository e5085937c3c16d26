package io.rong.calllib;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.rong.imkit.RongContext;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

/**
 * Stand-in for CallLib's RongCallClient. The media need a device and the RTC service, which are not rebuilt: no
 * audio or video flows, each participant's video is a plain SurfaceView. The call's states do: the two sides tell
 * each other through the IM ({@link Signal} messages, not stored): startCall makes the session, reports it outgoing
 * and invites the other side; an invitation opens the call screen there as CallKit does (the app's call actions
 * io.dormetor.intent.action.voip.SINGLEAUDIO / SINGLEVIDEO, callAction ACTION_INCOMING_CALL, the session as
 * callSession), once a call and unless it is older than the ringing time; acceptCall connects both sides (onCallConnected, then
 * onRemoteUserJoined); hanging up ends the call on both (HANGUP here, REMOTE_HANGUP there). Reports go to the
 * listener set with {@link #setVoIPCallListener}, on the main thread.
 */
public class RongCallClient {
    private static final RongCallClient INSTANCE = new RongCallClient();
    private static final long RINGING_MILLIS = 60_000;
    private IRongCallListener listener;
    private RongCallSession session;
    private RongCallSession ringing;
    private final Set<String> rung = new HashSet<>();

    public static RongCallClient getInstance() {
        return INSTANCE;
    }

    public void setVoIPCallListener(IRongCallListener listener) {
        this.listener = listener;
    }

    public RongCallSession getCallSession() {
        return session;
    }

    /**
     * userIds and observerUserIds are ignored: only targetId is invited, and always as a private
     * call. CallLib instead invites each user in userIds.
     */
    public void startCall(Conversation.ConversationType type, String targetId, List<String> userIds, List<String> observerUserIds,
                          RongCallCommon.CallMediaType mediaType, String extra) {
        String self = RongIMClient.getInstance().getCurrentUserId();
        RongCallSession s = join(new RongCallSession(UUID.randomUUID().toString(), type, targetId, mediaType, extra, self, self), self);
        session = s;
        report(l -> l.onCallOutgoing(s, s.participants.get(0).getVideoView()));
        // No timer ends an unanswered call: it stays outgoing until someone hangs up. CallLib
        // instead ends it after a while with the reason NO_RESPONSE.
        signal(s, "invite");
    }

    public void acceptCall(String callId) {
        RongCallSession s = session;
        if (s == null || !s.getCallId().equals(callId)) return;
        connected(s, s.getInviterUserId());
        signal(s, "accept");
    }

    public void hangUpCall(String callId) {
        if (session != null && session.getCallId().equals(callId)) hangUpCall();
    }

    public void hangUpCall() {
        RongCallSession s = session;
        if (s == null) return;
        session = null;
        report(l -> l.onCallDisconnected(s, RongCallCommon.CallDisconnectedReason.HANGUP));
        signal(s, "hangup");
    }

    /** Handles a {@link Signal} from the other side (the IM kit hands them over as they arrive). */
    public void onSignal(Message message) {
        Signal in = (Signal) message.getContent();
        RongCallSession s = session;
        if ("invite".equals(in.kind)) {
            long age = System.currentTimeMillis() - RongIMClient.getInstance().getDeltaTime() - message.getSentTime();
            if (s != null || age > RINGING_MILLIS || !rung.add(in.callId)) return;
            String self = RongIMClient.getInstance().getCurrentUserId();
            RongCallSession invited = join(new RongCallSession(in.callId, Conversation.ConversationType.PRIVATE, message.getSenderUserId(),
                    in.mediaType, in.extra, message.getSenderUserId(), self), self);
            ringing = invited;
            // after the rest of the arrived messages: an invitation already hung up does not ring
            new Handler(Looper.getMainLooper()).post(() -> {
                if (ringing != invited) return;
                ringing = null;
                session = invited;
                Context c = RongContext.getInstance();
                c.startActivity(new Intent("io.dormetor.intent.action.voip.SINGLE" + in.mediaType.name()).setPackage(c.getPackageName())
                        .putExtra("callAction", "ACTION_INCOMING_CALL").putExtra("callSession", invited).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            });
        } else if (ringing != null && ringing.getCallId().equals(in.callId) && "hangup".equals(in.kind)) {
            ringing = null;
        } else if (s != null && s.getCallId().equals(in.callId) && "accept".equals(in.kind)) {
            connected(s, message.getSenderUserId());
        } else if (s != null && s.getCallId().equals(in.callId) && "hangup".equals(in.kind)) {
            session = null;
            report(l -> l.onCallDisconnected(s, RongCallCommon.CallDisconnectedReason.REMOTE_HANGUP));
        }
    }

    private static RongCallSession join(RongCallSession s, String userId) {
        s.participants.add(new CallUserProfile(userId, new SurfaceView(RongContext.getInstance())));
        return s;
    }

    private void connected(RongCallSession s, String remoteUserId) {
        join(s, remoteUserId);
        SurfaceView remoteVideo = s.participants.get(s.participants.size() - 1).getVideoView();
        report(l -> {
            l.onCallConnected(s, s.participants.get(0).getVideoView());
            l.onRemoteUserJoined(remoteUserId, s.getMediaType(), 1, remoteVideo);
        });
    }

    /** Tells the other side of the call (the target for its inviter, the inviter for the others). */
    private static void signal(RongCallSession s, String kind) {
        String other = s.getInviterUserId().equals(s.getSelfUserId()) ? s.getTargetId() : s.getInviterUserId();
        RongIMClient.getInstance().sendMessage(Message.obtain(other, Conversation.ConversationType.PRIVATE,
                new Signal(kind, s.getCallId(), s.getMediaType(), s.getExtra())), null, null, null);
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

    /** No camera is driven: the switch to cameraId (1 front) is reported done. */
    public void switchCamera(int cameraId, boolean mirror, CameraSwitchCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(() -> callBack.onCameraSwitchDone(cameraId == 1));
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

    /** This stand-in's call signalling between the two sides: invite (with the media type and extra), accept, hangup. */
    @MessageTag(value = "RC:VCSignal")
    public static class Signal extends MessageContent {
        final String kind;
        final String callId;
        final RongCallCommon.CallMediaType mediaType;
        final String extra;

        Signal(String kind, String callId, RongCallCommon.CallMediaType mediaType, String extra) {
            this.kind = kind;
            this.callId = callId;
            this.mediaType = mediaType;
            this.extra = extra;
        }

        public Signal(byte[] data) throws JSONException {
            JSONObject o = new JSONObject(new String(data, StandardCharsets.UTF_8));
            kind = o.getString("kind");
            callId = o.getString("callId");
            mediaType = RongCallCommon.CallMediaType.valueOf(o.getString("mediaType"));
            extra = o.optString("extra", null);
        }

        @Override
        public byte[] encode() {
            try {
                return new JSONObject().put("kind", kind).put("callId", callId).put("mediaType", mediaType.name()).put("extra", extra)
                        .toString().getBytes(StandardCharsets.UTF_8);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
