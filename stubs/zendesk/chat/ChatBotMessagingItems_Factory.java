// Stand-in (zendesk.chat), not served here: the Dagger-style factory of ChatBotMessagingItems that the first
// commit's DaggerChatSdkComponent asks for, written like the factories beside it.
package zendesk.chat;

import dagger.internal.Factory;

public final class ChatBotMessagingItems_Factory implements Factory<ChatBotMessagingItems> {
  @Override
  public ChatBotMessagingItems get() {
    return newInstance();
  }

  public static ChatBotMessagingItems_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChatBotMessagingItems newInstance() {
    return new ChatBotMessagingItems();
  }

  private static final class InstanceHolder {
    private static final ChatBotMessagingItems_Factory INSTANCE = new ChatBotMessagingItems_Factory();
  }
}
