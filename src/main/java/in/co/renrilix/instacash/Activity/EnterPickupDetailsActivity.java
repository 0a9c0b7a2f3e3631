/*
 * Collects a pickup address and post code and forwards them, with the customer and quote details
 * received in the launching intent, to ApplyPromoActivity. The city and default pin come from the
 * saved city data; each time the post code reaches its full length, the server is asked whether
 * that post code is served and for which city. isValidPin, city_id, cityName, defaultPin,
 * productQuote and cityObject are shared between the text watcher, the click handler and the
 * network callbacks. In India, a post code that belongs to another city starts a new price quote,
 * and the user accepts or rejects that quote in a dialog. The customer's saved addresses are
 * loaded into a collapsible list at startup.
 */
package in.co.renrilix.instacash.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import in.co.renrilix.instacash.Adapter.AddressAdapter;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Apputils.LocationHelper;
import in.co.renrilix.instacash.Dialogs.PriceChangeDialog;
import in.co.renrilix.instacash.Dialogs.ProgressBarCustom;
import in.co.renrilix.instacash.Model.Address;
import in.co.renrilix.instacash.Model.ApiLogs;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.Retrofit_Helpers.HttpServerBackend;
import in.zalvelin.instacashdiagnosisandroid.InstaCashDiagnostics;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

/**
 * The activity is its own click listener, and onClick dispatches on the id of the clicked view.
 */
public class EnterPickupDetailsActivity extends BaseActivity implements View.OnClickListener {
    private ImageView toolbarBackBtn, statusImg;
    private TextView toolbarTitle;
    private Button buttonNext, myLocationBtn;
    private EditText address1Edt, address2Edt, cityEdt, postCodeEdt, altNumEdt;
    private LinearLayout mainLyt,oldAddressLyt, pickupAdrsLyt;
    private RelativeLayout pickupLyt, saveAdrslyt;
    /**
     * Starts as the id from the saved city data. It is replaced by the server's cityId when a post
     * code check matches or a new quote is accepted, and it is sent on as "city_id".
     */
    private String city_id = "";
    /**
     * Starts true because the default pin shown at startup is never checked. It is set false as
     * soon as a full-length post code is typed, and it stays false until a server reply confirms
     * the pin or the user answers the quote dialog.
     */
    private boolean isValidPin = true;
    private Animation animation;
    private ProgressBarCustom progressBarCustom;
    private RecyclerView oldAddressRv;
    private ArrayList<Address> addressArrayList = new ArrayList<>();
    private AddressAdapter addressAdapter;
    /**
     * cityName is the city that served post codes are compared against, and defaultPin is the pin
     * restored when a new quote is rejected. productQuote comes from the intent and is replaced
     * only when a new quote is accepted.
     */
    private String cityName = "", defaultPin, pickupCharges = "", productQuote = "";
    private TextView addressCountTxt;
    /**
     * Parsed once from the saved city data. It is changed and written back to the preferences only
     * when a new quote is accepted.
     */
    private JsonObject cityObject;

