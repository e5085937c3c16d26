package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;

import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.model.ProviderTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Stand-in for IMKit's RongContext: the application context of the kit, its event bus (every change of the stored
 * messages, connection status or user info is posted there), the message templates and the user info cache.
 * A fresh one is made by {@link RongIM#init}.
 */
public class RongContext extends ContextWrapper {
    /**
     * Until RongIM.init runs, this stub hands out a context with no base Context, while IMKit's
     * RongContext.getInstance returns null before init.
     */
    private static RongContext instance = new RongContext(null);
    private final EventBus eventBus = new EventBus();
    private final Map<Class<?>, IContainerItemProvider.MessageProvider> templates = new HashMap<>();
    private final Map<String, UserInfo> users = new ConcurrentHashMap<>();
    private final Set<String> asked = ConcurrentHashMap.newKeySet();
    private RongIM.UserInfoProvider userInfoProvider;
    private boolean cacheUserInfo;

    private RongContext(Context base) {
        super(base);
    }

    static void init(Context context) {
        instance = new RongContext(context.getApplicationContext());
    }

    public static RongContext getInstance() {
        return instance;
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        templates.put(provider.getClass().getAnnotation(ProviderTag.class).messageContent(), provider);
    }

    public IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> type) {
        return templates.get(type);
    }

    /** The cached user; on a miss the user info provider is asked (once per user when the kit caches). */
    public UserInfo getUserInfoFromCache(String userId) {
        UserInfo user = userId == null ? null : users.get(userId);
        if (user != null || userId == null || userInfoProvider == null || (cacheUserInfo && !asked.add(userId))) return user;
        user = userInfoProvider.getUserInfo(userId);
        if (user != null && cacheUserInfo) users.put(userId, user);
        return user;
    }

    void setUserInfoProvider(RongIM.UserInfoProvider provider, boolean cacheUserInfo) {
        this.userInfoProvider = provider;
        this.cacheUserInfo = cacheUserInfo;
    }

    void refreshUserInfo(UserInfo user) {
        users.put(user.getUserId(), user);
        eventBus.post(user);
    }

    /** Delivers each posted event to the subscribers on the main thread. */
    public static class EventBus {
        private final List<Consumer<Object>> subscribers = new CopyOnWriteArrayList<>();

        public void register(Consumer<Object> subscriber) {
            subscribers.add(subscriber);
        }

        public void unregister(Consumer<Object> subscriber) {
            subscribers.remove(subscriber);
        }

        public void post(Object event) {
            new Handler(Looper.getMainLooper()).post(() -> {
                for (Consumer<Object> s : subscribers) s.accept(event);
            });
        }
    }
}
