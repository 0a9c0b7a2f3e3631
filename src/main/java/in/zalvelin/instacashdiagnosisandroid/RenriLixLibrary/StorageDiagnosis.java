package in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary;

import android.os.Environment;
import android.os.StatFs;

/**
 * Internal storage check: 1 when the data partition is readable and reports a size, else 0.
 */
public class StorageDiagnosis {

    public static int storageDiagnosis() {
        try {
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            return statFs.getTotalBytes() > 0 && statFs.getAvailableBytes() >= 0 ? 1 : 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
