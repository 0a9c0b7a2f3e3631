/*
 * Stand-in for the Truecaller sign-in SDK (not served by any registry): a plain sign-in service.
 * getUserProfile asks the installed Truecaller app (any activity answering ACTION_PROFILE) for the
 * profile with request code 100; the result that app, or a run, hands back is turned into a
 * TrueProfile by onActivityResultObtained. Only the members the app calls.
 */
package com.truecaller.android.sdk;

import android.app.Activity;
import android.content.Intent;

public class TrueSDK {
    public static final String ACTION_PROFILE = "com.truecaller.android.sdk.ACTION_PROFILE";
    public static final int REQUEST_CODE = 100;
    private static TrueSDK instance;
    private final TrueSdkScope scope;

    private TrueSDK(TrueSdkScope scope) {
        this.scope = scope;
    }

    public static void init(TrueSdkScope scope) {
        instance = new TrueSDK(scope);
    }

    public static TrueSDK getInstance() {
        if (instance == null) {
            throw new IllegalStateException("TrueSDK.init was not called");
        }
        return instance;
    }

    /** Usable when an app on the phone answers the profile request. */
    public boolean isUsable() {
        return new Intent(ACTION_PROFILE).resolveActivity(scope.context.getPackageManager()) != null;
    }

    public void getUserProfile(Activity activity) {
        Intent intent = new Intent(ACTION_PROFILE).putExtra("sdkOptions", scope.sdkOptions);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** The profile comes back as extras firstName, lastName, phoneNumber, email, avatarUrl. */
    public void onActivityResultObtained(Activity activity, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra("phoneNumber") == null) {
            scope.callback.onFailureProfileShared(new TrueError(TrueError.ERROR_TYPE_USER_DENIED));
            return;
        }
        TrueProfile profile = new TrueProfile();
        profile.firstName = data.getStringExtra("firstName");
        profile.lastName = data.getStringExtra("lastName");
        profile.phoneNumber = data.getStringExtra("phoneNumber");
        profile.email = data.getStringExtra("email");
        profile.avatarUrl = data.getStringExtra("avatarUrl");
        scope.callback.onSuccessProfileShared(profile);
    }
}
