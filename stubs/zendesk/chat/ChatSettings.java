// Stand-in for the chat SDK's account chat settings (zendesk.chat), not served here: what files
// the visitor may send.
package zendesk.chat;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ChatSettings {

    private final boolean fileSendingEnabled;
    private final long maxFileSize;
    private final List<String> allowedFileTypes;

    ChatSettings(boolean fileSendingEnabled, long maxFileSize, List<String> allowedFileTypes) {
        this.fileSendingEnabled = fileSendingEnabled;
        this.maxFileSize = maxFileSize;
        this.allowedFileTypes = Collections.unmodifiableList(allowedFileTypes);
    }

    /** The stand-in's settings: images, PDF and text files up to 20 MB. */
    static ChatSettings defaults() {
        return new ChatSettings(true, 20L * 1024 * 1024, Arrays.asList("jpg", "jpeg", "png", "gif", "pdf", "txt"));
    }

    public boolean isFileSendingEnabled() {
        return fileSendingEnabled;
    }

    public long getMaxFileSize() {
        return maxFileSize;
    }

    public List<String> getAllowedFileTypes() {
        return allowedFileTypes;
    }
}
