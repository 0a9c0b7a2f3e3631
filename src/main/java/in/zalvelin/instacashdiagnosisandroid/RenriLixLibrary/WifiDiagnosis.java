/*
 * Checks Wi-Fi and records connection details in the session. It returns -2 when the device has no
 * Wi-Fi feature. It returns 1 when the connection info has a MAC address, storing RSSI, link
 * speed, network id and, from API 21, frequency. Otherwise it returns 0 and stores empty strings.
 * Wi-Fi that was off is switched on for the check and switched back off afterwards.
 */
package in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import in.zalvelin.instacashdiagnosisandroid.UI.BaseActivity;

public class WifiDiagnosis {

    /**
     * Static fields, overwritten on every call and shared by all callers.
     */
    static ConnectivityManager conman;
    static NetworkInfo[] networkState;

    public static int wifiDiagnosis(Context con, BaseActivity baseActivity) {
        int result = 0;
        conman = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
        networkState = conman.getAllNetworkInfo();
        String listen = networkState.length > 1 ? String.valueOf(networkState[1]) : null;
        // The -2 return happens before any Wi-Fi state is changed.
        if (!con.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WIFI)) {
            return -2;
        } else {
            WifiManager wifiManager = (WifiManager) con.getSystemService(Context.WIFI_SERVICE);
            boolean wifiWasDisabled = false;
            // Remembers that Wi-Fi was off so the end of the method can restore that state.
            if (!wifiManager.isWifiEnabled()) {
                wifiWasDisabled = true;
                wifiManager.setWifiEnabled(true);
            }
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // A null MAC address is taken as no usable connection info, which gives result 0.
            if (wifiInfo.getMacAddress() != null) {
                baseActivity.getSession().setWifiRssi(String.valueOf(wifiInfo.getRssi()));
                baseActivity.getSession().setWifiLinkSpeed(String.valueOf(wifiInfo.getLinkSpeed()));
                baseActivity.getSession().setWifiNetworkId(String.valueOf(wifiInfo.getNetworkId()));
                result = 1;
                // WifiInfo.getFrequency exists only from API 21, so older devices leave the stored
                // frequency untouched.
                if (Build.VERSION.SDK_INT >= 21) {
                    baseActivity.getSession().setWifiFrequency(String.valueOf(wifiInfo.getFrequency()));
                }
            } else {
                // Empty strings replace values left in the session by any earlier run.
                baseActivity.getSession().setWifiRssi("");
                baseActivity.getSession().setWifiLinkSpeed("");
                baseActivity.getSession().setWifiNetworkId("");
                if (Build.VERSION.SDK_INT >= 21) {
                    baseActivity.getSession().setWifiFrequency("");
                }
            }
            if (wifiWasDisabled) {
                wifiManager.setWifiEnabled(false);
            }
        }
        return result;
    }
}
