// Stand-in for the chat SDK's OkHttp helper (zendesk.chat), not served here: quotes a value for
// a multipart Content-Disposition header.
package zendesk.chat;

final class OkHttpUtils {

    private OkHttpUtils() {
    }

    /** Appends the value in double quotes, with line breaks and quotes percent-encoded. */
    static void appendQuotedString(StringBuilder target, String value) {
        target.append('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\n') {
                target.append("%0A");
            } else if (c == '\r') {
                target.append("%0D");
            } else if (c == '"') {
                target.append("%22");
            } else {
                target.append(c);
            }
        }
        target.append('"');
    }
}
