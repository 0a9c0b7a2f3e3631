/*
 * Keeps session data in the SharedPreferences file PrefSession: string values for user details,
 * name, number, id, email, app mode, image, device token, alternate number and DTest, plus the
 * isLoggedIn flag. Setters commit at once through one shared editor, and string getters default to
 * an empty string. createLoginSession sets the flag, and logoutUser wipes the whole file, so the
 * flag and all stored user data are removed together.
 */
package in.co.renrilix.instacash.Preferences;

import android.content.Context;

public class SessionManager {
    android.content.SharedPreferences.Editor editor;
    android.content.SharedPreferences pref;
    public static int FLAG = 0;
    // Shared preference mode
    int PRIVATE_MODE = 0;

    // Constructor
    public SessionManager(Context context) {
        pref = context.getSharedPreferences("PrefSession", PRIVATE_MODE);
        editor = pref.edit();
    }

    public String getUser() {
        String set = pref.getString("userDetail", "");
        editor.commit();
        return set;
    }

    public void setUser(String set) {
        editor.putString("userDetail", set);
        editor.commit();
    }

    public String getUserName() {
        String set = pref.getString("username", "");
        editor.commit();
        return set;
    }

    public void setUserName(String set) {
        editor.putString("username", set);
        editor.commit();
    }

    public String getUserNumber() {
        String set = pref.getString("usernumber", "");
        editor.commit();
        return set;
    }

    public void setUserNumber(String set) {
        editor.putString("usernumber", set);
        editor.commit();
    }

    public String getUserID() {
        String set = pref.getString("userid", "");
        editor.commit();
        return set;
    }

    public void setUserID(String set) {
        editor.putString("userid", set);
        editor.commit();
    }

    public String getUserEmail() {
        String set = pref.getString("useremail", "");
        editor.commit();
        return set;
    }

    public void setUserEmail(String set) {
        editor.putString("useremail", set);
        editor.commit();
    }

    public String getAppMode() {
        String set = pref.getString("mode_select", "");
        editor.commit();
        return set;
    }

    public void setAppMode(String set) {
        editor.putString("mode_select", set);
        editor.commit();
    }
    public String getUserImage() {
        String set = pref.getString("user_image", "");
        editor.commit();
        return set;
    }

    public void setUserImage(String set) {
        editor.putString("user_image", set);
        editor.commit();
    }
// device_token
    public String getdToken() {
        // Stored under device_token, which is distinct from the FcmToken key in AppDataPreference.
        String set = pref.getString("device_token", "");
        editor.commit();
        return set;
    }

    public void setdToken(String set) {
        editor.putString("device_token", set);
        editor.commit();
    }
//    alter_number
    public String getAlterNumber() {
        String set = pref.getString("alter_number", "");
        editor.commit();
        return set;
    }

    public void setAlterNumber(String set) {
        editor.putString("alter_number", set);
        editor.commit();
    }

    public String getDTest() {
        // DTest is another plain string key, empty until setDTest runs.
        String set = pref.getString("DTest", "");
        editor.commit();
        return set;
    }

    public void setDTest(String set) {
        editor.putString("DTest", set);
        editor.commit();
    }

    public boolean isLoggedIn() {
        // Reads without committing, unlike the other getters. It returns false until
        // createLoginSession runs, and again after logoutUser.
        return pref.getBoolean("isLoggedIn", false);

    }

    public void createLoginSession() {
        // This is the only place the flag is set to true; nothing here sets it back except
        // clearing the file.
        editor.putBoolean("isLoggedIn", true);

        // commit changes
        editor.commit();
    }


    public void logoutUser() {

        // Clearing all data from Shared Preferences
        editor.clear();
        // commit applies the clear first, then any puts still pending on the editor.
        editor.commit();


    }
}
