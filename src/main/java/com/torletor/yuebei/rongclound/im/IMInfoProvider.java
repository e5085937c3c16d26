/*
 * Supplies user and contact information to the RongIM kit and keeps the local user table in step
 * with the server. When the kit asks for a user, the provider returns nothing at once and starts
 * updateUserInfo. updateUserInfo fetches the profile, writes it to the database on a worker thread
 * and then pushes it into the kit's cache. The friend and contact-card methods attach LiveData
 * from FriendTask as sources of one MediatorLiveData. They detach each source once it reports
 * success or error. init must run before any other call, because it creates the tasks, the
 * database manager and the always-on observer that these methods depend on.
 */
package com.torletor.yuebei.rongclound.im;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torletor.yuebei.common.ConstUrl;
import com.torletor.yuebei.http.JsonCallback;
import com.torletor.yuebei.rongclound.common.ThreadManager;
import com.torletor.yuebei.rongclound.db.DbManager;
import com.torletor.yuebei.rongclound.db.dao.UserDao;
import com.torletor.yuebei.rongclound.db.model.FriendDetailInfo;
import com.torletor.yuebei.rongclound.db.model.FriendShipInfo;
import com.torletor.yuebei.rongclound.db.model.UserInfo;
import com.torletor.yuebei.rongclound.model.Resource;
import com.torletor.yuebei.rongclound.model.Status;
import com.torletor.yuebei.rongclound.model.UserCacheInfo;
import com.torletor.yuebei.rongclound.sp.UserCache;
import com.torletor.yuebei.rongclound.task.FriendTask;
import com.torletor.yuebei.rongclound.task.UserTask;
import com.torletor.yuebei.rongclound.utils.RongGenerate;
import com.torletor.yuebei.rongclound.utils.SearchUtils;
import com.torletor.yuebei.ui.entity.UserSimpleInfo;

