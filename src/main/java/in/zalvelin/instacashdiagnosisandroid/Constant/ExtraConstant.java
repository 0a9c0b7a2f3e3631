/*
 * Integer constants for permission handling: outcome codes 1 to 3, and request codes 101 to 108,
 * one for each permission group plus one for asking for all of them at once.
 */
package in.zalvelin.instacashdiagnosisandroid.Constant;

public class ExtraConstant {
    /**
     * The outcome values 1 to 3 sit below the first request code, 101, so no outcome can be
     * mistaken for a request code.
     */
    public static final int PERMISSION_YES = 1;
    public static final int PERMISSION_NO = 2;
    public static final int PERMISSION_RATIONALE = 3;
    public static final int PERMISSION_GPS_REQUEST_CODE = 101;
    public static final int PERMISSION_CAMERA_REQUEST_CODE = 102;
    public static final int PERMISSION_PHONE_STATE_REQUEST_CODE = 103;
    public static final int PERMISSION_READ_STORAGE_REQUEST_CODE = 104;
    public static final int PERMISSION_WRITE_STORAGE_REQUEST_CODE = 105;
    public static final int PERMISSION_RECORD_AUDIO_REQUEST_CODE = 106;
    public static final int PERMISSION_ALL_REQUEST_CODE = 107;
    public static final int PERMISSION_BLUETOOTH_REQUEST_CODE = 108;
}
