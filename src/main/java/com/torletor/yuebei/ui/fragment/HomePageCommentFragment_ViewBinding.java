/*
 * Binds a HomePageCommentFragment to its inflated layout. The constructor looks up five views by
 * id under the given root view and stores each one in a field of the fragment. unbind later sets
 * the same five fields back to null and drops the stored fragment.
 */
package com.torletor.yuebei.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetor.lib_labels_view.LabelsView;
import com.torletor.yuebei.R;

public class HomePageCommentFragment_ViewBinding implements Unbinder {
  private HomePageCommentFragment target;

  public HomePageCommentFragment_ViewBinding(HomePageCommentFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has a different type, and the quoted
    // field name goes into that error message.
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
    target.mLabelsView = Utils.findRequiredViewAsType(source, R.id.labels, "field 'mLabelsView'", LabelsView.class);
    target.mGiftView = Utils.findRequiredViewAsType(source, R.id.rv_home_gift, "field 'mGiftView'", RecyclerView.class);
    target.mRatingLayout = Utils.findRequiredViewAsType(source, R.id.ll_home_page_rating, "field 'mRatingLayout'", LinearLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.fl_empty_nul, "field 'mEmptyLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HomePageCommentFragment target = this.target;
    // The target is cleared on the first call, so a second call to unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRatingBar = null;
    target.mLabelsView = null;
    target.mGiftView = null;
    target.mRatingLayout = null;
    target.mEmptyLayout = null;
  }
}
