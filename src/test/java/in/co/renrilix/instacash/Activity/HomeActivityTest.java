package in.co.renrilix.instacash.Activity;

import static android.os.Looper.getMainLooper;
import static in.co.renrilix.instacash.Activity.SelectCityActivityTest.shows;
import static in.co.renrilix.instacash.Activity.SelectCityActivityTest.until;
import static in.co.renrilix.instacash.TestBackend.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.PicassoProvider;

import in.co.renrilix.instacash.Application.MainApplication;
import in.co.renrilix.instacash.Fragment.NotificationFragment;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.TestBackend;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 8, 9, 44, 45: the Home screen, its deals, mode prompts, update banner and tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private MainApplication app;

    @After
    public void tearDown() throws InterruptedException {
        TestBackend.settle();
    }

    @Before
    public void setUp() {
        app = SelectCityActivityTest.start();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        shadowOf(getMainLooper()).idle(); // the cached config arrives from the database stand-in
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        app.getAppPref().setCountry("IN");
        app.getAppPref().setCityData("{\"id\":\"1\",\"city\":\"Delhi\",\"state\":\"Delhi\",\"defaultPin\":\"110001\"}");
    }

    /** Home as the app opens it: from the launcher for a logged-in user, after the city for a guest. */
    private HomeActivity home(String userId, String token) throws Exception {
        Intent next = new Intent(app, HomeActivity.class);
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        if (userId != null) {
            app.getSession().createLoginSession();
            app.getSession().setUserID(userId);
            app.getSession().setdToken(token);
            next = SplashActivityTest.launch();
            assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        }
        return Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** A customer who logged in with this number: their id and token. */
    private static String[] customer(String mobile) throws Exception {
        post("sendOTP", "mobile", mobile, "OTPLength", "6");
        JsonObject login = post("customerLoginOTP", "mobile", mobile, "otp", TestBackend.get().lastOtp(mobile));
        return new String[] {login.getAsJsonObject("msg").get("userId").getAsString(), login.get("token").getAsString()};
    }

    @Test
    public void thisPhoneIsFoundAndGetQuoteGoesOnToItsUpToPrice() throws Exception {
        String[] user = customer("9876500008");
        HomeActivity home = home(user[0], user[1]);
        // no order waits and no run was left: this phone's quote, without the resume or the update card
        until(() -> text(home, R.id.deviceNameTxt).equals("Robolectric Phone") && home.findViewById(R.id.getQuoteBtn).isShown());
        assertEquals("301", app.getAppPref().getDeviceID());
        assertFalse(home.findViewById(R.id.resumeBtn).isShown());
        assertFalse(home.findViewById(R.id.btnLater).isShown());

        home.findViewById(R.id.getQuoteBtn).performClick();
        Intent quote = shadowOf(home).getNextStartedActivity();
        assertEquals(DeviceUptoPriceActivity.class.getName(), quote.getComponent().getClassName());
        assertEquals("301", quote.getStringExtra("id"));
        assertEquals("1", quote.getStringExtra("appMode"));
        assertEquals("0", quote.getStringExtra("isPromoted"));
    }

    @Test
    public void aPhoneNotInTheCatalogueIsShownAsNotFound() throws Exception {
        ShadowBuild.setModel("Nokia 3310");
        ShadowBuild.setDevice("nokia3310");
        HomeActivity home = home(null, null);
        until(() -> home.findViewById(R.id.deviceNotFoundLyt).getVisibility() == View.VISIBLE);
        assertTrue(text(home, R.id.deviceTxt).endsWith("Nokia 3310"));
        assertEquals(View.GONE, home.findViewById(R.id.deviceDetailLyt).getVisibility());
    }

    @Test
    public void anApplePhoneIsRefusedAndTheAppCloses() throws Exception {
        ShadowBuild.setModel("iPhone12,1");
        ShadowBuild.setDevice("D421");
        HomeActivity home = home(null, null);
        until(() -> dialog(home.getString(R.string.cant_buy_this_device)) != null);
        Dialog refusal = dialog(home.getString(R.string.cant_buy_this_device));
        clickText(refusal.getWindow().getDecorView(), "OK");
        assertTrue(home.isFinishing());
        assertEquals("", app.getAppPref().getDeviceID());
    }

    /** The shown dialog that holds this text. */
    private static Dialog dialog(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && shows(d.getWindow().getDecorView(), text)) return d;
        return null;
    }

    @Test
    public void aDealOpensItsDetailsWithThisPhonesQuote() throws Exception {
        HomeActivity home = home(null, null);
        ViewPager2 deals = home.findViewById(R.id.dealVp);
        until(() -> deals.getAdapter() != null && deals.getAdapter().getItemCount() == 2
                && text(home, R.id.deviceNameTxt).equals("Robolectric Phone"));
        RecyclerView pages = (RecyclerView) deals.getChildAt(0);
        SelectCityActivityTest.tapRow(pages, 0);
        pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bannerImg).performClick();
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(BannerDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Deal", details.getStringExtra("title"));
        assertTrue(details.getStringExtra("link").contains("Extra 5% on UPI"));
        assertEquals("301", details.getStringExtra("id"));
        BannerDetailsActivity screen = Robolectric.buildActivity(BannerDetailsActivity.class, details).setup().get();
        assertTrue(shows(screen.getWindow().getDecorView(), "Deal"));
    }

    @Test
    public void theServersAppModePromptsForTheDiagnosisCodeThenThePickupCode() throws Exception {
        // The customer has ordered this phone (from another device): it waits for its diagnosis.
        String mobile = "9876500007";
        String[] user = customer(mobile);
        String userId = user[0], token = user[1];
        JsonObject quote = post("productQuote", "productId", "301", "city", "1", "customerId", userId, "cToken", token);
        JsonObject order = post("orderCreate", "quotationId", quote.get("quotationId").getAsString(), "name", "Asha",
                "mobile", mobile, "address", "12 Park Street", "pincode", "110001", "city", "1", "paymentCode", "UPI",
                "customerId", userId, "cToken", token);

        HomeActivity home = home(userId, token);
        String entering = home.getString(R.string.entering_diagnosis), diagnosisCode = home.getString(R.string.diagnosis_code);
        until(() -> dialog(entering) != null);
        assertEquals("6", app.getSession().getAppMode());
        clickText(dialog(entering).getWindow().getDecorView(), home.getString(R.string.yes));
        Dialog code = dialog(diagnosisCode);
        assertEquals(View.VISIBLE, code.findViewById(R.id.dCodeEdt).getVisibility());

        // Checked and verified, the order waits for its pickup: the next Home asks for the pickup code.
        code.dismiss();
        post("productReQuote", "orderItemId", order.get("itemId").getAsString(), "newInputData", "none",
                "customerId", userId, "cToken", token);
        HomeActivity again = home(userId, token);
        String pickupMode = again.getString(R.string.pickup_mode);
        until(() -> dialog(pickupMode) != null);
        assertEquals("2", app.getSession().getAppMode());
        clickText(dialog(pickupMode).getWindow().getDecorView(), again.getString(R.string.yes));
        assertTrue(dialog(again.getString(R.string.pickup_code)).isShowing());
    }

    @Test
    public void aGuestIsAskedToLogInForOrdersAndSeesTheNotificationsTab() throws Exception {
        HomeActivity home = home(null, null);
        BottomNavigationView tabs = home.findViewById(R.id.navigation);
        tabs.setSelectedItemId(R.id.navigation_notifications);
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof NotificationFragment);
        assertEquals(home.getString(R.string.notification), text(home, R.id.toolbar_title));

        tabs.setSelectedItemId(R.id.navigation_order);
        Dialog login = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.loginBtn) != null) login = d;
        login.findViewById(R.id.loginBtn).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("type"));
    }

    @Test
    public void withoutThePlayStoreHomeGoesOnAndANewerVersionInTheConfigShowsTheUpdate() throws Exception {
        JsonObject db = JsonParser.parseString(app.getAppPref().getDBData()).getAsJsonObject();
        db.getAsJsonObject("latest_version_check").getAsJsonObject("android")
                .addProperty("version", String.valueOf(app.getAppVersionCode() + 1));
        app.getAppPref().setDBData(db.toString());
        HomeActivity home = home(null, null);
        until(() -> home.findViewById(R.id.llDownloadUpdate).getVisibility() == View.VISIBLE
                && text(home, R.id.deviceNameTxt).equals("Robolectric Phone"));
        for (int id : new int[] {R.id.tvUpdateAvailable, R.id.btnLater, R.id.btnDownloadInstall})
            assertTrue(home.findViewById(id).isShown());
        assertFalse(home.findViewById(R.id.tvUpdateProgress).isShown());
        home.findViewById(R.id.btnLater).performClick();
        assertFalse(home.findViewById(R.id.btnDownloadInstall).isShown());
    }

    private static void clickText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            root.performClick();
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++)
                clickText(((android.view.ViewGroup) root).getChildAt(i), text);
        }
    }
}
