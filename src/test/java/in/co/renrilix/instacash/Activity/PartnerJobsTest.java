package in.co.renrilix.instacash.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.squareup.picasso.PicassoProvider;

import in.co.renrilix.instacash.Application.MainApplication;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.Receiver.CustomDeepLinkReceiver;
import in.co.renrilix.instacash.TestBackend;

import java.time.Duration;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2, 41, 42 and 43: links and install referrers, promoter offers, partner tools and quotes. */
@RunWith(RobolectricTestRunner.class)
public class PartnerJobsTest {
    private static final String LINK = "instacash://open/";
    private MainApplication app;

    @After
    public void tearDown() throws InterruptedException {
        TestBackend.settle();
    }

    @Before
    public void setUp() {
        // the progress spinner turns for ever: frames wait for the clock
        ShadowChoreographer.setPaused(true);
        TestBackend.get();
        app = (MainApplication) RuntimeEnvironment.getApplication();
        // Robolectric creates no manifest provider by itself; Picasso takes its context from its own.
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        // what the user grants at the permission prompts, and the phone's last GPS fix
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(28.61);
        fix.setLongitude(77.21);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        ShadowBuild.setModel("SM-G973F");
        app.getAppPref().setCountry("IN");
        app.getPhonePref().setImei1("356938035643809");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2c9a71e04b8d36");
    }

    private static <T> T await(Supplier<T> found) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            T t = found.get();
            if (t != null && !Boolean.FALSE.equals(t)) return t;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private static Intent next(Activity a) throws InterruptedException {
        return await(() -> shadowOf(a).getNextStartedActivity());
    }

