/*
 * Navigation helpers. Each method builds an Intent, or calls the target page's own start method,
 * and starts that page with extras under the keys it reads. Several overloads only reorder
 * arguments and forward to one implementation: the image methods end in toShowBigImageActivity
 * with blur false, and the VIP entries end in MembersActivity.startActivity with tab 1. Some jumps
 * depend on stored state from SPUtils: the auth jump checks the waiting-auth flag, and the games
 * page reads its URL from saved config.
 */
package com.torletor.yuebei.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.torletor.yuebei.common.Const;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.ui.activity.BigImageActivity;
import com.torletor.yuebei.ui.activity.FindActivity;
import com.torletor.yuebei.ui.activity.HomeSubActivity;
import com.torletor.yuebei.ui.activity.MainActivity;
import com.torletor.yuebei.ui.activity.MembersActivity;
import com.torletor.yuebei.ui.activity.RegisterActivity;
import com.torletor.yuebei.ui.activity.ShowBigImageActivity;
import com.torletor.yuebei.ui.activity.UserQuestionActivity;
import com.torletor.yuebei.ui.activity.WebActivity;
import com.torletor.yuebei.ui.activity.qjr.AuthCenterActivity;
import com.torletor.yuebei.ui.activity.qjr.InvitedActivity;
import com.torletor.yuebei.ui.entity.PhotosBean;
import com.torletor.yuebei.utils.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 页面跳转
 */
public class IntentUtil {

    /**
     * 回到首页：登录页开在首页之上，已有的首页被带到前面（onResume 再查登录状态），没有时新建。
     */
    public static void toMainActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /**
     * Plain start with no extras.
     */
    public static void toRegisterActivity(Activity activity) {
        activity.startActivity(new Intent(activity, RegisterActivity.class));
    }

    /**
     * 他人主页，带底部的关注/聊天/通话栏（自己的主页由页面自己隐藏）。
     */
    public static void toHomeSubActivity(Context context, String userId) {
        context.startActivity(new Intent(context, HomeSubActivity.class)
                .putExtra(Const.HOME_PAGE_ID, userId)
                .putExtra(Const.HOME_PAGE_SHOW_BOTTOM, true));
    }

    /**
     * 会员页的 VIP 标签
     */
    public static void toVipActivity(Context context) {
        // MembersActivity receives tab index 1 for VIP, while toRecharge passes 0.
        MembersActivity.startActivity(context, 1);
    }

    /**
     * 从被锁住的内容（模糊的视频、图片，聊天 303）过来；会员页不区分来源。
     */
    public static void toVipActivity(Context context, boolean locked) {
        toVipActivity(context);
    }

    /**
     * 会员页的充值标签
     */
    public static void toRecharge(Context context) {
        MembersActivity.startActivity(context, 0);
    }

    /**
     * Opens the same page as toVipActivity(Context).
     */
    public static void toBuyVIPActivity(Activity activity) {
        toVipActivity(activity);
    }

    /**
     * 邀请好友：邀请码、二维码、分享到微信、邀请列表和排行
     */
    public static void toShareActivity(Context context) {
        context.startActivity(new Intent(context, InvitedActivity.class));
    }

    /**
     * 联系客服：帮助中心（常见问题，右上角意见反馈）
     */
    public static void toContactUsActivity(Context context) {
        context.startActivity(new Intent(context, UserQuestionActivity.class));
    }

    /**
     * 等待认证的女用户去认证中心；其他用户不跳转。
     */
    public static void toGrilAuthActivity(Activity activity) {
        // SPUtils.IsGrilWaitAuth decides the jump. For any other user the call does nothing and
        // shows nothing.
        if (SPUtils.IsGrilWaitAuth()) {
            activity.startActivity(new Intent(activity, AuthCenterActivity.class));
        }
    }

    public static void toSearchActivity(Context context) {
        context.startActivity(new Intent(context, FindActivity.class));
    }

    /**
     * 协议页：1 用户协议，2 隐私政策，3 充值协议
     */
    public static void toProtocolsActivity(Context context, int type) {
        // Any type other than 1 or 2 falls through to the recharge agreement, so 0 or 5 both open
        // PAY_AGREEMENT.
        String url = type == 1 ? ConstUrl.USER_AGREEMENT : type == 2 ? ConstUrl.POLICY_AGREEMENT : ConstUrl.PAY_AGREEMENT;
        // WebActivity reads the "loadUrl" extra and shows it in WebViewFragment.
        context.startActivity(new Intent(context, WebActivity.class).putExtra("loadUrl", url));
    }

    public static void toGamesActivity(Activity activity) {
        // The URL comes from saved config under "app.config+game.url". If that key was never
        // saved, WebActivity gets an empty string.
        activity.startActivity(new Intent(activity, WebActivity.class)
                .putExtra("loadUrl", SPUtils.getDefault("app.config+game.url", "")));
    }

    public static void toShowBigImageActivity(Context context, List<String> urls, int position) {
        toShowBigImageActivity(context, urls, position, false);
    }

    /**
     * blur 为 true（看不得清晰图的用户）时只显示这一张的模糊图和开通会员按钮，否则可左右滑动看全部。
     */
    public static void toShowBigImageActivity(Context context, List<String> urls, int position, boolean blur) {
        if (blur) {
            // Only the tapped URL is sent, so position must be a valid index into urls or get
            // throws.
            context.startActivity(new Intent(context, ShowBigImageActivity.class).putExtra("uri", urls.get(position)));
            return;
        }
        // Each URL is wrapped in a PhotosBean in list order, so position still points at the
        // tapped image in BigImageActivity.
        List<PhotosBean> photos = new ArrayList<>();
        for (String url : urls) {
            PhotosBean photo = new PhotosBean();
            photo.setUrl(url);
            photos.add(photo);
        }
        BigImageActivity.startActivity(context, photos, position);
    }

    public static void showBigImageActivity(Context context, int position, List<String> urls) {
        toShowBigImageActivity(context, urls, position);
    }

    /**
     * Varargs form: showBigImageActivity(ctx, 1, a, b, c) opens b, with a, b and c swipeable.
     */
    public static void showBigImageActivity(Context context, int position, String... urls) {
        toShowBigImageActivity(context, Arrays.asList(urls), position);
    }
}
