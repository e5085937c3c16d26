/*
 * Drives the verification centre through Robolectric: each scenario logs in, opens the centre from
 * the me tab and follows the screens, popups and toasts its two verify buttons lead to. prove
 * fills the real-person form and uploads both sides of the ID card; goddess waits for the centre's
 * popup and confirms it. The second verification depends on the first: a new user is refused until
 * the real-person step is submitted and then passed through Backend.review. Button texts come from
 * a status the centre loads from the server, so they are polled rather than read at once.
 */
package com.torletor.yuebei.ui.activity.qjr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import com.torletor.yuebei.AppStart;
import com.torletor.yuebei.Backend;
import com.torletor.yuebei.Jobs;
import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.activity.MainActivity;
import com.torletor.yuebei.ui.activity.ProveActivity;
import com.torletor.yuebei.utils.SPUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The verification centre (qjr.AuthCenterActivity), real-person and goddess verification, the prompt. */
@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest {
    static { Backend.start(); }

    @Before
    public void host() throws Exception {
        AppStart.installProviders(RuntimeEnvironment.getApplication());
        // Storage and camera permissions are granted before each test, so the image and video
        // picks are not stopped by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Taps the verification row in the me tab's fragment view, then opens the intent Jobs.started
     * returns for AuthCenterActivity.
     */
    private static AuthCenterActivity centreFromMeTab(MainActivity main) {
        Jobs.tap(Jobs.me(main).getView().findViewById(R.id.sb_user_auth));
        return Jobs.open(Jobs.started(AuthCenterActivity.class), AuthCenterActivity.class);
    }

    /**
     * Polls because the toasts follow server replies; only the latest toast is compared, so an
     * earlier toast with the same text also satisfies it.
     */
    private static void waitForToast(String text) {
        Jobs.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Real-person verification: name, ID number and the ID card's two sides, from the centre's first 去认证. */
    private static void prove(AuthCenterActivity centre) throws Exception {
        Jobs.tap(centre.findViewById(R.id.btn_auth_zr)); // the centre asks the server for the status first
        // A one-element array lets the lambda store the intent it finds, since a lambda may only
        // capture effectively final locals.
        Intent[] opened = new Intent[1];
        Jobs.waitFor(() -> (opened[0] = Jobs.started(ProveActivity.class)) != null);
        ProveActivity prove = Jobs.open(opened[0], ProveActivity.class);
        ((EditText) prove.findViewById(R.id.edt_prove_name)).setText("王小花");
        ((EditText) prove.findViewById(R.id.edt_prove_card_numb)).setText("110101199901011234");
        Jobs.tap(prove.findViewById(R.id.btn_prove_upload));
        assertEquals(prove.getString(R.string.str_please_upload_photo), ShadowToast.getTextOfLatestToast()); // both sides first
        // Each photo frame is tapped just before its pick, so each picked file goes to the side
        // that was tapped.
        Jobs.tap(prove.findViewById(R.id.fl_prove_photo_left));
        Jobs.pick(prove, false, "id_front.jpg");
        Jobs.tap(prove.findViewById(R.id.fl_prove_photo_right));
        Jobs.pick(prove, false, "id_back.jpg");
        Jobs.tap(prove.findViewById(R.id.btn_prove_upload));
        Jobs.waitFor(prove::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
    }

    /** The centre's second 去认证: once the server's status allows it, PopupNSAuth, confirmed. */
    private static void goddess(AuthCenterActivity centre) {
        Jobs.tap(centre.findViewById(R.id.btn_auth_ns));
        PopupWindow[] popup = new PopupWindow[1];
        // Same array device; the popup must be both the latest one and showing, because the centre
        // opens it only after the server status arrives.
        Jobs.waitFor(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null && popup[0].isShowing());
        assertTrue(Jobs.text(popup[0].getContentView(), R.id.tv_tips).contains("露脸视频")); // the tip is the centre's own line
        // Confirming is what sends the goddess request; the caller checks the resulting toast.
        Jobs.tap(popup[0].getContentView().findViewById(R.id.btn_confirm));
    }

    @Test
    public void centreShowsRealPersonDoneAndGoddessToDo() {
        // This seeded account already has a finished real-person check and no goddess one.
        MainActivity main = Jobs.meTab(Jobs.logIn("13800000005", "abcdef")).get();
        AuthCenterActivity centre = centreFromMeTab(main);
        Jobs.waitFor(() -> Jobs.text(centre.getWindow().getDecorView(), R.id.btn_auth_zr).equals("已完成"));
        assertEquals("去认证", Jobs.text(centre.getWindow().getDecorView(), R.id.btn_auth_ns));
    }

    @Test
    public void realPersonVerificationIsSubmittedForReview() throws Exception {
        MainActivity main = Jobs.meTab(Jobs.logInAsNew("13915000031", "2", "小花")).get();
        AuthCenterActivity centre = centreFromMeTab(main);
        // Before any real-person verification, the goddess button only answers with a refusal
        // toast.
        Jobs.tap(centre.findViewById(R.id.btn_auth_ns));
        waitForToast("请先完成真人认证"); // goddess verification comes after the real-person one
        prove(centre);
        // Opening the centre again reloads the status, which must now show the real-person check
        // under review.
        AuthCenterActivity again = centreFromMeTab(main);
        Jobs.waitFor(() -> Jobs.text(again.getWindow().getDecorView(), R.id.btn_auth_zr).equals("审核中"));
    }

    @Test
    public void goddessVerificationAsksForAFaceVideoFirst() throws Exception {
        MainActivity main = Jobs.meTab(Jobs.logInAsNew("13915000032", "2", "小美")).get();
        prove(centreFromMeTab(main));
        // Passes the current user's id with true to Backend.review, so the real-person step counts
        // as passed and the goddess step opens up.
        Backend.start().review(SPUtils.getUserId(), true, null);
        AuthCenterActivity centre = centreFromMeTab(main);
        goddess(centre);
        // The first goddess attempt without a face video is refused and a dialog offers the
        // upload.
        waitForToast("请上传露脸视频");
        Jobs.tapItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "上传露脸视频");
        // The video is picked for the centre itself, which uploads it and reports success by
        // toast.
        Jobs.pick(centre, false, "face.mp4");
        waitForToast("上传视频成功，等待审核");
        // With the video uploaded, the same popup confirm now submits.
        goddess(centre);
        waitForToast("提交成功，请等待审核");
        AuthCenterActivity again = centreFromMeTab(main);
        Jobs.waitFor(() -> Jobs.text(again.getWindow().getDecorView(), R.id.btn_auth_ns).equals("审核中"));
    }

    @Test
    public void onlyAWomanAwaitingVerificationIsPromptedOnTheTabs() throws Exception {
        // Only this new account, with no verification yet, makes MainActivity start the centre on
        // its own when shown.
        Robolectric.buildActivity(MainActivity.class, Jobs.logInAsNew("13915000033", "2", "小雪")).setup().visible();
        assertNotNull(Jobs.started(AuthCenterActivity.class));
        // The seeded account with real-person verification done is not prompted, nor is the next
        // seeded account.
        Robolectric.buildActivity(MainActivity.class, Jobs.logIn("13800000005", "abcdef")).setup().visible();
        assertNull(Jobs.started(AuthCenterActivity.class));
        Robolectric.buildActivity(MainActivity.class, Jobs.logIn("13800000004", "abcdef")).setup().visible();
        assertNull(Jobs.started(AuthCenterActivity.class));
    }
}
