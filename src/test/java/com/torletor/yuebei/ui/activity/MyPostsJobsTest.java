/*
 * Drives the post screens end to end under Robolectric against the backend started in the static
 * initializer: publishing a post, listing and deleting one's own posts, and liking and reporting
 * on a profile's posts. Each test logs in through Jobs.openFeed and clicks the real views. Picker
 * answers are fed in with receiveResult, and Jobs.waitFor polls for the asynchronous network
 * results before anything is asserted. Results are checked in the UI and again through direct
 * Jobs.api calls. Posts and config changes made by a test are undone in finally blocks, so the
 * server's lists and prices look the same to the tests that follow.
 */
package com.torletor.yuebei.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.torletor.yuebei.AppStart;
import com.torletor.yuebei.Backend;
import com.torletor.yuebei.Jobs;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.adapter.DynamicAdapter;
import com.torletor.yuebei.ui.entity.DynamicBean;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Own posts: publish one (text, photos picked and uploaded through the Qiniu stand-in, the
 * switches; the paid-or-VIP choice on 301), list mine and delete one, a user's posts on
 * their profile (HomeSubActivity): like, report.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPostsJobsTest {
    static { Backend.start(); }

    /**
     * The Robolectric application, used to grant permissions and as the files directory for the
     * images the tests pick.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, because Robolectric gives each test a fresh application that needs
     * AppStart's providers installed again.
     */
    @Before
    public void host() throws Exception {
        AppStart.installProviders(app);
    }

    @Test
    public void publishWithThreePhotosAndTheSwitches() throws Exception {
        NewActiveActivity screen = publishScreen("13800000005", "abcdef");
        ((EditText) screen.findViewById(R.id.et_active_new_content)).setText("三张湖景");
        // The add tile is expected to open the picker at the next tap, so the permissions it asks
        // for are granted first.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        RecyclerView photos = screen.findViewById(R.id.rv_active_new_img);
        ((ViewGroup) Jobs.row(photos, 0)).getChildAt(0).performClick(); // the add tile, in the list's footer
        List<String> picked = new ArrayList<>();
        ArrayList<LocalMedia> result = new ArrayList<>();
        // Builds three different 8x8 PNGs: pixel (0,0) gets 0x3366, 0x66CC and 0x9A32 for i = 0, 1
        // and 2, so each file's bytes differ and the later byte comparison can tell them apart.
        for (int i = 0; i < 3; i++) {
            File file = new File(app.getFilesDir(), "lake" + i + ".png");
            BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            image.setRGB(0, 0, 0x3366 * (i + 1));
            ImageIO.write(image, "png", file);
            // Keeps the Base64 of each file's bytes, so the uploaded copies can be compared with
            // them as strings later.
            picked.add(Base64.getEncoder().encodeToString(Files.readAllBytes(file.toPath())));
            LocalMedia media = new LocalMedia();
            media.setPath(file.getAbsolutePath());
            media.setMimeType("image/png");
            result.add(media);
        }
        // Answers the intent that started PictureSelectorActivity with RESULT_OK and the three
        // images, as if the user had chosen them.
        shadowOf(screen).receiveResult(Jobs.started(PictureSelectorActivity.class), Activity.RESULT_OK, PictureSelector.putIntentResult(result));
        // Three photo rows plus the add-tile footer make 4 items.
        assertEquals(3 + 1, photos.getAdapter().getItemCount());
        screen.findViewById(R.id.sbtn_active_sex).performClick();     // 仅异性可见 on
        screen.findViewById(R.id.sbtn_active_comment).performClick(); // 禁止评论 on
        screen.findViewById(R.id.sbtn_active_positon).performClick(); // 显示位置 off
        // Publishing uploads the photos and then the post asynchronously, so the test polls for
        // the success toast. Idling the main looper for one more second runs work posted with a
        // delay, after which the screen must be finishing.
        screen.findViewById(R.id.btn_confirm).performClick();
        Jobs.waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());

        // Reads page 1 with page size 1 as another account; the new post is expected to be the
        // newest and so the only row returned.
        JSONObject post = Jobs.api("13800000001", "123456", "community/communityList", "pageNum", "1", "pageSize", "1").getJSONArray("rows").getJSONObject(0);
        // The finally block deletes the post even when an assertion fails, so it does not stay at
        // the top of the list for later tests.
        try {
            assertEquals("三张湖景", post.getString("content"));
            // noComment 1 comes from the comment switch turned on, and the position text from the
            // location switch turned off.
            assertEquals(1, post.getInt("noComment"));
            assertEquals("未知", post.getString("position"));
            List<String> uploaded = new ArrayList<>(); // in the order the uploads finished
            // infoUrl holds the uploaded URLs joined by commas; each one is fetched and its bytes
            // Base64-encoded.
            for (String url : post.getString("infoUrl").split(",")) uploaded.add(Base64.getEncoder().encodeToString(download(url)));
            // Both lists are sorted before comparing, because the uploads can finish in any order.
            // Equal lists mean every picked image reached the server unchanged and none was lost
            // or added.
            Collections.sort(picked);
            Collections.sort(uploaded);
            assertEquals(picked, uploaded);
            // Checks the opposite-sex-only switch from account 13800000002's side: none of its
            // first 100 rows may carry the new post's text.
            JSONArray seenByAWoman = Jobs.api("13800000002", "123456", "community/communityList", "pageNum", "1", "pageSize", "100").getJSONArray("rows");
            for (int i = 0; i < seenByAWoman.length(); i++) assertFalse("三张湖景".equals(seenByAWoman.getJSONObject(i).getString("content")));
        } finally {
            Jobs.api("13800000005", "abcdef", "community/delete", "id", post.getString("id"));
        }
    }

    /** A photo picked and removed again leaves a text post, which is published. */
    @Test
    public void photoRemovedAgainPublishesText() throws Exception {
        // Follows the same path as the three-photo test, but with one picked image that is then
        // removed through its row's delete button and the confirm dialog.
        NewActiveActivity screen = publishScreen("13800000005", "abcdef");
        ((EditText) screen.findViewById(R.id.et_active_new_content)).setText("只有文字");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        RecyclerView photos = screen.findViewById(R.id.rv_active_new_img);
        ((ViewGroup) Jobs.row(photos, 0)).getChildAt(0).performClick();
        File file = new File(app.getFilesDir(), "dropped.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setMimeType("image/png");
        shadowOf(screen).receiveResult(Jobs.started(PictureSelectorActivity.class), Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        // Row 0 is now the picked photo, not the add tile, because the photo rows come before the
        // footer.
        Jobs.row(photos, 0).findViewById(R.id.btn_photo_del).performClick();
        Jobs.tap(Jobs.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // Only the add-tile footer is left, so the post goes out as text alone.
        assertEquals(1, photos.getAdapter().getItemCount());
        screen.findViewById(R.id.btn_confirm).performClick();
        Jobs.waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));

        // The post is deleted before the content check, so it is removed even if that check fails.
        JSONObject post = Jobs.api("13800000001", "123456", "community/communityList", "pageNum", "1", "pageSize", "1").getJSONArray("rows").getJSONObject(0);
        Jobs.api("13800000005", "abcdef", "community/delete", "id", post.getString("id"));
        assertEquals("只有文字", post.getString("content"));
    }

    @Test
    public void serverAnswer301OffersPayingOrVip() throws Exception {
        // setConfig's return value is what the finally block writes back, so the price is reset
        // after the test.
        String price = Backend.start().setConfig("system.config+android_community_price", "5");
        try {
            NewActiveActivity screen = publishScreen("13800000004", "abcdef");
            // The tip shows the configured price of 5 as soon as the screen opens.
            assertEquals("非VIP用户发布动态需支付5金币", ((TextView) screen.findViewById(R.id.tv_tips)).getText().toString());
            ((EditText) screen.findViewById(R.id.et_active_new_content)).setText("早班");
            screen.findViewById(R.id.btn_confirm).performClick();
            // This account is expected to lack the balance to publish. The test waits for that
            // toast before inspecting the choice window that Jobs.topWindow returns.
            Jobs.waitFor(() -> "余额不足，请充值或开通会员".equals(ShadowToast.getTextOfLatestToast()));
            View choice = Jobs.topWindow();
            assertEquals("付费发布(5钻)", ((TextView) choice.findViewById(R.id.tv_buy)).getText().toString());
            assertEquals("成为会员，免费发布", ((TextView) choice.findViewById(R.id.tv_vip)).getText().toString());
            // Choosing membership starts MembersActivity instead of publishing.
            choice.findViewById(R.id.tv_vip).performClick();
            assertNotNull(Jobs.started(MembersActivity.class));
        } finally {
            Backend.start().setConfig("system.config+android_community_price", price);
        }
    }

    @Test
    public void myPostsListedAndOneDeletedAfterConfirming() throws Exception {
        // Creates a post through the API so the list has something to delete; its id is kept to
        // check the deletion on the server afterwards.
        String id = Jobs.api("13800000003", "123456", "community/save", "content", "要删掉的动态", "type", "0").getJSONObject("data").getString("id");
        View feed = Jobs.openFeed("13800000003", "123456");
        ViewPager pager = feed.getRootView().findViewById(R.id.view_pager);
        ((FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView().findViewById(R.id.sb_user_activies).performClick();
        // The activity is built from the intent that the click started, so it receives the same
        // extras.
        MyActiveActivity mine = Robolectric.buildActivity(MyActiveActivity.class, Jobs.started(MyActiveActivity.class)).setup().visible().get();
        RecyclerView list = mine.findViewById(R.id.rv_my_active);
        DynamicAdapter adapter = (DynamicAdapter) list.getAdapter();
        // The list loads asynchronously, so the test waits until the new post appears before
        // checking order and membership.
        Jobs.waitFor(() -> contents(adapter).contains("要删掉的动态"));
        assertEquals("要删掉的动态", contents(adapter).get(0)); // newest first, only hers
        // Another post by this account must be present, and a post by a different account must
        // not.
        assertTrue(contents(adapter).contains("新学期开始啦"));
        assertFalse(contents(adapter).contains("今天的晚霞好美"));

        // The more icon on row 0 opens a confirm window, and tapping 确定 there deletes the post.
        Jobs.row(list, 0).findViewById(R.id.iv_dynamic_more).performClick();
        Jobs.tapText(Jobs.topWindow(), "确定");
        Jobs.waitFor(() -> !contents(adapter).contains("要删掉的动态"));
        // Deleting the same id again through the API answers 动态不存在, which shows the server removed
        // the post and not only the list row.
        assertEquals("动态不存在", Jobs.api("13800000003", "123456", "community/delete", "id", id).getString("message"));
    }

    @Test
    public void profilePostsCanBeLikedAndTheirAuthorReported() {
        View feed = Jobs.openFeed("13800000001", "123456");
        RecyclerView list = feed.findViewById(R.id.recycler_view);
        // Finds the feed row of the given post and taps its author's avatar, which starts
        // HomeSubActivity with the author's id as HOME_PAGE_ID.
        Jobs.row(list, contents((DynamicAdapter) list.getAdapter()).indexOf("新学期开始啦")).findViewById(R.id.iv_dynamic_head).performClick();
        Intent intent = Jobs.started(HomeSubActivity.class);
        assertEquals("10003", intent.getStringExtra("HOME_PAGE_ID"));
        HomeSubActivity profile = Robolectric.buildActivity(HomeSubActivity.class, intent).setup().visible().get();
        // The posts list can still be missing right after setup, so the test waits for the view to
        // exist before reading its adapter.
        Jobs.waitFor(() -> profile.findViewById(R.id.rv_home_page_active) != null);
        RecyclerView posts = profile.findViewById(R.id.rv_home_page_active);
        DynamicAdapter adapter = (DynamicAdapter) posts.getAdapter();
        Jobs.waitFor(() -> contents(adapter).contains("新学期开始啦"));
        int row = contents(adapter).indexOf("新学期开始啦");
        // The like count before any tap: the first tap must raise it to likes + 1 and the second
        // must bring it back.
        int likes = adapter.getItem(row).getLikeNum();

        // The count view doubles as the like toggle: the first tap sets isLike to 1 and the shown
        // count to likes + 1, so 4 becomes 5.
        Jobs.row(posts, row).findViewById(R.id.tv_dynamic_times).performClick();
        Jobs.waitFor(() -> adapter.getItem(row).getIsLike() == 1
                && ((TextView) Jobs.row(posts, row).findViewById(R.id.tv_dynamic_times)).getText().toString().equals(String.valueOf(likes + 1)));
        // A second tap undoes the like: isLike goes back to 0 and the count back to likes.
        Jobs.row(posts, row).findViewById(R.id.tv_dynamic_times).performClick();
        Jobs.waitFor(() -> adapter.getItem(row).getIsLike() == 0 && adapter.getItem(row).getLikeNum() == likes);

        // The more icon opens a popup whose fl_pop entry starts FeedBackActivity with the post's
        // author as toUserId.
        Jobs.row(posts, row).findViewById(R.id.iv_dynamic_more).performClick();
        Jobs.topWindow().findViewById(R.id.fl_pop).performClick();
        assertEquals("10003", Jobs.started(FeedBackActivity.class).getStringExtra("toUserId"));
    }

    /** Logs in, opens the posts tab and taps its publish button; returns the screen that opens. */
    private NewActiveActivity publishScreen(String phone, String password) {
        // Jobs.openFeed logs in and returns the feed view. The activity is built from the started
        // intent so it gets that intent's extras.
        View feed = Jobs.openFeed(phone, password);
        feed.findViewById(R.id.iv_publish).performClick();
        Intent intent = Jobs.started(NewActiveActivity.class);
        return Robolectric.buildActivity(NewActiveActivity.class, intent).setup().visible().get();
    }

    /**
     * Returns the post texts in adapter order; the tests use them to find rows by content and to
     * check list order.
     */
    private static List<String> contents(DynamicAdapter adapter) {
        return adapter.getData().stream().map(DynamicBean.RowsBean::getContent).collect(Collectors.toList());
    }

    /**
     * Fetches an uploaded file's bytes; try-with-resources closes the response after the body is
     * read.
     */
    private static byte[] download(String url) throws Exception {
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().bytes();
        }
    }
}
