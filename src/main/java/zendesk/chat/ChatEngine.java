/*
 * Drives a chat conversation inside the messaging UI. start registers listeners that turn
 * bot-dispatcher states and forwarded updates into observer notifications, marks the engine
 * started and hands a new ChatContext to the started-completion stage; stop reverses this. User
 * events arrive through onEvent, which routes them by type string to the chat provider, the form
 * driver, the nested InputProcessor or the transcript dialogs. The shared askForTranscriptEmail
 * flag links the end-chat menu, the transcript menu and the dialog answers, and decides whether
 * ending a chat first asks about a transcript. Status lives in an injected observable, so a
 * repeated start is ignored.
 */
package zendesk.chat;

import com.zendesk.logger.Logger;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;
import com.zendesk.util.StringUtils;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import zendesk.messaging.AgentDetails;
import zendesk.messaging.AttachmentSettings;
import zendesk.messaging.Banner;
import zendesk.messaging.DialogContent;
import zendesk.messaging.Engine;
import zendesk.messaging.Event;
import zendesk.messaging.MenuItem;
import zendesk.messaging.MessagingApi;
import zendesk.messaging.MessagingItem;
import zendesk.messaging.ObservableEngine;
import zendesk.messaging.Update;
import zendesk.messaging.components.ActionListener;
import zendesk.messaging.components.CompositeActionListener;
import zendesk.messaging.components.bot.BotMessageDispatcher;

/**
 * Acts both as the observable engine the UI listens to and as an update observer whose update
 * method forwards straight to those observers.
 */
public class ChatEngine extends ObservableEngine implements Engine.UpdateObserver {

    private static final String LOG_TAG = "ChatEngine";

    /**
     * Both menu entries build their two arguments from the same string resource; onEvent tells
     * them apart by item id.
     */
    static final MenuItem MENU_ITEM_END_CHAT = new MenuItem(R.string.zch_end_chat, R.string.zch_end_chat);
    static final MenuItem MENU_ITEM_CHAT_TRANSCRIPT = new MenuItem(R.string.zch_request_transcript, R.string.zch_request_transcript);

    /**
     * Returned by getId and also used as the transfer option's engine id, so the two always match.
     */
    private static final String ENGINE_ID = "zendesk_chat";

    /**
     * Called by start with each new ChatContext, after the listeners are registered and the status
     * is ENGINE_STARTED.
     */
    interface EngineStartedCompletion {
        void onEngineStarted(ChatContext chatContext);
    }

    private final ConnectionProvider connectionProvider;
    private final ChatProvider chatProvider;
    private final ProfileProvider profileProvider;
    private final ChatConversationOngoingChecker chatConversationOngoingChecker;
    private final InputProcessor inputProcessor;
    private final ChatStringProvider chatStringProvider;
    private final Engine.TransferOptionDescription transferOptionDescription;
    private final CompositeActionListener<BotMessageDispatcher.ConversationState<MessagingItem>> stateActionListener;
    private final CompositeActionListener<Update> updateActionListener;
    private final EngineStartedCompletion engineStartedCompletion;
    private final ObservableData<Status> engineStatusObservable;
    private final ChatFormDriver chatFormDriver;
    private final ChatBotMessagingItems chatBotMessagingItems;
    /**
     * True while ending the chat should first offer a transcript; start sets it from the chat
     * configuration and the transcript paths clear it. It is written from send-transcript
     * callbacks as well as from event handling.
     */
    private final AtomicBoolean askForTranscriptEmail = new AtomicBoolean(false);

    /**
     * Returns null, after logging, when the Chat component is absent; otherwise it builds a fresh
     * SDK component around that component on every call and returns the engine the new component
     * supplies.
     */
    public static ChatEngine engine() {
        ChatProvidersComponent chatProvidersComponent = Chat.INSTANCE.component();
        if (chatProvidersComponent == null) {
            Logger.e(LOG_TAG, "Chat SDK needs to be initialized first. Call Chat.INSTANCE.init(...)");
            return null;
        }

        return DaggerChatSdkComponent.builder()
                .chatProvidersComponent(chatProvidersComponent)
                .build()
                .chat();
    }

