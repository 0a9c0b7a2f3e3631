/*
 * Supplies the ChatEngine.Status ObservableData from ChatEngineModule.engineStatusObservable
 * through one shared factory with no dependencies; a null module result throws
 * NullPointerException.
 */
package zendesk.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatEngineModule_EngineStatusObservableFactory implements Factory<ObservableData<ChatEngine.Status>> {
  @Override
  public ObservableData<ChatEngine.Status> get() {
    return engineStatusObservable();
  }

  public static ChatEngineModule_EngineStatusObservableFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ObservableData<ChatEngine.Status> engineStatusObservable() {
    return Preconditions.checkNotNullFromProvides(ChatEngineModule.engineStatusObservable());
  }

  /**
   * The JVM loads this holder class when create() first touches it, so the single instance is
   * built lazily and then reused by every caller.
   */
  private static final class InstanceHolder {
    private static final ChatEngineModule_EngineStatusObservableFactory INSTANCE = new ChatEngineModule_EngineStatusObservableFactory();
  }
}
