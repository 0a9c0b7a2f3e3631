/*
 * Wires the chat engine and everything it depends on from a parent ChatProvidersComponent. The
 * Builder takes that component and build() passes it to the constructor, which runs initialize()
 * to create every provider field in dependency order. Services owned by the parent component are
 * reached through small adapter providers that ask the component again on every get. Almost every
 * locally built service is wrapped in DoubleCheck, so it is created on first use and then shared
 * by everything that depends on it. Nothing is built until chat() is called; that call resolves
 * the whole chain behind the ChatEngine.
 */
package zendesk.chat;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import zendesk.messaging.MessagingItem;
import zendesk.messaging.Update;
import zendesk.messaging.components.ActionListener;
import zendesk.messaging.components.CompositeActionListener;
import zendesk.messaging.components.DateProvider;
import zendesk.messaging.components.IdProvider;
import zendesk.messaging.components.Timer;
import zendesk.messaging.components.bot.BotMessageDispatcher;

final class DaggerChatSdkComponent implements ChatSdkComponent {
  private final DaggerChatSdkComponent chatSdkComponent = this;

  private Provider<ConnectionProvider> connectionProvider;

  private Provider<ChatProvider> chatProvider;

  private Provider<ProfileProvider> profileProvider;

  private Provider<Context> contextProvider;

  /**
   * One memoized string provider is shared by the email validator, form driver, form stage,
   * engine-started completion and the engine itself, so all of them get the same instance.
   */
  private Provider defaultChatStringProvider;

  private Provider<CompositeActionListener<BotMessageDispatcher.ConversationState<MessagingItem>>> compositeActionListenerProvider;

  private Provider<CompositeActionListener<Update>> provideCompositeUpdateListenerProvider;

  private Provider<AccountProvider> accountProvider;

  private Provider<SettingsProvider> settingsProvider;

  private Provider<BaseStorage> baseStorageProvider;

  private Provider<ChatLogMapper> chatLogMapperProvider;

  private Provider<LifecycleOwner> lifecycleOwnerProvider;

  private Provider<ChatConnectionSupervisor> chatConnectionSupervisorProvider;

  private Provider<ChatObserverFactory> chatObserverFactoryProvider;

  private Provider<ChatBotMessagingItems> chatBotMessagingItemsProvider;

  private Provider<ObservableData<ChatEngine.Status>> engineStatusObservableProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<ChatLogBlacklister> chatLogBlacklisterProvider;

  private Provider<ChatModel> chatModelProvider;

  private Provider<BotMessageDispatcher.MessageIdentifier<MessagingItem>> provideBotMessageIdentifierProvider;

  private Provider<ActionListener<BotMessageDispatcher.ConversationState<MessagingItem>>> provideStateListenerProvider;

  private Provider<ActionListener<Update>> provideUpdateActionListenerProvider;

  private Provider<Timer.Factory> timerFactoryProvider;

  private Provider<BotMessageDispatcher<MessagingItem>> provideBotMessageDispatcherProvider;

  private Provider<DateProvider> provideDateProvider;

  private Provider<IdProvider> provideIdProvider;

  private Provider<EmailInputValidator> emailInputValidatorProvider;

  private Provider<ChatProvidersConfigurationStore> chatProvidersConfigurationStoreProvider;

  private Provider<ChatFormDriver> chatFormDriverProvider;

  private Provider<IdentityManager> identityManagerProvider;

  private Provider<ChatFormStage> chatFormStageProvider;

  private Provider<ChatAgentAvailabilityStage> getChatAgentAvailabilityStageProvider;

  private Provider<zendesk.chat.ChatEngine.EngineStartedCompletion> engineStartedCompletionProvider;

  private Provider<ChatConversationOngoingChecker> chatConversationOngoingCheckerProvider;

  private Provider<ObservableData<ChatSettings>> observableChatSettingsProvider;

  private Provider<zendesk.chat.ChatEngine> chatEngineProvider;

