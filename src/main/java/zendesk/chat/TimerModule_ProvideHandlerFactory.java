/*
 * Dagger factory for TimerModule.provideHandler, exposed as a single stateless instance; each
 * get() creates a new main-looper Handler and rejects a null result.
 */
package zendesk.chat;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimerModule_ProvideHandlerFactory implements Factory<Handler> {
  @Override
  public Handler get() {
    return provideHandler();
  }

  public static TimerModule_ProvideHandlerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Handler provideHandler() {
    return Preconditions.checkNotNullFromProvides(TimerModule.provideHandler());
  }

  /**
   * The holder class creates the shared factory instance on first access through create().
   */
  private static final class InstanceHolder {
    private static final TimerModule_ProvideHandlerFactory INSTANCE = new TimerModule_ProvideHandlerFactory();
  }
}
