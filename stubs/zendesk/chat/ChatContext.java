// Stand-in for the chat SDK's engine context (zendesk.chat), not served here: what one start of
// the chat engine works with.
package zendesk.chat;

import zendesk.messaging.MessagingApi;

class ChatContext {

    final MessagingApi messagingApi;
    final ChatEngine chatEngine;
    final ChatConfiguration chatConfiguration = new ChatConfiguration(true);

    ChatContext(MessagingApi messagingApi, ChatEngine chatEngine) {
        this.messagingApi = messagingApi;
        this.chatEngine = chatEngine;
    }
}
