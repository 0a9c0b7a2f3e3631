/*
 * Shows the final price quote for one device and hands the result on to the order flow. onCreate
 * binds views, reads the launch extras and, once the permission and location steps finish, calls
 * getPriceQutoe. That method builds one of four request shapes, chosen by the "appMode" extra and,
 * for mode "1", by "isPromoted". It sends the request and fills the price texts, the condition
 * summary list and the fail/skip list from the reply. The built requestObject and the reply's
 * quote fields are kept in fields that placeOrder later forwards to EnterOrderDetailsActivity.
 * RetestDiagnosis reruns single tests, rewrites appObject and the skip/fail code strings, then
 * requests the quote again; a new city from the picker also refetches it.
 */
package in.co.renrilix.instacash.Activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.Picasso;

import in.co.renrilix.instacash.Adapter.ConditionListAdapter;
import in.co.renrilix.instacash.Adapter.SkipFailTestsAdapter;
import in.co.renrilix.instacash.Apputils.AdminApps;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Apputils.LocationHelper;
import in.co.renrilix.instacash.CustomViews.TopSheetBehavior;
import in.co.renrilix.instacash.Dialogs.AppDialog;
import in.co.renrilix.instacash.Dialogs.ContactDialog;
import in.co.renrilix.instacash.Dialogs.DuplicateDialog;
import in.co.renrilix.instacash.Dialogs.ProgressBarCustom;
import in.co.renrilix.instacash.Model.ApiLogs;
import in.co.renrilix.instacash.Model.Tests;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.Retrofit_Helpers.HttpServerBackend;
import in.zalvelin.instacashdiagnosisandroid.ICError;
import in.zalvelin.instacashdiagnosisandroid.InstaCashDiagnostics;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * One onClick method handles every button, matching by view ID, and both network calls share the
 * progressBarCustom spinner.
 */
