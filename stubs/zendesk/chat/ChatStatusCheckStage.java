// Stand-in for the chat SDK's first engine stage (zendesk.chat), not served here: a chat that is
// still going on is shown at once; otherwise the agent availability stage goes first.
package zendesk.chat;

import zendesk.messaging.MessagingItem;
import zendesk.messaging.components.DateProvider;
import zendesk.messaging.components.IdProvider;
import zendesk.messaging.components.bot.BotMessageDispatcher;

class ChatStatusCheckStage implements ChatEngine.EngineStartedCompletion {

    private final ChatProvider chatProvider;
    private final ChatAgentAvailabilityStage chatAgentAvailabilityStage;
    private final ChatModel chatModel;
    private final BotMessageDispatcher<MessagingItem> botMessageDispatcher;
    private final DateProvider dateProvider;
    private final IdProvider idProvider;
    private final ChatStringProvider chatStringProvider;

    ChatStatusCheckStage(ChatProvider chatProvider, ChatAgentAvailabilityStage chatAgentAvailabilityStage,
                         ChatModel chatModel, ChatModel visitorInfoModel, BotMessageDispatcher<MessagingItem> botMessageDispatcher,
                         DateProvider dateProvider, IdProvider idProvider, ChatStringProvider chatStringProvider) {
        this.chatProvider = chatProvider;
        this.chatAgentAvailabilityStage = chatAgentAvailabilityStage;
        this.chatModel = chatModel;
        this.botMessageDispatcher = botMessageDispatcher;
        this.dateProvider = dateProvider;
        this.idProvider = idProvider;
        this.chatStringProvider = chatStringProvider;
    }

    @Override
    public void onEngineStarted(ChatContext chatContext) {
        if (!chatProvider.getChatLogs().isEmpty()) {
            chatModel.onEngineStarted(chatContext);
        } else {
            chatAgentAvailabilityStage.onEngineStarted(chatContext);
        }
    }
}
