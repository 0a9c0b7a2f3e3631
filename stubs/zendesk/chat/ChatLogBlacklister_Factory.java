// Stand-in (zendesk.chat), not served here: the Dagger-style factory of ChatLogBlacklister that the first
// commit's DaggerChatSdkComponent asks for, written like the factories beside it.
package zendesk.chat;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChatLogBlacklister_Factory implements Factory<ChatLogBlacklister> {
  private final Provider<BaseStorage> baseStorageProvider;

  public ChatLogBlacklister_Factory(Provider<BaseStorage> baseStorageProvider) {
    this.baseStorageProvider = baseStorageProvider;
  }

  @Override
  public ChatLogBlacklister get() {
    return newInstance(baseStorageProvider.get());
  }

  public static ChatLogBlacklister_Factory create(Provider<BaseStorage> baseStorageProvider) {
    return new ChatLogBlacklister_Factory(baseStorageProvider);
  }

  public static ChatLogBlacklister newInstance(BaseStorage baseStorage) {
    return new ChatLogBlacklister(baseStorage);
  }
}
