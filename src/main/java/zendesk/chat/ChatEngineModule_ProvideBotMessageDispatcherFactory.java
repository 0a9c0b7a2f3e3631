/*
 * Assembles the BotMessageDispatcher for MessagingItem from four parts: a message identifier, a
 * listener for conversation-state changes, a listener for Update events and a Timer.Factory. Each
 * get() resolves the four Providers in that order and passes them to
 * ChatEngineModule.provideBotMessageDispatcher, whose result is checked for null.
 */
package zendesk.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import zendesk.messaging.MessagingItem;
import zendesk.messaging.Update;
import zendesk.messaging.components.ActionListener;
import zendesk.messaging.components.Timer;
import zendesk.messaging.components.bot.BotMessageDispatcher;

public final class ChatEngineModule_ProvideBotMessageDispatcherFactory implements Factory<BotMessageDispatcher<MessagingItem>> {
  private final Provider<BotMessageDispatcher.MessageIdentifier<MessagingItem>> messageIdentifierProvider;

  /**
   * The two listener Providers are separate bindings: one is typed for ConversationState values
   * and the other for Update values. They go to the module in that order.
   */
  private final Provider<ActionListener<BotMessageDispatcher.ConversationState<MessagingItem>>> stateActionListenerProvider;

  private final Provider<ActionListener<Update>> updateActionListenerProvider;

  /**
   * Despite its name, this Provider yields the Timer.Factory, not a factory of this class.
   */
  private final Provider<Timer.Factory> factoryProvider;

  public ChatEngineModule_ProvideBotMessageDispatcherFactory(
      Provider<BotMessageDispatcher.MessageIdentifier<MessagingItem>> messageIdentifierProvider,
      Provider<ActionListener<BotMessageDispatcher.ConversationState<MessagingItem>>> stateActionListenerProvider,
      Provider<ActionListener<Update>> updateActionListenerProvider,
      Provider<Timer.Factory> factoryProvider) {
    this.messageIdentifierProvider = messageIdentifierProvider;
    this.stateActionListenerProvider = stateActionListenerProvider;
    this.updateActionListenerProvider = updateActionListenerProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public BotMessageDispatcher<MessagingItem> get() {
    // Resolves all four Providers on every call; no dispatcher is cached here.
    return provideBotMessageDispatcher(messageIdentifierProvider.get(), stateActionListenerProvider.get(), updateActionListenerProvider.get(), factoryProvider.get());
  }

  public static ChatEngineModule_ProvideBotMessageDispatcherFactory create(
      Provider<BotMessageDispatcher.MessageIdentifier<MessagingItem>> messageIdentifierProvider,
      Provider<ActionListener<BotMessageDispatcher.ConversationState<MessagingItem>>> stateActionListenerProvider,
      Provider<ActionListener<Update>> updateActionListenerProvider,
      Provider<Timer.Factory> factoryProvider) {
    return new ChatEngineModule_ProvideBotMessageDispatcherFactory(messageIdentifierProvider, stateActionListenerProvider, updateActionListenerProvider, factoryProvider);
  }

  /**
   * A null return from the module method raises NullPointerException through
   * checkNotNullFromProvides.
   */
  public static BotMessageDispatcher<MessagingItem> provideBotMessageDispatcher(
      BotMessageDispatcher.MessageIdentifier<MessagingItem> messageIdentifier,
      ActionListener<BotMessageDispatcher.ConversationState<MessagingItem>> stateActionListener,
      ActionListener<Update> updateActionListener, Timer.Factory factory) {
    return Preconditions.checkNotNullFromProvides(ChatEngineModule.provideBotMessageDispatcher(messageIdentifier, stateActionListener, updateActionListener, factory));
  }
}
