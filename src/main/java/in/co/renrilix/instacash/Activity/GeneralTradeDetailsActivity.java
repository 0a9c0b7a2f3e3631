/*
 * Shows one device quotation passed in through intent extras, then walks the user through a
 * general-trade offer in three ViewFlipper pages: a partner brand list, a form built at runtime,
 * and a price summary. onCreate reads the partner record from the session and initView fills the
 * header before generalTradeOffer loads the brand list into the shared list and adapter. makeView
 * is public and nothing in this class calls it; it builds the form for one PartnerBrand, and its
 * Continue button calls generalTradeOfferValidation, which stores offerId and moves to the summary
 * page. The accept button then calls generalTradeOrderPlace with that stored offerId, while back
 * navigation steps through the pages in reverse.
 */
package in.co.renrilix.instacash.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import in.co.renrilix.instacash.Adapter.PartnerBrandListAdapter;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Dialogs.ProgressBarCustom;
import in.co.renrilix.instacash.Model.ApiLogs;
import in.co.renrilix.instacash.Model.PartnerBrand;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.Retrofit_Helpers.HttpServerBackend;

import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit2.Call;

public class GeneralTradeDetailsActivity extends BaseActivity implements View.OnClickListener {
    // Widgets
    private ImageView toolbarBackBtn, deviceImage;
    private TextView toolbarTitle, deviceNameTxt, imeiTxt, quoteidTxt, devicePriceTxt, orderDataTxt;
    private RecyclerView deviceBrandRv;
    private LinearLayout enterDetailLyt;
    private ViewFlipper viewFlp;
    private ImageView logoImg, logoImage;
    private TextView titleTxt, deviceTxt, offerTxt, logisticsTxt, paymentChrgTxt, finalPriceTxt;
    private Button acceptBtn, rejectBtn;

