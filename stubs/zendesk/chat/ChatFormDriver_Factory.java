// Stand-in (zendesk.chat), not served here: the Dagger-style factory of ChatFormDriver that the first
// commit's DaggerChatSdkComponent asks for, written like the factories beside it.
package zendesk.chat;

import dagger.internal.Factory;
import javax.inject.Provider;
import zendesk.messaging.MessagingItem;
import zendesk.messaging.components.DateProvider;
import zendesk.messaging.components.IdProvider;
import zendesk.messaging.components.bot.BotMessageDispatcher;

public final class ChatFormDriver_Factory implements Factory<ChatFormDriver> {
  private final Provider<BotMessageDispatcher<MessagingItem>> botMessageDispatcherProvider;

  private final Provider<DateProvider> dateProviderProvider;

  private final Provider<IdProvider> idProviderProvider;

  private final Provider<ChatStringProvider> chatStringProviderProvider;

  private final Provider<EmailInputValidator> emailInputValidatorProvider;

  private final Provider<ChatProvidersConfigurationStore> chatProvidersConfigurationStoreProvider;

  public ChatFormDriver_Factory(Provider<BotMessageDispatcher<MessagingItem>> botMessageDispatcherProvider, Provider<DateProvider> dateProviderProvider, Provider<IdProvider> idProviderProvider, Provider<ChatStringProvider> chatStringProviderProvider, Provider<EmailInputValidator> emailInputValidatorProvider, Provider<ChatProvidersConfigurationStore> chatProvidersConfigurationStoreProvider) {
    this.botMessageDispatcherProvider = botMessageDispatcherProvider;
    this.dateProviderProvider = dateProviderProvider;
    this.idProviderProvider = idProviderProvider;
    this.chatStringProviderProvider = chatStringProviderProvider;
    this.emailInputValidatorProvider = emailInputValidatorProvider;
    this.chatProvidersConfigurationStoreProvider = chatProvidersConfigurationStoreProvider;
  }

  @Override
  public ChatFormDriver get() {
    return newInstance(botMessageDispatcherProvider.get(), dateProviderProvider.get(), idProviderProvider.get(), chatStringProviderProvider.get(), emailInputValidatorProvider.get(), chatProvidersConfigurationStoreProvider.get());
  }

  public static ChatFormDriver_Factory create(Provider<BotMessageDispatcher<MessagingItem>> botMessageDispatcherProvider, Provider<DateProvider> dateProviderProvider, Provider<IdProvider> idProviderProvider, Provider<ChatStringProvider> chatStringProviderProvider, Provider<EmailInputValidator> emailInputValidatorProvider, Provider<ChatProvidersConfigurationStore> chatProvidersConfigurationStoreProvider) {
    return new ChatFormDriver_Factory(botMessageDispatcherProvider, dateProviderProvider, idProviderProvider, chatStringProviderProvider, emailInputValidatorProvider, chatProvidersConfigurationStoreProvider);
  }

  public static ChatFormDriver newInstance(BotMessageDispatcher<MessagingItem> botMessageDispatcher, DateProvider dateProvider, IdProvider idProvider, ChatStringProvider chatStringProvider, EmailInputValidator emailInputValidator, ChatProvidersConfigurationStore chatProvidersConfigurationStore) {
    return new ChatFormDriver(botMessageDispatcher, dateProvider, idProvider, chatStringProvider, emailInputValidator, chatProvidersConfigurationStore);
  }
}
