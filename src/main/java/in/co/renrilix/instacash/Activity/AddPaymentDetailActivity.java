package in.co.renrilix.instacash.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Constants.Constant;
import in.co.renrilix.instacash.CustomViews.AppEditText;
import in.co.renrilix.instacash.Dialogs.ProgressBarCustom;
import in.co.renrilix.instacash.Model.ApiLogs;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.Retrofit_Helpers.HttpServerBackend;
import in.zalvelin.instacashdiagnosisandroid.InstaCashDiagnostics;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;

/**
 * Builds a payment-detail form from the server's payment structure, checks the entered values and
 * submits them. The same class is also instantiated with new as a plain record holding one field's
 * key, value and isMandatory. Those instances are never started as activities.
 */
public class AddPaymentDetailActivity extends BaseActivity implements View.OnClickListener {


    private ImageView toolbarBackBtn;
    private TextView toolbarTitle;
    private FirebaseDatabase database;
    private LinearLayout mainLyt, detailLyt;
    private Button skipBtn, proceedBtn;
    /**
     * Maps field name to entered value. The property names are field names, so a later click
     * overwrites earlier entries instead of adding new ones. The object is emptied at the start of
     * each Proceed click.
     */
    private JsonObject infoJsonObject = new JsonObject();
    /**
     * Text, select, check, mobile and number fields set this to false. Proceed skips validation and
     * submission only when an html entry was seen and none of those field types appeared.
     */
    private boolean otherStr = true;
    private ProgressBarCustom progressBarCustom;
    private boolean isDirect = false;
    private LayoutInflater inflater;
    private Animation animation;
    /**
     * On record instances: key is the field type, value is the field name from the structure, and
     * isMandatory is "1" when the field is required.
     */
    private String key = "", value = "", isMandatory = "";
    /**
     * Each list entry lines up, in order, with a child of detailLyt; an html block adds a child
     * but no entry. The IFSC handlers read detailLyt.getChildAt(i) for entry i, and onClick the
     * next child that is not an html block, so a view must be added exactly when its entry is
     * added, and in the same order.
     */
    private ArrayList<AddPaymentDetailActivity> detailArrayList = new ArrayList<>();

