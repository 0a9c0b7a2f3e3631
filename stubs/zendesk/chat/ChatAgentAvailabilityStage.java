// Stand-in for the chat SDK's agent availability stage (zendesk.chat), not served here. The
// stand-in chat service has no agents, so the offline path (the second stage) always goes on.
package zendesk.chat;

class ChatAgentAvailabilityStage implements ChatEngine.EngineStartedCompletion {

    private final AccountProvider accountProvider;
    private final ChatModel chatModel;
    private final ChatEngine.EngineStartedCompletion onlineStage;
    private final ChatEngine.EngineStartedCompletion offlineStage;

    ChatAgentAvailabilityStage(AccountProvider accountProvider, ChatModel chatModel,
                               ChatFormStage onlineStage, ChatFormStage offlineStage) {
        this.accountProvider = accountProvider;
        this.chatModel = chatModel;
        this.onlineStage = onlineStage;
        this.offlineStage = offlineStage;
    }

    @Override
    public void onEngineStarted(ChatContext chatContext) {
        offlineStage.onEngineStarted(chatContext);
    }
}
