/*
 * Shows each string label in a card tinted with a random colour. The text gets the opaque colour,
 * and the card background gets the same colour with an alpha byte prefixed.
 */
package com.torletor.yuebei.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.yuebei.R;

import java.util.List;
import java.util.Random;

public class LabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public LabelAdapter(List<String> list) {
        super(R.layout.item_label, list);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {


        CardView cardView = (CardView) helper.findView(R.id.cv_label_bg);
        TextView textView = (TextView) helper.findView(R.id.tv_label_txt);
        textView.setText(item);
        // A new colour is drawn on every bind, so a label's colour changes whenever its row is
        // rebound.
        Random random = new Random();
        String R = Integer.toHexString(random.nextInt(256)).toUpperCase();
        String G = Integer.toHexString(random.nextInt(256)).toUpperCase();
        String B = Integer.toHexString(random.nextInt(256)).toUpperCase();
        // Single-digit hex values are zero-padded so each channel has two digits. For example,
        // nextInt returning 10 gives "A", which becomes "0A".
        R = R.length() == 1 ? "0" + R : R;
        G = G.length() == 1 ? "0" + G : G;
        B = B.length() == 1 ? "0" + B : B;
        String color = "#" + R + G + B;
        // The "4D" prefix makes Color.parseColor read #AARRGGBB with alpha 0x4D, which is 77 of
        // 255, roughly 30% opacity.
        String colorAlpha = "#4D" + R + G + B;
        textView.setTextColor(Color.parseColor(color));
        cardView.setCardBackgroundColor(Color.parseColor(colorAlpha));
    }


}
