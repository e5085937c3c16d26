/*
 * Builds every server address as a string when the class is initialized, by joining a base with a
 * path. baseUrl, read from the system property yuebei.base.url, prefixes the API paths.
 * BASE_AGREEMENT, read from yuebei.web.url, prefixes the web pages and the zhihu path. Both
 * properties are read once, so setting them after the class is first used changes nothing. The
 * last two entries are absolute and follow neither property, and some names give the same address:
 * DETAIL_ORDERS and ORDER_DETAIL both end in order/orderDetail, and GET_LABEL_BY_TYPE and
 * QUERY_LABEL_BY_TYPE both end in label/queryByType.
 */
package com.torletor.yuebei.common;

/**
 * Every field is static, so reading any one constant runs the whole initializer, including both
 * property reads, in the order the fields are written.
 */
public class ConstUrl {

    /**
     * Must stay above every field that uses it, because static initializers run top to bottom and
     * a field placed above it would read null and build values such as 'nulluser/sendCode'. The
     * paths below start without a slash, so the base has to end in one: with the default,
     * APP_CONFIG ends in 'app/user/queryConfigByKey', while a base set without its final slash
     * would join 'app' and 'user' into 'appuser/queryConfigByKey'.
     */
    private static String baseUrl = System.getProperty("yuebei.base.url", "http://service.example/app/");

    /**
     * Because this value comes from a method call it is not a compile-time constant, so classes
     * that read it, and every address built from it, get the value at run time rather than an
     * inlined copy. It must also keep its trailing slash, since the pages below are joined to it
     * directly.
     */
    public static final String BASE_AGREEMENT = System.getProperty("yuebei.web.url", "http://service.example/");

    /**
     * With the default web base this is that base plus 'register.html'. It uses the web base, not
     * the API base, so moving the API server through yuebei.base.url leaves it where it is.
     */
    public static final String USER_AGREEMENT = BASE_AGREEMENT + "register.html";

    /**
     * Like the other pages it is built by concatenation at initialization, so it follows
     * yuebei.web.url only as that property stood when the class was loaded.
     */
    public static final String POLICY_AGREEMENT = BASE_AGREEMENT + "privacyPolicy.html";

    /**
     * Resolves to the web base plus 'pay.html'.
     */
    public static final String PAY_AGREEMENT = BASE_AGREEMENT + "pay.html";

    /**
     * The last page built on BASE_AGREEMENT. ZHIHU_ACTIVE below uses the same web base even though
     * it is a path rather than a page, giving the web base plus 'zhihu/activate'.
     */
    public static final String LIVING_RULE_AGREEMENT = BASE_AGREEMENT + "rules.html";


    /********************************** zhihu *******************************/
    public static final String ZHIHU_ACTIVE = BASE_AGREEMENT + "zhihu/activate";


    /********************************** start-api *******************************/
    public static final String APP_CONFIG = baseUrl + "user/queryConfigByKey";
    //首页推荐
    public static final String USER_HOME_RECOMMEND = baseUrl + "user/queryByHome";
    /**
     * Expands to baseUrl plus 'user/getBalance'. It shares the 'user/' prefix with the home
     * queries beside it, and no separate constant holds that prefix.
     */
    public static final String USER_GET_BALANCE = baseUrl + "user/getBalance";

    //账户信息
    public static final String ACCOUNT_INFO = baseUrl + "payConfig/accountInfo";
    //提现账户登记
    public static final String ADD_ACCOUNT_INFO = baseUrl + "payConfig/addByUser";

    //活跃
    public static final String USER_HOME_ACTIVE = baseUrl + "user/queryHomeByActive";
    //同城
    public static final String USER_HOME_CITY = baseUrl + "user/queryHomeByCity";

