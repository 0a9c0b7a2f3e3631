package in.co.renrilix.instacash.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import in.co.renrilix.instacash.Application.MainApplication;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.TestBackend;
import in.zalvelin.instacashdiagnosisandroid.DiagnosisRunTest;
import in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary.DiagnoseResultActivity;
import in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary.HardwareButtons;
import in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary.ScreenCalibration;
import in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary.ScreenRotation;
import in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary.StartTest;
import in.zalvelin.instacashdiagnosisandroid.UI.BaseActivity;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 10-16: find a device, its up-to price, the diagnosis, the condition questions and the quote. */
@RunWith(RobolectricTestRunner.class)
public class QuoteJobsTest {
    static final String TESTS = "{\"msg\":[\"gsm network\",\"wifi\",\"bluetooth\",\"battery\",\"storage\",\"screen\",\"auto rotation\",\"device buttons\"]}";
    static final String MUMBAI = "{\"id\":\"2\",\"city\":\"Mumbai\",\"state\":\"Maharashtra\",\"defaultPin\":\"400001\"}";
    MainApplication app;

    @Before
    public void setUp() {
        TestBackend.get();
        ShadowChoreographer.setPaused(true); // Home's and the progress bar's animations turn for ever
        app = (MainApplication) RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2c9a71e04b8d36");
        // what the user grants at the quote's permission prompt
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(28.61);
        fix.setLongitude(77.21);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        app.getSession().createLoginSession();
        app.getSession().setUserID("7");
        app.getSession().setUserNumber("9876543210");
        app.getAppPref().setCountry("IN");
        app.getAppPref().setCityData("{\"id\":\"1\",\"city\":\"Delhi\",\"state\":\"Delhi\",\"defaultPin\":\"110001\"}");
    }

    @After
    public void clean() throws InterruptedException {
        TestBackend.settle();
        new BaseActivity().clearTestData();
        BaseActivity.sessionManager = null;
    }

    // ------------------------------------------------------------------ helpers

    static void until(BooleanSupplier ok) throws InterruptedException {
        TestBackend.until("a condition", ok);
    }

    /** The screens Home opens: "sell another" and, for this phone, "get quote" (HomeFragment's extras). */
    <T extends Activity> T fromHome(Class<T> type, String... extras) throws Exception {
        app.getAppPref().setDeviceID("301");
        app.getSession().setDTest(TESTS); // the country entry's test list, shortened
        Intent intent = new Intent(app, type).putExtra("id", "301").putExtra("brandName", "Robolectric")
                .putExtra("appMode", "1").putExtra("isPromoted", "0");
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The up-to price screen as SearchDevice opens it for another device (appMode 0). */
    DeviceUptoPriceActivity upto(String id) {
        Intent intent = new Intent(app, DeviceUptoPriceActivity.class).putExtra("id", id).putExtra("brandName", "Samsung")
                .putExtra("appMode", "0").putExtra("isPromoted", "0");
        return Robolectric.buildActivity(DeviceUptoPriceActivity.class, intent).setup().get();
    }

    /** The questions screen the up-to price screen opens once its price is in. */
    CheckDeviceObjectiveActivity questions(String id) throws InterruptedException {
        return exactQuote(upto(id));
    }

    /** Once the up-to price is in, "get exact quote" opens the questions (appMode 0). */
    static CheckDeviceObjectiveActivity exactQuote(DeviceUptoPriceActivity upto) throws InterruptedException {
        until(() -> text(upto, R.id.instaQuoteTxt).matches(".*\\d.*"));
        upto.findViewById(R.id.getExactQuoteBtn).performClick();
        return next(upto, CheckDeviceObjectiveActivity.class);
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean hasText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Taps the row showing text (or the row at position index when text is null) once the list has it. */
    static void tapRow(RecyclerView rv, String text, int index) throws InterruptedException {
        View[] row = new View[1];
        until(() -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, 1080, 6000);
            for (int i = 0; i < rv.getChildCount(); i++)
                if (text == null ? rv.getChildAdapterPosition(rv.getChildAt(i)) == index : hasText(rv.getChildAt(i), text)) row[0] = rv.getChildAt(i);
            return row[0] != null;
        });
        row[0].performClick();
    }

