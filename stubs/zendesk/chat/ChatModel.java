// Stand-in for the chat SDK's chat model (zendesk.chat), not served here: once the engine has
// started, it opens the connection, enables the composer and shows the conversation on every
// change of the chat, until the engine stops.
package zendesk.chat;

import java.util.List;

import zendesk.messaging.AttachmentSettings;
import zendesk.messaging.Update;

class ChatModel implements ChatEngine.EngineStartedCompletion {

    private final ConnectionProvider connectionProvider;
    private final ProfileProvider profileProvider;
    private final SettingsProvider settingsProvider;
    private final ChatProvider chatProvider;
    private final ChatObserverFactory chatObserverFactory;
    private final ChatBotMessagingItems chatBotMessagingItems;
    private final ObservableData<ChatEngine.Status> engineStatusObservable;
    private final ChatConnectionSupervisor chatConnectionSupervisor;
    private final ChatLogBlacklister chatLogBlacklister;
    private final CacheManager cacheManager;

    ChatModel(ConnectionProvider connectionProvider, ProfileProvider profileProvider, SettingsProvider settingsProvider,
              ChatProvider chatProvider, ChatObserverFactory chatObserverFactory, ChatBotMessagingItems chatBotMessagingItems,
              ObservableData<ChatEngine.Status> engineStatusObservable, ChatConnectionSupervisor chatConnectionSupervisor,
              ChatLogBlacklister chatLogBlacklister, CacheManager cacheManager) {
        this.connectionProvider = connectionProvider;
        this.profileProvider = profileProvider;
        this.settingsProvider = settingsProvider;
        this.chatProvider = chatProvider;
        this.chatObserverFactory = chatObserverFactory;
        this.chatBotMessagingItems = chatBotMessagingItems;
        this.engineStatusObservable = engineStatusObservable;
        this.chatConnectionSupervisor = chatConnectionSupervisor;
        this.chatLogBlacklister = chatLogBlacklister;
        this.cacheManager = cacheManager;
    }

    @Override
    public void onEngineStarted(ChatContext chatContext) {
        chatConnectionSupervisor.activate();
        ChatSettings settings = settingsProvider.getChatSettings();
        chatContext.chatEngine.update(new Update.State.UpdateInputFieldState("", true,
                settings != null ? new AttachmentSettings(settings.getMaxFileSize(), settings.isFileSendingEnabled())
                        : new AttachmentSettings(0, false), null));

        final Observer<List<ChatLog>> chatLogObserver = chatObserverFactory.getChatLogObserver(chatContext, chatBotMessagingItems);
        chatProvider.observeChatLogs(chatLogObserver);
        engineStatusObservable.addObserver(new Observer<ChatEngine.Status>() {
            @Override
            public void update(ChatEngine.Status status) {
                if (status == ChatEngine.Status.ENGINE_STOPPED) {
                    chatProvider.removeChatLogObserver(chatLogObserver);
                    engineStatusObservable.removeObserver(this);
                }
            }
        });
    }
}
