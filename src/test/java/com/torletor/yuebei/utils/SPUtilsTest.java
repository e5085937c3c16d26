/*
 * Exercises the login store under Robolectric, with GiftApp as the application so that SPUtils has
 * a context. A saved user is read back field by field, and the VIP flag follows isVip "1" or "0".
 * Putting the login flag to false marks the user as logged out. Whether locked content may be
 * shown depends on gender, VIP and chatStatus.
 */
package com.torletor.yuebei.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.torletor.yuebei.ui.entity.LoginBean;

import io.rong.gift.GiftApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** SPUtils reads through GiftApp.getInstance(), which App extends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GiftApp.class)
public class SPUtilsTest {

    /**
     * Builds a user from JSON through Gson, so each case sets only the fields it needs and the
     * rest keep Gson's defaults.
     */
    private static LoginBean.DataBean user(String json) {
        return new Gson().fromJson(json, LoginBean.DataBean.class);
    }

    @Test
    public void savedLoginIsReadBackUntilLoggedOut() {
        // Before any save there is no user, and the id falls back to an empty string.
        assertNull(SPUtils.getUser());
        assertEquals("", SPUtils.getUserId());
        assertFalse(SPUtils.getIsVip());
        assertFalse((Boolean) SPUtils.get("COMMON_USER_IS_LOGIN", false));

        // isVip is a string, and "1" reads back as true; saving also sets the login flag.
        SPUtils.saveUser(user("{\"id\":\"42\",\"nickName\":\"Ann\",\"isVip\":\"1\",\"gender\":1,\"coinNum\":30}"));
        assertTrue((Boolean) SPUtils.get("COMMON_USER_IS_LOGIN", false));
        assertEquals("42", SPUtils.getUserId());
        assertTrue(SPUtils.getIsVip());
        assertEquals("Ann", SPUtils.getUser().getNickName());
        assertEquals(30, SPUtils.getUser().getCoinNum());

        // Saving again replaces the stored user, so isVip "0" turns VIP off.
        SPUtils.saveUser(user("{\"id\":\"42\",\"isVip\":\"0\"}"));
        assertFalse(SPUtils.getIsVip());

        // LoginActivity marks the user logged out on entry
        SPUtils.put("COMMON_USER_IS_LOGIN", false);
        assertFalse((Boolean) SPUtils.get("COMMON_USER_IS_LOGIN", false));
    }

    @Test
    public void menNeedVipAndWomenNeedAuthToSeeLockedContent() {
        // Relies on each test starting with no saved user.
        assertFalse(SPUtils.getAllowShow());

        SPUtils.saveUser(user("{\"gender\":1,\"isVip\":\"0\",\"chatStatus\":0}"));
        assertFalse(SPUtils.getAllowShow());
        assertFalse(SPUtils.IsGrilWaitAuth());
        SPUtils.saveUser(user("{\"gender\":1,\"isVip\":\"1\"}"));
        // For gender 1, VIP alone unlocks the content.
        assertTrue(SPUtils.getAllowShow());

        SPUtils.saveUser(user("{\"gender\":2,\"isVip\":\"1\",\"chatStatus\":0}"));
        // For gender 2, chatStatus 0 means waiting for auth, and even VIP does not unlock the
        // content.
        assertTrue(SPUtils.IsGrilWaitAuth());
        assertFalse(SPUtils.getAllowShow());
        SPUtils.saveUser(user("{\"gender\":2,\"chatStatus\":1}"));
        assertFalse(SPUtils.IsGrilWaitAuth());
        // chatStatus 1 ends the wait and unlocks the content without any isVip.
        assertTrue(SPUtils.getAllowShow());
    }

    @Test
    public void settingsKeepTheirDefaultUntilSet() {
        // getDefault returns the given fallback until putDefault stores a value under that key.
        assertEquals("zh", SPUtils.getDefault("LANGUAGE", "zh"));
        SPUtils.putDefault("LANGUAGE", "en");
        assertEquals("en", SPUtils.getDefault("LANGUAGE", "zh"));
    }
}
