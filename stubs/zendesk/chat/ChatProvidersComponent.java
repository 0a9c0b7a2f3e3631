// Stand-in for the chat SDK's providers component (zendesk.chat), not served here: builds the
// providers over the stand-in chat service once, in Chat.init, and hands the same ones to every
// chat engine.
package zendesk.chat;

import android.content.Context;

import com.google.gson.Gson;

public class ChatProvidersComponent {

    private final Context context;
    private final BaseStorage baseStorage;
    private final AccountProvider accountProvider;
    private final ObservableData<ChatSettings> observableChatSettings = new ObservableData<>();
    private final SettingsProvider settingsProvider;
    private final ConnectionProvider connectionProvider = new ConnectionProvider();
    private final ChatProvider chatProvider;
    private final ProfileProvider profileProvider = new ProfileProvider();
    private final CacheManager cacheManager;
    private final ChatProvidersConfigurationStore chatProvidersConfigurationStore = new ChatProvidersConfigurationStore();
    private final IdentityManager identityManager;

    ChatProvidersComponent(Context context, String accountKey) {
        this.context = context;
        this.baseStorage = new SharedPreferencesStorage(context.getSharedPreferences("zendesk_chat", Context.MODE_PRIVATE), new Gson());
        this.accountProvider = new AccountProvider(accountKey);
        observableChatSettings.setData(ChatSettings.defaults());
        this.settingsProvider = new ChatSettingsProvider(observableChatSettings);
        this.chatProvider = new ChatProvider(connectionProvider, observableChatSettings);
        this.cacheManager = new CacheManager(chatProvider);
        ChatSessionManager chatSessionManager = new ChatSessionManager();
        chatSessionManager.setData(new ChatSession(connectionProvider, chatProvider));
        this.identityManager = new IdentityManager(new ChatProvidersStorage(baseStorage),
                new ObservableData<JwtAuthenticator>(), cacheManager, chatSessionManager, new MainThreadPoster());
    }

    Context context() {
        return context;
    }

    BaseStorage baseStorage() {
        return baseStorage;
    }

    public AccountProvider accountProvider() {
        return accountProvider;
    }

    public SettingsProvider settingsProvider() {
        return settingsProvider;
    }

    ObservableData<ChatSettings> observableChatSettings() {
        return observableChatSettings;
    }

    public ConnectionProvider connectionProvider() {
        return connectionProvider;
    }

    public ChatProvider chatProvider() {
        return chatProvider;
    }

    public ProfileProvider profileProvider() {
        return profileProvider;
    }

    CacheManager cacheManager() {
        return cacheManager;
    }

    ChatProvidersConfigurationStore chatProvidersConfigurationStore() {
        return chatProvidersConfigurationStore;
    }

    IdentityManager identityManager() {
        return identityManager;
    }
}
