/*
 * A TextView that always reports itself as focused, so marquee-ellipsized text keeps scrolling
 * even when another view holds the real focus.
 */
package com.torletor.yuebei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueTextView extends TextView{
    public MarqueTextView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }

    public MarqueTextView(Context context,AttributeSet attrs){
        super(context,attrs);
    }

    public MarqueTextView(Context context){
        super(context);
    }




    /**
     * TextView runs its marquee only while focused or selected, so returning true here keeps the
     * text scrolling without focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
