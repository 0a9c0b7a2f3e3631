// Stand-in for the messaging UI's events (zendesk.messaging), not served here: what the
// messaging screen tells an engine the visitor did. Engines tell events apart by getType().
package zendesk.messaging;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Event {

    private final String type;

    /** An event that carries nothing but its type, e.g. "typing_started". */
    public Event(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public static class MessageSubmitted extends Event {
        private final String textInput;

        public MessageSubmitted(String textInput) {
            super("message_submitted");
            this.textInput = textInput;
        }

        public String getTextInput() {
            return textInput;
        }
    }

    public static class MessageDeleted extends Event {
        private final MessagingItem message;

        public MessageDeleted(MessagingItem message) {
            super("message_deleted");
            this.message = message;
        }

        public MessagingItem getMessage() {
            return message;
        }
    }

    public static class MessageResent extends Event {
        private final MessagingItem.Query query;

        public MessageResent(MessagingItem.Query query) {
            super("message_resent");
            this.query = query;
        }

        public MessagingItem.Query getQuery() {
            return query;
        }
    }

    public static class FileSelected extends Event {
        private final List<File> attachments;

        public FileSelected(List<File> attachments) {
            super("file_selected");
            this.attachments = Collections.unmodifiableList(new ArrayList<>(attachments));
        }

        public List<File> getAttachments() {
            return attachments;
        }
    }

    public static class RetrySendAttachmentClick extends Event {
        private final MessagingItem.Query failedFileQuery;

        public RetrySendAttachmentClick(MessagingItem.Query failedFileQuery) {
            super("retry_send_attachment_clicked");
            this.failedFileQuery = failedFileQuery;
        }

        public MessagingItem.Query getFailedFileQuery() {
            return failedFileQuery;
        }
    }

    public static class MenuItemClicked extends Event {
        private final int menuItemId;

        public MenuItemClicked(int menuItemId) {
            super("menu_item_clicked");
            this.menuItemId = menuItemId;
        }

        public int getMenuItemId() {
            return menuItemId;
        }
    }

    public static class ResponseOptionClicked extends Event {
        private final MessagingItem.Option clickedOption;

        public ResponseOptionClicked(MessagingItem.Option clickedOption) {
            super("response_option_clicked");
            this.clickedOption = clickedOption;
        }

        public MessagingItem.Option getClickedOption() {
            return clickedOption;
        }
    }

    public static class ActionOptionClicked extends Event {
        private final MessagingItem.Action action;

        public ActionOptionClicked(MessagingItem.Action action) {
            super("action_option_clicked");
            this.action = action;
        }

        public MessagingItem.Action getAction() {
            return action;
        }
    }

    /** The answer to a dialog: which one, yes or no, the text typed in it, and the one before. */
    public static class DialogItemClicked extends Event {
        private final DialogContent.Config config;
        private final boolean positive;
        private final String payload;
        private final DialogContent.Config previousConfig;

        public DialogItemClicked(DialogContent.Config config, boolean positive, String payload, DialogContent.Config previousConfig) {
            super("dialog_item_clicked");
            this.config = config;
            this.positive = positive;
            this.payload = payload;
            this.previousConfig = previousConfig;
        }

        public DialogContent.Config getConfig() {
            return config;
        }

        public boolean isPositive() {
            return positive;
        }

        public String getPayload() {
            return payload;
        }

        public DialogContent.Config getPreviousConfig() {
            return previousConfig;
        }
    }
}