    //登录
    public static final String USER_LOGIN_SEND_CODE = baseUrl + "user/sendCode";
    /**
     * The login addresses share the 'user/' prefix and differ only in their last segment. Moving
     * that prefix means editing each of these lines, as well as USER_LOGIN_SEND_CODE and
     * USER_ONE_LOGIN, because the prefix is written out in every one.
     */
    public static final String USER_LOGIN_BY_PHONE = baseUrl + "user/registerAndLogin";
    public static final String USER_LOGIN_BY_PSW = baseUrl + "user/loginByPwd";
    /**
     * The Google and Facebook paths follow the same 'user/loginBy' pattern. The Facebook segment
     * is 'loginByFaceBook' with a capital B and is kept exactly as written.
     */
    public static final String USER_LOGIN_BY_GOOGLE = baseUrl + "user/loginByGoogle";
    public static final String USER_LOGIN_BY_FACEBOOK = baseUrl + "user/loginByFaceBook";
    // 一键登陆
    public static final String USER_ONE_LOGIN = baseUrl + "user/loginByShanYan";

    // 查询朋友圈动态 social circle
    public static final String PAL_ATTITUDE_GET_DATA = baseUrl + "community/query";
    // 查询同城的动态 social circle
    public static final String PAL_ATTITUDE_GET_NEAR = baseUrl + "community/queryCommunityByCity";

    // 个人：获取用户
    public static final String PERSONAL_GET_USER = baseUrl + "user/getUserInfo";
    // 查询用户认证状态
    public static final String CHECK_AUTH_STATUS = baseUrl + "user/queryChatStatus";
    // 删除照片
    public static final String DELETE_PHOTO = baseUrl + "access/delete";
    // 批量修改相册位置
    public static final String BATCH_UPDATE_PHOTO = baseUrl + "access/batchPhoto";
    // 重新排序部分照片
    public static final String RESET_PHOTO = baseUrl + "access/resetPhotos";
    // 礼物包
    public static final String PERSONAL_GIFT_PACK = baseUrl + "gift/giftPack";
    // 我的守护
    public static final String PERSONAL_MY_GUARD = baseUrl + "vip/getGuardInfo";

    //预约
    public static final String APPOINTMENT_LOG = baseUrl + "message/appointmentLog";
    /**
     * 'message/appointment' is a string prefix of APPOINTMENT_LOG's 'message/appointmentLog', so
     * any code that tells addresses apart with startsWith would match both of them when checking
     * for this one.
     */
    public static final String APPOINTMENT = baseUrl + "message/appointment";

    // 个人：获取轮播，右上方图片
    public static final String PERSONAL_GET_BANNER = baseUrl + "message/getImgNotify";

    // 会员列表：查询引导国家
    public static final String QUERY_COUNTRY = baseUrl + "vip/getCountry";
    /**
     * The C list and the VIP list sit under 'vip/', while PERSONAL_C_ORDER and PERSONAL_VIP_ORDER
     * sit under 'order/', so listing and ordering use different path prefixes.
     */
    public static final String PERSONAL_C_LIST = baseUrl + "vip/cList";
    public static final String PERSONAL_VIP_LIST = baseUrl + "vip/vipList";
    // 下单：C位榜单,购买c位
    public static final String PERSONAL_C_ORDER = baseUrl + "order/cOrder";
    /**
     * Paired with PERSONAL_C_ORDER. Both are baseUrl plus 'order/' and a final segment, for
     * example 'order/vipOrder'.
     */
    public static final String PERSONAL_VIP_ORDER = baseUrl + "order/vipOrder";

    // 获取七牛云token
    public static final String USER_UP_IMAGE_TOKEN = baseUrl + "user/getUpToken";
    // 修改用户信息
    public static final String USER_UPDATE_USER_INFO = baseUrl + "user/updateUserInfo";
    // 根据用户id查询动态
    public static final String COM_USER_BY_ID = baseUrl + "community/queryCommunityByUserId";
    // 查询朋友圈动态 social circle
    public static final String QUERY_DYNAMIC_BY_USERID = baseUrl + "community/queryIndexCommunity";
    // 获取系统消息类型列表
    public static final String SYSTEM_MSG_TYPE = baseUrl + "message/mesTypeList";

