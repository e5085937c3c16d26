/*
 * Sets up process-wide services when the application starts. It gives non-main processes their own
 * WebView data directory, requests the device OAID, and builds shared HTTP defaults for OkGo:
 * headers, a response cache, timeouts, cookies and no redirects. It also registers network
 * listeners and crash reporting. Only in the main process does it go on to start IM, Stetho,
 * search, the default exception handler and city data. Static fields expose the singleton, the
 * user gender flag and the OAID results delivered through the MiitHelper callback and the setters.
 */
package com.torletor.yuebei.ui.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.http.HttpResponseCache;
import android.os.Build;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.bun.miitmdid.core.JLibrary;
import com.facebook.stetho.Stetho;
import com.fanjun.keeplive.KeepLive;
import com.fanjun.keeplive.config.ForegroundNotification;
import com.fanjun.keeplive.config.ForegroundNotificationClickListener;
import com.fanjun.keeplive.config.KeepLiveService;
import com.lljjcoder.style.citylist.utils.CityListLoader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.SPCookieStore;
import com.lzy.okgo.model.HttpHeaders;
import com.torletor.yuebei.R;
import com.torletor.yuebei.http.HeadersUtils;
import com.torletor.yuebei.http.NetConnectionReceiver;
import com.torletor.yuebei.netState.NetStateReceiver;
import com.torletor.yuebei.rongclound.common.ErrorCode;
import com.torletor.yuebei.rongclound.im.IMManager;
import com.torletor.yuebei.rongclound.utils.SearchUtils;
import com.torletor.yuebei.ui.activity.MainActivity;
import com.torletor.yuebei.utils.LogUtils;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.tencent.bugly.crashreport.CrashReport;

