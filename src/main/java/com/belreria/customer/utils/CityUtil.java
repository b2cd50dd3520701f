/*
 * Keeps a most-recent-first list of picked cities as one Gson JSON string under the
 * "History_City_key" preference. addCity reads the list through getHistories, drops an older entry
 * with the same code, puts the new city in front and writes the whole list back. getHistoryCities
 * turns the stored list into the city picker's HistoryCity objects, and clearHistoryCity removes
 * the key.
 */
package com.belreria.customer.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ag.common.config.AGSharedPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HistoryCity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CityUtil {
    /**
     * 将指定的城市存入历史城市的sharedPreferences
     */
    public static void addCity(Context context, City city) {
        List<City> list = getHistories(context);
        if (list == null)
            list = new ArrayList<>();

        // Only the first entry with a matching code is removed. The break right after remove stops
        // the for-each loop from going on over a list it just changed, which would throw
        // ConcurrentModificationException.
        for (City c : list) {
            if (c.getCode().equals(city.getCode())) {
                list.remove(c);
                break;
            }
        }
        // The latest pick goes first.
        list.add(0, city);
        AGSharedPreferences.setSharePReferencesValue("History_City_key", new Gson().toJson(list), context);
    }

    /**
     * 获取保存在sharedPreferences的历史城市
     */
    public static List<City> getHistories(Context context) {
        String cache = AGSharedPreferences.getValueBySharePreference("History_City_key", context);
        // A missing or empty value gives null rather than an empty list, so addCity and
        // getHistoryCities both check for null.
        if (TextUtils.isEmpty(cache))
            return null;
        Type type = new TypeToken<ArrayList<City>>() {
        }.getType();
        return new Gson().fromJson(cache, type);
    }

    public static List<HistoryCity> getHistoryCities(Context context) {
        List<City> cityList = getHistories(context);
        if (cityList == null || cityList.size() == 0) {
            return null;
        }
        List<HistoryCity> historyCities = new ArrayList<>();
        for (City city : cityList) {
            historyCities.add(new HistoryCity(city.getName(), city.getProvince(), city.getCode()));
        }
        return historyCities;
    }

    /**
     * 从sharedPreferences中清除保存的历史城市
     */
    public void clearHistoryCity(Context context) {
        AGSharedPreferences.clearInfo(context, "History_City_key");
    }
}
