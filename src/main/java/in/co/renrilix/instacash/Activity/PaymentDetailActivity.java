/*
 * Collects the payout fields that the server asks for, places the trade-in order, and then opens
 * the end screen. onCreate builds the views and asks the server for a payment structure. Each
 * entry in that structure becomes a text, number, select, checkbox or HTML view, and a matching
 * record goes into detailArrayList. The proceed button reads those views back into infoJsonObject.
 * For the "IN" country code, the payment details go with an order item that already exists. For
 * any other code, doNextStep and placeOrderApiCall create the order first, and setPaymentDetails
 * then attaches the collected fields to the new item.
 */
package in.co.renrilix.instacash.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Constants.Constant;
import in.co.renrilix.instacash.CustomViews.AppAutoCompleteTextView;
import in.co.renrilix.instacash.CustomViews.AppEditText;
import in.co.renrilix.instacash.Dialogs.ProgressBarCustom;
import in.co.renrilix.instacash.Model.ApiLogs;
import in.co.renrilix.instacash.Preferences.SessionManager;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.Retrofit_Helpers.HttpServerBackend;
import in.zalvelin.instacashdiagnosisandroid.InstaCashDiagnostics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;

/**
 * Implements its own click listener, so one onClick serves the back, skip and proceed buttons. It
 * also uses its own class as a plain record type for each rendered field; those record instances
 * are never started as activities.
 */