    // Parameters
    private JsonObject partnerObject;
    /**
     * The same list object is handed to the adapter in initView; generalTradeOffer appends to it
     * and then calls notifyDataSetChanged, so the list must be changed in place rather than
     * replaced.
     */
    private ArrayList<PartnerBrand> partnerBrandArrayList = new ArrayList<>();
    private ProgressBarCustom progressBarCustom;
    private PartnerBrandListAdapter partnerBrandListAdapter;
    /**
     * Stays empty until generalTradeOfferValidation runs; generalTradeOrderPlace sends whatever
     * value is stored here, so it sends "" if accept is tapped before any validation.
     */
    private String offerId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_trade_details);

        try {
            // The session user is stored as a JSON string, and only its partnerData object is
            // kept. If parsing throws, the stack trace is printed and partnerObject keeps its
            // previous value, yet every request below reads partnerId from it.
            partnerObject = (JsonObject) new JsonParser().parse(getMainApplication().getSession().getUser());
            partnerObject = partnerObject.getAsJsonObject("partnerData");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must exist before initView, because initView ends by calling generalTradeOffer, which
        // shows this dialog straight away.
        progressBarCustom = new ProgressBarCustom(this);

        initView();
    }

    private void initView() {
        toolbarBackBtn = findViewById(R.id.toolbarBackBtn);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        deviceImage = findViewById(R.id.deviceImage);
        deviceNameTxt = findViewById(R.id.deviceNameTxt);
        imeiTxt = findViewById(R.id.imeiTxt);
        quoteidTxt = findViewById(R.id.quoteidTxt);
        devicePriceTxt = findViewById(R.id.devicePriceTxt);
        orderDataTxt = findViewById(R.id.orderDataTxt);
        deviceBrandRv = findViewById(R.id.deviceBrandRv);
        enterDetailLyt = findViewById(R.id.enterDetailLyt);
        viewFlp = findViewById(R.id.viewFlp);
        logoImg = findViewById(R.id.logoImg);
        logoImage = findViewById(R.id.logoImage);
        deviceTxt = findViewById(R.id.deviceTxt);
        offerTxt = findViewById(R.id.offerTxt);
        logisticsTxt = findViewById(R.id.logisticsTxt);
        paymentChrgTxt = findViewById(R.id.paymentChrgTxt);
        finalPriceTxt = findViewById(R.id.finalPriceTxt);
        titleTxt = findViewById(R.id.titleTxt);
        rejectBtn = findViewById(R.id.rejectBtn);
        acceptBtn = findViewById(R.id.acceptBtn);

        toolbarTitle.setText(getString(R.string.general_trade));

        AppUtil.recyclerViewGridLyt(deviceBrandRv, this, 2, 1);
        partnerBrandListAdapter = new PartnerBrandListAdapter(this, partnerBrandArrayList);
        deviceBrandRv.setAdapter(partnerBrandListAdapter);

        //---- Setting data to the views
        Picasso.get().load(getIntent().getStringExtra("image")).placeholder(R.drawable.img_no_device).into(deviceImage);
        deviceNameTxt.setText(getIntent().getStringExtra("productName"));
        imeiTxt.setText(getIntent().getStringExtra("IMEINumber"));
        // The quotationId extra is read again later for the validation and order requests, so the
        // header and those requests use the same value.
        quoteidTxt.setText(getString(R.string.quotation_id) + " " + getIntent().getStringExtra("quotationId"));
        // currency comes from BaseActivity; the raw amount string is formatted by
        // AppUtil.numberCommaSeparator before display.
        devicePriceTxt.setText(currency + " " + AppUtil.numberCommaSeparator(getIntent().getStringExtra("amount")));
        orderDataTxt.setText(getString(R.string.order_date) + " " + getIntent().getStringExtra("date"));

        // Start api
        generalTradeOffer();

        //---- Handling the click listener
        toolbarBackBtn.setOnClickListener(this);
        acceptBtn.setOnClickListener(this);
        rejectBtn.setOnClickListener(this);
    }

    /**
     * Fetches the offers open to this partner and fills the brand grid. It runs once, from
     * initView; another call would append a second copy of every entry, because the list is never
     * cleared.
     */
    private void generalTradeOffer() {
        progressBarCustom.show();

        // Not sent to the server; the call below takes the same values as separate arguments. This
        // object only feeds the ApiLogs record.
        final JsonObject requestObject = new JsonObject();
        requestObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        requestObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        requestObject.addProperty("partnerId", partnerObject.get("partnerId").getAsString());

        Call<JsonObject> call = getMainApplication().getServer().generalTradeOffer(getMainApplication().getAppPref().getApiUserName(), getMainApplication().getAppPref().getApiKey(), partnerObject.get("partnerId").getAsString());
        new HttpServerBackend(this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject response, String responseValue) {
                // API Response Recorder
                ApiLogs.ApiData(getMainApplication().getAppPref(), requestObject, responseValue, "generalTradeOffer");

                // The dialog is dismissed before the result is checked, so it closes for every
                // outcome that reaches onReturn.
                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }
                // Only a "Success" value (any letter case) fills the list; any other value leaves
                // the grid empty with no message.
                if (responseValue.equalsIgnoreCase("Success")) {
                    // "msg" holds an array of brand objects, and each element is mapped by Gson
                    // onto a PartnerBrand.
                    JsonArray jsonElements = response.get("msg").getAsJsonArray();
                    for (int i = 0; i < jsonElements.size(); i++) {
                        JsonObject object = jsonElements.get(i).getAsJsonObject();
                        Type type = new TypeToken<PartnerBrand>() {
                        }.getType();
                        Gson gson = new Gson();
                        PartnerBrand partnerBrand = gson.fromJson((JsonElement) object, type);
                        partnerBrandArrayList.add(partnerBrand);
                    }
                    partnerBrandListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Switches to the form page for one brand and builds its input views from
     * partnerBrand.formData, collecting the answers in dataObject.
     */
    @SuppressLint("SetTextI18n")
    public void makeView(final PartnerBrand partnerBrand) {
        titleTxt.setText(getString(R.string.enter_device_details));
        // Clearing the container stops fields from an earlier brand piling up after the user goes
        // back and picks again. logoImg is removed with the other children, so it is added back
        // first to stay on top.
        enterDetailLyt.removeAllViews();
        enterDetailLyt.addView(logoImg);
        Picasso.get().load(partnerBrand.image).into(logoImg);
        Picasso.get().load(partnerBrand.image).into(logoImage);
        viewFlp.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.in_from_left));
        viewFlp.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.out_from_left));
        viewFlp.showNext();

        // formData is a JSON array string. Each element has "type", "place holder" and "name", and
        // select elements also have an "option" array of strings.
        JsonArray array = (JsonArray) new JsonParser().parse(partnerBrand.formData);
        // A single params object is given to every text field, spinner container, spinner and the
        // Continue button. Because they all share it, each later setMargins call and the button
        // height set below apply to all of those views.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Holds the last text field built from the form data
        EditText inputEdt = null;
        // Maps each field's "name" to its latest value and is serialized only when Continue is
        // tapped. A text field adds its key only after it has been edited.
        final JsonObject dataObject = new JsonObject();
        for (int i = 0; i < array.size(); i++) {
            final JsonObject jsonObject = array.get(i).getAsJsonObject();

            // Types are compared case-insensitively; an element whose type is neither "text" nor
            // "select" gets no view and adds nothing to dataObject.
            if (jsonObject.get("type").getAsString().equalsIgnoreCase("text")) {
                inputEdt = new EditText(this);
                inputEdt.setTextSize(14);
                inputEdt.setPadding(10, 10, 10, 10);
                layoutParams.setMargins(10, 10, 10, 10);
                inputEdt.setHint(jsonObject.get("place holder").getAsString());
                inputEdt.setLayoutParams(layoutParams);
                inputEdt.setBackgroundResource(R.drawable.border_gray_bg);
                // Entry is limited to 15 characters, and the input type below brings up the
                // numeric keyboard.
                inputEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                inputEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
                enterDetailLyt.addView(inputEdt);

                inputEdt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Each edit overwrites the key with the field's full current text, so
                        // clearing the field stores "" instead of removing the key.
                        dataObject.addProperty(jsonObject.get("name").getAsString(), editable.toString());
                    }
                });
            } else if (jsonObject.get("type").getAsString().equalsIgnoreCase("select")) {
                final TextView nameTxt = new TextView(this);
                nameTxt.setText(jsonObject.get("place holder").getAsString());
                nameTxt.setTextSize(12);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    nameTxt.setTextColor(getResources().getColor(R.color.black_l1, null));
                } else {
                    nameTxt.setTextColor(getResources().getColor(R.color.black_l1));
                }
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams1.setMargins(10, 0, 10, 0);
                nameTxt.setLayoutParams(layoutParams1);
                enterDetailLyt.addView(nameTxt);

                RelativeLayout linearLayout = new RelativeLayout(this);
                linearLayout.setGravity(Gravity.CENTER);
                linearLayout.setBackgroundResource(R.drawable.border_gray_bg);
                layoutParams.setMargins(10, 10, 10, 10);
                linearLayout.setLayoutParams(layoutParams);
                final Spinner spinner = new Spinner(this);
                spinner.setLayoutParams(layoutParams);
                JsonArray jsonElements = jsonObject.get("option").getAsJsonArray();
                // Copies the "option" strings into an array in their given order, and the spinner
                // lists them in that order.
                String[] operators = new String[jsonElements.size()];
                for (int k = 0; k < jsonElements.size(); k++) {
                    operators[k] = jsonElements.get(k).getAsString();
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, operators);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(adapter);
                linearLayout.addView(spinner);
                enterDetailLyt.addView(linearLayout);

                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // "+" is percent-encoded because the data string travels to the server,
                        // where form and query decoding would turn a bare "+" into a space. For
                        // example, "A+B" is stored as "A%2BB".
                        dataObject.addProperty(jsonObject.get("name").getAsString(), spinner.getSelectedItem().toString().replace("+", "%2B"));

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }

        }
        Button save = new Button(this);
        save.setText("Continue");
        save.setBackgroundResource(R.color.colorPrimary);
        save.setMinimumHeight(40);
        layoutParams.setMargins(10, 20, 10, 20);
        save.setLayoutParams(layoutParams);
        // The height is in pixels and is written to the params object shared with the other views.
        save.getLayoutParams().height = 120;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            save.setTextColor(getResources().getColor(R.color.white, null));
        } else {
            save.setTextColor(getResources().getColor(R.color.white));
        }
        enterDetailLyt.addView(save);

        // Only the last text field in the form is kept here, copied to a final local so the
        // listener can capture it. A form with no text field skips the empty check entirely.
        final EditText finalInputEdt = inputEdt;
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalInputEdt != null) {
                    // Only an empty value is rejected, with an IMEI prompt. Other text fields, and
                    // the length of this one, are not checked.
                    if (finalInputEdt.getText().toString().equalsIgnoreCase("")) {
                        Toast.makeText(GeneralTradeDetailsActivity.this, "Enter IMEI number", Toast.LENGTH_SHORT).show();
                    } else {
                            generalTradeOfferValidation(partnerBrand, dataObject.toString());
                    }
                } else {
                    generalTradeOfferValidation(partnerBrand, dataObject.toString());
                }
            }
        });
    }

    /**
     * Sends the chosen offer and the collected form data for pricing, stores offerId for
     * generalTradeOrderPlace, and on success fills the summary page and moves to it.
     */
    private void generalTradeOfferValidation(PartnerBrand partnerBrand, String data) {
        titleTxt.setText("Summary");
        progressBarCustom.show();
        // offerId is set before the request, so it keeps this brand's id even if validation fails.
        offerId = partnerBrand.offerId;

        final JsonObject requestObject = new JsonObject();
        requestObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        requestObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        requestObject.addProperty("partnerId", partnerObject.get("partnerId").getAsString());
        requestObject.addProperty("offerId", partnerBrand.offerId);
        requestObject.addProperty("quotationId", getIntent().getStringExtra("quotationId"));
        requestObject.addProperty("data", data);

        Call<JsonObject> call = getMainApplication().getServer().generalTradeOfferValidation(getMainApplication().getAppPref().getApiUserName(), getMainApplication().getAppPref().getApiKey(), partnerObject.get("partnerId").getAsString(),
                partnerBrand.offerId, getIntent().getStringExtra("quotationId"), data);
        new HttpServerBackend(this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject response, String responseValue) {
                // API Response Recorder
                ApiLogs.ApiData(getMainApplication().getAppPref(), requestObject, responseValue, "generalTradeOfferValidation");

                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }
                if (responseValue.equalsIgnoreCase("Success")) {
                    // Each amount comes as a string, is comma-formatted, and gets the currency
                    // prefix; the two charges below are shown with a leading minus.
                    deviceTxt.setText(currency + AppUtil.numberCommaSeparator(response.get("amount").getAsString()));
                    offerTxt.setText(currency + AppUtil.numberCommaSeparator(response.get("bumpupAmount").getAsString()));
                    logisticsTxt.setText("-" + currency + AppUtil.numberCommaSeparator(response.get("logisticsCharges").getAsString()));
                    paymentChrgTxt.setText("-" + currency + AppUtil.numberCommaSeparator(response.get("paymentCharges").getAsString()));
                    // The final price is amount minus logistics charges minus payment charges;
                    // bumpupAmount is shown but not used. For example, 5000 - 200 - 50 = 4750.
                    // Integer.valueOf throws NumberFormatException on any value that is not a
                    // plain integer, such as "5000.00".
                    int shopStopAmount = Integer.valueOf(response.get("amount").getAsString())
                            - Integer.valueOf(response.get("logisticsCharges").getAsString()) - Integer.valueOf(response.get("paymentCharges").getAsString());
                    finalPriceTxt.setText(AppUtil.numberCommaSeparator(String.valueOf(shopStopAmount)));
                    // Moves from the form page to the summary page; on failure the user stays on
                    // the form.
                    viewFlp.showNext();
                }
            }
        });
    }

    /**
     * Places the order for the stored quotation, partner and offerId. On success it returns the
     * launching intent with RESULT_OK and closes the screen.
     */
    private void generalTradeOrderPlace() {
        progressBarCustom.show();

        final JsonObject requestObject = new JsonObject();
        requestObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        requestObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        requestObject.addProperty("quotationId", getIntent().getStringExtra("quotationId"));
        requestObject.addProperty("partnerId", partnerObject.get("partnerId").getAsString());
        requestObject.addProperty("offerId", offerId);

        Call<JsonObject> call = getMainApplication().getServer().generalTradeOrderPlace(getMainApplication().getAppPref().getApiUserName(), getMainApplication().getAppPref().getApiKey(), getIntent().getStringExtra("quotationId"),
                partnerObject.get("partnerId").getAsString(), offerId);
        new HttpServerBackend(this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject response, String responseValue) {
                // API Response Recorder
                ApiLogs.ApiData(getMainApplication().getAppPref(), requestObject, responseValue, "generalTradeOrderPlace");

                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }
                if (responseValue.equalsIgnoreCase("Success")) {
                    // The intent that started this activity is sent back unchanged as the result
                    // data.
                    Intent intent = getIntent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // On the brand list page the normal back action leaves the screen; on the form or summary
        // page it steps back one page.
        if (viewFlp.getDisplayedChild() == 0) {
            super.onBackPressed();
        } else {
            viewFlp.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.in_from_left));
            viewFlp.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.out_from_left));
            viewFlp.showPrevious();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // The toolbar back button goes through onBackPressed, so it follows the same page-by-page
        // rule as the system back button.
        if (id == R.id.toolbarBackBtn) {
            onBackPressed();
        } else if (id == R.id.acceptBtn) {
            generalTradeOrderPlace();
        } else if (id == R.id.rejectBtn) {
            // NEW_TASK together with CLEAR_TASK starts HomeActivity in a fresh task and clears the
            // existing one, which removes this screen without a result being set.
            Intent i = new Intent(this, HomeActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }
    }
}