    /**
     * ENGINE_STOPPED is the value the module puts in the status observable at creation, so the
     * first start passes its guard.
     */
    enum Status {ENGINE_STARTED, ENGINE_STOPPED}

    @Inject
    ChatEngine(ConnectionProvider connectionProvider, ChatProvider chatProvider, ProfileProvider profileProvider, ChatStringProvider chatStringProvider, CompositeActionListener<BotMessageDispatcher.ConversationState<MessagingItem>> stateActionListener, CompositeActionListener<Update> updateActionListener, EngineStartedCompletion engineStartedCompletion, ChatConversationOngoingChecker chatConversationOngoingChecker, ObservableData<Status> engineStatusObservable, ChatFormDriver chatFormDriver, ChatBotMessagingItems chatBotMessagingItems, ObservableData<ChatSettings> chatSettingsObservableData) {
        this.connectionProvider = connectionProvider;
        this.chatProvider = chatProvider;
        this.profileProvider = profileProvider;
        this.chatConversationOngoingChecker = chatConversationOngoingChecker;
        // The processor keeps a reference to this engine so that its input-field updates go out
        // through this engine's observers.
        this.inputProcessor = new InputProcessor(this, chatProvider, chatSettingsObservableData, chatStringProvider);
        this.chatStringProvider = chatStringProvider;
        // Built once here; getTransferOptionDescription returns this same instance every time.
        this.transferOptionDescription = new Engine.TransferOptionDescription(ChatEngine.ENGINE_ID, chatStringProvider.transferString());
        this.stateActionListener = stateActionListener;
        this.updateActionListener = updateActionListener;
        this.engineStartedCompletion = engineStartedCompletion;
        this.engineStatusObservable = engineStatusObservable;
        this.chatFormDriver = chatFormDriver;
        this.chatBotMessagingItems = chatBotMessagingItems;
    }


    @Override
    public void start(MessagingApi messagingApi) {
        // A repeated start returns here; going on would register a second pair of listeners and
        // duplicate every notification.
        if (engineStatusObservable.getData() == Status.ENGINE_STARTED) {
            return;
        }

        ChatContext chatContext = new ChatContext(messagingApi, this);
        // Listeners are registered before the status change and the completion call, so states or
        // updates dispatched while the completion runs already reach observers.
        setupActionListeners(messagingApi.getBotAgentDetails());
        engineStatusObservable.setData(Status.ENGINE_STARTED);
        engineStartedCompletion.onEngineStarted(chatContext);

        // Read only after the completion has run; until then the flag keeps its earlier value,
        // which is false on a new engine.
        askForTranscriptEmail.set(chatContext.chatConfiguration.isTranscriptEnabled());
    }

    private void setupActionListeners(final AgentDetails agentDetails) {
        stateActionListener.addListener(
                new ActionListener<BotMessageDispatcher.ConversationState<MessagingItem>>() {
                    @Override
                    public void onAction(BotMessageDispatcher.ConversationState<MessagingItem> state) {
                        // Each state becomes a typing show or hide followed by the full message
                        // list, so observers get the typing state before the items.
                        if (state.shouldShowTypingIndicator()) {
                            notifyObservers(new Update.State.ShowTyping(agentDetails));
                        } else {
                            notifyObservers(new Update.State.HideTyping());
                        }

                        notifyObservers(new Update.State.ApplyMessagingItems(state.getMessages()));
                        // Runs after the notifications, so chatBotMessagingItems receives the list
                        // only once observers already have it.
                        chatBotMessagingItems.setBotMessagingItems(state.getMessages());
                    }
                }
        );

        updateActionListener.addListener(new ActionListener<Update>() {
            @Override
            public void onAction(Update update) {
                notifyObservers(update);
            }
        });
    }

