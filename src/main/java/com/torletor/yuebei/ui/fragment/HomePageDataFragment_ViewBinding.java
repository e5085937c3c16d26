/*
 * Wires a HomePageDataFragment to the views of an inflated layout and later cuts those links. The
 * constructor looks up each required view in source by its R.id, casts it to the declared type and
 * assigns the matching fragment field. Four LinearLayout rows also get a click listener that
 * forwards to the fragment's initClickEvent. The binding keeps the fragment and those four
 * clickable views as state, so unbind can clear every field and listener once. The constructor
 * must run before the fragment reads any bound field, and unbind comes after it.
 */
package com.torletor.yuebei.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetor.lib_labels_view.LabelsView;
import com.torletor.yuebei.R;

public class HomePageDataFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, and that is how a second unbind call
   * is detected.
   */
  private HomePageDataFragment target;

  /**
   * Clickable photos row, kept only so unbind can remove its listener; the three View fields below
   * play the same role for the gift, video and active rows.
   */
  private View view7f0a0410;

  private View view7f0a040f;

  private View view7f0a0412;

  private View view7f0a040a;

  /**
   * Binds all fields in one pass over source, the root view to search. If a required view is
   * absent or of another type, Butter Knife throws with the quoted field description in the
   * message, so the layout must contain every id used here.
   */
  public HomePageDataFragment_ViewBinding(final HomePageDataFragment target, View source) {
    this.target = target;

    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_data_name, "field 'mName'", TextView.class);
    target.mVipImg = Utils.findRequiredViewAsType(source, R.id.iv_home_page_data_members, "field 'mVipImg'", ImageView.class);
    target.mVipText = Utils.findRequiredViewAsType(source, R.id.tv_data_members, "field 'mVipText'", TextView.class);
    target.mBirthday = Utils.findRequiredViewAsType(source, R.id.tv_data_birthday, "field 'mBirthday'", TextView.class);
    target.mXZ = Utils.findRequiredViewAsType(source, R.id.tv_data_xz, "field 'mXZ'", TextView.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.tv_data_city, "field 'mCity'", TextView.class);
    target.mCareer = Utils.findRequiredViewAsType(source, R.id.tv_data_career, "field 'mCareer'", TextView.class);
    target.mSignature = Utils.findRequiredViewAsType(source, R.id.tv_data_signature, "field 'mSignature'", TextView.class);
    target.mNewPhotos = Utils.findRequiredViewAsType(source, R.id.rv_home_page_data_photos, "field 'mNewPhotos'", RecyclerView.class);
    target.mGiftRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_home_page_data_gift, "field 'mGiftRecyclerView'", RecyclerView.class);
    target.mNewPhotosNum = Utils.findRequiredViewAsType(source, R.id.tv_home_page_photo_number, "field 'mNewPhotosNum'", TextView.class);
    target.mNewVideo = Utils.findRequiredViewAsType(source, R.id.rv_home_page_data_video, "field 'mNewVideo'", RecyclerView.class);
    target.mNewVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_home_page_active_video, "field 'mNewVideoNum'", TextView.class);
    target.mGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_home_page_gift_number, "field 'mGiftNum'", TextView.class);
    // A clickable row is found as a plain View first, so the same object can be cast into the
    // fragment field and also stored for unbind; the description names both the field and the
    // method, so an error message covers both uses.
    view = Utils.findRequiredView(source, R.id.ll_home_page_photos, "field 'mNewPhotosLayout' and method 'initClickEvent'");
    target.mNewPhotosLayout = Utils.castView(view, R.id.ll_home_page_photos, "field 'mNewPhotosLayout'", LinearLayout.class);
    view7f0a0410 = view;
    // DebouncingOnClickListener shares one enabled flag across all such listeners and re-enables
    // it on the next main-thread post, so a fast double tap on any bound row reaches
    // initClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so initClickEvent has to tell the four rows apart by
        // the view's id.
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_page_gift, "field 'mGiftLayout' and method 'initClickEvent'");
    target.mGiftLayout = Utils.castView(view, R.id.ll_home_page_gift, "field 'mGiftLayout'", LinearLayout.class);
    view7f0a040f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_page_video, "field 'mNewVideoLayout' and method 'initClickEvent'");
    target.mNewVideoLayout = Utils.castView(view, R.id.ll_home_page_video, "field 'mNewVideoLayout'", LinearLayout.class);
    view7f0a0412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    target.mPhotosEmpty = Utils.findRequiredViewAsType(source, R.id.tv_home_page_data_photos, "field 'mPhotosEmpty'", TextView.class);
    target.mGiftEmpty = Utils.findRequiredViewAsType(source, R.id.tv_home_page_data_gift, "field 'mGiftEmpty'", TextView.class);
    target.mVideoEmpty = Utils.findRequiredViewAsType(source, R.id.tv_home_page_data_video, "field 'mVideoEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_home_active, "field 'llActive' and method 'initClickEvent'");
    target.llActive = Utils.castView(view, R.id.ll_home_active, "field 'llActive'", LinearLayout.class);
    view7f0a040a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    target.tvActiveNum = Utils.findRequiredViewAsType(source, R.id.tv_active_num, "field 'tvActiveNum'", TextView.class);
    target.tvActiveContent = Utils.findRequiredViewAsType(source, R.id.tv_active_content, "field 'tvActiveContent'", TextView.class);
    target.tvActiveTime = Utils.findRequiredViewAsType(source, R.id.tv_active_time, "field 'tvActiveTime'", TextView.class);
    target.flActiveImage = Utils.findRequiredViewAsType(source, R.id.fl_home_active_img, "field 'flActiveImage'", FrameLayout.class);
    target.ivActive = Utils.findRequiredViewAsType(source, R.id.iv_active, "field 'ivActive'", ImageView.class);
    target.llCommet = Utils.findRequiredViewAsType(source, R.id.ll_home_comment, "field 'llCommet'", LinearLayout.class);
    target.mRatingLayout = Utils.findRequiredViewAsType(source, R.id.ll_home_page_rating, "field 'mRatingLayout'", LinearLayout.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
    target.mLabelsView = Utils.findRequiredViewAsType(source, R.id.labels, "field 'mLabelsView'", LabelsView.class);
    target.llCareer = Utils.findRequiredViewAsType(source, R.id.ll_data_career, "field 'llCareer'", LinearLayout.class);
    // The divider lines are bound as plain View, so only their presence is checked and no cast is
    // done.
    target.lineVideo = Utils.findRequiredView(source, R.id.view_line_video, "field 'lineVideo'");
    target.lineAct = Utils.findRequiredView(source, R.id.view_line_act, "field 'lineAct'");
    target.linePhotos = Utils.findRequiredView(source, R.id.view_line_photos, "field 'linePhotos'");
    target.lineGift = Utils.findRequiredView(source, R.id.view_line_gift, "field 'lineGift'");
    target.mRVTalent = Utils.findRequiredViewAsType(source, R.id.rv_home_talent, "field 'mRVTalent'", RecyclerView.class);
    target.llTalent = Utils.findRequiredViewAsType(source, R.id.ll_home_talent, "field 'llTalent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomePageDataFragment target = this.target;
    // A second unbind call fails here instead of running on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference means the binding no longer keeps the fragment reachable.
    this.target = null;

    // Nulling each field stops the fragment from holding views of a layout that is being torn
    // down; fragment code that reads these fields after unbind gets null.
    target.mName = null;
    target.mVipImg = null;
    target.mVipText = null;
    target.mBirthday = null;
    target.mXZ = null;
    target.mCity = null;
    target.mCareer = null;
    target.mSignature = null;
    target.mNewPhotos = null;
    target.mGiftRecyclerView = null;
    target.mNewPhotosNum = null;
    target.mNewVideo = null;
    target.mNewVideoNum = null;
    target.mGiftNum = null;
    target.mNewPhotosLayout = null;
    target.mGiftLayout = null;
    target.mNewVideoLayout = null;
    target.mPhotosEmpty = null;
    target.mGiftEmpty = null;
    target.mVideoEmpty = null;
    target.llActive = null;
    target.tvActiveNum = null;
    target.tvActiveContent = null;
    target.tvActiveTime = null;
    target.flActiveImage = null;
    target.ivActive = null;
    target.llCommet = null;
    target.mRatingLayout = null;
    target.mRatingBar = null;
    target.mLabelsView = null;
    target.llCareer = null;
    target.lineVideo = null;
    target.lineAct = null;
    target.linePhotos = null;
    target.lineGift = null;
    target.mRVTalent = null;
    target.llTalent = null;

    // The four stored rows still hold listeners that capture the fragment, so each listener is
    // removed before the row reference is dropped.
    view7f0a0410.setOnClickListener(null);
    view7f0a0410 = null;
    view7f0a040f.setOnClickListener(null);
    view7f0a040f = null;
    view7f0a0412.setOnClickListener(null);
    view7f0a0412 = null;
    view7f0a040a.setOnClickListener(null);
    view7f0a040a = null;
  }
}
