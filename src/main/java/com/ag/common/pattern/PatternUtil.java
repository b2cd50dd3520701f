package com.ag.common.pattern;

import java.util.regex.Pattern;

public class PatternUtil {

    /** Mainland China mobile numbers: 11 digits, 1 then 3-9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * The number when it is a valid mobile number, otherwise "".
     */
    public static String checkMobile(String mobile) {
        // A null argument throws. "13000000000" is returned; "+8613000000000" or a number with
        // spaces gives "".
        return MOBILE.matcher(mobile).matches() ? mobile : "";
    }
}
