/*
 * Decides which screen follows a full-screen splash, and registers the device and its push token
 * with the backend on the way there. onCreate starts a one-time Play install-referrer lookup on a
 * background executor and separately stores the Firebase token. The referrer string's key/value
 * pairs route the user to a partner diagnosis screen or store coupon, pay-mode or back-link values
 * in app preferences before calling openNextClass. openNextClass picks a device identifier, and
 * updateFcmData sends it to the server. Its reply, whatever it is, triggers a check of the launch
 * intent's deep-link data and finally openActivity, which picks the screen from login and city
 * state.
 */
package in.co.renrilix.instacash.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.JsonObject;

import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.Retrofit_Helpers.HttpServerBackend;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Relies on BaseActivity for getMainApplication, the preference and session objects, and the
 * phone-state permission helper used in openNextClass.
 */
public class SplashActivity extends BaseActivity {


    /**
     * Filled asynchronously by the Firebase listener in onCreate; updateFcmData reads the token
     * back from preferences rather than from this field.
     */
    private String fcmToken;
    /**
     * Device identifier sent to the server: the Android ID on API 29 and above, otherwise the
     * stored IMEI; set just before each updateFcmData call.
     */
    private String uniqueIdentifire = "";
    /**
     * Created with the activity, so its delayed posts run on the main thread, where AsyncTask must
     * be started.
     */
    private Handler handler = new Handler();
    public static final String KEY_UTM_CAMPAIGN = "utm_campaign";
    public static final String KEY_UTM_MEDIUM = "utm_medium";
    /**
     * Activity-private preference flag; once true, later launches skip the install-referrer
     * lookup.
     */
    private final String prefKey = "checkedInstallReferrer";
    /**
     * Single worker thread, so repeated lookups would queue instead of running in parallel.
     */
    private final Executor backgroundExecutor = Executors.newSingleThreadExecutor();
    public static final String KEY_UTM_SOURCE = "utm_source";
    public static final String KEY_UTM_TERM = "utm_term";


    /**
     * Must run before setContentView, because requestWindowFeature is rejected once content has
     * been added; onCreate calls it in that order.
     */
    private void setFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();
        setContentView(R.layout.activity_splash);
        // Starts the routing chain, and every outcome of that chain ends in a screen change.
        // Firebase setup below runs independently and is not awaited.
        checkInstallReferrer();


