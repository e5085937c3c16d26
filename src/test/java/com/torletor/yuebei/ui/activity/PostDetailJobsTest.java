/*
 * Opens posts from the feed into DynamicDetailActivity under Robolectric, against the backend
 * started in the static initializer. Checks the comment list, where the comment tap leads for each
 * kind of account, and what the photo and video taps start. The helper open finds a feed row by
 * its text, taps it, builds the detail screen from the started intent and then clears the
 * started-activity queue, so the queue holds only what is launched afterwards. Tests that switch
 * VIP on or add a post undo it in finally blocks.
 */
package com.torletor.yuebei.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.torletor.yuebei.AppStart;
import com.torletor.yuebei.Backend;
import com.torletor.yuebei.Jobs;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.activity.qjr.AuthCenterActivity;
import com.torletor.yuebei.ui.adapter.CommentAdapter;
import com.torletor.yuebei.ui.adapter.DynamicAdapter;
import com.torletor.yuebei.ui.entity.CommentBean;
import com.torletor.yuebei.ui.entity.DynamicBean;
import com.torletor.yuebei.ui.entity.PhotosBean;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A post opened from the feed (DynamicDetailActivity): its comments, commenting (VIP men and
 * verified women write through PopupInput; a non-VIP man is sent to the VIP page, a woman awaiting
 * verification to the verification centre), its photos and video.
 */
@RunWith(RobolectricTestRunner.class)
public class PostDetailJobsTest {
    static { Backend.start(); }

    @Before
    public void host() throws Exception {
        AppStart.installProviders(RuntimeEnvironment.getApplication());
    }

    @Test
    public void openedPostListsItsComments() {
        DynamicDetailActivity post = open(Jobs.openFeed("13800000001", "123456"), "今天的晚霞好美");
        RecyclerView comments = post.findViewById(R.id.rv_comment);
        // Comments load asynchronously, so the test waits for at least one before reading them.
        Jobs.waitFor(() -> comments.getAdapter().getItemCount() > 0);
        List<String> shown = ((CommentAdapter) comments.getAdapter()).getData().stream()
                .map(c -> c.getNickName() + ":" + c.getContent()).collect(Collectors.toList());
        assertTrue(shown.toString(), shown.contains("阿杰:真好看"));
        // The comment count on the screen must equal the number of comments loaded: three rows
        // show "3".
        assertEquals(String.valueOf(shown.size()), ((TextView) post.findViewById(R.id.tv_dynamic_comment)).getText().toString());
    }

    @Test
    public void vipManWritesACommentAndSeesItListed() {
        // VIP is switched on for account 10004 only for this test and switched off again in
        // finally.
        Backend.start().setVip("10004", true, "2099-12-31");
        try {
            DynamicDetailActivity post = open(Jobs.openFeed("13800000004", "abcdef"), "新学期开始啦");
            RecyclerView comments = post.findViewById(R.id.rv_comment);
            // A numeric count means the comments have loaded, so before is the real starting
            // count.
            Jobs.waitFor(() -> ((TextView) post.findViewById(R.id.tv_dynamic_comment)).getText().toString().matches("\\d+"));
            int before = comments.getAdapter().getItemCount();
            // For a VIP man, tapping the comment count opens the input popup instead of another
            // screen.
            post.findViewById(R.id.tv_dynamic_comment).performClick();
            View input = Jobs.topWindow();
            ((EditText) input.findViewById(R.id.ed_input)).setText("加油");
            Jobs.tapText(input, "发送");
            // The new comment is appended at the end, so it sits at index before.
            Jobs.waitFor(() -> comments.getAdapter().getItemCount() == before + 1);
            CommentBean.RowsBean last = ((CommentAdapter) comments.getAdapter()).getData().get(before);
            assertEquals("大伟:加油", last.getNickName() + ":" + last.getContent());
        } finally {
            Backend.start().setVip("10004", false, null);
        }
    }

    @Test
    public void commentSendsNonVipManToVipAndWomanAwaitingVerificationToVerify() {
        // The same tap leads to different screens by account: a non-VIP man is sent to
        // MembersActivity, and a woman awaiting verification to AuthCenterActivity.
        DynamicDetailActivity post = open(Jobs.openFeed("13800000001", "123456"), "新学期开始啦");
        post.findViewById(R.id.tv_dynamic_comment).performClick();
        assertNotNull(Jobs.started(MembersActivity.class));

        post = open(Jobs.openFeed("13800000003", "123456"), "西湖边散步");
        post.findViewById(R.id.tv_dynamic_comment).performClick();
        assertNotNull(Jobs.started(AuthCenterActivity.class));
    }

    @Test
    public void photosOpenTheViewerAndVideoPlaysOnlyForThoseAllowed() throws Exception {
        // Creates a post pointing at a video file on the test web server; the finally block
        // deletes it.
        String video = Jobs.api("13800000005", "abcdef", "community/save", "content", "湖边的视频", "type", "2",
                "infoUrl", System.getProperty("yuebei.web.url") + "files/lake.mp4").getJSONObject("data").getString("id");
        try {
            View feed = Jobs.openFeed("13800000001", "123456");
            DynamicDetailActivity photos = open(feed, "今天的晚霞好美");
            RecyclerView grid = photos.findViewById(R.id.recycler_view);
            // Tapping the second photo must pass position 1 and the post's full list of two photos
            // to BigImageActivity.
            Jobs.row(grid, 1).performClick();
            Intent viewer = Jobs.started(BigImageActivity.class);
            assertEquals(1, viewer.getIntExtra("position", -1));
            assertEquals(2, ((List<PhotosBean>) viewer.getSerializableExtra("photos")).size());

            // The first account may not play the video and is sent to MembersActivity; the second
            // account gets ShowVideoActivity with the file's path.
            open(feed, "湖边的视频").findViewById(R.id.iv_dynamic_video).performClick();
            assertNotNull(Jobs.started(MembersActivity.class));

            open(Jobs.openFeed("13800000002", "123456"), "湖边的视频").findViewById(R.id.iv_dynamic_video).performClick();
            Intent play = Jobs.started(ShowVideoActivity.class);
            assertTrue(play.getStringExtra("VIDEO_PATH").endsWith("/files/lake.mp4"));
            // Building ShowVideoActivity from the intent checks that it starts from it without
            // throwing.
            Robolectric.buildActivity(ShowVideoActivity.class, play).setup().visible().get();
        } finally {
            Jobs.api("13800000005", "abcdef", "community/delete", "id", video);
        }
    }

    /** Taps the feed's row of the post; returns the detail screen that opens. */
    private static DynamicDetailActivity open(View feed, String content) {
        RecyclerView list = feed.findViewById(R.id.recycler_view);
        List<DynamicBean.RowsBean> rows = ((DynamicAdapter) list.getAdapter()).getData();
        int row = rows.stream().map(DynamicBean.RowsBean::getContent).collect(Collectors.toList()).indexOf(content);
        Jobs.row(list, row).performClick();
        DynamicDetailActivity post = Robolectric.buildActivity(DynamicDetailActivity.class, Jobs.started(DynamicDetailActivity.class)).setup().visible().get();
        // Empties the started-activity queue, so later checks see only what the detail screen
        // launches.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return post;
    }
}
