/*
 * Turns Chinese text into pinyin with pinyin4j, one character at a time. Each character's first
 * listed reading is used. Characters with no reading, such as letters, digits or punctuation, are
 * skipped. Null is returned for null or empty input, or when no character converts.
 */
package com.belreria.customer.utils;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 拼音工具类
 */

public class PinYinUtils {

    /**
     * 汉字转换拼音首字母.
     *
     * @param chinese 汉字
     * @return 拼音首字母
     */
    public static String getHanziInitials(String chinese) {
        if (chinese == null || "".equals(chinese)) {
            return null;
        }
        char[] cs = chinese.toCharArray();
        StringBuffer sb = new StringBuffer();

        for (char cn : cs) {
            String[] arr = PinyinHelper.toHanyuPinyinStringArray(cn);
            if (arr == null) {
                continue;
            }
            // Readings carry a tone digit: 北京 gives "bei3" and "jing1", so the first letters make
            // "bj", which becomes "BJ" after upper-casing below.
            sb.append(arr[0].charAt(0));
        }
        if (sb.length() > 0) {
            return sb.toString().toUpperCase();
        }
        return null;
    }

    /**
     * 汉字转换拼音全称.
     *
     * @param chinese 汉字
     * @return 拼音全称
     */
    public static String getHanziPinYin(String chinese) {
        if (chinese == null || "".equals(chinese)) {
            return null;
        }
        char[] cs = chinese.toCharArray();
        StringBuffer sb = new StringBuffer();
        for (char cn : cs) {
            String[] arr = PinyinHelper.toHanyuPinyinStringArray(cn);
            if (arr == null) {
                continue;
            }
            // Tone digits are stripped and the pieces are joined with no separator, so 北京 becomes
            // "beijing".
            sb.append(arr[0].replaceAll("\\d", ""));
        }
        if (sb.length() > 0) {
            return sb.toString();
        }
        return null;
    }
}
