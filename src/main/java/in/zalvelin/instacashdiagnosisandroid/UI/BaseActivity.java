/*
 * Base activity that the diagnosis screens extend. It holds the process-wide test-result lists, a
 * lazily created session store, locale wrapping and runtime-permission helpers. Each
 * check*Permissions method stores its callback, then reports status 1 at once if the permission is
 * already held, or otherwise asks the system. onRequestPermissionsResult later maps the answer to
 * status 1, 2 or 3 on the stored callback, with write-storage answers routed through a separate
 * callback field. resumeTestDataStore removes results that share a jsonName before saving them as
 * JSON, and backHandler needs two presses within two seconds to clear the lists and finish.
 */
package in.zalvelin.instacashdiagnosisandroid.UI;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;

import in.zalvelin.instacashdiagnosisandroid.Model.TestResults;
import in.zalvelin.instacashdiagnosisandroid.Preferences.SessionManager;
import in.zalvelin.instacashdiagnosisandroid.utility.LocaleHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class BaseActivity extends AppCompatActivity {
    public static final String TAG = "##BaseActivity##";
    /**
     * Callback for request codes 101–104, 106 and 107. Every check method except the write-storage
     * one sets it, and it is reset to null after each permission result, so each request needs its
     * own check call first.
     */
    private GrantPermission permissionHandler = null;
    /**
     * Callback for request code 105 only. checkWriteStoragePermissions writes it, and
     * onRequestPermissionsResult never resets it.
     */
    private GrantPermission permissionHandler2;
    /**
     * True for two seconds after a first Back press in backHandler; a second press while it is
     * true ends the diagnosis.
     */
    private boolean doubleBackToExitPressedOnce = false;


    /**
     * Static, so once getSession builds it, one SessionManager is shared by every activity in the
     * process.
     */
    public static SessionManager sessionManager;
    /**
     * The result lists are static and shared by all subclasses, so results added on one screen
     * stay visible on the next until clearTestData empties them.
     */
    public static ArrayList<TestResults> connectivityArrayList = new ArrayList<>();
    public static ArrayList<TestResults> cameraArrayList = new ArrayList<>();
    public static ArrayList<TestResults> audioArrayList = new ArrayList<>();
    public static ArrayList<TestResults> sensorsArrayList = new ArrayList<>();
    public static ArrayList<TestResults> screenArrayList = new ArrayList<>();
    public static ArrayList<TestResults> hardwareArrayList = new ArrayList<>();
    public static ArrayList<TestResults> allArrayList = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context through LocaleHelper before anything reads resources, so the
        // activity's strings follow the chosen locale.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Copies the whole base configuration, which carries the locale from attachBaseContext,
        // over the override, then restores only the override's uiMode. An override asking for
        // night mode therefore keeps night mode but takes its locale and other fields from the
        // base context.
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }


    /**
     * Empties all seven shared lists in place; the list objects stay the same, so references held
     * elsewhere see them empty.
     */
    public void clearTestData() {
        connectivityArrayList.clear();
        cameraArrayList.clear();
        audioArrayList.clear();
        sensorsArrayList.clear();
        screenArrayList.clear();
        hardwareArrayList.clear();
        allArrayList.clear();
    }

    /**
     * Built on the first call from the application context rather than the activity, so the static
     * instance does not keep one activity alive.
     */
    public SessionManager getSession() {
        if (sessionManager == null) {
            sessionManager = new SessionManager(getApplicationContext());
        }
        return sessionManager;
    }

    /**
     * Removes results that share a jsonName, serialises what remains with Gson and passes the JSON
     * string to the session. The caller's list is left as it was, because a new list replaces the
     * parameter.
     */
    public void resumeTestDataStore(ArrayList<TestResults> testResultsArrayList) {
        //clear data from duplicates
        testResultsArrayList = clearListFromDuplicateFirstName(testResultsArrayList);
        String testJson = new Gson().toJson((testResultsArrayList));
        getSession().setTestJson(testJson);
    }

    private ArrayList<TestResults> clearListFromDuplicateFirstName(ArrayList<TestResults> testResultsArrayList) {
        // A LinkedHashMap keeps first-insertion order, while a later result with the same jsonName
        // replaces the stored value. For example, [A(x), B(y), C(x)] gives [C, B]: C takes A's
        // slot and B stays second.
        Map<String, TestResults> usersMap = new LinkedHashMap<String, TestResults>();
        for (int i = 0; i < testResultsArrayList.size(); i++) {
            usersMap.put(testResultsArrayList.get(i).jsonName, testResultsArrayList.get(i));
        }
        ArrayList<TestResults> newUsers = new ArrayList<TestResults>(usersMap.values());
        return newUsers;
    }

    /**
     * Tests the six permissions in turn. As soon as one is missing, the chain stops and all six
     * are requested together with code 101; only when none is missing does the callback get status
     * 1 without a request.
     */
    public void checkAllPermissions(GrantPermission permissionHandler) {
        this.permissionHandler = permissionHandler;

        try {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            } else if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            } else if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            } else if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            } else if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            } else if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            } else {
                // Every permission is already held, so no dialog is needed.
                permissionHandler.isPermissionGranted(1);
                return;
            }


            // The result handler reads only the first entry, so the status reported for code 101
            // follows ACCESS_FINE_LOCATION, the first name in this array.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO}, 101);


        } catch (Exception e) {
            // Any exception while checking or requesting is reported as status 2, the same as a
            // refusal.
            permissionHandler.isPermissionGranted(2);
            e.printStackTrace();
        }
    }

    /**
     * Shares request code 101 with checkAllPermissions, so both answers arrive in the same case of
     * onRequestPermissionsResult.
     */
    public void checkGPSPermissions(GrantPermission permissionHandler) {
        this.permissionHandler = permissionHandler;

        try {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            } else {
                permissionHandler.isPermissionGranted(1);
                return;
            }
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);


        } catch (Exception e) {
            permissionHandler.isPermissionGranted(2);
            e.printStackTrace();
        }
    }

    /**
     * The single-permission checks all follow one pattern: status 1 at once if the permission is
     * held, otherwise a request with its own code (102 camera, 103 phone state, 104 read storage,
     * 105 write storage, 106 audio, 107 Bluetooth).
     */
    public void checkCameraPermissions(GrantPermission permissionHandler) {
        this.permissionHandler = permissionHandler;

        try {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            } else {
                permissionHandler.isPermissionGranted(1);
                return;
            }
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA}, 102);


        } catch (Exception e) {
            permissionHandler.isPermissionGranted(2);
            e.printStackTrace();
        }
    }

    public void checkPhoneStatePermissions(GrantPermission permissionHandler) {
        this.permissionHandler = permissionHandler;

        try {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            } else {
                permissionHandler.isPermissionGranted(1);
                return;
            }
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE}, 103);


        } catch (Exception e) {
            permissionHandler.isPermissionGranted(2);
            e.printStackTrace();
        }
    }

    public void checkReadStoragePermissions(GrantPermission permissionHandler) {
        this.permissionHandler = permissionHandler;

        try {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            } else {
                permissionHandler.isPermissionGranted(1);
                return;
            }
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 104);


        } catch (Exception e) {
            permissionHandler.isPermissionGranted(2);
            e.printStackTrace();
        }
    }

    public void checkWriteStoragePermissions(GrantPermission permissionHandler) {
        // Stored in the second field, because request code 105 is answered through
        // permissionHandler2 rather than permissionHandler.
        this.permissionHandler2 = permissionHandler;

        try {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            } else {
                permissionHandler.isPermissionGranted(1);
                return;
            }
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 105);


        } catch (Exception e) {
            permissionHandler.isPermissionGranted(2);
            e.printStackTrace();
        }
    }

    public void checkAudioPermissions(GrantPermission permissionHandler) {
        this.permissionHandler = permissionHandler;

        try {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            } else {
                permissionHandler.isPermissionGranted(1);
                return;
            }
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO}, 106);


        } catch (Exception e) {
            permissionHandler.isPermissionGranted(2);
            e.printStackTrace();
        }
    }

    /**
     * Bluetooth needs BLUETOOTH_CONNECT from Android 12 (S); earlier releases grant it at install.
     * Request code 107.
     */
    public void checkBluetoothPermissions(GrantPermission permissionHandler) {
        this.permissionHandler = permissionHandler;

        try {
            // Short-circuits on releases below S, so BLUETOOTH_CONNECT is only looked up where the
            // platform defines it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                permissionHandler.isPermissionGranted(1);
                return;
            }
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 107);


        } catch (Exception e) {
            permissionHandler.isPermissionGranted(2);
            e.printStackTrace();
        }
    }

    /**
     * Tells the user that Bluetooth was left untested because its permission was refused.
     */
    public void handleBluetoothPermission() {
        // Only shows a short toast and leaves the test lists unchanged.
        Toast.makeText(this, "Bluetooth permission denied: Bluetooth is not tested.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Status 3 means the system says a rationale should be shown for the first permission,
        // meaning the user refused but has not blocked further prompts. Status 2 covers a refusal
        // with no rationale due, including a permanent block. For example, denying the camera once
        // gives 3, while denying it with further prompts blocked gives 2.
        switch (requestCode) {
            case 101:
            case 102:
            case 103:
            case 104:
            case 106:
            case 107: {
                // No rationale to show: report the grant result, otherwise report status 3
                boolean rationaleNotNeeded = permissions.length == 0 || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? !shouldShowRequestPermissionRationale(permissions[0]) : true);
                if (rationaleNotNeeded) {
                    // An empty grantResults, as when a request is cancelled and permissions is
                    // also empty, falls through to status 2.
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        //GRANTED
                        permissionHandler.isPermissionGranted(1);
                    } else {
                        //NOT GRANTED
                        permissionHandler.isPermissionGranted(2);
                    }
                } else {
                    permissionHandler.isPermissionGranted(3);
                }
                break;
            }
            // Same mapping as above, but delivered to permissionHandler2, the callback stored by
            // checkWriteStoragePermissions.
            case 105: {
                boolean rationaleNotNeeded = permissions.length == 0 || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? !shouldShowRequestPermissionRationale(permissions[0]) : true);
                if (rationaleNotNeeded) {
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        //GRANTED
                        permissionHandler2.isPermissionGranted(1);
                    } else {
                        //NOT GRANTED
                        permissionHandler2.isPermissionGranted(2);
                    }
                } else {
                    permissionHandler2.isPermissionGranted(3);
                }
                break;
            }
            default:
                break;
        }

        // Runs for every request code, including 105 and unknown ones, clearing the main callback
        // so a later check call must supply a new one.
        permissionHandler = null;
    }

    /**
     * Callback for the permission helpers: 1 means granted, 2 means refused or failed, and 3 means
     * refused with a rationale due.
     */
    public interface GrantPermission {
        public void isPermissionGranted(int status);
    }

    public void setFullScreen() {
        // requestWindowFeature must run before the content view is set, so this call belongs early
        // in a subclass's onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * The flag lives on this activity, but finish is called on the passed instance, which may be a
     * different activity.
     */
    public void backHandler(BaseActivity baseActivityInstance) {
        if (doubleBackToExitPressedOnce) {
            clearTestData();
            baseActivityInstance.finish();
            return;
        } else {
            doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click Back again to quit Diagnosis.", Toast.LENGTH_SHORT).show();

            // A Handler on the calling thread's looper resets the flag after 2000 ms, so two
            // presses more than two seconds apart each show the toast again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

}
