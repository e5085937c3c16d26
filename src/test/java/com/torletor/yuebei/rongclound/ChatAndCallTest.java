package com.torletor.yuebei.rongclound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.torletor.yuebei.Backend;
import com.torletor.yuebei.R;
import com.torletor.yuebei.rongclound.common.ResultCallback;
import com.torletor.yuebei.rongclound.im.IMManager;
import com.torletor.yuebei.rongclound.ui.activity.ConversationActivity;
import com.torletor.yuebei.rongclound.ui.activity.RYCallActivity;
import com.torletor.yuebei.rongclound.ui.fragment.CustomConversationListFragment;
import com.torletor.yuebei.utils.MD5Util;

import io.rong.calllib.RongCallClient;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The IM jobs through the app's own classes, against the backend replacement. Chat: user 10001
 * connects with the IM token of his login, opens the chat with 10002 (IMManager.startChat →
 * ConversationActivity with ConversationFragmentEx) and sends a text, which shows in the chat; then
 * 10002 connects and finds the conversation in her list with the text and one unread message.
 * Video call: the call order comes first (BaseCallActivity); without the coins for her price the
 * call does not go out.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatAndCallTest {
    static { Backend.start(); }

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void textReachesTheOtherSidesConversationList() throws Exception {
        startIm();
        connect(login("13800000001"), "10001");

        IMManager.getInstance().startChat(app, "10002", "小雨");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        assertEquals("小雨", ((TextView) chat.findViewById(R.id.tv_conversation_title)).getText().toString());
        View extension = chat.findViewById(R.id.rc_extension);
        find(extension, EditText.class).get(0).setText("你好，周末去爬山吗");
        for (View b : find(extension, TextView.class)) {
            if ("发送".contentEquals(((TextView) b).getText())) b.performClick();
        }
        ListView messages = chat.findViewById(R.id.rc_list);
        waitFor(() -> messages.getAdapter().getCount() == 1 && texts(messages.getAdapter().getView(0, null, messages)).contains("你好，周末去爬山吗")
                && ((io.rong.imlib.model.Message) messages.getAdapter().getItem(0)).getSentStatus() == io.rong.imlib.model.Message.SentStatus.SENT);
        chat.finish();

        IMManager.getInstance().logout();
        connect(login("13800000002"), "10002");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CustomConversationListFragment()).commitNow();
        ListView list = host.findViewById(R.id.rc_list);
        waitFor(() -> list.getAdapter().getCount() == 1);
        List<String> row = texts(list.getAdapter().getView(0, null, list));
        assertTrue(row.toString(), row.contains("你好，周末去爬山吗"));
        assertTrue(row.toString(), row.contains("1"));
    }

    @Test
    public void videoCallMakesTheOrderFirst() throws Exception {
        startIm();
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA);
        connect(login("13800000001"), "10001");
        Backend.start().setBalance("10001", 0, 0);
        RYCallActivity poor = call();
        waitFor(poor::isFinishing);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals(null, RongCallClient.getInstance().getCallSession());

        Backend.start().setBalance("10001", 100, 0);
        RYCallActivity screen = call();
        waitFor(() -> RongCallClient.getInstance().getCallSession() != null);
        JSONObject extra = new JSONObject(RongCallClient.getInstance().getCallSession().getExtra());
        assertEquals("10001", extra.getString("payUserId"));
        assertEquals("30", extra.getString("total"));
        assertTrue(extra.getString("orderId").length() > 0);
        screen.findViewById(R.id.iv_rc_left_handup).performClick();
        waitFor(screen::isFinishing);
        assertEquals(null, RongCallClient.getInstance().getCallSession());
    }

    /** App.onCreate ran before this class set the IM server setting: the IM is started again as App does. */
    private void startIm() {
        IMManager.getInstance().init(app);
    }

    private RYCallActivity call() {
        IMManager.getInstance().startVideoCall(app, "10002");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(RYCallActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(RYCallActivity.class, intent).setup().get();
    }

    /**
     * Logs in at the backend; as LoginActivity does, the access token goes into OkGo's headers. Returns
     * the IM token of the login (RC_TOKEN).
     */
    private String login(String phone) throws Exception {
        String base = System.getProperty("yuebei.base.url");
        FormBody form = new FormBody.Builder().add("phone", phone).add("pwd", MD5Util.get_MD5("123456")).build();
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(base + "user/loginByPwd").post(form).build()).execute()) {
            JSONObject token = new JSONObject(r.body().string()).getJSONObject("token");
            HttpHeaders headers = new HttpHeaders();
            headers.put("X-Access-Token", token.getString("token"));
            OkGo.getInstance().init(app).addCommonHeaders(headers);
            return token.getString("RC_TOKEN");
        }
    }

    private static void connect(String token, String expectedUserId) {
        String[] result = {null};
        IMManager.getInstance().connectIM(token, 10, new ResultCallback<String>() {
            @Override
            public void onSuccess(String userId) {
                result[0] = userId;
            }

            @Override
            public void onFail(int errorCode) {
                result[0] = "failed " + errorCode;
            }
        });
        waitFor(() -> result[0] != null);
        assertEquals(expectedUserId, result[0]);
        assertEquals(expectedUserId, IMManager.getInstance().getCurrentId());
    }

    /** Runs the main looper until the condition holds (answers arrive from the backend's thread). */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(find(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (TextView t : find(view, TextView.class)) {
            if (t.getVisibility() == View.VISIBLE) texts.add(t.getText().toString());
        }
        return texts;
    }
}
