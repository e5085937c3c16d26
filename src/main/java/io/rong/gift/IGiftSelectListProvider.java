/*
 * Callback contract that lets the host app handle a gift plugin click in single or group chats. It
 * receives the request code, fragment, extension and plugin.
 */
package io.rong.gift;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public interface IGiftSelectListProvider {
    /**
     * 礼物的点击事件，由使用者处理单聊和群聊界面的逻辑。
     *
     * @param requestCode 请求码。
     * @param fragment    当前会话列表的Fragment
     * @param extension   当前会话列表的扩展
     * @param iGiftModule   自定义的插件
     */
    void onContactPluginClick(int requestCode, Fragment fragment, RongExtension extension, IPluginModule iGiftModule);
}