    @Override
    public void stop() {
        // Status is set before the listeners are cleared, so a later start sees ENGINE_STOPPED and
        // registers a new pair.
        engineStatusObservable.setData(Status.ENGINE_STOPPED);

        updateActionListener.clearListeners();
        stateActionListener.clearListeners();
    }

    @Override
    public Engine.TransferOptionDescription getTransferOptionDescription() {
        return transferOptionDescription;
    }

    @Override
    public void isConversationOngoing(Engine.ConversationOnGoingCallback conversationOnGoingCallback) {
        // The answer arrives through the callback rather than as a return value.
        chatConversationOngoingChecker.isConversationOngoing(conversationOnGoingCallback, this);
    }

    @Override
    public void update(Update update) {
        notifyObservers(update);
    }

    @Override
    public void onEvent(Event event) {
        // Dispatch uses the event's type string; a type not listed here is ignored, and each
        // branch casts the event to the class its type implies.
        switch (event.getType()) {
            case "message_submitted": {
                Event.MessageSubmitted messageSubmitted = ((Event.MessageSubmitted) event);
                // While a form awaits input, typed text answers the form; otherwise the
                // InputProcessor sends it as a message or as a pending comment.
                if (chatFormDriver.isAwaitingInput()) {
                    chatFormDriver.updateWithTextInput(messageSubmitted.getTextInput());
                } else {
                    inputProcessor.update(messageSubmitted.getTextInput());
                }
                break;
            }
            case "typing_started": {
                chatProvider.setTyping(true);
                break;
            }
            case "typing_stopped": {
                chatProvider.setTyping(false);
                break;
            }
            case "reconnect_button_clicked": {
                connectionProvider.connect();
                break;
            }
            case "message_deleted": {
                String messageId = ((Event.MessageDeleted) event).getMessage().getId();
                chatProvider.deleteFailedMessage(messageId);
                break;
            }
            case "message_resent": {
                String messageId = ((Event.MessageResent) event).getQuery().getId();
                chatProvider.resendFailedMessage(messageId);
                break;
            }
            case "file_selected": {
                // Each selected file is sent on its own with no callback, so a failure is not
                // reported in this branch.
                for (File file : ((Event.FileSelected) event).getAttachments()) {
                    chatProvider.sendFile(file, null);
                }
                break;
            }
            case "retry_send_attachment_clicked": {
                String messageId = ((Event.RetrySendAttachmentClick) event).getFailedFileQuery().getId();
                // Resends using the id of the failed file query rather than posting the file
                // again.
                chatProvider.resendFailedFile(messageId, null);
                break;
            }
            case "menu_item_clicked": {
                Event.MenuItemClicked menuItemClicked = (Event.MenuItemClicked) event;

                // When a transcript may still be offered, this shows a TRANSCRIPT_PROMPT dialog
                // and the chat is ended later from the dialog answer; otherwise the chat ends at
                // once.
                if (menuItemClicked.getMenuItemId() == MENU_ITEM_END_CHAT.getItemId()) {
                    if (askForTranscriptEmail.get()) {
                        final DialogContent dialogContent = new DialogContent.Builder(DialogContent.Config.TRANSCRIPT_PROMPT)
                                .withTitle(chatStringProvider.requestTranscript())
                                .withMessage(chatStringProvider.requestTranscriptText())
                                .build();

                        notifyObservers(new Update.ShowDialog(dialogContent));
                    } else {
                        chatProvider.endChat(null);
                    }
                } else if (menuItemClicked.getMenuItemId() == MENU_ITEM_CHAT_TRANSCRIPT.getItemId()) {
                    VisitorInfo visitorInfo = profileProvider.getVisitorInfo();
                    // With no visitor info the transcript item does nothing.
                    if (visitorInfo != null) {
                        final String visitorEmail = visitorInfo.getEmail();

                        // A stored email gets the transcript sent directly; with none, a
                        // TRANSCRIPT_EMAIL dialog asks for an address.
                        if (StringUtils.hasLength(visitorEmail)) {
                            chatProvider.sendEmailTranscript(visitorEmail, new ZendeskCallback<Void>() {
                                @Override
                                public void onSuccess(Void result) {
                                    Banner transcriptBanner = new Banner.Builder(chatStringProvider.transcriptConfirmation(visitorEmail))
                                            .build();

                                    // The flag is cleared only on success, so after a failed send,
                                    // ending the chat still offers a transcript.
                                    askForTranscriptEmail.set(false);
                                    notifyObservers(new Update.ShowBanner(transcriptBanner));
                                }

                                @Override
                                public void onError(ErrorResponse errorResponse) {
                                    Logger.d(LOG_TAG, "Failed to update transcript email. Reason: %s", errorResponse);
                                }
                            });
                        } else {
                            // No previous config is set, so answering this dialog sends the
                            // transcript but leaves the chat open.
                            DialogContent dialogContent = new DialogContent.Builder(DialogContent.Config.TRANSCRIPT_EMAIL)
                                    .withTitle(chatStringProvider.requestTranscript())
                                    .withMessage(chatStringProvider.requestTranscriptEmailText())
                                    .build();

                            notifyObservers(new Update.ShowDialog(dialogContent));
                        }
                    }
                }
                break;
            }
            case "response_option_clicked": {
                Event.ResponseOptionClicked responseOptionClicked = ((Event.ResponseOptionClicked) event);
                // Option clicks are dropped unless a form is waiting for an answer.
                if (chatFormDriver.isAwaitingInput()) {
                    chatFormDriver.updateWithOptionSelection(responseOptionClicked.getClickedOption());
                }
                break;
            }
            case "action_option_clicked": {
                Event.ActionOptionClicked optionClicked = (Event.ActionOptionClicked) event;
                // Two ids send a rating, one turns on comment mode so the next typed text becomes
                // a comment, and any other action is posted as a chat message using its display
                // name.
                switch (optionClicked.getAction().getActionId()) {
                    case "action_good":
                        chatProvider.sendChatRating(ChatRating.GOOD, null);
                        break;
                    case "action_bad":
                        chatProvider.sendChatRating(ChatRating.BAD, null);
                        break;
                    case "chat_comment_prompt_id":
                        inputProcessor.setExpectComment(true);
                        break;
                    default:
                        chatProvider.sendMessage(optionClicked.getAction().getDisplayName());
                }
                break;
            }
            case "dialog_item_clicked": {
                // Read up front but used only by the TRANSCRIPT_PROMPT branch.
                final VisitorInfo visitorInfo = profileProvider.getVisitorInfo();

                final Event.DialogItemClicked newEvent = (Event.DialogItemClicked) event;

                // An event carries a single config, so at most one of the two blocks below runs
                // for it.
                if (newEvent.getConfig() == DialogContent.Config.TRANSCRIPT_PROMPT) {
                    if (!newEvent.isPositive()) {
                        // User does not want a transcript, end chat.
                        chatProvider.endChat(null);
                    } else {
                        // Send transcript email if we have it on record, otherwise prompt for one.
                        if ((visitorInfo != null) && StringUtils.hasLength(visitorInfo.getEmail())) {
                            chatProvider.sendEmailTranscript(visitorInfo.getEmail(), null);
                            chatProvider.endChat(null);
                            // A transcript has now been requested
                            askForTranscriptEmail.set(false);
                        } else {

                            // Recording TRANSCRIPT_PROMPT as the previous config makes the email
                            // answer handled below also end the chat, which completes the end-chat
                            // flow.
                            final DialogContent dialogContent = new DialogContent.Builder(DialogContent.Config.TRANSCRIPT_EMAIL)
                                    .withTitle(chatStringProvider.requestTranscript())
                                    .withMessage(chatStringProvider.requestTranscriptEmailText())
                                    .withPreviousConfig(DialogContent.Config.TRANSCRIPT_PROMPT)
                                    .build();

                            notifyObservers(new Update.ShowDialog(dialogContent));
                        }
                    }
                }

                if (newEvent.getConfig() == DialogContent.Config.TRANSCRIPT_EMAIL) {
                    // A negative answer to the email dialog does nothing, so the chat stays open
                    // even when the dialog came from the end-chat flow.
                    if (newEvent.isPositive()) {
                        // User supplied transcript address, send it.
                        chatProvider.sendEmailTranscript(newEvent.getPayload(), new ZendeskCallback<Void>() {
                            @Override
                            public void onSuccess(Void result) {
                                // The payload is the address the user entered, and the banner
                                // confirms that same address.
                                Banner transcriptBanner = new Banner.Builder(chatStringProvider.transcriptConfirmation(newEvent.getPayload()))
                                        .build();
                                notifyObservers(new Update.ShowBanner(transcriptBanner));
                            }

                            @Override
                            public void onError(ErrorResponse errorResponse) {
                                Logger.d(LOG_TAG, "Failed to update transcript email. Reason: %s", errorResponse);
                            }
                        });
                        // A transcript has now been requested
                        askForTranscriptEmail.set(false);

                        // The flag was cleared just above without waiting for the send result.
                        // Example: end-chat menu, no stored email, user agrees and enters an
                        // address; this event has previous config TRANSCRIPT_PROMPT, so the
                        // transcript is sent and the chat ends. From the transcript menu the
                        // previous config is unset and the chat stays open.
                        if (newEvent.getPreviousConfig() == DialogContent.Config.TRANSCRIPT_PROMPT) {
                            chatProvider.endChat(null);
                        }
                    }

                }

                break;
            }

        }
    }


