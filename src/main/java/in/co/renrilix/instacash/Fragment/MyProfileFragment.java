/*
 * Builds the profile screen and drives the pickup and diagnosis flows started from it. On creation
 * it reads a cached JSON config from app preferences, keeps only the enabled countries, and
 * derives the languages offered for the stored country. Buttons either open other screens or open
 * dialogs. In the pickup and diagnosis flows a code from a dialog is sent with a device identifier
 * to the appModeCode endpoint, and a matching product id starts the diagnostics library. Its
 * completion callback either posts results through storeDiagnosisData or hands them to a follow-up
 * screen. The fields uniqueIdentifire, gpslat, gpslng, appModeDialog and myOrderArrayList carry
 * state between these asynchronous steps, so each step reads what an earlier step wrote.
 */
package in.co.renrilix.instacash.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import in.co.renrilix.instacash.Activity.AboutActivity;
import in.co.renrilix.instacash.Activity.AboutDeviceActivity;
import in.co.renrilix.instacash.Activity.AlternateNumberList;
import in.co.renrilix.instacash.Activity.BaseActivity;
import in.co.renrilix.instacash.Activity.CheckDeviceObjectiveActivity;
import in.co.renrilix.instacash.Activity.DeviceUptoPriceActivity;
import in.co.renrilix.instacash.Activity.EditProfileActivity;
import in.co.renrilix.instacash.Activity.LoginActivity;
import in.co.renrilix.instacash.Activity.MyAddressListActivity;
import in.co.renrilix.instacash.Activity.MyHistoryActivity;
import in.co.renrilix.instacash.Activity.PartnerAccess;
import in.co.renrilix.instacash.Activity.ProductReQuoteActivity;
import in.co.renrilix.instacash.Apputils.AdminApps;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Apputils.LocationHelper;
import in.co.renrilix.instacash.Constants.Constant;
import in.co.renrilix.instacash.Dialogs.AppDialog;
import in.co.renrilix.instacash.Dialogs.AppModeDialog;
import in.co.renrilix.instacash.Dialogs.FbLanguageDialog;
import in.co.renrilix.instacash.Dialogs.ProgressBarCustom;
import in.co.renrilix.instacash.Dialogs.PromoterDialog;
import in.co.renrilix.instacash.Model.ApiLogs;
import in.co.renrilix.instacash.Model.CountryData;
import in.co.renrilix.instacash.Model.MyOrder;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.Retrofit_Helpers.HttpServerBackend;
import in.zalvelin.instacashdiagnosisandroid.ICError;
import in.zalvelin.instacashdiagnosisandroid.InstaCashDiagnostics;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Each button registered in initView shares the single onClick dispatcher below, which branches on
 * the clicked view's id.
 */
public class MyProfileFragment extends BaseFragment implements View.OnClickListener {

    private View view;
    private TextView userNumberTxt, userNameTxt, userEmailTxt;
    private TextView versionTxt;
    private Button historyBtn, aboutBtn, shareBtn, aboutDeviceBtn;
    private Button promoterLoginBtn;
    private Button partnerAccessBtn,myAdresBtn;
    private Button logoutBtn, pickupModeBtn, diagnosisBtn,aMobileBtn, langBtn,editProfileBtn;
    private ImageView userImg;
    private CoordinatorLayout mainLyt;
    private PromoterDialog promoterDialog;
    private ProgressBarCustom progressBarCustom;
    private AppModeDialog appModeDialog;
    /**
     * Set just before each appMOdeCodeApiCall, as "androidId~androidId" on API 29+ or
     * "androidId~imei" below it. storeDiagnosisData later splits it on "~" and takes the second
     * part, so the tilde separator is part of the format.
     */
    private String uniqueIdentifire = "";
    /**
     * Holds only countries whose isEnabled flag is true, in the order they appear in the cached
     * config, so its indexes can differ from the raw JSON array's.
     */
    private ArrayList<CountryData> countryDataArrayList = new ArrayList<>();
    /**
     * Stays -1 until onCreateView resolves the stored country code against countryDataArrayList
     * through AppUtil.getSelectedPosition.
     */
    private int selectedPosition = -1;
    private InstaCashDiagnostics instaCashDiagnostics;
    /**
     * Filled by getMyOrderListApiCall with this device's unverified, undiagnosed orders and handed
     * to AppModeDialog by setDiagnosisDialog for the India flow.
     */
    private ArrayList<MyOrder> myOrderArrayList = new ArrayList<>();
    /**
     * langArrayList, langCodeArrayList and langurls are parallel lists: index i in all three
     * describes the same language, and the language dialog's lookups depend on that alignment.
     */
    private ArrayList<String> langArrayList = new ArrayList<>();
    private ArrayList<String> langCodeArrayList = new ArrayList<>();
    private ArrayList<String> langurls = new ArrayList<>();
    /**
     * Language names enabled for the selected country, taken from that country's CountryData.lang
     * list.
     */
    private ArrayList<String> languageArrayList = new ArrayList<>();
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Written by the diagnosis completion callback and read by storeDiagnosisData. If no fix was
     * recorded they stay empty, and the metadata then reads "Lat: ; Long: ".
     */
    String gpslat = "";
    String gpslng = "";


