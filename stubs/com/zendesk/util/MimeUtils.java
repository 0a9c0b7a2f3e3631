// Stand-in for the chat SDK's MIME helper (com.zendesk.util), not served here. Asks Android's
// MimeTypeMap.
package com.zendesk.util;

import android.webkit.MimeTypeMap;

public final class MimeUtils {

    private MimeUtils() {
    }

    /** The MIME type for a file extension, or "application/octet-stream" when unknown. */
    public static String guessMimeTypeFromExtension(String extension) {
        String type = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type != null ? type : "application/octet-stream";
    }
}
