/*
 * Exercises IntentUtil's navigation helpers under Robolectric against a bare host activity,
 * reading each started intent back from that activity's shadow. One test saves three users through
 * SPUtils, each parsed by Gson from JSON holding only gender and chatStatus, and checks which of
 * them toGrilAuthActivity forwards. The other checks which viewer each image helper opens and what
 * extras it passes.
 */
package com.torletor.yuebei.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.torletor.yuebei.Backend;
import com.torletor.yuebei.ui.activity.BigImageActivity;
import com.torletor.yuebei.ui.activity.ShowBigImageActivity;
import com.torletor.yuebei.ui.activity.qjr.AuthCenterActivity;
import com.torletor.yuebei.ui.entity.LoginBean;
import com.torletor.yuebei.ui.entity.PhotosBean;
import com.torletor.yuebei.utils.SPUtils;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The branches inside IntentUtil: who is sent to verification, and which image viewer opens. */
@RunWith(RobolectricTestRunner.class)
public class IntentUtilTest {
    static { Backend.start(); }

    /**
     * JUnit builds a new instance for every test method, so each test gets its own host activity
     * and its own queue of started intents.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private Intent next() {
        // getNextStartedActivity removes the oldest unread start and returns null when none is
        // queued, so each call sees only the intent from the helper call just before it.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void onlyAWomanAwaitingVerificationIsSentToTheAuthCentre() {
        // gender 1 with chatStatus 0 starts nothing.
        SPUtils.saveUser(new Gson().fromJson("{\"gender\":1,\"chatStatus\":0}", LoginBean.DataBean.class));
        IntentUtil.toGrilAuthActivity(activity);
        assertNull(next());

        // gender 2 with chatStatus 2 also starts nothing, so both fields gate the redirect.
        SPUtils.saveUser(new Gson().fromJson("{\"gender\":2,\"chatStatus\":2}", LoginBean.DataBean.class));
        IntentUtil.toGrilAuthActivity(activity);
        assertNull(next());

        // Only gender 2 together with chatStatus 0 reaches AuthCenterActivity.
        SPUtils.saveUser(new Gson().fromJson("{\"gender\":2,\"chatStatus\":0}", LoginBean.DataBean.class));
        IntentUtil.toGrilAuthActivity(activity);
        assertEquals(AuthCenterActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void lockedImagesOpenBlurredOneAtATimeOthersAsASwipeableList() {
        // With the last flag true, only the picked item goes to ShowBigImageActivity, as a single
        // uri extra: index 1 gives b.png.
        IntentUtil.toShowBigImageActivity(activity, Arrays.asList("a.png", "b.png"), 1, true);
        Intent blurred = next();
        assertEquals(ShowBigImageActivity.class.getName(), blurred.getComponent().getClassName());
        assertEquals("b.png", blurred.getStringExtra("uri"));

        // The other path takes an array and wraps every URL in a PhotosBean list, passing index 1
        // as position so the swipeable viewer opens on b.png.
        IntentUtil.showBigImageActivity(activity, 1, "a.png,b.png".split(","));
        Intent list = next();
        assertEquals(BigImageActivity.class.getName(), list.getComponent().getClassName());
        List<PhotosBean> photos = (List<PhotosBean>) list.getSerializableExtra("photos");
        assertEquals(2, photos.size());
        assertEquals("b.png", photos.get(1).getUrl());
        assertEquals(1, list.getIntExtra("position", -1));
    }
}
