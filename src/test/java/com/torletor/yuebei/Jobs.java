package com.torletor.yuebei;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import butterknife.internal.DebouncingOnClickListener;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.torletor.yuebei.ui.activity.LoginActivity;
import com.torletor.yuebei.ui.activity.MainActivity;
import com.torletor.yuebei.ui.fragment.PersonalFragment;
import com.torletor.yuebei.utils.ClickUtils;
import com.torletor.yuebei.utils.MD5Util;
import com.torletor.yuebei.utils.SPUtils;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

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
        newProcess();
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
     * Each test is a new start of the app, but the JVM keeps statics that a process would lose: ButterKnife's
     * debounce flag (set again by a post that a test's end drops) and ClickUtils' last tap time (the host's clock
     * starts again with each test); left over, they swallow the first taps.
     */
    private static void newProcess() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field last = ClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the main screen (the login's intent) and turns to the me tab, until the profile is shown. */
    public static ActivityController<MainActivity> meTab(Intent main) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup().visible();
        ((BottomNavigationView) controller.get().findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.tab_five);
        waitFor(() -> ((TextView) me(controller.get()).getView().findViewById(R.id.tv_user_name)).getText().length() > 0);
        return controller;
    }

    public static PersonalFragment me(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof PersonalFragment) return (PersonalFragment) f;
        throw new AssertionError("no me tab");
    }

    /** The shown view under root (a screen, a dialog's window, a popup's content) whose text is the given one, or null. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the text under root, once the screen settled: the text or the first parent that listens to taps. */
    public static void tap(View root, String text) {
        shadowOf(Looper.getMainLooper()).idle(); // the screen settles (lists laid out, taps taken again)
        View v = find(root, text);
        if (v == null) throw new AssertionError("not shown: " + text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /**
     * Hands the picker's (PictureSelector's) result to the screen that opened it, as Android does: files with
     * some bytes, in an Intent the way PictureSelector builds it (cropped: the crop's output as cutPath). A user
     * spends seconds in the picker: its guard against double taps (DoubleUtils, on the wall clock) lets go.
     */
    public static List<File> pick(Activity screen, boolean cropped, String... names) throws IOException {
        List<File> files = new ArrayList<>();
        ArrayList<LocalMedia> media = new ArrayList<>();
        for (String name : names) {
            File f = new File(screen.getCacheDir(), name);
            Files.write(f.toPath(), ("picked " + name).getBytes(StandardCharsets.UTF_8));
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            if (cropped) m.setCutPath(f.getPath());
            files.add(f);
            media.add(m);
        }
        Intent picker;
        do picker = shadowOf(screen).getNextStartedActivityForResult().intent; // other requests (permissions) pass by
        while (picker.getComponent() == null || !picker.getComponent().getClassName().equals(PictureSelectorActivity.class.getName()));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(media));
        try {
            Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return files;
    }

    /**
     * Registers a user of the test's own on the backend, through its endpoints as the app calls them (SMS code,
     * profile with a seed avatar, password 123456), so that a job may change it freely; returns its id.
     */
    public static String newUser(String phone, int gender, String nickName) {
        post("user/sendCode", null, "phone=" + phone);
        JsonObject login = post("user/registerAndLogin", null, "phone=" + phone + "&code=" + Backend.start().lastCode(phone));
        String token = login.getAsJsonObject("token").get("token").getAsString();
        String icon = System.getProperty("yuebei.web.url") + "files/" + (gender == 2 ? "woman.png" : "man.png");
        post("user/updateUserInfo", token, "age=25&gender=" + gender + "&icon=" + icon + "&nickName=" + URLEncoder.encode(nickName, StandardCharsets.UTF_8));
        post("user/updatePwd", token, "pwd=" + MD5Util.get_MD5("123456"));
        return login.getAsJsonObject("data").get("id").getAsString();
    }

    private static JsonObject post(String path, String token, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("yuebei.base.url") + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (token != null) c.setRequestProperty("X-Access-Token", token);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            JsonObject answer = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            if (answer.get("status").getAsInt() != 200) throw new AssertionError(path + ": " + answer);
            return answer;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Jobs() {
    }
}
