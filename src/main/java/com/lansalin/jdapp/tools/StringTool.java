/*
 * Input checks built on patterns compiled once and matched against the whole string. The three
 * pattern checks return false for null and isEmpty returns true, so none of them throws.
 */
package com.lansalin.jdapp.tools;

import java.util.regex.Pattern;

/**
 * 字符串校验: empty text, mobile numbers, Chinese names and 4-digit room numbers.
 */
public class StringTool {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * The range covers only the basic CJK ideograph block, so a name with a middle dot or Latin
     * letters fails. An empty string also fails because of the +.
     */
    private static final Pattern CHINESE = Pattern.compile("^[\\u4e00-\\u9fa5]+$");
    private static final Pattern HOME_ID = Pattern.compile("^\\d{4}$");

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 11 位手机号 (1 then 3-9, then 9 digits).
     */
    public static boolean isMobile(String str) {
        return str != null && MOBILE.matcher(str).matches();
    }

    /**
     * 全部为汉字.
     */
    public static boolean isChinese(String str) {
        return str != null && CHINESE.matcher(str).matches();
    }

    /**
     * 4 位房号.
     */
    public static boolean isHomeId(String str) {
        return str != null && HOME_ID.matcher(str).matches();
    }
}
