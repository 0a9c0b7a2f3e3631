// Stand-in for the chat SDK's connection states (zendesk.chat), not served here.
package zendesk.chat;

public enum ConnectionStatus {
    DISCONNECTED,
    CONNECTED,
    FAILED,
    UNREACHABLE
}
