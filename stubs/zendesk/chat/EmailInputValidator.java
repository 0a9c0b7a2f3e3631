// Stand-in for the chat SDK's email check for form fields (zendesk.chat), not served here.
package zendesk.chat;

import android.util.Patterns;

class EmailInputValidator implements TextField.InputValidator {

    private final ChatStringProvider chatStringProvider;

    EmailInputValidator(ChatStringProvider chatStringProvider) {
        this.chatStringProvider = chatStringProvider;
    }

    @Override
    public String getValidationFailedMessage() {
        return chatStringProvider.requestTranscriptEmailText();
    }

    @Override
    public boolean validate(String input) {
        return input != null && Patterns.EMAIL_ADDRESS.matcher(input).matches();
    }
}
