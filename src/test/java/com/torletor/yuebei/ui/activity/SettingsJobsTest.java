/*
 * Walks a logged-in user through settings, logout, the help centre, feedback and the in-app web
 * screens. Most tests get there through me, which logs in, opens MainActivity and clicks tab_five.
 * Each step taps a view, takes the intent the shadow recorded as the next started activity, and
 * opens that target with Jobs.open, so screens are chained by the intents the app really sends.
 * What reached the server is read back with Backend.lastReport. Dialog contents are checked
 * through views and texts, which walk a view tree because the dialogs are searched by text, not by
 * id.
 */
package com.torletor.yuebei.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.bingoogolapple.bgabanner.BGABanner;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.torletor.yuebei.AppStart;
import com.torletor.yuebei.Backend;
import com.torletor.yuebei.Jobs;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.utils.SPUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, contact us, feedback and the in-app web pages (agreement, banner), as 10003 on the me and home tabs. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    static { Backend.start(); }

    /**
     * JUnit creates a new instance for each test, so this field always holds the application of
     * the test that is running.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void host() throws Exception {
        AppStart.installProviders(app);
    }

    private static MainActivity me() {
        // Account 13800000003 with password 123456 logs in. Clicking tab_five then shows the me
        // tab, whose rows the settings tests tap.
        MainActivity main = Jobs.open(Jobs.logIn("13800000003", "123456"), MainActivity.class);
        main.findViewById(R.id.tab_five).performClick();
        return main;
    }

    @Test
    public void settingsChangePasswordAndLogOut() {
        MainActivity main = me();
        Jobs.tap(main.findViewById(R.id.sb_user_setting));
        SettingActivity settings = Jobs.open(shadowOf(main).getNextStartedActivity(), SettingActivity.class);
        Jobs.tap(settings.findViewById(R.id.tv_setting_password));
        Jobs.open(shadowOf(settings).getNextStartedActivity(), ModifyPswActivity.class);

        Jobs.tap(settings.findViewById(R.id.tv_setting_logout));
        // The logout question is found by its text among every TextView under the dialog's decor
        // view. The confirm action is whichever TextView reads exactly "确定".
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("确定要退出登录吗？"));
        for (View v : views(ask.getWindow().getDecorView())) {
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) v.performClick();
        }
        Jobs.open(shadowOf(settings).getNextStartedActivity(), LoginActivity.class);
        // The default true in get makes this assertion fail if logout removed the key instead of
        // writing false.
        assertFalse((Boolean) SPUtils.get("COMMON_USER_IS_LOGIN", true));
    }

    /** Contact us opens the help centre; its feedback sends a type, a text and an image. */
    @Test
    public void contactUsThenFeedbackWithAnImage() throws Exception {
        MainActivity main = me();
        Jobs.tap(main.findViewById(R.id.sb_user_online_contact));
        UserQuestionActivity help = Jobs.open(shadowOf(main).getNextStartedActivity(), UserQuestionActivity.class);
        RecyclerView questions = help.findViewById(R.id.recyclerview);
        // Questions load from the backend, so the test waits for an adapter and exactly three
        // laid-out rows before reading the first row.
        Jobs.waitFor(() -> questions.getAdapter() != null && questions.getChildCount() == 3);
        assertEquals("如何修改资料？", Jobs.text(questions.getChildAt(0), R.id.item_tv_question_1));

        ((CommonTitleBar) help.findViewById(R.id.titlebar)).getRightTextView().performClick();
        // The storage permissions are granted before the feedback screen starts, so its permission
        // checks pass without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FeedBackActivity feedback = Jobs.open(shadowOf(help).getNextStartedActivity(), FeedBackActivity.class);
        RadioGroup types = feedback.findViewById(R.id.rgp_fb);
        // Checking the first radio child picks the first feedback type. The sent report shows that
        // type as "功能建议".
        types.check(types.getChildAt(0).getId());
        Jobs.tap(feedback.findViewById(R.id.iv_feedback_add));
        // The picker is never run. The test writes an 8x8 PNG into the cache directory and answers
        // the recorded request with RESULT_OK and a one-item LocalMedia list packed by
        // PictureSelector.putIntentResult.
        ShadowActivity.IntentForResult picker = shadowOf(feedback).getNextStartedActivityForResult();
        File image = new File(app.getCacheDir(), "feedback.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia picked = new LocalMedia();
        picked.setPath(image.getPath());
        List<LocalMedia> result = new ArrayList<>();
        result.add(picked);
        shadowOf(feedback).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(result));
        ((EditText) feedback.findViewById(R.id.edt_feedback)).setText("希望增加夜间模式");

        Jobs.tap(feedback.findViewById(R.id.btn_feedback));
        Jobs.waitFor(feedback::isFinishing);
        assertEquals("反馈成功，感谢您的建议", ShadowToast.getTextOfLatestToast());
        String sent = Backend.start().lastReport("10003");
        assertTrue(sent, sent.matches("功能建议\\|希望增加夜间模式 http://127\\.0\\.0\\.1:\\d+/files/\\S+"));
    }

    /** Feedback with no type and no text is refused on the spot; a text alone is sent as it is. */
    @Test
    public void feedbackNeedsATypeOrAText() throws Exception {
        // A fresh user is created and logged in by code, so lastReport for its id starts out null.
        String id = Jobs.newUser("13913100001", "gender", "1", "nickName", "反馈者");
        Jobs.logInByCode("13913100001");
        FeedBackActivity feedback = Jobs.open(new Intent(app, FeedBackActivity.class), FeedBackActivity.class);
        // With neither a type nor a text, the refusal happens before any request. The toast shows,
        // the screen stays open and nothing reaches the backend.
        Jobs.tap(feedback.btnFeedBack);
        assertEquals(feedback.getString(R.string.feedback_content_not_null), ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        assertEquals(null, Backend.start().lastReport(id));

        feedback.edtFeedBack.setText("消息有时收不到");
        Jobs.tap(feedback.btnFeedBack);
        Jobs.waitFor(feedback::isFinishing);
        // Text alone gives no "type|" prefix. The missing image appears as " null" where the file
        // URL would be.
        assertEquals("消息有时收不到 null", Backend.start().lastReport(id));
    }

    /** The agreement link of the login page; a pull reloads it; a link inside the page opens in a new web screen. */
    @Test
    public void agreementOpensInTheWebScreen() {
        // The policy flag is set first so that the dialog does not open over the login page's
        // links.
        SPUtils.putDefault("IS_READ_SERVICE_POLICY", "1");
        LoginActivity login = Jobs.open(new Intent(app, LoginActivity.class), LoginActivity.class);
        Jobs.tap(login.findViewById(R.id.tv_login_pro_register));
        WebActivity web = Jobs.open(shadowOf(login).getNextStartedActivity(), WebActivity.class);
        WebView page = web.findViewById(R.id.webView);
        assertEquals(ConstUrl.USER_AGREEMENT, shadowOf(page).getLastLoadedUrl());
        // A pull reloads the page in place, so the last loaded URL is still the agreement.
        Jobs.pullToRefresh(web.findViewById(R.id.refresh_layout));
        assertEquals(ConstUrl.USER_AGREEMENT, shadowOf(page).getLastLoadedUrl());

        // The client returns true for another URL, so this WebView does not load it. A new
        // WebActivity is started with that URL in its "loadUrl" extra instead.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, ConstUrl.POLICY_AGREEMENT));
        assertEquals(ConstUrl.POLICY_AGREEMENT, shadowOf(web).getNextStartedActivity().getStringExtra("loadUrl"));
    }

    /** A home banner opens its link in the JS-bridge page; the page's title shows, its recharge call opens recharge. */
    @Test
    public void bannerPageShowsTitleAndCallsRecharge() {
        // MainActivity opens on its home tab. The banner is filled from the backend and becomes
        // VISIBLE only once loaded, hence the wait.
        MainActivity main = Jobs.open(Jobs.logIn("13800000003", "123456"), MainActivity.class);
        BGABanner banner = main.findViewById(R.id.banner);
        Jobs.waitFor(() -> banner.getVisibility() == View.VISIBLE);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        WebViewJsActivity web = Jobs.open(shadowOf(main).getNextStartedActivity(), WebViewJsActivity.class);
        WebView page = web.findViewById(R.id.webView);
        // The first banner item links to a page ending in /rules.html on the backend.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/rules.html"));

        // Feeding a title to the WebChromeClient copies it into the title bar's centre text.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "社区规范");
        assertEquals("社区规范", ((CommonTitleBar) web.findViewById(R.id.titlebar)).getCenterTextView().getText().toString());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "yy://call/JumptoRechagre/_/");
        assertEquals(0, Jobs.open(shadowOf(web).getNextStartedActivity(), MembersActivity.class).getIntent().getIntExtra("position", -1));
    }

    /**
     * Builds a pre-order list of the root and every descendant; a view that is not a ViewGroup
     * yields only itself. For example, a group holding text views a and b gives [group, a, b].
     */
    private static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) all.addAll(views(((ViewGroup) root).getChildAt(i)));
        }
        return all;
    }

    /**
     * Joins the text of every TextView in tree order, subclasses such as Button included, each
     * followed by a newline. A contains check can then match one view's whole text, and an empty
     * view adds a bare newline.
     */
    private static String texts(View root) {
        StringBuilder b = new StringBuilder();
        for (View v : views(root)) if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        return b.toString();
    }
}
