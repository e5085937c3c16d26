package com.torletor.yuebei;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import com.androidkun.xtablayout.XTabLayout;
import com.torletor.yuebei.ui.activity.LoginActivity;
import com.torletor.yuebei.utils.ClickUtils;
import com.torletor.yuebei.utils.SPUtils;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the app in the job tests as a user does: waits for the backend's answers, logs in. */
public final class Jobs {
    /** Runs the main looper until the condition holds: answers arrive on OkGo's and the IM's threads. */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /**
     * Taps the view as a user does, after the app's double-tap guard (ClickUtils, 500 ms) lets a tap
     * through: the host's clock restarts with each test while the guard keeps its last tap. The main
     * looper runs after the tap, so that ButterKnife's click guard (a static flag, set again by a
     * posted task) is not left shut for the next test.
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        while (ClickUtils.isFastClick()) SystemClock.sleep(100);
        SystemClock.sleep(500);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the screen that the intent opens, as Android does: created, started, resumed and visible. */
    public static <T extends Activity> T open(Intent intent, Class<T> type) {
        if (!type.getName().equals(intent.getComponent().getClassName())) throw new AssertionError("opened " + intent);
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /** The content of the popup shown last (the app's popups are PopupWindows). */
    public static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The text of the TextView with the id under the root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Logs in on LoginActivity with phone and password, the first-start policy agreed; returns the screen it opens. */
    public static Intent logIn(String phone, String password) {
        SPUtils.putDefault("IS_READ_SERVICE_POLICY", "1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        ((EditText) login.findViewById(R.id.edt_login_account)).setText(phone);
        ((EditText) login.findViewById(R.id.edt_login_psw)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_xy)).setChecked(true);
        tap(login.findViewById(R.id.btn_login));
        waitFor(login::isFinishing);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Logs in on LoginActivity with the phone and the SMS code the server made for it, the policy agreed; returns that screen. */
    public static LoginActivity logInByCode(String phone) {
        SPUtils.putDefault("IS_READ_SERVICE_POLICY", "1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        ((XTabLayout) login.findViewById(R.id.tab_layout)).getTabAt(1).select();
        ((EditText) login.findViewById(R.id.edt_login_account)).setText(phone);
        tap(login.findViewById(R.id.tv_login_getcode));
        waitFor(() -> Backend.start().lastCode(phone) != null);
        ((EditText) login.findViewById(R.id.edt_login_code)).setText(Backend.start().lastCode(phone));
        ((CheckBox) login.findViewById(R.id.cb_xy)).setChecked(true);
        tap(login.findViewById(R.id.btn_login));
        waitFor(login::isFinishing);
        return login;
    }

    /** The next screen started of the given class, passing over the others started before it (e.g. permission requests); null if none. */
    public static Intent started(Class<? extends Activity> type) {
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) return next;
        }
        return null;
    }

    private Jobs() {
    }
}
