// Stand-in for com.rae.swift.Rx of the "rae swift" utility library (not served by any registry),
// written from the app's callers: null-safe emptiness, counting and number parsing.
package com.rae.swift;

import java.util.Collection;

public final class Rx {

    private Rx() {
    }

    /**
     * True for a null or empty list.
     */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * True for a null or zero-length string.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * The size of the list; 0 for null.
     */
    public static int getCount(Collection<?> list) {
        return list == null ? 0 : list.size();
    }

    /**
     * The integer in the text (surrounding blanks ignored); 0 when it is null or not an integer.
     */
    public static int parseInt(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The number in the text (surrounding blanks ignored); 0 when it is null or not a number.
     */
    public static double parseDouble(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
