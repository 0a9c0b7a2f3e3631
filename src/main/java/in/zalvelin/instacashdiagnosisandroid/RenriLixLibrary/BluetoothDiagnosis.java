/*
 * Returns -2 when the device has no Bluetooth adapter. Otherwise it turns the adapter on if
 * needed, returns 1 if it reports an address or 0 if not, and turns it off first.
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
        if(!bluetoothAdapter.isEnabled())
        {
            bluetoothAdapter.enable();
        }
        boolean flag = (bluetoothAdapter.getAddress() != null);
        if(bluetoothAdapter.isEnabled())
            bluetoothAdapter.disable();
        return flag ? 1 : 0;
    }
}