        FirebaseApp.initializeApp(SplashActivity.this);
        FirebaseInstanceId.getInstance().getInstanceId()
            .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                @Override
                public void onComplete(Task<InstanceIdResult> task) {
                    // On failure the token preference keeps whatever was stored before, and
                    // updateFcmData sends that value.
                    if (!task.isSuccessful()) {
                        Log.w("##BaseActivity##", "getInstanceId failed", task.getException());
                        return;
                    }

                    // Get the current token
                    fcmToken = task.getResult().getToken();

                    // Persisting the token lets updateFcmData pick it up even though it runs from
                    // a different callback chain.
                    getMainApplication().getAppPref().setFCMToken(fcmToken);
                }
            });
    }

    private void openNextClass() {
        // On API 29 and above no phone-state permission is requested; the Android ID is used
        // instead of the IMEI.
        if (Build.VERSION.SDK_INT >= 29) {
            uniqueIdentifire = getMainApplication().getAndroidId();
            updateFcmData();
        } else {

            // An empty stored IMEI means device info has not been captured yet, so on API 23+ the
            // runtime permission must be granted first.
            if (getMainApplication().getPhonePref().getImei1().equalsIgnoreCase("")) {
                if (Build.VERSION.SDK_INT >= 23.0) {
                    checkPhoneStatePermissions(new BaseActivity.GrantPermission() {
                        @Override
                        public void isPermissionGranted(int response) {

                            // Response 1 means granted: device info is saved, and the IMEI read
                            // back from preferences becomes the identifier. Response 3 goes to
                            // handleForPhoneStatePermission.
                            if (response == 1) {
                                AppUtil.saveDeviceInfo(SplashActivity.this);
                                uniqueIdentifire = getMainApplication().getPhonePref().getImei1();
                                updateFcmData();

                            } else if (response == 2) {

                            } else if (response == 3) {
                                handleForPhoneStatePermission();
                            }
                        }
                    });
                } else {
                    AppUtil.saveDeviceInfo(SplashActivity.this);
                    uniqueIdentifire = getMainApplication().getPhonePref().getImei1();
                    updateFcmData();
                }

            } else {
                // The IMEI is already stored, but saveDeviceInfo still runs so the other phone
                // preferences are refreshed before the upload.
                AppUtil.saveDeviceInfo(SplashActivity.this);
                uniqueIdentifire = getMainApplication().getPhonePref().getImei1();
                updateFcmData();
            }
        }
    }


    private void checkInstallReferrer() {
        // Already checked: any stored coupon is cleared so it applies only on the first run after
        // install, and routing continues without contacting the referrer service.
        if (getPreferences(Context.MODE_PRIVATE).getBoolean(prefKey, false)) {
            getMainApplication().getAppPref().setGCoupon("");
            openNextClass();
            return;
        }

        // Runs off the main thread; the referrer client and the callbacks it triggers then carry
        // the routing forward.
        backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                getInstallReferrerFromClient();
            }
        });
    }


    private void getInstallReferrerFromClient() {
        try {
            final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(getApplicationContext()).build();
            referrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    switch (responseCode) {
                        // Only this case sets the flag at 158, so any other response, or an
                        // exception, makes the next launch try again.
                        case InstallReferrerClient.InstallReferrerResponse.OK:
                            try {
                                String referrer = null;
                                ReferrerDetails response = referrerClient.getInstallReferrer();
                                referrer = response.getInstallReferrer();
                                Log.e("ColorUtils", "InstallReferrer " + referrer);
                                sendIntent(referrer);
                            } catch (RemoteException e) {
                                openNextClass();
                            }
                            // Runs after sendIntent even when a RemoteException was caught, so a
                            // failed read on an OK connection is still not retried. commit writes
                            // synchronously.
                            getPreferences(Context.MODE_PRIVATE).edit().putBoolean(prefKey, true).commit();
                            break;
                        case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                            // API not available on the current Play Store app.
                            openNextClass();
                            break;
                        case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                            // Connection couldn't be established.
                            openNextClass();
                            break;
                        case InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED:
                            openNextClass();
                            break;
                        case InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR:
                            openNextClass();
                            break;
                    }
                    // The connection is closed once any response code is handled; the referrer
                    // value has already been copied out.
                    referrerClient.endConnection();
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                    openNextClass();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            openNextClass();
        }
    }

    /**
     * Parses a referrer of the form "k=v&k=v". For example, "utm_source=gPay&utm_term=ABC" splits
     * into two pairs: sourceType is "", utm_source is "gPay", so the coupon "ABC" is stored and
     * openNextClass runs.
     */
    private void sendIntent(String referrer) {
        String gCoupon;
        try {
            if (referrer != null && !referrer.equalsIgnoreCase("")) {
                // Routing priority is sourceType "generalTrade" first, then utm_source "gPay",
                // then any pair containing a "paymode" token, else plain continuation.
                String[] split = referrer.split("&");
                String sourceType = getData("sourceType", split);
                String utm_source = getData(KEY_UTM_SOURCE, split);
                boolean isPayMode = false;
                // Pay mode is detected only when a key or value equals "paymode" exactly, unlike
                // getData's substring match.
                for (int i = 0; i < split.length; i++) {
                    List<String> values = Arrays.asList(split[i].split("="));
                    if (values.contains("paymode"))
                        isPayMode = true;
                }

                if (sourceType.equalsIgnoreCase("generalTrade")) {
                    String partnerId = "";
                    String mobile = "";
                    String city = "";

                    // utm_content carries a JSON object. Only the text between the first and
                    // second "=" is parsed, and a missing partnerId, mobile or city key throws
                    // JSONException, which the outer catch turns into openNextClass.
                    for (String single : split) {
                        List<String> values = Arrays.asList(single.split("="));
                        if (values.contains("utm_content")) {
                            String str = single.split("=")[1];
                            JSONObject jsonObject = new JSONObject(str);
                            partnerId = jsonObject.getString("partnerId");
                            mobile = jsonObject.getString("mobile");
                            city = jsonObject.getString("city");
                            break;
                        }
                    }


                    // With a partner ID the partner screen opens directly. This path skips
                    // openNextClass, so no device registration or openActivity follows from here.
                    if (!partnerId.equalsIgnoreCase("")) {
                        Intent intent = new Intent(SplashActivity.this, PartnerStartDiagnoseActivity.class);
                        intent.putExtra("data", "");
                        intent.putExtra("partnerId", partnerId);
                        intent.putExtra("mobile", mobile);
                        intent.putExtra("city", city);
                        startActivity(intent);
                    } else {
                        openNextClass();
                    }


                } else if (utm_source.equalsIgnoreCase("gPay")) {
                    Log.e(KEY_UTM_TERM, "==>" + getData(KEY_UTM_TERM, split));
                    gCoupon = getData(KEY_UTM_TERM, split);
                    getMainApplication().getAppPref().setGCoupon(gCoupon);
                    openNextClass();
                } else if (isPayMode) {
                    // Each missing key yields "", so the pay-mode preferences are overwritten with
                    // empty strings rather than left unchanged.
                    String paymode = getData("paymode", split);
                    getMainApplication().getAppPref().setPaymode(paymode);

                    String country = getData("country", split);
                    getMainApplication().getAppPref().setPaymodeCountry(country);
                    String getBackURL = getData("backURL", split);
                    String getBackName = getData("backName", split);
                    getMainApplication().getAppPref().setBackName(getBackName);
                    getMainApplication().getAppPref().setBackURL(getBackURL);
                    Log.e("asdasd", "===>" + getMainApplication().getAppPref().getBackName());
                    openNextClass();

                } else
                    openNextClass();
            } else {
                if (referrer != null && !referrer.equals("")) {
                    Log.d("referrer String1", referrer);
                    String[] split = referrer.split("&");
                    String sourceType = getData("sourceType", split);
                    String utm_source = getData(KEY_UTM_SOURCE, split);
                    boolean isPayMode = false;
                    for (int i = 0; i < split.length; i++) {
                        List<String> values = Arrays.asList(split[0].split("="));
                        if (values.contains("paymode"))
                            isPayMode = true;
                    }
                    if (sourceType.equalsIgnoreCase("generalTrade")) {
                        String partnerId = "";
                        String mobile = "";
                        String city = "";

                        for (String single : split) {
                            if (single.contains("utm_content")) {
                                String str = single.split("=")[1];
                                JSONObject jsonObject = new JSONObject(str);
                                partnerId = jsonObject.getString("partnerId");
                                mobile = jsonObject.getString("mobile");
                                city = jsonObject.getString("city");
                            }
                        }

                        if (partnerId.equalsIgnoreCase("")) {
                            Intent intent = new Intent(SplashActivity.this, PartnerStartDiagnoseActivity.class);
                            intent.putExtra("data", "");
                            intent.putExtra("partnerId", partnerId);
                            intent.putExtra("mobile", mobile);
                            intent.putExtra("city", city);
                            startActivity(intent);
                        } else {
                            openNextClass();
                        }


                    } else if (utm_source.equalsIgnoreCase("gPay")) {
                        gCoupon = getData(KEY_UTM_TERM, split);
                        getMainApplication().getAppPref().setGCoupon(gCoupon);
                        openNextClass();
                    } else if (isPayMode) {
                        String paymode = getData("paymode", split);
                        getMainApplication().getAppPref().setPaymode(paymode);

                        String country = getData("country", split);
                        getMainApplication().getAppPref().setPaymodeCountry(country);
                        String getBackURL = getData("backURL", split);
                        String getBackName = getData("backName", split);
                        getMainApplication().getAppPref().setBackName(getBackName);
                        getMainApplication().getAppPref().setBackURL(getBackURL);
                        Log.e("asdasd", "===>" + getMainApplication().getAppPref().getBackName());
                        openNextClass();

                    } else
                        openNextClass();
                } else {
                    // A null or empty referrer lands here and continues with device registration.
                    openNextClass();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            openNextClass();
        }

    }

    /**
     * Returns the text after the first "=" of the first pair whose string contains the key
     * anywhere, or "" if none does. For example, with pairs "utm_source=gPay" and "utm_term=ABC",
     * the key "utm_term" gives "ABC". The match is by substring, so earlier pairs are checked
     * first. A matching pair without "=" throws ArrayIndexOutOfBoundsException, which the caller
     * catches.
     */
    private String getData(String sourceType, String[] split) {
        for (String single : split) {
            if (single.contains(sourceType)) {
                Log.d("referrer", "this is found: " + single.split("=")[1]);
                return single.split("=")[1];
            }
        }
        return "";
    }

    private void updateFcmData() {
        // The FCM token is whatever the Firebase listener has stored by now, which may be empty or
        // stale if that task has not finished.
        Call<JsonObject> call = getMainApplication().getServer().updateGcmId(
                "instantAnd",
                "YOUR_API_KEY",
                uniqueIdentifire,
                getMainApplication().getAppPref().getFCMToken(),
                getMainApplication().getPhonePref().getModel(),
                getMainApplication().getPhonePref().getModel(),
                getMainApplication().getPhonePref().getDevice(),
                "android",
                "3.01.0.18", "", getMainApplication().getSession().getdToken());


        // The response body and code are ignored. Routing continues on every return, so the
        // server's answer does not block the user.
        new HttpServerBackend(SplashActivity.this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject jsonObject, String responseCode) {
                // The 100 ms delay on the main-thread handler starts the AsyncTask from the main
                // thread, as AsyncTask requires.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new LoadBackgroudData().execute();
                    }
                }, 100);
            }
        });
    }

    /**
     * Has no background work. It exists only so onPostExecute runs the deep-link routing on the
     * main thread.
     */
    class LoadBackgroudData extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... arg0) {
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            String action = getIntent().getAction();
            String data = getIntent().getDataString();
            Log.e("test", "===>" + data);
            // No data URI means a normal launch, so go straight to the login- and city-based
            // screen choice.
            if (getIntent().getDataString() == null) {
                openActivity();
            } else if (Intent.ACTION_VIEW.equals(action) && data != null) {
                // A partner link passes the whole URI to the partner screen and closes the splash,
                // skipping openActivity.
                if (data.contains("partnerId")) {
                    Intent intent = new Intent(SplashActivity.this, PartnerStartDiagnoseActivity.class);
                    intent.putExtra("data", getIntent().getDataString());
                    startActivity(intent);
                    SplashActivity.this.finish();
                } else if (data.contains(KEY_UTM_SOURCE)) {
                    // Deep links are treated as "/"-separated key/value segments. For example,
                    // "x/utm_source/gPay/utm_term/ABC" stores the coupon "ABC".
                    String[] split = getIntent().getDataString().split("/");
                    String utm_source = valueAfter(split, KEY_UTM_SOURCE);
                    String utm_term = valueAfter(split, KEY_UTM_TERM);
                    if ("gPay".equalsIgnoreCase(utm_source) && utm_term != null)
                        getMainApplication().getAppPref().setGCoupon(utm_term);
                    openActivity();
                } else if (data.contains("paymode")) {
                    String[] split = getIntent().getDataString().split("/");
                    String paymode = valueAfter(split, "paymode");
                    String country = valueAfter(split, "country");

                    // Unlike the referrer path, absent segments leave the existing preferences
                    // untouched because valueAfter returns null.
                    if (paymode != null)
                        getMainApplication().getAppPref().setPaymode(paymode);
                    if (country != null)
                        getMainApplication().getAppPref().setPaymodeCountry(country);

                    // Back-link values are read only when a segment equals "backURL" exactly.
                    if (Arrays.asList(split).contains("backURL")) {
                        String getBackURL = valueAfter(split, "backURL");
                        String getBackName = valueAfter(split, "backName");
                        if (getBackName != null)
                            getMainApplication().getAppPref().setBackName(getBackName);
                        // The back URL is percent-decoded because it travels inside a path
                        // segment. A malformed escape throws IllegalArgumentException, and the
                        // stored back URL is then left unchanged.
                        try {
                            if (getBackURL != null)
                                getMainApplication().getAppPref().setBackURL(URLDecoder.decode(getBackURL, "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        Log.e("getBackURL", "===>" + getMainApplication().getAppPref().getBackName());
                    }


                    openActivity();
                } else
                    openActivity();
            }
        }
    }


    /**
     * Returns the segment right after the first one that equals the key exactly, or null when the
     * key is absent or last. For example, ["a", "paymode", "upi"] with the key "paymode" finds
     * index 1 and returns "upi", while ["a", "paymode"] returns null.
     */
    private String valueAfter(String[] split, String key) {
        int index = Arrays.asList(split).indexOf(key);
        if (index < 0 || index + 1 >= split.length) {
            return null;
        }
        return split[index + 1];
    }


    /**
     * Every branch finishes the splash, so Back does not return to it. Logged-out users choose a
     * country; logged-in users without saved city data pick a city with isLocationSet false;
     * everyone else goes home.
     */
    public void openActivity() {
        if (!getMainApplication().getSession().isLoggedIn()) {
            startActivity(new Intent(SplashActivity.this, SelectCountry.class));
            finish();
        } else {
            if (!getMainApplication().getAppPref().getCityData().equalsIgnoreCase("")) {
                startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                finish();
            } else {
                startActivity(new Intent(SplashActivity.this, SelectCityActivity.class).putExtra(
                    "isLocationSet", false));
                finish();
            }
        }
    }

}
