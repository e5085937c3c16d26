/*
 * Exercises the call screen end to end: the device under test logs in as one user, while a second
 * user acts from another phone object through the IM service and the backend API. Each test either
 * dials out through IMManager or receives an invite signal, then drives the screen with taps and
 * checks its labels, the chat list, the backend balance and whether a call session remains. The
 * helpers at the end build call signals, hang up, and find the overlay and views.
 */
package com.torletor.yuebei.rongclound;

import static com.torletor.yuebei.rongclound.ImJobs.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.torletor.yuebei.AppStart;
import com.torletor.yuebei.Backend;
import com.torletor.yuebei.Jobs;
import com.torletor.yuebei.R;
import com.torletor.yuebei.rongclound.im.IMManager;
import com.torletor.yuebei.rongclound.ui.activity.RYCallActivity;
import com.torletor.yuebei.ui.activity.MembersActivity;

import io.rong.calllib.RongCallClient;
import io.rong.imkit.RongContext;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Calls on RYCallActivity. The other side is a phone of its own (ImJobs.Phone) that takes
 * part through the IM service as the call stand-in does; the media are the stand-in's, so what is checked is the
 * session's states and the orders and payments at the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class CallJobsTest {
    static { Backend.start(); }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void host() throws Exception {
        // Each test prepares the host through ImJobs and grants audio recording and camera before
        // any call screen is built.
        ImJobs.host(app);
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA);
    }

    /**
     * 大伟 calls 安妮 (20 coins a minute). The order comes first and its price is shown; once she answers the
     * first minute is paid and the balance shown; when the next minute leaves less than a minute's price, he is
     * asked to recharge.
     */
    @Test
    public void audioCallPaysEachMinuteAndAsksToRechargeWhenLow() {
        // With 50 coins at 20 a minute, paying the first minute on answer leaves 30 and the second
        // leaves 10, which is below one minute's price and brings up the recharge dialog.
        Backend.start().setBalance("10004", 50, 0);
        Jobs.logIn("13800000004", "abcdef");
        RYCallActivity screen = dial("10003", false);
        assertEquals("20金币/分钟", text(screen, R.id.tv_rc_cost));

        answer(new ImJobs.Phone("13800000003", "123456"), "10004");
        Jobs.waitFor(() -> "30金币".equals(text(screen, R.id.tv_rc_voip_balance)));
        assertTrue(texts(screen.findViewById(R.id.recyclerview)).contains("您的余额不足2分钟，请及时充值"));
        // Advances the looper clock by 61 seconds, past the minute boundary, so the next minute is
        // charged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Jobs.waitFor(() -> "10金币".equals(text(screen, R.id.tv_rc_voip_balance)) && ShadowDialog.getLatestDialog() != null
                && Jobs.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "充值") != null);
        assertTrue(texts(screen.findViewById(R.id.recyclerview)).contains("您的余额不足1分钟，请及时充值"));
        // The backend's own balance, read as the same user from a separate client, agrees with the
        // 10 shown on screen.
        assertEquals(10, new ImJobs.Phone("13800000004", "abcdef").api("user/getBalance").optJSONObject("data").optInt("coinNum"));
        Jobs.tap(Jobs.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "充值"));
        Intent recharge = shadowOf(app).getNextStartedActivity();
        assertEquals(MembersActivity.class.getName(), recharge.getComponent().getClassName());
        // The recharge screen is asked to open at position 0.
        assertEquals(0, recharge.getIntExtra("position", -1));

        Jobs.tap(screen.findViewById(R.id.btn_rc_voip_close));
        Jobs.waitFor(screen::isFinishing);
        // After the hang-up, the call client holds no session.
        assertNull(RongCallClient.getInstance().getCallSession());
    }

    /** Without the coins for a minute of her price the call order is refused: the screen closes and no call goes out. */
    @Test
    public void withoutTheCoinsNoCallGoesOut() {
        Backend.start().setBalance("10004", 0, 0);
        Jobs.logIn("13800000004", "abcdef");
        IMManager.getInstance().startVideoCall(app, "10003");
        // The started intent is built into the call screen, which the test expects to close itself
        // after the order is refused.
        RYCallActivity screen = Robolectric.buildActivity(RYCallActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Jobs.waitFor(screen::isFinishing);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertNull(RongCallClient.getInstance().getCallSession());
    }

    /** 阿杰 calls 琳琳 (voice), who answers: the call connects; he pays (the callee's side pays nothing). */
    @Test
    public void answeringAnIncomingCallConnectsIt() {
        Backend.start().setBalance("10001", 100, 0);
        // The caller's phone invites this device, and ringing returns the incoming call screen.
        RYCallActivity screen = ringing(new ImJobs.Phone("13800000001", "123456"), "AUDIO");
        Jobs.waitFor(() -> "阿杰".equals(text(screen, R.id.tv_rc_connect_name)));
        assertEquals("25金币/分钟", text(screen, R.id.tv_rc_cost));

        Jobs.tap(screen.findViewById(R.id.iv_rc_right_receive));
        // Waits until the consumption label shows 25, one minute at the price shown before the
        // answer.
        Jobs.waitFor(() -> "本次消费：25".equals(text(screen, R.id.tv_rc_other_balance)));
        assertEquals(View.GONE, screen.findViewById(R.id.layout_call_connect).getVisibility());
        // The session's inviter is the remote caller, which confirms this device is on the
        // answering side.
        assertEquals("10001", RongCallClient.getInstance().getCallSession().getInviterUserId());
        // Reads the caller's balance at the backend after the answer and expects it to remain 100.
        assertEquals(100, new ImJobs.Phone("13800000001", "123456").api("user/getBalance").optJSONObject("data").optInt("coinNum"));

        Jobs.tap(screen.findViewById(R.id.btn_rc_voip_close));
        Jobs.waitFor(screen::isFinishing);
        assertNull(RongCallClient.getInstance().getCallSession());
    }

    /** In an answered video call: mute, speaker, camera switch, a text in the call's chat, minimize and back, hang up. */
    @Test
    public void inCallControlsChatMinimizeAndHangUp() {
        Backend.start().setBalance("10001", 100, 0);
        RYCallActivity screen = ringing(new ImJobs.Phone("13800000001", "123456"), "VIDEO");
        Jobs.tap(screen.findViewById(R.id.iv_rc_right_receive));
        Jobs.waitFor(() -> screen.findViewById(R.id.ll_right_menu).getVisibility() == View.VISIBLE);
        // Mute and speaker state are read from the audio service that the IM context returns.
        AudioManager audio = (AudioManager) RongContext.getInstance().getSystemService(Context.AUDIO_SERVICE);

        Jobs.tap(screen.findViewById(R.id.btn_rc_voip_mic));
        assertTrue(screen.findViewById(R.id.btn_rc_voip_mic).isSelected());
        assertTrue(audio.isMicrophoneMute());
        // The speaker's starting state is not fixed, so the test only checks that a tap flips it.
        boolean speaker = audio.isSpeakerphoneOn();
        Jobs.tap(screen.findViewById(R.id.btn_rc_voip_speaker));
        assertEquals(!speaker, audio.isSpeakerphoneOn());
        Jobs.tap(screen.findViewById(R.id.btn_rc_voip_camera_change)); // to the back camera
        Jobs.tap(screen.findViewById(R.id.btn_rc_voip_camera_change)); // and to the front again, mirrored
        assertTrue(screen.findViewById(R.id.btn_rc_voip_camera_change).isSelected());

        EditText input = screen.findViewById(R.id.edt_rc_input);
        input.setText("你好呀");
        // Sends the message through the editor action, as the keyboard's send key would, rather
        // than through a button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Jobs.waitFor(() -> texts(screen.findViewById(R.id.recyclerview)).toString().contains("你好呀"));

        // Overlay permission is granted before minimizing, so the floating box can be added to the
        // window manager.
        ShadowSettings.setCanDrawOverlays(true);
        Jobs.tap(screen.findViewById(R.id.iv_rc_voip_call_minimize));
        assertTrue(screen.isFinishing());
        // Tapping the floating box starts an intent whose callAction extra asks the screen to
        // resume the call.
        Jobs.tap(floatBox());
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals("ACTION_RESUME_CALL", back.getStringExtra("callAction"));
        // The resumed screen is a new activity built from that intent, and only it is used from
        // here on.
        RYCallActivity resumed = Robolectric.buildActivity(RYCallActivity.class, back).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, resumed.findViewById(R.id.btn_rc_video_close).getVisibility());

        Jobs.tap(resumed.findViewById(R.id.btn_rc_video_close));
        Jobs.waitFor(resumed::isFinishing);
        assertNull(RongCallClient.getInstance().getCallSession());
    }

    /** The talent page of a call: the talent picked there is paid as its gift and sent with the talent's name. */
    @Test
    public void talentPageSendsItsGift() throws Exception {
        Backend.start().setBalance("10004", 200, 0);
        Jobs.logIn("13800000004", "abcdef");
        RYCallActivity screen = dial("10003", false);
        answer(new ImJobs.Phone("13800000003", "123456"), "10004");
        ViewGroup banner = screen.findViewById(R.id.banner);
        // The banner's first child is a container; the test waits until it holds at least one
        // talent entry to tap.
        Jobs.waitFor(() -> banner.getVisibility() == View.VISIBLE && ((ViewGroup) banner.getChildAt(0)).getChildCount() > 0);
        Jobs.tap(((ViewGroup) banner.getChildAt(0)).getChildAt(0));

        WebView page = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.webView);
        // Builds the talent payload for gift 1 with count 1; the keys are used exactly as written.
        String talent = new JSONObject().put("tanlentId", "1").put("talentName", "唱歌").put("giftId", "1").put("giftNum", 1).toString();
        // Feeds the talent link straight to the page's WebViewClient, as if the page had navigated
        // to it, with the JSON URL-encoded into the last path segment.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "yy://call/ClickTalent/_/" + Uri.encode(talent));
        Jobs.tap(Jobs.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        Jobs.waitFor(() -> texts(screen.findViewById(R.id.recyclerview)).contains("你点播了才艺：唱歌"));
        // From 200, the first minute leaves 180, so the talent's gift took 10 more to reach 170.
        assertEquals(170, new ImJobs.Phone("13800000004", "abcdef").api("user/getBalance").optJSONObject("data").optInt("coinNum"));
        hangUp(screen);
    }

    /** A talent whose gift is not in the gift list sends nothing, not the gift last picked in the panel. */
    @Test
    public void talentWithAnUnknownGiftSendsNothing() throws Exception {
        Backend.start().setBalance("10004", 200, 0);
        Jobs.logIn("13800000004", "abcdef");
        RYCallActivity screen = dial("10003", false);
        ImJobs.Phone me = new ImJobs.Phone("13800000004", "abcdef");
        answer(new ImJobs.Phone("13800000003", "123456"), "10004");
        Jobs.waitFor(() -> "180金币".equals(text(screen, R.id.tv_rc_voip_balance)));
        Jobs.tap(screen.findViewById(R.id.btn_rc_gift));
        GridView gifts = find(screen.findViewById(R.id.gift_menu_container), GridView.class);
        Jobs.waitFor(() -> gifts != null && gifts.getAdapter().getCount() > 1);
        gifts.performItemClick(gifts.getAdapter().getView(1, null, gifts), 1, 1); // 爱心, picked but not sent
        ViewGroup banner = screen.findViewById(R.id.banner);
        Jobs.waitFor(() -> banner.getVisibility() == View.VISIBLE && ((ViewGroup) banner.getChildAt(0)).getChildCount() > 0);
        Jobs.tap(((ViewGroup) banner.getChildAt(0)).getChildAt(0));
        // Reads the balance after the first minute but before the talent, so any charge the talent
        // makes would show as a difference.
        int balance = me.api("user/getBalance").optJSONObject("data").optInt("coinNum");

        WebView page = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.webView);
        // Gift 999 is not in the panel's list, and no count is given.
        String talent = new JSONObject().put("tanlentId", "1").put("talentName", "唱歌").put("giftId", "999").toString();
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "yy://call/ClickTalent/_/" + Uri.encode(talent));
        Jobs.tap(Jobs.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("请选择要赠送的礼物", ShadowToast.getTextOfLatestToast());
        // The backend balance is compared with the one read before the talent was picked.
        assertEquals(balance, me.api("user/getBalance").optJSONObject("data").optInt("coinNum"));
        hangUp(screen);
    }

    /** A gift from the call's gift panel is paid, shown with its animation and sent to the other side. */
    @Test
    public void giftDuringACall() {
        Backend.start().setBalance("10004", 200, 0);
        Jobs.logIn("13800000004", "abcdef");
        RYCallActivity screen = dial("10003", false);
        answer(new ImJobs.Phone("13800000003", "123456"), "10004");
        Jobs.waitFor(() -> "180金币".equals(text(screen, R.id.tv_rc_voip_balance)));

        assertNull(screen.findViewById(R.id.giftIv).getBackground()); // nothing covers the balance until a gift plays
        Jobs.tap(screen.findViewById(R.id.btn_rc_gift));
        GridView gifts = find(screen.findViewById(R.id.gift_menu_container), GridView.class);
        Jobs.waitFor(() -> gifts != null && gifts.getAdapter().getCount() > 1);
        gifts.performItemClick(gifts.getAdapter().getView(1, null, gifts), 1, 1); // 爱心, 50
        Jobs.tap(Jobs.find(screen.findViewById(R.id.gift_menu_container), "赠送"));
        // Waits for the gift parent layout to show the sent line.
        Jobs.waitFor(() -> texts(screen.findViewById(R.id.ll_gift_parent)).contains("送出 爱心"));
        // The 180 left after the first minute, minus the gift's 50, gives 130 both on screen and
        // at the backend.
        assertEquals("130金币", text(screen, R.id.tv_rc_voip_balance));
        assertEquals(130, new ImJobs.Phone("13800000004", "abcdef").api("user/getBalance").optJSONObject("data").optInt("coinNum"));
        hangUp(screen);
    }

    /** Calls the user from this phone (as a profile's call button does) and returns the call screen once the call is made. */
    private RYCallActivity dial(String userId, boolean video) {
        // Starts the call through IMManager, then builds the call screen from the intent it fired.
        if (video) IMManager.getInstance().startVideoCall(app, userId);
        else IMManager.getInstance().startAudioCall(app, userId);
        RYCallActivity screen = Robolectric.buildActivity(RYCallActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Waits until the call client holds a session, so that answer can read its call id.
        Jobs.waitFor(() -> RongCallClient.getInstance().getCallSession() != null);
        return screen;
    }

    /** The called user's phone takes the call. */
    private static void answer(ImJobs.Phone callee, String callerId) {
        // The accept signal carries the current session's call id, so answer must follow dial.
        callee.send(callerId, signal(new JSONObject(), "accept", RongCallClient.getInstance().getCallSession().getCallId()));
    }

    /** 琳琳 logged in here while the caller's phone makes a call order for her and invites her (AUDIO or VIDEO): her call screen. */
    private RYCallActivity ringing(ImJobs.Phone caller, String media) {
        Jobs.logIn("13800000005", "abcdef");
        // The remote caller first creates the call order for user 10005 at the backend; the
        // order's id, payer and total then go into the invite's extra as strings.
        JSONObject order = caller.api("order/videoOrder", "toUserId", "10005");
        try {
            JSONObject extra = new JSONObject().put("orderId", order.getString("orderId")).put("payUserId", order.getString("payUserId"))
                    .put("total", String.valueOf(order.getInt("total")));
            // The call id is the order id with "call" in front, and the extra travels as a JSON
            // string inside the signal's fields.
            caller.send("10005", signal(new JSONObject().put("mediaType", media).put("extra", extra.toString()), "invite", "call" + order.getString("orderId")));
        } catch (Exception e) {
            throw new AssertionError(order.toString(), e);
        }
        // A one-element array lets the lambda keep the intent it found across polls.
        Intent[] call = {null};
        Jobs.waitFor(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            // Other started intents are dropped until one carries a callSession extra, which is
            // the incoming call screen.
            if (next != null && next.hasExtra("callSession")) call[0] = next;
            return call[0] != null;
        });
        return Robolectric.buildActivity(RYCallActivity.class, call[0]).setup().get();
    }

    private static RongCallClient.Signal signal(JSONObject fields, String kind, String callId) {
        try {
            // Without an explicit media type, the current session's type is copied; this needs a
            // session, so the invite in ringing sets mediaType itself.
            if (!fields.has("mediaType")) fields.put("mediaType", RongCallClient.getInstance().getCallSession().getMediaType().name());
            // The signal body is the fields object with kind and callId added, encoded as UTF-8
            // JSON bytes.
            return new RongCallClient.Signal(fields.put("kind", kind).put("callId", callId).toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void hangUp(RYCallActivity screen) {
        Jobs.tap(screen.findViewById(R.id.btn_rc_voip_close));
        Jobs.waitFor(screen::isFinishing);
    }

    private View floatBox() {
        // The floating box is taken to be the first TextView among the root views the window
        // manager holds.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (v instanceof TextView) return v;
        }
        throw new AssertionError("no float box");
    }

    private static String text(RYCallActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * A depth-first search that returns the root itself when it matches; unlike Jobs.find, it also
     * looks inside hidden views.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }
}
