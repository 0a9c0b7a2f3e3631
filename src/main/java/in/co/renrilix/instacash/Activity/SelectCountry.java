/*
 * Lets the user pick a country and a language, persisting each choice to the app's preferences
 * (getMainApplication().getAppPref()) and showing it on this screen. On creation it restores a
 * saved country, or derives one from the mobile network's country code, sets that country's base
 * URL, and shows only the language buttons that country offers. Language changes and first-time
 * detection call recreate() so the screen reloads under the new settings. The Next button requires
 * a saved country, requests the information payload, copies that country's record from the cached
 * configuration into preferences, then opens LoginActivity.
 */
package in.co.renrilix.instacash.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Apputils.LocaleHelper;
import in.co.renrilix.instacash.Constants.Constant;
import in.co.renrilix.instacash.Model.CountryData;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.Retrofit_Helpers.HttpServerBackend;

import retrofit2.Call;

public class SelectCountry extends BaseActivity implements View.OnClickListener {
    /**
     * Five country tiles; setSelected marks exactly one of them by its selected state and a
     * full-colour top icon.
     */
    private TextView malaysiaTxt, indiaTxt, singaporeTxt, philippinesTxt, taiwanTxt;
    private RadioGroup langRg;
    /**
     * Language choices; each country branch sets which of these are visible, so only that
     * country's languages can be picked.
     */
    private RadioButton engRb, malayRb, chineseRb, hindiRb;
    /**
     * Root layout, used only as the anchor for the error message in onNextCliCK.
     */
    private LinearLayout mainLyt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_country);
        // Debug logs of the stored payment-mode and coupon preferences; they do not affect the
        // screen.
        Log.d("paymode","===>"+getMainApplication().getAppPref().getPaymode());
        Log.d("gPay","===>"+getMainApplication().getAppPref().getGCoupon());
        viewInit();
    }

    /**
     * Binds views, applies the saved or detected country, checks the saved language, and only then
     * attaches the language listener.
     */
    private void viewInit(){
        malaysiaTxt = findViewById(R.id.malaysiaTxt);
        indiaTxt = findViewById(R.id.indiaTxt);
        singaporeTxt = findViewById(R.id.singaporeTxt);
        philippinesTxt = findViewById(R.id.philippinesTxt);
        taiwanTxt = findViewById(R.id.taiwanTxt);
        langRg = findViewById(R.id.langRg);
        engRb = findViewById(R.id.engRb);
        chineseRb = findViewById(R.id.chineseRb);
        malayRb = findViewById(R.id.malayRb);
        hindiRb = findViewById(R.id.hindiRb);
        mainLyt = findViewById(R.id.mainLyt);

        indiaTxt.setOnClickListener(this);
        malaysiaTxt.setOnClickListener(this);
        singaporeTxt.setOnClickListener(this);
        philippinesTxt.setOnClickListener(this);
        taiwanTxt.setOnClickListener(this);

        // A saved code is matched ignoring case and written back in upper case, along with the
        // name and base URL, so "in" becomes "IN". The Philippines branch leaves every language
        // button at its layout default visibility.
        if(getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")){
            getMainApplication().getAppPref().setCountry("IN");
            getMainApplication().getAppPref().setCountryName("India");
            getMainApplication().getAppPref().setBaseUrl(getString(R.string.base_url));
            setSelected("IN");
            hindiRb.setVisibility(View.GONE);
            engRb.setVisibility(View.VISIBLE);
            chineseRb.setVisibility(View.GONE);
            malayRb.setVisibility(View.GONE);
        }else if(getMainApplication().getAppPref().getCountry().equalsIgnoreCase("SG")){
            getMainApplication().getAppPref().setCountry("SG");
            getMainApplication().getAppPref().setCountryName("Singapore");
            getMainApplication().getAppPref().setBaseUrl(getString(R.string.base_url_sg));
            setSelected("SG");
            hindiRb.setVisibility(View.GONE);
            engRb.setVisibility(View.VISIBLE);
            chineseRb.setVisibility(View.GONE);
            malayRb.setVisibility(View.GONE);
        }else if(getMainApplication().getAppPref().getCountry().equalsIgnoreCase("MY")){
            getMainApplication().getAppPref().setCountry("MY");
            getMainApplication().getAppPref().setCountryName("Malaysia");
            getMainApplication().getAppPref().setBaseUrl(getString(R.string.base_url_my));
            setSelected("MY");
            hindiRb.setVisibility(View.GONE);
            engRb.setVisibility(View.VISIBLE);
            chineseRb.setVisibility(View.GONE);
            malayRb.setVisibility(View.VISIBLE);
        }else if(getMainApplication().getAppPref().getCountry().equalsIgnoreCase("PH")){
            getMainApplication().getAppPref().setCountry("PH");
            getMainApplication().getAppPref().setCountryName("Philippines");
            // Philippines shares the India base URL resource rather than having its own.
            getMainApplication().getAppPref().setBaseUrl(getString(R.string.base_url));
            setSelected("PH");
        }else if(getMainApplication().getAppPref().getCountry().equalsIgnoreCase("TW")){
            getMainApplication().getAppPref().setCountry("TW");
            getMainApplication().getAppPref().setCountryName("Taiwan");
            getMainApplication().getAppPref().setBaseUrl(getString(R.string.base_url_tw));
            setSelected("TW");
            hindiRb.setVisibility(View.GONE);
            engRb.setVisibility(View.GONE);
            chineseRb.setVisibility(View.VISIBLE);
            malayRb.setVisibility(View.GONE);
        }

        // No saved country yet: derive it from the mobile network, defaulting to India
        if(getMainApplication().getAppPref().getCountry().equalsIgnoreCase("")){
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // The ISO code comes from the network the phone is registered on, not from the SIM or
            // the device locale.
            String networkCountry = tm.getNetworkCountryIso();
            if(networkCountry.equalsIgnoreCase("in")){
                getMainApplication().getAppPref().setCountry("IN");
                getMainApplication().getAppPref().setCountryName("India");
                getMainApplication().getAppPref().setBaseUrl(getString(R.string.base_url));
                setSelected("IN");
                hindiRb.setVisibility(View.GONE);
                engRb.setVisibility(View.VISIBLE);
                chineseRb.setVisibility(View.GONE);
                malayRb.setVisibility(View.GONE);
                getMainApplication().getAppPref().setLang("");
                // Setting the locale and calling recreate() makes the screen reload with the
                // detected language. On that second onCreate a country is now saved, so this block
                // is skipped and the reload does not repeat.
                LocaleHelper.setLocale(SelectCountry.this, "");
                recreate();
            }else if(networkCountry.equalsIgnoreCase("sg")){
                getMainApplication().getAppPref().setCountry("SG");
                getMainApplication().getAppPref().setCountryName("Singapore");
                getMainApplication().getAppPref().setBaseUrl(getString(R.string.base_url_sg));
                setSelected("SG");
                hindiRb.setVisibility(View.GONE);
                engRb.setVisibility(View.VISIBLE);
                chineseRb.setVisibility(View.GONE);
                malayRb.setVisibility(View.GONE);
                getMainApplication().getAppPref().setLang("");
                LocaleHelper.setLocale(SelectCountry.this, "");
                recreate();
            }else if(networkCountry.equalsIgnoreCase("my")){
                getMainApplication().getAppPref().setCountry("MY");
                getMainApplication().getAppPref().setCountryName("Malaysia");
                getMainApplication().getAppPref().setBaseUrl(getString(R.string.base_url_my));
                setSelected("MY");
                hindiRb.setVisibility(View.GONE);
                engRb.setVisibility(View.VISIBLE);
                chineseRb.setVisibility(View.GONE);
                malayRb.setVisibility(View.VISIBLE);
                getMainApplication().getAppPref().setLang("");
                LocaleHelper.setLocale(SelectCountry.this, "");
                recreate();
            }else if(networkCountry.equalsIgnoreCase("ph")){
                // Unlike the other branches, the Philippines branch changes neither language nor
                // locale and does not recreate.
                getMainApplication().getAppPref().setCountry("PH");
                getMainApplication().getAppPref().setCountryName("Philippines");
                getMainApplication().getAppPref().setBaseUrl(getString(R.string.base_url));
                setSelected("PH");
            }else if(networkCountry.equalsIgnoreCase("tw")){
                getMainApplication().getAppPref().setCountry("TW");
                getMainApplication().getAppPref().setCountryName("Taiwan");
                getMainApplication().getAppPref().setBaseUrl(getString(R.string.base_url_tw));
                setSelected("TW");
                hindiRb.setVisibility(View.GONE);
                engRb.setVisibility(View.GONE);
                chineseRb.setVisibility(View.VISIBLE);
                malayRb.setVisibility(View.GONE);
                getMainApplication().getAppPref().setLang("zh");
                // Taiwan is the only detected country whose default language is Chinese rather
                // than the empty (English) setting.
                LocaleHelper.setLocale(SelectCountry.this, "zh");
                recreate();
            }else{
                getMainApplication().getAppPref().setCountry("IN");
                getMainApplication().getAppPref().setCountryName("India");
                getMainApplication().getAppPref().setBaseUrl(getString(R.string.base_url));
                setSelected("IN");
                hindiRb.setVisibility(View.GONE);
                engRb.setVisibility(View.VISIBLE);
                chineseRb.setVisibility(View.GONE);
                malayRb.setVisibility(View.GONE);
                getMainApplication().getAppPref().setLang("");
                LocaleHelper.setLocale(SelectCountry.this, "");
                recreate();
            }
        }

        // Checked before the listener below is attached, so restoring the saved language does not
        // itself trigger a reload. Any stored value other than zh, ms or hi, including the empty
        // string, shows English.
        if(getMainApplication().getAppPref().getLang().equalsIgnoreCase("zh")){
            langRg.check(R.id.chineseRb);
        }else if(getMainApplication().getAppPref().getLang().equalsIgnoreCase("ms")){
            langRg.check(R.id.malayRb);
        }else if(getMainApplication().getAppPref().getLang().equalsIgnoreCase("hi")){
            langRg.check(R.id.hindiRb);
        }else{
            langRg.check(R.id.engRb);
        }

        // Every branch stores the choice and recreates the screen so that the new strings take
        // effect.
        langRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.engRb) {
                    // English and Chinese clear the language string and switch the locale through
                    // LocaleHelper.
                    getMainApplication().getAppPref().setLangString("");
                    getMainApplication().getAppPref().setLang("");
                    LocaleHelper.setLocale(SelectCountry.this, "");
                    recreate();

                } else if (i == R.id.chineseRb) {
                    getMainApplication().getAppPref().setLangString("");
                    getMainApplication().getAppPref().setLang("zh");
                    LocaleHelper.setLocale(SelectCountry.this, "zh");
                    recreate();

                }else if (i == R.id.malayRb) {
                    // Malay and Hindi instead store a string set from Constant and change only the
                    // language code, without calling LocaleHelper.
                    getMainApplication().getAppPref().setLangString(Constant.malay_strings);
                    getMainApplication().getAppPref().setLang("ms");
                    recreate();

                }else if (i == R.id.hindiRb) {
                    getMainApplication().getAppPref().setLangString(Constant.hindi_strings);
                    getMainApplication().getAppPref().setLang("hi");
                    recreate();

                }
            }
        });
    }

    /**
     * Country tap handlers reset the language to the country's default and save its name, code and
     * base URL. RadioGroup.check does nothing if that button is already checked. Otherwise it
     * fires the language listener, which stores the new language and recreates the screen.
     */
    public void onMalaysiaClick(){
        // For example, if Chinese was checked, this call switches to English, so the listener
        // clears the locale and reloads the screen.
        langRg.check(R.id.engRb);
        hindiRb.setVisibility(View.GONE);
        engRb.setVisibility(View.VISIBLE);
        chineseRb.setVisibility(View.GONE);
        malayRb.setVisibility(View.VISIBLE);
        getMainApplication().getAppPref().setLang("");
        getMainApplication().getAppPref().setCountryName("Malaysia");
        getMainApplication().getAppPref().setCountry("MY");
        getMainApplication().getAppPref().setBaseUrl(getString(R.string.base_url_my));
        setSelected("MY");
    }

    public void onIndiaClick(){
        langRg.check(R.id.engRb);
        hindiRb.setVisibility(View.GONE);
        engRb.setVisibility(View.VISIBLE);
        chineseRb.setVisibility(View.GONE);
        malayRb.setVisibility(View.GONE);
        getMainApplication().getAppPref().setLang("");
        getMainApplication().getAppPref().setCountryName("India");
        getMainApplication().getAppPref().setCountry("IN");
        setSelected("IN");
        getMainApplication().getAppPref().setBaseUrl(getString(R.string.base_url));
    }

    public void onSingaporeClick(){
        langRg.check(R.id.engRb);
        hindiRb.setVisibility(View.GONE);
        engRb.setVisibility(View.VISIBLE);
        chineseRb.setVisibility(View.GONE);
        malayRb.setVisibility(View.GONE);
        getMainApplication().getAppPref().setLang("");
        getMainApplication().getAppPref().setBaseUrl(getString(R.string.base_url_sg));
        getMainApplication().getAppPref().setCountryName("Singapore");
        getMainApplication().getAppPref().setCountry("SG");
        setSelected("SG");
    }

    /**
     * Language button visibility is not changed here, so buttons stay as the previously chosen
     * country left them.
     */
    public void onPhilippinesClick(){
        langRg.check(R.id.engRb);
        getMainApplication().getAppPref().setLang("");
        getMainApplication().getAppPref().setBaseUrl(getString(R.string.base_url));
        getMainApplication().getAppPref().setCountryName("Philippines");
        getMainApplication().getAppPref().setCountry("PH");
        setSelected("PH");
    }

    /**
     * Hides English before checking Chinese, so Chinese is the only language left visible for
     * Taiwan.
     */
    public void onTaiwanClick(){
        hindiRb.setVisibility(View.GONE);
        engRb.setVisibility(View.GONE);
        chineseRb.setVisibility(View.VISIBLE);
        malayRb.setVisibility(View.GONE);
        langRg.check(R.id.chineseRb);
        // Repeats what the listener already stored when the check above changed the selection. It
        // also covers the case where Chinese was already checked and no listener call happened.
        getMainApplication().getAppPref().setLang("zh");
        getMainApplication().getAppPref().setBaseUrl(getString(R.string.base_url_tw));
        getMainApplication().getAppPref().setCountryName("Taiwan");
        getMainApplication().getAppPref().setCountry("TW");
        setSelected("TW");
    }

    /**
     * Resets all five tiles to unselected with the black-and-white icon, then highlights the one
     * matching the code. The drawable is set in the top slot (the second argument). A code
     * matching none of the five, such as "", leaves every tile unhighlighted.
     */
    public void setSelected(String country){
        malaysiaTxt.setSelected(false);
        indiaTxt.setSelected(false);
        singaporeTxt.setSelected(false);
        philippinesTxt.setSelected(false);
        taiwanTxt.setSelected(false);
        malaysiaTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_malaysia_black_white,0,0);
        indiaTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_india_black_white,0,0);
        singaporeTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_singapore_black_white,0,0);
        philippinesTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_philippines_black_white,0,0);
        taiwanTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_taiwan_black_white,0,0);
        if(country.equalsIgnoreCase("PH")){
            philippinesTxt.setSelected(true);
            philippinesTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_philippines,0,0);
        }else if(country.equalsIgnoreCase("IN")){
            indiaTxt.setSelected(true);
            indiaTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_india,0,0);
        }else if(country.equalsIgnoreCase("MY")){
            malaysiaTxt.setSelected(true);
            malaysiaTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_malaysia,0,0);
        }else if(country.equalsIgnoreCase("SG")){
            singaporeTxt.setSelected(true);
            singaporeTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_singapore,0,0);
        }else if(country.equalsIgnoreCase("TW")){
            taiwanTxt.setSelected(true);
            taiwanTxt.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_taiwan,0,0);
        }
    }
    /**
     * Entry point for the Next button. The empty-country check matters only if preferences were
     * cleared, because viewInit always saves a country.
     */
    public void onNextCliCK(View view){
        if(getMainApplication().getAppPref().getCountry().equalsIgnoreCase("")){
            AppUtil.messageShow(mainLyt, "Please select country", R.color.error, R.drawable.error);
        }else{
            // The information request is started first. The settings are then copied, and
            // LoginActivity starts without this activity being finished, so it stays on the back
            // stack.
            zalveLinInformation();
            saveCountrySettings();
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * The chosen country's settings from its record in the cached configuration (db_data), stored
     * as the country list stores them: currency, number and postcode lengths, flag, API credentials.
     */
    private void saveCountrySettings() {
        try {
            // Reads the cached configuration string as a JSON object and walks the array stored
            // under the key Constant.FbDb_Name. Each element becomes a CountryData through Gson.
            for (JsonElement element : JsonParser.parseString(getMainApplication().getAppPref().getDBData()).getAsJsonObject().getAsJsonArray(Constant.FbDb_Name)) {
                CountryData countryData = new Gson().fromJson(element, CountryData.class);
                // Records are matched on their code, ignoring case. If several records match, each
                // one overwrites the preferences in turn, so the last one wins.
                if (countryData.country.equalsIgnoreCase(getMainApplication().getAppPref().getCountry())) {
                    getMainApplication().getAppPref().setCurrencySymbole(countryData.currencySymbole);
                    getMainApplication().getAppPref().setEventCurrency(countryData.event_currency);
                    getMainApplication().getAppPref().setPostCodeLength(countryData.postcode_length);
                    getMainApplication().getAppPref().setPhoneNumLength(countryData.phone_number_length);
                    getMainApplication().getAppPref().setPnMinLength(countryData.pn_min_length);
                    getMainApplication().getAppPref().setBrokenAllow(countryData.isBrokenAllow);
                    getMainApplication().getAppPref().setCountryFlag(countryData.logo_select);
                    // Credentials are chosen by the record's display name, not its code. Only the
                    // record named India stores its own API user name and key; every other country
                    // stores the fixed literals shown.
                    boolean india = countryData.name.equalsIgnoreCase("India");
                    getMainApplication().getAppPref().setApiUserName(india ? countryData.api_user_name : "YOUR_API_USER_NAME");
                    getMainApplication().getAppPref().setApiKey(india ? countryData.api_key : "YOUR_API_KEY");
                }
            }
        } catch (Exception e) {
            Log.e("SelectCountry", "no settings for the country in db_data", e);
        }
    }

    /**
     * Routes taps on the five country tiles, registered in viewInit, to their handlers by view id.
     * Other ids are ignored.
     */
    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.indiaTxt){
            onIndiaClick();
        }else if(view.getId() == R.id.malaysiaTxt){
            onMalaysiaClick();
        }else if(view.getId() == R.id.singaporeTxt){
            onSingaporeClick();
        }else if(view.getId() == R.id.philippinesTxt){
            onPhilippinesClick();
        }else if(view.getId() == R.id.taiwanTxt){
            onTaiwanClick();
        }
    }

    /**
     * Requests the information payload through the app's server interface and HttpServerBackend.
     */
    private void zalveLinInformation() {
        Call<JsonObject> call = this.getMainApplication().getServer().instacashInformation();
        new HttpServerBackend(this).getIFSCData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject jsonObject, String status) {
                // Only a status of "Success", compared ignoring case, stores the payload as a JSON
                // string. Any other status leaves the stored information unchanged.
                if (status.equalsIgnoreCase("Success")) {
                    Log.e("data", "===>" + jsonObject);
                    getMainApplication().getAppPref().setInstaInfo(jsonObject.toString());
                }
            }
        });
    }

}
