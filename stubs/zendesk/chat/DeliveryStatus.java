// Stand-in for the chat SDK's delivery states of a visitor's message or file (zendesk.chat), not
// served here.
package zendesk.chat;

public enum DeliveryStatus {
    PENDING,
    DELIVERED,
    CANCELLED,
    FAILED_UNKNOWN_REASON,
    FAILED_FILE_SENDING_DISABLED,
    FAILED_FILE_SIZE_TOO_LARGE,
    FAILED_UNSUPPORTED_FILE_TYPE;

    /** The status an HTTP reply code stands for: 2xx delivered, 413/415 the file checks. */
    public static DeliveryStatus fromHttpStatusCode(int statusCode) {
        if (statusCode >= 200 && statusCode < 300) {
            return DELIVERED;
        } else if (statusCode == 413) {
            return FAILED_FILE_SIZE_TOO_LARGE;
        } else if (statusCode == 415) {
            return FAILED_UNSUPPORTED_FILE_TYPE;
        }
        return FAILED_UNKNOWN_REASON;
    }

    boolean isFailed() {
        return name().startsWith("FAILED");
    }
}
