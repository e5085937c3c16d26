/*
 * Maps career labels shown to the user to 1-based codes and back. Each label is resolved from a
 * string resource whose name is listed in CAREERS, so the text follows the app's current language.
 */
package com.torletor.yuebei.utils;

import io.rong.gift.GiftApp;

/**
 * 职业文字与职业编号互转。编号为职业在资料页职业列表（字符串 register_job_*）中的序号，从 1 开始。
 */
public class CareerUtils {
    /**
     * The order defines the codes: the first name is code 1 and the last, register_job_other, is
     * code 19, so reordering changes what stored codes mean.
     */
    private static final String[] CAREERS = {"register_job_js", "register_job_fwy", "register_job_sj",
            "register_job_lfs", "register_job_cs", "register_job_jl", "register_job_wy", "register_job_xsjl",
            "register_job_kfzy", "register_job_yyy", "register_job_wddz", "register_job_wxg", "register_job_kdy",
            "register_job_ls", "register_job_gcs", "register_job_kj", "register_job_mt", "register_job_kji",
            "register_job_other"};

    /**
     * 职业文字转编号，不在列表中时原样返回
     */
    public static String changeStringToCareerCode(String career) {
        for (int i = 0; i < CAREERS.length; i++) {
            // The match is exact text in the current language; a label saved under another
            // language finds nothing and is returned unchanged.
            if (careerName(i).equals(career)) {
                return String.valueOf(i + 1);
            }
        }
        return StringUtils.doNullStr(career);
    }

    /**
     * 职业编号转文字，不是编号时原样返回
     */
    public static String changeCareerToString(String code) {
        try {
            // Code "3" reads index 2. A code of 0, one above 19 or a non-number throws, which is
            // caught and returns the input.
            return careerName(Integer.parseInt(code.trim()) - 1);
        } catch (Exception e) {
            return StringUtils.doNullStr(code);
        }
    }

    private static String careerName(int index) {
        GiftApp app = GiftApp.getInstance();
        return app.getString(app.getResources().getIdentifier(CAREERS[index], "string", app.getPackageName()));
    }
}
