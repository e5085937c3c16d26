/*
 * Fade-in menu with a location option and an online option that reports a sort code string to a
 * Callback. setSortWay stores the current code and highlights the matching option. Each option
 * then toggles: picking the active option sends "3", and picking the other sends its own code ("1"
 * for location, "2" for online).
 */
package com.torletor.yuebei.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torletor.yuebei.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;

public class PopupFilter extends BasePopupWindow {

    TextView tvOnline,tvLocation;
    /**
     * Current sort code as given to setSortWay, defaulting to "0"; with "0", neither option is
     * highlighted and each click sends its own code.
     */
    private String  filter = "0";
    Callback callback;

    public PopupFilter(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_filter);
    }

    @Override
    public void onViewCreated(View contentView) {
        tvOnline = findViewById(R.id.id_filter_online);
        tvLocation = findViewById(R.id.id_filter_address);
        tvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Location toggles: when filter is "1" it sends "3", and from any other value it
                // sends "1".
                callback.filter("1".equals(filter)?"3":"1");
            }
        });

        tvOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Online mirrors location with code "2": "2" becomes "3", and anything else
                // becomes "2".
                callback.filter("2".equals(filter)?"3":"2");
            }
        });
    }

    public interface Callback {
        void filter(String sortWay);
    }

    public PopupFilter setCallback(Callback callback){
        this.callback = callback;
        return this;
    }

    /**
     * For "1" or "2", only the matching option is recolored to the theme color and the other keeps
     * its current color; any other code paints both options in the main content color.
     */
    public PopupFilter setSortWay(String sortWay){
        filter = sortWay;
        if ("1".equals(filter)){
            tvLocation.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_theme_color));

        } else if ("2".equals(filter)){
            tvOnline.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_theme_color));
        }else{
            tvOnline.setTextColor(ContextCompat.getColor(getContext(), R.color.content_main_color));
            tvLocation.setTextColor(ContextCompat.getColor(getContext(), R.color.content_main_color));
        }
        return this;
    }

    @Override
    protected Animation onCreateShowAnimation(int width, int height) {
        return AnimationHelper.asAnimation()
                .withAlpha(AlphaConfig.IN)
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation(int width, int height) {
        return AnimationHelper.asAnimation()
                .withAlpha(AlphaConfig.OUT)
                .toDismiss();
    }
}
