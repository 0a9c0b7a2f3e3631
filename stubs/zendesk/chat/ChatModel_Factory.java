// Stand-in (zendesk.chat), not served here: the Dagger-style factory of ChatModel that the first
// commit's DaggerChatSdkComponent asks for, written like the factories beside it.
package zendesk.chat;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChatModel_Factory implements Factory<ChatModel> {
  private final Provider<ConnectionProvider> connectionProviderProvider;

  private final Provider<ProfileProvider> profileProviderProvider;

  private final Provider<SettingsProvider> settingsProviderProvider;

  private final Provider<ChatProvider> chatProviderProvider;

  private final Provider<ChatObserverFactory> chatObserverFactoryProvider;

  private final Provider<ChatBotMessagingItems> chatBotMessagingItemsProvider;

  private final Provider<ObservableData<ChatEngine.Status>> engineStatusObservableProvider;

  private final Provider<ChatConnectionSupervisor> chatConnectionSupervisorProvider;

  private final Provider<ChatLogBlacklister> chatLogBlacklisterProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public ChatModel_Factory(Provider<ConnectionProvider> connectionProviderProvider, Provider<ProfileProvider> profileProviderProvider, Provider<SettingsProvider> settingsProviderProvider, Provider<ChatProvider> chatProviderProvider, Provider<ChatObserverFactory> chatObserverFactoryProvider, Provider<ChatBotMessagingItems> chatBotMessagingItemsProvider, Provider<ObservableData<ChatEngine.Status>> engineStatusObservableProvider, Provider<ChatConnectionSupervisor> chatConnectionSupervisorProvider, Provider<ChatLogBlacklister> chatLogBlacklisterProvider, Provider<CacheManager> cacheManagerProvider) {
    this.connectionProviderProvider = connectionProviderProvider;
    this.profileProviderProvider = profileProviderProvider;
    this.settingsProviderProvider = settingsProviderProvider;
    this.chatProviderProvider = chatProviderProvider;
    this.chatObserverFactoryProvider = chatObserverFactoryProvider;
    this.chatBotMessagingItemsProvider = chatBotMessagingItemsProvider;
    this.engineStatusObservableProvider = engineStatusObservableProvider;
    this.chatConnectionSupervisorProvider = chatConnectionSupervisorProvider;
    this.chatLogBlacklisterProvider = chatLogBlacklisterProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public ChatModel get() {
    return newInstance(connectionProviderProvider.get(), profileProviderProvider.get(), settingsProviderProvider.get(), chatProviderProvider.get(), chatObserverFactoryProvider.get(), chatBotMessagingItemsProvider.get(), engineStatusObservableProvider.get(), chatConnectionSupervisorProvider.get(), chatLogBlacklisterProvider.get(), cacheManagerProvider.get());
  }

  public static ChatModel_Factory create(Provider<ConnectionProvider> connectionProviderProvider, Provider<ProfileProvider> profileProviderProvider, Provider<SettingsProvider> settingsProviderProvider, Provider<ChatProvider> chatProviderProvider, Provider<ChatObserverFactory> chatObserverFactoryProvider, Provider<ChatBotMessagingItems> chatBotMessagingItemsProvider, Provider<ObservableData<ChatEngine.Status>> engineStatusObservableProvider, Provider<ChatConnectionSupervisor> chatConnectionSupervisorProvider, Provider<ChatLogBlacklister> chatLogBlacklisterProvider, Provider<CacheManager> cacheManagerProvider) {
    return new ChatModel_Factory(connectionProviderProvider, profileProviderProvider, settingsProviderProvider, chatProviderProvider, chatObserverFactoryProvider, chatBotMessagingItemsProvider, engineStatusObservableProvider, chatConnectionSupervisorProvider, chatLogBlacklisterProvider, cacheManagerProvider);
  }

  public static ChatModel newInstance(ConnectionProvider connectionProvider, ProfileProvider profileProvider, SettingsProvider settingsProvider, ChatProvider chatProvider, ChatObserverFactory chatObserverFactory, ChatBotMessagingItems chatBotMessagingItems, ObservableData<ChatEngine.Status> engineStatusObservable, ChatConnectionSupervisor chatConnectionSupervisor, ChatLogBlacklister chatLogBlacklister, CacheManager cacheManager) {
    return new ChatModel(connectionProvider, profileProvider, settingsProvider, chatProvider, chatObserverFactory, chatBotMessagingItems, engineStatusObservable, chatConnectionSupervisor, chatLogBlacklister, cacheManager);
  }
}
