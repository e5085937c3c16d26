/*
 * Tests the gift flows against the test backend: sending from a profile's gift panel, from the
 * chat's "+" plugin board, showing a received gift message, and the count a GiftMenu reports from
 * its spinner. The payment tests set a coin balance, pick grid item 0 with a count and tap "赠送".
 * They then check the on-screen balance, the gift animation text and the balance the server
 * reports through a separate login. A too-large gift ends in a toast and the members screen at
 * position 0. The helpers locate the gift grid by class and click its items as a user would.
 */
package com.torletor.yuebei.rongclound;

import static com.torletor.yuebei.rongclound.ImJobs.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.torletor.yuebei.AppStart;
import com.torletor.yuebei.Backend;
import com.torletor.yuebei.Jobs;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.Const;
import com.torletor.yuebei.rongclound.im.IMManager;
import com.torletor.yuebei.rongclound.ui.activity.ConversationActivity;
import com.torletor.yuebei.rongclound.ui.widget.GiftMenu;
import com.torletor.yuebei.ui.activity.HomeSubActivity;
import com.torletor.yuebei.ui.activity.MembersActivity;

import io.rong.gift.activities.GiftDetailActivity;
import io.rong.gift.message.GiftMessage;
import io.rong.imlib.model.Message;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Gifts from a profile and from the chat's "+" board, how a gift shows in the chat; the gift count. */
@RunWith(RobolectricTestRunner.class)
public class GiftJobsTest {
    static { Backend.start(); }

    /**
     * The application used to start the IM client and as the context for the chats and menus built
     * here.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sets up the providers and the IM client before each test, as the application itself would.
     */
    @Before
    public void host() throws Exception {
        ImJobs.host(app);
    }

    /**
     * On 大伟's profile 安妮 opens the gifts (her balance shown), picks one and a count: ten are too dear for
     * her coins and she is sent to recharge; one is paid, sent to him as a gift message and its animation shows.
     */
    @Test
    public void giftFromAProfile() {
        // 30 coins: a rose costs 10 as noted below, so ten of them (100) is too much and one (10)
        // leaves 20.
        Backend.start().setBalance("10003", 30, 0);
        Jobs.logIn("13800000003", "123456");
        // The profile of user 10004 opened with its bottom bar, which holds the gift entry.
        Intent open = new Intent(app, HomeSubActivity.class).putExtra(Const.HOME_PAGE_ID, "10004").putExtra(Const.HOME_PAGE_SHOW_BOTTOM, true);
        HomeSubActivity profile = Robolectric.buildActivity(HomeSubActivity.class, open).setup().get(); // as IntentUtil.toHomeSubActivity
        Jobs.tap(profile.findViewById(R.id.fl_home_page_gift_only));
        View panel = profile.findViewById(R.id.gift_menu_container);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The panel loads its gift list and the balance asynchronously; the test waits until both
        // the "30金币" text and more than two gifts appear.
        Jobs.waitFor(() -> texts(panel).contains("30金币") && grid(panel) != null && grid(panel).getAdapter().getCount() > 2);

        Spinner count = panel.findViewById(R.id.spinner);
        pick(panel, 0); // 玫瑰, 10
        // Spinner position 1 is the x10 count, so the price is 10 × 10 = 100 coins, more than the
        // 30 available.
        count.setSelection(1); // x10
        Jobs.tap(Jobs.find(panel, "赠送"));
        Jobs.waitFor(() -> "余额不足，请充值".equals(ShadowToast.getTextOfLatestToast()));
        // Being short of coins gives a toast and opens the members screen at position 0; no coins
        // are taken.
        assertEquals(0, Jobs.started(MembersActivity.class).getIntExtra("position", -1));

        count.setSelection(0); // x1
        Jobs.tap(Jobs.find(panel, "赠送"));
        // After a successful gift the animation area shows the gift name, and the panel's balance
        // becomes 30 − 10 = 20, matching the server.
        Jobs.waitFor(() -> texts(profile.findViewById(R.id.ll_gift_parent)).contains("送出 玫瑰"));
        assertTrue(texts(panel).contains("20金币"));
        // A fresh login of the same account reads the balance from the server, independent of what
        // the app has cached.
        assertEquals(20, new ImJobs.Phone("13800000003", "123456").api("user/getBalance").optJSONObject("data").optInt("coinNum"));
    }

