package com.torletor.yuebei;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import com.androidkun.xtablayout.XTabLayout;
import com.torletor.yuebei.ui.activity.LoginActivity;
import com.torletor.yuebei.utils.ClickUtils;
import com.torletor.yuebei.utils.SPUtils;
import java.lang.reflect.Field;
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

    /** Logs in on LoginActivity with phone and password, the first-start policy agreed; returns the screen it opens. */
    public static Intent logIn(String phone, String password) {
        SPUtils.putDefault("IS_READ_SERVICE_POLICY", "1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        ((EditText) login.findViewById(R.id.edt_login_account)).setText(phone);
        ((EditText) login.findViewById(R.id.edt_login_psw)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_xy)).setChecked(true);
        click(login.findViewById(R.id.btn_login));
        waitFor(login::isFinishing);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Logs in on LoginActivity with the phone and the SMS code the server made for it, the policy agreed; returns that screen. */
    public static LoginActivity logInByCode(String phone) {
        SPUtils.putDefault("IS_READ_SERVICE_POLICY", "1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        ((XTabLayout) login.findViewById(R.id.tab_layout)).getTabAt(1).select();
        ((EditText) login.findViewById(R.id.edt_login_account)).setText(phone);
        click(login.findViewById(R.id.tv_login_getcode));
        waitFor(() -> Backend.start().lastCode(phone) != null);
        ((EditText) login.findViewById(R.id.edt_login_code)).setText(Backend.start().lastCode(phone));
        ((CheckBox) login.findViewById(R.id.cb_xy)).setChecked(true);
        click(login.findViewById(R.id.btn_login));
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

    /**
     * Taps a view as a user does, some time after any earlier tap. The app's double-tap guard
     * (ClickUtils) keeps its last tap time in a static field that outlives a test while the host's
     * clock starts afresh, so it is set back first; idling after the tap lets ButterKnife's
     * guard take taps again.
     */
    public static void click(View view) {
        try {
            Field last = ClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Jobs() {
    }
}
