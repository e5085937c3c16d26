/*
 * Connects HomeSubDataFragment to its inflated layout. The constructor resolves every bound id in
 * source, casts each view and assigns the fragment field. It also attaches debounced click
 * listeners to the gift and video rows that call initClickEvent. Those two rows are kept in fields
 * so that unbind, after nulling every fragment field, can detach their listeners; unbind works
 * once and throws on a second call.
 */
package com.torletor.yuebei.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetor.lib_labels_view.LabelsView;
import com.torletor.yuebei.R;

public class HomeSubDataFragment_ViewBinding implements Unbinder {
  private HomeSubDataFragment target;

  private View view7f0a0414;

  private View view7f0a0415;

  /**
   * Every lookup is required, so the layout must contain each id used here, including
   * ll_home_page_rating, rating_bar and labels, which setViewData does not write to; a missing one
   * throws while this constructor runs.
   */
  public HomeSubDataFragment_ViewBinding(final HomeSubDataFragment target, View source) {
    this.target = target;

    View view;
    target.tvUId = Utils.findRequiredViewAsType(source, R.id.tv_data_id, "field 'tvUId'", TextView.class);
    target.tvShengRi = Utils.findRequiredViewAsType(source, R.id.tv_data_shengri, "field 'tvShengRi'", TextView.class);
    target.tvXingZuo = Utils.findRequiredViewAsType(source, R.id.tv_data_xingzuo, "field 'tvXingZuo'", TextView.class);
    target.tvYuYan = Utils.findRequiredViewAsType(source, R.id.tv_data_yuyan, "field 'tvYuYan'", TextView.class);
    target.tvGuoJi = Utils.findRequiredViewAsType(source, R.id.tv_data_guoji, "field 'tvGuoJi'", TextView.class);
    target.tvChengShi = Utils.findRequiredViewAsType(source, R.id.tv_data_chengshi, "field 'tvChengShi'", TextView.class);
    target.tvZhiYe = Utils.findRequiredViewAsType(source, R.id.tv_data_zhiye, "field 'tvZhiYe'", TextView.class);
    target.tvQianMing = Utils.findRequiredViewAsType(source, R.id.tv_data_qianming, "field 'tvQianMing'", TextView.class);
    // Looked up once as a View so the same object serves as the fragment field and as the listener
    // holder that unbind clears.
    view = Utils.findRequiredView(source, R.id.ll_home_sub_data_gift, "field 'llGift' and method 'initClickEvent'");
    target.llGift = Utils.castView(view, R.id.ll_home_sub_data_gift, "field 'llGift'", LinearLayout.class);
    view7f0a0414 = view;
    // Repeat taps that arrive before the shared debounce flag is re-enabled are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on so initClickEvent can switch on its id.
        target.initClickEvent(p0);
      }
    });
    target.tvGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_home_sub_data_gift_number, "field 'tvGiftNum'", TextView.class);
    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_home_sub_data_gift, "field 'rvGift'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_home_sub_data_video, "field 'llVideo' and method 'initClickEvent'");
    target.llVideo = Utils.castView(view, R.id.ll_home_sub_data_video, "field 'llVideo'", LinearLayout.class);
    view7f0a0415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClickEvent(p0);
      }
    });
    target.tvVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_home_sub_data_video_number, "field 'tvVideoNum'", TextView.class);
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_home_sub_data_video, "field 'rvVideo'", RecyclerView.class);
    target.llCommet = Utils.findRequiredViewAsType(source, R.id.ll_home_comment, "field 'llCommet'", LinearLayout.class);
    target.mRatingLayout = Utils.findRequiredViewAsType(source, R.id.ll_home_page_rating, "field 'mRatingLayout'", LinearLayout.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
    target.mLabelsView = Utils.findRequiredViewAsType(source, R.id.labels, "field 'mLabelsView'", LabelsView.class);
  }

  @Override
  public void unbind() {
    HomeSubDataFragment target = this.target;
    // Stops a double unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUId = null;
    target.tvShengRi = null;
    target.tvXingZuo = null;
    target.tvYuYan = null;
    target.tvGuoJi = null;
    target.tvChengShi = null;
    target.tvZhiYe = null;
    target.tvQianMing = null;
    // llGift and llVideo are nulled in the fragment here, but the stored copies still hold
    // listeners until the steps below.
    target.llGift = null;
    target.tvGiftNum = null;
    target.rvGift = null;
    target.llVideo = null;
    target.tvVideoNum = null;
    target.rvVideo = null;
    target.llCommet = null;
    target.mRatingLayout = null;
    target.mRatingBar = null;
    target.mLabelsView = null;

    // Removing each listener drops its captured reference to the fragment before the stored view
    // is released.
    view7f0a0414.setOnClickListener(null);
    view7f0a0414 = null;
    view7f0a0415.setOnClickListener(null);
    view7f0a0415 = null;
  }
}
