/*
 * Provides the BotMessageDispatcher.MessageIdentifier for MessagingItem, taken from
 * ChatEngineModule.provideBotMessageIdentifier with no inputs. create() returns the same
 * holder-held instance every time. Each get() calls the module method again, and a null return
 * throws NullPointerException.
 */
package zendesk.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zendesk.messaging.MessagingItem;
import zendesk.messaging.components.bot.BotMessageDispatcher;

public final class ChatEngineModule_ProvideBotMessageIdentifierFactory implements Factory<BotMessageDispatcher.MessageIdentifier<MessagingItem>> {
  @Override
  public BotMessageDispatcher.MessageIdentifier<MessagingItem> get() {
    return provideBotMessageIdentifier();
  }

  public static ChatEngineModule_ProvideBotMessageIdentifierFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BotMessageDispatcher.MessageIdentifier<MessagingItem> provideBotMessageIdentifier() {
    return Preconditions.checkNotNullFromProvides(ChatEngineModule.provideBotMessageIdentifier());
  }

  private static final class InstanceHolder {
    private static final ChatEngineModule_ProvideBotMessageIdentifierFactory INSTANCE = new ChatEngineModule_ProvideBotMessageIdentifierFactory();
  }
}
