package com.torletor.yuebei.rongclound;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torletor.yuebei.utils.ClickUtils;
import com.torletor.yuebei.utils.MD5Util;

import butterknife.internal.DebouncingOnClickListener;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.util.ReflectionHelpers;

/** Helpers of the messages, chat, call and gift job tests: the other user's phone, and looking at screens. */
final class ImJobs {
    private static final OkHttpClient HTTP = new OkHttpClient();

    /** The other side's phone: its own login at the backend and at the IM service, used directly. */
    static final class Phone {
        final String token;
        final String imToken;

        Phone(String phone, String password) {
            JSONObject login = post(System.getProperty("yuebei.base.url") + "user/loginByPwd", null, "phone", phone, "pwd", MD5Util.get_MD5(password));
            try {
                token = login.getJSONObject("token").getString("token");
                imToken = login.getJSONObject("token").getString("RC_TOKEN");
            } catch (JSONException e) {
                throw new AssertionError(login.toString(), e);
            }
        }

        JSONObject api(String path, String... form) {
            return post(System.getProperty("yuebei.base.url") + path, token, form);
        }

        /** Sends the content to the user as a private message. */
        void send(String targetId, MessageContent content) {
            post(System.getProperty("rong.im.server") + "send", null, "token", imToken, "targetId", targetId, "conversationType", "PRIVATE",
                    "objectName", content.getClass().getAnnotation(MessageTag.class).value(),
                    "content", new String(content.encode(), StandardCharsets.UTF_8));
        }
    }

    private static JSONObject post(String url, String token, String... form) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        Request.Builder request = new Request.Builder().url(url).post(body.build());
        if (token != null) request.header("X-Access-Token", token);
        try (Response r = HTTP.newCall(request.build()).execute()) {
            return new JSONObject(r.body().string());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Taps the view as a user does, a while after any earlier tap. The double-tap guards (the app's ClickUtils and
     * ButterKnife's) keep their state in static fields, which outlive a test, while the host's clock and main looper
     * start afresh with each test.
     */
    static void tap(View view) {
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", Long.MIN_VALUE / 2);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view under root whose text is text, or null. */
    static View withText(View root, String text) {
        for (View v : shown(root)) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        }
        return null;
    }

    /** The texts shown under root. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View v : shown(root)) {
            if (v instanceof TextView) texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }

    private static List<View> shown(View view) {
        List<View> views = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return views;
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.addAll(shown(((ViewGroup) view).getChildAt(i)));
        }
        return views;
    }

    private ImJobs() {
    }
}
