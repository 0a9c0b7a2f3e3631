package in.co.renrilix.instacash.Apputils;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * The apps that are active device administrators, sent with the diagnosis details.
 */
public class AdminApps {
    private final Context context;

    public AdminApps(Context context) {
        this.context = context;
    }

    /**
     * Package names of the active device admins joined by ", "; "" when there is none.
     */
    public String getList() {
        DevicePolicyManager manager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        List<ComponentName> admins = manager == null ? null : manager.getActiveAdmins();
        StringBuilder list = new StringBuilder();
        if (admins != null) {
            for (ComponentName admin : admins) {
                if (list.indexOf(admin.getPackageName()) < 0) {
                    list.append(list.length() == 0 ? "" : ", ").append(admin.getPackageName());
                }
            }
        }
        return list.toString();
    }
}
