/*
 * Room DAO for the user table. Inserts either overwrite or skip rows with the same id, updates
 * change chosen columns by id, and reads return a row as LiveData or directly.
 */
package com.torletor.yuebei.rongclound.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.torletor.yuebei.rongclound.db.model.UserInfo;

import java.util.List;

/**
 * 用户表的读写，实现见 UserDao_Impl。
 */
@Dao
public interface UserDao {
    /**
     * REPLACE removes any existing row with the same id first, so every column, friend status
     * included, comes from the new object.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUser(UserInfo user);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUserList(List<UserInfo> userList);

    /**
     * Rows whose id already exists are left as they are; only new ids are added.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertUserListIgnoreExist(List<UserInfo> userList);

    /**
     * Each update returns the number of changed rows, which is 0 when no row has the id; nothing
     * is inserted.
     */
    @Query("UPDATE user SET name=:name, name_spelling=:nameSpelling, portrait_uri=:portrait_uri WHERE id=:id")
    int updateNameAndPortrait(String id, String name, String nameSpelling, String portrait_uri);

    @Query("UPDATE user SET name=:name,name_spelling=:nameSpelling WHERE id=:id")
    int updateName(String id, String name, String nameSpelling);

    /**
     * Also copies the alias spelling into order_spelling, so sorting follows the alias.
     */
    @Query("UPDATE user SET alias=:alias,alias_spelling=:aliasSpelling,order_spelling=:aliasSpelling WHERE id=:id")
    int updateAlias(String id, String alias, String aliasSpelling);

    @Query("UPDATE user SET portrait_uri=:portrait_uri WHERE id=:id")
    int updatePortrait(String id, String portrait_uri);

    @Query("UPDATE user SET friend_status=:status WHERE id=:id")
    int updateFriendStatus(String id, int status);

    /**
     * The LiveData holds null while no row exists and updates whenever the table changes.
     */
    @Query("SELECT * FROM user WHERE id=:id")
    LiveData<UserInfo> getUserById(String id);

    @Query("SELECT * FROM user WHERE id=:id")
    UserInfo getUserByIdSync(String id);
}
