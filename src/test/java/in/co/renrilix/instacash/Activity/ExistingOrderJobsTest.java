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
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import backend.Backend;
import in.co.renrilix.instacash.Application.MainApplication;
import in.co.renrilix.instacash.CustomViews.SignatureView;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.TestBackend;
import in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary.DeadPixelCheck;
import in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary.DiagnoseResultActivity;
import in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary.ScreenCalibration;
import in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary.StartTest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 29-32: an existing order diagnosed by its code, its revised quote, the pickup and the hand-over. */
@RunWith(RobolectricTestRunner.class)
public class ExistingOrderJobsTest {
    private static final String GOOD = "STOR128;SCRN01;BODY01;CAGE01;CACC01;CACC02;CACC03;STON01;";
    private MainApplication app;
    private Backend backend;
    private String mobile;

    @After
    public void tearDown() throws InterruptedException {
        TestBackend.settle();
    }

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.get();
        // Home and the spinner animate for ever: frames are drawn only as the test moves the clock.
        ShadowChoreographer.setPaused(true);
        app = (MainApplication) RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "7d1e2c3b4a5f6e70");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(28.61);
        fix.setLongitude(77.2);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // No SIM: the diagnosis fails the GSM network test, which lowers the price.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_ABSENT);

        // A customer logged in through the OTP endpoints, stored as LoginActivity stores it.
        mobile = "98" + (10000000 + (int) (Math.random() * 89999999));
        post("sendOTP", "mobile", mobile);
        JsonObject login = post("customerLoginOTP", "mobile", mobile, "otp", backend.lastOtp(mobile));
        JsonObject user = login.getAsJsonObject("msg");
        app.getSession().setUser(login.toString());
        app.getSession().createLoginSession();
        app.getSession().setUserName("Asha");
        app.getSession().setUserEmail("");
        app.getSession().setUserImage("");
        app.getSession().setUserNumber(mobile);
        app.getSession().setUserID(user.get("userId").getAsString());
        app.getAppPref().setCountry("IN");
        app.getAppPref().setCityData("{\"id\":\"1\",\"city\":\"Delhi\",\"state\":\"Delhi\"}");
    }

    /** Quotes this phone (the Robolectric model) and places its order: {reference, item id, pickup code}. */
    String[] order(String codes, String source) throws Exception {
        String userId = app.getSession().getUserID();
        JsonObject quote = post("productQuote", "productId", "301", "str", codes, "sourceOfQuote", source, "mobile", mobile,
                "city", "1", "customerId", userId, "isAppCode", "1", "resultJson", "{\"Screen\":1}", "metaDetails", "{}");
        JsonObject order = post("orderCreate", "mobile", mobile, "name", "Asha", "address", "12 Park Street", "city", "1",
                "productId", "301", "conditionString", codes, "customerId", userId, "pincode", "110001", "isNewAddress", "1",
                "paymentCode", "BANK", "quotationId", quote.get("quotationId").getAsString(), "processMode", "1");
        return new String[]{order.get("msg").getAsString(), order.get("itemId").getAsString(), backend.lastOtp(mobile)};
    }

    static JsonObject item(String reference) throws Exception {
        return post("orderStatus", "orderNumber", reference).getAsJsonArray("msg").get(0).getAsJsonObject()
                .getAsJsonArray("itemDetails").get(0).getAsJsonObject();
    }

    static void until(BooleanSupplier done) throws InterruptedException {
        TestBackend.until("a condition", done);
    }

    /** Moves the clock a frame on: with the frames paused, a window's layout holds the queue until one is drawn. */
    static void step() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    static View find(View root, String text, Class<? extends View> type) {
        if (type.isInstance(root) && root instanceof TextView && text.contentEquals(((TextView) root).getText())
                && root.getVisibility() == View.VISIBLE) return root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text, type);
            if (v != null) return v;
        }
        return null;
    }

    static View dialogButton(String text) throws InterruptedException {
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text, TextView.class) != null);
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text, TextView.class);
    }

    /** Waits for a message the screen shows in its snackbar. */
    static void shows(Activity screen, String message) throws InterruptedException {
        until(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
            return find(screen.getWindow().getDecorView(), message, TextView.class) != null;
        });
    }

    /** The launcher start of a logged-in user, to Home once it knows this phone and the server's app mode. */
    HomeActivity home() throws Exception {
        Intent home = SplashActivityTest.launch();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).create().start().resume().get();
        try {
            until(() -> app.getAppPref().getDeviceID().equals("301") && !app.getSession().getAppMode().isEmpty());
        } catch (AssertionError e) {
            throw new AssertionError(app.getAppPref().getDeviceID() + "/" + app.getSession().getAppMode());
        }
        // The country's test list that Home keeps, narrowed to the checks these tests drive.
        app.getSession().setDTest("{\"msg\":[\"gsm network\",\"storage\",\"screen\"]}");
        return activity;
    }

    /** Home's profile tab (a diagnosis prompt Home raised is declined). */
    Fragment profile() throws Exception {
        HomeActivity activity = home();
        if (app.getSession().getAppMode().equals("6")) dialogButton(app.getString(R.string.no)).performClick();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_user);
        step();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Pickup from the profile with the order's code: the diagnosis, then the condition answers, up to the revised quote. */
    ProductReQuoteActivity pickupRequote(String[] order) throws Exception {
        Fragment profile = profile();
        profile.getView().findViewById(R.id.pickupModeBtn).performClick();
        enterCode(order[2]);
        runDiagnosis(profile.getActivity());
        CheckDeviceObjectiveActivity questions = next(profile.getActivity(), CheckDeviceObjectiveActivity.class);
        answer(questions, "128 GB", "Flawless", "No dents", "Below 3 months, bill available", "Earphones|Box|Charger");
        return next(questions, ProductReQuoteActivity.class);
    }

    /** Types a code into the app-mode dialog (either of its fields) and submits it. */
    static Dialog enterCode(String code) {
        return enterCode(ShadowDialog.getLatestDialog(), code);
    }

    static Dialog enterCode(Dialog d, String code) {
        EditText field = d.findViewById(R.id.codeEdt).getVisibility() == View.VISIBLE ? d.findViewById(R.id.codeEdt) : d.findViewById(R.id.dCodeEdt);
        field.setText(code);
        d.findViewById(R.id.submitBtn).performClick();
        return d;
    }

    static void refused(Dialog codeDialog, String message) throws InterruptedException {
        until(() -> message.equals(((TextView) codeDialog.findViewById(R.id.errorMsg)).getText().toString()));
    }

    static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(from).peekNextStartedActivity()) != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        step();
        return screen;
    }

    static void returnTo(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(new Intent(parent, child.getClass()), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The library's run as the app starts it: the automatic checks, the touch screen (passed), the results. */
    void runDiagnosis(Activity host) throws Exception {
        StartTest start = next(host, StartTest.class);
        start.findViewById(in.zalvelin.instacashdiagnosisandroid.R.id.buttonStart).performClick();
        ScreenCalibration calibration = next(start, ScreenCalibration.class);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        calibration.findViewById(in.zalvelin.instacashdiagnosisandroid.R.id.buttonStart).performClick();
        touchScreenPassed(calibration);
        returnTo(start, calibration);
        finishRun(host, start);
    }

    /** The touch screen test the calibration screen starts hands back a pass. */
    static void touchScreenPassed(ScreenCalibration calibration) {
        shadowOf(calibration).getNextStartedActivity();
        shadowOf(calibration).receiveResult(shadowOf(calibration).getNextStartedActivityForResult().intent, 101,
                new Intent().putExtra("testResult", 1));
    }

    void finishRun(Activity host, StartTest start) throws Exception {
        DiagnoseResultActivity result = next(start, DiagnoseResultActivity.class);
        find(result.getWindow().getDecorView(), "Continue", TextView.class).performClick();
        returnTo(start, result);
        returnTo(host, start);
    }

    /** Answers the condition pages: a page is one radio answer, or check boxes then Next. */
    static void answer(CheckDeviceObjectiveActivity screen, String... pages) throws InterruptedException {
        for (String page : pages) {
            View current = ((ViewFlipper) screen.findViewById(R.id.conditionFlipper)).getCurrentView();
            for (String text : page.split("\\|")) find(current, text, CompoundButton.class).performClick();
            if (find(current, page.split("\\|")[0], CheckBox.class) != null) screen.findViewById(R.id.skipBtn).performClick();
            step();
        }
    }

    // ---------------------------------------------------------------- a diagnosis code from Home's prompt, the revised quote accepted

    @Test
    public void orderDiagnosedByItsCodeIsRequotedAndTheRevisedQuoteAccepted() throws Exception {
        String[] order = order(GOOD, "modifiers");
        HomeActivity home = home();
        assertEquals("6", app.getSession().getAppMode());
        dialogButton(app.getString(R.string.yes)).performClick();
        Dialog codes = enterCode("IN999999");
        refused(codes, app.getString(R.string.valid_diagnostics));
        enterCode(codes, order[0]);
        runDiagnosis(home);
        ProductReQuoteActivity requote = next(home, ProductReQuoteActivity.class);
        assertEquals(order[1], backend.lastRequest("storeDiagnosisData").get("orderItemId"));
        assertEquals("CISS10;", backend.lastRequest("storeDiagnosisData").get("appCode"));
        String price = requote.getIntent().getStringExtra("price");
        assertTrue(Integer.parseInt(price) < 8000);

        requote.findViewById(R.id.agreeBtn).performClick();
        dialogButton("OK").performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(requote).getNextStartedActivity().getComponent().getClassName());
        assertEquals(requote.getIntent().getStringExtra("diagnosisId"), backend.lastRequest("orderItemMismatch").get("diagnosisId"));
        assertEquals(price, item(order[0]).get("amount").getAsString());
        assertEquals("Verified", item(order[0]).get("status").getAsString());
    }

    @Test
    public void profileDiagnosisListsTheUnverifiedOrderOfThisPhone() throws Exception {
        order(GOOD, "modifiers");
        Fragment profile = profile();
        profile.getView().findViewById(R.id.diagnosisBtn).performClick();
        until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.ordersRv) != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ordersRv).isShown());
        RecyclerView orders = ShadowDialog.getLatestDialog().findViewById(R.id.ordersRv);
        assertEquals(1, orders.getAdapter().getItemCount());
    }

    // ---------------------------------------------------------------- a pickup with diagnosis, the revised quote declined

    @Test
    public void pickupWithDiagnosisAsksAManualOfferAndDeclineCancelsTheOrder() throws Exception {
        String[] order = order(GOOD, "modifiers");
        ProductReQuoteActivity requote = pickupRequote(order);
        assertEquals(order[1], backend.lastRequest("productReQuoteonPickup").get("orderItemId"));

        requote.findViewById(R.id.cancelBtn).performClick();
        until(() -> requote.findViewById(R.id.liveOfferLyt).getVisibility() == View.VISIBLE);
        assertEquals("7d1e2c3b4a5f6e70", backend.lastRequest("orderItemMismatch").get("androidId"));
        assertEquals("1", backend.lastRequest("orderItemMismatch").get("isManualOffer"));
        assertFalse(requote.findViewById(R.id.conditionRv).isShown());
        String offer = ((TextView) requote.findViewById(R.id.livePriceTxt)).getText().toString();
        assertTrue(offer, offer.matches("\\D*\\d,\\d{3}"));

        requote.findViewById(R.id.cancelBtn).performClick();
        dialogButton(app.getString(R.string.ok)).performClick();
        assertEquals("pickup", backend.lastRequest("orderCancel").get("type"));
        assertEquals("Order cancelled", item(order[0]).get("status").getAsString());
    }

    @Test
    public void pickupQuoteAgreedThenCancelledOnReturnCancelsTheOrder() throws Exception {
        String[] order = order(GOOD, "modifiers");
        ProductReQuoteActivity requote = pickupRequote(order);
        requote.findViewById(R.id.agreeBtn).performClick();
        next(requote, UploadIdProofActivity.class).finish();

        requote.findViewById(R.id.cancelBtn).performClick();
        dialogButton(app.getString(R.string.ok)).performClick();
        assertEquals(order[1], backend.lastRequest("orderCancel").get("orderItemId"));
        assertEquals("Order cancelled", item(order[0]).get("status").getAsString());
    }

    // ---------------------------------------------------------------- a pickup without diagnosis, the offer taken, the pickup completed

    @Test
    public void pickupTakesTheOfferThenIdSignatureAndItemsReleaseThePayment() throws Exception {
        String[] order = order(GOOD, "diagnosis");
        Fragment profile = profile();
        profile.getView().findViewById(R.id.pickupModeBtn).performClick();
        Dialog codes = enterCode("000000");
        refused(codes, "Invalid code, please check and try again");
        enterCode(codes, order[2]);

        // The pickup check: the touch screen, then the dead-pixel check, skipped.
        StartTest start = next(profile.getActivity(), StartTest.class);
        start.findViewById(in.zalvelin.instacashdiagnosisandroid.R.id.buttonStart).performClick();
        ScreenCalibration calibration = next(start, ScreenCalibration.class);
        calibration.findViewById(in.zalvelin.instacashdiagnosisandroid.R.id.buttonStart).performClick();
        touchScreenPassed(calibration);
        returnTo(start, calibration);
        DeadPixelCheck pixels = next(start, DeadPixelCheck.class);
        pixels.findViewById(in.zalvelin.instacashdiagnosisandroid.R.id.buttonStart).performClick();
        assertTrue(pixels.findViewById(in.zalvelin.instacashdiagnosisandroid.R.id.colorCheckLyt).isShown()
                && !pixels.findViewById(in.zalvelin.instacashdiagnosisandroid.R.id.buttonStart).isShown());
        pixels.findViewById(in.zalvelin.instacashdiagnosisandroid.R.id.buttonRetry).performClick();
        dialogButton("Skip").performClick();
        dialogButton(pixels.getString(in.zalvelin.instacashdiagnosisandroid.R.string.skip_test)).performClick();
        returnTo(start, pixels);
        finishRun(profile.getActivity(), start);

        CheckDeviceObjectiveActivity questions = next(profile.getActivity(), CheckDeviceObjectiveActivity.class);
        answer(questions, "128 GB", "Flawless", "Dents", "Below 3 months, bill available", "Earphones|Charger");
        ProductReQuoteActivity requote = next(questions, ProductReQuoteActivity.class);
        assertTrue(backend.lastRequest("productReQuote").get("newInputData").contains("SPTS03;"));
        requote.findViewById(R.id.cancelBtn).performClick();
        until(() -> requote.findViewById(R.id.liveOfferLyt).getVisibility() == View.VISIBLE);
        requote.findViewById(R.id.agreeBtn).performClick();
        UploadIdProofActivity idProof = next(requote, UploadIdProofActivity.class);
        assertEquals("success", backend.lastRequest("updateOfferStatus").get("status"));

        // ID proof: refused without an image, then one from the gallery.
        idProof.findViewById(R.id.buttonNext).performClick();
        shows(idProof, "Please add image.");
        idProof.findViewById(R.id.idImg).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Uri image = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(image, () -> new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(idProof).getNextStartedActivity();
        shadowOf(idProof).receiveResult(shadowOf(idProof).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(image));
        idProof.findViewById(R.id.buttonNext).performClick();

        // Signature: drawn on the pad, then Next.
        SignatureActivity sign = next(idProof, SignatureActivity.class);
        SignatureView pad = sign.findViewById(R.id.signature);
        // Robolectric's legacy canvas keeps no pixels: the stroke's ink is set on the pad's page.
        Bitmap page = Bitmap.createBitmap(pad.getWidth(), pad.getHeight(), Bitmap.Config.ARGB_8888);
        page.eraseColor(pad.getBackgroundColor());
        page.setPixel(20, 20, Color.BLACK);
        pad.setBitmap(page);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 30, 30, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 40, 35, 0));
        sign.findViewById(R.id.buttonNext).performClick();

        // Items: the declaration goes out on opening; every shown item must be ticked.
        ItemsPickupActivity items = next(sign, ItemsPickupActivity.class);
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(backend.lastRequest("pickupDeclaration").get("idProofImage").matches("(?s)\\[.+,.+\\]"));
        assertEquals(View.GONE, items.findViewById(R.id.boxCv).getVisibility());
        for (int id : new int[]{R.id.deviceCv, R.id.billCv, R.id.earphoneCv}) ((CheckBox) items.findViewById(id)).setChecked(true);
        items.findViewById(R.id.yesBtn).performClick();
        shows(items, app.getString(R.string.select_both_items));
        ((CheckBox) items.findViewById(R.id.chargerCv)).setChecked(true);

        // Payment: a wrong code is refused, the texted one releases it.
        items.findViewById(R.id.yesBtn).performClick();
        dialogButton(app.getString(R.string.process_payment)).performClick();
        enterCode("111111".equals(backend.lastOtp(mobile)) ? "222222" : "111111");
        shows(items, "Invalid payment code");
        items.findViewById(R.id.yesBtn).performClick();
        dialogButton(app.getString(R.string.process_payment)).performClick();
        enterCode(backend.lastOtp(mobile));
        dialogButton(app.getString(R.string.refresh_status)).performClick();
        dialogButton(app.getString(R.string.complete_order)).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(items).getNextStartedActivity().getComponent().getClassName());
        JsonObject done = item(order[0]);
        assertEquals("Completed", done.get("status").getAsString());
        assertTrue(done.get("utr").getAsString().startsWith("UTR"));
    }
}
