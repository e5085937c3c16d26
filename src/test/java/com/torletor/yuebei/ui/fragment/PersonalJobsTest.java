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
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dormetor.lib_labels_view.LabelsView;
import com.torletor.yuebei.AppStart;
import com.torletor.yuebei.Backend;
import com.torletor.yuebei.Jobs;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.activity.BigImageActivity;
import com.torletor.yuebei.ui.activity.MainActivity;
import com.torletor.yuebei.ui.activity.MatchVoiceActivity;
import com.torletor.yuebei.ui.adapter.PhotoSelfAdapter;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.widget.voiceView.EaseVoiceRecorderView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** J11.1, J11.5–J11.9: the me tab (PersonalFragment) and what it opens. */
@RunWith(RobolectricTestRunner.class)
public class PersonalJobsTest {
    static { Backend.start(); }

    @Before
    public void host() throws Exception {
        AppStart.installProviders(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Pulls the list down as a finger does; the spinner's animation, which the host doesn't draw, would then call
     * the layout's listener.
     */
    private static void pull(SwipeRefreshLayout refresh) throws Exception {
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 110; y <= 700; y += 10) refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 700, 0));
        assertTrue(refresh.isRefreshing());
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    @Test
    public void meTabShowsCardVipBalanceAndRefreshes() throws Exception {
        String id = Jobs.newUser("13915000001", 1, "阿明");
        Backend.start().setBalance(id, 88, 0);
        Backend.start().setVip(id, true, "2030-01-01 00:00:00");
        View me = Jobs.me(Jobs.meTab(Jobs.logIn("13915000001", "123456")).get()).getView();
        assertEquals("阿明", text(me, R.id.tv_user_name));
        assertEquals("88", text(me, R.id.tv_user_balance));
        assertEquals("0", text(me, R.id.tv_user_my_like));
        assertEquals(View.VISIBLE, me.findViewById(R.id.iv_user_is_vip).getVisibility());
        assertEquals("你已尊享专属特权", text(me, R.id.tv_vip_content));
        assertTrue(Jobs.find(me.findViewById(R.id.labels), "25") != null);
        Backend.start().setBalance(id, 99, 0);
        SwipeRefreshLayout refresh = me.findViewById(R.id.refresh_layout);
        pull(refresh);
        Jobs.waitFor(() -> text(me, R.id.tv_user_balance).equals("99") && !refresh.isRefreshing());
    }

    private static PhotoSelfAdapter grid(View me) {
        return (PhotoSelfAdapter) ((RecyclerView) me.findViewById(R.id.recycler_view)).getAdapter();
    }

    /** Adds photos through 添加照片 and the picker, as a member who isn't VIP does; waits until the grid shows them. */
    private static void addPhotos(View me, String... names) throws Exception {
        int before = grid(me).getData().size();
        me.findViewById(R.id.tv_user_photo_add).performClick();
        Jobs.pick((android.app.Activity) me.getContext(), false, names);
        Jobs.waitFor(() -> grid(me).getData().size() == before + names.length);
    }

