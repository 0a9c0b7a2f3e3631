// Stand-in (zendesk.chat), not served here: the Dagger-style factory of DefaultChatStringProvider that the first
// commit's DaggerChatSdkComponent asks for, written like the factories beside it.
package zendesk.chat;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DefaultChatStringProvider_Factory implements Factory<DefaultChatStringProvider> {
  private final Provider<Context> contextProvider;

  public DefaultChatStringProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultChatStringProvider get() {
    return newInstance(contextProvider.get());
  }

  public static DefaultChatStringProvider_Factory create(Provider<Context> contextProvider) {
    return new DefaultChatStringProvider_Factory(contextProvider);
  }

  public static DefaultChatStringProvider newInstance(Context context) {
    return new DefaultChatStringProvider(context);
  }
}