public class PriceQuoteActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shown at the start of each network call and dismissed first thing in its response listener.
     */
    private ProgressBarCustom progressBarCustom;
    private TextView deviceName, deviceNameTxt, yourDeviceTxt, colpsDeviceNameTxt,
            devicePriceTxt, colpsdevicePriceTxt, myLocationBtn, sendLinkBtn, noteTxt, retryTxt;
    /**
     * device_id comes from the "id" extra and is sent as productId. appCodes is the list from the
     * "appCodes" extra, each code followed by ";". summary holds the last successful reply's
     * "summaryText".
     */
    private String device_id, appCodes = "", summary = "";
    private ImageView deviceImage, colpsDeviceImage, toolbarBackBtn, showDetailBtn, closeDetailBtn;
    private Button placeOrderBtn, lockPriceBtn, exitAppBtn, contactBtn, shareBtn;
    /**
     * requestObject is rebuilt on every quote request and stays null until the first one starts,
     * which placeOrder checks. appObject is the parsed test-result JSON and is left null in mode
     * "0". instaInfoObject holds contact details from preferences and stays null if parsing failed
     * in onCreate.
     */
    private JsonObject requestObject = null, appObject, instaInfoObject;
    /**
     * Parallel lists filled from summary: entry i of conditionAnsList holds the answers for entry
     * i of conditionList, and ConditionListAdapter receives both.
     */
    private ArrayList<String> conditionList = new ArrayList<>();
    private ArrayList<String> conditionAnsList = new ArrayList<>();
    private CoordinatorLayout mainLyt;
    private LinearLayout expandLyt, collapseLyt, diagnosticPndgLyt, failSkipLyt;
    private RecyclerView conditionRv, failSkipRv;
    /**
     * Copied from the last successful quote reply and forwarded by placeOrder; they keep these
     * defaults until such a reply arrives.
     */
    private String quotationId = "", pickupCharges = "", productQuote = "",
            diagnosisId = "0";
    /**
     * Controls the top sheet, whose callback in initView swaps the opacity of expandLyt and
     * collapseLyt as it changes state.
     */
    private TopSheetBehavior<View> top_behavior;
    private View topSheet;
    /**
     * Tests shown as failed or skipped. The same list instance is given to SkipFailTestsAdapter,
     * so edits made in RetestDiagnosis appear after notifyDataSetChanged.
     */
    private LinkedList<Tests> testsArrayList = new LinkedList<>();
    private SkipFailTestsAdapter skipFailTestsAdapter;
    /**
     * Becomes true after the first retest, so later quote replies do not rebuild testsArrayList
     * from appObject and drop the entries that RetestDiagnosis replaced, including ones that now
     * pass.
     */
    private boolean isTestCheck = false;
    /**
     * skipFailTest is the "fail" codes followed by the "skip" codes and is placed before appCodes
     * in the diagnosed modes. skipTest alone goes out as "skipStr". sourceOfQuote records
     * "modifiers" or "diagnosis" for the order screen.
     */
    private String skipFailTest = "", skipTest = "", sourceOfQuote = "";
    /**
     * GPS coordinates as text. They stay "" when no fix is found or below Android M, and then
     * appear blank in the "GPS Location" meta entry.
     */
    String gpslat = "", gpslng = "";
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Created by RetestDiagnosis; onActivityResult forwards request code 777 to it.
     */
    private InstaCashDiagnostics instaCashDiagnostics;
    private TextView toolbarTitle;


    /**
     * The contact info parse is wrapped so that a missing or malformed preference only leaves
     * instaInfoObject null. initView must run before setData, because setData writes to views that
     * initView binds.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_quote);
        progressBarCustom = new ProgressBarCustom(this);
        try {
            instaInfoObject = JsonParser.parseString(getMainApplication().getAppPref().getInstaInfo()).getAsJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
        }

        initView();
        setData();
    }

    /**
     * Besides binding views, this applies the mode- and country-specific layout and starts the
     * quote fetch. The "appMode", "type" and "appCodes" extras must be present, since the string
     * checks call methods on them directly.
     */
    private void initView() {

        toolbarBackBtn = findViewById(R.id.toolbarBackBtn);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        myLocationBtn = findViewById(R.id.changeLocationBtn);
        deviceImage = findViewById(R.id.deviceImage);
        colpsDeviceImage = findViewById(R.id.colpsDeviceImage);
        deviceNameTxt = findViewById(R.id.deviceNameTxt);
        colpsDeviceNameTxt = findViewById(R.id.colpsDeviceNameTxt);
        deviceName = findViewById(R.id.deviceName);
        devicePriceTxt = findViewById(R.id.devicePriceTxt);
        colpsdevicePriceTxt = findViewById(R.id.colpsdevicePriceTxt);
        placeOrderBtn = findViewById(R.id.placeOrderBtn);
        exitAppBtn = findViewById(R.id.exitAppBtn);
        lockPriceBtn = findViewById(R.id.lockPriceBtn);
        contactBtn = findViewById(R.id.contactBtn);
        shareBtn = findViewById(R.id.shareBtn);
        conditionRv = findViewById(R.id.conditionRv);
        mainLyt = findViewById(R.id.mainLyt);
        topSheet = findViewById(R.id.top_sheet);
        top_behavior = TopSheetBehavior.from(topSheet);
        collapseLyt = findViewById(R.id.collapseLyt);
        expandLyt = findViewById(R.id.expandLyt);
        diagnosticPndgLyt = findViewById(R.id.diagnosticPndgLyt);
        failSkipLyt = findViewById(R.id.failSkipLyt);
        failSkipRv = findViewById(R.id.failSkipRv);
        showDetailBtn = findViewById(R.id.showDetailBtn);
        closeDetailBtn = findViewById(R.id.closeDetailBtn);
        sendLinkBtn = findViewById(R.id.sendLinkBtn);
        yourDeviceTxt = findViewById(R.id.yourDeviceTxt);
        noteTxt = findViewById(R.id.noteTxt);
        retryTxt = findViewById(R.id.retryTxt);
        // Starts expanded; showDetailBtn collapses the sheet and closeDetailBtn expands it again.
        top_behavior.setState(TopSheetBehavior.STATE_EXPANDED);


        placeOrderBtn.setOnClickListener(this);
        lockPriceBtn.setOnClickListener(this);
        closeDetailBtn.setOnClickListener(this);
        showDetailBtn.setOnClickListener(this);
        myLocationBtn.setOnClickListener(this);
        sendLinkBtn.setOnClickListener(this);
        exitAppBtn.setOnClickListener(this);
        toolbarBackBtn.setOnClickListener(this);
        contactBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);


        toolbarTitle.setText(getString(R.string.final_quote));
        myLocationBtn.setVisibility(View.VISIBLE);


        device_id = getIntent().getStringExtra("id");
        Log.d("device_id", "==" + device_id);
        Log.d("gett", "==" + getMainApplication().getAppPref().getDeviceID());


        // Share button visibility is only changed for country "MY", where a share-enable
        // preference of "0" hides it; in other countries the layout's default stays.
        if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("MY")) {
            if (getMainApplication().getAppPref().getIsShareEnable().equalsIgnoreCase("0")) {
                shareBtn.setVisibility(View.GONE);
            } else {
                shareBtn.setVisibility(View.VISIBLE);
            }
        }


        // Mode "0" in country "MY" turns the order button into a plain home button. onClick checks
        // the same two conditions and goes home instead of ordering.
        if (getIntent().getStringExtra("appMode").equalsIgnoreCase("0")) {
            if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("MY")) {
                placeOrderBtn.setText("Back To Home");
                contactBtn.setVisibility(View.VISIBLE);
                placeOrderBtn.setBackgroundResource(R.color.white);
                placeOrderBtn.setTextColor(Color.BLACK);
            }
        }


        if (!getIntent().getStringExtra("appMode").equalsIgnoreCase("0")) {
            // appObject is parsed for the diagnosed modes "1" and "2", which send it as
            // "resultJson"; mode "1" also builds the fail/skip list from it.
            appObject = JsonParser.parseString(getIntent().getStringExtra("appObject")).getAsJsonObject();
        }

        if (getIntent().getStringExtra("type").equalsIgnoreCase("other")) {
            diagnosticPndgLyt.setVisibility(View.VISIBLE);

        }

        // Mode "2" is a summary-only screen with no ordering and no city change. Its exit button
        // closes the whole task through finishAffinity.
        if (getIntent().getStringExtra("appMode").equalsIgnoreCase("2")) {
            exitAppBtn.setVisibility(View.VISIBLE);
            yourDeviceTxt.setVisibility(View.GONE);
            placeOrderBtn.setVisibility(View.GONE);
            myLocationBtn.setVisibility(View.GONE);
            toolbarTitle.setText("Summary");
        }
        // Null "fail" or "skip" extras become "", so the concatenation never contains "null". For
        // example, fail "F1;" and skip "S2;" give skipFailTest "F1;S2;".
        if (!getIntent().getStringExtra("appMode").equalsIgnoreCase("0")) {
            String FailTest = getIntent().getStringExtra("fail");
            skipTest = getIntent().getStringExtra("skip");
            FailTest = FailTest == null ? "" : getIntent().getStringExtra("fail");
            skipTest = skipTest == null ? "" : getIntent().getStringExtra("skip");
            skipFailTest = FailTest + skipTest;
        }


        // The saved city JSON supplies the button label, and with none saved the change-location
        // button is hidden. getPriceQutoe still parses this preference in modes "0" and "1" and
        // reads its "id".
        if (!getMainApplication().getAppPref().getCityData().equalsIgnoreCase("")) {
            JsonObject cityObject = JsonParser.parseString(getMainApplication().getAppPref().getCityData()).getAsJsonObject();
            myLocationBtn.setText(cityObject.get("city").getAsString());
        } else {
            myLocationBtn.setVisibility(View.GONE);
        }


        AppUtil.recyclerViewLinearLyt(conditionRv, this, 1);
        AppUtil.recyclerViewLinearLyt(failSkipRv, this, 0);


        // Each code gets a trailing ";", so ["A", "B"] gives "A;B;". An empty list leaves appCodes
        // as "".
        for (int i = 0; i < getIntent().getStringArrayListExtra("appCodes").size(); i++) {
            if (i == 0) {
                appCodes = getIntent().getStringArrayListExtra("appCodes").get(i) + ";";
            } else {
                appCodes += getIntent().getStringArrayListExtra("appCodes").get(i) + ";";
            }
        }
        Log.d("appCodes", "appCodes==>" + appCodes);
        Log.d("setting", "setting");


        // On Android M and later, the quote is requested only after checkAllPermissions reports
        // type 1. Types 2 and 3 run the same check again with this callback. Below M the quote is
        // requested at once, with empty GPS strings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            checkAllPermissions(new BaseActivity.GrantPermission() {
                @Override
                public void isPermissionGranted(int type) {
                    if (type == 1) {

                        LocationHelper locationHelper = new LocationHelper(PriceQuoteActivity.this);
                        // A stored GPS latitude of exactly 0.0 counts as no fix. In that case the
                        // last known location is requested from the fused provider after a
                        // location permission check.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && locationHelper.getGLat() == 0.0) {

                            checkLocationPermissions(new BaseActivity.GrantPermission() {
                                @Override
                                public void isPermissionGranted(int type) {
                                    if (type == 1) {
                                        fusedLocationClient = LocationServices.getFusedLocationProviderClient(PriceQuoteActivity.this);
                                        fusedLocationClient.getLastLocation().addOnSuccessListener(PriceQuoteActivity.this, new OnSuccessListener<Location>() {
                                            @Override
                                            public void onSuccess(Location location) {
                                                Log.e("llll", "===" + location);

                                                // getLastLocation can deliver a null location when
                                                // none is cached. The quote is still requested, with
                                                // empty GPS strings.
                                                if (location != null) {
                                                    gpslat = location.getLatitude() + "";
                                                    gpslng = location.getLongitude() + "";
                                                }


                                                getPriceQutoe();
                                            }
                                        });
                                    }
                                }
                            });

                        } else {
                            // A cached fix from LocationHelper is used directly, without asking
                            // the fused provider.
                            gpslat = locationHelper.getGLat() + "";
                            gpslng = locationHelper.getGLng() + "";

                            getPriceQutoe();

                        }


                    } else if (type == 2) {

                        checkAllPermissions(this);
                    } else if (type == 3) {

                        checkAllPermissions(this);
                    }
                }
            });

        } else {

            getPriceQutoe();
        }

        // Both transitions fade over 300 ms. Collapsing makes collapseLyt visible and fades it in.
        // Expanding swaps the opacities back but leaves collapseLyt visible at zero alpha.
        top_behavior.setTopSheetCallback(new TopSheetBehavior.TopSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View sheet, int newState) {
                if (newState == top_behavior.STATE_COLLAPSED) {
                    collapseLyt.setVisibility(View.VISIBLE);
                    collapseLyt.animate().alpha(1).setDuration(300);
                    expandLyt.animate().alpha(0).setDuration(300);

                } else if (newState == top_behavior.STATE_EXPANDED) {
                    expandLyt.animate().alpha(1).setDuration(300);
                    collapseLyt.animate().alpha(0).setDuration(300);

                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset, Boolean isShown) {


            }
        });


    }

    // Request body for logging, without the API key
    private String loggableRequest() {
        // The deep copy means removing the key does not change requestObject, which is still sent
        // to ApiLogs and to placeOrder. Call this only after getPriceQutoe has built
        // requestObject.
        JsonObject logObject = requestObject.deepCopy();
        logObject.remove("apiKey");
        return logObject.toString();
    }

    /**
     * requestObject mirrors the arguments passed to the server call so it can be logged and
     * forwarded. The branch chooses the endpoint: mode "0" uses productQuote with modifiers only,
     * mode "1" uses productQuote2 when promoted and productQuote otherwise, and any other mode
     * uses partnerQuote on the India server. Each call replaces requestObject.
     */
    private void getPriceQutoe() {
        progressBarCustom.show();
        JsonObject cityObject = null;
        // Mode "2" takes its city from the partner extras, so the saved city is only parsed for
        // the other modes.
        if (!getIntent().getStringExtra("appMode").equalsIgnoreCase("2"))
            cityObject = (JsonObject) new JsonParser().parse(getMainApplication().getAppPref().getCityData());


        String imei1;
        // From Android Q the stored identifier is replaced by the Android ID, and an empty stored
        // value also falls back to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            imei1 = getMainApplication().getAndroidId();
        } else {
            imei1 = getMainApplication().getPhonePref().getImei1();
        }

        if (imei1.equalsIgnoreCase("")) {
            imei1 = getMainApplication().getAndroidId();
        }

        LocationHelper locationHelper = new LocationHelper(this);


        requestObject = new JsonObject();
        requestObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        requestObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        requestObject.addProperty("productId", device_id);

        Call<JsonObject> call = null;

        // A mode "0" quote uses the chosen modifiers only. "str" is appCodes alone, and location,
        // IP, IMEI and diagnostic fields are sent empty.
        if (getIntent().getStringExtra("appMode").equalsIgnoreCase("0")) {
            requestObject.addProperty("str", appCodes);
            requestObject.addProperty("sourceOfQuote", "modifiers");
            requestObject.addProperty("mobile", getMainApplication().getSession().getUserNumber());
            requestObject.addProperty("city", cityObject.get("id").getAsString());
            requestObject.addProperty("lat", "");
            requestObject.addProperty("lon", "");
            requestObject.addProperty("ipAddress", "");
            requestObject.addProperty("customerId", getMainApplication().getSession().getUserID());
            requestObject.addProperty("isAppCode", "1");
            requestObject.addProperty("pinCode", "");
            requestObject.addProperty("userCityDetect", locationHelper.getCity());
            requestObject.addProperty("skipStr", "");
            requestObject.addProperty("IMEINumber", "");
            requestObject.addProperty("metaDetails", "");
            requestObject.addProperty("resultJson", "");
            Log.d("bbbbbbb", "===" + loggableRequest());
            sourceOfQuote = "modifiers";


            call = getMainApplication().getServer().productQuote(getMainApplication().getAppPref().getApiUserName(),
                    getMainApplication().getAppPref().getApiKey(), device_id, appCodes, "modifiers",
                    getMainApplication().getSession().getUserNumber(), cityObject.get("id").getAsString(), null, null, "",
                    getMainApplication().getSession().getUserID(), "1", "", locationHelper.getCity(), "", "", "",
                    "", getMainApplication().getSession().getdToken());


        } else if (getIntent().getStringExtra("appMode").equalsIgnoreCase("1")) {
            sourceOfQuote = "diagnosis";
            // The "metaDetails" extra must parse as a JSON object. GPS and network location,
            // identifier, storage, RAM and admin-app details are added before it is serialized
            // into the request.
            JsonObject metaDetails = (JsonObject) new JsonParser().parse(getIntent().getStringExtra("metaDetails"));
            metaDetails.addProperty("GPS Location", "Lat: " + gpslat + "; Long: " + gpslng);
            metaDetails.addProperty("Network Location", "Lat: " + locationHelper.getNLat() + "; " + "Long: " + locationHelper.getNLng());
            metaDetails.addProperty("device IMEI/Serial No", imei1);
            metaDetails.addProperty("Device Storage", getMainApplication().getPhonePref().getStorageSize() + " GB");
            metaDetails.addProperty("Device RAM", getMainApplication().getPhonePref().getRamSize());
            metaDetails.addProperty("Device Admin App", new AdminApps(this).getList());
            // For a promoted diagnosis, "additionalInformation" is the "data" extra. When that
            // extra is absent, it is a JSON object with "tradeupIMEI" from the "imei" extra and an
            // empty "otherInformation". placeOrder builds the same value for "addInfo".
            if (getIntent().getStringExtra("isPromoted").equalsIgnoreCase("1")) {
                String data;
                if (getIntent().getStringExtra("data") == null) {
                    JsonObject obj = new JsonObject();
                    obj.addProperty("tradeupIMEI", getIntent().getStringExtra("imei"));
                    obj.addProperty("otherInformation", "");
                    data = obj.toString();
                } else {
                    data = getIntent().getStringExtra("data");
                }
                // The failed and skipped codes go ahead of the condition codes, so "F1;S2;" plus
                // "A;B;" gives "F1;S2;A;B;".
                requestObject.addProperty("str", skipFailTest + appCodes);
                requestObject.addProperty("sourceOfQuote", "diagnosis");
                requestObject.addProperty("mobile", getMainApplication().getSession().getUserNumber());
                requestObject.addProperty("city", cityObject.get("id").getAsString());
                requestObject.addProperty("lat", String.valueOf(locationHelper.getLat()));
                requestObject.addProperty("lon", String.valueOf(locationHelper.getLng()));
                requestObject.addProperty("ipAddress", AppUtil.getLocalIpAddress());
                requestObject.addProperty("customerId", getMainApplication().getSession().getUserID());
                requestObject.addProperty("isAppCode", "1");
                requestObject.addProperty("pinCode", "");
                requestObject.addProperty("userCityDetect", locationHelper.getCity());
                requestObject.addProperty("skipStr", skipTest);
                requestObject.addProperty("IMEINumber", imei1);
                requestObject.addProperty("metaDetails", metaDetails.toString());
                requestObject.addProperty("resultJson", appObject.toString());
                requestObject.addProperty("promoterId", getIntent().getStringExtra("promoterId"));
                requestObject.addProperty("promoterName", getIntent().getStringExtra("promoterName"));
                requestObject.addProperty("additionalInformation", data);
                Log.d("qqqq", "===" + loggableRequest());

                call = getMainApplication().getServer().productQuote2(getMainApplication().getAppPref().getApiUserName(),
                        getMainApplication().getAppPref().getApiKey(), device_id, skipFailTest + appCodes, "diagnosis",
                        getMainApplication().getSession().getUserNumber(), cityObject.get("id").getAsString(), String.valueOf(locationHelper.getLat()),
                        String.valueOf(locationHelper.getLng()), AppUtil.getLocalIpAddress(), getMainApplication().getSession().getUserID(),
                        "1", "", locationHelper.getCity(), skipTest, imei1, metaDetails.toString(), appObject.toString(),
                        getIntent().getStringExtra("promoterId"), getIntent().getStringExtra("promoterName"), data,
                        getMainApplication().getSession().getdToken());


            } else {
                // A non-promoted diagnosis sends the same fields as the promoted one, minus the
                // promoter and additional-information fields, through productQuote.
                sourceOfQuote = "diagnosis";
                requestObject.addProperty("str", skipFailTest + appCodes);
                requestObject.addProperty("sourceOfQuote", "diagnosis");
                requestObject.addProperty("mobile", getMainApplication().getSession().getUserNumber());
                requestObject.addProperty("city", cityObject.get("id").getAsString());
                requestObject.addProperty("lat", String.valueOf(locationHelper.getLat()));
                requestObject.addProperty("lon", String.valueOf(locationHelper.getLng()));
                requestObject.addProperty("ipAddress", AppUtil.getLocalIpAddress());
                requestObject.addProperty("customerId", getMainApplication().getSession().getUserID());
                requestObject.addProperty("isAppCode", "1");
                requestObject.addProperty("pinCode", "");
                requestObject.addProperty("userCityDetect", locationHelper.getCity());
                requestObject.addProperty("skipStr", skipTest);
                requestObject.addProperty("IMEINumber", imei1);
                requestObject.addProperty("metaDetails", metaDetails.toString());
                requestObject.addProperty("resultJson", appObject.toString());
                Log.d("wwwwww", "===" + loggableRequest());

                call = getMainApplication().getServer().productQuote(getMainApplication().getAppPref().getApiUserName(),
                        getMainApplication().getAppPref().getApiKey(), device_id, skipFailTest + appCodes, "diagnosis",
                        getMainApplication().getSession().getUserNumber(), cityObject.get("id").getAsString(), String.valueOf(locationHelper.getLat()),
                        String.valueOf(locationHelper.getLng()), AppUtil.getLocalIpAddress(), getMainApplication().getSession().getUserID(),
                        "1", "", locationHelper.getCity(), skipTest, imei1, metaDetails.toString(), appObject.toString(), getMainApplication().getSession().getdToken());

            }
        } else {
            // Any appMode other than "0" or "1" is a partner quote. Partner ID, mobile and city
            // come from extras instead of the session and saved city. The call goes to the India
            // server without lat/lon, IP or session token.
            sourceOfQuote = "diagnosis";
            JsonObject metaDetails = (JsonObject) new JsonParser().parse(getIntent().getStringExtra("metaDetails"));

            metaDetails.addProperty("GPS Location", "Lat: " + gpslat + "; Long: " + gpslng);
            metaDetails.addProperty("Network Location", "Lat: " + locationHelper.getNLat() + "; " + "Long: " + locationHelper.getNLng());
            metaDetails.addProperty("device IMEI/Serial No", imei1);
            metaDetails.addProperty("Device Storage", getMainApplication().getPhonePref().getStorageSize() + " GB");
            metaDetails.addProperty("Device RAM", getMainApplication().getPhonePref().getRamSize());
            metaDetails.addProperty("Device Admin App", new AdminApps(this).getList());

            requestObject.addProperty("str", skipFailTest + appCodes);
            requestObject.addProperty("sourceOfQuote", "diagnosis");


            requestObject.addProperty("partnerId", getIntent().getStringExtra("partnerId"));
            requestObject.addProperty("mobile", getIntent().getStringExtra("partnerMobile"));
            requestObject.addProperty("city", getIntent().getStringExtra("partnerCity"));

            requestObject.addProperty("skipStr", skipTest);
            requestObject.addProperty("IMEINumber", imei1);
            requestObject.addProperty("metaDetails", metaDetails.toString());
            requestObject.addProperty("resultJson", appObject.toString());
            Log.d("xxxxxx", "===" + loggableRequest());


            call = getMainApplication().getIndiaServer().partnerQuote(getMainApplication().getAppPref().getApiUserName(),
                    getMainApplication().getAppPref().getApiKey(), device_id, skipFailTest + appCodes, "diagnosis",
                    getIntent().getStringExtra("partnerId"), getIntent().getStringExtra("partnerMobile"), getIntent().getStringExtra("partnerCity"),
                    skipTest, imei1, metaDetails.toString(), appObject.toString());

        }


        // The spinner is dismissed before anything else. The request is logged as
        // "generalTradeQuote" for the partner mode and as "productQuote" for modes "0" and "1".
        new HttpServerBackend(this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject responseObj, String message) {
                if (progressBarCustom != null && progressBarCustom.isShowing())
                    progressBarCustom.dismiss();

                if (!getIntent().getStringExtra("appMode").equalsIgnoreCase("0") && !getIntent().getStringExtra("appMode").equalsIgnoreCase("1")) {
                    ApiLogs.ApiData(getMainApplication().getAppPref(), requestObject, message, "generalTradeQuote");

                } else {
                    ApiLogs.ApiData(getMainApplication().getAppPref(), requestObject, message, "productQuote");
                }


                // "msg" is read before the success check, so every reply, including a failure,
                // must carry it or this line throws.
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(PriceQuoteActivity.this);
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, device_id);
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, getMainApplication().getAppPref().getDeviceName());
                bundle.putString(FirebaseAnalytics.Param.PRICE, responseObj.get("msg").getAsString());

                if (message.equalsIgnoreCase("Success")) {
                    // The partner mode shows the quotation ID in both price fields instead of a
                    // price.
                    if (getIntent().getStringExtra("appMode").equalsIgnoreCase("2")) {

                        devicePriceTxt.setText(getString(R.string.quotation_id) + " " + responseObj.get("quotationId").getAsString());
                        colpsdevicePriceTxt.setText(getString(R.string.quotation_id) + " " + responseObj.get("quotationId").getAsString());
                    } else {

                        bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency);

                        // Mode "0" in "MY" keeps the home label set in initView. Elsewhere the
                        // label ends with the price: with currency "$" and msg "5000" it ends " @
                        // $5000".
                        if (getIntent().getStringExtra("appMode").equalsIgnoreCase("0") && getMainApplication().getAppPref().getCountry().equalsIgnoreCase("MY")) {
                            placeOrderBtn.setText("Back To Home");

                        } else {

                            placeOrderBtn.setText(AppUtil.convertLangString(getString(R.string.place_order), PriceQuoteActivity.this) + " @ " + currency + responseObj.get("msg").getAsString());

                        }

                        // For a non-promoted diagnosis, a "skipQuote" other than "0" is shown as
                        // the device's worth instead of "msg", and the fail/skip section is
                        // revealed. noteTxt is filled but stays hidden.
                        if (getIntent().getStringExtra("appMode").equalsIgnoreCase("1") && getIntent().getStringExtra("isPromoted").equalsIgnoreCase("0")) {

                            if (!responseObj.get("skipQuote").getAsString().equalsIgnoreCase("0")) {
                                noteTxt.setText(AppUtil.convertLangString(getString(R.string.quote_lower_then), PriceQuoteActivity.this) + " " + currency + responseObj.get("skipQuote").getAsString() + " " + AppUtil.convertLangString(getString(R.string.note_certain_test_were_failed_skipped), PriceQuoteActivity.this));
                                failSkipLyt.setVisibility(View.VISIBLE);
                                noteTxt.setVisibility(View.GONE);
                                // The list is built only on the first reply; after a retest,
                                // isTestCheck keeps the list as RetestDiagnosis edited it.
                                if (!isTestCheck)
                                    skipAndFailTestList();

                                colpsdevicePriceTxt.setText(AppUtil.convertLangString(getString(R.string.your_device_is_worth), PriceQuoteActivity.this) + " " + currency + AppUtil.numberCommaSeparator(responseObj.get("skipQuote").getAsString()));

                                devicePriceTxt.setText(currency + AppUtil.numberCommaSeparator(responseObj.get("skipQuote").getAsString()));

                            } else {

                                noteTxt.setVisibility(View.GONE);
                                colpsdevicePriceTxt.setText(AppUtil.convertLangString(getString(R.string.your_device_worth), PriceQuoteActivity.this) + " " + currency + AppUtil.numberCommaSeparator(responseObj.get("msg").getAsString()));
                                yourDeviceTxt.setText(AppUtil.convertLangString(getString(R.string.your_device_worth), PriceQuoteActivity.this));
                                devicePriceTxt.setText(currency + AppUtil.numberCommaSeparator(responseObj.get("msg").getAsString()));

                            }
                        } else {
                            colpsdevicePriceTxt.setText(AppUtil.convertLangString(getString(R.string.your_device_worth), PriceQuoteActivity.this) + " " + currency + AppUtil.numberCommaSeparator(responseObj.get("msg").getAsString()));

                            // This branch puts a space between currency and amount, unlike the
                            // branches above.
                            devicePriceTxt.setText(currency + " " + AppUtil.numberCommaSeparator(responseObj.get("msg").getAsString()));
                        }
                    }
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);

                    // A successful reply needs all five keys read here. productQuote always keeps
                    // "msg", even when "skipQuote" was the amount displayed.
                    quotationId = responseObj.get("quotationId").getAsString();
                    pickupCharges = responseObj.get("pickupCharges").getAsString();
                    productQuote = responseObj.get("msg").getAsString();
                    diagnosisId = responseObj.get("diagnosisId").getAsString();
                    summary = responseObj.get("summaryText").getAsString();
                    Log.d("diagnosisId", "==>  " + responseObj.get("diagnosisId").getAsString());

                    // Cleared before each parse, so a refetched quote replaces the lists rather
                    // than adding to them.
                    if (!conditionList.isEmpty()) {
                        conditionList.clear();
                        conditionAnsList.clear();
                    }

                    // Summary is "->"-separated; a part with ";" holds the previous condition's answers and the next condition
                    List<String> items = Arrays.asList(summary.split("->"));


                    // Trace: "Screen->Cracked;Body->Good" splits into ["Screen", "Cracked;Body",
                    // "Good"], giving conditions [Screen, Body] and answers [Cracked, Good]. A
                    // middle part like "x;y;B" gives the answer "x\ny" and the condition "B". The
                    // last part always becomes an answer, even when it contains ";".
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).contains(";") || i + 1 == items.size()) {
                            if (i + 1 == items.size()) {
                                conditionAnsList.add(AppUtil.convertLangString(items.get(i), PriceQuoteActivity.this));
                            } else {
                                List<String> itemss = Arrays.asList(items.get(i).split(";"));
                                String ans = "";
                                for (int j = 0; j < itemss.size(); j++) {
                                    if (j + 1 == itemss.size()) {
                                        conditionList.add(AppUtil.convertLangString(itemss.get(j), PriceQuoteActivity.this));
                                    } else {
                                        if (ans.equalsIgnoreCase("")) {
                                            Log.d("asd1", "===>" + itemss.get(j).replace(";", "").trim());
                                            ans = AppUtil.convertLangString(itemss.get(j).replace(";", "").trim(), PriceQuoteActivity.this);
                                        } else {
                                            Log.d("hj2", "===>" + itemss.get(j).replace(";", "").trim());
                                            ans = ans + "\n" + AppUtil.convertLangString(itemss.get(j).replace(";", "").trim(), PriceQuoteActivity.this);
                                        }
                                    }
                                }
                                conditionAnsList.add(AppUtil.convertLangString(ans, PriceQuoteActivity.this));
                            }
                        } else {
                            conditionList.add(AppUtil.convertLangString(items.get(i), PriceQuoteActivity.this));
                        }
                    }
                    ConditionListAdapter conditionListAdapter = new ConditionListAdapter(PriceQuoteActivity.this, conditionList, conditionAnsList);
                    conditionRv.setAdapter(conditionListAdapter);
                } else {

                    // An exact "Access Denied." (case ignored) clears the diagnostic test state
                    // and the city, country and language preferences. It then logs out and
                    // restarts at LoginActivity with type "2" in a fresh task.
                    if (responseObj.get("msg").getAsString().equalsIgnoreCase("Access Denied.")) {
                        Toast.makeText(PriceQuoteActivity.this, responseObj.get("msg").getAsString(), Toast.LENGTH_SHORT).show();
                        new InstaCashDiagnostics(PriceQuoteActivity.this, "clear_test");
                        getMainApplication().getAppPref().setCityData("");
                        getMainApplication().getAppPref().setCountry("");
                        getMainApplication().getAppPref().setLang("");
                        getMainApplication().getSession().logoutUser();
                        Intent i = new Intent(PriceQuoteActivity.this, LoginActivity.class).putExtra("type", "2");
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        finish();
                    } else {
                        // Any other failure shows an alert that cannot be cancelled; its OK button
                        // replaces the task with HomeActivity.
                        AppDialog appDialog = new AppDialog(PriceQuoteActivity.this);
                        appDialog.showDialog();
                        appDialog.addTitle(getString(R.string.alert));
                        appDialog.isCancelable(false);
                        appDialog.setMessage(getString(R.string.some_thing_wrong));
                        appDialog.onPrimaryClick("OK", new AppDialog.OnClickCallback() {
                            @Override
                            public void clicked(Object... result) {
                                appDialog.dismiss();

                                Intent i = new Intent(PriceQuoteActivity.this, HomeActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);
                            }
                        });
                    }

                }
            }
        });

    }

    /**
     * Rebuilds testsArrayList from appObject. An entry is listed only if its value is "-1" or "0"
     * and its key is one of the ten hardware test names below, and the value is kept as the type.
     * Every value must be a JSON primitive for getAsString. An empty result hides the section,
     * though the adapter is still attached.
     */
    private void skipAndFailTestList() {
        testsArrayList.clear();
        JsonObject jsonObject = appObject;
        Iterator<String> keys = jsonObject.keySet().iterator();

        while (keys.hasNext()) {
            String keyValue = (String) keys.next();
            if (!jsonObject.get(keyValue).getAsString().equalsIgnoreCase("-1") && !jsonObject.get(keyValue).getAsString().equalsIgnoreCase("0")) {

            } else {
                if (keyValue.equalsIgnoreCase("NFC") || keyValue.equalsIgnoreCase("Camera") || keyValue.equalsIgnoreCase("Speakers") || keyValue.equalsIgnoreCase("MIC") || keyValue.equalsIgnoreCase("Rotation") || keyValue.equalsIgnoreCase("Hardware Buttons") || keyValue.equalsIgnoreCase("Fingerprint Scanner") || keyValue.equalsIgnoreCase("Earphone") || keyValue.equalsIgnoreCase("USB") || keyValue.equalsIgnoreCase("Proximity")) {

                    Tests tests = new Tests();
                    tests.name = keyValue;
                    tests.type = jsonObject.get(keyValue).getAsString();
                    testsArrayList.add(tests);
                }
            }
        }

        if (testsArrayList.isEmpty()) {
            failSkipLyt.setVisibility(View.GONE);
        }

        skipFailTestsAdapter = new SkipFailTestsAdapter(PriceQuoteActivity.this, testsArrayList);
        failSkipRv.setAdapter(skipFailTestsAdapter);
    }

    /**
     * Name and image extras go to both the expanded and collapsed views. Picasso shows the
     * placeholder while the image loads.
     */
    private void setData() {
        deviceNameTxt.setText(getIntent().getStringExtra("name"));
        colpsDeviceNameTxt.setText(getIntent().getStringExtra("name"));
        deviceName.setText(getIntent().getStringExtra("name"));
        Picasso.get().load(getIntent().getStringExtra("image")).placeholder(R.drawable.img_no_device).into(deviceImage);
        Picasso.get().load(getIntent().getStringExtra("image")).placeholder(R.drawable.img_no_device).into(colpsDeviceImage);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.placeOrderBtn) {
            // In mode "0" in "MY" this button returns home. In "IN", the duplicate dialog appears
            // only when the saved device ID equals device_id and the same-device flag is "1"; if
            // either differs, the order goes ahead directly. Other countries order directly.
            if (getIntent().getStringExtra("appMode").equalsIgnoreCase("0") && getMainApplication().getAppPref().getCountry().equalsIgnoreCase("MY")) {
                Intent i = new Intent(PriceQuoteActivity.this, HomeActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            } else if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
                if (!getMainApplication().getAppPref().getDeviceID().equalsIgnoreCase(device_id) || !getMainApplication().getAppPref().getSameDevice().equalsIgnoreCase("1")) {
                    placeOrder();
                } else {
                    DuplicateDialog duplicateDialog = new DuplicateDialog(this);
                    duplicateDialog.show();
                    duplicateDialog.setData(getMainApplication().getAppPref().getCurrentOrderData());
                    duplicateDialog.isCancelable(false);
                    // Continue places the order anyway; Cancel goes home in a fresh task.
                    duplicateDialog.onPrimaryClick("Continue", new DuplicateDialog.OnClickCallback() {
                        @Override
                        public void clicked(Object... result) {
                            duplicateDialog.dismiss();
                            placeOrder();
                        }
                    });
                    duplicateDialog.onSecondaryClick("Cancel", new DuplicateDialog.OnClickCallback() {
                        @Override
                        public void clicked(Object... result) {
                            duplicateDialog.dismiss();
                            Intent i = new Intent(PriceQuoteActivity.this, HomeActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                        }
                    });
                }
            } else {
                placeOrder();
            }

        } else if (id == R.id.lockPriceBtn) {
            startActivity(new Intent(this, LockPriceAlertActivity.class));

        } else if (id == R.id.showDetailBtn) {
            top_behavior.setState(TopSheetBehavior.STATE_COLLAPSED);

        } else if (id == R.id.closeDetailBtn) {
            top_behavior.setState(TopSheetBehavior.STATE_EXPANDED);

        } else if (id == R.id.changeLocationBtn) {
            // Request code 112 is handled in onActivityResult, which refetches the quote for the
            // new city.
            startActivityForResult(new Intent(this, SelectCityActivity.class).putExtra("isLocationSet", true), 112);

        } else if (id == R.id.toolbarBackBtn) {
            // In mode "0", back goes home and clears the task; in other modes it returns to the
            // previous screen.
            if (getIntent().getStringExtra("appMode").equalsIgnoreCase("0")) {
                Intent i = new Intent(PriceQuoteActivity.this, HomeActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            } else {
                onBackPressed();
            }

        } else if (id == R.id.toolbarBackBtn) {
            onBackPressed();

        } else if (id == R.id.sendLinkBtn) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The shared link depends on the "brandName" extra, which must be present: a
            // case-insensitive match with the literal here gets the first store link, anything
            // else gets the Play Store link.
            if (getIntent().getStringExtra("brandName").equalsIgnoreCase("Apple")) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://itunes.apple.com/in/app/instacash-sell-used-phone/id0000000000?mt=8.");
            } else {
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=in.co.renrilix.instacash");
            }
            shareIntent.setType("text/plain");
            startActivity(Intent.createChooser(shareIntent, "Share App Link"));

        } else if (id == R.id.exitAppBtn) {

            // finishAffinity closes this activity and every activity below it in the task.
            finishAffinity();

        } else if (id == R.id.contactBtn) {
            ContactDialog contactDialog = new ContactDialog(this);
            contactDialog.showDialog();
            // Opens a chat deep link carrying the URL-encoded text "hi". setPackage limits it to
            // one app, and the intent starts only if an activity resolves it, so nothing happens
            // when that app is missing. Encoding and launch exceptions are caught and printed.
            contactDialog.onWhatsappClick(new ContactDialog.OnClickCallback() {
                @Override
                public void clicked() {
                    contactDialog.dismiss();

                    PackageManager packageManager = getPackageManager();
                    Intent who = new Intent(Intent.ACTION_VIEW);

                    try {
                        String message = "hi";
                        String url = "https://api.whatsapp.com/send?phone=" + "600000000000" + "&text=" + URLEncoder.encode(message, "UTF-8");
                        who.setPackage("com.whatsapp");
                        who.setData(Uri.parse(url));
                        if (who.resolveActivity(packageManager) != null) {
                            startActivity(who);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            contactDialog.onCallClick(new ContactDialog.OnClickCallback() {
                @Override
                public void clicked() {
                    contactDialog.dismiss();


                    // ACTION_DIAL only opens the dialer with the number filled in, so no call
                    // permission is needed. The number is the "contact_detail" phone from
                    // instaInfoObject with spaces removed; it relies on that JSON having parsed in
                    // onCreate.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + instaInfoObject.get("contact_detail").getAsJsonObject().get("phone").getAsString().replaceAll(" ", "")));
                    startActivity(intent);

                }
            });

            contactDialog.onMailClick(new ContactDialog.OnClickCallback() {
                @Override
                public void clicked() {
                    contactDialog.dismiss();
                    // The message/rfc822 type limits the chooser to email clients. The recipient
                    // is the "contact_detail" email.
                    Intent Email = new Intent(Intent.ACTION_SEND);
                    Email.putExtra(Intent.EXTRA_EMAIL, new String[]{instaInfoObject.get("contact_detail").getAsJsonObject().get("email").getAsString()});
                    Email.setType("message/rfc822");
                    startActivity(Intent.createChooser(Email, "Choose an Email client :"));
                }
            });

        } else if (id == R.id.shareBtn) {
            // Only a successful share triggers shareApiCall; cancel and error do nothing.
            ShareDialog shareDialog = new ShareDialog(this);
            shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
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
            // The quote text is looked up by key through convertLangString before the link content
            // is built.
            ShareLinkContent content = new ShareLinkContent.Builder().setQuote(AppUtil.convertLangString("fb_share_message", this)).setContentUrl(Uri.parse("https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET.appspot.com/o/instacash_new_res%2FFb_share_win_banner.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN")).build();
            shareDialog.show(content);
        }
    }

    /**
     * Forwards the current quote state to EnterOrderDetailsActivity. It returns silently until
     * getPriceQutoe has built a request; if no successful reply has arrived yet, the quote fields
     * still hold their defaults.
     */
    private void placeOrder() {
        if (requestObject == null) return;

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.PRICE, productQuote);

        Intent intent = new Intent(PriceQuoteActivity.this, EnterOrderDetailsActivity.class);
        intent.putExtra("name", getIntent().getStringExtra("name"));
        intent.putExtra("image", getIntent().getStringExtra("image"));
        intent.putExtra("requestObject", requestObject.toString());
        intent.putExtra("price", currency + productQuote);

        bundle.putString(FirebaseAnalytics.Param.CURRENCY, eventCurrency);
        mFirebaseAnalytics.logEvent("price_confirmation", bundle);

        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        // The purchase value is parsed from productQuote. Any parse or currency failure, such as
        // productQuote "" throwing NumberFormatException, logs 0.0 in INR instead.
        try {
            logger.logPurchase(BigDecimal.valueOf(Double.valueOf(productQuote)), Currency.getInstance(eventCurrency));
        }catch (Exception e){
            logger.logPurchase(BigDecimal.valueOf(0.0), Currency.getInstance("INR"));
        }
        intent.putExtra("device_id", device_id);
        intent.putExtra("quotationId", quotationId);
        intent.putExtra("pickupCharges", pickupCharges);
        intent.putExtra("productQuote", productQuote);
        intent.putExtra("sourceOfQuote", sourceOfQuote);
        intent.putExtra("partnerId", getIntent().getStringExtra("partnerId"));
        intent.putExtra("partnerMobile", getIntent().getStringExtra("partnerMobile"));
        intent.putExtra("partnerCity", getIntent().getStringExtra("partnerCity"));
        intent.putExtra("appMode", getIntent().getStringExtra("appMode"));
        intent.putExtra("isPromoted", getIntent().getStringExtra("isPromoted"));

        // Mode "0" forwards only appCodes. The diagnosed modes forward the same fail/skip-prefixed
        // string that was quoted.
        if (getIntent().getStringExtra("appMode").equalsIgnoreCase("0")) {
            intent.putExtra("conditionString", appCodes);
        } else {
            intent.putExtra("conditionString", skipFailTest + appCodes);
        }

        intent.putExtra("diagnosisId", diagnosisId);

        // Promoter extras and "addInfo" are forwarded only in promoted mode "1". "addInfo" is
        // built the same way as "additionalInformation" in getPriceQutoe.
        if (getIntent().getStringExtra("appMode").equalsIgnoreCase("1") && getIntent().getStringExtra("isPromoted").equalsIgnoreCase("1")) {
            String data;
            if (getIntent().getStringExtra("data") == null) {
                JsonObject obj = new JsonObject();
                obj.addProperty("tradeupIMEI", getIntent().getStringExtra("imei"));
                obj.addProperty("otherInformation", "");
                data = obj.toString();
            } else {
                data = getIntent().getStringExtra("data");
            }

            intent.putExtra("couponCode", getIntent().getStringExtra("couponCode"));
            intent.putExtra("promoterId", getIntent().getStringExtra("promoterId"));
            intent.putExtra("promoterName", getIntent().getStringExtra("promoterName"));
            intent.putExtra("addInfo", data);

        }

        startActivity(intent);
    }

    /**
     * Reports a completed share to the server. The local requestObject hides the field and is used
     * only for ApiLogs, so the quote request kept for placeOrder is untouched.
     */
    private void shareApiCall() {
        progressBarCustom.show();
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        requestObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        requestObject.addProperty("mobile", getMainApplication().getSession().getUserNumber());

        Call<JsonObject> call = getMainApplication().getServer().fbShareCount(getMainApplication().getAppPref().getApiUserName(),
                getMainApplication().getAppPref().getApiKey(), getMainApplication().getSession().getUserNumber());

        new HttpServerBackend(this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject responseObj, String message) {
                ApiLogs.ApiData(getMainApplication().getAppPref(), requestObject, message, "fbShareCount");
                if (progressBarCustom != null && progressBarCustom.isShowing())
                    progressBarCustom.dismiss();

                // Only failures give feedback, as an error bar showing the reply's "msg".
                if (!message.equalsIgnoreCase("Success")) {
                    AppUtil.messageShow(mainLyt, responseObj.get("msg").getAsString(), R.color.error, R.drawable.error);
                }
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled, so a cancelled city pick keeps the current quote.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 112: {
                    // The city is read back from preferences, so SelectCityActivity is expected to
                    // have saved it there before returning. The label and the quote are then
                    // refreshed.
                    JsonObject cityObject = (JsonObject) new JsonParser().parse(getMainApplication().getAppPref().getCityData());
                    myLocationBtn.setText(cityObject.get("city").getAsString());
                    getPriceQutoe();
                    break;
                }

                // Results with code 777 go to the diagnostics started in RetestDiagnosis; if none
                // was started, a generic error toast is shown.
                case 777: {
                    if (instaCashDiagnostics != null) {
                        instaCashDiagnostics.onActivityResultObtained(this, resultCode, data);
                    } else {
                        Toast.makeText(this, getString(R.string.some_thing_wrong), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Runs the diagnostics for the given status. On completion it merges the results into
     * testsArrayList. For each test that now passes, it sets appObject's value to 1 and removes
     * the result's "skip" code from skipFailTest and skipTest, then refetches the quote.
     * Interruptions are ignored, and init() at the end starts the run.
     */
    public void RetestDiagnosis(String status) {

        instaCashDiagnostics = new InstaCashDiagnostics(this, status, getMainApplication().getAppPref().getCountry(), getMainApplication().getAppPref().getLangString(),
                getMainApplication().getAppPref().getLang(), getMainApplication().getSession().getDTest(), getMainApplication().getAppPref().getDeviceHeight(), new InstaCashDiagnostics.InstaCashResultsCallback() {
            @Override
            public void onDiagnosisCompletion(JSONObject resultDiagnosis) {
                try {
                    ArrayList<String> tests = new ArrayList<>();
                    JSONObject object = resultDiagnosis.getJSONObject("appObject");
                    Iterator<String> keys = object.keys();
                    while (keys.hasNext()) {
                        String keyValue = (String) keys.next();

                        Tests test = new Tests();
                        test.name = keyValue;
                        test.type = object.getString(keyValue);

                        // Names match case-insensitively. The first match is replaced in place,
                        // keeping its position in the list, and result keys with no match are
                        // ignored.
                        for (int i = 0; i < testsArrayList.size(); i++) {
                            Tests tests1 = testsArrayList.get(i);

                            if (keyValue.equalsIgnoreCase(testsArrayList.get(i).name)) {
                                testsArrayList.remove(i);
                                testsArrayList.add(i, test);
                                // A passed retest drops the test from the skipped/failed codes
                                if (object.getString(keyValue).equalsIgnoreCase("1")) {
                                    appObject.remove(keyValue);
                                    appObject.addProperty(keyValue, 1);
                                    // Trace: skipFailTest "F1;S2;" with "skip" "S2" splits into
                                    // ["F1", "S2"], drops "S2" and rejoins as "F1;". Removing the
                                    // only code gives "". The code removed is the result's "skip"
                                    // value, not the test name.
                                    String skipFail[] = skipFailTest.split(";");
                                    List<String> itemsList = new ArrayList<>(Arrays.asList(skipFail));
                                    itemsList.remove(resultDiagnosis.getString("skip"));
                                    skipFailTest = "";
                                    for (int j = 0; j < itemsList.size(); j++) {
                                        if (j == 0) {
                                            skipFailTest = itemsList.get(j) + ";";
                                        } else {
                                            skipFailTest += itemsList.get(j) + ";";
                                        }
                                    }

                                    // Runs only when skipTest contains the code as a substring;
                                    // skipTest is then rebuilt the same way as skipFailTest.
                                    boolean c = (skipTest.indexOf(resultDiagnosis.getString("skip")) != -1);
                                    if (c) {

                                        String skip[] = skipTest.split(";");
                                        List<String> itemsList1 = new ArrayList<>(Arrays.asList(skip));
                                        itemsList1.remove(resultDiagnosis.getString("skip"));
                                        skipTest = "";
                                        for (int j = 0; j < itemsList1.size(); j++) {
                                            if (j == 0) {
                                                skipTest = itemsList1.get(j) + ";";
                                            } else {
                                                skipTest += itemsList1.get(j) + ";";
                                            }
                                        }
                                    }
                                }
                                break;

                            }

                        }
                    }

                    // The loop stops at the first "-1" or "0" type and shows the retry message; if
                    // no test has such a type, the pass-all message stays. An empty list leaves
                    // retryTxt unchanged.
                    for (int i = 0; i < testsArrayList.size(); i++) {
                        tests.add(testsArrayList.get(i).type);
                    }

                    for (int i = 0; i < tests.size(); i++) {
                        if (tests.get(i).equalsIgnoreCase("-1") || tests.get(i).equalsIgnoreCase("0")) {
                            retryTxt.setText(getString(R.string.retry_these_test_get_above_price));
                            break;
                        } else {
                            retryTxt.setText(getString(R.string.pass_all_test));
                        }
                        Log.d("tests1.type", "====>" + tests.get(i));

                    }
                    // Set before the refetch, so the coming reply keeps this edited list instead
                    // of rebuilding it.
                    isTestCheck = true;
                    skipFailTestsAdapter.notifyDataSetChanged();


                    // The new request uses the updated skipFailTest and skipTest and replaces
                    // requestObject.
                    getPriceQutoe();
                } catch (Exception e) {
                    // A missing "appObject" or "skip" key throws JSONException and is caught here.
                    // In that case no refetch happens, and any list or string changes already made
                    // stay as they are.
                    e.printStackTrace();
                }
            }

            @Override
            public void onDiagnosisInterrupt(ICError icError) {

            }
        });
        instaCashDiagnostics.init();
    }
}
