/*
 * Stores app settings and cached data as key-value pairs in the SharedPreferences file named
 * AppDataPreference. Each getter reads one key with a default of an empty string or 0, except
 * getBaseUrl, whose default comes from the base_url string resource. Each setter puts its value on
 * one shared editor and commits it at once, synchronously. Getters also call commit on that
 * editor, which leaves the value already read unchanged. Separate instances open the same file, so
 * a value one instance commits is seen by all of them.
 */
package in.co.renrilix.instacash.Preferences;

import android.content.Context;

import in.co.renrilix.instacash.R;

public class AppDataPreference {
    /**
     * Created once in the constructor and shared by every setter, so puts gather here until the
     * next commit, which any getter or setter triggers.
     */
    android.content.SharedPreferences.Editor editor;
    android.content.SharedPreferences pref;
    public static int FLAG = 0;
    // Shared preference mode
    int PRIVATE_MODE = 0;
    // The built-in base URL: the India server setting.
    private final String defaultBaseUrl;

    // Constructor
    public AppDataPreference(Context context) {
        // Mode 0 is Context.MODE_PRIVATE. Every instance opens this same named file, which
        // SessionManager and PhoneInfoPreference do not share.
        pref = context.getSharedPreferences("AppDataPreference", PRIVATE_MODE);
        // Read once here; getBaseUrl returns it only while no url key is stored.
        defaultBaseUrl = context.getString(R.string.base_url);
        editor = pref.edit();
    }

    public String getCountry() {
        String set = pref.getString("country", "");
        // Commits whatever is pending on the shared editor; the value has already been read, so
        // this does not affect the result.
        editor.commit();
        return set;
    }

    public void setCountry(String set) {
        // commit writes synchronously on the calling thread, and its boolean success result is not
        // checked here.
        editor.putString("country", set);
        editor.commit();
    }

    public String getCountryName() {
        String set = pref.getString("country_name", "");
        editor.commit();
        return set;
    }

    public void setCountryName(String set) {
        editor.putString("country_name", set);
        editor.commit();
    }
    public String getCurrencySymbol() {
        // Reads currencySymbol, the key that setCurrencySymbole writes; the two must change
        // together.
        String set = pref.getString("currencySymbol", "");
        editor.commit();
        return set;
    }

    public void setCurrencySymbole(String set) {
        editor.putString("currencySymbol", set);
        editor.commit();
    }
    public String getEventCurrency() {
        // The key is currencyEvent, not eventCurrency; setEventCurrency writes the same key.
        String set = pref.getString("currencyEvent", "");
        editor.commit();
        return set;
    }

    public void setEventCurrency(String set) {
        editor.putString("currencyEvent", set);
        editor.commit();
    }

    public int getPostCodeLength() {
        // getInt returns 0 when the key is unset, so a stored 0 and no value look the same. A
        // value stored under this key with another type makes getInt throw ClassCastException.
        int set = pref.getInt("PostCodeLength", 0);
        editor.commit();
        return set;
    }

    public void setPostCodeLength(int set) {
        editor.putInt("PostCodeLength", set);
        editor.commit();
    }
    public int getPhoneNumLength() {
        // PhoneNum and PhoneNumMin are separate int keys, and both read 0 until their setters run.
        int set = pref.getInt("PhoneNum", 0);
        editor.commit();
        return set;
    }

    public void setPhoneNumLength(int set) {
        editor.putInt("PhoneNum", set);
        editor.commit();
    }

    public int getPnMinLength() {
        int set = pref.getInt("PhoneNumMin", 0);
        editor.commit();
        return set;
    }

    public void setPnMinLength(int set) {
        editor.putInt("PhoneNumMin", set);
        editor.commit();
    }

    public String getBrokenAllow() {
        // BrokenAllow is kept as a string, not a boolean, so it holds whatever text the caller
        // passed.
        String set = pref.getString("BrokenAllow", "");
        editor.commit();
        return set;
    }

    public void setBrokenAllow(String set) {
        editor.putString("BrokenAllow", set);
        editor.commit();
    }

    public String getBaseUrl() {
        // Unlike the other getters, the default here is the resource value, and a stored empty
        // string is returned as empty, not replaced by that default. Example: with nothing stored
        // it returns defaultBaseUrl; after setBaseUrl("x") it returns x.
        String set = pref.getString("url", defaultBaseUrl);
        editor.commit();
        return set;
    }

