/*
 * Checks a cold start with no saved login: the application object is the manifest's App, the
 * launcher intent names MainActivity, and MainActivity by itself starts LoginActivity.
 */
package com.torletor.yuebei.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.torletor.yuebei.Backend;
import com.torletor.yuebei.ui.base.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the manifest's App, its launcher MainActivity, and the login page when nobody is logged in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static { Backend.start(); }

    @Test
    public void withoutSavedLoginMainActivityOpensLogin() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        // The package manager builds this intent from the manifest's launcher entry, so the assert
        // below checks the manifest rather than a hand-made intent.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        // setup drives the activity through create, start and resume with the launcher intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Idling the main looper runs work posted during setup, so a login start queued that way
        // is recorded before the next started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