    /**
     * Expects the stored DB JSON to hold both the Constant.FbDb_Name country array and an
     * insta_language_strings array, since both are read without a null check. After the view is
     * wired up, the method rebuilds the language lists for the current country.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        progressBarCustom = new ProgressBarCustom(getActivity());
        view = inflater.inflate(R.layout.fragment_my_profile, container, false);
        initView(view);
        String dbData = getMainApplication().getAppPref().getDBData();
        JsonObject jsonObject = JsonParser.parseString(dbData).getAsJsonObject();
        JsonArray countryArray = jsonObject.getAsJsonArray(Constant.FbDb_Name);
        for (int i = 0; i < countryArray.size(); i++) {
            JsonObject countryObject = countryArray.get(i).getAsJsonObject();
            Type type = new TypeToken<CountryData>() {
            }.getType();
            Gson gson = new Gson();
            CountryData countryData = gson.fromJson(countryObject, type);

            // Every country object needs an isEnabled field. Disabled countries are still parsed
            // by Gson but are not added.
            if (countryObject.get("isEnabled").getAsBoolean()) {

                countryDataArrayList.add(countryData);

            }
        }
        selectedPosition = AppUtil.getSelectedPosition(countryDataArrayList, getMainApplication().getAppPref().getCountry());
        // Takes the list object held by the selected CountryData, so languageArrayList and that
        // CountryData refer to the same list.
        languageArrayList =  countryDataArrayList.get(selectedPosition).lang;



        // These are fields, and onCreateView can run again on the same fragment instance. Clearing
        // them keeps a recreated view from appending duplicate languages.
        langCodeArrayList.clear();
        langArrayList.clear();
        langurls.clear();

        JsonArray jsonArrayData = jsonObject.getAsJsonArray("insta_language_strings");
        int langLength = jsonArrayData.size();

        // The outer loop follows the country's own language order, and names are compared
        // case-insensitively. For example, a country list ["english"] matching a config entry
        // named "English" adds "English", its lang_symbole and its lang_url at the same index. A
        // name matching two config entries is added twice.
        for (int i = 0; i < languageArrayList.size(); i++) {
            for (int j = 0; j <langLength; j++) {

                if ((languageArrayList.get(i)).equalsIgnoreCase(jsonArrayData.get(j).getAsJsonObject().get("name").getAsString().toString())) {
                    langCodeArrayList.add(jsonArrayData.get(j).getAsJsonObject().get("lang_symbole").getAsString().toString());
                    langArrayList.add(jsonArrayData.get(j).getAsJsonObject().get("name").getAsString().toString());
                    langurls.add(jsonArrayData.get(j).getAsJsonObject().get("lang_url").getAsString().toString());
                }
            }
        }

        // The button is hidden only when exactly one language matched. With zero matches it stays
        // visible.
        if(langArrayList.size() == 1){

            langBtn.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Binds views, applies country and login-dependent visibility, shows the app version and
     * registers this fragment as the click listener.
     */
    private void initView(View view) {
        userNameTxt = view.findViewById(R.id.userNameTxt);
        userEmailTxt = view.findViewById(R.id.userEmailTxt);
        userNumberTxt = view.findViewById(R.id.userNumberTxt);
        versionTxt = view.findViewById(R.id.versionTxt);

        historyBtn = view.findViewById(R.id.historyBtn);
        aboutBtn = view.findViewById(R.id.aboutBtn);
        aboutDeviceBtn = view.findViewById(R.id.aboutDeviceBtn);
        shareBtn = view.findViewById(R.id.shareBtn);
        promoterLoginBtn = view.findViewById(R.id.promoterLoginBtn);
        partnerAccessBtn = view.findViewById(R.id.partnerAccessBtn);
        myAdresBtn = view.findViewById(R.id.myAdresBtn);
        logoutBtn = view.findViewById(R.id.logoutBtn);
        pickupModeBtn = view.findViewById(R.id.pickupModeBtn);
        diagnosisBtn = view.findViewById(R.id.diagnosisBtn);
        aMobileBtn = view.findViewById(R.id.aMobileBtn);
        langBtn = view.findViewById(R.id.langBtn);
        editProfileBtn = view.findViewById(R.id.editProfileBtn);

        userImg = view.findViewById(R.id.userImg);

        // mainLyt is looked up in the host activity, not in the fragment's view, and serves as the
        // anchor for every AppUtil.messageShow call here.
        mainLyt = getActivity().findViewById(R.id.mainLyt);

        // Outside "IN", the promoter, partner and address buttons are hidden. The partner check
        // further down can still hide the partner button for "IN".
        if (!getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
            promoterLoginBtn.setVisibility(View.GONE);
            partnerAccessBtn.setVisibility(View.GONE);
            myAdresBtn.setVisibility(View.GONE);
        }

        PackageManager manager = getBaseactivity().getPackageManager();
        try {
            // If the package lookup fails, the exception is only printed and versionTxt keeps its
            // layout text.
            PackageInfo info = manager.getPackageInfo(getBaseactivity().getPackageName(), 0);
            versionTxt.setText("Version " + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        // An empty user ID marks a guest. The logout button is relabelled "Login Now", and its
        // onClick branch then sends the guest to login instead of confirming a logout.
        if (getMainApplication().getSession().getUserID().equalsIgnoreCase("")) {
            userNameTxt.setText("Hi! User");
            logoutBtn.setText("Login Now");
            userEmailTxt.setText("");
            userNumberTxt.setText("");
        } else {
            userNameTxt.setText(getMainApplication().getSession().getUserName());
            userEmailTxt.setText(getMainApplication().getSession().getUserEmail());
            // For "IN" the stored number gets a "+91" prefix and the alternate-number button is
            // hidden. Other countries show the stored number unchanged.
            if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
                userNumberTxt.setText("+91" + getMainApplication().getSession().getUserNumber());
                aMobileBtn.setVisibility(View.GONE);
            } else {
                userNumberTxt.setText(getMainApplication().getSession().getUserNumber());
            }
        }

        // The edit-profile button is shown for country "MY" only.
        if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("MY")) {

            editProfileBtn.setVisibility(View.VISIBLE);
        }else{

            editProfileBtn.setVisibility(View.GONE);
        }

        historyBtn.setOnClickListener(this);
        aboutBtn.setOnClickListener(this);
        aMobileBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        promoterLoginBtn.setOnClickListener(this);
        partnerAccessBtn.setOnClickListener(this);
        logoutBtn.setOnClickListener(this);
        pickupModeBtn.setOnClickListener(this);
        diagnosisBtn.setOnClickListener(this);
        langBtn.setOnClickListener(this);
        aboutDeviceBtn.setOnClickListener(this);
        editProfileBtn.setOnClickListener(this);
        myAdresBtn.setOnClickListener(this);


        // The session user string is parsed as JSON. Any failure here, such as a missing
        // partnerData key or unparsable text, is caught and leaves the partner button as set
        // above.
        try {

            JsonObject jsonObject1 = JsonParser.parseString(getMainApplication().getSession().getUser()).getAsJsonObject();

            // an empty partner list serialises to "[]" or "{}"
            if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN") && jsonObject1.get("partnerData").toString().length() == 2) {
                partnerAccessBtn.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!getMainApplication().getPhonePref().getImei1().equalsIgnoreCase("") && !getMainApplication().getSession().getAppMode().equalsIgnoreCase("1")) {
            getMainApplication().getSession().getAppMode().equalsIgnoreCase("2");
        }
    }

