/*
 * Room implementation of AppDatabase. Its open helper creates or drops the user table and checks
 * the stored identity string, onOpen starts the invalidation tracker, and getUserDao hands out one
 * lazily built UserDao_Impl.
 */
package com.torletor.yuebei.rongclound.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.torletor.yuebei.rongclound.db.dao.UserDao;
import com.torletor.yuebei.rongclound.db.dao.UserDao_Impl;

/**
 * Room implementation of AppDatabase (what Room's annotation processor would generate): creates the
 * user table and hands out its DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    private volatile UserDao userDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 1 must equal the @Database version, and the identity string is stored
        // in the database and compared on open, so any schema change needs both updated.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The columns mirror UserInfo's @ColumnInfo names; id and friend_status are NOT
                // NULL because one is @NonNull and the other is a primitive int.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` TEXT NOT NULL, `portrait_uri` TEXT, `name` TEXT, `name_spelling` TEXT, "
                        + "`name_spelling_initial` TEXT, `alias` TEXT, `alias_spelling` TEXT, `alias_spelling_initial` TEXT, `region` TEXT, "
                        + "`phone_number` TEXT, `friend_status` INTEGER NOT NULL, `order_spelling` TEXT, PRIMARY KEY(`id`))");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `user`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Keeps the opened database and starts the tracker, so LiveData queries such as
                // getUserById run again when the user table changes.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, "user-v1");
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Lists the tables whose changes are tracked; a new table would have to be added here.
        return new InvalidationTracker(this, "user");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `user`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction rolls back when setTransactionSuccessful was not reached.
            super.endTransaction();
        }
    }

    @Override
    public UserDao getUserDao() {
        // Double-checked locking on the volatile field builds at most one DAO per database
        // instance.
        if (userDao == null) {
            synchronized (this) {
                if (userDao == null) userDao = new UserDao_Impl(this);
            }
        }
        return userDao;
    }
}
