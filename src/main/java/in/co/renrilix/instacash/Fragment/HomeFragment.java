/*
 * Builds the home screen for both signed-in users and guests. It reads the cached remote config to
 * get the current country's diagnosis test list, an optional HTML notice and a popup banner. It
 * binds every view, fetches deals and promotions into two auto-scrolling pagers, and looks up the
 * phone's model on the server. When that lookup returns, a device identifier is derived and the
 * push token is registered, and that reply can open a code-entry flow that runs the diagnostics
 * library and uploads its results. Each resume refreshes the order list for signed-in users, which
 * decides whether a pending-order card or the device quote card is shown. deviceObject,
 * instaInfoObject, uniqueIdentifire and the gps fields are written by server callbacks and read
 * later by click handlers, so what they hold depends on which calls have already returned.
 */
package in.co.renrilix.instacash.Fragment;

import aglibs.loading.skeleton.layout.SkeletonLinearLayout;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import in.co.renrilix.instacash.Activity.AddPaymentDetailActivity;
import in.co.renrilix.instacash.Activity.AnotherDeviceActivity;
import in.co.renrilix.instacash.Activity.BannerDetailsActivity;
import in.co.renrilix.instacash.Activity.BaseActivity;
import in.co.renrilix.instacash.Activity.CheckDeviceObjectiveActivity;
import in.co.renrilix.instacash.Activity.DeviceUptoPriceActivity;
import in.co.renrilix.instacash.Activity.HomeActivity;
import in.co.renrilix.instacash.Activity.LoginActivity;
import in.co.renrilix.instacash.Activity.ProductReQuoteActivity;
import in.co.renrilix.instacash.Activity.PromoterOfferActivity;
import in.co.renrilix.instacash.Activity.UploadBillPhoneImageActivity;
import in.co.renrilix.instacash.Adapter.HomeBannerAdapter;
import in.co.renrilix.instacash.Adapter.HomeMyOrderAdapter;
import in.co.renrilix.instacash.Apputils.AdminApps;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Apputils.InAppUpdateUtils;
import in.co.renrilix.instacash.Apputils.LocationHelper;
import in.co.renrilix.instacash.Apputils.SnapHelperOneByOne;
import in.co.renrilix.instacash.Constants.Constant;
import in.co.renrilix.instacash.Dialogs.AppDialog;
import in.co.renrilix.instacash.Dialogs.AppModeDialog;
import in.co.renrilix.instacash.Dialogs.CallDialog;
import in.co.renrilix.instacash.Dialogs.CallMeDialog;
import in.co.renrilix.instacash.Dialogs.DialogPromoCode;
import in.co.renrilix.instacash.Dialogs.HomePopup;
import in.co.renrilix.instacash.Dialogs.ProgressBarCustom;
import in.co.renrilix.instacash.Model.ApiLogs;
import in.co.renrilix.instacash.Model.Banner;
import in.co.renrilix.instacash.Model.CountryData;
import in.co.renrilix.instacash.Model.HomeBanner;
import in.co.renrilix.instacash.Model.MyOrder;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.Retrofit_Helpers.HttpServerBackend;
import in.zalvelin.instacashdiagnosisandroid.ICError;
import in.zalvelin.instacashdiagnosisandroid.InstaCashDiagnostics;
import in.zalvelin.instacashdiagnosisandroid.Model.TestResults;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import zendesk.chat.Chat;
import zendesk.chat.ChatEngine;
import zendesk.chat.VisitorInfo;
import zendesk.messaging.MessagingActivity;

