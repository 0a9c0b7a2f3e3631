/*
 * Lets a host app run the diagnosis screens and receive the outcome through
 * InstaCashResultsCallback. Most constructors save language, country and related settings into
 * AppDataPreference and keep the context and callback. init() checks for a Wi-Fi or cellular
 * connection and then either shows a connect-or-quit dialog or starts StartTest with type, country
 * and question extras. onActivityResultObtained turns the returned Intent's extras into one
 * JSONObject for onDiagnosisCompletion. Parsing failures reach onDiagnosisInterrupt as an ICError.
 */
package in.zalvelin.instacashdiagnosisandroid;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;

import in.zalvelin.instacashdiagnosisandroid.Preferences.AppDataPreference;
import in.zalvelin.instacashdiagnosisandroid.Preferences.SessionManager;
import in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary.StartTest;
import in.zalvelin.instacashdiagnosisandroid.utility.LocaleHelper;

import org.json.JSONObject;

public class InstaCashDiagnostics {
    /**
     * Constructors that take no type leave this default in place. It is sent to StartTest as the
     * "type" extra.
     */
    private String type = "diagnostics";
    /**
     * country and question start as empty strings, so constructors that never set them still send
     * empty extras. question is set only by the constructor that takes skipped and height.
     */
    private String country = "";
    private String question = "";
    private AppDataPreference appDataPreference;
    private Context mContext;
    JSONObject mProfile;
    private InstaCashResultsCallback listener;
    private ActivityResultLauncher<Intent> activityResultLauncher;

    /**
     * The only effect is writing an empty test JSON through SessionManager, and only when from
     * matches "clear_test" ignoring case. The instance keeps no context, listener or preferences.
     */
    public InstaCashDiagnostics(Context context,String from) {
        if(from.equalsIgnoreCase("clear_test")){
            new SessionManager(context).setTestJson("");
        }
        // To Clear the last test
    }

    // To get the last test.
    public InstaCashDiagnostics(Context context, String lang_string, String lang, InstaCashResultsCallback callback) {
        // Reports at once, inside the constructor: the stored test JSON string goes under the key
        // "IMEI" of a new object passed to onDiagnosisCompletion. If anything in the block throws,
        // the callback gets a "JSON Exception" ICError instead.
        this.listener = callback;
        this.mContext = context;
        appDataPreference = new AppDataPreference(context);
        appDataPreference.setLangString(lang_string);
        appDataPreference.setLang(lang);

        try {
            JSONObject appObject = new JSONObject();
            appObject.put("IMEI", new SessionManager(mContext).getTestJson());
            listener.onDiagnosisCompletion(appObject);
        }catch (Exception e){
            ICError icError = new ICError();
            icError.setErrorMessage(e.getMessage());
            icError.setErrorType("JSON Exception");
            listener.onDiagnosisInterrupt(icError);
        }
    }

    /**
     * This is the only constructor that fills question (from skipped) and saves the device height.
     */
    public InstaCashDiagnostics(Context context, String type, String country, String lang_string, String lang, String skipped, int height, InstaCashResultsCallback callback) {
        this.mContext = context;
        this.listener = callback;
        this.country = country;
        this.question = skipped;
        this.type = type;
        appDataPreference = new AppDataPreference(context);
        appDataPreference.setLangString(lang_string);
        appDataPreference.setLang(lang);
        appDataPreference.setDeviceHeight(height);
        Log.e("lang", "==>" + lang);

    }

    /**
     * type keeps its "diagnostics" default here.
     */
    public InstaCashDiagnostics(Context context, String country, String lang_string, String lang, InstaCashResultsCallback callback) {
        this.mContext = context;
        this.listener = callback;
        this.country = country;
        appDataPreference = new AppDataPreference(context);
        appDataPreference.setLangString(lang_string);
        appDataPreference.setLang(lang);
        Log.e("lang", "==>" + lang);
    }

    public InstaCashDiagnostics(Context context, String type, String country, String lang_string, String lang, InstaCashResultsCallback callback) {
        this.mContext = context;
        this.listener = callback;
        this.type = type;
        this.country = country;
        appDataPreference = new AppDataPreference(context);
        appDataPreference.setLangString(lang_string);
        appDataPreference.setLang(lang);
        Log.e("lang", "==>" + lang);
    }

    /**
     * When this launcher is non-null, startDiagnosis launches StartTest through it instead of
     * startActivityForResult.
     */
    public InstaCashDiagnostics(Context context, String type, String country, String lang_string, String lang, ActivityResultLauncher<Intent> activityResultLauncher, InstaCashResultsCallback callback) {
        this.mContext = context;
        this.listener = callback;
        this.activityResultLauncher = activityResultLauncher;
        this.type = type;
        this.country = country;
        appDataPreference = new AppDataPreference(context);
        appDataPreference.setLangString(lang_string);
        appDataPreference.setLang(lang);
        Log.e("lang", "==>" + lang);
    }

