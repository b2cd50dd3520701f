package com.ag.common.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Times are epoch milliseconds; formatted text is in China time (UTC+8).
 */
public class DateUtil {

    /**
     * Used only for formatting; the millisecond values carry no zone.
     */
    private static final TimeZone CHINA = TimeZone.getTimeZone("Asia/Shanghai");

    public static long getChinaTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * A new formatter per call because SimpleDateFormat is not thread-safe. Example: 0 gives
     * "1970-01-01 08:00:00".
     */
    public static String getStringDateFormat(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(CHINA);
        return format.format(new Date(millis));
    }

    public static String formatNowDateTime() {
        return getStringDateFormat(getChinaTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * True when the time has already come (it is not later than now).
     */
    public static boolean dateCompare(long millis) {
        // A time equal to now counts as already come.
        return millis <= getChinaTimeMillis();
    }
}
