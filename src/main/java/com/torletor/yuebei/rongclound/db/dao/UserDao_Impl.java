/*
 * Stores, updates and reads user rows in the `user` table of a Room database, for the `UserDao`
 * interface. Whole-object writes go through one of two insertion adapters: one replaces a row that
 * conflicts and the other skips it, and each runs inside its own transaction. Single-column
 * updates reuse shared prepared statements. Each update binds its arguments, runs inside a
 * transaction and then hands the statement back. Lookups by id come in two forms: a LiveData form
 * that reruns whenever the `user` table changes, and a blocking form for the calling thread.
 */
package com.torletor.yuebei.rongclound.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torletor.yuebei.rongclound.db.model.UserInfo;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every database call here goes through the one `RoomDatabase` passed to the constructor, so this
 * object shares that database's transactions and invalidation tracking.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  private final RoomDatabase __db;

  // Writes a full `UserInfo` with INSERT OR REPLACE, so an incoming row that conflicts with a
  // stored one takes its place; `insertUser` and `insertUserList` use it.
  private final EntityInsertionAdapter<UserInfo> __insertionAdapterOfUserInfo;

  // Same columns and binding as the adapter above, but with INSERT OR IGNORE: a row that conflicts
  // with a stored one is dropped and the stored row stays as it was; only
  // `insertUserListIgnoreExist` uses it.
  private final EntityInsertionAdapter<UserInfo> __insertionAdapterOfUserInfo_1;

  // Each SharedSQLiteStatement holds one compiled UPDATE that callers borrow with acquire() and
  // must give back with release(). Without the release the statement is not returned for reuse.
  private final SharedSQLiteStatement __preparedStmtOfUpdateNameAndPortrait;

  private final SharedSQLiteStatement __preparedStmtOfUpdateName;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAlias;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePortrait;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFriendStatus;

  // Only builds the SQL holders; the statements are compiled lazily on first acquire, so
  // constructing this object does not touch the database.
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserInfo = new EntityInsertionAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        // The twelve column names and the twelve `?` placeholders must stay in the same order as
        // the bind indices 1 to 12 below; moving a column here without renumbering the binds would
        // write values into the wrong columns.
        return "INSERT OR REPLACE INTO `user` (`id`,`portrait_uri`,`name`,`name_spelling`,`name_spelling_initial`,`alias`,`alias_spelling`,`alias_spelling_initial`,`region`,`phone_number`,`friend_status`,`order_spelling`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        // Every String field is checked for null and sent to bindNull, so a missing value is
        // stored as SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getPortraitUri() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPortraitUri());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getNameSpelling() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNameSpelling());
        }
        if (value.getNameSpellingInitial() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNameSpellingInitial());
        }
        if (value.getAlias() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAlias());
        }
        if (value.getAliasSpelling() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAliasSpelling());
        }
        if (value.getAliasSpellingInitial() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAliasSpellingInitial());
        }
        if (value.getRegion() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRegion());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPhoneNumber());
        }
        // friend_status comes from a primitive int, so it has no null branch and is always stored
        // as a number; for example a status of 1 binds as the long 1.
        stmt.bindLong(11, value.getFriendStatus());
        if (value.getOrderSpelling() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOrderSpelling());
        }
      }
    };
    this.__insertionAdapterOfUserInfo_1 = new EntityInsertionAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, inserting a list where some users already exist adds only the new ones
        // and leaves the existing rows, including their alias and friend status, untouched.
        return "INSERT OR IGNORE INTO `user` (`id`,`portrait_uri`,`name`,`name_spelling`,`name_spelling_initial`,`alias`,`alias_spelling`,`alias_spelling_initial`,`region`,`phone_number`,`friend_status`,`order_spelling`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getPortraitUri() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPortraitUri());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getNameSpelling() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNameSpelling());
        }
        if (value.getNameSpellingInitial() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNameSpellingInitial());
        }
        if (value.getAlias() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAlias());
        }
        if (value.getAliasSpelling() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAliasSpelling());
        }
        if (value.getAliasSpellingInitial() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAliasSpellingInitial());
        }
        if (value.getRegion() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRegion());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPhoneNumber());
        }
        stmt.bindLong(11, value.getFriendStatus());
        if (value.getOrderSpelling() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOrderSpelling());
        }
      }
    };
    this.__preparedStmtOfUpdateNameAndPortrait = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Index order for the binds in `updateNameAndPortrait` is name 1, name_spelling 2,
        // portrait_uri 3, id 4; the WHERE id comes last because it is the last placeholder.
        return "UPDATE user SET name=?, name_spelling=?, portrait_uri=? WHERE id=?";
      }
    };
    this.__preparedStmtOfUpdateName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE user SET name=?,name_spelling=? WHERE id=?";
      }
    };
    this.__preparedStmtOfUpdateAlias = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE user SET alias=?,alias_spelling=?,order_spelling=? WHERE id=?";
      }
    };
    this.__preparedStmtOfUpdatePortrait = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE user SET portrait_uri=? WHERE id=?";
      }
    };
    this.__preparedStmtOfUpdateFriendStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE user SET friend_status=? WHERE id=?";
      }
    };
  }

  // Replaces or adds one user in its own transaction and returns nothing, so callers cannot tell
  // an insert from a replacement.
  @Override
  public void insertUser(final UserInfo user) {
    // Fails fast if called from inside a suspending (coroutine) transaction, where this blocking
    // call on the current thread would not join that transaction.
    __db.assertNotSuspendingTransaction();
    // The insert runs between begin and end so that it commits only when it finishes without an
    // exception.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserInfo.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; if the insert threw,
      // the finally block still runs and the work is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public void insertUserList(final List<UserInfo> userList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction, so if one row fails the earlier rows in the
      // list are rolled back too; an empty list commits with no change.
      __insertionAdapterOfUserInfo.insert(userList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertUserListIgnoreExist(final List<UserInfo> userList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the OR IGNORE adapter, so rows that already conflict are skipped instead of failing
      // the transaction.
      __insertionAdapterOfUserInfo_1.insert(userList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows changed, as reported by executeUpdateDelete; 0 means no row had
  // that id.
  @Override
  public int updateNameAndPortrait(final String id, final String name, final String nameSpelling,
      final String portrait_uri) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is borrowed here and must reach release in the finally block, even when
    // the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNameAndPortrait.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (nameSpelling == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, nameSpelling);
    }
    _argIndex = 3;
    if (portrait_uri == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, portrait_uri);
    }
    _argIndex = 4;
    // A null id is bound as NULL, and in SQL `id=NULL` is never true, so the update touches no row
    // and returns 0.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // Binding happens before the transaction starts; only the execute step sits inside it.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is handed back only once this call has
      // finished with it, on success or failure.
      __preparedStmtOfUpdateNameAndPortrait.release(_stmt);
    }
  }

  // Same pattern as `updateNameAndPortrait` with three placeholders: name 1, name_spelling 2, id
  // 3; portrait_uri and the other columns keep their stored values.
  @Override
  public int updateName(final String id, final String name, final String nameSpelling) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateName.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (nameSpelling == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, nameSpelling);
    }
    _argIndex = 3;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateName.release(_stmt);
    }
  }

  // Binds four placeholders for alias, alias_spelling, order_spelling and id, then returns the
  // changed-row count, which is 0 if the id is unknown or null.
  @Override
  public int updateAlias(final String id, final String alias, final String aliasSpelling) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAlias.acquire();
    int _argIndex = 1;
    if (alias == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, alias);
    }
    _argIndex = 2;
    if (aliasSpelling == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, aliasSpelling);
    }
    _argIndex = 3;
    if (aliasSpelling == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, aliasSpelling);
    }
    _argIndex = 4;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAlias.release(_stmt);
    }
  }

  // Changes only portrait_uri for the given id and returns the changed-row count; passing a null
  // portrait_uri clears the column to NULL.
  @Override
  public int updatePortrait(final String id, final String portrait_uri) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePortrait.acquire();
    int _argIndex = 1;
    if (portrait_uri == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, portrait_uri);
    }
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePortrait.release(_stmt);
    }
  }

  // The status is bound with bindLong, so any int is stored as given; the id follows the same null
  // rule as the other updates.
  @Override
  public int updateFriendStatus(final String id, final int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFriendStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFriendStatus.release(_stmt);
    }
  }

  // Returns at once without querying. The query runs when the LiveData becomes active and runs
  // again each time the `user` table is invalidated by a write through this database, so observers
  // see later inserts and updates.
  @Override
  public LiveData<UserInfo> getUserById(final String id) {
    final String _sql = "SELECT * FROM user WHERE id=?";
    // One query object is acquired here and bound once; every rerun of the callable below reuses
    // this same bound id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The table list names `user` so writes to that table trigger a requery; false means each
    // requery runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user"}, false, new Callable<UserInfo>() {
      @Override
      public UserInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by name rather than position, so the mapping does not depend on
          // the column order `SELECT *` returns; a missing column makes getColumnIndexOrThrow
          // throw.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPortraitUri = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait_uri");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNameSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "name_spelling");
          final int _cursorIndexOfNameSpellingInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "name_spelling_initial");
          final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
          final int _cursorIndexOfAliasSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "alias_spelling");
          final int _cursorIndexOfAliasSpellingInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "alias_spelling_initial");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
          final int _cursorIndexOfFriendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "friend_status");
          final int _cursorIndexOfOrderSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "order_spelling");
          final UserInfo _result;
          // Only the first row is read; if the id matches nothing, the LiveData emits null rather
          // than an empty object.
          if(_cursor.moveToFirst()) {
            _result = new UserInfo();
            _result.setId(_cursor.getString(_cursorIndexOfId));
            _result.setPortraitUri(_cursor.getString(_cursorIndexOfPortraitUri));
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setNameSpelling(_cursor.getString(_cursorIndexOfNameSpelling));
            _result.setNameSpellingInitial(_cursor.getString(_cursorIndexOfNameSpellingInitial));
            _result.setAlias(_cursor.getString(_cursorIndexOfAlias));
            _result.setAliasSpelling(_cursor.getString(_cursorIndexOfAliasSpelling));
            _result.setAliasSpellingInitial(_cursor.getString(_cursorIndexOfAliasSpellingInitial));
            _result.setRegion(_cursor.getString(_cursorIndexOfRegion));
            _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
            // friend_status is read with getInt, so a NULL in that column comes back as 0.
            _result.setFriendStatus(_cursor.getInt(_cursorIndexOfFriendStatus));
            _result.setOrderSpelling(_cursor.getString(_cursorIndexOfOrderSpelling));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after each run, but the query object stays open because later
          // reruns still need it.
          _cursor.close();
        }
      }

      // The query object is released only when this callable is garbage-collected, since the
      // LiveData may call it any number of times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs the same lookup as `getUserById` but blocks the calling thread and returns the current
  // row once, or null when none matches.
  @Override
  public UserInfo getUserByIdSync(final String id) {
    final String _sql = "SELECT * FROM user WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The check comes after binding but before the query, so a call from inside a suspending
    // transaction fails before touching the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPortraitUri = CursorUtil.getColumnIndexOrThrow(_cursor, "portrait_uri");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "name_spelling");
      final int _cursorIndexOfNameSpellingInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "name_spelling_initial");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfAliasSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "alias_spelling");
      final int _cursorIndexOfAliasSpellingInitial = CursorUtil.getColumnIndexOrThrow(_cursor, "alias_spelling_initial");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfFriendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "friend_status");
      final int _cursorIndexOfOrderSpelling = CursorUtil.getColumnIndexOrThrow(_cursor, "order_spelling");
      final UserInfo _result;
      if(_cursor.moveToFirst()) {
        _result = new UserInfo();
        _result.setId(_cursor.getString(_cursorIndexOfId));
        _result.setPortraitUri(_cursor.getString(_cursorIndexOfPortraitUri));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setNameSpelling(_cursor.getString(_cursorIndexOfNameSpelling));
        _result.setNameSpellingInitial(_cursor.getString(_cursorIndexOfNameSpellingInitial));
        _result.setAlias(_cursor.getString(_cursorIndexOfAlias));
        _result.setAliasSpelling(_cursor.getString(_cursorIndexOfAliasSpelling));
        _result.setAliasSpellingInitial(_cursor.getString(_cursorIndexOfAliasSpellingInitial));
        _result.setRegion(_cursor.getString(_cursorIndexOfRegion));
        _result.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
        _result.setFriendStatus(_cursor.getInt(_cursorIndexOfFriendStatus));
        _result.setOrderSpelling(_cursor.getString(_cursorIndexOfOrderSpelling));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData form, this lookup runs once, so the query object is released right
      // after the cursor closes.
      _statement.release();
    }
  }
}
