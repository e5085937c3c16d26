/*
 * Checks MainActivity after a real login against the test Backend. The tests cover four things:
 * the bottom bar and the pager stay in step, a non-VIP account is routed once to the members
 * screen, a configured screen warning follows a screenshot, and chat-room text sent from a second
 * IM client appears on the barrage. mainAs logs in through Jobs and builds the main screen from
 * the intent that the login started. After each test, @After waits for the shared progress dialog
 * to close, so requests begun by the tabs have ended before the next test starts.
 */
package com.torletor.yuebei.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.maning.mndialoglibrary.MProgressDialog;
import com.torletor.yuebei.AppStart;
import com.torletor.yuebei.Backend;
import com.torletor.yuebei.Jobs;
import com.torletor.yuebei.R;
import com.torletor.yuebei.rongclound.ImJobs;
import com.torletor.yuebei.rongclound.im.IMManager;
import com.torletor.yuebei.utils.SPUtils;
import io.rong.message.TextMessage;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import com.torletor.yuebei.ui.activity.qjr.InvitedActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The main screen's tabs, the VIP screen after login, the screenshot warning, the chat-room barrage. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    static { Backend.start(); }

    @Before
    public void host() throws Exception {
        AppStart.installProviders(RuntimeEnvironment.getApplication());
    }

    /** The tabs' requests end before the next test: their shared progress dialog outlives this one's window. */
    @After
    public void answered() {
        Jobs.waitFor(() -> !MProgressDialog.isShowing());
    }

    private static MainActivity mainAs(String phone, String password) {
        // The intent from Jobs.logIn carries whatever extras the login screen set, so the main
        // screen starts the same way it would after a real login.
        return Robolectric.buildActivity(MainActivity.class, Jobs.logIn(phone, password)).setup().visible().get();
    }

    @Test
    public void tabsSwitchFromTheBarAndBySwipingTheMiddleItemOpensSharing() {
        MainActivity main = mainAs("13800000002", "123456");
        // A logged-in start does not send the user back to LoginActivity.
        assertNull(Jobs.started(LoginActivity.class));
        BottomNavigationView bar = main.findViewById(R.id.bottom_nav_view);
        ViewPager pages = main.findViewById(R.id.view_pager);
        // The middle item tab_three is left out here: the four other items map in order to pages 0
        // to 3.
        int[] items = {R.id.tab_one, R.id.tab_two, R.id.tab_four, R.id.tab_five};
        for (int page = 0; page < items.length; page++) {
            bar.setSelectedItemId(items[page]);
            assertEquals(page, pages.getCurrentItem());
        }
        // Selecting tab_three starts InvitedActivity and leaves the pager on page 3, the last page
        // selected.
        bar.setSelectedItemId(R.id.tab_three);
        assertNotNull(Jobs.started(InvitedActivity.class));
        assertEquals(3, pages.getCurrentItem());
        // The reverse mapping: pager index 2 checks tab_four, because the middle item has no page.
        pages.setCurrentItem(2);
        assertTrue(bar.getMenu().findItem(R.id.tab_four).isChecked());
    }

    @Test
    public void maleNonVipIsSentToTheVipScreenOnce() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, Jobs.logIn("13800000004", "abcdef")).setup();
        // The VIP prompt opens MembersActivity with position 1.
        assertEquals(1, Jobs.started(MembersActivity.class).getIntExtra("position", -1));
        // After a pause and resume nothing new is started, so the prompt appears only once for
        // this screen.
        main.pause().resume();
        assertNull(Jobs.started(MembersActivity.class));
    }

    /** The media store with one screenshot just taken. */
    public static class Screenshots extends ContentProvider {
        /**
         * Answers every query with one row, whatever the uri or selection.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // DATA is a path under a Screenshots folder, and DATE_ADDED is the current time in
            // seconds, the media store's unit, so the row reads as just taken.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED});
            cursor.addRow(new Object[]{"/sdcard/Pictures/Screenshots/Screenshot_1.png", System.currentTimeMillis() / 1000});
            return cursor;
        }

        /**
         * The remaining ContentProvider overrides must exist but do nothing.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void withScreenWarnConfiguredAScreenshotBringsTheWarningFor60s() {
        // The warning config is switched on at the server for this test only. The finally block
        // switches it off so that later tests see it off.
        Backend.start().setConfig("app.config+screen.warn", "1");
        try {
            MainActivity main = mainAs("13800000002", "123456");
            // Waits until the app has fetched the config and stored "1" locally.
            Jobs.waitFor(() -> "1".equals(SPUtils.getDefault("app.config+screen.warn", "0")));
            ((BottomNavigationView) main.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.tab_three);
            // The share screen started by the middle tab is built from its intent, and its content
            // resolver sends the change notice.
            Activity share = Robolectric.buildActivity(InvitedActivity.class, Jobs.started(InvitedActivity.class)).setup().get();
            // Registered under the media authority, Screenshots answers any query the app makes
            // against the media store.
            Robolectric.setupContentProvider(Screenshots.class, "media");
            share.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
            // Idling the main looper delivers the change to the app's observer and runs whatever
            // work follows it.
            shadowOf(Looper.getMainLooper()).idle();

            ScreenWarnActivity warn = Robolectric.buildActivity(ScreenWarnActivity.class, Jobs.started(ScreenWarnActivity.class)).setup().get();
            Button button = warn.findViewById(R.id.btn_screen);
            // The warning's button starts disabled and back does not close the screen. It finishes
            // only after 60 seconds of looper time: still open at 59, finished one second later.
            assertFalse(button.isEnabled());
            warn.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
            assertFalse(warn.isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(warn.isFinishing());
        } finally {
            Backend.start().setConfig("app.config+screen.warn", "0");
        }
    }

    /** Another user's phone sends a text to a chat room through the IM server; it flies across this user's main screen. */
    @Test
    public void chatRoomTextShowsOnTheBarrage() throws Exception {
        IMManager.getInstance().init(RuntimeEnvironment.getApplication()); // App.onCreate may have run before the IM server was set
        MainActivity main = mainAs("13800000002", "123456");
        ViewGroup barrage = main.findViewById(R.id.barrageView);
        List<String> shown = new ArrayList<>();
        // Every child added to the barrage is recorded by its text, so the message is seen even if
        // its view has already been removed.
        barrage.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                shown.add(((TextView) child).getText().toString());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });

        // A second IM client logs in as another account and sends a TextMessage to room1 as a
        // CHATROOM conversation.
        new ImJobs.Phone("13800000003", "123456").send("room1", "CHATROOM", TextMessage.obtain("大家晚上好"));
        // The message arrives asynchronously through the IM server, and the test passes once its
        // text has been added.
        Jobs.waitFor(() -> shown.contains("大家晚上好"));
    }
}
