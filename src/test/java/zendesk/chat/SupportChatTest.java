package zendesk.chat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import zendesk.messaging.MessagingActivity;

/** Job 39: support chat opens on the chat engine, and a message typed there reaches the chat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SupportChatTest {

    @Test
    public void messageTypedInMessagingReachesTheChatAndShows() {
        Application app = RuntimeEnvironment.getApplication();
        Chat.INSTANCE.init(app, "test-account");
        ChatEngine engine = ChatEngine.engine();
        assertNotNull(engine);

        // As HomeFragment and MyOrderDetailsActivity open it.
        MessagingActivity.builder().withEngines(engine).show(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        try (ActivityController<MessagingActivity> controller =
                     Robolectric.buildActivity(MessagingActivity.class, started).setup()) {
            Activity activity = controller.get();
            View root = activity.getWindow().getDecorView();
            EditText input = root.findViewWithTag(MessagingActivity.TAG_INPUT);
            LinearLayout conversation = root.findViewWithTag(MessagingActivity.TAG_CONVERSATION);

            // Start state: composer enabled by the engine, empty conversation.
            assertTrue(input.isEnabled());
            assertTrue(root.findViewWithTag(MessagingActivity.TAG_SEND).isEnabled());
            assertEquals(0, conversation.getChildCount());

            input.setText("My pickup did not come");
            root.findViewWithTag(MessagingActivity.TAG_SEND).performClick();
            shadowOf(getMainLooper()).idle();

            List<ChatLog> logs = Chat.INSTANCE.providers().chatProvider().getChatLogs();
            assertEquals(1, logs.size());
            assertEquals("My pickup did not come", logs.get(0).getMessage());
            assertEquals(DeliveryStatus.DELIVERED, logs.get(0).getDeliveryStatus());
            assertEquals(1, conversation.getChildCount());
            String shown = ((TextView) conversation.getChildAt(0)).getText().toString();
            assertTrue(shown, shown.contains("My pickup did not come") && shown.contains("Delivered"));
            assertEquals("", input.getText().toString());
        }
    }
}
