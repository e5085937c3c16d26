/*
 * Checks the messages tab of the main screen while logged in as user 10004, using another
 * account's Phone to send messages and file a question first. The checks cover the conversation
 * rows with their last text and unread count, the badge that sums those counts, and emptying the
 * list. They also cover reconnecting from the status bar, the two header entries and the system
 * notice tab with its detail screen. Every test starts from messagesTab, which logs in, builds
 * MainActivity and switches to the tab. The helpers then find a conversation row by a displayed
 * name, or the system tab fragment inside the messages fragment.
 */
package com.torletor.yuebei.rongclound;

import static com.torletor.yuebei.rongclound.ImJobs.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torletor.yuebei.AppStart;
import com.torletor.yuebei.Backend;
import com.torletor.yuebei.Jobs;
import com.torletor.yuebei.R;
import com.torletor.yuebei.rongclound.im.IMManager;
import com.torletor.yuebei.ui.activity.MainActivity;
import com.torletor.yuebei.ui.activity.MsgSysActivity;
import com.torletor.yuebei.ui.activity.UserQuestionActivity;
import com.torletor.yuebei.ui.activity.qjr.LikeMeActivity;
import com.torletor.yuebei.ui.fragment.MessageBaseFragment;
import com.torletor.yuebei.ui.fragment.qjr.SystemMsgFragment;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The messages tab of the main screen, as 大伟 (10004). */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobsTest {
    static { Backend.start(); }

    /**
     * The application the shadow start queue is read from when checking which activity opened.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Prepares providers and the IM client before each test, as the application does.
     */
    @Before
    public void host() throws Exception {
        ImJobs.host(app);
    }

    /** Each conversation with its last message and unread count; the bottom bar's badge is their total. */
    @Test
    public void conversationsShowLastMessageAndUnreadAndTheBadgeTheTotal() {
        // User 10003 sends two texts, so the unread count of that conversation is at least 2;
        // other tests may have left more.
        ImJobs.Phone annie = new ImJobs.Phone("13800000003", "123456");
        annie.send("10004", TextMessage.obtain("在吗"));
        annie.send("10004", TextMessage.obtain("周末一起看展吧"));
        MainActivity main = messagesTab();
        ListView list = main.findViewById(R.id.rc_list);
        // The badge view is part of the wait, so the later lookups of the row and the badge do not
        // fail on a screen still loading.
        Jobs.waitFor(() -> row(list, "安妮") >= 0 && texts(list.getAdapter().getView(row(list, "安妮"), null, list)).contains("周末一起看展吧")
                && main.findViewById(R.id.tv_msg_count) != null);
        int unread = ((Conversation) list.getAdapter().getItem(row(list, "安妮"))).getUnreadMessageCount();
        assertTrue(unread >= 2);
        assertTrue(texts(list.getAdapter().getView(row(list, "安妮"), null, list)).contains(String.valueOf(unread)));
        // The badge must equal the sum of unread counts over every conversation in the list, not
        // just the one written to here.
        int total = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) total += ((Conversation) list.getAdapter().getItem(i)).getUnreadMessageCount();
        assertEquals(String.valueOf(total), ((TextView) main.findViewById(R.id.tv_msg_count)).getText().toString());
    }

    /** "清空" asks first, then empties the list and the badge. */
    @Test
    public void clearAllEmptiesTheListAndTheBadge() {
        new ImJobs.Phone("13800000003", "123456").send("10004", TextMessage.obtain("还在吗"));
        MainActivity main = messagesTab();
        ListView list = main.findViewById(R.id.rc_list);
        TextView badge = main.findViewById(R.id.tv_msg_count);
        Jobs.waitFor(() -> row(list, "安妮") >= 0 && badge.getVisibility() == View.VISIBLE);
        // The first "清空" opens a confirmation dialog; only its own "清空" button empties the list.
        Jobs.tap(Jobs.find(main.getWindow().getDecorView(), "清空"));
        Jobs.tap(Jobs.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "清空"));
        // When empty, the badge is GONE rather than showing zero.
        Jobs.waitFor(() -> list.getAdapter().getCount() == 0 && badge.getVisibility() == View.GONE);
    }

    /** While the IM is not connected the status bar shows; a tap connects again with the saved token. */
    @Test
    public void tappingTheStatusBarReconnects() {
        MainActivity main = messagesTab();
        View bar = main.findViewById(R.id.rc_status_bar);
        // Disconnecting by hand makes the status bar appear; tapping it reconnects with the saved
        // token as the same user, 10004.
        RongIMClient.getInstance().disconnect();
        Jobs.waitFor(() -> bar.getVisibility() == View.VISIBLE);
        Jobs.tap(bar);
        Jobs.waitFor(() -> bar.getVisibility() == View.GONE);
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED, RongIMClient.getInstance().getCurrentConnectionStatus());
        assertEquals("10004", IMManager.getInstance().getCurrentId());
    }

    /** The visitors entry opens who likes me, the service entry contact us. */
    @Test
    public void headerEntriesOpenLikeMeAndContactUs() {
        MainActivity main = messagesTab();
        Jobs.tap(main.findViewById(R.id.fl_message_msg));
        // Each tap is checked by the next activity Intent queued in the shadow application.
        assertEquals(LikeMeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Jobs.text(main.getWindow().getDecorView(), R.id.tv_message_sys_content).contains("在线客服"));
        Jobs.tap(main.findViewById(R.id.fl_message_sys));
        assertEquals(UserQuestionActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The second tab lists the kinds of system notice with the newest; a kind opens its notices. */
    @Test
    public void systemTabListsTheServersNotices() {
        // Filing a question as 10004 makes the server create a notice for that user, which the
        // system tab should list.
        new ImJobs.Phone("13800000004", "abcdef").api("report/addQuestion", "questionContent", "希望能按距离筛选");
        MainActivity main = messagesTab();
        ((ViewPager) main.findViewById(R.id.view_pager_message_base)).setCurrentItem(1);
        RecyclerView kinds = systemTab(main).requireView().findViewById(R.id.recycler_view);
        Jobs.waitFor(() -> kinds.getChildCount() > 0 && texts(kinds).contains("你的反馈已收到，感谢你的建议"));
        for (int i = 0; i < kinds.getChildCount(); i++) {
            // Taps each row whose texts include "系统通知", which queues the MsgSysActivity Intent
            // checked below.
            if (texts(kinds.getChildAt(i)).contains("系统通知")) Jobs.tap(kinds.getChildAt(i));
        }
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MsgSysActivity.class.getName(), open.getComponent().getClassName());
        // The detail screen is built from that Intent, so it gets the same extras the tab put in.
        MsgSysActivity notices = Robolectric.buildActivity(MsgSysActivity.class, open).setup().get();
        RecyclerView rows = notices.findViewById(R.id.rv_msg_sys);
        Jobs.waitFor(() -> texts(rows).contains("你的反馈已收到，感谢你的建议"));
    }

    /** Logged in as 大伟, the main screen on its messages tab (the screens it opened on its own set aside). */
    private MainActivity messagesTab() {
        // Jobs.logIn returns the Intent to start the main screen with, which is then created, set
        // up and made visible.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Jobs.logIn("13800000004", "abcdef")).setup().visible().get();
        main.findViewById(R.id.tab_four).performClick();
        // The main screen may start other screens on its own; the loop drains those queued
        // Intents, idling the main looper each time, so later checks see only the Intents the test
        // caused.
        while (shadowOf(app).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return main;
    }

    /**
     * Index of the first conversation row whose visible texts include the name, or −1, which the
     * polling conditions test for.
     */
    private static int row(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains(name)) return i;
        }
        return -1;
    }

    /**
     * The system tab lives in the child fragment manager of the messages fragment, so both levels
     * are searched; a missing tab fails the test with an AssertionError.
     */
    private static SystemMsgFragment systemTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageBaseFragment) {
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (page instanceof SystemMsgFragment) return (SystemMsgFragment) page;
                }
            }
        }
        throw new AssertionError("no system messages tab");
    }
}
