/*
 * String helpers that accept null: number parsing with a fallback value, and joining or splitting
 * lists on a literal separator.
 */
package com.ag.common.other;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The Safe* parsers give the default for null or text that is not a number.
 */
public class StringUtils {

    public static String SafeString(String text) {
        // Null becomes "", so callers can call methods on the result.
        return text == null ? "" : text;
    }

    public static int SafeInt(String text, int defValue) {
        try {
            // trim() on null throws inside the try, so null also falls back to defValue. " 42 "
            // gives 42, and "4.2" gives defValue.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    public static long safeLong(String text, long defValue) {
        try {
            return Long.parseLong(text.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    public static float SafeFloat(String text, float defValue) {
        try {
            return Float.parseFloat(text);
        } catch (Exception e) {
            return defValue;
        }
    }

    public static double SafeDouble(String text, double defValue) {
        try {
            return Double.parseDouble(text);
        } catch (Exception e) {
            return defValue;
        }
    }

    public static String listToString(List<String> list, String separator) {
        StringBuilder builder = new StringBuilder();
        // The separator goes only between items: ["a","b","c"] with "," gives "a,b,c", and an
        // empty list gives "".
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(list.get(i));
        }
        return builder.toString();
    }

    public static List<String> stringToList(String text, String separator) {
        // Pattern.quote makes a separator such as "|" or "." match literally. split drops trailing
        // empty pieces, so "a,b,," gives [a, b], while "" gives [""]. The ArrayList copy lets
        // callers add or remove items.
        return new ArrayList<>(Arrays.asList(text.split(Pattern.quote(separator))));
    }
}
