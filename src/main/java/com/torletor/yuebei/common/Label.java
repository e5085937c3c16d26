/*
 * Static helpers that turn numeric status, level and country codes from the caller into text,
 * compound drawables, backgrounds, tints and visibility on the given TextView or ImageView. They
 * also hold integer constants for room types and label categories, and two string helpers for user
 * ids and country names. Each method sets only the view it is given and keeps no state between
 * calls. Every compound drawable except the country-name lookup is loaded through
 * getDrawableLimit, which sizes it so setCompoundDrawables can draw it.
 */
package com.torletor.yuebei.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.dormetor.library.countrypicker.Country;
import com.torletor.yuebei.R;
import com.torletor.yuebei.utils.StringUtils;

public class Label {

    /**
     * Only 1 and 2 have their own strings; every other value, including 0 and negatives, shows
     * str_status_3.
     */
    public static void getBusyStatus(TextView tvStatus, int type) {
        if (type == 1) {
            tvStatus.setText(tvStatus.getContext().getString(R.string.str_status_1));
        } else if (type == 2) {
            tvStatus.setText(tvStatus.getContext().getString(R.string.str_status_2));
        } else {
            tvStatus.setText(tvStatus.getContext().getString(R.string.str_status_3));
        }
    }

    /**
     * Uses the same mapping as getBusyStatus and adds a matching left icon, for example 2 gives
     * str_status_2 with ic_home_busy_small.
     */
    public static void getBusyStatus1(TextView tvStatus, int type) {
        if (type == 1) {
            tvStatus.setText(tvStatus.getContext().getString(R.string.str_status_1));
            tvStatus.setCompoundDrawables(getDrawableLimit(tvStatus.getContext(), R.drawable.ic_home_online_small), null, null, null);
        } else if (type == 2) {
            tvStatus.setText(tvStatus.getContext().getString(R.string.str_status_2));
            tvStatus.setCompoundDrawables(getDrawableLimit(tvStatus.getContext(), R.drawable.ic_home_busy_small), null, null, null);
        } else {
            tvStatus.setText(tvStatus.getContext().getString(R.string.str_status_3));
            tvStatus.setCompoundDrawables(getDrawableLimit(tvStatus.getContext(), R.drawable.ic_home_offline_small), null, null, null);
        }
    }

    public static void getChatStatus(TextView tvChat, int type) {
        // Visibility is reset to VISIBLE first, so a view hidden by an earlier call shows again
        // when it gets type 2 or 4.
        tvChat.setVisibility(View.VISIBLE);
        if (type == 0) {
            tvChat.setVisibility(View.GONE);
        } else if (type == 2) {
            // The WithIntrinsicBounds variant sizes the drawable itself, so the bounds set by
            // getDrawableLimit are not needed here.
            tvChat.setCompoundDrawablesWithIntrinsicBounds(getDrawableLimit(tvChat.getContext(), R.drawable.icon_goddess), null, null, null);
            tvChat.setText("女神");
            tvChat.setTextColor(ContextCompat.getColor(tvChat.getContext(), R.color.color_ns));
        } else if (type == 4) {
            // Type 4 clears the text so only the icon shows and no text from an earlier call
            // remains.
            tvChat.setText("");
            tvChat.setCompoundDrawablesWithIntrinsicBounds(getDrawableLimit(tvChat.getContext(), R.drawable.icon_authority), null, null, null);
            tvChat.setTextColor(ContextCompat.getColor(tvChat.getContext(), R.color.theme_color));
        } else {
            tvChat.setVisibility(View.GONE);
        }
    }

    public static void getBusyStatusByPoint(Context context, TextView tvStatus, int type) {
        // The circle background is set again on every call before tinting, so the tint always
        // lands on that drawable; 1 gives green, 2 orange, and anything else red.
        tvStatus.setBackgroundResource(R.drawable.draw_cirle);
        if (type == 1) {
            tvStatus.getBackground().setTint(ContextCompat.getColor(context, R.color.green));
        } else if (type == 2) {
            tvStatus.getBackground().setTint(ContextCompat.getColor(context, R.color.orange));
        } else {
            tvStatus.getBackground().setTint(ContextCompat.getColor(context, R.color.red));
        }
    }


    /**
     * Integer ids 1 to 7 for the room kinds named in the comments beside them.
     */
    public static class ROOM_TYPE {
        public static final int HOT = 1;//热聊
        public static final int GF = 2;//女友
        public static final int BF = 3;//男友
        public static final int PW = 4;//聊发布位
        public static final int KL = 5;//狂撩陪玩
        public static final int JY = 6;//竞技陪玩
        public static final int DT = 7;//多人聊天
    }

    /**
     * Label category ids 1 to 5, split into girl and man categories.
     */
    public static final int LABEL_GRIL_DAILY = 1;//日常
    public static final int LABEL_GRIL_TRAITS = 2;//特长
    public static final int LABEL_MAN_DAILY = 3;//日常
    public static final int LABEL_MAN_TRAITS = 4;//特长
    public static final int LABEL_MAN_FRIENDS = 5;//交友标签

    /**
     * Levels are banded by tens: 0 to 9, 10 to 19 and 20 to 29 each get an icon, so 15 gives
     * icon_king_ml, while a negative level or 30 and above hides the view.
     */
    public static void setKingLevel(ImageView ivKingLevel, int kingLevel) {
        ivKingLevel.setVisibility(View.VISIBLE);
        if (kingLevel >= 0 && kingLevel < 10) {
            ivKingLevel.setImageResource(R.drawable.icon_king_yy);
        } else if (kingLevel >= 10 && kingLevel < 20) {
            ivKingLevel.setImageResource(R.drawable.icon_king_ml);
        } else if (kingLevel >= 20 && kingLevel < 30) {
            ivKingLevel.setImageResource(R.drawable.icon_king_sy);
        } else {
            ivKingLevel.setVisibility(View.GONE);
        }
    }

