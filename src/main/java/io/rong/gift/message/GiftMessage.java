/*
 * Custom message content for the messaging SDK. encode writes every field into one flat JSON
 * object as UTF-8, and the byte[] constructor reads the same keys back, so the two key lists must
 * stay in step. Senders build an instance with obtain and optionally setContent; incoming messages
 * are decoded by the byte[] constructor.
 */
package io.rong.gift.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * 礼物消息（RCD:GiftMsg）：礼物 id、名称、图标、送礼人 id 与昵称、文字内容，以及 extra 中的 JSON
 * （giftId、giftNum、giftUrl、giftName、cost、talentName 等，供显示与动画）。以 JSON 编码。
 */
@MessageTag(value = "RCD:GiftMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class GiftMessage extends MessageContent {
    private String id;
    private String name;
    private String imgUrl;
    private String sendUserId;
    private String sendUserName;
    private String content;
    private String extra;

    /**
     * Private, so instances come only from obtain or the byte[] constructor.
     */
    private GiftMessage() {
    }

    public GiftMessage(byte[] data) {
        try {
            // optString returns an empty string for a missing key, so absent fields decode as
            // empty rather than null.
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            id = json.optString("id");
            name = json.optString("name");
            imgUrl = json.optString("imgUrl");
            sendUserId = json.optString("sendUserId");
            sendUserName = json.optString("sendUserName");
            content = json.optString("content");
            extra = json.optString("extra");
        } catch (JSONException e) {
            // On malformed JSON only extra is set; the other fields stay null.
            extra = "";
        }
    }

    /**
     * content is not a parameter; it stays null unless setContent is called before encoding.
     */
    public static GiftMessage obtain(String id, String name, String imgUrl, String sendUserId, String sendUserName, String extra) {
        GiftMessage m = new GiftMessage();
        m.id = id;
        m.name = name;
        m.imgUrl = imgUrl;
        m.sendUserId = sendUserId;
        m.sendUserName = sendUserName;
        m.extra = extra;
        return m;
    }

    public String getName() {
        return name;
    }

    public String getExtra() {
        return extra;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public byte[] encode() {
        try {
            // put with a null value drops the key, so null fields are omitted, and the decoder
            // later reads them as empty strings.
            return new JSONObject().put("id", id).put("name", name).put("imgUrl", imgUrl).put("sendUserId", sendUserId)
                    .put("sendUserName", sendUserName).put("content", content).put("extra", extra)
                    .toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            // put only throws for a null key or a non-finite number, neither of which occurs with
            // these fixed keys and string values.
            throw new IllegalStateException(e);
        }
    }
}
