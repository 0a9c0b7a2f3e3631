/*
 * Turns battery-changed broadcasts into a health flag for one statically bound listener. It
 * reports 1 when health is good and 0 for any other health value or a missing one.
 */
package in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

public class BatteryReceiver extends BroadcastReceiver
{
    /**
     * Static, so a listener bound once is seen by every instance the system creates; a later bind
     * replaces it.
     */
    private static BatteryListener mListener;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED))
        {
            // A missing health extra defaults to 0, which is not the good constant, so it reports
            // 0.
            if (intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0) == BatteryManager.BATTERY_HEALTH_GOOD)
            {
                if (mListener != null)
                    mListener.onReceived(1);
            }
            else
            {
                if (mListener != null)
                    mListener.onReceived(0);
            }
        }
    }

    public static void bindListener(BatteryListener listener)
    {
        mListener = listener;
    }

    //listener
    public interface BatteryListener
    {
        public void onReceived(int healthGood);
    }
}