    @Test
    public void uploadsPhotosAndVipVideos() throws Exception {
        String id = Jobs.newUser("13915000002", 1, "阿亮");
        ActivityController<MainActivity> main = Jobs.meTab(Jobs.logIn("13915000002", "123456"));
        View me = Jobs.me(main.get()).getView();
        addPhotos(me, "a.jpg", "b.jpg");
        assertEquals(1, grid(me).getData().get(1).getType());
        Backend.start().setVip(id, true, "2030-01-01 00:00:00");
        main.pause().resume();
        Jobs.waitFor(() -> me.findViewById(R.id.iv_user_is_vip).getVisibility() == View.VISIBLE);
        me.findViewById(R.id.tv_user_photo_add).performClick();
        Jobs.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "上传视频");
        Jobs.pick(main.get(), false, "c.mp4");
        Jobs.waitFor(() -> grid(me).getData().size() == 3);
        assertEquals(4, grid(me).getData().get(2).getType());
    }

    @Test
    public void viewerTogglesBurnDeletesAndSavesOnLeaving() throws Exception {
        Jobs.newUser("13915000003", 1, "阿海");
        ActivityController<MainActivity> main = Jobs.meTab(Jobs.logIn("13915000003", "123456"));
        View me = Jobs.me(main.get()).getView();
        addPhotos(me, "a.jpg", "b.jpg");
        String kept = grid(me).getData().get(1).getUrl();
        ((RecyclerView) me.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(BigImageActivity.class.getName(), next.getComponent().getClassName());
        BigImageActivity big = Robolectric.buildActivity(BigImageActivity.class, next).setup().visible().get();
        RecyclerView pages = big.findViewById(R.id.recycler_view);
        Jobs.tap(pages.findViewHolderForAdapterPosition(0).itemView, "删除");
        Jobs.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认删除");
        Jobs.waitFor(() -> pages.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cbx_read).performClick();
        ((CommonTitleBar) big.findViewById(R.id.titlebar)).getLeftImageButton().performClick();
        Jobs.waitFor(big::isFinishing);
        main.pause().resume();
        Jobs.waitFor(() -> grid(me).getData().size() == 1 && grid(me).getData().get(0).getCancel() == 1);
        assertEquals(kept, grid(me).getData().get(0).getUrl());
    }

    @Test
    public void restoresTheDailyViewLimit() throws Exception {
        View me = Jobs.me(Jobs.meTab(Jobs.logIn("13800000004", "abcdef")).get()).getView();
        me.findViewById(R.id.tv_user_reading_recover).performClick();
        Jobs.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("已恢复"));
    }

    /** The next screen started from the activity of the given class (a woman awaiting verification is first sent to verify). */
    private static Intent started(android.app.Activity from, Class<?> screen) {
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) if (i.getComponent().getClassName().equals(screen.getName())) return i;
        throw new AssertionError("not started: " + screen);
    }

    @Test
    public void recordsUploadsAndPlaysTheVoiceIntro() throws Exception {
        // The host's media player decodes nothing: each clip is taken as 3 s long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Jobs.newUser("13915000004", 2, "小音");
        ActivityController<MainActivity> main = Jobs.meTab(Jobs.logIn("13915000004", "123456"));
        View me = Jobs.me(main.get()).getView();
        me.findViewById(R.id.iv_voice_edit).performClick();
        MatchVoiceActivity voice = Robolectric.buildActivity(MatchVoiceActivity.class, started(main.get(), MatchVoiceActivity.class)).setup().visible().get();
        View hold = voice.findViewById(R.id.fl_match_voice_record);
        long t = SystemClock.uptimeMillis();
        hold.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // What the device's recorder would write into the file it records to.
        Field recorder = EaseVoiceRecorderView.class.getDeclaredField("mRecorder");
        recorder.setAccessible(true);
        byte[] audio = "#!AMR recorded voice".getBytes(StandardCharsets.UTF_8);
        Files.write(Paths.get(shadowOf((MediaRecorder) recorder.get(voice.findViewById(R.id.voice_recorder))).getOutputPath()), audio);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        hold.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        voice.findViewById(R.id.fl_match_voice_play).performClick();
        assertTrue(players.get(players.size() - 1).isPlaying());
        shadowOf(Looper.getMainLooper()).idle();
        voice.findViewById(R.id.fl_match_voice_upload).performClick();
        Jobs.waitFor(voice::isFinishing);
        main.pause().resume();
        Jobs.waitFor(() -> text(me, R.id.tv_voice_length).equals("3 s"));
        assertEquals(View.VISIBLE, me.findViewById(R.id.ll_voice).getVisibility());
        String url = SPUtils.getUser().getVoice();
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(audio, in.readAllBytes());
        }
        me.findViewById(R.id.iv_voice).performClick();
        assertTrue(players.get(players.size() - 1).isPlaying());
    }

    @Test
    public void savesTheOfficialAccountQrCode() {
        View me = Jobs.me(Jobs.meTab(Jobs.logIn("13800000004", "abcdef")).get()).getView();
        Jobs.waitFor(() -> !SPUtils.getDefault("app.config+wechat.contact", "").isEmpty());
        me.findViewById(R.id.sb_user_gzh).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(((ImageView) popup.findViewById(R.id.iv_code)).getDrawable() != null);
        popup.findViewById(R.id.btn_confirm).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "qrcode/wxQrcode.png").length() > 0);
    }
}
