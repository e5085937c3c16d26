/*
 * Checks the invite page of a seeded account: both entry points open it, and once its data has
 * loaded it shows the invite code, a QR image, a rule text per tab, copy and share actions, the
 * invitee list and a ranking. Each entry is a tap on the main screen followed by opening the
 * intent it started. The share actions are expected to fail with an install prompt toast, as no
 * share app exists on the Robolectric device.
 */
package com.torletor.yuebei.ui.activity.qjr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.torletor.yuebei.AppStart;
import com.torletor.yuebei.Backend;
import com.torletor.yuebei.Jobs;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.activity.MainActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 10001 (who invited 10002) opens the invite page from its entries and uses it; no WeChat app here. */
@RunWith(RobolectricTestRunner.class)
public class InviteJobsTest {
    static { Backend.start(); }

    @Before
    public void host() throws Exception {
        AppStart.installProviders(RuntimeEnvironment.getApplication());
    }

    /**
     * Every test starts from the same seeded login.
     */
    private static MainActivity main() {
        return Jobs.open(Jobs.logIn("13800000001", "123456"), MainActivity.class);
    }

    @Test
    public void bottomBarAndMeTabOpenTheInvitePage() {
        MainActivity main = main();
        // The third bottom-bar item starts the invite page as a new activity instead of showing a
        // tab.
        main.findViewById(R.id.tab_three).performClick();
        Jobs.open(shadowOf(main).getNextStartedActivity(), InvitedActivity.class);
        // Then the me tab's invite row starts the same page a second time.
        main.findViewById(R.id.tab_five).performClick();
        Jobs.tap(main.findViewById(R.id.sb_user_invite));
        Jobs.open(shadowOf(main).getNextStartedActivity(), InvitedActivity.class);
    }

    @Test
    public void invitePageCodeQrShareInviteesAndRanking() {
        MainActivity main = main();
        main.findViewById(R.id.tab_three).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        InvitedActivity invite = Jobs.open(shadowOf(main).getNextStartedActivity(), InvitedActivity.class);
        // Polls until both adapters hold one item and the reward text is non-empty, since all
        // three are filled from server replies.
        Jobs.waitFor(() -> invite.inviteAdapter.getData().size() == 1 && invite.inviteListAdapter.getData().size() == 1
                && Jobs.text(invite.getWindow().getDecorView(), R.id.tv_invite_reward).length() > 0);

        assertEquals("Y10001", Jobs.text(invite.getWindow().getDecorView(), R.id.tv_invite_code));
        // The QR bitmap is generated 600 pixels wide.
        assertEquals(600, ((BitmapDrawable) ((ImageView) invite.findViewById(R.id.iv_share_code)).getDrawable()).getBitmap().getWidth());
        assertEquals("好友充值后你可获得奖励", Jobs.text(invite.getWindow().getDecorView(), R.id.tv_invite_rule));
        ((ViewGroup) invite.findViewById(R.id.tab_layout)).getChildAt(1).performClick();
        assertEquals("把邀请码分享给好友，好友注册时填写即可绑定", Jobs.text(invite.getWindow().getDecorView(), R.id.tv_invite_rule));

        // The copy button puts the code on the clipboard and confirms it by toast.
        Jobs.tap(invite.findViewById(R.id.btn_invite_code));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Y10001", clip.getPrimaryClip().getItemAt(0).getText().toString());
        for (int id : new int[] {R.id.fl_invite_img, R.id.fl_invite_link, R.id.btn_share}) {
            // Toasts are reset before each tap, so each assert sees the toast of that tap alone
            // and not the one left by the previous button.
            ShadowToast.reset();
            Jobs.tap(invite.findViewById(id));
            assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        }

        RecyclerView invitees = invite.findViewById(R.id.rv_invite), ranking = invite.findViewById(R.id.rv_invite_rows);
        assertEquals("1", Jobs.text(invite.getWindow().getDecorView(), R.id.tv_invite_share_num));
        assertEquals("小雨", Jobs.text(invitees.getChildAt(0), R.id.tv_nickname));
        // With a single invitee, that row's reward equals the total reward shown on the page.
        assertEquals("12", Jobs.text(invitees.getChildAt(0), R.id.tv_reward)); // what 小雨 earned him
        assertEquals("12", Jobs.text(invite.getWindow().getDecorView(), R.id.tv_invite_reward));
        // The ranking's first row carries the name, an invite count of 1 and the same reward of
        // 12.
        assertEquals("阿杰", Jobs.text(ranking.getChildAt(0), R.id.tv_name));
        assertEquals("1", Jobs.text(ranking.getChildAt(0), R.id.tv_num));
        assertEquals("12", Jobs.text(ranking.getChildAt(0), R.id.tv_reward));
    }
}
