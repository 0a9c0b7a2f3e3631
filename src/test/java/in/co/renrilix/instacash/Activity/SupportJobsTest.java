package in.co.renrilix.instacash.Activity;

import static in.co.renrilix.instacash.Activity.ProfileJobsTest.login;
import static in.co.renrilix.instacash.Activity.ProfileJobsTest.snackbar;
import static in.co.renrilix.instacash.Activity.ProfileJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;
import android.widget.TextView;

import in.co.renrilix.instacash.Application.MainApplication;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.TestBackend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import zendesk.chat.Chat;
import zendesk.messaging.MessagingActivity;

/** Jobs 39 and 40: chat, call, call-back and mail from the Home contact buttons. */
@RunWith(RobolectricTestRunner.class)
public class SupportJobsTest {
    MainApplication app;

    @After
    public void tearDown() throws InterruptedException {
        TestBackend.settle();
    }

    @Before
    public void setUp() {
        app = ProfileJobsTest.start();
    }

    /** Home, once the contact details it reads are in. A null mobile is a guest. */
    HomeActivity home(String country, int baseUrl, String mobile) {
        if (mobile != null) {
            login(app, country, baseUrl, mobile);
        } else {
            app.getAppPref().setCountry(country);
            app.getAppPref().setBaseUrl(app.getString(baseUrl));
            app.getAppPref().setCityData("{\"id\":\"1\",\"city\":\"Delhi\",\"state\":\"Delhi\"}");
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> !app.getAppPref().getInstaInfo().isEmpty());
        while (shadowOf(home).getNextStartedActivity() != null) ;
        return home;
    }

    Intent click(HomeActivity home, int button) {
        home.findViewById(button).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void chatInIndiaOpensMessagingOnTheChatEngine() {
        HomeActivity home = home("IN", R.string.base_url, "9876500021");
        Intent chat = click(home, R.id.chatFbBtn);
        assertEquals(MessagingActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("9876500021", Chat.INSTANCE.providers().profileProvider().getVisitorInfo().getPhoneNumber());
        MessagingActivity messaging = Robolectric.buildActivity(MessagingActivity.class, chat).setup().get();
        waitFor(() -> messaging.getWindow().getDecorView().findViewWithTag(MessagingActivity.TAG_INPUT).isEnabled());
    }

    /** The phone has WhatsApp installed. */
    void installWhatsapp() {
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsapp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsapp, filter);
    }

    @Test
    public void chatInMalaysiaOpensWhatsappAndViberTheirNumbers() {
        installWhatsapp();
        HomeActivity home = home("MY", R.string.base_url_my, null);

        Intent chat = click(home, R.id.chatFbBtn);
        assertEquals("com.whatsapp", chat.getPackage());
        assertEquals("https://api.whatsapp.com/send?phone=+60123456789&text=Hi", chat.getDataString());
        Intent viber = click(home, R.id.viberBtn);
        assertEquals("com.viber.voip", viber.getComponent().getPackageName());
        assertEquals("+60 12 3456780", viber.getData().getSchemeSpecificPart());
    }

    @Test
    public void chatInTaiwanOpensLine() {
        Intent chat = click(home("TW", R.string.base_url_tw, null), R.id.chatFbBtn);
        assertEquals("https://line.me/R/ti/p/@instacash-tw", chat.getDataString());
    }

    @Test
    public void callMeChecksTheNumberThenAsksForACallBack() {
        app.getAppPref().setIsCallmeEnable("1"); // nothing in the app writes this flag
        HomeActivity home = home("IN", R.string.base_url, "9876500022");
        home.findViewById(R.id.callFbBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText number = dialog.findViewById(R.id.numberEdt);
        TextView error = dialog.findViewById(R.id.errorMsg);
        assertEquals("9876500022", number.getText().toString());
        number.setText("");
        dialog.findViewById(R.id.callBtn).performClick();
        assertEquals("Enter your mobile number", error.getText().toString());
        number.setText("98765");
        dialog.findViewById(R.id.callBtn).performClick();
        assertEquals("Enter correct mobile number", error.getText().toString());

        number.setText("9876500022");
        dialog.findViewById(R.id.callBtn).performClick();
        waitFor(() -> snackbar(home) != null && snackbar(home).startsWith("Thank you"));
        Map<String, String> request = TestBackend.get().lastRequest("icCallMe");
        assertEquals(app.getSession().getUserID(), request.get("customerId"));
        assertTrue(request.get("deviceDetail").contains("\"model\""));
    }

    @Test
    public void aGuestCallsTheDialerAndMailsSupport() {
        app.getAppPref().setIsCallmeEnable("1");
        HomeActivity home = home("IN", R.string.base_url, null);
        home.findViewById(R.id.callFbBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wantCallBtn).performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+911234567890", dial.getDataString());

        Intent chooser = click(home, R.id.mailFbBtn);
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("support@instacash.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void contactOnAMalaysianQuoteOffersWhatsappCallAndMail() {
        installWhatsapp();
        home("MY", R.string.base_url_my, null);
        // As CheckDeviceObjectiveActivity opens the quote of answered questions (appMode 0).
        Intent quote = new Intent(app, PriceQuoteActivity.class).putExtra("id", "101").putExtra("appMode", "0")
                .putExtra("type", "").putStringArrayListExtra("appCodes", new ArrayList<>(List.of("SCR1")));
        PriceQuoteActivity activity = Robolectric.buildActivity(PriceQuoteActivity.class, quote).setup().get();
        while (shadowOf(activity).getNextStartedActivity() != null) ;
        Intent[] opened = new Intent[3];
        int[] buttons = {R.id.whatsappBtn, R.id.callBtn, R.id.mailBtn};
        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.contactBtn).performClick();
            ShadowDialog.getLatestDialog().findViewById(buttons[i]).performClick();
            opened[i] = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals("https://api.whatsapp.com/send?phone=600000000000&text=hi", opened[0].getDataString());
        assertEquals("tel:+60312345678", opened[1].getDataString());
        Intent mail = opened[2].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support.my@instacash.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }
}
