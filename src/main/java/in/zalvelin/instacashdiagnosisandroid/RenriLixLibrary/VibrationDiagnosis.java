/*
 * Starts a two-second vibration and returns 1 when the Vibrator reports vibrator hardware, else 0.
 */
package in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary;

import android.content.Context;
import android.os.Vibrator;

public class VibrationDiagnosis {

    public static int vibratorDiagnosis(Context con){

        Vibrator vibrator = (Vibrator) con.getSystemService(con.VIBRATOR_SERVICE);
        vibrator.vibrate(2000); // in millisecond which is 2 second
        if (vibrator.hasVibrator()) {
            return 1;
        }
        return 0;
    }
}
