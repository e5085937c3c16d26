package com.torletor.yuebei.ui.activity.qjr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.torletor.yuebei.AppStart;
import com.torletor.yuebei.Backend;
import com.torletor.yuebei.Jobs;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.activity.HomeSubActivity;
import com.torletor.yuebei.ui.activity.MainActivity;
import com.torletor.yuebei.widget.dialog.PopupLikeMe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J6.1, J6.2: who likes me (visited my profile) and the users I like, from the me tab. */
@RunWith(RobolectricTestRunner.class)
public class LikeJobsTest {
    static { Backend.start(); }

    @Before
    public void host() throws Exception {
        AppStart.installProviders(RuntimeEnvironment.getApplication());
    }

    /** The next screen of that class started from the activity; others (a verification prompt, the VIP page) pass by. */
    private static Intent started(Activity from, Class<?> screen) {
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) if (i.getComponent().getClassName().equals(screen.getName())) return i;
        throw new AssertionError("not started: " + screen);
    }

    @Test
    public void whoLikesMeOpensProfilesForVipsOnly() {
        String her = Jobs.newUser("13915000021", 2, "小兰");
        String him = Jobs.newUser("13915000022", 1, "小刚");
        Jobs.logIn("13915000022", "123456");
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        IntentUtil.toHomeSubActivity(app, her);
        HomeSubActivity profile = Robolectric.buildActivity(HomeSubActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
        Jobs.waitFor(() -> Jobs.find(profile.getWindow().getDecorView(), "小兰") != null);

        ActivityController<MainActivity> main = Jobs.meTab(Jobs.logIn("13915000021", "123456"));
        View me = Jobs.me(main.get()).getView();
        assertEquals("1", ((TextView) me.findViewById(R.id.tv_user_like_me)).getText().toString());
        me.findViewById(R.id.ll_user_like_me).performClick();
        LikeMeActivity likes = Robolectric.buildActivity(LikeMeActivity.class, started(main.get(), LikeMeActivity.class)).setup().visible().get();
        View list = likes.getWindow().getDecorView();
        Jobs.waitFor(() -> Jobs.find(list, "1位小哥哥对你感兴趣") != null);
        Jobs.tap(list, "小**");
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof PopupLikeMe);

        Backend.start().setVip(her, true, "2030-01-01 00:00:00");
        main.pause().resume(); // back on the me tab, the profile (now VIP) is loaded again
        Jobs.waitFor(() -> me.findViewById(R.id.iv_user_is_vip).getVisibility() == View.VISIBLE);
        Jobs.tap(list, "小**");
        assertEquals(him, started(likes, HomeSubActivity.class).getStringExtra("HOME_PAGE_ID"));
    }

    @Test
    public void usersILikeAreListed() {
        ActivityController<MainActivity> main = Jobs.meTab(Jobs.logIn("13800000001", "123456"));
        View me = Jobs.me(main.get()).getView();
        me.findViewById(R.id.ll_user_my_like).performClick();
        MyLikeActivity likes = Robolectric.buildActivity(MyLikeActivity.class, started(main.get(), MyLikeActivity.class)).setup().visible().get();
        Jobs.waitFor(() -> Jobs.find(likes.getWindow().getDecorView(), "小雨") != null);
        Jobs.tap(likes.getWindow().getDecorView(), "小雨");
        assertEquals("10002", started(likes, HomeSubActivity.class).getStringExtra("HOME_PAGE_ID"));
    }
}