public class PaymentDetailActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout detailLyt, mainLyt;
    private ImageView toolbarBackBtn;
    private TextView toolbarTitle;
    private Button skipBtn, proceedBtn;
    private FirebaseDatabase database;
    private LayoutInflater inflater;
    /**
     * Holds the options of the select field built most recently. It is replaced with a new list
     * for each select field, so an adapter made earlier keeps its own list.
     */
    private ArrayList<String> bankListArrayList = new ArrayList<>();
    /**
     * Maps each field name to the value the user entered. It is rebuilt on every proceed tap, and
     * setPaymentDetails sends it as a JSON string. A mandatory field left empty has no entry here.
     */
    private JsonObject infoJsonObject = new JsonObject();
    private ProgressBarCustom progressBarCustom;
    /**
     * Each entry is a PaymentDetailActivity instance used only as a record of its key, value and
     * isMandatory fields, one per rendered payment field. The proceed handler reads the view for
     * each entry from the next non-html child of detailLyt, so records must be added in the same
     * order as their views.
     */
    private ArrayList<PaymentDetailActivity> detailArrayList = new ArrayList<>();
    /**
     * Used only on record instances. key is the field kind from element 0 of the structure array,
     * value is the field name (the structure's map key), and isMandatory is element 1, where "1"
     * marks a required field.
     */
    private String key = "", value = "", isMandatory = "";
    /**
     * isDirect turns true once an HTML block is rendered. otherStr stays true until a text or
     * select field is rendered. Together they decide whether proceed skips reading the form.
     */
    private boolean isDirect = false, otherStr = true;
    /**
     * Set by doNextStep just before placeOrderApiCall reads them. When the incoming diagnosisId is
     * "0", both are sent as empty strings.
     */
    private String diagnosisId = "", uniqueIdentifire = "";
    /**
     * Chosen just before doNextStep runs, and read when the order succeeds. When true, the new
     * order item gets the collected payment fields through setPaymentDetails. When false, the app
     * goes straight to the end screen.
     */
    private boolean isSetPaymentApiCall = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The progress dialog must exist before getPaymentStructure runs, because that method
        // shows it at once. initView must run first so that detailLyt and inflater are ready when
        // the response is rendered.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_details);
        Log.d("diagnosisId", "==>" + getIntent().getStringExtra("diagnosisId"));
        progressBarCustom = new ProgressBarCustom(this);
        initView();
        getPaymentStructure();
    }

    private void initView() {
        toolbarBackBtn = findViewById(R.id.toolbarBackBtn);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        detailLyt = findViewById(R.id.detailLyt);
        mainLyt = findViewById(R.id.mainLyt);
        skipBtn = findViewById(R.id.skipBtn);
        proceedBtn = findViewById(R.id.proceedBtn);

        // The toolbar shows the payment code passed in the intent.
        toolbarTitle.setText(getIntent().getStringExtra("paymentCode"));
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        toolbarBackBtn.setOnClickListener(this);
        skipBtn.setOnClickListener(this);
        proceedBtn.setOnClickListener(this);
        proceedBtn.setText("confirm order");

        database = FirebaseDatabase.getInstance();
        // Reads the cached database JSON from preferences and looks for the entry whose name
        // matches the stored country name, ignoring case.
        JsonObject dbJson = JsonParser.parseString(getMainApplication().getAppPref().getDBData()).getAsJsonObject();
        JsonArray countryArray = dbJson.getAsJsonArray(Constant.FbDb_Name);
        for (int i = 0; i < countryArray.size(); i++) {
            JsonObject jsonO = countryArray.get(i).getAsJsonObject();
            if (jsonO.get("name").getAsString().equalsIgnoreCase(getMainApplication().getAppPref().getCountryName())) {
                // A flag of 0 means payment details are optional for this country, so the skip
                // button is shown. For any other value, or when no entry matches, the layout's own
                // visibility stays.
                if (jsonO.get("isPaymentDetailRequired").getAsInt() == 0) {
                    skipBtn.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void getPaymentStructure() {
        progressBarCustom.show();
        Log.d("paymentCode", "==>" + getIntent().getStringExtra("paymentCode"));
        Log.d("quotationId", "==>" + getIntent().getStringExtra("quotationId"));
        JsonObject requestPaymentStructure = new JsonObject();
        requestPaymentStructure.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        requestPaymentStructure.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        Call<JsonObject> call;
        // For "IN", the details are fetched by customer and order item with the session token. For
        // other countries, the structure is fetched by payment code and quotation. The JSON object
        // built here only feeds ApiLogs; the Retrofit call takes the same values as separate
        // arguments.
        if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
            requestPaymentStructure.addProperty("customerId", getMainApplication().getSession().getUserID());
            requestPaymentStructure.addProperty("orderItemId", getIntent().getStringExtra("orderItemId"));
            call = getMainApplication().getServer().getPaymentDetails(getMainApplication().getAppPref().getApiUserName(), getMainApplication().getAppPref().getApiKey(), getMainApplication().getSession().getUserID(), getIntent().getStringExtra("orderItemId"), getMainApplication().getSession().getdToken());
        } else {
            requestPaymentStructure.addProperty("paymentCode", getIntent().getStringExtra("paymentCode"));
            requestPaymentStructure.addProperty("quotationId", getIntent().getStringExtra("quotationId"));
            call = getMainApplication().getServer().getPaymentStructure(getMainApplication().getAppPref().getApiUserName(), getMainApplication().getAppPref().getApiKey(), getIntent().getStringExtra("paymentCode"), getIntent().getStringExtra("quotationId"));
        }
        new HttpServerBackend(this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject data, String status) {
                // Logs the request under the name of the endpoint actually called, whatever the
                // outcome.
                if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
                    ApiLogs.ApiData(getMainApplication().getAppPref(), requestPaymentStructure, status, "getPaymentDetails");
                } else {
                    ApiLogs.ApiData(getMainApplication().getAppPref(), requestPaymentStructure, status, "getPaymentStructure");
                }

                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }
                // Any status other than "Success" falls through to the message checks below, which
                // expect a "msg" field in data.
                if (status.equalsIgnoreCase("Success")) {
                    //key = text, select, html, check, mobile, number
                    Log.d("paymentStructure", "===" + data);
                    // Gson returns null for a missing member, and null is not a JsonObject. So a
                    // missing or non-object structure skips the form and goes straight to order
                    // placement with no payment details.
                    if (data.get("paymentStructure") instanceof JsonObject) {
                        JsonObject jsonObject = data.get("paymentStructure").getAsJsonObject();
                        Set<Map.Entry<String, JsonElement>> json = jsonObject.entrySet();
                        // Each map key is a field name, and its array holds the field spec: [0]
                        // kind, [1] mandatory flag, [2] prefilled text for text-like fields, and
                        // [3] the options array or the HTML string. Keys in a JsonObject are
                        // unique, so no two records share a field name, and the size check on
                        // proceed depends on that. Views are added in the map's iteration order.
                        for (Map.Entry<String, JsonElement> js : json) {
                            Log.d("ASd", "==>" + js.getKey());
                            JsonArray jsonArray = data.get("paymentStructure").getAsJsonObject().get(js.getKey().toString()).getAsJsonArray();

                            // The kind test always reads element 0, so every pass takes the same
                            // branch. Only the pass with i equal to 0 adds a view and a record.
                            // For example, a four-element spec makes four passes but adds one
                            // view.
                            for (int i = 0; i < jsonArray.size(); i++) {
                                if (jsonArray.get(0).getAsString().equalsIgnoreCase("text")) {
                                    // Rendering a text field turns off the direct path on proceed,
                                    // so the form is read and checked.
                                    otherStr = false;
                                    AppEditText edtText = (AppEditText) inflater.inflate(R.layout.layout_payment_editext, null);
                                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    lp.setMargins(0, 0, 0, 20);

                                    edtText.setLayoutParams(lp);
                                    // The id formula gives 100 for i = 0 and 201 for i = 1.
                                    // onClick never matches these ids, because only the three
                                    // buttons have click listeners.
                                    edtText.setId((i + 100) + (i * 100));
                                    edtText.setHint(AppUtil.convertLangString(js.getKey(), PaymentDetailActivity.this));
                                    edtText.setText(jsonArray.get(2).getAsString());
                                    edtText.setBackgroundResource(R.drawable.bg_edittext_green_boundary);
                                    // The record is added in the same step as its view, which
                                    // keeps detailArrayList in line with detailLyt's non-HTML
                                    // children.
                                    if (i == 0) {
                                        PaymentDetailActivity paymentDetailActivity = new PaymentDetailActivity();
                                        paymentDetailActivity.key = jsonArray.get(0).getAsString();
                                        paymentDetailActivity.value = js.getKey();
                                        paymentDetailActivity.isMandatory = jsonArray.get(1).getAsString();
                                        detailArrayList.add(paymentDetailActivity);
                                        detailLyt.addView(edtText);
                                    }
                                } else if (jsonArray.get(0).getAsString().equalsIgnoreCase("select")) {
                                    otherStr = false;
                                    LinearLayout selectLayout = (LinearLayout) inflater.inflate(R.layout.layout_payment_spinner, null);
                                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    lp.setMargins(0, 0, 0, 20);
                                    selectLayout.setLayoutParams(lp);
                                    // The autocomplete view is looked up inside the inflated row.
                                    // On proceed, it is read back as child 0 of that row.
                                    AppAutoCompleteTextView autoCompleteTextView = selectLayout.findViewById(R.id.autocmplt);
                                    selectLayout.setId((i + 100) + (i * 100));
                                    autoCompleteTextView.setBackgroundResource(R.drawable.bg_edittext_green_boundary);
                                    if (i == 0) {
                                        // Options come from element [3]. Each select field gets a
                                        // fresh bankListArrayList, so its list holds only its own
                                        // options.
                                        JsonArray bankArray = jsonArray.get(3).getAsJsonArray();
                                        bankListArrayList = new ArrayList<>();
                                        autoCompleteTextView.setHint(AppUtil.convertLangString(js.getKey(), PaymentDetailActivity.this));
                                        for (int j = 0; j < bankArray.size(); j++) {
                                            bankListArrayList.add(bankArray.get(j).getAsString());
                                        }
                                        // The adapter wraps this field's own options list, which
                                        // the user can pick from in the autocomplete.
                                        ArrayAdapter<String> bankAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.select_dialog_item, bankListArrayList);
                                        autoCompleteTextView.setAdapter(bankAdapter);
                                        PaymentDetailActivity paymentDetailActivity = new PaymentDetailActivity();
                                        paymentDetailActivity.key = jsonArray.get(0).getAsString();
                                        paymentDetailActivity.value = js.getKey();
                                        paymentDetailActivity.isMandatory = jsonArray.get(1).getAsString();
                                        detailArrayList.add(paymentDetailActivity);
                                        detailLyt.addView(selectLayout);
                                    }
                                } else if (jsonArray.get(0).getAsString().equalsIgnoreCase("html")) {
                                    // An HTML block turns on the direct path, but it has no
                                    // record. Its "html" tag is how the proceed loop knows to skip
                                    // it when pairing views with records.
                                    isDirect = true;
                                    View view = inflater.inflate(R.layout.layout_terms_conditions, null);
                                    view.setTag("html");
                                    WebView assetsWV = view.findViewById(R.id.tcWv);
                                    WebSettings webSettings = assetsWV.getSettings();
                                    webSettings.setJavaScriptEnabled(true);
                                    // The markup comes from element 3 of the spec and loads with
                                    // an empty base URL and JavaScript on.
                                    assetsWV.loadDataWithBaseURL("", jsonArray.get(3).getAsString(), "text/html", "UTF-8", "");
                                    if (i == 0) {
                                        detailLyt.addView(view);
                                    }
                                } else if (jsonArray.get(0).getAsString().equalsIgnoreCase("check")) {
                                    // Checkbox and number fields do not clear otherStr. So a
                                    // structure with HTML plus only those kinds still takes the
                                    // direct path on proceed.
                                    LinearLayout checkLayout = (LinearLayout) inflater.inflate(R.layout.layout_payment_checkbox, null);
                                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    lp.setMargins(0, 0, 0, 20);
                                    checkLayout.setLayoutParams(lp);
                                    CheckBox chk = checkLayout.findViewById(R.id.tcCheck);
                                    TextView txtView = checkLayout.findViewById(R.id.tcTxt);
                                    // The id goes on the checkbox rather than the row. On proceed,
                                    // the checkbox is read back as child 0 of the row.
                                    chk.setId((i + 100) + (i * 100));
                                    // Element 3 is rendered as formatted HTML. LinkMovementMethod
                                    // makes any links in it tappable.
                                    txtView.setText(Html.fromHtml(jsonArray.get(3).getAsString()));
                                    txtView.setClickable(true);
                                    txtView.setMovementMethod(LinkMovementMethod.getInstance());
                                    if (i == 0) {
                                        PaymentDetailActivity paymentDetailActivity = new PaymentDetailActivity();
                                        paymentDetailActivity.key = jsonArray.get(0).getAsString();
                                        paymentDetailActivity.value = js.getKey();
                                        paymentDetailActivity.isMandatory = jsonArray.get(1).getAsString();
                                        detailArrayList.add(paymentDetailActivity);
                                        detailLyt.addView(checkLayout);
                                    }
                                } else if (jsonArray.get(0).getAsString().equalsIgnoreCase("mobile") || jsonArray.get(0).getAsString().equalsIgnoreCase("number")) {
                                    AppEditText edtText = (AppEditText) inflater.inflate(R.layout.layout_payment_editext, null);
                                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    lp.setMargins(0, 0, 0, 20);

                                    edtText.setLayoutParams(lp);
                                    edtText.setId((i + 100) + (i * 100));
                                    edtText.setHint(AppUtil.convertLangString(js.getKey(), PaymentDetailActivity.this));
                                    edtText.setText(jsonArray.get(2).getAsString());
                                    edtText.setInputType(InputType.TYPE_CLASS_NUMBER);
                                    edtText.setBackgroundResource(android.R.color.white);
                                    if (i == 0) {
                                        PaymentDetailActivity paymentDetailActivity = new PaymentDetailActivity();
                                        paymentDetailActivity.key = jsonArray.get(0).getAsString();
                                        paymentDetailActivity.value = js.getKey();
                                        paymentDetailActivity.isMandatory = jsonArray.get(1).getAsString();
                                        detailArrayList.add(paymentDetailActivity);
                                        detailLyt.addView(edtText);
                                    }
                                }
                            }
                        }
                    } else {
                        isSetPaymentApiCall = false;
                        doNextStep();
                    }
                } else if (data.get("msg").getAsString().equalsIgnoreCase("Access Denied.")) {
                    Toast.makeText(PaymentDetailActivity.this, data.get("msg").getAsString(), Toast.LENGTH_SHORT).show();
                    new InstaCashDiagnostics(PaymentDetailActivity.this, "clear_test");
                    getMainApplication().getAppPref().setCityData("");
                    getMainApplication().getAppPref().setCountry("");
                    getMainApplication().getAppPref().setLang("");
                    getMainApplication().getSession().logoutUser();
                    Intent loginIntent = new Intent(PaymentDetailActivity.this, LoginActivity.class);
                    loginIntent.putExtra("type", "2");
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(loginIntent);
                    finish();
                } else {
                    // Any other failure shows the server's message in the main layout, and the
                    // form stays empty.
                    AppUtil.messageShow(mainLyt, data.get("msg").getAsString(), R.color.error, R.drawable.error);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbarBackBtn:
                onBackPressed();
                break;
            case R.id.skipBtn:
                // Skipping for "IN" goes straight to the end screen using the order id from the
                // intent, since that order already exists. Other countries still place the order,
                // but without payment details.
                if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
                    Intent intent = new Intent(this, EndGameActivity.class);
                    intent.putExtra("diagnosisId", getIntent().getStringExtra("diagnosisId"));
                    intent.putExtra("orderId", getIntent().getStringExtra("orderId"));
                    intent.putExtra("totalAmount", getIntent().getStringExtra("totalAmount"));
                    intent.putExtra("paymentCode", getIntent().getStringExtra("paymentCode"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    isSetPaymentApiCall = false;
                    doNextStep();
                }
                break;
            case R.id.proceedBtn:
                // Direct path: an HTML block was rendered and no text or select field was. The
                // form is not read, and the order flow goes on as if skipped.
                if (isDirect && otherStr) {
                    if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
                        Intent intent = new Intent(this, EndGameActivity.class);
                        intent.putExtra("diagnosisId", getIntent().getStringExtra("diagnosisId"));
                        intent.putExtra("orderId", getIntent().getStringExtra("orderId"));
                        intent.putExtra("totalAmount", getIntent().getStringExtra("totalAmount"));
                        intent.putExtra("paymentCode", getIntent().getStringExtra("paymentCode"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        isSetPaymentApiCall = false;
                        doNextStep();
                    }
                } else {
                    // Starts empty on each tap, so values from an earlier failed attempt are not
                    // reused.
                    infoJsonObject = new JsonObject();
                    // i walks detailLyt's children and r walks the records, and HTML children
                    // advance only i. Example: children [html, text, check] with records [text,
                    // check] pair child 1 with record 0 and child 2 with record 1. The loop ends
                    // when r reaches 2. It relies on every record having a matching child.
                    for (int i = 0, r = 0; r < detailArrayList.size(); i++) {
                        if ("html".equals(detailLyt.getChildAt(i).getTag())) {
                            continue;
                        }
                        PaymentDetailActivity paymentDetailActivity = detailArrayList.get(r++);
                        String key = paymentDetailActivity.key;
                        String isMandatory = paymentDetailActivity.isMandatory;

                        if (key.equalsIgnoreCase("text") || key.equalsIgnoreCase("number") || key.equalsIgnoreCase("mobile")) {
                            // An empty mandatory field is only logged, not stored. It leaves
                            // infoJsonObject one entry short, which the size check below reports.
                            if (isMandatory.equalsIgnoreCase("1")) {
                                // The AppEditText was added directly as a child, so the child
                                // itself is cast to EditText.
                                EditText edt = (EditText) detailLyt.getChildAt(i);
                                if (edt.getText().toString().equalsIgnoreCase("")) {
                                    Log.d("asdasd", "==>Enter" + paymentDetailActivity.value);
                                } else {
                                    infoJsonObject.addProperty(paymentDetailActivity.value, ((EditText) detailLyt.getChildAt(i)).getText().toString());
                                }
                            } else {
                                infoJsonObject.addProperty(paymentDetailActivity.value, ((EditText) detailLyt.getChildAt(i)).getText().toString());
                            }
                        } else if (key.equalsIgnoreCase("select")) {
                            if (isMandatory.equalsIgnoreCase("1")) {
                                LinearLayout linearLayout = (LinearLayout) detailLyt.getChildAt(i);
                                AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) linearLayout.getChildAt(0);

                                // The placeholder text "Select " plus the field name, or a blank
                                // entry, counts as no choice made. Leading and trailing spaces are
                                // trimmed before both comparisons.
                                if (autoCompleteTextView.getText().toString().trim().equalsIgnoreCase("Select " + paymentDetailActivity.value) || ((AutoCompleteTextView) ((LinearLayout) detailLyt.getChildAt(i)).getChildAt(0)).getText().toString().trim().equalsIgnoreCase("")) {
                                    Log.d("asdasd", "==>Enter" + paymentDetailActivity.value);
                                } else {
                                    infoJsonObject.addProperty(paymentDetailActivity.value, ((AutoCompleteTextView) ((LinearLayout) detailLyt.getChildAt(i)).getChildAt(0)).getText().toString());
                                }
                            } else {
                                infoJsonObject.addProperty(paymentDetailActivity.value, ((AutoCompleteTextView) ((LinearLayout) detailLyt.getChildAt(i)).getChildAt(0)).getText().toString());
                            }
                        } else if (key.equalsIgnoreCase("check")) {
                            // Checkboxes store "1" when ticked. An optional unticked box stores
                            // "0", but a mandatory unticked box stores nothing.
                            if (isMandatory.equalsIgnoreCase("1")) {
                                if (((CheckBox) ((LinearLayout) detailLyt.getChildAt(i)).getChildAt(0)).isChecked()) {
                                    infoJsonObject.addProperty(paymentDetailActivity.value, "1");
                                } else {
                                    Log.d("asdasd", "==>Enter" + paymentDetailActivity.value);
                                }
                            } else {
                                if (((CheckBox) ((LinearLayout) detailLyt.getChildAt(i)).getChildAt(0)).isChecked()) {
                                    infoJsonObject.addProperty(paymentDetailActivity.value, "1");
                                } else {
                                    infoJsonObject.addProperty(paymentDetailActivity.value, "0");
                                }
                            }
                        }
                    }
                    // Each record adds at most one entry under a distinct name, so a mismatch
                    // means a mandatory field was left empty. Example: three records with one
                    // empty mandatory text field give two entries, and the fill-all-fields message
                    // is shown.
                    if (infoJsonObject.size() != detailArrayList.size()) {
                        AppUtil.messageShow(mainLyt, getString(R.string.feed_field), R.color.error, R.drawable.error);
                    } else {
                        if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
                            // For "IN", the order item and order already exist, so the fields go
                            // straight to setPaymentDetails using the intent's ids.
                            setPaymentDetails(getIntent().getStringExtra("orderItemId"), getIntent().getStringExtra("orderId"));
                        } else {
                            // Other countries create the order first. The flag makes the order's
                            // success handler then send infoJsonObject for the new item.
                            isSetPaymentApiCall = true;
                            doNextStep();
                        }
                    }
                }
                break;
        }
    }

    private void doNextStep() {
        // A diagnosisId of "0" means no diagnosis is linked, so both it and the identifier are
        // sent empty. Each branch below applies that same rule before placing the order.
        diagnosisId = getIntent().getStringExtra("diagnosisId");
        // A fresh dialog is made here, and placeOrderApiCall shows it.
        progressBarCustom = new ProgressBarCustom(this);
        // From API level 29, the identifier pairs the Android ID with itself and no phone-state
        // permission is asked for.
        if (Build.VERSION.SDK_INT >= 29) {
            AppUtil.saveDeviceInfo(PaymentDetailActivity.this);
            if (!diagnosisId.equalsIgnoreCase("0")) {
                // The identifier is the Android ID twice, joined by "~".
                uniqueIdentifire = getMainApplication().getAndroidId() + "~" + getMainApplication().getAndroidId();
            } else {
                diagnosisId = "";
                uniqueIdentifire = "";
            }
            placeOrderApiCall();
        } else if (getMainApplication().getPhonePref().getImei1().equalsIgnoreCase("")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkPhoneStatePermissions(new GrantPermission() {
                    @Override
                    public void isPermissionGranted(int requestCode) {
                        // Request code 1 means the permission was granted, so device info is saved
                        // and the order goes ahead with "androidId~imei1". Code 3 is handed to
                        // handleForPhoneStatePermission, and no order is placed on that path.
                        if (requestCode == 1) {
                            AppUtil.saveDeviceInfo(PaymentDetailActivity.this);
                            if (!diagnosisId.equalsIgnoreCase("0")) {
                                uniqueIdentifire = getMainApplication().getAndroidId() + "~" + getMainApplication().getPhonePref().getImei1();
                            } else {
                                diagnosisId = "";
                                uniqueIdentifire = "";
                            }
                            placeOrderApiCall();
                        } else if (requestCode == 3) {
                            handleForPhoneStatePermission();
                        }
                    }
                });
            } else {
                // Below Android M the permission is granted at install, so the order is placed at
                // once.
                AppUtil.saveDeviceInfo(PaymentDetailActivity.this);
                if (!diagnosisId.equalsIgnoreCase("0")) {
                    uniqueIdentifire = getMainApplication().getAndroidId() + "~" + getMainApplication().getPhonePref().getImei1();
                } else {
                    diagnosisId = "";
                    uniqueIdentifire = "";
                }
                placeOrderApiCall();
            }
        } else {
            // The IMEI is already stored, so no permission prompt is needed.
            AppUtil.saveDeviceInfo(PaymentDetailActivity.this);
            if (!diagnosisId.equalsIgnoreCase("0")) {
                uniqueIdentifire = getMainApplication().getAndroidId() + "~" + getMainApplication().getPhonePref().getImei1();
            } else {
                diagnosisId = "";
                uniqueIdentifire = "";
            }
            placeOrderApiCall();
        }
    }

    private void placeOrderApiCall() {
        progressBarCustom.show();

        SessionManager session = getMainApplication().getSession();

        JsonObject other = new JsonObject();
        // Add-on and trade-up ids travel inside a nested JSON object. The trade-up id is added
        // only when the intent holds a non-empty value.
        other.addProperty("addOn", getIntent().getStringExtra("addOnId"));
        if (!getIntent().getStringExtra("tradeupId").equalsIgnoreCase("")) {
            other.addProperty("tradeupId", getIntent().getStringExtra("tradeupId"));
        }
        // The stored city data must be valid JSON. It is parsed on every call, but its "id" is
        // used only for pickup mode "2".
        JsonObject jsonObject = JsonParser.parseString(getMainApplication().getAppPref().getCityData()).getAsJsonObject();
        // address holds the city sent to the server, city_id holds the address
        String address, city_id, pickupId = "", pac_man_id = "";
        String isNewAddress = "1";
        if (getIntent().getStringExtra("collectionMode") != null) {
            pickupId = getIntent().getStringExtra("collectionMode");
            // Mode "2" sends the stored city's id as the city, the intent's city_id as the
            // address, and marks the address as existing. Any other mode, or no mode, sends a new
            // address built from the intent's city_id and address1.
            if (getIntent().getStringExtra("collectionMode").equalsIgnoreCase("2")) {
                city_id = getIntent().getStringExtra("city_id");
                pac_man_id = getIntent().getStringExtra("pacmanId");
                address = jsonObject.get("id").getAsString();
                isNewAddress = "0";
            } else {
                address = getIntent().getStringExtra("city_id");
                city_id = getIntent().getStringExtra("address1");
                pac_man_id = "";
                isNewAddress = "1";
            }
        } else {
            address = getIntent().getStringExtra("city_id");
            city_id = getIntent().getStringExtra("address1");
            isNewAddress = "1";
            pickupId = "";
            pac_man_id = "";
        }

        // This JSON mirrors the order request only for ApiLogs. The Retrofit call below is built
        // from separate arguments and also sends pickupId, which this object does not hold.
        JsonObject requestOrderCreate = new JsonObject();
        requestOrderCreate.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        requestOrderCreate.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        requestOrderCreate.addProperty("mobile", getIntent().getStringExtra("mobile"));
        requestOrderCreate.addProperty("name", getIntent().getStringExtra("name"));
        requestOrderCreate.addProperty("address", city_id);
        requestOrderCreate.addProperty("city", address);
        requestOrderCreate.addProperty("productId", getIntent().getStringExtra("device_id"));
        requestOrderCreate.addProperty("conditionString", getIntent().getStringExtra("conditionString"));
        requestOrderCreate.addProperty("remark", "");
        requestOrderCreate.addProperty("email", getIntent().getStringExtra("email"));
        requestOrderCreate.addProperty("productImage", getIntent().getStringExtra("image"));
        requestOrderCreate.addProperty("GCMId", getMainApplication().getAppPref().getFCMToken());
        requestOrderCreate.addProperty("customerId", session.getUserID());
        requestOrderCreate.addProperty("landmark", getIntent().getStringExtra("address2"));
        requestOrderCreate.addProperty("pincode", getIntent().getStringExtra("pincode"));
        requestOrderCreate.addProperty("isNewAddress", isNewAddress);
        requestOrderCreate.addProperty("diagnosisId", diagnosisId);
        requestOrderCreate.addProperty("uniqueIdentifire", uniqueIdentifire);
        requestOrderCreate.addProperty("paymentCode", getIntent().getStringExtra("paymentCode"));
        requestOrderCreate.addProperty("processMode", "1");
        requestOrderCreate.addProperty("couponCode", getIntent().getStringExtra("couponcode"));
        requestOrderCreate.addProperty("pacmanId", pac_man_id);
        requestOrderCreate.addProperty("couponAmount", getIntent().getStringExtra("couponAmount"));
        requestOrderCreate.addProperty("promoterId", "");
        requestOrderCreate.addProperty("quotationId", getIntent().getStringExtra("quotationId"));
        requestOrderCreate.addProperty("preferredDate", "");
        requestOrderCreate.addProperty("preferredTime", "");
        requestOrderCreate.addProperty("additionalInformation", "");
        requestOrderCreate.addProperty("donateTo", "wwf");
        requestOrderCreate.addProperty("donationAmount", getIntent().getStringExtra("donationAmount"));
        // The nested add-on object is sent as a JSON string, not as an object.
        requestOrderCreate.addProperty("other", other.toString());
        requestOrderCreate.addProperty("appsflyer_id", AppsFlyerLib.getInstance().getAppsFlyerUID(getApplicationContext()));
        requestOrderCreate.addProperty("partnerPickupId", getIntent().getStringExtra("city_id"));

        HashMap<String, String> headersMap = new HashMap<>();
        // The Content-Type header goes in through the headers map, so the server receives
        // form-encoded UTF-8 fields.
        headersMap.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        // The arguments are positional, so their order must match the createOrder parameters one
        // for one. Adding or moving a field means changing both lists here.
        Call<JsonObject> call = getMainApplication().getServer().createOrder(headersMap, getMainApplication().getAppPref().getApiUserName(), getMainApplication().getAppPref().getApiKey(), getIntent().getStringExtra("mobile"), getIntent().getStringExtra("name"), city_id, address, getIntent().getStringExtra("device_id"), getIntent().getStringExtra("conditionString"), "", getIntent().getStringExtra("email"), getIntent().getStringExtra("image"), getMainApplication().getAppPref().getFCMToken(), session.getUserID(), getIntent().getStringExtra("address2"), getIntent().getStringExtra("pincode"), isNewAddress, diagnosisId, uniqueIdentifire, getIntent().getStringExtra("paymentCode"), "1", getIntent().getStringExtra("couponcode"), getIntent().getStringExtra("couponAmount"), "", getIntent().getStringExtra("quotationId"), "", "", "", "wwf", getIntent().getStringExtra("donationAmount"), other.toString(), AppsFlyerLib.getInstance().getAppsFlyerUID(getApplicationContext()), pickupId, getIntent().getStringExtra("city_id"), pac_man_id, getMainApplication().getSession().getdToken());
        new HttpServerBackend(this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject data, String status) {
                ApiLogs.ApiData(getMainApplication().getAppPref(), requestOrderCreate, status, "orderCreate");

                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }
                if (status.equalsIgnoreCase("Success")) {
                    // Once the order is placed, the stored coupon is cleared so it is not applied
                    // again.
                    getMainApplication().getAppPref().setGCoupon("");
                    //analytics
                    setAnalyticsData();
                    // The stored diagnosis test state is cleared by building the diagnostics
                    // helper with "clear_test" after every successful order.
                    new InstaCashDiagnostics(PaymentDetailActivity.this, "clear_test");
                    if (isSetPaymentApiCall) {
                        // The server returns the new order item id in "itemId" and the order id in
                        // "msg". Both go on to setPaymentDetails so the end screen can show the
                        // order.
                        setPaymentDetails(data.get("itemId").getAsString(), data.get("msg").getAsString());
                    } else {
                        Intent intent = new Intent(PaymentDetailActivity.this, EndGameActivity.class);
                        intent.putExtra("diagnosisId", getIntent().getStringExtra("diagnosisId"));
                        // With no payment fields to send, the end screen gets the new order id
                        // from "msg". Its flags clear the back stack so the user cannot return to
                        // this form.
                        intent.putExtra("orderId", data.get("msg").getAsString());
                        intent.putExtra("totalAmount", getIntent().getStringExtra("totalAmount"));
                        intent.putExtra("paymentCode", getIntent().getStringExtra("paymentCode"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } else if (data.get("msg").getAsString().equalsIgnoreCase("Access Denied.")) {
                    Toast.makeText(PaymentDetailActivity.this, data.get("msg").getAsString(), Toast.LENGTH_SHORT).show();
                    new InstaCashDiagnostics(PaymentDetailActivity.this, "clear_test");
                    getMainApplication().getAppPref().setCityData("");
                    getMainApplication().getAppPref().setCountry("");
                    getMainApplication().getAppPref().setLang("");
                    getMainApplication().getSession().logoutUser();
                    Intent loginIntent = new Intent(PaymentDetailActivity.this, LoginActivity.class);
                    loginIntent.putExtra("type", "2");
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(loginIntent);
                    finish();
                } else {
                    AppUtil.messageShow(mainLyt, data.get("msg").getAsString(), R.color.error, R.drawable.error);
                }
            }
        });
    }

    private void setAnalyticsData() {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(PaymentDetailActivity.this);
        Bundle mParamBundle = new Bundle();
        Bundle facebookParam = new Bundle();
        // Maps the four handled country codes to their currency. Any other code logs the purchase
        // with no currency.
        switch (getMainApplication().getAppPref().getCountry()) {
            case "IN":
                facebookParam.putString("fb_currency", "INR");
                mParamBundle.putString(FirebaseAnalytics.Param.CURRENCY, "INR");
                break;
            case "SG":
                facebookParam.putString("fb_currency", "SGD");
                mParamBundle.putString(FirebaseAnalytics.Param.CURRENCY, "SGD");
                break;
            case "MY":
                facebookParam.putString("fb_currency", "MYR");
                mParamBundle.putString(FirebaseAnalytics.Param.CURRENCY, "MYR");
                break;
            case "TW":
                facebookParam.putString("fb_currency", "TWD");
                mParamBundle.putString(FirebaseAnalytics.Param.CURRENCY, "TWD");
                break;
        }
        // Only the currency and the product id go into the Firebase purchase event.
        mParamBundle.putString(FirebaseAnalytics.Param.ITEM_ID, getIntent().getStringExtra("device_id"));

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, mParamBundle);

        // The second bundle collects the product name and id next to its currency key.
        facebookParam.putString("fb_content_type", getMainApplication().getAppPref().getDeviceName());
        facebookParam.putString("fb_content_id", getIntent().getStringExtra("device_id"));
    }

    /**
     * Must run after a proceed tap has filled infoJsonObject, because it sends that object as the
     * payment information. orderId is not sent to the server; it is only passed on to the end
     * screen.
     */
    private void setPaymentDetails(String itemId, String orderId) {
        JsonObject setPaymentDetails = new JsonObject();
        setPaymentDetails.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        setPaymentDetails.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        setPaymentDetails.addProperty("customerId", getMainApplication().getSession().getUserID());
        setPaymentDetails.addProperty("orderItemId", itemId);
        setPaymentDetails.addProperty("paymentInformation", infoJsonObject.toString());
        setPaymentDetails.addProperty("isOffer", "0");
        setPaymentDetails.addProperty("paymentCode", getIntent().getStringExtra("paymentCode"));
        progressBarCustom.show();
        // The Retrofit call takes the same values as the logged JSON as separate arguments, with
        // the isOffer flag fixed at "0".
        Call<JsonObject> call = getMainApplication().getServer().setPaymentDetails(getMainApplication().getAppPref().getApiUserName(), getMainApplication().getAppPref().getApiKey(), getMainApplication().getSession().getUserID(), itemId, infoJsonObject.toString(), "0", getIntent().getStringExtra("paymentCode"), getMainApplication().getSession().getdToken());
        new HttpServerBackend(this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject data, String status) {
                ApiLogs.ApiData(getMainApplication().getAppPref(), setPaymentDetails, status, "setPaymentDetails");
                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }
                // On success, the end screen opens in a cleared task with the order id from the
                // caller. The diagnosis id, total amount and payment code come from the intent.
                if (status.equalsIgnoreCase("Success")) {
                    Intent intent = new Intent(PaymentDetailActivity.this, EndGameActivity.class);
                    intent.putExtra("diagnosisId", getIntent().getStringExtra("diagnosisId"));
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("totalAmount", getIntent().getStringExtra("totalAmount"));
                    intent.putExtra("paymentCode", getIntent().getStringExtra("paymentCode"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if (data.get("msg").getAsString().equalsIgnoreCase("Access Denied.")) {
                    Toast.makeText(PaymentDetailActivity.this, data.get("msg").getAsString(), Toast.LENGTH_SHORT).show();
                    new InstaCashDiagnostics(PaymentDetailActivity.this, "clear_test");
                    getMainApplication().getAppPref().setCityData("");
                    getMainApplication().getAppPref().setCountry("");
                    getMainApplication().getAppPref().setLang("");
                    getMainApplication().getSession().logoutUser();
                    Intent loginIntent = new Intent(PaymentDetailActivity.this, LoginActivity.class);
                    loginIntent.putExtra("type", "2");
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(loginIntent);
                    finish();
                } else {
                    // Any other failure keeps the user here with the server's message shown. The
                    // form stays filled, so proceed can be tapped again.
                    AppUtil.messageShow(mainLyt, data.get("msg").getAsString(), R.color.error, R.drawable.error);
                }
            }
        });
    }
}
