// Stand-in for the chat SDK's string helpers (com.zendesk.util), not served here.
package com.zendesk.util;

import java.util.List;

public final class StringUtils {

    private StringUtils() {
    }

    /** True when the string holds at least one character other than whitespace. */
    public static boolean hasLength(String value) {
        return value != null && value.trim().length() > 0;
    }

    public static boolean isEmpty(String value) {
        return !hasLength(value);
    }

    /** The string with its first letter in upper case. */
    public static String capitalize(String value) {
        if (value == null || value.isEmpty()) {
            return value;
        }
        return Character.toUpperCase(value.charAt(0)) + value.substring(1);
    }

    /** The items joined with commas, or "" for none. */
    public static String toCsvString(List<String> items) {
        return items == null ? "" : String.join(",", items);
    }
}
