/*
 * Walks a list of FormFields with a forward-only cursor, asking for one field at a time.
 * getNextField moves currentFieldIndex past fields that are hidden, already answered or skipped.
 * update writes a value into the field under the cursor. skipCurrentField records that field as
 * skipped and steps past it. getNextMessagingItems and getNextInputFieldState both go through
 * getNextField, so reading them can move the cursor.
 */
package zendesk.chat;

import com.zendesk.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import zendesk.messaging.MessagingItem;
import zendesk.messaging.Update;

class Form {
    private final List<FormField> fields;
    private final List<FormField> skippedFields;
    private final String skipLabelText;

    private int currentFieldIndex = 0;

    Form(List<FormField> fields, String skipLabelText) {
        this.fields = CollectionUtils.copyOf(fields);
        this.skippedFields = new ArrayList<>(this.fields.size());
        this.skipLabelText = skipLabelText;
    }

    List<FormField> getFields() {
        return CollectionUtils.copyOf(fields);
    }

    /**
     * Hidden fields never block completion. For example, with a answered, b hidden and empty, and
     * c skipped, the result is true.
     */
    boolean isComplete() {
        for (FormField field : fields) {
            if (field.getStatus() == FormField.Status.HIDDEN) {
                continue;
            }
            if (!(field.isComplete() || skippedFields.contains(field))) {
                return false;
            }
        }
        return true;
    }

    List<MessagingItem> getNextMessagingItems() {
        final FormField currentField = getNextField();
        if (currentField == null) {
            return Collections.emptyList();
        }
        return currentField.getMessagingItems(skipLabelText);
    }

    /**
     * getNextField may be called up to three times here. Only the first call can move the cursor;
     * later calls return the same field, because it is still unanswered.
     */
    Update.State.UpdateInputFieldState getNextInputFieldState() {
        if (getNextField() == null || getNextField().getInputFieldState() == null) {
            return Update.State.UpdateInputFieldState.resetHintToDefault();
        }
        return getNextField().getInputFieldState();
    }

    /**
     * Does not advance the cursor. Once the field holds a value, the next getNextField call moves
     * past it, and any further update to an answered field is ignored.
     */
    void update(String value) {
        final FormField currentField = getCurrentField();
        if (currentField != null && !currentField.isComplete()) {
            currentField.setValue(value);
        }
    }

    /**
     * With fields [a answered, b hidden, c empty] and the cursor at 0, a is passed over, next()
     * moves to b, which is hidden, and then to c, which is returned with the cursor left at 2. If
     * nothing qualifies, the cursor stays on the last field and null is returned.
     */
    FormField getNextField() {
        final FormField currentField = getCurrentField();
        if (currentField != null
                && !skippedFields.contains(currentField)
                && !currentField.isComplete()
                && currentField.getStatus() != FormField.Status.HIDDEN) {
            return currentField;
        }
        while (hasNext()) {
            final FormField nextField = next();
            if (!skippedFields.contains(nextField) && !nextField.isComplete()
                    && nextField.getStatus() != FormField.Status.HIDDEN) {
                return nextField;
            }
        }
        return null;
    }

    /**
     * The cursor must still point inside the list, since fields.get throws otherwise.
     */
    void skipCurrentField() {
        skippedFields.add(fields.get(currentFieldIndex));
        currentFieldIndex++;
    }

    FormField getCurrentField() {
        if (fields.size() > currentFieldIndex) {
            return fields.get(currentFieldIndex);
        }
        return null;
    }

    /**
     * Stops one short of the end, so next() never moves the cursor past the last field.
     */
    private boolean hasNext() {
        return fields != null && currentFieldIndex < fields.size() - 1;
    }

    private FormField next() {
        currentFieldIndex++;
        return getCurrentField();
    }
}
