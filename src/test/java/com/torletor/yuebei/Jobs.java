package com.torletor.yuebei;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentPagerAdapter;
import butterknife.internal.DebouncingOnClickListener;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import com.androidkun.xtablayout.XTabLayout;
import com.torletor.yuebei.ui.activity.LoginActivity;
import com.torletor.yuebei.ui.activity.MainActivity;
import com.torletor.yuebei.utils.ClickUtils;
import com.torletor.yuebei.utils.MD5Util;
import com.torletor.yuebei.utils.SPUtils;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Drives the app in the job tests as a user does: waits for the backend's answers, logs in, finds popups, pulls lists. */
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
     * Taps the view as a user does, a while after any earlier tap. The double-tap guards (the app's
     * ClickUtils and ButterKnife's) keep their state in static fields, which outlive a test, while the
     * host's clock and main looper start afresh with each test.
     */
    public static void tap(View view) {
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", Long.MIN_VALUE / 2);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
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
        waitFor(() -> System.currentTimeMillis() > until);
        return feed;
    }

    /** The list's row once the list has scrolled to it and drawn its frames. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The window shown last: a popup's or a dialog's root view. */
    public static View topWindow() {
        List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        return views.get(views.size() - 1);
    }

    /** Taps the view under root that shows the text (a dialog's or a popup's button). */
    public static void tapText(View root, String text) {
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
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
    }

    /** Calls an endpoint as the user does from another phone (logged in by phone and password); returns the answer. */
    public static JSONObject api(String phone, String password, String path, String... keysAndValues) throws Exception {
        String token = post("user/loginByPwd", null, "phone", phone, "pwd", MD5Util.get_MD5(password)).getJSONObject("token").getString("token");
        return post(path, token, keysAndValues);
    }

    /** Registers a user on the backend as the app does (SMS code, then the profile's fields); returns the id. */
    public static String newUser(String phone, String... profile) throws Exception {
        post("user/sendCode", null, "phone", phone);
        JSONObject login = post("user/registerAndLogin", null, "phone", phone, "code", Backend.start().lastCode(phone));
        post("user/updateUserInfo", login.getJSONObject("token").getString("token"), profile);
        return login.getJSONObject("data").getString("id");
    }

    /** A form POST to the backend's API with the token (may be null); returns the JSON answer. */
    public static JSONObject post(String path, String token, String... keysAndValues) {
        return form(System.getProperty("yuebei.base.url") + path, token, keysAndValues);
    }

    /** A form POST to the URL with the token (may be null); returns the JSON answer. */
    public static JSONObject form(String url, String token, String... keysAndValues) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keysAndValues.length; i += 2) form.add(keysAndValues[i], keysAndValues[i + 1]);
        Request.Builder request = new Request.Builder().url(url).post(form.build());
        if (token != null) request.header("X-Access-Token", token);
        try (okhttp3.Response answer = new OkHttpClient().newCall(request.build()).execute()) {
            return new JSONObject(answer.body().string());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    private Jobs() {
    }
}
