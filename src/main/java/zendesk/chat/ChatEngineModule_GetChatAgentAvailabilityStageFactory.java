/*
 * Supplies a ChatAgentAvailabilityStage by resolving an AccountProvider, a ChatModel and a
 * ChatFormStage from their Providers and handing them to
 * ChatEngineModule.getChatAgentAvailabilityStage. Each get() resolves all three again, and nothing
 * is cached here.
 */
package zendesk.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatEngineModule_GetChatAgentAvailabilityStageFactory implements Factory<ChatAgentAvailabilityStage> {
  private final Provider<AccountProvider> accountProvider;

  private final Provider<ChatModel> chatModelProvider;

  private final Provider<ChatFormStage> chatFormStageProvider;

  public ChatEngineModule_GetChatAgentAvailabilityStageFactory(
      Provider<AccountProvider> accountProvider,
      Provider<ChatModel> chatModelProvider,
      Provider<ChatFormStage> chatFormStageProvider) {
    this.accountProvider = accountProvider;
    this.chatModelProvider = chatModelProvider;
    this.chatFormStageProvider = chatFormStageProvider;
  }

  @Override
  public ChatAgentAvailabilityStage get() {
    return getChatAgentAvailabilityStage(accountProvider.get(), chatModelProvider.get(), chatFormStageProvider.get());
  }

  public static ChatEngineModule_GetChatAgentAvailabilityStageFactory create(
      Provider<AccountProvider> accountProvider,
      Provider<ChatModel> chatModelProvider,
      Provider<ChatFormStage> chatFormStageProvider) {
    return new ChatEngineModule_GetChatAgentAvailabilityStageFactory(accountProvider, chatModelProvider, chatFormStageProvider);
  }

  /**
   * The model and form stage are cast from Object, so an argument of the wrong class throws
   * ClassCastException; a null result from the module throws NullPointerException.
   */
  public static ChatAgentAvailabilityStage getChatAgentAvailabilityStage(AccountProvider accountProvider,
      Object chatModel, Object chatFormStage) {
    return Preconditions.checkNotNullFromProvides(ChatEngineModule.getChatAgentAvailabilityStage(accountProvider, (ChatModel) chatModel, (ChatFormStage) chatFormStage));
  }
}
