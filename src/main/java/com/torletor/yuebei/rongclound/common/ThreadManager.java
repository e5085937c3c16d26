/*
 * Eager singleton holding one worker pool and a main-thread Handler, both created when the class
 * loads.
 */
package com.torletor.yuebei.rongclound.common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程调度：耗时任务（数据库、文件）放到后台线程池，界面更新切回主线程。
 */
public class ThreadManager {
    private static final ThreadManager INSTANCE = new ThreadManager();
    /**
     * A cached pool starts a new thread when none is idle, so submitted tasks run in parallel with
     * no ordering between them.
     */
    private final ExecutorService workExecutor = Executors.newCachedThreadPool();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    public void runOnWorkThread(Runnable runnable) {
        workExecutor.execute(runnable);
    }

    /**
     * Runs at once when already on the main thread, else posts to it.
     */
    public void runOnUIThread(Runnable runnable) {
        // Running inline means a caller that is already on the main thread sees the effect before
        // this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            uiHandler.post(runnable);
        }
    }
}
