/*
 * Hands out the LifecycleOwner from ChatEngineModule.lifecycleOwner through one lazily created
 * shared factory instance. The result passes through checkNotNullFromProvides, so a null owner
 * fails with NullPointerException instead of reaching callers.
 */
package zendesk.chat;

import androidx.lifecycle.LifecycleOwner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatEngineModule_LifecycleOwnerFactory implements Factory<LifecycleOwner> {
  @Override
  public LifecycleOwner get() {
    return lifecycleOwner();
  }

  public static ChatEngineModule_LifecycleOwnerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LifecycleOwner lifecycleOwner() {
    return Preconditions.checkNotNullFromProvides(ChatEngineModule.lifecycleOwner());
  }

  private static final class InstanceHolder {
    private static final ChatEngineModule_LifecycleOwnerFactory INSTANCE = new ChatEngineModule_LifecycleOwnerFactory();
  }
}
