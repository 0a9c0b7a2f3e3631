/*
 * Constructs ChatEngine from twelve Providers. They cover connection, chat, profile and string
 * access, the two composite listeners, the start-up completion, the ongoing-conversation checker,
 * the status and settings observables, the form driver and the bot messaging items. get() resolves
 * every Provider in declaration order and calls newInstance, which runs the ChatEngine constructor
 * directly.
 */
package zendesk.chat;

import dagger.internal.Factory;

import javax.inject.Provider;

import zendesk.messaging.MessagingItem;
import zendesk.messaging.Update;
import zendesk.messaging.components.CompositeActionListener;
import zendesk.messaging.components.bot.BotMessageDispatcher;

public final class ChatEngine_Factory implements Factory<ChatEngine> {
  private final Provider<ConnectionProvider> connectionProvider;

  private final Provider<ChatProvider> chatProvider;

  private final Provider<ProfileProvider> profileProvider;

  private final Provider<ChatStringProvider> chatStringProvider;

  /**
   * Typed as the CompositeActionListener itself, not the ActionListener view that
   * ChatEngineModule_ProvideStateListenerFactory builds from it, so ChatEngine receives the
   * composite.
   */
  private final Provider<CompositeActionListener<BotMessageDispatcher.ConversationState<MessagingItem>>> stateActionListenerProvider;

  /**
   * Likewise typed as the Update composite, not the ActionListener<Update> derived from it.
   */
  private final Provider<CompositeActionListener<Update>> updateActionListenerProvider;

  /**
   * Same binding type that ChatEngineModule_EngineStartedCompletionFactory produces; if that
   * factory backs this Provider, resolving it also resolves that factory's seven inputs.
   */
  private final Provider<ChatEngine.EngineStartedCompletion> engineStartedCompletionProvider;

  private final Provider<ChatConversationOngoingChecker> chatConversationOngoingCheckerProvider;

  /**
   * Same status observable type that ChatEngineModule_EngineStatusObservableFactory supplies.
   */
  private final Provider<ObservableData<ChatEngine.Status>> engineStatusObservableProvider;

  private final Provider<ChatFormDriver> chatFormDriverProvider;

  private final Provider<ChatBotMessagingItems> chatBotMessagingItemsProvider;

  private final Provider<ObservableData<ChatSettings>> observableSettingsProvider;

  /**
   * Stores all twelve Providers without resolving or null-checking them; a null Provider fails
   * only when get() calls it.
   */
  public ChatEngine_Factory(
      Provider<ConnectionProvider> connectionProvider,
      Provider<ChatProvider> chatProvider,
      Provider<ProfileProvider> profileProvider,
      Provider<ChatStringProvider> chatStringProvider,
      Provider<CompositeActionListener<BotMessageDispatcher.ConversationState<MessagingItem>>> stateActionListenerProvider,
      Provider<CompositeActionListener<Update>> updateActionListenerProvider,
      Provider<ChatEngine.EngineStartedCompletion> engineStartedCompletionProvider,
      Provider<ChatConversationOngoingChecker> chatConversationOngoingCheckerProvider,
      Provider<ObservableData<ChatEngine.Status>> engineStatusObservableProvider,
      Provider<ChatFormDriver> chatFormDriverProvider,
      Provider<ChatBotMessagingItems> chatBotMessagingItemsProvider,
      Provider<ObservableData<ChatSettings>> observableSettingsProvider) {
    this.connectionProvider = connectionProvider;
    this.chatProvider = chatProvider;
    this.profileProvider = profileProvider;
    this.chatStringProvider = chatStringProvider;
    this.stateActionListenerProvider = stateActionListenerProvider;
    this.updateActionListenerProvider = updateActionListenerProvider;
    this.engineStartedCompletionProvider = engineStartedCompletionProvider;
    this.chatConversationOngoingCheckerProvider = chatConversationOngoingCheckerProvider;
    this.engineStatusObservableProvider = engineStatusObservableProvider;
    this.chatFormDriverProvider = chatFormDriverProvider;
    this.chatBotMessagingItemsProvider = chatBotMessagingItemsProvider;
    this.observableSettingsProvider = observableSettingsProvider;
  }

  @Override
  public ChatEngine get() {
    // Each call resolves all twelve Providers and constructs a new ChatEngine, so repeated get()
    // calls yield separate engines unless the caller keeps one.
    return newInstance(connectionProvider.get(), chatProvider.get(), profileProvider.get(), chatStringProvider.get(), stateActionListenerProvider.get(), updateActionListenerProvider.get(), engineStartedCompletionProvider.get(), chatConversationOngoingCheckerProvider.get(), engineStatusObservableProvider.get(), chatFormDriverProvider.get(), chatBotMessagingItemsProvider.get(), observableSettingsProvider.get());
  }

  /**
   * Static counterpart of the constructor, with identical parameter order.
   */
  public static ChatEngine_Factory create(Provider<ConnectionProvider> connectionProvider,
      Provider<ChatProvider> chatProvider,
      Provider<ProfileProvider> profileProvider,
      Provider<ChatStringProvider> chatStringProvider,
      Provider<CompositeActionListener<BotMessageDispatcher.ConversationState<MessagingItem>>> stateActionListenerProvider,
      Provider<CompositeActionListener<Update>> updateActionListenerProvider,
      Provider<ChatEngine.EngineStartedCompletion> engineStartedCompletionProvider,
      Provider<ChatConversationOngoingChecker> chatConversationOngoingCheckerProvider,
      Provider<ObservableData<ChatEngine.Status>> engineStatusObservableProvider,
      Provider<ChatFormDriver> chatFormDriverProvider,
      Provider<ChatBotMessagingItems> chatBotMessagingItemsProvider,
      Provider<ObservableData<ChatSettings>> observableSettingsProvider) {
    return new ChatEngine_Factory(connectionProvider, chatProvider, profileProvider, chatStringProvider, stateActionListenerProvider, updateActionListenerProvider, engineStartedCompletionProvider, chatConversationOngoingCheckerProvider, engineStatusObservableProvider, chatFormDriverProvider, chatBotMessagingItemsProvider, observableSettingsProvider);
  }

  /**
   * Four parameters are typed Object and cast back; an argument of the wrong class throws
   * ClassCastException before the constructor runs.
   */
  public static ChatEngine newInstance(ConnectionProvider connectionProvider,
      ChatProvider chatProvider, ProfileProvider profileProvider,
      ChatStringProvider chatStringProvider,
      CompositeActionListener<BotMessageDispatcher.ConversationState<MessagingItem>> stateActionListener,
      CompositeActionListener<Update> updateActionListener,
      Object engineStartedCompletion,
      Object chatConversationOngoingChecker,
      ObservableData<ChatEngine.Status> engineStatusObservable, Object chatFormDriver,
      Object chatBotMessagingItems,
      ObservableData<ChatSettings> observableSettings) {
    // No checkNotNullFromProvides here, because a constructor call cannot yield null.
    return new ChatEngine(connectionProvider, chatProvider, profileProvider, chatStringProvider, stateActionListener, updateActionListener, (ChatEngine.EngineStartedCompletion) engineStartedCompletion, (ChatConversationOngoingChecker) chatConversationOngoingChecker, engineStatusObservable, (ChatFormDriver) chatFormDriver, (ChatBotMessagingItems) chatBotMessagingItems, observableSettings);
  }
}
