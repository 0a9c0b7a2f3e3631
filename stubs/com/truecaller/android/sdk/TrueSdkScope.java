/*
 * Stand-in for the Truecaller sign-in SDK (not served by any registry): a plain sign-in service.
 * getUserProfile asks the installed Truecaller app (any activity answering ACTION_PROFILE) for the
 * profile with request code 100; the result that app, or a run, hands back is turned into a
 * TrueProfile by onActivityResultObtained. Only the members the app calls.
 */
package com.truecaller.android.sdk;

import android.content.Context;

public class TrueSdkScope {
    final Context context;
    final ITrueCallback callback;
    final int sdkOptions;

    private TrueSdkScope(Builder builder) {
        context = builder.context;
        callback = builder.callback;
        sdkOptions = builder.sdkOptions;
    }

    public static class Builder {
        private final Context context;
        private final ITrueCallback callback;
        private int sdkOptions;

        public Builder(Context context, ITrueCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        public Builder sdkOptions(int sdkOptions) {
            this.sdkOptions = sdkOptions;
            return this;
        }

        /** Options of the consent screen, which is the Truecaller app's to show. */
        public Builder consentMode(int consentMode) {
            return this;
        }

        public Builder consentTitleOption(int consentTitleOption) {
            return this;
        }

        public Builder footerType(int footerType) {
            return this;
        }

        public TrueSdkScope build() {
            return new TrueSdkScope(this);
        }
    }
}
