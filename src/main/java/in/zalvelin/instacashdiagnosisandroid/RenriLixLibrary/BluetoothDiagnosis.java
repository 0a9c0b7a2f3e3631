/*
 * Returns -2 when the device has no Bluetooth adapter. Otherwise it turns the adapter on if
 * needed, returns 1 if it reports an address or 0 if not, and turns it off again if it turned it on.
 */
package in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

public class BluetoothDiagnosis {
    public static int bluetoothDiagnosis(Context context)
    {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null)
        {
            return -2;
        }
        boolean wasEnabled = bluetoothAdapter.isEnabled();
        if(!wasEnabled)
        {
            bluetoothAdapter.enable();
        }
        boolean flag = (bluetoothAdapter.getAddress() != null);
        if(!wasEnabled)
            bluetoothAdapter.disable();
        return flag ? 1 : 0;
    }
}
