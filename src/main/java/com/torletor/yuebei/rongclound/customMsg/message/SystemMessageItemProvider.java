/*
 * Display provider the IM kit uses for SystemMessage items: newView builds the row widget,
 * bindView fills it with the notice text, getContentSummary supplies the text for summaries, and
 * onItemClick forwards taps.
 */
package com.torletor.yuebei.rongclound.customMsg.message;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.gift.IMessgeClickListener;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Shows a SystemMessage as a centred grey notice; a click goes to the listener given at
 * registration, when there is one.
 */
@ProviderTag(messageContent = SystemMessage.class, showProgress = false)
public class SystemMessageItemProvider extends IContainerItemProvider.MessageProvider<SystemMessage> {
    private final IMessgeClickListener clickListener;

    public SystemMessageItemProvider(IMessgeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Built in code rather than inflated from a layout; the padding values are pixels, not dp.
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.DKGRAY);
        text.setBackgroundColor(0xFFE8E8E8);
        text.setPadding(24, 12, 24, 12);
        return text;
    }

    /**
     * The cast holds because newView always returns a TextView.
     */
    @Override
    public void bindView(View v, int position, SystemMessage content, UIMessage message) {
        ((TextView) v).setText(content.getContent());
    }

    @Override
    public Spannable getContentSummary(SystemMessage data) {
        // The same plain text as the row, without any styling.
        return new SpannableString(data.getContent());
    }

    @Override
    public void onItemClick(View view, int position, SystemMessage content, UIMessage message) {
        // With a null listener, taps on the row do nothing.
        if (clickListener != null) {
            clickListener.onMessageClick(view, content);
        }
    }
}
