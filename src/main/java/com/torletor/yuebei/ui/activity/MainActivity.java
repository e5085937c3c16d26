/*
 * Hosts the app's main screen, a four-page ViewPager driven by a five-item bottom bar whose middle
 * item opens a sharing screen instead of a page. The pager and the bar keep each other in step
 * through a page-index-to-menu-index mapping, and an unread-message badge is drawn on one bar item
 * through class-wide statics. On every resume it checks the stored login state, gender and VIP
 * flag to redirect to login, registration or purchase, and it registers a listener that shows
 * chat-room text messages as scrolling barrages. Helpers for version checks, browser or in-app APK
 * download, overlay-permission checks and an activation upload are also here.
 */
package com.torletor.yuebei.ui.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.dormetor.lib_custom_dialog.EnsureDialog;
import com.dormetor.lib_updateapp.manager.DownloadManager;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.torletor.yuebei.R;
import com.torletor.yuebei.common.AppConfig;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.http.DialogCallback;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.rongclound.common.ThreadManager;
import com.torletor.yuebei.ui.IntentUtil;
import com.torletor.yuebei.ui.adapter.FragmentAdapter;
import com.torletor.yuebei.ui.base.App;
import com.torletor.yuebei.ui.base.BaseActivity;
import com.torletor.yuebei.ui.base.BaseBean;
import com.torletor.yuebei.ui.entity.CheckVersionBean;
import com.torletor.yuebei.ui.fragment.DynamicFragment;
import com.torletor.yuebei.ui.fragment.MessageBaseFragment;
import com.torletor.yuebei.ui.fragment.PersonalFragment;
import com.torletor.yuebei.ui.fragment.qjr.HomeFragment;
import com.torletor.yuebei.utils.AppUtils;
import com.torletor.yuebei.utils.LogUtils;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;
import com.torletor.yuebei.utils.SystemUtil;
import com.torletor.yuebei.widget.barrage.Barrage;
import com.torletor.yuebei.widget.barrage.BarrageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    @BindView(R.id.bottom_nav_view)
    BottomNavigationView bottomNavigationView;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.barrageView)
    BarrageView barrageView;// 弹幕控件

    /** 遮蔽掉当前这个activity的错误信息提示对话框 */
    private AlertDialog.Builder exceptionBuilder;

    EnsureDialog mEnsureDialog = null;

    /**检查到版本信息打开自己去升级对话框*/
    EnsureDialog ensureDialog;

    private long mExitTime;
    private boolean isExceptionDialogShow = false;
    private LocalBroadcastManager broadcastManager;
    /**
     * 监听系统广播
     */
    private BroadcastReceiver internalDebugReceiver;
    private BroadcastReceiver broadcastReceiver;
    public boolean isConflict = false;
    /**
     * Page index into fragmentList (0 to 3), not a bottom-bar menu index; the two differ by one
     * past the middle item.
     */
    private int currentTabIndex = 0;

    /**
     * Page order matters: onPageSelected and the navigation switch both assume home, dynamic,
     * message and personal at pages 0 to 3.
     */
    List<Fragment> fragmentList;

    private boolean isCurrentAccountRemoved = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Menu index of the badge item; onPageSelected pairs menu item 3 with page 2, the message
     * fragment.
     */
    private int unReadPositon = 3;


    /**
     * 未读消息textview
     */
        static TextView mTv;

    @Override
    protected void initData() {
        AppConfig.load();
        initPagerView();
    }

    private void initPagerView() {
        // The fragments are built only once, so a later call to initPagerView reuses the same
        // instances and keeps currentTabIndex.
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
            fragmentList.add(new HomeFragment());
            fragmentList.add(new DynamicFragment());
            fragmentList.add(new MessageBaseFragment());
            fragmentList.add(new PersonalFragment());
            currentTabIndex = 0;
        }

        FragmentAdapter fragmentPagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        // A limit of 10 is above the four pages, so the pager keeps every fragment alive instead
        // of destroying pages that leave the screen.
        mViewPager.setOffscreenPageLimit(10);
        mViewPager.setAdapter(fragmentPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
            // 中间的菜单项不对应页面，其后的页面序号要加一
            if (position > 1) {
                position++;
                }
                // Example: page 2 becomes menu item 3, while pages 0 and 1 keep indices 0 and 1,
                // so menu item 2 is never checked from here.
                bottomNavigationView.getMenu().getItem(position).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mViewPager.setCurrentItem(currentTabIndex);

       // A null tint list shows each item's icon drawable in its own colors rather than tinting
       // it.
       bottomNavigationView.setItemIconTintList(null);
        bottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Bar items map to pages: items one and two go to pages 0 and 1, items four and
                // five go to pages 2 and 3.
                switch (item.getItemId()) {
                    case R.id.tab_one:
                        currentTabIndex = 0;
                        break;
                    case R.id.tab_two:
                        currentTabIndex = 1;
                        break;
                    // The middle item only launches another screen and leaves currentTabIndex
                    // alone, so the pager stays on the current page.
                    case R.id.tab_three:
                        IntentUtil.toShareActivity(MainActivity.this);
                        break;
                    case R.id.tab_four:
                        currentTabIndex = 2;
                        break;
                    case R.id.tab_five:
                        currentTabIndex = 3;
                        break;
                }
                mViewPager.setCurrentItem(currentTabIndex);
                // Returning false stops the bar from marking the tapped item itself; the check
                // mark comes from onPageSelected after the page changes, which is why the middle
                // item never stays checked.
                return false;
            }
        });
    }

    /**
     * Cached menu view of the bottom bar, found as its first child; it is static like mTv and
     * reset with it in onCreate.
     */
    static BottomNavigationMenuView menuView;

    /**
     * 设置未读消息数目
     *
     * @param bottomNavigationView
     * @param position
     * @param number
     */
    public static void displayItemNum(BottomNavigationView bottomNavigationView, int position, int number) {

        // Any exception from the view casts or lookups is printed and ignored, so a changed bar
        // layout leaves the badge undrawn instead of crashing.
        try {
            // Once mTv is cached, the bar and position arguments are ignored and only the text and
            // visibility are updated.
            if (mTv != null) {
                if (number <= 0) {
                    mTv.setVisibility(View.GONE);
                    mTv.setText(String.format("%s", number));
                } else {
                    mTv.setVisibility(View.VISIBLE);
                    // Counts above 99 are capped: 150 shows "99+", 42 shows "42", and 0 or below
                    // hides the badge while still setting its text.
                    if (number > 99) {
                        mTv.setText(String.format("%s+", 99));
                    } else {
                        mTv.setText(String.format("%s", number));
                    }
                }
            } else {
                // Out-of-range positions return without drawing anything.
                if (position > bottomNavigationView.getItemIconSize() || position < 0) {
                    return;
                }

                if (menuView == null) {
                    // The bar's first child is taken as its menu view, and each menu child is one
                    // item view.
                    menuView =  (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
                }
                BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(position);

                View badge = itemView.getChildAt(3);//序号3的子view为角标
                // The badge layout is inflated and added only when the item has no child at index
                // 3, so repeated calls reuse one badge.
                if (badge == null) {
                    badge = LayoutInflater.from(bottomNavigationView.getContext()).inflate(R.layout.bottom_bar_item_badge, menuView, false);
                    itemView.addView(badge);
                }

                mTv = badge.findViewById(R.id.tv_msg_count);//找到数字textView

                if (number <= 0) {
                    mTv.setVisibility(View.GONE);
                    mTv.setText(String.format("%s", number));
                } else {
                    mTv.setVisibility(View.VISIBLE);
                    if (number > 99) {
                        mTv.setText(String.format("%s+", 99));
                    } else {
                        mTv.setText(String.format("%s", number));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void updateUnreadAddressLable() {
    }

    public void updateUnreadLabel(int number) {
        // Every unread count from the screen goes to the fixed item at unReadPositon.
        displayItemNum(bottomNavigationView, unReadPositon, number);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mTv = null; // the badge is looked up again on this screen's bottom bar
        // menuView is cleared together with mTv so that this instance looks up its own bar instead
        // of writing to views of an earlier instance.
        menuView = null;
        super.onCreate(savedInstanceState);

        // Swipe-back is turned off for this screen, leaving the back key handled only by
        // onKeyDown.
        SwipeBackHelper.getCurrentPage(MainActivity.this).setSwipeBackEnable(false);
    }

    /**
     * 生命周期
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A user counts as logged in only if a user object is stored and the stored login flag is
        // true; the flag must have been stored as a Boolean for the cast to work.
        if (SPUtils.getUser() == null || !(boolean) SPUtils.get("COMMON_USER_IS_LOGIN", false)) {
            LogUtils.d("用户未登录");
            // The login screen is launched on top without finishing this one, and this check runs
            // again on every resume.
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            // Gender 3 sends the user to registration and skips the VIP check and the message
            // listener.
            if (SPUtils.getUser().getGender() == 3) {
                IntentUtil.toRegisterActivity(this);
                return;
            }
            // The VIP purchase screen opens at most once per instance, because isMainShowDialog is
            // set when it first opens.
            if (!isMainShowDialog) {

                if (SPUtils.getUser().getGender() == 1) {
                    if (!SPUtils.getIsVip()) {
                        isMainShowDialog = true;
                        IntentUtil.toBuyVIPActivity(this);
                    }
                }
            }


            // A new receive listener is set on every resume and replaces the previous one.
            RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
                @Override
                public boolean onReceived(Message message, int i, boolean b, boolean b1) {
                    String content = "";
                    // Only text messages from chat-room conversations with non-empty content
                    // become barrages; every other message is ignored.
                    if (message.getConversationType() == Conversation.ConversationType.CHATROOM) {
                        if (message.getObjectName().equals("RC:TxtMsg")) {
                            TextMessage textMessage = (TextMessage) message.getContent();
                            content = StringUtils.doNullStr(textMessage.getContent());
                            if (!StringUtils.isEmpty(content)) {
                                final String finalContent = content;
                                // The barrage view is touched only on the UI thread, because this
                                // callback may run on another thread; any failure there is printed
                                // and dropped.
                                ThreadManager.getInstance().runOnUIThread(() -> {
                                    try {
                                        barrageView.addBarrage(new Barrage(finalContent,
                                                R.color.orange, R.color.transparent_half));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                });
                            }
                        }
                    }
                    // False is returned for every message, including those shown as barrages.
                    return false;
                }
            });
        }
    }

    /**
     * Set once the VIP purchase screen has been opened, which limits it to one launch per
     * instance.
     */
    private boolean isMainShowDialog = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//返回键回到桌面
        // The first back press opens the home screen instead of finishing this activity, so the
        // main screen stays in the task; repeated key events fall through to the default.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 检查悬浮窗权限
     */
    public boolean checkFloatPermission() {
        //SDK在19以下，不用检查
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }
        //SDK在19-22，通过AppOpsManager反射检查
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                // Below API 23 the app-ops check is made through reflection: the service name is
                // read from Context and the service is fetched with it.
                Class clazz = Class.forName("android.content.Context");
                Field field = clazz.getDeclaredField("APP_OPS_SERVICE");
                field.setAccessible(true);
                // For a static field the object given to get is ignored, so passing the class
                // reads the constant.
                Object obj = field.get(clazz);
                if (!(obj instanceof String)) {
                    return false;
                }
                String APP_OPS_SERVICE = (String) obj;
                Object object = clazz.getMethod("getSystemService", String.class).invoke(this, APP_OPS_SERVICE);
                clazz = Class.forName("android.app.AppOpsManager");
                //获得MODE_ALLOWED字段
                Field modeField = clazz.getDeclaredField("MODE_ALLOWED");
                modeField.setAccessible(true);
                //24为OP_SYSTEM_ALERT_WINDOW
                Object modeObj = clazz.getMethod("checkOp", int.class, int.class, String.class)
                        .invoke(object, 24, Binder.getCallingUid(), getPackageName());
                // The permission counts as granted only when checkOp returns the same mode as
                // MODE_ALLOWED.
                return (int) modeObj == modeField.getInt(clazz);
            } catch (Exception e) {
                // Any reflection failure, such as a missing field or method, is reported as no
                // permission.
                return false;
            }
        }
        // From API 23 on, the platform check is used directly.
        return Settings.canDrawOverlays(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is reset together with the builder so that both say no exception dialog is
        // showing.
        if (exceptionBuilder != null) {
            exceptionBuilder.create().dismiss();
            exceptionBuilder = null;
            isExceptionDialogShow = false;
        }
        // Exceptions from either call are swallowed so teardown goes on; because destroy runs
        // first, a failure there skips the unregister.
        try {
            barrageView.destroy();
            unregisterReceiver(internalDebugReceiver);
        } catch (Exception e) {

        }
    }

    /**
     * 检查版本
     */
    private void checkVersion() {
        // Posts the platform type and skips the cache, so each call asks the server for the latest
        // version.
        HttpParams httpParams = new HttpParams();
        httpParams.put("type", "android");
        // Tagging the request with this activity lets requests be cancelled by that tag.
        PostRequest postRequest = (PostRequest) (PostRequest) (PostRequest) OkGo.post(ConstUrl.URL_GET_LASTVERSION).params(httpParams)
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE);
        postRequest.execute(new DialogCallback<CheckVersionBean>(this, CheckVersionBean.class) {
                                @Override
                                public void onSuccess(Response<CheckVersionBean> response) {
                                    super.onSuccess(response);
                                    CheckVersionBean bean = response.body();
                                    // An update is considered only when both the body and its data
                                    // are present.
                                    if (bean != null && bean.getData() != null) {
                                        CheckVersionBean.DataBean data = bean.getData();
                                        if (data != null) {
                                            dowloadApk(data);
                                        }
                                    }
                                }
                            }
        );
    }

    /**
     * 下载新版本apk
     */
    private void dowloadApk(CheckVersionBean.DataBean versionBean) {
        // The download starts only when compareVersion puts the server version above the installed
        // one; an equal or older version does nothing.
        if (AppUtils.compareVersion(versionBean.getVersion(), SystemUtil.getAPPVersion(this, "xingyao.dating.youquan")) > 0) {
            String apkUrl = versionBean.getApkUrl();
            // The APK URL's prefix chooses the path: URLs under the configured prefix are
            // downloaded in the app, and any other URL goes to the browser dialog.
            if (!apkUrl.startsWith(SPUtils.getDefault("app.chat+domin.name", "http://qny"))) {
                ///检查跳转浏览器
                dowloadApkWithWeb(versionBean);
            } else {
                // Escaped "\n" sequences in the server message become real line breaks for the
                // notification text, and the update mode comes from the server's code.
                DownloadManager
                        .getInstance(this)
                        .setApkName("xingyao.dating.youquan.apk")
                        .setApkUrl(apkUrl)
                        .setApkVersionName(versionBean.getVersion())//版本名
                        .setApkDescription(StringUtils.doNullStr(versionBean.getMes()).replace("\\n", "\n"))// 下载通知栏提示
                        .setAuthorities("xingyao.dating.youquan.fileprovider")
                        .setUpadteMode(versionBean.getCodeX())
                        .setSmallIcon(R.mipmap.ic_launcher)//小图标
                        .download();
            }
        }
    }

    /**
     * 浏览器方式(with web page)下载
     * @param versionBean
     */
    private void dowloadApkWithWeb(CheckVersionBean.DataBean versionBean) {
        // The version comparison is repeated here, so calling this with an equal or older version
        // shows no dialog.
        if (AppUtils.compareVersion(versionBean.getVersion(), SystemUtil.getAPPVersion(this, "xingyao.dating.youquan")) > 0) {
            String s = versionBean.getMes().replace("\\n", "\n");
            ensureDialog = new EnsureDialog(this).builder()
                    .setTitle(getString(R.string.str_update_tips))
                    .setSubTitle(s + "");
            // A code of "1" gives a single download button and a dialog that cannot be cancelled;
            // any other value, including a missing one, gives a dismissable dialog with a second
            // button.
            if (StringUtils.doNullStr0(versionBean.getCodeX()).equals("1")) {
                ensureDialog.setCenterButton(getString(R.string.str_go_download),
                                (View v) -> {
                                    startFromAction(versionBean.getUrl());
                                    ensureDialog.dismiss();
                                })
                        .setCancelable(false);
            } else {
                // The negative button's handler is empty, while the positive one opens the URL and
                // dismisses the dialog.
                ensureDialog.setNegativeButton(getString(R.string.str_yhzs),
                                (View v13) -> {
                                })
                        .setPositiveButton(getString(R.string.str_go_download),
                                (View v13) -> {
                                    startFromAction(versionBean.getUrl());
                                    ensureDialog.dismiss();
                                })
                        .setCancelable(true);
            }
            ensureDialog.show();
        }
    }

    /**
     * 用浏览器打开链接
     * @param url
     */
    private void startFromAction(String url) {
        Intent action = new Intent();
        // An ACTION_VIEW intent with the parsed URI lets the system choose the app that opens the
        // link, usually a browser.
        action.setData(Uri.parse(url));
        action.setAction(Intent.ACTION_VIEW);
        startActivity(action);
    }
    /**
     * 上传激活信息
     */
    private void uploadZhiHuActive() {
        // Posts the user id, the device identifiers and os set to "0" to the activation endpoint.
        HttpParams httpParams = new HttpParams();
        httpParams.put("os", "0");
        httpParams.put("imei", SystemUtil.getIMEI(this));
        httpParams.put("androidId", SystemUtil.getAndroidId(this));
        httpParams.put("userId", SPUtils.getUserId());
        httpParams.put("oaid", App.getOaid());
        PostRequest postRequest = (PostRequest) OkGo.post("http://api.example/zhihu/activate").params(httpParams);
        // The response is ignored, so a failed upload changes nothing on screen.
        postRequest.execute(new JsonCallback<BaseBean>() {
            @Override
            public void onSuccess(Response<BaseBean> response) {

            }
        });
    }
}
