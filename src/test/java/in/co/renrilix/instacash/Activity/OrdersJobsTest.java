package in.co.renrilix.instacash.Activity;

import static android.os.Looper.getMainLooper;
import static in.co.renrilix.instacash.TestBackend.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.squareup.picasso.PicassoProvider;

import in.co.renrilix.instacash.Application.MainApplication;
import in.co.renrilix.instacash.Dialogs.CancelDialog;
import in.co.renrilix.instacash.Fragment.MyOrderListFragment;
import in.co.renrilix.instacash.Fragment.OrdersFragment;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.Service.ScreenshotService;
import in.co.renrilix.instacash.TestBackend;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import zendesk.chat.Chat;
import zendesk.messaging.MessagingActivity;

/** Jobs 26-28: the Orders tab and its filters, an order's details and pending actions, cancelling. */
@RunWith(RobolectricTestRunner.class)
public class OrdersJobsTest {
    private MainApplication app;
    private String mobile, userId;

    @Before
    public void setUp() throws Exception {
        // Frames come only as the test moves the clock: the screens' endless animations (the
        // contact button, the progress step, the cards' arrow) would otherwise never let idle() end.
        ShadowChoreographer.setPaused(true);
        TestBackend.get();
        app = (MainApplication) RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        // ML Kit's start-up provider runs this on the device; Robolectric creates no manifest provider.
        MlKitContext.initializeIfNeeded(app);
        app.getAppPref().setCountry("IN");
        app.getAppPref().setCityData("{\"id\":\"1\",\"city\":\"Delhi\",\"state\":\"Delhi\"}");
        // The app's configuration from its Firebase database, which Home reads.
        await(() -> !app.getAppPref().getDBData().isEmpty());
    }

