// Stand-in (zendesk.chat), not served here: the Dagger-style factory of EmailInputValidator that the first
// commit's DaggerChatSdkComponent asks for, written like the factories beside it.
package zendesk.chat;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EmailInputValidator_Factory implements Factory<EmailInputValidator> {
  private final Provider<ChatStringProvider> chatStringProviderProvider;

  public EmailInputValidator_Factory(Provider<ChatStringProvider> chatStringProviderProvider) {
    this.chatStringProviderProvider = chatStringProviderProvider;
  }

  @Override
  public EmailInputValidator get() {
    return newInstance(chatStringProviderProvider.get());
  }

  public static EmailInputValidator_Factory create(Provider<ChatStringProvider> chatStringProviderProvider) {
    return new EmailInputValidator_Factory(chatStringProviderProvider);
  }

  public static EmailInputValidator newInstance(ChatStringProvider chatStringProvider) {
    return new EmailInputValidator(chatStringProvider);
  }
}
