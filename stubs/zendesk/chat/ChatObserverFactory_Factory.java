// Stand-in (zendesk.chat), not served here: the Dagger-style factory of ChatObserverFactory that the first
// commit's DaggerChatSdkComponent asks for, written like the factories beside it.
package zendesk.chat;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChatObserverFactory_Factory implements Factory<ChatObserverFactory> {
  private final Provider<ChatLogMapper> chatLogMapperProvider;

  private final Provider<ChatProvider> chatProviderProvider;

  private final Provider<ChatConnectionSupervisor> chatConnectionSupervisorProvider;

  public ChatObserverFactory_Factory(Provider<ChatLogMapper> chatLogMapperProvider, Provider<ChatProvider> chatProviderProvider, Provider<ChatConnectionSupervisor> chatConnectionSupervisorProvider) {
    this.chatLogMapperProvider = chatLogMapperProvider;
    this.chatProviderProvider = chatProviderProvider;
    this.chatConnectionSupervisorProvider = chatConnectionSupervisorProvider;
  }

  @Override
  public ChatObserverFactory get() {
    return newInstance(chatLogMapperProvider.get(), chatProviderProvider.get(), chatConnectionSupervisorProvider.get());
  }

  public static ChatObserverFactory_Factory create(Provider<ChatLogMapper> chatLogMapperProvider, Provider<ChatProvider> chatProviderProvider, Provider<ChatConnectionSupervisor> chatConnectionSupervisorProvider) {
    return new ChatObserverFactory_Factory(chatLogMapperProvider, chatProviderProvider, chatConnectionSupervisorProvider);
  }

  public static ChatObserverFactory newInstance(ChatLogMapper chatLogMapper, ChatProvider chatProvider, ChatConnectionSupervisor chatConnectionSupervisor) {
    return new ChatObserverFactory(chatLogMapper, chatProvider, chatConnectionSupervisor);
  }
}
