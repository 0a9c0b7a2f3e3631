/*
 * String constants with no behaviour of their own. Their values follow no single style: camelCase,
 * snake_case, upper case and mixed forms all appear. No two constants share the same value, so
 * none of them alias one another. Java compares these strings by exact characters, so a value must
 * be copied exactly, including its case.
 */
package in.co.renrilix.instacash.Constants;

public class PrefsConstant {

    /**
     * These static final String literals are compile-time constants, so Java copies each value
     * into every class that uses it; after changing a value, rebuild every class that refers to
     * it.
     */
    public static final String VERSION = "Version";

    /**
     * FCM_PREFS, APP_INFO, PREFS and PHONE_INFO hold values ending in PrefSession, Preference or
     * Session, unlike the shorter key-like values around them.
     */
    public static final String FCM_PREFS = "FCMPrefSession";
    public static final String FCM_TOKEN = "FcmToken";

    public static final String APP_INFO = "AppDataPreference";
    public static final String LANG = "lang";
    public static final String SYSTEM_LANG = "SYSTEM_lang";
    public static final String currencySymbol = "currencySymbol";
    public static final String currencyEvent = "currencyEvent";

    public static final String Token = "token";
    public static final String Lang_Symbl = "LangSymbl";
    public static final String LangString = "LangString";
    public static final String paymode = "PAYMODE";
    public static final String paymodecountry = "paymodecountry";
    public static final String BrokenAllow = "BrokenAllow";

    public static final String USER_ID = "userid"; //login user's id
    public static final String USER_EMAIL = "useremail";
    public static final String USER_NAME = "username";
    public static final String USER_IMAGE = "user_image";
    public static final String USER_NUMBER = "usernumber";
    public static final String URL = "url";
    /**
     * Field names and values often differ, for example IS is isLoggedIn, IS_DEV is IsDeveloper and
     * device_height is DeviceHeight, so search by field name when tracing use and by value when
     * matching stored text.
     */
    public static final String IS = "isLoggedIn";
    public static final String IS_DEV = "IsDeveloper";
    public static final String USER_DETAIL = "userDetail";
    public static final String AllBrand = "AllBrand";
    public static final String backName = "backName";
    public static final String backURL = "backURL";
    public static final String BRAND_NAME = "brand_name";
    public static final String INSTA_INFO = "instacash_information";
    public static final String ApiKey = "ApiKey";
    public static final String ApiUserName = "ApiUserName";

    public static final String ISCALLME = "ISCALLME";
    public static final String ISSHARE = "ISSHARE";
    public static final String PhoneNum = "PhoneNum";
    public static final String PhoneNumMin = "PhoneNumMin";
    public static final String PostCodeLength = "PostCodeLength";
    public static final String ALL_DEVICE = "all_device";

    public static final String device_height = "DeviceHeight";



    /**
     * Constants with the KEY_ prefix mostly have camelCase values, while their neighbours mostly
     * use snake_case.
     */
    public static final String KEY_STORAGE_SIZE = "storageSize";
    public static final String KEY_RAM_SIZE = "ramSize";


    public static final String KEY_IMEI_1 = "deviceImei1";
    public static final String KEY_IMEI_2 = "deviceImei2";
    public static final String MODE_SELECT = "mode_select";
    public static final String COUNTRY_NAME = "country_name";
    public static final String COUNTRY = "country";
    public static final String ALTER_NUMBER = "alter_number";
    public static final String POPULAR_DEVICE = "popular_device";
    public static final String CITY_DATA = "city_data";
    public static final String DEVICE_ID = "device_id";
    public static final String DEVICE_IMG = "device_img";
    public static final String DEVICE_NAME = "device_name";
    public static final String KEY_DEVICE = "device";
    public static final String KEY_BRAND = "brand";
    public static final String KEY_MODEL = "model";
    public static final String KEY_PRODUCT = "product";
    public static final String DTest = "DTest";
    public static final String DEVICE_TOKEN = "device_token";
    public static final String getGCoupon = "getGCoupon";
    public static final String DeviceAdminApp = "DeviceAdminApp";
    public static final String db_data = "db_data";
    public static final String CountryFlag = "CountryFlag";
    public static final String SameDevice = "SameDevice";
    public static final String PREFS = "PrefSession";
    public static final String PHONE_INFO = "PhoneInfoSession";
    public static final String APILOGS = "APILOGS";
    public static final String CurrentOrderData = "CurrentOrderData";
    public static final String install_event = "install_event";
}
