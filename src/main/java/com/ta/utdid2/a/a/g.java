package com.ta.utdid2.a.a;

/**
 * String helpers used by the utdid store.
 */
public class g
{

    /**
     * True when the string is null or has no characters.
     */
    public static boolean a(String str)
    {
        return str == null || str.length() <= 0;
    }
}
