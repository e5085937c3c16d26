/*
 * Draws image messages in the chat list, for both normal images and burn-after-reading ones.
 * newView builds a ViewHolder and keeps it in the view's tag, and bindView reuses it on every
 * bind. A normal image is laid out with its send progress and an optional blur, while a burn
 * message is handed to bindFireView. For received burn messages, bindFireView registers a
 * DestructListener with DestructManager; its ticks update the countdown text and cache it on the
 * UIMessage, so a later bind can show that value at once.
 */
package com.torletor.yuebei.rongclound.customMsg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletor.yuebei.R;
import com.torletor.yuebei.ui.base.App;
import com.torletor.yuebei.utils.SPUtils;
import com.torletor.yuebei.utils.StringUtils;

import io.rong.callkit.util.BlurBitmapUtil;
import io.rong.imkit.destruct.DestructManager;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.resend.ResendManager;
import io.rong.imkit.utilities.RongUtils;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;

import org.lanbenex.giftlibrary.util.GlideUtils;

@ProviderTag(messageContent = ImageMessage.class, showProgress = false, showReadState = true)
public class CustomImageMessageProvider extends IContainerItemProvider.MessageProvider<ImageMessage> {
    private static final String TAG = "CustomImageMessageProvider";
    /**
     * Caches the child views of one inflated item so binds skip findViewById. The receiverFire tag
     * also records which message UId the row currently shows.
     */
    private static class ViewHolder {
        AsyncImageView img;
        TextView message;
        FrameLayout sendFire;
        FrameLayout receiverFire;
        ImageView receiverFireImg;
        TextView receiverFireText;
        FrameLayout fireView;
        TextView clickHint;
        //添加vip模糊照
        ImageView rcVipPsw;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated with no parent. bindView and bindFireView cast the tag back to this holder, so
        // the tag must be set before any bind.
        View result = LayoutInflater.from(context).inflate(R.layout.rc_item_image_message, null);

        ViewHolder holder = new ViewHolder();
        holder.message = result.findViewById(R.id.rc_msg);
        holder.img = result.findViewById(R.id.rc_img);
        holder.fireView = result.findViewById(R.id.rc_destruct_click);
        holder.sendFire = result.findViewById(R.id.fl_send_fire);
        holder.receiverFire = result.findViewById(R.id.fl_receiver_fire);
        holder.receiverFireImg = result.findViewById(R.id.iv_receiver_fire);
        holder.receiverFireText = result.findViewById(R.id.tv_receiver_fire);
        holder.rcVipPsw = result.findViewById(R.id.rc_vip);
        holder.clickHint = result.findViewById(R.id.rc_destruct_click_hint);
        result.setTag(holder);
        return result;
    }

    @Override
    public void onItemClick(View view, int position, ImageMessage content, UIMessage message) {
        if (content != null) {
            // Opens the picture viewer through an intent action limited to this app's package and
            // passes the full Message; a null content does nothing.
            Intent intent = new Intent("io.rong.imkit.intent.action.picturepagerview");
            intent.setPackage(view.getContext().getPackageName());
            intent.putExtra("message", message.getMessage());
            view.getContext().startActivity(intent);
        }
    }

