/*
 * Switches the app's UI language among four short codes read from string resources, and remembers
 * the choice under the "LANGUAGE" preference key. Both entry points resolve a Locale into the
 * shared static field, write it into the Resources configuration, then reload Country data on a
 * worker thread. That reload uses Simplified Chinese only when the field holds Locale.CHINESE, and
 * English otherwise. changeLanguage also restarts MainActivity; setDefaultLanguage restores the
 * stored choice or derives one. Both return at once while isOpenLanguage reports false, which is
 * what the code shown returns.
 */
package com.torletor.yuebei.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import com.dormetor.library.countrypicker.Country;
import com.dormetor.library.countrypicker.Language;
import com.torletor.yuebei.R;
import com.torletor.yuebei.rongclound.common.ThreadManager;
import com.torletor.yuebei.ui.activity.MainActivity;

import java.util.Locale;

/**
 * 切换语言工具
 */

public class LanguageUtils {

    /**
     * Shared by both methods and by their worker-thread Runnables. It starts as the device
     * default, so setDefaultLanguage can inspect its language code when nothing is stored yet.
     */
    static Locale locale = Locale.getDefault();

    public static void changeLanguage(Activity activity, String country) {

        if (!isOpenLanguage()) return;

        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        String zh_ch = activity.getString(R.string.country_short_zh);
        String en = activity.getString(R.string.country_short_en);
        String ms = activity.getString(R.string.country_short_in);
        String th = activity.getString(R.string.country_short_th);

        // A code matching none of the four leaves locale at its previous value and stores nothing,
        // yet the configuration is still reapplied and the activity still restarted.
        if (country.equals(zh_ch)) {
            locale = Locale.CHINESE;
            SPUtils.putDefault("LANGUAGE", zh_ch);
        } else if (country.equals(en)) {
            locale = Locale.US;
            SPUtils.putDefault("LANGUAGE", en);
        } else if (country.equals(ms)) {
            locale = new Locale("in");
            SPUtils.putDefault("LANGUAGE", ms);
        } else if (country.equals(th)) {
            locale = new Locale("th");
            SPUtils.putDefault("LANGUAGE", th);
        }

        // API 17 and later set the locale through setLocale; older levels assign the public field.
        if (Build.VERSION.SDK_INT >= 17) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }

        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {

                Country.destroy();
                // Reference comparison: it matches only because the branches above assign the
                // Locale.CHINESE constant itself.
                if (locale == Locale.CHINESE) {
                    Country.load(activity, Language.SIMPLIFIED_CHINESE);
                } else {
                    Country.load(activity, Language.ENGLISH);
                }
            }
        });


        //更新配置
        resources.updateConfiguration(configuration, displayMetrics);
        // Finishing and relaunching MainActivity with NEW_TASK and CLEAR_TASK drops the whole back
        // stack, so every screen is recreated under the updated configuration.
        activity.finish();
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }


    /**
     * 设置默认语言
     */
    public static void setDefaultLanguage(Context context) {

        if (!isOpenLanguage()) return;

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        String country = SPUtils.getDefault("LANGUAGE", "");

        String zh_ch = context.getString(R.string.country_short_zh);
        String en = context.getString(R.string.country_short_en);
        String ms = context.getString(R.string.country_short_in);
        String th = context.getString(R.string.country_short_th);

        // With no stored choice, the current locale's language code is compared against the short
        // codes. A match is only stored and the configuration is left untouched. Anything else,
        // say a device set to French, stores English and applies Locale.US.
        if (StringUtils.isEmpty(country)) {
            String language = StringUtils.doNullStr(locale.getLanguage());
            if (language.equals(zh_ch)) {
                SPUtils.putDefault("LANGUAGE", zh_ch);
            } else if (language.equals(ms)) {
                SPUtils.putDefault("LANGUAGE", ms);
            } else if (language.equals(th)) {
                SPUtils.putDefault("LANGUAGE", th);
            } else {
                SPUtils.putDefault("LANGUAGE", en);
                locale = Locale.US;
                if (Build.VERSION.SDK_INT >= 17) {
                    configuration.setLocale(locale);
                } else {
                    configuration.locale = locale;
                }
                resources.updateConfiguration(configuration, displayMetrics);
            }
        } else {
            // A stored code matching none of the four keeps the previous locale, which is still
            // applied below.
            if (country.equals(zh_ch)) {
                locale = Locale.CHINESE;
            } else if (country.equals(en)) {
                locale = Locale.US;
            } else if (country.equals(ms)) {
                locale = new Locale("in");
            } else if (country.equals(th)) {
                locale = new Locale("th");
            }
            if (Build.VERSION.SDK_INT >= 17) {
                configuration.setLocale(locale);
            } else {
                configuration.locale = locale;
            }
            resources.updateConfiguration(configuration, displayMetrics);
        }

        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {

                // Unlike changeLanguage, no Country.destroy precedes this load.
                if (locale == Locale.CHINESE) {
                    Country.load(context, Language.SIMPLIFIED_CHINESE);
                } else {
                    Country.load(context, Language.ENGLISH);
                }
            }
        });
    }

    public static String getLanguage(Context context, String shortName) {

        // Maps a short code to its display name from resources. Unknown codes give an empty
        // string, and a null shortName throws NullPointerException.
        if (shortName.equals(context.getString(R.string.country_short_en))) {
            return context.getString(R.string.country_en);
        }else if (shortName.equals(context.getString(R.string.country_short_in))) {
            return context.getString(R.string.country_in);
        }else if (shortName.equals(context.getString(R.string.country_short_zh))) {
            return context.getString(R.string.country_zh);
        }else if (shortName.equals(context.getString(R.string.country_short_th))) {
            return context.getString(R.string.country_th);
        }
        return "";
    }

    public static boolean isOpenLanguage() {
        return false;
    }
}
