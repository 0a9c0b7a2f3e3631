/*
 * Dagger factory that builds a ChatConversationOngoingChecker from a provider of ChatProvider;
 * each get fetches the provider's value and constructs a new checker around it.
 */
package zendesk.chat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatConversationOngoingChecker_Factory implements Factory<ChatConversationOngoingChecker> {
  private final Provider<ChatProvider> chatProvider;

  public ChatConversationOngoingChecker_Factory(Provider<ChatProvider> chatProvider) {
    this.chatProvider = chatProvider;
  }

  @Override
  public ChatConversationOngoingChecker get() {
    return newInstance(chatProvider.get());
  }

  public static ChatConversationOngoingChecker_Factory create(
      Provider<ChatProvider> chatProvider) {
    return new ChatConversationOngoingChecker_Factory(chatProvider);
  }

  /**
   * Static path for callers that already hold a ChatProvider, bypassing the stored provider.
   */
  public static ChatConversationOngoingChecker newInstance(ChatProvider chatProvider) {
    return new ChatConversationOngoingChecker(chatProvider);
  }
}
