/*
 * Tests the me tab and the screens it opens against the test backend, mostly with fresh accounts
 * from Jobs.logInAsNew so photos, voice and VIP state start empty. Each test logs in, builds
 * MainActivity on the me tab through Jobs.meTab, and reads PersonalFragment's view. Server-side
 * changes, such as balance or VIP, are made through Backend and reach the screen by pausing and
 * resuming the activity or by a pull to refresh. The before hook grants storage, camera and audio
 * permissions up front, so pickers, recording and image saving run without a prompt.
 */
package com.torletor.yuebei.ui.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.torletor.yuebei.AppStart;
import com.torletor.yuebei.Backend;
import com.torletor.yuebei.Jobs;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.activity.BigImageActivity;
import com.torletor.yuebei.ui.activity.MainActivity;
import com.torletor.yuebei.ui.activity.MatchVoiceActivity;
import com.torletor.yuebei.ui.adapter.PhotoSelfAdapter;
import com.torletor.yuebei.utils.SPUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The me tab (PersonalFragment) and what it opens. */
@RunWith(RobolectricTestRunner.class)
public class PersonalJobsTest {
    static { Backend.start(); }

    @Before
    public void host() throws Exception {
        AppStart.installProviders(RuntimeEnvironment.getApplication());
        // Granted before each test, because Robolectric gives every test a fresh application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void meTabShowsCardVipBalanceAndRefreshes() throws Exception {
        // A new account with the given nickname. Its id is read from SPUtils after login, so the
        // balance and VIP are set for exactly this user before the tab loads.
        Intent login = Jobs.logInAsNew("13915000001", "1", "阿明");
        String id = SPUtils.getUserId();
        Backend.start().setBalance(id, 88, 0);
        Backend.start().setVip(id, true, "2030-01-01 00:00:00");
        // The tab is built only after the backend changes, so its first load already shows 88 and
        // the VIP badge.
        View me = Jobs.me(Jobs.meTab(login).get()).getView();
        assertEquals("阿明", Jobs.text(me, R.id.tv_user_name));
        assertEquals("88", Jobs.text(me, R.id.tv_user_balance));
        // A new account has no likes yet.
        assertEquals("0", Jobs.text(me, R.id.tv_user_my_like));
        assertEquals(View.VISIBLE, me.findViewById(R.id.iv_user_is_vip).getVisibility());
        assertEquals("你已尊享专属特权", Jobs.text(me, R.id.tv_vip_content));
        assertTrue(Jobs.find(me.findViewById(R.id.labels), "25") != null);
        // The balance changes on the server after the first load. Only the pull can bring 99 onto
        // the screen, and the wait also requires the spinner to stop.
        Backend.start().setBalance(id, 99, 0);
        SwipeRefreshLayout refresh = me.findViewById(R.id.refresh_layout);
        Jobs.pullToRefresh(refresh);
        Jobs.waitFor(() -> Jobs.text(me, R.id.tv_user_balance).equals("99") && !refresh.isRefreshing());
    }

    /**
     * The photo grid's adapter; its data holds one entry per uploaded photo or video.
     */
    private static PhotoSelfAdapter grid(View me) {
        return (PhotoSelfAdapter) ((RecyclerView) me.findViewById(R.id.recycler_view)).getAdapter();
    }

    /** Adds photos through 添加照片 and the picker, as a member who isn't VIP does; waits until the grid shows them. */
    private static void addPhotos(View me, String... names) throws Exception {
        // The size before is kept so the wait works from any starting grid; it ends only when
        // every picked name has been added.
        int before = grid(me).getData().size();
        Jobs.tap(me.findViewById(R.id.tv_user_photo_add));
        Jobs.pick((android.app.Activity) me.getContext(), false, names);
        Jobs.waitFor(() -> grid(me).getData().size() == before + names.length);
    }

