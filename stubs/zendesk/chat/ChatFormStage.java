// Stand-in for the chat SDK's form stage (zendesk.chat), not served here. The stand-in's
// configuration has no pre-chat or offline form, so this stage connects and hands over to the
// chat model.
package zendesk.chat;

import zendesk.messaging.MessagingItem;
import zendesk.messaging.components.DateProvider;
import zendesk.messaging.components.IdProvider;
import zendesk.messaging.components.bot.BotMessageDispatcher;

class ChatFormStage implements ChatEngine.EngineStartedCompletion {

    private final ConnectionProvider connectionProvider;
    private final ChatModel chatModel;
    private final ChatFormDriver chatFormDriver;
    private final BotMessageDispatcher<MessagingItem> botMessageDispatcher;
    private final DateProvider dateProvider;
    private final IdProvider idProvider;
    private final ChatStringProvider chatStringProvider;
    private final IdentityManager identityManager;

    ChatFormStage(ConnectionProvider connectionProvider, ChatModel chatModel, ChatModel visitorInfoModel, ChatModel departmentModel,
                  ChatFormDriver chatFormDriver, BotMessageDispatcher<MessagingItem> botMessageDispatcher, DateProvider dateProvider,
                  IdProvider idProvider, ChatStringProvider chatStringProvider, IdentityManager identityManager) {
        this.connectionProvider = connectionProvider;
        this.chatModel = chatModel;
        this.chatFormDriver = chatFormDriver;
        this.botMessageDispatcher = botMessageDispatcher;
        this.dateProvider = dateProvider;
        this.idProvider = idProvider;
        this.chatStringProvider = chatStringProvider;
        this.identityManager = identityManager;
    }

    @Override
    public void onEngineStarted(ChatContext chatContext) {
        connectionProvider.connect();
        chatModel.onEngineStarted(chatContext);
    }
}
