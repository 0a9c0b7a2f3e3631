/*
 * Lets the user pick a payment mode for a priced quote, then either hands the choice to another
 * screen or creates the order here. On create it builds the expandable list and requests the
 * available modes using the price, donation and coupon extras. The response is grouped by
 * paymentGroup into the LinkedHashMap the adapter shows, and each group is titled with its largest
 * total. The Next button reads paymentCode, type and totalAmount from the adapter. For country IN
 * it forwards them with the incoming extras to AddPaymentDetailActivity; otherwise it sets
 * diagnosisId and uniqueIdentifire and calls placeOrderApiCall, which on success logs a purchase
 * event and opens PaymentDetailActivity.
 */
package in.co.renrilix.instacash.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import in.co.renrilix.instacash.Adapter.PaymentModeAdapter;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Dialogs.ProgressBarCustom;
import in.co.renrilix.instacash.Model.ApiLogs;
import in.co.renrilix.instacash.Model.PaymentMode;
import in.co.renrilix.instacash.Model.PaymentModeParent;
import in.co.renrilix.instacash.Preferences.SessionManager;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.Retrofit_Helpers.HttpServerBackend;
import in.zalvelin.instacashdiagnosisandroid.InstaCashDiagnostics;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.Call;

/**
 * getMainApplication, currency, checkPhoneStatePermissions and handleForPhoneStatePermission are
 * not declared here, so they are inherited through BaseActivity.
 */
public class PaymentModeActivity extends BaseActivity {

    private ImageView toolbarBackBtn;
    private TextView toolbarTitle;

    /**
     * Set only by the Next handler, just before placeOrderApiCall reads it. It is
     * androidId~getImei1 below SDK 29, androidId~androidId from SDK 29 on, and "" when diagnosisId
     * is "0".
     */
    private String uniqueIdentifire;
    /**
     * Starts empty and is overwritten from the "diagnosisId" extra each time Next is pressed on
     * the non-IN path. "0" is turned into "" before the order request.
     */
    private String diagnosisId = "";

    private ExpandableListView paymentModeExpnLv;

    /**
     * Keys are inserted in the order the server first lists each group, so the LinkedHashMap keeps
     * that order for the list rows. The same instance is handed to the adapter in initView.
     */
    private LinkedHashMap<PaymentModeParent, List<PaymentMode>> paymentListHashMap = new LinkedHashMap<>();

    /**
     * Replaced with a fresh instance on each non-IN Next press, so placeOrderApiCall shows and
     * dismisses that newer dialog.
     */
    private ProgressBarCustom progressBarCustom;

    private PaymentModeAdapter paymentModeAdapter;

    /**
     * Collects one paymentGroup string per returned mode, duplicates included, until the response
     * handler de-duplicates it.
     */
    private ArrayList<String> paymentGroupList = new ArrayList<>();
    /**
     * Despite its name, it receives every mode in the response whatever its group. The grouping
     * loop then picks modes out of it by title.
     */
    private ArrayList<PaymentMode> bankPaymentList = new ArrayList<>();
    private ArrayList<PaymentMode> walletPaymentList = new ArrayList<>();
    private ArrayList<PaymentMode> otherPaymentList = new ArrayList<>();

    private Button buttonNext;

    private LinearLayout mainLyt;

