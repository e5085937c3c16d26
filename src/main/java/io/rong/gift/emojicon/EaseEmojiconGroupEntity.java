/*
 * One tab's worth of gifts, handed to EaseEmojiconPagerView.init or addEmojiconGroup. Those
 * methods paginate emojiconList and treat a null list as empty.
 */
package io.rong.gift.emojicon;

import java.util.List;

/**
 * 一组礼物(礼物面板的一个标签页)，如"礼物"、"背包"
 */
public class EaseEmojiconGroupEntity {

    private List<EaseEmojicon> emojiconList;
    private String name;
    /**
     * Stored only; no getter exposes it.
     */
    private EaseEmojicon.Type type;

    public List<EaseEmojicon> getEmojiconList() {
        return emojiconList;
    }

    public void setEmojiconList(List<EaseEmojicon> emojiconList) {
        this.emojiconList = emojiconList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(EaseEmojicon.Type type) {
        this.type = type;
    }
}
