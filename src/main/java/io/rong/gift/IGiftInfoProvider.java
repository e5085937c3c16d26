package io.rong.gift;

import io.rong.imlib.model.UserInfo;

import java.util.List;

/**
 * Describe: 逻辑层接口，提供礼物信息的对外接口。逻辑层实现该接口。
 */
public interface IGiftInfoProvider {

    /**
     * 根据Targetid请求对应的个人信息或群组信息。
     *
     * @param giftSourceId  消息的Id，用于去该群中拿最新的用户的群个人信息。
     * @param giftTargetId  要请求的Id。
     * @param type 会话类型
     * @param iGiftInfoCallback   回调。
     */
    void getGiftAppointedInfoProvider(String giftSourceId,
                                      String giftTargetId,
                                      String type,
                                      IGiftInfoCallback iGiftInfoCallback);

    /**
     * 请求对应Targetid的回调接口。
     */
    interface IGiftInfoCallback {

        /**
         * 返回对应的请求结果。
         *
         */
        void getGiftInfoCallback(List<? extends UserInfo> IGiftInfoCallback);

    }
}
