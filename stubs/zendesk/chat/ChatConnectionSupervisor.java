// Stand-in for the chat SDK's connection supervisor (zendesk.chat), not served here: opens the
// connection when the conversation is shown.
package zendesk.chat;

import androidx.lifecycle.LifecycleOwner;

class ChatConnectionSupervisor {

    private final LifecycleOwner lifecycleOwner;
    private final ConnectionProvider connectionProvider;

    ChatConnectionSupervisor(LifecycleOwner lifecycleOwner, ConnectionProvider connectionProvider) {
        this.lifecycleOwner = lifecycleOwner;
        this.connectionProvider = connectionProvider;
    }

    void activate() {
        connectionProvider.connect();
    }
}