    /**
     * Saves no language settings, so startDiagnosis uses whatever language AppDataPreference
     * already holds.
     */
    public InstaCashDiagnostics(Context context, JSONObject mProfile, String country, InstaCashResultsCallback callback) {
        this.mContext = context;
        this.mProfile = mProfile;
        this.listener = callback;
        this.country = country;
        appDataPreference = new AppDataPreference(context);
    }

    // Important Methods
    public void init() {
        // Without a connected Wi-Fi or cellular network the test does not start. Nothing in this
        // class re-runs the check after the user visits Wi-Fi settings, so init() has to be called
        // again.
        if (!haveNetworkConnection()) {
            alertBuild();
        }else{
            Log.d("hello there", "hi");
            startDiagnosis();
        }
    }

    // Private Function
    private void startDiagnosis() {
        // mContext must be an Activity. The cast throws for any other Context, such as an
        // application context.
        Activity activity = (Activity) mContext;
        // The locale is switched for every language except "ms" (compared ignoring case), which
        // keeps the current locale.
        if(!appDataPreference.getLang().equalsIgnoreCase("ms"))
            LocaleHelper.setLocale(activity,appDataPreference.getLang());
        // The country is stored in preferences as well as sent as an extra.
        appDataPreference.setCountry(country);
        Intent intent = new Intent(mContext, StartTest.class);
        intent.putExtra("type",type);
       intent.putExtra("country",country);
        intent.putExtra("question",question);
        // Without a launcher, the host Activity must forward the result for request code 777 to
        // onActivityResultObtained.
        if (activityResultLauncher != null) {
            activityResultLauncher.launch(intent);
        } else {
            activity.startActivityForResult(intent,777);
        }
    }

    /**
     * requestCode is never checked, so the caller decides which results reach here. data must be
     * non-null. Nothing happens when there is no listener or the Intent has no extras.
     */
    public void onActivityResultObtained(Context context, int requestCode, Intent data) {
        if (listener != null) {
            if (data.getExtras() != null) {
                try {
                    JSONObject appObject = new JSONObject();
                    // Android's JSONObject.put drops a key whose value is null. For example, with
                    // no "skip" extra the result holds only fail, appObject and metaDetails.
                    appObject.put("skip",data.getStringExtra("skip"));
                    appObject.put("fail",data.getStringExtra("fail"));
                    // Only this extra is parsed into a nested object; the others stay plain
                    // strings. A missing or malformed value throws and leads to the catch block.
                    JSONObject appObject2 = new JSONObject(data.getStringExtra("appObject"));
                    appObject.put("appObject",appObject2);
                    appObject.put("metaDetails",data.getStringExtra("metaDetails"));
                    listener.onDiagnosisCompletion(appObject);
                } catch (Exception e) {
                    e.printStackTrace();
                    ICError icError = new ICError();
                    icError.setErrorMessage(e.getMessage());
                    icError.setErrorType("JSON Exception");
                    listener.onDiagnosisInterrupt(icError);
                }
            }
        }

    }


    /**
     * setCancelable(false) stops the back key and outside taps from dismissing the dialog, so the
     * user has to pick a button. The Wi-Fi button starts the test itself at no point.
     */
    private void alertBuild() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("Connect to wifi or quit")
                .setCancelable(false)
                .setPositiveButton("Connect to WIFI", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        mContext.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));

                    }
                })
                .setNegativeButton("Quit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        ICError icError = new ICError();
                        icError.setErrorMessage("Permissions not provided");
                        icError.setErrorType("User Exception");

                        // Quit always reports a "User Exception" ICError, whatever the actual
                        // cause of the dialog was.
                        listener.onDiagnosisInterrupt(icError);
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private boolean haveNetworkConnection() {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;

        // Below API 23 this reads the legacy active NetworkInfo. From 23 on it reads the
        // transports of the active Network. Other transports, such as Ethernet alone, count as no
        // connection.
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            if (android.os.Build.VERSION.SDK_INT < 23) {
                final NetworkInfo ni = cm.getActiveNetworkInfo();
                if (ni != null && ni.isConnected()) {
                    haveConnectedWifi = (ni.getType() == ConnectivityManager.TYPE_WIFI);
                    haveConnectedMobile = (ni.getType() == ConnectivityManager.TYPE_MOBILE);
                }
            } else {
                // On API 23 and above only the transport is checked, so a Wi-Fi network with no
                // working internet still counts as connected.
                Network n = cm.getActiveNetwork();
                if (n != null) {
                    NetworkCapabilities nc = cm.getNetworkCapabilities(n);
                    haveConnectedMobile = (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
                    haveConnectedWifi = nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                }
            }
        }
        return haveConnectedWifi || haveConnectedMobile;
    }


    public void resumeTest() {

    }

    /**
     * onDiagnosisCompletion receives either the "IMEI" object from the stored-test constructor or
     * the result object built by onActivityResultObtained. onDiagnosisInterrupt receives an
     * ICError typed "JSON Exception" or "User Exception".
     */
    public interface InstaCashResultsCallback {
        void onDiagnosisCompletion(JSONObject appObject);

        void onDiagnosisInterrupt(ICError icError);
    }
}
