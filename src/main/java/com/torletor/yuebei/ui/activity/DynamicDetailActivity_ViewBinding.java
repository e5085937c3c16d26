/*
 * Fills DynamicDetailActivity's view fields from views looked up by id, and attaches the more
 * button's click handler that forwards to initClickEvent. The constructor looks up every field in
 * turn, and each lookup throws if the id is missing or the view has another class. unbind reverses
 * this: it nulls every field, detaches the click listener and marks the binding as cleared, so the
 * instance can be unbound only once.
 */
package com.torletor.yuebei.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torletor.yuebei.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private DynamicDetailActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the more button.
   */
  private View ivMoreView;

  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", CommonTitleBar.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_name, "field 'tvName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_sex, "field 'ivSex'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_vip, "field 'ivVip'", ImageView.class);
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tv_user_auth, "field 'tvAuth'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvAddress'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_content, "field 'llContent'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_content, "field 'tvContent'", TextView.class);
    target.tvTranslation = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_content_translation, "field 'tvTranslation'", TextView.class);
    target.tvTranslationContent = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_translation, "field 'tvTranslationContent'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_iv_dynamic_single, "field 'ivImage'", ImageView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvContent'", RecyclerView.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", FrameLayout.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_video, "field 'ivVideo'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_time, "field 'tvTime'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_distance, "field 'tvDistance'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_times, "field 'tvTimes'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_comment, "field 'tvComment'", TextView.class);
    // The more button is looked up once and used both as the ivMore field and as the click source,
    // so one lookup serves both bindings.
    view = Utils.findRequiredView(source, R.id.iv_dynamic_more, "field 'ivMore' and method 'initClickEvent'");
    target.ivMore = Utils.castView(view, R.id.iv_dynamic_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    // DebouncingOnClickListener drops taps that come while an earlier click is still being
    // handled, so a quick double tap opens the report popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initClickEvent(v);
      }
    });
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DynamicDetailActivity target = this.target;
    // A second call throws here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.ivHead = null;
    target.tvName = null;
    target.ivSex = null;
    target.ivVip = null;
    target.tvAuth = null;
    target.tvAddress = null;
    target.llContent = null;
    target.tvContent = null;
    target.tvTranslation = null;
    target.tvTranslationContent = null;
    target.ivImage = null;
    target.rvContent = null;
    target.flVideo = null;
    target.ivVideo = null;
    target.tvTime = null;
    target.tvDistance = null;
    target.llBottom = null;
    target.tvTimes = null;
    target.tvComment = null;
    target.ivMore = null;
    target.rvComment = null;

    // The listener holds the activity through target, so removing it lets the activity be released
    // once the binding is cleared.
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}
