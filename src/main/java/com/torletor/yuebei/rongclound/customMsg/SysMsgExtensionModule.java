/*
 * Plugs the custom SystemMessage into the IM kit: onInit registers the message type and its item
 * provider, built with the click listener given to the constructor. The module contributes an
 * empty plugin list for every conversation type and null emoticon tabs, and its connection,
 * message and attach callbacks do nothing.
 */
package com.torletor.yuebei.rongclound.customMsg;

import com.torletor.yuebei.rongclound.customMsg.message.SystemMessage;
import com.torletor.yuebei.rongclound.customMsg.message.SystemMessageItemProvider;

import io.rong.gift.IMessgeClickListener;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class SysMsgExtensionModule implements IExtensionModule {

    /**
     * Used only to build the SystemMessageItemProvider when onInit runs; a null listener is stored
     * as given.
     */
    private IMessgeClickListener iMessgeClickListener;

    public SysMsgExtensionModule(IMessgeClickListener lineUpClickListener) {
        this.iMessgeClickListener = lineUpClickListener;
    }


    @Override
    public void onInit(String appKey) {
        RongIM.registerMessageType(SystemMessage.class);
        RongIM.registerMessageTemplate(new SystemMessageItemProvider( iMessgeClickListener));
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // A new empty list is returned on every call, so callers get no plugins but never null.
        List<IPluginModule> pluginModuleList = new ArrayList<IPluginModule>();
        return pluginModuleList;
    }

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        return null;
    }

    @Override
    public void onAttachedToExtension(RongExtension extension) {

    }

    @Override
    public void onDetachedFromExtension() {

    }

    @Override
    public void onReceivedMessage(Message message) {

    }

    @Override
    public void onConnect(String token) {

    }

    @Override
    public void onDisconnect() {

    }
}
