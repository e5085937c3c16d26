/*
 * Plain data holder for one gift entry. Setters fill it, and EaseEmojiconPagerView reads it when
 * binding grid cells. Source decides which number a cell shows: PACK entries show num as "xN", and
 * all others show money with the coin suffix. emojiText, identityCode and type have setters but no
 * getters.
 */
package io.rong.gift.emojicon;

/**
 * 礼物面板里的一个礼物：小图标、大图(可能是 svga 动画)、名称、价格；来自背包的还有剩余数量
 */
public class EaseEmojicon {

    /**
     * Gift id; nothing here enforces uniqueness.
     */
    private String id;
    private String iconPath;
    private String bigIconPath;
    private boolean bigIconIsSvga;
    private String name;
    private String emojiText;
    /**
     * Price; a cell shows it whenever source is not PACK.
     */
    private int money;
    /**
     * Remaining count; a cell shows it only when source is PACK.
     */
    private int num;
    private String identityCode;
    private Type type;
    /**
     * A null source counts as not PACK, so such a cell shows the price.
     */
    private Source source;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getBigIconPath() {
        return bigIconPath;
    }

    public void setBigIconPath(String bigIconPath) {
        this.bigIconPath = bigIconPath;
    }

    /**
     * 同 getBigIconPath()
     */
    public String getBigIcon() {
        return bigIconPath;
    }

    public boolean isBigIconIsSvga() {
        return bigIconIsSvga;
    }

    public void setBigIconIsSvga(boolean bigIconIsSvga) {
        this.bigIconIsSvga = bigIconIsSvga;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmojiText(String emojiText) {
        this.emojiText = emojiText;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setIdentityCode(String identityCode) {
        this.identityCode = identityCode;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Source getSource() {
        return source;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    public enum Type {
        /** 大图礼物 */
        BIG_EXPRESSION
    }

    public enum Source {
        /** 背包里的礼物 */
        PACK,
        /** 礼物列表里的礼物 */
        GIFT
    }
}