    @Override
    public void onClick(View view) {

        // Four branches (history, pickup mode, diagnosis and addresses) check for an empty user ID
        // and show AppUtil.loginPopup instead of proceeding.
        int id = view.getId();

        if (id == R.id.historyBtn) {
            if (getMainApplication().getSession().getUserID().equalsIgnoreCase("")) {
                AppUtil.loginPopup(getBaseactivity());
            } else {
                startActivity(new Intent(getBaseactivity(), MyHistoryActivity.class));
            }
        } else if (id == R.id.aboutBtn) {
            startActivity(new Intent(getBaseactivity(), AboutActivity.class));
        } else if (id == R.id.aMobileBtn) {
            startActivity(new Intent(getBaseactivity(), AlternateNumberList.class));
        } else if (id == R.id.editProfileBtn) {
            startActivity(new Intent(getBaseactivity(), EditProfileActivity.class));
        } else if (id == R.id.aboutDeviceBtn) {
            startActivity(new Intent(getBaseactivity(), AboutDeviceActivity.class));
        } else if (id == R.id.shareBtn) {
            // Sends a plain-text share through the system chooser.
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, "Sell your used smartphones at: https://play.google.com/store/apps/details?id=in.co.renrilix.instacash");
            share.setType("text/plain");
            startActivity(Intent.createChooser(share, "Share App on"));
        } else if (id == R.id.promoterLoginBtn) {
            // The dialog is kept in a field so promoterLoginApiCall's response can dismiss it or
            // show an error in it. Submitting passes the typed IMEI to that call.
            promoterDialog = new PromoterDialog(getBaseactivity());
            promoterDialog.showDialog();
            promoterDialog.isCancelable(false);
            promoterDialog.onSubmitClick(new PromoterDialog.OnClickCallback() {
                @Override
                public void clicked(String imei) {
                    promoterLoginApiCall(imei);
                }
            });
        } else if (id == R.id.partnerAccessBtn) {
            startActivity(new Intent(getBaseactivity(), PartnerAccess.class));
        } else if (id == R.id.langBtn) {

            // Recomputes selectedPosition from the stored country before showing the language
            // picker.
            selectedPosition = AppUtil.getSelectedPosition(countryDataArrayList, getMainApplication().getAppPref().getCountry());

            FbLanguageDialog fbLanguageDialog = new FbLanguageDialog(getBaseactivity());
            fbLanguageDialog.show();
            // Preselects the language whose code equals the stored language symbol. If that symbol
            // is not in langCodeArrayList, indexOf yields -1.
            fbLanguageDialog.setData(langArrayList, langCodeArrayList.indexOf(getMainApplication().getAppPref().getLangSymbl()));
            fbLanguageDialog.onCancelClick(new FbLanguageDialog.OnClickCallback() {
                @Override
                public void clicked(Object... args) {
                    fbLanguageDialog.dismiss();
                }
            });

            fbLanguageDialog.onDoneClick(new FbLanguageDialog.OnClickCallback() {
                @Override
                public void clicked(Object... args) {
                    // The chosen language name is read back from app preferences with getLang().
                    // It must equal an entry of langArrayList exactly, because indexOf is
                    // case-sensitive and a -1 index would throw on langurls and langCodeArrayList.
                    fbLanguageDialog.dismiss();
                    getLangString(langurls.get(langArrayList.indexOf(getMainApplication().getAppPref().getLang())));
                    getMainApplication().getAppPref().setLangSymbl(langCodeArrayList.get(langArrayList.indexOf(getMainApplication().getAppPref().getLang())));

                }
            });

        } else if (id == R.id.logoutBtn) {
            // A guest's session is still cleared. LoginActivity then starts in a fresh task with
            // type "2", and the current activity finishes, so Back cannot return here.
            if (getMainApplication().getSession().getUserID().equalsIgnoreCase("")) {
                getMainApplication().getSession().logoutUser();
                Intent login = new Intent(getBaseactivity(), LoginActivity.class);
                login.putExtra("type", "2");
                login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(login);
                getBaseactivity().finish();


            } else {
                // A logged-in user is asked to confirm first. Only "yes" clears state and restarts
                // at login, while "no" just closes the dialog.
                AppDialog customDialog = new AppDialog(getBaseactivity());
                customDialog.show();
                customDialog.setMessage(getString(R.string.logout_note));
                customDialog.addTitle(getString(R.string.app_name));
                customDialog.onPrimaryClick(getString(R.string.yes), new AppDialog.OnClickCallback() {
                    @Override
                    public void clicked(Object... args) {
                        customDialog.dismiss();

                        // The InstaCashDiagnostics instance is not kept; the constructor is called
                        // only for its effect with the "clear_test" mode. Clearing the country and
                        // city afterwards means the next login starts without those stored
                        // choices.
                        new InstaCashDiagnostics(getBaseactivity(), "clear_test");
                        getMainApplication().getAppPref().setCityData("");
                        getMainApplication().getAppPref().setCountry("");
                        getMainApplication().getSession().logoutUser();
                        Intent login1 = new Intent(getBaseactivity(), LoginActivity.class);
                        login1.putExtra("type", "2");
                        login1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(login1);
                        getBaseactivity().finish();
                    }
                });
                customDialog.onSecondaryClick(getString(R.string.no), new AppDialog.OnClickCallback() {
                    @Override
                    public void clicked(Object... args) {
                        customDialog.dismiss();
                    }
                });
            }
        } else if (id == R.id.pickupModeBtn) {
            Log.d("adasd", "===>" + getMainApplication().getAndroidId());
            if (getMainApplication().getSession().getUserID().equalsIgnoreCase("")) {
                AppUtil.loginPopup(getBaseactivity());
            } else {
                // The dialog cannot be cancelled. Its submit callback builds uniqueIdentifire and
                // calls appMOdeCodeApiCall with mode "2", which is the pickup mode in this file.
                appModeDialog = new AppModeDialog(getBaseactivity());
                appModeDialog.showDialog();
                appModeDialog.isCancelable(false);
                appModeDialog.addTitle(getString(R.string.pickup_code));
                appModeDialog.onSubmitClick(new AppModeDialog.OnClickCallback() {
                    @Override
                    public void clicked(String appCode) {
                        // From API 29 (Android 10) ordinary apps cannot read the IMEI, so the
                        // Android ID fills both halves and keeps the "a~b" shape.
                        if (Build.VERSION.SDK_INT >= 29) {
                            uniqueIdentifire = getMainApplication().getAndroidId() + "~" + getMainApplication().getAndroidId();
                            appMOdeCodeApiCall(appCode, "2");
                        } else {
                            // Below API 29 with no IMEI stored yet, the phone-state permission is
                            // requested on API 23+. Result 1 refreshes device info and proceeds,
                            // result 3 hands off to the activity's handler, and any other result
                            // makes no API call.
                            if (getMainApplication().getPhonePref().getImei1().equalsIgnoreCase("")) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    getBaseactivity().checkPhoneStatePermissions(new BaseActivity.GrantPermission() {
                                        @Override
                                        public void isPermissionGranted(int result) {
                                            // 1 = granted, 3 = denied with "don't ask again"
                                            if (result == 1) {
                                                AppUtil.saveDeviceInfo(getBaseactivity());
                                                uniqueIdentifire = getMainApplication().getAndroidId() + "~" + getMainApplication().getPhonePref().getImei1();
                                                appMOdeCodeApiCall(appCode, "2");
                                            } else if (result == 3) {

                                                getBaseactivity().handleForPhoneStatePermission();
                                            }
                                        }
                                    });
                                } else {
                                    // Before API 23, permissions are granted at install time, so
                                    // device info is saved and the call proceeds directly.
                                    AppUtil.saveDeviceInfo(getBaseactivity());
                                    uniqueIdentifire = getMainApplication().getAndroidId() + "~" + getMainApplication().getPhonePref().getImei1();
                                    appMOdeCodeApiCall(appCode, "2");
                                }
                            } else {
                                // Even when an IMEI is already stored, AppUtil.saveDeviceInfo runs
                                // again before the identifier is rebuilt from getImei1().
                                AppUtil.saveDeviceInfo(getBaseactivity());
                                uniqueIdentifire = getMainApplication().getAndroidId() + "~" + getMainApplication().getPhonePref().getImei1();
                                appMOdeCodeApiCall(appCode, "2");
                            }
                        }
                    }
                });
            }
        } else if (id == R.id.diagnosisBtn) {
            if (getMainApplication().getSession().getUserID().equalsIgnoreCase("")) {
                AppUtil.loginPopup(getBaseactivity());
            } else {
            // For "IN" the order list is fetched first, so the dialog can offer matching orders.
            // Other countries go straight to the plain code dialog.
            if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
                // This progress bar is dismissed inside getMyOrderListApiCall's response callback.
                progressBarCustom.show();
                getMyOrderListApiCall();
            } else {
                setDiagnosisDialog();
            }
            }
        } else if (id == R.id.myAdresBtn) {
            if (getMainApplication().getSession().getUserID().equalsIgnoreCase("")) {
                AppUtil.loginPopup(getBaseactivity());
            } else {
                startActivity(new Intent(getBaseactivity(), MyAddressListActivity.class));
            }
        }
    }

    /**
     * Fetches the JSON at lang_url through the direct server client and stores data.toString() as
     * the language strings. It then finishes the host activity and restarts it with its own
     * intent, so screens inflate again with the new strings.
     */
    public void getLangString(String lang_url) {
        Call<JsonObject> langCall = getMainApplication().getDirectServer().getLangString(lang_url);
        HttpServerBackend backend = new HttpServerBackend(FacebookSdk.getApplicationContext());
        backend.getIFSCData(langCall, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject data, String msg) {
                getMainApplication().getAppPref().setLangString(data.toString());
                getBaseactivity().finish();
                startActivity(getBaseactivity().getIntent());
            }
        });
    }


    private void getMyOrderListApiCall() {
        // The list is cleared first so repeated taps on the diagnosis button don't accumulate
        // orders from earlier responses.
        myOrderArrayList.clear();
        // obj mirrors the request only for ApiLogs.ApiData in the callback. The network call
        // receives the same four values as separate arguments.
        JsonObject obj = new JsonObject();
        obj.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        obj.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        obj.addProperty("customerId", getMainApplication().getSession().getUserID());
        obj.addProperty("cToken", getMainApplication().getSession().getdToken());

        Call<JsonObject> call = getMainApplication().getServer().myOrderList(getMainApplication().getAppPref().getApiUserName(),
                getMainApplication().getAppPref().getApiKey(),
                getMainApplication().getSession().getUserID(),
                getMainApplication().getSession().getdToken());
        HttpServerBackend server = new HttpServerBackend(getBaseactivity());
        server.getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject data, String msg) {
                ApiLogs.ApiData(getMainApplication().getAppPref(), obj, msg, "orderList");
                // Dismisses the progress bar that onClick showed before calling this method.
                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }
                if (msg.equalsIgnoreCase("Success")) {
                    // Only entries whose orderItem is a JSON array are parsed, and only the last
                    // item in that array is tested. For example, with items [A, B], the order is
                    // kept when B is unverified, has diagnosisId "0" and carries this device's ID,
                    // whatever A holds.
                    JsonArray historyArray = data.get("msg").getAsJsonArray();
                    MyOrder myOrder;
                    for (int i = 0; i < historyArray.size(); i++) {
                        JsonObject newObject = historyArray.get(i).getAsJsonObject();
                        if (newObject.get("orderItem") instanceof JsonArray) {
                            Type type = new TypeToken<MyOrder>() {
                            }.getType();
                            Gson gson = new Gson();
                            myOrder = gson.fromJson(newObject, type);
                            JsonObject jsonObject = myOrder.orderItem.get(myOrder.orderItem.size() - 1).getAsJsonObject();
                            // The status is compared against the localized R.string.unverified
                            // text, so the server's status must match that string ignoring case.
                            if (jsonObject.get("status").getAsString().equalsIgnoreCase(getString(R.string.unverified))
                                    && jsonObject.get("diagnosisId").getAsString().equalsIgnoreCase("0")
                                    && jsonObject.get("productId").getAsString().equalsIgnoreCase(getMainApplication().getAppPref().getDeviceID())) {
                                myOrderArrayList.add(myOrder);
                            }
                        }
                    }

                    // The dialog opens after filtering even when no order matched, which leaves
                    // myOrderArrayList empty.
                    setDiagnosisDialog();

                } else {
                    // "Access Denied." forces the same reset and login restart as a confirmed
                    // logout. Any other non-success response shows nothing here.
                    if (data.get("msg").getAsString().equalsIgnoreCase("Access Denied.")) {
                        Toast.makeText(getActivity(), data.get("msg").getAsString(), Toast.LENGTH_SHORT).show();
                        new InstaCashDiagnostics(getActivity(), "clear_test");
                        getMainApplication().getAppPref().setCityData("");
                        getMainApplication().getAppPref().setCountry("");
                        getMainApplication().getSession().logoutUser();
                        Intent l = new Intent(getActivity(), LoginActivity.class);
                        l.putExtra("type", "2");
                        l.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(l);
                        getActivity().finish();
                    }

                }
            }
        });
    }

    /**
     * For "IN", dEnter("1") and the order list are supplied, and choosing an order calls
     * callDiagnosisApi with its code. Other countries use dEnter("2") with a typed diagnosis code.
     * In both cases, submitting a typed code also reaches callDiagnosisApi.
     */
    private void setDiagnosisDialog() {
        appModeDialog = new AppModeDialog(getBaseactivity());
        appModeDialog.showDialog();
        appModeDialog.isCancelable(false);
        if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
            appModeDialog.dEnter("1");
            appModeDialog.myOrderList(myOrderArrayList, getBaseactivity().currency, new AppModeDialog.OnClickCallback() {
                @Override
                public void clicked(String appCode) {
                    Log.d("ss", "==" + appCode);
                    callDiagnosisApi(appCode);
                }
            });
            appModeDialog.addTitle("Enter Order-Id");
        } else {
            appModeDialog.dEnter("2");
            appModeDialog.addTitle(getString(R.string.diagnosis_code));
        }
        appModeDialog.onSubmitClick(new AppModeDialog.OnClickCallback() {
            @Override
            public void clicked(String appCode) {
                callDiagnosisApi(appCode);
            }
        });
    }

    /**
     * Builds uniqueIdentifire exactly as the pickup branch of onClick does, including the
     * permission handling, but calls appMOdeCodeApiCall with mode "1", the diagnosis mode.
     */
    private void callDiagnosisApi(String appCode) {
        if (Build.VERSION.SDK_INT >= 29) {
            uniqueIdentifire = getMainApplication().getAndroidId() + "~" + getMainApplication().getAndroidId();
            appMOdeCodeApiCall(appCode, "1");
        } else {
            if (getMainApplication().getPhonePref().getImei1().equalsIgnoreCase("")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getBaseactivity().checkPhoneStatePermissions(new BaseActivity.GrantPermission() {
                        @Override
                        public void isPermissionGranted(int result) {
                            // 1 = granted, 3 = denied with "don't ask again"
                            if (result == 1) {
                                AppUtil.saveDeviceInfo(getBaseactivity());
                                uniqueIdentifire = getMainApplication().getAndroidId() + "~" + getMainApplication().getPhonePref().getImei1();
                                appMOdeCodeApiCall(appCode, "1");
                            } else if (result == 3) {
                                getBaseactivity().handleForPhoneStatePermission();
                            }
                        }
                    });
                } else {
                    AppUtil.saveDeviceInfo(getBaseactivity());
                    uniqueIdentifire = getMainApplication().getAndroidId() + "~" + getMainApplication().getPhonePref().getImei1();
                    appMOdeCodeApiCall(appCode, "1");
                }
            } else {
                AppUtil.saveDeviceInfo(getBaseactivity());
                uniqueIdentifire = getMainApplication().getAndroidId() + "~" + getMainApplication().getPhonePref().getImei1();
                appMOdeCodeApiCall(appCode, "1");
            }
        }
    }

    /**
     * Sends the typed trade-up IMEI together with this phone's stored IMEI for validation. The
     * progress bar is shown here and dismissed in the callback.
     */
    private void promoterLoginApiCall(String imei) {
        progressBarCustom.show();
        JsonObject obj = new JsonObject();
        obj.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        obj.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        obj.addProperty("tradeupIMEI", imei);
        obj.addProperty("tradeinIMEI", getMainApplication().getPhonePref().getImei1());
        Call<JsonObject> call = getMainApplication().getServer().validateTradeupIMEI(getMainApplication().getAppPref().getApiUserName(),
                getMainApplication().getAppPref().getApiKey(),
                imei,
                getMainApplication().getPhonePref().getImei1());
        HttpServerBackend server = new HttpServerBackend(getBaseactivity());
        server.getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject data, String msg) {
                ApiLogs.ApiData(getMainApplication().getAppPref(), obj, msg, "validateTradeupIMEI");
                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }
                if (msg.equalsIgnoreCase("Success")) {
                    // On success the dialog closes first. If promoterId, promoterName or
                    // couponCode is missing, the exception is caught and printed, so no screen
                    // opens even though the dialog is gone.
                    promoterDialog.dismiss();
                    try {
                        Intent intent = new Intent(getBaseactivity(), DeviceUptoPriceActivity.class);
                        intent.putExtra("id", getMainApplication().getAppPref().getDeviceID());
                        intent.putExtra("brandName", getMainApplication().getAppPref().getBrandName());
                        // DeviceUptoPriceActivity receives appMode "1" and isPromoted "1" along
                        // with the promoter details returned by the server.
                        intent.putExtra("appMode", "1");
                        intent.putExtra("isPromoted", "1");
                        intent.putExtra("promoterId", data.get("promoterId").getAsString());
                        intent.putExtra("promoterName", data.get("promoterName").getAsString());
                        intent.putExtra("couponCode", data.get("couponCode").getAsString());
                        intent.putExtra("imei", imei);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // On failure the server message is shown inside the still-open promoter
                    // dialog, so the user can correct the IMEI.
                    promoterDialog.showError(data.get("msg").getAsString());
                }
            }
        });
    }

    /**
     * appMode is "1" from the diagnosis flow and "2" from the pickup flow. Success with a matching
     * productId starts the diagnostics library. "Error" with "Access Denied." logs out, other
     * "Error" messages appear in the dialog, and any other status is shown after
     * AppUtil.convertLangString.
     */
    private void appMOdeCodeApiCall(String appCode, String appMode) {
        progressBarCustom.show();
        JsonObject obj = new JsonObject();
        obj.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        obj.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        obj.addProperty("appModeCode", appCode);
        obj.addProperty("appMode", appMode);
        obj.addProperty("customerId", getMainApplication().getSession().getUserID());
        obj.addProperty("uniqueIdentifire", uniqueIdentifire);
        Call<JsonObject> call = getMainApplication().getServer().appModeCode(getMainApplication().getAppPref().getApiUserName(),
                getMainApplication().getAppPref().getApiKey(),
                appCode,
                appMode,
                getMainApplication().getSession().getUserID(),
                uniqueIdentifire,
                getMainApplication().getSession().getdToken());
        HttpServerBackend server = new HttpServerBackend(getBaseactivity());
        server.getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject data, String msg) {
                ApiLogs.ApiData(getMainApplication().getAppPref(), obj, msg, "appModeCode");
                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }
                if (msg.equalsIgnoreCase("Success")) {
                    // The product the code was issued for must equal this device's stored device
                    // ID, compared ignoring case. Otherwise the dialog closes and a mismatch
                    // message appears on mainLyt.
                    if (getMainApplication().getAppPref().getDeviceID().equalsIgnoreCase(data.get("productId").getAsString())) {
                        appModeDialog.dismiss();
                        // Type selection works like this: mode "1" gives "diagnostics" whatever
                        // diagnose says. Mode "2" gives "pickup", and becomes "diagnosticsPickup"
                        // only when the response has diagnose set to true.
                        String type = appMode.equalsIgnoreCase("1") ? "diagnostics" : "pickup";
                        if (!appMode.equalsIgnoreCase("1") && data.has("diagnose")) {
                            if (data.get("diagnose").getAsBoolean()) {
                                type = "diagnosticsPickup";
                            }
                        }


                        // Kept in a field because onActivityResult forwards request code 777
                        // results to this instance. The library does not start until init() is
                        // called below.
                        instaCashDiagnostics = new InstaCashDiagnostics(getBaseactivity(), type, getMainApplication().getAppPref().getCountry(),
                                getMainApplication().getAppPref().getLangString(),
                                getMainApplication().getAppPref().getLang(),
                                getMainApplication().getSession().getDTest(),
                                getMainApplication().getAppPref().getDeviceHeight(),
                                new InstaCashDiagnostics.InstaCashResultsCallback() {
                                    @Override
                                    public void onDiagnosisCompletion(JSONObject testResult) {
                                        Intent intent = null;
                                        try {
                                            if (appMode.equalsIgnoreCase("1")) {
                                                // Outside "IN", a "complete_diagnostic" analytics
                                                // event carrying the brand name is logged before the
                                                // results are stored.
                                                if (!getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
                                                    Map<String, Object> eventValue = new HashMap<String, Object>();
                                                    eventValue.put("brand_name", getMainApplication().getAppPref().getBrandName());
                                                    AppsFlyerLib.getInstance().logEvent(getBaseactivity(), "complete_diagnostic", eventValue);
                                                }
                                                LocationHelper location = new LocationHelper(getBaseactivity());
                                                // On API 23+ a stored GPS latitude of exactly 0 is
                                                // treated as "no fix". In that case permission
                                                // result 1 stores the data after a last-location
                                                // callback. Any other permission result stores it
                                                // with the GPS fields as they stand.
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && location.getGLat() == 0) {
                                                    getBaseactivity().checkLocationPermissions(new BaseActivity.GrantPermission() {
                                                        @Override
                                                        public void isPermissionGranted(int result) {
                                                            if (result == 1) {

                                                                fusedLocationClient = LocationServices.getFusedLocationProviderClient(getBaseactivity());

                                                                // A null last location leaves gpslat and gpslng
                                                                // unchanged, so values from an earlier run, or empty
                                                                // strings, are sent.
                                                                fusedLocationClient.getLastLocation()
                                                                        .addOnSuccessListener(getBaseactivity(), new OnSuccessListener<Location>() {
                                                                            @Override
                                                                            public void onSuccess(Location location) {
                                                                                // Got last known location. In some rare situations this can be null.
                                                                                Log.e("llll", "===" + location);
                                                                                if (location != null) {

                                                                                    gpslat = "" + location.getLatitude();
                                                                                    gpslng = "" + location.getLongitude();

                                                                                }
                                                                                try {
                                                                                    // The appCode argument is the skip string followed
                                                                                    // directly by the fail string, with no separator, so
                                                                                    // skip "a" and fail "b" give "ab". A JSONException
                                                                                    // here is rethrown as a RuntimeException, unlike in
                                                                                    // the other branch.
                                                                                    storeDiagnosisData(testResult.getString("skip").toString() + testResult.getString("fail").toString(), data.get("orderItemId").getAsString(), testResult.getJSONObject("appObject").toString(), testResult.getString("metaDetails").toString());
                                                                                } catch (JSONException e) {
                                                                                    throw new RuntimeException(e);
                                                                                }

                                                                            }
                                                                        });

                                                            } else {
                                                                try {
                                                                    // Any permission result other than 1 stores the data
                                                                    // without requesting a location.
                                                                    storeDiagnosisData(testResult.getString("skip").toString() + testResult.getString("fail").toString(), data.get("orderItemId").getAsString(), testResult.getJSONObject("appObject").toString(), testResult.getString("metaDetails").toString());
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        }
                                                    });
                                                } else {
                                                    // A non-zero stored latitude, or an API level below
                                                    // 23, takes LocationHelper's GPS values as the
                                                    // coordinates.
                                                    gpslat = "" + location.getGLat();
                                                    gpslng = "" + location.getGLng();

                                                    storeDiagnosisData(testResult.getString("skip").toString() + testResult.getString("fail").toString(), data.get("orderItemId").getAsString(), testResult.getJSONObject("appObject").toString(), testResult.getString("metaDetails").toString());

                                                }
                                            } else {
                                                // In pickup mode the results go to
                                                // CheckDeviceObjectiveActivity instead of being
                                                // stored here. phy_test carries the response's msg
                                                // array, and type is "appmode".
                                                intent = new Intent(getBaseactivity(), CheckDeviceObjectiveActivity.class);
                                                intent.putExtra("skip", testResult.getString("skip").toString());
                                                intent.putExtra("fail", testResult.getString("fail").toString());
                                                intent.putExtra("orderItemId", data.get("orderItemId").getAsString());
                                                intent.putExtra("phy_test", data.get("msg").getAsJsonArray().toString());
                                                intent.putExtra("type", "appmode");
                                                if (data.has("diagnose")) {
                                                    intent.putExtra("diagnose", data.get("diagnose").getAsBoolean());
                                                    // When diagnose is true, the extras add metaDetails,
                                                    // resultJson and uniqueIdentifire, the same data
                                                    // storeDiagnosisData would otherwise send. The
                                                    // repeated orderItemId overwrites the identical
                                                    // value set above.
                                                    if (data.get("diagnose").getAsBoolean()) {
                                                        intent.putExtra("metaDetails", testResult.getString("metaDetails").toString());
                                                        intent.putExtra("orderItemId", data.get("orderItemId").getAsString());
                                                        intent.putExtra("resultJson", testResult.getJSONObject("appObject").toString());
                                                        intent.putExtra("uniqueIdentifire", uniqueIdentifire);
                                                    }
                                                } else {
                                                    // A response without diagnose is passed on as
                                                    // diagnose false.
                                                    intent.putExtra("diagnose", false);
                                                }
                                                startActivity(intent);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onDiagnosisInterrupt(ICError iError) {

                                    }
                                });
                        instaCashDiagnostics.init();
                    } else {
                        appModeDialog.dismiss();
                        AppUtil.messageShow(mainLyt, "Current device id not match with entered code device id", R.color.error, R.drawable.error);
                    }
                } else if (msg.equalsIgnoreCase("Error")) {
                    if (data.get("msg").getAsString().equalsIgnoreCase("Access Denied.")) {
                        AppUtil.logoutCall(getBaseactivity(), data.get("msg").getAsString());
                    }
                    else{
                        if (appMode.equalsIgnoreCase("1")) {
                            // In diagnosis mode the server text is replaced by the localized
                            // valid_diagnostics message, while pickup mode shows the server
                            // message as is.
                            appModeDialog.showError(getString(R.string.valid_diagnostics));
                        } else {
                            appModeDialog.showError(data.get("msg").getAsString());
                        }
                    }
                } else {
                    // Statuses other than "Success" and "Error" have their msg translated through
                    // AppUtil.convertLangString before display.
                    appModeDialog.showError(AppUtil.convertLangString(data.get("msg").getAsString(), getContext()));
                }
            }
        });
    }

    /**
     * Stores a finished diagnosis with device metadata and, depending on whether the server's
     * price still matches, opens a re-quote screen or confirms the order update.
     */
    private void storeDiagnosisData(String appCode, String orderItemId, String resultJson, String metaDetails) {
        progressBarCustom.show();
        String imei = "";
        // From API 29 the Android ID is the IMEI value. Below that, the second part of
        // uniqueIdentifire is used, so "id1~id2" gives "id2". A value without a tilde, such as
        // "id1", or with an empty second part, such as "id1~" (split drops the trailing empty
        // string), splits to length 1 and falls back to the Android ID.
        if (Build.VERSION.SDK_INT >= 29) {
            imei = getMainApplication().getAndroidId();

        } else {
            try {
                if (uniqueIdentifire.split("~").length == 1) {
                    imei = getMainApplication().getAndroidId();
                } else {
                    imei = uniqueIdentifire.split("~")[1];
                }
            } catch (Exception e) {
                imei = getMainApplication().getAndroidId();
            }
        }

        // A last fallback catches an empty second part that survived the split, for example when
        // getImei1() was empty when the identifier was built.
        if (imei.equalsIgnoreCase("")) {
            imei = getMainApplication().getAndroidId();
        }
        LocationHelper location = new LocationHelper(getBaseactivity());
        // metaDetails must be a JSON object string. The added keys record GPS from the fields, for
        // example "Lat: 12.5; Long: 77.6", network location from LocationHelper, the IMEI value,
        // storage with a " GB" suffix, RAM and the device-admin app list.
        JsonObject detailsObject = JsonParser.parseString(metaDetails).getAsJsonObject();
        detailsObject.addProperty("GPS Location", "Lat: " + gpslat + "; Long: " + gpslng);
        detailsObject.addProperty("Network Location", "Lat: " + location.getNLat() + "; Long: " + location.getNLng());
        detailsObject.addProperty("device IMEI/Serial No", imei);
        detailsObject.addProperty("Device Storage", getMainApplication().getPhonePref().getStorageSize() + " GB");
        detailsObject.addProperty("Device RAM", getMainApplication().getPhonePref().getRamSize());
        detailsObject.addProperty("Device Admin App", new AdminApps(getBaseactivity()).getList());

        // obj is built only for ApiLogs.ApiData. The request sends the same values plus the
        // session dToken as call arguments.
        JsonObject obj = new JsonObject();
        obj.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        obj.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        obj.addProperty("resultJson", resultJson);
        obj.addProperty("metaDetails", detailsObject.toString());
        obj.addProperty("IMEINumber", imei);
        obj.addProperty("customerId", getMainApplication().getSession().getUserID());
        obj.addProperty("orderItemId", orderItemId);
        obj.addProperty("appCode", appCode);

        Call<JsonObject> call = getMainApplication().getServer().storeDiagnosisData(getMainApplication().getAppPref().getApiUserName(), getMainApplication().getAppPref().getApiKey(), resultJson, detailsObject.toString(), imei, getMainApplication().getSession().getUserID(), orderItemId, appCode, getMainApplication().getSession().getdToken());
        HttpServerBackend backend = new HttpServerBackend(getBaseactivity());
        backend.getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject json, String msg) {
                ApiLogs.ApiData(getMainApplication().getAppPref(), obj, msg, "storeDiagnosisData");
                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }
                if (msg.equalsIgnoreCase("Success")) {
                    // A match of "false" means the diagnosed condition changed the quote. Note
                    // that the extra keys differ from the JSON keys: "newString" carries
                    // newConditionString, "newConditionString" carries compareData, and
                    // "diagnosisId" carries msg.
                    if (json.get("match").getAsString().equalsIgnoreCase("false")) {
                        Intent intent = new Intent(getBaseactivity(), ProductReQuoteActivity.class);
                        intent.putExtra("price", json.get("newAmount").getAsString());
                        intent.putExtra("orderItemId", orderItemId);
                        intent.putExtra("remark", json.get("remark").getAsString());
                        intent.putExtra("newString", json.get("newConditionString").getAsString());
                        intent.putExtra("newConditionString", json.get("compareData").getAsString());
                        intent.putExtra("newConditionStringJSON", json.get("newConditionStringJSON").getAsString());
                        intent.putExtra("isDiagnostics", "1");
                        intent.putExtra("diagnosisId", json.get("msg").getAsString());
                        startActivity(intent);
                    } else {
                        // Any other match value shows a non-cancellable confirmation that only
                        // closes itself.
                        AppDialog appDialog = new AppDialog(getBaseactivity());
                        appDialog.showDialog();
                        appDialog.isCancelable(false);
                        appDialog.addTitle(getString(R.string.app_name));
                        appDialog.setMessage(getString(R.string.order_updated));
                        appDialog.onPrimaryClick("Ok", new AppDialog.OnClickCallback() {
                            @Override
                            public void clicked(Object... args) {
                                appDialog.dismiss();
                            }
                        });
                    }
                } else {
                    // "Access Denied." logs the user out through AppUtil.logoutCall. Any other
                    // failure message is shown on mainLyt.
                    if (json.get("msg").getAsString().equalsIgnoreCase("Access Denied.")) {
                        AppUtil.logoutCall(getBaseactivity(), json.get("msg").getAsString());
                    } else
                        AppUtil.messageShow(mainLyt, json.get("msg").getAsString(), R.color.error, R.drawable.error);
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);
        // The switch is on resultCode, so a cancelled result shows test_cancelled for any request
        // code. Only RESULT_OK with request code 777 and non-null data reaches the diagnostics
        // instance.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == 777) {
                    if (returnedIntent != null) {
                        instaCashDiagnostics.onActivityResultObtained(getActivity(), resultCode, returnedIntent);
                    }
                }
                break;
            case Activity.RESULT_CANCELED:
                AppUtil.messageShow(mainLyt, getString(R.string.test_cancelled), R.color.error, R.drawable.error);
                break;
            default:
                break;
        }
        // Runs after every result, including the forwarded one, so the "clear_test" call always
        // follows onActivityResultObtained.
        new InstaCashDiagnostics(getBaseactivity(), "clear_test");
    }

    /**
     * Re-runs the application's onCreate to reload app-wide setup. It then shows progress for 3000
     * ms through a Handler on the current thread's looper before restarting the host activity with
     * its own intent.
     */
    public void setLang() {
        getMainApplication().onCreate();
        progressBarCustom.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }
                getBaseactivity().finish();
                startActivity(getBaseactivity().getIntent());
            }
        }, 3000);


    }


}
