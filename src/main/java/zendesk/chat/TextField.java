package zendesk.chat;

import android.text.InputType;

import com.zendesk.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import zendesk.messaging.AgentDetails;
import zendesk.messaging.MessagingItem;
import zendesk.messaging.Update;

/**
 * This form field can be in one of two states: incomplete (no input yet) or complete (has input)
 *
 * If there is a {@link #inputValidator}, then getMessagingItems() will only return a terminal
 * message if the input value is valid. In order to consider this field as complete, the value must
 * also be valid.
 */
class TextField extends FormField {

    private String messageText;
    private String hintText;
    private int inputType;
    private AgentDetails agentDetails;
    private InputValidator inputValidator;

    /**
     * Builds a field with no validator, so any stored value counts as valid.
     */
    TextField(Status status, String value, String messageText, String hintText, Integer inputType, AgentDetails agentDetails) {
        this(status, value, messageText, hintText, inputType, agentDetails, null);
    }

    TextField(Status status,
              String value,
              String messageText,
              String hintText,
              Integer inputType,
              AgentDetails agentDetails,
              InputValidator inputValidator) {
        super(status, value);
        this.messageText = messageText;
        this.hintText = hintText;
        // use multi-line text as the default input type
        this.inputType = inputType == null ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE : inputType;
        this.agentDetails = agentDetails;
        this.inputValidator = inputValidator;
    }

    @Override
    List<MessagingItem> getMessagingItems(String skipOptionValue) {
        List<MessagingItem> returnItems = new ArrayList<>();

        String messageTextToShow = this.messageText;

        // The error text replaces the prompt only for a non-empty value that fails validation. An
        // empty value still shows the normal prompt.
        if (StringUtils.hasLength(getValue()) && inputValidator != null && !inputValidator.validate(getValue())) {
            // we have input but it's invalid, give an error
            messageTextToShow = inputValidator.getValidationFailedMessage();
        }

         /*
            - add TextResponse with text message
            - add OptionResponse with skip button if the textfield is optional
        */
        MessagingItem.TextResponse textMessage =
                new MessagingItem.TextResponse(new Date(), UUID.randomUUID().toString(), agentDetails, messageTextToShow);

        returnItems.add(textMessage);

        // Only OPTIONAL fields get a skip button. Its id is "skip_field" and its label comes from
        // skipOptionValue.
        if (getStatus() == Status.OPTIONAL) {
            List<MessagingItem.Option> options = new ArrayList<>();
            options.add(new MessagingItem.Option("skip_field", skipOptionValue));
            MessagingItem.OptionsResponse skipButton = new MessagingItem.OptionsResponse(new Date(), "skip_field", options);
            returnItems.add(skipButton);
        }

        return returnItems;
    }

    @Override
    Update.State.UpdateInputFieldState getInputFieldState() {
        // disable inputfield once filled
        if (isComplete()) {
            // Returning null disables the input field once the field is complete.
            return null;
        }
        return new Update.State.UpdateInputFieldState(hintText, true, null, inputType);
    }

    @Override
    boolean isComplete() {
        // Base completeness alone is not enough. The stored value must also pass the validator.
        return super.isComplete() ? hasValidInput() : false;
    }

    private boolean hasValidInput() {
        // With no validator, any value is valid.
        return inputValidator == null
                ? true
                : inputValidator.validate(getValue());
    }

    interface InputValidator {
        String getValidationFailedMessage();

        boolean validate(String input);
    }
}
