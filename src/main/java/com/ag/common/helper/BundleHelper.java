/*
 * Reads typed values from a Bundle, either given directly or nested in an Intent under the
 * Key_Bundle extra. Each getter comes as a pair: the Intent overload pulls out the nested bundle
 * and then does the same read as the Bundle overload. A missing bundle yields null for object
 * types or the caller's default for primitives, while the Intent argument itself is dereferenced
 * and must not be null. The Parcelable getters set the bundle's class loader from a class argument
 * before reading.
 */
package com.ag.common.helper;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * 获取Bundle传递的数据
 */

public class BundleHelper {
    /**
     * The Intent overloads look only under this extra name, so values put directly as Intent
     * extras are not found by them.
     */
    public static final String Key_Bundle = "Key_Bundle";
    public static final String Key_Object = "Key_Object";
    public static final String Key_Params = "Key_Params";
    /**
     * Shared key names that the sending and reading sides must both use for entries inside the
     * nested bundle.
     */
    public static final String Key_1 = "Key_1";
    public static final String Key_2 = "Key_2";
    public static final String Key_3 = "Key_3";
    public static final String Key_4 = "Key_4";

    public static String getBundleString(Intent it, String key) {
        // getBundleExtra returns null when the extra is missing, which the check below turns into
        // the null result.
        Bundle bundle = it.getBundleExtra(Key_Bundle);
        if (bundle != null) {
            return bundle.getString(key);
        }
        return null;
    }

    public static String getBundleString(Bundle bundle, String key) {
        if (bundle != null) {
            return bundle.getString(key);
        }
        return null;
    }

    public static int getBundleInt(Intent it, String key, int defaultValue) {
        Bundle bundle = it.getBundleExtra(Key_Bundle);
        if (bundle != null) {
            // The default also covers a bundle that exists but lacks the key.
            return bundle.getInt(key, defaultValue);
        }
        return defaultValue;
    }

    public static int getBundleInt(Bundle bundle, String key, int defaultValue) {
        if (bundle != null) {
            return bundle.getInt(key, defaultValue);
        }
        return defaultValue;
    }

    public static boolean getBundleBoolean(Intent intent, String key, boolean defaultValue) {
        Bundle bundle = intent.getBundleExtra(Key_Bundle);
        if (bundle != null) {
            return bundle.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    public static boolean getBundleBoolean(Bundle bundle, String key, boolean defaultValue) {
        if (bundle != null) {
            return bundle.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    public static long getBundleLong(Intent intent, String key, int defaultValue) {
        Bundle bundle = intent.getBundleExtra(Key_Bundle);
        if (bundle != null) {
            // The int default is widened to long both here and in the fallback return below.
            return bundle.getLong(key, defaultValue);
        }
        return defaultValue;
    }

    public static long getBundleLong(Bundle bundle, String key, int defaultValue) {
        if (bundle != null) {
            return bundle.getLong(key, defaultValue);
        }
        return defaultValue;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getBundleSerializable(Intent it, String key) {
        Bundle bundle = it.getBundleExtra(Key_Bundle);
        if (bundle != null) {
            // The cast to T is unchecked, so a wrong T fails with a ClassCastException where the
            // caller assigns the result, not inside this method.
            return (T) bundle.getSerializable(key);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getBundleSerializable(Bundle bundle, String key) {
        if (bundle != null) {
            return (T) bundle.getSerializable(key);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getBundleParcelable(Intent it, String key,
                                            @SuppressWarnings("rawtypes") Class clazz) {
        Bundle bundle = it.getBundleExtra(Key_Bundle);
        if (bundle != null) {
            // The class loader must be set before getParcelable so that Parcelable classes
            // belonging to clazz's loader can be rebuilt from the parcel.
            bundle.setClassLoader(clazz.getClassLoader());
            return bundle.getParcelable(key);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getBundleParcelable(Bundle bundle, String key,
                                            @SuppressWarnings("rawtypes") Class clazz) {
        if (bundle != null) {
            // Same loader step as the Intent overload; clazz must be non-null whenever the bundle
            // is.
            bundle.setClassLoader(clazz.getClassLoader());
            return bundle.getParcelable(key);
        }
        return null;
    }

    public static <T> ArrayList<T> getBundleParcelableList(Intent it, String key,
                                                           @SuppressWarnings("rawtypes") Class clazz) {
        Bundle bundle = it.getBundleExtra(Key_Bundle);
        if (bundle != null) {
            bundle.setClassLoader(clazz.getClassLoader());
            // The loader also governs the list elements; the cast to ArrayList<T> is unchecked.
            return (ArrayList<T>) bundle.getParcelableArrayList(key);
        }
        return null;
    }

    public static <T> ArrayList<T> getBundleParcelableList(Bundle bundle, String key,
                                                           @SuppressWarnings("rawtypes") Class clazz) {
        if (bundle != null) {
            bundle.setClassLoader(clazz.getClassLoader());
            return (ArrayList<T>) bundle.getParcelableArrayList(key);
        }
        return null;
    }

    public static Object getBundleObject(Intent intent, String key) {
        Bundle bundle = intent.getBundleExtra(Key_Bundle);
        if (bundle != null) {
            // Returns the stored value untyped, whatever type was put under the key.
            return bundle.get(key);
        }
        return null;
    }

    public static Object getBundleObject(Bundle bundle, String key) {
        if (bundle != null) {
            return bundle.get(key);
        }
        return null;
    }
}