    /** Lays a view out on a phone-sized screen (frames wait for the clock here). */
    private static <V extends View> V lay(V v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        return v;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    /** Plays the Play Store: its referrer service hands back the given referrer string. */
    private void playStoreReferrer(String referrer) {
        ComponentName service = new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 80837300;
        shadowOf(app.getPackageManager()).installPackage(store);
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        shadowOf(app).setComponentNameAndServiceForBindService(service, new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                Bundle details = new Bundle();
                details.putString("install_referrer", referrer);
                return details;
            }
        });
    }

    private Intent startFrom(Intent intent) throws InterruptedException {
        return next(open(SplashActivity.class, intent));
    }

    private Intent link(String path) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(LINK + path)).addCategory(Intent.CATEGORY_BROWSABLE);
        // the manifest's filter is what routes the link to the splash screen
        assertEquals(SplashActivity.class.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        return view;
    }

    @Test
    public void linksStoreTheCouponAndPaymentTagTheOrderUses() throws Exception {
        Intent next = startFrom(link("utm_source/gPay/utm_term/GPAY100"));
        assertEquals(SelectCountry.class.getName(), next.getComponent().getClassName());
        assertEquals("GPAY100", app.getAppPref().getGCoupon());

        startFrom(link("paymode/gpay/country/IN/backURL/https%3A%2F%2Fshop.example%2Fdone/backName/Back_to_Shop"));
        assertEquals("gpay", app.getAppPref().getPaymode());
        assertEquals("https://shop.example/done", app.getAppPref().getBackURL());
        assertEquals("Back_to_Shop", app.getAppPref().getBackName());

        // the order summary applies the stored coupon, and the payment modes ask for the tagged one
        Intent summary = new Intent(app, ApplyPromoActivity.class).putExtra("productQuote", "20000").putExtra("pickupCharges", "0")
                .putExtra("device_id", "101").putExtra("quotationId", "").putExtra("city_id", "1");
        open(ApplyPromoActivity.class, summary);
        await(() -> TestBackend.get().lastRequest("couponCode"));
        assertEquals("GPAY100", TestBackend.get().lastRequest("couponCode").get("couponCode"));
        Intent modes = new Intent(app, PaymentModeActivity.class).putExtra("price", "20000").putExtra("donationAmount", "0")
                .putExtra("couponAmount", "100").putExtra("device_id", "101").putExtra("pincode", "110001");
        open(PaymentModeActivity.class, modes);
        await(() -> TestBackend.get().lastRequest("paymentMode"));
        assertEquals("gpay", TestBackend.get().lastRequest("paymentMode").get("paymentTag"));
    }

    @Test
    public void firstRunReferrerOpensThePartnerScreen() throws Exception {
        playStoreReferrer("sourceType=generalTrade&utm_content={\"partnerId\":\"P2\",\"mobile\":\"9876543210\",\"city\":\"Mumbai\"}");
        Intent next = startFrom(new Intent(Intent.ACTION_MAIN));
        assertEquals(PartnerStartDiagnoseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("P2", next.getStringExtra("partnerId"));
        assertEquals("Mumbai", next.getStringExtra("city"));
    }

    @Test
    public void referrerBroadcastRoutesByPartnerAndCoupon() throws Exception {
        playStoreReferrer("sourceType=generalTrade&utm_content={\"partnerId\":\"P2\",\"mobile\":\"9876543210\",\"city\":\"Mumbai\"}");
        new CustomDeepLinkReceiver().onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER"));
        Intent next = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(PartnerStartDiagnoseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9876543210", next.getStringExtra("mobile"));

        // a campaign without a partner starts the app as usual; a gPay one leaves its coupon
        playStoreReferrer("sourceType=generalTrade&utm_content={\"partnerId\":\"\",\"mobile\":\"\",\"city\":\"\"}");
        new CustomDeepLinkReceiver().onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER"));
        assertEquals(SplashActivity.class.getName(), await(() -> shadowOf(app).getNextStartedActivity()).getComponent().getClassName());
        playStoreReferrer("utm_source=gPay&utm_term=GPAY100");
        new CustomDeepLinkReceiver().onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER"));
        assertEquals(SplashActivity.class.getName(), await(() -> shadowOf(app).getNextStartedActivity()).getComponent().getClassName());
        assertEquals("GPAY100", app.getAppPref().getGCoupon());
    }

    @Test
    public void partnerReferredQuoteReachesThePartnersListAndBecomesATradeUpOrder() throws Exception {
        app.getSession().createLoginSession();
        app.getSession().setUserID("7");
        // the customer's link -> this phone -> diagnosis -> questions -> the partner quote
        Intent next = startFrom(link("partnerId/P1/mobile/9876543210/city/Delhi"));
        PartnerStartDiagnoseActivity start = open(PartnerStartDiagnoseActivity.class, next);
        TextView deviceName = start.findViewById(R.id.deviceNameTxt);
        await(() -> deviceName.getText().length() > 0);
        assertEquals("Galaxy S10", deviceName.getText().toString());
        start.findViewById(R.id.getQuoteBtn).performClick();
        Intent diagnosis = shadowOf(start).getNextStartedActivityForResult().intent;
        shadowOf(start).getNextStartedActivity();
        assertNotNull(diagnosis);
        // the diagnosis hands back its results as its own screens do
        Intent result = new Intent().putExtra("skip", "").putExtra("fail", "").putExtra("appObject", "{\"Screen\":\"1\"}")
                .putExtra("metaDetails", "{}");
        shadowOf(start).receiveResult(diagnosis, Activity.RESULT_OK, result);
        Intent questions = next(start);
        assertEquals("2", questions.getStringExtra("appMode"));
        assertEquals("P1", questions.getStringExtra("partnerId"));
        CheckDeviceObjectiveActivity check = open(CheckDeviceObjectiveActivity.class, questions);
        Intent quote = await(() -> {
            check.findViewById(R.id.skipBtn).performClick();
            return shadowOf(check).getNextStartedActivity();
        });
        assertEquals(PriceQuoteActivity.class.getName(), quote.getComponent().getClassName());
        PriceQuoteActivity priceQuote = open(PriceQuoteActivity.class, quote);
        Map<String, String> request = await(() -> TestBackend.get().lastRequest("generalTradeQuote"));
        assertEquals("Delhi", request.get("city"));
        TextView price = priceQuote.findViewById(R.id.devicePriceTxt);
        await(() -> price.getText().toString().contains("Q"));
        String quotationId = price.getText().toString().replaceAll(".* ", "");

        // the partner's staff see it in the quote list and place a trade-up order on it
        app.getSession().setUser("{\"partnerData\":{\"partnerId\":\"P1\"}}");
        PartnerAccess access = open(PartnerAccess.class, new Intent(app, PartnerAccess.class));
        ViewPager pager = lay(access.findViewById(R.id.viewPager));
        pager.setCurrentItem(1);
        RecyclerView quotes = await(() -> {
            RecyclerView rv = pager.findViewById(R.id.quoteRv);
            return rv != null && rv.getAdapter().getItemCount() > 0 ? rv : null;
        });
        lay(quotes);
        quotes.getChildAt(0).performClick();
        Intent details = shadowOf(access).getNextStartedActivityForResult().intent;
        assertEquals(quotationId, details.getStringExtra("quotationId"));
        GeneralTradeDetailsActivity trade = open(GeneralTradeDetailsActivity.class, details);
        RecyclerView brands = await(() -> {
            RecyclerView rv = trade.findViewById(R.id.deviceBrandRv);
            return rv.getAdapter().getItemCount() > 0 ? rv : null;
        });
        lay(brands);
        brands.getChildAt(0).findViewById(R.id.mainLyt).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100)); // the form is laid out, its spinners pick their first option
        ViewGroupFinder form = new ViewGroupFinder(trade.findViewById(R.id.enterDetailLyt));
        form.last(android.widget.Button.class).performClick();
        assertEquals("Enter IMEI number", ShadowToast.getTextOfLatestToast());
        form.last(EditText.class).setText("353328110000001");
        form.last(android.widget.Button.class).performClick();
        TextView finalPrice = trade.findViewById(R.id.finalPriceTxt);
        await(() -> finalPrice.getText().length() > 0);
        trade.findViewById(R.id.acceptBtn).performClick();
        await(trade::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(trade).getResultCode());
    }

    @Test
    public void partnerSendsTheAppLinkByMobileAndEmail() throws Exception {
        app.getSession().setUser("{\"partnerData\":{\"partnerId\":\"P2\"}}");
        PartnerAccess access = open(PartnerAccess.class, new Intent(app, PartnerAccess.class));
        View page = lay(access.findViewById(R.id.viewPager));
        ((EditText) page.findViewById(R.id.numberEdt)).setText("98765");
        page.findViewById(R.id.sendNumberBtn).performClick();
        assertEquals(app.getString(R.string.enter_valid_number), snackbarText(access));
        ((EditText) page.findViewById(R.id.numberEdt)).setText("9876543210");
        page.findViewById(R.id.sendNumberBtn).performClick();
        Map<String, String> sent = await(() -> TestBackend.get().lastRequest("sendGTDeeplink"));
        assertEquals("P2", sent.get("partnerId"));
        ((EditText) page.findViewById(R.id.emailEdt)).setText("buyer@shop.example");
        page.findViewById(R.id.sendEmailBtn).performClick();
        await(() -> "email".equals(TestBackend.get().lastRequest("sendGTDeeplink").get("type")));
    }

    @Test
    public void promoterOffersAndThePromoterLoginLeadToThePromotedQuote() throws Exception {
        PromoterOfferActivity offers = open(PromoterOfferActivity.class, new Intent(app, PromoterOfferActivity.class));
        RecyclerView list = await(() -> {
            RecyclerView rv = offers.findViewById(R.id.offerPromoterRv);
            return rv.getAdapter().getItemCount() > 1 ? rv : null;
        });
        lay(list);
        list.getChildAt(0).findViewById(R.id.logoImg).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.imeiEdt)).setText("35332811");
        dialog.findViewById(R.id.submitBtn).performClick();
        assertEquals("Please enter maximum value 15", ((TextView) dialog.findViewById(R.id.errorMsg)).getText().toString());
        ((EditText) dialog.findViewById(R.id.imeiEdt)).setText("353328110000001");
        dialog.findViewById(R.id.submitBtn).performClick();
        Intent quote = next(offers);
        assertEquals(DeviceUptoPriceActivity.class.getName(), quote.getComponent().getClassName());
        assertEquals("SHOPX500", quote.getStringExtra("couponCode"));
        assertEquals("1", quote.getStringExtra("isPromoted"));

        // the profile's promoter login: a trade-up IMEI of the other promoter's phones
        app.getSession().createLoginSession();
        app.getSession().setUserID("7");
        app.getAppPref().setCityData("{\"id\":\"1\",\"city\":\"Delhi\",\"state\":\"Delhi\"}");
        HomeActivity home = open(HomeActivity.class, new Intent(app, HomeActivity.class));
        ((com.google.android.material.bottomnavigation.BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_user);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        home.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView().findViewById(R.id.promoterLoginBtn).performClick();
        Dialog login = ShadowDialog.getLatestDialog();
        ((EditText) login.findViewById(R.id.imeiEdt)).setText("860123040000001");
        login.findViewById(R.id.submitBtn).performClick();
        Intent promoted = next(home);
        assertEquals("MEGA300", promoted.getStringExtra("couponCode"));
        assertEquals("PR2", promoted.getStringExtra("promoterId"));
    }

    private static String snackbarText(Activity a) throws InterruptedException {
        return await(() -> {
            TextView t = a.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
            return t == null ? null : t.getText().toString();
        });
    }

    /** The views the form page builds at run time, found by type. */
    private static class ViewGroupFinder {
        private final android.view.ViewGroup group;

        ViewGroupFinder(android.view.ViewGroup group) {
            this.group = group;
        }

        <V extends View> V last(Class<V> type) {
            V found = null;
            for (int i = 0; i < group.getChildCount(); i++)
                if (type.isInstance(group.getChildAt(i))) found = type.cast(group.getChildAt(i));
            return found;
        }
    }
}
