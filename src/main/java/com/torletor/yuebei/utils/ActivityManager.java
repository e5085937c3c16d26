/*
 * Keeps one process-wide stack of activities that callers push and remove themselves; each entry
 * stays referenced until it is removed.
 */
package com.torletor.yuebei.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * 应用内的 Activity 栈
 */
public class ActivityManager {
    private static final ActivityManager instance = new ActivityManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static ActivityManager getInstance() {
        return instance;
    }

    public void pushOneActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeOneActivity(Activity activity) {
        // Removes the first matching entry; an activity that was never pushed leaves the stack
        // unchanged.
        activityStack.remove(activity);
    }
}