import io.rong.contactcard.IContactCardInfoProvider;
import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class IMInfoProvider {

    /**
     * Shared hub for every pending friend request; a MediatorLiveData only observes its sources
     * while it has an active observer, which emptyObserver provides.
     */
    private final MediatorLiveData<Resource> triggerLiveData = new MediatorLiveData<>();
    private volatile Observer<Resource> emptyObserver;
    private DbManager dbManager;
    private FriendTask friendTask;
    private UserTask userTask;
    private volatile boolean groupMemberIsRequest;

    /**
     * dbManager is assigned last, but the provider only reaches it from the network callback in
     * updateUserInfo, which runs after init returns.
     */
    public void init(Context context) {
        initTask(context);
        initInfoProvider(context);
        dbManager = DbManager.getInstance(context);
    }

    private void initTask(Context context) {
        friendTask = new FriendTask(context.getApplicationContext());
        userTask = new UserTask(context.getApplicationContext());
        // Does nothing with the values; its only job is to keep triggerLiveData active with
        // observeForever, so the added sources actually run.
        emptyObserver = resource -> {
            // keep alive
        };
        triggerLiveData.observeForever(emptyObserver);
    }

    /**
     * The provider returns null straight away, so the kit shows nothing until updateUserInfo
     * finishes and calls updateUserInfoCache with the fetched data.
     */
    private void initInfoProvider(Context context) {
        /**
         * 设置用户信息的提供者，供 RongIM 调用获取用户名称和头像信息。
         *
         * @param userInfoProvider 用户信息提供者。
         * @param isCacheUserInfo 设置是否由 IMKit 来缓存用户信息。
         *                        如果 App 提供的 UserInfoProvider
         *                        每次都需要通过网络请求用户数据，而不是将用户数据缓存到本地内存，会影响用户信息的加载速度；
         *                        此时最好将本参数设置为 true，由 IMKit 将用户信息缓存到本地内存中。
         * @see UserInfoProvider
         */
        RongIM.setUserInfoProvider(userId -> {

            updateUserInfo(context, userId);
            return null;
        }, true);
    }

    /**
     * Fetches the profile with the "toUserId" parameter; a failed request or a response without
     * data leaves the database and the kit cache unchanged.
     */
    public void updateUserInfo(Context context, String targetId) {
        HttpParams params = new HttpParams();
        params.put("toUserId", targetId);
        OkGo.<UserSimpleInfo>post(ConstUrl.QUERY_USERINFO_SIMPLE)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new JsonCallback<UserSimpleInfo>(UserSimpleInfo.class) {
                    @Override
                    public void onSuccess(Response<UserSimpleInfo> response) {
                        UserSimpleInfo mUserBean = response.body();
                        if (mUserBean != null && mUserBean.getData() != null) {
                            // The database write is moved off the callback thread onto
                            // ThreadManager's worker thread.
                            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                                @Override
                                public void run() {
                                    UserSimpleInfo.DataBean data = mUserBean.getData();
                                    UserInfo user = new UserInfo();

                                    user.setId(data.getId());
                                    user.setPortraitUri(data.getIcon());
                                    user.setName(data.getNickName());
                                    UserDao userDao = dbManager.getUserDao();

                                    if (userDao != null) {
                                        // Stores a searchable spelling of the name next to it so
                                        // the user can be found by search.
                                        String nameSpelling = SearchUtils.fullSearchableString(user.getName());
                                        user.setNameSpelling(nameSpelling);
                                        String portraitUri = user.getPortraitUri();
                                        // When the server sends no icon, a default avatar is
                                        // generated from the id and name and saved, so the cached
                                        // portrait path is not empty.
                                        if (TextUtils.isEmpty(portraitUri)) {
                                            portraitUri = RongGenerate.generateDefaultAvatar(context, user.getId(), user.getName());
                                            user.setPortraitUri(portraitUri);
                                        }
                                        // Updates only name, spelling and portrait; a result of 0
                                        // means no row with this id exists yet, so the user is
                                        // inserted instead.
                                        int updateItem = userDao.updateNameAndPortrait(user.getId(), user.getName(),
                                                nameSpelling, portraitUri);
                                        if (updateItem == 0) {
                                            // For the logged-in user, the phone number is copied
                                            // from UserCache before insertion, but only when the
                                            // cached id matches.
                                            if (user.getId().equals(IMManager.getInstance().getCurrentId())) {
                                                // update self phone number
                                                UserCache userCache = new UserCache(context);
                                                UserCacheInfo selfInfoCache = userCache.getUserCache();
                                                if (selfInfoCache != null && selfInfoCache.getId().equals(user.getId())) {
                                                    user.setPhoneNumber(selfInfoCache.getPhoneNumber());
                                                }
                                            }
                                            userDao.insertUser(user);
                                        }
                                        // Runs for both the update and the insert path, but only
                                        // when userDao is non-null.
                                        IMManager.getInstance().updateUserInfoCache(user.getId(), user.getName(), Uri.parse(user.getPortraitUri()));
                                    }

                                }
                            });
                        }
                    }
                });
    }


    /**
     * Uses the same endpoint with an "id" parameter and touches neither the database nor the kit
     * cache; the listener is called only for a successful response with data.
     */
    public void getUserInfo(Context context,String userId, QueryListener queryListener) {
        HttpParams params = new HttpParams();
        params.put("id", userId);
        OkGo.<UserSimpleInfo>post(ConstUrl.QUERY_USERINFO_SIMPLE)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new JsonCallback<UserSimpleInfo>(UserSimpleInfo.class) {
                    @Override
                    public void onSuccess(Response<UserSimpleInfo> response) {
                        UserSimpleInfo mUserBean = response.body();
                        if (mUserBean != null && mUserBean.getData() != null) {
                            UserSimpleInfo.DataBean data = mUserBean.getData();
                            if(queryListener!=null){
                                queryListener.success(data);
                            }
                        }
                    }
                });

    }

    public interface QueryListener{
        void success(UserSimpleInfo.DataBean info);
    }

    /**
     * 根据 friendId 刷新好友信息
     *
     * @param friendId
     */
    public void updateFriendInfo(String friendId) {
        // addSource is a main-thread call on MediatorLiveData, so the attachment is posted to the
        // UI thread.
        ThreadManager.getInstance().runOnUIThread(() -> {
            LiveData<Resource<FriendShipInfo>> friendInfoLiveData = friendTask.getFriendInfo(friendId);

            // The observer ignores the data; attaching it just makes the LiveData returned by
            // getFriendInfo active until it reaches success or error, and loading emissions keep
            // it attached.
            triggerLiveData.addSource(friendInfoLiveData, resource -> {
                if (resource.status == Status.SUCCESS || resource.status == Status.ERROR) {
                    triggerLiveData.removeSource(friendInfoLiveData);
                }
            });
        });
    }

    public void getAllContactUserInfo(IContactCardInfoProvider.IContactCardInfoCallback contactCardInfoCallback) {
        // Same attach-and-detach pattern as updateFriendInfo, with the callback fired exactly once
        // when the source reaches success or error.
        ThreadManager.getInstance().runOnUIThread(() -> {
            LiveData<Resource<List<FriendShipInfo>>> friendInfoLiveData = friendTask.getAllFriends();
            triggerLiveData.addSource(friendInfoLiveData, resource -> {
                if (resource.status == Status.SUCCESS || resource.status == Status.ERROR) {
                    triggerLiveData.removeSource(friendInfoLiveData);
                    List<FriendShipInfo> friendShipInfoList = resource.data;
                    List<io.rong.imlib.model.UserInfo> imUserInfos = new ArrayList<>();
                    // On error with no data the callback still receives an empty list, and friends
                    // without a user record are skipped.
                    if (friendShipInfoList != null) {
                        for (FriendShipInfo friendShipInfo : friendShipInfoList) {
                            FriendDetailInfo friendDetailInfo = friendShipInfo.getUser();
                            if (friendDetailInfo != null) {
                                imUserInfos.add(new io.rong.imlib.model.UserInfo(friendDetailInfo.getId(), friendDetailInfo.getNickname(),
                                        Uri.parse(friendDetailInfo.getPortraitUri())));
                            }
                        }
                    }
                    contactCardInfoCallback.getContactCardInfoCallback(imUserInfos);
                }

            });


        });
    }

    /**
     * Gives the callback a list of zero or one user: empty when the lookup has no data or no user
     * record, otherwise the friend's id, nickname and portrait.
     */
    public void getContactUserInfo(String userId, IContactCardInfoProvider.IContactCardInfoCallback
            contactCardInfoCallback) {
        ThreadManager.getInstance().runOnUIThread(() -> {
            LiveData<Resource<FriendShipInfo>> friendInfoLiveData = friendTask.getFriendInfo(userId);
            triggerLiveData.addSource(friendInfoLiveData, resource -> {
                if (resource.status == Status.SUCCESS || resource.status == Status.ERROR) {
                    triggerLiveData.removeSource(friendInfoLiveData);
                    FriendShipInfo friendShipInfo = resource.data;
                    List<io.rong.imlib.model.UserInfo> imUserInfos = new ArrayList<>();
                    if (friendShipInfo != null) {
                        FriendDetailInfo friendDetailInfo = friendShipInfo.getUser();
                        if (friendDetailInfo != null) {
                            imUserInfos.add(new io.rong.imlib.model.UserInfo(friendDetailInfo.getId(), friendDetailInfo.getNickname(),
                                    Uri.parse(friendDetailInfo.getPortraitUri())));
                        }
                    }
                    contactCardInfoCallback.getContactCardInfoCallback(imUserInfos);
                }
            });


        });
    }

}
