/*
 * Persists a few app-wide values (language, language string, country, device height) in the
 * private SharedPreferences file named by PREF_NAME. Each setter puts one value through the editor
 * made in the constructor and commits it at once. Each getter reads with a default of an empty
 * string or zero. A value written through one instance is visible to any later instance, since
 * they all open the same file.
 */
package in.zalvelin.instacashdiagnosisandroid.Preferences;

import android.content.Context;
import android.content.SharedPreferences;

import in.zalvelin.instacashdiagnosisandroid.Constant.SharedPrefsConstant;

public class AppDataPreference {

    private static final String PREF_NAME = "AppDataPreference";
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    public static int FLAG;

    int PRIVATE_MODE = 0;

    /**
     * The editor is made once and shared by every setter, so each put waits in one pending batch
     * until the commit that follows it.
     */
    public AppDataPreference(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    /**
     * Returns an empty string when no language was ever stored, so callers must treat "" as unset.
     */
    public String getLang() {

        String lang = pref.getString("LANG", "");
        editor.commit();

        return lang;
    }

    public void setLang(String value) {
        editor.putString("LANG", value);
        editor.commit();
    }

    public String getLangString() {

        String langString = pref.getString("LangString", "");
        editor.commit();

        return langString;
    }

    public void setLangString(String value) {
        editor.putString("LangString", value);
        editor.commit();
    }

    public String getCountry() {

        String country = pref.getString("Country", "");
        editor.commit();

        return country;
    }

    public void setCountry(String value) {
        editor.putString("Country", value);
        editor.commit();
    }

    /**
     * Returns 0 until setDeviceHeight has stored a value, so 0 means the height is not known yet.
     */
    public int getDeviceHeight() {

        int deviceHeight = pref.getInt(SharedPrefsConstant.device_height, 0);
        editor.commit();

        return deviceHeight;
    }

    /**
     * Stored under the key held in SharedPrefsConstant.device_height; any other reader of that key
     * sees this value.
     */
    public void setDeviceHeight(int value) {
        editor.putInt(SharedPrefsConstant.device_height, value);
        editor.commit();
    }
}
