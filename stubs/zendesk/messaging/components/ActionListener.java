// Stand-in for the messaging UI's listener contract (zendesk.messaging.components), not served here.
package zendesk.messaging.components;

public interface ActionListener<T> {
    void onAction(T action);
}
