package in.co.renrilix.instacash.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.PicassoProvider;

import in.co.renrilix.instacash.Application.MainApplication;
import in.co.renrilix.instacash.Model.PaymentMode;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.Retrofit_Helpers.RestInterface;
import in.co.renrilix.instacash.TestBackend;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Jobs 18-25: from a quote, the order is placed (India and Malaysia), with photos and confirmation. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    private MainApplication app;

    @After
    public void tearDown() throws InterruptedException {
        TestBackend.settle();
    }

    @Before
    public void setUp() {
        TestBackend.get();
        app = (MainApplication) RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9a1c44e0b2d7f315");
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(28.63);
        fix.setLongitude(77.21);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Frames come only as the clock moves: the progress spinner's endless turn would keep it running.
        ShadowChoreographer.setPaused(true);
        shadowOf(getMainLooper()).idle(); // the configuration (db_data) loads
    }

    @Test
    public void indiaOrderWithPickupAddressBankPayoutAndPhotos() throws Exception {
        login("IN", "India", R.string.base_url, "₹", 10, 6, "{\"id\":\"1\",\"city\":\"Delhi\",\"state\":\"Delhi\",\"defaultPin\":\"110001\"}", "9876543210");
        Intent quote = quoteIntent("0", "101", "Galaxy S10", "STOR128", "STON01", "SCRN01");
        EnterOrderDetailsActivity details = start(EnterOrderDetailsActivity.class, placeOrder(quote));

        // contact details, refused while the name is empty
        click(details, R.id.buttonNext);
        assertEquals("Enter name.", snackbar(details));
        type(details, R.id.userNameEdt, "Asha Rao");
        type(details, R.id.userEmailEdt, "asha@example.in");
        click(details, R.id.buttonNext);

        // the address an earlier order saved is picked from the list its header opens
        String quoteId = TestBackend.post("productQuote", "productId", "101", "mobile", "9876543210",
                "customerId", app.getSession().getUserID(), "city", "1").get("quotationId").getAsString();
        TestBackend.post("orderCreate", "quotationId", quoteId, "customerId", app.getSession().getUserID(), "name", "Asha Rao",
                "mobile", "9876543210", "address", "7 Janpath", "pincode", "110001", "city", "1", "paymentCode", "BANK", "isNewAddress", "1");
        EnterPickupDetailsActivity pickup = start(EnterPickupDetailsActivity.class, next(details, EnterPickupDetailsActivity.class));
        View saved = pickup.findViewById(R.id.oldAddressRv), address = pickup.findViewById(R.id.address1Edt);
        assertTrue(address.isShown() && !saved.isShown());
        click(pickup, R.id.saveAdrslyt);
        waitUntil("the saved list", () -> saved.isShown() && !address.isShown());
        layout(pickup);
        ((RecyclerView) saved).getChildAt(0).findViewById(R.id.useBtn).performClick();
        waitUntil("the pickup fields", () -> !saved.isShown() && address.isShown());
        assertEquals("7 Janpath, Delhi, 110001", ((EditText) address).getText().toString());
        // a pin of another city re-quotes; the new city and price are accepted
        type(pickup, R.id.address1Edt, "14 Marine Lines");
        type(pickup, R.id.address2Edt, "Near Metro Cinema");
        type(pickup, R.id.postCodeEdt, "400050");
        Dialog change = waitForDialog(R.id.acceptBtn);
        assertTrue(text(change, R.id.newCityTxt).contains("Mumbai"));
        change.findViewById(R.id.acceptBtn).performClick();
        assertEquals("2", JsonParser.parseString(app.getAppPref().getCityData()).getAsJsonObject().get("id").getAsString());
        click(pickup, R.id.buttonNext);

        // a rejected code, then a good one added to the total
        ApplyPromoActivity promo = start(ApplyPromoActivity.class, next(pickup, ApplyPromoActivity.class));
        click(promo, R.id.promocodeBtn); // an empty code is refused in the dialog
        Dialog empty = ShadowDialog.getLatestDialog();
        empty.findViewById(R.id.applyBtn).performClick();
        assertTrue(empty.isShowing() && empty.findViewById(R.id.errorMsg).isShown());
        assertEquals(getString(R.string.enter_valid_coupon), text(empty, R.id.errorMsg));
        empty.findViewById(R.id.cancelBtn).performClick();
        applyCoupon(promo, "NOSUCHCODE");
        assertEquals(getString(R.string.enter_valid_coupon), snackbar(promo));
        for (int id : new int[]{R.id.couponAmntTxt, R.id.donateCb, R.id.wwfDonateCb}) assertFalse(promo.findViewById(id).isShown());
        applyCoupon(promo, "welcome200");
        waitUntil("coupon applied", () -> promo.findViewById(R.id.couponLyt).getVisibility() == View.VISIBLE);
        assertTrue(promo.findViewById(R.id.couponAmntTxt).isShown() && !promo.findViewById(R.id.promocodeBtn).isShown());
        click(promo, R.id.buttonNext);

        // payment mode (India), Bank chosen
        Intent modeIntent = next(promo, PaymentModeActivity.class);
        assertEquals("200", modeIntent.getStringExtra("couponAmount"));
        assertEquals("WELCOME200", modeIntent.getStringExtra("couponcode").toUpperCase());
        PaymentModeActivity mode = start(PaymentModeActivity.class, modeIntent);
        ExpandableListView list = mode.findViewById(R.id.paymentModeExpnLv);
        waitUntil("payment modes", () -> list.getExpandableListAdapter().getGroupCount() == 3);
        chooseMode(list, "BANK");
        click(mode, R.id.buttonNext);

        // payout details, refused while mandatory fields are empty; IFSC fills the branch
        AddPaymentDetailActivity payout = start(AddPaymentDetailActivity.class, next(mode, AddPaymentDetailActivity.class));
        LinearLayout form = payout.findViewById(R.id.detailLyt);
        waitUntil("payment form", () -> form.getChildCount() == 5);
        click(payout, R.id.proceedBtn);
        assertEquals(getString(R.string.feed_field), snackbar(payout));
        ((EditText) form.getChildAt(0)).setText("Asha Rao");
        ((EditText) form.getChildAt(1)).setText("50100012345678");
        ((EditText) form.getChildAt(2).findViewById(R.id.ifscCodeEdt)).setText("HDFC0000001");
        waitUntil("bank branch", () -> ((EditText) form.getChildAt(3)).getText().toString().equals("Connaught Place New Delhi Delhi"));
        ((CheckBox) ((ViewGroup) form.getChildAt(4)).getChildAt(0)).setChecked(true);
        click(payout, R.id.proceedBtn);

        // the order is created as the photo screen opens; photos are uploaded
        UploadBillPhoneImageActivity photos = start(UploadBillPhoneImageActivity.class, next(payout, UploadBillPhoneImageActivity.class));
        waitUntil("order created", () -> !ShadowDialog.getLatestDialog().isShowing());
        Map<String, String> order = TestBackend.get().lastRequest("orderCreate");
        assertEquals("14 Marine Lines", order.get("address"));
        assertEquals("2", order.get("city"));
        assertEquals("BANK", order.get("paymentCode"));
        click(photos, R.id.submitBtn);
        assertEquals("Please add at least one image to processed", snackbar(photos));
        fromGallery(photos, R.id.frontImg);
        fromCamera(photos, R.id.billImg);
        click(photos, R.id.submitBtn);

        EndGameActivity end = start(EndGameActivity.class, next(photos, EndGameActivity.class));
        JsonObject placed = myOrders().get(0).getAsJsonObject();
        assertConfirms(end, placed.get("referenceNumber").getAsString());
        assertEquals("[\"Device Front Image\",\"Device Bill\"]", placed.get("documents").toString());
        JsonObject item = placed.getAsJsonArray("orderItem").get(0).getAsJsonObject();
        assertEquals("BANK", item.get("paymentCode").getAsString());
        assertEquals("0", item.get("isPaymentDetailsRequired").getAsString());
    }

    @Test
    public void malaysiaOrderWithStoredCouponAddOnWalletPayoutAndFeedback() throws Exception {
        login("MY", "Malaysia", R.string.base_url_my, "RM", 11, 5, "{\"id\":\"21\",\"city\":\"Kuala Lumpur\",\"state\":\"Wilayah Persekutuan\",\"defaultPin\":\"50000\"}", "0123456789");
        app.getAppPref().setGCoupon("RM20OFF");
        Intent quote = quoteIntent("1", "102", "Galaxy A52", "STOR128", "STON01", "SPTS01");
        EnterOrderDetailsActivity details = start(EnterOrderDetailsActivity.class, placeOrder(quote));
        type(details, R.id.userNameEdt, "Mei Ling");
        type(details, R.id.userEmailEdt, "meiling@example");
        click(details, R.id.buttonNext);
        assertEquals("Enter valid email-id.", snackbar(details));
        type(details, R.id.userEmailEdt, "meiling@example.my");
        click(details, R.id.buttonNext);

        // outside India, a pin of another city is refused, one of the chosen city passes
        EnterPickupDetailsActivity pickup = start(EnterPickupDetailsActivity.class, next(details, EnterPickupDetailsActivity.class));
        assertFalse(pickup.findViewById(R.id.addressCountTxt).isShown()); // saved addresses are India's
        assertTrue(pickup.findViewById(R.id.address1Edt).isShown());
        type(pickup, R.id.address1Edt, "Jalan Ampang 8");
        type(pickup, R.id.postCodeEdt, "46000");
        waitUntil("pin checked", () -> TestBackend.get().lastRequest("getServices") != null
                && "46000".equals(TestBackend.get().lastRequest("getServices").get("pincode")) && pickup.findViewById(R.id.statusImg).getAnimation() == null);
        click(pickup, R.id.buttonNext);
        assertEquals("Enter valid pin code of your selected city", snackbar(pickup));
        type(pickup, R.id.postCodeEdt, "50450");
        waitUntil("pin checked", () -> "50450".equals(TestBackend.get().lastRequest("getServices").get("pincode"))
                && pickup.findViewById(R.id.statusImg).getAnimation() == null);
        shadowOf(getMainLooper()).idle();
        Intent promoIntent = nextAfterClick(pickup, R.id.buttonNext, ApplyPromoActivity.class);

        // the stored coupon applies by itself; an add-on is picked
        ApplyPromoActivity promo = start(ApplyPromoActivity.class, promoIntent);
        RecyclerView addons = promo.findViewById(R.id.limitedTimeRv);
        waitUntil("coupon and add-ons", () -> promo.findViewById(R.id.couponLyt).getVisibility() == View.VISIBLE
                && addons.getAdapter() != null && addons.getAdapter().getItemCount() == 2);
        layout(promo);
        addons.getChildAt(1).findViewById(R.id.addBtn).performClick();
        int summary = Integer.parseInt(((TextView) promo.findViewById(R.id.totalTxt)).getText().toString().replaceAll("[^0-9]", ""));
        click(promo, R.id.buttonNext);

        // payment modes outside India, the wallet group and its mode
        Intent modesIntent = next(promo, NewPaymentModesActivity.class);
        assertEquals("7", modesIntent.getStringExtra("addOnId"));
        assertEquals("20", modesIntent.getStringExtra("couponAmount"));
        NewPaymentModesActivity modes = start(NewPaymentModesActivity.class, modesIntent);
        RecyclerView groups = modes.findViewById(R.id.modeParentRv);
        waitUntil("payment modes", () -> groups.getAdapter().getItemCount() == 4);
        click(modes, R.id.buttonNext);
        // the pickup screen's bar is still leaving, so this one waits in the library's queue: a
        // garbage collection meanwhile must not lose it
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        System.gc();
        assertEquals("Select one the below payment option", snackbar(modes));

        // the trade-up mode asks for the new device; the one picked goes on to the payout details
        pickMode(modes, "Trade-up");
        Dialog tradeUp = ShadowDialog.getLatestDialog();
        RadioGroup devices = first(tradeUp.getWindow().getDecorView(), RadioGroup.class);
        assertTrue(((TextView) devices.getChildAt(0)).getText().toString().startsWith("Galaxy S23\nBump-up 150"));
        devices.getChildAt(0).performClick();
        ((ViewGroup) ((ViewGroup) devices.getParent()).getChildAt(2)).getChildAt(1).performClick(); // Done
        Intent tradeUpPayout = next(modes, PaymentDetailActivity.class);
        assertEquals("TRADEUP", tradeUpPayout.getStringExtra("paymentCode"));
        assertEquals("9", tradeUpPayout.getStringExtra("tradeupId"));

        // back on the modes: the wallet number, then the order and its payout details
        EndGameActivity end = payBy(modes, "Wallet", 1, "0123456789");

        Map<String, String> order = TestBackend.get().lastRequest("orderCreate");
        assertEquals("Jalan Ampang 8", order.get("address"));
        assertEquals("21", order.get("city"));
        assertEquals("RM20OFF", order.get("couponCode"));
        assertEquals("{\"addOn\":\"7\"}", order.get("other"));
        JsonObject placed = myOrders().get(0).getAsJsonObject();
        assertConfirms(end, placed.get("referenceNumber").getAsString());
        assertEquals("TNG", placed.getAsJsonArray("orderItem").get(0).getAsJsonObject().get("paymentCode").getAsString());
        // one payable figure on the payout screen, the confirmation and My Orders: the summary's
        // total (quote less pickup charge, plus coupon) plus the wallet's charge 5, less the add-on's 10
        String payable = String.valueOf(summary + 5 - 10);
        assertEquals("RM" + payable, ((TextView) ((RecyclerView) modes.findViewById(R.id.modesRv)).getChildAt(0).findViewById(R.id.priceTxt)).getText().toString());
        assertTrue(((TextView) end.findViewById(R.id.priceTxt)).getText().toString().contains("RM " + payable + " "));
        assertEquals(payable, placed.getAsJsonArray("orderItem").get(0).getAsJsonObject().get("productAmount").getAsString());
        assertEquals("{\"Mobile\":\"0123456789\"}", TestBackend.get().lastRequest("setPaymentDetails").get("paymentInformation"));

        // Malaysia's feedback: each enabled question answered, then sent for this order
        Dialog feedback = ShadowDialog.getLatestDialog();
        answerFeedback(feedback);
        answerFeedback(feedback);
        waitUntil("feedback sent", () -> TestBackend.get().lastRequest("addOrderFeedback") != null);
        Map<String, String> sent = TestBackend.get().lastRequest("addOrderFeedback");
        assertEquals(placed.get("referenceNumber").getAsString(), sent.get("orderId"));
        JsonObject answers = JsonParser.parseString(sent.get("feedback")).getAsJsonObject();
        assertEquals(2, answers.size());
    }

    @Test
    public void philippinesOrderDroppedOffAtAPartnerOfAnotherPostcode() throws Exception {
        // The Philippines use India's server (SelectCountry)
        login("PH", "Philippines", R.string.base_url, "₱", 10, 4, "{\"id\":\"31\",\"city\":\"Makati\",\"state\":\"Metro Manila\",\"defaultPin\":\"1200\"}", "9171234567");
        EnterOrderDetailsActivity details = start(EnterOrderDetailsActivity.class, placeOrder(quoteIntent("0", "101", "Galaxy S10", "STOR128", "STON01", "SCRN01")));
        type(details, R.id.userNameEdt, "Jose Rizal");
        type(details, R.id.userEmailEdt, "jose@example.ph");
        click(details, R.id.buttonNext);

        // the city's modes (getSpecialServices), a new postcode, its drop-off partner and agent
        CollectionModeActivity collect = start(CollectionModeActivity.class, next(details, CollectionModeActivity.class));
        assertEquals(View.VISIBLE, collect.findViewById(R.id.dropBtn).getVisibility());
        assertTrue(collect.findViewById(R.id.buttonNext).isShown() && !collect.findViewById(R.id.dropNext).isShown());
        click(collect, R.id.changeLocationBtn);
        Dialog postCode = ShadowDialog.getLatestDialog();
        ((EditText) postCode.findViewById(R.id.postCodeEdt)).setText("9999");
        postCode.findViewById(R.id.buttonNext).performClick();
        waitUntil("postcode refused", () -> ((TextView) postCode.findViewById(R.id.errorTxt)).getText().toString().contains("do not serve"));
        ((EditText) postCode.findViewById(R.id.postCodeEdt)).setText("6000");
        postCode.findViewById(R.id.buttonNext).performClick();
        RecyclerView partners = collect.findViewById(R.id.addressRv);
        waitUntil("Cebu's partner", () -> !postCode.isShowing() && partners.getAdapter() != null && partners.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, collect.findViewById(R.id.pickupBtn).getVisibility());
        assertTrue(collect.findViewById(R.id.dropNext).isShown() && !collect.findViewById(R.id.address1Edt).isShown());
        layout(collect);
        partners.getChildAt(0).findViewById(R.id.addressCb).performClick();
        RecyclerView agents = partners.getChildAt(0).findViewById(R.id.pacmanRv);
        waitUntil("agents", () -> agents.getAdapter() != null && agents.getAdapter().getItemCount() == 1 && agents.getAnimation().hasEnded());
        click(collect, R.id.dropNext);
        assertEquals("Select one of the address", snackbar(collect));
        layout(collect);
        ViewGroup agent = agents.getChildAt(0).findViewById(R.id.dataLyt);
        assertTrue(agent.isShown() && agent.getChildCount() > 0);
        agent.performClick();
        ApplyPromoActivity promo = start(ApplyPromoActivity.class, nextAfterClick(collect, R.id.dropNext, ApplyPromoActivity.class));

        // the Philippines' price (India's is 12,000); their modes, GCash, then the order with its payout details
        assertEquals("₱ 7,200", ((TextView) promo.findViewById(R.id.subtotalTxt)).getText().toString());
        NewPaymentModesActivity modes = start(NewPaymentModesActivity.class, nextAfterClick(promo, R.id.buttonNext, NewPaymentModesActivity.class));
        RecyclerView groups = modes.findViewById(R.id.modeParentRv);
        waitUntil("payment modes", () -> groups.getAdapter().getItemCount() == 2);
        EndGameActivity end = payBy(modes, "Wallet", 1, "09171234567");

        Map<String, String> order = TestBackend.get().lastRequest("orderCreate");
        assertEquals("2", order.get("collectionMode"));
        assertEquals("58", order.get("pacmanId"));
        assertEquals("D3", order.get("address"));
        assertEquals("33", order.get("city"));
        JsonObject placed = myOrders().get(0).getAsJsonObject();
        assertConfirms(end, placed.get("referenceNumber").getAsString());
        assertEquals("GCASH", order.get("paymentCode"));
        assertEquals("{\"Mobile\":\"09171234567\"}", TestBackend.get().lastRequest("setPaymentDetails").get("paymentInformation"));
    }

    @Test
    public void aBankCodeTheLookupDoesNotKnowIsRefused() throws Exception {
        app.getAppPref().setCountry("IN");
        app.getAppPref().setCountryName("India");
        AddPaymentDetailActivity payout = start(AddPaymentDetailActivity.class, new Intent(app, AddPaymentDetailActivity.class)
                .putExtra("paymentCode", "BANK").putExtra("isMyOrder", "0").putExtra("quotationId", ""));
        LinearLayout form = payout.findViewById(R.id.detailLyt);
        waitUntil("payment form", () -> form.getChildCount() == 5);
        ((EditText) form.getChildAt(2).findViewById(R.id.ifscCodeEdt)).setText("hdfc0009999");
        assertEquals(getString(R.string.correct_ifsc), snackbar(payout));
        android.widget.ImageView status = form.getChildAt(2).findViewById(R.id.statusImg);
        assertEquals(R.drawable.icon_close_red, shadowOf(status.getDrawable()).getCreatedFromResId());
        assertEquals("", ((EditText) form.getChildAt(3)).getText().toString());
    }

    // ---------------------------------------------------------------- the host's part

    /** Stores the country and its information as their choice does and logs in by mobile and OTP against the replacement. */
    private void login(String country, String name, int url, String currency, int phoneLength, int postCode, String city, String mobile) throws Exception {
        app.getAppPref().setCountry(country);
        app.getAppPref().setCountryName(name);
        app.getAppPref().setBaseUrl(app.getString(url));
        app.getAppPref().setCurrencySymbole(currency);
        app.getAppPref().setPhoneNumLength(phoneLength);
        app.getAppPref().setPnMinLength(9);
        app.getAppPref().setPostCodeLength(postCode);
        app.getAppPref().setCityData(city);
        RestInterface server = app.getServer();
        app.getAppPref().setInstaInfo(server.instacashInformation().execute().body().toString());
        server.sendOTP("", "", mobile, "4", "").execute();
        JsonObject login = server.customerLoginOTP("", "", mobile, TestBackend.get().lastOtp(mobile), "").execute().body();
        app.getSession().createLoginSession();
        app.getSession().setUserID(login.getAsJsonObject("msg").get("userId").getAsString());
        app.getSession().setUserNumber(mobile);
        if (login.has("token")) app.getSession().setdToken(login.get("token").getAsString());
    }

    /** The intent the condition questions (appMode 0) or the diagnosis (1) open the quote with. */
    private static Intent quoteIntent(String appMode, String id, String name, String... codes) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PriceQuoteActivity.class)
                .putStringArrayListExtra("appCodes", new ArrayList<>(Arrays.asList(codes)))
                .putExtra("id", id).putExtra("name", name).putExtra("image", "http://127.0.0.1:8787/img/" + id + ".png").putExtra("brandName", "Samsung")
                .putExtra("appMode", appMode).putExtra("type", "diagnostic").putExtra("isPromoted", "0");
        if (appMode.equals("1")) {
            intent.putExtra("fail", "").putExtra("skip", "").putExtra("metaDetails", "{}")
                    .putExtra("appObject", "{\"Screen\":1,\"Camera\":1,\"Speakers\":1}");
        }
        return intent;
    }

    /** Gets the final quote from the replacement and taps Place order. */
    private static Intent placeOrder(Intent quote) throws Exception {
        PriceQuoteActivity screen = start(PriceQuoteActivity.class, quote);
        TextView button = screen.findViewById(R.id.placeOrderBtn);
        waitUntil("the quote", () -> button.getText().toString().contains("@"));
        button.performClick();
        return next(screen, EnterOrderDetailsActivity.class);
    }

    private void applyCoupon(ApplyPromoActivity promo, String code) throws Exception {
        click(promo, R.id.promocodeBtn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.promocodeEdt)).setText(code);
        dialog.findViewById(R.id.applyBtn).performClick();
        waitUntil("coupon answer", () -> !dialog.isShowing() && !ShadowDialog.getLatestDialog().isShowing());
    }

    private static void chooseMode(ExpandableListView list, String typeCode) throws Exception {
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            list.expandGroup(g);
            layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (row.getTag() instanceof PaymentMode && ((PaymentMode) row.getTag()).typeCode.equals(typeCode)) {
                    row.performClick();
                    layout(list);
                    return;
                }
            }
        }
        throw new AssertionError("no payment mode " + typeCode);
    }

    /** Picks a payment group's first mode and taps Next. */
    private static void pickMode(NewPaymentModesActivity modes, String group) {
        layout(modes);
        clickRowWithText(modes, modes.findViewById(R.id.modeParentRv), group);
        layout(modes);
        View mode = ((RecyclerView) modes.findViewById(R.id.modesRv)).getChildAt(0).findViewById(R.id.clickLyt);
        assertTrue(mode.findViewById(R.id.priceTxt).isShown()); // the mode's texts are what is tapped
        mode.performClick();
        click(modes, R.id.buttonNext);
    }

    /** Pays by a group's first mode: its payout form's first field filled, the order is confirmed. */
    private static EndGameActivity payBy(NewPaymentModesActivity modes, String group, int fields, String value) throws Exception {
        pickMode(modes, group);
        PaymentDetailActivity payout = start(PaymentDetailActivity.class, next(modes, PaymentDetailActivity.class));
        LinearLayout form = payout.findViewById(R.id.detailLyt);
        waitUntil("payment form", () -> form.getChildCount() == fields);
        ((EditText) form.getChildAt(0)).setText(value);
        click(payout, R.id.proceedBtn);
        return start(EndGameActivity.class, next(payout, EndGameActivity.class));
    }

    /** The gallery hands back a picture it holds. */
    private static void fromGallery(Activity screen, int slot) throws Exception {
        pickFromDialog(screen, slot, 0);
        File file = File.createTempFile("gallery", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg());
        }
        Intent request = shadowOf(screen).getNextStartedActivity(); // taken off the list the next screen is looked for in
        assertEquals(Intent.ACTION_CHOOSER, request.getAction());
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** The camera writes its picture where the app asked. */
    private static void fromCamera(Activity screen, int slot) throws Exception {
        pickFromDialog(screen, slot, 1);
        Intent request = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(screen.getContentResolver()).registerInputStream(output, new ByteArrayInputStream(jpeg()));
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, null);
    }

    private static void pickFromDialog(Activity screen, int slot, int item) {
        screen.findViewById(slot).performClick();
        shadowOf(getMainLooper()).idle();
        android.app.AlertDialog chooser = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(chooser).clickOnItem(item);
    }

    private static byte[] jpeg() {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private static void answerFeedback(Dialog feedback) throws Exception {
        assertTrue("the feedback questions are on screen", feedback.isShowing());
        layout(feedback.getWindow().getDecorView());
        ViewGroup stack = feedback.findViewById(R.id.feebBackSwp);
        View card = stack.getChildAt(stack.getChildCount() - 1);
        card.findViewById(R.id.submitBtn).performClick();
        assertEquals("Choose one of the above options", ShadowToast.getTextOfLatestToast());
        RadioGroup answers = card.findViewById(R.id.answerRG);
        answers.getChildAt(0).performClick();
        card.findViewById(R.id.submitBtn).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private JsonArray myOrders() throws Exception {
        return app.getServer().myOrderList("", "", app.getSession().getUserID(), app.getSession().getdToken())
                .execute().body().getAsJsonArray("msg");
    }

    private static void assertConfirms(EndGameActivity end, String reference) {
        assertEquals(reference, end.getIntent().getStringExtra("orderId"));
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((android.webkit.WebView) end.findViewById(R.id.note2Txt)).getLastLoadDataWithBaseURL();
        assertTrue(page.data, page.data.contains(reference));
    }

    // ---------------------------------------------------------------- screens

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Intent next(Activity from, Class<?> screen) throws Exception {
        // Wait for this screen's own start, not any other screen's.
        waitUntil(screen.getSimpleName(), () -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            return next != null && next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName());
        });
        return shadowOf(from).getNextStartedActivity();
    }

    private static Intent nextAfterClick(Activity from, int id, Class<?> screen) throws Exception {
        click(from, id);
        return next(from, screen);
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        shadowOf(getMainLooper()).idle();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static Dialog waitForDialog(int viewId) throws Exception {
        waitUntil("dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void clickRowWithText(Activity screen, RecyclerView list, String label) {
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            layout(screen);
            TextView t = list.findViewHolderForAdapterPosition(p).itemView.findViewById(R.id.modeTxt);
            if (t.getText().toString().equals(label)) {
                t.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static void layout(Activity screen) {
        layout(screen.getWindow().getDecorView());
    }

    private static void layout(View view) {
        shadowOf(getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** The text of the message bar a screen shows (an earlier screen's bar leaves first). */
    private static String snackbar(Activity screen) throws InterruptedException {
        List<TextView> found = new ArrayList<>();
        waitUntil("a message", () -> {
            found.clear();
            collect(screen.getWindow().getDecorView(), found);
            return !found.isEmpty();
        });
        return found.get(found.size() - 1).getText().toString();
    }

    private static void collect(View view, List<TextView> found) {
        if (view.getId() == com.google.android.material.R.id.snackbar_text) found.add((TextView) view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
    }

    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static void waitUntil(String what, BooleanSupplier done) throws InterruptedException {
        TestBackend.until(what, done);
    }
}