    /** Answers still on their way land in this test, not in the next one's screens. */
    @After
    public void tearDown() throws InterruptedException {
        TestBackend.settle();
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void homeCardsAndTheOrdersTabListTheOrdersUnderTheirFilters() throws Exception {
        login();
        String first = placeOrder("101"), second = placeOrder("102");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, SplashActivityTest.launch()).setup().get();
        // Home (IN): a card per unverified order with its pending actions (3 documents with the
        // bill, payment details, diagnosis), newest first, then "view all".
        RecyclerView cards = home.findViewById(R.id.myOrderRv);
        await(() -> cards.getAdapter().getItemCount() == 3);
        assertEquals("Action Pending (5)", ((TextView) row(cards, 0).findViewById(R.id.aPendingBtn)).getText().toString());
        row(cards, 0).findViewById(R.id.aPendingBtn).performClick();
        assertEquals(second, shadowOf(home).getNextStartedActivity().getStringExtra("id"));
        assertFalse(row(cards, 0).findViewById(R.id.viewAllBtn).isShown());
        assertFalse(home.findViewById(R.id.getQuoteBtn).isShown()); // the waiting order's card takes this phone's place
        assertFalse(row(cards, 2).findViewById(R.id.aPendingBtn).isShown());
        ViewGroup viewAll = row(cards, 2).findViewById(R.id.viewAllBtn);
        assertTrue(viewAll.isShown() && viewAll.getChildAt(0).isShown()); // its word, "View all"
        viewAll.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));

        Fragment orders = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(orders instanceof OrdersFragment);
        View root = orders.getView();
        await(() -> page(root, 0).getAdapter().getItemCount() == 2);
        assertEquals(userId, TestBackend.get().lastRequest("orderList").get("customerId"));
        assertEquals(List.of(second, first), tab(root, 0));
        assertEquals(List.of(second, first), tab(root, 1));
        assertEquals(List.of(), tab(root, 2));

        tab(root, 0);
        row(page(root, 0), 1).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MyOrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(first, next.getStringExtra("id"));

        // The same orders in the single list.
        MyOrderListFragment list = new MyOrderListFragment();
        home.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, list).commitNow();
        RecyclerView ordersRv = list.getView().findViewById(R.id.ordersRv);
        await(() -> ordersRv.getAdapter() != null && ordersRv.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aHomeCardRefreshedWithANewerOrderShowsOnlyThatOrdersSteps() throws Exception {
        login();
        placeOrder("101");
        JsonObject item = newestItem();
        post("orderCancel", "orderItemId", item.get("orderItemId").getAsString(), "type", "customer", "message", "Sold it");
        app.getAppPref().setCountry("PH"); // outside India Home lists every order, whatever its status
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, SplashActivityTest.launch()).setup();
        RecyclerView cards = home.get().findViewById(R.id.myROrderRv);
        await(() -> cards.getAdapter().getItemCount() == 1);
        assertNotNull(row(cards, 0).findViewById(R.id.completeImg).getBackground()); // the cancelled order's red last step
        placeOrder("102");
        home.pause().resume();
        await(() -> cards.getAdapter().getItemCount() == 2);
        assertNull(row(cards, 0).findViewById(R.id.completeImg).getBackground()); // the new order is only placed
    }

    @Test
    public void theOrdersTabAsksAGuestToLogInAndADeniedTokenLogsOut() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BottomNavigationView navigation = home.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.navigation_order);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.closeBtn).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(R.id.navigation_home, navigation.getSelectedItemId());

        login();
        app.getSession().setdToken("expired-token");
        HomeActivity orders = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("open", "orderlist")).setup().get();
        await(() -> app.getSession().getUserID().isEmpty());
        Intent next = shadowOf(orders).getNextStartedActivity();
        while (next != null && !next.getComponent().getClassName().equals(LoginActivity.class.getName()))
            next = shadowOf(orders).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("2", next.getStringExtra("type"));
    }

    @Test
    public void orderDetailsShowTheOrderAndOpenEachPendingAction() throws Exception {
        String ref = newOrder();
        MyOrderDetailsActivity details = openDetails(ref);
        assertEquals(ref, TestBackend.get().lastRequest("orderStatus").get("orderNumber"));
        assertEquals("Galaxy S10", ((TextView) details.findViewById(R.id.deviceNameTxt)).getText().toString());
        assertEquals("Unverified", ((TextView) details.findViewById(R.id.orderStatusTxt)).getText().toString());
        assertEquals(View.VISIBLE, details.findViewById(R.id.checkListCv).getVisibility());
        assertTrue(details.findViewById(R.id.dgnsLyt).isShown());
        JsonObject item = newestItem();

        details.findViewById(R.id.payLyt).performClick();
        Intent payment = shadowOf(details).getNextStartedActivity();
        assertEquals(AddPaymentDetailActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("1", payment.getStringExtra("isMyOrder"));
        assertEquals(item.get("orderItemId").getAsString(), payment.getStringExtra("orderId"));
        assertEquals("BANK", payment.getStringExtra("paymentCode"));

        details.findViewById(R.id.frontLyt).performClick();
        Intent upload = shadowOf(details).getNextStartedActivity();
        assertEquals(UploadBillPhoneImageActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals("0", upload.getStringExtra("fImage"));
        assertEquals("1", upload.getStringExtra("bImage"));

        // Diagnosis runs only on the phone the order is for; this one is another model.
        app.getAppPref().setDeviceID("999");
        details.findViewById(R.id.dgnsLyt).performClick();
        await(() -> snackbar(details) != null);
        assertTrue(snackbar(details).startsWith("We apologize"));

        // The chat SDK as the app starts it, with an account key.
        Chat.INSTANCE.init(app, "test-account");
        details.findViewById(R.id.chatFbBtn).performClick();
        assertEquals(MessagingActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theGrantedScreenCaptureStartsTheScreenshotServiceAndReopensTheOrder() throws Exception {
        String ref = newOrder();
        MyOrderDetailsActivity details = openDetails(ref);
        assertTrue(details.findViewById(R.id.imeiLyt).getHeight() > 0); // something to tap
        details.findViewById(R.id.imeiLyt).performClick();
        Intent consent = shadowOf(details).getNextStartedActivityForResult().intent;
        Intent grant = new Intent("grant");
        shadowOf(details).receiveResult(consent, Activity.RESULT_OK, grant);

        Intent service = shadowOf(details).getNextStartedService();
        assertEquals(ScreenshotService.class.getName(), service.getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, service.getIntExtra("resultCode", 0));
        assertEquals("grant", ((Intent) service.getParcelableExtra("resultIntent")).getAction());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent again = shadowOf(details).getNextStartedActivity();
        while (again != null && !MyOrderDetailsActivity.class.getName().equals(again.getComponent().getClassName()))
            again = shadowOf(details).getNextStartedActivity();
        assertEquals(ref, again.getStringExtra("id"));
        assertEquals("Screen->Minor scratches", again.getStringExtra("summaryText"));
    }

    @Test
    public void aCancelledOrderShowsAsCancelledThereAndInTheList() throws Exception {
        login();
        String kept = placeOrder("101"), cancelled = placeOrder("102");
        MyOrderDetailsActivity details = openDetails(cancelled);
        details.findViewById(R.id.oCancelBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CancelDialog);
        RadioGroup reasons = dialog.findViewById(R.id.cancelRg);
        for (int i = 0; i < reasons.getChildCount(); i++)
            if (((RadioButton) reasons.getChildAt(i)).getText().toString().equals("Other")) reasons.getChildAt(i).performClick();
        TextView message = dialog.findViewById(R.id.messageEdt);
        assertEquals(View.VISIBLE, message.getVisibility());
        message.setText("Sold it to a friend");
        dialog.findViewById(R.id.cancelBtn).performClick();

        TextView status = details.findViewById(R.id.orderStatusTxt);
        await(() -> !status.getText().toString().equals("Unverified"));
        Map<String, String> request = TestBackend.get().lastRequest("orderCancel");
        assertEquals("Sold it to a friend", request.get("message"));
        assertEquals("customer", request.get("type"));
        assertEquals("Order cancelled", status.getText().toString());
        assertEquals(View.GONE, details.findViewById(R.id.oCancelBtn).getVisibility());
        assertFalse(details.findViewById(R.id.dgnsLyt).isShown());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("open", "orderlist")).setup().get();
        View root = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        await(() -> page(root, 0).getAdapter().getItemCount() == 2);
        assertEquals(List.of(kept), tab(root, 1));
        assertEquals(List.of(cancelled), tab(root, 2));
    }

    @Test
    public void cancellingWithoutAReasonIsRefused() throws Exception {
        MyOrderDetailsActivity details = openDetails(newOrder());
        details.findViewById(R.id.oCancelBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelBtn).performClick();
        await(() -> snackbar(details) != null);
        assertEquals("", TestBackend.get().lastRequest("orderCancel").get("message"));
        assertEquals("Please tell us why you cancel", snackbar(details));
        assertEquals("Unverified", ((TextView) details.findViewById(R.id.orderStatusTxt)).getText().toString());
    }

    /** A customer logs in (sendOTP, customerLoginOTP) and the session is kept as LoginActivity keeps it. */
    private void login() throws Exception {
        mobile = "9" + (100000000 + new Random().nextInt(899999999));
        post("sendOTP", "mobile", mobile, "OTPLength", "6");
        JsonObject result = post("customerLoginOTP", "mobile", mobile, "otp", TestBackend.get().lastOtp(mobile));
        JsonObject user = result.getAsJsonObject("msg");
        userId = user.get("userId").getAsString();
        app.getSession().setUser(result.toString());
        app.getSession().createLoginSession();
        app.getSession().setUserName(user.get("name").getAsString());
        app.getSession().setUserEmail(user.get("email").getAsString());
        app.getSession().setUserImage("");
        app.getSession().setUserNumber(mobile);
        app.getSession().setUserID(userId);
        // The support contacts the app keeps from its country selection (SelectCountry).
        app.getAppPref().setInstaInfo(post("instacashInformation").toString());
    }

    private String newOrder() throws Exception {
        login();
        return placeOrder("101");
    }

    /** Quotes and places an order as the app sends them; returns its reference number. */
    private String placeOrder(String productId) throws Exception {
        JsonObject quote = post("productQuote", "productId", productId, "str", "STOR64;STON01;SPTS01",
                "sourceOfQuote", "", "mobile", mobile, "city", "1", "customerId", userId);
        JsonObject order = post("orderCreate", "mobile", mobile, "name", "Asha", "address", "12 MG Road", "city", "1",
                "productId", productId, "customerId", userId, "pincode", "110001", "paymentCode", "BANK",
                "quotationId", quote.get("quotationId").getAsString());
        assertEquals(order.toString(), "Success", order.get("status").getAsString());
        return order.get("msg").getAsString();
    }

    /** The item of the user's newest order, as the backend lists it. */
    private JsonObject newestItem() throws Exception {
        return post("orderList", "customerId", userId).getAsJsonArray("msg").get(0).getAsJsonObject()
                .getAsJsonArray("orderItem").get(0).getAsJsonObject();
    }

    /** Idles the main looper while the backend answers, until the condition holds. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        TestBackend.until("a condition", done);
    }

    /** Selects a tab of the Orders list and returns the order numbers its page shows. */
    private static List<String> tab(View root, int index) {
        ((TabLayout) root.findViewById(R.id.tabLayout)).getTabAt(index).select();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(index, ((ViewPager) root.findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView page = page(root, index);
        List<String> refs = new ArrayList<>();
        for (int i = 0; i < page.getAdapter().getItemCount(); i++)
            refs.add(((TextView) row(page, i).findViewById(R.id.orderIdTxt)).getText().toString().replaceAll(".* ", ""));
        return refs;
    }

    /** The list on a page of the Orders pager: pages lie side by side, a pager's width apart. */
    private static RecyclerView page(View root, int index) {
        ViewPager pager = root.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == index * pager.getWidth()) return (RecyclerView) pager.getChildAt(i);
        throw new AssertionError("page " + index + " not shown");
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String snackbar(Activity activity) {
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** Opens an order's details as its row in the list does. */
    private MyOrderDetailsActivity openDetails(String ref) throws InterruptedException {
        Intent intent = new Intent(app, MyOrderDetailsActivity.class).putExtra("id", ref).putExtra("summaryText", "Screen->Minor scratches");
        MyOrderDetailsActivity details = Robolectric.buildActivity(MyOrderDetailsActivity.class, intent).setup().get();
        TextView status = details.findViewById(R.id.orderStatusTxt);
        await(() -> status.getText().length() > 0);
        return details;
    }
}