    /**
     * Select options are appended here. Each select field starts a new list of its own.
     */
    private ArrayList<String> bankListArrayList = new ArrayList<>();
    private String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_details);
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
        toolbarTitle.setText(getIntent().getStringExtra("paymentCode"));
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        animation = AnimationUtils.loadAnimation(this, R.anim.rotate_indefinitely);
        skipBtn.setOnClickListener(this);
        proceedBtn.setOnClickListener(this);
        toolbarBackBtn.setOnClickListener(this);
        skipBtn.setVisibility(View.GONE);
        database = FirebaseDatabase.getInstance();

        // The skip button appears only when the cached country entry, matched by name ignoring
        // case, has isPaymentDetailRequired equal to 0.
        JsonArray mainJsonArray = JsonParser.parseString(getMainApplication().getAppPref().getDBData())
                .getAsJsonObject().getAsJsonArray(Constant.FbDb_Name);
        for (int i = 0; i < mainJsonArray.size(); i++) {
            JsonObject jsonObject = mainJsonArray.get(i).getAsJsonObject();

            if (jsonObject.get("name").getAsString().equalsIgnoreCase(getMainApplication().getAppPref().getCountryName())) {
                if (jsonObject.get("isPaymentDetailRequired").getAsInt() == 0) {
                    skipBtn.setVisibility(View.VISIBLE);
                }
            }

        }

        // This runs after the country loop, so an order being edited always hides Skip, even when
        // the country does not require payment details. A missing isMyOrder extra throws here.
        if (getIntent().getStringExtra("isMyOrder").equalsIgnoreCase("1")) {
            skipBtn.setVisibility(View.GONE);

        }

    }

    /**
     * With isMyOrder "1" this fetches the saved details for orderId using the session token.
     * Otherwise it fetches the structure for paymentCode and quotationId. params is used only for
     * ApiLogs, not for the request.
     */
    private void getPaymentStructure() {

        progressBarCustom.show();

        JsonObject params = new JsonObject();
        params.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        params.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        params.addProperty("paymentCode", getIntent().getStringExtra("paymentCode"));
        Call<JsonObject> call;


        if (getIntent().getStringExtra("isMyOrder").equalsIgnoreCase("1")) {
            call = getMainApplication().getServer().getPaymentDetails(getMainApplication().getAppPref().getApiUserName(), getMainApplication().getAppPref().getApiKey(),
                    getMainApplication().getSession().getUserID(), getIntent().getStringExtra("orderId"), getMainApplication().getSession().getdToken());
            Log.d("adasds", "==>" + getIntent().getStringExtra("orderId"));
            params.addProperty("orderId", getIntent().getStringExtra("orderId"));
        } else {
            call = getMainApplication().getServer().getPaymentStructure(getMainApplication().getAppPref().getApiUserName(), getMainApplication().getAppPref().getApiKey(),
                    getIntent().getStringExtra("paymentCode"), getIntent().getStringExtra("quotationId"));

            params.addProperty("quotationId", getIntent().getStringExtra("quotationId"));
        }

        new HttpServerBackend(this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject value, String message) {

                if (getIntent().getStringExtra("isMyOrder").equalsIgnoreCase("1")) {
                    ApiLogs.ApiData(getMainApplication().getAppPref(), params, message, "getPaymentDetails");
                } else {
                    ApiLogs.ApiData(getMainApplication().getAppPref(), params, message, "getPaymentStructure");
                }

                // Dismissed before any parsing, so the dialog closes even if the reply cannot be
                // read.
                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }

                // Each key of paymentStructure is a field name. Its array holds: [0] the field
                // type ("text", "select", "html", "check", "mobile", "number"), [1] the mandatory
                // flag ("1" means required), [2] the prefilled value for input types, and [3] the
                // option list for select or the HTML for html and check.
                if (message.equalsIgnoreCase("Success")) {

                    JsonObject jsonInfo = value.get("paymentStructure").getAsJsonObject();

                    for (Map.Entry<String, JsonElement> entry : jsonInfo.entrySet()) {

                        Log.d("ASd", "==>" + entry.getKey());

                        JsonArray jsonArray = jsonInfo.get(entry.getKey().toString()).getAsJsonArray();

                        // The loop runs once per array element but always tests element 0, and
                        // views are only added when i is 0. So each structure key produces at most
                        // one row, however long its array is.
                        for (int i = 0; i < jsonArray.size(); i++) {
                            if (jsonArray.get(0).getAsString().equalsIgnoreCase("text")) {
                                otherStr = false;
                                if (entry.getKey().equalsIgnoreCase("IFSC")) {

                                    View view = inflater.inflate(R.layout.row_ifsc, null);
                                    AppEditText ifScEt = view.findViewById(R.id.ifscCodeEdt);
                                    ImageView statusImg = view.findViewById(R.id.statusImg);
                                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    // setMargins takes pixels, so this 30 px top gap differs in
                                    // size across screen densities.
                                    params1.setMargins(0, 30, 0, 0);

                                    ifScEt.setLayoutParams(params1);
                                    ifScEt.setHint(AppUtil.convertLangString(entry.getKey(), AddPaymentDetailActivity.this));
                                    ifScEt.setText(jsonArray.get(2).getAsString());

                                    // AllCaps uppercases what is typed. The prefilled text was set
                                    // before this filter was added.
                                    ifScEt.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
                                    // The watcher is attached after the prefilled text is set, so
                                    // a prefilled code does not start a branch lookup. Only later
                                    // edits do.
                                    ifScEt.addTextChangedListener(new TextWatcher() {

                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                                        }

                                        @Override
                                        public void afterTextChanged(Editable s) {
                                            // A complete IFSC code has 11 characters
                                            if (s.toString().length() == 11) {
                                                statusImg.setVisibility(View.VISIBLE);
                                                statusImg.setImageResource(R.mipmap.ic_in_progress);
                                                statusImg.setAnimation(animation);
                                                getBranchLocation(s.toString(), statusImg);
                                            } else {

                                                // A code that is not complete clears the Bank Branch
                                                // field, so a branch from an earlier lookup does not
                                                // stay next to a different code.
                                                for (int i = 0; i < detailArrayList.size(); i++) {
                                                    if (detailArrayList.get(i).value.equalsIgnoreCase("Bank Branch")) {
                                                        if (detailLyt.getChildAt(i) instanceof EditText) {
                                                            ((EditText) detailLyt.getChildAt(i)).setText("");
                                                        }
                                                    }
                                                }
                                                statusImg.setVisibility(View.INVISIBLE);
                                            }
                                        }
                                    });
                                    if (i == 0) {

                                        AddPaymentDetailActivity paymentDetailActivity = new AddPaymentDetailActivity();
                                        paymentDetailActivity.key = jsonArray.get(0).getAsString();
                                        paymentDetailActivity.value = entry.getKey();
                                        paymentDetailActivity.isMandatory = jsonArray.get(1).getAsString();
                                        detailArrayList.add(paymentDetailActivity);
                                        detailLyt.addView(view);
                                    }


                                } else if (entry.getKey().equalsIgnoreCase("Bank Branch")) {

                                    // The root of row_bank_branch is the AppEditText itself, which
                                    // is why the cast works. It also lets onClick and the IFSC
                                    // handlers see it as an EditText child of detailLyt.
                                    AppEditText editText = (AppEditText) inflater.inflate(R.layout.row_bank_branch, null);

                                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params1.setMargins(0, 30, 0, 0);

                                    editText.setLayoutParams(params1);
                                    // For i == 0 this id is 100 (for i == 1 it would be 201).
                                    // Every added row therefore gets id 100, and rows are found by
                                    // position, not by id.
                                    editText.setId(100 + i + i * 100);
                                    editText.setHint(AppUtil.convertLangString(entry.getKey(), AddPaymentDetailActivity.this));

                                    editText.setText(jsonArray.get(2).getAsString());

                                    if (i == 0) {
                                        AddPaymentDetailActivity paymentDetailActivity = new AddPaymentDetailActivity();
                                        paymentDetailActivity.key = jsonArray.get(0).getAsString();
                                        paymentDetailActivity.value = entry.getKey();
                                        paymentDetailActivity.isMandatory = jsonArray.get(1).getAsString();
                                        detailArrayList.add(paymentDetailActivity);
                                        detailLyt.addView(editText);
                                    }
                                } else {

                                    AppEditText editText = (AppEditText) inflater.inflate(R.layout.layout_payment_editext, null);
                                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params1.setMargins(0, 30, 0, 0);
                                    editText.setLayoutParams(params1);
                                    editText.setId(100 + i + i * 100);
                                    editText.setHint(AppUtil.convertLangString(entry.getKey(), AddPaymentDetailActivity.this));

                                    editText.setText(jsonArray.get(2).getAsString());
                                    if (i == 0) {
                                        AddPaymentDetailActivity paymentDetailActivity = new AddPaymentDetailActivity();
                                        paymentDetailActivity.key = jsonArray.get(0).getAsString();
                                        paymentDetailActivity.value = entry.getKey();
                                        paymentDetailActivity.isMandatory = jsonArray.get(1).getAsString();
                                        detailArrayList.add(paymentDetailActivity);
                                        detailLyt.addView(editText);
                                    }

                                }
                            } else if (jsonArray.get(0).getAsString().equalsIgnoreCase("select")) {
                                otherStr = false;
                                // The AutoCompleteTextView must stay the first child of the
                                // inflated LinearLayout, because onClick reads it with
                                // getChildAt(0).
                                View view = inflater.inflate(R.layout.layout_payment_spinner, null);

                                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                                params1.setMargins(0, 30, 0, 0);
                                view.setLayoutParams(params1);
                                AutoCompleteTextView autCompltTV = view.findViewById(R.id.autocmplt);
                                view.setId(100 + i + i * 100);


                                if (i == 0) {
                                    JsonArray jsonObject = jsonArray.get(3).getAsJsonArray();
                                    bankListArrayList = new ArrayList<>();
                                    // This hint is the raw field name, unlike other rows, which
                                    // pass the name through convertLangString.
                                    autCompltTV.setHint(entry.getKey());
                                    for (int j = 0; j < jsonObject.size(); j++) {
                                        bankListArrayList.add(jsonObject.get(j).getAsString());

                                    }
                                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(),
                                            android.R.layout.select_dialog_item, bankListArrayList);
                                    autCompltTV.setAdapter(adapter);
                                    AddPaymentDetailActivity paymentDetailActivity = new AddPaymentDetailActivity();
                                    paymentDetailActivity.key = jsonArray.get(0).getAsString();
                                    paymentDetailActivity.value = entry.getKey();
                                    paymentDetailActivity.isMandatory = jsonArray.get(1).getAsString();
                                    detailArrayList.add(paymentDetailActivity);
                                    detailLyt.addView(view);
                                }
                            } else if (jsonArray.get(0).getAsString().equalsIgnoreCase("html")) {

                                // This adds a view but no detailArrayList entry. Its content takes
                                // no part in the size check in onClick.
                                isDirect = true;

                                View view = inflater.inflate(R.layout.layout_terms_conditions, null);
                                view.setTag("html");
                                WebView tcWv = view.findViewById(R.id.tcWv);
                                tcWv.getSettings().setJavaScriptEnabled(true);

                                // The empty base URL and UTF-8 encoding apply to the
                                // server-supplied HTML, which runs with JavaScript enabled.
                                tcWv.loadDataWithBaseURL("", jsonArray.get(3).getAsString(), "text/html", "UTF-8", "");
                                if (i == 0) {
                                    detailLyt.addView(view);
                                }
                            } else if (jsonArray.get(0).getAsString().equalsIgnoreCase("check")) {
                                otherStr = false;

                                View view = inflater.inflate(R.layout.layout_payment_checkbox, null);

                                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                                params1.setMargins(0, 0, 0, 20);
                                view.setLayoutParams(params1);

                                // The CheckBox must stay the first child of the inflated
                                // LinearLayout, because onClick reads it with getChildAt(0).
                                CheckBox tcCheck = view.findViewById(R.id.tcCheck);
                                TextView tcTxt = view.findViewById(R.id.tcTxt);
                                tcCheck.setId(100 + i + i * 100);
                                tcTxt.setText(Html.fromHtml(jsonArray.get(3).getAsString()));
                                tcTxt.setClickable(true);
                                // LinkMovementMethod makes links in the HTML text tappable.
                                tcTxt.setMovementMethod(LinkMovementMethod.getInstance());
                                if (i == 0) {
                                    AddPaymentDetailActivity paymentDetailActivity = new AddPaymentDetailActivity();
                                    paymentDetailActivity.key = jsonArray.get(0).getAsString();
                                    paymentDetailActivity.value = entry.getKey();
                                    paymentDetailActivity.isMandatory = jsonArray.get(1).getAsString();
                                    detailArrayList.add(paymentDetailActivity);
                                    detailLyt.addView(view);
                                }
                            } else if (jsonArray.get(0).getAsString().equalsIgnoreCase("mobile") || jsonArray.get(0).getAsString().equalsIgnoreCase("number")) {
                                otherStr = false;
                                AppEditText editText = (AppEditText) inflater.inflate(R.layout.layout_payment_editext, null);
                                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                                params1.setMargins(0, 30, 0, 0);
                                editText.setLayoutParams(params1);

                                editText.setId(100 + i + i * 100);
                                editText.setHint(AppUtil.convertLangString(entry.getKey(), AddPaymentDetailActivity.this));
                                editText.setText(jsonArray.get(2).getAsString());
                                // Both mobile and number fields get a digits-only keyboard.
                                editText.setInputType(InputType.TYPE_CLASS_NUMBER);

                                if (i == 0) {
                                    AddPaymentDetailActivity paymentDetailActivity = new AddPaymentDetailActivity();
                                    paymentDetailActivity.key = jsonArray.get(0).getAsString();
                                    paymentDetailActivity.value = entry.getKey();
                                    paymentDetailActivity.isMandatory = jsonArray.get(1).getAsString();
                                    detailArrayList.add(paymentDetailActivity);
                                    detailLyt.addView(editText);
                                }
                            }
                        }
                    }
                } else {
                    // Only the exact message "Access Denied." (ignoring case) logs the user out.
                    // It clears diagnostics, city, country, language and the session, then starts
                    // login in a fresh task so Back cannot return here.
                    if (value.get("msg").getAsString().equalsIgnoreCase("Access Denied.")) {
                        //Access Denied.
                        Toast.makeText(AddPaymentDetailActivity.this, value.get("msg").getAsString(), Toast.LENGTH_SHORT).show();

                        new InstaCashDiagnostics(AddPaymentDetailActivity.this, "clear_test");

                        getMainApplication().getAppPref().setCityData("");
                        getMainApplication().getAppPref().setCountry("");
                        getMainApplication().getAppPref().setLang("");

                        getMainApplication().getSession().logoutUser();;
                        Intent intent = new Intent(AddPaymentDetailActivity.this, LoginActivity.class);
                        intent.putExtra("type", "2");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();



                    } else {
                        // A failure is logged twice: once above with the server message and once
                        // here as "Error".
                        ApiLogs.ApiData(getMainApplication().getAppPref(), params, "Error", getIntent().getStringExtra("isMyOrder").equalsIgnoreCase("1") ? "getPaymentDetails" : "getPaymentStructure");
                        AppUtil.messageShow(mainLyt, value.get("msg").getAsString(), R.color.error, R.drawable.error);
                    }

                }

            }
        });
    }

    /**
     * Looks up an IFSC code by appending it to the lookup path. The spinner and progress dialog
     * are shown until the reply arrives.
     */
    private void getBranchLocation(String on, ImageView statusImg) {

        progressBarCustom.show();

        Call<JsonObject> call = getMainApplication().getIFSCServer().getBankBranch(on);

        new HttpServerBackend(this).getIFSCData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject value, String message) {

                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }
                // Clearing the animation stops the rotation started when the lookup began.
                statusImg.setAnimation(null);
                Log.d("asdasdasd", "===>" + value);

                if (message.equalsIgnoreCase("Success")) {

                    statusImg.setImageResource(R.mipmap.ic_check);

                    for (int i = 0; i < detailArrayList.size(); i++) {
                        if (detailArrayList.get(i).value.equalsIgnoreCase("Bank Branch")) {
                            // Fills the branch field as BRANCH, CITY and STATE joined by single
                            // spaces, for example "Main Road Pune Maharashtra".
                            if (detailLyt.getChildAt(i) instanceof EditText) {
                                ((EditText) detailLyt.getChildAt(i)).setText(
                                        value.get("BRANCH").getAsString() + " " +
                                                value.get("CITY").getAsString() + " " +
                                                value.get("STATE").getAsString()
                                );
                            }
                        }
                    }


                } else {

                    // The red icon stays until the code changes. A shorter code hides it again.
                    statusImg.setImageResource(R.drawable.icon_close_red);

                    AppUtil.messageShow(mainLyt, getString(R.string.correct_ifsc), R.color.error, R.drawable.error);

                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.proceedBtn:

                // This path forwards the incoming extras without calling setPaymentDetails, so
                // nothing is submitted.
                if (isDirect && otherStr) {

                    Intent intent = new Intent(AddPaymentDetailActivity.this, UploadBillPhoneImageActivity.class);
                    intent.putExtra("address1", getIntent().getStringExtra("address1"));
                    // The next screen is always told this is not an order edit, whatever this
                    // screen received.
                    intent.putExtra("isMyOrder", "0");
                    intent.putExtra("address2", getIntent().getStringExtra("address2"));
                    intent.putExtra("pincode", getIntent().getStringExtra("pincode"));
                    intent.putExtra("device_id", getIntent().getStringExtra("device_id"));
                    intent.putExtra("image", getIntent().getStringExtra("image"));
                    intent.putExtra("couponcode", getIntent().getStringExtra("couponcode"));
                    intent.putExtra("paymentCode", getIntent().getStringExtra("paymentCode"));
                    intent.putExtra("conditionString", getIntent().getStringExtra("conditionString"));
                    intent.putExtra("couponAmount", getIntent().getStringExtra("couponAmount"));
                    intent.putExtra("quotationId", getIntent().getStringExtra("quotationId"));
                    intent.putExtra("donationAmount", getIntent().getStringExtra("donationAmount"));
                    intent.putExtra("diagnosisId", getIntent().getStringExtra("diagnosisId"));
                    intent.putExtra("totalAmount", getIntent().getStringExtra("totalAmount"));
                    intent.putExtra("alternateNumber", getIntent().getStringExtra("alternateNumber"));
                    intent.putExtra("name", getIntent().getStringExtra("name"));
                    intent.putExtra("mobile", getIntent().getStringExtra("mobile"));
                    intent.putExtra("email", getIntent().getStringExtra("email"));

                    // promoterId and addInfo are forwarded only when promoterId was given. They
                    // are never forwarded independently of each other.
                    if (getIntent().getStringExtra("promoterId") != null) {
                        intent.putExtra("promoterId", getIntent().getStringExtra("promoterId"));
                        intent.putExtra("addInfo", getIntent().getStringExtra("addInfo"));
                    }
                    startActivity(intent);

                } else {

                    // A mandatory field that is empty or unchecked adds nothing to infoJsonObject,
                    // so the size check below fails. For example, three listed fields with one
                    // mandatory field left empty give 2 against 3 and show the error.
                    infoJsonObject = new JsonObject();
                    for (int i = 0, r = 0; r < detailArrayList.size(); i++) {
                        if ("html".equals(detailLyt.getChildAt(i).getTag())) {
                            continue;
                        }
                        AddPaymentDetailActivity paymentDetailActivity = detailArrayList.get(r++);
                        String key = paymentDetailActivity.key;
                        String isMandatory = paymentDetailActivity.isMandatory;

                        if (key.equalsIgnoreCase("text")) {

                            if (detailLyt.getChildAt(i) instanceof EditText) {
                                if (isMandatory.equalsIgnoreCase("1")) {
                                    if (((EditText) detailLyt.getChildAt(i)).getText().toString().equalsIgnoreCase("")) {
                                        Log.d("asdasd", "==>Enter" + paymentDetailActivity.value);
                                    } else {
                                        infoJsonObject.addProperty(paymentDetailActivity.value, ((EditText) detailLyt.getChildAt(i)).getText().toString());
                                    }
                                } else {
                                    infoJsonObject.addProperty(paymentDetailActivity.value, ((EditText) detailLyt.getChildAt(i)).getText().toString());
                                }
                            } else if (detailLyt.getChildAt(i) instanceof LinearLayout) {

                                EditText editText = ((LinearLayout) detailLyt.getChildAt(i)).findViewById(R.id.ifscCodeEdt);
                                if (isMandatory.equalsIgnoreCase("1")) {
                                    if (editText.getText().toString().equalsIgnoreCase("")) {
                                        Log.d("asdasd", "==>Enter" + paymentDetailActivity.value);
                                    } else {
                                        infoJsonObject.addProperty(paymentDetailActivity.value, editText.getText().toString());
                                    }
                                } else {
                                    infoJsonObject.addProperty(paymentDetailActivity.value, editText.getText().toString());
                                }

                            }

                        } else if (key.equalsIgnoreCase("number") || key.equalsIgnoreCase("mobile")) {
                            if (detailLyt.getChildAt(i) instanceof EditText) {
                                if (isMandatory.equalsIgnoreCase("1")) {
                                    if (((EditText) detailLyt.getChildAt(i)).getText().toString().equalsIgnoreCase("")) {
                                        Log.d("asdasd", "==>Enter" + paymentDetailActivity.value);
                                    } else {
                                        infoJsonObject.addProperty(paymentDetailActivity.value, ((EditText) detailLyt.getChildAt(i)).getText().toString());
                                    }
                                } else {
                                    infoJsonObject.addProperty(paymentDetailActivity.value, ((EditText) detailLyt.getChildAt(i)).getText().toString());
                                }
                            } else if (detailLyt.getChildAt(i) instanceof LinearLayout) {
                                EditText editText = ((LinearLayout) detailLyt.getChildAt(i)).findViewById(R.id.ifscCodeEdt);
                                if (isMandatory.equalsIgnoreCase("1")) {
                                    if (editText.getText().toString().equalsIgnoreCase("")) {
                                        Log.d("asdasd", "==>Enter" + paymentDetailActivity.value);
                                    } else {
                                        infoJsonObject.addProperty(paymentDetailActivity.value, editText.getText().toString());
                                    }
                                } else {
                                    infoJsonObject.addProperty(paymentDetailActivity.value, editText.getText().toString());
                                }

                            }
                        } else if (key.equalsIgnoreCase("select")) {
                            if (isMandatory.equalsIgnoreCase("1")) {
                                // A mandatory select counts as unanswered when it is blank or
                                // still reads "Select <field name>" (compared ignoring case, after
                                // trim).
                                if (((AutoCompleteTextView) ((LinearLayout) detailLyt.getChildAt(i)).getChildAt(0)).getText().toString().trim()
                                        .equalsIgnoreCase("Select " + paymentDetailActivity.value) ||
                                        ((AutoCompleteTextView) ((LinearLayout) detailLyt.getChildAt(i)).getChildAt(0)).getText().toString().trim().equalsIgnoreCase("")) {
                                    Log.d("asdasd", "==>Enter" + paymentDetailActivity.value);
                                } else {
                                    infoJsonObject.addProperty(paymentDetailActivity.value, ((AutoCompleteTextView) ((LinearLayout) detailLyt.getChildAt(i)).getChildAt(0)).getText().toString());
                                }
                            } else {
                                infoJsonObject.addProperty(paymentDetailActivity.value, ((AutoCompleteTextView) ((LinearLayout) detailLyt.getChildAt(i)).getChildAt(0)).getText().toString());
                            }
                        } else if (key.equalsIgnoreCase("check")) {
                            // A checked box is stored as "1" and an unchecked one as "0". A
                            // mandatory box that is unchecked stores nothing.
                            if (isMandatory.equalsIgnoreCase("1")) {
                                if (((CheckBox) ((LinearLayout) detailLyt.getChildAt(i)).getChildAt(0)).isChecked()) {
                                    infoJsonObject.addProperty(paymentDetailActivity.value, ((CheckBox) ((LinearLayout) detailLyt.getChildAt(i)).getChildAt(0)).isChecked() ? "1" : "0");
                                } else {
                                    Log.d("asdasd", "==>Enter" + paymentDetailActivity.value);
                                }
                            } else {
                                infoJsonObject.addProperty(paymentDetailActivity.value, ((CheckBox) ((LinearLayout) detailLyt.getChildAt(i)).getChildAt(0)).isChecked() ? "1" : "0");
                            }


                        }
                    }

                    // Every listed field must have produced a value
                    if (infoJsonObject.size() != detailArrayList.size()) {

                        AppUtil.messageShow(mainLyt, getString(R.string.feed_field), R.color.error, R.drawable.error);

                    } else {
                        setPaymentDetails();
                    }
                }

                break;
            // Forwards the same extras as the direct proceed path, without collecting or
            // submitting any fields. These three forwarding blocks must be kept in step.
            case R.id.skipBtn:
                Intent intent = new Intent(AddPaymentDetailActivity.this, UploadBillPhoneImageActivity.class);
                intent.putExtra("isMyOrder", "0");
                intent.putExtra("address1", getIntent().getStringExtra("address1"));
                intent.putExtra("address2", getIntent().getStringExtra("address2"));
                intent.putExtra("pincode", getIntent().getStringExtra("pincode"));
                intent.putExtra("device_id", getIntent().getStringExtra("device_id"));
                intent.putExtra("image", getIntent().getStringExtra("image"));
                intent.putExtra("couponcode", getIntent().getStringExtra("couponcode"));
                intent.putExtra("paymentCode", getIntent().getStringExtra("paymentCode"));
                intent.putExtra("conditionString", getIntent().getStringExtra("conditionString"));
                intent.putExtra("couponAmount", getIntent().getStringExtra("couponAmount"));
                intent.putExtra("quotationId", getIntent().getStringExtra("quotationId"));
                intent.putExtra("donationAmount", getIntent().getStringExtra("donationAmount"));
                intent.putExtra("diagnosisId", getIntent().getStringExtra("diagnosisId"));

                intent.putExtra("alternateNumber", getIntent().getStringExtra("alternateNumber"));
                intent.putExtra("totalAmount", getIntent().getStringExtra("totalAmount"));
                intent.putExtra("name", getIntent().getStringExtra("name"));
                intent.putExtra("mobile", getIntent().getStringExtra("mobile"));
                intent.putExtra("email", getIntent().getStringExtra("email"));

                if (getIntent().getStringExtra("promoterId") != null) {
                    intent.putExtra("promoterId", getIntent().getStringExtra("promoterId"));
                    intent.putExtra("addInfo", getIntent().getStringExtra("addInfo"));
                }
                startActivity(intent);
                break;

            case R.id.toolbarBackBtn:
                onBackPressed();
                break;
        }
    }

    /**
     * Submits the collected fields. paymentInformation is infoJsonObject serialized to a JSON
     * string, not a nested object.
     */
    private void setPaymentDetails() {

        Log.d("infoJsonObject", "=====>" + infoJsonObject.toString());
        String orderItemId, isOffer = "1";

        // Editing an order sends orderId as orderItemId with isOffer "0". A new quotation sends
        // quotationId with isOffer "1".
        if (getIntent().getStringExtra("isMyOrder").equalsIgnoreCase("1")) {
            orderItemId = getIntent().getStringExtra("orderId");
            isOffer = "0";
        } else {
            orderItemId = getIntent().getStringExtra("quotationId");
        }

        // params mirrors the request only for ApiLogs. The call below passes its values directly.
        JsonObject params = new JsonObject();
        params.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        params.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        params.addProperty("customerId", getMainApplication().getSession().getUserID());
        params.addProperty("orderItemId", orderItemId);
        params.addProperty("paymentInformation", infoJsonObject.toString());
        params.addProperty("isOffer", isOffer);
        params.addProperty("paymentCode", getIntent().getStringExtra("paymentCode"));


        progressBarCustom.show();

        Call<JsonObject> call = getMainApplication().getServer().setPaymentDetails(getMainApplication().getAppPref().getApiUserName(), getMainApplication().getAppPref().getApiKey(),
                getMainApplication().getSession().getUserID(),
                orderItemId, infoJsonObject.toString(), isOffer, getIntent().getStringExtra("paymentCode"), getMainApplication().getSession().getdToken());

        new HttpServerBackend(this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject value, String message) {

                ApiLogs.ApiData(getMainApplication().getAppPref(), params, message, "setPaymentDetails");
                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }
                if (message.equalsIgnoreCase("Success")) {

                    // When an order is being edited, the caller receives RESULT_OK with no extras.
                    // Otherwise the flow continues to the bill upload screen and this screen stays
                    // on the back stack.
                    if (getIntent().getStringExtra("isMyOrder").equalsIgnoreCase("1")) {

                        Intent intent = new Intent();
                        setResult(Activity.RESULT_OK, intent);
                        finish();

                    } else {
                        Intent intent = new Intent(AddPaymentDetailActivity.this, UploadBillPhoneImageActivity.class);
                        intent.putExtra("address1", getIntent().getStringExtra("address1"));
                        intent.putExtra("isMyOrder", "0");
                        intent.putExtra("address2", getIntent().getStringExtra("address2"));
                        intent.putExtra("pincode", getIntent().getStringExtra("pincode"));
                        intent.putExtra("device_id", getIntent().getStringExtra("device_id"));
                        intent.putExtra("image", getIntent().getStringExtra("image"));
                        intent.putExtra("couponcode", getIntent().getStringExtra("couponcode"));
                        intent.putExtra("paymentCode", getIntent().getStringExtra("paymentCode"));
                        intent.putExtra("conditionString", getIntent().getStringExtra("conditionString"));
                        intent.putExtra("couponAmount", getIntent().getStringExtra("couponAmount"));
                        intent.putExtra("quotationId", getIntent().getStringExtra("quotationId"));
                        intent.putExtra("donationAmount", getIntent().getStringExtra("donationAmount"));
                        intent.putExtra("diagnosisId", getIntent().getStringExtra("diagnosisId"));

                        intent.putExtra("totalAmount", getIntent().getStringExtra("totalAmount"));
                        intent.putExtra("alternateNumber", getIntent().getStringExtra("alternateNumber"));
                        intent.putExtra("name", getIntent().getStringExtra("name"));
                        intent.putExtra("mobile", getIntent().getStringExtra("mobile"));
                        intent.putExtra("email", getIntent().getStringExtra("email"));
                        if (getIntent().getStringExtra("promoterId") != null) {
                            intent.putExtra("promoterId", getIntent().getStringExtra("promoterId"));
                            intent.putExtra("addInfo", getIntent().getStringExtra("addInfo"));
                        }
                        startActivity(intent);
                    }


                } else {
                    if (value.get("msg").getAsString().equalsIgnoreCase("Access Denied.")) {
                        //Access Denied.
                        Toast.makeText(AddPaymentDetailActivity.this, value.get("msg").getAsString(), Toast.LENGTH_SHORT).show();

                        new InstaCashDiagnostics(AddPaymentDetailActivity.this, "clear_test");

                        getMainApplication().getAppPref().setCityData("");
                        getMainApplication().getAppPref().setCountry("");
                        getMainApplication().getAppPref().setLang("");

                        getMainApplication().getSession().logoutUser();
                        Intent intent = new Intent(AddPaymentDetailActivity.this, LoginActivity.class);
                        intent.putExtra("type", "2");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();



                    } else {
                        ApiLogs.ApiData(getMainApplication().getAppPref(), params, "Error", "setPaymentDetails");
                        AppUtil.messageShow(mainLyt, value.get("msg").getAsString(), R.color.error, R.drawable.error);
                    }
                }
            }
        });
    }


}
