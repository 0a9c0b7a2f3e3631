/*
 * Dagger factory that takes a Handler from its provider on each get() and passes it to
 * TimerModule.timerFactory; checkNotNullFromProvides rejects a null result.
 */
package zendesk.chat;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import zendesk.messaging.components.Timer;

public final class TimerModule_TimerFactoryFactory implements Factory<Timer.Factory> {
  private final Provider<Handler> handlerProvider;

  public TimerModule_TimerFactoryFactory(Provider<Handler> handlerProvider) {
    this.handlerProvider = handlerProvider;
  }

  @Override
  public Timer.Factory get() {
    // Each call queries handlerProvider again and builds a new Timer.Factory.
    return timerFactory(handlerProvider.get());
  }

  public static TimerModule_TimerFactoryFactory create(Provider<Handler> handlerProvider) {
    return new TimerModule_TimerFactoryFactory(handlerProvider);
  }

  public static Timer.Factory timerFactory(Handler handler) {
    return Preconditions.checkNotNullFromProvides(TimerModule.timerFactory(handler));
  }
}
