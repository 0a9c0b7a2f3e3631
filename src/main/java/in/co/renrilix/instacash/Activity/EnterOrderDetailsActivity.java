/*
 * Collects the customer's name, email and mobile number for a device order, prefilling them from
 * the session and showing the device image, name and quote passed in by the launching intent. On
 * open it logs a begin-checkout analytics event. The Next button checks the fields in a fixed
 * order and then takes one of two paths. For country "PH" it first fetches the collection modes
 * from the server, stores them in collectionMode and opens CollectionModeActivity. Every other
 * country goes straight to EnterPickupDetailsActivity. Both paths forward the user's input along
 * with the incoming extras.
 */
package in.co.renrilix.instacash.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.Picasso;

import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Dialogs.ProgressBarCustom;
import in.co.renrilix.instacash.Model.ApiLogs;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.Retrofit_Helpers.HttpServerBackend;

import retrofit2.Call;

/**
 * This activity will contain user information
 */
public class EnterOrderDetailsActivity extends BaseActivity {
    private ImageView toolbarBackBtn;
    private TextView toolbarTitle;
    private EditText userNameEdt, userEmailEdt, mobileEdt;
    private Button buttonNext;
    private ImageView deviceImage;
    private TextView deviceNameTxt, devicePriceTxt;
    private ProgressBarCustom progressBarCustom;
    private TextView countryCodeEdt;
    private ScrollView mainLyt;
    /**
     * Starts empty so the non-PH path forwards "" rather than null; only a successful
     * getServiceLocation call fills it.
     */
    private String collectionMode = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_order_details);
        progressBarCustom = new ProgressBarCustom(this);
        Log.d("diagnosisId", "==>"+getIntent().getStringExtra("diagnosisId"));
        initView();
    }

    private void initView() {
        toolbarBackBtn = findViewById(R.id.toolbarBackBtn);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        userNameEdt = findViewById(R.id.userNameEdt);
        userEmailEdt = findViewById(R.id.userEmailEdt);
        mobileEdt = findViewById(R.id.mobileEdt);
        buttonNext = findViewById(R.id.buttonNext);
        deviceImage = findViewById(R.id.deviceImage);
        deviceNameTxt = findViewById(R.id.deviceNameTxt);
        devicePriceTxt = findViewById(R.id.devicePriceTxt);
        countryCodeEdt = findViewById(R.id.countryCodeEdt);
        mainLyt = findViewById(R.id.mainLyt);

        // Add-on to add firebase_analytics functionality
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        // The analytics price comes from the "productQuote" extra, while the on-screen price uses
        // the "price" extra.
        bundle.putString(FirebaseAnalytics.Param.PRICE, getIntent().getStringExtra("productQuote"));

        // For "IN" the +91 prefix is shown and INR is reported; any other country hides the prefix
        // field and reports the inherited currency value.
        if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
            countryCodeEdt.setText("+91");
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, "INR");
        } else {
            countryCodeEdt.setVisibility(View.GONE);
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency);
        }
        // Caps how many digits can be typed; Integer.valueOf throws NumberFormatException if the
        // stored length is not numeric.
        AppUtil.setEditTextMaxLength(Integer.valueOf(getMainApplication().getAppPref().getPhoneNumLength()), mobileEdt);
        bundle.putString("Source", getIntent().getStringExtra("sourceOfQuote"));
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getIntent().getStringExtra("device_id"));
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle);

        toolbarTitle.setText(getString(R.string.user_detail));
        userNameEdt.setText(getMainApplication().getSession().getUserName());
        userEmailEdt.setText(getMainApplication().getSession().getUserEmail());
        mobileEdt.setText(getMainApplication().getSession().getUserNumber());
        Picasso.get().load(getIntent().getStringExtra("image")).placeholder(R.drawable.img_no_device).into(deviceImage);
        deviceNameTxt.setText(getIntent().getStringExtra("name"));
        devicePriceTxt.setText(AppUtil.convertLangString(getString(R.string.device_quote), getApplicationContext()) + " " + getIntent().getStringExtra("price"));

        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first failing check shows its message and stops the rest, so at most one
                // error shows per tap. The mobile empty test is not trimmed, so "   " passes it
                // and is caught by the trimmed length test instead. For example, with a minimum of
                // 10, "98765" has length 5 < 10 and shows "Enter valid number."
                if (userNameEdt.getText().toString().trim().equalsIgnoreCase("")) {
                    AppUtil.messageShow(mainLyt, "Enter name.", R.color.error, R.drawable.error);
                } else if (userEmailEdt.getText().toString().trim().equalsIgnoreCase("")) {
                    AppUtil.messageShow(mainLyt, "Enter email-id.", R.color.error, R.drawable.error);
                } else if (mobileEdt.getText().toString().equalsIgnoreCase("")) {
                    AppUtil.messageShow(mainLyt, "Enter mobile number.", R.color.error, R.drawable.error);
                } else if (mobileEdt.getText().toString().trim().length() < Integer.valueOf(getMainApplication().getAppPref().getPnMinLength())) {
                    AppUtil.messageShow(mainLyt, "Enter valid number.", R.color.error, R.drawable.error);
                } else if (!AppUtil.isEmailValid(userEmailEdt.getText().toString().trim())) {
                    AppUtil.messageShow(mainLyt, "Enter valid email-id.", R.color.error, R.drawable.error);
                } else if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("PH")) {
                    progressBarCustom.show();
                    getServiceLocation();
                } else {
                    nextActivity("1");
                }


            }
        });

        toolbarBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }


    private void getServiceLocation() {
        // The stored city data must parse to a JSON object with a "defaultPin" member, which
        // becomes the pincode; otherwise Gson throws here.
        JsonObject jsonObject = JsonParser.parseString(getMainApplication().getAppPref().getCityData()).getAsJsonObject();
        // Holds the same values as the Retrofit call and is used only for ApiLogs; it is final so
        // the anonymous callback can reach it.
        final JsonObject requestObject = new JsonObject();
        requestObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        requestObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        requestObject.addProperty("pincode", jsonObject.get("defaultPin").getAsString());
        requestObject.addProperty("categoryId", "15");
        Call<JsonObject> call = getMainApplication().getServer().getSpecialServices(getMainApplication().getAppPref().getApiUserName(), getMainApplication().getAppPref().getApiKey(), jsonObject.get("defaultPin").getAsString(), "15");
        new HttpServerBackend(this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject result, String responseMessage) {
                // Dismissed before the outcome is checked, so the bar closes on success and on
                // failure.
                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }
                ApiLogs.ApiData(getMainApplication().getAppPref(), requestObject, responseMessage, "getServices");
                // Only the exact message "Success" (case-insensitive) moves on; any other response
                // keeps the user on this screen.
                if (responseMessage.equalsIgnoreCase("Success")) {
                    // The array is kept as its JSON text so it can travel as a String extra to the
                    // next screen.
                    collectionMode = result.get("collectionMode").getAsJsonArray().toString();
                    nextActivity("2");
                } else {
                    // Shows the server's "msg" text; a response without "msg" would make
                    // result.get return null and throw.
                    AppUtil.messageShow(mainLyt, result.get("msg").getAsString(), R.color.error, R.drawable.error);
                }
            }
        });
    }

    /**
     * "1" opens EnterPickupDetailsActivity; any other value opens CollectionModeActivity.
     */
    private void nextActivity(String nextView) {
        Intent intent;
        if (nextView.equalsIgnoreCase("1"))
            intent = new Intent(EnterOrderDetailsActivity.this, EnterPickupDetailsActivity.class);
        else
            intent = new Intent(EnterOrderDetailsActivity.this, CollectionModeActivity.class);
        // The typed values are forwarded untrimmed, even though validation compared trimmed text.
        intent.putExtra("name", userNameEdt.getText().toString());
        intent.putExtra("mobile", mobileEdt.getText().toString());
        intent.putExtra("email", userEmailEdt.getText().toString());
        // Incoming extras are copied through unchanged; any extra the launcher did not set is
        // forwarded as null.
        intent.putExtra("device_id", getIntent().getStringExtra("device_id"));
        intent.putExtra("quotationId", getIntent().getStringExtra("quotationId"));
        intent.putExtra("pickupCharges", getIntent().getStringExtra("pickupCharges"));
        intent.putExtra("productQuote", getIntent().getStringExtra("productQuote"));
        intent.putExtra("conditionString", getIntent().getStringExtra("conditionString"));
        intent.putExtra("image", getIntent().getStringExtra("image"));
        intent.putExtra("diagnosisId", getIntent().getStringExtra("diagnosisId"));
        intent.putExtra("collectionMode", collectionMode);
        intent.putExtra("requestObject", getIntent().getStringExtra("requestObject"));
        intent.putExtra("partnerId", getIntent().getStringExtra("partnerId"));
        intent.putExtra("partnerMobile", getIntent().getStringExtra("partnerMobile"));
        intent.putExtra("partnerCity", getIntent().getStringExtra("partnerCity"));
        intent.putExtra("appMode", getIntent().getStringExtra("appMode"));
        intent.putExtra("isPromoted", getIntent().getStringExtra("isPromoted"));

        // The three promotion extras are forwarded only when a coupon code arrived with this
        // screen.
        if (getIntent().getStringExtra("couponCode") != null) {
            intent.putExtra("couponCode", getIntent().getStringExtra("couponCode"));
            intent.putExtra("promoterId", getIntent().getStringExtra("promoterId"));
            intent.putExtra("addInfo", getIntent().getStringExtra("addInfo"));
        }
        // This activity is not finished, so pressing back on the next screen returns here with the
        // fields intact.
        startActivity(intent);
    }
}
