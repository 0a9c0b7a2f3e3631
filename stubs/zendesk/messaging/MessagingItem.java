// Stand-in for the messaging UI's conversation items (zendesk.messaging), not served here: the
// visitor's messages (Query) and what is said to the visitor (TextResponse, OptionsResponse).
package zendesk.messaging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public abstract class MessagingItem {

    private final Date timestamp;
    private final String id;

    MessagingItem(Date timestamp, String id) {
        this.timestamp = timestamp;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    /** A message the visitor sent, with how far its delivery got. */
    public static class Query extends MessagingItem {

        public enum Status { PENDING, DELIVERED, FAILED }

        private final String message;
        private final Status status;

        public Query(Date timestamp, String id, String message, Status status) {
            super(timestamp, id);
            this.message = message;
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public Status getStatus() {
            return status;
        }
    }

    public static class TextResponse extends MessagingItem {
        private final AgentDetails agentDetails;
        private final String message;

        public TextResponse(Date timestamp, String id, AgentDetails agentDetails, String message) {
            super(timestamp, id);
            this.agentDetails = agentDetails;
            this.message = message;
        }

        public AgentDetails getAgentDetails() {
            return agentDetails;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class OptionsResponse extends MessagingItem {
        private final List<Option> options;

        public OptionsResponse(Date timestamp, String id, List<Option> options) {
            super(timestamp, id);
            this.options = Collections.unmodifiableList(new ArrayList<>(options));
        }

        public List<Option> getOptions() {
            return options;
        }
    }

    public static class Option {
        private final String id;
        private final String text;

        public Option(String id, String text) {
            this.id = id;
            this.text = text;
        }

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }
    }

    /** An action offered to the visitor; clicking it sends Event.ActionOptionClicked. */
    public static class Action {
        private final String actionId;
        private final String displayName;

        public Action(String actionId, String displayName) {
            this.actionId = actionId;
            this.displayName = displayName;
        }

        public String getActionId() {
            return actionId;
        }

        public String getDisplayName() {
            return displayName;
        }
    }
}
