package in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MusicIntentReceiver extends BroadcastReceiver
{
    /**
     * Static single slot, as in PowerConnectionReceiver: a later bind replaces the earlier
     * listener.
     */
    private static MusicListener mListener;

    /**
     * Reports the headset plug state: 1 plugged in, 0 unplugged.
     */
    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction()) && mListener != null)
            mListener.onpReceived(intent.getIntExtra("state", 0) == 1 ? 1 : 0);
    }

    public static void bindListener(MusicListener listener)
    {
        mListener = listener;
    }

    //listener
    public interface MusicListener
    {
        public void onpReceived(int plugged);
    }
}
