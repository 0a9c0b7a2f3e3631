// Stand-in for the chat SDK's string contract (zendesk.chat), not served here: the texts the
// chat engine shows.
package zendesk.chat;

interface ChatStringProvider {
    String transferString();

    String requestTranscript();

    String requestTranscriptText();

    String requestTranscriptEmailText();

    String transcriptConfirmation(String email);

    String expectCommentComposerHint();
}
