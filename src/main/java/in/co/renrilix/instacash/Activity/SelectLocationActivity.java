/*
 * Lets the user choose a service city, either by typing a pincode that the server resolves to a
 * city or by picking a name from a city list downloaded when the screen opens. onCreate sets up
 * the views and starts the city-list request. The pincode watcher starts a lookup once the length
 * for the stored country is reached, and each reply sets isValidPin and fills the city field.
 * Continue accepts only a city name found in cityArrayList and saves the dataArray entry at the
 * same index as the chosen city. It then returns RESULT_OK or opens HomeActivity, depending on the
 * isLocationSet extra.
 */
package in.co.renrilix.instacash.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Dialogs.ProgressBarCustom;
import in.co.renrilix.instacash.Model.ApiLogs;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.Retrofit_Helpers.HttpServerBackend;

import java.util.ArrayList;

import retrofit2.Call;

public class SelectLocationActivity extends BaseActivity implements View.OnClickListener {

    private TextView countryTxt;
    private Button continueBtn;
    private AutoCompleteTextView cityAutoComplete;
    private EditText postCodeEdt;
    /**
     * Holds the "city" string of each dataArray entry in the same order, so index i here matches
     * index i in dataArray; onClick relies on this to map a typed name back to its JSON object.
     * Stays empty until the city-list request succeeds.
     */
    private ArrayList<String> cityArrayList = new ArrayList<>();
    /**
     * Null until the city-list request succeeds.
     */
    private JsonArray dataArray;
    private ImageView statusImg;
    private Animation animation;
    private ProgressBarCustom progressBarCustom;
    private ScrollView mainLyt;
    /**
     * Starts true so Continue is not blocked before any lookup has run; every pincode lookup reply
     * overwrites it.
     */
    private boolean isValidPin = true;
    /**
     * Set by the first back press and cleared by a delayed task 2000 ms later.
     */
    private boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location);
        initView();
        // Must come after initView, because getAllCityData calls show() on the progressBarCustom
        // that initView creates.
        getAllCityData();
    }

    private void initView() {

        countryTxt = findViewById(R.id.countryTxt);
        continueBtn = findViewById(R.id.continueBtn);
        cityAutoComplete = findViewById(R.id.cityAutoComplete);
        postCodeEdt = findViewById(R.id.postCodeEdt);
        statusImg = findViewById(R.id.statusImg);
        mainLyt = findViewById(R.id.mainLyt);

        countryTxt.setText(getMainApplication().getAppPref().getCountryName());

        continueBtn.setOnClickListener(this);

        animation = AnimationUtils.loadAnimation(this, R.anim.rotate_indefinitely);

        progressBarCustom = new ProgressBarCustom(this);

        // When the screen is opened to change an existing location, the saved city JSON (written
        // by onClick) is parsed and its "city" value shown as the current choice.
        if (getIntent().getBooleanExtra("isLocationSet", false)) {
            JsonObject jobjData = (JsonObject) (new JsonParser().parse(getMainApplication().getAppPref().getCityData()));
            cityAutoComplete.setText(jobjData.get("city").getAsString());
        }

        postCodeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Pincodes are six digits in India, five elsewhere
                if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
                    // A lookup starts only when the text is exactly six characters. For example,
                    // typing "560001" fires on the sixth digit, while every shorter or longer text
                    // takes the else branch.
                    if (s.toString().length() == 6) {

                        statusImg.setVisibility(View.VISIBLE);
                        statusImg.setImageResource(R.mipmap.ic_in_progress);
                        // The icon spins while the request runs; the reply stops it with
                        // setAnimation(null).
                        statusImg.setAnimation(animation);
                        getServiceLocation();
                    } else {
                        // Any other length clears the city field, so a city resolved for an
                        // earlier pincode is not left beside a partial one.
                        cityAutoComplete.setText("");
                        statusImg.setVisibility(View.INVISIBLE);
                    }
                } else {

                    if (s.toString().length() == 5) {

                        statusImg.setVisibility(View.VISIBLE);
                        statusImg.setImageResource(R.mipmap.ic_in_progress);
                        statusImg.setAnimation(animation);
                        getServiceLocation();
                    } else {
                        cityAutoComplete.setText("");
                        statusImg.setVisibility(View.INVISIBLE);
                    }
                }


            }
        });
    }

    /**
     * Sends the current pincode with the fixed category id "15" and the stored API credentials.
     * jobject mirrors the request only for ApiLogs and for the stale-reply check.
     */
    private void getServiceLocation() {

        JsonObject jobject = new JsonObject();
        jobject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        jobject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        jobject.addProperty("pincode", postCodeEdt.getText().toString());
        jobject.addProperty("categoryId", "15");

        Call<JsonObject> call = getMainApplication().getServer().getServices(getMainApplication().getAppPref().getApiUserName(),
                getMainApplication().getAppPref().getApiKey(), postCodeEdt.getText().toString(), "15");
        new HttpServerBackend(this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject jobjData, String status) {
                // Logging comes before the staleness check, so every reply is logged, stale ones
                // included.
                ApiLogs.ApiData(getMainApplication().getAppPref(), jobject, status, "getServices");

                // A reply for a pincode that is no longer entered is ignored.
                if (!postCodeEdt.getText().toString().equals(jobject.get("pincode").getAsString())) return;

                statusImg.setAnimation(null);

                if (status.equalsIgnoreCase("Success")) {
                    isValidPin = true;
                    // On success, msg is an object whose cityName fills the city field. That name
                    // must still match a cityArrayList entry exactly for Continue to accept it. On
                    // failure, msg is read as a plain string and shown.
                    cityAutoComplete.setText(jobjData.get("msg").getAsJsonObject().get("cityName").getAsString());
                    statusImg.setImageResource(R.mipmap.ic_check);

                } else {
                    isValidPin = false;
                    statusImg.setImageResource(R.drawable.icon_close_red);
                    AppUtil.messageShow(mainLyt, jobjData.get("msg").getAsString(), R.color.error, R.drawable.error);

                }
            }
        });
    }

    /**
     * Shows a progress dialog and loads the city list: stored country PH uses getAllCity2 with
     * "V2", and every other country uses getAllCity.
     */
    private void getAllCityData() {
        progressBarCustom.show();

        JsonObject jobject = new JsonObject();
        jobject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        jobject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());

        Call<JsonObject> call;
        if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("PH")) {
            call = getMainApplication().getServer().getAllCity2(getMainApplication().getAppPref().getApiUserName(),
                    getMainApplication().getAppPref().getApiKey(), "V2");
        } else {
            call = getMainApplication().getServer().getAllCity(getMainApplication().getAppPref().getApiUserName(),
                    getMainApplication().getAppPref().getApiKey());
        }

        new HttpServerBackend(this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject jobjData, String status) {
                // Dismisses the dialog whatever the status, so a failed request does not leave the
                // screen blocked.
                if (progressBarCustom != null && progressBarCustom.isShowing())
                    progressBarCustom.dismiss();

                ApiLogs.ApiData(getMainApplication().getAppPref(), jobject, status, "getAllCity");

                if (status.equalsIgnoreCase("Success")) {
                    dataArray = jobjData.get("msg").getAsJsonArray();

                    // Appends without clearing the list first, keeping the index alignment with
                    // dataArray only while this runs once per screen.
                    for (int i = 0; i < dataArray.size(); i++) {
                        JsonObject jobjCity = dataArray.get(i).getAsJsonObject();
                        cityArrayList.add(jobjCity.get("city").getAsString());
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(SelectLocationActivity.this,
                            android.R.layout.simple_selectable_list_item, cityArrayList);
                    // Suggestions appear after two typed characters.
                    cityAutoComplete.setThreshold(2);
                    cityAutoComplete.setAdapter(adapter);
                }
            }
        });

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.continueBtn:
                // Checks run in order. An empty city and empty pincode are rejected. A non-empty
                // pincode whose last lookup failed is rejected. Otherwise the city text must equal
                // a list entry exactly; contains is case-sensitive, so "mumbai" is refused when
                // the list holds "Mumbai".
                if (cityAutoComplete.getText().toString().equalsIgnoreCase("") &&
                        postCodeEdt.getText().toString().equalsIgnoreCase("")) {
                    AppUtil.messageShow(mainLyt, "Enter city or pincode", R.color.error, R.drawable.error);
                } else if (!isValidPin && !postCodeEdt.getText().toString().equalsIgnoreCase("")) {
                    AppUtil.messageShow(mainLyt, "We are not served service on entered pincode", R.color.error, R.drawable.error);
                } else {
                    if (cityArrayList.contains(cityAutoComplete.getText().toString())) {

                        // indexOf returns the first matching name. The dataArray object at that
                        // index is stored as a JSON string, which initView parses again when
                        // isLocationSet is true.
                        getMainApplication().getAppPref().setCityData(dataArray.get(cityArrayList.indexOf(cityAutoComplete.getText().toString())).getAsJsonObject().toString());
                        if (getIntent().getBooleanExtra("isLocationSet", false)) {
                            // RESULT_OK returns to the screen that asked for a change of location.
                            // The first-time flow goes on to HomeActivity instead.
                            setResult(RESULT_OK, new Intent());
                            finish();
                        } else {
                            startActivity(new Intent(this, HomeActivity.class));
                            finish();
                        }
                    } else {
                        AppUtil.messageShow(mainLyt, "We are not served service on entered city name", R.color.error, R.drawable.error);
                    }
                }

                break;

            default:

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A second press while the flag is still set, within 2000 ms of the first, performs the
        // normal back action.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;

        AppUtil.messageShow(mainLyt, "Please press back again to close this screen.", R.color.info, R.drawable.info);

        // Clears the flag after 2000 ms, so two presses farther apart each only show the hint.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);


    }
}
