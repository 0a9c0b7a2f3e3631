package in.co.renrilix.instacash.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.facebook.CallbackManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import in.co.renrilix.instacash.Application.MainApplication;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Constants.Constant;
import in.co.renrilix.instacash.R;

/**
 * Base of the app's screens: reaches the Application, keeps the stored country's currency for
 * prices and events, and runs permission checks that report back through GrantPermission with
 * Constant.PERMISSION_YES (granted), PERMISSION_NO (denied or failed) or PERMISSION_RATIONALE
 * (denied while the system wants a reason shown; handleFor*Permission shows it and asks again).
 */
public class BaseActivity extends AppCompatActivity {

    public String currency = "";
    public String eventCurrency = "";
    public FirebaseAnalytics mFirebaseAnalytics;
    public CallbackManager callbackManager;
    private GrantPermission permissionHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currency = getMainApplication().getAppPref().getCurrencySymbol();
        eventCurrency = getMainApplication().getAppPref().getEventCurrency();
        callbackManager = CallbackManager.Factory.create();
        // the screen height that the diagnosis library's touch grid compares its window with
        getMainApplication().getAppPref().setDeviceHeight(AppUtil.getDeviceHeight(this));
    }

    /** Facebook's dialogs started from the activity (the share dialog) answer through callbackManager. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public MainApplication getMainApplication() {
        return (MainApplication) getApplication();
    }

    public void checkAllPermissions(GrantPermission permissionHandler) {
        check(permissionHandler, Constant.PERMISSION_LOCATION_REQUEST_CODE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public void checkLocationPermissions(GrantPermission permissionHandler) {
        check(permissionHandler, Constant.PERMISSION_LOCATION_REQUEST_CODE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public void checkPhoneStatePermissions(GrantPermission permissionHandler) {
        check(permissionHandler, Constant.PERMISSION_PHONE_STATE, Manifest.permission.READ_PHONE_STATE);
    }

    public void checkStoragePermissions(GrantPermission permissionHandler) {
        check(permissionHandler, Constant.PERMISSION_STORAGE_REQUEST_CODE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Reports PERMISSION_YES at once when every permission is held, else asks for all of them.
     */
    private void check(GrantPermission permissionHandler, int requestCode, String... permissions) {
        this.permissionHandler = permissionHandler;
        try {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, permissions, requestCode);
                    return;
                }
            }
            permissionHandler.isPermissionGranted(Constant.PERMISSION_YES);
        } catch (Exception e) {
            e.printStackTrace();
            permissionHandler.isPermissionGranted(Constant.PERMISSION_NO);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHandler == null || (requestCode != Constant.PERMISSION_LOCATION_REQUEST_CODE
                && requestCode != Constant.PERMISSION_PHONE_STATE
                && requestCode != Constant.PERMISSION_STORAGE_REQUEST_CODE)) {
            return;
        }
        // The first permission asked decides, as in the diagnosis library's BaseActivity.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionHandler.isPermissionGranted(Constant.PERMISSION_YES);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions.length > 0
                && shouldShowRequestPermissionRationale(permissions[0])) {
            permissionHandler.isPermissionGranted(Constant.PERMISSION_RATIONALE);
        } else {
            permissionHandler.isPermissionGranted(Constant.PERMISSION_NO);
        }
    }

    public void handleForPhoneStatePermission() {
        askAgain("The app reads the phone's identity to register this device and value it.",
                Constant.PERMISSION_PHONE_STATE, Manifest.permission.READ_PHONE_STATE);
    }

    public void handleForGPSPermission() {
        askAgain("The app needs your location to find your city and a pickup address.",
                Constant.PERMISSION_LOCATION_REQUEST_CODE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Shows why the permission is needed; OK asks for it again, with the last check's handler.
     */
    private void askAgain(String reason, final int requestCode, final String... permissions) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.alert)
                .setMessage(reason)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        ActivityCompat.requestPermissions(BaseActivity.this, permissions, requestCode))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public interface GrantPermission {
        void isPermissionGranted(int status);
    }
}