    /**
     * Levels are banded by tens into six background and icon pairs, for example 25 gives bg_3 and
     * icon_3; a negative level fails every range check and falls to bg_6 along with 50 and above.
     */
    public static void setRichLevel(Context context, TextView tvRichLevel, int level) {
        // The padding is in pixels, as setCompoundDrawablePadding takes.
        tvRichLevel.setCompoundDrawablePadding(4);
        if (level >= 0 && level < 10) {
            tvRichLevel.setBackgroundResource(R.drawable.ic_rich_level_bg_1);
            tvRichLevel.setCompoundDrawables(getDrawableLimit(context, R.drawable.ic_rich_level_1), null, null, null);
        } else if (level >= 10 && level < 20) {
            tvRichLevel.setBackgroundResource(R.drawable.ic_rich_level_bg_2);
            tvRichLevel.setCompoundDrawables(getDrawableLimit(context, R.drawable.ic_rich_level_2), null, null, null);
        } else if (level >= 20 && level < 30) {
            tvRichLevel.setBackgroundResource(R.drawable.ic_rich_level_bg_3);
            tvRichLevel.setCompoundDrawables(getDrawableLimit(context, R.drawable.ic_rich_level_3), null, null, null);
        } else if (level >= 30 && level < 40) {
            tvRichLevel.setBackgroundResource(R.drawable.ic_rich_level_bg_4);
            tvRichLevel.setCompoundDrawables(getDrawableLimit(context, R.drawable.ic_rich_level_4), null, null, null);
        } else if (level >= 40 && level < 50) {
            tvRichLevel.setBackgroundResource(R.drawable.ic_rich_level_bg_5);
            tvRichLevel.setCompoundDrawables(getDrawableLimit(context, R.drawable.ic_rich_level_5), null, null, null);
        } else {
            tvRichLevel.setBackgroundResource(R.drawable.ic_rich_level_bg_6);
            tvRichLevel.setCompoundDrawables(getDrawableLimit(context, R.drawable.ic_rich_level_6), null, null, null);
        }
        // The band only picks the styling; the text is the level itself, passed through
        // StringUtils.doNullStr0.
        tvRichLevel.setText(StringUtils.doNullStr0(level));
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so they are set to its intrinsic
     * size here; any exception, such as a missing resource, returns null, and callers then set no
     * drawable on that side.
     */
    private static Drawable getDrawableLimit(Context context, @DrawableRes int drawableRid) {
        try {
            Drawable drawable = context.getResources().getDrawable(drawableRid);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 4 or 5 gives str_call_status_1, 3 gives str_call_status_2, and 6 or 8 to 11 give
     * str_call_status_3; any other value, including 7, 1 and 2, gives str_call_status_4.
     */
    public static void getCallStatus(TextView tvCallStatus, int type) {
        if (type == 4 || type == 5) {
            tvCallStatus.setText(tvCallStatus.getContext().getString(R.string.str_call_status_1));
        } else if (type == 3) {
            tvCallStatus.setText(tvCallStatus.getContext().getString(R.string.str_call_status_2));
        } else if (type == 6 || type == 8 || type == 9 || type == 10 || type == 11) {
            tvCallStatus.setText(tvCallStatus.getContext().getString(R.string.str_call_status_3));
        } else {
            tvCallStatus.setText(tvCallStatus.getContext().getString(R.string.str_call_status_4));
        }
    }

    /**
     * An id that StringUtils.isEmpty reports as empty becomes an empty string before upper-casing;
     * otherwise underscores become colons, so "ab_12" returns "AB:12".
     */
    public static String getUserShortId(String uid) {
        if (!StringUtils.isEmpty(uid)) {
            if (uid.contains("_")) {
                uid = uid.replace("_", ":");
            }
        } else {
            uid = "";
        }
        return uid.toUpperCase();
    }

    /**
     * An empty locale returns the tab_country_zh string; otherwise Country.getAll() is scanned in
     * order, ignoring case, and the first matching name is returned, and an unmatched locale such
     * as "xx" is returned as is.
     */
    public static String getCountry(Context context, String locale) {
        if (StringUtils.isEmpty(locale)) {
            return context.getString(R.string.tab_country_zh);
        }
        for (Country country : Country.getAll()) {
            if (locale.equalsIgnoreCase(country.locale)) {
                return country.name;
            }
        }
        return locale;
    }

    /**
     * Only the exact, case-sensitive codes JPN, KRO and CN get a flag; an empty or unknown code
     * clears all four compound drawables, so no flag from an earlier call is left.
     */
    public static void setCountryDrawbles(Context context, TextView textView, String ccd) {
        if (StringUtils.isEmpty(ccd)) {
            textView.setCompoundDrawables(null, null, null, null);
            return;
        }
        switch (ccd) {
            case "JPN":
                textView.setCompoundDrawables(getDrawableLimit(context, R.drawable.ic_country_jpn), null, null, null);
                break;
            case "KRO":
                textView.setCompoundDrawables(getDrawableLimit(context, R.drawable.ic_country_kro), null, null, null);
                break;
            case "CN":
                textView.setCompoundDrawables(getDrawableLimit(context, R.drawable.ic_country_zh), null, null, null);
                break;
            default:
                textView.setCompoundDrawables(null, null, null, null);
                break;
        }
    }
}
