package io.rong.imkit;

import android.content.Context;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import static io.rong.imkit.utilities.RongUtils.dip2px;
import static io.rong.imkit.utilities.RongUtils.withAppId;

/**
 * Stand-in for IMKit's RongExtension: the conversation's input bar (ll_input_layout: the app's word and photo slots
 * iv_chat_word / iv_rc_photo, an emoticon toggle, the text input, a plugin toggle and send) above the extension
 * board, which holds the plugins of the registered extension modules. Built in code.
 */
public class RongExtension extends LinearLayout {
    private final EditText input;
    private final LinearLayout board;
    private Fragment fragment;
    private IExtensionClickListener listener;
    private Conversation.ConversationType conversationType;
    private String targetId;

    public RongExtension(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout bar = withAppId(new LinearLayout(context), "ll_input_layout");
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(withAppId(icon(android.R.drawable.ic_menu_edit), "iv_chat_word"));
        bar.addView(withAppId(icon(android.R.drawable.ic_menu_gallery), "iv_rc_photo"));
        Button emoticon = button("☺", "rc_emoticon_toggle");
        bar.addView(emoticon);
        input = withAppId(new EditText(context), "rc_edit_text");
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button plugin = button("+", "rc_plugin_toggle");
        bar.addView(plugin);
        Button send = button("发送", "rc_send_toggle");
        bar.addView(send);
        board = withAppId(new LinearLayout(context), "rc_plugin_board");
        board.setVisibility(GONE);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.addView(board);
        addView(bar);
        addView(scroll);
        // The emoticon toggle only passes the click to the listener. IMKit's RongExtension also
        // opens its emoticon board with the modules' tabs, which this stub never builds:
        // getEmoticonTabs is not called.
        emoticon.setOnClickListener(v -> listener.onEmoticonToggleClick(v, board));
        plugin.setOnClickListener(v -> {
            board.setVisibility(isExtensionExpanded() ? GONE : VISIBLE);
            listener.onPluginToggleClick(v, board);
        });
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            input.setText("");
            listener.onSendToggleClick(v, text);
        });
    }

    private ImageView icon(int drawable) {
        ImageView v = new ImageView(getContext());
        v.setImageResource(drawable);
        v.setLayoutParams(new LayoutParams(dip2px(40), dip2px(40)));
        return v;
    }

    private Button button(String text, String idName) {
        Button b = withAppId(new Button(getContext()), idName);
        b.setText(text);
        b.setMinWidth(0);
        b.setMinimumWidth(0);
        return b;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setExtensionClickListener(IExtensionClickListener listener) {
        this.listener = listener;
    }

    /** Fills the board with the plugins the registered modules give for this conversation type. */
    public void setConversation(Conversation.ConversationType type, String targetId) {
        this.conversationType = type;
        this.targetId = targetId;
        board.removeAllViews();
        for (IExtensionModule module : RongIM.extensionModules) {
            module.onAttachedToExtension(this);
            for (IPluginModule p : module.getPluginModules(type)) {
                TextView item = new TextView(getContext());
                item.setText(p.obtainTitle(getContext()));
                item.setCompoundDrawablesWithIntrinsicBounds(null, p.obtainDrawable(getContext()), null, null);
                item.setGravity(Gravity.CENTER);
                item.setPadding(dip2px(12), dip2px(8), dip2px(12), dip2px(8));
                item.setOnClickListener(v -> p.onClick(fragment, this));
                board.addView(item);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        for (IExtensionModule module : RongIM.extensionModules) module.onDetachedFromExtension();
    }

    public boolean isExtensionExpanded() {
        return board.getVisibility() == VISIBLE;
    }

    public void collapseExtension() {
        board.setVisibility(GONE);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }
}
