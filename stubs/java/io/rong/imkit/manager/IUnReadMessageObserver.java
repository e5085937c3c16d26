package io.rong.imkit.manager;

/** Stand-in for IMKit's IUnReadMessageObserver: told the unread count of its conversation types. */
public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
