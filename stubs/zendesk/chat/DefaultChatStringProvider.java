// Stand-in for the chat SDK's strings (zendesk.chat), not served here: read from the app's
// resources (res/values/zendesk_chat.xml).
package zendesk.chat;

import android.content.Context;

class DefaultChatStringProvider implements ChatStringProvider {

    private final Context context;

    DefaultChatStringProvider(Context context) {
        this.context = context;
    }

    @Override
    public String transferString() {
        return context.getString(R.string.zch_transfer_option);
    }

    @Override
    public String requestTranscript() {
        return context.getString(R.string.zch_request_transcript);
    }

    @Override
    public String requestTranscriptText() {
        return context.getString(R.string.zch_request_transcript_text);
    }

    @Override
    public String requestTranscriptEmailText() {
        return context.getString(R.string.zch_request_transcript_email_text);
    }

    @Override
    public String transcriptConfirmation(String email) {
        return context.getString(R.string.zch_transcript_confirmation, email);
    }

    @Override
    public String expectCommentComposerHint() {
        return context.getString(R.string.zch_comment_hint);
    }
}
