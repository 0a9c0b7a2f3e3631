// Stand-in for the chat SDK's chat rating (zendesk.chat), not served here.
package zendesk.chat;

public enum ChatRating {
    GOOD,
    BAD
}
