/*
 * Stand-in for the Truecaller sign-in SDK (not served by any registry): a plain sign-in service.
 * getUserProfile asks the installed Truecaller app (any activity answering ACTION_PROFILE) for the
 * profile with request code 100; the result that app, or a run, hands back is turned into a
 * TrueProfile by onActivityResultObtained. Only the members the app calls.
 */
package com.truecaller.android.sdk;

public class TrueError {
    public static final int ERROR_TYPE_USER_DENIED = 2;
    private final int errorType;

    public TrueError(int errorType) {
        this.errorType = errorType;
    }

    public int getErrorType() {
        return errorType;
    }
}
