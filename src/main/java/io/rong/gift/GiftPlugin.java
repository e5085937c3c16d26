/*
 * Chat input panel plugin that supplies the gift icon and title. When tapped, it opens
 * GiftDetailActivity for the conversation the panel belongs to. The conversation type and target
 * id are read from the extension on each click and passed as intent extras. The activity reads
 * them back under the same keys.
 */
package io.rong.gift;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import io.rong.gift.activities.GiftDetailActivity;
import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

/**
 * Describe: 礼物插件
 */
public class GiftPlugin implements IPluginModule {
    /**
     * Captured fresh on every click; nothing reads these fields between clicks.
     */
    private Context context;
    private Conversation.ConversationType conversationType;
    private String targetId;
    public static final String IS_FROM_GIFT = "isFromGift";

    public GiftPlugin() {
    }

    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.ic_home_page_gift);
    }

    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_plugins_gift);
    }

    /**
     * Shows a toast, starts the gift screen with a slide-up transition, then collapses the
     * extension panel so it is closed when the user returns.
     */
    public void onClick(Fragment currentFragment, RongExtension extension) {
        context = currentFragment.getActivity();
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();

        Toast.makeText(context, "弹出礼物", Toast.LENGTH_LONG).show();
        Intent intent = new Intent(context, GiftDetailActivity.class);
        // The key strings must match those GiftDetailActivity reads: conversationType as a
        // Serializable extra, targetId as a String extra.
        intent.putExtra("conversationType", conversationType);
        intent.putExtra("targetId", targetId);
        context.startActivity(intent);
        // The page slides in from the bottom while the chat stays put;
        // GiftDetailActivity.onBackPressed plays the reverse pair.
        currentFragment.getActivity().overridePendingTransition(R.anim.retech_page_from_bottom, R.anim.retech_page_stay);

        extension.collapseExtension();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


}