    public void setBaseUrl(String set) {
        editor.putString("url", set);
        editor.commit();
    }

    public String getDeviceImg() {
        String set = pref.getString("device_img", "");
        editor.commit();
        return set;
    }

    public void setDeviceImg(String set) {
        editor.putString("device_img", set);
        editor.commit();
    }

    public String getDeviceName() {
        String set = pref.getString("device_name", "");
        editor.commit();
        return set;
    }

    public void setDeviceName(String set) {
        editor.putString("device_name", set);
        editor.commit();
    }

    public String getBrandName() {
        String set = pref.getString("brand_name", "");
        editor.commit();
        return set;
    }

    public void setBrandName(String set) {
        editor.putString("brand_name", set);
        editor.commit();
    }

    public String getDeviceID() {
        // device_id, device_name, brand_name and device_img are four independent keys; setting one
        // leaves the others as they were.
        String set = pref.getString("device_id", "");
        editor.commit();
        return set;
    }

    public void setDeviceID(String set) {
        editor.putString("device_id", set);
        editor.commit();
    }


    public String getSameDevice() {
        String set = pref.getString("SameDevice", "");
        editor.commit();
        return set;
    }

    public void setSameDevice(String set) {
        editor.putString("SameDevice", set);
        editor.commit();
    }

    public String getCurrentOrderData() {
        // The cache getters from here on (order, city, brand and device data) return the stored
        // text as given, or an empty string if it was never set; parsing is left to callers.
        String set = pref.getString("CurrentOrderData", "");
        editor.commit();
        return set;
    }

    public void setCurrentOrderData(String set) {
        editor.putString("CurrentOrderData", set);
        editor.commit();
    }

    public String getCityData() {
        String set = pref.getString("city_data", "");
        editor.commit();
        return set;
    }

    public void setCityData(String set) {
        editor.putString("city_data", set);
        editor.commit();
    }

    public String getAllBrandData() {
        String set = pref.getString("AllBrand", "");
        editor.commit();
        return set;
    }

    public void setAllBrandData(String set) {
        editor.putString("AllBrand", set);
        editor.commit();
    }

    public String getPopularDeviceData() {
        String set = pref.getString("popular_device", "");
        editor.commit();
        return set;
    }

    public void setPopularDeviceData(String set) {
        editor.putString("popular_device", set);
        editor.commit();
    }

    public String getAllDeviceData() {
        String set = pref.getString("all_device", "");
        editor.commit();
        return set;
    }

    public void setAllDeviceData(String set) {
        editor.putString("all_device", set);
        editor.commit();
    }

    public String getInstaInfo() {
        String set = pref.getString("instacash_information", "");
        editor.commit();
        return set;
    }

    public void setInstaInfo(String set) {
        editor.putString("instacash_information", set);
        editor.commit();
    }

    public String getFCMToken() {
        // Reads FcmToken, which is empty until setFCMToken stores a value.
        String set = pref.getString("FcmToken", "");
        editor.commit();
        return set;
    }

    public void setFCMToken(String set) {
        editor.putString("FcmToken", set);
        editor.commit();
    }

    public String getLang() {
        String set = pref.getString("lang", "");
        editor.commit();
        return set;
    }

    public void setLang(String set) {
        editor.putString("lang", set);
        editor.commit();
    }

    public String getSystemLang() {
        // SYSTEM_lang is a separate key from lang, so the two can hold different values.
        String set = pref.getString("SYSTEM_lang", "");
        editor.commit();
        return set;
    }

    public void setSystemLang(String set) {
        editor.putString("SYSTEM_lang", set);
        editor.commit();
    }

    public String getCountryFlag() {
        String set = pref.getString("CountryFlag", "");
        editor.commit();
        return set;
    }

    public void setCountryFlag(String set) {
        editor.putString("CountryFlag", set);
        editor.commit();
    }

    public String getApiUserName() {
        String set = pref.getString("ApiUserName", "");
        editor.commit();
        return set;
    }

    public void setApiUserName(String set) {
        editor.putString("ApiUserName", set);
        editor.commit();
    }

    public String getApiKey() {
        String set = pref.getString("ApiKey", "");
        editor.commit();
        return set;
    }

    public void setApiKey(String set) {
        editor.putString("ApiKey", set);
        editor.commit();
    }

    public String getNum() {
        // Reads the token key, the same key that setToken writes.
        String set = pref.getString("token", "");
        editor.commit();
        return set;
    }

