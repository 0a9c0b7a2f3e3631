package in.co.renrilix.instacash.Application;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import in.co.renrilix.instacash.Preferences.AppDataPreference;
import in.co.renrilix.instacash.Preferences.PhoneInfoPreference;
import in.co.renrilix.instacash.Preferences.SessionManager;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.Retrofit_Helpers.RestAdapter;
import in.co.renrilix.instacash.Retrofit_Helpers.RestInterface;
import zendesk.chat.Chat;

/**
 * The manifest's Application: one instance per process, reachable from fragments through
 * getInstance. It holds the preference stores and builds the REST clients on the base-URL
 * settings.
 */
public class MainApplication extends Application {

    private static MainApplication instance;
    private AppDataPreference appDataPreference;
    private SessionManager sessionManager;
    private PhoneInfoPreference phoneInfoPreference;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Offline or without their settings the SDKs only log; the start goes on.
        try {
            FirebaseApp.initializeApp(this);
        } catch (Exception e) {
            Log.w("MainApplication", "Firebase not initialised", e);
        }
        try {
            FacebookSdk.sdkInitialize(getApplicationContext());
        } catch (Exception e) {
            Log.w("MainApplication", "Facebook SDK not initialised", e);
        }
        // Support chat: ChatEngine.engine() has no engine until the chat SDK has its account key.
        Chat.INSTANCE.init(this, getString(R.string.chat_account_key));
        // The app's configuration in the Firebase database (countries, language packs, feedback
        // questions, latest version) is cached whole as db_data, which the screens read.
        FirebaseDatabase.getInstance().getReference().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                getAppPref().setDBData(new Gson().toJson(snapshot.getValue()));
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Log.w("MainApplication", "db_data not loaded: " + error.getMessage());
            }
        });
    }

    public AppDataPreference getAppPref() {
        if (appDataPreference == null) {
            appDataPreference = new AppDataPreference(this);
        }
        return appDataPreference;
    }

    public SessionManager getSession() {
        if (sessionManager == null) {
            sessionManager = new SessionManager(this);
        }
        return sessionManager;
    }

    public PhoneInfoPreference getPhonePref() {
        if (phoneInfoPreference == null) {
            phoneInfoPreference = new PhoneInfoPreference(this);
        }
        return phoneInfoPreference;
    }

    /**
     * The server of the country chosen on SelectCountry (the stored base URL).
     */
    public RestInterface getServer() {
        return new RestAdapter().getRestInterface(getAppPref().getBaseUrl());
    }

    /**
     * For calls that pass a full address (@Url), such as the language packs.
     */
    public RestInterface getDirectServer() {
        return new RestAdapter().getRestInterface2(getString(R.string.base_url));
    }

    /**
     * The India server, whatever country is stored (general-trade partner quotes).
     */
    public RestInterface getIndiaServer() {
        return new RestAdapter().getRestInterface(getString(R.string.base_url));
    }

    /**
     * The bank-code (IFSC) lookup.
     */
    public RestInterface getIFSCServer() {
        return new RestAdapter().getRestInterface2(getString(R.string.ifsc_url));
    }

    public String getAndroidId() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public int getAppVersionCode() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
