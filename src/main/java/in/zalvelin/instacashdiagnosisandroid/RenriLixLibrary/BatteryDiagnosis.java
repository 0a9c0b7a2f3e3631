/*
 * Takes a one-off battery reading from the sticky battery-changed broadcast and stores health,
 * technology, charge percentage, a timestamp and temperature in the activity's session as starting
 * values. It returns 1 when health is Good, else 0.
 */
package in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import in.zalvelin.instacashdiagnosisandroid.UI.BaseActivity;

public class BatteryDiagnosis {
    public static int batteryDiagnosis(BaseActivity baseActivity)
    {
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registering a null receiver listens for nothing; it only returns the last sticky battery
        // intent, or null.
        Intent batteryStatus = baseActivity.registerReceiver(null, ifilter);
        int level = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) : 0;
        int scale = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1) : 0;
        // The extra is in tenths of a degree Celsius, so 315 becomes 31.5.
        float temperature = batteryStatus != null ? (float)batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)/10 : 0;
        // Example: level 45 of scale 100 gives 45.0; with no intent both are 0 and float division
        // yields NaN.
        float batteryPct = (float)level / scale * 100;
        String technology = batteryStatus != null ? batteryStatus.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY): null;
        int extra = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_HEALTH, 0) : 0;
        String health = "Unknown";
        // Codes not listed, including the 0 used when no intent came back, stay Unknown.
        switch (extra)
        {
            case 2:
                health = "Good";
                break;
            case 3:
                health = "Overheat";
                break;
            case 4:
                health = "Dead";
                break;
            case 5:
                health = "Over Voltage";
                break;
            case 7:
                health = "Cold";
                break;
            default:
                health = "Unknown";
        break;
        }
        baseActivity.getSession().setbHealth(health);
        baseActivity.getSession().setbTechnology(technology);
        baseActivity.getSession().setbLevelStart(batteryPct + "");
        baseActivity.getSession().setbLevelStartTime(System.currentTimeMillis() + "");
        baseActivity.getSession().setbTemperatureStart(temperature + "");

        return (health.equals("Good") ? 1 : 0);
    }
}
