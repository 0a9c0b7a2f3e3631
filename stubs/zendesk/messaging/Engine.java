// Stand-in for the messaging UI's engine contract (zendesk.messaging), not served here: what the
// messaging screen drives (start, stop, events) and observes (updates).
package zendesk.messaging;

public interface Engine {

    void start(MessagingApi messagingApi);

    void stop();

    void onEvent(Event event);

    String getId();

    TransferOptionDescription getTransferOptionDescription();

    void isConversationOngoing(ConversationOnGoingCallback callback);

    boolean registerObserver(UpdateObserver observer);

    boolean unregisterObserver(UpdateObserver observer);

    interface UpdateObserver {
        void update(Update update);
    }

    interface ConversationOnGoingCallback {
        void onConversationOngoing(Engine engine, boolean isConversationOngoing);
    }

    class TransferOptionDescription {
        private final String engineId;
        private final String displayName;

        public TransferOptionDescription(String engineId, String displayName) {
            this.engineId = engineId;
            this.displayName = displayName;
        }

        public String getEngineId() {
            return engineId;
        }

        public String getDisplayName() {
            return displayName;
        }
    }
}
