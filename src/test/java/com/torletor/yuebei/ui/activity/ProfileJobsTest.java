/*
 * Opens another user's profile the way user lists do, through IntentUtil.toHomeSubActivity from a
 * FindActivity. Checks what the profile shows and what its controls start: the voice intro,
 * following, the chat and call screens, reporting, blocking and the photo album. Each test logs in
 * with Jobs.logIn before calling profile, which waits until the user name is filled in so the
 * assertions read loaded data. Clicks go through tap, which idles the main looper afterwards, and
 * tapInDialog finds a text in the dialog shown last. Started screens are read with
 * getNextStartedActivity and built with Robolectric when a test continues inside them.
 */
package com.torletor.yuebei.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.torletor.yuebei.AppStart;
import com.torletor.yuebei.Backend;
import com.torletor.yuebei.Jobs;
import com.torletor.yuebei.R;
import com.torletor.yuebei.rongclound.ui.activity.ConversationActivity;
import com.torletor.yuebei.rongclound.ui.activity.RYCallActivity;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.utils.SPUtils;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Another user's profile (HomeSubActivity, IntentUtil.toHomeSubActivity's target). */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    static { Backend.start(); }

    /**
     * The Robolectric application, used for permissions, the cache directory and intent
     * resolution.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void host() throws Exception {
        AppStart.installProviders(app);
    }

    /** Opens the user's profile as every user list does (here the search screen's), and waits for it to load. */
    private static HomeSubActivity profile(String userId) {
        // FindActivity serves only as the context the profile intent is started from; its next
        // started activity is that intent.
        FindActivity list = Robolectric.buildActivity(FindActivity.class).setup().get();
        IntentUtil.toHomeSubActivity(list, userId);
        HomeSubActivity page = Robolectric.buildActivity(HomeSubActivity.class, shadowOf(list).getNextStartedActivity()).setup().visible().get();
        // An empty name means the profile request has not answered yet.
        Jobs.waitFor(() -> page.tvUserName.getText().length() > 0);
        return page;
    }

    private static void tap(View v) {
        v.performClick();
        // Idling the main looper runs what the click posted, so the next step sees its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the text in the dialog shown last (the bottom sheet, the confirm dialog). */
    private static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(find(dialog.getWindow().getDecorView(), text));
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly. It returns null
     * when nothing matches, and tap then throws on the null.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void showsLevelsPhotosAndPosts() {
        Jobs.logIn("13800000005", "abcdef");
        HomeSubActivity page = profile("10002");
        assertEquals("小雨", page.tvUserName.getText().toString());
        assertEquals("15", page.tvStarLevel.getText().toString()); // her levels, kept by the server
        assertEquals(View.VISIBLE, page.tvStarLevel.getVisibility());
        assertEquals(View.VISIBLE, page.tvRichLevel.getVisibility());
        assertEquals(View.VISIBLE, page.ivKingLevel.getVisibility()); // her king level, from her star level
        assertFalse(page.tvUserLine.getCompoundDrawables()[0].getBounds().isEmpty()); // her online status icon has a size
        // The label wraps the adapter's count in parentheses: 4 photos show "(4)".
        int photos = page.rvPhotos.getAdapter().getItemCount();
        assertTrue(photos > 1);
        assertEquals("(" + photos + ")", page.tvPhotoCount.getText().toString());
        RecyclerView posts = page.findViewById(R.id.rv_home_page_active);
        // The profile's posts load separately, so the test waits for a known post text in that
        // list.
        Jobs.waitFor(() -> find(posts, "今天的晚霞好美") != null);
    }

    @Test
    public void playsAndPausesTheVoiceIntro() throws Exception {
        String voice = System.getProperty("yuebei.web.url") + "files/voice.mp3";
        // Creates a fresh user with a voice URL; newUser returns the new id.
        String id = Jobs.newUser("13913000001", "gender", "2", "nickName", "声音", "voice", voice);
        // the host's media player is told the clip's length (3 s): it plays no sound
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(voice)), new ShadowMediaPlayer.MediaInfo(3000, 0));
        Jobs.logIn("13800000004", "abcdef");
        HomeSubActivity page = profile(id);
        // The 3000 ms length is shown as "3 s" once the player reports it.
        Jobs.waitFor(() -> "3 s".equals(page.tvVoiceLength.getText().toString()));
        // Before playing, the icon comes from the pause drawable; after the tap it comes from the
        // play drawable. The check reads which resource each drawable was created from.
        assertEquals(R.drawable.ic_home_page_play_pause, shadowOf(page.ivVoiceStatus.getDrawable()).getCreatedFromResId());
        tap(page.llVoice);
        assertEquals(R.drawable.ic_home_page_play, shadowOf(page.ivVoiceStatus.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void followsAndUnfollowsAndTheServersCountMoves() {
        Jobs.logIn("13800000004", "abcdef");
        HomeSubActivity page = profile("10005");
        // The fans count before following. Reopening the profile reads the server's count, so
        // seeing fans + 1 and then fans again shows the server itself changed.
        int fans = Integer.parseInt(page.tvUserFans.getText().toString());
        tap(page.tvAttention);
        Jobs.waitFor(() -> "已关注".equals(page.tvAttention.getText().toString()));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());

        HomeSubActivity again = profile("10005");
        assertEquals(String.valueOf(fans + 1), again.tvUserFans.getText().toString());
        tap(again.tvAttention);
        // Unfollowing asks for confirmation first.
        tapInDialog("确定");
        Jobs.waitFor(() -> "关注".equals(again.tvAttention.getText().toString()));
        assertEquals(String.valueOf(fans), profile("10005").tvUserFans.getText().toString());
    }

    @Test
    public void chatVoiceAndVideoButtonsOpenTheirScreens() {
        Jobs.logIn("13800000001", "123456");
        HomeSubActivity page = profile("10002");
        tap(page.flChatOnly);
        Intent chat = shadowOf(page).getNextStartedActivity();
        // The chat intent carries targetId in its URI, and the activity that opens is found by
        // resolving the intent.
        assertEquals(ConversationActivity.class.getName(), screen(chat));
        assertEquals("10002", chat.getData().getQueryParameter("targetId"));
        tap(page.flVoice);
        Intent voice = shadowOf(page).getNextStartedActivity();
        assertEquals(RYCallActivity.class.getName(), screen(voice));
        // The voice and video call intents are told apart by how their action ends.
        assertTrue(voice.getAction().endsWith("SINGLEAUDIO"));
        assertEquals("10002", voice.getStringExtra("targetId"));
        tap(page.flVideo);
        assertTrue(shadowOf(page).getNextStartedActivity().getAction().endsWith("SINGLEVIDEO"));
    }

    /** The activity Android opens for the intent (the manifest's filters). */
    private String screen(Intent intent) {
        // resolveActivity returns null when nothing in the manifest matches, and this line then
        // throws.
        return app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    @Test
    public void reportsTheUserWithAReasonAndAnImage() throws Exception {
        String id = Jobs.newUser("13913000002", "gender", "2", "nickName", "被举报");
        Jobs.logIn("13800000004", "abcdef");
        HomeSubActivity page = profile(id);
        // The title bar's right button opens the bottom sheet that offers 投诉 and 拉黑.
        tap(page.mTitleBar.getRightImageButton());
        tapInDialog("投诉");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(id, next.getStringExtra("toUserId"));
        FeedBackActivity report = Robolectric.buildActivity(FeedBackActivity.class, next).setup().visible().get();
        ((RadioButton) find(report.rgpFeedBack, "举报投诉")).setChecked(true);
        report.edtFeedBack.setText("发广告");

        // Storage permissions are granted so the add-image tap opens the picker, whose intent is
        // answered below.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(report.ivAddImage);
        Intent pick = shadowOf(report).getNextStartedActivity();
        File image = new File(app.getCacheDir(), "proof.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia picked = new LocalMedia();
        picked.setPath(image.getPath());
        shadowOf(report).receiveResult(pick, android.app.Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        // images must then hold exactly the picked file's path.
        assertEquals(Collections.singletonList(image.getPath()), report.images);

        tap(report.btnFeedBack);
        // Sending finishes the screen once the server accepts it, and the toast confirms the
        // report.
        Jobs.waitFor(report::isFinishing);
        assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blocksTheUser() throws Exception {
        String id = Jobs.newUser("13913000003", "gender", "2", "nickName", "被拉黑");
        Jobs.logIn("13800000004", "abcdef");
        HomeSubActivity page = profile(id);
        tap(page.mTitleBar.getRightImageButton());
        tapInDialog("拉黑");
        tapInDialog("确定");
        Jobs.waitFor(() -> "已加入黑名单".equals(ShadowToast.getTextOfLatestToast()));
        // Asks for list type 3 with the stored token and up to 100 rows; the blocked id must not
        // be among them.
        JSONArray newcomers = Jobs.post("user/queryIndexList", (String) SPUtils.get("TOKEN", ""), "type", "3", "pageSize", "100").getJSONArray("rows");
        for (int i = 0; i < newcomers.length(); i++) assertNotEquals(id, newcomers.getJSONObject(i).getString("id")); // gone from his lists
    }

    @Test
    public void showsThePhotosFullScreen() {
        Jobs.logIn("13800000005", "abcdef");
        HomeSubActivity page = profile("10002");
        tap(page.llPhotos);
        PhotosActivity album = Robolectric.buildActivity(PhotosActivity.class, shadowOf(page).getNextStartedActivity()).setup().visible().get();
        RecyclerView grid = album.findViewById(R.id.rv_photos);
        assertEquals(page.rvPhotos.getAdapter().getItemCount(), grid.getAdapter().getItemCount());
        // Tapping photo 1 in the album passes position 1 to BigImageActivity.
        tap(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_photo_content));
        Intent big = shadowOf(album).getNextStartedActivity();
        assertEquals(BigImageActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(1, big.getIntExtra("position", -1));
    }

    /** Who may not see clear photos (a man without VIP) gets the one photo blurred with the VIP offer. */
    @Test
    public void aManWithoutVipSeesThePhotoBlurred() {
        Jobs.logIn("13800000001", "123456");
        HomeSubActivity page = profile("10002");
        tap(page.llPhotos);
        PhotosActivity album = Robolectric.buildActivity(PhotosActivity.class, shadowOf(page).getNextStartedActivity()).setup().visible().get();
        RecyclerView grid = album.findViewById(R.id.rv_photos);
        // For this account, the first photo opens ShowBigImageActivity with the photo's URI
        // instead of the full viewer.
        tap(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_photo_content));
        Intent big = shadowOf(album).getNextStartedActivity();
        assertEquals(ShowBigImageActivity.class.getName(), big.getComponent().getClassName());
        assertTrue(big.getStringExtra("uri").endsWith("/files/photo.png"));
    }
}
