package in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import in.zalvelin.instacashdiagnosisandroid.Preferences.SessionManager;

/**
 * GSM network check: 1 when a SIM is ready and the phone is on a mobile network, otherwise 0.
 * The network type and state are kept in the session for metaDetails.
 */
public class GSMDiagnosis {

    public int gsmDiagnosis(Activity activity) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) activity.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                return 0;
            }
            SessionManager session = new SessionManager(activity.getApplicationContext());
            String operator = telephonyManager.getNetworkOperatorName();
            session.setNetworkType(String.valueOf(telephonyManager.getPhoneType()));
            session.setNetworkState(operator == null ? "" : operator);
            boolean simReady = telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
            return (simReady && operator != null && !operator.isEmpty()) ? 1 : 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
