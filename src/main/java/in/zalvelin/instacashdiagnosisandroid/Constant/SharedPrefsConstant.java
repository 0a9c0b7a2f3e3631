/*
 * String constants that name shared-preference entries. At the top are the session, language,
 * country, height and test-data entries. Below them is a long block of labels for build, battery,
 * Wi-Fi, network, internet, hardware and app-package details.
 */
package in.zalvelin.instacashdiagnosisandroid.Constant;

/**
 * Save all shared pref key in this class
 */
public class SharedPrefsConstant {

    public static final String PREFS = "InstaCashSession";
    public static final String APP_INFO = "AppDataPreference";
    public static final String LangString = "LangString";
    public static final String LANG = "LANG";
    public static final String Country = "Country";
    public static final String IS = "isStopping";
    /**
     * Unlike its neighbours this key is not final. Any code can reassign it at runtime, and the
     * height entry is then read or written under whatever string it holds at that moment.
     */
    public static String device_height = "Device_Height";
    public static final String TEST_JSON="json_data_test";

    /**
     * From here on the keys contain spaces and mixed case. Each must match character for
     * character, case included, wherever it is written and read.
     */
    public static final String Build_Display = "Build Display";
    public static final String Build_Type = "Build Type";
    public static final String Base_OS = "Base OS";
    public static final String Fingerprint = "Fingerprint";
    public static final String OS_Build_Details = "OS Build Details";
    public static final String OS_Build_Release = "OS Build Release";
    public static final String OS_Source_Control = "OS Source Control";
    public static final String Battery_Health = "Battery Health";
    /**
     * Level, temperature and time each come as a start and an end key, so two readings can be
     * stored side by side.
     */
    public static final String Battery_temperature_start = "Battery temperature start";
    public static final String Battery_Technology = "Battery Technology";
    public static final String Battery_Level_start = "Battery Level Start";
    public static final String Battery_Level_start_time = "Battery Level Start Time";
    public static final String Battery_Level_end = "Battery Level End";
    public static final String Battery_temperature_end = "Battery temperature end";
    public static final String Battery_Level_end_time = "Battery Level End Time";
    public static final String WIFI_Network_Id = "WIFI Network Id";
    public static final String WIFI_RSSI = "WIFI RSSI";
    public static final String WIFI_mFrequency = "WIFI mFrequency";
    public static final String GPS_Location = "GPS Location";
    public static final String Network_State = "Network State";
    public static final String Network_Type = "Network Type";
    public static final String Network_Extra = "Network Extra";
    /**
     * These internet keys mirror the Network State, Type, Extra and Reason keys under a different
     * prefix, so the two groups stay separate entries.
     */
    public static final String internet_State = "internet State";
    public static final String internet_Type = "internet Type";
    public static final String internet_Extra = "internet Extra";
    public static final String Network_Reason = "Network Reason";
    public static final String internet_Reason = "internet Reason";
    public static final String CPU_info = "CPU info";
    public static final String Device_RAM = "Device RAM";
    public static final String Device_Storage = "Device Storage";
    public static final String wifi_linkSpeed = "wifi-linkSpeed";
    public static final String Network_Strength = "Network Strength";
    public static final String uptime = "uptime";
    public static final String device_model = "device model";
    public static final String device_IMEI = "device IMEI";
    public static final String cell_Id = "cell Id";
    public static final String cell_LAC = "cell LAC";
    public static final String android_version = "android os version";
    public static final String version_code = "version code";
    public static final String Bluetooth_hardware_address = "Bluetooth hardware address";
    public static final String version_name = "version name";
    public static final String package_name = "App package name";
    public static final String network_MNC = "network MNC";
    public static final String network_MCC = "network MCC";
}
