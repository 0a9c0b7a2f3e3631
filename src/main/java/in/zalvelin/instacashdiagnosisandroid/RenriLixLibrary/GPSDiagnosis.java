package in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

/**
 * GPS check used before runtime permissions: 1 when the device has GPS and its provider is on,
 * 0 when it is off, -1 when the device has no GPS.
 */
public class GPSDiagnosis {

    public int GPSDiagnosis(Activity activity) {
        if (!activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)) {
            return -1;
        }
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? 1 : 0;
    }
}
