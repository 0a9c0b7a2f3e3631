/*
 * Exposes the Update composite listener as a plain ActionListener<Update> by passing it to
 * ChatEngineModule.provideUpdateActionListener. The composite comes from a Provider resolved on
 * every get(). ActionListener<Update> is the type
 * ChatEngineModule_ProvideBotMessageDispatcherFactory requests for its update listener.
 */
package zendesk.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import zendesk.messaging.Update;
import zendesk.messaging.components.ActionListener;
import zendesk.messaging.components.CompositeActionListener;

public final class ChatEngineModule_ProvideUpdateActionListenerFactory implements Factory<ActionListener<Update>> {
  private final Provider<CompositeActionListener<Update>> compositeUpdateListenerProvider;

  public ChatEngineModule_ProvideUpdateActionListenerFactory(
      Provider<CompositeActionListener<Update>> compositeUpdateListenerProvider) {
    this.compositeUpdateListenerProvider = compositeUpdateListenerProvider;
  }

  @Override
  public ActionListener<Update> get() {
    return provideUpdateActionListener(compositeUpdateListenerProvider.get());
  }

  public static ChatEngineModule_ProvideUpdateActionListenerFactory create(
      Provider<CompositeActionListener<Update>> compositeUpdateListenerProvider) {
    return new ChatEngineModule_ProvideUpdateActionListenerFactory(compositeUpdateListenerProvider);
  }

  /**
   * A null return from the module method throws NullPointerException via checkNotNullFromProvides.
   */
  public static ActionListener<Update> provideUpdateActionListener(
      CompositeActionListener<Update> compositeUpdateListener) {
    return Preconditions.checkNotNullFromProvides(ChatEngineModule.provideUpdateActionListener(compositeUpdateListener));
  }
}