  /**
   * Reached only through Builder.build(), which has already checked that the parent component is
   * non-null.
   */
  private DaggerChatSdkComponent(ChatProvidersComponent chatProvidersComponentParam) {

    initialize(chatProvidersComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters: each factory captures the provider objects passed to it at
   * create time. A provider field still null when a later factory is created would be stored as
   * null and would fail only when that factory is first asked for a value.
   */
  private void initialize(final ChatProvidersComponent chatProvidersComponentParam) {
    // The adapters only keep a reference to the parent component. They fetch nothing from it here,
    // so building the graph does not touch the parent's services.
    this.connectionProvider = new ComponentConnectionProvider(chatProvidersComponentParam);
    this.chatProvider = new ComponentChatProvider(chatProvidersComponentParam);
    this.profileProvider = new ComponentProfileProvider(chatProvidersComponentParam);
    this.contextProvider = new ComponentContext(chatProvidersComponentParam);
    // DoubleCheck makes the first get run the factory and every later get return that same
    // instance, which is what lets one object be shared across the graph.
    this.defaultChatStringProvider = DoubleCheck.provider(DefaultChatStringProvider_Factory.create(contextProvider));
    this.compositeActionListenerProvider = DoubleCheck.provider(ChatEngineModule_CompositeActionListenerFactory.create());
    this.provideCompositeUpdateListenerProvider = DoubleCheck.provider(ChatEngineModule_ProvideCompositeUpdateListenerFactory.create());
    this.accountProvider = new ComponentAccountProvider(chatProvidersComponentParam);
    this.settingsProvider = new ComponentSettingsProvider(chatProvidersComponentParam);
    this.baseStorageProvider = new ComponentBaseStorage(chatProvidersComponentParam);
    // The blacklister is memoized, so the log mapper and ChatModel both receive the one instance
    // built over BaseStorage.
    this.chatLogBlacklisterProvider = DoubleCheck.provider(ChatLogBlacklister_Factory.create(baseStorageProvider));
    this.chatLogMapperProvider = DoubleCheck.provider(ChatLogMapper_Factory.create(contextProvider, chatLogBlacklisterProvider));
    this.lifecycleOwnerProvider = DoubleCheck.provider(ChatEngineModule_LifecycleOwnerFactory.create());
    // The connection supervisor is shared by the observer factory and by ChatModel, so both work
    // with the same supervisor instance.
    this.chatConnectionSupervisorProvider = DoubleCheck.provider(ChatConnectionSupervisor_Factory.create(lifecycleOwnerProvider, connectionProvider));
    this.chatObserverFactoryProvider = DoubleCheck.provider(ChatObserverFactory_Factory.create(chatLogMapperProvider, chatProvider, chatConnectionSupervisorProvider));
    this.chatBotMessagingItemsProvider = DoubleCheck.provider(ChatBotMessagingItems_Factory.create());
    this.engineStatusObservableProvider = DoubleCheck.provider(ChatEngineModule_EngineStatusObservableFactory.create());
    this.cacheManagerProvider = new ComponentCacheManager(chatProvidersComponentParam);
    // ChatModel takes ten providers, but none of them is resolved until the model itself is first
    // requested, normally through the engine.
    this.chatModelProvider = DoubleCheck.provider(ChatModel_Factory.create(connectionProvider, profileProvider, settingsProvider, chatProvider, chatObserverFactoryProvider, chatBotMessagingItemsProvider, engineStatusObservableProvider, chatConnectionSupervisorProvider, chatLogBlacklisterProvider, cacheManagerProvider));
    this.provideBotMessageIdentifierProvider = DoubleCheck.provider(ChatEngineModule_ProvideBotMessageIdentifierFactory.create());
    this.provideStateListenerProvider = DoubleCheck.provider(ChatEngineModule_ProvideStateListenerFactory.create(compositeActionListenerProvider));
    this.provideUpdateActionListenerProvider = DoubleCheck.provider(ChatEngineModule_ProvideUpdateActionListenerFactory.create(provideCompositeUpdateListenerProvider));
    // Unlike its neighbours, this provider is not wrapped in DoubleCheck, so each get goes back
    // through the timer factory factory and its handler factory instead of returning a cached
    // value.
    this.timerFactoryProvider = TimerModule_TimerFactoryFactory.create(TimerModule_ProvideHandlerFactory.create());
    // The dispatcher is memoized and then handed to the form driver, the form stage and the
    // engine-started completion, so all three share one dispatcher and its listeners.
    this.provideBotMessageDispatcherProvider = DoubleCheck.provider(ChatEngineModule_ProvideBotMessageDispatcherFactory.create(provideBotMessageIdentifierProvider, provideStateListenerProvider, provideUpdateActionListenerProvider, timerFactoryProvider));
    this.provideDateProvider = DoubleCheck.provider(ChatEngineModule_ProvideDateProviderFactory.create());
    this.provideIdProvider = DoubleCheck.provider(ChatEngineModule_ProvideIdProviderFactory.create());
    this.emailInputValidatorProvider = DoubleCheck.provider(EmailInputValidator_Factory.create(defaultChatStringProvider));
    this.chatProvidersConfigurationStoreProvider = new ComponentChatProvidersConfigurationStore(chatProvidersComponentParam);
    this.chatFormDriverProvider = DoubleCheck.provider(ChatFormDriver_Factory.create(provideBotMessageDispatcherProvider, provideDateProvider, provideIdProvider, defaultChatStringProvider, emailInputValidatorProvider, chatProvidersConfigurationStoreProvider));
    this.identityManagerProvider = new ComponentIdentityManager(chatProvidersComponentParam);
    // The form stage needs the dispatcher, form driver and ChatModel, so those must already be
    // assigned above.
    this.chatFormStageProvider = DoubleCheck.provider(ChatEngineModule_ChatFormStageFactory.create(connectionProvider, chatModelProvider, chatFormDriverProvider, provideBotMessageDispatcherProvider, provideDateProvider, provideIdProvider, defaultChatStringProvider, identityManagerProvider));
    // The availability stage wraps the form stage, and the engine-started completion built next
    // wraps the availability stage. Resolving the completion therefore builds both stages.
    this.getChatAgentAvailabilityStageProvider = DoubleCheck.provider(ChatEngineModule_GetChatAgentAvailabilityStageFactory.create(accountProvider, chatModelProvider, chatFormStageProvider));
    this.engineStartedCompletionProvider = DoubleCheck.provider(ChatEngineModule_EngineStartedCompletionFactory.create(chatProvider, getChatAgentAvailabilityStageProvider, chatModelProvider, provideBotMessageDispatcherProvider, provideDateProvider, provideIdProvider, defaultChatStringProvider));
    this.chatConversationOngoingCheckerProvider = DoubleCheck.provider(ChatConversationOngoingChecker_Factory.create(chatProvider));
    this.observableChatSettingsProvider = new ComponentObservableChatSettings(chatProvidersComponentParam);
    // The engine receives the same memoized composite listeners that the state and update
    // listeners wrap. The engine and the bot dispatcher therefore share one composite of each
    // kind.
    this.chatEngineProvider = DoubleCheck.provider(zendesk.chat.ChatEngine_Factory.create(connectionProvider, chatProvider, profileProvider, defaultChatStringProvider, compositeActionListenerProvider, provideCompositeUpdateListenerProvider, engineStartedCompletionProvider, chatConversationOngoingCheckerProvider, engineStatusObservableProvider, chatFormDriverProvider, chatBotMessagingItemsProvider, observableChatSettingsProvider));
  }

  @Override
  public ChatEngine chat() {
    return chatEngineProvider.get();
  }

  /**
   * Holds the single required input. A Builder comes only from builder() because the constructor
   * is private.
   */
  static final class Builder {
    private ChatProvidersComponent chatProvidersComponent;

    private Builder() {
    }

    public Builder chatProvidersComponent(ChatProvidersComponent chatProvidersComponent) {
      // A null argument fails here right away with a NullPointerException instead of failing later
      // at build time.
      this.chatProvidersComponent = Preconditions.<ChatProvidersComponent>checkNotNull(chatProvidersComponent);
      return this;
    }

    public ChatSdkComponent build() {
      // Throws IllegalStateException if chatProvidersComponent(...) was never called.
      Preconditions.checkBuilderRequirement(chatProvidersComponent, ChatProvidersComponent.class);
      return new DaggerChatSdkComponent(chatProvidersComponent);
    }
  }

  /**
   * Each adapter asks the parent component again on every get and throws a NullPointerException if
   * it returns null. Whether the same object comes back each time depends on the parent, not on
   * this class.
   */
  private static final class ComponentConnectionProvider implements Provider<ConnectionProvider> {
    private final ChatProvidersComponent chatProvidersComponent;

    ComponentConnectionProvider(ChatProvidersComponent chatProvidersComponent) {
      this.chatProvidersComponent = chatProvidersComponent;
    }

    @Override
    public ConnectionProvider get() {
      return Preconditions.checkNotNullFromComponent(chatProvidersComponent.connectionProvider());
    }
  }

  /**
   * The chat provider feeds the observer factory, ChatModel, the engine-started completion, the
   * ongoing-conversation checker and the engine.
   */
  private static final class ComponentChatProvider implements Provider<ChatProvider> {
    private final ChatProvidersComponent chatProvidersComponent;

    ComponentChatProvider(ChatProvidersComponent chatProvidersComponent) {
      this.chatProvidersComponent = chatProvidersComponent;
    }

    @Override
    public ChatProvider get() {
      return Preconditions.checkNotNullFromComponent(chatProvidersComponent.chatProvider());
    }
  }

  /**
   * The profile provider is consumed only by ChatModel and by the engine.
   */
  private static final class ComponentProfileProvider implements Provider<ProfileProvider> {
    private final ChatProvidersComponent chatProvidersComponent;

    ComponentProfileProvider(ChatProvidersComponent chatProvidersComponent) {
      this.chatProvidersComponent = chatProvidersComponent;
    }

    @Override
    public ProfileProvider get() {
      return Preconditions.checkNotNullFromComponent(chatProvidersComponent.profileProvider());
    }
  }

  /**
   * The Context is read only by the default string provider and the chat log mapper.
   */
  private static final class ComponentContext implements Provider<Context> {
    private final ChatProvidersComponent chatProvidersComponent;

    ComponentContext(ChatProvidersComponent chatProvidersComponent) {
      this.chatProvidersComponent = chatProvidersComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(chatProvidersComponent.context());
    }
  }

  /**
   * The account provider is consumed only by the agent availability stage.
   */
  private static final class ComponentAccountProvider implements Provider<AccountProvider> {
    private final ChatProvidersComponent chatProvidersComponent;

    ComponentAccountProvider(ChatProvidersComponent chatProvidersComponent) {
      this.chatProvidersComponent = chatProvidersComponent;
    }

    @Override
    public AccountProvider get() {
      return Preconditions.checkNotNullFromComponent(chatProvidersComponent.accountProvider());
    }
  }

  /**
   * The settings provider is consumed only by ChatModel.
   */
  private static final class ComponentSettingsProvider implements Provider<SettingsProvider> {
    private final ChatProvidersComponent chatProvidersComponent;

    ComponentSettingsProvider(ChatProvidersComponent chatProvidersComponent) {
      this.chatProvidersComponent = chatProvidersComponent;
    }

    @Override
    public SettingsProvider get() {
      return Preconditions.checkNotNullFromComponent(chatProvidersComponent.settingsProvider());
    }
  }

  /**
   * BaseStorage reaches the graph only through the chat log blacklister.
   */
  private static final class ComponentBaseStorage implements Provider<BaseStorage> {
    private final ChatProvidersComponent chatProvidersComponent;

    ComponentBaseStorage(ChatProvidersComponent chatProvidersComponent) {
      this.chatProvidersComponent = chatProvidersComponent;
    }

    @Override
    public BaseStorage get() {
      return Preconditions.checkNotNullFromComponent(chatProvidersComponent.baseStorage());
    }
  }

  /**
   * The cache manager is consumed only by ChatModel.
   */
  private static final class ComponentCacheManager implements Provider<CacheManager> {
    private final ChatProvidersComponent chatProvidersComponent;

    ComponentCacheManager(ChatProvidersComponent chatProvidersComponent) {
      this.chatProvidersComponent = chatProvidersComponent;
    }

    @Override
    public CacheManager get() {
      return Preconditions.checkNotNullFromComponent(chatProvidersComponent.cacheManager());
    }
  }

  /**
   * The configuration store is consumed only by the chat form driver.
   */
  private static final class ComponentChatProvidersConfigurationStore implements Provider<ChatProvidersConfigurationStore> {
    private final ChatProvidersComponent chatProvidersComponent;

    ComponentChatProvidersConfigurationStore(ChatProvidersComponent chatProvidersComponent) {
      this.chatProvidersComponent = chatProvidersComponent;
    }

    @Override
    public ChatProvidersConfigurationStore get() {
      return Preconditions.checkNotNullFromComponent(chatProvidersComponent.chatProvidersConfigurationStore());
    }
  }

  /**
   * The identity manager is consumed only by the chat form stage.
   */
  private static final class ComponentIdentityManager implements Provider<IdentityManager> {
    private final ChatProvidersComponent chatProvidersComponent;

    ComponentIdentityManager(ChatProvidersComponent chatProvidersComponent) {
      this.chatProvidersComponent = chatProvidersComponent;
    }

    @Override
    public IdentityManager get() {
      return Preconditions.checkNotNullFromComponent(chatProvidersComponent.identityManager());
    }
  }

  /**
   * The observable chat settings are passed only to the engine.
   */
  private static final class ComponentObservableChatSettings implements Provider<ObservableData<ChatSettings>> {
    private final ChatProvidersComponent chatProvidersComponent;

    ComponentObservableChatSettings(ChatProvidersComponent chatProvidersComponent) {
      this.chatProvidersComponent = chatProvidersComponent;
    }

    @Override
    public ObservableData<ChatSettings> get() {
      return Preconditions.checkNotNullFromComponent(chatProvidersComponent.observableChatSettings());
    }
  }
}
