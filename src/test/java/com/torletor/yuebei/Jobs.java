package com.torletor.yuebei;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import butterknife.internal.DebouncingOnClickListener;
import com.google.gson.Gson;
import com.torletor.yuebei.ui.activity.LoginActivity;
import com.torletor.yuebei.utils.ClickUtils;
import com.torletor.yuebei.utils.SPUtils;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;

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
        clicksAsOnAFreshStart();
        SPUtils.putDefault("IS_READ_SERVICE_POLICY", "1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        ((EditText) login.findViewById(R.id.edt_login_account)).setText(phone);
        ((EditText) login.findViewById(R.id.edt_login_psw)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_xy)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        return shadowOf(login).getNextStartedActivity();
    }

    /**
     * Two click guards keep state in statics, which outlive a test while its clock and main looper start
     * again: ClickUtils' last click time, and ButterKnife's "enabled", set back by a message on the main
     * looper that an earlier test may have left unrun. Sets both as the app's process finds them at start.
     */
    private static void clicksAsOnAFreshStart() {
        try {
            Field last = ClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers a user on the backend as the app does (SMS code, then the profile's fields); returns the id. */
    public static String newUser(String phone, String... profile) {
        post("user/sendCode", null, "phone", phone);
        Map<?, ?> login = post("user/registerAndLogin", null, "phone", phone, "code", Backend.start().lastCode(phone));
        post("user/updateUserInfo", (String) ((Map<?, ?>) login.get("token")).get("token"), profile);
        return (String) ((Map<?, ?>) login.get("data")).get("id");
    }

    /** A form POST to the backend's API with the token (may be null); returns the JSON answer. */
    public static Map<?, ?> post(String path, String token, String... params) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("yuebei.base.url") + path).openConnection();
            c.setDoOutput(true);
            if (token != null) c.setRequestProperty("X-Access-Token", token);
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < params.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
            return new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), Map.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Jobs() {
    }
}
