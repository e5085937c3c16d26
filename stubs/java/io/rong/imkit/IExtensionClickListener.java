package io.rong.imkit;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for IMKit's IExtensionClickListener: what the input bar of {@link RongExtension} reports. */
public interface IExtensionClickListener {
    void onSendToggleClick(View v, String text);

    void onPluginToggleClick(View v, ViewGroup extensionBoard);

    void onEmoticonToggleClick(View v, ViewGroup extensionBoard);
}
