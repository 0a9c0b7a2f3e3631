/*
 * Turns a CompositeActionListener of ConversationState into the plain ActionListener binding for
 * the same type by passing it to ChatEngineModule.provideStateListener. get() resolves the
 * composite from its Provider on each call, and the static method rejects a null module result.
 */
package zendesk.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import zendesk.messaging.MessagingItem;
import zendesk.messaging.components.ActionListener;
import zendesk.messaging.components.CompositeActionListener;
import zendesk.messaging.components.bot.BotMessageDispatcher;

public final class ChatEngineModule_ProvideStateListenerFactory implements Factory<ActionListener<BotMessageDispatcher.ConversationState<MessagingItem>>> {
  /**
   * This is the source composite. ChatEngine_Factory also injects a composite of this exact type,
   * so the engine and the ActionListener view may refer to one object, depending on how this
   * Provider resolves.
   */
  private final Provider<CompositeActionListener<BotMessageDispatcher.ConversationState<MessagingItem>>> compositeStateListenerProvider;

  public ChatEngineModule_ProvideStateListenerFactory(Provider<CompositeActionListener<BotMessageDispatcher.ConversationState<MessagingItem>>> compositeStateListenerProvider) {
    this.compositeStateListenerProvider = compositeStateListenerProvider;
  }

  @Override
  public ActionListener<BotMessageDispatcher.ConversationState<MessagingItem>> get() {
    return provideStateListener(compositeStateListenerProvider.get());
  }

  public static ChatEngineModule_ProvideStateListenerFactory create(
      Provider<CompositeActionListener<BotMessageDispatcher.ConversationState<MessagingItem>>> compositeStateListenerProvider) {
    return new ChatEngineModule_ProvideStateListenerFactory(compositeStateListenerProvider);
  }

  /**
   * Can be called directly with a composite already in hand, bypassing the Provider; a null module
   * result throws NullPointerException.
   */
  public static ActionListener<BotMessageDispatcher.ConversationState<MessagingItem>> provideStateListener(
      CompositeActionListener<BotMessageDispatcher.ConversationState<MessagingItem>> compositeStateListener) {
    return Preconditions.checkNotNullFromProvides(ChatEngineModule.provideStateListener(compositeStateListener));
  }
}
