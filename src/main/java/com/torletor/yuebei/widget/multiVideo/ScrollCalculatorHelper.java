package com.torletor.yuebei.widget.multiVideo;

/**
 * 列表滚动时计算该播放哪个视频的助手；目前只有 PriChatFragment 声明了这个类型的字段，没有用到任何方法
 */
public class ScrollCalculatorHelper {
}
