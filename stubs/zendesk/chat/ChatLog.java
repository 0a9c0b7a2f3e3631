// Stand-in (zendesk.chat), not served here: one entry of the conversation the stand-in chat
// service keeps, a visitor's message or file with its delivery status.
package zendesk.chat;

import java.io.File;
import java.util.Date;

final class ChatLog {

    private final String id;
    private final Date timestamp;
    private final String message;
    private final File file;
    private final DeliveryStatus deliveryStatus;

    ChatLog(String id, Date timestamp, String message, File file, DeliveryStatus deliveryStatus) {
        this.id = id;
        this.timestamp = timestamp;
        this.message = message;
        this.file = file;
        this.deliveryStatus = deliveryStatus;
    }

    ChatLog withStatus(DeliveryStatus status) {
        return new ChatLog(id, timestamp, message, file, status);
    }

    String getId() {
        return id;
    }

    Date getTimestamp() {
        return timestamp;
    }

    /** The text sent, or the file's name for a file. */
    String getMessage() {
        return message;
    }

    File getFile() {
        return file;
    }

    DeliveryStatus getDeliveryStatus() {
        return deliveryStatus;
    }
}