    public void setToken(String set) {
        editor.putString("token", set);
        editor.commit();
    }

    public String getLangVersion() {
        // Stored under the key Version; setLangVersion writes the same key.
        String set = pref.getString("Version", "");
        editor.commit();
        return set;
    }

    public void setLangVersion(String set) {
        editor.putString("Version", set);
        editor.commit();
    }

    public String getLangString() {
        String set = pref.getString("LangString", "");
        editor.commit();
        return set;
    }

    public void setLangString(String set) {
        editor.putString("LangString", set);
        editor.commit();
    }

    public String getGCoupon() {
        // The key is the literal getGCoupon, shared with setGCoupon.
        String set = pref.getString("getGCoupon", "");
        editor.commit();
        return set;
    }

    public void setGCoupon(String set) {
        editor.putString("getGCoupon", set);
        editor.commit();
    }

    public String getPaymode() {
        // PAYMODE and paymodecountry are separate keys, read and written independently.
        String set = pref.getString("PAYMODE", "");
        editor.commit();
        return set;
    }

    public void setPaymode(String set) {
        editor.putString("PAYMODE", set);
        editor.commit();
    }

    public String getPaymodeCountry() {
        String set = pref.getString("paymodecountry", "");
        editor.commit();
        return set;
    }

    public void setPaymodeCountry(String set) {
        editor.putString("paymodecountry", set);
        editor.commit();
    }


    public String getBackURL() {
        // backURL and backName are independent string keys, each empty until its own setter runs.
        String set = pref.getString("backURL", "");
        editor.commit();
        return set;
    }

    public void setBackURL(String set) {
        editor.putString("backURL", set);
        editor.commit();
    }

    public String getBackName() {
        String set = pref.getString("backName", "");
        editor.commit();
        return set;
    }

    public void setBackName(String set) {
        editor.putString("backName", set);
        editor.commit();
    }

    public String getInstallEvent() {
        // The value is empty until setInstallEvent stores one.
        String set = pref.getString("install_event", "");
        editor.commit();
        return set;
    }

    public void setInstallEvent(String set) {
        editor.putString("install_event", set);
        editor.commit();
    }

    public String getLangSymbl() {
        String set = pref.getString("LangSymbl", "");
        editor.commit();
        return set;
    }

    public void setLangSymbl(String set) {
        editor.putString("LangSymbl", set);
        editor.commit();
    }

    public String getApiLogs() {
        // Holds the JSON map that ApiLogs.ApiData writes, from API name to entry; an empty result
        // makes ApiData start a new map.
        String set = pref.getString("APILOGS", "");
        editor.commit();
        return set;
    }

    public void setApiLogs(String set) {
        // Replaces the whole stored map in one write; ApiData passes the merged map, so entries
        // for other APIs survive.
        editor.putString("APILOGS", set);
        editor.commit();
    }

    public String getIsShareEnable() {
        // ISSHARE and ISCALLME are string flags whose values are whatever the setters were given.
        String set = pref.getString("ISSHARE", "");
        editor.commit();
        return set;
    }

    public void setIsShareEnable(String set) {
        editor.putString("ISSHARE", set);
        editor.commit();
    }
    public String getIsCallmeEnable() {
        String set = pref.getString("ISCALLME", "");
        editor.commit();
        return set;
    }

    public void setIsCallmeEnable(String set) {
        editor.putString("ISCALLME", set);
        editor.commit();
    }


    public String getDeviceAdminApp() {
        // DeviceAdminApp is a plain string key, empty until setDeviceAdminApp runs.
        String set = pref.getString("DeviceAdminApp", "");
        editor.commit();
        return set;
    }

    public void setDeviceAdminApp(String set) {
        editor.putString("DeviceAdminApp", set);
        editor.commit();
    }

    public int getDeviceHeight() {
        // DeviceHeight is an int key that reads 0 until set; like the other int keys, it must not
        // be written with another type.
        int set = pref.getInt("DeviceHeight", 0);
        editor.commit();
        return set;
    }

    public void setDeviceHeight(int set) {
        editor.putInt("DeviceHeight", set);
        editor.commit();
    }

    public String getDBData(){
        // Reads db_data into a local named DB; the empty-string default means nothing is stored.
        String DB = pref.getString("db_data","");
        editor.commit();
        return DB;
    }

    public void setDBData(String data){
        // Writes db_data through the shared editor and commits immediately, like every other
        // setter.
        editor.putString("db_data",data);
        editor.commit();
    }
}
