/*
 * Fetches and shows the highest trade-in price for one device in the user's saved city, then
 * starts the next step of the quote. onCreate reads the product id and the saved city, and
 * getDevicePrice either sends the user to city selection (request 112) or calls the price API. A
 * successful response is kept in dataObject, and setData fills the views and the offer list; in MY
 * or PH, when no offers come back, it also calls paymentModeApiCall. The quote button needs
 * dataObject to be set. In app mode "0" it opens CheckDeviceObjectiveActivity directly; in other
 * modes it logs analytics events and runs InstaCashDiagnostics first, passing the diagnosis
 * results on.
 */
package in.co.renrilix.instacash.Activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import in.co.renrilix.instacash.Adapter.GetExtraAdapter;
import in.co.renrilix.instacash.Adapter.OfferAdapter;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Dialogs.ProgressBarCustom;
import in.co.renrilix.instacash.Model.ApiLogs;
import in.co.renrilix.instacash.Model.Offer;
import in.co.renrilix.instacash.Model.PaymentMode;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.Retrofit_Helpers.HttpServerBackend;
import in.zalvelin.instacashdiagnosisandroid.ICError;
import in.zalvelin.instacashdiagnosisandroid.InstaCashDiagnostics;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * The quote button, back button and location button all share onClick, which dispatches on the
 * view id.
 */
public class DeviceUptoPriceActivity extends BaseActivity implements View.OnClickListener {

