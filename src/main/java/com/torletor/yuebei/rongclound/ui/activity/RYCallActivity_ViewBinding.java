/*
 * Binds the call screen's views, looked up by resource id, into fields of RYCallActivity, and
 * wires seventeen of them to a shared click handler. The constructor runs the lookups in a fixed
 * sequence against one root view, stores each result on the target, and for the clickable ones
 * also keeps its own reference plus a debounced listener. unbind() undoes both halves: it nulls
 * every target field the constructor set, then detaches and drops each listener it installed.
 * Calls must go constructor first, then unbind() at most once; a second unbind() throws.
 */
package com.torletor.yuebei.rongclound.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.opensource.svgaplayer.SVGAImageView;
import com.torletor.yuebei.R;
import com.torletor.yuebei.widget.JZVideoPlayerAuto;

/**
 * Unbinder contract: one instance per bound activity, created after the layout exists and released
 * with unbind() when the views are no longer needed.
 */
public class RYCallActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound flag: it is non-null from construction until unbind() clears it,
   * and unbind() checks it to reject repeat calls.
   */
  private RYCallActivity target;

  /**
   * Private copies of the seventeen views that received listeners, kept only so unbind() can
   * remove those listeners even though it has already nulled the matching fields on the target.
   */
  private View handUpClickView;
  private View receiveClickView;
  private View refreshClickView;
  private View voiceRefreshClickView;
  private View walletClickView;
  private View vedioWalletClickView;
  private View messageClickView;
  private View micClickView;
  private View speakerClickView;
  private View cameraChangeClickView;
  private View voiceCloseClickView;
  private View changeAudioClickView;
  private View magicClickView;
  private View giftClickView;
  private View closeVideoClickView;
  private View minClickView;
  private View smallPreviewClickView;

  public RYCallActivity_ViewBinding(RYCallActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // hierarchy; the content must already be inflated, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public RYCallActivity_ViewBinding(final RYCallActivity target, View source) {
    this.target = target;

    // Scratch variable reused for every clickable view, letting one untyped reference be stored,
    // cast and given a listener in turn.
    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error. Because the constructor stops at the first
    // failure, fields later in this sequence stay unset.
    target.baseLayout = Utils.findRequiredViewAsType(source, R.id.base_layout, "field 'baseLayout'", RelativeLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_rc_connection_state, "field 'tvState'", TextView.class);
    target.flConnectLayout = Utils.findRequiredViewAsType(source, R.id.layout_call_connect, "field 'flConnectLayout'", FrameLayout.class);
    // Checked against the app's own JZVideoPlayerAuto class, so the layout must declare that exact
    // widget type (or a subclass) under this id.
    target.jzVideo = Utils.findRequiredViewAsType(source, R.id.video, "field 'jzVideo'", JZVideoPlayerAuto.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_rc_cost, "field 'tvCost'", TextView.class);
    target.ivCallUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_rc_connect_icon, "field 'ivCallUserIcon'", ImageView.class);
    target.tvCallUserName = Utils.findRequiredViewAsType(source, R.id.tv_rc_connect_name, "field 'tvCallUserName'", TextView.class);
    target.tvCallType = Utils.findRequiredViewAsType(source, R.id.tv_rc_connect_type, "field 'tvCallType'", TextView.class);
    target.tvCallTips = Utils.findRequiredViewAsType(source, R.id.tv_rc_connect_tips, "field 'tvCallTips'", TextView.class);
    target.llCallLeft = Utils.findRequiredViewAsType(source, R.id.ll_rc_left_handup, "field 'llCallLeft'", LinearLayout.class);
    target.tvCallLeftTips = Utils.findRequiredViewAsType(source, R.id.tv_rc_left_handup_tips, "field 'tvCallLeftTips'", TextView.class);
    // Clickable views use a two-step pattern: an untyped find, then castView for the typed field,
    // so the same View instance can also be saved for unbind() and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_rc_left_handup, "field 'ivHandUp' and method 'initClickEventView'");
    target.ivHandUp = Utils.castView(view, R.id.iv_rc_left_handup, "field 'ivHandUp'", ImageView.class);
    handUpClickView = view;
    // ButterKnife's DebouncingOnClickListener drops a repeated tap that arrives before it
    // re-enables clicks, so a fast double press reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seventeen listeners forward the tapped view to this single method, which must tell
        // them apart by the view itself; tapping the mic button, for example, passes the
        // btn_rc_voip_mic view.
        target.initClickEventView(v);
      }
    });
    // The receive side mirrors the hang-up side: a container, a tips label, and an image that is
    // both a field and a click source.
    target.llCallReceive = Utils.findRequiredViewAsType(source, R.id.ll_rc_right_receive, "field 'llCallReceive'", LinearLayout.class);
    target.CallReceiveTips = Utils.findRequiredViewAsType(source, R.id.tv_rc_right_receive_tips, "field 'CallReceiveTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_rc_right_receive, "field 'ivReceive' and method 'initClickEventView'");
    target.ivReceive = Utils.castView(view, R.id.iv_rc_right_receive, "field 'ivReceive'", ImageView.class);
    receiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initClickEventView(v);
      }
    });
    // From here the lookups cover the voice-call layout: both participants' avatars and names, a
    // setup-time label and a refresh control.
    target.rlVoiceLayout = Utils.findRequiredViewAsType(source, R.id.layout_call_voice, "field 'rlVoiceLayout'", RelativeLayout.class);
    target.ivSendUserHead = Utils.findRequiredViewAsType(source, R.id.iv_rc_send_user_head, "field 'ivSendUserHead'", ImageView.class);
    target.tvSendUserName = Utils.findRequiredViewAsType(source, R.id.tv_rc_send_user_name, "field 'tvSendUserName'", TextView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_rc_user_head, "field 'ivUserHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_rc_user_name, "field 'tvUserName'", TextView.class);
    target.tvSetUpTime = Utils.findRequiredViewAsType(source, R.id.tv_rc_setupTime, "field 'tvSetUpTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_rc_refresh, "field 'ivRefresh' and method 'initClickEventView'");
    target.ivRefresh = Utils.castView(view, R.id.iv_rc_refresh, "field 'ivRefresh'", ImageView.class);
    refreshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initClickEventView(v);
      }
    });
    // A second refresh control with its own id; it feeds the same handler as the first, so the
    // handler needs the id to tell which one was tapped.
    view = Utils.findRequiredView(source, R.id.iv_rc_voice_refresh, "field 'ivVoiceRefresh' and method 'initClickEventView'");
    target.ivVoiceRefresh = Utils.castView(view, R.id.iv_rc_voice_refresh, "field 'ivVoiceRefresh'", ImageView.class);
    voiceRefreshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initClickEventView(v);
      }
    });
    // Balance labels and the wallet entry for voice calls; the video section below repeats them
    // under separate ids.
    target.tvVoiceBanlance = Utils.findRequiredViewAsType(source, R.id.tv_rc_voip_balance, "field 'tvVoiceBanlance'", TextView.class);
    target.tvVoiceOtherBanlance = Utils.findRequiredViewAsType(source, R.id.tv_rc_other_balance, "field 'tvVoiceOtherBanlance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rc_wallet, "field 'tvWallet' and method 'initClickEventView'");
    target.tvWallet = Utils.castView(view, R.id.tv_rc_wallet, "field 'tvWallet'", TextView.class);
    walletClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initClickEventView(v);
      }
    });
    // Video-call counterparts of the voice balance and wallet views; tvVedioWallet is wired to the
    // same handler as tvWallet.
    target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_rc_video_Time, "field 'tvVideoTime'", TextView.class);
    target.tvVedioBanlance = Utils.findRequiredViewAsType(source, R.id.tv_rc_vedio_balance, "field 'tvVedioBanlance'", TextView.class);
    target.tvVedioOtherBanlance = Utils.findRequiredViewAsType(source, R.id.tv_rc_vedio_other_balance, "field 'tvVedioOtherBanlance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rc_vedio_wallet, "field 'tvVedioWallet' and method 'initClickEventView'");
    target.tvVedioWallet = Utils.castView(view, R.id.tv_rc_vedio_wallet, "field 'tvVedioWallet'", TextView.class);
    vedioWalletClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initClickEventView(v);
      }
    });
    // Gift area and text input come before the button row; edtInput is only bound and gets no
    // listener here.
    target.llGiftLayout = Utils.findRequiredViewAsType(source, R.id.ll_coming_gift, "field 'llGiftLayout'", LinearLayout.class);
    target.edtInput = Utils.findRequiredViewAsType(source, R.id.edt_rc_input, "field 'edtInput'", EditText.class);
    // Start of the in-call button row; each button is cast to Button, so swapping one for a
    // different widget type in the layout makes this constructor throw.
    view = Utils.findRequiredView(source, R.id.btn_rc_voip_message, "field 'btnMessage' and method 'initClickEventView'");
    target.btnMessage = Utils.castView(view, R.id.btn_rc_voip_message, "field 'btnMessage'", Button.class);
    messageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initClickEventView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rc_voip_mic, "field 'btnMic' and method 'initClickEventView'");
    target.btnMic = Utils.castView(view, R.id.btn_rc_voip_mic, "field 'btnMic'", Button.class);
    micClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initClickEventView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rc_voip_speaker, "field 'btnSpeaker' and method 'initClickEventView'");
    target.btnSpeaker = Utils.castView(view, R.id.btn_rc_voip_speaker, "field 'btnSpeaker'", Button.class);
    speakerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initClickEventView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rc_voip_camera_change, "field 'btnCameraChange' and method 'initClickEventView'");
    target.btnCameraChange = Utils.castView(view, R.id.btn_rc_voip_camera_change, "field 'btnCameraChange'", Button.class);
    cameraChangeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initClickEventView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rc_voip_close, "field 'btnVoiceClose' and method 'initClickEventView'");
    target.btnVoiceClose = Utils.castView(view, R.id.btn_rc_voip_close, "field 'btnVoiceClose'", Button.class);
    voiceCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initClickEventView(v);
      }
    });
    // llRightMenu is bound without a listener; only the buttons that follow it react to taps.
    target.llRightMenu = Utils.findRequiredViewAsType(source, R.id.ll_right_menu, "field 'llRightMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rc_voip_audio_chat, "field 'btnChangeAudio' and method 'initClickEventView'");
    target.btnChangeAudio = Utils.castView(view, R.id.rc_voip_audio_chat, "field 'btnChangeAudio'", Button.class);
    changeAudioClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initClickEventView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rc_voip_magic, "field 'btnMagic' and method 'initClickEventView'");
    target.btnMagic = Utils.castView(view, R.id.btn_rc_voip_magic, "field 'btnMagic'", Button.class);
    magicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initClickEventView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rc_gift, "field 'btnGift' and method 'initClickEventView'");
    target.btnGift = Utils.castView(view, R.id.btn_rc_gift, "field 'btnGift'", Button.class);
    giftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initClickEventView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rc_video_close, "field 'btnCloseVideo' and method 'initClickEventView'");
    target.btnCloseVideo = Utils.castView(view, R.id.btn_rc_video_close, "field 'btnCloseVideo'", Button.class);
    closeVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initClickEventView(v);
      }
    });
    // The minimize control is an ImageView rather than a Button, yet it shares the same handler as
    // the buttons around it.
    view = Utils.findRequiredView(source, R.id.iv_rc_voip_call_minimize, "field 'btnMin' and method 'initClickEventView'");
    target.btnMin = Utils.castView(view, R.id.iv_rc_voip_call_minimize, "field 'btnMin'", ImageView.class);
    minClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initClickEventView(v);
      }
    });
    // The large preview container is not clickable; the small preview container below is, so taps
    // on the small preview reach initClickEventView.
    target.mLPreviewContainer = Utils.findRequiredViewAsType(source, R.id.fl_rc_voip_call_large_preview, "field 'mLPreviewContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_rc_video_small_preview, "field 'mSPreviewContainer' and method 'initClickEventView'");
    target.mSPreviewContainer = Utils.castView(view, R.id.fl_rc_video_small_preview, "field 'mSPreviewContainer'", FrameLayout.class);
    smallPreviewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.initClickEventView(v);
      }
    });
    // No type is given here, so any View under this id is accepted and no cast check is made.
    target.videoPreview = Utils.findRequiredView(source, R.id.v_rc_video_small_preview, "field 'videoPreview'");
    target.tvNewUserTips = Utils.findRequiredViewAsType(source, R.id.tv_rc_voip_call_tips, "field 'tvNewUserTips'", TextView.class);
    // The remaining views (recycler list, gift parent and menu, SVGA animation view and banner)
    // are bound only, with no listeners.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.giftParent = Utils.findRequiredViewAsType(source, R.id.ll_gift_parent, "field 'giftParent'", LinearLayout.class);
    target.flGiftLayout = Utils.findRequiredViewAsType(source, R.id.gift_menu_container, "field 'flGiftLayout'", FrameLayout.class);
    target.giftGv = Utils.findRequiredViewAsType(source, R.id.giftIv, "field 'giftGv'", SVGAImageView.class);
    target.interactBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'interactBanner'", BGABanner.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local and clears the field before anything else, so a second
    // unbind() fails at the null check instead of repeating the teardown.
    RYCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field in the order it was bound, so the activity no longer holds these views
    // after unbinding.
    target.baseLayout = null;
    target.tvState = null;
    target.flConnectLayout = null;
    target.jzVideo = null;
    target.tvCost = null;
    target.ivCallUserIcon = null;
    target.tvCallUserName = null;
    target.tvCallType = null;
    target.tvCallTips = null;
    target.llCallLeft = null;
    target.tvCallLeftTips = null;
    target.ivHandUp = null;
    target.llCallReceive = null;
    target.CallReceiveTips = null;
    target.ivReceive = null;
    target.rlVoiceLayout = null;
    target.ivSendUserHead = null;
    target.tvSendUserName = null;
    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvSetUpTime = null;
    target.ivRefresh = null;
    target.ivVoiceRefresh = null;
    target.tvVoiceBanlance = null;
    target.tvVoiceOtherBanlance = null;
    target.tvWallet = null;
    target.tvVideoTime = null;
    target.tvVedioBanlance = null;
    target.tvVedioOtherBanlance = null;
    target.tvVedioWallet = null;
    target.llGiftLayout = null;
    target.edtInput = null;
    target.btnMessage = null;
    target.btnMic = null;
    target.btnSpeaker = null;
    target.btnCameraChange = null;
    target.btnVoiceClose = null;
    target.llRightMenu = null;
    target.btnChangeAudio = null;
    target.btnMagic = null;
    target.btnGift = null;
    target.btnCloseVideo = null;
    target.btnMin = null;
    target.mLPreviewContainer = null;
    target.mSPreviewContainer = null;
    target.videoPreview = null;
    target.tvNewUserTips = null;
    target.recyclerView = null;
    target.giftParent = null;
    target.flGiftLayout = null;
    target.giftGv = null;
    target.interactBanner = null;

    // Listeners are removed because each anonymous listener captures the target; left in place, a
    // later tap would still call initClickEventView on an activity whose view fields are now null.
    // Every saved view is non-null here because the constructor assigns all seventeen before it
    // returns.
    handUpClickView.setOnClickListener(null);
    handUpClickView = null;
    receiveClickView.setOnClickListener(null);
    receiveClickView = null;
    refreshClickView.setOnClickListener(null);
    refreshClickView = null;
    voiceRefreshClickView.setOnClickListener(null);
    voiceRefreshClickView = null;
    walletClickView.setOnClickListener(null);
    walletClickView = null;
    vedioWalletClickView.setOnClickListener(null);
    vedioWalletClickView = null;
    messageClickView.setOnClickListener(null);
    messageClickView = null;
    micClickView.setOnClickListener(null);
    micClickView = null;
    speakerClickView.setOnClickListener(null);
    speakerClickView = null;
    cameraChangeClickView.setOnClickListener(null);
    cameraChangeClickView = null;
    voiceCloseClickView.setOnClickListener(null);
    voiceCloseClickView = null;
    changeAudioClickView.setOnClickListener(null);
    changeAudioClickView = null;
    magicClickView.setOnClickListener(null);
    magicClickView = null;
    giftClickView.setOnClickListener(null);
    giftClickView = null;
    closeVideoClickView.setOnClickListener(null);
    closeVideoClickView = null;
    minClickView.setOnClickListener(null);
    minClickView = null;
    // Last listener released; after this the binding holds no references to the target or its
    // views.
    smallPreviewClickView.setOnClickListener(null);
    smallPreviewClickView = null;
  }
}
