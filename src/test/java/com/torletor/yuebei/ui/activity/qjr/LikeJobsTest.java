/*
 * Covers both like lists reached from the me tab. In the first test a new user opens another
 * user's profile, which the server counts as a like of her; she then sees a count of 1 and a
 * masked entry that opens a popup until she becomes VIP, after which the entry opens his profile.
 * The second test reads a seeded account's own like list and checks that the tapped row opens the
 * right profile.
 */
package com.torletor.yuebei.ui.activity.qjr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import com.torletor.yuebei.AppStart;
import com.torletor.yuebei.Backend;
import com.torletor.yuebei.Jobs;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.activity.HomeSubActivity;
import com.torletor.yuebei.ui.activity.MainActivity;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.widget.dialog.PopupLikeMe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Who likes me (visited my profile) and the users I like, from the me tab. */
@RunWith(RobolectricTestRunner.class)
public class LikeJobsTest {
    static { Backend.start(); }

    @Before
    public void host() throws Exception {
        AppStart.installProviders(RuntimeEnvironment.getApplication());
    }

    @Test
    public void whoLikesMeOpensProfilesForVipsOnly() throws Exception {
        // She is only created, not logged in; her icon URL is built from the yuebei.web.url system
        // property so it points at the files served by Backend.
        String her = Jobs.newUser("13915000021", "gender", "2", "nickName", "小兰", "icon", System.getProperty("yuebei.web.url") + "files/woman.png");
        Jobs.logInAsNew("13915000022", "1", "小刚");
        String him = SPUtils.getUserId();
        // A bare Activity serves as the context IntentUtil starts the profile from.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        IntentUtil.toHomeSubActivity(home, her); // he opens her profile from a list
        HomeSubActivity profile = Jobs.open(Jobs.started(HomeSubActivity.class), HomeSubActivity.class);
        // Waiting for her name means the profile load, which records his visit, is done before the
        // login switches to her.
        Jobs.waitFor(() -> Jobs.find(profile.getWindow().getDecorView(), "小兰") != null);

        // logInByCode returns an activity whose next started intent is the main screen, which
        // meTab opens on the me tab.
        ActivityController<MainActivity> main = Jobs.meTab(shadowOf(Jobs.logInByCode("13915000021")).getNextStartedActivity());
        View me = Jobs.me(main.get()).getView();
        assertEquals("1", Jobs.text(me, R.id.tv_user_like_me));
        Jobs.tap(me.findViewById(R.id.ll_user_like_me));
        LikeMeActivity likes = Jobs.open(Jobs.started(LikeMeActivity.class), LikeMeActivity.class);
        View list = likes.getWindow().getDecorView();
        Jobs.waitFor(() -> Jobs.find(list, "1位小哥哥对你感兴趣") != null);
        // The entry shows a masked name; without VIP, tapping it opens PopupLikeMe instead of a
        // profile.
        Jobs.tapItem(list, "小**");
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof PopupLikeMe);

        Backend.start().setVip(her, true, "2030-01-01 00:00:00");
        main.pause().resume(); // back on the me tab, the profile (now VIP) is loaded again
        // The VIP icon showing proves the reloaded profile carries VIP before the entry is tapped
        // again.
        Jobs.waitFor(() -> me.findViewById(R.id.iv_user_is_vip).getVisibility() == View.VISIBLE);
        Jobs.tapItem(list, "小**");
        // The entry now starts his profile, with his id in HOME_PAGE_ID.
        assertEquals(him, Jobs.started(HomeSubActivity.class).getStringExtra("HOME_PAGE_ID"));
    }

    @Test
    public void usersILikeAreListed() {
        View me = Jobs.me(Jobs.meTab(Jobs.logIn("13800000001", "123456")).get()).getView();
        Jobs.tap(me.findViewById(R.id.ll_user_my_like));
        MyLikeActivity likes = Jobs.open(Jobs.started(MyLikeActivity.class), MyLikeActivity.class);
        Jobs.waitFor(() -> Jobs.find(likes.getWindow().getDecorView(), "小雨") != null);
        Jobs.tapItem(likes.getWindow().getDecorView(), "小雨");
        assertEquals("10002", Jobs.started(HomeSubActivity.class).getStringExtra("HOME_PAGE_ID"));
    }
}
