package io.rong.imkit.destruct;

import android.os.CountDownTimer;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for IMKit's DestructManager: burn after reading. Once started, a message counts down its destruct time
 * (30 s when it gives none), telling the listeners the seconds left, and is then deleted.
 */
public class DestructManager {
    private static final DestructManager INSTANCE = new DestructManager();
    private final Map<String, Map<String, RongIMClient.DestructCountDownTimerListener>> listeners = new HashMap<>();
    private final Map<String, Long> secondsLeft = new HashMap<>();

    public static DestructManager getInstance() {
        return INSTANCE;
    }

    /** One listener per uid and tag; a later one with the same tag replaces the earlier. */
    public void addListener(String uid, RongIMClient.DestructCountDownTimerListener listener, String tag) {
        if (!listeners.containsKey(uid)) listeners.put(uid, new HashMap<>());
        listeners.get(uid).put(tag, listener);
    }

    public String getUnFinishTime(String uid) {
        Long s = secondsLeft.get(uid);
        return s == null ? "" : String.valueOf(s);
    }

    public void startDestruct(Message message) {
        String uid = message.getUId();
        if (uid == null || secondsLeft.containsKey(uid)) return;
        long seconds = message.getContent().getDestructTime() > 0 ? message.getContent().getDestructTime() : 30;
        secondsLeft.put(uid, seconds);
        new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long s = (millisUntilFinished + 999) / 1000;
                secondsLeft.put(uid, s);
                for (RongIMClient.DestructCountDownTimerListener l : listenersOf(uid)) l.onTick(s, uid);
            }

            @Override
            public void onFinish() {
                secondsLeft.remove(uid);
                RongIMClient.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
                for (RongIMClient.DestructCountDownTimerListener l : listenersOf(uid)) l.onStop(uid);
                listeners.remove(uid);
            }
        }.start();
    }

    private Iterable<RongIMClient.DestructCountDownTimerListener> listenersOf(String uid) {
        return listeners.containsKey(uid) ? new ArrayList<>(listeners.get(uid).values()) : new ArrayList<>();
    }
}
