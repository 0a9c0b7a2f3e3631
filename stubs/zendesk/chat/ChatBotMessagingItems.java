// Stand-in for the chat SDK's cache of bot messages (zendesk.chat), not served here: the bot's
// side of the conversation, shown before the chat's own messages.
package zendesk.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import zendesk.messaging.MessagingItem;

class ChatBotMessagingItems {

    private volatile List<MessagingItem> botMessagingItems = Collections.emptyList();

    void setBotMessagingItems(List<MessagingItem> items) {
        this.botMessagingItems = Collections.unmodifiableList(new ArrayList<>(items));
    }

    List<MessagingItem> getBotMessagingItems() {
        return botMessagingItems;
    }
}
