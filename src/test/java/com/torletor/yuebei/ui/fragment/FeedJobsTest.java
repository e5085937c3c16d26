/*
 * Exercises the post feed tab as account 10001 against the test backend. The before hook logs in,
 * opens the feed, and keeps its list and DynamicAdapter; the tests then read the adapter's data
 * and rows while paging, refreshing, filtering, liking, reporting and checking own posts. Extra
 * posts are created through the server's API under account 10004, and their ids go into madePosts
 * so the after hook can delete them and leave the seeded feed as it was. The after hook also
 * clears App.location, which the filter tests set. Checks wait on the adapter's data because every
 * load comes back asynchronously.
 */
package com.torletor.yuebei.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.torletor.yuebei.AppStart;
import com.torletor.yuebei.Backend;
import com.torletor.yuebei.Jobs;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.activity.FeedBackActivity;
import com.torletor.yuebei.ui.adapter.DynamicAdapter;
import com.torletor.yuebei.ui.base.App;
import com.torletor.yuebei.ui.entity.DynamicBean;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The post feed, the second tab of MainActivity (DynamicFragment), as 阿杰 (10001, a man) sees it:
 * banner, pages and refresh; the filter popup; like and unlike; report an author.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest {
    static { Backend.start(); }

    /**
     * Ids of posts made by morePosts, removed after each test with the same account that created
     * them.
     */
    private final List<String> madePosts = new ArrayList<>();
    private View feed;
    private RecyclerView list;
    private DynamicAdapter adapter;

    @Before
    public void openFeed() throws Exception {
        AppStart.installProviders(RuntimeEnvironment.getApplication());
        // Logs in as 10001 and returns the feed fragment's view; the list and adapter taken from
        // it are what the helpers read.
        feed = Jobs.openFeed("13800000001", "123456");
        list = feed.findViewById(R.id.recycler_view);
        adapter = (DynamicAdapter) list.getAdapter();
    }

    @After
    public void deleteMadePosts() throws Exception {
        // Deletes with 10004's credentials, the account morePosts created the posts under.
        for (String id : madePosts) Jobs.api("13800000004", "abcdef", "community/delete", "id", id);
        // The filter popup shows App.location, so a city left here would carry into later tests.
        App.location = "";
    }

    @Test
    public void feedShowsBannerPagesOfTenAndRefreshes() throws Exception {
        // total is the server's count after the seven extra posts, read before any paging.
        int total = morePosts();
        assertEquals(View.VISIBLE, feed.findViewById(R.id.banner).getVisibility());
        Jobs.pullToRefresh(feed.findViewById(R.id.refresh_layout));
        // After the pull, the first page holds ten rows and one of the seven new posts comes
        // first.
        Jobs.waitFor(() -> adapter.getData().size() == 10 && contents().get(0).startsWith("动态 "));

        list.scrollToPosition(adapter.getItemCount() - 1);
        // Scrolling to the last row loads page two, so the list holds min(total, 20) rows: 15 for
        // a total of 15, and 20 for a total of 25.
        Jobs.waitFor(() -> adapter.getData().size() == Math.min(total, 20));

        SwipeRefreshLayout refresh = feed.findViewById(R.id.refresh_layout);
        list.scrollToPosition(0);
        // A pull from the top goes back to the first page, so the size returns to 10 once the
        // spinner has stopped.
        Jobs.pullToRefresh(refresh);
        Jobs.waitFor(() -> adapter.getData().size() == 10 && !refresh.isRefreshing());
    }

    @Test
    public void filterAsksTheServerForWomenInTheCityEvenAfterMorePages() throws Exception {
        // Loads past the first page before filtering, so the final check proves the filter
        // replaced the paged rows rather than appending to them.
        morePosts();
        Jobs.pullToRefresh(feed.findViewById(R.id.refresh_layout));
        Jobs.waitFor(() -> adapter.getData().size() == 10);
        list.scrollToPosition(adapter.getItemCount() - 1);
        Jobs.waitFor(() -> adapter.getData().size() > 10);

        App.location = "北京"; // where the home tab's location service put the phone
        ((CommonTitleBar) feed.findViewById(R.id.titlebar)).getRightImageButton().performClick();
        View popup = Jobs.topWindow();
        // The location button shows App.location's city. Choosing it, women and distance order,
        // then confirm leaves only the one matching post.
        assertEquals("北京", ((TextView) popup.findViewById(R.id.rbtn_address_location)).getText().toString());
        popup.findViewById(R.id.rbtn_address_location).performClick();
        popup.findViewById(R.id.rbtn_sex_woman).performClick();
        popup.findViewById(R.id.rbtn_sort_distance).performClick();
        popup.findViewById(R.id.btn_confirm).performClick();
        Jobs.waitFor(() -> contents().equals(List.of("新学期开始啦")));
    }

    /** A filter that no post matches empties the list instead of leaving the earlier posts. */
    @Test
    public void filterThatNothingMatchesEmptiesTheList() {
        // Waits for the first load, so the check below can only pass if the filter's empty answer
        // cleared the rows.
        Jobs.waitFor(() -> !adapter.getData().isEmpty());
        // No post matches this city, so the server answers with nothing.
        App.location = "拉萨";
        ((CommonTitleBar) feed.findViewById(R.id.titlebar)).getRightImageButton().performClick();
        View popup = Jobs.topWindow();
        popup.findViewById(R.id.rbtn_address_location).performClick();
        popup.findViewById(R.id.btn_confirm).performClick();
        Jobs.waitFor(() -> adapter.getData().isEmpty());
    }

    @Test
    public void likeAndUnlikeChangeTheCountHereAndOnTheServer() {
        // The row is found by content, and the starting count is read from its bean, so the test
        // holds for whatever count the seed has.
        int row = contents().indexOf("西湖边散步");
        int likes = adapter.getItem(row).getLikeNum();

        // Tapping the count likes the post: both the bean's isLike and the shown number must move
        // to likes + 1.
        row(row).findViewById(R.id.tv_dynamic_times).performClick();
        Jobs.waitFor(() -> adapter.getItem(row).getIsLike() == 1 && shownLikes(row).equals(String.valueOf(likes + 1)));
        // The old bean is kept so the wait can tell when a refresh has replaced it with the
        // server's copy, which must carry the same count and flag.
        DynamicBean.RowsBean liked = adapter.getItem(row);
        Jobs.pullToRefresh(feed.findViewById(R.id.refresh_layout));
        Jobs.waitFor(() -> adapter.getItem(row) != liked);
        assertEquals(likes + 1, adapter.getItem(row).getLikeNum());
        assertEquals(1, adapter.getItem(row).getIsLike());

        // A second tap unlikes, and the count returns to the starting value both on screen and
        // after another refresh.
        row(row).findViewById(R.id.tv_dynamic_times).performClick();
        Jobs.waitFor(() -> adapter.getItem(row).getIsLike() == 0 && shownLikes(row).equals(String.valueOf(likes)));
        DynamicBean.RowsBean unliked = adapter.getItem(row);
        Jobs.pullToRefresh(feed.findViewById(R.id.refresh_layout));
        Jobs.waitFor(() -> adapter.getItem(row) != unliked);
        assertEquals(likes, adapter.getItem(row).getLikeNum());
    }

    @Test
    public void reportOpensFeedbackForTheAuthorAndTheServerTakesIt() {
        int row = contents().indexOf("西湖边散步");
        // The more button opens a popup whose fl_pop entry starts feedback for the post's author,
        // passed as toUserId.
        row(row).findViewById(R.id.iv_dynamic_more).performClick();
        Jobs.topWindow().findViewById(R.id.fl_pop).performClick();
        Intent intent = Jobs.started(FeedBackActivity.class);
        assertEquals("10005", intent.getStringExtra("toUserId"));

        // Jobs.started hands back only the intent, so the feedback activity is built from it here,
        // set up and made visible.
        FeedBackActivity report = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().visible().get();
        ((EditText) report.findViewById(R.id.edt_feedback)).setText("发广告");
        report.findViewById(R.id.btn_feedback).performClick();
        // The report counts as done when the activity finishes; the latest toast must then be the
        // report-received message.
        Jobs.waitFor(report::isFinishing);
        assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyOwnPostsShowTheDeleteMode() throws Exception {
        // A post by 10001 itself, made through the API. madePosts only holds 10004's posts, so the
        // finally block deletes this one even if an assertion fails.
        String id = Jobs.api("13800000001", "123456", "community/save", "content", "我的动态", "type", "0").getJSONObject("data").getString("id");
        try {
            Jobs.pullToRefresh(feed.findViewById(R.id.refresh_layout));
            Jobs.waitFor(() -> contents().get(0).equals("我的动态"));
            // Its own newest post is row 0 and hides the chat button, while row 1, another
            // member's post, shows it.
            assertEquals(View.GONE, row(0).findViewById(R.id.tv_dynamic_chat).getVisibility());
            assertEquals(View.VISIBLE, row(1).findViewById(R.id.tv_dynamic_chat).getVisibility());
        } finally {
            Jobs.api("13800000001", "123456", "community/delete", "id", id);
        }
    }

    /** Seven text posts by 大伟 (10004) from his phone, deleted after the test; returns the feed's count then. */
    private int morePosts() throws Exception {
        // Seven posts with contents 动态 1 to 动态 7, each id kept for the after hook.
        for (int i = 1; i <= 7; i++) {
            madePosts.add(Jobs.api("13800000004", "abcdef", "community/save", "content", "动态 " + i, "type", "0").getJSONObject("data").getString("id"));
        }
        // A page size of one is enough, because only the count field of the reply is read.
        return Jobs.api("13800000001", "123456", "community/communityList", "pageNum", "1", "pageSize", "1").getInt("count");
    }

    private List<String> contents() {
        // Post contents in adapter order, used to find rows and to compare against expected lists.
        return adapter.getData().stream().map(DynamicBean.RowsBean::getContent).collect(Collectors.toList());
    }

    private String shownLikes(int position) {
        return ((TextView) row(position).findViewById(R.id.tv_dynamic_times)).getText().toString();
    }

    private View row(int position) {
        return Jobs.row(list, position);
    }
}
