package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.rong.imkit.RongContext;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for RongCloud IMLib's RongIMClient: connects with the token, keeps the current user id and, in memory,
 * the messages of each conversation (type + target id) with their status, direction, times and read state.
 * Delivery goes through the IM endpoints of the backend replacement, whose base URL is the system property
 * {@code rong.im.server} (POST connect / send / fetch); without it everything stays in this process and connect
 * takes the token as the user id. While connected, messages sent to this user are fetched every second.
 * Every change of the stored state is posted on {@link RongContext#getEventBus()}; callbacks run on the main thread.
 */
public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> TYPES = new HashMap<>();
    private static OnReceiveMessageWrapperListener receiveListener;
    private static ConnectionStatusListener statusListener;

    private final OkHttpClient http = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();
    /**
     * Messages live only in this map, so they are lost when the process ends; RongCloud's IMLib
     * keeps a conversation's history in a local database on the device.
     */
    private final Map<String, List<Message>> store = new LinkedHashMap<>();
    private final Set<String> seenUids = new HashSet<>();
    private int lastMessageId;
    private String server;
    private String token;
    private String userId;
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private volatile ScheduledExecutorService worker;
    private volatile long since;
    private volatile long deltaTime;

    public enum ErrorCode {
        UNKNOWN(-1, "unknown error"), IPC_DISCONNECT(-2, "not connected"),
        RC_NET_UNAVAILABLE(30002, "network unavailable"), RC_CONN_TOKEN_INCORRECT(31004, "token incorrect");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() { return value; }

        public String getMessage() { return message; }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class OnReceiveMessageWrapperListener {
        /** left = messages still to come in this batch; returns whether the listener handled the message. */
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    public interface DestructCountDownTimerListener {
        void onTick(long untilFinished, String messageId);

        void onStop(String messageId);
    }

    public interface ConnectionStatusListener {
        /**
         * This stub has only these four states, while RongCloud's ConnectionStatus has more, such
         * as KICKED_OFFLINE_BY_OTHER_CLIENT, so a listener here never sees those.
         */
        enum ConnectionStatus { CONNECTED, CONNECTING, NETWORK_UNAVAILABLE, UNCONNECTED }

        void onChanged(ConnectionStatus status);
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Starts afresh: no user, no messages; reads the server setting. */
    public static void init(Context context, String appKey) {
        synchronized (INSTANCE) {
            INSTANCE.stop();
            INSTANCE.clear();
            INSTANCE.status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
            String s = System.getProperty("rong.im.server");
            INSTANCE.server = s == null || s.isEmpty() ? null : s.endsWith("/") ? s : s + "/";
        }
        receiveListener = null;
        statusListener = null;
    }

    /** Maps the class's {@link MessageTag} object name to the class; received content is decoded by its (byte[]) constructor. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        TYPES.put(type.getAnnotation(MessageTag.class).value(), type);
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        receiveListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public static void connect(String token, ConnectCallback callback) {
        INSTANCE.doConnect(token, callback);
    }

    private synchronized void doConnect(String token, ConnectCallback callback) {
        stop();
        this.token = token;
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        // With no server set, connect always succeeds on the main thread and takes the token
        // itself as the user id; RongCloud's client checks the token with its servers and reports
        // an incorrect token as an error.
        if (server == null) {
            onMain(() -> connected(token, callback));
            return;
        }
        ScheduledExecutorService w = worker = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "rong-im");
            t.setDaemon(true);
            return t;
        });
        w.execute(() -> {
            try {
                JSONObject r = post("connect", "token", token);
                if (r.optInt("status") == 200) {
                    String id = r.getJSONObject("data").getString("userId");
                    onMain(w, () -> connected(id, callback));
                } else {
                    onMain(w, () -> failed(callback, ConnectionStatusListener.ConnectionStatus.UNCONNECTED, ErrorCode.RC_CONN_TOKEN_INCORRECT));
                }
            } catch (IOException | JSONException e) {
                onMain(w, () -> failed(callback, ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE, ErrorCode.RC_NET_UNAVAILABLE));
            }
        });
    }

    private synchronized void connected(String id, ConnectCallback callback) {
        userId = id;
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        if (worker != null) {
            ScheduledExecutorService w = worker;
            // New messages come only by polling fetch every second on the worker thread.
            // RongCloud's client instead receives them over its own open connection to its
            // servers.
            w.scheduleWithFixedDelay(() -> fetch(w), 0, 1, TimeUnit.SECONDS);
        }
        if (callback != null) callback.onSuccess(id);
    }

    private synchronized void failed(ConnectCallback callback, ConnectionStatusListener.ConnectionStatus s, ErrorCode e) {
        stop();
        userId = null;
        setStatus(s);
        if (callback != null) callback.onError(e);
    }

    /** Ends the connection and keeps the stored messages. */
    public synchronized void disconnect() {
        stop();
        userId = null;
        setStatus(ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
    }

    /** Ends the connection and forgets the user's messages. */
    public synchronized void logout() {
        disconnect();
        clear();
        post(ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
    }

    public synchronized String getCurrentUserId() {
        return userId;
    }

    public synchronized ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    /** Local clock minus server clock, measured at the last send. */
    public long getDeltaTime() {
        return deltaTime;
    }

    public synchronized void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        if (find(message.getMessageId()) == null) {
            message.setSenderUserId(userId);
            message.setMessageDirection(Message.MessageDirection.SEND);
            message.setSentTime(System.currentTimeMillis());
            save(message);
        }
        message.setSentStatus(Message.SentStatus.SENDING);
        post(message);
        if (callback != null) onMain(() -> callback.onAttached(message));
        if (userId == null) {
            onMain(() -> sendFailed(message, callback, ErrorCode.IPC_DISCONNECT));
        } else if (server == null) {
            onMain(() -> sent(message, callback, UUID.randomUUID().toString(), message.getSentTime()));
        } else {
            ScheduledExecutorService w = worker;
            w.execute(() -> {
                try {
                    JSONObject r = post("send", "token", token, "targetId", message.getTargetId(),
                            "conversationType", message.getConversationType().name(), "objectName", message.getObjectName(),
                            "content", new String(message.getContent().encode(), StandardCharsets.UTF_8),
                            "sentTime", String.valueOf(message.getSentTime()));
                    if (r.optInt("status") == 200) {
                        JSONObject d = r.getJSONObject("data");
                        long sentTime = d.getLong("sentTime");
                        deltaTime = System.currentTimeMillis() - sentTime;
                        onMain(w, () -> sent(message, callback, d.optString("uid"), sentTime));
                    } else {
                        onMain(w, () -> sendFailed(message, callback, ErrorCode.UNKNOWN));
                    }
                } catch (IOException | JSONException e) {
                    onMain(w, () -> sendFailed(message, callback, ErrorCode.RC_NET_UNAVAILABLE));
                }
            });
        }
    }

    private synchronized void sent(Message message, IRongCallback.ISendMessageCallback callback, String uid, long sentTime) {
        message.setUId(uid);
        message.setSentTime(sentTime);
        message.setSentStatus(Message.SentStatus.SENT);
        post(message);
        if (callback != null) callback.onSuccess(message);
    }

    private synchronized void sendFailed(Message message, IRongCallback.ISendMessageCallback callback, ErrorCode e) {
        message.setSentStatus(Message.SentStatus.FAILED);
        post(message);
        if (callback != null) callback.onError(message, e);
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, ResultCallback<Message> callback) {
        insertOutgoingMessage(type, targetId, sentStatus, content, System.currentTimeMillis(), callback);
    }

    /** Stores a message as sent by this user without delivering it. */
    public synchronized void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                                   MessageContent content, long sentTime, ResultCallback<Message> callback) {
        Message m = Message.obtain(targetId, type, content);
        m.setSenderUserId(userId);
        m.setMessageDirection(Message.MessageDirection.SEND);
        m.setSentStatus(sentStatus);
        m.setSentTime(sentTime);
        inserted(m, callback);
    }

    /** Stores a message as received from senderId without delivering anything. */
    public synchronized void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderId,
                                                   Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime,
                                                   ResultCallback<Message> callback) {
        Message m = Message.obtain(targetId, type, content);
        m.setSenderUserId(senderId);
        m.setMessageDirection(Message.MessageDirection.RECEIVE);
        m.setSentStatus(Message.SentStatus.RECEIVED);
        m.setReceivedStatus(receivedStatus);
        m.setSentTime(sentTime);
        m.setReceivedTime(System.currentTimeMillis());
        inserted(m, callback);
    }

    private void inserted(Message m, ResultCallback<Message> callback) {
        save(m);
        post(m);
        if (callback != null) onMain(() -> callback.onSuccess(m));
    }

    public synchronized void setMessageSentStatus(Message message, ResultCallback<Boolean> callback) {
        Message stored = find(message.getMessageId());
        if (stored != null) {
            stored.setSentStatus(message.getSentStatus());
            post(stored);
        }
        if (callback != null) onMain(() -> callback.onSuccess(stored != null));
    }

    public synchronized void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        for (int id : messageIds) {
            Message m = find(id);
            if (m != null) store.get(key(m.getConversationType(), m.getTargetId())).remove(m);
        }
        post(messageIds);
        if (callback != null) onMain(() -> callback.onSuccess(true));
    }

    public synchronized void getUnreadCount(ResultCallback<Integer> callback, Conversation.ConversationType... types) {
        int n = 0;
        for (List<Message> list : store.values()) {
            if (!list.isEmpty() && Arrays.asList(types).contains(list.get(0).getConversationType())) n += unread(list);
        }
        int count = n;
        onMain(() -> callback.onSuccess(count));
    }

    /** The conversations of these types (all when none are given), latest first; fetches from the server first. */
    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        afterFetch(() -> {
            List<Conversation> result = new ArrayList<>();
            synchronized (this) {
                for (List<Message> list : store.values()) {
                    if (list.isEmpty()) continue;
                    Message last = list.get(list.size() - 1);
                    if (types.length == 0 || Arrays.asList(types).contains(last.getConversationType())) {
                        result.add(new Conversation(last.getConversationType(), last.getTargetId(), last, unread(list)));
                    }
                }
            }
            Collections.sort(result, (a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
            callback.onSuccess(result);
        });
    }

    /** Up to count latest messages of a conversation, newest first; fetches from the server first. */
    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count, ResultCallback<List<Message>> callback) {
        afterFetch(() -> {
            List<Message> result;
            synchronized (this) {
                List<Message> list = store.containsKey(key(type, targetId)) ? store.get(key(type, targetId)) : Collections.emptyList();
                result = new ArrayList<>(list.subList(Math.max(0, list.size() - count), list.size()));
            }
            Collections.reverse(result);
            callback.onSuccess(result);
        });
    }

    public synchronized void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        List<Message> list = store.get(key(type, targetId));
        boolean changed = false;
        for (Message m : list == null ? Collections.<Message>emptyList() : list) {
            if (m.getMessageDirection() == Message.MessageDirection.RECEIVE && !m.getReceivedStatus().isRead()) {
                m.getReceivedStatus().setRead();
                m.setReadTime(System.currentTimeMillis());
                changed = true;
            }
        }
        if (changed) post(type);
        if (callback != null) onMain(() -> callback.onSuccess(true));
    }

    /** Removes the conversations of these types with their messages. */
    public synchronized void clearConversations(ResultCallback callback, Conversation.ConversationType... types) {
        for (Iterator<List<Message>> it = store.values().iterator(); it.hasNext(); ) {
            List<Message> list = it.next();
            if (list.isEmpty() || Arrays.asList(types).contains(list.get(0).getConversationType())) it.remove();
        }
        post(types);
        if (callback != null) onMain(() -> callback.onSuccess(true));
    }

    // ---- store ----

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "|" + targetId;
    }

    private static int flag(Message m) {
        MessageTag tag = m.getContent() == null ? null : m.getContent().getClass().getAnnotation(MessageTag.class);
        return tag == null ? MessageTag.NONE : tag.flag();
    }

    private static int unread(List<Message> list) {
        int n = 0;
        for (Message m : list) {
            if (m.getMessageDirection() == Message.MessageDirection.RECEIVE && !m.getReceivedStatus().isRead()
                    && (flag(m) & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED) n++;
        }
        return n;
    }

    /** Stores a message whose type is persisted and gives it an id. */
    private void save(Message m) {
        if ((flag(m) & MessageTag.ISPERSISTED) == 0) return;
        m.setMessageId(++lastMessageId);
        String k = key(m.getConversationType(), m.getTargetId());
        if (!store.containsKey(k)) store.put(k, new ArrayList<>());
        store.get(k).add(m);
    }

    private Message find(int messageId) {
        for (List<Message> list : store.values()) {
            for (Message m : list) if (messageId > 0 && m.getMessageId() == messageId) return m;
        }
        return null;
    }

    private void clear() {
        store.clear();
        seenUids.clear();
        since = 0;
        userId = null;
    }

    // ---- delivery ----

    private synchronized void stop() {
        if (worker != null) worker.shutdownNow();
        worker = null;
    }

    private synchronized void setStatus(ConnectionStatusListener.ConnectionStatus s) {
        if (status == s) return;
        status = s;
        if (statusListener != null) onMain(() -> statusListener.onChanged(s));
        post(s);
    }

    /** Runs the answer on the main thread, after a fetch when connected to a server. */
    private synchronized void afterFetch(Runnable answer) {
        ScheduledExecutorService w = worker;
        if (w == null || userId == null) {
            onMain(answer);
        } else {
            w.execute(() -> {
                fetch(w);
                onMain(answer);
            });
        }
    }

    /** On the worker thread: fetches the messages sent to this user since the last one fetched. */
    private void fetch(ScheduledExecutorService w) {
        try {
            JSONObject r = post("fetch", "token", token, "since", String.valueOf(since));
            if (r.optInt("status") != 200) throw new IOException("fetch: " + r);
            JSONArray a = r.getJSONArray("data");
            for (int i = 0; i < a.length(); i++) since = Math.max(since, a.getJSONObject(i).getLong("sentTime"));
            onMain(w, () -> {
                setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                received(a);
            });
        } catch (IOException | JSONException | RuntimeException e) {
            onMain(w, () -> setStatus(ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE));
        }
    }

    /** Stores fetched messages as received and unread, then tells the receive listener. */
    private void received(JSONArray a) {
        List<Message> arrived = new ArrayList<>();
        synchronized (this) {
            for (int i = 0; i < a.length(); i++) {
                try {
                    JSONObject o = a.getJSONObject(i);
                    Class<? extends MessageContent> type = TYPES.get(o.getString("objectName"));
                    if (type == null || !seenUids.add(o.getString("uid"))) continue;
                    Message m = Message.obtain(o.getString("targetId"), Conversation.ConversationType.valueOf(o.getString("conversationType")),
                            type.getConstructor(byte[].class).newInstance((Object) o.getString("content").getBytes(StandardCharsets.UTF_8)));
                    m.setUId(o.getString("uid"));
                    m.setSenderUserId(o.getString("senderUserId"));
                    m.setMessageDirection(Message.MessageDirection.RECEIVE);
                    m.setSentStatus(Message.SentStatus.RECEIVED);
                    m.setSentTime(o.getLong("sentTime"));
                    m.setReceivedTime(System.currentTimeMillis());
                    save(m);
                    arrived.add(m);
                } catch (JSONException | ReflectiveOperationException | IllegalArgumentException e) {
                    // a message this client cannot read is skipped
                }
            }
        }
        for (int i = 0; i < arrived.size(); i++) {
            post(arrived.get(i));
            // Here hasPackage and offline are always false, even for messages that were sent while
            // this user was away. In RongCloud's client these flags tell whether the message came
            // in a package or while offline.
            if (receiveListener != null) receiveListener.onReceived(arrived.get(i), arrived.size() - 1 - i, false, false);
        }
    }

    private JSONObject post(String path, String... form) throws IOException, JSONException {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        try (Response r = http.newCall(new Request.Builder().url(server + path).post(body.build()).build()).execute()) {
            return new JSONObject(r.body().string());
        }
    }

    private static void post(Object event) {
        RongContext.getInstance().getEventBus().post(event);
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Runs r on the main thread unless the connection that asked for it has ended meanwhile. */
    private void onMain(ScheduledExecutorService w, Runnable r) {
        onMain(() -> {
            if (w == worker) r.run();
        });
    }
}
