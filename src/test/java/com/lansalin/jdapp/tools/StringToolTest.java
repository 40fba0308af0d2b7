/*
 * Pins the edges of four StringTool checks: for each, one passing input sits next to the closest
 * inputs that must fail.
 */
package com.lansalin.jdapp.tools;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The form checks of StringTool that login, register and find password rest on. */
public class StringToolTest {

    @Test
    public void checks() {
        assertTrue(StringTool.isEmpty(null));
        assertTrue(StringTool.isEmpty(""));
        // A single space counts as not empty, so this check alone lets a blank-looking field
        // through.
        assertFalse(StringTool.isEmpty(" "));

        assertTrue(StringTool.isMobile("13800000001"));
        assertTrue(StringTool.isMobile("19912345678"));
        // Second digit 2 is rejected while 3 and 9 pass; the next three lines reject 10 digits, 12
        // digits and a letter.
        assertFalse(StringTool.isMobile("12800000001"));
        assertFalse(StringTool.isMobile("1380000000"));
        assertFalse(StringTool.isMobile("138000000012"));
        assertFalse(StringTool.isMobile("1380000000a"));
        assertFalse(StringTool.isMobile(null));

        assertTrue(StringTool.isChinese("李四"));
        assertFalse(StringTool.isChinese("李4"));
        assertFalse(StringTool.isChinese("Li Si"));
        // An empty string is not Chinese, so a blank name fails this check.
        assertFalse(StringTool.isChinese(""));

        assertTrue(StringTool.isHomeId("0801"));
        // Exactly four digits, leading zero included; three, five or a letter fail.
        assertFalse(StringTool.isHomeId("801"));
        assertFalse(StringTool.isHomeId("08011"));
        assertFalse(StringTool.isHomeId("08a1"));
    }
}
