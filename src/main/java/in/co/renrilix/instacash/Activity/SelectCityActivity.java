/*
 * Lets the user pick a service city, which is saved as JSON in the app preferences before moving
 * on. The city list is fetched once when the screen opens and kept twice: as raw JSON in dataArray
 * and as City objects shared with the adapter. Search text filters the adapter by name. A
 * full-length pincode is checked against the server, and a match narrows the list to its city. A
 * tap on a list row, a popular-city button or the my-location button resolves to one dataArray
 * entry, stores it, and then either returns RESULT_OK to the caller or restarts the task at
 * HomeActivity.
 */
package in.co.renrilix.instacash.Activity;

import aglibs.loading.skeleton.layout.SkeletonRecyclerView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import in.co.renrilix.instacash.Adapter.AllCityAdapter;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Apputils.LocationHelper;
import in.co.renrilix.instacash.Dialogs.ProgressBarCustom;
import in.co.renrilix.instacash.Model.ApiLogs;
import in.co.renrilix.instacash.Model.City;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.Retrofit_Helpers.HttpServerBackend;

import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit2.Call;

/**
 * Serves as the single click listener for the location, popular-city and toolbar views. Also
 * exposes goToNextActivity and serviceNotAvailable as public entry points, taking the selected
 * City and a pincode check.
 */
