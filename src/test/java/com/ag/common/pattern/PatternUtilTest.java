package com.ag.common.pattern;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The sign-in, register and bind screens send an SMS code only to a mainland mobile number. */
public class PatternUtilTest {

    @Test
    public void acceptsOnlyMainlandMobileNumbers() {
        assertEquals("13812345678", PatternUtil.checkMobile("13812345678"));
        // A rejected number comes back as an empty string; a number starting with "12" fails.
        assertEquals("", PatternUtil.checkMobile("12812345678"));
        // A number one digit short fails.
        assertEquals("", PatternUtil.checkMobile("1381234567"));
    }
}
