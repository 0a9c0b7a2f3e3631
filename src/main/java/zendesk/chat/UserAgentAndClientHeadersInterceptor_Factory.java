/*
 * Dagger factory for the interceptor. create returns one shared factory, while get and newInstance
 * construct a new interceptor on each call, which formats its header strings again.
 */
package zendesk.chat;

import dagger.internal.Factory;

public final class UserAgentAndClientHeadersInterceptor_Factory implements Factory<UserAgentAndClientHeadersInterceptor> {
  @Override
  public UserAgentAndClientHeadersInterceptor get() {
    return newInstance();
  }

  public static UserAgentAndClientHeadersInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserAgentAndClientHeadersInterceptor newInstance() {
    return new UserAgentAndClientHeadersInterceptor();
  }

  /**
   * The holder class creates the shared factory on first access through create().
   */
  private static final class InstanceHolder {
    private static final UserAgentAndClientHeadersInterceptor_Factory INSTANCE = new UserAgentAndClientHeadersInterceptor_Factory();
  }
}
