/*
 * Keeps string values in one preferences file named by NAME and reads them back. getObjectFromJson
 * adds Gson on top and turns a stored JSON string into an object of the given class.
 */
package com.ag.common.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * String values kept in one preferences file; objects are stored by callers as JSON strings.
 */
public class AGSharedPreferences {

    private static final String NAME = "AGSharedPreferences";

    /**
     * Every method goes through here, so all of them share one file; only the three-argument read
     * lets the caller choose the mode.
     */
    private static SharedPreferences get(Context context, int mode) {
        return context.getSharedPreferences(NAME, mode);
    }

    /**
     * apply() updates the in-memory copy at once and writes to disk in the background, so a read
     * made right after already sees the new value.
     */
    public static void setSharePReferencesValue(String key, String value, Context context) {
        get(context, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getValueBySharePreference(String key, Context context) {
        return getValueBySharePreference(key, Context.MODE_PRIVATE, context);
    }

    public static String getValueBySharePreference(String key, int mode, Context context) {
        // A missing key reads as "", the same as a stored empty string.
        return get(context, mode).getString(key, "");
    }

    public static void clearInfo(Context context, String key) {
        get(context, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    /**
     * Null when nothing is stored under the key.
     */
    public static <T> T getObjectFromJson(Context context, String key, Class<T> cls) {
        String json = getValueBySharePreference(key, context);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Text that is not valid JSON for cls makes Gson throw instead of returning null.
        return new Gson().fromJson(json, cls);
    }
}
