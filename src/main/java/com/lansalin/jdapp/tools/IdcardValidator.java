/*
 * Checks the format of resident ID numbers offline. The length picks the 15- or 18-character
 * rules. The first two digits must be in PROVINCES, and the embedded birth date must be a real day
 * from 1900 up to today. An 18-character number must also end with the check character computed
 * from its first 17 digits.
 */
package com.lansalin.jdapp.tools;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/**
 * 身份证校验: the 15- and 18-digit resident ID numbers (GB 11643): province code, birth date
 * and, for 18 digits, the ISO 7064 MOD 11-2 check character.
 */
public class IdcardValidator {

    private static final Set<String> PROVINCES = new HashSet<>(Arrays.asList(
            "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64",
            "65", "71", "81", "82", "91"));
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * @return true for a valid 15- or 18-digit ID number
     */
    public static boolean isValidatedAllIdcard(String idcard) {
        if (idcard == null) {
            return false;
        }
        if (idcard.length() == 15) {
            // A 15-digit number stores a two-digit year at positions 6-7, always read as 19xx.
            return idcard.matches("\\d{15}")
                    && PROVINCES.contains(idcard.substring(0, 2))
                    && isDate("19" + idcard.substring(6, 12));
        }
        if (idcard.length() == 18) {
            // The last character may be a digit or X in either case. The regex runs before any
            // substring, so non-digits never reach parseInt.
            if (!idcard.matches("\\d{17}[0-9Xx]")
                    || !PROVINCES.contains(idcard.substring(0, 2))
                    || !isDate(idcard.substring(6, 14))) {
                return false;
            }
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (idcard.charAt(i) - '0') * WEIGHTS[i];
            }
            // Each of the first 17 digits is multiplied by its weight and the sum is taken mod 11.
            // That remainder indexes CHECK_CODES, so a remainder of 2 needs a final 'X' or 'x'.
            return Character.toUpperCase(idcard.charAt(17)) == CHECK_CODES[sum % 11];
        }
        return false;
    }

    /**
     * A real calendar day in yyyyMMdd, from 1900 up to today.
     */
    private static boolean isDate(String yyyyMMdd) {
        int year = Integer.parseInt(yyyyMMdd.substring(0, 4));
        int month = Integer.parseInt(yyyyMMdd.substring(4, 6));
        int day = Integer.parseInt(yyyyMMdd.substring(6, 8));
        if (year < 1900 || month < 1 || month > 12 || day < 1) {
            return false;
        }
        Calendar date = Calendar.getInstance();
        // clear() drops the time of day, so a birth date of today is not after now and passes.
        date.clear();
        date.set(year, month - 1, 1);
        // getActualMaximum accounts for month lengths and leap years: 19000229 fails because 1900
        // is not a leap year.
        if (day > date.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return false;
        }
        date.set(Calendar.DAY_OF_MONTH, day);
        return !date.after(Calendar.getInstance());
    }
}
