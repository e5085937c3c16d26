/*
 * Encodes and decodes one notice string as a UTF-8 JSON object, so the message survives the IM
 * library's round trip through bytes.
 */
package com.torletor.yuebei.rongclound.customMsg.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * 系统消息：平台发给用户的通知文字（content），以 JSON {"content": ...} 编码。
 */
@MessageTag(value = "RCD:SysMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class SystemMessage extends MessageContent {
    private String content;

    public SystemMessage(byte[] data) {
        try {
            // optString gives "" when the key is absent, and malformed JSON also ends as "", so
            // content is never null after decoding.
            content = new JSONObject(new String(data, StandardCharsets.UTF_8)).optString("content");
        } catch (JSONException e) {
            content = "";
        }
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        try {
            // JSONObject.put drops a null content, giving "{}", which decodes back to "". put
            // throws only for a null name or a non-finite number, so the catch is not expected to
            // run.
            return new JSONObject().put("content", content).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
