/*
 * Base for the app's activities. onCreate applies an Android 8.0 orientation workaround, the
 * language and window flags, an optional layout and ButterKnife binding, and swipe-back. It then
 * calls initData and pushes the activity onto the shared ActivityManager stack. A network observer
 * is registered in onStart and removed in onStop. When the stored screen.warn setting is "1", a
 * screenshot listener runs between onResume and onPause. Subclasses supply getLayoutId and
 * initData, and may turn off swipe-back or call showToast and toWebActivity.
 */
package com.torletor.yuebei.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.jude.swipbackhelper.SwipeBackHelper;
import com.maning.mndialoglibrary.MToast;
import com.maning.mndialoglibrary.config.MToastConfig;
import com.torletor.yuebei.R;
import com.torletor.yuebei.netState.NetChangeObserver;
import com.torletor.yuebei.netState.NetStateReceiver;
import com.torletor.yuebei.ui.activity.ScreenWarnActivity;
import com.torletor.yuebei.ui.activity.WebActivity;
import com.torletor.yuebei.utils.ActivityManager;
import com.torletor.yuebei.utils.LanguageUtils;
import com.torletor.yuebei.utils.LogUtils;
import com.torletor.yuebei.utils.NetUtils;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.ScreenShotListenManager;
import com.torletor.yuebei.utils.StringUtils;
import com.torletor.yuebei.widget.JZVideoPlayerVideo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class BaseActivity extends FragmentActivity {
    private ScreenShotListenManager screenShotListenManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android 8.0 throws when a translucent or floating activity has a fixed orientation, so
        // before super.onCreate the declared orientation is reset to unspecified.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            boolean result = fixOrientation();
            LogUtils.d("onCreate fixOrientation when Oreo, result = " + result);
        }
        super.onCreate(savedInstanceState);
        LanguageUtils.setDefaultLanguage(this);//项目入口（进入程序初始化语言环境）
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int contentLayoutId = getLayoutId();
        // A layout id of 0 leaves the content view to the subclass, yet ButterKnife still binds
        // against whatever content exists.
        if (contentLayoutId != 0) {
            setContentView(contentLayoutId);
        }
        ButterKnife.bind(this);
        // 滑动返回
        SwipeBackHelper.onCreate(this);
        if (isSwipeBackEnable() && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // The later setSwipeSensitivity(1f) overrides the earlier 0.5f in this chain.
            SwipeBackHelper.getCurrentPage(this)
                    .setSwipeBackEnable(true)
                    .setSwipeSensitivity(0.5f)
                    .setSwipeRelateEnable(true)
                    .setSwipeEdgePercent(0.2f)
                    .setSwipeSensitivity(1f);
        } else {
            SwipeBackHelper.getCurrentPage(this)
                    .setSwipeBackEnable(false);
        }
        // initData runs after binding and swipe-back setup, so subclasses can use bound views
        // there.
        initData();
        ActivityManager.getInstance().pushOneActivity(this);//把activity添加到Activity栈中管理

        //获取截屏参数
        String screenLock = StringUtils.doNullStr0(SPUtils.getDefault("app.config+screen.warn", "0"));
        // Only the exact string "1" turns on screenshot warnings for this activity instance.
        if (screenLock.equals("1")) {
            openScreenWarn = true;
            screenShotListenManager = ScreenShotListenManager.newInstance(this);
        }
    }

    /**
     * Set only in onCreate; onResume and onPause read it to start and stop the screenshot
     * listener.
     */
    boolean openScreenWarn = false;

    protected abstract int getLayoutId();

    /**
     * 初始化数据的事件
     */
    protected abstract void initData();

    /**
     * 初始化点击事件
     */
    public void initClickEvent(View view) {
    }

    /**
     * 是否开启滑动返回，默认true
     *
     * @return
     */
    protected boolean isSwipeBackEnable() {
        return true;
    }

    /**
     * A new observer replaces this one on every onStart, and onStop removes the current one, so
     * each registration is paired with a removal.
     */
    protected NetChangeObserver mNetChangeObserver = null;

    @Override
    protected void onStart() {
        super.onStart();
        //网络动态监测
        mNetChangeObserver = new NetChangeObserver() {
            @Override
            public void onNetConnected(NetUtils.NetType type) {
                LogUtils.d("网络连接类型：" + type);
            }

            @Override
            public void onNetDisConnect() {
                // Shows the network error toast whenever connectivity drops while the activity is
                // started.
                showToast(getString(R.string.str_network_error));
            }

        };
        NetStateReceiver.registerObserver(mNetChangeObserver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        NetStateReceiver.removeObserver(mNetChangeObserver);
    }


    public void showToast(final String msg) {
        // Empty messages are dropped; the toast is posted to the UI thread, so callers on
        // background threads can use this, and it is built on the application context.
        if (StringUtils.isEmpty(msg)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MToastConfig config = new MToastConfig.Builder()
                        .setGravity(MToastConfig.MToastGravity.CENTRE)
                        .setBackgroundColor(ContextCompat.getColor(App.getInstance(), R.color.content_sub_color))
                        .setTextColor(ContextCompat.getColor(App.getInstance(), R.color.white))
                        .setBackgroundCornerRadius((float) 8).build();
                MToast.makeTextShort(App.getInstance(), msg, config);
            }
        });


    }

    protected void loadMessage() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (openScreenWarn) {
            startScreenShotListen();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        SwipeBackHelper.onPostCreate(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (openScreenWarn) {
            stopScreenShotListen();
        }
    }

    /**
     * Keeps repeated onResume calls from starting the listener twice before a matching onPause.
     */
    private boolean isHasScreenShotListener = false;

    private void startScreenShotListen() {
        if (!isHasScreenShotListener && screenShotListenManager != null) {
            screenShotListenManager.setListener(new ScreenShotListenManager.OnScreenShotListener() {
                @Override
                public void onShot(String imagePath) {
                    // Each detected screenshot shows a toast and opens ScreenWarnActivity.
                    showToast("禁止截屏");
                    startActivity(new Intent(BaseActivity.this, ScreenWarnActivity.class));
                }
            });
            screenShotListenManager.startListen();
            isHasScreenShotListener = true;
        }
    }

    private void stopScreenShotListen() {
        if (isHasScreenShotListener && screenShotListenManager != null) {
            screenShotListenManager.stopListen();
            isHasScreenShotListener = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销当前页面的网络监听
        NetStateReceiver.unRegisterNetworkStateReceiver(this);
        SwipeBackHelper.onDestroy(this);
        ActivityManager.getInstance().removeOneActivity(this);//把activity从Activity栈中管理删除
        try {
            // Releases any video players; an exception here is printed so the rest of teardown is
            // not affected.
            JZVideoPlayerVideo.releaseAllVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        boolean flag = true;
        // Same Android 8.0 case as in onCreate: orientation requests from translucent or floating
        // activities are dropped instead of being passed to the framework.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            LogUtils.d("avoid calling setRequestedOrientation when Oreo.");
            flag = false;
        }
        if (flag) {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            // Reads the internal Window styleable array through reflection and calls the hidden
            // ActivityInfo.isTranslucentOrFloating on this theme; any reflection failure yields
            // false, so the workaround is skipped.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", new Class[]{TypedArray.class});
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    private boolean fixOrientation() {
        try {
            // Sets screenOrientation on the private mActivityInfo to unspecified, returning false
            // if the field cannot be reached.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void toWebActivity(Object url) {
        // Opens the url inside WebActivity instead of the system browser.
        toWebActivity(url, false);
    }

    public void toWebActivity(Object url, boolean isBrowser) {//是否用系统浏览器打开
        // A null url, or one whose text is empty, shows a toast and opens nothing; otherwise the
        // text is passed to WebActivity as the loadUrl extra along with isBrowser.
        if (url == null || TextUtils.isEmpty(url.toString())) {
            showToast(getString(R.string.str_web_url_is_null));
            return;
        }
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("loadUrl", url.toString());
        intent.putExtra("isBrowser", isBrowser);
        startActivity(intent);
    }
}
