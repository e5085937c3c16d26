/*
 * Drives the chat screen end to end against the test backend: a paid chat where sending a text is
 * refused, marked failed and resent once coins are added, and leaving a two-way chat, which first
 * asks for a rating of the partner. Each test logs in, opens the conversation through IMManager,
 * types into the extension bar and taps its send button. It then polls the message list until a
 * row reaches the expected sent status. The private helpers read that list, find the rating sheet
 * among the activity's fragments and search view trees by class.
 */
package com.torletor.yuebei.rongclound;

import static com.torletor.yuebei.rongclound.ImJobs.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;

import com.torletor.yuebei.AppStart;
import com.torletor.yuebei.Backend;
import com.torletor.yuebei.Jobs;
import com.torletor.yuebei.common.AppConfig;
import com.torletor.yuebei.R;
import com.torletor.yuebei.rongclound.im.IMManager;
import com.torletor.yuebei.rongclound.ui.activity.ConversationActivity;
import com.torletor.yuebei.rongclound.ui.dialog.EvaluateBottomDialog;
import com.torletor.yuebei.ui.activity.MembersActivity;
import com.torletor.yuebei.utils.SPUtils;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Chatting in ConversationActivity (ConversationFragmentEx). */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    static { Backend.start(); }

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test so providers and the IM client are set up even if the application
     * started before the IM server address was known.
     */
    @Before
    public void host() throws Exception {
        ImJobs.host(app);
    }

    /**
     * With paid chat (config app.chat+needFee): the server charges each text. Without the chat unlocked it
     * answers 303 (the VIP page), when the coins are short 301 (recharge or VIP); the text stays as failed, and
     * resent with the coins it goes out and is paid.
     */
    @Test
    public void paidTextsAreChargedAndAFailedOneIsResent() {
        // 25 coins: enough for the 20-coin unlock done later, but then 5 are left, which is too
        // few for one charged text.
        Backend.start().setBalance("10004", 25, 0);
        Jobs.logIn("13800000004", "abcdef");
        // setConfig hands back the value it replaced; the finally block writes it back so later
        // tests see the config as it was, while this test keeps the copy already loaded into
        // SPUtils.
        String fee = Backend.start().setConfig("app.chat+needFee", "true");
        try {
            AppConfig.load();
            // AppConfig.load finishes asynchronously, so the test polls the stored flag before
            // opening the chat, which reads it.
            Jobs.waitFor(() -> "true".equals(SPUtils.getDefault("app.chat+needFee", "false")));
        } finally {
            Backend.start().setConfig("app.chat+needFee", fee);
        }
        ConversationActivity chat = openChat("10005", "琳琳");
        ListView list = chat.findViewById(R.id.rc_list);
        send(chat, "你好，交个朋友");
        // A one-element array lets the lambda store the Intent it found, since a lambda can only
        // capture effectively final locals.
        Intent[] vip = {null};
        Jobs.waitFor(() -> (vip[0] = Jobs.started(MembersActivity.class)) != null);
        // With the chat still locked, the app sends the user to the members screen with position
        // 1, and the text in row 0 is left as FAILED.
        assertEquals(1, vip[0].getIntExtra("position", -1));
        Jobs.waitFor(() -> status(list, 0) == Message.SentStatus.FAILED);

        ImJobs.Phone mine = new ImJobs.Phone("13800000004", "abcdef");
        // The unlock is done through the backend directly, so afterwards 5 coins remain and the
        // next charge fails for lack of coins.
        mine.api("access/unlockChat", "userId", "10005"); // 20 of the 25 coins
        // The "!" mark on a failed row resends it; a short balance shows a dialog whose "充值"
        // button opens the members screen at position 0.
        Jobs.tap(Jobs.find(list.getAdapter().getView(0, null, list), "!"));
        Jobs.waitFor(() -> ShadowDialog.getLatestDialog() != null && Jobs.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "充值") != null);
        Jobs.tap(Jobs.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "充值"));
        assertEquals(0, Jobs.started(MembersActivity.class).getIntExtra("position", -1));
        // A resend adds a new row at the end rather than reusing row 0, so the second attempt is
        // row 1 and is again FAILED.
        Jobs.waitFor(() -> list.getAdapter().getCount() == 2 && status(list, 1) == Message.SentStatus.FAILED);

        Backend.start().setBalance("10004", 100, 0);
        Jobs.tap(Jobs.find(list.getAdapter().getView(1, null, list), "!"));
        // With 100 coins the third attempt, row 2, goes out; the balance drops from 100 to 90, so
        // one text costs 10, both in the cached user and on the server.
        Jobs.waitFor(() -> list.getAdapter().getCount() == 3 && status(list, 2) == Message.SentStatus.SENT);
        assertTrue(texts(list.getAdapter().getView(2, null, list)).contains("你好，交个朋友"));
        assertEquals(90, SPUtils.getUser().getCoinNum());
        assertEquals(90, mine.api("user/getBalance").optJSONObject("data").optInt("coinNum"));
    }

    /** Once both have written, leaving the chat asks to rate the partner; the rating is sent, then the chat closes. */
    @Test
    public void leavingAfterAnExchangeAsksForARating() {
        // User 10005 writes first and user 10003 replies below, so the chat holds messages from
        // both sides, which is the condition for the rating prompt.
        new ImJobs.Phone("13800000005", "abcdef").send("10003", TextMessage.obtain("今晚有空吗"));
        Jobs.logIn("13800000003", "123456");
        ConversationActivity chat = openChat("10005", "琳琳");
        ListView list = chat.findViewById(R.id.rc_list);
        Jobs.waitFor(() -> list.getAdapter().getCount() > 0);
        send(chat, "有空呀");
        // The reply is the last row; polling that index waits until the server has accepted it.
        Jobs.waitFor(() -> status(list, list.getAdapter().getCount() - 1) == Message.SentStatus.SENT);

        // Going back does not finish the activity while the rating sheet is pending; the check
        // below confirms that, and only the sheet's "确定" button closes the chat.
        chat.onBackPressed();
        Jobs.waitFor(() -> rating(chat) != null && rating(chat).getView() != null);
        assertTrue(!chat.isFinishing());
        View sheet = rating(chat).requireView();
        ((RatingBar) find(sheet, RatingBar.class)).setRating(4);
        Jobs.tap(Jobs.find(sheet, "确定"));
        Jobs.waitFor(chat::isFinishing);
    }

    /**
     * startChat only queues an Intent; Jobs.open builds the ConversationActivity from the Intent
     * most recently started for it.
     */
    private ConversationActivity openChat(String userId, String name) {
        IMManager.getInstance().startChat(app, userId, name);
        return Jobs.open(Jobs.started(ConversationActivity.class), ConversationActivity.class);
    }

    /**
     * Fills the first EditText found in the extension bar, then taps the button labelled "发送".
     */
    private static void send(ConversationActivity chat, String text) {
        View bar = chat.findViewById(R.id.rc_extension);
        ((EditText) find(bar, EditText.class)).setText(text);
        Jobs.tap(Jobs.find(bar, "发送"));
    }

    /**
     * Returns null for a row past the end, so polling conditions stay false instead of throwing
     * while rows are still arriving.
     */
    private static Message.SentStatus status(ListView list, int row) {
        return row < list.getAdapter().getCount() ? ((Message) list.getAdapter().getItem(row)).getSentStatus() : null;
    }

    /**
     * Returns null while the sheet is not yet added, which the polling in the rating test relies
     * on.
     */
    private static EvaluateBottomDialog rating(ConversationActivity chat) {
        for (Fragment f : chat.getSupportFragmentManager().getFragments()) {
            if (f instanceof EvaluateBottomDialog) return (EvaluateBottomDialog) f;
        }
        return null;
    }

    /**
     * Depth-first search in child order, checking the root itself first; the first match wins, and
     * null means none under root.
     */
    private static View find(View root, Class<?> type) {
        if (type.isInstance(root)) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View v = find(((android.view.ViewGroup) root).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }
}
