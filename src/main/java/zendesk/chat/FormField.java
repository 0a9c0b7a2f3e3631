/*
 * Base type for one question in a Form. It holds the answer value, an id and a Status, and counts
 * as complete as soon as any non-null value is set. Subclasses supply the chat items that present
 * the question and the input field state to use while answering it.
 */
package zendesk.chat;

import java.util.List;

import zendesk.messaging.MessagingItem;
import zendesk.messaging.Update;

abstract class FormField {
    private String value;
    private String id;
    private Status status;

    static final String SKIP_OPTION_ID = "skip_field";

    enum Status {
        REQUIRED,
        OPTIONAL,
        HIDDEN,
        UNKNOWN
    }

    FormField(Status status, String id) {
        this.status = status;
        this.id = id;
    }

    boolean isComplete() {
        return value != null;
    }

    void setValue(String value) {
        this.value = value;
    }

    String getValue() {
        return value;
    }

    Status getStatus() {
        return status;
    }


    String getId() {
        return id;
    }


    abstract List<MessagingItem> getMessagingItems(String skipLabelText);


    abstract Update.State.UpdateInputFieldState getInputFieldState();

}
