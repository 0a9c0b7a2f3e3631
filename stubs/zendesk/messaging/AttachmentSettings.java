// Stand-in for the messaging UI's attachment settings (zendesk.messaging), not served here.
package zendesk.messaging;

public class AttachmentSettings {

    private final long maxFileSize;
    private final boolean sendingEnabled;

    public AttachmentSettings(long maxFileSize, boolean sendingEnabled) {
        this.maxFileSize = maxFileSize;
        this.sendingEnabled = sendingEnabled;
    }

    public long getMaxFileSize() {
        return maxFileSize;
    }

    public boolean isSendingEnabled() {
        return sendingEnabled;
    }
}