    private ImageView toolbarBackBtn, deviceImage;
    private TextView toolbarTitle, deviceNameTxt, instaQuoteTxt, getUptotxt, textViewDesc, textViewD2;
    private Button qutoBtn;
    private RecyclerView offerList;
    private ConstraintLayout mainLyt;
    private LinearLayout extraLyt;
    private CardView deviceCv;
    private TextView myLocationBtn;
    /**
     * City chosen by the user, parsed from preferences; the code reads its "id", "city" and
     * "defaultPin" keys. It is null when no usable city is saved, which getDevicePrice treats as
     * "ask for a city".
     */
    private JsonObject cityObject;
    private ProgressBarCustom progressBarCustom;
    /**
     * Product id taken from the "id" extra. It is sent as productId to both APIs and forwarded to
     * the next screen.
     */
    private String device_id = "";
    /**
     * The "msg" object of the last successful price response. It stays null until a price request
     * succeeds, and onClick checks this before leaving the screen; paymentModeApiCall reads its
     * maximumTotal again.
     */
    private JsonObject dataObject = null;
    /**
     * maximumTotal string stored by setData and forwarded as the "upto_price" extra once diagnosis
     * completes.
     */
    private String uptoPrice = "";
    /**
     * Cleared and refilled on each setData call that finds a paymentOffer key.
     */
    private ArrayList<Offer> offerArrayList = new ArrayList<>();
    /**
     * Holds only payment modes whose gatewayCharge is above zero; it is cleared before each
     * refill.
     */
    private ArrayList<PaymentMode> modeArrayList = new ArrayList<>();
    /**
     * Created anew on each quote tap outside app mode "0". onActivityResult uses it for request
     * 777; if it is still null there, the exception is caught and a generic error is shown.
     */
    private InstaCashDiagnostics instaCashDiagnostics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_upto_price);
        // Created before initView and getDevicePrice because getDevicePrice shows this dialog
        // straight away.
        progressBarCustom = new ProgressBarCustom(this);
        initView();
        // Read before getDevicePrice, which sends this id to the server.
        device_id = getIntent().getStringExtra("id");
        try {

            // Empty or non-object text throws inside Gson here, which leaves cityObject null
            // instead of crashing onCreate.
            cityObject = JsonParser.parseString(getMainApplication().getAppPref().getCityData()).getAsJsonObject();
            Log.d("cityObject", "==>" + cityObject);
        } catch (Exception e) {
            // no usable city saved; getDevicePrice asks for one
        }
        getDevicePrice();
    }

    private void initView() {
        toolbarBackBtn = findViewById(R.id.toolbarBackBtn);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        deviceCv = findViewById(R.id.deviceCv);
        deviceImage = findViewById(R.id.deviceImage);
        deviceNameTxt = findViewById(R.id.deviceNameTxt);
        instaQuoteTxt = findViewById(R.id.instaQuoteTxt);
        getUptotxt = findViewById(R.id.getUptotxt);
        textViewDesc = findViewById(R.id.textViewDesc);
        textViewD2 = findViewById(R.id.textViewD2);
        qutoBtn = findViewById(R.id.getExactQuoteBtn);
        offerList = findViewById(R.id.offerList);
        mainLyt = findViewById(R.id.mainLyt);
        extraLyt = findViewById(R.id.extraLyt);
        myLocationBtn = findViewById(R.id.changeLocationBtn);
        // offerList later shows either the offer adapter or the payment-mode adapter; whichever
        // setAdapter call runs last wins.
        AppUtil.recyclerViewGridLyt(offerList, this, 2, 1);


        toolbarTitle.setText(getString(R.string.quote));

        qutoBtn.setOnClickListener(this);
        toolbarBackBtn.setOnClickListener(this);
        myLocationBtn.setOnClickListener(this);

        // The saved city is parsed here on its own to label the button; cityObject itself is only
        // set afterwards, in onCreate. With no saved city the button is hidden.
        if (!getMainApplication().getAppPref().getCityData().equalsIgnoreCase("")) {
            JsonObject cityData = JsonParser.parseString(getMainApplication().getAppPref().getCityData()).getAsJsonObject();
            myLocationBtn.setText(cityData.get("city").getAsString());
        } else {
            myLocationBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.getExactQuoteBtn:
                // dataObject is null if the tap comes before the price response or after a failed
                // one, so only a generic error is shown.
                if (dataObject == null) {
                    AppUtil.messageShow(mainLyt, AppUtil.convertLangString(getString(R.string.some_thing_wrong), this), R.color.error, R.drawable.error);
                } else {
                    // App mode "0" skips diagnostics: the skip, fail, appObject and metaDetails
                    // extras are sent empty and type is "other".
                    if (getIntent().getStringExtra("appMode").equalsIgnoreCase("0")) {
                        Intent intent = new Intent(this, CheckDeviceObjectiveActivity.class);
                        intent.putExtra("id", device_id);
                        intent.putExtra("name", dataObject.get("name").getAsString());
                        intent.putExtra("image", dataObject.get("image").getAsString());
                        intent.putExtra("brandName", getIntent().getStringExtra("brandName"));
                        intent.putExtra("appMode", getIntent().getStringExtra("appMode"));
                        intent.putExtra("skip", "");
                        intent.putExtra("fail", "");
                        intent.putExtra("appObject", "");
                        intent.putExtra("metaDetails", "");
                        intent.putExtra("type", "other");
                        startActivity(intent);
                    } else {
                        Bundle bundle = new Bundle();
                        Bundle bundle1 = new Bundle();

                        // Picks a currency code by country. The same value goes into both the
                        // Facebook bundle and the Firebase bundle (bundle1); any other country
                        // falls back to the currency field.
                        switch (getMainApplication().getAppPref().getCountry()) {

                            case "IN":
                                bundle.putString(
                                        AppEventsConstants.EVENT_PARAM_CURRENCY,
                                        "INR");
                                bundle1.putString(
                                        FirebaseAnalytics.Param.CURRENCY,
                                        "INR");
                                break;

                            case "SG":
                                bundle.putString(
                                        AppEventsConstants.EVENT_PARAM_CURRENCY,
                                        "SG$");
                                bundle1.putString(
                                        FirebaseAnalytics.Param.CURRENCY,
                                        "SG$");
                                break;

                            case "MY":
                                bundle.putString(
                                        AppEventsConstants.EVENT_PARAM_CURRENCY,
                                        "MYR");
                                bundle1.putString(
                                        FirebaseAnalytics.Param.CURRENCY,
                                        "MYR");
                                break;

                            case "TW":
                                bundle.putString(
                                        AppEventsConstants.EVENT_PARAM_CURRENCY,
                                        "TW$");
                                bundle1.putString(
                                        FirebaseAnalytics.Param.CURRENCY,
                                        "TW$");
                                break;

                            default:
                                bundle.putString(
                                        AppEventsConstants.EVENT_PARAM_CURRENCY,
                                        currency);
                                bundle1.putString(
                                        FirebaseAnalytics.Param.CURRENCY,
                                        currency);
                                break;

                        }

                        bundle.putString(
                                AppEventsConstants.EVENT_PARAM_CONTENT_TYPE,
                                getMainApplication().getAppPref().getDeviceName());
                        bundle.putString(
                                AppEventsConstants.EVENT_PARAM_CONTENT_ID,
                                device_id);

                        bundle1.putString(FirebaseAnalytics.Param.ITEM_ID, getIntent().getStringExtra("device_id"));
                        bundle1.putString(FirebaseAnalytics.Param.ITEM_NAME, getMainApplication().getAppPref().getDeviceName());

                        // The Facebook initiated-checkout event is logged as soon as the button is
                        // tapped. bundle1 is only logged to Firebase later, when diagnosis
                        // completes.
                        AppEventsLogger logger = AppEventsLogger.newLogger(this);
                        bundle.putString(
                                AppEventsConstants.EVENT_PARAM_CONTENT,
                                getIntent().getStringExtra("brandName"));
                        bundle.putInt(
                                AppEventsConstants.EVENT_PARAM_NUM_ITEMS,
                                1);
                        bundle.putInt(
                                AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE,
                                0);
                        logger.logEvent(
                                AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT,
                                bundle);

                        // Builds the diagnostics session from country, language settings, the
                        // session's test value and the device height; init() below starts it.
                        // Results arrive through this callback, and request 777 results are
                        // forwarded to it from onActivityResult.
                        instaCashDiagnostics = new InstaCashDiagnostics(
                                DeviceUptoPriceActivity.this,
                                "diagnostics",
                                getMainApplication().getAppPref().getCountry(),
                                getMainApplication().getAppPref().getLangString(),
                                getMainApplication().getAppPref().getLang(),
                                getMainApplication().getSession().getDTest(),
                                getMainApplication().getAppPref().getDeviceHeight(),
                                new InstaCashDiagnostics.InstaCashResultsCallback() {
                                    // On completion: an AppsFlyer event is logged outside IN, the
                                    // Firebase "diagnostic" event is logged with bundle1, and then
                                    // the next screen is opened with the diagnosis data.
                                    @Override
                                    public void onDiagnosisCompletion(JSONObject response) {

                                        if (!getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
                                            Map<String, Object> eventValue = new HashMap<>();
                                            eventValue.put("brand_name", getIntent().getStringExtra("brandName"));
                                            AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "complete_diagnostic", eventValue);
                                        }

                                        mFirebaseAnalytics = FirebaseAnalytics.getInstance(DeviceUptoPriceActivity.this);
                                        mFirebaseAnalytics.logEvent("diagnostic", bundle1);

                                        Intent intent = new Intent(DeviceUptoPriceActivity.this, CheckDeviceObjectiveActivity.class);
                                        intent.putExtra("id", device_id);
                                        intent.putExtra("name", dataObject.get("name").getAsString());
                                        intent.putExtra("image", dataObject.get("image").getAsString());
                                        intent.putExtra("isPromoted", getIntent().getStringExtra("isPromoted"));
                                        intent.putExtra("brandName", getIntent().getStringExtra("brandName"));
                                        intent.putExtra("appMode", getIntent().getStringExtra("appMode"));
                                        intent.putExtra("type", "diagnostic");
                                        intent.putExtra("upto_price", uptoPrice);
                                        // Promoted flows also forward promoter and coupon fields.
                                        // The "data" extra is passed when present; otherwise
                                        // "imei" is passed.
                                        if (getIntent().getStringExtra("isPromoted").equalsIgnoreCase("1")) {
                                            intent.putExtra("promoterId", getIntent().getStringExtra("promoterId"));
                                            intent.putExtra("promoterName", getIntent().getStringExtra("promoterName"));
                                            intent.putExtra("couponCode", getIntent().getStringExtra("couponCode"));
                                            if (getIntent().getStringExtra("data") == null) {
                                                intent.putExtra("imei", getIntent().getStringExtra("imei"));
                                            } else {
                                                intent.putExtra("data", getIntent().getStringExtra("data"));
                                            }
                                        }
                                        // All four keys are read in the Log calls before any
                                        // putExtra runs. So if any of skip, fail, appObject or
                                        // metaDetails is missing, none of the four extras is
                                        // added, yet the activity still starts.
                                        try {
                                            Log.d("asdasd", "===>" + response.getJSONObject("appObject").toString());

                                            Log.d("skip", "===>" + response.getString("skip").toString());
                                            Log.d("fail", "===>" + response.getString("fail").toString());


                                            Log.d("metaDetails", "===>" + response.getString("metaDetails").toString());
                                            intent.putExtra("skip", response.getString("skip").toString());
                                            intent.putExtra("fail", response.getString("fail").toString());
                                            intent.putExtra("appObject", response.getJSONObject("appObject").toString());

                                            intent.putExtra("metaDetails", response.getString("metaDetails").toString());

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onDiagnosisInterrupt(ICError error) {

                                    }

                                });
                        // The diagnostics start here. For countries other than IN, the
                        // Begin_diagnostic AppsFlyer event is logged only after init() has been
                        // called.
                        instaCashDiagnostics.init();

                        if (!getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
                            Map<String, Object> eventValue = new HashMap<>();
                            eventValue.put("brand_name", getIntent().getStringExtra("brandName"));
                            AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "Begin_diagnostic", eventValue);
                        }
                    }
                }

                break;
            case R.id.toolbarBackBtn:
                onBackPressed();
                break;

            case R.id.changeLocationBtn:
                // Uses the same request code 112 as getDevicePrice, so onActivityResult reloads
                // the city and fetches the price again.
                startActivityForResult(new Intent(this, SelectCityActivity.class).putExtra("isLocationSet", true), 112);
                break;
        }
    }


    private void getDevicePrice() {

        // With no city, the user is prompted and sent to the city picker; the price is fetched
        // later in onActivityResult, after the picker returns OK.
        if (cityObject == null) {
            Toast.makeText(DeviceUptoPriceActivity.this, "Select your city", Toast.LENGTH_SHORT).show();
            startActivityForResult(new Intent(this, SelectCityActivity.class).putExtra("isLocationSet", true), 112);
        } else {
            progressBarCustom.show();

            // This object copies the arguments of the call below so ApiLogs can record what was
            // sent; the request itself uses the call arguments.
            final JsonObject requestObject = new JsonObject();
            requestObject.addProperty("userName",getMainApplication().getAppPref().getApiUserName());
            requestObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
            requestObject.addProperty("productId", device_id);
            requestObject.addProperty("city", cityObject.get("id").getAsString());
            Call<JsonObject> call = getMainApplication().getServer().currentDevicePrice(
                    getMainApplication().getAppPref().getApiUserName(),
                    getMainApplication().getAppPref().getApiKey(),
                    device_id,
                    cityObject.get("id").getAsString()

            );

            // The callback logs the exchange, closes the dialog unless the activity is finishing,
            // and then branches on the result string.
            new HttpServerBackend(this).getData(call, new HttpServerBackend.ResponseListener() {
                @Override
                public void onReturn(JsonObject jsonObject, String result) {
                    ApiLogs.ApiData(getMainApplication().getAppPref(),requestObject,result,"currentDevicePrice");

                    if (!isFinishing() && progressBarCustom != null && progressBarCustom.isShowing()) {
                        progressBarCustom.dismiss();
                    }
                    // On success "msg" is read as an object. On failure it is read as a string and
                    // shown, and the exchange is logged a second time with "Error".
                    if (result.equalsIgnoreCase("Success")) {
                        dataObject = jsonObject.get("msg").getAsJsonObject();
                        setData(dataObject);
                        AppUtil.expand(deviceCv);
                    } else {
                        ApiLogs.ApiData(getMainApplication().getAppPref(),requestObject,"Error","currentDevicePrice");
                        AppUtil.messageShow(mainLyt, jsonObject.get("msg").getAsString(), R.color.error, R.drawable.error);

                    }
                }
            });
        }


    }

    private void setData(JsonObject response) {
        // A Firebase "price_estimate" event with an empty bundle is logged each time price data is
        // shown, including after a city change.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("price_estimate", bundle);


        // maximumTotal is kept as a string. The same value feeds the display, uptoPrice, the offer
        // adapter and the payment-mode request.
        uptoPrice = response.get("maximumTotal").getAsString();
        deviceNameTxt.setText(response.get("name").getAsString());
        Picasso.get().load(response.get("image").getAsString()).placeholder(R.drawable.img_no_device).into(deviceImage);
        // For Hindi, the separate "upto" label is hidden and the get_upto text is appended after
        // the amount, giving currency, space, formatted amount, space, text. Other languages show
        // only currency and amount beside the visible label.
        if (getMainApplication().getAppPref().getLang().equalsIgnoreCase("hi")) {
            getUptotxt.setVisibility(View.GONE);
            instaQuoteTxt.setText(currency + " " +
                    AppUtil.numberCommaSeparator(
                            response.get("maximumTotal").getAsString()) +
                    " " + getString(R.string.get_upto));
        } else {
            instaQuoteTxt.setText(currency + " " + AppUtil.numberCommaSeparator(response.get("maximumTotal").getAsString()));
        }
        // When paymentOffer is an empty array, extraLyt is hidden and (for MY/PH) the payment-mode
        // call starts. The empty OfferAdapter is still set below, and it is replaced by
        // GetExtraAdapter when that asynchronous call succeeds.
        if (response.has("paymentOffer")) {
            JsonArray payOfferArray = response.get("paymentOffer").getAsJsonArray();
            offerArrayList.clear();
            if (payOfferArray.size() == 0) {
                extraLyt.setVisibility(View.GONE);
                if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("MY")
                        || getMainApplication().getAppPref().getCountry().equalsIgnoreCase("PH")) {
                    paymentModeApiCall(response.get("maximumTotal").getAsString());
                }
            }
            for (int i = 0; i < payOfferArray.size(); i++) {
                JsonObject jsonObject = payOfferArray.get(i).getAsJsonObject();
                // Each array element is turned into an Offer by Gson, in array order.
                Type jobject = new TypeToken<Offer>() {
                }.getType();
                Gson googleJson = new Gson();
                Offer order = googleJson.fromJson(jsonObject, jobject);
                offerArrayList.add(order);
            }
            OfferAdapter postingOrderAdapter = new OfferAdapter(this, offerArrayList, response.get("maximumTotal").getAsString());
            offerList.setAdapter(postingOrderAdapter);
        } else {
            extraLyt.setVisibility(View.GONE);
            if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("MY")
                    || getMainApplication().getAppPref().getCountry().equalsIgnoreCase("PH")) {
                paymentModeApiCall(response.get("maximumTotal").getAsString());
            }
        }


        // Views are made visible again before the zero check, so fetching again after a zero price
        // restores them when the new price is non-zero.
        instaQuoteTxt.setVisibility(View.VISIBLE);
        textViewDesc.setVisibility(View.VISIBLE);
        textViewD2.setVisibility(View.VISIBLE);
        qutoBtn.setVisibility(View.VISIBLE);

        // The empty-string test comes first because Double.valueOf("") would throw. "0" or "0.00"
        // both count as zero.
        if (response.get("maximumTotal").getAsString().equalsIgnoreCase("") ||
                Double.valueOf(response.get("maximumTotal").getAsString()) == 0) {
            String msg = AppUtil.convertLangString("Device Amount Zero", DeviceUptoPriceActivity.this);

            // Since an empty msg can never equal "Device Amount Zero", this branch runs only when
            // the translation is empty, and then nothing changes. Any other text replaces the upto
            // label in bold 14sp and hides the price, the descriptions and the quote button.
            if (!msg.equalsIgnoreCase("Device Amount Zero") && msg.equalsIgnoreCase("")) {
            } else {
                getUptotxt.setText(msg);
                getUptotxt.setTypeface(Typeface.DEFAULT_BOLD);
                getUptotxt.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                instaQuoteTxt.setVisibility(View.GONE);
                textViewDesc.setVisibility(View.GONE);
                textViewD2.setVisibility(View.GONE);
                qutoBtn.setVisibility(View.GONE);

            }

        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. RESULT_CANCELED from any request, the city picker
        // included, shows the test_cancelled message; other result codes are ignored.
        if (resultCode == RESULT_OK) {

            // Request 777 results are passed to the diagnostics library together with resultCode
            // and data.
            if (requestCode == 777) {
                try {
                    instaCashDiagnostics.onActivityResultObtained(DeviceUptoPriceActivity.this, resultCode, data);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtil.messageShow(mainLyt, getString(R.string.some_thing_wrong), R.color.error, R.drawable.error);
                }

            } else if (requestCode == 112) {
                // The city is read back from preferences rather than from the result intent. The
                // button label is updated and the price is fetched again.
                cityObject = JsonParser.parseString(getMainApplication().getAppPref().getCityData()).getAsJsonObject();
                myLocationBtn.setText(cityObject.get("city").getAsString());
                getDevicePrice();

            }
        } else if (resultCode == RESULT_CANCELED) {
            AppUtil.messageShow(mainLyt, getString(R.string.test_cancelled), R.color.error, R.drawable.error);
        }
    }

    //======================================================================================================
    //                                   API CALL
    //=====================================================================================================

    private void paymentModeApiCall(String amt) {
        // The dialog is shown again here; the callback closes it.
        progressBarCustom.show();

        // Logging copy of the call arguments: coupon and donation are "0", paymentTag and addOn
        // are empty, and the pincode is the city's defaultPin.
        final JsonObject requestObject = new JsonObject();
        requestObject.addProperty("userName",getMainApplication().getAppPref().getApiUserName());
        requestObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        requestObject.addProperty("amount",amt);
        requestObject.addProperty("couponAmount", "0");
        requestObject.addProperty("pincode",cityObject.get("defaultPin").getAsString());
        requestObject.addProperty("categoryId", "15");
        requestObject.addProperty("donationAmount", "0");
        requestObject.addProperty("paymentTag","");
        requestObject.addProperty("productId",device_id);
        requestObject.addProperty("addOn","");

        // Arguments follow the same order as the logged requestObject fields.
        Call<JsonObject> call = getMainApplication().getServer().paymentMode(
                getMainApplication().getAppPref().getApiUserName(),
                getMainApplication().getAppPref().getApiKey(),
                amt,
                "0",
                cityObject.get("defaultPin").getAsString(),
                "15",
                "0",
                "",
                device_id,
                ""

        );

        new HttpServerBackend(this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject jsonObject, String result) {

                ApiLogs.ApiData(getMainApplication().getAppPref(),requestObject,result,"paymentMode");

                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }

                // On success "msg" is an array, and entries with gatewayCharge 0 or below are
                // dropped. For example, charges 0, 12 and 5 keep two modes, each with isCheck set
                // to false.
                if (result.equalsIgnoreCase("Success")) {
                    JsonArray ja = jsonObject.get("msg").getAsJsonArray();
                    modeArrayList.clear();
                    for (int i = 0; i < ja.size(); i++) {
                        JsonObject jo = ja.get(i).getAsJsonObject();
                        if (jo.get("gatewayCharge").getAsInt() > 0) {
                            Type jobject = new TypeToken<PaymentMode>() {
                            }.getType();

                            Gson googleJson = new Gson();
                            PaymentMode order = googleJson.fromJson(jo, jobject);
                            order.isCheck = false;
                            modeArrayList.add(order);
                        }
                    }


                    // extraLyt is shown when the stored maximumTotal is non-empty and non-zero.
                    // For a zero price it follows the same translation check as setData: visible
                    // only when the translation is empty. The list adapter is then switched to
                    // GetExtraAdapter.
                    if (!modeArrayList.isEmpty()) {
                        if (!dataObject.get("maximumTotal").getAsString().equalsIgnoreCase("")
                                && Double.valueOf(dataObject.get("maximumTotal").getAsString()) != 0) {
                            extraLyt.setVisibility(View.VISIBLE);
                        } else {
                            String msg = AppUtil.convertLangString("Device Amount Zero", DeviceUptoPriceActivity.this);
                            if (!msg.equalsIgnoreCase("Device Amount Zero") && msg.equalsIgnoreCase("")) {
                                extraLyt.setVisibility(View.VISIBLE);
                            } else {
                                extraLyt.setVisibility(View.GONE);
                            }


                        }


                        GetExtraAdapter postingOrderAdapter = new GetExtraAdapter(DeviceUptoPriceActivity.this, modeArrayList);
                        offerList.setAdapter(postingOrderAdapter);
                    } else {
                        extraLyt.setVisibility(View.GONE);
                    }
                } else {
                    // Failures are only logged. No message is shown and extraLyt keeps the hidden
                    // state setData gave it.
                    ApiLogs.ApiData(getMainApplication().getAppPref(),requestObject,"Error","paymentMode");
                }
            }
        });
    }
}
