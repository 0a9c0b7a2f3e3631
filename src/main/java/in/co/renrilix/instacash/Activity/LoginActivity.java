/*
 * Signs the user in by one of four routes: a phone number with a one-time code, Facebook, Google
 * or Truecaller. On success it stores the backend reply and the user details in the app session
 * and opens SelectCityActivity on a fresh task. viewInit wires the views, fits the phone field to
 * the stored country, and registers the SDK clients and their callbacks. onClick starts each
 * route, and onActivityResult passes returned results to the Facebook callback manager, the Google
 * and Truecaller handlers, or the phone number hint picker. Each route ends in a backend call that
 * shows a progress dialog and hides it when the reply arrives.
 */
package in.co.renrilix.instacash.Activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;
import com.google.gson.JsonObject;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueException;
import com.truecaller.android.sdk.TrueProfile;
import com.truecaller.android.sdk.TrueSDK;
import com.truecaller.android.sdk.TrueSdkScope;
import com.truecaller.android.sdk.clients.VerificationCallback;

import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Dialogs.ProgressBarCustom;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.Retrofit_Helpers.HttpServerBackend;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Implements OnClickListener itself, so one onClick serves every tappable view registered in
 * viewInit and tells them apart by view id.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the phone number hint picker; requestPhoneNumber starts the picker with it
     * and onActivityResult matches it when the picked number comes back.
     */
    private static final int REQ_PHONE_HINT = 123;
    private ImageView backBtn;
    private EditText  numberEdt,otpEdt;
    private CoordinatorLayout mainLyt;
    private TextView toolbarTitle,countryCodeTxt,resendTxt,phoneResendTxt;
    private LinearLayout otpLyt;
    private ProgressBarCustom progressBarCustom;
    private Button loginBtn,facebookBtn,googleBtn,truecallerBtn;
    private GoogleSignInClient mGoogleSignInClient;
    private GoogleApiClient googleApiClient;
    /**
     * Starts true so the hint picker opens the first time the number field gains focus or is
     * tapped. It is set false before the picker is launched, so the picker is offered at most once
     * per activity instance.
     */
    private boolean isDiffNumber = true;
    /**
     * Created in viewInit and given every activity result in onActivityResult; the Facebook login
     * result reaches the registered callback only through it.
     */
    private CallbackManager callbackManager;
    /**
     * Receives the outcome of TrueSDK getUserProfile; a shared profile goes straight to the
     * backend with no code step.
     */
    private final ITrueCallback sdkCallback = new ITrueCallback() {
        @Override
        public void onSuccessProfileShared(final TrueProfile trueProfile) {
          // The full name is the first and last names joined by one space. The social id is sent
          // empty, and the phone number goes as the SDK gives it; truecallerLoginApiCall later
          // cuts it down for the session.
          truecallerLoginApiCall(trueProfile.firstName+" "+trueProfile.lastName, trueProfile.email, "",trueProfile.phoneNumber, trueProfile.avatarUrl);
        }
        @Override
        public void onFailureProfileShared(final TrueError trueError) {
        }
        @Override
        public void onVerificationRequired() {
            // Shown instead of logging in when the SDK reports that verification is needed.
            AppUtil.messageShow(mainLyt, "Please install Truecaller and login in it", R.color.info,R.drawable.info);
        }
    };
    static final VerificationCallback apiCallback = new VerificationCallback() {
        @Override
        public void onRequestSuccess(int requestCode, String accessToken) {

        }

        @Override
        public void onRequestFailure(int requestCode, TrueException exception) {

        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The progress dialog must exist before viewInit, because every backend call started from
        // there or from the SDK callbacks shows and dismisses it.
        progressBarCustom = new ProgressBarCustom(this);
        Log.e("paymode", "===>"+getMainApplication().getAppPref().getPaymode());
        viewInit();
    }

    private void viewInit() {
        backBtn = findViewById(R.id.toolbarBackBtn);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        facebookBtn = findViewById(R.id.facebookBtn);
        truecallerBtn = findViewById(R.id.truecallerBtn);
        googleBtn = findViewById(R.id.googleBtn);
        numberEdt = findViewById(R.id.numberEdt);
        loginBtn = findViewById(R.id.loginBtn);
        mainLyt = findViewById(R.id.mainLyt);
        otpLyt = findViewById(R.id.otpLyt);
        otpEdt = findViewById(R.id.otpEdt);
        resendTxt = findViewById(R.id.resendTxt);
        phoneResendTxt = findViewById(R.id.phoneResendTxt);
        countryCodeTxt = findViewById(R.id.countryCodeTxt);
        // The stored country sets the prefix label and the digit limit. IN shows +91 and allows 10
        // digits. MY hides the label while still setting its text to +60, and allows 11 digits.
        // Any other country hides the label and sets no limit here.
        if(getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")){
            countryCodeTxt.setText("+91");
            AppUtil.setEditTextMaxLength(10,numberEdt);
        }else if(getMainApplication().getAppPref().getCountry().equalsIgnoreCase("MY")){
            countryCodeTxt.setVisibility(View.GONE);
            countryCodeTxt.setText("+60");
            AppUtil.setEditTextMaxLength(11,numberEdt);
        }else{
            countryCodeTxt.setVisibility(View.GONE);
        }
        // The Facebook and Truecaller buttons are turned on only for IN, and Truecaller also needs
        // its app to be installed. For other countries both buttons keep the visibility the layout
        // gives them.
        if(getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
            facebookBtn.setVisibility(View.VISIBLE);
            if (isAppInstalled()) {
                truecallerBtn.setVisibility(View.VISIBLE);
            }else{
                truecallerBtn.setVisibility(View.GONE);

            }

        }
        backBtn.setOnClickListener(this);
        googleBtn.setOnClickListener(this);
        numberEdt.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        resendTxt.setOnClickListener(this);
        truecallerBtn.setOnClickListener(this);
        facebookBtn.setOnClickListener(this);
        toolbarTitle.setText(getString(R.string.login));
        // Credentials API client, used only to build the phone number hint picker intent.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Auth.CREDENTIALS_API)
                .build();
        // Default sign-in plus the email scope, so that handleSignInResult can read the account
        // email.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        // Focus and click both try to open the hint picker, because the field can gain focus
        // without a click. isDiffNumber keeps the two from opening it twice, and only IN users get
        // the picker.
        numberEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
                    if (isDiffNumber) {
                        if (hasFocus) {
                            isDiffNumber = false;
                            requestPhoneNumber();
                        }
                    }
                }
            }
        });

        // The Truecaller SDK is set up with sdkCallback as the receiver of profile results; the
        // option numbers are passed to the SDK as they stand.
        TrueSdkScope trueScope = new TrueSdkScope.Builder(LoginActivity.this,sdkCallback)
                .sdkOptions(32)
                .consentMode(4)
                .consentTitleOption(3)
                .footerType(1)
                .build();
        TrueSDK.init(trueScope);
        try{
            // Registers one callback with the Facebook LoginManager. doFacebookLogin only starts
            // the login; the result comes back here after onActivityResult hands it to
            // callbackManager.
            callbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(final LoginResult loginResult) {
                    try{
                        // After login, a Graph request for the current user fetches the fields set
                        // below, and onCompleted handles the reply asynchronously.
                        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                if (object != null) {
                                    // Each field falls back to an empty string when it is absent,
                                    // except social_id, which stays null.
                                    String name = "" , email = "",social_id = null,profile_pic="";
                                    try{
                                        if(object.has("name")) {
                                            name = object.getString("name");
                                        }if(object.has("email")) {
                                            email = object.getString("email");
                                        }if(object.has("id")) {
                                            social_id = object.getString("id");
                                        }if (object.has("picture")) {
                                            // The picture comes nested as picture.data.url, so it
                                            // is parsed twice to reach the URL.
                                            final JSONObject picture = new JSONObject(object.get("picture").toString());
                                            JSONObject data = new JSONObject(picture.getString("data"));
                                            profile_pic = data.getString("url");

                                        }
                                        AppEventsLogger logger = AppEventsLogger.newLogger(LoginActivity.this);
                                        logger.logEvent("Begin_Phone_Diagnostic");
                                        // The whole Graph reply is sent as the raw field, together
                                        // with the values taken out of it.
                                        facebookLoginApiCall(name, email, social_id, profile_pic,String.valueOf(object));
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                        }
                        });
                        Bundle parameters = new Bundle();
                        // The picture is asked for at 120 by 120; the parsing in onCompleted
                        // depends on the nested shape of this field.
                        parameters.putString("fields", "id,name,link,email,location,picture.width(120).height(120)");
                        request.setParameters(parameters);
                        request.executeAsync();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel() {

                }
                @Override
                public void onError(FacebookException exception) {

                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Returns true when the package manager knows the Truecaller package; a NameNotFoundException
     * means the app is absent.
     */
    public boolean isAppInstalled() {
        boolean isInstalled;
        try {
            getApplicationContext().getPackageManager().getApplicationInfo("com.truecaller", 0);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        return isInstalled;
    }
    /**
     * Sends the Facebook profile to the backend with the stored FCM token, then routes by the
     * reply the same way GLoginApiCall does for Google.
     */
    private void facebookLoginApiCall(final String name, final String email, final String social_id, final String profile_pic, final String raw) {
        progressBarCustom.show();
        Call<JsonObject> call = getMainApplication().getServer().facebookLogin("YOUR_API_KEY", "YOUR_API_SECRET", social_id, getMainApplication().getAppPref().getFCMToken(), name, email, raw, profile_pic);
        // HttpServerBackend runs the call and reports back through onReturn with the reply and a
        // status string. Only the status Success, compared without regard to case, counts as
        // success.
        new HttpServerBackend(LoginActivity.this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject result, String status) {
                // The dialog is dismissed before anything else, so it closes whether the call
                // succeeded or failed.
                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }
                if (status.equalsIgnoreCase("Success")) {
                    // The profile picture is stored even when the account is not yet verified.
                    getMainApplication().getSession().setUserImage(profile_pic);
                    // A verified account is logged in directly. The session gets the reply, name,
                    // email, and the mobile and userId from msg. SelectCityActivity then starts on
                    // a new, cleared task, so back does not return here.
                    if (result.get("msg").getAsJsonObject().get("status").getAsString().equals("verified")) {
                        getMainApplication().getSession().createLoginSession();
                        getMainApplication().getSession().setUserName(name);
                        getMainApplication().getSession().setUser(result.toString());
                        getMainApplication().getSession().setUserEmail(email);
                        getMainApplication().getSession().setUserNumber(result.get("msg").getAsJsonObject().get("mobile").getAsString());
                        getMainApplication().getSession().setUserID(result.get("msg").getAsJsonObject().get("userId").getAsString());
                        Intent intent = new Intent(LoginActivity.this, SelectCityActivity.class).putExtra("isLocationSet", false);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else if (result.get("msg").getAsJsonObject().get("mobile").toString().equalsIgnoreCase("null")) {
                        Intent i = new Intent(LoginActivity.this, NumberOtpVerifyActivity.class);
                        i.putExtra("isNumber", false);
                        i.putExtra("socialMediaType", "facebook");
                        i.putExtra("social_id", social_id);
                        i.putExtra("mobile", "");
                        startActivity(i);
                    } else if (result.get("msg").getAsJsonObject().get("mobile").getAsString().length() > 1) {
                        Intent i = new Intent(LoginActivity.this, NumberOtpVerifyActivity.class);
                        i.putExtra("isNumber", false);
                        i.putExtra("socialMediaType", "facebook");
                        i.putExtra("social_id", social_id);
                        i.putExtra("mobile", result.get("msg").getAsJsonObject().get("mobile").getAsString());
                        startActivity(i);
                    } else {
                        Intent i = new Intent(LoginActivity.this, NumberOtpVerifyActivity.class);
                        i.putExtra("isNumber", false);
                        i.putExtra("socialMediaType", "facebook");
                        i.putExtra("social_id", social_id);
                        i.putExtra("mobile", "");
                        startActivity(i);
                    }
                } else {
                    // On failure, msg is read as a plain string and shown as an error.
                    AppUtil.messageShow(mainLyt, result.get("msg").getAsString(), R.color.error, R.drawable.error);
                }
            }
        });
    }

    /**
     * Opens the device's picker of phone numbers; the chosen credential arrives in
     * onActivityResult under REQ_PHONE_HINT. If the picker cannot be started, the error is ignored
     * and the field is left for manual entry.
     */
    public void requestPhoneNumber() {
        HintRequest hintRequest = new HintRequest.Builder()
                .setPhoneNumberIdentifierSupported(true)
                .build();
        PendingIntent intent = Auth.CredentialsApi.getHintPickerIntent(
                googleApiClient, hintRequest);
        try {
            startIntentSenderForResult(intent.getIntentSender(),
                    REQ_PHONE_HINT, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {

        }
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id==R.id.toolbarBackBtn){
            onBackPressed();
        }else if(id==R.id.googleBtn){
            signIn();
        }else if(id==R.id.numberEdt){
            if(getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
                if (isDiffNumber) {
                    isDiffNumber = false;
                    requestPhoneNumber();
                }
            }
        }else if(id==R.id.loginBtn){
            // The button label tells which step the flow is in. The verify label means a code was
            // already sent for the number, so the typed code is checked. Any other label means a
            // code still has to be requested.
            if(loginBtn.getText().toString().equalsIgnoreCase(getString(R.string.verify))){
                if(otpEdt.getText().toString().equalsIgnoreCase("")){
                    AppUtil.messageShow(mainLyt,getString(R.string.enter_otp_),R.color.error,R.drawable.error);
                }else{
                    otpVerifyApi();
                }

            }else{
                // The number must reach the minimum length stored in preferences before a code is
                // requested.
                if(numberEdt.getText().toString().length()<getMainApplication().getAppPref().getPnMinLength()){
                    AppUtil.messageShow(mainLyt,getString(R.string.enter_valid_number),R.color.error,R.drawable.error);
                }else if(numberEdt.getText().toString().equalsIgnoreCase("")){
                    AppUtil.messageShow(mainLyt, getString(R.string.enter_mobile_number), R.color.error, R.drawable.error);
                }else{
                     loginWithNumberApiCall();
                }
            }


        }else if(id==R.id.resendTxt){
            // Resend repeats the same send request with the current text of the number field.
            loginWithNumberApiCall();
        }else if(id==R.id.truecallerBtn){
            // The profile request starts only when the SDK reports that it is usable; the result
            // reaches sdkCallback.
            if(TrueSDK.getInstance().isUsable()) {
                TrueSDK.getInstance().getUserProfile(this);
            }
        }else if(id==R.id.facebookBtn){
            doFacebookLogin();
        }
    }
    /**
     * Asks for the public profile and email permissions; the email permission is what lets the
     * Graph request return the email field.
     */
    private void doFacebookLogin() {
        ArrayList<String> permissions = new ArrayList<String>();
        permissions.add("public_profile");
        permissions.add("email");
        LoginManager.getInstance().logInWithReadPermissions(this, permissions);
    }
    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // onActivityResult matches request code 101 and passes the result to handleSignInResult.
        startActivityForResult(signInIntent, 101);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to callbackManager first, whatever its request code, so the Facebook
        // login result is not missed.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are decoded. For result code 1001 the hint picker stays turned
        // off. A cancelled result for request code 100 asks the user to log in to Truecaller
        // first.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                handleSignInResult(task);
            }else if (requestCode == REQ_PHONE_HINT) {
                Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                // drop the "+91" prefix of the picked number
                String pickedNumber = credential.getId();
                // Example: a picked id of +919876543210 loses its first three characters and fills
                // the field with 9876543210. Ids without that prefix are used unchanged.
                if (pickedNumber.startsWith("+91")) {
                    pickedNumber = pickedNumber.substring(3);
                }
                numberEdt.setText(pickedNumber);
            }else if (requestCode == 100) {
                // Request code 100 is handed to the Truecaller SDK, which then reports through
                // sdkCallback.
                TrueSDK.getInstance().onActivityResultObtained(this, resultCode, data);
            }
        }  else if (resultCode == 1001) {
            if (requestCode == REQ_PHONE_HINT) {
                isDiffNumber = false;
            }
        }else if (resultCode == RESULT_CANCELED) {
            if (requestCode == 100) {
                AppUtil.messageShow(mainLyt,"Login in Truecaller app then try again.",R.color.error,R.drawable.error);
            }
        }
    }
    private void handleSignInResult(Task<GoogleSignInAccount> task) {
        try {
            // getResult throws ApiException when sign-in fails; the catch below turns that into an
            // info message.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            // String.valueOf turns a missing photo URL into the text null, and that text is then
            // stored as the user image.
            String letter = String.valueOf(account.getPhotoUrl());
            // The arguments are the account id, an empty second value, the display name, the
            // account email, the account's string form as raw data, and the photo URL text.
            GLoginApiCall(account.getId(), "", account.getDisplayName(), account.getEmail(),String.valueOf(account),letter);
            // Signing out right after the call leaves the Google client with no account; the app's
            // own session is set later from the backend reply.
            mGoogleSignInClient.signOut();
        } catch (ApiException e) {
            AppUtil.messageShow(mainLyt, "Google login having some error please try alternative option.", R.color.info, R.drawable.info);
        }
    }
    /**
     * Handles the reply the same way as facebookLoginApiCall, with gplus as the social media type
     * and the Google account id as social_id. d_email is the value stored as the session email.
     */
    private void GLoginApiCall(final String id, final String email, final String name, String d_email,String raw,String letter) {
        progressBarCustom.show();
        Call<JsonObject> call = getMainApplication().getServer().GLogin("YOUR_API_KEY", "YOUR_API_SECRET", id, getMainApplication().getAppPref().getFCMToken(), name,d_email,raw,letter);
        new HttpServerBackend(LoginActivity.this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject result, String status) {
                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }
                if (status.equalsIgnoreCase("Success")) {
                    getMainApplication().getSession().setUserImage(letter);
                    if (result.get("msg").getAsJsonObject().get("status").getAsString().equals("verified")) {
                        getMainApplication().getSession().createLoginSession();
                        getMainApplication().getSession().setUserName(name);
                        getMainApplication().getSession().setUser(result.toString());
                        getMainApplication().getSession().setUserEmail(d_email);
                        getMainApplication().getSession().setUserNumber(result.get("msg").getAsJsonObject().get("mobile").getAsString());
                        getMainApplication().getSession().setUserID(result.get("msg").getAsJsonObject().get("userId").getAsString());
                        Intent intent = new Intent(LoginActivity.this, SelectCityActivity.class).putExtra("isLocationSet", false);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else if (result.get("msg").getAsJsonObject().get("mobile").toString().equalsIgnoreCase("null")) {
                        Intent i = new Intent(LoginActivity.this, NumberOtpVerifyActivity.class);
                        i.putExtra("isNumber", false);
                        i.putExtra("socialMediaType", "gplus");
                        i.putExtra("social_id", id);
                        i.putExtra("mobile", "");
                        startActivity(i);
                    } else if (result.get("msg").getAsJsonObject().get("mobile").getAsString().length() > 1) {
                        Intent i = new Intent(LoginActivity.this, NumberOtpVerifyActivity.class);
                        i.putExtra("isNumber", false);
                        i.putExtra("socialMediaType", "gplus");
                        i.putExtra("social_id", id);
                        i.putExtra("mobile", result.get("msg").getAsJsonObject().get("mobile").getAsString());
                        startActivity(i);
                    } else {
                        Intent i = new Intent(LoginActivity.this, NumberOtpVerifyActivity.class);
                        i.putExtra("isNumber", false);
                        i.putExtra("socialMediaType", "gplus");
                        i.putExtra("social_id", id);
                        i.putExtra("mobile", "");
                        startActivity(i);
                    }
                } else {
                    AppUtil.messageShow(mainLyt, result.get("msg").getAsString(), R.color.error, R.drawable.error);
                }
            }
        });
    }
    private void loginWithNumberApiCall() {
        progressBarCustom.show();
        Call<JsonObject> call = getMainApplication().getServer().sendOTP("YOUR_API_KEY","YOUR_API_SECRET",numberEdt.getText().toString().trim(),"6",getMainApplication().getAppPref().getFCMToken());
        new HttpServerBackend(LoginActivity.this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject result, String status) {
                if(progressBarCustom != null && progressBarCustom.isShowing()){
                    progressBarCustom.dismiss();
                }
                // On success the code field appears and the button switches to the verify label,
                // which changes what the next tap does in onClick. The sent-to text shows the
                // number as typed.
                if (status.equalsIgnoreCase("Success")) {
                    otpLyt.setVisibility(View.VISIBLE);
                    loginBtn.setText(getString(R.string.verify));
                    phoneResendTxt.setText(getString(R.string.otp_sent_on)+" "+numberEdt.getText().toString()+".");
                } else {
                    AppUtil.messageShow(mainLyt,result.get("msg").getAsString(),R.color.error,R.drawable.error);
                }
            }
        });
    }
    private void createCustomerApiCall() {
        progressBarCustom.show();
        Call<JsonObject> call = getMainApplication().getServer().sendOTP("YOUR_API_KEY","YOUR_API_SECRET",numberEdt.getText().toString().trim(),"6",getMainApplication().getAppPref().getFCMToken());
        new HttpServerBackend(LoginActivity.this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject result, String status) {
                if(progressBarCustom != null && progressBarCustom.isShowing()){
                    progressBarCustom.dismiss();
                }
                if (status.equalsIgnoreCase("Success")) {
                    otpLyt.setVisibility(View.VISIBLE);
                    loginBtn.setText(getString(R.string.verify));
                    phoneResendTxt.setText(getString(R.string.otp_sent_on)+" "+numberEdt.getText().toString()+".");
                } else {
                    AppUtil.messageShow(mainLyt,result.get("msg").getAsString(),R.color.error,R.drawable.error);
                }
            }
        });
    }
    /**
     * Checks the typed code against the number in the field; both values are trimmed before they
     * are sent.
     */
    private void otpVerifyApi() {
        progressBarCustom.show();
        Call<JsonObject> call = getMainApplication().getServer().customerLoginOTP("YOUR_API_KEY","YOUR_API_SECRET",numberEdt.getText().toString().trim(), otpEdt.getText().toString().trim(),getMainApplication().getAppPref().getFCMToken());
        new HttpServerBackend(LoginActivity.this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject result, String status) {
                if(progressBarCustom != null && progressBarCustom.isShowing()){
                    progressBarCustom.dismiss();
                }
                if (status.equalsIgnoreCase("Success")) {
                    // The session is filled from the reply: name, email and userId from msg, no
                    // image, and the number as typed, without trimming.
                    getMainApplication().getSession().setUser(result.toString());
                    getMainApplication().getSession().createLoginSession();
                    getMainApplication().getSession().setUserName(result.get("msg").getAsJsonObject().get("name").getAsString());
                    getMainApplication().getSession().setUserEmail(result.get("msg").getAsJsonObject().get("email").getAsString());
                    getMainApplication().getSession().setUserImage("");
                    getMainApplication().getSession().setUserNumber(numberEdt.getText().toString());
                    getMainApplication().getSession().setUserID(result.get("msg").getAsJsonObject().get("userId").getAsString());
                    // A new, cleared task replaces this activity, so back does not return to the
                    // login screen.
                    Intent intent = new Intent(LoginActivity.this, SelectCityActivity.class).putExtra("isLocationSet",false);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    AppUtil.messageShow(mainLyt,result.get("msg").getAsString(),R.color.error,R.drawable.error);
                }
            }

        });
    }
    /**
     * Truecaller logins count as verified: any success reply logs the user in directly, with no
     * code step.
     */
    private void truecallerLoginApiCall(final String name, final String email, final String social_id, final String number, final String profile_pic) {
        progressBarCustom.show();
        Call<JsonObject> call = getMainApplication().getServer().trueCallerLogin("YOUR_API_KEY", "YOUR_API_SECRET", social_id, getMainApplication().getAppPref().getFCMToken(), name, email, number, profile_pic);
        new HttpServerBackend(LoginActivity.this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject result, String status) {
                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }
                if (status.equalsIgnoreCase("Success")) {
                            getMainApplication().getSession().setUser(result.toString());
                            getMainApplication().getSession().createLoginSession();
                            getMainApplication().getSession().setUserName(name);
                            getMainApplication().getSession().setUserEmail(email);
                            getMainApplication().getSession().setUserImage(profile_pic);
                            // Characters 3 to 12 are kept, so +919876543210 is stored as
                            // 9876543210, the ten digits after a three-character country prefix.
                            getMainApplication().getSession().setUserNumber(number.substring(3,13));
                            getMainApplication().getSession().setUserID(result.get("msg").getAsJsonObject().get("userId").getAsString());
                            Intent intent = new Intent(LoginActivity.this, SelectCityActivity.class).putExtra("isLocationSet", false);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                } else {
                    AppUtil.messageShow(mainLyt, result.get("msg").getAsString(), R.color.error, R.drawable.error);
                }
            }
        });
    }

}
