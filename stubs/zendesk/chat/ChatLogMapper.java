// Stand-in for the chat SDK's chat-log mapper (zendesk.chat), not served here: turns the chat's
// entries into the messaging items the screen shows.
package zendesk.chat;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import zendesk.messaging.MessagingItem;

class ChatLogMapper {

    private final Context context;
    private final ChatLogBlacklister chatLogBlacklister;

    ChatLogMapper(Context context, ChatLogBlacklister chatLogBlacklister) {
        this.context = context;
        this.chatLogBlacklister = chatLogBlacklister;
    }

    List<MessagingItem> map(List<ChatLog> chatLogs) {
        List<MessagingItem> items = new ArrayList<>(chatLogs.size());
        for (ChatLog log : chatLogs) {
            MessagingItem.Query.Status status = log.getDeliveryStatus() == DeliveryStatus.DELIVERED
                    ? MessagingItem.Query.Status.DELIVERED
                    : log.getDeliveryStatus().isFailed() ? MessagingItem.Query.Status.FAILED : MessagingItem.Query.Status.PENDING;
            items.add(new MessagingItem.Query(log.getTimestamp(), log.getId(), log.getMessage(), status));
        }
        return items;
    }
}