public class SelectCityActivity extends BaseActivity implements View.OnClickListener {
    private ImageView toolbarBackBtn, toolbarImg;
    private ImageView statusImg, loaderImg;
    private TextView toolbarTitle;
    private EditText cityPinEdt;
    private SkeletonRecyclerView cityRv;
    private AllCityAdapter allCityAdapter;
    private LinearLayout mainLyt, delhiBtn, mumbaiBtn, hyderabadBtn, jaipurBtn, popularLyt;
    private FrameLayout myLocLyt;
    private RelativeLayout myLocationBtn;
    private Animation animation;
    /**
     * Raw city entries in the same order as cityArrayList, so an index in one is valid in the
     * other. Entries hold the keys id, city, state and defaultPin when flattened. It stays an
     * empty array if the city request fails.
     */
    private JsonArray dataArray = new JsonArray();
    /**
     * Holds "0" while a pincode check is in flight, because serviceNotAvailable sets it. A
     * successful reply sets it to "1".
     */
    private String check;
    private ProgressBarCustom progressBarCustom;
    /**
     * The adapter gets both lists, and each fetched City is added to both. The filter can then
     * narrow one list while the other keeps the full set.
     */
    private ArrayList<City> cityArrayList = new ArrayList<>();
    private ArrayList<City> filteredList = new ArrayList<>();
    private Handler handler = new Handler();
    /**
     * True only after the server accepted the typed pincode. goToNextActivity then saves that
     * pincode as the city's defaultPin instead of the server default.
     */
    private boolean isManualPinEnter = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        progressBarCustom = new ProgressBarCustom(this);
        initView();
        // The view setup must run first, because the city callback uses the adapter and the
        // skeleton list created there.
        getAllCityData();
    }

    /**
     * Binds the views and wires clicks. It sets country-specific visibility and attaches the
     * search watcher.
     */
    private void initView() {
        toolbarBackBtn = findViewById(R.id.toolbarBackBtn);
        toolbarImg = findViewById(R.id.toolbarImg);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        cityPinEdt = findViewById(R.id.cityPinEdt);
        cityRv = findViewById(R.id.cityRv);
        mainLyt = findViewById(R.id.mainLyt);
        myLocationBtn = findViewById(R.id.myLocationBtn);
        statusImg = findViewById(R.id.statusImg);
        loaderImg = findViewById(R.id.loaderImg);
        delhiBtn = findViewById(R.id.delhiBtn);
        mumbaiBtn = findViewById(R.id.mumbaiBtn);
        hyderabadBtn = findViewById(R.id.hyderabadBtn);
        jaipurBtn = findViewById(R.id.jaipurBtn);
        popularLyt = findViewById(R.id.popularLyt);
        myLocLyt = findViewById(R.id.myLocLyt);


        myLocationBtn.setOnClickListener(this);
        delhiBtn.setOnClickListener(this);
        mumbaiBtn.setOnClickListener(this);
        hyderabadBtn.setOnClickListener(this);
        jaipurBtn.setOnClickListener(this);
        toolbarBackBtn.setOnClickListener(this);
        toolbarImg.setOnClickListener(this);

        // The flag is hidden when no flag URL is stored. Otherwise it is loaded with Picasso, but
        // made visible here only for country "IN".
        if (getMainApplication().getAppPref().getCountryFlag().equalsIgnoreCase("")) {
            toolbarImg.setVisibility(View.GONE);
        } else {
            // Check if we are in country India then only show flag
            if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
                toolbarImg.setVisibility(View.VISIBLE);
            }
            Picasso.get().load(getMainApplication().getAppPref().getCountryFlag()).into(toolbarImg);
        }

        toolbarTitle.setText(getString(R.string.select_location));
        animation = AnimationUtils.loadAnimation(this, R.anim.rotate_indefinitely);

        AppUtil.recyclerViewLinearLyt(cityRv, this, 1);
        // The adapter receives the same list objects that getAllCityData fills later, so
        // notifyDataSetChanged there is enough to show the data.
        allCityAdapter = new AllCityAdapter(this, cityArrayList, filteredList);
        cityRv.setAdapter(allCityAdapter);

        // Check if we are in country India then only show popular btn
        if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
            popularLyt.setVisibility(View.VISIBLE);
        } else {
            popularLyt.setVisibility(View.GONE);
            myLocLyt.setVisibility(View.GONE);
        }

        cityPinEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("====", "=====" + getMainApplication().getAppPref().getCountry() + "");
                // An emptied field resets the filter to the full list and brings back the popular
                // cities for "IN".
                if (s.toString().length() <= 0) {
                    // Check if we are in country India then only show popular btn
                    if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
                        popularLyt.setVisibility(View.VISIBLE);
                    } else {
                        popularLyt.setVisibility(View.GONE);
                    }
                    allCityAdapter.getFilter().filter("");
                }
                statusImg.setVisibility(View.INVISIBLE);
                // Filtering starts at two characters. For example, "D" changes nothing, while "De"
                // filters by "De". Typing also clears any earlier pincode match, so the typed pin
                // will not be saved.
                if (s.toString().length() > 1) {
                    try {
                        isManualPinEnter = false;
                        cityRv.setVisibility(View.VISIBLE);
                        allCityAdapter.getFilter().filter(s.toString());
                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * Requests all cities with the stored API user name and key. Each reply fills dataArray,
     * cityArrayList and filteredList, then stops the skeleton loading.
     */
    private void getAllCityData() {
        final JsonObject requestObject = new JsonObject();
        requestObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        requestObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        Call<JsonObject> call;
        // The Philippines uses a second endpoint with version "V2". The version is added only to
        // the logged request object, because the call itself already carries it as an argument.
        if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("PH")) {
            call = getMainApplication().getServer().getAllCity2(getMainApplication().getAppPref().getApiUserName(), getMainApplication().getAppPref().getApiKey(), "V2");
            requestObject.addProperty("version", "V2");
        } else {
            call = getMainApplication().getServer().getAllCity(getMainApplication().getAppPref().getApiUserName(), getMainApplication().getAppPref().getApiKey());
        }


        new HttpServerBackend(this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject body, String status) {
                ApiLogs.ApiData(getMainApplication().getAppPref(), requestObject, status, "getAllCity");
                if (status.equalsIgnoreCase("Success")) {
                    // In the Philippines cities come grouped by state; flatten them into one list
                    if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("PH")) {
                        // Each state object contributes one flat entry per city. For example, 2
                        // states with 3 and 4 cities give 7 entries. The entries are renamed to
                        // the same keys the other branch uses, so clickAction and City parsing
                        // work for both countries.
                        JsonArray cityArray=body.get("msg").getAsJsonArray();
                        for (int i = 0; i < cityArray.size(); i++) {
                            JsonObject jsonObject=cityArray.get(i).getAsJsonObject();
                            JsonArray subcityArray=jsonObject.get("city").getAsJsonArray();
                            for (int j = 0; j < subcityArray.size(); j++) {
                                JsonObject subcity=subcityArray.get(j).getAsJsonObject();
                                JsonObject sub = new JsonObject();
                                sub.addProperty("id", subcity.get("cityId").getAsString());
                                sub.addProperty("city", subcity.get("cityName").getAsString());
                                sub.addProperty("state", jsonObject.get("name").getAsString());
                                sub.addProperty("defaultPin", subcity.get("defaultPincode").getAsString());
                                dataArray.add(sub);

                            }
                        }
                        // Runs after the whole flattening loop. Each City is parsed from the entry
                        // at the same index, which keeps the two lists aligned.
                        for (int i = 0; i < dataArray.size(); i++) {
                            JsonObject jsonObject = dataArray.get(i).getAsJsonObject();
                            Type type = new TypeToken<City>() {
                            }.getType();

                            Gson gson = new Gson();
                            City city = gson.fromJson(jsonObject, type);
                            cityArrayList.add(city);
                            filteredList.add(city);
                        }
                    }
                    else {
                        // Here the response array itself becomes dataArray, replacing the empty
                        // initial array.
                        dataArray = body.get("msg").getAsJsonArray();
                        for (int i = 0; i < dataArray.size(); i++) {
                            JsonObject jsonObject = dataArray.get(i).getAsJsonObject();
                            Type type = new TypeToken<City>() {
                            }.getType();

                            Gson gson = new Gson();
                            City city = gson.fromJson(jsonObject, type);
                            cityArrayList.add(city);
                            filteredList.add(city);
                        }
                    }
                    allCityAdapter.notifyDataSetChanged();
                    // The skeleton stays for one second after the data arrives. The isDestroyed
                    // check skips stopLoading if the user has already left the screen.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isDestroyed()) {
                                cityRv.stopLoading();
                            }
                        }
                    }, 1000);

                } else {
                    // The raw data stays empty on failure, so the city buttons and the location
                    // lookup find no match afterwards.
                    Log.e("Fail", "Api Calling Fail" + body.get("msg").getAsString());
                    cityRv.stopLoading();
                }
            }
        });
    }


    /**
     * Checks whether the typed pincode is served, using the fixed category "15" in both the call
     * and the log entry. The result is shown through statusImg, the list visibility and the
     * adapter filter.
     */
    private void getServiceLocation() {
        // The trimmed length at request time. The reply compares it with the current text, so a
        // reply for an outdated pincode hides the list. For example, if it was sent at 6
        // characters and the field now has 7, the list is set to GONE.
        final int size = cityPinEdt.getText().toString().trim().length();
        final JsonObject requestObject = new JsonObject();
        requestObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        requestObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        requestObject.addProperty("pincode", cityPinEdt.getText().toString());
        requestObject.addProperty("categoryId", "15");
        Call<JsonObject> call = getMainApplication().getServer().getServices(getMainApplication().getAppPref().getApiUserName(), getMainApplication().getAppPref().getApiKey(), cityPinEdt.getText().toString(), "15");
        new HttpServerBackend(this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject body, String status) {
                ApiLogs.ApiData(getMainApplication().getAppPref(), requestObject, status, "getServices");
                // Stops the spinner that serviceNotAvailable started, on success and on failure
                // alike.
                statusImg.setAnimation(null);
                if (status.equalsIgnoreCase("Success")) {
                    // With check "1", a success counts only in the Philippines. In other countries
                    // it is shown as "Service not available".
                    if (check.equalsIgnoreCase("1")) {
                        if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("PH")) {
                            check="1";
                            if (size == cityPinEdt.getText().toString().trim().length()) {
                                cityRv.setVisibility(View.VISIBLE);
                            }
                            else  cityRv.setVisibility(View.GONE);
                            isManualPinEnter = true;
                            statusImg.setImageResource(R.mipmap.ic_check);
                            // The list is narrowed to the city name the server returned for this
                            // pincode.
                            allCityAdapter.getFilter().filter(body.get("msg").getAsJsonObject().get("cityName").getAsString());
                        } else {
                            isManualPinEnter = false;
                            statusImg.setImageResource(R.drawable.icon_close_red);
                            AppUtil.messageShow(mainLyt, AppUtil.convertLangString("Service not available", SelectCityActivity.this), R.color.error, R.drawable.error);
                            cityRv.setVisibility(View.GONE);
                        }
                    } else {
                        // The path taken after serviceNotAvailable set check to "0". It marks the
                        // pincode as accepted and filters the list to the returned cityName.
                        check="1";
                        if (size == cityPinEdt.getText().toString().trim().length()) {
                            cityRv.setVisibility(View.VISIBLE);
                        }
                        else  cityRv.setVisibility(View.GONE);
                        isManualPinEnter = true;
                        statusImg.setImageResource(R.mipmap.ic_check);
                        allCityAdapter.getFilter().filter(body.get("msg").getAsJsonObject().get("cityName").getAsString());
                    }

                } else {
                    // A failed check shows the server's msg text and hides the list. It also makes
                    // sure the typed pin is not saved.
                    isManualPinEnter = false;
                    statusImg.setImageResource(R.drawable.icon_close_red);
                    AppUtil.messageShow(mainLyt, body.get("msg").getAsString(), R.color.error, R.drawable.error);
                    cityRv.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.myLocationBtn) {
            // Runtime location permission is requested only on API 23 and above. Older versions go
            // straight to the lookup.
            if (Build.VERSION.SDK_INT >= 23) {
                checkLocationPermissions(new GrantPermission() {
                    @Override
                    public void isPermissionGranted(int check) {
                        // The callback code 1 starts the spinner and the lookup, and 3 hands off
                        // to handleForGPSPermission. Any other code does nothing.
                        if (check == 1) {
                            loaderImg.setVisibility(View.VISIBLE);
                            loaderImg.setImageResource(R.mipmap.ic_in_progress);
                            loaderImg.setAnimation(animation);
                            setMyLocation();
                        } else if (check == 3) {
                            handleForGPSPermission();
                        }
                    }
                });
            } else {
                loaderImg.setVisibility(View.VISIBLE);
                loaderImg.setImageResource(R.mipmap.ic_in_progress);
                loaderImg.setAnimation(animation);
                setMyLocation();
            }
        } else if (id == R.id.delhiBtn) {
            clickAction("Delhi");
        } else if (id == R.id.mumbaiBtn) {
            clickAction("Mumbai");
        } else if (id == R.id.hyderabadBtn) {
            clickAction("Hyderabad");
        } else if (id == R.id.jaipurBtn) {
            clickAction("Jaipur");
        } else if (id == R.id.toolbarBackBtn) {
            onBackPressed();
        } else if (id == R.id.toolbarImg) {
            // Tapping the flag logs out. It opens LoginActivity with type "2" and clears the whole
            // back stack.
            getMainApplication().getSession().logoutUser();
            Intent intent2 = new Intent(this, LoginActivity.class);
            intent2.putExtra("type", "2");
            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent2);
            finish();
        }
    }

    /**
     * Resolves the current city through LocationHelper only when the GPS provider is on. The
     * lookup ends in the same matching step as the popular-city buttons.
     */
    private void setMyLocation() {
        final LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        boolean status = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        //Check whether GPS is enabled
        if (!status) {
            // The loader started in onClick is cleared only in the branch below, where GPS is on.
            AppUtil.messageShow(mainLyt, "Please enable your phone GPS from settings", R.color.info, R.drawable.info);

        } else {
            loaderImg.setAnimation(null);
            loaderImg.setVisibility(View.GONE);
            LocationHelper locationHelper = new LocationHelper(this);
            // The city name from LocationHelper must match a "city" entry, ignoring case.
            // Otherwise nothing is saved and the screen stays open.
            clickAction(locationHelper.getCity());
        }
    }

    /**
     * Looks up a city by name in the raw data, even though the parameter is called state. Only the
     * first match is stored, and the loop breaks after navigating.
     */
    private void clickAction(String state) {
        if (dataArray != null) {
            for (int i = 0; i < dataArray.size(); i++) {
                JsonObject jsonObject = dataArray.get(i).getAsJsonObject();
                if (jsonObject.get("city").getAsString().equalsIgnoreCase(state)) {
                    getMainApplication().getAppPref().setCityData(jsonObject.toString());
                    // A caller that passed isLocationSet=true gets RESULT_OK back. Any other
                    // caller gets a fresh task rooted at HomeActivity.
                    if (getIntent().getBooleanExtra("isLocationSet", false)) {
                        setResult(Activity.RESULT_OK, new Intent());
                        finish();
                    } else {
                        Intent intent44 = new Intent(SelectCityActivity.this, HomeActivity.class);
                        intent44.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent44);
                        finish();
                    }
                    break;
                }
            }
        } else {
            AppUtil.messageShow(mainLyt, getString(R.string.some_thing_wrong), R.color.error, R.drawable.error);
        }
    }

    /**
     * Saves the tapped City's raw JSON and leaves the screen. It uses the same routing rule as
     * clickAction.
     */
    public void goToNextActivity(City city) {
        JsonObject jsonObject = new JsonObject();
        // This relies on the City object coming from cityArrayList, since its index picks the
        // matching raw entry. For example, a city at index 4 saves dataArray entry 4.
        jsonObject = dataArray.get(cityArrayList.indexOf(city)).getAsJsonObject();
        if (!cityPinEdt.getText().toString().trim().equalsIgnoreCase("") && isManualPinEnter) {
            Log.d("city","==>sdddddddd");
            // Gson returns the stored element itself, so the typed pin is also written into
            // dataArray's entry. It is not limited to a copy.
            jsonObject.addProperty("defaultPin", cityPinEdt.getText().toString().trim());
        }
        getMainApplication().getAppPref().setCityData(jsonObject.toString());
        Log.d("city","==>"+getMainApplication().getAppPref().getCityData());
        // The same isLocationSet check as clickAction decides between returning a result and
        // opening HomeActivity.
        if (getIntent().getBooleanExtra("isLocationSet", false)) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        } else {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private boolean doubleBackToExitPressedOnce = false;

    /**
     * Public, and it may be called off the main thread, since the UI work is posted with
     * runOnUiThread. It starts a pincode check only when the field is long enough.
     */
    public void serviceNotAvailable() {
        // The stored postcode length is a string parsed with Integer.valueOf. For example, with
        // "6", the text "110001" (6 characters) triggers the check and "11000" does not.
        if (cityPinEdt.getText().toString().trim().length() >= Integer.valueOf(getMainApplication().getAppPref().getPostCodeLength())) {
            check = "0";
            // The spinner is shown before getServiceLocation runs, and the reply callback stops
            // it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    statusImg.setVisibility(View.VISIBLE);
                    statusImg.setImageResource(R.mipmap.ic_in_progress);
                    statusImg.setAnimation(animation);
                    getServiceLocation();
                }
            });

        }
    }
}
