/*
 * Checks the StringUtils parsers and list helpers. Each parser returns the parsed value, or the
 * given default for null, empty or unparsable text, and the list helpers join and split on a
 * separator.
 */
package com.ag.common.other;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/** Server fields arrive as text: prices, counts and ids parse, and null or junk gives the default. */
public class StringUtilsTest {

    @Test
    public void safeParsersFallBackToTheDefault() {
        assertEquals(3, StringUtils.SafeInt("3", 0));
        assertEquals(1, StringUtils.SafeInt(null, 1));
        // A decimal string is not an int, so the default 0 comes back instead of 2.
        assertEquals(0, StringUtils.SafeInt("2.5", 0));
        assertEquals(12.5, StringUtils.SafeDouble("12.5", 0), 0);
        assertEquals(0, StringUtils.SafeDouble("", 0), 0);
        assertEquals(4.5f, StringUtils.SafeFloat("4.5", 0f), 0);
        assertEquals(0f, StringUtils.SafeFloat("abc", 0f), 0);
        assertEquals(1700000000L, StringUtils.safeLong("1700000000", 0));
        assertEquals(0L, StringUtils.safeLong(null, 0));
        assertEquals("", StringUtils.SafeString(null));
    }

    @Test
    public void joinsAndSplitsIdLists() {
        assertEquals("3,7", StringUtils.listToString(Arrays.asList("3", "7"), ","));
        // Splitting keeps each piece whole and in order, so "11,120,1203" gives three entries.
        assertEquals(Arrays.asList("11", "120", "1203"), StringUtils.stringToList("11,120,1203", ","));
    }
}
