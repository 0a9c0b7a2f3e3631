/*
 * Stores hardware details (two IMEI values, brand, model, product, device, RAM and storage size)
 * in the SharedPreferences file PhoneInfoSession. String getters default to an empty string and
 * the two long getters default to 0. Every setter commits at once through the one editor made in
 * the constructor. The file is separate from PrefSession, so SessionManager.logoutUser leaves
 * these values alone.
 */
package in.co.renrilix.instacash.Preferences;

import android.content.Context;

public class PhoneInfoPreference {
    android.content.SharedPreferences.Editor editor;
    android.content.SharedPreferences pref;
    public static int FLAG = 0;
    // Shared preference mode
    int PRIVATE_MODE = 0;

    // Constructor
    public PhoneInfoPreference(Context context) {
        pref = context.getSharedPreferences("PhoneInfoSession", PRIVATE_MODE);
        editor = pref.edit();
    }

    public String getImei1() {
        // deviceImei1 and deviceImei2 are separate keys, and each reads empty until its setter
        // runs.
        String set = pref.getString("deviceImei1", "");
        editor.commit();
        return set;
    }

    public void setImei1(String set) {
        editor.putString("deviceImei1", set);
        editor.commit();
    }

    public String getImei2() {
        String set = pref.getString("deviceImei2", "");
        editor.commit();
        return set;
    }

    public void setImei2(String set) {
        editor.putString("deviceImei2", set);
        editor.commit();
    }

    public String getBrand() {
        String set = pref.getString("brand", "");
        editor.commit();
        return set;
    }

    public void setBrand(String set) {
        editor.putString("brand", set);
        editor.commit();
    }

    public String getModel() {
        String set = pref.getString("model", "");
        editor.commit();
        return set;
    }

    public void setModel(String set) {
        editor.putString("model", set);
        editor.commit();
    }

    public String getProduct() {
        String set = pref.getString("product", "");
        editor.commit();
        return set;
    }

    public void setProduct(String set) {
        editor.putString("product", set);
        editor.commit();
    }
    public String getDevice() {
        String set = pref.getString("device", "");
        editor.commit();
        return set;
    }

    public void setDevice(String set) {
        editor.putString("device", set);
        editor.commit();
    }

    public long getRamSize() {
        // getLong returns a primitive, which is boxed into Long here and unboxed on return; a
        // missing key gives 0.
        Long set = pref.getLong("ramSize", 0);
        editor.commit();
        return set;
    }

    public void setRamSize(long set) {
        // Stored with putLong, so reading this key with getInt or getString would throw
        // ClassCastException.
        editor.putLong("ramSize", set);
        editor.commit();
    }

    public long getStorageSize() {
        Long set = pref.getLong("storageSize", 0);
        editor.commit();
        return set;
    }

    public void setStorageSize(long set) {
        // The same long-type rule applies to storageSize.
        editor.putLong("storageSize", set);
        editor.commit();
    }
}