    // 用户定位
    public static final String UPLOAD_USER_LOCATION = baseUrl + "user/position";

    // 关注
    public static final String FANS_SAVE = baseUrl + "fans/save";

    // 点赞/取关

    public static final String LIKE_VIDEO = baseUrl + "like/userVideo";

    // 获取常用词库
    public static final String COMMON_WORDS = baseUrl + "word/list";

    /**
     * Its counterpart FANS_FOR_MY_FANS, further down, uses 'fans/queryByUserToFans'. The two paths
     * differ only in the wording of their last segment, so choose between them by value rather
     * than by name.
     */
    public static final String FANS_FOR_MY_LIKE = baseUrl + "fans/queryUserByFans";

    // 查询任务列表
    public static final String QUERY_TASK_LIST = baseUrl + "task/dayTaskList";
    // 查询签到列表
    public static final String QUERY_SIGN_LIST = baseUrl + "task/signTaskList";
    // 签到
    public static final String TASK_USER_SIGN = baseUrl + "task/userSign";
    // 完成人物领取奖励
    public static final String TASK_GET_REWARD = baseUrl + "task/giveReward";
    // 查询我的粉丝
    public static final String FANS_FOR_MY_FANS = baseUrl + "fans/queryByUserToFans";

    //im使用， 查询用户信息简单版本
    public static final String QUERY_IM_USERINFO = baseUrl + "user/getUserByIm";

    //im热门匹配使用，根据id查询用户基础信息
    public static final String QUERY_USERINFO_SIMPLE = baseUrl + "user/findById";
    //im使用， 批量查询用户信息简单版本
    public static final String QUERY_IM_USERINFOS = baseUrl + "user/getUsersByIms";
    //删除/发布话题
    public static final String ACTIVE_DEL_BY_ID = baseUrl + "community/delete";
    /**
     * Paired with ACTIVE_DEL_BY_ID above. Saving and deleting both sit under 'community/', the
     * same prefix used by the feed queries such as PAL_ATTITUDE_GET_DATA.
     */
    public static final String ACTIVE_SAVE = baseUrl + "community/save";

    //其他查询是否锁定
    public static final String QUERY_LOCK_STATUS = baseUrl + "user/queryChatLock";
    //买微信
    public static final String GET_WECHAT = baseUrl + "access/getWeChat";
    //解锁查看
    public static final String GET_CHAT = baseUrl + "access/unlockChat";

    //查询我的靓照 视频
    public static final String ACCESS_BY_TYPE = baseUrl + "access/queryByAccess";

    //获取邀请信息
    public static final String INVITED_INFO = baseUrl + "user/invitation";

    //获取被邀请列表
    public static final String INVITED_LIST = baseUrl + "user/invitedList";

    //查询消息主页的信息
    public static final String MSG_ALL = baseUrl + "message/msgIndex";

    //查询 通知 评论 赞
    public static final String NOTICE_ALL = baseUrl + "message/listByType";

    // 礼物收/发记录
    public static final String GIFT_RECORD = baseUrl + "gift/giftLog";

    // 查询自己的关注 和 粉丝
    public static final String COM_QUERY_LIKE_AND_FANS = baseUrl + "community/queryLikeAndFans";

    // 查询动态评论信息
    public static final String QUERY_COMMENT = baseUrl + "comment/queryByCommunity";

    // 添加动态评论
    public static final String ADD_COMMENT = baseUrl + "comment/save";

    // 点赞
    public static final String COM_GIVE_LIKE = baseUrl + "like/save";

    // 下载 url
    public static final String URL_GET_LASTVERSION = baseUrl + "system/douyinApp/queryById";

    // 修改密码
    public static final String UPDATE_PASSWORD = baseUrl + "user/updatePwd";

    /**
     * 查询用户是否有虚拟号码
     */
    public static final String URL_QUERY_USERPHONE = baseUrl + "phone/queryUserPhone";