import io.rong.gift.GiftApp;
import io.rong.imkit.utils.SystemUtils;
import io.rong.imlib.ipc.RongExceptionHandler;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class App extends GiftApp {

    /**
     * Defaults to true, and onCreate sets it to false only when a stored user has gender 2.
     */
    public static boolean userIsMan = true; //用来判断是否为男性用户
    public static String location = "";

    /**
     * 判断应用是否存活：1 在前台，2 在后台任务中，0 未运行
     */
    public static int isAppAlive(Context context, String packageName) {
        // Requests up to 20 running tasks and returns 1 when the first task's top activity belongs
        // to packageName, 2 when any listed task's does, and 0 otherwise; if the package is on top
        // of the third task, for example, the first check fails and the loop returns 2.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(20);
        if (runningTaskInfos.get(0).topActivity.getPackageName().equals(packageName)) {
            return 1;
        }
        for (ActivityManager.RunningTaskInfo taskInfo : runningTaskInfos) {
            if (taskInfo.topActivity.getPackageName().equals(packageName)) {
                return 2;
            }
        }
        return 0;
    }

    /**
     * Assigned at the start of onCreate and null before then, so getInstance must not be used from
     * attachBaseContext.
     */
    private static App app;

    public static App getInstance() {
        return app;
    }

    @Override
    public void onCreate() {
        MultiDex.install(this);
        super.onCreate();
        app = this;
        try {
            // 非主进程的webview使用独立的数据目录
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = getCurrentProcessName();
                // Any process whose name differs from the fixed main-process name gets its own
                // WebView data directory suffix, because from Android P on WebView cannot share
                // one data directory across processes.
                if (!"xingyao.dating.youquan".equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
            // Starts the OAID lookup; appIdsUpdater is an instance field initializer, so it
            // already exists here, and it stores the reported id for getOaid.
            MiitHelper miitHelper = new MiitHelper(appIdsUpdater);
            miitHelper.getDeviceIds(getApplicationContext());
        } catch (Exception e) {
        }

        //设置请求头
        HttpHeaders headers = new HttpHeaders();
        headers.put("User-Agent",HeadersUtils.getUserAgent());
        headers.put("Content-Type", "application/json;charset=utf-8");
        // The token header is added only if a token is stored when onCreate runs; this check is
        // evaluated once at startup.
        if (!StringUtils.isEmpty(SPUtils.get("TOKEN", ""))){
            headers.put("X-Access-Token", (String) SPUtils.get("TOKEN", ""));
        }

        try {
            // The platform response cache lives under the app's external files directory, and if
            // installing it throws IOException, startup goes on without it.
            File httpCacheDir = new File(getExternalFilesDir(null), "http");
            long httpCacheSize = 128 * 1024 * 1024; // 128 MiB
            HttpResponseCache.install(httpCacheDir, httpCacheSize);
        } catch (IOException e) {
            e.printStackTrace();
        }

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // All three timeouts are 60 seconds, and because redirects (HTTPS included) are not
        // followed, 3xx responses reach the caller unchanged.
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(60000, TimeUnit.MILLISECONDS);

        //自动管理cookie
        builder.cookieJar(new CookieJarImpl(new SPCookieStore(this)));
        //全局的请求重定向
        builder.followRedirects(false);
        //全局的https请求重定向
        builder.followSslRedirects(false);

        // Registers the headers and the built client with OkGo; with NO_CACHE every request goes
        // to the network, and failed calls are retried up to 3 times.
        OkGo.getInstance().init(this) //必须调用初始化
                .addCommonHeaders(headers)//全局公共头
                .setRetryCount(3) //全局超时重连次数
                .setCacheMode(CacheMode.NO_CACHE)
                .setOkHttpClient(builder.build());
        // Integer.valueOf(2).equals avoids unboxing a null gender, so a null or any value other
        // than 2 sets userIsMan to true.
        if (SPUtils.getUser() != null) setUserIsMan(!Integer.valueOf(2).equals(SPUtils.getUser().getGender()));

        // From Android 7.0 a manifest-declared CONNECTIVITY_CHANGE receiver is no longer
        // delivered, which is why it is registered at runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0动态注册网络变化广播
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(new NetConnectionReceiver(), filter);
        }
        //注册网络监听状态
        NetStateReceiver.registerNetworkStateReceiver(this);

        initBugly();

        ErrorCode.init(this);
        String curProcessName = SystemUtils.getCurProcessName(getApplicationContext());
        // The rest runs only in the main process, whose name equals the package name; other
        // processes stop once crash reporting and error codes are set up.
        if (!getApplicationInfo().packageName.equals(curProcessName)) {
            return;
        }
        IMManager.getInstance().init(this);
        Stetho.initializeWithDefaults(this);
        SearchUtils.init(this);
        // Installs the IM library's handler as the default for uncaught exceptions, after the
        // other main-process setup.
        Thread.setDefaultUncaughtExceptionHandler(new RongExceptionHandler(this));
        CityListLoader.getInstance().loadCityData(this);
    }


    private void initKeepLive() {
        //定义前台服务的通知
        ForegroundNotification notification = new ForegroundNotification(getString(R.string.app_name), "我在这里等你哦~", R.mipmap.ic_launcher
                //定义通知栏点击事件
                , new ForegroundNotificationClickListener() {
            @Override
            public void foregroundNotificationClick(Context context, Intent intent) {
                int isAppAlive = isAppAlive(context, "xingyao.dating.youquan");
                LogUtils.d("存活状态" + isAppAlive);
                if (isAppAlive != 1) {
                    Intent action = new Intent(Intent.ACTION_MAIN);
                    action.addCategory(Intent.CATEGORY_LAUNCHER);
                    action.setClass(context, MainActivity.class);
                    action.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    context.startActivity(action);

                }
            }
        });
        //启动保活服务
        KeepLive.startWork(this, KeepLive.RunMode.ROGUE, notification
                , new KeepLiveService() {
                    /**
                     * 运行中
                     */
                    @Override
                    public void onWorking() {
                        LogUtils.d("keepLive onWorking...");
                    }

                    /**
                     * 服务终止
                     */
                    @Override
                    public void onStop() {
                        LogUtils.d("keepLive onStop...");
                    }
                }
        );

    }

    private void initBugly() {
        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getCurrentProcessName();
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Only the main process, or one whose name is null, uploads crash reports;
        // getCurrentProcessName returns an empty string rather than null when no entry matches, so
        // an unmatched process does not upload.
        if (processName == null || processName.equals(packageName)) {
            strategy.setUploadProcess(true);
        } else {
            strategy.setUploadProcess(false);
        }

        // Delays crash reporting by 1000 ms after startup.
        strategy.setAppReportDelay(1000);

        strategy.setAppChannel("夜友圈");
        // 初始化Bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
    }

    /**
     * 获取当前进程名
     */
    private String getCurrentProcessName() {
        // Scans the running processes for this pid and keeps the matching name, returning an empty
        // string when none matches; both the WebView suffix and the crash-upload decision depend
        // on it.
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        return processName;
    }

    /**
     * Passed to MiitHelper in onCreate; each reported OAID overwrites the static oaid field.
     */
    private MiitHelper.AppIdsUpdater appIdsUpdater = new MiitHelper.AppIdsUpdater() {
        @Override
        public void OnIdsAvalid(String oaid) {
            App.oaid = oaid;
        }
    };

    private static String oaid;
    private static int errorCode;

    /**
     * Assumed true until a setter reports otherwise; errorCode changes only through the
     * two-argument setter.
     */
    private static boolean isSupportOaid = true;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Initializes the OAID library with the base context before onCreate creates MiitHelper.
        JLibrary.InitEntry(base);
        MultiDex.install(this);
    }

    public static String getOaid() {
        return oaid;
    }

    /**
     * Returns the code as text, which is "0" until the two-argument setIsSupportOaid stores a
     * value.
     */
    public static String getErrorCode() {
        return String.valueOf(errorCode);
    }

    public static boolean isSupportOaid() {
        return isSupportOaid;
    }

    public static void setIsSupportOaid(boolean isSupportOaid) {
        App.isSupportOaid = isSupportOaid;
    }

    public static void setIsSupportOaid(boolean isSupportOaid, int errorCode) {
        App.isSupportOaid = isSupportOaid;
        App.errorCode = errorCode;
    }

    public static void setUserIsMan(boolean userIsMan) {
        App.userIsMan = userIsMan;
    }
}
