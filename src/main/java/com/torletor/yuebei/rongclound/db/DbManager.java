/*
 * Lazily builds one Room database per process with double-checked locking. The first call's
 * Context is turned into the application context, so no Activity is held, and Contexts from later
 * calls are ignored. The builder does not allow main-thread queries, which is why Room rejects DAO
 * calls on the main thread.
 */
package com.torletor.yuebei.rongclound.db;

import android.content.Context;

import androidx.room.Room;

import com.torletor.yuebei.rongclound.db.dao.UserDao;

/**
 * 数据库入口：应用内唯一的 AppDatabase（文件 im_user.db）。DAO 的调用需在后台线程进行。
 */
public class DbManager {
    private static volatile DbManager instance;
    private final AppDatabase database;

    private DbManager(Context context) {
        database = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "im_user.db").build();
    }

    public static DbManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) instance = new DbManager(context);
            }
        }
        return instance;
    }

    public AppDatabase getDatabase() {
        return database;
    }

    public UserDao getUserDao() {
        return database.getUserDao();
    }
}
