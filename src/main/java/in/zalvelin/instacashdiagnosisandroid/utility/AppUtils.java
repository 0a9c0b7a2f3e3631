/*
 * Static helpers that probe an activity's device and display and look up translated text. The
 * bezel check compares the system status bar height with 24 dp, converted using system-wide
 * density. Language lookup parses JSON from stored preferences on each call and falls back to the
 * given key.
 */
package in.zalvelin.instacashdiagnosisandroid.utility;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.google.gson.JsonParser;

import in.zalvelin.instacashdiagnosisandroid.Preferences.AppDataPreference;
import in.zalvelin.instacashdiagnosisandroid.UI.BaseActivity;

public class AppUtils {

    //CAMERA TYPE CHECK
    public static int isCameraPresent(BaseActivity mActivity) {
        // A front camera wins: with both cameras the result is 2, with only a back camera 1, with
        // neither 0.
        if (mActivity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            return 2;
        } else if (mActivity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            return 1;
        } else {
            return 0;
        }
    }

    //BEZEL LESS CHECK
    public static boolean checkBezel_lessDisplay(BaseActivity mActivity) {
        // Example: at 440 dpi, 24 dp is round(24 × 440 / 160) = 66 px, so a status bar of 66 px or
        // less is not bezel-less.
        return (AppUtils.getStatusBarHeight(mActivity) > AppUtils.convertDpToPixel(24));
    }

    private static int getStatusBarHeight(BaseActivity mActivity) {
        int result = 0;
        Resources resources = mActivity.getResources();
        @SuppressLint("DiscouragedApi")
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimen is not found, leaving the height 0 and making the
        // bezel check false.
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static int convertDpToPixel(float dp) {
        // Uses system resources rather than the activity's, dividing densityDpi by 160.
        return Math.round(dp * ((float) Resources.getSystem().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    //SCREEN HEIGHT IN PIXELS
    public static int getDeviceHeight(Activity mActivity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    //GET LANG THROUGH SHARED PREF
    public static String convertLangString(String value, Context mContext) {
        try {
            // The key is trimmed; a missing key yields null, whose getAsString throws, so control
            // falls to the catch.
            return JsonParser.parseString(new AppDataPreference(mContext).getLangString()).getAsJsonObject().get(value.toString().trim()).getAsString();
        } catch (Exception e) {
            // Any failure, such as malformed stored JSON or a non-string entry, returns the
            // untranslated value.
            return value;
        }
    }
}
