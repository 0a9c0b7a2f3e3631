// Stand-in for the chat SDK's chat session (zendesk.chat), not served here: the visitor's session
// on the stand-in chat service.
package zendesk.chat;

import com.zendesk.service.ZendeskCallback;

class ChatSession {

    private final ConnectionProvider connectionProvider;
    private final ChatProvider chatProvider;
    private String pushToken;

    ChatSession(ConnectionProvider connectionProvider, ChatProvider chatProvider) {
        this.connectionProvider = connectionProvider;
        this.chatProvider = chatProvider;
    }

    void connect() {
        connectionProvider.connect();
    }

    void disconnect() {
        connectionProvider.disconnect();
    }

    void endChat(ZendeskCallback<Void> callback) {
        chatProvider.endChat(callback);
    }

    /** Registers the device's push token; an empty one unregisters it. */
    void sendPushToken(String token, ZendeskCallback<Void> callback) {
        this.pushToken = token.isEmpty() ? null : token;
        if (callback != null) {
            callback.onSuccess(null);
        }
    }
}