    /**
     * 查询虚拟号码价格
     */
    public static final String URL_QUERY_PHONE_COIN = baseUrl + "phone/queryPhoneCoin";

    /**
     * 购买虚拟号码
     */
    public static final String URL_PHONE_ORDER = baseUrl + "order/phoneOrder";

    //补差价
    public static final String QUERY_ORDER_BANLANCE = baseUrl + "order/queryOrderBalance";

    //发起邀请
    public static final String QUERY_INTERACT_LIST = baseUrl + "skills/getInteractList";
    //接单下单
    public static final String MESSAGE_ORDER = baseUrl + "order/messageOrder";

    //消息语音转文字
    public static final String MESSAGE_TRANSLATE = baseUrl + "message/translate";

    //礼物查询全部
    public static final String URL_GIFT_FINDALL = baseUrl + "gift/findByAll";

    //赠送礼物
    public static final String URL_GIFT_REWARD = baseUrl + "gift/reward";

    //查询用户订单
    public static final String ORDER_LIST = baseUrl + "order/list";
    //发单
    public static final String ORDER_VEDIO = baseUrl + "order/videoOrder";
    //预留10秒计时
    public static final String ORDER_DEDUCTION = baseUrl + "order/orderDeduction";
    //续费接口
    public static final String ORDER_VEDIO_RENEW = baseUrl + "order/renew";
    //订单结束
    public static final String ORDER_END = baseUrl + "order/endOrder";
    //认证
    public static final String AUTH_USER = baseUrl + "user/updateChatStatus";

    //即时通讯获取server token
    public static final String USER_COIN_ADD_SERVER = baseUrl + "userCoinConfig/addServer";

    //举报
    public static final String USER_REPORT = baseUrl + "report/add";

    //获取分享链接
    public static final String SHARE_GET_LINK = baseUrl + "user/getDisUrl";
    //获取分享记录
    public static final String SHARE_RECORD_LIST = baseUrl + "user/myUserList";

    //查询匹配次数
    public static final String MATCH_GET_NUM = baseUrl + "user/userMatch/getMatchNum";
    //匹配
    public static final String MATCH_USER = baseUrl + "user/userMatch/matchUser";

    //查找 nickname id
    public static final String FIND_NAME_ID = baseUrl + "user/search";

    // 获取我的收到的礼物数量
    public static final String GET_MY_GIFT_NUMB = baseUrl + "gift/myList";

    // 获取标签
    public static final String GET_LABEL_BY_TYPE = baseUrl + "label/queryByType";

    // 保存标签
    public static final String SAVE_LABEL = baseUrl + "label/createLabel";

    // 获取帮助中心
    public static final String USER_HELP_CENTER = baseUrl + "help/list";

    // 反馈
    public static final String USER_FEEDBACK = baseUrl + "report/addQuestion";

    // 获取用户价格配置
    public static final String USER_COIN_CONFIG = baseUrl + "userCoinConfig/queryById";

    // 获取用户语聊视频价格
    public static final String USER_GET_VIDEO_OR_VOICE = baseUrl + "user/getVideoOrVoice";

    // 添加相册照片
    public static final String ADD_PHOTOS = baseUrl + "access/addPhoto";

    // 查询在线用户列表
    public static final String USER_TAB = baseUrl + "user/queryIndexList";

    // 查询(关注)动态
    public static final String QUERY_DYNAMIC = baseUrl + "community/communityList";

    // 获取关注用户
    public static final String USER_FANS_GETUSER = baseUrl + "fans/getUser";
    // 关注或 取关
    public static final String USER_FANS_SAVEBATCH = baseUrl + "fans/saveBatch";