    /**
     * The progress dialog is created before initView because the address request started there
     * dismisses it in its callback.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_pickup_details);
        Log.d("diagnosisId","==>"+getIntent().getStringExtra("diagnosisId"));
        progressBarCustom = new ProgressBarCustom(this);
        initView();
    }

    /**
     * Binds the views, fills the city and pin from the saved city data, attaches the post code
     * watcher and then requests the saved addresses.
     */
    private void initView() {
        toolbarBackBtn = findViewById(R.id.toolbarBackBtn);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        myLocationBtn = findViewById(R.id.myLocationBtn);
        altNumEdt = findViewById(R.id.altNumEdt);
        address1Edt = findViewById(R.id.address1Edt);
        address2Edt = findViewById(R.id.address2Edt);
        cityEdt = findViewById(R.id.cityEdt);
        postCodeEdt = findViewById(R.id.postCodeEdt);
        buttonNext = findViewById(R.id.buttonNext);
        statusImg = findViewById(R.id.statusImg);
        mainLyt = findViewById(R.id.mainLyt);
        saveAdrslyt = findViewById(R.id.saveAdrslyt);
        pickupLyt = findViewById(R.id.pickupLyt);
        oldAddressRv = findViewById(R.id.oldAddressRv);
        pickupAdrsLyt = findViewById(R.id.pickupAdrsLyt);
        oldAddressLyt = findViewById(R.id.oldAddressLyt);
        addressCountTxt = findViewById(R.id.addressCountTxt);

        // The alternate number field is hidden in every country.
        altNumEdt.setVisibility(View.GONE);
        myLocationBtn.setOnClickListener(this);
        buttonNext.setOnClickListener(this);
        toolbarBackBtn.setOnClickListener(this);
        saveAdrslyt.setOnClickListener(this);
        pickupLyt.setOnClickListener(this);
        cityEdt.setLongClickable(false);
        toolbarTitle.setText(getString(R.string.pickup_detail));
        animation = AnimationUtils.loadAnimation(this, R.anim.rotate_indefinitely);

        // The stored city data must be a JSON object with string fields id, city and defaultPin.
        // Otherwise parsing or getAsString throws here.
        cityObject = JsonParser.parseString(getMainApplication().getAppPref().getCityData()).getAsJsonObject();
        city_id = cityObject.get("id").getAsString();
        cityName = cityObject.get("city").getAsString();
        defaultPin = cityObject.get("defaultPin").getAsString();
        cityEdt.setText(cityObject.get("city").getAsString());
        // This pin is set before the watcher is attached below, so it does not start a
        // serviceability check.
        postCodeEdt.setText(cityObject.get("defaultPin").getAsString());
        pickupCharges = getIntent().getStringExtra("pickupCharges");
        productQuote = getIntent().getStringExtra("productQuote");

        AppUtil.recyclerViewLinearLyt(oldAddressRv, EnterPickupDetailsActivity.this, 1);
        addressAdapter = new AddressAdapter(EnterPickupDetailsActivity.this, addressArrayList);
        oldAddressRv.setAdapter(addressAdapter);

        // Outside India the location button and both collapsible panels are hidden, so only manual
        // entry remains.
        if (!getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
            myLocationBtn.setVisibility(View.GONE);
            saveAdrslyt.setVisibility(View.GONE);
            pickupLyt.setVisibility(View.GONE);
            altNumEdt.setVisibility(View.GONE);
        }

        // Integer.valueOf parses the configured length. For example, "6" limits the field to six
        // characters, and the same value sets the exact length that starts a check below.
        postCodeEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.valueOf(getMainApplication().
                getAppPref().getPostCodeLength()))});
        postCodeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // With a length of 6, typing the fifth digit hides the icon, and typing the sixth
            // shows the spinning progress icon and starts the request.
            @Override
            public void afterTextChanged(Editable s) {
                // Check serviceability once the full post code has been entered
                if (s.toString().length() == Integer.valueOf(getMainApplication().getAppPref().
                        getPostCodeLength())) {
                    statusImg.setVisibility(View.VISIBLE);
                    statusImg.setImageResource(R.mipmap.ic_in_progress);
                    statusImg.setAnimation(animation);
                    // Blocks Next in India and Malaysia while the request is in flight.
                    isValidPin = false;
                    getServiceLocation();
                } else {
                    statusImg.setVisibility(View.INVISIBLE);
                }
            }
        });
        getMyAddressList();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.myLocationBtn) {
            // The address lines are cleared first so that old text does not remain if the location
            // lookup finds no address.
            address1Edt.setText("");
            address2Edt.setText("");
            // On API 23 and above the location is read only after the permission callback reports
            // request code 1. Older versions read it at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkLocationPermissions(new GrantPermission() {
                    @Override
                    public void isPermissionGranted(int requestCode) {
                        if (requestCode == 1) {
                            setMyLocation();
                        }
                    }
                });
            } else
                setMyLocation();
        } else if (id == R.id.buttonNext) {
            Log.d("city_id", "==>" + city_id);
            // Checks run in order: an empty first line, then a pin shorter than the configured
            // length, then an unconfirmed pin. A first line of spaces only is not "" and passes.
            if (address1Edt.getText().toString().equalsIgnoreCase("")) {
                AppUtil.messageShow(mainLyt, getString(R.string.enter_address_proceed), R.color.error,
                        R.drawable.error);
            } else if (postCodeEdt.getText().toString().trim().length() <
                    Integer.valueOf(getMainApplication().getAppPref().getPostCodeLength())) {
                AppUtil.messageShow(mainLyt, "Enter valid pin code", R.color.error,
                        R.drawable.error);
            }
            else if (!isValidPin && getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
                AppUtil.messageShow(mainLyt, "Enter valid pin code of your selected city", R.color.error,
                        R.drawable.error);
            } else if (!isValidPin && getMainApplication().getAppPref().getCountry().equalsIgnoreCase("MY")) {
                AppUtil.messageShow(mainLyt, "Enter valid pin code of your selected city", R.color.error,
                        R.drawable.error);
            } else {
                // The customer extras are passed on unchanged, together with the current city_id
                // and productQuote (either of which an accepted quote may have replaced) and the
                // entered pin and address lines.
                Intent intent = new Intent(new Intent(EnterPickupDetailsActivity.this, ApplyPromoActivity.class));
                intent.putExtra("name", getIntent().getStringExtra("name"));
                intent.putExtra("mobile", getIntent().getStringExtra("mobile"));
                intent.putExtra("email", getIntent().getStringExtra("email"));
                intent.putExtra("device_id", getIntent().getStringExtra("device_id"));
                intent.putExtra("quotationId", getIntent().getStringExtra("quotationId"));
                intent.putExtra("city_id", city_id);
                intent.putExtra("pickupCharges", pickupCharges);
                intent.putExtra("productQuote", productQuote);
                intent.putExtra("pincode", postCodeEdt.getText().toString());
                intent.putExtra("address1", address1Edt.getText().toString());
                intent.putExtra("address2", address2Edt.getText().toString());
                intent.putExtra("image", getIntent().getStringExtra("image"));
                intent.putExtra("conditionString", getIntent().getStringExtra("conditionString"));
                intent.putExtra("diagnosisId", getIntent().getStringExtra("diagnosisId"));
                // The promoter and extra info extras are passed on only when a coupon code was
                // received.
                if (getIntent().getStringExtra("couponCode") != null) {
                    intent.putExtra("couponCode", getIntent().getStringExtra("couponCode"));
                    intent.putExtra("promoterId", getIntent().getStringExtra("promoterId"));
                    intent.putExtra("addInfo", getIntent().getStringExtra("addInfo"));
                }
                // India always sends an empty alternate number, because the field is hidden.
                if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
                    intent.putExtra("alternateNumber", "");
                }
                startActivity(intent);
            }
        } else if (id == R.id.toolbarBackBtn) {
            onBackPressed();
        } else if (id == R.id.saveAdrslyt) {
            // Toggles the saved address list and closes the pickup panel if it is open, so that
            // both are not open at once.
            if (oldAddressLyt.getVisibility() == View.VISIBLE)
                AppUtil.collapse(oldAddressLyt);
            else
                AppUtil.expand(oldAddressLyt);
        if (pickupAdrsLyt.getVisibility() == View.VISIBLE)
            AppUtil.collapse(pickupAdrsLyt);
        } else if (id == R.id.pickupLyt) {
            // Mirrors the saved address toggle: it toggles the pickup panel and closes the saved
            // list.
            if (pickupAdrsLyt.getVisibility() == View.VISIBLE)
            AppUtil.collapse(pickupAdrsLyt);
        else
            AppUtil.expand(pickupAdrsLyt);
            if (oldAddressLyt.getVisibility() == View.VISIBLE)
                AppUtil.collapse(oldAddressLyt);
        }
    }

    /**
     * Fills the post code and address lines from LocationHelper. When the post code has the full
     * length, setting it fires the watcher and a serviceability check.
     */
    private void setMyLocation() {
        LocationHelper locationHelper = new LocationHelper(EnterPickupDetailsActivity.this);
        postCodeEdt.setText(locationHelper.getPostalCode());
        if (!locationHelper.getFullAddress().equalsIgnoreCase("")) {
            // First three address parts go to line 1, the rest to line 2
            List<String> elephantList = Arrays.asList(locationHelper.getFullAddress().split("\\s*,\\s*"));
            if (elephantList.size() > 3) {
                String addressline1 = "";
                String addressline2 = "";
                for (int i = 0; i < elephantList.size(); i++) {
                    if (i < 3) {
                        if (i == 0) {
                            addressline1 = elephantList.get(i);
                        } else {
                            addressline1 = addressline1 + "," + elephantList.get(i);
                        }
                    } else if (i == 3) {
                        addressline2 = elephantList.get(i);
                    } else {
                        addressline2 = addressline2 + "," + elephantList.get(i);
                    }
                }
                address1Edt.setText(addressline1);
                address2Edt.setText(addressline2);
            } else {
               address1Edt.setText(locationHelper.getFullAddress());
            }
        }
    }

    //region Retrofit
    private void getServiceLocation() {
        // This object is used only for ApiLogs and for the stale reply check in the callback. The
        // call itself passes the same values, including "15", as separate arguments.
        JsonObject jsonObjectservicelocation = new JsonObject();
        jsonObjectservicelocation.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        jsonObjectservicelocation.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        jsonObjectservicelocation.addProperty("pincode", postCodeEdt.getText().toString());
        jsonObjectservicelocation.addProperty("categoryId", "15");

        Call<JsonObject> serviceLocations;
        // Thailand uses getSpecialServices, whose msg is read as an array of cities. Every other
        // country uses getServices, whose msg is read as one city object.
        if (!getMainApplication().getAppPref().getCountry().equalsIgnoreCase("TH"))
            serviceLocations = getMainApplication().getServer().getServices(getMainApplication().
                            getAppPref().getApiUserName(), getMainApplication().getAppPref().getApiKey(),
                    postCodeEdt.getText().toString(), "15");
        else
            serviceLocations = getMainApplication().getServer().getSpecialServices(getMainApplication().
                            getAppPref().getApiUserName(), getMainApplication().getAppPref().getApiKey(),
                    postCodeEdt.getText().toString(), "15");
        new HttpServerBackend(EnterPickupDetailsActivity.this).getData(serviceLocations,
                new HttpServerBackend.ResponseListener() {
                    @Override
                    public void onReturn(JsonObject data, String status) {
                        // The log entry is named after whichever endpoint was called.
                        if (!getMainApplication().getAppPref().getCountry().equalsIgnoreCase("TH"))
                            ApiLogs.ApiData(getMainApplication().getAppPref(), jsonObjectservicelocation, status,
                                    "getServices");
                        else
                            ApiLogs.ApiData(getMainApplication().getAppPref(), jsonObjectservicelocation, status,
                                    "getSpecialServices");

                        // A reply for a post code that is no longer entered is ignored.
                        if (!postCodeEdt.getText().toString().equals(jsonObjectservicelocation.get("pincode").getAsString())) return;

                        // This runs after the stale reply check, so a reply for an older pin
                        // leaves the spinner running for the newer request.
                        statusImg.setAnimation(null);
                        if (status.equalsIgnoreCase("Success")) {
                            if (!getMainApplication().getAppPref().getCountry().equalsIgnoreCase("TH")) {
                                // A case-insensitive match confirms the pin. For example, cityName
                                // "Pune" and server "pune" match, and city_id takes the server's
                                // cityId.
                                if (cityName.equalsIgnoreCase(data.get("msg").getAsJsonObject().
                                        get("cityName").getAsString())) {
                                    isValidPin = true;
                                    statusImg.setImageResource(R.mipmap.ic_check);
                                    city_id = data.get("msg").getAsJsonObject().get("cityId").getAsString();
                                } else if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
                                    getPriceQutoe(data.get("msg").getAsJsonObject().get("cityName").getAsString(),
                                            data.get("msg").getAsJsonObject(), cityName);
                                } else {
                                    isValidPin = false;
                                    statusImg.setImageResource(R.drawable.icon_close_red);
                                }
                            } else {
                                // The pin is valid when the saved city name appears exactly
                                // (case-sensitive) in the list, and city_id is read at the same
                                // index. For the list [{A,7},{B,9}] and city "B", the index is 1
                                // and city_id becomes "9".
                                ArrayList<String> stringArrayList = new ArrayList<>();
                                JsonArray jsonArray = data.get("msg").getAsJsonArray();
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    stringArrayList.add(jsonArray.get(i).getAsJsonObject().get("cityName").getAsString());
                                }
                                if (stringArrayList.contains(cityObject.get("city").getAsString())) {
                                    isValidPin = true;
                                    statusImg.setImageResource(R.mipmap.ic_check);
                                    city_id = jsonArray.get(stringArrayList.
                                            indexOf(cityObject.get("city").getAsString()))
                                            .getAsJsonObject().get("cityId").getAsString();
                                } else {
                                    isValidPin = false;
                                    statusImg.setImageResource(R.drawable.icon_close_red);
                                }
                            }
                        } else {
                            // Any status other than Success marks the pin invalid.
                            isValidPin = false;
                            statusImg.setImageResource(R.drawable.icon_close_red);
                        }
                    }
                });
    }

    /**
     * Requests the session user's saved addresses with the session token. The results fill
     * addressArrayList, which the adapter created in initView holds.
     */
    private void getMyAddressList() {
        JsonObject addressrequestObject = new JsonObject();
        addressrequestObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        addressrequestObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        addressrequestObject.addProperty("customerId", getMainApplication().getSession().getUserID());

        Call<JsonObject> address = getMainApplication().getServer().getAddress(getMainApplication().getAppPref().getApiUserName(),
                getMainApplication().getAppPref().getApiKey(), getMainApplication().getSession().getUserID(),
                getMainApplication().getSession().getdToken());

        new HttpServerBackend(EnterPickupDetailsActivity.this).getData(address, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject data, String status) {
                // This dismisses the progress dialog whichever request showed it.
                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }
                ApiLogs.ApiData(getMainApplication().getAppPref(), addressrequestObject, status, "getAddress");

                if (status.equalsIgnoreCase("Success")) {
                    // Each msg element is converted to an Address by Gson and appended to the
                    // list, which is not cleared first.
                    JsonArray jsonElement = data.get("msg").getAsJsonArray();
                    for (int i = 0; i < jsonElement.size(); i++) {
                        JsonObject indexJsonObject = jsonElement.get(i).getAsJsonObject();
                        Type type = new TypeToken<Address>() {
                        }.getType();
                        Gson gson = new Gson();
                        Address addressItem = gson.fromJson(indexJsonObject, type);
                        addressArrayList.add(addressItem);
                    }
                    // The count label shows the list size after the append.
                    addressCountTxt.setText(""+addressArrayList.size());
                    addressAdapter.notifyDataSetChanged();
                } else if (data.get("msg").getAsString().equalsIgnoreCase("Access Denied.")) {
                    Toast.makeText(EnterPickupDetailsActivity.this, data.get("msg").getAsString(), Toast.LENGTH_SHORT).show();
                    new InstaCashDiagnostics(EnterPickupDetailsActivity.this, "clear_test");
                    getMainApplication().getAppPref().setCityData("");
                    getMainApplication().getAppPref().setCountry("");
                    getMainApplication().getAppPref().setLang("");
                    getMainApplication().getSession().logoutUser();
                    Intent intent = new Intent(EnterPickupDetailsActivity.this, LoginActivity.class);
                    intent.putExtra("type", "2");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    // Any other failure shows the server's msg text in the message bar.
                    AppUtil.messageShow(mainLyt, data.get("msg").getAsString(), R.color.error, R.drawable.error);
                }
            }
        });
    }

    public void selectAddress(Address address) {
        address1Edt.setText(address.fullAddress);
        if (pickupAdrsLyt.getVisibility() == View.VISIBLE)
            AppUtil.collapse(pickupAdrsLyt);
        else
            AppUtil.expand(pickupAdrsLyt);
        if (oldAddressLyt.getVisibility() == View.VISIBLE)
            AppUtil.collapse(oldAddressLyt);
    }

    /**
     * cityName is the server's city for the typed pin, jsonObject is the server's msg object (it
     * must hold cityId and state), and cityO is the city in use when the quote started.
     */
    private void getPriceQutoe(String cityName, JsonObject jsonObject, String cityO) {
        progressBarCustom.show();
        Log.d("sadasd", "==" + jsonObject.get("cityId").getAsString());
        // The "requestObject" extra must be JSON holding productId, str and userCityDetect. Mode
        // "1" also needs lat, lon, skipStr, IMEINumber, metaDetails and resultJson, and needs
        // additionalInformation when promoted. Any other mode reads the partner extras.
        JsonObject jsonObject2 = JsonParser.parseString(getIntent().getStringExtra("requestObject")).getAsJsonObject();

        Call<JsonObject> quoteCall;
        // Mode "0" quotes with "modifiers", no coordinates and blank diagnosis fields, but uses
        // the new city's cityId.
        if (getIntent().getStringExtra("appMode").equalsIgnoreCase("0")) {
            quoteCall = getMainApplication().getServer().productQuote(getMainApplication().getAppPref().getApiUserName(),
                    getMainApplication().getAppPref().getApiKey(),
                    jsonObject2.get("productId").getAsString(),
                    jsonObject2.get("str").getAsString(),
                    "modifiers",
                    getMainApplication().getSession().getUserNumber(),
                    jsonObject.get("cityId").getAsString(),
                    null,
                    null,
                    "",
                    getMainApplication().getSession().getUserID(),
                    "1",
                    "",
                    jsonObject2.get("userCityDetect").getAsString(),
                    "",
                    "",
                    "",
                    "", getMainApplication().getSession().getdToken());
        } else if (getIntent().getStringExtra("appMode").equalsIgnoreCase("1")) {
            // For mode "1", a promoted flag of "1" calls productQuote2, which also carries the
            // promoter extras. Otherwise productQuote is called with the diagnosis details.
            if (getIntent().getStringExtra("isPromoted").equalsIgnoreCase("1")) {
                quoteCall = getMainApplication().getServer().productQuote2(getMainApplication().getAppPref().getApiUserName(),
                        getMainApplication().getAppPref().getApiKey(),
                        jsonObject2.get("productId").getAsString(),
                        jsonObject2.get("str").getAsString(),
                        "diagnosis",
                        getMainApplication().getSession().getUserNumber(),
                        jsonObject.get("cityId").getAsString(),
                        jsonObject2.get("lat").getAsString(),
                        jsonObject2.get("lon").getAsString(),
                        AppUtil.getLocalIpAddress(),
                        getMainApplication().getSession().getUserID(),
                        "1",
                        "",
                        jsonObject2.get("userCityDetect").getAsString(),
                        jsonObject2.get("skipStr").getAsString(),
                        jsonObject2.get("IMEINumber").getAsString(),
                        jsonObject2.get("metaDetails").getAsString(),
                        jsonObject2.get("resultJson").getAsString(),
                        getIntent().getStringExtra("promoterId"),
                        getIntent().getStringExtra("promoterName"),
                        jsonObject2.get("additionalInformation").getAsString(),
                        getMainApplication().getSession().getdToken());
            } else
                quoteCall = getMainApplication().getServer().productQuote(getMainApplication().getAppPref().getApiUserName(),
                        getMainApplication().getAppPref().getApiKey(),
                        jsonObject2.get("productId").getAsString(),
                        jsonObject2.get("str").getAsString(),
                        "diagnosis",
                        getMainApplication().getSession().getUserNumber(),
                        jsonObject.get("cityId").getAsString(),
                        jsonObject2.get("lat").getAsString(),
                        jsonObject2.get("lon").getAsString(),
                        AppUtil.getLocalIpAddress(),
                        getMainApplication().getSession().getUserID(),
                        "1",
                        "",
                        jsonObject2.get("userCityDetect").getAsString(),
                        jsonObject2.get("skipStr").getAsString(),
                        jsonObject2.get("IMEINumber").getAsString(),
                        jsonObject2.get("metaDetails").getAsString(),
                        jsonObject2.get("resultJson").getAsString(), getMainApplication().getSession().getdToken());
        } else {
            // Any other mode requests a partner quote from the India server using the partner
            // extras, and this request does not carry the new city id.
            quoteCall = getMainApplication().getIndiaServer().partnerQuote(getMainApplication().getAppPref().getApiUserName(),
                    getMainApplication().getAppPref().getApiKey(),
                    jsonObject2.get("productId").getAsString(),
                    jsonObject2.get("str").getAsString(),
                    "diagnosis",
                    getIntent().getStringExtra("partnerId"),
                    getIntent().getStringExtra("partnerMobile"),
                    getIntent().getStringExtra("partnerCity"),
                    jsonObject2.get("skipStr").getAsString(),
                    jsonObject2.get("IMEINumber").getAsString(),
                    jsonObject2.get("metaDetails").getAsString(),
                    jsonObject2.get("resultJson").getAsString());
        }

        new HttpServerBackend(EnterPickupDetailsActivity.this).getData(quoteCall, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject data, String status) {
                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }
                // Modes "0" and "1" are logged as productQuote, and the rest as generalTradeQuote.
                if (getIntent().getStringExtra("appMode").equalsIgnoreCase("0") ||
                        getIntent().getStringExtra("appMode").equalsIgnoreCase("1")) {
                    ApiLogs.ApiData(getMainApplication().getAppPref(), jsonObject2, status, "productQuote");
                } else {
                    ApiLogs.ApiData(getMainApplication().getAppPref(), jsonObject2, status, "generalTradeQuote");
                }
                // msg is read as a string here before the status check, so every reply must carry
                // a string msg.
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(EnterPickupDetailsActivity.this);
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, jsonObject2.get("productId").getAsString());
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, getMainApplication().getAppPref().getDeviceName());
                bundle.putString(FirebaseAnalytics.Param.PRICE, data.get("msg").getAsString());
                // The dialog cannot be cancelled. It shows the new city and quote next to the
                // current productQuote and city, and the user must choose accept or cancel.
                if (status.equalsIgnoreCase("Success")) {
                    PriceChangeDialog priceChangeDialog = new PriceChangeDialog(EnterPickupDetailsActivity.this);
                    priceChangeDialog.showDialog();
                    priceChangeDialog.setCancelable(false);
                    priceChangeDialog.setData(cityName, data.get("msg").getAsString(),
                            productQuote, EnterPickupDetailsActivity.this.cityName, currency);
                    priceChangeDialog.onAcceptClick(new PriceChangeDialog.OnClickCallback() {
                        @Override
                        public void clicked() {
                            priceChangeDialog.dismiss();

                            // Accepting adopts the new quote, the server's city id, the typed pin
                            // as the new default and the new city name. For example, with old city
                            // X and a pin in Y, later checks compare against Y.
                            productQuote = data.get("msg").getAsString();

                            isValidPin = true;
                            statusImg.setImageResource(R.mipmap.ic_check);
                            city_id = jsonObject.get("cityId").getAsString();
                            defaultPin = postCodeEdt.getText().toString();
                            cityEdt.setText(cityName);
                            EnterPickupDetailsActivity.this.cityName = cityName;

                            // The updated city object is saved to the preferences, so the new city
                            // also becomes the stored city beyond this screen.
                            cityObject.addProperty("id",city_id);
                            cityObject.addProperty("city",cityName);
                            cityObject.addProperty("state",jsonObject.get("state").getAsString());
                            cityObject.addProperty("defaultPin",defaultPin);


                            getMainApplication().getAppPref().setCityData(cityObject.toString());
                        }
                    });

                    priceChangeDialog.onCancelClick(new PriceChangeDialog.OnClickCallback() {
                        @Override
                        public void clicked() {
                            priceChangeDialog.dismiss();
                            // Setting the default pin back fires the watcher at once. When it has
                            // the full length, isValidPin becomes false again and the old pin is
                            // checked.
                            isValidPin = true;
                            statusImg.setImageResource(R.mipmap.ic_check);

                            postCodeEdt.setText(defaultPin);
                            EnterPickupDetailsActivity.this.cityName = cityO;
                        }
                    });
                } else if (data.get("msg").getAsString().equalsIgnoreCase("Access Denied.")) {
                    Toast.makeText(EnterPickupDetailsActivity.this, data.get("msg").getAsString(), Toast.LENGTH_SHORT).show();
                    new InstaCashDiagnostics(EnterPickupDetailsActivity.this, "clear_test");
                    getMainApplication().getAppPref().setCityData("");
                    getMainApplication().getAppPref().setCountry("");
                    getMainApplication().getAppPref().setLang("");
                    getMainApplication().getSession().logoutUser();
                    Intent intent = new Intent(EnterPickupDetailsActivity.this, LoginActivity.class);
                    intent.putExtra("type", "2");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    // Any other failed quote marks the pin invalid, and Next stays blocked in
                    // India.
                    isValidPin = false;
                    statusImg.setImageResource(R.drawable.icon_close_red);
                }
            }
        });
    }
//endregion
}