    @Test
    public void uploadsPhotosAndVipVideos() throws Exception {
        ActivityController<MainActivity> main = Jobs.meTab(Jobs.logInAsNew("13915000002", "1", "阿亮"));
        View me = Jobs.me(main.get()).getView();
        addPhotos(me, "a.jpg", "b.jpg");
        // Photos from a member who isn't VIP come back with type 1, unlike the video added below.
        assertEquals(1, grid(me).getData().get(1).getType());
        // VIP is set on the server, and pause then resume make the tab reload the user until the
        // VIP badge shows.
        Backend.start().setVip(SPUtils.getUserId(), true, "2030-01-01 00:00:00");
        main.pause().resume();
        Jobs.waitFor(() -> me.findViewById(R.id.iv_user_is_vip).getVisibility() == View.VISIBLE);
        Jobs.tap(me.findViewById(R.id.tv_user_photo_add));
        // For a VIP the add button opens a dialog, and its upload-video item leads to the picker
        // that sends c.mp4. The video comes back with type 4.
        Jobs.tapItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "上传视频");
        Jobs.pick(main.get(), false, "c.mp4");
        Jobs.waitFor(() -> grid(me).getData().size() == 3);
        assertEquals(4, grid(me).getData().get(2).getType());
    }

    @Test
    public void viewerTogglesBurnDeletesAndSavesOnLeaving() throws Exception {
        ActivityController<MainActivity> main = Jobs.meTab(Jobs.logInAsNew("13915000003", "1", "阿海"));
        View me = Jobs.me(main.get()).getView();
        addPhotos(me, "a.jpg", "b.jpg");
        // The second photo's url is kept: the first is deleted below, so only this one should
        // remain.
        String kept = grid(me).getData().get(1).getUrl();
        Jobs.tap(((RecyclerView) me.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView);
        BigImageActivity big = Jobs.open(Jobs.started(BigImageActivity.class), BigImageActivity.class);
        RecyclerView pages = big.findViewById(R.id.recycler_view);
        // Delete asks for confirmation in a dialog, leaving one page in the viewer, which is then
        // marked burn after reading.
        Jobs.tapItem(pages.findViewHolderForAdapterPosition(0).itemView, "删除");
        Jobs.tapItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认删除");
        Jobs.waitFor(() -> pages.getAdapter().getItemCount() == 1);
        Jobs.tapItem(pages.findViewHolderForAdapterPosition(0).itemView, "阅后即焚");
        // The viewer is left through the title bar's back button. The tab sees the changes only
        // after pause and resume, as one photo with cancel 1 and the kept url.
        Jobs.tap(((CommonTitleBar) big.findViewById(R.id.titlebar)).getLeftImageButton());
        Jobs.waitFor(big::isFinishing);
        main.pause().resume();
        Jobs.waitFor(() -> grid(me).getData().size() == 1 && grid(me).getData().get(0).getCancel() == 1);
        assertEquals(kept, grid(me).getData().get(0).getUrl());
    }

    @Test
    public void restoresTheDailyViewLimit() throws Exception {
        View me = Jobs.me(Jobs.meTab(Jobs.logIn("13800000002", "123456")).get()).getView();
        Jobs.tap(me.findViewById(R.id.tv_user_reading_recover));
        // The toast reports that one burn-after-reading photo was made viewable again.
        Jobs.waitFor(() -> "已恢复1张阅后即焚照片的查看".equals(ShadowToast.getTextOfLatestToast()));
        // The server's record is then read with the stored token, and every photo with cancel 1
        // must carry duration 1.
        JSONArray photos = Jobs.post("user/getUserInfo", (String) SPUtils.get("TOKEN", "")).getJSONObject("data").getJSONArray("photos");
        for (int i = 0; i < photos.length(); i++) {
            JSONObject photo = photos.getJSONObject(i);
            if (photo.getInt("cancel") == 1) assertEquals(1, photo.getInt("duration")); // viewable again
        }
    }

    @Test
    public void recordsUploadsAndPlaysTheVoiceIntro() throws Exception {
        // The host's media player decodes nothing: each clip is taken as 3 s long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Every MediaPlayer created from here on is recorded, so the last one in the list is the
        // one most recently made.
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ActivityController<MainActivity> main = Jobs.meTab(Jobs.logInAsNew("13915000004", "2", "小音"));
        View me = Jobs.me(main.get()).getView();
        // The voice edit button starts MatchVoiceActivity, which is built from the started intent.
        Jobs.tap(me.findViewById(R.id.iv_voice_edit));
        MatchVoiceActivity voice = Jobs.open(Jobs.started(MatchVoiceActivity.class), MatchVoiceActivity.class);
        View hold = voice.findViewById(R.id.fl_match_voice_record);
        // Holding the record area: the down event starts recording, and the up event sent after 3
        // s of looper time stops it.
        long t = SystemClock.uptimeMillis();
        hold.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // What the device's recorder would write into the file it records to.
        MediaRecorder recorder = ReflectionHelpers.getField(voice.findViewById(R.id.voice_recorder), "mRecorder");
        byte[] audio = "#!AMR recorded voice".getBytes(StandardCharsets.UTF_8);
        Files.write(Paths.get(shadowOf(recorder).getOutputPath()), audio);
        // Advances the main looper through 3 s of recording before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        hold.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle(); // the player prepares the recording
        // Play must leave the newest player playing; upload then finishes the activity.
        Jobs.tap(voice.findViewById(R.id.fl_match_voice_play));
        assertTrue(players.get(players.size() - 1).isPlaying());
        Jobs.tap(voice.findViewById(R.id.fl_match_voice_upload));
        Jobs.waitFor(voice::isFinishing);
        // Back on the tab, resume reloads the user. The length reads 3 s because every clip is
        // taken as 3000 ms.
        main.pause().resume();
        Jobs.waitFor(() -> Jobs.text(me, R.id.tv_voice_length).equals("3 s"));
        assertEquals(View.VISIBLE, me.findViewById(R.id.ll_voice).getVisibility());
        // The stored voice url is fetched, and it must return exactly the bytes written as the
        // recording.
        String url = SPUtils.getUser().getVoice();
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(audio, in.readAllBytes());
        }
        // Tapping the tab's voice icon must leave the most recently created player playing.
        Jobs.tap(me.findViewById(R.id.iv_voice));
        assertTrue(players.get(players.size() - 1).isPlaying());
    }

    @Test
    public void savesTheOfficialAccountQrCode() {
        View me = Jobs.me(Jobs.meTab(Jobs.logIn("13800000004", "abcdef")).get()).getView();
        // The QR code depends on this config value, so the wait keeps the tap from opening the
        // popup before the config has arrived.
        Jobs.waitFor(() -> !SPUtils.getDefault("app.config+wechat.contact", "").isEmpty());
        Jobs.tap(me.findViewById(R.id.sb_user_gzh));
        View popup = Jobs.popup();
        assertTrue(((ImageView) popup.findViewById(R.id.iv_code)).getDrawable() != null);
        // Saving writes qrcode/wxQrcode.png under external storage, which the granted write
        // permission allows, and the file must not be empty.
        Jobs.tap(popup.findViewById(R.id.btn_confirm));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "qrcode/wxQrcode.png").length() > 0);
    }
}
