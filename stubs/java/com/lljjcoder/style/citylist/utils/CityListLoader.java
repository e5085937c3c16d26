/** Stand-in for the CityPicker library's CityListLoader: reads the city data file shipped with the stand-in (one "id,name" a line), once. */
package com.lljjcoder.style.citylist.utils;

import android.content.Context;

import com.lljjcoder.style.citylist.bean.CityInfoBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CityListLoader {
    private static final CityListLoader INSTANCE = new CityListLoader();
    private final List<CityInfoBean> cities = new ArrayList<>();

    public static CityListLoader getInstance() {
        return INSTANCE;
    }

    public synchronized void loadCityData(Context context) {
        if (!cities.isEmpty()) {
            return;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                CityListLoader.class.getResourceAsStream("/com/lljjcoder/style/citylist/cities.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String[] parts = line.split(",", 2);
                if (parts.length == 2) {
                    cities.add(new CityInfoBean(parts[0], parts[1]));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("city data unreadable", e);
        }
    }

    public synchronized List<CityInfoBean> getCityListData() {
        return new ArrayList<>(cities);
    }
}
