/*
 * Callback that receives the clicked view and the message content behind it.
 */
package io.rong.gift;

import android.view.View;

import io.rong.imlib.model.MessageContent;

public interface IMessgeClickListener {

    void onMessageClick(View v, MessageContent t);
}
