/*
 * Dagger module that wires the chat engine. It supplies the bot message dispatcher and its rule
 * for identifying items, listener adapters that forward to composite listeners, date and id
 * providers, the engine status observable and the process lifecycle owner. It also assembles the
 * start-up stages: the EngineStartedCompletion it returns is a ChatStatusCheckStage built with the
 * agent-availability stage, and that stage is built with the form stage.
 */
package zendesk.chat;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import zendesk.messaging.MessagingItem;
import zendesk.messaging.Update;
import zendesk.messaging.components.ActionListener;
import zendesk.messaging.components.CompositeActionListener;
import zendesk.messaging.components.DateProvider;
import zendesk.messaging.components.IdProvider;
import zendesk.messaging.components.Timer;
import zendesk.messaging.components.bot.BotMessageDispatcher;

/**
 * Module to provide the bindings required for the chat engine and messaging dependencies.
 */
@Module
abstract class ChatEngineModule {
    /**
     * Never instantiated; every member is a static provider or an abstract binding.
     */
    private ChatEngineModule() {
    }

    /**
     * Dispatches messages in a delayed fashion as if they were actual messages from bot.
     * @param messageIdentifier Identifier for message dispatcher
     * @param stateObserver Dispatcher state observer
     * @param updateObserver Update observer providing updates from messaging
     * @param messageDispatcherTimerFactory Timer used for scheduling message dispatch
     * @return Bot message dispatcher
     */
    @Provides
    static BotMessageDispatcher<MessagingItem> provideBotMessageDispatcher(
            BotMessageDispatcher.MessageIdentifier<MessagingItem> messageIdentifier,
            ActionListener<BotMessageDispatcher.ConversationState<MessagingItem>> stateObserver,
            ActionListener<Update> updateObserver,
            Timer.Factory messageDispatcherTimerFactory
    ) {
        // DaggerChatSdkComponent holds this provider in a DoubleCheck, so every injection point
        // shares one dispatcher.
        return new BotMessageDispatcher<MessagingItem>(messageIdentifier, stateObserver, updateObserver, messageDispatcherTimerFactory);
    }


    /**
     * Supplies DefaultChatStringProvider wherever a ChatStringProvider is requested.
     */
    @Binds
    abstract ChatStringProvider chatStringProvider(DefaultChatStringProvider defaultChatStringProvider);

    /**
     * Message bot message identifier provider
     * @return Bot message identifier
     */
    @Provides
    static BotMessageDispatcher.MessageIdentifier<MessagingItem> provideBotMessageIdentifier() {
        // Identifies each item by its own id.
        return new BotMessageDispatcher.MessageIdentifier<MessagingItem>() {
            @Override
            public String getId(MessagingItem messagingItem) {
                return messagingItem.getId();
            }
        };
    }

    /**
     * Provide action listener for conversation state
     */
    @Provides
    static ActionListener<BotMessageDispatcher.ConversationState<MessagingItem>> provideStateListener(
            final CompositeActionListener<BotMessageDispatcher.ConversationState<MessagingItem>> compositeStateObserver
    ) {
        // Adapter handed to the dispatcher; each state goes to the composite, whose registered
        // listeners, such as the one ChatEngine adds in start, receive it.
        return new ActionListener<BotMessageDispatcher.ConversationState<MessagingItem>>() {
            @Override
            public void onAction(BotMessageDispatcher.ConversationState<MessagingItem> action) {
                compositeStateObserver.onAction(action);
            }
        };
    }

    @Provides
    static CompositeActionListener<BotMessageDispatcher.ConversationState<MessagingItem>> compositeActionListener() {
        return CompositeActionListener.create();
    }

    @Provides
    static ActionListener<Update> provideUpdateActionListener(
            final CompositeActionListener<Update> compositeUpdateListener
    ) {
        // Same forwarding pattern for updates, which ChatEngine's listener turns into observer
        // notifications.
        return new ActionListener<Update>() {
            @Override
            public void onAction(Update action) {
                compositeUpdateListener.onAction(action);
            }
        };
    }

    @Provides
    static CompositeActionListener<Update> provideCompositeUpdateListener() {
        return CompositeActionListener.create();
    }

    @Provides
    static DateProvider provideDateProvider() {
        // A new DateProvider for each injection.
        return new DateProvider();
    }

    @Provides
    static IdProvider provideIdProvider() {
        // Returns a shared constant rather than a new instance.
        return IdProvider.UUID_PROVIDER;
    }

    @Provides
    static ChatEngine.EngineStartedCompletion engineStartedCompletion(
            ChatProvider chatProvider,
            ChatAgentAvailabilityStage chatAgentAvailabilityStage,
            ChatModel chatModel,
            BotMessageDispatcher<MessagingItem> botMessageDispatcher,
            DateProvider dateProvider,
            IdProvider idProvider,
            ChatStringProvider chatStringProvider
    ) {
        // chatModel fills two constructor parameters of the status-check stage.
        return new ChatStatusCheckStage(
                chatProvider,
                chatAgentAvailabilityStage,
                chatModel,
                chatModel,
                botMessageDispatcher,
                dateProvider,
                idProvider,
                chatStringProvider
        );
    }

    @Provides
    static ChatAgentAvailabilityStage getChatAgentAvailabilityStage(
            AccountProvider accountProvider,
            ChatModel chatModel,
            ChatFormStage chatFormStage
    ) {
        // chatFormStage is passed twice, filling two parameters of the availability stage.
        return new ChatAgentAvailabilityStage(
                accountProvider,
                chatModel,
                chatFormStage,
                chatFormStage
        );
    }

    @Provides
    static ChatFormStage chatFormStage(
            ConnectionProvider connectionProvider,
            ChatModel chatModel,
            ChatFormDriver chatFormDriver,
            BotMessageDispatcher<MessagingItem> botMessageDispatcher,
            DateProvider dateProvider,
            IdProvider idProvider,
            ChatStringProvider chatStringProvider,
            IdentityManager identityManager
    ) {
        // chatModel fills three parameters of the form stage.
        return new ChatFormStage(
                connectionProvider,
                chatModel,
                chatModel,
                chatModel,
                chatFormDriver,
                botMessageDispatcher,
                dateProvider,
                idProvider,
                chatStringProvider,
                identityManager
        );
    }

    @Provides
    static ObservableData<ChatEngine.Status> engineStatusObservable() {
        final ObservableData<ChatEngine.Status> engineStatusObservable = new ObservableData<>();
        // Starts as ENGINE_STOPPED so the first ChatEngine.start passes its already-started guard.
        engineStatusObservable.setData(ChatEngine.Status.ENGINE_STOPPED);
        return engineStatusObservable;
    }

    @Provides
    static LifecycleOwner lifecycleOwner() {
        // The process-wide lifecycle owner from the Android lifecycle library, not tied to any one
        // screen.
        return ProcessLifecycleOwner.get();
    }
}
