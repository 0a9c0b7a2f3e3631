/*
 * Lets a user who signed in through a social account attach a mobile number and confirm it with a
 * one-time code, then stores the resulting login session. The first tap on the submit button sends
 * the number, along with the social type and id from the launching intent. Once the server answers
 * Success, the OTP field appears and the same button switches to the localized verify label, so
 * the next tap sends the code instead. Every request shows the progress dialog, logs its
 * parameters through ApiLogs and dismisses the dialog in its response callback. After a verified
 * login the activity either returns RESULT_OK to its caller or restarts the task at
 * SelectCityActivity, depending on whether the launching intent carried a "type" extra.
 */
package in.co.renrilix.instacash.Activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;

import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Dialogs.ProgressBarCustom;
import in.co.renrilix.instacash.Model.ApiLogs;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.Retrofit_Helpers.HttpServerBackend;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class NumberOtpVerifyActivity extends BaseActivity implements View.OnClickListener {
    private ImageView
            backBtn;
    private LinearLayout
            mainLyt, otpLyt;
    private EditText
            numberEdt, otpEdt;
    private TextView
            toolbarTitle, resendTxt, phoneResendTxt, countryCodeTxt;
    private Button
            submitBtn;
    private ProgressBarCustom
            progressBarCustom;
    private GoogleApiClient
            googleApiClient;
    /**
     * isDirect is true only when the launching intent has a "type" extra, and after a successful
     * verification it chooses between returning a result to the caller and opening
     * SelectCityActivity on a cleared task. isDiffNumber starts true and is set false only in
     * onActivityResult.
     */
    private boolean
            isDiffNumber = true, isDirect = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_otpverify);
        progressBarCustom = new ProgressBarCustom(this);
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("type")) {
                isDirect = true;
            }
        }
        initView();
    }

    private void initView() {
        backBtn = findViewById(R.id.toolbarBackBtn);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        numberEdt = findViewById(R.id.numberEdt);
        submitBtn = findViewById(R.id.submitBtn);
        mainLyt = findViewById(R.id.mainLyt);
        otpLyt = findViewById(R.id.otpLyt);
        otpEdt = findViewById(R.id.otpEdt);
        resendTxt = findViewById(R.id.resendTxt);
        phoneResendTxt = findViewById(R.id.phoneResendTxt);
        countryCodeTxt = findViewById(R.id.countryCodeTxt);

        // Only the IN country preference shows the +91 label, and elsewhere the label is hidden.
        // The label is for display only: each request sends just the text typed in numberEdt.
        if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
            countryCodeTxt.setText("+91");
        } else {
            countryCodeTxt.setVisibility(View.GONE);
        }

        backBtn.setOnClickListener(this);
        numberEdt.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        resendTxt.setOnClickListener(this);

        toolbarTitle.setText(getString(R.string.enter_number));
        AppUtil.setEditTextMaxLength(Integer.valueOf(getMainApplication().getAppPref().getPhoneNumLength()), numberEdt);
        // Prefills the field from the intent's "mobile" extra, so a number known to the caller
        // does not have to be typed again.
        numberEdt.setText(getIntent().getStringExtra("mobile"));
        // The client is used only to build the hint picker intent in requestPhoneNumber.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Auth.CREDENTIALS_API)
                .build();
    }


    /**
     * Opens the phone-number hint picker with request code 123. That code must match the check in
     * onActivityResult, which copies the chosen number into numberEdt.
     */
    public void requestPhoneNumber() {

        HintRequest hintRequest = new HintRequest.Builder()
                .setPhoneNumberIdentifierSupported(true)
                .build();
        PendingIntent intent = Auth.CredentialsApi.getHintPickerIntent(
                googleApiClient, hintRequest);
        try {
            startIntentSenderForResult(intent.getIntentSender(), 123, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbarBackBtn:
                onBackPressed();
                break;
            case R.id.numberEdt:
                if (!isDiffNumber) {

                }
                break;
            case R.id.submitBtn:

                // The button text decides which step runs. It equals the localized verify string
                // only after socialMobileConnect has succeeded, so this comparison must use the
                // same AppUtil.convertLangString conversion that set the label.
                if (submitBtn.getText().toString().equalsIgnoreCase(AppUtil.convertLangString(getString(R.string.verify), this))) {
                    // Only an exactly empty code is rejected here; a code with surrounding spaces
                    // passes and is trimmed later in otpVerifyApi.
                    if (otpEdt.getText().toString().equalsIgnoreCase("")) {
                        AppUtil.messageShow(mainLyt, getString(R.string.enter_otp_), R.color.info, R.drawable.info);
                    } else {
                        otpVerifyApi();
                    }

                } else {
                    // The minimum-length test runs before the empty test. With a minimum of 10, an
                    // empty field shows the valid-number message, and the empty-number message
                    // appears only when the minimum is 0.
                    if (numberEdt.getText().toString().length() < Integer.valueOf(getMainApplication().getAppPref().getPnMinLength())) {
                        AppUtil.messageShow(mainLyt, getString(R.string.enter_valid_number), R.color.info, R.drawable.info);
                    } else if (numberEdt.getText().toString().equalsIgnoreCase("")) {
                        AppUtil.messageShow(mainLyt, getString(R.string.enter_mobile_number), R.color.info, R.drawable.info);
                    } else {
                        socialMobileConnect();
                    }

                }

                break;
            case R.id.resendTxt:
                // Resends to the current untrimmed text of numberEdt, whereas otpVerifyApi trims
                // the number before sending.
                resendOtpApi();
                break;

        }
    }


    private void resendOtpApi() {
        progressBarCustom.show();

        // requestObject only feeds ApiLogs, while the Call is built from the same values passed as
        // separate arguments. A field added or changed in one must be mirrored in the other, or
        // the logs stop matching what was sent; the same pairing is used in the two methods below.
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        requestObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        requestObject.addProperty("mobile", numberEdt.getText().toString());
        Call<JsonObject> call =
                getMainApplication().getServer().resendOTP(getMainApplication().getAppPref().getApiUserName(),
                        getMainApplication().getAppPref().getApiKey(),
                        numberEdt.getText().toString());
        HttpServerBackend httpServerBackend = new HttpServerBackend(this);

        httpServerBackend.getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject object, String status) {
                // The dialog is dismissed first in the callback, before logging or reading the
                // response, so it closes on both success and failure.
                if (progressBarCustom != null) {
                    if (progressBarCustom.isShowing()) {
                        progressBarCustom.dismiss();
                    }
                }
                ApiLogs.ApiData(getMainApplication().getAppPref()
                        , requestObject, status, "resendOTP");

                // In both outcomes "msg" is read as a plain string and shown in a banner coloured
                // by status.
                if (status.equalsIgnoreCase("Success")) {
                    AppUtil.messageShow(mainLyt, object.get("msg").getAsString(), R.color.sucess, R.drawable.chek);
                } else {
                    AppUtil.messageShow(mainLyt, object.get("msg").getAsString(), R.color.error, R.drawable.error);
                }

            }
        });


    }


    private void socialMobileConnect() {
        progressBarCustom.show();
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        requestObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        requestObject.addProperty("socialMediaType", getIntent().getStringExtra("socialMediaType"));
        requestObject.addProperty("socialMediaId", getIntent().getStringExtra("social_id"));
        requestObject.addProperty("mobile", numberEdt.getText().toString());
        requestObject.addProperty("GCMId", getMainApplication().getAppPref().getFCMToken());
        // internalOTP and OTPLength are fixed literals, sent identically in the log object and in
        // the call arguments.
        requestObject.addProperty("internalOTP", "1");
        requestObject.addProperty("OTPLength", "6");
        Call<JsonObject> call =
                getMainApplication().getServer().socialMobileConnect(getMainApplication().getAppPref().getApiUserName(),
                        getMainApplication().getAppPref().getApiKey(),
                        getIntent().getStringExtra("socialMediaType"),
                        getIntent().getStringExtra("social_id"),
                        numberEdt.getText().toString(),
                        getMainApplication().getAppPref().getFCMToken(),
                        "1",
                        "6");
        HttpServerBackend httpServerBackend = new HttpServerBackend(this);

        httpServerBackend.getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject object, String status) {
                if (progressBarCustom != null) {
                    if (progressBarCustom.isShowing()) {
                        progressBarCustom.dismiss();
                    }
                }
                ApiLogs.ApiData(getMainApplication().getAppPref()
                        , requestObject, status, "socialMobileConnect");

                // Success only reveals the OTP field, swaps the button label to verify and shows
                // the sent-to text with the number. No session is created until otpVerifyApi
                // succeeds.
                if (status.equalsIgnoreCase("Success")) {

                    otpLyt.setVisibility(View.VISIBLE);
                    submitBtn.setText(AppUtil.convertLangString(getString(R.string.verify), NumberOtpVerifyActivity.this));
                    phoneResendTxt.setText(AppUtil.convertLangString(getString(R.string.otp_sent_on), NumberOtpVerifyActivity.this) + " " + numberEdt.getText().toString() + ".");

                } else {
                    AppUtil.messageShow(mainLyt, object.get("msg").getAsString(), R.color.error, R.drawable.error);
                }

            }
        });


    }


    private void otpVerifyApi() {
        progressBarCustom.show();
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        requestObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        // Number and code are trimmed both for the log and for the call.
        requestObject.addProperty("mobile", numberEdt.getText().toString().trim());
        requestObject.addProperty("otp", otpEdt.getText().toString().trim());
        requestObject.addProperty("GCMId", getMainApplication().getAppPref().getFCMToken());

        Call<JsonObject> call =
                getMainApplication().getServer().customerLoginOTP(getMainApplication().getAppPref().getApiUserName(),
                        getMainApplication().getAppPref().getApiKey(),
                        numberEdt.getText().toString().trim(),
                        otpEdt.getText().toString().trim(),
                        getMainApplication().getAppPref().getFCMToken());
        HttpServerBackend httpServerBackend = new HttpServerBackend(this);

        httpServerBackend.getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject object, String status) {
                if (progressBarCustom != null) {
                    if (progressBarCustom.isShowing()) {
                        progressBarCustom.dismiss();
                    }
                }
                ApiLogs.ApiData(getMainApplication().getAppPref()
                        , requestObject, status, "customerLoginOTP");


                // Analytics events fire before the session is stored. The Facebook and Firebase
                // events fire on every success, with the social type from the intent as the
                // registration method, and the AppsFlyer event fires only when the country
                // preference is not IN.
                if (status.equalsIgnoreCase("Success")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("fb_registration_method", getIntent().getStringExtra("socialMediaType"));
                    AppEventsLogger logger = AppEventsLogger.newLogger(NumberOtpVerifyActivity.this);
                    logger.logEvent("fb_mobile_complete_registration", bundle);

                    mFirebaseAnalytics = FirebaseAnalytics.getInstance(NumberOtpVerifyActivity.this);
                    mFirebaseAnalytics.logEvent("Complete_Registration", bundle);
                    if (!getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
                        Map<String, Object> eventValues = new HashMap<>();
                        eventValues.put("registration_method", getIntent().getStringExtra("socialMediaType"));
                        eventValues.put("phone_number", numberEdt.getText().toString().trim());
                        AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "Complete_Registration", eventValues);
                    }

                    // The whole response is stored as the user record. On success "msg" is a JSON
                    // object holding name, email and userId, unlike the failure path where it is a
                    // string. The stored number is the untrimmed field text, even though the
                    // request sent the trimmed one.
                    getMainApplication().getSession().setUser(object.toString());
                    getMainApplication().getSession().createLoginSession();
                    getMainApplication().getSession().setUserName(object.get("msg").getAsJsonObject().get("name").getAsString());
                    getMainApplication().getSession().setUserEmail(object.get("msg").getAsJsonObject().get("email").getAsString());
                    getMainApplication().getSession().setUserImage("");
                    getMainApplication().getSession().setUserNumber(numberEdt.getText().toString());
                    getMainApplication().getSession().setUserID(object.get("msg").getAsJsonObject().get("userId").getAsString());
                    // The token is optional in the response, and the session's token is left
                    // unchanged when it is absent.
                    if (object.has("token")) {
                        getMainApplication().getSession().setdToken(object.get("token").getAsString());
                    }
                    // When the screen was opened with a "type" extra, the caller receives
                    // RESULT_OK with an empty intent and carries on from there.
                    if (isDirect) {
                        Intent result = new Intent();
                        setResult(RESULT_OK, result);
                        finish();
                    } else {
                        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so
                        // pressing back from SelectCityActivity does not return here.
                        startActivity(new Intent(NumberOtpVerifyActivity.this, SelectCityActivity.class).putExtra("isLocationSet", false).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                    }

                } else {
                    AppUtil.messageShow(mainLyt, object.get("msg").getAsString(), R.color.error, R.drawable.error);
                }

            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 123 is handled here; results for any other request code go to the
        // superclass call above.
        if (resultCode == RESULT_OK) {
            if (requestCode == 123) {
                // For an id such as +919876543210 (13 characters), substring(3, 13) leaves
                // 9876543210. A longer id is cut after its thirteenth character, and a shorter one
                // throws StringIndexOutOfBoundsException.
                Credential credential = intent.getParcelableExtra(Credential.EXTRA_KEY);
                // Drops the "+91" prefix from the picked number
                numberEdt.setText(credential.getId().substring(3, 13));
            }
        } else if (resultCode == 1001) {
            // Hint picker result code 1001: user chose another account
            if (requestCode == 123) {
                isDiffNumber = false;

            }
        }
    }
}
