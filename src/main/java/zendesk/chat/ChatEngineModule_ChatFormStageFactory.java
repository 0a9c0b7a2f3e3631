/*
 * Dagger factory for ChatFormStage. It holds one provider for each dependency of
 * ChatEngineModule.chatFormStage, and on get it pulls a value from each provider and passes them
 * to the static chatFormStage. That method casts the loosely typed arguments back, forwards to the
 * module and rejects a null result. create only wraps the constructor.
 */
package zendesk.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import zendesk.messaging.MessagingItem;
import zendesk.messaging.components.DateProvider;
import zendesk.messaging.components.IdProvider;
import zendesk.messaging.components.bot.BotMessageDispatcher;

public final class ChatEngineModule_ChatFormStageFactory implements Factory<ChatFormStage> {
  private final Provider<ConnectionProvider> connectionProvider;

  /**
   * A single provider supplies the model, and the module then passes it into three parameters of
   * the stage.
   */
  private final Provider<ChatModel> chatModelProvider;

  private final Provider<ChatFormDriver> chatFormDriverProvider;

  private final Provider<BotMessageDispatcher<MessagingItem>> botMessageDispatcherProvider;

  private final Provider<DateProvider> dateProvider;

  private final Provider<IdProvider> idProvider;

  private final Provider<ChatStringProvider> chatStringProvider;

  private final Provider<IdentityManager> identityManagerProvider;

  public ChatEngineModule_ChatFormStageFactory(
      Provider<ConnectionProvider> connectionProvider,
      Provider<ChatModel> chatModelProvider,
      Provider<ChatFormDriver> chatFormDriverProvider,
      Provider<BotMessageDispatcher<MessagingItem>> botMessageDispatcherProvider,
      Provider<DateProvider> dateProvider,
      Provider<IdProvider> idProvider,
      Provider<ChatStringProvider> chatStringProvider,
      Provider<IdentityManager> identityManagerProvider) {
    this.connectionProvider = connectionProvider;
    this.chatModelProvider = chatModelProvider;
    this.chatFormDriverProvider = chatFormDriverProvider;
    this.botMessageDispatcherProvider = botMessageDispatcherProvider;
    this.dateProvider = dateProvider;
    this.idProvider = idProvider;
    this.chatStringProvider = chatStringProvider;
    this.identityManagerProvider = identityManagerProvider;
  }

  /**
   * Every call fetches values from all eight providers again, so any sharing of instances comes
   * from those providers, not from this factory.
   */
  @Override
  public ChatFormStage get() {
    return chatFormStage(
        connectionProvider.get(),
        chatModelProvider.get(),
        chatFormDriverProvider.get(),
        botMessageDispatcherProvider.get(),
        dateProvider.get(),
        idProvider.get(),
        chatStringProvider.get(),
        identityManagerProvider.get());
  }

  public static ChatEngineModule_ChatFormStageFactory create(
      Provider<ConnectionProvider> connectionProvider,
      Provider<ChatModel> chatModelProvider,
      Provider<ChatFormDriver> chatFormDriverProvider,
      Provider<BotMessageDispatcher<MessagingItem>> botMessageDispatcherProvider,
      Provider<DateProvider> dateProvider,
      Provider<IdProvider> idProvider,
      Provider<ChatStringProvider> chatStringProvider,
      Provider<IdentityManager> identityManagerProvider) {
    return new ChatEngineModule_ChatFormStageFactory(
        connectionProvider,
        chatModelProvider,
        chatFormDriverProvider,
        botMessageDispatcherProvider,
        dateProvider,
        idProvider,
        chatStringProvider,
        identityManagerProvider);
  }

  /**
   * The model, driver and identity manager arrive as Object and are cast back below; an object of
   * another type fails with ClassCastException at the cast.
   */
  public static ChatFormStage chatFormStage(
      ConnectionProvider connectionProvider,
      Object chatModel,
      Object chatFormDriver,
      BotMessageDispatcher<MessagingItem> botMessageDispatcher,
      DateProvider dateProvider,
      IdProvider idProvider,
      ChatStringProvider chatStringProvider,
      Object identityManager) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // get never yields null.
    return Preconditions.checkNotNullFromProvides(
        ChatEngineModule.chatFormStage(
            connectionProvider,
            (ChatModel) chatModel,
            (ChatFormDriver) chatFormDriver,
            botMessageDispatcher,
            dateProvider,
            idProvider,
            chatStringProvider,
            (IdentityManager) identityManager));
  }
}
