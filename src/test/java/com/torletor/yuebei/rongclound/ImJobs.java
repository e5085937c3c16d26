/*
 * Shared helpers for the IM job tests: a Phone that logs another account into the backend and
 * sends IM messages over HTTP on its own tokens. The host step that every test runs first. A
 * reader that lists the texts visible under a view. Phone takes both tokens from one password
 * login, then uses the backend token for API forms and the IM token for the send endpoint.
 */
package com.torletor.yuebei.rongclound;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torletor.yuebei.AppStart;
import com.torletor.yuebei.Jobs;
import com.torletor.yuebei.rongclound.im.IMManager;
import com.torletor.yuebei.utils.MD5Util;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** Helpers of the messages, chat, call and gift job tests: the other user's phone, and looking at screens. */
public final class ImJobs {
    /** The other side's phone: its own login at the backend and at the IM service, used directly. */
    public static final class Phone {
        /**
         * Backend session token from the login reply; api sends it with every form.
         */
        final String token;
        /**
         * IM token from the same login reply, used as the sender identity by send.
         */
        final String imToken;

        public Phone(String phone, String password) {
            // The password goes to the server as its MD5 hash, as the login form expects; the URL
            // base comes from a system property.
            JSONObject login = Jobs.form(System.getProperty("yuebei.base.url") + "user/loginByPwd", null, "phone", phone, "pwd", MD5Util.get_MD5(password));
            try {
                token = login.getJSONObject("token").getString("token");
                imToken = login.getJSONObject("token").getString("RC_TOKEN");
            } catch (JSONException e) {
                // A reply without the token fields fails the test with the whole reply as the
                // message, so a wrong password or account is visible.
                throw new AssertionError(login.toString(), e);
            }
        }

        /**
         * Form arguments come as alternating names and values, posted with this phone's session
         * token.
         */
        JSONObject api(String path, String... form) {
            return Jobs.form(System.getProperty("yuebei.base.url") + path, token, form);
        }

        /** Sends the content to the user as a private message. */
        void send(String targetId, MessageContent content) {
            send(targetId, "PRIVATE", content);
        }

        /** Sends the content into the conversation of that type (PRIVATE, CHATROOM, ...). */
        public void send(String targetId, String conversationType, MessageContent content) {
            // objectName comes from the content class's MessageTag, and the encoded bytes are sent
            // as a UTF-8 string, so any tagged MessageContent can be posted without the app's IM
            // client.
            Jobs.form(System.getProperty("rong.im.server") + "send", null, "token", imToken, "targetId", targetId, "conversationType", conversationType,
                    "objectName", content.getClass().getAnnotation(MessageTag.class).value(),
                    "content", new String(content.encode(), StandardCharsets.UTF_8));
        }
    }

    /** The host's part before a test: the manifest's providers, and IM set up as App does, in case App ran before the IM server was set. */
    static void host(Application app) throws Exception {
        // The order mirrors the application start: the providers are installed before the IM
        // client is initialised.
        AppStart.installProviders(app);
        IMManager.getInstance().init(app);
    }

    /** The texts shown under root. */
    static List<String> texts(View root) {
        // Texts are collected in tree order, depth first, which is also the order the tests search
        // in.
        List<String> texts = new ArrayList<>();
        for (View v : shown(root)) {
            if (v instanceof TextView) texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }

    /**
     * Returns the view and its descendants, but an invisible or gone view removes its whole
     * subtree, so hidden children never count even if they are VISIBLE themselves.
     */
    private static List<View> shown(View view) {
        List<View> views = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return views;
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.addAll(shown(((ViewGroup) view).getChildAt(i)));
        }
        return views;
    }

    /**
     * Static helpers only; the class is never instantiated.
     */
    private ImJobs() {
    }
}