    /** Answers the question pages in order: each page's choices split by '|', "" for none of the above. */
    static void answer(CheckDeviceObjectiveActivity a, String... pages) throws InterruptedException {
        ViewFlipper flipper = a.findViewById(R.id.conditionFlipper);
        until(() -> flipper.getChildCount() > 0);
        assertEquals(pages.length, flipper.getChildCount());
        for (String page : pages) {
            View current = flipper.getCurrentView();
            boolean checkbox = false;
            for (String choice : page.split("\\|")) {
                if (choice.isEmpty()) continue;
                CompoundButton b = find(current, choice);
                checkbox = !(b instanceof android.widget.RadioButton);
                b.performClick();
            }
            if (page.isEmpty() || checkbox) a.findViewById(R.id.skipBtn).performClick();
            shadowOf(getMainLooper()).idle();
        }
    }

    static CompoundButton find(View v, String text) {
        if (v instanceof CompoundButton && ((CompoundButton) v).getText().toString().equals(text)) return (CompoundButton) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                CompoundButton b = find(((ViewGroup) v).getChildAt(i), text);
                if (b != null) return b;
            }
        return null;
    }

    static PriceQuoteActivity quoted(CheckDeviceObjectiveActivity a) throws InterruptedException {
        PriceQuoteActivity quote = next(a, PriceQuoteActivity.class);
        until(() -> text(quote, R.id.devicePriceTxt).matches(".*\\d.*"));
        return quote;
    }

    static int amount(String text) {
        return Integer.parseInt(text.replaceAll("[^0-9]", ""));
    }

    /** This phone's up-to price from Home; "get exact quote" starts the diagnosis. */
    DeviceUptoPriceActivity diagnosisStarted(String... extras) throws Exception {
        DeviceUptoPriceActivity upto = fromHome(DeviceUptoPriceActivity.class, extras);
        DiagnosisRunTest.prepareDevice(app);
        until(() -> text(upto, R.id.instaQuoteTxt).matches(".*\\d.*"));
        upto.findViewById(R.id.getExactQuoteBtn).performClick();
        return upto;
    }

    /** The diagnosis run, the questions left for appMode 1 answered at best, and the quote. */
    static PriceQuoteActivity diagnosedQuote(DeviceUptoPriceActivity upto) throws InterruptedException {
        diagnose(upto);
        CheckDeviceObjectiveActivity check = next(upto, CheckDeviceObjectiveActivity.class);
        answer(check, "128 GB", "Flawless", "", "Below 3 months, bill available", "");
        return quoted(check);
    }

    /** Runs the diagnosis the app started: screens pass, the hardware buttons are skipped. */
    static void diagnose(Activity host) {
        finishRun(screenPassed(host), host);
    }

    /** The automatic checks and the screen test (passed) of the run the app started. */
    static StartTest screenPassed(Activity host) {
        StartTest start = DiagnosisRunTest.next(host, StartTest.class).get();
        start.startTest(null);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        ScreenCalibration calibration = DiagnosisRunTest.next(start, ScreenCalibration.class).get();
        calibration.findViewById(in.zalvelin.instacashdiagnosisandroid.R.id.buttonStart).performClick();
        shadowOf(calibration).receiveResult(shadowOf(calibration).getNextStartedActivityForResult().intent, 101,
                new Intent().putExtra("testResult", 1));
        DiagnosisRunTest.returnTo(start, calibration);
        return start;
    }

    /** The rest of the run: the rotation and hardware buttons skipped, the result screen continued, back to the app. */
    static void finishRun(StartTest start, Activity host) {
        ScreenRotation rotation = DiagnosisRunTest.next(start, ScreenRotation.class).get();
        skip(rotation);
        DiagnosisRunTest.returnTo(start, rotation);
        HardwareButtons buttons = DiagnosisRunTest.next(start, HardwareButtons.class).get();
        skip(buttons);
        DiagnosisRunTest.returnTo(start, buttons);
        DiagnoseResultActivity result = DiagnosisRunTest.next(start, DiagnoseResultActivity.class).get();
        DiagnosisRunTest.button(result.getWindow().getDecorView(), "Continue").performClick();
        DiagnosisRunTest.returnTo(start, result);
        DiagnosisRunTest.returnTo(host, start);
    }

    static void skip(Activity screen) {
        screen.findViewById(in.zalvelin.instacashdiagnosisandroid.R.id.buttonSkip).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        DiagnosisRunTest.button(dialog.getWindow().getDecorView(),
                screen.getString(in.zalvelin.instacashdiagnosisandroid.R.string.skip_test)).performClick();
    }

    // ------------------------------------------------------------------ jobs

    /** Jobs 10, 11, 14, 15: a model by brand and one by search, quoted from different answers. */
    @Test
    public void twoDevicesFoundByBrandAndSearchAreQuotedFromTheAnswers() throws Exception {
        AnotherDeviceActivity another = fromHome(AnotherDeviceActivity.class);
        RecyclerView popular = another.findViewById(R.id.popularDeviceRv);
        until(() -> popular.getAdapter().getItemCount() > 0); // the row of popular devices
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // its loading dialog is gone
        tapRow(another.findViewById(R.id.deviceBrandRv), null, 0); // Samsung
        SearchDeviceActivity brand = next(another, SearchDeviceActivity.class);
        tapRow(brand.findViewById(R.id.deviceRv), "Galaxy S10", 0);
        DeviceUptoPriceActivity upto = next(brand, DeviceUptoPriceActivity.class);
        CheckDeviceObjectiveActivity check = exactQuote(upto);
        assertTrue(text(upto, R.id.instaQuoteTxt).endsWith(" 12,480")); // 12000 with the best answers (+4% for accessories)
        answer(check, "128 GB", "Yes", "Flawless", "", "Below 3 months, bill available", "Charger");
        PriceQuoteActivity first = quoted(check);
        Map<String, String> request = TestBackend.get().lastRequest("productQuote");
        assertEquals("modifiers", request.get("sourceOfQuote"));
        assertEquals(12240, amount(text(first, R.id.devicePriceTxt))); // +2% for the charger

        another.findViewById(R.id.searchBtn).performClick();
        SearchDeviceActivity search = next(another, SearchDeviceActivity.class);
        ((EditText) search.findViewById(R.id.deviceEdt)).setText("redmi");
        tapRow(search.findViewById(R.id.deviceRv), "Redmi Note 10", 0);
        RecyclerView rv = search.findViewById(R.id.deviceRv);
        assertEquals(1, rv.getAdapter().getItemCount());
        DeviceUptoPriceActivity upto2 = next(search, DeviceUptoPriceActivity.class);
        CheckDeviceObjectiveActivity check2 = exactQuote(upto2);
        answer(check2, "64 GB", "Yes", "Minor scratches", "Dents", "Above 3 months or no bill", "");
        PriceQuoteActivity second = quoted(check2);
        assertEquals("201", TestBackend.get().lastRequest("productQuote").get("productId"));
        assertEquals(4360, amount(text(second, R.id.devicePriceTxt))); // 6500 less 10+5+10+8%, to tens

        second.findViewById(R.id.changeLocationBtn).performClick(); // the quote follows a change of city
        ShadowActivity.IntentForResult picker = shadowOf(second).getNextStartedActivityForResult();
        assertEquals(112, picker.requestCode);
        app.getAppPref().setCityData(MUMBAI);
        shadowOf(second).receiveResult(picker.intent, Activity.RESULT_OK, new Intent());
        until(() -> "2".equals(TestBackend.get().lastRequest("productQuote").get("city")));
        assertEquals("Mumbai", text(second, R.id.changeLocationBtn));
    }

    /** Jobs 12, 15, 16: this phone's diagnosis from the app, its quote, and a skipped test rerun. */
    @Test
    public void diagnosedQuoteRisesWhenTheSkippedTestIsRerun() throws Exception {
        DeviceUptoPriceActivity upto = diagnosisStarted();
        PriceQuoteActivity quote = diagnosedQuote(upto);
        Map<String, String> request = TestBackend.get().lastRequest("productQuote");
        assertEquals("diagnosis", request.get("sourceOfQuote"));
        assertTrue(request.get("str"), request.get("str").contains("CISS02;") && request.get("str").contains("CISS14;"));
        assertEquals(7200, amount(text(quote, R.id.devicePriceTxt))); // 8000 less 6% for the skipped buttons, 4% for the rotation

        quote.findViewById(R.id.lockPriceBtn).performClick(); // the price lock's title and text
        View lock = next(quote, LockPriceAlertActivity.class).getWindow().getDecorView();
        assertTrue(hasText(lock, app.getString(R.string.price_lock)) && hasText(lock, app.getString(R.string.price_lock_alert_content)));

        RecyclerView strip = quote.findViewById(R.id.failSkipRv);
        assertEquals(View.VISIBLE, quote.findViewById(R.id.failSkipLyt).getVisibility());
        strip.scrollToPosition(1); // the strip shows one test at a time, in the results' order
        tapRow(strip, app.getString(R.string.auto_rotation), 0); // passed by turning the phone
        StartTest turn = DiagnosisRunTest.next(quote, StartTest.class).get();
        ActivityController<ScreenRotation> rotation = DiagnosisRunTest.next(turn, ScreenRotation.class);
        DiagnosisRunTest.turn(rotation);
        DiagnosisRunTest.returnTo(turn, rotation.get());
        DiagnosisRunTest.returnTo(quote, turn);
        until(() -> amount(text(quote, R.id.devicePriceTxt)) != 7200);
        request = TestBackend.get().lastRequest("productQuote");
        assertFalse(request.get("str"), request.get("str").contains("CISS14"));
        assertTrue(request.get("resultJson"), request.get("resultJson").contains("\"Rotation\":1"));
        int before = amount(text(quote, R.id.devicePriceTxt));
        assertEquals(7520, before);

        strip.scrollToPosition(0);
        tapRow(strip, app.getString(R.string.hardware_button), 0);
        StartTest start = DiagnosisRunTest.next(quote, StartTest.class).get();
        HardwareButtons rerun = DiagnosisRunTest.next(start, HardwareButtons.class).get();
        rerun.onKeyDown(android.view.KeyEvent.KEYCODE_VOLUME_DOWN, null);
        rerun.onKeyUp(android.view.KeyEvent.KEYCODE_VOLUME_UP, null);
        rerun.onBackPressed();
        DiagnosisRunTest.returnTo(start, rerun);
        DiagnosisRunTest.returnTo(quote, start);
        until(() -> amount(text(quote, R.id.devicePriceTxt)) != before);
        assertFalse(TestBackend.get().lastRequest("productQuote").get("str").contains("CISS02"));
        assertEquals(8000, amount(text(quote, R.id.devicePriceTxt)));

        // Home found an open order for this phone: placing another asks first; Cancel goes Home
        app.getAppPref().setSameDevice("1");
        app.getAppPref().setCurrentOrderData("{\"productImage\":\"\",\"productName\":\"Robolectric Phone\",\"productAmount\":\"7520\",\"referenceNumber\":\"R1\"}");
        quote.findViewById(R.id.placeOrderBtn).performClick();
        DiagnosisRunTest.button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Cancel").performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(quote).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 14: a broken screen is refused where the country allows the check; No restarts, Yes goes Home. */
    @Test
    public void brokenScreenAnswerIsRefused() throws Exception {
        CheckDeviceObjectiveActivity check = questions("101");
        ViewFlipper flipper = check.findViewById(R.id.conditionFlipper);
        until(() -> flipper.getChildCount() > 0);
        for (String choice : new String[]{"128 GB", "Yes", "Broken"}) find(flipper.getCurrentView(), choice).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && hasText(dialog.getWindow().getDecorView(), app.getString(R.string.device_ineligible)));
        DiagnosisRunTest.button(dialog.getWindow().getDecorView(), "No").performClick();
        assertTrue(check.isFinishing());
        CheckDeviceObjectiveActivity again = next(check, CheckDeviceObjectiveActivity.class);
        ViewFlipper flipper2 = again.findViewById(R.id.conditionFlipper);
        until(() -> flipper2.getChildCount() > 0);
        assertEquals(0, flipper2.getDisplayedChild());
        for (String choice : new String[]{"128 GB", "Yes", "Broken"}) find(flipper2.getCurrentView(), choice).performClick();
        DiagnosisRunTest.button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes").performClick();
        Intent home = shadowOf(again).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
    }

    /** Job 14: a guest gets the login prompt on the last page instead of the quote. */
    @Test
    public void guestIsAskedToLogInOnTheLastQuestion() throws Exception {
        app.getSession().setUserID("");
        CheckDeviceObjectiveActivity check = questions("101");
        answer(check, "128 GB", "Yes", "Flawless", "", "Below 3 months, bill available", "");
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.loginBtn).performClick();
        Intent login = shadowOf(check).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("type"));
        assertNotNull(TestBackend.get().lastRequest("productModifiers"));
    }

    /** Job 11: with no city stored the picker opens first; the price is asked once one is chosen. */
    @Test
    public void withoutCityThePickerOpensBeforeThePrice() throws Exception {
        app.getAppPref().setCityData("");
        DeviceUptoPriceActivity upto = upto("102");
        ShadowActivity.IntentForResult picker = shadowOf(upto).getNextStartedActivityForResult();
        assertEquals(SelectCityActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(112, picker.requestCode);
        assertFalse(upto.findViewById(R.id.getExactQuoteBtn).isShown());
        app.getAppPref().setCityData(MUMBAI);
        shadowOf(upto).receiveResult(picker.intent, Activity.RESULT_OK, new Intent());
        until(() -> text(upto, R.id.instaQuoteTxt).contains("9,360"));
        assertTrue(upto.findViewById(R.id.getExactQuoteBtn).isShown());
        assertEquals("2", TestBackend.get().lastRequest("currentDevicePrice").get("city"));
        assertEquals("Mumbai", text(upto, R.id.changeLocationBtn));
    }

    /** Job 11: in Malaysia the up-to price lists the payout modes that add a charge. */
    @Test
    public void malaysiaListsChargedPaymentModes() throws Exception {
        app.getAppPref().setCountry("MY");
        app.getAppPref().setBaseUrl(app.getString(R.string.base_url_my));
        app.getAppPref().setCityData("{\"id\":\"21\",\"city\":\"Kuala Lumpur\",\"state\":\"Wilayah Persekutuan\",\"defaultPin\":\"50000\"}");
        DeviceUptoPriceActivity upto = upto("101");
        RecyclerView modes = upto.findViewById(R.id.offerList);
        until(() -> modes.getAdapter() instanceof in.co.renrilix.instacash.Adapter.GetExtraAdapter);
        Map<String, String> request = TestBackend.get().lastRequest("paymentMode");
        assertEquals("940", request.get("amount"));
        assertEquals("50000", request.get("pincode"));
        assertEquals(2, modes.getAdapter().getItemCount());
        assertTrue(modes.isShown());
    }

    /** Job 15: a promoter's trade-up is quoted with the promoter and the new phone's IMEI, without the retest strip. */
    @Test
    public void promotedQuoteCarriesThePromoterForm() throws Exception {
        DeviceUptoPriceActivity upto = diagnosisStarted("isPromoted", "1", "promoterId", "PR1",
                "promoterName", "ShopX Trade-up", "couponCode", "SHOPX500", "imei", "353328110000001");
        PriceQuoteActivity quote = diagnosedQuote(upto);
        Map<String, String> request = TestBackend.get().lastRequest("productQuote");
        assertEquals("PR1", request.get("promoterId"));
        assertTrue(request.get("additionalInformation"), request.get("additionalInformation").contains("353328110000001"));
        assertEquals(7200, amount(text(quote, R.id.devicePriceTxt)));
        assertEquals(View.GONE, quote.findViewById(R.id.failSkipLyt).getVisibility());
    }

    /** Job 13: a run left after the screen test is resumed from Home and goes on to the questions. */
    @Test
    public void interruptedDiagnosisIsResumedFromHome() throws Exception {
        DeviceUptoPriceActivity upto = diagnosisStarted();
        StartTest left = screenPassed(upto);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        // the run goes on to the rotation screen, where the user leaves
        assertEquals(ScreenRotation.class.getName(), shadowOf(left).getNextStartedActivityForResult().intent.getComponent().getClassName());

        app.getAppPref().setDeviceID("");
        app.getSession().logoutUser(); // a guest: Home shows this phone's part without waiting for an order list
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        until(() -> app.getAppPref().getDeviceID().equals("301"));
        assertTrue(home.findViewById(R.id.resumeBtn).isShown() && home.findViewById(R.id.reStartBtn).isShown());
        assertFalse(home.findViewById(R.id.getQuoteBtn).isShown());
        app.getSession().setDTest(TESTS); // Home stored the country entry's full list
        home.findViewById(R.id.resumeBtn).performClick();
        until(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        StartTest start = DiagnosisRunTest.next(home, StartTest.class).get();
        assertEquals("TestResume", start.getIntent().getStringExtra("type"));
        finishRun(start, home);
        CheckDeviceObjectiveActivity check = next(home, CheckDeviceObjectiveActivity.class);
        assertEquals("diagnostic", check.getIntent().getStringExtra("type"));
        assertTrue(check.getIntent().getStringExtra("skip").contains("CISS02"));
        assertEquals(1, com.google.gson.JsonParser.parseString(check.getIntent().getStringExtra("appObject"))
                .getAsJsonObject().get("Screen").getAsInt()); // kept from the first part of the run
    }
}
