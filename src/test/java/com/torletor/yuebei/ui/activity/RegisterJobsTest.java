/*
 * Runs a first-time login by code through to MainActivity. The login lands on RegisterActivity,
 * where the test picks an avatar, fills in name, age, sex and invite code, and submits. It then
 * checks the saved user and that the uploaded avatar returns the same bytes. The @After step waits
 * until no MProgressDialog is showing, so a request still running does not carry into the next
 * test.
 */
package com.torletor.yuebei.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.maning.mndialoglibrary.MProgressDialog;
import com.torletor.yuebei.AppStart;
import com.torletor.yuebei.Backend;
import com.torletor.yuebei.Jobs;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.entity.LoginBean;
import com.torletor.yuebei.utils.SPUtils;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A new user completes the registration profile, the avatar uploaded through the Qiniu stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobsTest {
    static { Backend.start(); }

    @Before
    public void host() throws Exception {
        AppStart.installProviders(RuntimeEnvironment.getApplication());
    }

    @After
    public void answered() {
        Jobs.waitFor(() -> !MProgressDialog.isShowing());
    }

    @Test
    public void newUserRegistersWithAvatarAndLandsOnMain() throws Exception {
        // A number without an account is expected to be sent to RegisterActivity after the code
        // login.
        Jobs.logInByCode("13900000012");
        assertNotNull(Jobs.started(RegisterActivity.class));
        Robolectric.buildActivity(MainActivity.class).setup(); // the app started again, not yet registered
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, Jobs.started(RegisterActivity.class)).setup().visible().get();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Tapping the avatar opens the picker, whose intent is answered below with the written
        // file.
        Jobs.tap(register.findViewById(R.id.civ_photo));
        File picked = new File(register.getCacheDir(), "me.png");
        // These bytes are written to the picked file and must come back unchanged from the avatar
        // URL.
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10};
        Files.write(picked.toPath(), image);
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getPath());
        shadowOf(register).receiveResult(shadowOf(register).getNextStartedActivity(), Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));

        ((EditText) register.findViewById(R.id.edt_register_name)).setText("小新");
        Jobs.tap(register.findViewById(R.id.tv_register_age));
        // The age is chosen in the dialog that the age field opens.
        Jobs.tap(Jobs.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "24岁"));
        register.findViewById(R.id.rbtn_man).performClick();
        ((EditText) register.findViewById(R.id.edt_register_invitecode)).setText("Y10001");
        Jobs.tap(register.findViewById(R.id.bt_register_next_button));
        // Submitting uploads the avatar and saves the profile; the screen finishes once that is
        // done.
        Jobs.waitFor(register::isFinishing);

        assertEquals(MainActivity.class.getName(), Jobs.started(MainActivity.class).getComponent().getClassName());
        // SPUtils.getUser reads the user saved after registration; the man button is expected to
        // give gender 1.
        LoginBean.DataBean user = SPUtils.getUser();
        assertEquals("小新", user.getNickName());
        assertEquals(Integer.valueOf(1), user.getGender());
        assertEquals(24, user.getAge());
        try (Response avatar = new OkHttpClient().newCall(new Request.Builder().url(user.getIcon()).build()).execute()) {
            assertArrayEquals(image, avatar.body().bytes());
        }
    }
}
