// Stand-in for the messaging UI's bot message dispatcher (zendesk.messaging.components.bot), not
// served here. The chat engine only builds it and listens to its ConversationState; with no bot
// and no canned replies in this stand-in, nothing is dispatched through it.
package zendesk.messaging.components.bot;

import java.util.List;

import zendesk.messaging.Update;
import zendesk.messaging.components.ActionListener;
import zendesk.messaging.components.Timer;

public class BotMessageDispatcher<T> {

    private final MessageIdentifier<T> messageIdentifier;
    private final ActionListener<ConversationState<T>> stateListener;
    private final ActionListener<Update> updateListener;
    private final Timer.Factory timerFactory;

    public BotMessageDispatcher(MessageIdentifier<T> messageIdentifier,
                                ActionListener<ConversationState<T>> stateListener,
                                ActionListener<Update> updateListener,
                                Timer.Factory timerFactory) {
        this.messageIdentifier = messageIdentifier;
        this.stateListener = stateListener;
        this.updateListener = updateListener;
        this.timerFactory = timerFactory;
    }

    public interface MessageIdentifier<T> {
        String getId(T message);
    }

    /** The bot's messages so far and whether the typing indicator shows. */
    public static class ConversationState<T> {
        private final List<T> messages;
        private final boolean showTypingIndicator;

        public ConversationState(List<T> messages, boolean showTypingIndicator) {
            this.messages = messages;
            this.showTypingIndicator = showTypingIndicator;
        }

        public List<T> getMessages() {
            return messages;
        }

        public boolean shouldShowTypingIndicator() {
            return showTypingIndicator;
        }
    }
}
