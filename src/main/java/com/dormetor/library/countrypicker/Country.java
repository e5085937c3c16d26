package com.dormetor.library.countrypicker;

import android.content.Context;

import com.torletor.yuebei.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 国家/地区：区号、名称、地区码(ISO 3166，如 CN)。
 * 列表由 load(context, language) 从随应用发布的 res/raw/country_data.json 读入，未读入时为空。
 */
public class Country {

    private static final List<Country> countries = new ArrayList<>();

    public String code;
    public String name;
    public String locale;

    public Country(String code, String name, String locale) {
        this.code = code;
        this.name = name;
        this.locale = locale;
    }

    /**
     * 读入全部国家，名称取指定语言；之前读入的列表被替换
     */
    public static void load(Context context, Language language) {
        List<Country> list = new ArrayList<>();
        try (InputStream in = context.getResources().openRawResource(R.raw.country_data)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            JSONArray array = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                list.add(new Country(item.getString("code"), item.getString(language.key), item.getString("locale")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        synchronized (countries) {
            countries.clear();
            countries.addAll(list);
        }
    }

    public static List<Country> getAll() {
        synchronized (countries) {
            return new ArrayList<>(countries);
        }
    }

    public static void destroy() {
        synchronized (countries) {
            countries.clear();
        }
    }

    /**
     * 由 {"code","name","locale"} 形式的 JSON 得到国家，解析失败返回 null
     */
    public static Country fromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            return new Country(object.getString("code"), object.optString("name"), object.getString("locale"));
        } catch (Exception e) {
            return null;
        }
    }
}