    // 查询/添加订单评论
    public static final String ORDER_COMMENT_QUERY = baseUrl + "orderComment/list";
    /**
     * Reading and adding order comments share the 'orderComment/' prefix. This is separate from
     * the 'comment/' prefix of QUERY_COMMENT and ADD_COMMENT, so the two sets of comment paths
     * never share an address.
     */
    public static final String ORDER_COMMENT_ADD = baseUrl + "orderComment/add";

    // 查询订单详情
    public static final String DETAIL_ORDERS = baseUrl + "order/orderDetail";

    // 设置密码
    public static final String CONFIG_PWD = baseUrl + "user/configPwd";

    // 收益兑换金币
    public static final String PROFIT_TO_COIN = baseUrl + "gift/profitToCoin";

    //修改营业状态
    public static final String UPDATE_BUSY_STATUS = baseUrl + "user/updateBussinessStatus";

    //查询用户的相册
    public static final String QUERY_USER_PHOTOS = baseUrl + "access/getUserPhotos";

    //根据不同的类型查询订单列表
    public static final String USER_ORDER_BY_TYPE = baseUrl + "order/userOrderByType";

    //查询订单详情
    public static final String ORDER_DETAIL = baseUrl + "order/orderDetail";

    //查询房间列表
    public static final String CHAT_ROOM_BY_TYPE = baseUrl + "room/queryUserByType";

    //创建房间
    public static final String CHAT_ROOM_CREATE = baseUrl + "room/createRoom";
    /**
     * Update and create both sit under 'room/'. The field name keeps its own spelling, and callers
     * must refer to it exactly as written.
     */
    public static final String CHAT_ROOM_UPADTE = baseUrl + "room/updateRoom";

    //根据id 查询房间信息
    public static final String CHAT_ROOM_QUERY_BY_ID = baseUrl + "room/queryById";

    //根据id 查询房间公共信息
    public static final String CHAT_ROOM_QUERY_NOTICE = baseUrl + "room/queryNotice";

    //用户上麦
    public static final String CHAT_ROOM_USER_ON_MIKE = baseUrl + "room/userOnMike";


    //查询是否需要增加价格
    public static final String GET_USER_PRICE_CONFIG = baseUrl + "user/getPriceConfig";

    //查询钻石收益
    public static final String ORDER_CASH_PROFIT = baseUrl + "order/cashOrderByProfit";

    //查询个人提现信息
    public static final String ORDER_GET_PAY_CONFIG = baseUrl + "payConfig/listByUser";


    //查询用户 等级
    public static final String GET_GROW_BY_ID = baseUrl + "rank/getGrowById";


    //查询标签
    public static final String QUERY_LABEL_BY_TYPE = baseUrl + "label/queryByType";
    //保存达人
    public static final String ADD_TALENT = baseUrl + "skills/configUserSkill";
    //查询达人标签
    public static final String QUERY_LABEL_TALENT = baseUrl + "skills/queryTalentConfig";

    //查询用户的达人数据
    public static final String QUERY_USER_TALENT = baseUrl + "skills/queryUserTalent";

    //查询用户语聊定价
    public static final String QUERY_COIN_CHAT = baseUrl + "userCoinConfig/queryChat";
    //查询用户视频定价
    public static final String QUERY_VIDEO_CHAT = baseUrl + "userCoinConfig/queryVideoChat";

    //第三方 提交订单
    public static final String UPLOAD_GOOGLE_ORDER = baseUrl + "order/createGoogleOrder";


    /**
     * An absolute address that ignores both system properties, so changing yuebei.base.url never
     * moves it. As a plain literal it is a compile-time constant, so classes that use it hold an
     * inlined copy that only recompiling them will update.
     */
    public static final String ADD_TO_BACK_LIST = "http://203.0.113.10:18203/chat/user/blacklist/add";
    /**
     * Also absolute, on a different host from ADD_TO_BACK_LIST but with the same port and the same
     * '/chat/' path root. Like that entry, it is inlined into the classes that use it when they
     * are compiled.
     */
    public static final String GET_PUBLIC_KEY = "http://backend.example:18203/chat/system/login/getPublicKey";


}
