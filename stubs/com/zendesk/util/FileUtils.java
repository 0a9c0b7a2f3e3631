// Stand-in for the chat SDK's file helpers (com.zendesk.util), not served here.
package com.zendesk.util;

import java.util.Locale;

public final class FileUtils {

    private FileUtils() {
    }

    /** The lower-case extension after the last dot of the file name, or "" when it has none. */
    public static String getFileExtension(String fileName) {
        if (fileName == null) {
            return "";
        }
        int slash = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
        int dot = fileName.lastIndexOf('.');
        return dot > slash && dot < fileName.length() - 1 ? fileName.substring(dot + 1).toLowerCase(Locale.US) : "";
    }
}
