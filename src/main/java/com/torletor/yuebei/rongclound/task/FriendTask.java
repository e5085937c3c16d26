/*
 * Answers friend lookups from the local user table only, with nothing fetched from the network.
 * Each call creates a fresh MutableLiveData, queries on a ThreadManager worker thread, and posts
 * exactly one Resource, which observers receive on the main thread.
 */
package com.torletor.yuebei.rongclound.task;

import android.content.Context;
import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.torletor.yuebei.rongclound.common.ThreadManager;
import com.torletor.yuebei.rongclound.db.DbManager;
import com.torletor.yuebei.rongclound.db.model.FriendDetailInfo;
import com.torletor.yuebei.rongclound.db.model.FriendShipInfo;
import com.torletor.yuebei.rongclound.db.model.FriendStatus;
import com.torletor.yuebei.rongclound.db.model.UserInfo;
import com.torletor.yuebei.rongclound.model.Resource;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友数据：本地用户表中好友状态为 IS_FRIEND 的用户。在后台线程读库，结果经 LiveData 返回。
 */
public class FriendTask {
    private final DbManager dbManager;

    public FriendTask(Context context) {
        // Shares DbManager's single process-wide database.
        dbManager = DbManager.getInstance(context);
    }

    /**
     * ERROR with null data when the user is not a stored friend.
     */
    public LiveData<Resource<FriendShipInfo>> getFriendInfo(String friendId) {
        MutableLiveData<Resource<FriendShipInfo>> result = new MutableLiveData<>();
        ThreadManager.getInstance().runOnWorkThread(() -> {
            UserInfo user = dbManager.getUserDao().getUserByIdSync(friendId);
            // A missing row and a row with any other friend status both end as ERROR.
            if (user != null && user.getFriendStatus() == FriendStatus.IS_FRIEND.getStatusCode()) {
                result.postValue(Resource.success(new FriendShipInfo(new FriendDetailInfo(user.getId(), user.getName(), user.getPortraitUri()))));
            } else {
                result.postValue(Resource.error(null));
            }
        });
        return result;
    }

    public LiveData<Resource<List<FriendShipInfo>>> getAllFriends() {
        MutableLiveData<Resource<List<FriendShipInfo>>> result = new MutableLiveData<>();
        ThreadManager.getInstance().runOnWorkThread(() -> {
            List<FriendShipInfo> friends = new ArrayList<>();
            // A raw query outside UserDao: the selected column order id, name, portrait_uri
            // matches the getString indexes 0, 1 and 2, and the status code is bound as an
            // argument. The cursor closes when the block exits.
            try (Cursor c = dbManager.getDatabase().query("SELECT id, name, portrait_uri FROM user WHERE friend_status = ?",
                    new Object[]{FriendStatus.IS_FRIEND.getStatusCode()})) {
                while (c.moveToNext()) {
                    friends.add(new FriendShipInfo(new FriendDetailInfo(c.getString(0), c.getString(1), c.getString(2))));
                }
            }
            // When no friends are stored, the result is SUCCESS with an empty list, never ERROR.
            result.postValue(Resource.success(friends));
        });
        return result;
    }
}
