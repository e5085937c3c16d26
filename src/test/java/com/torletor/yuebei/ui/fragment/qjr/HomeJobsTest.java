/*
 * Tests the home tab's three user-list pages and the screens the home tab leads to, logged in as
 * account 10005 against the test backend. openHome builds MainActivity, finds HomeFragment among
 * its fragments and waits for the first page's rows. page waits until HomeFragment holds all three
 * child pages before indexing, and the adapter, rows and id helpers read a page's
 * BaseQuickAdapter. The local tap clicks and then idles the main looper so posted work runs before
 * the next check, while pullDown drives a real drag on the refresh layout. HomeFragment.filter is
 * static, so the sort test restores it in a finally.
 */
package com.torletor.yuebei.ui.fragment.qjr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.lljjcoder.style.citylist.CityListSelectActivity;
import com.maning.mndialoglibrary.MProgressDialog;
import com.torletor.yuebei.AppStart;
import com.torletor.yuebei.Backend;
import com.torletor.yuebei.Jobs;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.activity.FindActivity;
import com.torletor.yuebei.ui.activity.HomeSubActivity;
import com.torletor.yuebei.ui.activity.MainActivity;
import com.torletor.yuebei.ui.activity.WebViewJsActivity;
import com.torletor.yuebei.ui.adapter.HomeLandAdapter;
import com.torletor.yuebei.ui.entity.HomeBean;
import com.torletor.yuebei.utils.SPUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** The home tabs' user lists, their layout, sort, banner, location, city, profile and search. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    static { Backend.start(); }

    /**
     * Set by openHome; the tests reach the tab's views through these two fields.
     */
    private MainActivity main;
    private HomeFragment home;

    @Before
    public void host() throws Exception {
        AppStart.installProviders(RuntimeEnvironment.getApplication());
    }

    /** Logs in as the woman 13800000005 and waits for the first home tab's rows. */
    private HomeChildrenFragment openHome() {
        main = Robolectric.buildActivity(MainActivity.class, Jobs.logIn("13800000005", "abcdef")).setup().visible().get();
        // HomeFragment is found by type. JUnit makes a new test instance each time, so if none is
        // found home stays null and page fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) home = (HomeFragment) f;
        HomeChildrenFragment page = page(0);
        // Returns only once the first page's adapter holds at least one row.
        Jobs.waitFor(() -> rows(page).size() > 0);
        return page;
    }

    private HomeChildrenFragment page(int i) {
        // Waits for all three child pages, since index i may not exist yet when the home fragment
        // first shows.
        Jobs.waitFor(() -> home.fragmentList.size() == 3);
        return (HomeChildrenFragment) home.fragmentList.get(i);
    }

    private static BaseQuickAdapter<?, ?> adapter(HomeChildrenFragment page) {
        return (BaseQuickAdapter<?, ?>) page.recyclerView.getAdapter();
    }

    private static List<?> rows(HomeChildrenFragment page) {
        return adapter(page).getData();
    }

    private static String id(HomeChildrenFragment page, int i) {
        return ((HomeBean.RowsBean) rows(page).get(i)).getId();
    }

    private static View popup() {
        // The newest popup window opened in the application, such as the sort menu after the
        // refresh icon is tapped.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void tap(View v) {
        v.performClick();
        // Idling runs what the click posted to the main thread before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A finger drags the list down from its top and lets go: the layout starts refreshing, and the end of
     * its spinner's animation (which this host doesn't draw) calls the listener the page set.
     */
    private static void pullDown(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // Advances the clock 100 ms first, so pending main-thread work runs before the gesture
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // The finger moves from y 20 to y 600 in 20 px steps, 20 ms apart: 30 moves. The assertion
        // after release confirms that this was enough to start refreshing.
        for (int y = 20; y <= 600; y += 20) layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 620, MotionEvent.ACTION_UP, 100, 600, 0));
        assertTrue(layout.isRefreshing());
        // mListener is private, so it is read by reflection; calling it starts the page's reload.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void listsPageUntilTheServersTotalAndRefresh() throws Exception {
        // Eleven extra users, with nicknames 页0 to 页10, so the list needs more than one page of
        // ten.
        for (int i = 0; i < 11; i++) Jobs.newUser("1391200000" + i, "gender", "1", "nickName", "页" + i);
        HomeChildrenFragment page = openHome();
        assertEquals(10, rows(page).size());
        // The server's total for type 2, read with a page size of one; the list must reach exactly
        // this many rows.
        int total = Jobs.post("user/queryIndexList", (String) SPUtils.get("TOKEN", ""), "type", "2", "pageSize", "1").getInt("total");
        // Loads page after page until the load-more module reports End. Each round waits for more
        // rows or for End, so the last page can't stall the loop on the size check.
        while (adapter(page).getLoadMoreModule().getLoadMoreStatus() != LoadMoreStatus.End) {
            int shown = rows(page).size();
            // the user looks at the page a moment (the list checks it is full after 50 ms), then scrolls to its end
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Scrolling to the last item is what triggers the next load.
            page.recyclerView.scrollToPosition(adapter(page).getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Jobs.waitFor(() -> rows(page).size() > shown || adapter(page).getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);
        }
        assertEquals(total, rows(page).size());

        page.recyclerView.scrollToPosition(0);
        // Scrolls back to the top first, because a swipe refresh only starts when the list is at
        // its top.
        pullDown(page.mRefreshLayout);
        Jobs.waitFor(() -> rows(page).size() == 10 && !page.mRefreshLayout.isRefreshing()); // page 1 again
    }

    @Test
    public void switchesBetweenGridAndList() {
        HomeChildrenFragment page = openHome();
        int n = rows(page).size();
        // iv_change switches the current page to HomeLandAdapter with a non-grid layout manager,
        // keeping the same rows.
        tap(main.findViewById(R.id.iv_change));
        assertTrue(page.recyclerView.getAdapter() instanceof HomeLandAdapter);
        assertFalse(page.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(n, rows(page).size());
        // Page 1 already uses the list adapter after the switch, and switching there brings the
        // grid back.
        home.mViewPager.setCurrentItem(1);
        assertTrue(page(1).recyclerView.getAdapter() instanceof HomeLandAdapter);
        tap(main.findViewById(R.id.iv_change));
        assertTrue(page(1).recyclerView.getLayoutManager() instanceof GridLayoutManager);
    }

    /** The recommended tab sorts by distance or by time online, and a pull to refresh keeps the chosen sort. */
    @Test
    public void sortsRecommendedAndAPullKeepsTheSort() throws Exception {
        Jobs.newUser("13912000101", "gender", "1", "nickName", "刚上线"); // online just now, place unknown
        HomeChildrenFragment page = openHome();
        home.mViewPager.setCurrentItem(0);
        try {
            // The server's first pages for order 1 and order 2 must differ; otherwise the checks
            // below could pass with the wrong sort.
            List<String> near = serverOrder("1"), online = serverOrder("2");
            assertNotEquals(near, online);
            tap(main.findViewById(R.id.iv_refresh));
            // The address choice sets the static filter to 1, and the tab then shows the server's
            // order-1 sequence.
            tap(popup().findViewById(R.id.id_filter_address));
            assertEquals("1", HomeFragment.filter);
            Jobs.waitFor(() -> ids(page).equals(near));
            tap(main.findViewById(R.id.iv_refresh));
            tap(popup().findViewById(R.id.id_filter_online));
            Jobs.waitFor(() -> ids(page).equals(online));
            // After a pull, the rows must still be in the online order.
            pullDown(page.mRefreshLayout);
            Jobs.waitFor(() -> !page.mRefreshLayout.isRefreshing());
            assertEquals(online, ids(page));
            // the chosen way again sorts as before (3)
            tap(main.findViewById(R.id.iv_refresh));
            tap(popup().findViewById(R.id.id_filter_online));
            assertEquals("3", HomeFragment.filter);
        } finally {
            // filter is static and outlives the test, so 3 is restored even when an assertion
            // fails.
            HomeFragment.filter = "3";
        }
    }

    private static List<String> ids(HomeChildrenFragment page) {
        return rows(page).stream().map(row -> ((HomeBean.RowsBean) row).getId()).collect(Collectors.toList());
    }

    /** The first page of the recommended tab in the given order, as the server answers it. */
    private static List<String> serverOrder(String order) throws Exception {
        // Asks the server directly, with the stored token, for type 2 in the given order at the
        // screen's page size of ten.
        JSONArray rows = Jobs.post("user/queryIndexList", (String) SPUtils.get("TOKEN", ""), "type", "2", "order", order, "pageSize", "10").getJSONArray("rows");
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) ids.add(rows.getJSONObject(i).getString("id"));
        return ids;
    }

    @Test
    public void bannerOpensItsPage() {
        openHome();
        Jobs.waitFor(() -> home.banner.getVisibility() == View.VISIBLE);
        // The banner's first child is a group whose first child is the tapped picture. Its page
        // must be the rules page in WebViewJsActivity.
        tap(((ViewGroup) home.banner.getChildAt(0)).getChildAt(0));
        Intent web = Jobs.started(WebViewJsActivity.class);
        assertTrue(web.getStringExtra("loadUrl").endsWith("/rules.html"));
    }

    @Test
    public void withoutLocationTheLabelOpensSettingsAndNothingIsUploaded() {
        openHome();
        // Opening home asks for fine location first, and denying it must bring up the location
        // label.
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, ask.requestedPermissions[0]);
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Jobs.waitFor(() -> home.tvLocation.getVisibility() == View.VISIBLE);
        // The label opens the system location settings. With no location, the fragment holds no
        // geography and has not uploaded an address.
        tap(home.tvLocation);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        assertNull(HomeFragment.getGeography());
        assertFalse(HomeFragment.uploadAddress);
    }

    @Test
    public void picksACity() {
        openHome();
        tap(main.findViewById(R.id.iv_location));
        Intent ask = Jobs.started(CityListSelectActivity.class);
        CityListSelectActivity cities = Jobs.open(ask, CityListSelectActivity.class);
        // The city list is the first view of the activity's content, and its first item's name is
        // the one picked.
        ListView list = (ListView) ((ViewGroup) cities.findViewById(android.R.id.content)).getChildAt(0);
        String name = (String) list.getAdapter().getItem(0);
        list.performItemClick(null, 0, 0);
        // Robolectric doesn't deliver activity results by itself, so the result is handed to
        // MainActivity here. The pick is checked through the log line naming the city.
        shadowOf(main).receiveResult(ask, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("===选择的城市为：" + name)));
    }

    @Test
    public void aRowOpensThatUsersProfile() {
        HomeChildrenFragment page = openHome();
        // The row's user id must arrive in the profile intent, with the bottom bar flag set.
        String id = id(page, 0);
        tap(page.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        Intent profile = Jobs.started(HomeSubActivity.class);
        assertEquals(id, profile.getStringExtra("HOME_PAGE_ID"));
        assertTrue(profile.getBooleanExtra("HOME_PAGE_SHOW_BOTTOM", false));
    }

    @Test
    public void searchesByNicknameOrIdWithAnEmptyState() {
        openHome();
        tap(main.findViewById(R.id.iv_search));
        FindActivity find = Jobs.open(Jobs.started(FindActivity.class), FindActivity.class);
        RecyclerView results = find.findViewById(R.id.rv_find_main);
        EditText box = ((CommonTitleBar) find.findViewById(R.id.titlebar)).getCenterSearchEditText();
        BaseQuickAdapter<?, ?> found = (BaseQuickAdapter<?, ?>) results.getAdapter();
        // A nickname search must find exactly one user, 10002.
        box.setText("小雨");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Jobs.waitFor(() -> found.getData().size() == 1);
        assertEquals("10002", ((HomeBean.RowsBean) found.getData().get(0)).getId());
        // A name nobody has empties the results and shows the empty view with the null_data_3
        // text. The wait needs that view to exist and to be shown.
        box.setText("没有这个人");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Jobs.waitFor(() -> found.getData().isEmpty());
        Jobs.waitFor(() -> results.findViewById(R.id.tv_empty_content) != null && results.findViewById(R.id.tv_empty_content).isShown());
        TextView empty = results.findViewById(R.id.tv_empty_content);
        assertEquals(find.getString(R.string.null_data_3), empty.getText().toString());
        // Searching by id puts the matching user in first place.
        box.setText("10003");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Jobs.waitFor(() -> !found.getData().isEmpty() && "10003".equals(((HomeBean.RowsBean) found.getData().get(0)).getId()));
    }
}
