// Stand-in for the chat SDK's ongoing-conversation check (zendesk.chat), not served here: a
// conversation is ongoing while the chat holds any message.
package zendesk.chat;

import zendesk.messaging.Engine;

class ChatConversationOngoingChecker {

    private final ChatProvider chatProvider;

    ChatConversationOngoingChecker(ChatProvider chatProvider) {
        this.chatProvider = chatProvider;
    }

    void isConversationOngoing(Engine.ConversationOnGoingCallback callback, Engine engine) {
        callback.onConversationOngoing(engine, !chatProvider.getChatLogs().isEmpty());
    }
}
