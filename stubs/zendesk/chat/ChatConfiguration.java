// Stand-in for the chat SDK's engine configuration (zendesk.chat), not served here.
package zendesk.chat;

class ChatConfiguration {

    private final boolean transcriptEnabled;

    ChatConfiguration(boolean transcriptEnabled) {
        this.transcriptEnabled = transcriptEnabled;
    }

    /** Whether ending a chat first offers the visitor a transcript. */
    boolean isTranscriptEnabled() {
        return transcriptEnabled;
    }
}
