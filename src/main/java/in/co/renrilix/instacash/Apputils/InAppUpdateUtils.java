package in.co.renrilix.instacash.Apputils;

import android.util.Log;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Flexible in-app update through the Play Store. The states handed to onStateChange are the
 * Play install statuses (2 downloading, 3 installing, 4 installed, 11 downloaded, 5/6 failed or
 * cancelled), 1 for "an update is available" and 23 for "the store has none: check the app's
 * own version record". When the store cannot be reached the app's own version record is checked
 * all the same (23).
 */
public class InAppUpdateUtils {
    private static final String TAG = "InAppUpdateUtils";
    /**
     * The request code HomeFragment checks in onActivityResult.
     */
    private static final int RC_APP_UPDATE = 17362;

    private final FragmentActivity activity;
    private final onStateChange stateChange;
    private AppUpdateManager appUpdateManager;
    private AppUpdateInfo appUpdateInfo;
    private final InstallStateUpdatedListener installListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState state) {
            stateChange.onStateUpdateChange(state.installStatus());
        }
    };

    public interface onStateChange {
        void onStateUpdateChange(int state);
    }

    public InAppUpdateUtils(FragmentActivity activity, onStateChange stateChange) {
        this.activity = activity;
        this.stateChange = stateChange;
    }

    public void initAppUpdaterAndCheckForUpdate(CardView updateCard) {
        try {
            appUpdateManager = AppUpdateManagerFactory.create(activity);
            appUpdateManager.registerListener(installListener);
        } catch (Exception e) {
            Log.w(TAG, "in-app update unavailable", e);
            appUpdateManager = null;
        }
        checkUpdateAvailable(updateCard);
    }

    public void checkUpdateAvailable(CardView updateCard) {
        queryUpdate(updateCard);
    }

    /**
     * Asks the store for the update state. Without a card (back on the screen) only a downloaded
     * update is reported, so the banner offers to install it.
     */
    private void queryUpdate(final CardView updateCard) {
        if (appUpdateManager == null) {
            ownVersionCheck(updateCard);
            return;
        }
        try {
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(activity, new OnSuccessListener<AppUpdateInfo>() {
                @Override
                public void onSuccess(AppUpdateInfo info) {
                    appUpdateInfo = info;
                    if (info.installStatus() == InstallStatus.DOWNLOADED) {
                        stateChange.onStateUpdateChange(InstallStatus.DOWNLOADED);
                    } else if (updateCard == null) {
                        return;
                    } else if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                            && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                        updateCard.setVisibility(View.VISIBLE);
                        stateChange.onStateUpdateChange(1);
                    } else {
                        updateCard.setVisibility(View.GONE);
                        stateChange.onStateUpdateChange(23);
                    }
                }
            }).addOnFailureListener(activity, new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Log.w(TAG, "update check failed", e);
                    ownVersionCheck(updateCard);
                }
            });
        } catch (Exception e) {
            Log.w(TAG, "update check failed", e);
        }
    }

    private void ownVersionCheck(CardView updateCard) {
        if (updateCard != null) {
            stateChange.onStateUpdateChange(23);
        }
    }

    public void startForInAppUpdate() {
        if (appUpdateManager == null || appUpdateInfo == null) {
            return;
        }
        try {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, activity, RC_APP_UPDATE);
        } catch (Exception e) {
            Log.w(TAG, "update flow could not start", e);
        }
    }

    public void ifUpdateDownloadedThenInstall() {
        queryUpdate(null);
    }

    public void completeUpdate() {
        if (appUpdateManager != null) {
            stateChange.onStateUpdateChange(InstallStatus.INSTALLING);
            appUpdateManager.completeUpdate();
        }
    }

    public void unregisterListener() {
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installListener);
        }
    }
}
