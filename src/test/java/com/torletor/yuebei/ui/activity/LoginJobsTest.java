package com.torletor.yuebei.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.torletor.yuebei.AppStart;
import com.torletor.yuebei.Backend;
import com.torletor.yuebei.Jobs;
import com.torletor.yuebei.utils.SPUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1.3: log in with phone and password. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    static { Backend.start(); }

    @Before
    public void host() throws Exception {
        AppStart.installProviders(RuntimeEnvironment.getApplication());
    }

    @Test
    public void rightPasswordSavesUserAndOpensMain() {
        Intent next = Jobs.logIn("13800000001", "123456");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10001", SPUtils.getUserId());
        assertTrue((Boolean) SPUtils.get("COMMON_USER_IS_LOGIN", false));
    }
}
