/*
 * Singleton around the IM kit. init registers extension modules, a message template and the user
 * info provider, then reconnects a user still logged in. connectIM and cacheConnectIM connect
 * within a time limit, and the remaining methods open private chats and audio or video calls. init
 * must run before cacheConnectIM, which reads the saved token through the Context that init
 * stores.
 */
package com.torletor.yuebei.rongclound.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.torletor.yuebei.rongclound.common.ResultCallback;
import com.torletor.yuebei.rongclound.customMsg.CustomImageMessageProvider;
import com.torletor.yuebei.rongclound.customMsg.SysMsgExtensionModule;
import com.torletor.yuebei.rongclound.model.UserCacheInfo;
import com.torletor.yuebei.rongclound.sp.UserCache;
import com.torletor.yuebei.ui.entity.LoginBean;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;

import io.rong.callkit.RongCallAction;
import io.rong.gift.GiftExtensionModule;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.Locale;

/**
 * 融云 IM 的入口：初始化（消息类型、模板、扩展模块、用户信息提供者）、连接与断开、当前用户、
 * 用户信息缓存，以及打开私聊和音视频通话。
 */
public class IMManager {
    private static final IMManager INSTANCE = new IMManager();
    /**
     * startCall resolves these intent actions only within this app's own package.
     */
    private static final String ACTION_AUDIO_CALL = "io.dormetor.intent.action.voip.SINGLEAUDIO";
    private static final String ACTION_VIDEO_CALL = "io.dormetor.intent.action.voip.SINGLEVIDEO";
    /**
     * Application context stored by init; null before init has run.
     */
    private Context context;

    /**
     * Reports only whether a reconnect succeeded; a failure carries no code.
     */
    public interface LoginStatusCallback {
        void success();

        void onFail();
    }

    public static IMManager getInstance() {
        return INSTANCE;
    }

    /**
     * The app is registered with the IM service under its application id. A user still logged in
     * from before is connected again with the saved IM token.
     */
    public void init(Context context) {
        // The application context is kept so the singleton does not hold on to an Activity.
        this.context = context.getApplicationContext();
        RongIM.init(this.context, this.context.getPackageName());
        RongIM.registerExtensionModule(new GiftExtensionModule());
        RongIM.registerExtensionModule(new SysMsgExtensionModule(null));
        RongIM.registerMessageTemplate(new CustomImageMessageProvider());
        new IMInfoProvider().init(this.context);
        // The flag is read as an Object and cast; a saved login restarts the IM connection without
        // a callback.
        if ((Boolean) SPUtils.get("COMMON_USER_IS_LOGIN", false)) {
            cacheConnectIM(null);
        }
    }

    /**
     * Connects with the IM token of the login. Without an answer within timeLimit seconds the
     * callback gets onFail (network unavailable) and a late answer is dropped.
     */
    public void connectIM(String token, int timeLimit, final ResultCallback<String> callback) {
        // A one-element array lets the timeout lambda and the anonymous connect callback share a
        // mutable flag; whichever answers first sets it, and the other is silenced.
        final boolean[] answered = {false};
        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable timeout = () -> {
            answered[0] = true;
            callback.onFail(RongIMClient.ErrorCode.RC_NET_UNAVAILABLE.getValue());
        };
        // timeLimit is in seconds and becomes milliseconds here: 10 gives 10000 ms.
        handler.postDelayed(timeout, timeLimit * 1000L);
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                // Cancelling the timeout first stops it from also firing after a real answer.
                handler.removeCallbacks(timeout);
                // This runs even when the timeout has already fired, so a late success still
                // refreshes the own-user cache although the callback hears nothing.
                LoginBean.DataBean me = SPUtils.getUser();
                if (me != null) {
                    // the user's own name and portrait, for the messages and gifts this user sends
                    updateUserInfoCache(userId, me.getNickName(), Uri.parse(StringUtils.doNullStr(me.getIcon())));
                }
                if (!answered[0]) callback.onSuccess(userId);
                answered[0] = true;
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                handler.removeCallbacks(timeout);
                if (!answered[0]) callback.onFail(e.getValue());
                answered[0] = true;
            }
        });
    }

    /**
     * Connects again with the token saved at login, unless already connected. callback may be null.
     */
    public void cacheConnectIM(final LoginStatusCallback callback) {
        // Already being connected counts as success without a reconnect.
        if (RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            if (callback != null) callback.success();
            return;
        }
        UserCacheInfo info = new UserCache(context).getUserCache();
        // Without a saved login or token there is nothing to reconnect with.
        if (info == null || info.getLoginToken() == null) {
            if (callback != null) callback.onFail();
            return;
        }
        // Uses a fixed 10-second limit and drops the error code, since LoginStatusCallback has no
        // place for it.
        connectIM(info.getLoginToken(), 10, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (callback != null) callback.success();
            }

            @Override
            public void onFail(int errorCode) {
                if (callback != null) callback.onFail();
            }
        });
    }

    public String getCurrentId() {
        return RongIMClient.getInstance().getCurrentUserId();
    }

    public void updateUserInfoCache(String userId, String name, Uri portraitUri) {
        // Replaces the kit's cached name and portrait for userId, so later displays of that user
        // use them.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, name, portraitUri));
    }

    public void startChat(Context context, String targetId, String title) {
        RongIM.getInstance().startPrivateChat(context, targetId, title);
    }

    public void startAudioCall(Context context, String targetId) {
        startCall(context, ACTION_AUDIO_CALL, targetId);
    }

    public void startVideoCall(Context context, String targetId) {
        startCall(context, ACTION_VIDEO_CALL, targetId);
    }

    /** Opens the call screen (RYCallActivity, by its action) for an outgoing private call. */
    private void startCall(Context context, String action, String targetId) {
        // Setting the package restricts the action to this app's activities. The type name is
        // lower-cased with Locale.US so that device locales such as Turkish cannot change its
        // letters.
        Intent intent = new Intent(action).setPackage(context.getPackageName())
                .putExtra("conversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US))
                .putExtra("targetId", targetId)
                .putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.name());
        // Android requires FLAG_ACTIVITY_NEW_TASK when an Activity is started from a non-Activity
        // Context, and throws without it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void logout() {
        RongIM.getInstance().logout();
    }
}
