// Stand-in (zendesk.chat), not served here: the Dagger-style factory of ChatConnectionSupervisor that the first
// commit's DaggerChatSdkComponent asks for, written like the factories beside it.
package zendesk.chat;

import androidx.lifecycle.LifecycleOwner;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChatConnectionSupervisor_Factory implements Factory<ChatConnectionSupervisor> {
  private final Provider<LifecycleOwner> lifecycleOwnerProvider;

  private final Provider<ConnectionProvider> connectionProviderProvider;

  public ChatConnectionSupervisor_Factory(Provider<LifecycleOwner> lifecycleOwnerProvider, Provider<ConnectionProvider> connectionProviderProvider) {
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
    this.connectionProviderProvider = connectionProviderProvider;
  }

  @Override
  public ChatConnectionSupervisor get() {
    return newInstance(lifecycleOwnerProvider.get(), connectionProviderProvider.get());
  }

  public static ChatConnectionSupervisor_Factory create(Provider<LifecycleOwner> lifecycleOwnerProvider, Provider<ConnectionProvider> connectionProviderProvider) {
    return new ChatConnectionSupervisor_Factory(lifecycleOwnerProvider, connectionProviderProvider);
  }

  public static ChatConnectionSupervisor newInstance(LifecycleOwner lifecycleOwner, ConnectionProvider connectionProvider) {
    return new ChatConnectionSupervisor(lifecycleOwner, connectionProvider);
  }
}
