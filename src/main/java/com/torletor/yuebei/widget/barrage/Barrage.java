/*
 * An unchanging value for one barrage message. Both colours are colour resource ids that
 * BarrageView resolves through ContextCompat.getColor, not ARGB values.
 */
package com.torletor.yuebei.widget.barrage;

/**
 * 一条弹幕：文字、文字颜色和背景颜色(都是颜色资源 id)
 */
public class Barrage {

    private final String content;
    private final int textColor;
    private final int backgroundColor;

    public Barrage(String content, int textColor, int backgroundColor) {
        this.content = content;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }

    public String getContent() {
        return content;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
