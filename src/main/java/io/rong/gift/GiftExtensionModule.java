/*
 * Plugs the gift feature into the chat extension. On init it registers the gift message type and
 * the provider that draws it, and for private and group conversations it offers a GiftPlugin in
 * the input panel. The connect, receive and attach callbacks do nothing.
 */
package io.rong.gift;

import io.rong.gift.message.GiftMessage;
import io.rong.gift.message.GiftMessageItemProvider;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class GiftExtensionModule implements IExtensionModule {
    private IMessgeClickListener iGiftClickListener;
    @Override
    public void onInit(String appKey) {
        RongIM.registerMessageType(GiftMessage.class);
        RongIM.registerMessageTemplate(new GiftMessageItemProvider(iGiftClickListener));
    }

    @Override
    public void onConnect(String s) {

    }

    @Override
    public void onDisconnect() {

    }

    @Override
    public void onReceivedMessage(Message message) {

    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> pluginModules = new ArrayList<IPluginModule>();
        // Only private and group chats get a GiftPlugin. Every other conversation type gets an
        // empty list, never null.
        if(conversationType.equals(Conversation.ConversationType.PRIVATE) || conversationType.equals(Conversation.ConversationType.GROUP)){
            pluginModules.add(new GiftPlugin());
            return pluginModules;
        }
        return pluginModules;
    }

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        // Returns null, so this module adds no emoticon tabs to the panel.
        return null;
    }

    @Override
    public void onAttachedToExtension(RongExtension rongExtension) {

    }

    @Override
    public void onDetachedFromExtension() {

    }
}