    @Override
    public void bindView(View v, int position, final ImageMessage content, final UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // Stamping the UId on receiverFire lets DestructListener detect a recycled row: a timer
        // for an older message finds a different tag and leaves the row alone.
        holder.receiverFire.setTag(message.getUId());
        if (content.isDestruct()) {
            bindFireView(v, position, content, message);
        } else {
            if (message.getMessageDirection() == Message.MessageDirection.SEND) {// 消息方向，自己发送的
                v.setBackgroundResource(R.drawable.rc_ic_bubble_no_right);
            } else {
                v.setBackgroundResource(R.drawable.rc_ic_bubble_no_left);
            }
            holder.sendFire.setVisibility(View.GONE);
            holder.receiverFire.setVisibility(View.GONE);
            holder.fireView.setVisibility(View.GONE);
            int progress = message.getProgress();
            Message.SentStatus status = message.getSentStatus();
            // The percentage shows while a message is sending below 100, or after a failure that
            // ResendManager still marks for resend. For example, SENDING at 45 shows "45%", and
            // SENT hides the text.
            if (status != null && ((status.equals(Message.SentStatus.SENDING) && progress < 100) || (status.equals(Message.SentStatus.FAILED) && ResendManager.getInstance().needResend(message.getMessageId())))) {
                holder.message.setText(progress + "%");
                holder.message.setVisibility(View.VISIBLE);
            } else {
                holder.message.setVisibility(View.GONE);
            }
            holder.img.setVisibility(View.VISIBLE);
            // A non-empty extra is treated as an image url and loaded through Glide; when it is
            // empty, the local thumbnail uri is used instead.
            String url= StringUtils.doNullStr(content.getExtra());
            Uri uri = content.getThumUri();

            // When SPUtils.getAllowShow() is false, images from other users are blurred and the
            // overlay is shown. The user's own images are always shown plainly.
            if(!SPUtils.getAllowShow()&&!SPUtils.getUserId().equals(message.getSenderUserId())) {
                holder.rcVipPsw.setVisibility(View.VISIBLE);
                try {
                    if(StringUtils.isEmpty(url)){
                        if(uri!=null){
                            // The thumbnail is decoded in full during this call and blurred with
                            // radius 20, while the Glide path below uses 30. A missing file is
                            // only reported through printStackTrace.
                            Bitmap bitmap= BitmapFactory.decodeStream(App.getInstance().getContentResolver().openInputStream(uri));
                            holder.img.setBitmap(BlurBitmapUtil.instance().blurBitmap(v.getContext(),bitmap,20));
                        }
                    }else {
                        GlideUtils.loadBlurImage(v.getContext(),url,holder.img,30);
                    }

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }else {
                holder.rcVipPsw.setVisibility(View.GONE);
                if(StringUtils.isEmpty(url)){
                    holder.img.setResource(uri);
                }else {
                    GlideUtils.loadImage(v.getContext(),url,holder.img);
                }

            }
        }
    }

    private void bindFireView(View v, int position, ImageMessage content, final UIMessage message) {
        // Burn messages hide the normal image and show only the fire placeholder; the sender side
        // gets a white hint and no countdown.
        ViewHolder holder = (ViewHolder) v.getTag();
        holder.img.setVisibility(View.GONE);
        holder.fireView.setVisibility(View.VISIBLE);
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.sendFire.setVisibility(View.VISIBLE);
            holder.receiverFire.setVisibility(View.GONE);
            holder.fireView.setBackgroundResource(R.drawable.rc_ic_bubble_no_right);
            Drawable image = v.getContext().getResources().getDrawable(R.drawable.rc_fire_sender_album);
            // The hint icon is set to 31 by 26 dp, converted to pixels, because
            // setCompoundDrawables draws nothing for a drawable without bounds.
            image.setBounds(0, 0, RongUtils.dip2px(31), RongUtils.dip2px(26));
            holder.clickHint.setCompoundDrawables(null, image, null, null);
            holder.clickHint.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.sendFire.setVisibility(View.GONE);
            holder.receiverFire.setVisibility(View.VISIBLE);
            holder.fireView.setBackgroundResource(R.drawable.rc_ic_bubble_no_left);
            Drawable image = v.getContext().getResources().getDrawable(R.drawable.rc_fire_receiver_album);
            image.setBounds(0, 0, RongUtils.dip2px(31), RongUtils.dip2px(26));
            holder.clickHint.setCompoundDrawables(null, image, null, null);
            holder.clickHint.setTextColor(Color.parseColor("#F4B50B"));
            // Registered on each bind of a received burn message, keyed by its UId and holding the
            // holder being bound now, so ticks reach the row that currently displays it.
            DestructListener listener = new DestructListener(holder, message);
            DestructManager.getInstance().addListener(message.getUId(), listener, "CustomImageMessageProvider");
            // A read time above zero marks the message as read. The countdown text then replaces
            // the fire icon, starting from the value cached by DestructListener or, failing that,
            // from DestructManager, and the destruct timer is started.
            if (message.getMessage().getReadTime() > 0) {
                holder.receiverFireText.setVisibility(View.VISIBLE);
                holder.receiverFireImg.setVisibility(View.GONE);
                String s;
                if (TextUtils.isEmpty(message.getUnDestructTime())) {
                    s = DestructManager.getInstance().getUnFinishTime(message.getUId());
                } else {
                    s = message.getUnDestructTime();
                }
                holder.receiverFireText.setText(s);
                DestructManager.getInstance().startDestruct(message.getMessage());
            } else {
                // Unread messages keep the fire icon and start no timer.
                holder.receiverFireText.setVisibility(View.GONE);
                holder.receiverFireImg.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public Spannable getContentSummary(Context context, ImageMessage data) {
        // Burn messages get the burn label instead of the image label.
        if (data.isDestruct()) {
            return new SpannableString(context.getString(R.string.rc_message_content_burn));
        } else {
            return new SpannableString(context.getString(R.string.rc_message_content_image));
        }
    }

    @Override
    public Spannable getContentSummary(ImageMessage data) {
        return null;
    }

    /**
     * Countdown listener for one received burn message. The holder is held through a
     * WeakReference, so registering the listener does not stop the row's views from being
     * collected; ticks that arrive after collection are dropped.
     */
    private static class DestructListener implements RongIMClient.DestructCountDownTimerListener {
        private WeakReference<ViewHolder> mHolder;
        private UIMessage mUIMessage;

        public DestructListener(ViewHolder holder, UIMessage msg) {
            mHolder = new WeakReference<>(holder);
            mUIMessage = msg;
        }

        @Override
        public void onTick(long millisUntilFinished, String messageId) {
            // Ignores ticks for other messages, for a collected holder, and for a holder whose row
            // bindView has since stamped with another UId.
            if (mUIMessage.getUId().equals(messageId)) {
                ViewHolder holder = mHolder.get();
                if (holder == null) {
                    return;
                }

                if (!messageId.equals(holder.receiverFire.getTag())) {
                    return;
                }

                holder.receiverFireText.setVisibility(View.VISIBLE);
                holder.receiverFireImg.setVisibility(View.GONE);
                // Clamped to at least 1 so the text never reads 0 before onStop. The number is
                // shown as-is and also cached on the UIMessage for bindFireView to reuse.
                millisUntilFinished = Math.max(millisUntilFinished, 1);
                String s = String.valueOf(millisUntilFinished);
                holder.receiverFireText.setText(s);
                mUIMessage.setUnDestructTime(s);
            }
        }

        @Override
        public void onStop(String messageId) {
            if (mUIMessage.getUId().equals(messageId)) {
                ViewHolder holder = mHolder.get();
                if (holder == null) {
                    return;
                }

                if (!messageId.equals(holder.receiverFire.getTag())) {
                    return;
                }
                // On stop the fire icon returns and the cached time is cleared, so a later bind
                // falls back to DestructManager.getUnFinishTime.
                holder.receiverFireText.setVisibility(View.GONE);
                holder.receiverFireImg.setVisibility(View.VISIBLE);
                mUIMessage.setUnDestructTime(null);
            }
        }
    }
}
