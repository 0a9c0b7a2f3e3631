// Stand-in for the chat SDK's observer contract (zendesk.chat), not served here.
package zendesk.chat;

public interface Observer<T> {
    void update(T data);
}
