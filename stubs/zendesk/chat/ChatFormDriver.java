// Stand-in for the chat SDK's form driver (zendesk.chat), not served here. The stand-in's
// configuration has no pre-chat or offline form, so no form is ever waiting for input and the
// engine sends the visitor's text to the chat.
package zendesk.chat;

import zendesk.messaging.MessagingItem;
import zendesk.messaging.components.DateProvider;
import zendesk.messaging.components.IdProvider;
import zendesk.messaging.components.bot.BotMessageDispatcher;

class ChatFormDriver {

    private final BotMessageDispatcher<MessagingItem> botMessageDispatcher;
    private final DateProvider dateProvider;
    private final IdProvider idProvider;
    private final ChatStringProvider chatStringProvider;
    private final EmailInputValidator emailInputValidator;
    private final ChatProvidersConfigurationStore chatProvidersConfigurationStore;

    ChatFormDriver(BotMessageDispatcher<MessagingItem> botMessageDispatcher, DateProvider dateProvider, IdProvider idProvider,
                   ChatStringProvider chatStringProvider, EmailInputValidator emailInputValidator,
                   ChatProvidersConfigurationStore chatProvidersConfigurationStore) {
        this.botMessageDispatcher = botMessageDispatcher;
        this.dateProvider = dateProvider;
        this.idProvider = idProvider;
        this.chatStringProvider = chatStringProvider;
        this.emailInputValidator = emailInputValidator;
        this.chatProvidersConfigurationStore = chatProvidersConfigurationStore;
    }

    boolean isAwaitingInput() {
        return false;
    }

    void updateWithTextInput(String input) {
    }

    void updateWithOptionSelection(MessagingItem.Option option) {
    }
}
