/*
 * Supplies an IdProvider from ChatEngineModule.provideIdProvider through one shared, lazily
 * created factory instance with no dependencies. Each get() calls the module method and throws
 * NullPointerException on a null result.
 */
package zendesk.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zendesk.messaging.components.IdProvider;

public final class ChatEngineModule_ProvideIdProviderFactory implements Factory<IdProvider> {
  @Override
  public IdProvider get() {
    return provideIdProvider();
  }

  public static ChatEngineModule_ProvideIdProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IdProvider provideIdProvider() {
    return Preconditions.checkNotNullFromProvides(ChatEngineModule.provideIdProvider());
  }

  private static final class InstanceHolder {
    private static final ChatEngineModule_ProvideIdProviderFactory INSTANCE = new ChatEngineModule_ProvideIdProviderFactory();
  }
}
