/*
 * Builds a ChatEngine.EngineStartedCompletion by resolving seven dependencies from Providers and
 * passing them to ChatEngineModule.engineStartedCompletion. The graph obtains this factory through
 * create(). Each get() then pulls a value from every Provider in constructor order and runs the
 * static engineStartedCompletion, which rejects a null module result.
 */
package zendesk.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import zendesk.messaging.MessagingItem;
import zendesk.messaging.components.DateProvider;
import zendesk.messaging.components.IdProvider;
import zendesk.messaging.components.bot.BotMessageDispatcher;

public final class ChatEngineModule_EngineStartedCompletionFactory
    implements Factory<ChatEngine.EngineStartedCompletion> {
  /**
   * Providers are stored unresolved, so nothing is looked up until get() runs. The module method
   * receives whatever each Provider returns at that moment.
   */
  private final Provider<ChatProvider> chatProvider;

  private final Provider<ChatAgentAvailabilityStage> chatAgentAvailabilityStageProvider;

  private final Provider<ChatModel> chatModelProvider;

  private final Provider<BotMessageDispatcher<MessagingItem>> botMessageDispatcherProvider;

  private final Provider<DateProvider> dateProvider;

  private final Provider<IdProvider> idProvider;

  private final Provider<ChatStringProvider> chatStringProvider;

  /**
   * Keeps the seven Providers as given, with no null check; a null Provider surfaces only as a
   * NullPointerException when get() calls it.
   */
  public ChatEngineModule_EngineStartedCompletionFactory(
      Provider<ChatProvider> chatProvider,
      Provider<ChatAgentAvailabilityStage> chatAgentAvailabilityStageProvider,
      Provider<ChatModel> chatModelProvider,
      Provider<BotMessageDispatcher<MessagingItem>> botMessageDispatcherProvider,
      Provider<DateProvider> dateProvider,
      Provider<IdProvider> idProvider,
      Provider<ChatStringProvider> chatStringProvider) {
    this.chatProvider = chatProvider;
    this.chatAgentAvailabilityStageProvider = chatAgentAvailabilityStageProvider;
    this.chatModelProvider = chatModelProvider;
    this.botMessageDispatcherProvider = botMessageDispatcherProvider;
    this.dateProvider = dateProvider;
    this.idProvider = idProvider;
    this.chatStringProvider = chatStringProvider;
  }

  @Override
  public ChatEngine.EngineStartedCompletion get() {
    // Every call resolves all seven Providers again, so whether the parts are shared across calls
    // depends on how those Providers behave, not on this factory.
    return engineStartedCompletion(
        chatProvider.get(),
        chatAgentAvailabilityStageProvider.get(),
        chatModelProvider.get(),
        botMessageDispatcherProvider.get(),
        dateProvider.get(),
        idProvider.get(),
        chatStringProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same seven Providers in the same order.
   */
  public static ChatEngineModule_EngineStartedCompletionFactory create(
      Provider<ChatProvider> chatProvider,
      Provider<ChatAgentAvailabilityStage> chatAgentAvailabilityStageProvider,
      Provider<ChatModel> chatModelProvider,
      Provider<BotMessageDispatcher<MessagingItem>> botMessageDispatcherProvider,
      Provider<DateProvider> dateProvider,
      Provider<IdProvider> idProvider,
      Provider<ChatStringProvider> chatStringProvider) {
    return new ChatEngineModule_EngineStartedCompletionFactory(
        chatProvider,
        chatAgentAvailabilityStageProvider,
        chatModelProvider,
        botMessageDispatcherProvider,
        dateProvider,
        idProvider,
        chatStringProvider);
  }

  /**
   * The availability stage and model arrive as Object and are cast back; an argument of another
   * class throws ClassCastException before the module method runs.
   */
  public static ChatEngine.EngineStartedCompletion engineStartedCompletion(
      ChatProvider chatProvider,
      Object chatAgentAvailabilityStage,
      Object chatModel,
      BotMessageDispatcher<MessagingItem> botMessageDispatcher,
      DateProvider dateProvider,
      IdProvider idProvider,
      ChatStringProvider chatStringProvider) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // this factory never hands out null.
    return Preconditions.checkNotNullFromProvides(
        ChatEngineModule.engineStartedCompletion(
            chatProvider,
            (ChatAgentAvailabilityStage) chatAgentAvailabilityStage,
            (ChatModel) chatModel,
            botMessageDispatcher,
            dateProvider,
            idProvider,
            chatStringProvider));
  }
}
