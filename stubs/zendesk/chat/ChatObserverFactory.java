// Stand-in for the chat SDK's observer factory (zendesk.chat), not served here: makes the
// observer that shows the chat's entries, after the bot's messages, on the started engine.
package zendesk.chat;

import java.util.ArrayList;
import java.util.List;

import zendesk.messaging.MessagingItem;
import zendesk.messaging.Update;

class ChatObserverFactory {

    private final ChatLogMapper chatLogMapper;
    private final ChatProvider chatProvider;
    private final ChatConnectionSupervisor chatConnectionSupervisor;

    ChatObserverFactory(ChatLogMapper chatLogMapper, ChatProvider chatProvider, ChatConnectionSupervisor chatConnectionSupervisor) {
        this.chatLogMapper = chatLogMapper;
        this.chatProvider = chatProvider;
        this.chatConnectionSupervisor = chatConnectionSupervisor;
    }

    Observer<List<ChatLog>> getChatLogObserver(final ChatContext chatContext, final ChatBotMessagingItems chatBotMessagingItems) {
        return new Observer<List<ChatLog>>() {
            @Override
            public void update(List<ChatLog> chatLogs) {
                List<MessagingItem> items = new ArrayList<>(chatBotMessagingItems.getBotMessagingItems());
                items.addAll(chatLogMapper.map(chatLogs));
                chatContext.chatEngine.update(new Update.State.ApplyMessagingItems(items));
            }
        };
    }
}
