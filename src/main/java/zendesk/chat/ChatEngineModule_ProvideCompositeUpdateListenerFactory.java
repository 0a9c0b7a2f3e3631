/*
 * Supplies the CompositeActionListener for Update events from
 * ChatEngineModule.provideCompositeUpdateListener. The factory is a single instance kept in a
 * nested holder class. Each get() asks the module again, and this factory caches no composite
 * between calls.
 */
package zendesk.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zendesk.messaging.Update;
import zendesk.messaging.components.CompositeActionListener;

public final class ChatEngineModule_ProvideCompositeUpdateListenerFactory implements Factory<CompositeActionListener<Update>> {
  @Override
  public CompositeActionListener<Update> get() {
    return provideCompositeUpdateListener();
  }

  public static ChatEngineModule_ProvideCompositeUpdateListenerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CompositeActionListener<Update> provideCompositeUpdateListener() {
    return Preconditions.checkNotNullFromProvides(ChatEngineModule.provideCompositeUpdateListener());
  }

  private static final class InstanceHolder {
    private static final ChatEngineModule_ProvideCompositeUpdateListenerFactory INSTANCE = new ChatEngineModule_ProvideCompositeUpdateListenerFactory();
  }
}
