/*
 * Keeps one diagnosis run's collected readings in the private SharedPreferences file named by
 * PREF_NAME, along with a stopping flag. The readings cover battery, cellular network, internet,
 * Wi-Fi, OS build, app version, hardware, IMEI, location and a test JSON string. Each reading has
 * a get/set pair tied to one fixed literal key. Every setter puts through the single editor made
 * in the constructor and commits synchronously, so a getter called later on any instance sees the
 * value. clearAllResult wipes the whole file, the stopping flag included, returning every getter
 * to its default.
 */
package in.zalvelin.instacashdiagnosisandroid.Preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

public class SessionManager {

    /**
     * Shared by every accessor; pref reads and editor writes target the same file.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    public static int FLAG;
    /**
     * Kept for getBluetoothHardwareAddress, which needs a content resolver to build its default
     * value.
     */
    Context context;
    // Sharedpref file name
    private static final String PREF_NAME = "InstaCashSession";
    int PRIVATE_MODE = 0;

    /**
     * Opening the file here means every instance created with any Context works on the same stored
     * data.
     */
    public SessionManager(Context context) {
        this.context = context;
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    /**
     * Returns false when the flag was never written or after clearAllResult removed it.
     */
    public boolean isStopping() {
        return pref.getBoolean("isStopping", false);
    }


    /**
     * Writes only the stopping flag; readings from an earlier run stay in place until
     * clearAllResult is called.
     */
    public void createTestSession(boolean iStopping) {
        editor.putBoolean("isStopping", iStopping);
        editor.commit();
    }

    /**
     * Removes every key in the file, not only the readings. Afterwards isStopping returns false
     * and each string getter returns "", or the Bluetooth default from system settings.
     */
    public void clearAllResult() {
        editor.clear();
        editor.commit();
    }

    /**
     * Each getter reads first and then commits the shared editor. The commit writes any edit still
     * pending but does not change the value already read. An unset key yields "".
     */
    public String getbHealth() {
        String bHealth = pref.getString("Battery Health", "");
        editor.commit();
        return bHealth;
    }

    /**
     * commit() writes to disk on the calling thread, and its boolean success result is not
     * checked. The stored value is exactly the string passed in, null included.
     */
    public void setbHealth(String value) {
        editor.putString("Battery Health", value);
        editor.commit();
    }

    public String getbTechnology() {
        String bTech = pref.getString("Battery Technology", "");
        editor.commit();
        return bTech;
    }

    public void setbTechnology(String value) {
        editor.putString("Battery Technology", value);
        editor.commit();
    }

    /**
     * The start level and its time live under separate keys, as do the end level and its time. The
     * caller must set each pair to match for the readings to be compared.
     */
    public String getbLevelStart() {
        String bStart = pref.getString("Battery Level Start", "");
        editor.commit();
        return bStart;
    }

    public void setbLevelStart(String value) {
        editor.putString("Battery Level Start", value);
        editor.commit();
    }

    public String getbLevelStartTime() {
        String bStartTime = pref.getString("Battery Level Start Time", "");
        editor.commit();
        return bStartTime;
    }

    public void setbLevelStartTime(String value) {
        editor.putString("Battery Level Start Time", value);
        editor.commit();
    }

    /**
     * A getter returns "" until its setter runs, so an unfinished run shows an empty end level or
     * end time, not a stale number.
     */
    public String getbLevelEnd() {
        String bEnd = pref.getString("Battery Level End", "");
        editor.commit();
        return bEnd;
    }

    public void setbLevelEnd(String value) {
        editor.putString("Battery Level End", value);
        editor.commit();
    }

    public String getbLevelEndTime() {
        String benDTime = pref.getString("Battery Level End Time", "");
        editor.commit();
        return benDTime;
    }

    public void setbLevelEndTime(String value) {
        editor.putString("Battery Level End Time", value);
        editor.commit();
    }

    /**
     * The keys spell "temperature" in lowercase, unlike the other battery keys. Getter and setter
     * must use the identical literal, or a read misses the stored value.
     */
    public String getbTemperatureStart() {
        String bTempStart = pref.getString("Battery temperature start", "");
        editor.commit();
        return bTempStart;
    }

    public void setbTemperatureStart(String value) {
        editor.putString("Battery temperature start", value);
        editor.commit();
    }

    public String getbTemperatureEnd() {
        String bTempEnd = pref.getString("Battery temperature end", "");
        editor.commit();
        return bTempEnd;
    }

    public void setbTemperatureEnd(String value) {
        editor.putString("Battery temperature end", value);
        editor.commit();
    }

    /**
     * The "Network ..." keys are distinct from the lowercase "internet ..." keys further down, so
     * the two groups never overwrite each other.
     */
    public String getNetworkType() {
        String networkType = pref.getString("Network Type", "");
        editor.commit();
        return networkType;
    }

    public void setNetworkType(String value) {
        editor.putString("Network Type", value);
        editor.commit();
    }

    public String getNetworkState() {
        String networkState = pref.getString("Network State", "");
        editor.commit();
        return networkState;
    }

    public void setNetworkState(String value) {
        editor.putString("Network State", value);
        editor.commit();
    }

    public String getNetworkReason() {
        String networkReason = pref.getString("Network Reason", "");
        editor.commit();
        return networkReason;
    }

    public void setNetworkReason(String value) {
        editor.putString("Network Reason", value);
        editor.commit();
    }

    public String getNetworkExtra() {
        String networkExtra = pref.getString("Network Extra", "");
        editor.commit();
        return networkExtra;
    }

    public void setNetworkExtra(String value) {
        editor.putString("Network Extra", value);
        editor.commit();
    }

    /**
     * Strength is held as text, so any numeric reading must be converted to a string before it is
     * stored. Callers parse it back themselves.
     */
    public String getNetworkStrength() {
        String networkStrength = pref.getString("Network Strength", "");
        editor.commit();
        return networkStrength;
    }

    public void setNetworkStrength(String value) {
        editor.putString("Network Strength", value);
        editor.commit();
    }

    /**
     * Key matching is case-sensitive, so "internet Type" and "Network Type" are separate entries.
     */
    public String getInternetType() {
        String interType = pref.getString("internet Type", "");
        editor.commit();
        return interType;
    }

    public void setInternetType(String value) {
        editor.putString("internet Type", value);
        editor.commit();
    }

    public String getInternetState() {
        String interState = pref.getString("internet State", "");
        editor.commit();
        return interState;
    }

    public void setInternetState(String value) {
        editor.putString("internet State", value);
        editor.commit();
    }

    public String getInternetReason() {
        String interType = pref.getString("internet Reason", "");
        editor.commit();
        return interType;
    }

    public void setInternetReason(String value) {
        editor.putString("internet Reason", value);
        editor.commit();
    }

    public String getInternetExtra() {
        String interExtra = pref.getString("internet Extra", "");
        editor.commit();
        return interExtra;
    }

    public void setInternetExtra(String value) {
        editor.putString("internet Extra", value);
        editor.commit();
    }

    /**
     * The cell ID, LAC, MCC and MNC are each kept as separate strings. An absent value reads back
     * as "", not as zero.
     */
    public String getCellID() {
        String cellID = pref.getString("cell Id", "");
        editor.commit();
        return cellID;
    }

    public void setCellID(String value) {
        editor.putString("cell Id", value);
        editor.commit();
    }

    public String getCellLAC() {
        String cellLAC = pref.getString("cell LAC", "");
        editor.commit();
        return cellLAC;
    }

    public void setCellLAC(String value) {
        editor.putString("cell LAC", value);
        editor.commit();
    }

    public String getNetworkMCC() {
        String networkMCC = pref.getString("network MCC", "");
        editor.commit();
        return networkMCC;
    }

    public void setNetworkMCC(String value) {
        editor.putString("network MCC", value);
        editor.commit();
    }

    public String getNetworkMNC() {
        String networkMNC = pref.getString("network MNC", "");
        editor.commit();
        return networkMNC;
    }

    public void setNetworkMNC(String value) {
        editor.putString("network MNC", value);
        editor.commit();
    }

    /**
     * The Wi-Fi keys mix styles ("WIFI RSSI", "wifi-linkSpeed", "WIFI mFrequency"). Renaming any
     * literal orphans the values already stored under the old key.
     */
    public String getWifiRssi() {
        String wifiRssi = pref.getString("WIFI RSSI", "");
        editor.commit();
        return wifiRssi;
    }

    public void setWifiRssi(String value) {
        editor.putString("WIFI RSSI", value);
        editor.commit();
    }

    public String getWifiLinkSpeed() {
        String wifiLinkSpeed = pref.getString("wifi-linkSpeed", "");
        editor.commit();
        return wifiLinkSpeed;
    }

    public void setWifiLinkSpeed(String value) {
        editor.putString("wifi-linkSpeed", value);
        editor.commit();
    }

    public String getWifiNetworkId() {
        String wifiLinkSpeed = pref.getString("WIFI Network Id", "");
        editor.commit();
        return wifiLinkSpeed;
    }

    public void setWifiNetworkId(String value) {
        editor.putString("WIFI Network Id", value);
        editor.commit();
    }

    public String getWifiFrequency() {
        String wifiFrequency = pref.getString("WIFI mFrequency", "");
        editor.commit();
        return wifiFrequency;
    }

    public void setWifiFrequency(String value) {
        editor.putString("WIFI mFrequency", value);
        editor.commit();
    }

    /**
     * The default is looked up from system secure settings on every call, even when a value is
     * already stored. If neither exists, the result can be null rather than "".
     */
    public String getBluetoothHardwareAddress() {
        String btHardwareAddress = pref.getString("Bluetooth hardware address", Settings.Secure.getString(context.getContentResolver(), "bluetooth_address"));
        editor.commit();
        return btHardwareAddress;
    }

    /**
     * Once a value is stored here, it replaces the settings lookup for all later reads until
     * clearAllResult runs.
     */
    public void setBluetoothHardwareAddress(String value) {
        editor.putString("Bluetooth hardware address", value);
        editor.commit();
    }

    /**
     * The location is one opaque string; its format is whatever the caller passed to
     * setGPSLocation.
     */
    public String getGPSLocation() {
        String btHardwareAddress = pref.getString("GPS Location", "");
        editor.commit();
        return btHardwareAddress;
    }

    public void setGPSLocation(String value) {
        editor.putString("GPS Location", value);
        editor.commit();
    }

    /**
     * The OS and build details that follow each take a free-form string. Nothing here checks its
     * format or derives one field from another.
     */
    public String getOSBuildRelease() {
        String osBuildRelease = pref.getString("OS Build Release", "");
        editor.commit();
        return osBuildRelease;
    }

    public void setOSBuildRelease(String value) {
        editor.putString("OS Build Release", value);
        editor.commit();
    }

    public String getBaseOS() {
        String baseOS = pref.getString("Base OS", "");
        editor.commit();
        return baseOS;
    }

    public void setBaseOS(String value) {
        editor.putString("Base OS", value);
        editor.commit();
    }

    public String getOSSource() {
        String osSource = pref.getString("OS Source Control", "");
        editor.commit();
        return osSource;
    }

    public void setOSSource(String value) {
        editor.putString("OS Source Control", value);
        editor.commit();
    }

    public String getOSBuild() {
        String osBuild = pref.getString("OS Build Details", "");
        editor.commit();
        return osBuild;
    }

    public void setOSBuild(String value) {
        editor.putString("OS Build Details", value);
        editor.commit();
    }

    public String getBuildType() {
        String buildType = pref.getString("Build Type", "");
        editor.commit();
        return buildType;
    }

    public void setBuildType(String value) {
        editor.putString("Build Type", value);
        editor.commit();
    }

    public String getBuildDisplay() {
        String displayBuild = pref.getString("Build Display", "");
        editor.commit();
        return displayBuild;
    }

    public void setBuildDisplay(String value) {
        editor.putString("Build Display", value);
        editor.commit();
    }

    public String getFingerprint() {
        String fingerPrint = pref.getString("Fingerprint", "");
        editor.commit();
        return fingerPrint;
    }

    public void setFingerprint(String value) {
        editor.putString("Fingerprint", value);
        editor.commit();
    }

    /**
     * Uptime is stored as text at the moment the setter runs. It is not refreshed on read, so it
     * reflects the time of capture.
     */
    public String getUptime() {
        String upTime = pref.getString("uptime", "");
        editor.commit();
        return upTime;
    }

    public void setUptime(String value) {
        editor.putString("uptime", value);
        editor.commit();
    }

    public String getAndroidVersion() {
        String androidVersion = pref.getString("android os version", "");
        editor.commit();
        return androidVersion;
    }

    public void setAndroidVersion(String value) {
        editor.putString("android os version", value);
        editor.commit();
    }

    /**
     * The package name and version code and name are supplied by the caller, not read from the
     * package manager here.
     */
    public String getPackageName() {
        String packageName = pref.getString("App package name", "");
        editor.commit();
        return packageName;
    }

    public void setPackageName(String value) {
        editor.putString("App package name", value);
        editor.commit();
    }

    public String getVersionCode() {
        String versionCode = pref.getString("version code", "");
        editor.commit();
        return versionCode;
    }

    public void setVersionCode(String value) {
        editor.putString("version code", value);
        editor.commit();
    }

    public String getVersionName() {
        String versionName = pref.getString("version name", "");
        editor.commit();
        return versionName;
    }

    public void setVersionName(String value) {
        editor.putString("version name", value);
        editor.commit();
    }

    /**
     * RAM, CPU and storage are plain strings, so any units are part of the text the caller stores.
     */
    public String getDeviceRAM() {
        String deviceRAM = pref.getString("Device RAM", "");
        editor.commit();
        return deviceRAM;
    }

    public void setDeviceRAM(String value) {
        editor.putString("Device RAM", value);
        editor.commit();
    }

    public String getCPUInfo() {
        String cpuInfo = pref.getString("CPU info", "");
        editor.commit();
        return cpuInfo;
    }

    public void setCPUInfo(String value) {
        editor.putString("CPU info", value);
        editor.commit();
    }

    public String getDeviceStorage() {
        String deviceStorage = pref.getString("Device Storage", "");
        editor.commit();
        return deviceStorage;
    }

    public void setDeviceStorage(String value) {
        editor.putString("Device Storage", value);
        editor.commit();
    }

    public String getDeviceModel() {
        String deviceModel = pref.getString("device model", "");
        editor.commit();
        return deviceModel;
    }

    public void setDeviceModel(String value) {
        editor.putString("device model", value);
        editor.commit();
    }

    /**
     * The IMEI is stored as a plain string in the same file as the other readings, and
     * clearAllResult removes it too.
     */
    public String getDeviceIMEI() {
        String deviceIMEI = pref.getString("device IMEI", "");
        editor.commit();
        return deviceIMEI;
    }

    public void setDeviceIMEI(String value) {
        editor.putString("device IMEI", value);
        editor.commit();
    }

    /**
     * The whole test payload is held as one JSON string. The getter returns it unparsed, or ""
     * when none was saved.
     */
    public String getTestJson() {
        String testJson = pref.getString("json_data_test", "");
        editor.commit();
        return testJson;
    }

    /**
     * Each call replaces the entire stored JSON string; nothing is merged with the earlier value.
     */
    public void setTestJson(String value) {
        editor.putString("json_data_test", value);
        editor.commit();
    }
}
