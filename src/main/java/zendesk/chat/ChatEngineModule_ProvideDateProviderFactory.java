/*
 * Supplies a DateProvider from ChatEngineModule.provideDateProvider through one shared, lazily
 * created factory instance with no dependencies. Each get() calls the module method and throws
 * NullPointerException if it returns null.
 */
package zendesk.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zendesk.messaging.components.DateProvider;

public final class ChatEngineModule_ProvideDateProviderFactory implements Factory<DateProvider> {
  @Override
  public DateProvider get() {
    return provideDateProvider();
  }

  public static ChatEngineModule_ProvideDateProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DateProvider provideDateProvider() {
    return Preconditions.checkNotNullFromProvides(ChatEngineModule.provideDateProvider());
  }

  private static final class InstanceHolder {
    private static final ChatEngineModule_ProvideDateProviderFactory INSTANCE = new ChatEngineModule_ProvideDateProviderFactory();
  }
}
