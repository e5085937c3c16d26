/*
 * Edits the profile of newly created users in UserInfoActivity and reads back what was stored.
 * Users are created and logged in through Jobs.logInAsNew. Single values are set through list
 * dialogs (choose), and tags through a server-filled label popup (labels). Saving goes through
 * save, which taps the title bar's right text and waits for the screen to finish. Results are
 * checked on SPUtils.getUser, on the me tab, and, for the avatar, by fetching the stored image
 * from its URL.
 */
package com.torletor.yuebei.ui.activity.qjr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.torletor.yuebei.AppStart;
import com.torletor.yuebei.Backend;
import com.torletor.yuebei.Jobs;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.activity.AddWxActivity;
import com.torletor.yuebei.ui.activity.FriendScopeActivity;
import com.torletor.yuebei.ui.activity.MainActivity;
import com.torletor.yuebei.ui.entity.LoginBean;
import com.torletor.yuebei.utils.SPUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Editing my profile in qjr.UserInfoActivity, friend-scope cities, binding WeChat. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileJobsTest {
    static { Backend.start(); }

    @Before
    public void host() throws Exception {
        AppStart.installProviders(RuntimeEnvironment.getApplication());
        // Storage and camera permissions are granted on each fresh application, so screens that
        // check them, such as the avatar pick, proceed without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private static void choose(UserInfoActivity edit, int row, String item) {
        // A row tap opens a list dialog, and the item is found by its text in the latest dialog.
        // The text must match the shown option exactly, such as "30岁" for age 30.
        Jobs.tap(edit.findViewById(row));
        Jobs.tapItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
    }

    /** Picks labels in PopupLabel (loaded from the server) and confirms. */
    private static void labels(UserInfoActivity edit, int row, String... picks) {
        Jobs.tap(edit.findViewById(row));
        // Only picks[0] is awaited, so every later pick must arrive in the same load. An empty
        // picks array fails at picks[0].
        View popup = Jobs.popup();
        Jobs.waitFor(() -> Jobs.find(popup, picks[0]) != null);
        for (String pick : picks) Jobs.tapItem(popup, pick);
        Jobs.tapItem(popup, "确定");
    }

    private static void save(android.app.Activity screen) {
        Jobs.tap(((CommonTitleBar) screen.findViewById(R.id.titlebar)).getRightTextView());
        // The wait ends when the screen finishes, which is the success signal of a save in these
        // tests.
        Jobs.waitFor(screen::isFinishing);
    }

    @Test
    public void editedProfileIsSavedAndShownBack() throws Exception {
        // logInAsNew creates the user, and meTab returns the MainActivity controller showing the
        // me tab.
        ActivityController<MainActivity> main = Jobs.meTab(Jobs.logInAsNew("13915000011", "1", "阿强"));
        View me = Jobs.me(main.get()).getView();
        Jobs.tap(me.findViewById(R.id.tv_personal_msg));
        UserInfoActivity edit = Jobs.open(Jobs.started(UserInfoActivity.class), UserInfoActivity.class);
        Jobs.tap(edit.findViewById(R.id.fl_user_head));
        // Jobs.pick answers the avatar picker with a file named head.jpg and returns the files it
        // supplied. The first file is compared with the stored icon at the end.
        File avatar = Jobs.pick(edit, true, "head.jpg").get(0);
        ((EditText) edit.findViewById(R.id.edt_user_name)).setText("强哥");
        choose(edit, R.id.fl_user_age, "30岁");
        choose(edit, R.id.fl_user_carrier, "律师");
        choose(edit, R.id.fl_user_height, "180CM");
        choose(edit, R.id.fl_user_weight, "75KG");
        labels(edit, R.id.fl_user_label, "阳光", "稳重");
        labels(edit, R.id.fl_user_love, "唱歌");
        ((EditText) edit.findViewById(R.id.edt_user_sign)).setText("周末去爬山");
        save(edit);
        // Pausing and resuming MainActivity makes the me tab load the profile again, and the wait
        // holds until the new nickname shows.
        main.pause().resume();
        Jobs.waitFor(() -> Jobs.text(me, R.id.tv_user_name).equals("强哥"));
        LoginBean.DataBean user = SPUtils.getUser();
        // The fields are joined so that one assertion covers them all. Height and weight come back
        // as bare numbers (180, 75), the two labels are joined by a comma, and the hobby picked
        // under fl_user_love reads back through getConstellation.
        assertEquals("30 律师 180 75 阳光,稳重 唱歌 周末去爬山", user.getAge() + " " + user.getCareer() + " " + user.getStature()
                + " " + user.getWeight() + " " + user.getLabels() + " " + user.getConstellation() + " " + user.getSignature());
        try (InputStream in = new URL(user.getIcon()).openStream()) {
            // The bytes served at the icon URL must equal the picked file's bytes, so the upload
            // stored exactly that image.
            assertArrayEquals(Files.readAllBytes(avatar.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void anEmptyNicknameIsNotSaved() throws Exception {
        Jobs.logInAsNew("13915000014", "1", "阿林");
        // Built with no intent, so the screen works from the logged-in user cached in SPUtils.
        UserInfoActivity edit = Robolectric.buildActivity(UserInfoActivity.class).setup().visible().get();
        ((EditText) edit.findViewById(R.id.edt_user_name)).setText("");
        Jobs.tap(((CommonTitleBar) edit.findViewById(R.id.titlebar)).getRightTextView());
        // An empty nickname is refused locally with a toast, and the screen stays open.
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void friendScopeTakesUpToThreeCities() throws Exception {
        Jobs.logInAsNew("13915000012", "1", "阿伟");
        UserInfoActivity edit = Robolectric.buildActivity(UserInfoActivity.class).setup().visible().get();
        Jobs.tap(edit.findViewById(R.id.fl_user_friend_scope));
        // The scope picker is started for result. The test builds FriendScopeActivity from that
        // recorded intent itself.
        Intent open = shadowOf(edit).getNextStartedActivityForResult().intent;
        FriendScopeActivity scope = Robolectric.buildActivity(FriendScopeActivity.class, open).setup().visible().get();
        View screen = scope.getWindow().getDecorView();
        // Picking the province 河北, then four of its cities: the fourth is past the limit of three
        // and only raises the toast, so the first three stay selected.
        Jobs.tapItem(screen, "河北");
        for (String city : new String[] {"石家庄市", "唐山市", "保定市", "邯郸市"}) Jobs.tapItem(screen, city);
        assertEquals("最多只能选择3个", ShadowToast.getTextOfLatestToast());
        Jobs.tapItem(screen, "完成");
        // Passing the picker's result back makes the editor show the cities in pick order, joined
        // by commas.
        shadowOf(edit).receiveResult(open, shadowOf(scope).getResultCode(), shadowOf(scope).getResultIntent());
        assertEquals("石家庄市,唐山市,保定市", ((TextView) edit.findViewById(R.id.tv_user_friend_scope)).getText().toString());
        save(edit);
        Jobs.meTab(new Intent()); // the me tab loads the profile from the server
        // Because of the server reload just before it, this checks the value stored by the save,
        // not the editor's local copy.
        assertEquals("石家庄市,唐山市,保定市", SPUtils.getUser().getFriendScope());
    }

    @Test
    public void bindsWeChat() throws Exception {
        Jobs.logInAsNew("13915000013", "2", "小青");
        UserInfoActivity edit = Robolectric.buildActivity(UserInfoActivity.class).setup().visible().get();
        Jobs.tap(edit.findViewById(R.id.fl_user_wechat));
        // The WeChat row starts AddWxActivity, which is opened from the intent it started.
        AddWxActivity wx = Jobs.open(Jobs.started(AddWxActivity.class), AddWxActivity.class);
        ((EditText) wx.findViewById(R.id.et_add_wx)).setText("xq_2024");
        save(wx);
        // No reload happens here, so the save itself updates the cached user's WeChat id.
        assertEquals("xq_2024", SPUtils.getUser().getWeChat());
    }
}
