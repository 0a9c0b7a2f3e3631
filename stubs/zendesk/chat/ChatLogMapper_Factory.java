// Stand-in (zendesk.chat), not served here: the Dagger-style factory of ChatLogMapper that the first
// commit's DaggerChatSdkComponent asks for, written like the factories beside it.
package zendesk.chat;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChatLogMapper_Factory implements Factory<ChatLogMapper> {
  private final Provider<Context> contextProvider;

  private final Provider<ChatLogBlacklister> chatLogBlacklisterProvider;

  public ChatLogMapper_Factory(Provider<Context> contextProvider, Provider<ChatLogBlacklister> chatLogBlacklisterProvider) {
    this.contextProvider = contextProvider;
    this.chatLogBlacklisterProvider = chatLogBlacklisterProvider;
  }

  @Override
  public ChatLogMapper get() {
    return newInstance(contextProvider.get(), chatLogBlacklisterProvider.get());
  }

  public static ChatLogMapper_Factory create(Provider<Context> contextProvider, Provider<ChatLogBlacklister> chatLogBlacklisterProvider) {
    return new ChatLogMapper_Factory(contextProvider, chatLogBlacklisterProvider);
  }

  public static ChatLogMapper newInstance(Context context, ChatLogBlacklister chatLogBlacklister) {
    return new ChatLogMapper(context, chatLogBlacklister);
  }
}
