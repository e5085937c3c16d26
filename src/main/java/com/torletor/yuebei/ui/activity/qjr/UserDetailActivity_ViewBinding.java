/*
 * Binds the views of a user-detail activity's layout into fields on that activity and routes
 * clicks on four views to its initClickEvent method. The constructor looks up each view once by
 * resource id and then writes it into the activity. For the four clickable views it also installs
 * a debouncing listener and keeps the view here, so that unbind can later remove the listener.
 * unbind must be called at most once, and only after construction; it clears both the activity's
 * fields and this object's own references.
 */
package com.torletor.yuebei.ui.activity.qjr;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.android.material.appbar.AppBarLayout;
import com.dormetor.lib_labels_view.LabelsView;
import com.torletor.yuebei.R;
import com.torletor.yuebei.widget.UserDetailTabView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class UserDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it is nulled by unbind, which is how a second unbind call is
     * detected.
     */
    private UserDetailActivity target;

    /**
     * Clickable views are kept in fields like this one only so that unbind can detach their
     * listeners.
     */
    private View view7f0a0226;

    private View view7f0a0212;

    private View view7f0a0417;

    private View view7f0a0221;

    /**
     * Searches the activity's decor view, so the layout must already be set as content; otherwise
     * every required lookup fails.
     */
    public UserDetailActivity_ViewBinding(UserDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is absent from source or the view has a different
     * type. The quoted description names the field and method in that error.
     */
    public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", CommonTitleBar.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
        target.ivAttention = Utils.findRequiredViewAsType(source, R.id.iv_home_sub_attention, "field 'ivAttention'", ImageView.class);
        target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_home_sub_attention, "field 'tvAttention'", TextView.class);
        target.flGril = Utils.findRequiredViewAsType(source, R.id.fl_gril, "field 'flGril'", FrameLayout.class);
        target.flBoy = Utils.findRequiredViewAsType(source, R.id.fl_boy, "field 'flBoy'", FrameLayout.class);
        target.ivheadBoy = Utils.findRequiredViewAsType(source, R.id.iv_boy_head, "field 'ivheadBoy'", ImageView.class);
        target.tvStatusBoy = Utils.findRequiredViewAsType(source, R.id.tv_home_user_line_1, "field 'tvStatusBoy'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_home_sub_user_name, "field 'tvUserName'", TextView.class);
        target.tvUserStatus = Utils.findRequiredViewAsType(source, R.id.tv_home_user_status, "field 'tvUserStatus'", TextView.class);
        target.rlLable = Utils.findRequiredViewAsType(source, R.id.rl_home_sub_label, "field 'rlLable'", LinearLayout.class);
        target.labelsView = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labelsView'", LabelsView.class);
        target.tvStarLevel = Utils.findRequiredViewAsType(source, R.id.tv_home_user_star, "field 'tvStarLevel'", TextView.class);
        target.tvUserLine = Utils.findRequiredViewAsType(source, R.id.tv_home_user_line, "field 'tvUserLine'", TextView.class);
        target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_home_user_type, "field 'tvUserType'", TextView.class);
        target.tvRichLevel = Utils.findRequiredViewAsType(source, R.id.tv_home_user_rich, "field 'tvRichLevel'", TextView.class);
        target.ivKingLevel = Utils.findRequiredViewAsType(source, R.id.iv_king_level, "field 'ivKingLevel'", ImageView.class);
        target.ivIsVip = Utils.findRequiredViewAsType(source, R.id.iv_home_sub_user_is_vip, "field 'ivIsVip'", ImageView.class);
        // The voice row is both assigned to a field and made clickable. It is therefore fetched
        // untyped first, so the same instance can be cast for the field and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.ll_home_sub_voice, "field 'llVoice' and method 'initClickEvent'");
        target.llVoice = Utils.castView(view, R.id.ll_home_sub_voice, "field 'llVoice'", LinearLayout.class);
        // Kept so unbind can clear this listener; the activity's own field is nulled separately.
        view7f0a0417 = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession and
        // forwards the rest to initClickEvent with the clicked view. That method tells its sources
        // apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.initClickEvent(v);
            }
        });
        target.ivVoiceStatus = Utils.findRequiredViewAsType(source, R.id.iv_home_sub_voice_status, "field 'ivVoiceStatus'", ImageView.class);
        target.ivVoiceAnim = Utils.findRequiredViewAsType(source, R.id.iv_home_sub_voice_anim, "field 'ivVoiceAnim'", ImageView.class);
        target.tvVoiceLength = Utils.findRequiredViewAsType(source, R.id.tv_home_sub_voice_length, "field 'tvVoiceLength'", TextView.class);
        target.rlPhotos = Utils.findRequiredViewAsType(source, R.id.rl_home_sub_photo, "field 'rlPhotos'", RelativeLayout.class);
        target.tvPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_home_sub_photo_count, "field 'tvPhotoCount'", TextView.class);
        target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.recycler_view_photo, "field 'rvPhotos'", RecyclerView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", UserDetailTabView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_home_page_bottom, "field 'llBottom'", LinearLayout.class);
        target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_home_page_wechat, "field 'tvWechat'", TextView.class);
        // The chat container follows the same pattern: a typed field, plus a forwarded click.
        view = Utils.findRequiredView(source, R.id.fl_home_page_chat, "field 'flChat' and method 'initClickEvent'");
        target.flChat = Utils.castView(view, R.id.fl_home_page_chat, "field 'flChat'", FrameLayout.class);
        view7f0a0221 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.initClickEvent(v);
            }
        });
        // The WeChat container also shares initClickEvent, so its clicks reach the same handler as
        // the other three views.
        view = Utils.findRequiredView(source, R.id.fl_home_page_wechat, "field 'flWechat' and method 'initClickEvent'");
        target.flWechat = Utils.castView(view, R.id.fl_home_page_wechat, "field 'flWechat'", FrameLayout.class);
        view7f0a0226 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.initClickEvent(v);
            }
        });
        // This view has no field on the activity and is only wired for clicks. It is still kept
        // here, because otherwise its listener could not be removed in unbind.
        view = Utils.findRequiredView(source, R.id.fl_attention, "method 'initClickEvent'");
        view7f0a0212 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.initClickEvent(v);
            }
        });
    }

    /**
     * Releases every reference taken by the constructor so the activity's views can be collected
     * after the activity is destroyed.
     */
    @Override
    public void unbind() {
        UserDetailActivity target = this.target;
        // A second call finds target already null and throws, rather than silently repeating the
        // work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are touched, so even a partial failure below leaves
        // this binding marked as used.
        this.target = null;

        // Each field the constructor assigned is nulled, including the three clickable views that
        // also have activity fields.
        target.mTitleBar = null;
        target.mAppBarLayout = null;
        target.banner = null;
        target.ivAttention = null;
        target.tvAttention = null;
        target.flGril = null;
        target.flBoy = null;
        target.ivheadBoy = null;
        target.tvStatusBoy = null;
        target.tvUserName = null;
        target.tvUserStatus = null;
        target.rlLable = null;
        target.labelsView = null;
        target.tvStarLevel = null;
        target.tvUserLine = null;
        target.tvUserType = null;
        target.tvRichLevel = null;
        target.ivKingLevel = null;
        target.ivIsVip = null;
        target.llVoice = null;
        target.ivVoiceStatus = null;
        target.ivVoiceAnim = null;
        target.tvVoiceLength = null;
        target.rlPhotos = null;
        target.tvPhotoCount = null;
        target.rvPhotos = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.llBottom = null;
        target.tvWechat = null;
        target.flChat = null;
        target.flWechat = null;

        // Detaching listeners matters because each anonymous listener holds the activity. Leaving
        // them in place would keep the activity reachable through the view tree.
        view7f0a0417.setOnClickListener(null);
        view7f0a0417 = null;
        view7f0a0221.setOnClickListener(null);
        view7f0a0221 = null;
        view7f0a0226.setOnClickListener(null);
        view7f0a0226 = null;
        view7f0a0212.setOnClickListener(null);
        view7f0a0212 = null;
    }
}
