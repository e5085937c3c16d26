package io.rong.calllib;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for CallLib's RongCallSession: one call (ids, media type, extra) and its joined participants (not parcelled). */
public class RongCallSession implements Parcelable {
    private final String callId;
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final RongCallCommon.CallMediaType mediaType;
    private final String extra;
    private final String inviterUserId;
    private final String selfUserId;
    final List<CallUserProfile> participants = new ArrayList<>();

    RongCallSession(String callId, Conversation.ConversationType conversationType, String targetId, RongCallCommon.CallMediaType mediaType,
                    String extra, String inviterUserId, String selfUserId) {
        this.callId = callId;
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.mediaType = mediaType;
        this.extra = extra;
        this.inviterUserId = inviterUserId;
        this.selfUserId = selfUserId;
    }

    public String getCallId() { return callId; }

    public Conversation.ConversationType getConversationType() { return conversationType; }

    public String getTargetId() { return targetId; }

    public RongCallCommon.CallMediaType getMediaType() { return mediaType; }

    public String getExtra() { return extra; }

    public String getInviterUserId() { return inviterUserId; }

    public String getSelfUserId() { return selfUserId; }

    public List<CallUserProfile> getParticipantProfileList() { return participants; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(callId);
        dest.writeString(conversationType.name());
        dest.writeString(targetId);
        dest.writeString(mediaType.name());
        dest.writeString(extra);
        dest.writeString(inviterUserId);
        dest.writeString(selfUserId);
    }

    public static final Creator<RongCallSession> CREATOR = new Creator<RongCallSession>() {
        @Override
        public RongCallSession createFromParcel(Parcel in) {
            return new RongCallSession(in.readString(), Conversation.ConversationType.valueOf(in.readString()), in.readString(),
                    RongCallCommon.CallMediaType.valueOf(in.readString()), in.readString(), in.readString(), in.readString());
        }

        @Override
        public RongCallSession[] newArray(int size) {
            return new RongCallSession[size];
        }
    };
}
