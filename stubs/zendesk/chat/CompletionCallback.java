// Stand-in for the chat SDK's completion callback (zendesk.chat), not served here.
package zendesk.chat;

public interface CompletionCallback<T> {
    void onCompleted(T result);
}