    private TextView amountTxt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_mode);

        Log.d("diagnosisId","==>"+getIntent().getStringExtra("diagnosisId"));

        // Must exist before paymentModeApiCall, which shows it straight away.
        progressBarCustom = new ProgressBarCustom(this);

        initView();

        paymentModeApiCall();
    }

    private void initView() {
        toolbarBackBtn = findViewById(R.id.toolbarBackBtn);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        paymentModeExpnLv = findViewById(R.id.paymentModeExpnLv);
        buttonNext = findViewById(R.id.buttonNext);
        amountTxt = findViewById(R.id.amountTxt);
        mainLyt = findViewById(R.id.mainLyt);

        // The inherited currency string is prefixed to the comma-formatted "price" extra, the same
        // extra later summed into the request total.
        amountTxt.setText(currency + AppUtil.numberCommaSeparator(getIntent().getStringExtra("price")));

        toolbarTitle.setText(getString(R.string.payment_mode_));

        //set adapter
        paymentModeAdapter = new PaymentModeAdapter(this, paymentListHashMap, paymentModeExpnLv);
        // The adapter is given the same map that paymentModeApiCall later fills, plus the list
        // view so it can work with its groups.
        paymentModeExpnLv.setAdapter(paymentModeAdapter);
        //keep only one group expanded at a time
        paymentModeExpnLv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Holds the last expanded group across callbacks. It starts at -1, so the first
            // expansion asks to collapse group -1.
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                // Re-expanding the group already recorded skips the collapse. Expanding group 2
                // after group 0 collapses 0 and records 2.
                if (groupPosition != previousGroup)
                    paymentModeExpnLv.collapseGroup(previousGroup);
                previousGroup = groupPosition;
            }
        });

        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // paymentCode, type and totalAmount are read from the adapter at click time, so
                // they carry whatever the adapter holds when Next is tapped.
                Log.d("Asdas","==>"+paymentModeAdapter.paymentCode);
                // For India no order is created on this screen; all collected details move to
                // AddPaymentDetailActivity with isMyOrder "0".
                if(getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {

                    Intent intent = new Intent(PaymentModeActivity.this, AddPaymentDetailActivity.class)
                            .putExtra("quotationId", getIntent().getStringExtra("quotationId"))
                            .putExtra("paymentCode", paymentModeAdapter.paymentCode)
                            .putExtra("isMyOrder", "0")
                            .putExtra("type", paymentModeAdapter.type)
                            .putExtra("totalAmount", paymentModeAdapter.totalAmount)
                            .putExtra("name", getIntent().getStringExtra("name"))
                            .putExtra("mobile", getIntent().getStringExtra("mobile"))
                            .putExtra("email", getIntent().getStringExtra("email"))
                            .putExtra("address1", getIntent().getStringExtra("address1"))
                            .putExtra("address2", getIntent().getStringExtra("address2"))
                            .putExtra("alternateNumber", getIntent().getStringExtra("alternateNumber"))
                            .putExtra("pincode", getIntent().getStringExtra("pincode"))
                            .putExtra("image", getIntent().getStringExtra("image"))
                            .putExtra("couponcode", getIntent().getStringExtra("couponcode"))
                            .putExtra("device_id", getIntent().getStringExtra("device_id"))
                            .putExtra("conditionString", getIntent().getStringExtra("conditionString"))
                            .putExtra("couponAmount", getIntent().getStringExtra("couponAmount"))
                            .putExtra("donationAmount", getIntent().getStringExtra("donationAmount"))
                            .putExtra("diagnosisId", getIntent().getStringExtra("diagnosisId"));
                    // promoterId and addInfo are forwarded only when the launching Intent carried
                    // a promoterId extra.
                    if(getIntent().getStringExtra("promoterId") != null){

                        intent.putExtra("promoterId", getIntent().getStringExtra("promoterId"))
                                .putExtra("addInfo", getIntent().getStringExtra("addInfo"));
                    }
                    startActivity(intent);
                } else {
                    // The "diagnosisId" extra must be present here, since equalsIgnoreCase is
                    // later called on it.
                    diagnosisId = getIntent().getStringExtra("diagnosisId");
                    progressBarCustom = new ProgressBarCustom(PaymentModeActivity.this);
                    // Below SDK 29 the identifier uses getImei1. If it is not stored yet,
                    // phone-state permission is requested first on SDK 23 and above.
                    if (Build.VERSION.SDK_INT < 29) {
                        if (getMainApplication().getPhonePref().getImei1().equalsIgnoreCase("")) {
                            if (Build.VERSION.SDK_INT >= 23) {

                                checkPhoneStatePermissions(new GrantPermission() {
                                    @Override
                                    public void isPermissionGranted(int requestcode) {
                                        // Only request code 1 saves device info and places the
                                        // order. Code 3 passes control to
                                        // handleForPhoneStatePermission, and any other code leaves
                                        // the order unplaced.
                                        if (requestcode == 1) {
                                            AppUtil.saveDeviceInfo(PaymentModeActivity.this);
                                            if (!diagnosisId.equalsIgnoreCase("0")) {
                                                // Built after saveDeviceInfo so the stored getImei1
                                                // value can be read. Diagnosis "0" means no
                                                // diagnosis, so both fields are sent empty.
                                                uniqueIdentifire = getMainApplication().getAndroidId() + "~" + getMainApplication().getPhonePref().getImei1();
                                            } else {
                                                diagnosisId = "";
                                                uniqueIdentifire = "";
                                            }
                                            placeOrderApiCall();
                                        } else if (requestcode == 2) {
                                        } else if (requestcode == 3) {
                                            handleForPhoneStatePermission();
                                        }
                                    }
                                });
                            } else {
                                // Below SDK 23 no runtime permission is asked for, and the order
                                // is placed at once.
                                AppUtil.saveDeviceInfo(PaymentModeActivity.this);
                                if (!diagnosisId.equalsIgnoreCase("0")) {
                                    uniqueIdentifire = getMainApplication().getAndroidId() + "~" + getMainApplication().getPhonePref().getImei1();
                                } else {
                                    diagnosisId = "";
                                    uniqueIdentifire = "";
                                }
                                placeOrderApiCall();
                            }
                        } else {
                            // getImei1 is already stored, so no permission prompt is needed.
                            AppUtil.saveDeviceInfo(PaymentModeActivity.this);
                            if (!diagnosisId.equalsIgnoreCase("0")) {
                                uniqueIdentifire = getMainApplication().getAndroidId() + "~" + getMainApplication().getPhonePref().getImei1();
                            } else {
                                diagnosisId = "";
                                uniqueIdentifire = "";
                            }
                            placeOrderApiCall();
                        }
                    } else {
                        // From SDK 29 on, getImei1 is not used; the android id fills both halves
                        // of the identifier.
                        AppUtil.saveDeviceInfo(PaymentModeActivity.this);
                        if (!diagnosisId.equalsIgnoreCase("0")) {
                            uniqueIdentifire = getMainApplication().getAndroidId() + "~" + getMainApplication().getAndroidId();
                        } else {
                            diagnosisId = "";
                            uniqueIdentifire = "";
                        }
                        placeOrderApiCall();
                    }
                }
            }
        });

        toolbarBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Fetches payment modes for the current amount and rebuilds the grouped map the adapter
     * displays. It clears the map first, but the group and mode lists add to what they already
     * hold.
     */
    private void paymentModeApiCall() {
        paymentListHashMap.clear();
        progressBarCustom.show();
        Log.d("paymode", "===>" + getMainApplication().getAppPref().getPaymode());
        Log.d("paymode", "===>" + getMainApplication().getAppPref().getPaymodeCountry());
        String pMode = "";
        // paymentTag is sent only when the stored paymode belongs to the current country;
        // otherwise it goes out as an empty string.
        if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase(getMainApplication().getAppPref().getPaymodeCountry())) {
            pMode = getMainApplication().getAppPref().getPaymode();
        }
        // The amount is price plus donation minus coupon, so "1000", "50" and "100" give 950. All
        // three extras must be integer strings, or Integer.valueOf throws NumberFormatException.
        int total = Integer.valueOf(getIntent().getStringExtra("price"))+Integer.valueOf(getIntent().getStringExtra("donationAmount"))-Integer.valueOf(getIntent().getStringExtra("couponAmount"));

        Log.d("total","===>"+total);

        // Mirrors the paymentMode arguments for ApiLogs only; the request itself is built from the
        // positional arguments below, so the two must be changed together.
        final JsonObject jobject = new JsonObject();
        jobject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        jobject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        jobject.addProperty("amount", String.valueOf(total));
        jobject.addProperty("couponAmount", getIntent().getStringExtra("couponAmount"));
        jobject.addProperty("pincode", getIntent().getStringExtra("pincode"));
        jobject.addProperty("categoryId", "15");
        jobject.addProperty("donationAmount", getIntent().getStringExtra("donationAmount"));
        jobject.addProperty("paymentTag", pMode);
        jobject.addProperty("productId", getIntent().getStringExtra("device_id"));
        jobject.addProperty("addOn", "");

        Call<JsonObject> call = getMainApplication().getServer().paymentMode(getMainApplication().getAppPref().getApiUserName(), getMainApplication().getAppPref().getApiKey(), String.valueOf(total), getIntent().getStringExtra("couponAmount"), getIntent().getStringExtra("pincode"), "15", getIntent().getStringExtra("donationAmount"), pMode, getIntent().getStringExtra("device_id"), "");
        new HttpServerBackend(this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject response, String status) {

                ApiLogs.ApiData(getMainApplication().getAppPref(),jobject, status, "paymentMode");
                // The guard dismisses only a dialog that exists and is still showing when the
                // reply arrives.
                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }

                // On success "msg" is an array of mode objects; on failure it is a plain string
                // shown as an error banner.
                if (status.equalsIgnoreCase("Success")) {
                    JsonArray msg = response.get("msg").getAsJsonArray();
                    for (int i = 0; i < msg.size(); i++) {
                        JsonObject dataObject = msg.get(i).getAsJsonObject();
                        paymentGroupList.add(dataObject.get("paymentGroup").getAsString());
                        // A TypeToken of the non-generic PaymentMode class yields the same Type as
                        // PaymentMode.class.
                        Type itemType = new TypeToken<PaymentMode>() {
                        }.getType();
                        Gson gson = new Gson();
                        PaymentMode paymentData = gson.fromJson(dataObject, itemType);
                        // Cleared after parsing so that no mode starts out selected.
                        paymentData.isCheck = false;
                        bankPaymentList.add(paymentData);
                    }

                    // The groups keep the server's order through this de-duplication. The set
                    // compares titles case-sensitively, so titles that differ only in case stay as
                    // separate groups.
                    LinkedHashSet<String> hs = new LinkedHashSet<>();
                    hs.addAll(paymentGroupList);
                    paymentGroupList.clear();
                    paymentGroupList.addAll(hs);

                    for (int i = 0; i < paymentGroupList.size(); i++) {
                        ArrayList<PaymentMode> paymentArrayList = new ArrayList<>();
                        // Starts at 0, so a group whose totals are all negative still shows "0" as
                        // its value.
                        int max = 0;
                        for (int j = 0; j < bankPaymentList.size(); j++) {
                            // The match ignores case, so if titles differing only in case survive
                            // de-duplication as separate groups, each of those groups collects the
                            // modes of both spellings.
                            if (paymentGroupList.get(i).equalsIgnoreCase(bankPaymentList.get(j).paymentGroup)) {
                                paymentArrayList.add(bankPaymentList.get(j));
                                Log.d("z"+bankPaymentList.get(j).paymentGroup, "====>" + paymentGroupList.get(i));
                                // Each mode's total must be an integer string. A group with totals
                                // "500" and "480" ends with max 500, shown as its value.
                                if (max < Integer.valueOf(bankPaymentList.get(j).total)) {
                                    max = Integer.valueOf(bankPaymentList.get(j).total);
                                }
                            }
                        }
                        Log.d("zzzzzz", "====>" + paymentGroupList.get(i));
                        PaymentModeParent paymentParent = new PaymentModeParent();
                        paymentParent.title = paymentGroupList.get(i);
                        paymentParent.value = String.valueOf(max);
                        // Insertion order here is the display order of the groups in the list.
                        paymentListHashMap.put(paymentParent, paymentArrayList);
                    }

                    // Signals the change once the map passed to the adapter's constructor has been
                    // refilled.
                    paymentModeAdapter.notifyDataSetChanged();
                    // Opens the first group by default; this goes through the expand listener,
                    // which records it as the open group.
                    paymentModeExpnLv.expandGroup(0);
                } else {
                    AppUtil.messageShow(mainLyt, response.get("msg").getAsString(), R.color.error, R.drawable.error);
                }
            }
        });
    }

    /**
     * Creates the order directly for the non-IN path, using diagnosisId and uniqueIdentifire set
     * by the Next handler. On success it moves to PaymentDetailActivity; an "Access Denied." reply
     * logs the user out instead.
     */
    private void placeOrderApiCall() {

        progressBarCustom.show();
        SessionManager sessionManager = getMainApplication().getSession();
        JsonParser parser = new JsonParser();
        // The stored city data must parse to a JSON object with an "id" member, which is sent as
        // the city.
        JsonObject cityJSon = (JsonObject) parser.parse(getMainApplication().getAppPref().getCityData());
        JsonObject jsonOther = new JsonObject();

        // The "otherParm" extra must be non-null. A non-empty value x becomes {"x":"1"} and is
        // sent as the "other" string.
        if(!getIntent().getStringExtra("otherParm").equalsIgnoreCase("")){
            jsonOther.addProperty(getIntent().getStringExtra("otherParm"),"1");
        }

        // Mirrors the createOrder arguments for ApiLogs only; the request is sent from the
        // positional arguments, so any field change must be made in both.
        final JsonObject jobject = new JsonObject();
        jobject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        jobject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        jobject.addProperty("mobile", getIntent().getStringExtra("mobile"));
        jobject.addProperty("name", getIntent().getStringExtra("name"));
        jobject.addProperty("address", getIntent().getStringExtra("address1"));
        jobject.addProperty("city", cityJSon.get("id").getAsString());
        jobject.addProperty("productId", getIntent().getStringExtra("device_id"));
        jobject.addProperty("conditionString", getIntent().getStringExtra("conditionString"));
        jobject.addProperty("remark", "");
        jobject.addProperty("email", getIntent().getStringExtra("email"));
        jobject.addProperty("productImage", getIntent().getStringExtra("image"));
        jobject.addProperty("GCMId", getMainApplication().getAppPref().getFCMToken());
        jobject.addProperty("customerId", sessionManager.getUserID());
        jobject.addProperty("landmark", getIntent().getStringExtra("address2"));
        jobject.addProperty("pincode", getIntent().getStringExtra("pincode"));
        jobject.addProperty("isNewAddress", "1");

        jobject.addProperty("diagnosisId", diagnosisId);
        jobject.addProperty("uniqueIdentifire", uniqueIdentifire);

        jobject.addProperty("paymentCode", paymentModeAdapter.paymentCode);
        jobject.addProperty("processMode", "1");
        jobject.addProperty("couponCode", getIntent().getStringExtra("couponcode"));
        jobject.addProperty("couponAmount", getIntent().getStringExtra("couponAmount"));
        jobject.addProperty("promoterId", "");
        jobject.addProperty("quotationId", getIntent().getStringExtra("quotationId"));
        jobject.addProperty("preferredDate", "");
        jobject.addProperty("preferredTime", "");
        jobject.addProperty("additionalInformation", "");
        jobject.addProperty("donateTo","wwf");
        jobject.addProperty("donationAmount",getIntent().getStringExtra("donationAmount"));
        jobject.addProperty("other", jsonOther.toString());
        jobject.addProperty("appsflyer_id", AppsFlyerLib.getInstance().getAppsFlyerUID(getApplicationContext()));


        HashMap<String, String> headers = new HashMap<>();
        // The order is posted as a URL-encoded form in UTF-8.
        headers.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");


        Call<JsonObject> call = getMainApplication().getServer().createOrder(headers, getMainApplication().getAppPref().getApiUserName(), getMainApplication().getAppPref().getApiKey(), getIntent().getStringExtra("mobile"), getIntent().getStringExtra("name"), getIntent().getStringExtra("address1"), cityJSon.get("id").getAsString(), getIntent().getStringExtra("device_id"), getIntent().getStringExtra("conditionString"), "", getIntent().getStringExtra("email"), getIntent().getStringExtra("image"), getMainApplication().getAppPref().getFCMToken(), sessionManager.getUserID(), getIntent().getStringExtra("address2"), getIntent().getStringExtra("pincode"), "1",diagnosisId, uniqueIdentifire,paymentModeAdapter.paymentCode,"1",getIntent().getStringExtra("couponcode"),getIntent().getStringExtra("couponAmount"),"",getIntent().getStringExtra("quotationId"),"","","","wwf", getIntent().getStringExtra("donationAmount"),jsonOther.toString(), AppsFlyerLib.getInstance().getAppsFlyerUID(getApplicationContext()),"","","",getMainApplication().getSession().getdToken());
        new HttpServerBackend(this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject response, String status) {

                ApiLogs.ApiData(getMainApplication().getAppPref(),jobject, status, "orderCreate");
                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }

                if (status.equalsIgnoreCase("Success")) {
                    // Clears the stored coupon once the order exists, before analytics and
                    // navigation run.
                    getMainApplication().getAppPref().setGCoupon("");
                    setAnalyticsData();
                    new InstaCashDiagnostics(PaymentModeActivity.this, "clear_test");
                    // itemId becomes orderItemId and the success "msg" becomes orderId, so both
                    // must be present in a successful reply.
                    startActivity(new Intent(PaymentModeActivity.this, PaymentDetailActivity.class).putExtra("paymentCode", paymentModeAdapter.paymentCode).putExtra("orderItemId", response.get("itemId").getAsString()).putExtra("quotationId", getIntent().getStringExtra("quotationId")).putExtra("diagnosisId", getIntent().getStringExtra("diagnosisId")).putExtra("totalAmount", paymentModeAdapter.totalAmount).putExtra("orderId", response.get("msg").getAsString()));
                } else {
                    // The text is compared ignoring case. On a match, city, country and language
                    // prefs are cleared and the session is logged out before login opens.
                    if (response.get("msg").getAsString().equalsIgnoreCase("Access Denied.")) {
                        Toast.makeText(PaymentModeActivity.this, response.get("msg").getAsString(), Toast.LENGTH_SHORT).show();
                        new InstaCashDiagnostics(PaymentModeActivity.this, "clear_test");
                        getMainApplication().getAppPref().setCityData("");
                        getMainApplication().getAppPref().setCountry("");
                        getMainApplication().getAppPref().setLang("");
                        getMainApplication().getSession().logoutUser();
                        Intent intent = new Intent(PaymentModeActivity.this, LoginActivity.class);
                        intent.putExtra("type", "2");
                        // CLEAR_TASK with NEW_TASK removes the existing back stack, so Back from
                        // login cannot return to this screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        AppUtil.messageShow(mainLyt, response.get("msg").getAsString(), R.color.error, R.drawable.error);
                    }
                }
            }
        });
    }

    /**
     * Logs a Firebase "purchase" event carrying the currency code and the device_id extra as
     * item_id.
     */
    private void setAnalyticsData() {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(PaymentModeActivity.this);

        Bundle params = new Bundle();
        Bundle params1 = new Bundle();

        // IN, SG, MY and TW map to fixed ISO currency codes. Any other country falls back to the
        // inherited currency string used as the amount prefix.
        switch (getMainApplication().getAppPref().getCountry()) {
            case "IN":
                params1.putString("fb_currency", "INR");
                params.putString("currency", "INR");
                break;
            case "SG":
                params1.putString("fb_currency", "SGD");
                params.putString("currency", "SGD");
                break;
            case "MY":
                params1.putString("fb_currency", "MYR");
                params.putString("currency", "MYR");
                break;
            case "TW":
                params1.putString("fb_currency", "TWD");
                params.putString("currency", "TWD");
                break;
            default:
                params.putString("currency", currency);
                params1.putString("fb_currency", currency);
        }

        params.putString("item_id", getIntent().getStringExtra("device_id"));
        firebaseAnalytics.logEvent("purchase", params);

        params1.putString("fb_content_type", getMainApplication().getAppPref().getDeviceName());
        params1.putString("fb_content_id", getIntent().getStringExtra("device_id"));
    }
}
