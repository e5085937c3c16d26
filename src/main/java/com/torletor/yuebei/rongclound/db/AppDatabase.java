/*
 * Room database declaration that holds only the user table at schema version 1, with no exported
 * schema file; DbManager builds it, and callers reach the table through getUserDao.
 */
package com.torletor.yuebei.rongclound.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.torletor.yuebei.rongclound.db.dao.UserDao;
import com.torletor.yuebei.rongclound.db.model.UserInfo;

/**
 * IM 本地数据库（用户缓存）；实现见 AppDatabase_Impl。
 */
@Database(entities = {UserInfo.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract UserDao getUserDao();
}
