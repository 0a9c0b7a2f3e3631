/*
 * Stateless Dagger factory for the composite conversation-state listener: create returns one
 * shared factory kept in a lazily loaded holder class, and each get delegates to
 * ChatEngineModule.compositeActionListener through a null check.
 */
package zendesk.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zendesk.messaging.MessagingItem;
import zendesk.messaging.components.CompositeActionListener;
import zendesk.messaging.components.bot.BotMessageDispatcher;

public final class ChatEngineModule_CompositeActionListenerFactory
    implements Factory<CompositeActionListener<BotMessageDispatcher.ConversationState<MessagingItem>>> {
  @Override
  public CompositeActionListener<BotMessageDispatcher.ConversationState<MessagingItem>> get() {
    return compositeActionListener();
  }

  public static ChatEngineModule_CompositeActionListenerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CompositeActionListener<BotMessageDispatcher.ConversationState<MessagingItem>> compositeActionListener() {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(ChatEngineModule.compositeActionListener());
  }

  private static final class InstanceHolder {
    private static final ChatEngineModule_CompositeActionListenerFactory INSTANCE = new ChatEngineModule_CompositeActionListenerFactory();
  }
}
