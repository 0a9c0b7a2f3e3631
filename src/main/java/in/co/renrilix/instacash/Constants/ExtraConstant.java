/*
 * Integer constants: three permission-result codes, a storage-permission request code, and a
 * mutable static int named BACK_FOR_CHECK.
 */
package in.co.renrilix.instacash.Constants;

public class ExtraConstant {
    public static final int PERMISSION_YES = 1;
    public static final int PERMISSION_NO = 2;
    public static final int PERMISSION_RATIONALE = 3;
    public static final int PERMISSION_STORAGE_REQUEST_CODE = 222;
    public static int BACK_FOR_CHECK;
}