/**
 * A single onClick handles every button registered in initView by comparing view ids. The order
 * and banner adapters receive this fragment, and the public methods uploadDoc, addPayment,
 * bannerNextClassOpen, gotoOrderFrag and animateFAB are what other classes can call. Every server
 * call goes through HttpServerBackend with a ResponseListener whose msg string is compared with
 * "Success". Several failure branches check for the text "Access Denied." to end the session.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {
    // ---------INT CONST---------------
    private static final int RC_APP_UPDATE = 17362; //update request id

    // ---------OBJECT DECLARATIONS---------------
    private ScaleAnimation animation;
    /**
     * Parsed from the cached config in onCreateView; the country entries live under the array
     * named by Constant.FbDb_Name. onStateUpdate parses the same preference again rather than
     * reading this field.
     */
    private JsonObject dbObject;
    /**
     * Created at the end of initView. onResume and onDestroyView call it without a null check, so
     * both rely on onCreateView having already run initView.
     */
    private InAppUpdateUtils inAppUpdateUtils;
    /**
     * Created only when a code-entry flow needs a location and the helper reports no latitude;
     * each such request creates it again.
     */
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Assigned when the user accepts the diagnosis or pickup prompt. appMOdeCodeApiCall dismisses
     * it or shows errors in it, so that call is only made from this dialog's own submit callback.
     */
    private AppModeDialog appModeDialog;

    // ---------WIDGET DECLARATIONS---------------
    private LinearLayout thisDLyt, startTestLyt, resumeLyt, dealPromoLyt;
    private CoordinatorLayout mainLyt;
    private Button anotherDeviceBtn, getQuoteBtn, promotionsBtn, resumeBtn, btnDownloadInstall, shareBtn, getAnotherQuoteBtn, btnLater;
    private FloatingActionButton contactFbBtn, callFbBtn, mailFbBtn, chatFbBtn, viberBtn;
    private LinearLayout callLyt, fabLyt, mailLyt, chatLyt, dealLyt, promoLyt, viberLyt;
    /**
     * Whether the contact menu is open. animateFAB flips it and writes the opposite value to
     * HomeActivity.isFbOpen, which the back-key listener set in onResume reads.
     */
    private Boolean isFabOpen = false;
    private TextView deviceNameTxt, reStartBtn, orderCountTxt, orderIdTxt, orderDeviceName, orderPriceTxt, chatTxt, deviceTxt,
            cDeviceTxt, uploadImgBtn, addPaymentBtn, recentTitle;
    private ImageView deviceImage, arrowRightImg, orderImg;
    private CardView deviceCv, orderStatusLyt, llDownloadUpdate;
    private LinearLayout deviceNotFoundLyt, deviceDetailLyt, cDeviceLyt, arrowRightLyt, noteLyt, llUpdateAction, llUpdateDownloadProgress;
    private RelativeLayout promotionsLyt, dealRLyt, myOrderRvLyt;
    private View fabBGLayout, homeView;
    private SkeletonLinearLayout sdeviceLyt;
    /**
     * Both start as empty objects, so has("id") is false until getDeviceData succeeds. On an empty
     * object, get("id").getAsString() throws a NullPointerException, which the quote handlers
     * catch and log.
     */
    private JsonObject deviceObject = new JsonObject(), instaInfoObject = new JsonObject();
    /**
     * Two parts joined by "~": the Android ID, then either the IMEI or the Android ID again.
     * updateFcmData and storeDiagnosisData split on "~" and use the second part, while
     * appMOdeCodeApiCall and the pickup screen receive the whole string.
     */
    private String uniqueIdentifire = "";
    /**
     * myOrderRv is the pending-order list shown for country "IN". myROrderRv has its own adapter,
     * but both branches of the "IN" card choice set it to GONE.
     */
    private RecyclerView myOrderRv, myROrderRv;
    private HomeMyOrderAdapter homeMyOrderAdapter, homeMyOrderAdapter2;
    /**
     * One list backs both order adapters, so the order refresh notifies both after rebuilding it.
     * The rebuild happens only after a successful response.
     */
    private ArrayList<MyOrder> myOrderArrayList = new ArrayList<>();
    private TextView tvUpdateAvailable, updateMsg, tvUpdateProgress;
    /**
     * Set only when the config's non-forced version check finds a newer build. While it is true,
     * the install button sends the user to the store listing and ends the process instead of using
     * the in-app flow.
     */
    private boolean isUpdateAvailable = false;

    /**
     * Rebuilt on each successful getHomeDeal and handed to the pagers.
     */
    private HomeBannerAdapter homeBannerAdapter = null, homeBannerAdapter2 = null;
    /**
     * getHomeDeal appends parsed banners to these lists. onResume restarts auto-scroll only for a
     * list with more than one item, the same condition under which getHomeDeal started it.
     */
    private ArrayList<Banner> promotionArrayList = new ArrayList<>(), dealArrayList = new ArrayList<>();
    private WebView popupmessage;
    private TabLayout dealTl, promotionsTl;
    private ViewPager2 dealVp, promotionsVp;
    /**
     * Current page index of each pager. onPageSelected keeps it in step with swipes, and the
     * runnables advance it by one, wrapping back to zero.
     */
    private int dealTabp = 0, promotionsTabp = 0;
    /**
     * The pending auto-advance tasks. Each call to setPromotionsBannerScroll or
     * setDealBannerScroll replaces its runnable, and onStop removes whichever one is current.
     */
    private Runnable runnable = null, runnable2 = null;
    /**
     * Kept so the previous callback can be unregistered before a new one is registered. Without
     * this, each resume would add one more listener that posts the runnable again on every idle
     * state.
     */
    private ViewPager2.OnPageChangeCallback promotionsPageCallback = null, dealPageCallback = null;
    /**
     * Both are created with the no-argument constructor, so they post to the looper of the thread
     * that constructs the fragment. Promotions use handler and deals use handler2.
     */
    private Handler handler = new Handler(), handler2 = new Handler();
    /**
     * A JSON object whose "msg" array lists diagnosis test names. It has the same shape that
     * onCreateView writes to the session with setDTest.
     */
    private String data = "{\n" +
            "\t\"msg\": [\"wifi\", \"bluetooth\", \"battery\", \"storage\", \"gps\", \"gsm network\", \"vibrator\", \"auto rotation\", \"proximity\", \"fingerprint scanner\", \"dead pixels\", \"screen\", \"autofocus\", \"camera\", \"torch\", \"device buttons\", \"speaker\", \"microphone\"]\n" +
            "}";
    /**
     * HTML for the notice web view, taken from the matching country's config entry. An empty value
     * leaves the web view untouched.
     */
    private String home_msg = "";
    /**
     * One progress dialog shared by every call that shows a spinner. Each callback dismisses it
     * only if it is still showing.
     */
    private ProgressBarCustom progressBarCustom;
    /**
     * Holds the diagnostics run started by getDevicePrice or appMOdeCodeApiCall, so
     * onActivityResult can forward request code 777 to it. It stays null until one of those runs;
     * forwarding before then throws a NullPointerException, which onActivityResult catches.
     */
    private InstaCashDiagnostics instaCashDiagnostics;
    /**
     * Latitude and longitude as strings. They are written just before appMOdeCodeApiCall and read
     * later by storeDiagnosisData. A null last-known location leaves their previous values, which
     * start empty.
     */
    String gpslat = "";
    String gpslng = "";

    // -----------ACTIVITYRESULTLAUNCHER-----------
    public ActivityResultLauncher<Intent> uploadDocLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only RESULT_OK refreshes the list; a cancelled upload leaves the displayed
                    // orders unchanged. The launcher is registered in a field initializer because
                    // registerForActivityResult must run before the fragment is created.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // There are no request codes
                        Intent intent = result.getData();
                        // Reloads the orders so the pending count and the order card reflect the
                        // newly uploaded documents.
                        getMyOrderListApiCall();
                    }
                }
            });

    /**
     * Launched by addPayment. It uses the same refresh-on-RESULT_OK rule as the upload launcher.
     */
    public ActivityResultLauncher<Intent> paymentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // There are no request codes
                        Intent intent = result.getData();
                        getMyOrderListApiCall();
                    }
                }
            });


    /**
     * Reads the config and may show the popup before initView binds the other views, so the config
     * loop only touches popupmessage and the dialog. The diagnostics object built at the end only
     * reports stored test results to its callback, and it is not kept in a field.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        homeView = inflater.inflate(R.layout.fragment_home, container, false);
        popupmessage = homeView.findViewById(R.id.popupmessage);
        progressBarCustom = new ProgressBarCustom(getBaseactivity());
        // No try block surrounds this parse. The cached config must therefore be a JSON object
        // holding the country array, or view creation throws.
        dbObject = JsonParser.parseString(getMainApplication().getAppPref().getDBData()).getAsJsonObject();
        JsonArray dbArray = dbObject.getAsJsonArray(Constant.FbDb_Name);
        // Every entry is checked, not just the first match. If two entries share the country, the
        // later one overwrites home_msg and the stored test list and can show a second popup.
        for (int i = 0; i < dbArray.size(); i++) {
            JsonObject object = dbArray.get(i).getAsJsonObject();
            Type type2 = new TypeToken<CountryData>() {
            }.getType();
            Gson gson2 = new Gson();
            // Gson maps the raw entry onto CountryData. This local variable shadows the data
            // field.
            CountryData data = gson2.fromJson(object, type2);
            // Country codes are compared ignoring case, so "in" matches "IN".
            if (data.country.equalsIgnoreCase(getMainApplication().getAppPref().getCountry())) {
                try {
                    JsonObject popupObject = object;
                    home_msg = data.home_msg;
                    // The test list is wrapped under a "msg" key before it is stored, so
                    // ["wifi","gps"] becomes {"msg":["wifi","gps"]}. getDevicePrice and
                    // appMOdeCodeApiCall pass this stored string to the diagnostics library.
                    JSONArray myDData = new JSONArray(data.diagnosisTest);
                    JSONObject object1 = new JSONObject();
                    object1.put("msg", myDData);
                    getMainApplication().getSession().setDTest(object1.toString());
                    if (!home_msg.equalsIgnoreCase("")) {
                        popupmessage.setVisibility(View.VISIBLE);
                        // JavaScript is enabled before loading, so scripts inside the configured
                        // HTML can run.
                        popupmessage.getSettings().setJavaScriptEnabled(true);
                        popupmessage.loadDataWithBaseURL("", home_msg, "text/html", "UTF-8", "");
                    }

                    // home_banner is read from the same raw entry. If the key is missing, this
                    // throws and the catch below logs it; the test list and notice already set
                    // stay in place.
                    JsonObject homeBannerObject = popupObject.get("home_banner").getAsJsonObject();
                    Type type = new TypeToken<HomeBanner>() {
                    }.getType();
                    Gson gson = new Gson();
                    HomeBanner homeBanner = gson.fromJson(homeBannerObject, type);
                    // Every HomeBanner flag is a string compared with "1". isBannerShow is cleared
                    // before the popup is shown.
                    if (homeBanner.isShow.equalsIgnoreCase("1")) {
                        isBannerShow = false;
                        // The popup needs an attached activity. Without one, the banner is skipped
                        // silently.
                        if (getActivity() != null) {
                            final HomePopup popup = new HomePopup(getActivity());
                            popup.showDialog();
                            popup.setContent(homeBanner.banner_img);

                            // The click handler is attached only when the link is non-empty and
                            // marked clickable. Otherwise the popup just shows the image.
                            if (!homeBanner.link.equalsIgnoreCase("") && homeBanner.isClickable.equalsIgnoreCase("1")) {
                                popup.onBannerClick(new HomePopup.OnClickCallback() {
                                    @Override
                                    public void clicked(Object... objects) {
                                        if (homeBanner.isURL.equalsIgnoreCase("1")) {
                                            String url = homeBanner.link;
                                            if (!url.startsWith("http://") && !url.startsWith("https://"))
                                                url = "http://" + url;
                                            Intent browserIntentBanner = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                            startActivity(browserIntentBanner);
                                        } else {
                                            // Non-URL links open inside the app. deviceObject is
                                            // read when the banner is tapped, so it carries the
                                            // device only if getDeviceData has already succeeded.
                                            // bannerNextClassOpen uses the same extras and the
                                            // same fallback.
                                            Intent intent = new Intent(getBaseactivity(), BannerDetailsActivity.class);
                                            intent.putExtra("image", "");
                                            intent.putExtra("link", homeBanner.link);
                                            intent.putExtra("title", "Tradely");
                                            try {
                                                if (deviceObject.has("id")) {
                                                    intent.putExtra("id", deviceObject.get("id").getAsString());
                                                    intent.putExtra("brandName", deviceObject.get("brandName").getAsString());
                                                    intent.putExtra("appMode", "1");
                                                    intent.putExtra("isPromoted", "0");
                                                    startActivity(intent);
                                                } else {
                                                    intent.putExtra("id", "");
                                                    intent.putExtra("brandName", "");
                                                    intent.putExtra("appMode", "1");
                                                    intent.putExtra("isPromoted", "0");
                                                    startActivity(intent);
                                                }
                                            } catch (Exception e) {
                                                // If brandName is missing, get() returns null and
                                                // getAsString throws after the id extra was already
                                                // set. This fallback overwrites id and brandName
                                                // with empty strings and still opens the screen.
                                                intent.putExtra("id", "");
                                                intent.putExtra("brandName", "");
                                                intent.putExtra("appMode", "1");
                                                intent.putExtra("isPromoted", "0");
                                                startActivity(intent);
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e1) {
                    // A failure inside one entry is logged, and the loop continues with the
                    // remaining entries.
                    e1.printStackTrace();
                }
            }
        }
        // Runs after the config scan and before the diagnostics query below, whose callback writes
        // to resumeBtn and to the start and resume layouts.
        initView(homeView);

        // This instance is built with only the language settings and is not kept in a field. Its
        // callback receives a JSON object whose "IMEI" key holds a serialized list of TestResults.
        new InstaCashDiagnostics(getBaseactivity(), getMainApplication().getAppPref().getLangString(),
                getMainApplication().getAppPref().getLang(), new InstaCashDiagnostics.InstaCashResultsCallback() {
            @Override
            public void onDiagnosisCompletion(JSONObject app_result_List) {
                try {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<TestResults>>() {
                    }.getType();
                    // The jsonName of each stored result is collected. With an empty list, nothing
                    // on screen changes.
                    List<TestResults> list = gson.fromJson(app_result_List.getString("IMEI"), type);
                    ArrayList<String> stringArrayList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        stringArrayList.add(list.get(i).jsonName);
                    }
                    // For "IN", a stored "Fingerprint Scanner" result renames the resume button.
                    if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
                        if (stringArrayList.contains("Fingerprint Scanner")) {
                            resumeBtn.setText("Complete Your Order");
                        }
                    }
                    // A non-empty result list shows the resume layout in place of the start-test
                    // layout.
                    if (!list.isEmpty()) {
                        resumeLyt.setVisibility(View.VISIBLE);
                        startTestLyt.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // A missing "IMEI" key is logged and leaves both layouts as they were.
                    e.printStackTrace();
                }
            }

            @Override
            public void onDiagnosisInterrupt(ICError result) {
            }
        });
        return homeView;
    }

    /**
     * Restarts the banner auto-scroll removed in onStop and lets the update helper install an
     * already downloaded update. It also takes focus so the back key reaches the fragment, and
     * refreshes orders for a signed-in user.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Only lists with two or more banners scroll. Each call unregisters the old page callback
        // before registering a new one.
        if (dealArrayList.size() > 1) {
            setDealBannerScroll();
        }
        if (promotionArrayList.size() > 1) {
            setPromotionsBannerScroll();
        }
        // inAppUpdateUtils is created in initView, which onCreateView runs before the first
        // onResume.
        inAppUpdateUtils.ifUpdateDownloadedThenInstall();
        // Without a view there is nothing to attach the key listener to. The banner and update
        // steps above have already run at this point.
        if (getView() == null) {
            return;
        }
        // The root view must be focusable in touch mode and hold focus. Otherwise key events go to
        // another view and the listener never sees the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of BACK is handled. animateFAB sets HomeActivity.isFbOpen to
                // true when it closes the menu, so in that state the event is passed on. With the
                // menu open (isFabOpen true, isFbOpen false), back calls animateFAB to close it
                // and returns true to consume the event.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (HomeActivity.isFbOpen) {
                        return false;
                    } else {
                        animateFAB();
                        return true;
                    }
                } else {
                    return false;
                }
            }
        });
        // getActivity() is checked for null and for a finishing state, so the order call is not
        // started while the activity is going away.
        if (getActivity() != null) {
            if (!getActivity().isFinishing()) {
                // Guests have an empty user ID and never load orders, so the device card set up in
                // initView stays visible.
                if (!getMainApplication().getSession().getUserID().equalsIgnoreCase("")) {
                    getMyOrderListApiCall();
                }
            }
        }
    }

    /**
     * In order, this binds views, sizes the banner boxes, wires both order lists and starts the
     * contact button pulse. It then applies country-specific visibility, loads contact details and
     * registers click handlers. Finally it requests phone-state permission before the device
     * lookup and starts the update check. The lookups it starts return asynchronously, so nothing
     * later in this method can rely on their results.
     */
    private void initView(View view) {
        reStartBtn = view.findViewById(R.id.reStartBtn);
        deviceNameTxt = view.findViewById(R.id.deviceNameTxt);
        resumeBtn = view.findViewById(R.id.resumeBtn);
        getQuoteBtn = view.findViewById(R.id.getQuoteBtn);
        deviceImage = view.findViewById(R.id.deviceImage);
        anotherDeviceBtn = view.findViewById(R.id.anotherDeviceBtn);
        promotionsBtn = view.findViewById(R.id.promotionsBtn);
        shareBtn = view.findViewById(R.id.shareBtn);
        myOrderRv = view.findViewById(R.id.myOrderRv);
        myOrderRvLyt = view.findViewById(R.id.myOrderRvLyt);
        myROrderRv = view.findViewById(R.id.myROrderRv);
        dealVp = view.findViewById(R.id.dealVp);
        promotionsVp = view.findViewById(R.id.promotionsVp);
        dealTl = view.findViewById(R.id.dealTl);
        promotionsTl = view.findViewById(R.id.promotionsTl);
        contactFbBtn = view.findViewById(R.id.contactFbBtn);
        callFbBtn = view.findViewById(R.id.callFbBtn);
        mailFbBtn = view.findViewById(R.id.mailFbBtn);
        chatFbBtn = view.findViewById(R.id.chatFbBtn);
        viberBtn = view.findViewById(R.id.viberBtn);
        chatTxt = view.findViewById(R.id.chatTxt);
        callLyt = view.findViewById(R.id.callLyt);
        viberLyt = view.findViewById(R.id.viberLyt);
        fabLyt = view.findViewById(R.id.fabLyt);
        mailLyt = view.findViewById(R.id.mailLyt);
        thisDLyt = view.findViewById(R.id.thisDLyt);
        chatLyt = view.findViewById(R.id.chatLyt);
        deviceNotFoundLyt = view.findViewById(R.id.deviceNotFoundLyt);
        deviceDetailLyt = view.findViewById(R.id.deviceDetailLyt);
        startTestLyt = view.findViewById(R.id.startTestLyt);
        dealPromoLyt = view.findViewById(R.id.dealPromoLyt);
        resumeLyt = view.findViewById(R.id.resumeLyt);
        dealLyt = view.findViewById(R.id.dealLyt);
        promoLyt = view.findViewById(R.id.promoLyt);
        noteLyt = view.findViewById(R.id.noteLyt);
        arrowRightLyt = view.findViewById(R.id.arrowRightLyt);
        promotionsLyt = view.findViewById(R.id.promotionsLyt);
        dealRLyt = view.findViewById(R.id.dealRLyt);
        // mainLyt comes from the hosting activity's layout, not from this fragment's view.
        // AppUtil.messageShow uses it as the anchor for every message in this class.
        mainLyt = getActivity().findViewById(R.id.mainLyt);
        deviceTxt = view.findViewById(R.id.deviceTxt);
        cDeviceLyt = view.findViewById(R.id.cDeviceLyt);
        sdeviceLyt = view.findViewById(R.id.sdeviceLyt);
        cDeviceTxt = view.findViewById(R.id.cDeviceTxt);
        orderCountTxt = view.findViewById(R.id.orderCountTxt);
        fabBGLayout = view.findViewById(R.id.fabBGLayout);
        orderStatusLyt = view.findViewById(R.id.orderStatusLyt);
        deviceCv = view.findViewById(R.id.deviceCv);
        orderImg = view.findViewById(R.id.orderImg);
        orderIdTxt = view.findViewById(R.id.orderIdTxt);
        orderDeviceName = view.findViewById(R.id.orderDeviceName);
        orderPriceTxt = view.findViewById(R.id.orderPriceTxt);
        uploadImgBtn = view.findViewById(R.id.uploadImgBtn);
        addPaymentBtn = view.findViewById(R.id.addPaymentBtn);
        getAnotherQuoteBtn = view.findViewById(R.id.getAnotherQuoteBtn);
        arrowRightImg = view.findViewById(R.id.arrowRightImg);
        llDownloadUpdate = view.findViewById(R.id.llDownloadUpdate);
        tvUpdateAvailable = view.findViewById(R.id.tvUpdateAvailable);
        recentTitle = view.findViewById(R.id.recentTitle);
        updateMsg = view.findViewById(R.id.updateMsg);
        llUpdateAction = view.findViewById(R.id.llUpdateAction);
        btnLater = view.findViewById(R.id.btnLater);
        btnDownloadInstall = view.findViewById(R.id.btnDownloadInstall);
        llUpdateDownloadProgress = view.findViewById(R.id.llUpdateDownloadProgress);
        tvUpdateProgress = view.findViewById(R.id.tvUpdateProgress);

        // Each banner box is the device width minus 30dp wide, and a third of that high. On a
        // 1080px screen at 3x density, 30dp is 90px, giving a box 990px wide and 330px high.
        ViewGroup.LayoutParams layoutParamsPromo = promotionsLyt.getLayoutParams();
        int widthPromo = AppUtil.getDeviceWidth(getBaseactivity()) - (AppUtil.dp2px(getResources(), 30));
        layoutParamsPromo.height = widthPromo / 3;
        layoutParamsPromo.width = widthPromo;

        ViewGroup.LayoutParams layoutParamsDeal = dealRLyt.getLayoutParams();
        int widthDeal = AppUtil.getDeviceWidth(getBaseactivity()) - (AppUtil.dp2px(getResources(), 30));
        layoutParamsDeal.height = widthDeal / 3;
        layoutParamsDeal.height = layoutParamsDeal.height;
        layoutParamsDeal.width = widthDeal;

        // Both lists get the same layout helper call, the same list and the same fragment; the two
        // adapters differ only in the mode string, "1" or "2".
        AppUtil.recyclerViewLinearLyt(myOrderRv, getBaseactivity(), 0);
        homeMyOrderAdapter = new HomeMyOrderAdapter(HomeFragment.this, getBaseactivity(), myOrderArrayList, "1");
        myOrderRv.setAdapter(homeMyOrderAdapter);

        AppUtil.recyclerViewLinearLyt(myROrderRv, getBaseactivity(), 0);
        homeMyOrderAdapter2 = new HomeMyOrderAdapter(HomeFragment.this, getBaseactivity(), myOrderArrayList, "2");
        myROrderRv.setAdapter(homeMyOrderAdapter2);

        // The arrow bounces while more orders lie to the right. The scroll listener stops it once
        // none remain.
        Animation bounceAnimation = AnimationUtils.loadAnimation(getBaseactivity(), R.anim.bounce_right);
        arrowRightImg.startAnimation(bounceAnimation);
        // When scrolling settles, the counter shows how many orders follow the first fully visible
        // one. With 4 orders and index 1 fully visible it reads 2. At index 3 it reads 0 and the
        // arrow is hidden.
        myOrderRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (myOrderRv == null)
                            return;
                        LinearLayoutManager layoutManagerO = (LinearLayoutManager) myOrderRv.getLayoutManager();
                        int posO = layoutManagerO.findFirstCompletelyVisibleItemPosition();
                        orderCountTxt.setText("" + (myOrderArrayList.size() - (posO + 1)));
                        if (orderCountTxt.getText().toString().equalsIgnoreCase("0")) {
                            arrowRightImg.setVisibility(View.GONE);
                            arrowRightImg.clearAnimation();
                        } else {
                            arrowRightImg.setVisibility(View.VISIBLE);
                            arrowRightImg.startAnimation(bounceAnimation);
                        }

                        if (myOrderArrayList.size() == posO) {
                            myOrderRvLyt.setVisibility(View.INVISIBLE);
                        } else {
                            myOrderRvLyt.setVisibility(View.VISIBLE);
                        }
                        // When no item is fully visible the position is -1, so the count above
                        // becomes the full list size. The method then returns before collapsing
                        // any details.
                        if (posO == -1)
                            return;


                        // Every order is collapsed and the recycled view pool is cleared, so the
                        // rebind after notifyDataSetChanged creates fresh holders. As a result, no
                        // expanded detail survives a swipe.
                        for (int j = 0; j < myOrderArrayList.size(); j++) {
                            myOrderArrayList.get(j).isDetailShow = false;
                        }
                        myOrderRv.getRecycledViewPool().clear();
                        homeMyOrderAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        SnapHelperOneByOne snapHelperOneByOne = new SnapHelperOneByOne();
        snapHelperOneByOne.attachToRecyclerView(myOrderRv);

        // Setting a scale animation on the button
        animation = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        // Scales between full and half size around the centre over 1.5 seconds and reverses
        // forever, so the contact button pulses. animateFAB clears the animation when the menu
        // opens and restarts it when the menu closes.
        animation.setFillAfter(true);
        animation.setDuration(1500);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        contactFbBtn.startAnimation(animation);
        // Outside "IN", the promotions button and note are hidden and the device details are
        // shown. anotherDeviceBtn gets new params: full width, 45dp high, 20dp side margins, 10dp
        // top and 60dp bottom.
        if (!getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
            promotionsBtn.setVisibility(View.GONE);
            noteLyt.setVisibility(View.GONE);
            deviceDetailLyt.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, AppUtil.dp2px(getResources(), 45));
            params.setMargins(AppUtil.dp2px(getResources(), 20), AppUtil.dp2px(getResources(), 10), AppUtil.dp2px(getResources(), 20), AppUtil.dp2px(getResources(), 60));
            anotherDeviceBtn.setLayoutParams(params);
        }

        // The chat label follows the country: "Chat" for IN, "LINE" for TW and TH, and "Whatsapp"
        // otherwise, matching the branches in onClick. Every branch shows the deals section and
        // calls getHomeDeal. Only the label and MY's share switch differ.
        if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
            chatTxt.setText("Chat");
            dealPromoLyt.setVisibility(View.VISIBLE);
            getHomeDeal();
        } else if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("MY")) {
            chatTxt.setText("Whatsapp");
            // For MY, the share button follows the isShareEnable preference: "0" hides it and any
            // other value shows it.
            if (getMainApplication().getAppPref().getIsShareEnable().equalsIgnoreCase("0")) {
                shareBtn.setVisibility(View.GONE);
            } else {
                shareBtn.setVisibility(View.VISIBLE);
            }
            dealPromoLyt.setVisibility(View.VISIBLE);
            getHomeDeal();
        } else if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("SG")) {
            chatTxt.setText("Whatsapp");
            dealPromoLyt.setVisibility(View.VISIBLE);
            getHomeDeal();
        } else if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("TW") || getMainApplication().getAppPref().getCountry().equalsIgnoreCase("TH")) {
            chatTxt.setText("LINE");
            dealPromoLyt.setVisibility(View.VISIBLE);
            getHomeDeal();
        } else {
            chatTxt.setText("Whatsapp");
            dealPromoLyt.setVisibility(View.VISIBLE);
            getHomeDeal();
        }

        // Contact details come from the cached preference. If it does not parse to an object
        // holding contact_detail, the catch fetches the details from the server instead. In that
        // case the Viber row keeps its layout visibility, though animateFAB only toggles the row
        // when viberNumber exists.
        try {
            instaInfoObject = JsonParser.parseString(getMainApplication().getAppPref().getInstaInfo()).getAsJsonObject();
            JsonObject object = instaInfoObject.get("contact_detail").getAsJsonObject();
            if (!object.has("viberNumber")) {
                viberLyt.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            zalveLinInformation();
        }


        // All of these controls share onClick, which tells them apart by view id.
        anotherDeviceBtn.setOnClickListener(this);
        contactFbBtn.setOnClickListener(this);
        callFbBtn.setOnClickListener(this);
        mailFbBtn.setOnClickListener(this);
        getQuoteBtn.setOnClickListener(this);
        promotionsBtn.setOnClickListener(this);
        resumeBtn.setOnClickListener(this);
        reStartBtn.setOnClickListener(this);
        btnLater.setOnClickListener(this);
        viberBtn.setOnClickListener(this);
        btnDownloadInstall.setOnClickListener(this);
        chatFbBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        getAnotherQuoteBtn.setOnClickListener(this);

        // A guest has no orders to show, so the recent title is hidden and the device quote
        // details are shown directly.
        if (getMainApplication().getSession().getUserID().equalsIgnoreCase("")) {
            recentTitle.setVisibility(View.GONE);
            deviceDetailLyt.setVisibility(View.VISIBLE);
        }

        // From Android M, this permission is granted at runtime. Results 1 and 2 both save the
        // device info and start the lookup. Result 3 hands over to the activity's handler, and any
        // other value starts no lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getBaseactivity().checkPhoneStatePermissions(new BaseActivity.GrantPermission() {
                @Override
                public void isPermissionGranted(int isGranted) {
                    if (isGranted == 1) {
                        AppUtil.saveDeviceInfo(getBaseactivity());
                        getDeviceData();
                    } else if (isGranted == 2) {
                        AppUtil.saveDeviceInfo(getBaseactivity());
                        getDeviceData();
                    } else if (isGranted == 3) {
                        getBaseactivity().handleForPhoneStatePermission();
                    }
                }
            });
        } else {
            // Below M the permission is granted at install time, so the device info is saved and
            // the lookup starts at once.
            AppUtil.saveDeviceInfo(getBaseactivity());
            getDeviceData();
        }

        // The helper reports integer states, which onStateUpdate maps to the update card. The
        // check runs once per view creation.
        inAppUpdateUtils = new InAppUpdateUtils(getActivity(), new InAppUpdateUtils.onStateChange() {
            @Override
            public void onStateUpdateChange(int state) {
                onStateUpdate(state);
            }
        });
        inAppUpdateUtils.initAppUpdaterAndCheckForUpdate(llDownloadUpdate);
    }

    /**
     * Fetches contact details when the cached copy cannot be used. On "Success" it stores the raw
     * response as the new preference and replaces instaInfoObject, so later menu actions read the
     * new data. The Viber row visibility is not recalculated. The log entry uses an empty request
     * object because instacashInformation takes no arguments.
     */
    private void zalveLinInformation() {
        Call<JsonObject> call = getMainApplication().getServer().instacashInformation();
        HttpServerBackend serverBackend = new HttpServerBackend(getBaseactivity());
        serverBackend.getIFSCData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject data, String msg) {
                ApiLogs.ApiData(getMainApplication().getAppPref(), new JsonObject(), msg, "instacashInformation");
                Log.d("data", "===>" + data);

                if (msg.equalsIgnoreCase("Success")) {
                    Log.d("data", "===>" + data);
                    getMainApplication().getAppPref().setInstaInfo(data.toString());
                    instaInfoObject = data;
                }
            }
        });
    }

    /**
     * Looks up the phone's model on the server. The JSON built first only feeds ApiLogs; the call
     * itself passes the same values as separate parameters, plus AppUtil.deviceType. The reply
     * either stores the device, shows the not-found card, or shows the server's message. Every
     * outcome then continues to getUniqueIdentification.
     */
    private void getDeviceData() {
        final JsonObject requestObjectapi = new JsonObject();
        requestObjectapi.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        requestObjectapi.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        // The brand is joined to the device and model codes with a space. For example, brand
        // "Acme", device "a1" and model "A100" give "Acme a1" and "Acme A100".
        requestObjectapi.addProperty("deviceBrand", getMainApplication().getPhonePref().getBrand() + " " + getMainApplication().getPhonePref().getDevice());
        requestObjectapi.addProperty("modelBrand", getMainApplication().getPhonePref().getBrand() + " " + getMainApplication().getPhonePref().getModel());
        requestObjectapi.addProperty("device", getMainApplication().getPhonePref().getDevice());
        requestObjectapi.addProperty("model", getMainApplication().getPhonePref().getModel());
        requestObjectapi.addProperty("memory", String.valueOf(getMainApplication().getPhonePref().getStorageSize()));
        requestObjectapi.addProperty("ram", String.valueOf(getMainApplication().getPhonePref().getRamSize()));

        Call<JsonObject> call = getMainApplication().getServer().getHomeData(getMainApplication().getAppPref().getApiUserName(), getMainApplication().getAppPref().getApiKey(),
                getMainApplication().getPhonePref().getBrand() + " " + getMainApplication().getPhonePref().getDevice(),
                getMainApplication().getPhonePref().getBrand() + " " + getMainApplication().getPhonePref().getModel(),
                getMainApplication().getPhonePref().getDevice(),
                getMainApplication().getPhonePref().getModel(),
                String.valueOf(getMainApplication().getPhonePref().getStorageSize()),
                String.valueOf(getMainApplication().getPhonePref().getRamSize()),
                AppUtil.deviceType(getBaseactivity()));
        HttpServerBackend serverBackend = new HttpServerBackend(getBaseactivity());
        serverBackend.getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject data, String msg) {
                ApiLogs.ApiData(getMainApplication().getAppPref(), requestObjectapi, msg, "getProductIdCurrentDevice");
                // The skeleton stops as soon as any reply arrives. The image callbacks below stop
                // it again once loading finishes.
                sdeviceLyt.stopLoading();
                if (msg.equalsIgnoreCase("Success")) {
                    // Only the first element of the "msg" array is used as the current device.
                    deviceObject = data.get("msg").getAsJsonArray().get(0).getAsJsonObject();
                    // A device whose name contains this fixed brand text gets a non-cancelable
                    // dialog, and OK closes every activity in the task with finishAffinity. No
                    // preferences are written, though deviceObject already holds the device, and
                    // getUniqueIdentification still runs.
                    if (deviceObject.get("name").getAsString().contains("Apple")) {
                        final AppDialog appDialog = new AppDialog(getBaseactivity());
                        appDialog.showDialog();
                        appDialog.isCancelable(false);
                        appDialog.addTitle(getString(R.string.app_name));
                        appDialog.setMessage(getString(R.string.cant_buy_this_device));
                        appDialog.onPrimaryClick("OK", new AppDialog.OnClickCallback() {
                            @Override
                            public void clicked(Object... objects) {
                                appDialog.dismiss();
                                getBaseactivity().finishAffinity();
                            }
                        });
                    } else {
                        // The stored id is what the order refresh and appMOdeCodeApiCall compare
                        // against server productId values. A later failed lookup therefore leaves
                        // those comparisons using the previous id.
                        getMainApplication().getAppPref().setDeviceImg(deviceObject.get("image").getAsString());
                        getMainApplication().getAppPref().setDeviceName(deviceObject.get("name").getAsString());
                        getMainApplication().getAppPref().setDeviceID(deviceObject.get("id").getAsString());
                        getMainApplication().getAppPref().setBrandName(deviceObject.get("brandName").getAsString());
                        // Picasso shows the placeholder while loading. On success, the image fades
                        // in from transparent over 200ms.
                        Picasso.get().load(getMainApplication().getAppPref().getDeviceImg()).placeholder(R.drawable.img_no_device).into(deviceImage, new Callback() {
                            @Override
                            public void onSuccess() {
                                deviceImage.setAlpha(0f);
                                deviceImage.animate().setDuration(200).alpha(1f).start();
                                sdeviceLyt.stopLoading();
                            }

                            @Override
                            public void onError(Exception e) {
                                sdeviceLyt.stopLoading();
                            }
                        });
                        // Both the full device row and the compact row shown beside a pending
                        // order display the stored name.
                        deviceNameTxt.setText(getMainApplication().getAppPref().getDeviceName());
                        cDeviceTxt.setText(getMainApplication().getAppPref().getDeviceName());
                    }
                } else if (msg.equalsIgnoreCase("Error")) {
                    // "Error" means the model is unknown. The phone's own brand and model are
                    // shown with the not-found layout. deviceObject is not replaced, so on a first
                    // lookup it stays empty and the quote handlers' reads fail and are logged.
                    deviceTxt.setText(getMainApplication().getPhonePref().getBrand() + " " + getMainApplication().getPhonePref().getModel());
                    deviceCv.setVisibility(View.VISIBLE);
                    deviceNotFoundLyt.setVisibility(View.VISIBLE);
                    deviceDetailLyt.setVisibility(View.GONE);
                    cDeviceLyt.setVisibility(View.GONE);
                } else {
                    // Any other status hides the device card and shows the server's message text.
                    deviceCv.setVisibility(View.GONE);
                    if (getMainApplication().getAppPref().getDeviceImg().equalsIgnoreCase("")) {
                        AppUtil.messageShow(mainLyt, data.get("msg").getAsString(), R.color.error, R.drawable.error);
                    } else {
                        AppUtil.messageShow(mainLyt, data.get("msg").getAsString(), R.color.error, R.drawable.error);
                    }
                }
                // Runs after every outcome, including the blocking dialog, so token registration
                // never waits for a successful lookup.
                getUniqueIdentification();
            }
        });
    }

    /**
     * Fetches the user's orders. Outside "IN", every order whose orderItem is an array is listed.
     * For "IN", only unverified orders with pending actions are listed, the sameDevice flag and
     * current order data are saved, and the top of the screen switches between the first
     * pending-order card and the device quote card. A failure reading "Access Denied." ends the
     * session.
     */
    private void getMyOrderListApiCall() {
        // The list is cleared only when a successful response arrives, just before it is refilled.
        // After a failed call the previous orders stay until the next refresh.
        final JsonObject requestObjectapi = new JsonObject();
        requestObjectapi.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        requestObjectapi.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        requestObjectapi.addProperty("customerId", getMainApplication().getSession().getUserID());
        requestObjectapi.addProperty("cToken", getMainApplication().getSession().getdToken());

        Call<JsonObject> call = getMainApplication().getServer().myOrderList(getMainApplication().getAppPref().getApiUserName(),
                getMainApplication().getAppPref().getApiKey(), getMainApplication().getSession().getUserID(), getMainApplication().getSession().getdToken());
        HttpServerBackend serverBackend = new HttpServerBackend(getBaseactivity());
        serverBackend.getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject data, String msg) {
                ApiLogs.ApiData(getMainApplication().getAppPref(), requestObjectapi, msg, "orderList");
                if (msg.equalsIgnoreCase("Success")) {
                    myOrderArrayList.clear();
                    Boolean isDeviceShow = false;
                    JsonArray dataArray = data.get("msg").getAsJsonArray();
                    for (int i = 0; i < dataArray.size(); i++) {
                        JsonObject myData = dataArray.get(i).getAsJsonObject();
                        // Entries whose orderItem is not a JSON array are skipped entirely in this
                        // pass and in the sameDevice pass.
                        if (myData.get("orderItem") instanceof JsonArray) {
                            Type type = new TypeToken<MyOrder>() {
                            }.getType();
                            Gson gson = new Gson();
                            MyOrder myOrder = gson.fromJson(myData, type);
                            if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
                                // The last element of orderItem holds the state this screen reads
                                // for the order.
                                JsonObject pendingData = myOrder.orderItem.get(myOrder.orderItem.size() - 1).getAsJsonObject();
                                Log.d("dataJsonObject", "==" + pendingData);
                                int totalCount = 0;
                                // The pending count is the number of missing documents (three
                                // expected when a bill is required, otherwise two), plus one if
                                // payment details are required, plus one if diagnosisId is "0".
                                // For example, bill required, one document, payment required and
                                // diagnosisId "0" gives 2 + 1 + 1 = 4.
                                if (pendingData.get("isBillRequired").getAsString().equalsIgnoreCase("1")) {
                                    if (myOrder.documents.size() != 3) {
                                        totalCount = 3 - myOrder.documents.size();
                                    }
                                } else {
                                    if (myOrder.documents.size() != 2) {
                                        totalCount = 2 - myOrder.documents.size();
                                    }
                                }
                                if (pendingData.get("isPaymentDetailsRequired").getAsString().equalsIgnoreCase("1")) {
                                    totalCount = totalCount + 1;
                                }
                                if (pendingData.get("diagnosisId").getAsString().equalsIgnoreCase("0")) {
                                    totalCount = totalCount + 1;
                                }
                                myOrder.count = totalCount + "";
                                Log.e("count", totalCount + "");

                                Log.e("status", "" + pendingData.get("status").getAsString());

                                // Only orders whose status matches the localized unverified text
                                // are kept, and only when documents are short, payment details are
                                // required, or diagnosis is pending. The bill flag only sets the
                                // expected document count.
                                if (pendingData.get("status").getAsString().equalsIgnoreCase(getString(R.string.unverified))) {
                                    Log.e("count", myOrder.documents.size() + "");
                                    Log.e("isBillRequired", "" + pendingData.get("isBillRequired").getAsString());
                                    Log.e("asdasdad", "" + pendingData.get("isPaymentDetailsRequired").getAsString());
                                    Log.e("diagnosisId", "" + pendingData.get("diagnosisId").getAsString());
                                    if (pendingData.get("isBillRequired").getAsString().equalsIgnoreCase("1")) {
                                        if (myOrder.documents.size() != 3) {
                                            Log.d("itemObject", "==" + pendingData);
                                            myOrderArrayList.add(myOrder);
                                        } else if (pendingData.get("isPaymentDetailsRequired").getAsString().equalsIgnoreCase("1")) {
                                            Log.d("itemObject", "==" + pendingData);
                                            myOrderArrayList.add(myOrder);
                                        } else if (pendingData.get("diagnosisId").getAsString().equalsIgnoreCase("0")) {
                                            Log.d("itemObject", "==" + pendingData);
                                            myOrderArrayList.add(myOrder);
                                        }
                                    } else {
                                        if (myOrder.documents.size() != 2) {
                                            Log.d("itemObject", "==" + pendingData);
                                            myOrderArrayList.add(myOrder);
                                        } else if (pendingData.get("isPaymentDetailsRequired").getAsString().equalsIgnoreCase("1")) {
                                            Log.d("itemObject", "==" + pendingData);
                                            myOrderArrayList.add(myOrder);
                                        } else if (pendingData.get("diagnosisId").getAsString().equalsIgnoreCase("0")) {
                                            Log.d("itemObject", "==" + pendingData);
                                            myOrderArrayList.add(myOrder);
                                        }
                                    }
                                }
                            } else {
                                // Outside "IN", every array-shaped order is listed without
                                // filtering.
                                myOrderArrayList.add(myOrder);
                            }
                        }
                    }

                    // This second pass runs only for "IN". The first order whose last item is
                    // unverified, verified or out for pickup, and whose productId equals the
                    // stored device id, sets sameDevice to "1", saves its summary and stops the
                    // loop. Orders examined before it set "0". With no array-shaped orders, the
                    // flag is left unchanged.
                    if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
                        for (int i = 0; i < dataArray.size(); i++) {
                            JsonObject myData = dataArray.get(i).getAsJsonObject();
                            if (myData.get("orderItem") instanceof JsonArray) {
                                Type type = new TypeToken<MyOrder>() {
                                }.getType();
                                Gson gson = new Gson();
                                MyOrder myOrderPickup = gson.fromJson(myData, type);
                                JsonObject pendingData = myOrderPickup.orderItem.get(myOrderPickup.orderItem.size() - 1).getAsJsonObject();
                                if (pendingData.get("status").getAsString().equalsIgnoreCase(getString(R.string.unverified)) ||
                                        pendingData.get("status").getAsString().equalsIgnoreCase(getString(R.string.verified)) ||
                                        pendingData.get("status").getAsString().equalsIgnoreCase(getString(R.string.out_for_pickup))) {

                                    if (pendingData.get("productId").getAsString().equalsIgnoreCase(getMainApplication().getAppPref().getDeviceID())) {
                                        getMainApplication().getAppPref().setSameDevice("1");
                                        // The saved summary holds the image, name, amount and
                                        // referenceNumber as a JSON string, passed to
                                        // setCurrentOrderData.
                                        JsonObject upgradeObject = new JsonObject();
                                        upgradeObject.addProperty("productImage", pendingData.get("productImage").getAsString());
                                        upgradeObject.addProperty("productName", pendingData.get("productName").getAsString());
                                        upgradeObject.addProperty("productAmount", pendingData.get("productAmount").getAsString());
                                        upgradeObject.addProperty("referenceNumber", myOrderPickup.referenceNumber);
                                        getMainApplication().getAppPref().setCurrentOrderData(upgradeObject.toString());
                                        break;
                                    } else {
                                        getMainApplication().getAppPref().setSameDevice("0");
                                    }
                                } else {
                                    getMainApplication().getAppPref().setSameDevice("0");
                                }


                            }
                        }
                        // The badge counts the orders after the first, so three listed orders show
                        // "2". Outside "IN", the arrow's visibility is not set here.
                        if (myOrderArrayList.size() > 1) {
                            arrowRightLyt.setVisibility(View.VISIBLE);
                            orderCountTxt.setText((myOrderArrayList.size() - 1) + "");
                        } else {
                            arrowRightLyt.setVisibility(View.GONE);
                        }
                    }

                    // Both adapters read the rebuilt list, so both must be notified.
                    homeMyOrderAdapter.notifyDataSetChanged();
                    homeMyOrderAdapter2.notifyDataSetChanged();
                    Log.d("getCountry", "==" + getMainApplication().getAppPref().getCountry());
                    if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
                        recentTitle.setVisibility(View.GONE);
                        // The device card stays visible unless an unverified order still needs action
                        isDeviceShow = true;
                        // The first unverified order that needs action fills the summary card and
                        // hides the device card, and then the loop stops. Orders with any other
                        // status are skipped.
                        for (int i = 0; i < dataArray.size(); i++) {
                            JsonObject myData = dataArray.get(i).getAsJsonObject();
                            // This pass reads orderItem and documents straight from the JSON,
                            // without the array check used in the passes above.
                            JsonArray orderArray = myData.get("orderItem").getAsJsonArray();
                            JsonObject orderObject = orderArray.get(orderArray.size() - 1).getAsJsonObject();

                            String orderId = myData.get("orderId").getAsString();
                            String orderItemId = orderObject.get("orderItemId").getAsString();
                            String paymentCode = orderObject.get("paymentCode").getAsString();
                            Log.e("one", "==" + orderObject.get("status").getAsString() + " " + orderObject.get("isBillRequired").getAsString() + " " +
                                    myData.get("documents").getAsJsonArray().size() + " " + orderObject.get("isPaymentDetailsRequired").getAsString() + " " +
                                    orderObject.get("diagnosisId").getAsString());
                            if (!orderObject.get("status").getAsString().equalsIgnoreCase("Unverified")) {
                                continue;
                            }
                            // When a bill is required, the order needs action if it does not have
                            // exactly three documents, needs payment details, or has diagnosisId
                            // "0". A complete order is skipped with continue.
                            if (orderObject.get("isBillRequired").getAsString().equalsIgnoreCase("1")) {
                                Log.e("one", "==" + isDeviceShow);
                                if (myData.get("documents").getAsJsonArray().size() != 3
                                        || orderObject.get("isPaymentDetailsRequired").getAsString().equalsIgnoreCase("1")
                                        || orderObject.get("diagnosisId").getAsString().equalsIgnoreCase("0")) {
                                    isDeviceShow = false;
                                    orderStatusLyt.setVisibility(View.GONE);
                                    getAnotherQuoteBtn.setVisibility(View.VISIBLE);
                                    // The compact current-device row replaces the details only
                                    // when the not-found layout is not showing, so an unknown
                                    // model keeps its not-found card.
                                    if (deviceNotFoundLyt.getVisibility() != View.VISIBLE) {
                                        cDeviceLyt.setVisibility(View.VISIBLE);
                                        deviceDetailLyt.setVisibility(View.GONE);
                                    }
                                    myOrderRv.setVisibility(View.VISIBLE);
                                    myOrderRvLyt.setVisibility(View.VISIBLE);
                                    myROrderRv.setVisibility(View.GONE);
                                    recentTitle.setVisibility(View.GONE);
                                    // The label goes through convertLangString. The price is the
                                    // activity's currency followed by the amount formatted by
                                    // numberCommaSeparator.
                                    orderIdTxt.setText(AppUtil.convertLangString("Order Id :", getBaseactivity()) + " " + myData.get("referenceNumber").getAsString());
                                    orderDeviceName.setText(orderObject.get("productName").getAsString());
                                    orderPriceTxt.setText(getBaseactivity().currency + " " + AppUtil.numberCommaSeparator(orderObject.get("productAmount").getAsString()));
                                    try {
                                        Picasso.get().load(orderObject.get("productImage").getAsString()).placeholder(R.drawable.img_no_device).into(orderImg);
                                    } catch (Exception e) {
                                        // image loading failures are ignored
                                    }
                                    break;
                                }
                                continue;
                            }
                            // Without a bill, an order is complete only with exactly two
                            // documents, no payment details required and a finished diagnosis.
                            // Anything else, such as a single uploaded document, shows the card.
                            if (myData.get("documents").getAsJsonArray().size() == 2
                                    && !orderObject.get("isPaymentDetailsRequired").getAsString().equalsIgnoreCase("1")
                                    && !orderObject.get("diagnosisId").getAsString().equalsIgnoreCase("0")) {
                                continue;
                            }
                            Log.e("two", "==" + isDeviceShow);
                            isDeviceShow = false;
                            orderStatusLyt.setVisibility(View.GONE);
                            getAnotherQuoteBtn.setVisibility(View.VISIBLE);
                            if (deviceNotFoundLyt.getVisibility() != View.VISIBLE) {
                                cDeviceLyt.setVisibility(View.VISIBLE);
                                deviceDetailLyt.setVisibility(View.GONE);
                            }
                            myOrderRv.setVisibility(View.VISIBLE);
                            myOrderRvLyt.setVisibility(View.VISIBLE);
                            myROrderRv.setVisibility(View.GONE);
                            recentTitle.setVisibility(View.GONE);
                            orderIdTxt.setText(AppUtil.convertLangString("Order Id :", getBaseactivity()) + " " + myData.get("referenceNumber").getAsString());
                            orderDeviceName.setText(orderObject.get("productName").getAsString());
                            orderPriceTxt.setText(getBaseactivity().currency + " " + AppUtil.numberCommaSeparator(orderObject.get("productAmount").getAsString()));
                            try {
                                Picasso.get().load(orderObject.get("productImage").getAsString()).placeholder(R.drawable.img_no_device).into(orderImg);
                            } catch (Exception e) {
                                // image loading failures are ignored
                            }
                            break;
                        }
                        Log.e("isDeviceShow", "==" + isDeviceShow);
                        // No order needed action, so the device card is shown and the order lists
                        // and compact row are hidden. The device details are shown unless the
                        // model was not found.
                        if (isDeviceShow) {
                            deviceCv.setVisibility(View.VISIBLE);
                            myOrderRv.setVisibility(View.GONE);
                            myOrderRvLyt.setVisibility(View.GONE);
                            getAnotherQuoteBtn.setVisibility(View.GONE);
                            cDeviceLyt.setVisibility(View.GONE);
                            if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
                                recentTitle.setVisibility(View.GONE);
                            } else {
                                recentTitle.setVisibility(View.VISIBLE);
                            }
                            myROrderRv.setVisibility(View.GONE);
                            orderStatusLyt.setVisibility(View.GONE);
                            if (deviceNotFoundLyt.getVisibility() != View.VISIBLE) {
                                deviceDetailLyt.setVisibility(View.VISIBLE);
                            } else {
                                deviceDetailLyt.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    // Any non-success reply other than "Access Denied." is ignored, and the list
                    // keeps its previous contents. On "Access Denied.", stored tests are cleared
                    // through a "clear_test" diagnostics instance and city, country and language
                    // are reset. The session is then logged out, and LoginActivity with type "2"
                    // replaces the task.
                    if (data.get("msg").getAsString().equalsIgnoreCase("Access Denied.")) {
                        Toast.makeText(getActivity(), data.get("msg").getAsString(), Toast.LENGTH_SHORT).show();
                        InstaCashDiagnostics instaCashDiagnostics = new InstaCashDiagnostics(getActivity(), "clear_test");
                        getMainApplication().getAppPref().setCityData("");
                        getMainApplication().getAppPref().setCountry("");
                        getMainApplication().getAppPref().setLang("");
                        getMainApplication().getSession().logoutUser();
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("type", "2");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        getActivity().finish();
                    }
                }
            }
        });
    }

    /**
     * Dispatches taps by view id. Contact actions read numbers, IDs and the email address from
     * instaInfoObject's contact_detail, and quote actions read deviceObject. Both therefore depend
     * on data loaded asynchronously.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.anotherDeviceBtn) {
            startActivity(new Intent(getActivity(), AnotherDeviceActivity.class));
        } else if (id == R.id.contactFbBtn) {
            animateFAB();
        } else if (id == R.id.chatFbBtn) {
            // animateFAB runs first and closes the open menu. The channel then follows the
            // country: WhatsApp for MY and for countries not listed, the chat SDK for IN, and LINE
            // for TH and TW.
            animateFAB();
            if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("MY")) {
                PackageManager packageManager = getActivity().getPackageManager();
                Intent i = new Intent(Intent.ACTION_VIEW);
                try {
                    // Spaces are removed from the configured number and "Hi" is URL-encoded as the
                    // message, so "+1 555 0100" becomes phone=+15550100&text=Hi. The intent is
                    // limited to the WhatsApp package and started only if an app resolves it;
                    // otherwise the tap does nothing.
                    String url = "https://api.whatsapp.com/send?phone=" + instaInfoObject.get("contact_detail").getAsJsonObject().get("whatsapp").getAsString().replaceAll(" ", "") + "&text=" + URLEncoder.encode("Hi", "UTF-8");
                    i.setPackage("com.whatsapp");
                    i.setData(Uri.parse(url));
                    if (i.resolveActivity(packageManager) != null) {
                        startActivity(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
                // Visitor details from the session are sent with empty callbacks. The messaging
                // screen opens straight away without waiting for that call to finish.
                Chat.INSTANCE.providers().profileProvider().setVisitorInfo(
                        VisitorInfo.builder()
                                .withPhoneNumber(getMainApplication().getSession().getUserNumber())
                                .withEmail(getMainApplication().getSession().getUserEmail())
                                .withName(getMainApplication().getSession().getUserName())
                                .build(), new ZendeskCallback<Void>() {
                            @Override
                            public void onSuccess(Void unused) {

                            }

                            @Override
                            public void onError(ErrorResponse errorResponse) {

                            }
                        });
                MessagingActivity.builder()
                        .withEngines(ChatEngine.engine())
                        .show(getContext());
            } else if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("TH")
                    || getMainApplication().getAppPref().getCountry().equalsIgnoreCase("TW")) {
                // Opens the LINE profile for the configured lineId. Any exception, including a
                // missing lineId, falls back to the store listing, first through a market: URI and
                // then through the web URL.
                try {

                    Intent lineIntent = new Intent();
                    lineIntent.setAction(Intent.ACTION_VIEW);
                    lineIntent.setData(Uri.parse(
                            "https://line.me/R/ti/p/@" + instaInfoObject.get("contact_detail").getAsJsonObject().get("lineId").getAsString()));
                    startActivity(lineIntent);

                } catch (Exception e) {
                    try {
                        getBaseactivity().startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + "jp.naver.line.android")));
                    } catch (ActivityNotFoundException anfe) {
                        getBaseactivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                "https://play.google.com/store/apps/details?id=" + "jp.naver.line.android")));
                    }
                }
            } else {
                PackageManager packageManager = getActivity().getPackageManager();
                Intent i = new Intent(Intent.ACTION_VIEW);
                try {
                    String url = "https://api.whatsapp.com/send?phone=" + instaInfoObject.get("contact_detail").getAsJsonObject().get("whatsapp").getAsString().replaceAll(" ", "") + "&text=" + URLEncoder.encode("Hi", "UTF-8");
                    i.setPackage("com.whatsapp");
                    i.setData(Uri.parse(url));
                    if (i.resolveActivity(packageManager) != null) {
                        startActivity(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (id == R.id.viberBtn) {
            try {
                String phoneNumber = instaInfoObject.get("contact_detail").getAsJsonObject().get("viberNumber").getAsString();
                // The configured number is encoded into a tel: URI and sent to Viber's explicit
                // activity. If that fails, the store listing opens instead.
                Uri uri = Uri.parse("tel:" + Uri.encode(phoneNumber));
                Intent viberIntent = new Intent(Intent.ACTION_VIEW);
                viberIntent.setClassName("com.viber.voip", "com.viber.voip.WelcomeActivity");
                viberIntent.setData(uri);
                getBaseactivity().startActivity(viberIntent);

            } catch (Exception e) {
                try {
                    getBaseactivity().startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + "com.viber.voip")));
                } catch (ActivityNotFoundException anfe) {
                    getBaseactivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=" + "com.viber.voip")));
                }
            }
        } else if (id == R.id.callFbBtn) {
            // Only "IN" with call-me enabled offers dialogs. A guest gets a prompt that leads to
            // the dialer; a signed-in user gets a call-back request. Every other case goes
            // straight to the dialer. ACTION_DIAL only prefills the number, so no call permission
            // is needed.
            if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
                if (getMainApplication().getAppPref().getIsCallmeEnable().equalsIgnoreCase("1")) {
                    if (getMainApplication().getSession().getUserID().equalsIgnoreCase("")) {
                        final CallDialog callDialog = new CallDialog(getBaseactivity());
                        callDialog.showDialog();
                        callDialog.isCancelable(false);

                        callDialog.onWantCallClick(new CallDialog.OnClickCallback() {
                            @Override
                            public void clicked() {
                                callDialog.dismiss();
                                Intent u = new Intent(Intent.ACTION_DIAL);
                                u.setData(Uri.parse("tel:" + instaInfoObject.get("contact_detail").getAsJsonObject().get("phone").getAsString().replaceAll(" ", "")));
                                startActivity(u);
                            }
                        });
                    } else {
                        // The dialog is prefilled with the user's number. Submitting closes it and
                        // calls callMeApiCall.
                        final CallMeDialog callMeDialog = new CallMeDialog(getContext());
                        callMeDialog.showDialog();
                        callMeDialog.setNumber(getMainApplication().getSession().getUserNumber());
                        callMeDialog.onCallClick(new DialogPromoCode.OnClickCallback() {
                            @Override
                            public void clicked(String referralCode) {
                                callMeDialog.dismiss();
                                callMeApiCall();
                            }
                        });
                    }
                } else {
                    Intent u = new Intent(Intent.ACTION_DIAL);
                    u.setData(Uri.parse("tel:" + instaInfoObject.get("contact_detail").getAsJsonObject().get("phone").getAsString().replaceAll(" ", "")));
                    startActivity(u);
                }
            } else {
                Intent u = new Intent(Intent.ACTION_DIAL);
                u.setData(Uri.parse("tel:" + instaInfoObject.get("contact_detail").getAsJsonObject().get("phone").getAsString().replaceAll(" ", "")));
                startActivity(u);
            }
            // The menu is closed after any of the call paths, even while one of the dialogs is
            // still open.
            animateFAB();
        } else if (id == R.id.mailFbBtn) {
            // The rfc822 type makes the chooser list apps that handle email messages. The address
            // comes from contact_detail.
            Intent i = new Intent(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{
                    instaInfoObject.get("contact_detail").getAsJsonObject().get("email").getAsString()});
            i.setType("message/rfc822");
            startActivity(Intent.createChooser(i, "Choose an Email client :"));
            animateFAB();
        } else if (id == R.id.getQuoteBtn) {
            // Opens the price screen for the looked-up device. Before a successful lookup
            // deviceObject has no id, so get() returns null and the resulting exception is logged
            // without opening anything.
            try {
                Intent intent = new Intent(getBaseactivity(), DeviceUptoPriceActivity.class);
                intent.putExtra("id", deviceObject.get("id").getAsString());
                intent.putExtra("brandName", deviceObject.get("brandName").getAsString());
                intent.putExtra("appMode", "1");
                intent.putExtra("isPromoted", "0");
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.getAnotherQuoteBtn) {
            // Toggles the device details under the pending-order card. Collapsing shows the
            // compact row and a down arrow; expanding hides the row and shows an up arrow.
            if (deviceDetailLyt.getVisibility() == View.VISIBLE) {
                getAnotherQuoteBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_down_arrow_white, 0);
                AppUtil.collapse(deviceDetailLyt);
                thisDLyt.setVisibility(View.VISIBLE);
            } else {
                getAnotherQuoteBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_up_arrow_white, 0);
                AppUtil.expand(deviceDetailLyt);
                thisDLyt.setVisibility(View.GONE);
            }
        } else if (id == R.id.reStartBtn) {
            try {
                Intent intent = new Intent(getBaseactivity(), DeviceUptoPriceActivity.class);
                intent.putExtra("id", deviceObject.get("id").getAsString());
                intent.putExtra("brandName", deviceObject.get("brandName").getAsString());
                intent.putExtra("appMode", "1");
                intent.putExtra("isPromoted", "0");
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.promotionsBtn) {
            startActivity(new Intent(getBaseactivity(), PromoterOfferActivity.class));
        } else if (id == R.id.resumeBtn) {
            // Resuming needs the device id for the price request, so the tap does nothing until
            // the lookup has succeeded.
            if (deviceObject.has("id"))
                getDevicePrice();
        } else if (id == R.id.btnDownloadInstall) {
            // Handles three cases. A newer non-forced build from the config sends the user to the
            // store and ends the process. A button still showing the localized "update" text
            // starts the in-app update. Any other text, which onStateUpdate sets to "install" once
            // the download finishes, completes the update.
            if (isUpdateAvailable) {
                final String appPackageName = getBaseactivity().getPackageName(); // getPackageName() from Context or Activity object
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                getBaseactivity().finishAffinity();
                System.exit(0);
            } else if (btnDownloadInstall.getText().toString().equalsIgnoreCase(AppUtil.convertLangString(getString(R.string.update), getBaseactivity()))) {
                inAppUpdateUtils.startForInAppUpdate();
            } else {
                inAppUpdateUtils.completeUpdate();
            }
        } else if (id == R.id.btnLater) {
            llDownloadUpdate.setVisibility(View.GONE);
        } else if (id == R.id.shareBtn) {
            // The share result reaches shareApiCall only on success; cancel and error are ignored.
            ShareDialog shareDialog = new ShareDialog(this);
            // The callback is registered on the activity's callbackManager, which onActivityResult
            // feeds.
            shareDialog.registerCallback(((BaseActivity) getBaseactivity()).callbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    shareApiCall();
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onError(FacebookException error) {

                }
            });
            // The quote text is the localized "fb_share_message" entry, and the link is a fixed
            // image URL.
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setQuote(AppUtil.convertLangString("fb_share_message", getContext()))
                    .setContentUrl(Uri.parse("https://cdn.example/share/share_banner.jpg?alt=media&token=TOKEN_PLACEHOLDER"))
                    .build();

            shareDialog.show(content);
        }
    }

    /**
     * Asks the server to call the user back. The phone details are serialized to a JSON string and
     * sent as a single field. The reply either shows a success message, logs out on "Access
     * Denied.", or shows the error text.
     */
    private void callMeApiCall() {
        progressBarCustom.show();
        final JsonObject object = new JsonObject();
        object.addProperty("deviceBrand", getMainApplication().getPhonePref().getBrand() + " " + getMainApplication().getPhonePref().getDevice());
        object.addProperty("modelBrand", getMainApplication().getPhonePref().getBrand() + " " + getMainApplication().getPhonePref().getModel());
        object.addProperty("device", getMainApplication().getPhonePref().getDevice());
        object.addProperty("model", getMainApplication().getPhonePref().getModel());
        object.addProperty("memory", String.valueOf(getMainApplication().getPhonePref().getStorageSize()));
        object.addProperty("ram", String.valueOf(getMainApplication().getPhonePref().getRamSize()));

        final JsonObject requestObject = new JsonObject();
        requestObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        requestObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        requestObject.addProperty("from", "android");
        requestObject.addProperty("mobile", getMainApplication().getSession().getUserNumber());
        requestObject.addProperty("deviceDetail", object.toString());
        requestObject.addProperty("customerId", getMainApplication().getSession().getUserID());
        Call<JsonObject> call = getMainApplication().getServer().icCallMe(
                getMainApplication().getAppPref().getApiUserName(),
                getMainApplication().getAppPref().getApiKey(),
                "android",
                getMainApplication().getSession().getUserNumber(),
                object.toString(),
                getMainApplication().getSession().getUserID(),
                getMainApplication().getSession().getdToken());
        HttpServerBackend httpServerBackend = new HttpServerBackend(getBaseactivity());
        httpServerBackend.getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject data, String msg) {
                ApiLogs.ApiData(getMainApplication().getAppPref(), requestObject, msg, "icCallMe");
                // The spinner is dismissed before the status is checked, so every reply clears it.
                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }
                if (msg.equalsIgnoreCase("Success")) {
                    AppUtil.messageShow(mainLyt, data.get("msg").getAsString(), R.color.sucess, R.drawable.chek);
                } else {
                    if (data.get("msg").getAsString().equalsIgnoreCase("Access Denied.")) {
                        AppUtil.logoutCall(getBaseactivity(), data.get("msg").getAsString());
                    } else {
                        AppUtil.messageShow(mainLyt, data.get("msg").getAsString(), R.color.error, R.drawable.error);
                    }
                }
            }
        });
    }

    /**
     * Reports a completed share for the user's number. Success shows nothing; failure shows the
     * server message.
     */
    private void shareApiCall() {
        progressBarCustom.show();
        final JsonObject requestObject = new JsonObject();
        requestObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        requestObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        requestObject.addProperty("mobile", getMainApplication().getSession().getUserNumber());
        Call<JsonObject> call = getMainApplication().getServer().fbShareCount(
                getMainApplication().getAppPref().getApiUserName(),
                getMainApplication().getAppPref().getApiKey(),
                getMainApplication().getSession().getUserNumber());
        HttpServerBackend httpServerBackend = new HttpServerBackend(getBaseactivity());
        httpServerBackend.getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject data, String msg) {
                ApiLogs.ApiData(getMainApplication().getAppPref(), requestObject, msg, "fbShareCount");
                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }
                if (!msg.equalsIgnoreCase("Success")) {
                    AppUtil.messageShow(mainLyt, data.get("msg").getAsString(), R.color.error, R.drawable.error);
                }
            }
        });
    }

    /**
     * Resumes a diagnosis run. It fetches the quote for the device and city, starts the
     * diagnostics library in "TestResume" mode with the stored test list, and on completion opens
     * the condition screen with the maximum price and the results. It needs a city preference
     * holding a JSON object with an id and a loaded deviceObject; the resume button calls it only
     * when deviceObject has an id.
     */
    private void getDevicePrice() {
        progressBarCustom.show();
        // The cast requires the city preference to parse to a JSON object; anything else throws
        // after the spinner is already showing.
        JsonObject cityObject = (JsonObject) new JsonParser().parse(getMainApplication().getAppPref().getCityData());
        final JsonObject requestObject = new JsonObject();
        requestObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        requestObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        requestObject.addProperty("productId", deviceObject.get("id").getAsString());
        requestObject.addProperty("city", cityObject.get("id").getAsString());
        Call<JsonObject> call = getMainApplication().getServer().currentDevicePrice(
                getMainApplication().getAppPref().getApiUserName(),
                getMainApplication().getAppPref().getApiKey(),
                deviceObject.get("id").getAsString(),
                cityObject.get("id").getAsString());
        HttpServerBackend httpServerBackend = new HttpServerBackend(getBaseactivity());
        httpServerBackend.getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject data, String msg) {
                ApiLogs.ApiData(getMainApplication().getAppPref(), requestObject, msg, "socialMobileConnect");
                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }
                if (msg.equalsIgnoreCase("Success")) {
                    final JsonObject dataObject = data.get("msg").getAsJsonObject();
                    // The instance is stored in the field so onActivityResult can forward request
                    // code 777 results to it.
                    instaCashDiagnostics = new InstaCashDiagnostics(getBaseactivity(), "TestResume",
                            getMainApplication().getAppPref().getCountry(), getMainApplication().getAppPref().getLangString(),
                            getMainApplication().getAppPref().getLang(), getMainApplication().getSession().getDTest(),
                            getMainApplication().getAppPref().getDeviceHeight(), new InstaCashDiagnostics.InstaCashResultsCallback() {
                        @Override
                        public void onDiagnosisCompletion(JSONObject app_result_List) {
                            // Outside "IN", a "complete_diagnostic" event carrying the brand is
                            // logged to AppsFlyer.
                            if (!getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
                                Map<String, Object> eventValue = new HashMap<String, Object>();
                                eventValue.put("brand_name", deviceObject.get("brandName").getAsString());
                                AppsFlyerLib.getInstance().logEvent(getBaseactivity(), "complete_diagnostic", eventValue);
                            }

                            Intent intent = new Intent(getBaseactivity(), CheckDeviceObjectiveActivity.class);
                            intent.putExtra("id", deviceObject.get("id").getAsString());
                            intent.putExtra("name", deviceObject.get("name").getAsString());
                            intent.putExtra("image", deviceObject.get("image").getAsString());
                            intent.putExtra("isPromoted", "0");
                            intent.putExtra("brandName", deviceObject.get("brandName").getAsString());
                            intent.putExtra("appMode", "1");
                            intent.putExtra("type", "diagnostic");
                            // maximumTotal from the price reply is passed on as the upper price.
                            intent.putExtra("upto_price", dataObject.get("maximumTotal").getAsString());
                            // The result extras are added one by one after logging. A missing key
                            // raises JSONException, which stops the remaining steps, but the
                            // screen still opens. For example, without "appObject" the first log
                            // line throws and none of the four extras is added.
                            try {
                                Log.d("asdasd", "===>" + app_result_List.getJSONObject("appObject").toString());
                                Log.d("skip", "===>" + app_result_List.getString("skip").toString());
                                Log.d("fail", "===>" + app_result_List.getString("fail").toString());
                                Log.d("metaDetails", "===>" + app_result_List.getString("metaDetails").toString());
                                intent.putExtra("skip", app_result_List.getString("skip").toString());
                                intent.putExtra("fail", app_result_List.getString("fail").toString());
                                intent.putExtra("appObject", app_result_List.getJSONObject("appObject").toString());
                                intent.putExtra("metaDetails", app_result_List.getString("metaDetails").toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            startActivity(intent);
                        }

                        @Override
                        public void onDiagnosisInterrupt(ICError result) {
                        }
                    });
                    // The run is created and started only after the price reply, so the condition
                    // screen always receives the maximum price from that reply.
                    instaCashDiagnostics.init();
                } else {
                    AppUtil.messageShow(mainLyt, data.get("msg").getAsString(), R.color.error, R.drawable.error);
                }
            }
        });
    }

    /**
     * Toggles the contact menu. Closing restarts the pulse, hides the dim background and the rows,
     * and disables their buttons. Opening stops the pulse, shows the rows and enables the buttons.
     * Each branch sets HomeActivity.isFbOpen to the opposite of isFabOpen, and the back-key
     * listener relies on that.
     */
    public void animateFAB() {
        if (isFabOpen) {
            contactFbBtn.startAnimation(animation);
            fabBGLayout.setVisibility(View.GONE);
            AppUtil.showOut(callLyt);
            AppUtil.showOut(fabLyt);
            AppUtil.showOut(mailLyt);
            AppUtil.showOut(chatLyt);
            // The Viber row is toggled only when the contact details include viberNumber, matching
            // initView, which hides it otherwise.
            if (instaInfoObject.has("contact_detail")) {
                if (instaInfoObject.get("contact_detail").getAsJsonObject().has("viberNumber")) {
                    AppUtil.showOut(viberLyt);
                    viberBtn.setClickable(false);
                }
            }
            // The buttons are made non-clickable while the menu is closed, so taps on the
            // collapsed rows do nothing.
            callFbBtn.setClickable(false);
            mailFbBtn.setClickable(false);
            chatFbBtn.setClickable(false);
            isFabOpen = false;
            HomeActivity.isFbOpen = true;
        } else {
            contactFbBtn.clearAnimation();
            fabBGLayout.setVisibility(View.VISIBLE);
            AppUtil.showIn(callLyt);
            AppUtil.showIn(fabLyt);
            AppUtil.showIn(mailLyt);
            AppUtil.showIn(chatLyt);

            if (instaInfoObject.has("contact_detail")) {
                if (instaInfoObject.get("contact_detail").getAsJsonObject().has("viberNumber")) {
                    AppUtil.showIn(viberLyt);
                    viberBtn.setClickable(true);
                }
            }


            callFbBtn.setClickable(true);
            mailFbBtn.setClickable(true);
            chatFbBtn.setClickable(true);

            isFabOpen = true;
            HomeActivity.isFbOpen = false;
        }
    }

    /**
     * Builds uniqueIdentifire and registers the push token. From Android Q it is the Android ID
     * twice. Before Q with no stored IMEI, Android M and later ask for phone-state permission:
     * result 1 saves device info and uses the IMEI, result 2 uses the Android ID twice and never
     * calls updateFcmData, and result 3 hands over to the activity. Otherwise the IMEI is used, so
     * Android ID "abc" with IMEI "123" gives "abc~123".
     */
    private void getUniqueIdentification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            uniqueIdentifire = getMainApplication().getAndroidId() + "~" + getMainApplication().getAndroidId();
            updateFcmData();
        } else if (getMainApplication().getPhonePref().getImei1().equalsIgnoreCase("")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getBaseactivity().checkPhoneStatePermissions(new BaseActivity.GrantPermission() {
                    @Override
                    public void isPermissionGranted(int isGranted) {
                        if (isGranted == 1) {
                            AppUtil.saveDeviceInfo(getBaseactivity());
                            uniqueIdentifire = getMainApplication().getAndroidId() + "~" + getMainApplication().getPhonePref().getImei1();
                            updateFcmData();
                        } else if (isGranted == 2) {
                            uniqueIdentifire = getMainApplication().getAndroidId() + "~" + getMainApplication().getAndroidId();
                        } else if (isGranted == 3) {
                            getBaseactivity().handleForPhoneStatePermission();
                        }
                    }
                });
            } else {
                AppUtil.saveDeviceInfo(getBaseactivity());
                uniqueIdentifire = getMainApplication().getAndroidId() + "~" + getMainApplication().getPhonePref().getImei1();
                updateFcmData();
            }
        } else {
            AppUtil.saveDeviceInfo(getBaseactivity());
            uniqueIdentifire = getMainApplication().getAndroidId() + "~" + getMainApplication().getPhonePref().getImei1();
            updateFcmData();
        }
    }

    /**
     * Registers the FCM token for signed-in users only. From Q the imei field is the Android ID;
     * before Q it is the part after "~". For example, "abc~123" gives "123", while "abc~" splits
     * into one part because split drops trailing empty strings, so the Android ID is used.
     */
    private void updateFcmData() {
        if (!getMainApplication().getSession().getUserID().equalsIgnoreCase("")) {
            String uniqueKey = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                uniqueKey = getMainApplication().getAndroidId();

            } else {
                try {
                    uniqueKey = uniqueIdentifire.split("~").length == 1 ? getMainApplication().getAndroidId() : uniqueIdentifire.split("~")[1];
                } catch (Exception e) {
                    uniqueKey = getMainApplication().getAndroidId();
                }
            }

            Log.d("uniqueKey", "===>" + uniqueKey);
            final JsonObject requestObject = new JsonObject();
            requestObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
            requestObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
            requestObject.addProperty("imei", uniqueKey);
            requestObject.addProperty("GCMId", getMainApplication().getAppPref().getFCMToken());
            requestObject.addProperty("deviceName", getMainApplication().getPhonePref().getModel());
            requestObject.addProperty("marketingName", getMainApplication().getPhonePref().getModel());
            requestObject.addProperty("deviceModel", getMainApplication().getPhonePref().getDevice());
            requestObject.addProperty("deviceType", "android");
            // The version is sent as this fixed string, not read from getAppVersionCode.
            requestObject.addProperty("version", "4.2.1.1");
            requestObject.addProperty("customerId", getMainApplication().getSession().getUserID());
            final String finalUniqueKey = uniqueKey;
            Call<JsonObject> call = getMainApplication().getServer().updateGcmId(getMainApplication().getAppPref().getApiUserName(),
                    getMainApplication().getAppPref().getApiKey(), finalUniqueKey, getMainApplication().getAppPref().getFCMToken(),
                    getMainApplication().getPhonePref().getModel(), getMainApplication().getPhonePref().getModel(),
                    getMainApplication().getPhonePref().getDevice(), "android", "4.2.1.1",
                    getMainApplication().getSession().getUserID(), getMainApplication().getSession().getdToken());
            HttpServerBackend serverBackend = new HttpServerBackend(getBaseactivity());
            serverBackend.getData(call, new HttpServerBackend.ResponseListener() {
                @Override
                public void onReturn(JsonObject data, String msg) {
                    ApiLogs.ApiData(getMainApplication().getAppPref(), requestObject, msg, "updateGcmId");
                    // The returned appMode is stored in the session first. "6" offers diagnosis
                    // mode and "2" offers pickup mode, each asking for a code; any other value is
                    // only stored.
                    if (msg.equalsIgnoreCase("Success")) {
                        getMainApplication().getSession().setAppMode(data.get("appMode").getAsString());
                        if (data.get("appMode").getAsString().equalsIgnoreCase("6")) {
                            final AppDialog appDialog = new AppDialog(getBaseactivity());
                            appDialog.showDialog();
                            appDialog.addTitle(getString(R.string.entering_diagnosis));
                            appDialog.setMessage(getString(R.string.entering_diagnosis_msg));
                            appDialog.isCancelable(false);
                            appDialog.onPrimaryClick(getString(R.string.yes), new AppDialog.OnClickCallback() {
                                @Override
                                public void clicked(Object... objects) {
                                    appDialog.dismiss();
                                    // The code dialog is kept in appModeDialog so the reply
                                    // handler in appMOdeCodeApiCall can close it or show errors in
                                    // it.
                                    appModeDialog = new AppModeDialog(getBaseactivity());
                                    appModeDialog.showDialog();
                                    appModeDialog.isCancelable(false);
                                    // dEnter receives "1" for "IN" and "2" for every other
                                    // country.
                                    if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
                                        appModeDialog.dEnter("1");
                                    } else {
                                        appModeDialog.dEnter("2");
                                    }
                                    appModeDialog.addTitle(getString(R.string.diagnosis_code));
                                    appModeDialog.onSubmitClick(new AppModeDialog.OnClickCallback() {
                                        @Override
                                        public void clicked(String appCode) {
                                            LocationHelper locationHelper = new LocationHelper(getBaseactivity());
                                            // Location is requested only from Android M on and
                                            // only when the helper's latitude is exactly 0. If
                                            // permission is granted, the last known location is
                                            // read and the code is then submitted. Any other
                                            // result never submits, so the code dialog stays open.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && locationHelper.getGLat() == 0) {
                                                getBaseactivity().checkLocationPermissions(new BaseActivity.GrantPermission() {
                                                    @Override
                                                    public void isPermissionGranted(int isGranted) {
                                                        if (isGranted == 1) {
                                                            fusedLocationClient = LocationServices.getFusedLocationProviderClient(getBaseactivity());
                                                            fusedLocationClient.getLastLocation().addOnSuccessListener(getBaseactivity(), new OnSuccessListener<Location>() {
                                                                @Override
                                                                public void onSuccess(Location location) {
                                                                    // Got last known location. In some rare situations this can be null.
                                                                    Log.e("llll", "===" + location);
                                                                    // A null location keeps the previous gps values, so
                                                                    // storeDiagnosisData may report an earlier position
                                                                    // or empty values.
                                                                    if (location != null) {
                                                                        gpslat = location.getLatitude() + "";
                                                                        gpslng = location.getLongitude() + "";
                                                                    }
                                                                    appMOdeCodeApiCall(appCode, "1");
                                                                }
                                                            });
                                                        }
                                                    }
                                                });
                                            } else {
                                                gpslat = locationHelper.getGLat() + "";
                                                gpslng = locationHelper.getGLng() + "";
                                                appMOdeCodeApiCall(appCode, "1");
                                            }
                                        }
                                    });
                                }
                            });

                            appDialog.onSecondaryClick(getString(R.string.no), new AppDialog.OnClickCallback() {
                                @Override
                                public void clicked(Object... objects) {
                                    appDialog.dismiss();
                                }
                            });
                        } else if (data.get("appMode").getAsString().equalsIgnoreCase("2")) {
                            // Same flow as diagnosis mode, using the pickup title and sending mode
                            // "2" to appMOdeCodeApiCall.
                            final AppDialog appDialog = new AppDialog(getActivity());
                            appDialog.showDialog();
                            appDialog.addTitle(getString(R.string.pickup_mode));
                            appDialog.setMessage(getString(R.string.pickup_mode_msg));
                            appDialog.isCancelable(false);
                            appDialog.onPrimaryClick(getString(R.string.yes), new AppDialog.OnClickCallback() {
                                @Override
                                public void clicked(Object... objects) {
                                    if (appDialog.isShowing()) {
                                        appDialog.dismiss();
                                    }
                                    appModeDialog = new AppModeDialog(getActivity());
                                    appModeDialog.showDialog();
                                    appModeDialog.isCancelable(false);
                                    appModeDialog.addTitle(getString(R.string.pickup_code));
                                    appModeDialog.onSubmitClick(new AppModeDialog.OnClickCallback() {
                                        @Override
                                        public void clicked(String appCode) {
                                            LocationHelper locationHelper = new LocationHelper(getBaseactivity());
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && locationHelper.getGLat() == 0) {
                                                getBaseactivity().checkLocationPermissions(new BaseActivity.GrantPermission() {
                                                    @Override
                                                    public void isPermissionGranted(int isGranted) {
                                                        if (isGranted == 1) {
                                                            fusedLocationClient = LocationServices.getFusedLocationProviderClient(getBaseactivity());
                                                            fusedLocationClient.getLastLocation().addOnSuccessListener(getBaseactivity(), new OnSuccessListener<Location>() {
                                                                @Override
                                                                public void onSuccess(Location location) {
                                                                    // Got last known location. In some rare situations this can be null.
                                                                    Log.e("llll", "===" + location);
                                                                    if (location != null) {
                                                                        gpslat = location.getLatitude() + "";
                                                                        gpslng = location.getLongitude() + "";
                                                                    }
                                                                    appMOdeCodeApiCall(appCode, "2");
                                                                }
                                                            });
                                                        }
                                                    }
                                                });
                                            } else {
                                                gpslat = locationHelper.getGLat() + "";
                                                gpslng = locationHelper.getGLng() + "";
                                                appMOdeCodeApiCall(appCode, "2");
                                            }
                                        }
                                    });

                                }
                            });

                            appDialog.onSecondaryClick(getString(R.string.no), new AppDialog.OnClickCallback() {
                                @Override
                                public void clicked(Object... objects) {
                                    if (appDialog.isShowing()) {
                                        appDialog.dismiss();
                                    }
                                }
                            });
                        }
                    } else if (data.get("msg").getAsString().equalsIgnoreCase("Access Denied.")) {
                        // Same session reset as in the order refresh. Other failures are ignored.
                        Toast.makeText(getActivity(), data.get("msg").getAsString(), Toast.LENGTH_SHORT).show();
                        InstaCashDiagnostics instaCashDiagnostics = new InstaCashDiagnostics(getActivity(), "clear_test");
                        getMainApplication().getAppPref().setCityData("");
                        getMainApplication().getAppPref().setCountry("");
                        getMainApplication().getAppPref().setLang("");
                        getMainApplication().getSession().logoutUser();
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("type", "2");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        getActivity().finish();
                    }
                }
            });
        }
    }

    /**
     * Validates the entered code with the server. On success, if productId differs from the stored
     * device id, the dialog closes and a mismatch message is shown. If they match, the dialog
     * closes and a diagnostics run starts, whose type depends on the mode and the reply's
     * "diagnose" flag. Mode "1" then uploads the results through storeDiagnosisData, and mode "2"
     * opens the condition screen with the physical test list. Errors are shown in the still-open
     * code dialog, or end the session on "Access Denied.".
     */
    private void appMOdeCodeApiCall(final String appCode, final String appMode) {
        progressBarCustom.show();
        final JsonObject requestObject = new JsonObject();
        requestObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        requestObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        requestObject.addProperty("appModeCode", appCode);
        requestObject.addProperty("appMode", appMode);
        requestObject.addProperty("customerId", getMainApplication().getSession().getUserID());
        requestObject.addProperty("uniqueIdentifire", uniqueIdentifire);
        Call<JsonObject> call = getMainApplication().getServer().appModeCode(
                getMainApplication().getAppPref().getApiUserName(),
                getMainApplication().getAppPref().getApiKey(),
                appCode, appMode, getMainApplication().getSession().getUserID(), uniqueIdentifire, getMainApplication().getSession().getdToken());
        HttpServerBackend httpServerBackend = new HttpServerBackend(getBaseactivity());
        httpServerBackend.getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject data, String msg) {
                ApiLogs.ApiData(getMainApplication().getAppPref(), requestObject, msg, "appModeCode");
                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }


                if (msg.equalsIgnoreCase("Success")) {
                    // The code must belong to the device looked up at start-up; a different
                    // productId stops the flow here.
                    if (!getMainApplication().getAppPref().getDeviceID().equalsIgnoreCase(data.get("productId").getAsString())) {
                        if (appModeDialog.isShowing()) {
                            appModeDialog.dismiss();
                        }
                        AppUtil.messageShow(mainLyt, "Current device id not match with entered code device id", R.color.error, R.drawable.error);
                    } else {
                        if (appModeDialog.isShowing()) {
                            appModeDialog.dismiss();
                        }
                        // Mode "1" runs "diagnostics". Mode "2" runs "diagnosticsPickup" when the
                        // reply has diagnose set to true, and "pickup" otherwise.
                        String type = "pickup";
                        if (appMode.equalsIgnoreCase("1")) {
                            type = "diagnostics";
                        } else {
                            if (data.has("diagnose") && data.get("diagnose").getAsBoolean()) {
                                type = "diagnosticsPickup";
                            } else {
                                type = "pickup";
                            }
                        }
                        // Country, language, the stored test list and the device height from
                        // preferences are all handed to the library.
                        instaCashDiagnostics = new InstaCashDiagnostics(getBaseactivity(), type,
                                getMainApplication().getAppPref().getCountry(), getMainApplication().getAppPref().getLangString(),
                                getMainApplication().getAppPref().getLang(), getMainApplication().getSession().getDTest(),
                                getMainApplication().getAppPref().getDeviceHeight(), new InstaCashDiagnostics.InstaCashResultsCallback() {
                            @Override
                            public void onDiagnosisCompletion(JSONObject app_result_List) {
                                // A "clear_test" instance is created as soon as the run completes,
                                // before the results are used. This local variable shadows the
                                // field.
                                InstaCashDiagnostics instaCashDiagnostics = new InstaCashDiagnostics(getBaseactivity(), "clear_test");
                                try {
                                    if (appMode.equalsIgnoreCase("1")) {

                                        if (!getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
                                            if (deviceObject.has("brandName")) {
                                                Map<String, Object> eventValue = new HashMap<String, Object>();
                                                eventValue.put("brand_name", deviceObject.get("brandName").getAsString());
                                                AppsFlyerLib.getInstance().logEvent(getBaseactivity(), "complete_diagnostic", eventValue);
                                            }
                                        }

                                        // The result code is the skip and fail strings joined with
                                        // nothing between them. The order item comes from the code
                                        // reply.
                                        storeDiagnosisData(app_result_List.getString("skip").toString() + app_result_List.getString("fail").toString(),
                                                data.get("orderItemId").getAsString(),
                                                app_result_List.getJSONObject("appObject").toString(),
                                                app_result_List.getString("metaDetails").toString());
                                    } else {
                                        Intent intent = new Intent(getBaseactivity(), CheckDeviceObjectiveActivity.class);
                                        intent.putExtra("skip", app_result_List.getString("skip").toString());
                                        intent.putExtra("fail", app_result_List.getString("fail").toString());
                                        intent.putExtra("orderItemId", data.get("orderItemId").getAsString());
                                        intent.putExtra("phy_test", data.get("msg").getAsJsonArray().toString());
                                        intent.putExtra("type", "appmode");
                                        // diagnose stays false unless the reply includes it as
                                        // true. Only then are metaDetails, the result JSON and
                                        // uniqueIdentifire added, and orderItemId is put again
                                        // with the same value.
                                        boolean diagnost = false;
                                        if (data.has("diagnose")) {
                                            diagnost = data.get("diagnose").getAsBoolean();
                                            if (data.get("diagnose").getAsBoolean()) {
                                                intent.putExtra("metaDetails", app_result_List.getString("metaDetails").toString());
                                                intent.putExtra("orderItemId", data.get("orderItemId").getAsString());
                                                intent.putExtra("resultJson", app_result_List.getJSONObject("appObject").toString());
                                                intent.putExtra("uniqueIdentifire", uniqueIdentifire);
                                            }
                                        }
                                        intent.putExtra("diagnose", diagnost);
                                        startActivity(intent);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onDiagnosisInterrupt(ICError result) {
                            }
                        });
                        instaCashDiagnostics.init();
                    }
                } else if (msg.equalsIgnoreCase("Error")) {
                    if (data.get("msg").getAsString().equalsIgnoreCase("Access Denied.")) {
                        Toast.makeText(getActivity(), data.get("msg").getAsString(), Toast.LENGTH_SHORT).show();
                        InstaCashDiagnostics instaCashDiagnostics = new InstaCashDiagnostics(getActivity(), "clear_test");
                        getMainApplication().getAppPref().setCityData("");
                        getMainApplication().getAppPref().setCountry("");
                        getMainApplication().getAppPref().setLang("");
                        getMainApplication().getSession().logoutUser();
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("type", "2");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        getActivity().finish();
                    } else if (appMode.equalsIgnoreCase("1")) {
                        // Mode "1" shows a fixed localized message for an invalid code; pickup
                        // mode shows the server's text.
                        appModeDialog.showError(getString(R.string.valid_diagnostics));
                    } else {
                        appModeDialog.showError(data.get("msg").getAsString());
                    }
                } else {
                    // Any status other than Success or Error also shows the server's message in
                    // the code dialog.
                    appModeDialog.showError(data.get("msg").getAsString());
                }
            }
        });
    }

    /**
     * Uploads a completed diagnosis. It derives the device key the same way updateFcmData does,
     * adds location, storage, RAM and device-admin-app details to the metaData JSON, and posts
     * everything with the results. A reply with match "false" opens the re-quote screen; any other
     * reply shows a dialog confirming the order was updated.
     */
    private void storeDiagnosisData(String result, String orderItem, String resultJson, String metaData) {
        progressBarCustom.show();
        String imei = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            imei = getMainApplication().getAndroidId();
        } else {
            try {
                imei = uniqueIdentifire.split("~").length == 1 ? getMainApplication().getAndroidId() : uniqueIdentifire.split("~")[1];
            } catch (Exception e) {
                imei = getMainApplication().getAndroidId();
            }
        }
        // An empty key also falls back to the Android ID.
        if (imei.equalsIgnoreCase(""))
            imei = getMainApplication().getAndroidId();
        final String finalImei = imei;

        LocationHelper locationHelper = new LocationHelper(getBaseactivity());
        // metaData must be a JSON object string, or this throws after the spinner is already
        // showing.
        JsonObject metaDataObject = JsonParser.parseString(metaData).getAsJsonObject();
        // Locations are formatted as "Lat: 12.3; Long: 45.6". Gps values that were never set give
        // "Lat: ; Long: ".
        metaDataObject.addProperty("GPS Location", "Lat: " + gpslat + "; Long: " + gpslng);
        metaDataObject.addProperty("Network Location", "Lat: " + locationHelper.getNLat() + "; Long: " + locationHelper.getNLng());
        metaDataObject.addProperty("device IMEI/Serial No", imei);
        // Storage gets a " GB" suffix; RAM is added as the helper returns it.
        metaDataObject.addProperty("Device Storage", getMainApplication().getPhonePref().getStorageSize() + " GB");
        metaDataObject.addProperty("Device RAM", getMainApplication().getPhonePref().getRamSize());
        AdminApps adminApps = new AdminApps(getBaseactivity());
        metaDataObject.addProperty("Device Admin App", adminApps.getList());

        final JsonObject requestObject = new JsonObject();
        requestObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        requestObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        requestObject.addProperty("resultJson", resultJson);
        requestObject.addProperty("metaDetails", metaDataObject.toString());
        requestObject.addProperty("IMEINumber", finalImei);
        requestObject.addProperty("customerId", getMainApplication().getSession().getUserID());
        requestObject.addProperty("orderItemId", orderItem);
        requestObject.addProperty("appCode", result);
        Call<JsonObject> call = getMainApplication().getServer().storeDiagnosisData(
                getMainApplication().getAppPref().getApiUserName(),
                getMainApplication().getAppPref().getApiKey(),
                resultJson,
                metaDataObject.toString(),
                finalImei,
                getMainApplication().getSession().getUserID(),
                orderItem, result, getMainApplication().getSession().getdToken());
        HttpServerBackend httpServerBackend = new HttpServerBackend(getBaseactivity());
        httpServerBackend.getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject data, String msg) {
                ApiLogs.ApiData(getMainApplication().getAppPref(), requestObject, msg, "storeDiagnosisData");
                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }
                if (msg.equalsIgnoreCase("Success")) {
                    if (data.get("match").getAsString().equalsIgnoreCase("false")) {
                        Intent intent1 = new Intent(getBaseactivity(), ProductReQuoteActivity.class);
                        intent1.putExtra("price", data.get("newAmount").getAsString());
                        intent1.putExtra("orderItemId", orderItem);
                        intent1.putExtra("remark", data.get("remark").getAsString());
                        // The extra names do not mirror the reply keys: "newString" carries
                        // newConditionString, and "newConditionString" carries compareData.
                        intent1.putExtra("newString", data.get("newConditionString").getAsString());
                        intent1.putExtra("newConditionString", data.get("compareData").getAsString());
                        intent1.putExtra("newConditionStringJSON", data.get("newConditionStringJSON").getAsString());
                        intent1.putExtra("isDiagnostics", "1");
                        // diagnosisId is taken from the reply's msg field.
                        intent1.putExtra("diagnosisId", data.get("msg").getAsString());
                        startActivity(intent1);
                    } else {
                        final AppDialog appDialog = new AppDialog(getBaseactivity());
                        appDialog.showDialog();
                        appDialog.isCancelable(false);
                        appDialog.addTitle(getString(R.string.app_name));
                        appDialog.setMessage(getString(R.string.order_updated));
                        appDialog.onPrimaryClick("Ok", new AppDialog.OnClickCallback() {
                            @Override
                            public void clicked(Object... objects) {
                                if (appDialog.isShowing()) {
                                    appDialog.dismiss();
                                }
                            }
                        });
                    }
                } else {
                    // Failures end the session through AppUtil.logoutCall on "Access Denied.";
                    // otherwise the message is shown.
                    if (data.get("msg").getAsString().equalsIgnoreCase("Access Denied.")) {
                        AppUtil.logoutCall(getBaseactivity(), data.get("msg").getAsString());
                    } else {
                        AppUtil.messageShow(mainLyt, data.get("msg").getAsString(), R.color.error, R.drawable.error);
                    }
                }
            }
        });
    }

    /**
     * Results go to the activity's callback manager before anything else. Request code 777 with
     * RESULT_OK goes to the diagnostics run, and a cancelled 777 shows the cancelled message.
     * RC_APP_UPDATE with RESULT_OK re-checks the update.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share dialog started from this fragment answers here.
        getBaseactivity().callbackManager.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 777) {
                try {
                    // If no diagnostics run has been started here, the field is null. The
                    // resulting NullPointerException is caught and shown as a generic error.
                    instaCashDiagnostics.onActivityResultObtained(getBaseactivity(), resultCode, data);
                } catch (NullPointerException e) {
                    AppUtil.messageShow(mainLyt, getString(R.string.some_thing_wrong), R.color.error, R.drawable.error);
                }
            } else if (requestCode == RC_APP_UPDATE) {
                inAppUpdateUtils.checkUpdateAvailable(llDownloadUpdate);
            }
        } else {
            if (resultCode == Activity.RESULT_CANCELED) {
                if (requestCode == 777) {
                    AppUtil.messageShow(mainLyt, getString(R.string.test_cancelled), R.color.error, R.drawable.error);
                }
            }
        }
    }

    // state values come from InAppUpdateUtils
    private void onStateUpdate(int state) {
        // State 1 shows the card. State 11 means the download finished, so the button reads
        // install and the actions appear. States 2 and 3 show progress, and state 23 compares the
        // config's Android version with the app's. Any other value hides the card.
        if (state == 1) {
            llDownloadUpdate.setVisibility(View.VISIBLE);
        } else if (state == 11) {
            // Changing the text to install is what makes the next tap in onClick call
            // completeUpdate instead of starting a new update.
            btnDownloadInstall.setText(getString(R.string.install));
            tvUpdateAvailable.setText(getString(R.string.app_update_downloaded));
            llDownloadUpdate.setVisibility(View.VISIBLE);
            llUpdateAction.setVisibility(View.VISIBLE);
            llUpdateDownloadProgress.setVisibility(View.GONE);
        } else if (state == 2) {
            llDownloadUpdate.setVisibility(View.VISIBLE);
            llUpdateAction.setVisibility(View.GONE);
            llUpdateDownloadProgress.setVisibility(View.VISIBLE);
        } else if (state == 3) {
            tvUpdateProgress.setText(getString(R.string.installing_update));
            llDownloadUpdate.setVisibility(View.VISIBLE);
            llUpdateAction.setVisibility(View.GONE);
            llUpdateDownloadProgress.setVisibility(View.VISIBLE);
        } else if (state == 4 && state == 0) {
            llDownloadUpdate.setVisibility(View.GONE);
        } else if (state == 23) {
            // State 23 reads the cached config again: latest_version_check.android holds the
            // version and isForceUpdate as strings.
            JsonObject checkVersionDb = JsonParser.parseString(getMainApplication().getAppPref().getDBData()).getAsJsonObject();
            JsonObject checkVersion = checkVersionDb.get("latest_version_check").getAsJsonObject();
            JsonObject myVersion = checkVersion.get("android").getAsJsonObject();
            // For example, config version "45", app version code 44 and isForceUpdate "0" show the
            // card and set isUpdateAvailable. With isForceUpdate "1", the flag is cleared and the
            // card is left as it was. A non-numeric version throws NumberFormatException.
            if (Integer.valueOf(myVersion.get("version").getAsString().toString()) > getMainApplication().getAppVersionCode() && myVersion.get("isForceUpdate").getAsString().toString().equalsIgnoreCase("0")) {
                llDownloadUpdate.setVisibility(View.VISIBLE);
                isUpdateAvailable = true;
            } else {
                isUpdateAvailable = false;
            }
        } else {
            llDownloadUpdate.setVisibility(View.GONE);
        }
    }

    /**
     * Loads deal and promotion banners. On success each list gets its adapter and its section is
     * shown or hidden. On failure the method only logs and dismisses the spinner, leaving both
     * sections as laid out.
     */
    private void getHomeDeal() {
        final JsonObject requestObject = new JsonObject();
        requestObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        requestObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());

        // The spinner is shown before the request, and only the callback dismisses it.
        progressBarCustom.show();
        Call<JsonObject> call = getMainApplication().getServer().getDeals(getMainApplication().getAppPref().getApiUserName(),
                getMainApplication().getAppPref().getApiKey());
        HttpServerBackend serverBackend = new HttpServerBackend(getBaseactivity());
        serverBackend.getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject data, String msg) {
                ApiLogs.ApiData(getMainApplication().getAppPref(), requestObject, msg, "getDeals");
                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }

                if (msg.equalsIgnoreCase("Success")) {
                    // "msg" must be an object holding "deal" and "promotion" arrays. Each element
                    // is mapped onto Banner and appended.
                    JsonArray dataArray = data.get("msg").getAsJsonObject().get("deal").getAsJsonArray();
                    for (int i = 0; i < dataArray.size(); i++) {
                        JsonObject itemObject = dataArray.get(i).getAsJsonObject();
                        Type type = new TypeToken<Banner>() {
                        }.getType();
                        Gson gson = new Gson();
                        Banner banner = gson.fromJson(itemObject, type);
                        dealArrayList.add(banner);
                    }

                    JsonArray dataArray2 = data.get("msg").getAsJsonObject().get("promotion").getAsJsonArray();
                    for (int i = 0; i < dataArray2.size(); i++) {
                        JsonObject itemObject2 = dataArray2.get(i).getAsJsonObject();
                        Type type = new TypeToken<Banner>() {
                        }.getType();
                        Gson gson = new Gson();
                        Banner banner = gson.fromJson(itemObject2, type);
                        promotionArrayList.add(banner);
                    }

                    homeBannerAdapter = new HomeBannerAdapter(getBaseactivity(), promotionArrayList, HomeFragment.this, "Promotion");
                    homeBannerAdapter2 = new HomeBannerAdapter(getBaseactivity(), dealArrayList, HomeFragment.this, "Deal");

                    // An empty list hides its section. A single banner is shown without dots or
                    // auto-scroll, and two or more get dots and auto-scroll.
                    if (promotionArrayList.isEmpty()) {
                        promoLyt.setVisibility(View.GONE);
                    } else {
                        promotionsVp.setAdapter(homeBannerAdapter);
                        promoLyt.setVisibility(View.VISIBLE);
                        if (promotionArrayList.size() == 1) {
                            promotionsTl.setVisibility(View.GONE);
                        } else {
                            // With an empty configuration, the mediator creates text-less tabs
                            // that act as page dots and keeps tab selection and pager in step.
                            // That is what lets the runnable change pages by selecting a tab.
                            new TabLayoutMediator(promotionsTl, promotionsVp, true, new TabLayoutMediator.TabConfigurationStrategy() {
                                @Override
                                public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {

                                }
                            }).attach();
                            setPromotionsBannerScroll();
                        }
                    }

                    if (dealArrayList.isEmpty()) {
                        dealLyt.setVisibility(View.GONE);
                    } else {
                        dealVp.setAdapter(homeBannerAdapter2);
                        dealLyt.setVisibility(View.VISIBLE);
                        if (dealArrayList.size() == 1) {
                            dealTl.setVisibility(View.GONE);
                        } else {
                            new TabLayoutMediator(dealTl, dealVp, true, new TabLayoutMediator.TabConfigurationStrategy() {
                                @Override
                                public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {

                                }
                            }).attach();
                            setDealBannerScroll();
                        }
                    }
                }
            }
        });
    }

    /**
     * Runs the auto-advance loop. The runnable is posted with a 4-second delay and selects the
     * next tab; the mediator moves the pager, the pager leaves and returns to idle, and idle posts
     * the runnable again. With three banners the pages go 0, 1, 2, 0, about every 4 seconds.
     */
    private void setPromotionsBannerScroll() {
        // This method runs from getHomeDeal and again from every onResume with 2 or more items.
        // Each call replaces the previous page-change callback on the pager, and it shares the one
        // handler and runnable field.
        if (promotionsPageCallback != null) {
            promotionsVp.unregisterOnPageChangeCallback(promotionsPageCallback);
        }
        promotionsPageCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, @Px int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Swipes keep the index current, so the next step continues from the page the user
                // chose.
                promotionsTabp = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Idle schedules the next step, while dragging or settling cancels the pending
                // one. A user swipe therefore restarts the 4-second wait.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    handler.postDelayed(
                            runnable,
                            4000);
                } else {
                    if (runnable != null) {
                        handler.removeCallbacks(runnable);
                    }

                }
            }
        };
        promotionsVp.registerOnPageChangeCallback(promotionsPageCallback);
        runnable = new Runnable() {
            @Override
            public void run() {
                // Skips the step when the fragment is no longer attached to an activity.
                if (getBaseactivity() != null) {
                    getBaseactivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            promotionsTabp = promotionsTabp + 1;
                            // Reaching the list size wraps to the first tab; with three banners,
                            // index 2 advances to 3, which becomes 0.
                            if (promotionsTabp == promotionArrayList.size()) {
                                promotionsTabp = 0;
                                promotionsTl.getTabAt(0).select();
                            } else {
                                promotionsTl.getTabAt(promotionsTabp).select();
                            }
                        }
                    });
                }
            }
        };
        // Posts the first step. Without it, the loop would wait for the pager to scroll before
        // ever advancing.
        handler.postDelayed(
                runnable,
                4000);
    }

    /**
     * This mirrors setPromotionsBannerScroll for the deals pager, with its own handler, runnable
     * and position field. What is said there about reposting and replacing the callback applies
     * here too.
     */
    private void setDealBannerScroll() {
        if (dealPageCallback != null) {
            dealVp.unregisterOnPageChangeCallback(dealPageCallback);
        }
        dealPageCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, @Px int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                dealTabp = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    handler2.postDelayed(
                            runnable2,
                            4000);
                } else {
                    if (runnable2 != null) {
                        handler2.removeCallbacks(runnable2);
                    }

                }
            }
        };
        dealVp.registerOnPageChangeCallback(dealPageCallback);
        runnable2 = new Runnable() {
            @Override
            public void run() {
                if (getBaseactivity() != null) {
                    getBaseactivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Same wrap as for promotions, using the deals list size and dealTl.
                            dealTabp = dealTabp + 1;
                            if (dealTabp == dealArrayList.size()) {
                                dealTabp = 0;
                                dealTl.getTabAt(0).select();
                            } else {
                                dealTl.getTabAt(dealTabp).select();
                            }
                        }
                    });
                }
            }
        };
        handler2.postDelayed(
                runnable2,
                4000);
    }

    /**
     * The update helper's listener is unregistered along with the view. initView creates a new
     * helper when the view is recreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        inAppUpdateUtils.unregisterListener();
    }


    /**
     * Pending auto-advance steps are removed so banners do not advance while the fragment is
     * stopped. onResume schedules them again for lists with more than one banner.
     */
    @Override
    public void onStop() {
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        if (runnable2 != null) {
            handler2.removeCallbacks(runnable2);
        }
        super.onStop();
    }

    /**
     * Opens the banner detail screen with the banner's image and link and the given title. The
     * device id and brand are added when deviceObject has an id. Otherwise, or if reading them
     * throws, empty strings are sent, always with appMode "1" and isPromoted "0".
     */
    public void bannerNextClassOpen(Banner banner, String title) {
        Intent intent = new Intent(getBaseactivity(), BannerDetailsActivity.class);
        intent.putExtra("image", banner.image);
        intent.putExtra("link", banner.link);
        intent.putExtra("title", title);
        try {
            if (deviceObject.has("id")) {
                intent.putExtra("id", deviceObject.get("id").getAsString());
                intent.putExtra("brandName", deviceObject.get("brandName").getAsString());
                intent.putExtra("appMode", "1");
                intent.putExtra("isPromoted", "0");
                startActivity(intent);
            } else {
                intent.putExtra("id", "");
                intent.putExtra("brandName", "");
                intent.putExtra("appMode", "1");
                intent.putExtra("isPromoted", "0");
                startActivity(intent);
            }
        } catch (Exception e) {
            intent.putExtra("id", "");
            intent.putExtra("brandName", "");
            intent.putExtra("appMode", "1");
            intent.putExtra("isPromoted", "0");
            startActivity(intent);
        }
    }

    /**
     * After the info dialog, this turns the requested document labels into three "1" or "0" flags.
     * Labels match ignoring case, so ["Device Bill"] gives billImage "1" and both image flags "0".
     * The upload screen is started through uploadDocLauncher, so a successful return refreshes the
     * orders.
     */
    public void uploadDoc(String orderId, JsonArray flagUpload) {
        final AppDialog dialog = new AppDialog(getContext());
        dialog.show();
        dialog.addTitle("Information");
        dialog.setMessage(getString(R.string.dummy_text));
        dialog.isCancelable(false);
        dialog.onPrimaryClick("Continue", new AppDialog.OnClickCallback() {
            @Override
            public void clicked(Object... objects) {
                dialog.dismiss();
                String fImage = "0";
                String bImage = "0";
                String billImage = "0";
                for (int i = 0; i < flagUpload.size(); i++) {
                    if (flagUpload.get(i).getAsString().equalsIgnoreCase("Device Front Image")) {
                        fImage = "1";
                    }
                    if (flagUpload.get(i).getAsString().equalsIgnoreCase("Device Back Image")) {
                        bImage = "1";
                    }
                    if (flagUpload.get(i).getAsString().equalsIgnoreCase("Device Bill")) {
                        billImage = "1";
                    }
                }

                Intent intent = new Intent(getBaseactivity(), UploadBillPhoneImageActivity.class);
                intent.putExtra("isMyOrder", "1");
                intent.putExtra("orderId", orderId);
                intent.putExtra("fImage", fImage);
                intent.putExtra("bImage", bImage);
                intent.putExtra("billImage", billImage);
                uploadDocLauncher.launch(intent);
            }
        });

        dialog.onSecondaryClick("Cancel", new AppDialog.OnClickCallback() {
            @Override
            public void clicked(Object... objects) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The order item id is sent under the "orderId" extra along with the payment code.
     * paymentLauncher refreshes the orders on RESULT_OK.
     */
    public void addPayment(String orderItemId, String paymentCode) {
        final AppDialog dialog = new AppDialog(getContext());
        dialog.show();
        dialog.addTitle("Information");
        dialog.setMessage(getString(R.string.dummy_text));
        dialog.isCancelable(false);
        dialog.onPrimaryClick("Continue", new AppDialog.OnClickCallback() {
            @Override
            public void clicked(Object... objects) {
                dialog.dismiss();
                Intent intent = new Intent(getBaseactivity(), AddPaymentDetailActivity.class);
                intent.putExtra("isMyOrder", "1");
                intent.putExtra("orderId", orderItemId);
                intent.putExtra("paymentCode", paymentCode);
                paymentLauncher.launch(intent);

            }
        });

        dialog.onSecondaryClick("Cancel", new AppDialog.OnClickCallback() {
            @Override
            public void clicked(Object... objects) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Switches the host to the orders tab. It sets the toolbar title, replaces the fragment
     * container with a new OrdersFragment, selects the orders navigation item and shows the
     * toolbar. The views are looked up in the activity, so this must be called while the fragment
     * is attached, and commit() applies the replacement asynchronously.
     */
    public void gotoOrderFrag() {
        TextView mTitle = getActivity().findViewById(R.id.toolbar_title);
        BottomNavigationView bottomNavigationView = getActivity().findViewById(R.id.navigation);
        Toolbar toolbarHome = getActivity().findViewById(R.id.toolbar);
        OrdersFragment ordersFragment = new OrdersFragment();
        mTitle.setText(getString(R.string.orders));
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, ordersFragment).commit();
        bottomNavigationView.setSelectedItemId(R.id.navigation_order);
        toolbarHome.setVisibility(View.VISIBLE);
    }

}
