/*
 * Lets the user choose how a device is handed over, either pickup at a typed address ("1") or
 * drop-off at a listed partner ("2"), and forwards that choice with the quote extras to
 * ApplyPromoActivity. The starting city id, city name and pin come from the city JSON saved in app
 * preferences. The allowed modes come from the "collectionMode" extra, and they decide which tabs
 * and panels are shown. Changing the pin through EnterPostCodeDialog runs getServiceLocation,
 * which replaces the city, the allowed modes and the saved city data, clears any drop-off
 * selection, and reloads partners through getDropOffPartners. dropSelectedAddress records a
 * partner pick into the fields that the drop-off Next button checks.
 */
package in.co.renrilix.instacash.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import in.co.renrilix.instacash.Adapter.DropOffAddressAdapter;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.CustomViews.AppTextView;
import in.co.renrilix.instacash.Dialogs.EnterPostCodeDialog;
import in.co.renrilix.instacash.Dialogs.ProgressBarCustom;
import in.co.renrilix.instacash.Model.ApiLogs;
import in.co.renrilix.instacash.Model.DropOffAddress;
import in.co.renrilix.instacash.Model.Pacman;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.Retrofit_Helpers.HttpServerBackend;

import java.util.ArrayList;

import retrofit2.Call;

public class CollectionModeActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout tabLyt;
    /**
     * Spinner shown while getServiceLocation waits for its response and dismissed when that
     * response arrives.
     */
    public ProgressBarCustom progressBarCustom;
    private ImageView toolbarBackBtn;
    private RelativeLayout dropLyt, pickUpLyt;
    private TextView dropBtn, pickupBtn, toolbarTitle,changeLocationBtn;
    private EditText address1Edt, address2Edt, cityEdt;
    private LinearLayout mainLyt;
    /**
     * Partners for the current pincode. The list is emptied at the start of every
     * getDropOffPartners call and then handed to a new adapter once it is refilled.
     */
    private ArrayList<DropOffAddress> dropoffArrayList = new ArrayList<>();
    private Button buttonNext, dropNext;
    private ArrayList<Pacman> pacmanArrayList = new ArrayList<>();
    /**
     * Name of the chosen drop-off partner. An empty value means no partner is chosen, and the
     * drop-off Next button rejects it.
     */
    public String selectedAdrs = "";
    private RecyclerView addressRv;
    /**
     * Drop-off values captured by dropSelectedAddress and passed to nextActivity. drop_addressHead
     * is only ever set to "", so the drop-off path sends an empty address1.
     */
    private String drop_city_id = "", drop_pin_code = "", drop_addressHead = "";
    private JsonObject cityObject;
    /**
     * City id used by the pickup path. It is first read from the saved city data and is replaced
     * when getServiceLocation succeeds.
     */
    private String city_id = "";
    private AppTextView postCodeEdt;
    private EnterPostCodeDialog enterPostCodeDialog;
    /**
     * Type strings from the latest collectionMode array. Only contains() is used on it, so
     * duplicate types make no difference. getServiceLocation empties it before refilling it.
     */
    private ArrayList<String> collectionAvailableList = new ArrayList<>();
    /**
     * Pin used for partner lookups and copied into drop_pin_code when a partner is picked. It
     * starts as the saved defaultPin.
     */
    private String pincode = "";
    /**
     * Id recorded alongside a partner pick. While it is empty, the drop-off Next button shows an
     * error instead of continuing.
     */
    public String pacmanId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_mode);
        // Created before initView so that it already exists when a change-location click reaches
        // getServiceLocation.
        progressBarCustom = new ProgressBarCustom(CollectionModeActivity.this);
        initView();
    }

    private void initView() {
        toolbarBackBtn = findViewById(R.id.toolbarBackBtn);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        changeLocationBtn = findViewById(R.id.changeLocationBtn);
        pickUpLyt = findViewById(R.id.pickUpLyt);
        tabLyt = findViewById(R.id.tabLyt);
        mainLyt = findViewById(R.id.mainLyt);
        dropLyt = findViewById(R.id.dropLyt);
        pickupBtn = findViewById(R.id.pickupBtn);
        dropBtn = findViewById(R.id.dropBtn);
        address1Edt = findViewById(R.id.address1Edt);
        address2Edt = findViewById(R.id.address2Edt);
        cityEdt = findViewById(R.id.cityEdt);
        postCodeEdt = findViewById(R.id.postCodeEdt);
        buttonNext = findViewById(R.id.buttonNext);
        dropNext = findViewById(R.id.dropNext);
        addressRv = findViewById(R.id.addressRv);
        changeLocationBtn.setVisibility(View.VISIBLE);
        toolbarTitle.setText("COLLECTION MODES");
        AppUtil.recyclerViewLinearLyt(addressRv,this,1);
        // Expects the saved string to be a JSON object with "id", "city" and "defaultPin" keys.
        // Any other shape throws an exception here during onCreate.
        cityObject = (JsonObject) JsonParser.parseString(getMainApplication().getAppPref().getCityData());
        city_id = cityObject.get("id").getAsString();
        cityEdt.setText(cityObject.get("city").getAsString());
        // The default pin fills three places: the pickup pin field, the pincode used for partner
        // lookups, and the label of the change-location button.
        postCodeEdt.setText(cityObject.get("defaultPin").getAsString());
        pincode= cityObject.get("defaultPin").getAsString();
        changeLocationBtn.setText(cityObject.get("defaultPin").getAsString());

        pickupBtn.setOnClickListener(this);
        dropBtn.setOnClickListener(this);
        toolbarBackBtn.setOnClickListener(this);
        dropNext.setOnClickListener(this);
        buttonNext.setOnClickListener(this);
        changeLocationBtn.setOnClickListener(this);

        // The extra must be a JSON array string in which every element is an object with a "type"
        // key.
        JsonArray collectionArr = JsonParser.parseString(getIntent().getStringExtra("collectionMode")).getAsJsonArray();

        // Collection mode types: "1" is pickup, "2" is drop-off
        for(int i=0;i<collectionArr.size();i++){
            JsonObject object = collectionArr.get(i).getAsJsonObject();
            collectionAvailableList.add(object.get("type").getAsString());
        }
        // The tabs and the first panel follow the mode list. For example, ["1","2"] shows both
        // tabs with pickup selected, ["2"] alone hides the pickup tab and opens drop-off, and an
        // empty array hides both tabs and both panels.
        if(!collectionAvailableList.contains("1")){
            pickupBtn.setVisibility(View.GONE);
        }else{
            pickupBtn.setVisibility(View.VISIBLE);
        }
        if(collectionAvailableList.contains("1")){
            pickUpLyt.setVisibility(View.VISIBLE);
            dropLyt.setVisibility(View.GONE);
            // The selected tab gets the rounded background and accent text. The other tab gets a
            // transparent background and white text.
            pickupBtn.setBackgroundResource(R.drawable.bg_order_left_rounded);
            dropBtn.setBackgroundResource(android.R.color.transparent);
            // Context.getColor(int) exists only from API 23 (M). Older releases use the Resources
            // variant instead.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                dropBtn.setTextColor(getColor(R.color.white));
                pickupBtn.setTextColor(getColor(R.color.colorAccent));
            }else {
                dropBtn.setTextColor(getResources().getColor(R.color.white));
                pickupBtn.setTextColor(getResources().getColor(R.color.colorAccent));
            }
        }else if(!collectionAvailableList.contains("1") && collectionAvailableList.contains("2")){
            pickUpLyt.setVisibility(View.GONE);
            dropLyt.setVisibility(View.VISIBLE);
            dropBtn.setBackgroundResource(R.drawable.bg_order_left_rounded);
            pickupBtn.setBackgroundResource(android.R.color.transparent);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                pickupBtn.setTextColor(getColor(R.color.white));
                dropBtn.setTextColor(getColor(R.color.colorAccent));
            }else {
                pickupBtn.setTextColor(getResources().getColor(R.color.white));
                dropBtn.setTextColor(getResources().getColor(R.color.colorAccent));
            }
        }else{
            pickUpLyt.setVisibility(View.GONE);
            dropLyt.setVisibility(View.GONE);
        }
        if(!collectionAvailableList.contains("2")){
            dropBtn.setVisibility(View.GONE);
        }else {
            dropBtn.setVisibility(View.VISIBLE);
        }

        // Partners are requested whatever modes are offered, so the call runs even when drop-off
        // is hidden.
        getDropOffPartners();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tab clicks only change the styling and which panel is visible. Typed address text and
        // any partner selection are kept.
        if (id == R.id.pickupBtn) {
            pickupBtn.setBackgroundResource(R.drawable.bg_order_left_rounded);
            dropBtn.setBackgroundResource(android.R.color.transparent);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                pickupBtn.setTextColor(getColor(R.color.colorAccent));
                dropBtn.setTextColor(getColor(R.color.white));
            }else {
                pickupBtn.setTextColor(getResources().getColor(R.color.colorAccent));
                dropBtn.setTextColor(getResources().getColor(R.color.white));
            }

            pickUpLyt.setVisibility(View.VISIBLE);
            dropLyt.setVisibility(View.GONE);

        } else if (id == R.id.dropBtn) {
            dropBtn.setBackgroundResource(R.drawable.bg_order_left_rounded);
            pickupBtn.setBackgroundResource(android.R.color.transparent);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                pickupBtn.setTextColor(getColor(R.color.white));
                dropBtn.setTextColor(getColor(R.color.colorAccent));
            }else {
                pickupBtn.setTextColor(getResources().getColor(R.color.white));
                dropBtn.setTextColor(getResources().getColor(R.color.colorAccent));
            }
            pickUpLyt.setVisibility(View.GONE);
            dropLyt.setVisibility(View.VISIBLE);
        } else if (id == R.id.toolbarBackBtn) {
            onBackPressed();
        } else if (id == R.id.buttonNext) {
            // Pickup needs a non-empty first address line and a trimmed pin at least as long as
            // the configured post code length. For example, with a length of 6, "4000" is rejected
            // and "400001" passes.
            if (address1Edt.getText().toString().equalsIgnoreCase("")) {
                AppUtil.messageShow(mainLyt, getString(R.string.enter_address_proceed), R.color.error, R.drawable.error);
            } else if(postCodeEdt.getText().toString().trim().length() < Integer.valueOf(getMainApplication().getAppPref().getPostCodeLength())) {
                AppUtil.messageShow(mainLyt, "Enter valid pin code", R.color.error, R.drawable.error);
            }
            else {
                // The pin is sent as typed, untrimmed, together with the city_id field. The second
                // address line may be empty.
                nextActivity("1", city_id, postCodeEdt.getText().toString(), address1Edt.getText().toString(), address2Edt.getText().toString());
            }
        } else if (id == R.id.dropNext) {
            // Both checks must pass. dropSelectedAddress normally sets the partner name and the
            // pacman id together.
            if(selectedAdrs.equalsIgnoreCase("")){
                AppUtil.messageShow(mainLyt, "Select one of the address", R.color.error, R.drawable.error);
            }else if(pacmanId.equalsIgnoreCase("")){
                AppUtil.messageShow(mainLyt, "Select one of the pacman", R.color.error, R.drawable.error);
            }else {
                // On this path the city_id parameter receives drop_city_id and the address2
                // parameter receives the partner name held in selectedAdrs.
                nextActivity("2", drop_city_id, drop_pin_code, drop_addressHead, selectedAdrs);
            }
        }  else if(id == R.id.changeLocationBtn){
            // A fresh dialog is created on each click. The field keeps the latest one so that
            // getServiceLocation can dismiss it or show an error in it.
            enterPostCodeDialog = new EnterPostCodeDialog(this);
            enterPostCodeDialog.showDialog();
            enterPostCodeDialog.onNextClick(new EnterPostCodeDialog.OnClickCallback() {
                @Override
                public void clicked(String postCode) {
                    // An empty post code shows an error inside the dialog and makes no network
                    // call.
                    if(postCode.equalsIgnoreCase("")){
                        enterPostCodeDialog.setErrorMessage("Please enter your area post code");
                    }else {
                        getServiceLocation(postCode);
                    }
                }
            });
        }
    }

    /**
     * Looks up service for a post code under category "15". On success it switches the whole
     * screen, including the saved city data, over to the returned city.
     */
    private void getServiceLocation(final String postCode) {
        progressBarCustom.show();
        Call<JsonObject> call = getMainApplication().getServer().getSpecialServices(getMainApplication().getAppPref().getApiUserName()
                ,getMainApplication().getAppPref().getApiKey()
                ,postCode,"15");
        new HttpServerBackend(this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject jsonObject, String callStatus) {
                // The spinner is dismissed before the status check, so it goes away on both
                // success and failure.
                if(progressBarCustom != null&&progressBarCustom.isShowing()){
                    progressBarCustom.dismiss();
                }
                if(callStatus.equalsIgnoreCase("Success")){
                    if(enterPostCodeDialog != null) {
                        enterPostCodeDialog.dismiss();
                    }
                    // The old modes are dropped before the response is read, so the tabs reflect
                    // only the new post code.
                    collectionAvailableList.clear();
                    // City id and name come from the first element of the "msg" array. Any further
                    // elements are ignored.
                    JsonObject jsonObject1 = jsonObject.get("msg").getAsJsonArray().get(0).getAsJsonObject();
                    city_id = jsonObject1.get("cityId").getAsString();
                    String cityName = jsonObject1.get("cityName").getAsString();
                    JsonArray collectionArr = jsonObject.get("collectionMode").getAsJsonArray();
                    cityEdt.setText(cityName);
                    postCodeEdt.setText(postCode);
                    changeLocationBtn.setText(postCode);
                    pincode = postCode;
                    // A previous drop-off choice belonged to the old pin, so all selection fields
                    // are reset. Drop-off Next then fails until a new partner is picked.
                    selectedAdrs = "";
                    pacmanId = "";
                    drop_city_id = "";
                    drop_pin_code = "";

                    for (int i=0;i<collectionArr.size();i++){
                        JsonObject object = collectionArr.get(i).getAsJsonObject();
                        collectionAvailableList.add(object.get("type").getAsString());
                    }
                    if(!collectionAvailableList.contains("1")){
                        pickupBtn.setVisibility(View.GONE);
                    }else{
                        pickupBtn.setVisibility(View.VISIBLE);
                    }
                    // Applies the same tab and panel rules as initView, this time to the refreshed
                    // mode list.
                    if(collectionAvailableList.contains("1")){
                        pickUpLyt.setVisibility(View.VISIBLE);
                        dropLyt.setVisibility(View.GONE);
                        pickupBtn.setBackgroundResource(R.drawable.bg_order_left_rounded);
                        dropBtn.setBackgroundResource(android.R.color.transparent);
                        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                            dropBtn.setTextColor(getColor(R.color.white));
                            pickupBtn.setTextColor(getColor(R.color.colorAccent));
                        }else {
                            dropBtn.setTextColor(getResources().getColor(R.color.white));
                            pickupBtn.setTextColor(getResources().getColor(R.color.colorAccent));
                        }
                    }else if(!collectionAvailableList.contains("1") && collectionAvailableList.contains("2")){
                        pickUpLyt.setVisibility(View.GONE);
                        dropLyt.setVisibility(View.VISIBLE);
                        dropBtn.setBackgroundResource(R.drawable.bg_order_left_rounded);
                        pickupBtn.setBackgroundResource(android.R.color.transparent);
                        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                            pickupBtn.setTextColor(getColor(R.color.white));
                            dropBtn.setTextColor(getColor(R.color.colorAccent));
                        }else {
                            pickupBtn.setTextColor(getResources().getColor(R.color.white));
                            dropBtn.setTextColor(getResources().getColor(R.color.colorAccent));
                        }
                    }else{
                        pickUpLyt.setVisibility(View.GONE);
                        dropLyt.setVisibility(View.GONE);
                    }
                    if(!collectionAvailableList.contains("2")){
                        dropBtn.setVisibility(View.GONE);
                    }else{
                        dropBtn.setVisibility(View.VISIBLE);
                    }
                    // The new city is stored in the same shape initView parses (id, city,
                    // defaultPin), so a later initView starts from it.
                    JsonObject defaultPin = new JsonObject();
                    defaultPin.addProperty("id",city_id);
                    defaultPin.addProperty("city",cityName);
                    defaultPin.addProperty("defaultPin",postCode);
                    getMainApplication().getAppPref().setCityData(defaultPin.toString());
                    // Runs after pincode has been updated above, so partners are fetched for the
                    // new post code.
                    getDropOffPartners();
                }else {
                    // On failure the dialog stays open and shows the server's "msg" text.
                    enterPostCodeDialog.setErrorMessage(jsonObject.get("msg").getAsString());
                }
            }
        });
    }

    /**
     * Builds the ApplyPromoActivity intent. Customer, device, quotation, image, condition and
     * diagnosis extras are copied from this activity's intent, while the mode, city id, pin and
     * address lines come from the caller.
     */
    private void nextActivity(String collectionMode, String city_id, String pin_code, String address1, String address2) {
        // The outer Intent copies the inner one, so it targets ApplyPromoActivity.
        Intent intent = new Intent(new Intent(CollectionModeActivity.this, ApplyPromoActivity.class));
        intent.putExtra("name", getIntent().getStringExtra("name"));
        intent.putExtra("mobile", getIntent().getStringExtra("mobile"));
        intent.putExtra("email", getIntent().getStringExtra("email"));
        intent.putExtra("device_id", getIntent().getStringExtra("device_id"));
        intent.putExtra("quotationId", getIntent().getStringExtra("quotationId"));
        intent.putExtra("city_id", city_id);
        // pickupCharges is forwarded on both paths, drop-off included.
        intent.putExtra("pickupCharges",getIntent().getStringExtra("pickupCharges"));
        intent.putExtra("productQuote",getIntent().getStringExtra("productQuote"));
        intent.putExtra("pincode", pin_code);
        // Read from the field on both paths. On pickup it carries whatever was last chosen, or ""
        // if nothing was.
        intent.putExtra("pacmanId",pacmanId);
        intent.putExtra("address1", address1);
        intent.putExtra("address2", address2);
        intent.putExtra("collectionMode", collectionMode);
        intent.putExtra("image",getIntent().getStringExtra("image"));
        intent.putExtra("conditionString", getIntent().getStringExtra("conditionString"));
        intent.putExtra("diagnosisId", getIntent().getStringExtra("diagnosisId"));

        // Coupon details travel together. promoterId and addInfo are forwarded only when a
        // couponCode extra exists.
        if(getIntent().getStringExtra("couponCode") != null){
            intent.putExtra("couponCode",getIntent().getStringExtra("couponCode"));
            intent.putExtra("promoterId",getIntent().getStringExtra("promoterId"));
            intent.putExtra("addInfo",getIntent().getStringExtra("addInfo"));
        }
        startActivity(intent);
    }


    private void getDropAddress() {
        final JsonObject dropOffRequest = new JsonObject();
        dropOffRequest.addProperty("userName",getMainApplication().getAppPref().getApiUserName());
        dropOffRequest.addProperty("apiKey",getMainApplication().getAppPref().getApiKey());
        dropOffRequest.addProperty("pincode", pincode);
        dropOffRequest.addProperty("categoryId", "15");
        Call<JsonObject> call = getMainApplication().getServer().getDropOffAddress(getMainApplication().getAppPref().getApiUserName(),
                getMainApplication().getAppPref().getApiKey(), pincode, "15");
        new HttpServerBackend(this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject jsonObject, String callStatus) {
                ApiLogs.ApiData(getMainApplication().getAppPref(),dropOffRequest,callStatus,"getDropOffAddress");
                if(callStatus.equalsIgnoreCase("Success")){
                    JsonArray jsonArray = jsonObject.get("msg").getAsJsonArray();
                    for (int i=0;i<jsonArray.size();i++){
                        JsonObject object = jsonArray.get(i).getAsJsonObject();
                        DropOffAddress dropOffAddress = new Gson().fromJson(object, new TypeToken<DropOffAddress>() {
                        }.getType());
                        dropoffArrayList.add(dropOffAddress);
                    }

                }else {
                    ApiLogs.ApiData(getMainApplication().getAppPref(),dropOffRequest,"Error","getDropOffAddress");
                    AppUtil.messageShow(mainLyt, jsonObject.get("msg").getAsString(), R.color.error, R.drawable.error);
                }
            }
        });
    }

    /**
     * Fetches drop-off partners for the current pincode under category "15" and puts a new adapter
     * over the refreshed list.
     */
    private void getDropOffPartners() {
        // Emptied before the request so that a reload after a location change does not append to
        // the previous city's partners.
        dropoffArrayList.clear();
        final JsonObject dropOffRequest = new JsonObject();
        dropOffRequest.addProperty("userName",getMainApplication().getAppPref().getApiUserName());
        dropOffRequest.addProperty("apiKey",getMainApplication().getAppPref().getApiKey());
        dropOffRequest.addProperty("pincode", pincode);
        dropOffRequest.addProperty("categoryId", "15");
        Call<JsonObject> call = getMainApplication().getServer().getDropOffPartners(getMainApplication().getAppPref().getApiUserName(),
                getMainApplication().getAppPref().getApiKey(), pincode, "15");
        new HttpServerBackend(this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject jsonObject, String callStatus) {
                // Logs the request JSON with the call status before branching. The failure path
                // writes a second log entry with "Error".
                ApiLogs.ApiData(getMainApplication().getAppPref(),dropOffRequest,callStatus,"getDropOffPartners");
                if(callStatus.equalsIgnoreCase("Success")){
                    JsonArray jsonArray = jsonObject.get("msg").getAsJsonArray();
                    for (int i=0;i<jsonArray.size();i++){
                        JsonObject object = jsonArray.get(i).getAsJsonObject();
                        // Gson maps each "msg" element onto DropOffAddress fields by name.
                        DropOffAddress dropOffAddress = new Gson().fromJson(object, new TypeToken<DropOffAddress>() {
                        }.getType());
                        dropoffArrayList.add(dropOffAddress);
                    }
                    // A new adapter is built on every successful load and is given the pincode in
                    // effect at that moment.
                    DropOffAddressAdapter adapter = new DropOffAddressAdapter(CollectionModeActivity.this, dropoffArrayList,pincode);
                    addressRv.setAdapter(adapter);
                }else {
                    ApiLogs.ApiData(getMainApplication().getAppPref(),dropOffRequest,"Error","getDropOffPartners");
                    // On failure, "msg" is read as a plain string rather than as the array the
                    // success path expects.
                    AppUtil.messageShow(mainLyt, jsonObject.get("msg").getAsString(), R.color.error, R.drawable.error);
                }
            }
        });
    }

    /**
     * Receives the picked partner together with the pacman id. Values are copied at the moment of
     * selection: the partner id becomes drop_city_id and the current pincode becomes
     * drop_pin_code. They do not change until another pick is made or the location changes.
     */
    public void dropSelectedAddress(DropOffAddress dropOffAddress,String pacmanId) {
        // A non-empty name here is what lets the drop-off Next button past its first check.
        selectedAdrs = dropOffAddress.name;
        drop_city_id = dropOffAddress.id;
        this.pacmanId = pacmanId;
        drop_pin_code = pincode;
        drop_addressHead = "";
    }

}
