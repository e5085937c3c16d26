package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for RongCloud's ImageMessage ("RC:ImgMsg"), encoded as JSON {"imageUri", "extra", "burn", "burnDuration"}.
 * There is no media upload service: the image travels as its URI (the app puts a remote URL in extra).
 */
@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ImageMessage extends MessageContent {
    private String imageUri;
    private String extra;

    private ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        try {
            JSONObject o = new JSONObject(new String(data, StandardCharsets.UTF_8));
            imageUri = o.optString("imageUri", null);
            extra = o.optString("extra", null);
            setDestruct(o.optBoolean("burn"));
            setDestructTime(o.optLong("burnDuration"));
        } catch (JSONException ignored) {
        }
    }

    public static ImageMessage obtain(Uri thumUri, Uri localUri) {
        ImageMessage m = new ImageMessage();
        Uri uri = localUri != null ? localUri : thumUri;
        m.imageUri = uri == null ? null : uri.toString();
        return m;
    }

    /**
     * Gives the local URI whenever obtain() received one, because this stub keeps a single URI,
     * unlike RongCloud's ImageMessage, which keeps the thumbnail and local URIs apart.
     */
    public Uri getThumUri() { return imageUri == null ? null : Uri.parse(imageUri); }

    public String getExtra() { return extra; }

    public void setExtra(String extra) { this.extra = extra; }

    @Override
    public byte[] encode() {
        try {
            return new JSONObject().put("imageUri", imageUri).put("extra", extra).put("burn", isDestruct())
                    .put("burnDuration", getDestructTime()).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
