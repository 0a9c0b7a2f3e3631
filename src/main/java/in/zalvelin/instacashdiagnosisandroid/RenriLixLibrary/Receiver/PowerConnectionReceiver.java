/*
 * Forwards every broadcast it receives to one statically bound listener as a connected value of 1,
 * without checking the action.
 */
package in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

public class PowerConnectionReceiver extends BroadcastReceiver
{
    /**
     * Shared static slot; binding null stops callbacks because onReceive checks for null first.
     */
    private static PowerConnectionListener mListener;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // status and plug type are read but not used; every broadcast reports a connection
        intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

        // Only 1 is ever sent, so a listener learns of broadcasts but never receives a
        // disconnected value.
        if (mListener != null)
            mListener.onpReceived(1);
    }

    public static void bindListener(PowerConnectionListener listener)
    {
        mListener = listener;
    }

    //listener
    public interface PowerConnectionListener
    {
        public void onpReceived(int connected);
    }
}
