/*
 * Drives LoginActivity under Robolectric against the in-process Backend started in the static
 * block. It checks the service-policy dialog, password login, SMS-code login, one-key, Google and
 * Facebook login, the language switch and network-observer registration. Most tests reach the
 * screen through loginScreen, which marks the policy as read before building the activity so the
 * dialog does not cover it. The first test builds the screen without that mark so that it can see
 * the dialog. Outcomes are read from toasts, started intents, SPUtils values and shadow views.
 */
package com.torletor.yuebei.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import com.androidkun.xtablayout.XTabLayout;
import com.facebook.FacebookActivity;
import com.torletor.yuebei.AppStart;
import com.torletor.yuebei.Backend;
import com.torletor.yuebei.Jobs;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.netState.NetStateReceiver;
import com.torletor.yuebei.rongclound.im.IMManager;
import com.torletor.yuebei.utils.LanguageUtils;
import com.torletor.yuebei.utils.SPUtils;
import java.time.Duration;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The policy dialog and the ways to log in on LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    static { Backend.start(); }

    /**
     * Runs before every test because Robolectric gives each test a new application, so providers
     * installed in an earlier test are not there.
     */
    @Before
    public void host() throws Exception {
        AppStart.installProviders(RuntimeEnvironment.getApplication());
    }

    private static LoginActivity loginScreen() {
        // The flag must be written before the build, because the activity reads it during setup.
        // "1" is the same value the dialog's submit stores in the first test.
        SPUtils.putDefault("IS_READ_SERVICE_POLICY", "1");
        // setup runs create, start and resume. visible attaches the window, so taps work and
        // isShown reports true.
        return Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
    }

    @Test
    public void policyDialogStoresAgreementAndPagesOpenInTheApp() {
        // Built directly so that the policy flag is unset and the dialog appears during setup. The
        // shadow then returns it as the latest dialog.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        Dialog policy = ShadowDialog.getLatestDialog();
        // Giving up closes the dialog without accepting. The fallback "0" in getDefault makes the
        // check hold whether the key is absent or was written as "0".
        Jobs.tap(policy.findViewById(R.id.tv_service_policy_give_up));
        assertFalse(policy.isShowing());
        assertEquals("0", SPUtils.getDefault("IS_READ_SERVICE_POLICY", "0"));

        // The privacy link starts WebActivity. Building that activity from the captured intent
        // lets the test read the URL loaded by the WebView inside its fragment.
        Jobs.tap(login.findViewById(R.id.tv_login_pro_pri));
        WebActivity page = Robolectric.buildActivity(WebActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        WebView web = (WebView) page.getSupportFragmentManager().findFragmentById(R.id.fl_web).getView().findViewById(R.id.webView);
        assertEquals(ConstUrl.POLICY_AGREEMENT, shadowOf(web).getLastLoadedUrl());

        // Login while the flag is still unset brings the policy dialog back instead of logging in.
        // Only its submit stores "1".
        Jobs.tap(login.findViewById(R.id.btn_login));
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        Jobs.tap(again.findViewById(R.id.tv_service_policy_submit));
        assertEquals("1", SPUtils.getDefault("IS_READ_SERVICE_POLICY", "0"));
    }

    @Test
    public void rightPasswordSavesUserAndOpensMain() {
        // Account 13800000001 with password 123456 maps to user 10001 on the backend. The
        // assertions check each place a login leaves that id: the SPUtils user id, the login flag,
        // a non-empty token and the IM manager's current id.
        Intent next = Jobs.logIn("13800000001", "123456");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10001", SPUtils.getUserId());
        assertTrue((Boolean) SPUtils.get("COMMON_USER_IS_LOGIN", false));
        assertFalse(((String) SPUtils.get("TOKEN", "")).isEmpty());
        assertEquals("10001", IMManager.getInstance().getCurrentId());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity login = loginScreen();
        ((EditText) login.findViewById(R.id.edt_login_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edt_login_psw)).setText("654321");
        ((CheckBox) login.findViewById(R.id.cb_xy)).setChecked(true);
        // The agreement checkbox is ticked along with the two fields, so the request reaches the
        // backend and its failure text comes back.
        Jobs.tap(login.findViewById(R.id.btn_login));
        // The answer arrives asynchronously, so the test waits for any toast before comparing its
        // text.
        Jobs.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录失败：密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void codeLoginOfANewNumberCountsDownAndGoesToRegistration() {
        // Tab index 1 is code login. With the account field left empty, the get-code tap only
        // shows the invalid-number toast and the button stays enabled, so no countdown starts.
        LoginActivity empty = loginScreen();
        ((XTabLayout) empty.findViewById(R.id.tab_layout)).getTabAt(1).select();
        Jobs.tap(empty.findViewById(R.id.tv_login_getcode));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.findViewById(R.id.tv_login_getcode).isEnabled());

        // This number has no account, so code login starts RegisterActivity. The send button is
        // disabled and reads as a seconds counter such as "59s".
        LoginActivity login = Jobs.logInByCode("13900000011");
        TextView send = login.findViewById(R.id.tv_login_getcode);
        assertFalse(send.isEnabled());
        assertTrue(send.getText().toString().matches("\\d+s"));
        assertEquals(RegisterActivity.class.getName(), Jobs.started(RegisterActivity.class).getComponent().getClassName());
        // Sixty seconds of fake main-looper time run the countdown to its end. The button is then
        // enabled again and shows the resend text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(send.isEnabled());
        assertEquals("重新发送", send.getText().toString());
    }

    @Test
    public void oneKeyLoginReportsTheMissingServiceAndStays() {
        // The permissions are granted before the screen is built, so the one-key button is shown
        // and a tap goes past any permission request. The login then fails with the one-key
        // failure toast.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginActivity login = loginScreen();
        View oneKey = login.findViewById(R.id.btn_one_login);
        assertTrue(oneKey.isShown());
        Jobs.tap(oneKey);
        assertEquals("一键登录失败，请使用其他方式登录", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void googleLoginReportsTheMissingServiceAndStays() {
        // With no Google service available here, sign-in ends with the general retry toast.
        LoginActivity login = loginScreen();
        Jobs.tap(login.findViewById(R.id.sign_in_button));
        assertEquals("登录失败，请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    /** The real SDK: its login screen finds no Facebook app and no browser here and returns an error. */
    @Test
    public void facebookLoginReportsTheSdksFailureAndStays() {
        LoginActivity login = loginScreen();
        // With checkActivities(true), Robolectric throws on startActivity for any intent that no
        // activity resolves. This is how the SDK's attempts to reach the Facebook app or a browser
        // fail here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Jobs.tap(login.findViewById(R.id.lbtn_facebook));
        Intent request = Jobs.started(FacebookActivity.class);
        // The SDK activity is built from the exact intent LoginActivity sent. The login screen is
        // set as its calling activity before setup runs.
        ActivityController<FacebookActivity> sdk = Robolectric.buildActivity(FacebookActivity.class, request);
        shadowOf(sdk.get()).setCallingActivity(login.getComponentName());
        FacebookActivity screen = sdk.setup().get();
        // The SDK finishes itself with an error result. That result code and intent are handed
        // back through receiveResult as onActivityResult would, which produces the same retry
        // toast as the Google path.
        Jobs.waitFor(screen::isFinishing);
        shadowOf(login).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("登录失败，请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    /** The first commit keeps the language switch closed (LanguageUtils.isOpenLanguage), so the screen offers none. */
    @Test
    public void noLanguageChoiceWhileTheSwitchIsClosed() {
        LoginActivity login = loginScreen();
        assertEquals(View.GONE, login.findViewById(R.id.ll_language).getVisibility());
        // The call neither finishes the screen nor changes the stored language. With the fallback
        // "zh", the read gives "zh" when nothing was written.
        LanguageUtils.changeLanguage(login, "en");
        assertFalse(login.isFinishing());
        assertEquals("zh", SPUtils.getDefault("LANGUAGE", "zh"));
    }

    /** A screen listens for a lost network only while it is started. */
    @Test
    public void stoppedScreenNoLongerListensToTheNetwork() {
        // Only the list's size is compared, so this relies on the receiver changing that list in
        // place rather than replacing the field.
        List<?> observers = ReflectionHelpers.getStaticField(NetStateReceiver.class, "mNetChangeObservers");
        int before = observers.size();
        SPUtils.putDefault("IS_READ_SERVICE_POLICY", "1");
        // setup adds one observer. Pause, stop, restart, resume, pause and stop must leave the
        // count back at its start, so each start that adds an observer is matched by a removal on
        // stop.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals(before + 1, observers.size());
        login.pause().stop().restart().resume().pause().stop();
        assertEquals(before, observers.size());
    }
}
