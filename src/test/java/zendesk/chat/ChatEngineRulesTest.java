package zendesk.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import zendesk.messaging.AgentDetails;
import zendesk.messaging.DialogContent;
import zendesk.messaging.Event;
import zendesk.messaging.MessagingApi;
import zendesk.messaging.MessagingItem;
import zendesk.messaging.Update;

/** The rules ChatEngine applies to the events of the messaging screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatEngineRulesTest {

    private final List<Update> updates = new ArrayList<>();
    private ChatEngine engine;
    private ChatProvider chat;
    private Application app;

    @Before
    public void startEngine() {
        app = RuntimeEnvironment.getApplication();
        Chat.INSTANCE.init(app, "test-account");
        chat = Chat.INSTANCE.providers().chatProvider();
        engine = ChatEngine.engine();
        engine.registerObserver(updates::add);
        engine.start(new MessagingApi(new AgentDetails("Support")));
    }

    private <T extends Update> T last(Class<T> type) {
        for (int i = updates.size() - 1; i >= 0; i--) {
            if (type.isInstance(updates.get(i))) {
                return type.cast(updates.get(i));
            }
        }
        return null;
    }

    private int count(Class<? extends Update> type) {
        int n = 0;
        for (Update update : updates) {
            n += type.isInstance(update) ? 1 : 0;
        }
        return n;
    }

    private void action(String id, String name) {
        engine.onEvent(new Event.ActionOptionClicked(new MessagingItem.Action(id, name)));
    }

    private void endChatMenu() {
        engine.onEvent(new Event.MenuItemClicked(ChatEngine.MENU_ITEM_END_CHAT.getItemId()));
    }

    @Test
    public void commentPromptTakesOnlyTheNextText() {
        action("chat_comment_prompt_id", "Comment");
        Update.State.UpdateInputFieldState state = last(Update.State.UpdateInputFieldState.class);
        assertEquals(app.getString(R.string.zch_comment_hint), state.getHint());
        assertFalse(state.getAttachmentSettings().isSendingEnabled());

        engine.onEvent(new Event.MessageSubmitted("Quick pickup, thanks"));
        assertEquals("Quick pickup, thanks", chat.getChatComment());
        assertTrue(chat.getChatLogs().isEmpty());
        state = last(Update.State.UpdateInputFieldState.class);
        assertEquals("", state.getHint());
        assertTrue(state.getAttachmentSettings().isSendingEnabled());

        engine.onEvent(new Event.MessageSubmitted("One more question"));
        assertEquals(1, chat.getChatLogs().size());
        assertEquals("Quick pickup, thanks", chat.getChatComment());
    }

    @Test
    public void ratingActionsRateAndOtherActionsSendTheirName() {
        action("action_good", "Good");
        assertEquals(ChatRating.GOOD, chat.getChatRating());
        action("action_bad", "Bad");
        assertEquals(ChatRating.BAD, chat.getChatRating());
        assertTrue(chat.getChatLogs().isEmpty());

        action("track_order", "Where is my order?");
        assertEquals("Where is my order?", chat.getChatLogs().get(0).getMessage());
    }

    @Test
    public void endingChatAsksForTranscriptEmailThenEndsAndDoesNotAskAgain() {
        engine.onEvent(new Event.MessageSubmitted("Hello"));
        endChatMenu();
        assertEquals(DialogContent.Config.TRANSCRIPT_PROMPT, last(Update.ShowDialog.class).getDialogContent().getConfig());
        assertEquals(1, chat.getChatLogs().size());

        // Yes, but no email is known: the email dialog remembers it came from the prompt.
        engine.onEvent(new Event.DialogItemClicked(DialogContent.Config.TRANSCRIPT_PROMPT, true, null, null));
        DialogContent email = last(Update.ShowDialog.class).getDialogContent();
        assertEquals(DialogContent.Config.TRANSCRIPT_EMAIL, email.getConfig());
        assertEquals(DialogContent.Config.TRANSCRIPT_PROMPT, email.getPreviousConfig());
        assertEquals(1, chat.getChatLogs().size());

        engine.onEvent(new Event.DialogItemClicked(DialogContent.Config.TRANSCRIPT_EMAIL, true, "asha@example.in",
                DialogContent.Config.TRANSCRIPT_PROMPT));
        assertEquals("asha@example.in", chat.getTranscriptEmail());
        assertTrue(last(Update.ShowBanner.class).getBanner().getTitle().contains("asha@example.in"));
        assertTrue(chat.getChatLogs().isEmpty());

        engine.onEvent(new Event.MessageSubmitted("Back again"));
        int dialogs = count(Update.ShowDialog.class);
        endChatMenu();
        assertEquals(dialogs, count(Update.ShowDialog.class));
        assertTrue(chat.getChatLogs().isEmpty());
    }

    @Test
    public void declinedTranscriptEndsChatWithoutSending() {
        engine.onEvent(new Event.MessageSubmitted("Hello"));
        endChatMenu();
        engine.onEvent(new Event.DialogItemClicked(DialogContent.Config.TRANSCRIPT_PROMPT, false, null, null));
        assertTrue(chat.getChatLogs().isEmpty());
        assertNull(chat.getTranscriptEmail());
    }

    @Test
    public void transcriptItemUsesTheVisitorsEmailAndKeepsTheChat() {
        int dialogs = count(Update.ShowDialog.class);
        engine.onEvent(new Event.MenuItemClicked(ChatEngine.MENU_ITEM_CHAT_TRANSCRIPT.getItemId()));
        assertNull("no visitor info: nothing happens", chat.getTranscriptEmail());
        assertEquals(dialogs, count(Update.ShowDialog.class));

        Chat.INSTANCE.providers().profileProvider().setVisitorInfo(
                VisitorInfo.builder().withEmail("ravi@example.in").build(), null);
        engine.onEvent(new Event.MessageSubmitted("Hello"));
        engine.onEvent(new Event.MenuItemClicked(ChatEngine.MENU_ITEM_CHAT_TRANSCRIPT.getItemId()));
        assertEquals("ravi@example.in", chat.getTranscriptEmail());
        assertTrue(last(Update.ShowBanner.class).getBanner().getTitle().contains("ravi@example.in"));
        assertEquals(1, chat.getChatLogs().size());

        // The transcript is on its way, so ending the chat no longer asks.
        endChatMenu();
        assertEquals(dialogs, count(Update.ShowDialog.class));
        assertTrue(chat.getChatLogs().isEmpty());
    }

    @Test
    public void secondStartIsIgnoredAndStopDetachesUntilStartedAgain() {
        engine.start(new MessagingApi(new AgentDetails("Support")));
        updates.clear();
        engine.onEvent(new Event.MessageSubmitted("Hello"));
        // Pending, then delivered: one conversation update each, not two.
        assertEquals(2, count(Update.State.ApplyMessagingItems.class));

        engine.stop();
        updates.clear();
        engine.onEvent(new Event.MessageSubmitted("Anyone there?"));
        assertEquals(2, chat.getChatLogs().size());
        assertEquals(0, count(Update.State.ApplyMessagingItems.class));

        engine.start(new MessagingApi(new AgentDetails("Support")));
        assertEquals(2, last(Update.State.ApplyMessagingItems.class).getMessagingItems().size());
    }
}
