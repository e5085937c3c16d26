/*
 * Helpers shared by the job tests to drive the app under Robolectric: they build activities from
 * the intents the app fires, tap views after resetting the double-tap guards, and pump the main
 * looper until asynchronous answers arrive. Backend calls go two ways: through the app's own
 * screens, or directly as OkHttp form POSTs to the base URL that Backend set, to act as another
 * user. Most helpers need Backend.start to have run already, because they read its system
 * properties and the SMS codes it records.
 */
package com.torletor.yuebei;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import butterknife.internal.DebouncingOnClickListener;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.luck.picture.lib.PictureSelector;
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
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Drives the app in the job tests as a user does: waits for the backend's answers, logs in, finds popups, pulls lists. */
public final class Jobs {
    /** Runs the main looper until the condition holds: answers arrive on OkGo's and the IM's threads. */
    public static void waitFor(BooleanSupplier done) {
        // Polls up to 1000 times with 10 ms sleeps, about ten seconds plus idle time, before
        // failing; the looper is idled before each check so callbacks posted from worker threads
        // have run.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interruption becomes a test failure, so waitFor declares no checked
                // exception.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /**
     * Taps the view as a user does, a while after any earlier tap. The double-tap guards (the app's
     * ClickUtils, ButterKnife's and PictureSelector's) keep their state in static fields, which outlive a test, while the
     * host's clock and main looper start afresh with each test.
     */
    public static void tap(View view) {
        // Long.MIN_VALUE / 2 puts the last tap far in the past, yet subtracting it from a current
        // time cannot overflow the way Long.MIN_VALUE would.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", Long.MIN_VALUE / 2);
        // ButterKnife's guard turns this flag off on a click and back on from a posted task;
        // forcing it on lets this tap through even if that task never ran.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        view.performClick();
        // Idles the looper so the click's posted work runs before the caller checks the results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the screen that the intent opens, as Android does: created, started, resumed and visible. */
    public static <T extends Activity> T open(Intent intent, Class<T> type) {
        // Fails when the intent would open a different screen than the caller expects, so a test
        // cannot quietly build the wrong activity.
        if (!type.getName().equals(screen(intent))) throw new AssertionError("opened " + intent);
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
        // Stores the policy as already agreed before the login screen is built, so the screen sees
        // it when it is created.
        SPUtils.putDefault("IS_READ_SERVICE_POLICY", "1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        ((EditText) login.findViewById(R.id.edt_login_account)).setText(phone);
        ((EditText) login.findViewById(R.id.edt_login_psw)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_xy)).setChecked(true);
        tap(login.findViewById(R.id.btn_login));
        // The login screen finishes once the backend's answer has been handled; its next started
        // intent is the screen it opened.
        waitFor(login::isFinishing);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Logs in on LoginActivity with the phone and the SMS code the server made for it, the policy agreed; returns that screen. */
    public static LoginActivity logInByCode(String phone) {
        SPUtils.putDefault("IS_READ_SERVICE_POLICY", "1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        ((XTabLayout) login.findViewById(R.id.tab_layout)).getTabAt(1).select();
        ((EditText) login.findViewById(R.id.edt_login_account)).setText(phone);
        // Asks the backend for a code, then waits until the server has recorded one for this phone
        // before typing it in.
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
        // Drains the queue of started activities; intents of other classes taken here are consumed
        // and no longer available to later callers.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (type.getName().equals(screen(next))) return next;
        }
        return null;
    }

    /** The screen an intent opens: its component, or for an implicit one (the IM's rong:// links) the activity that takes it. */
    private static String screen(Intent intent) {
        // An implicit intent is resolved through the package manager; the result is null when no
        // activity takes it, which makes open fail its check.
        if (intent.getComponent() != null) return intent.getComponent().getClassName();
        ResolveInfo taker = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        return taker == null ? null : taker.activityInfo.name;
    }

    /** Logs in and opens the posts tab of the main screen; returns the tab's view once the feed has rows. */
    public static View openFeed(String phone, String password) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn(phone, password)).setup().visible().get();
        main.findViewById(R.id.tab_two).performClick();
        ViewPager pager = main.findViewById(R.id.view_pager);
        View feed = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        RecyclerView list = feed.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        // the tab loads twice (first show, and shown with an empty list): let the second answer land too
        long until = System.currentTimeMillis() + 300;
        // Waits out a fixed 300 ms of wall-clock time while idling the looper, well within
        // waitFor's limit of about ten seconds.
        waitFor(() -> System.currentTimeMillis() > until);
        return feed;
    }

    /** The list's row once the list has scrolled to it and drawn its frames. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Idling for 100 ms of looper time lets the scroll and the layout passes after it run;
        // findViewByPosition still returns null if the row is not laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The window shown last: a popup's or a dialog's root view. */
    public static View topWindow() {
        // Reads the window manager's private list of root views; the last one added is the newest
        // dialog or popup, and an empty list throws.
        List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        return views.get(views.size() - 1);
    }

    /** Taps the view under root that shows the text (a dialog's or a popup's button). */
    public static void tapText(View root, String text) {
        // Searches only touchable views and clicks the first whose text matches exactly; unlike
        // tap, it neither resets the click guards nor idles the looper.
        for (View v : root.getTouchables()) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** A pull on the list: the layout shows its spinner and calls its listener. */
    public static void pullToRefresh(SwipeRefreshLayout layout) {
        layout.setRefreshing(true);
        // setRefreshing alone does not call the listener, so the listener field is read by
        // reflection and invoked the way a user's pull would invoke it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
    }

    /** Calls an endpoint as the user does from another phone (logged in by phone and password); returns the answer. */
    public static JSONObject api(String phone, String password, String path, String... keysAndValues) throws Exception {
        // Logs in afresh for every call, hashing the password with MD5Util, and uses the returned
        // token for that one request.
        String token = post("user/loginByPwd", null, "phone", phone, "pwd", MD5Util.get_MD5(password)).getJSONObject("token").getString("token");
        return post(path, token, keysAndValues);
    }

    /** Registers a user on the backend as the app does (SMS code, then the profile's fields); returns the id. */
    public static String newUser(String phone, String... profile) throws Exception {
        post("user/sendCode", null, "phone", phone);
        // The code is read back from the server's record of the code just sent, so no SMS is
        // needed.
        JSONObject login = post("user/registerAndLogin", null, "phone", phone, "code", Backend.start().lastCode(phone));
        // The profile is passed on as key-value pairs, so it must have an even length.
        post("user/updateUserInfo", login.getJSONObject("token").getString("token"), profile);
        return login.getJSONObject("data").getString("id");
    }

    /** A new user of the test's own (registered as the app does, with a seed avatar), logged in by SMS code; returns the screen opened. */
    public static Intent logInAsNew(String phone, String gender, String nickName) throws Exception {
        // Gender "2" picks the woman image and any other value picks the man image; both are
        // served from the files path under the web base URL.
        String icon = System.getProperty("yuebei.web.url") + "files/" + (gender.equals("2") ? "woman.png" : "man.png");
        newUser(phone, "gender", gender, "nickName", nickName, "age", "25", "icon", icon);
        return shadowOf(logInByCode(phone)).getNextStartedActivity();
    }

    /** Opens the main screen (the login's intent) and turns to the me tab, until the profile is shown. */
    public static ActivityController<MainActivity> meTab(Intent main) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup().visible();
        ((BottomNavigationView) controller.get().findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.tab_five);
        // Waits until the me tab's user name is filled, which shows that the profile answer
        // arrived and was displayed.
        waitFor(() -> text(me(controller.get()).getView(), R.id.tv_user_name).length() > 0);
        return controller;
    }

    public static PersonalFragment me(MainActivity main) {
        // Returns the first PersonalFragment attached to the main screen and fails the test if the
        // tab was never created.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof PersonalFragment) return (PersonalFragment) f;
        throw new AssertionError("no me tab");
    }

    /** The shown view under root (a screen, a dialog's window, a popup's content) whose text is the given one, or null. */
    public static TextView find(View root, String text) {
        // Invisible or gone views and everything under them are skipped; the search is depth
        // first, so the first match in child order wins.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the shown text under root once the screen settled (lists laid out): the text or the first clickable parent (a list row). */
    public static void tapItem(View root, String text) {
        // Idles first so that pending layout, such as a list binding its rows, has produced the
        // views before the search.
        shadowOf(Looper.getMainLooper()).idle();
        View v = find(root, text);
        if (v == null) throw new AssertionError("not shown: " + text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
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
            // Writing a few bytes means the file exists with a non-zero length when the screen
            // reads it.
            Files.write(f.toPath(), ("picked " + name).getBytes(StandardCharsets.UTF_8));
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            // A cropped result uses the same file as its cut path, so the screen finds its output
            // there.
            if (cropped) m.setCutPath(f.getPath());
            files.add(f);
            media.add(m);
        }
        Intent picker;
        do picker = shadowOf(screen).getNextStartedActivityForResult().intent; // other requests (permissions) pass by
        while (picker.getComponent() == null || !picker.getComponent().getClassName().startsWith("com.luck.picture.lib."));
        // putIntentResult builds the result Intent the picker library returns, and the screen
        // receives it with RESULT_OK.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(media));
        shadowOf(Looper.getMainLooper()).idle();
        return files;
    }

    /** A form POST to the backend's API with the token (may be null); returns the JSON answer. */
    public static JSONObject post(String path, String token, String... keysAndValues) {
        return form(System.getProperty("yuebei.base.url") + path, token, keysAndValues);
    }

    /** A form POST to the URL with the token (may be null); returns the JSON answer. */
    public static JSONObject form(String url, String token, String... keysAndValues) {
        FormBody.Builder form = new FormBody.Builder();
        // Reads pairs two at a time; an odd count throws ArrayIndexOutOfBoundsException on the
        // last key.
        for (int i = 0; i < keysAndValues.length; i += 2) form.add(keysAndValues[i], keysAndValues[i + 1]);
        Request.Builder request = new Request.Builder().url(url).post(form.build());
        // The token goes in the X-Access-Token header; when it is null no header is added, as for
        // login and registration.
        if (token != null) request.header("X-Access-Token", token);
        // Uses a new client for each call; try-with-resources closes the response after the body
        // has been read.
        try (okhttp3.Response answer = new OkHttpClient().newCall(request.build()).execute()) {
            return new JSONObject(answer.body().string());
        } catch (IOException e) {
            // A network failure surfaces as an unchecked exception, and an answer that is not JSON
            // fails the test as an assertion.
            throw new UncheckedIOException(e);
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    private Jobs() {
    }
}
