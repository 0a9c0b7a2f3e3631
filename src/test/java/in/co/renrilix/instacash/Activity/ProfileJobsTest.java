package in.co.renrilix.instacash.Activity;

import static android.os.Looper.getMainLooper;
import static in.co.renrilix.instacash.TestBackend.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.internal.NativeProtocol;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.squareup.picasso.PicassoProvider;

import in.co.renrilix.instacash.Application.MainApplication;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.TestBackend;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 33-38 and 17 from the profile tab, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    static final String MOBILE = "9876500012";
    MainApplication app;

    @After
    public void tearDown() throws InterruptedException {
        TestBackend.settle();
    }

    @Before
    public void setUp() {
        app = start();
    }

    /** The backend, the providers the manifest would start, and the app's Firebase data loaded. */
    static MainApplication start() {
        // Frames only as the clock moves: the progress spinner's endless animation would never
        // let the looper go idle.
        ShadowChoreographer.setPaused(true);
        TestBackend.get();
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        MlKitContext.initializeIfNeeded(app);
        waitFor(() -> !app.getAppPref().getDBData().isEmpty());
        return app;
    }

    /** Idles the main looper until the backend's answer has come and cond holds. */
    static void waitFor(BooleanSupplier cond) {
        TestBackend.until("a condition", cond);
    }

    /** The country as SelectCountry stores it, then a login by mobile and OTP on LoginActivity. */
    static void login(MainApplication app, String country, int baseUrl, String mobile) {
        app.getAppPref().setCountry(country);
        app.getAppPref().setBaseUrl(app.getString(baseUrl));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.numberEdt)).setText(mobile);
        login.findViewById(R.id.loginBtn).performClick();
        // The OTP was sent when the button turns to Verify.
        waitFor(() -> ((TextView) login.findViewById(R.id.loginBtn)).getText().toString().equals(login.getString(R.string.verify)));
        ((EditText) login.findViewById(R.id.otpEdt)).setText(TestBackend.get().lastOtp(mobile));
        login.findViewById(R.id.loginBtn).performClick();
        waitFor(() -> shadowOf(login).getNextStartedActivity() != null);
        app.getAppPref().setCityData("{\"id\":\"1\",\"city\":\"Delhi\",\"state\":\"Delhi\"}");
    }

    /** Home, then the User tab of the bottom navigation. */
    static HomeActivity profileTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_user);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return home;
    }

    static Activity open(Activity from, int button, Class<? extends Activity> expected) {
        from.findViewById(button).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(expected, next).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return opened;
    }

    /** The text of the last snackbar AppUtil.messageShow put up, or null. */
    static String snackbar(Activity a) {
        ViewGroup content = a.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            TextView t = content.getChildAt(i).findViewById(com.google.android.material.R.id.snackbar_text);
            if (t != null) return t.getText().toString();
        }
        return null;
    }

    static View row(RecyclerView rv, int position) {
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static int rows(Activity a, int list) {
        RecyclerView rv = a.findViewById(list);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    @Test
    public void historyListsTheQuotesOfThisNumber() throws Exception {
        login(app, "IN", R.string.base_url, MOBILE);
        String id = app.getSession().getUserID();
        post("productQuote", "productId", "101", "mobile", MOBILE, "customerId", id, "city", "1");
        post("productQuote", "productId", "102", "mobile", MOBILE, "customerId", id, "city", "1");

        Activity history = open(profileTab(), R.id.historyBtn, MyHistoryActivity.class);
        waitFor(() -> rows(history, R.id.productRv) == 2);
        assertEquals(MOBILE, TestBackend.get().lastRequest("userHistory").get("mobile"));
    }

    @Test
    public void editProfileChecksTheFieldsThenSavesNameAndEmail() {
        login(app, "MY", R.string.base_url_my, "0123456702");
        Activity edit = open(profileTab(), R.id.editProfileBtn, EditProfileActivity.class);
        EditText name = edit.findViewById(R.id.userNameEdt);
        EditText email = edit.findViewById(R.id.userEmailEdt);
        name.setText(" ");
        edit.findViewById(R.id.submitBtn).performClick();
        waitFor(() -> "Enter name.".equals(snackbar(edit)));
        name.setText("Asha Rao");
        email.setText("asha@");
        edit.findViewById(R.id.submitBtn).performClick();
        waitFor(() -> "Enter valid email-id.".equals(snackbar(edit)));

        email.setText("asha@example.com");
        edit.findViewById(R.id.submitBtn).performClick();
        waitFor(() -> "Asha Rao".equals(app.getSession().getUserName()));
        assertEquals("asha@example.com", app.getSession().getUserEmail());
        assertEquals(app.getSession().getUserID(), TestBackend.get().lastRequest("editCustomer").get("customerId"));
    }

    @Test
    public void addressesSavedByOrdersAreListedAndOneIsDeleted() throws Exception {
        String mobile = "9876500013";
        login(app, "IN", R.string.base_url, mobile);
        String id = app.getSession().getUserID();
        for (String line : new String[]{"12 MG Road", "4 Park Street"}) {
            String quote = post("productQuote", "productId", "101", "mobile", mobile,
                    "customerId", id, "city", "1").get("quotationId").getAsString();
            post("orderCreate", "quotationId", quote, "customerId", id, "name", "Ravi", "mobile", mobile,
                    "address", line, "pincode", "110001", "city", "1", "paymentCode", "BANK", "isNewAddress", "1");
        }

        Activity list = open(profileTab(), R.id.myAdresBtn, MyAddressListActivity.class);
        waitFor(() -> rows(list, R.id.addressRv) == 2);
        row(list.findViewById(R.id.addressRv), 0).findViewById(R.id.deleteIcon).performClick();
        waitFor(() -> rows(list, R.id.addressRv) == 1);
        assertEquals("4 Park Street", ((TextView) row(list.findViewById(R.id.addressRv), 0).findViewById(R.id.addressTxt)).getText().toString());
    }

    static Dialog addNumber(Activity list, String number) {
        list.findViewById(R.id.addBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.promocodeEdt)).setText(number);
        dialog.findViewById(R.id.submitBtn).performClick();
        return dialog;
    }

    @Test
    public void alternateNumbersAreCheckedThenAddedAndKept() {
        login(app, "SG", R.string.base_url_sg, "9876500014");
        Activity list = open(profileTab(), R.id.aMobileBtn, AlternateNumberList.class);
        assertEquals(View.VISIBLE, list.findViewById(R.id.noData).getVisibility());
        assertFalse(list.findViewById(R.id.numberRv).isShown());
        addNumber(list, "9123456780");
        waitFor(() -> rows(list, R.id.numberRv) == 1);
        addNumber(list, "9123456781");
        waitFor(() -> rows(list, R.id.numberRv) == 2);
        assertEquals("[\"9123456780\",\"9123456781\"]", app.getSession().getAlterNumber());
        assertEquals(View.GONE, list.findViewById(R.id.noData).getVisibility());
        assertTrue(list.findViewById(R.id.numberRv).isShown());

        TextView error = addNumber(list, "91234").findViewById(R.id.errorMsg);
        assertEquals("Enter valid mobile number", error.getText().toString());
        error = addNumber(list, "9123456780").findViewById(R.id.errorMsg);
        assertEquals("Mobile number already added", error.getText().toString());
        assertEquals("9123456781", TestBackend.get().lastRequest("addAlternateNumber").get("mobile"));
    }

    @Test
    public void languageTickedInTheDialogIsDownloadedAndTheScreensShowIt() {
        login(app, "IN", R.string.base_url, "9876500015");
        HomeActivity home = profileTab();
        home.findViewById(R.id.langBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView languages = dialog.findViewById(R.id.languageRv);
        assertEquals(2, languages.getAdapter().getItemCount());
        CheckBox hindi = row(languages, 1).findViewById(R.id.langCb);
        assertEquals("Hindi", hindi.getText().toString());
        hindi.performClick();
        dialog.findViewById(R.id.doneBtn).performClick();

        Intent[] again = new Intent[1];
        // the restart that follows the download (screens opened before it may still be queued)
        waitFor(() -> (again[0] = shadowOf(home).getNextStartedActivity()) != null
                && again[0].getComponent() != null && again[0].getComponent().getClassName().equals(HomeActivity.class.getName())
                && app.getAppPref().getLangString().contains("मुख पृष्ठ"));
        assertEquals("hi", app.getAppPref().getLangSymbl());
        HomeActivity shown = Robolectric.buildActivity(HomeActivity.class, again[0]).setup().get();
        BottomNavigationView navigation = shown.findViewById(R.id.navigation);
        assertEquals("मुख पृष्ठ", navigation.getMenu().getItem(0).getTitle().toString());
    }

    @Test
    public void aboutShowsTheCachedInformationAndAboutDeviceThisPhone() {
        login(app, "IN", R.string.base_url, "9876500016");
        HomeActivity home = profileTab();
        waitFor(() -> !app.getAppPref().getInstaInfo().isEmpty());
        Activity about = open(home, R.id.aboutBtn, AboutActivity.class);
        assertEquals(4, ((TabLayout) about.findViewById(R.id.aboutTabLyt)).getTabCount());
        String page = shadowOf((WebView) about.findViewById(R.id.aboutWv)).getLastLoadDataWithBaseURL().data;
        String expected = JsonParser.parseString(app.getAppPref().getInstaInfo()).getAsJsonObject()
                .getAsJsonObject("about_page").get("discription").getAsString();
        assertTrue(page, page.endsWith(expected));

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2c9a71e04b8d36");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity device = open(home, R.id.aboutDeviceBtn, AboutDeviceActivity.class);
        assertEquals(android.os.Build.BRAND, ((TextView) device.findViewById(R.id.brandTxt)).getText().toString());
        assertEquals("5f2c9a71e04b8d36", ((TextView) device.findViewById(R.id.androidIdTxt)).getText().toString());
    }

    @Test
    public void shareSendsTheStoreLink() {
        app.getAppPref().setCountry("IN");
        app.getAppPref().setCityData("{\"id\":\"1\",\"city\":\"Delhi\",\"state\":\"Delhi\"}");
        HomeActivity home = profileTab();
        home.findViewById(R.id.shareBtn).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("play.google.com/store/apps/details?id=in.co.renrilix.instacash"));
    }

    @Test
    public void aFacebookShareFromHomeIsCounted() {
        login(app, "MY", R.string.base_url_my, "0123456703");
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET); // granted at install on a phone
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.shareBtn).performClick();
        ShadowActivity.IntentForResult dialog = shadowOf(home).getNextStartedActivityForResult();
        System.out.println("FB " + dialog.intent + " " + dialog.requestCode + " " + dialog.intent.getExtras());
        // The host's part: Facebook's dialog posts the link and reports it done.
        shadowOf(home).receiveResult(dialog.intent, Activity.RESULT_OK,
                NativeProtocol.createProtocolResultIntent(dialog.intent, new Bundle(), null));
        waitFor(() -> TestBackend.get().lastRequest("fbShareCount") != null
                && "0123456703".equals(TestBackend.get().lastRequest("fbShareCount").get("mobile")));
    }
}
