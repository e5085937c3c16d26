/*
 * Chat screen that sets the shared partner language from the saved app setting, shows a title read
 * from the opening URI and hosts the chat fragment, which gets first say on back presses.
 */
package com.torletor.yuebei.rongclound.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torletor.yuebei.R;
import com.torletor.yuebei.rongclound.ui.fragment.ConversationFragmentEx;
import com.torletor.yuebei.utils.SPUtils;

/**
 * 聊天页：打开 rong://&lt;包名&gt;/conversation/&lt;类型&gt;?targetId=..&amp;title=..（RongIM.startConversation），
 * 标题为对方昵称，下面是 ConversationFragmentEx。
 */
public class ConversationActivity extends AppCompatActivity {
    /**
     * The chat partner's language, sent with paid messages for translation. The chat screen is not
     * told it, so it is taken to be the user's own app language.
     */
    public static String userLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        // Falls back to "zh" when no language is saved. It is set on every create, so the most
        // recently opened chat screen decides the value.
        userLanguage = SPUtils.getDefault("LANGUAGE", "zh");
        Uri uri = getIntent().getData();
        ((TextView) findViewById(R.id.tv_conversation_title)).setText(uri == null ? null : uri.getQueryParameter("title"));
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_conversation, new ConversationFragmentEx()).commit();
        }
    }

    /** Leaving may first ask to rate the partner; the rating dialog then closes the screen. */
    @Override
    public void onBackPressed() {
        ConversationFragmentEx chat = (ConversationFragmentEx) getSupportFragmentManager().findFragmentById(R.id.fl_conversation);
        if (chat == null || !chat.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
