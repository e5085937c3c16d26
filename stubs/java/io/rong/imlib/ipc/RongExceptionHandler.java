package io.rong.imlib.ipc;

import android.content.Context;
import android.util.Log;

/** Stand-in for RongCloud IMLib's RongExceptionHandler: logs an uncaught exception, then hands it to the handler it replaced. */
public class RongExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    public RongExceptionHandler(Context context) {
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        Log.e("RongExceptionHandler", "uncaught exception in " + thread.getName(), e);
        if (previous != null) previous.uncaughtException(thread, e);
    }
}