    /** The "+" board of a chat holds the gift plugin; the gift picked there is paid and sent into the chat. */
    @Test
    public void giftFromTheChatsPlugin() {
        Backend.start().setBalance("10003", 100, 0);
        Jobs.logIn("13800000003", "123456");
        // startChat only queues the ConversationActivity Intent; Jobs.open then builds that
        // activity from it.
        IMManager.getInstance().startChat(app, "10005", "琳琳");
        ConversationActivity chat = Jobs.open(Jobs.started(ConversationActivity.class), ConversationActivity.class);
        View bar = chat.findViewById(R.id.rc_extension);
        // The "+" button opens the plugin board, whose "礼物" entry starts GiftDetailActivity for
        // this chat.
        Jobs.tap(Jobs.find(bar, "+"));
        Jobs.tap(Jobs.find(bar, "礼物"));
        GiftDetailActivity gifts = Jobs.open(Jobs.started(GiftDetailActivity.class), GiftDetailActivity.class);
        View panel = gifts.findViewById(R.id.gift_menu_container);
        // Waits until the grid has items and the panel shows the 100-coin balance before picking.
        Jobs.waitFor(() -> grid(panel) != null && grid(panel).getAdapter().getCount() > 0 && texts(panel).contains("100"));
        pick(panel, 0); // 玫瑰, 10
        Jobs.tap(Jobs.find(panel, "赠送"));
        Jobs.waitFor(() -> texts(gifts.findViewById(R.id.ll_gift_parent)).contains("送出 玫瑰"));
        // The animation names the sender, the logged-in user, next to the gift name.
        assertTrue(texts(gifts.findViewById(R.id.ll_gift_parent)).contains("安妮"));
        // 100 − 10 = 90 both in the panel and on the server; the panel's "充值" button then leads to
        // the members screen at position 0.
        assertTrue(texts(panel).contains("90"));
        assertEquals(90, new ImJobs.Phone("13800000003", "123456").api("user/getBalance").optJSONObject("data").optInt("coinNum"));
        Jobs.tap(Jobs.find(panel, "充值"));
        assertEquals(0, Jobs.started(MembersActivity.class).getIntExtra("position", -1));

        ListView list = chat.findViewById(R.id.rc_list);
        // The gift also goes into the conversation: the last row of the chat list must become a
        // GiftMessage with status SENT.
        Jobs.waitFor(() -> last(list) != null && last(list).getContent() instanceof GiftMessage && last(list).getSentStatus() == Message.SentStatus.SENT);
    }

    /** A received gift shows in the chat as the gift with its count and value, and in the list as its name. */
    @Test
    public void aReceivedGiftRendersInTheChat() throws Exception {
        // The extra JSON carries the count and unit cost; the chat row multiplies them, so 3 × 50
        // gives the "Value 150 G" checked below.
        JSONObject gift = new JSONObject().put("isGift", true).put("giftId", "2").put("giftNum", 3).put("giftName", "爱心").put("cost", 50)
                .put("giftUrl", System.getProperty("yuebei.web.url") + "files/banner.png");
        // User 10001 sends the gift to 10005 before 10005 logs in, so it is already in the
        // conversation when the chat opens.
        new ImJobs.Phone("13800000001", "123456").send("10005", GiftMessage.obtain("2", "爱心", null, "10001", "阿杰", gift.toString()));
        Jobs.logIn("13800000005", "abcdef");
        IMManager.getInstance().startChat(app, "10001", "阿杰");
        ConversationActivity chat = Jobs.open(Jobs.started(ConversationActivity.class), ConversationActivity.class);
        ListView list = chat.findViewById(R.id.rc_list);
        Jobs.waitFor(() -> list.getAdapter().getCount() > 0);
        // The last row is built freshly from the adapter; the assertion messages print every text
        // in it to help diagnose a mismatch.
        View row = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertTrue(texts(row).toString(), texts(row).contains("Hi,Give you 3爱心"));
        assertTrue(texts(row).toString(), texts(row).contains("Value 150 G"));
    }

    /** The count sent with a gift: the number of the chosen item ("x66"), or for the last item the one typed in its dialog. */
    @Test
    public void giftCountIsTheChosenOrTheTypedNumber() {
        // Inflated on its own, with no activity, because only the spinner and getTotalNum are
        // used.
        GiftMenu menu = (GiftMenu) LayoutInflater.from(app).inflate(R.layout.layout_gift_menu, null);
        Spinner count = menu.findViewById(R.id.spinner);
        // Position 2 is the x66 item, so the total is taken from that item's label and is 66.
        count.setSelection(2);
        assertEquals(66, menu.getTotalNum());
        // The last spinner item takes a typed count rather than a fixed one.
        int custom = count.getCount() - 1;
        count.setSelection(custom);
        // The listener is called directly with the last position, which opens the dialog that asks
        // for the number.
        count.getOnItemSelectedListener().onItemSelected(count, new TextView(app), custom, custom);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) find(dialog, EditText.class)).setText("7");
        // After "确定" the menu reports the typed 7 instead of any fixed count.
        Jobs.tap(Jobs.find(dialog, "确定"));
        assertEquals(7, menu.getTotalNum());
    }

    /**
     * Null for an empty list, so the polling condition can be checked before any row exists.
     */
    private static Message last(ListView list) {
        return list.getAdapter().getCount() == 0 ? null : (Message) list.getAdapter().getItem(list.getAdapter().getCount() - 1);
    }

    /**
     * The first GridView under the panel, or null while it is not yet inflated; callers poll on
     * that.
     */
    private static GridView grid(View panel) {
        return find(panel, GridView.class);
    }

    /**
     * Generic depth-first search: the root first, then children in order, returning the first view
     * of the type already cast, or null.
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

    /**
     * Builds the item view from the adapter and clicks it at the same position, so the menu
     * records that gift as chosen.
     */
    private static void pick(View panel, int position) {
        GridView gifts = grid(panel);
        gifts.performItemClick(gifts.getAdapter().getView(position, null, gifts), position, position);
    }
}