    @Override
    public String getId() {
        return ENGINE_ID;
    }

    /**
     * Sends typed text either as a normal message or as a one-time chat comment, and shows comment
     * mode in the input field.
     */
    static class InputProcessor implements Observer<String> {
        /**
         * Turned on by the comment-prompt action and turned off after one comment is sent.
         */
        private final AtomicBoolean expectComment = new AtomicBoolean(false);
        private final ChatEngine chatEngine;
        private final ChatProvider chatProvider;
        private final ObservableData<ChatSettings> observableSettings;
        private final ChatStringProvider chatStringProvider;

        InputProcessor(ChatEngine chatEngine, ChatProvider chatProvider, ObservableData<ChatSettings> observableSettings, ChatStringProvider chatStringProvider) {
            this.chatEngine = chatEngine;
            this.chatProvider = chatProvider;
            this.observableSettings = observableSettings;
            this.chatStringProvider = chatStringProvider;
        }

        void setExpectComment(boolean expect) {
            this.expectComment.set(expect);
            // Example: with settings giving max size N and file sending enabled, expect=true
            // yields the comment hint and attachments (N, false), and expect=false yields an empty
            // hint and (N, true); with no settings, attachments are (0, false) in both cases.
            final String hint = expect ? chatStringProvider.expectCommentComposerHint() : "";
            final ChatSettings settings = observableSettings.getData();
            AttachmentSettings attachmentSettings = settings != null
                    ? new AttachmentSettings(settings.getMaxFileSize(), !expect && settings.isFileSendingEnabled())
                    : new AttachmentSettings(0, false);
            chatEngine.notifyObservers(new Update.State.UpdateInputFieldState(hint,
                    null,
                    attachmentSettings,
                    null));
        }

        @Override
        public void update(String input) {
            if (expectComment.get()) {
                chatProvider.sendChatComment(input, null);
                // Turning comment mode off restores the normal hint and attachment state, so only
                // the first message after the prompt is sent as a comment.
                setExpectComment(false);
            } else {
                chatProvider.sendMessage(input);
            }
        }
    }

}
