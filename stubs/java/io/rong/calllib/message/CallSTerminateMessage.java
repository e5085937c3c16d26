package io.rong.calllib.message;

import io.rong.calllib.RongCallCommon;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/** Stand-in for CallLib's CallSTerminateMessage ("RC:VCSummary"): the record of an ended call, encoded as JSON. */
@MessageTag(value = "RC:VCSummary", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class CallSTerminateMessage extends MessageContent {
    private RongCallCommon.CallDisconnectedReason reason;
    private RongCallCommon.CallMediaType mediaType;
    private String extra;
    private String direction;

    public CallSTerminateMessage() {
    }

    public CallSTerminateMessage(byte[] data) {
        try {
            JSONObject o = new JSONObject(new String(data, StandardCharsets.UTF_8));
            reason = o.has("reason") ? RongCallCommon.CallDisconnectedReason.valueOf(o.getString("reason")) : null;
            mediaType = o.has("mediaType") ? RongCallCommon.CallMediaType.valueOf(o.getString("mediaType")) : null;
            extra = o.optString("extra", null);
            direction = o.optString("direction", null);
        } catch (JSONException | IllegalArgumentException ignored) {
        }
    }

    public void setReason(RongCallCommon.CallDisconnectedReason reason) { this.reason = reason; }

    public void setMediaType(RongCallCommon.CallMediaType mediaType) { this.mediaType = mediaType; }

    public void setExtra(String extra) { this.extra = extra; }

    /** "MO" for a call this user made, "MT" for one made to this user. */
    public void setDirection(String direction) { this.direction = direction; }

    @Override
    public byte[] encode() {
        try {
            return new JSONObject().put("reason", reason == null ? null : reason.name()).put("mediaType", mediaType == null ? null : mediaType.name())
                    .put("extra", extra).put("direction", direction).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
