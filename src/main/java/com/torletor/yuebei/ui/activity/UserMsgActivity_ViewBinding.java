/*
 * Connects the fields of UserMsgActivity to the views of its layout and routes clicks on nine
 * views to the activity's initClickEvent, following ButterKnife's Unbinder contract. The
 * constructor looks up each view under the given root, casts it to the field's type and stores it
 * on the target. Views that also take clicks are kept in private fields of this class as well.
 * unbind undoes all of this once: it clears the activity's fields and detaches every listener it
 * set. The binding must be created after the activity's content view is set, because every lookup
 * starts from the window's decor view or the given root.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Holds the bound activity until unbind runs; a null target marks a binding that has already been
 * released.
 */
public class UserMsgActivity_ViewBinding implements Unbinder {
  private UserMsgActivity target;

  /**
   * Each of these nine fields holds one view that got a click listener in the constructor, so that
   * unbind can reach it again and remove that listener.
   */
  private View view7f0902b8;

  private View view7f0902ce;

  private View view7f0902cd;

  private View view7f090523;

  private View view7f090529;

  private View view7f09053b;

  private View view7f090539;

  private View view7f090531;

  private View view7f090538;

  /**
   * Binds against the window's decor view, so every lookup searches the whole window; call it only
   * after setContentView, or the required views are absent and the lookup fails.
   */
  public UserMsgActivity_ViewBinding(UserMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws an exception naming the described field when an id is absent or
   * the view has the wrong type. A layout change that drops or retypes any of these ids therefore
   * fails at bind time, not later as a null field.
   */
  public UserMsgActivity_ViewBinding(final UserMsgActivity target, View source) {
    this.target = target;

    // Reused for every clickable view: it holds the found view long enough to cast it into the
    // activity's field, keep it here and attach the listener.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", CommonTitleBar.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_personal_user_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_personal_user_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_personal_id, "field 'tvId'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_personal_is_vip, "field 'ivVip'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_data_name, "field 'mName'", TextView.class);
    target.mVipImg = Utils.findRequiredViewAsType(source, R.id.iv_home_page_data_members, "field 'mVipImg'", ImageView.class);
    target.mVipText = Utils.findRequiredViewAsType(source, R.id.tv_data_members, "field 'mVipText'", TextView.class);
    target.mBirthday = Utils.findRequiredViewAsType(source, R.id.tv_data_birthday, "field 'mBirthday'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_data_country, "field 'tvCountry'", TextView.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.tv_data_city, "field 'mCity'", TextView.class);
    target.mCareer = Utils.findRequiredViewAsType(source, R.id.tv_data_career, "field 'mCareer'", TextView.class);
    target.mSignature = Utils.findRequiredViewAsType(source, R.id.tv_data_signature, "field 'mSignature'", TextView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.fl_empty_nul, "field 'mEmptyLayout'", FrameLayout.class);
    target.mNewActive = Utils.findRequiredViewAsType(source, R.id.rv_home_page_data_active, "field 'mNewActive'", RecyclerView.class);
    target.mNewActiveNum = Utils.findRequiredViewAsType(source, R.id.tv_home_page_active_number, "field 'mNewActiveNum'", TextView.class);
    target.mNewPhotos = Utils.findRequiredViewAsType(source, R.id.rv_home_page_data_photos, "field 'mNewPhotos'", RecyclerView.class);
    target.mNewPhotosNum = Utils.findRequiredViewAsType(source, R.id.tv_home_page_photo_number, "field 'mNewPhotosNum'", TextView.class);
    target.mNewVideo = Utils.findRequiredViewAsType(source, R.id.rv_home_page_data_video, "field 'mNewVideo'", RecyclerView.class);
    target.mNewVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_home_page_active_video, "field 'mNewVideoNum'", TextView.class);
    target.mGiftView = Utils.findRequiredViewAsType(source, R.id.rv_home_gift, "field 'mGiftView'", RecyclerView.class);
    target.mNewGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_home_page_photo_gift, "field 'mNewGiftNum'", TextView.class);
    // For views that are both fields and click targets, findRequiredView fetches the untyped view
    // first and castView then checks its type. This way the same instance ends up in the field and
    // under the listener.
    view = Utils.findRequiredView(source, R.id.ll_home_page_active, "field 'mNewActiveLayout' and method 'initClickEvent'");
    target.mNewActiveLayout = Utils.castView(view, R.id.ll_home_page_active, "field 'mNewActiveLayout'", LinearLayout.class);
    view7f0902b8 = view;
    // The anonymous listener captures target, so each bound view keeps a reference to the activity
    // until unbind removes the listener. DebouncingOnClickListener drops a click that arrives
    // while an earlier one is still being handled. Every click goes to the one method
    // initClickEvent, which has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_page_photos, "field 'mNewPhotosLayout' and method 'initClickEvent'");
    target.mNewPhotosLayout = Utils.castView(view, R.id.ll_home_page_photos, "field 'mNewPhotosLayout'", LinearLayout.class);
    view7f0902ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_page_video, "field 'mNewVideoLayout' and method 'initClickEvent'");
    target.mNewVideoLayout = Utils.castView(view, R.id.ll_home_page_video, "field 'mNewVideoLayout'", LinearLayout.class);
    view7f0902cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    target.mActiveEmpty = Utils.findRequiredViewAsType(source, R.id.tv_home_page_data_active, "field 'mActiveEmpty'", TextView.class);
    target.mPhotosEmpty = Utils.findRequiredViewAsType(source, R.id.tv_home_page_data_photos, "field 'mPhotosEmpty'", TextView.class);
    target.mVideoEmpty = Utils.findRequiredViewAsType(source, R.id.tv_home_page_data_video, "field 'mVideoEmpty'", TextView.class);
    target.mAudioPlay = Utils.findRequiredViewAsType(source, R.id.cb_msg_play, "field 'mAudioPlay'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.cb_msg_retry, "field 'mAudioUpload' and method 'initClickEvent'");
    target.mAudioUpload = Utils.castView(view, R.id.cb_msg_retry, "field 'mAudioUpload'", TextView.class);
    view7f090523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    target.rlVideoLayout = Utils.findRequiredViewAsType(source, R.id.rl_msg_video_introduce, "field 'rlVideoLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_msg_play_video, "field 'tvPlayVideo' and method 'initClickEvent'");
    target.tvPlayVideo = Utils.castView(view, R.id.tv_msg_play_video, "field 'tvPlayVideo'", TextView.class);
    view7f090529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg_retry_video, "field 'tvRetryVideo' and method 'initClickEvent'");
    target.tvRetryVideo = Utils.castView(view, R.id.tv_msg_retry_video, "field 'tvRetryVideo'", TextView.class);
    view7f09053b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    target.rlPreVideoLayout = Utils.findRequiredViewAsType(source, R.id.rl_msg_prevideo_introduce, "field 'rlPreVideoLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_msg_play_prevideo, "field 'tvPlayPreVideo' and method 'initClickEvent'");
    target.tvPlayPreVideo = Utils.castView(view, R.id.tv_msg_play_prevideo, "field 'tvPlayPreVideo'", TextView.class);
    view7f090539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg_retry_prevideo, "field 'tvRetryPreVideo' and method 'initClickEvent'");
    target.tvRetryPreVideo = Utils.castView(view, R.id.tv_msg_retry_prevideo, "field 'tvRetryPreVideo'", TextView.class);
    view7f090531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    // The edit button is bound only for clicks and has no field on the activity, so it appears in
    // unbind only in the listener cleanup.
    view = Utils.findRequiredView(source, R.id.btn_msg_edit, "method 'initClickEvent'");
    view7f090538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserMsgActivity target = this.target;
    // A second call finds target already null and throws, so unbind must run exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before resetting the fields means that even if a later step throws, the
    // binding already counts as released.
    this.target = null;

    // Nulling every bound field drops the activity's references to the views, so they can be
    // collected with the layout even if the activity object lives on.
    target.titleBar = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvId = null;
    target.ivVip = null;
    target.mName = null;
    target.mVipImg = null;
    target.mVipText = null;
    target.mBirthday = null;
    target.tvCountry = null;
    target.mCity = null;
    target.mCareer = null;
    target.mSignature = null;
    target.mEmptyLayout = null;
    target.mNewActive = null;
    target.mNewActiveNum = null;
    target.mNewPhotos = null;
    target.mNewPhotosNum = null;
    target.mNewVideo = null;
    target.mNewVideoNum = null;
    target.mGiftView = null;
    target.mNewGiftNum = null;
    target.mNewActiveLayout = null;
    target.mNewPhotosLayout = null;
    target.mNewVideoLayout = null;
    target.mActiveEmpty = null;
    target.mPhotosEmpty = null;
    target.mVideoEmpty = null;
    target.mAudioPlay = null;
    target.mAudioUpload = null;
    target.rlVideoLayout = null;
    target.tvPlayVideo = null;
    target.tvRetryVideo = null;
    target.rlPreVideoLayout = null;
    target.tvPlayPreVideo = null;
    target.tvRetryPreVideo = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // anonymous listener's captured target.
    view7f0902b8.setOnClickListener(null);
    view7f0902b8 = null;
    view7f0902ce.setOnClickListener(null);
    view7f0902ce = null;
    view7f0902cd.setOnClickListener(null);
    view7f0902cd = null;
    view7f090523.setOnClickListener(null);
    view7f090523 = null;
    view7f090529.setOnClickListener(null);
    view7f090529 = null;
    view7f09053b.setOnClickListener(null);
    view7f09053b = null;
    view7f090539.setOnClickListener(null);
    view7f090539 = null;
    view7f090531.setOnClickListener(null);
    view7f090531 = null;
    view7f090538.setOnClickListener(null);
    view7f090538 = null;
  }
}
