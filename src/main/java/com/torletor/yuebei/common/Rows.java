/*
 * Paging defaults plus numeric ids for list tabs and for detail record kinds.
 */
package com.torletor.yuebei.common;

public class Rows {
    public final static int PAGE_NO = 1;    // 默认页号
    public final static int PAGE_SIZE = 10;         // page default size
    /**
     * Larger page size than PAGE_SIZE, for requests that ask for up to 1000 rows at once.
     */
    public final static int PAGE_SIZE_ALL = 1000;

    //tab分类状态：1视频红人 2语音红人 3附近红人 4活动列表 6 推荐红人
    public final static int TAB_VIDEO = 1;
    public final static int TAB_AUDIO = 2;
    public final static int TAB_NEAR = 3;
    public final static int TAB_ACTIVE = 4;
    public final static int TAB_RECOMMEND = 6;
    /**
     * Seven is not among the tab values listed in the comment above.
     */
    public final static int TAB_ATTITUDE = 7;

    //消息记录 明细记录状态：1收益2贡献8兑换4提现
    public final static int DETAIL_INCOME = 1;
    public final static int DETAIL_CREDIT = 2;
    public final static int DETAIL_REFLECT = 4;
    public final static int DETAIL_EXCHANGE = 8;
    public final static int MESSAGE_RECORD = 7;
}
