/*
 * Displays one device order fetched by the order number in the intent's "id" extra. onCreate
 * builds a device identifier, binds the views and requests the order; setData then fills the
 * header, the progress icons and the condition list parsed from the "summaryText" extra. For
 * country "IN" it also builds a check list of diagnosis, payment and document steps. Taps on those
 * rows launch upload, payment or on-device diagnosis flows, and each successful return re-requests
 * the order so the screen is rebuilt from the server. A floating contact menu opens call, mail,
 * chat and Viber channels by country, and an IMEI row captures the screen, restarts the activity
 * and fills the IMEI field through text recognition.
 */
package in.co.renrilix.instacash.Activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;
import com.squareup.picasso.Picasso;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import in.co.renrilix.instacash.Adapter.ConditionListAdapter;
import in.co.renrilix.instacash.Apputils.AdminApps;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Apputils.LocationHelper;
import in.co.renrilix.instacash.CustomViews.TopSheetBehavior;
import in.co.renrilix.instacash.Dialogs.AppDialog;
import in.co.renrilix.instacash.Dialogs.AppModeDialog;
import in.co.renrilix.instacash.Dialogs.CallMeDialog;
import in.co.renrilix.instacash.Dialogs.CancelDialog;
import in.co.renrilix.instacash.Dialogs.DialogPromoCode;
import in.co.renrilix.instacash.Dialogs.ProgressBarCustom;
import in.co.renrilix.instacash.Model.ApiLogs;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.Retrofit_Helpers.HttpServerBackend;
import in.co.renrilix.instacash.Service.ScreenshotService;
import in.zalvelin.instacashdiagnosisandroid.ICError;
import in.zalvelin.instacashdiagnosisandroid.InstaCashDiagnostics;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import zendesk.chat.Chat;
import zendesk.chat.ChatEngine;
import zendesk.chat.VisitorInfo;
import zendesk.messaging.MessagingActivity;

/**
 * Every click is routed to the single onClick below, which switches on the view id; each listener
 * registered in initView points at this instance.
 */
public class MyOrderDetailsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView toolbarBackBtn;
    private TextView toolbarTitle;
    private CoordinatorLayout parentLyt;
    private ImageView deviceImage;
    private TextView deviceNameTxt;
    private TextView statusTxt;
    private TextView devicePriceTxt;
    private TextView userNameTxt;
    private TextView userNumberTxt;
    private TextView userAddressTxt;
    private TextView orderStatusTxt;
    private TextView aPendingTxt;
    private TextView imeiTxt;
    private TextView infoTxt;
    private TextView payInfoTxt;
    private TextView billInfoTxt;
    private TextView frontInfoTxt;
    private TextView backInfoTxt;
    private View bottomSheet;
    private TopSheetBehavior bottom_behavior;
    private RecyclerView conditionRv;
    private ImageView closeBtn;
    private TextView deviceInfoBtn;
    private LinearLayout mainLyt;
    private LinearLayout fabLyt;
    private LinearLayout orderStatusLyt;
    private ImageView completeImg, progressImg, progressChk, completeChk;
    private ImageView oCancelBtn;
    private CardView oCancelLyt, paymentCv, checkListCv;
    private LinearLayout paymentLyt;
    private TextView paymentModeTxt;

    private ImageView dgnsImage, dgnsUpld, frontUpld, backUpld, payUpld, billUpld;
    private ImageView payImg, billImg, frontImg, backImg, dgnsInfo, payInfo, billInfo, frontInfo, backInfo;
    private TextView dgnsTxt, payTxt, billTxt, frontTxt, backTxt;
    private LinearLayout dgnsLyt, payLyt, billLyt, frontLyt, backLyt, imeiLyt, checkListLyt;

    /**
     * True while the contact menu is expanded. animateFAB flips it, and onBackPressed checks it
     * first so Back closes the menu before doing anything else.
     */
    private Boolean isFabOpen = false;
    private FloatingActionButton contactFbBtn, callFbBtn, mailFbBtn, chatFbBtn, viberBtn;
    private LinearLayout viberLyt, callLyt, mailLyt, chatLyt;
    private ScaleAnimation animation;
    private View fabBGLayout;
    private TextView chatTxt;

    private InstaCashDiagnostics instaCashDiagnostics;

    /**
     * Holds the raw "summaryText" extra; setData splits it into conditionList and conditionAnsList
     * on every refresh.
     */
    private String summary = "";
    /**
     * conditionList and conditionAnsList are parallel: entry i of conditionAnsList holds the
     * answers to question i of conditionList, and ConditionListAdapter receives both lists
     * together.
     */
    private ArrayList<String> conditionList = new ArrayList<>();
    private ArrayList<String> conditionAnsList = new ArrayList<>();
    private ProgressBarCustom progressBarCustom;
    /**
     * orderId comes from the order and is sent to the upload screen. orderItemId comes from the
     * shown item and is sent to the payment screen and the cancel request.
     */
    private String orderId = "";
    private String paymentMode = "";
    private String orderItemId = "";
    /**
     * Step flags hold "1" once setData sees a front image, back image, bill, payment or diagnosis
     * as done, and "0" otherwise. The row click handlers open a flow only while the matching flag
     * is "0". setData only ever sets them to "1", so a finished step stays finished for the life
     * of this instance.
     */
    private String fImage = "0", bImage = "0", idImage = "0", payment = "0", diagnose = "0";
    /**
     * Parsed from the stored insta info preference in initView. Its "contact_detail" object
     * supplies every phone number, chat id and mail address used by the contact menu. It stays
     * null when parsing throws, because the exception is only printed.
     */
    private JsonObject instaInfoObject;
    /**
     * Built by getUniqueIdentification as "<android id>~<IMEI or android id>" and sent by
     * appMOdeCodeApiCall. storeDiagnosisData reads the part after "~" back out.
     */
    private String uniqueIdentifire = "";

    /**
     * Stays "0" until setData reads the item's productId for an "IN" order. The diagnosis row
     * compares it with the stored device id to decide whether diagnosis may run on this phone.
     */
    private String productId = "0";

    private AppModeDialog appModeDialog;
    /**
     * Both lists are rebuilt on each setData. redLyt names the steps still open and greenLyt names
     * the steps already done, using the tags "dgnsImage", "pay", "bill", "front" and "back". These
     * tags drive the reordering of checkListLyt.
     */
    private ArrayList<String> redLyt = new ArrayList<>(), greenLyt = new ArrayList<>();
    /**
     * Holds the digits that _extractTextFromUri pulls from the recognised text. It stays empty
     * until a text block carrying the IMEI label is found.
     */
    private String autoImei = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_details);

        progressBarCustom = new ProgressBarCustom(this);

        // This may finish later: when it has to wait for a permission callback, uniqueIdentifire
        // stays empty until that callback runs.
        getUniqueIdentification();
        initView();
        // Runs text recognition each time the activity is created. The IMEI flow restarts this
        // activity, so this call is what reads the captured screen.
        _extractTextFromUri();
    }

    /**
     * Fills uniqueIdentifire. On Android 10 (Q) and above the android id is used on both sides of
     * "~". Below that the stored IMEI forms the second half, and on API 23 and above phone state
     * permission is asked first when no IMEI is stored yet.
     */
    private void getUniqueIdentification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            uniqueIdentifire = getMainApplication().getAndroidId() + "~" + getMainApplication().getAndroidId();
        } else if (getMainApplication().getPhonePref().getImei1().equalsIgnoreCase("")) {
            if (Build.VERSION.SDK_INT >= 23) {
                checkPhoneStatePermissions(new GrantPermission() {
                    @Override
                    public void isPermissionGranted(int isGranted) {
                        // Callback codes: 1 saves device info and uses the IMEI, 2 falls back to
                        // the android id twice, and 3 hands off to handleForPhoneStatePermission.
                        // With code 3 the identifier is left empty.
                        if (isGranted == 1) {
                            AppUtil.saveDeviceInfo(MyOrderDetailsActivity.this);
                            uniqueIdentifire = getMainApplication().getAndroidId() + "~" + getMainApplication().getPhonePref().getImei1();
                        } else if (isGranted == 2) {
                            uniqueIdentifire = getMainApplication().getAndroidId() + "~" + getMainApplication().getAndroidId();
                        } else if (isGranted == 3) {
                            handleForPhoneStatePermission();
                        }
                    }
                });
            } else {
                // Below API 23 runtime permissions do not exist, so device info is saved and read
                // straight away.
                AppUtil.saveDeviceInfo(this);
                uniqueIdentifire = getMainApplication().getAndroidId() + "~" + getMainApplication().getPhonePref().getImei1();
            }
        } else {
            // An IMEI is already stored, but saveDeviceInfo still runs before it is read back into
            // the identifier.
            AppUtil.saveDeviceInfo(this);
            uniqueIdentifire = getMainApplication().getAndroidId() + "~" + getMainApplication().getPhonePref().getImei1();
        }
    }

    /**
     * Binds every view, applies the country rules to the title, status area and chat label, and
     * starts the contact button pulse. It then parses the contact info, fires the order request
     * and registers the click and top sheet listeners.
     */
    private void initView() {
        toolbarBackBtn = findViewById(R.id.toolbarBackBtn);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        parentLyt = findViewById(R.id.parentLyt);
        deviceImage = findViewById(R.id.deviceImage);
        deviceNameTxt = findViewById(R.id.deviceNameTxt);
        statusTxt = findViewById(R.id.statusTxt);
        devicePriceTxt = findViewById(R.id.devicePriceTxt);
        userNameTxt = findViewById(R.id.userNameTxt);
        userNumberTxt = findViewById(R.id.userNumberTxt);
        userAddressTxt = findViewById(R.id.userAddressTxt);
        orderStatusTxt = findViewById(R.id.orderStatusTxt);
        aPendingTxt = findViewById(R.id.aPendingTxt);
        imeiTxt = findViewById(R.id.imeiTxt);
        infoTxt = findViewById(R.id.infoTxt);
        payInfoTxt = findViewById(R.id.payInfoTxt);
        billInfoTxt = findViewById(R.id.billInfoTxt);
        frontInfoTxt = findViewById(R.id.frontInfoTxt);
        backInfoTxt = findViewById(R.id.backInfoTxt);
        mainLyt = findViewById(R.id.mainLyt);
        fabLyt = findViewById(R.id.fabLyt);
        orderStatusLyt = findViewById(R.id.orderStatusLyt);
        completeImg = findViewById(R.id.completeImg);
        progressImg = findViewById(R.id.progressImg);
        progressChk = findViewById(R.id.progressChk);
        completeChk = findViewById(R.id.completeChk);
        oCancelBtn = findViewById(R.id.oCancelBtn);
        oCancelLyt = findViewById(R.id.oCancelLyt);
        paymentCv = findViewById(R.id.paymentCv);
        paymentLyt = findViewById(R.id.paymentLyt);
        paymentModeTxt = findViewById(R.id.paymentModeTxt);
        checkListCv = findViewById(R.id.checkListCv);
        dgnsImage = findViewById(R.id.dgnsImage);
        payImg = findViewById(R.id.payImg);
        billImg = findViewById(R.id.billImg);
        frontImg = findViewById(R.id.frontImg);
        backImg = findViewById(R.id.backImg);
        dgnsInfo = findViewById(R.id.dgnsInfo);
        payInfo = findViewById(R.id.payInfo);
        billInfo = findViewById(R.id.billInfo);
        frontInfo = findViewById(R.id.frontInfo);
        backInfo = findViewById(R.id.backInfo);
        dgnsTxt = findViewById(R.id.dgnsTxt);
        payTxt = findViewById(R.id.payTxt);
        billTxt = findViewById(R.id.billTxt);
        frontTxt = findViewById(R.id.frontTxt);
        backTxt = findViewById(R.id.backTxt);
        dgnsLyt = findViewById(R.id.dgnsLyt);
        payLyt = findViewById(R.id.payLyt);
        billLyt = findViewById(R.id.billLyt);
        frontLyt = findViewById(R.id.frontLyt);
        backLyt = findViewById(R.id.backLyt);
        imeiLyt = findViewById(R.id.imeiLyt);
        checkListLyt = findViewById(R.id.checkListLyt);
        dgnsUpld = findViewById(R.id.dgnsUpld);
        payUpld = findViewById(R.id.payUpld);
        billUpld = findViewById(R.id.billUpld);
        frontUpld = findViewById(R.id.frontUpld);
        backUpld = findViewById(R.id.backUpld);
        deviceInfoBtn = findViewById(R.id.deviceInfoBtn);
        closeBtn = findViewById(R.id.closeBtn);
        bottomSheet = findViewById(R.id.bottom_sheet);
        bottom_behavior = TopSheetBehavior.from(bottomSheet);

        conditionRv = findViewById(R.id.conditionRv);

        contactFbBtn = findViewById(R.id.contactFbBtn);
        contactFbBtn = findViewById(R.id.contactFbBtn);
        callFbBtn = findViewById(R.id.callFbBtn);
        mailFbBtn = findViewById(R.id.mailFbBtn);
        chatFbBtn = findViewById(R.id.chatFbBtn);
        viberBtn = findViewById(R.id.viberBtn);
        chatTxt = findViewById(R.id.chatTxt);
        viberLyt = findViewById(R.id.viberLyt);
        callLyt = findViewById(R.id.callLyt);
        mailLyt = findViewById(R.id.mailLyt);
        chatLyt = findViewById(R.id.chatLyt);
        fabBGLayout = findViewById(R.id.fabBGLayout);

        // This is the default title; for "IN" it is replaced by the order number from the "id"
        // extra.
        toolbarTitle.setText(getString(R.string.order_details));
        if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
            toolbarTitle.setText(getIntent().getStringExtra("id"));
        } else {
            // Outside "IN" the check list card is hidden and the status layout is shown instead,
            // since setData builds the check list only for "IN".
            checkListCv.setVisibility(View.GONE);
            orderStatusLyt.setVisibility(View.VISIBLE);
        }

        // Sets the chat button label by country; other countries keep the layout's text. In
        // onClick, MY opens WhatsApp and TW opens LINE, which matches these labels.
        if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("MY")) {
            chatTxt.setText("Whatsapp");
        } else if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("SG")) {
            chatTxt.setText("Whatsapp");
        } else if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("TW")) {
            chatTxt.setText("LINE");
        }

        // The pulse on the contact button scales it from full size to half size around its centre
        // over 1500 ms, then reverses, forever. animateFAB clears the pulse while the menu is open
        // and restarts it on close.
        animation = new ScaleAnimation(1f, 0.5f, 1f, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        animation.setDuration(1500);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        contactFbBtn.startAnimation(animation);

        try {
            // The stored insta info string is parsed once here. A missing "viberNumber" hides the
            // Viber row, and animateFAB checks the same key before showing or hiding that row.
            instaInfoObject = (JsonObject) new JsonParser().parse(getMainApplication().getAppPref().getInstaInfo());
            if (!instaInfoObject.get("contact_detail").getAsJsonObject().has("viberNumber")) {
                viberLyt.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppUtil.recyclerViewLinearLyt(conditionRv, this, 1);

        // setData runs only from this request's response callback, so the views bound above are in
        // place before any order data is written to them.
        getOrderDetailsApi();

        deviceInfoBtn.setOnClickListener(this);
        contactFbBtn.setOnClickListener(this);
        callFbBtn.setOnClickListener(this);
        mailFbBtn.setOnClickListener(this);
        viberBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        oCancelBtn.setOnClickListener(this);
        toolbarBackBtn.setOnClickListener(this);
        chatFbBtn.setOnClickListener(this);
        frontLyt.setOnClickListener(this);
        frontInfo.setOnClickListener(this);
        backLyt.setOnClickListener(this);
        imeiLyt.setOnClickListener(this);
        backInfo.setOnClickListener(this);
        billLyt.setOnClickListener(this);
        billInfo.setOnClickListener(this);
        dgnsLyt.setOnClickListener(this);
        dgnsInfo.setOnClickListener(this);
        payLyt.setOnClickListener(this);
        payInfo.setOnClickListener(this);

        // Shows the close button only while the sheet is fully expanded and hides it once
        // collapsed. Only state changes matter here; slide progress is ignored.
        bottom_behavior.setTopSheetCallback(new TopSheetBehavior.TopSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == TopSheetBehavior.STATE_COLLAPSED) {
                    closeBtn.setVisibility(View.GONE);
                } else if (newState == TopSheetBehavior.STATE_EXPANDED) {
                    closeBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset, Boolean flag) {
            }
        });
    }

    /**
     * Shows the progress dialog and requests the order named by the "id" extra. It is called from
     * initView and again after a document upload, after payment entry and after a successful
     * cancel, so it is the one refresh path for the screen.
     */
    private void getOrderDetailsApi() {
        progressBarCustom.show();
        // This object repeats the request fields only so ApiLogs can record them. The Retrofit
        // call takes its arguments directly.
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        jsonObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        jsonObject.addProperty("orderNumber", getIntent().getStringExtra("id"));

        Call<JsonObject> call = getMainApplication().getServer().myOrderDetail(
                getMainApplication().getAppPref().getApiUserName(),
                getMainApplication().getAppPref().getApiKey(),
                getIntent().getStringExtra("id")
        );
        HttpServerBackend serverBackend = new HttpServerBackend(this);
        serverBackend.getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject object, String serviceName) {
                ApiLogs.ApiData(getMainApplication().getAppPref(), jsonObject, serviceName, "orderStatus");

                // The dialog is dismissed on any outcome. Only a "Success" status repaints the
                // screen, so on an error the previous content stays as it was.
                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }

                if (serviceName.equalsIgnoreCase("Success")) {
                    setData(object);
                }
            }
        });
    }

    /**
     * Rebuilds the screen from one order response. It fills the header and progress icons, parses
     * the condition summary, and for "IN" sets step flags, reorders the check list, colours the
     * status and lists payment details. Each step reads fixed keys, so a response missing one of
     * them throws here.
     */
    private void setData(JsonObject object) {
        // The lists are cleared first because this method runs again on every refresh; without the
        // clear, rows and step tags would pile up.
        conditionList.clear();
        conditionAnsList.clear();
        redLyt.clear();
        greenLyt.clear();
        // Only the first order in the "msg" array is used.
        JsonObject orderObject = object.get("msg").getAsJsonArray().get(0).getAsJsonObject();


        orderId = orderObject.get("orderId").getAsString();
        // The last entry of "itemDetails" is the item shown. With three items, index 2 is used; an
        // empty array throws here.
        JsonObject jsonObject = orderObject.get("itemDetails").getAsJsonArray().get(orderObject.get("itemDetails").getAsJsonArray().size() - 1).getAsJsonObject();

        Picasso.get().load(jsonObject.get("productImage").getAsString()).placeholder(R.drawable.img_no_device).into(deviceImage);

        deviceNameTxt.setText(jsonObject.get("productName").getAsString());
        String am = jsonObject.get("amount").getAsString();
        // The decimals are dropped for display. For example, "12500.00" splits into "12500", which
        // numberCommaSeparator then formats; an amount with no dot is used as it is.
        String[] price1 = am.split("\\.");

        devicePriceTxt.setText(AppUtil.convertLangString(getString(R.string.payable_amount), this) + " " + currency + " " + AppUtil.numberCommaSeparator(price1[0]));
        userNameTxt.setText(orderObject.get("customerName").getAsString());
        userNumberTxt.setText(orderObject.get("mobile").getAsString());
        userAddressTxt.setText(orderObject.get("fullAddress").getAsString());

        // paymentMode and orderItemId keep their previous values when the item lacks these keys.
        if (jsonObject.has("paymentMode")) {
            paymentMode = jsonObject.get("paymentMode").getAsString();
        }

        if (jsonObject.has("orderItemId")) {
            orderItemId = jsonObject.get("orderItemId").getAsString();
        }

        // The status is compared, ignoring case, against localized resource strings passed through
        // convertLangString. Unverified and price lock keep the middle progress step spinning.
        if (jsonObject.get("status").getAsString().equalsIgnoreCase(AppUtil.convertLangString(getString(R.string.unverified), this))
                ||
                jsonObject.get("status").getAsString().equalsIgnoreCase(AppUtil.convertLangString(getString(R.string.price_lock), this))) {

            progressChk.setVisibility(View.GONE);

            progressImg.setImageResource(R.mipmap.ic_in_progress);
            progressImg.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_indefinitely));
        } else if (jsonObject.get("status").getAsString().equalsIgnoreCase(AppUtil.convertLangString(getString(R.string.verified), this))
                ||
                jsonObject.get("status").getAsString().equalsIgnoreCase(AppUtil.convertLangString(getString(R.string.out_for_pickup), this))) {

            // Verified and out for pickup tick the middle step and spin the final step.
            progressChk.setVisibility(View.VISIBLE);

            statusTxt.setText(jsonObject.get("status").getAsString());

            completeImg.setImageResource(R.mipmap.ic_in_progress);
            completeImg.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_indefinitely));

        } else if (jsonObject.get("status").getAsString().equalsIgnoreCase(AppUtil.convertLangString(getString(R.string.completed_), this))) {

            // Completed ticks the middle step, hides its spinner and shows a check on the final
            // step.
            progressChk.setVisibility(View.VISIBLE);
            progressImg.setVisibility(View.GONE);
            statusTxt.setText(jsonObject.get("status").getAsString());

            completeImg.setImageResource(R.mipmap.ic_check);
        }
        else if(jsonObject.get("status").getAsString().equalsIgnoreCase(AppUtil.convertLangString("Pending Payment", this))){
            progressChk.setVisibility(View.VISIBLE);

            statusTxt.setText(jsonObject.get("status").getAsString());

            completeImg.setImageResource(R.mipmap.ic_in_progress);
            completeImg.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_indefinitely));

        }
        else {
            // Any other status hides the middle spinner and shows the error icon on the final
            // step.
            progressChk.setVisibility(View.VISIBLE);
            progressImg.setVisibility(View.GONE);
            statusTxt.setText(jsonObject.get("status").getAsString());

            completeImg.setImageResource(R.mipmap.ic_error);
        }

        if(getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {

            // For "IN", "action" entries adjust the steps, and a false value means nothing more is
            // needed. A false "payment" marks pay as done and green; a false "bill" hides the bill
            // row entirely.
            JsonArray actionJsonArray = jsonObject.get("action").getAsJsonArray();

            for (int ac = 0; ac < actionJsonArray.size(); ac++) {
                JsonObject acObject = actionJsonArray.get(ac).getAsJsonObject();

                if (acObject.get("name").getAsString().equalsIgnoreCase("documents")) {
                    acObject.get("value").getAsBoolean();
                } else if (acObject.get("name").getAsString().equalsIgnoreCase("payment")) {
                    Boolean pp = acObject.get("value").getAsBoolean();
                    if (!pp) {
                        payment = "1";
                        payImg.setBackgroundResource(R.drawable.circle_green);
                        payTxt.setTextColor(getResources().getColor(R.color.colorAccent));
                        payUpld.setVisibility(View.GONE);
                        greenLyt.add("pay");
                    } else {
                        redLyt.add("pay");
                    }
                } else if (acObject.get("name").getAsString().equalsIgnoreCase("bill")) {
                    Boolean pp = acObject.get("value").getAsBoolean();
                    if (!pp) {
                        billLyt.setVisibility(View.GONE);
                    }
                }
            }
        }

        // The "summaryText" extra has to be present, because the split below would throw on null.
        summary = getIntent().getStringExtra("summaryText");

        // Summary is "question->answers;question->...->lastAnswer"; answers of one question are joined by new lines
        List<String> list = Arrays.asList(summary.split("->"));
        // Example: "Q1->A1;Q2->A2a;A2b;Q3->A3" splits into "Q1", "A1;Q2", "A2a;A2b;Q3" and "A3".
        // That gives the questions Q1, Q2, Q3 and the answers A1, "A2a\nA2b", A3.
        for (int s = 0; s < list.size(); s++) {
            // A piece containing ";" holds the previous question's answers followed by the next
            // question. The last piece has no following question, so the whole of it is an answer.
            if (list.get(s).contains(";") || (s + 1) == list.size()) {
                if ((s + 1) == list.size()) {
                    conditionAnsList.add(list.get(s));
                } else {
                    List<String> slist = Arrays.asList(list.get(s).split(";"));

                    String li = "";
                    for (int ss = 0; ss < slist.size(); ss++) {
                        // The final ";"-part is the next question; the parts before it are
                        // answers, joined with new lines into one entry.
                        if ((ss + 1) == slist.size()) {
                            conditionList.add(slist.get(ss));
                        } else {
                            if (li.equalsIgnoreCase("")) {
                                li = slist.get(ss);
                            } else {
                                li = li + "\n" + slist.get(ss);
                            }
                        }
                    }
                    conditionAnsList.add(li);
                }
            } else {
                conditionList.add(list.get(s));
            }
        }

        // A new adapter is set on each refresh, replacing the previous list outright.
        ConditionListAdapter conditionListAdapter = new ConditionListAdapter(this, conditionList, conditionAnsList);
        conditionRv.setAdapter(conditionListAdapter);

        if(getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
            // productId is read only for "IN"; other countries keep "0", and their check list
            // stays hidden anyway.
            productId = jsonObject.get("productId").getAsString();
            Log.d("itemObject", "==" + jsonObject);

            // "documents" lists the names of uploaded documents. Each of the three expected names
            // goes to greenLyt when present and to redLyt when absent.
            JsonArray docs = orderObject.get("documents").getAsJsonArray();

            if (docs.contains(new JsonPrimitive("Device Front Image"))) {
                greenLyt.add("front");
            } else {
                redLyt.add("front");
            }

            if (docs.contains(new JsonPrimitive("Device Back Image"))) {
                greenLyt.add("back");
            } else {
                redLyt.add("back");
            }

            if (docs.contains(new JsonPrimitive("Device Bill"))) {
                greenLyt.add("bill");
            } else {
                redLyt.add("bill");
            }

            // This second pass sets the flag, greens the icon, colours the label and hides the
            // upload arrow for each name found. It matches names ignoring case, while contains
            // above needs an exact match.
            for (int i = 0; i < docs.size(); i++) {
                if (docs.get(i).getAsString().equalsIgnoreCase("Device Front Image")) {
                    fImage = "1";
                    frontImg.setBackgroundResource(R.drawable.circle_green);
                    frontTxt.setTextColor(getResources().getColor(R.color.colorAccent));
                    frontUpld.setVisibility(View.GONE);
                } else if (docs.get(i).getAsString().equalsIgnoreCase("Device Back Image")) {
                    bImage = "1";
                    backImg.setBackgroundResource(R.drawable.circle_green);
                    backTxt.setTextColor(getResources().getColor(R.color.colorAccent));
                    backUpld.setVisibility(View.GONE);
                } else if (docs.get(i).getAsString().equalsIgnoreCase("Device Bill")) {
                    idImage = "1";
                    billImg.setBackgroundResource(R.drawable.circle_green);
                    billTxt.setTextColor(getResources().getColor(R.color.colorAccent));
                    billUpld.setVisibility(View.GONE);
                }
            }

            if (docs.size() != 3) {
                JsonElement frontImage = JsonParser.parseString("\"Device Front Image\"");
                JsonElement backImage = JsonParser.parseString("\"Device Back Image\"");
                JsonElement billImageString = JsonParser.parseString("\"Device Bill\"");

                if (docs.size() == 2) {
                    if (docs.contains(frontImage)) {
                        docs.contains(backImage);
                    }

                    if (docs.contains(frontImage)) {
                        docs.contains(billImageString);
                    }

                    if (docs.contains(backImage)) {
                        docs.contains(billImageString);
                    }
                }
            }

            // The raw status text is shown; its background colour is chosen below.
            orderStatusTxt.setText(jsonObject.get("status").getAsString());

            // The check list and the cancel button show only when the status equals "Unverified"
            // ignoring case; this comparison is not passed through convertLangString.
            if (jsonObject.get("status").getAsString().equalsIgnoreCase("Unverified")) {
                checkListCv.setVisibility(View.VISIBLE);
                oCancelBtn.setVisibility(View.VISIBLE);
            } else {
                checkListCv.setVisibility(View.GONE);
                oCancelBtn.setVisibility(View.GONE);
            }

            // A diagnosisId of "0" means no diagnosis is stored yet, so the step stays open.
            if (!jsonObject.get("diagnosisId").getAsString().equalsIgnoreCase("0")) {
                diagnose = "1";
                dgnsImage.setBackgroundResource(R.drawable.circle_green);
                dgnsTxt.setTextColor(getResources().getColor(R.color.colorAccent));
                dgnsUpld.setVisibility(View.GONE);
                greenLyt.add("dgnsImage");
            } else {
                redLyt.add("dgnsImage");
            }


            // Completed steps are moved to the end of the check list
            if (!redLyt.contains("dgnsImage")) {
                // Every row not in redLyt is detached here, and green rows are appended below. For
                // example, with only pay and front done, the dgns, bill and back rows stay in
                // place and pay then front follow them. A row in neither list, such as pay when no
                // payment action arrived, is removed and not added back.
                checkListLyt.removeView(dgnsLyt);
            }

            if (!redLyt.contains("pay")) {
                checkListLyt.removeView(payLyt);
            }

            if (!redLyt.contains("bill")) {
                checkListLyt.removeView(billLyt);
            }

            if (!redLyt.contains("front")) {
                checkListLyt.removeView(frontLyt);
            }

            if (!redLyt.contains("back")) {
                checkListLyt.removeView(backLyt);
            }

            // Done rows are appended in a fixed order after the open rows: diagnosis, payment,
            // bill, front, back.
            if (greenLyt.contains("dgnsImage")) {
                checkListLyt.addView(dgnsLyt);
            }

            if (greenLyt.contains("pay")) {
                checkListLyt.addView(payLyt);
            }

            if (greenLyt.contains("bill")) {
                checkListLyt.addView(billLyt);
            }

            if (greenLyt.contains("front")) {
                checkListLyt.addView(frontLyt);
            }

            if (greenLyt.contains("back")) {
                checkListLyt.addView(backLyt);
            }


            orderStatusTxt.setVisibility(View.VISIBLE);
            // Both sides of each comparison pass through convertLangString, so a localized status
            // still picks its colour. Only the completed branch adds the payment card.
            if (AppUtil.convertLangString(jsonObject.get("status").getAsString(), this).equalsIgnoreCase(AppUtil.convertLangString(getString(R.string.unverified), this)) ||
                    AppUtil.convertLangString(jsonObject.get("status").getAsString(), this).equalsIgnoreCase(AppUtil.convertLangString(getString(R.string.price_lock), this))) {
                orderStatusTxt.setBackgroundResource(R.color.unverified);
            } else if (AppUtil.convertLangString(jsonObject.get("status").getAsString(), this).equalsIgnoreCase(AppUtil.convertLangString(getString(R.string.verified), this))) {
                orderStatusTxt.setBackgroundResource(R.color.verified);
            } else if (AppUtil.convertLangString(jsonObject.get("status").getAsString(), this).equalsIgnoreCase(AppUtil.convertLangString(getString(R.string.rejected), this))) {
                orderStatusTxt.setBackgroundResource(R.color.rejected);
            } else if (AppUtil.convertLangString(jsonObject.get("status").getAsString(), this).equalsIgnoreCase(AppUtil.convertLangString(getString(R.string.out_for_pickup), this))) {
                orderStatusTxt.setBackgroundResource(R.color.out_for_pickup);
            } else if (AppUtil.convertLangString(jsonObject.get("status").getAsString(), this).equalsIgnoreCase(AppUtil.convertLangString(getString(R.string.completed_), this))) {
                orderStatusTxt.setBackgroundResource(R.color.completed);
                paymentCv.setVisibility(View.VISIBLE);

                // On a completed order "paymentMode" is read without a has check, so the key must
                // be present.
                paymentModeTxt.setText(jsonObject.get("paymentMode").getAsString());

                // "paymentDetails" is a JSON string nested inside the item. Each key becomes one
                // row in key order, with underscores turned into spaces, so "account_number" is
                // shown as "account number: ".
                JsonObject payment = JsonParser.parseString(jsonObject.get("paymentDetails").getAsString()).getAsJsonObject();

                for (Iterator<String> iter = payment.keySet().iterator(); iter.hasNext(); ) {
                    View levelOne = getLayoutInflater().inflate(R.layout.layout_payment_details, paymentLyt, false);
                    final TextView keyTxt = levelOne.findViewById(R.id.keyTxt);
                    final TextView valueTxt = levelOne.findViewById(R.id.valueTxt);

                    String key = iter.next();
                    keyTxt.setText(key.replaceAll("_", " ") + ": ");
                    valueTxt.setText(payment.get(key).getAsString());
                    paymentLyt.addView(levelOne);
                }

                // The UTR row is added only when the value is not blank after trimming.
                if (!jsonObject.get("utr").getAsString().trim().equalsIgnoreCase("")) {
                    View levelOne = getLayoutInflater().inflate(R.layout.layout_payment_details, paymentLyt, false);
                    final TextView keyTxt = levelOne.findViewById(R.id.keyTxt);
                    final TextView valueTxt = levelOne.findViewById(R.id.valueTxt);

                    keyTxt.setText("UTR: ");
                    valueTxt.setText(jsonObject.get("utr").getAsString());
                    paymentLyt.addView(levelOne);
                }
            } else {
                // Any status not matched above takes the cancel colour.
                orderStatusTxt.setBackgroundResource(R.color.cancel);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Opens the device condition sheet, which holds the condition list filled by setData.
        if (id == R.id.deviceInfoBtn) {
            bottom_behavior.setState(TopSheetBehavior.STATE_EXPANDED);

        } else if (id == R.id.imeiLyt) {
            // MediaProjection needs API 21. The system first asks the user to allow screen
            // capture, and the answer goes to getImeiLauncher.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mgr = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
                getImeiLauncher.launch(mgr.createScreenCaptureIntent());
            }

        } else if (id == R.id.contactFbBtn) {
            // The contact button only toggles the menu open or closed.
            animateFAB();

        } else if (id == R.id.chatFbBtn) {
            // The menu is closed first, then the chat channel for the country opens.
            animateFAB();

            if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("MY")) {
                PackageManager pm = getPackageManager();
                Intent whatsappIntent = new Intent(Intent.ACTION_VIEW);

                String text = "Hi";

                try {
                    // Spaces are stripped from the number, and the message "Hi" is URL-encoded
                    // into the send link. setPackage limits the link to the WhatsApp app; when no
                    // activity resolves, nothing happens and there is no fallback.
                    String toNumber = instaInfoObject.get("contact_detail").getAsJsonObject().get("whatsapp").getAsString().replaceAll(" ", "");
                    toNumber = toNumber.replaceAll(" ", "");
                    String url = "https://api.whatsapp.com/send?phone=" + toNumber + "&text=" + URLEncoder.encode(text, "UTF-8");
                    whatsappIntent.setPackage("com.whatsapp");
                    whatsappIntent.setData(Uri.parse(url));
                    if (whatsappIntent.resolveActivity(pm) != null) {
                        startActivity(whatsappIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
                // For "IN", the visitor's phone number, email and name from the session go to
                // Zendesk Chat. Both callbacks ignore the result, and the messaging screen opens
                // without waiting for it.
                Chat.INSTANCE.providers().profileProvider().setVisitorInfo(VisitorInfo.builder()
                        .withPhoneNumber(getMainApplication().getSession().getUserNumber())
                        .withEmail(getMainApplication().getSession().getUserEmail())
                        .withName(getMainApplication().getSession().getUserName())
                        .build(), new ZendeskCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                    }
                });

                // Start Zendesk's Messaging Activity
                MessagingActivity.builder()
                        .withEngines(ChatEngine.engine()).show(this);
            } else if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("TH") || getMainApplication().getAppPref().getCountry().equalsIgnoreCase("TW")) {
                // TH and TW open the LINE link built from "lineId". Any exception, from a missing
                // key or a missing handler, falls back to the store app and then to the web store
                // page.
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://line.me/R/ti/p/@" + instaInfoObject.get("contact_detail").getAsJsonObject().get("lineId").getAsString()));
                    startActivity(intent);
                } catch (Exception e) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=+" + "jp.naver.line.android")));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "jp.naver.line.android")));
                    }
                }
            } else {
                // All remaining countries, SG among them, use the same WhatsApp route as MY.
                PackageManager pm = getPackageManager();
                Intent whatsappIntent = new Intent(Intent.ACTION_VIEW);

                String text = "Hi";

                try {
                    String toNumber = instaInfoObject.get("contact_detail").getAsJsonObject().get("whatsapp").getAsString().replaceAll(" ", "");
                    toNumber = toNumber.replaceAll(" ", "");
                    String url = "https://api.whatsapp.com/send?phone=" + toNumber + "&text=" + URLEncoder.encode(text, "UTF-8");
                    whatsappIntent.setPackage("com.whatsapp");
                    whatsappIntent.setData(Uri.parse(url));
                    if (whatsappIntent.resolveActivity(pm) != null) {
                        startActivity(whatsappIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (id == R.id.callFbBtn) {
            // When the country is "IN" and call-me is enabled ("1"), a dialog prefilled with the
            // user's number asks for confirmation before callMeApiCall. Otherwise ACTION_DIAL
            // opens the dialer with the spaces stripped, which needs no call permission.
            if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN") && getMainApplication().getAppPref().getIsCallmeEnable().equalsIgnoreCase("1")) {
                final CallMeDialog callMeDialog = new CallMeDialog(this);
                callMeDialog.showDialog();
                callMeDialog.setNumber(getMainApplication().getSession().getUserNumber());
                callMeDialog.onCallClick(new DialogPromoCode.OnClickCallback() {
                    @Override
                    public void clicked(String string) {
                        callMeDialog.dismiss();
                        callMeApiCall();
                    }
                });
            } else {
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + instaInfoObject.get("contact_detail").getAsJsonObject().get("phone").getAsString().replaceAll(" ", "")));
                startActivity(callIntent);
            }
            // The menu is toggled after either path.
            animateFAB();

        } else if (id == R.id.mailFbBtn) {

            // ACTION_SEND with the "message/rfc822" type narrows the chooser to mail apps. The
            // address comes from contact_detail "email".
            Intent i = new Intent(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_EMAIL
                    , new String[]{instaInfoObject.get("contact_detail").getAsJsonObject().get("email").getAsString()});
            i.setType("message/rfc822");
            startActivity(Intent.createChooser(i, "Choose an Email client :"));
            animateFAB();

        } else if (id == R.id.closeBtn) {
            bottom_behavior.setState(TopSheetBehavior.STATE_COLLAPSED);

        } else if (id == R.id.toolbarBackBtn) {
            // The toolbar back button goes through onBackPressed, so the same menu, sheet and
            // "type" rules apply.
            onBackPressed();

        } else if (id == R.id.viberBtn) {
            // Opens Viber's activity by explicit class with a tel: uri for "viberNumber". Any
            // failure opens the store app, then the web store page.
            try {
                // Start Viber with a number
                Uri uri = Uri.parse("tel:" + Uri.encode(instaInfoObject.get("contact_detail").getAsJsonObject().get("viberNumber").getAsString()));
                Intent viberIntent = new Intent(Intent.ACTION_VIEW);
                viberIntent.setClassName("com.viber.voip", "com.viber.voip.WelcomeActivity");
                viberIntent.setData(uri);
                startActivity(viberIntent);

            } catch (Exception e) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=+" + "com.viber.voip")));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.viber.voip")));
                }
            }

        } else if (id == R.id.uploadImgBtn) {
            // This handler sends the current flags, so every missing document is asked for in one
            // launch, unlike the row taps, which ask for one document each.
            Intent intent = new Intent(this, UploadBillPhoneImageActivity.class);
            Log.d("orderId", "==>" + orderId);
            intent.putExtra("isMyOrder", "1");
            intent.putExtra("orderId", orderId);
            intent.putExtra("fImage", fImage);
            intent.putExtra("bImage", bImage);
            intent.putExtra("billImage", idImage);
            uploadDocLauncher.launch(intent);

        } else if (id == R.id.addPaymentBtn) {

            Intent intentPayment = new Intent(this, AddPaymentDetailActivity.class);
            Log.d("orderId", "==>" + orderId);
            intentPayment.putExtra("isMyOrder", "1");
            // The item id, not the order id, is passed under the "orderId" key, the same as for
            // the pay row.
            intentPayment.putExtra("orderId", orderItemId);
            intentPayment.putExtra("paymentCode", paymentMode);

            paymentLauncher.launch(intentPayment);

        } else if (id == R.id.oCancelBtn) {
            // The cancel dialog cannot be dismissed by tapping outside it. The reason the user
            // confirms is passed to orderCancelApiCall.
            final CancelDialog cancelDialog = new CancelDialog(this);
            cancelDialog.showDialog();
            cancelDialog.isCancelable(false);
            cancelDialog.onCancelClick(new CancelDialog.OnClickCallback() {
                @Override
                public void clicked(String message) {
                    cancelDialog.dismiss();
                    orderCancelApiCall(message);
                }
            });

        } else if (id == R.id.frontLyt) {
            // A row tap acts only while its document is missing. uploadImgPopup gets "0" for the
            // requested document and "1" for the other two, for example ("0", "1", "1") for the
            // front image.
            if (fImage.equalsIgnoreCase("0")) {
                uploadImgPopup("0", "1", "1");
            }

        } else if (id == R.id.frontInfo) {

            // Each info row sets its text and then toggles by current visibility. Expanding sets
            // the arrow rotation to 0 and collapsing sets it to 180.
            frontInfoTxt.setText("Device front image will help us to evaluate the physical condition of the screen");

            if (frontInfoTxt.getVisibility() == View.VISIBLE) {
                AppUtil.collapse(frontInfoTxt);
                frontInfo.setRotation(180);
            } else {
                AppUtil.expand(frontInfoTxt);
                frontInfo.setRotation(0);
            }

        } else if (id == R.id.backLyt) {
            if (bImage.equalsIgnoreCase("0")) {
                uploadImgPopup("1", "0", "1");
            }

        } else if (id == R.id.backInfo) {
            backInfoTxt.setText("Device back image will help us to evaluate the physical condition of the back panel");
            if (backInfoTxt.getVisibility() == View.VISIBLE) {
                AppUtil.collapse(backInfoTxt);
                backInfo.setRotation(180);
            } else {
                AppUtil.expand(backInfoTxt);
                backInfo.setRotation(0);
            }

        } else if (id == R.id.billLyt) {
            if (idImage.equalsIgnoreCase("0")) {
                uploadImgPopup("1", "1", "0");
            }

        } else if (id == R.id.billInfo) {
            billInfoTxt.setText("Since your device is under warranty please share the copy of the invoice in order to process the order");
            if (billInfoTxt.getVisibility() == View.VISIBLE) {
                AppUtil.collapse(billInfoTxt);
                billInfo.setRotation(180);
            } else {
                AppUtil.expand(billInfoTxt);
                billInfo.setRotation(0);
            }

        } else if (id == R.id.dgnsLyt) {
            // Diagnosis starts only when it is not yet done and the order's productId equals the
            // device id stored for this phone.
            if (diagnose.equalsIgnoreCase("0")) {

                if (productId.equalsIgnoreCase(getMainApplication().getAppPref().getDeviceID())) {

                    LocationHelper locationHelper = new LocationHelper(MyOrderDetailsActivity.this);

                    // A LocationHelper latitude of exactly 0.0 is treated as having no fix. On API
                    // 23 and above the code then asks for location permission and uses the fused
                    // last location; if the callback code is not 1, nothing further happens.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && locationHelper.getGLat() == 0.0) {
                        checkLocationPermissions(new GrantPermission() {
                            @Override
                            public void isPermissionGranted(int isGranted) {
                                if (isGranted == 1) {

                                    fusedLocationClient = LocationServices.getFusedLocationProviderClient(MyOrderDetailsActivity.this);
                                    fusedLocationClient.getLastLocation()
                                            .addOnSuccessListener(MyOrderDetailsActivity.this, new OnSuccessListener<Location>() {
                                                @Override
                                                public void onSuccess(Location location) {
                                                    Log.e("llll", "===" + location);
                                                    // A null last location leaves gpslat and gpslng
                                                    // unchanged, and the request still goes ahead with
                                                    // them.
                                                    if (location != null) {
                                                        gpslat = location.getLatitude() + "";
                                                        gpslng = location.getLongitude() + "";
                                                    }
                                                    // The order number, trimmed, is sent as the app mode
                                                    // code.
                                                    appMOdeCodeApiCall(getIntent().getStringExtra("id").trim());
                                                }
                                            });
                                }
                            }
                        });
                    } else {
                        // Below API 23, or when LocationHelper already has a fix, its coordinates
                        // are used directly.
                        gpslat = locationHelper.getGLat() + "";
                        gpslng = locationHelper.getGLng() + "";
                        appMOdeCodeApiCall(getIntent().getStringExtra("id").trim());
                    }
                } else {
                    // When the device does not match, only a message is shown and no request is
                    // sent.
                    AppUtil.messageShow(parentLyt, AppUtil.convertLangString("We apologize, but it appears that the device you are using to place your order does not match our records. Please try using a different device or contact us for assistance.", this), R.color.info, R.drawable.info);
                }
            }

        } else if (id == R.id.dgnsInfo) {
            infoTxt.setText(" In order to get you the best price for your device, it is important that you complete the diagnostics process. Please click on the diagnose icon to start the process automatically.");

            if (infoTxt.getVisibility() == View.VISIBLE) {
                AppUtil.collapse(infoTxt);
                dgnsInfo.setRotation(180);
            } else {
                AppUtil.expand(infoTxt);
                dgnsInfo.setRotation(0);
            }

        } else if (id == R.id.payLyt) {
            // The pay row launches the same payment screen as addPaymentBtn, but only while the
            // payment step is still open.
            if (payment.equalsIgnoreCase("0")) {
                Intent intentPaymentOne = new Intent(this, AddPaymentDetailActivity.class);
                Log.d("orderId", "==>" + orderId);
                intentPaymentOne.putExtra("isMyOrder", "1");
                intentPaymentOne.putExtra("orderId", orderItemId);
                intentPaymentOne.putExtra("paymentCode", paymentMode);

                paymentLauncher.launch(intentPaymentOne);
            }

        } else if (id == R.id.payInfo) {
            payInfoTxt.setText("For smooth payment transfer, please uplaod your correct payment details");
            if (payInfoTxt.getVisibility() == View.VISIBLE) {
                AppUtil.collapse(payInfoTxt);
                payInfo.setRotation(180);
            } else {
                AppUtil.expand(payInfoTxt);
                payInfo.setRotation(0);
            }
        }
    }

    /**
     * Opens the upload screen for this order with one flag per document. The result comes back to
     * uploadDocLauncher, which refreshes the order.
     */
    private void uploadImgPopup(String f, String b, String i) {
        Intent intent = new Intent(this, UploadBillPhoneImageActivity.class);
        Log.d("orderId", "==>" + orderId);
        intent.putExtra("isMyOrder", "1");
        intent.putExtra("orderId", orderId);
        intent.putExtra("fImage", f);
        intent.putExtra("bImage", b);
        intent.putExtra("billImage", i);
        uploadDocLauncher.launch(intent);
    }

    /**
     * The launcher is registered as a field initialiser, so registration happens while the
     * activity is being constructed, before it starts, as the Activity Result API requires.
     * RESULT_OK triggers a refresh, and the returned data is not read.
     */
    ActivityResultLauncher<Intent> uploadDocLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        result.getData();
                        getOrderDetailsApi();
                    }
                }
            });

    /**
     * After payment details are saved with RESULT_OK, the order is re-requested so the payment
     * step turns green.
     */
    ActivityResultLauncher<Intent> paymentLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        result.getData();
                        getOrderDetailsApi();
                    }
                }
            });

    /**
     * Shows a dialog titled "Information" that cannot be dismissed by tapping outside it and
     * closes only through its OK button.
     */
    private void infoPopup(String messsage) {
        final AppDialog appDialog = new AppDialog(this);
        appDialog.show();
        appDialog.addTitle("Information");
        appDialog.setMessage(messsage);
        appDialog.isCancelable(false);
        appDialog.onPrimaryClick("OK", new AppDialog.OnClickCallback() {
            @Override
            public void clicked(Object... data) {
                appDialog.dismiss();
            }
        });
    }

    /**
     * Cancels the item in orderItemId with the user's message and the type "customer". On success
     * the order is refreshed to show the new status; otherwise the server's "msg" is shown as an
     * error.
     */
    private void orderCancelApiCall(String message) {
        progressBarCustom.show();
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        jsonObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        jsonObject.addProperty("orderItemId", orderItemId);
        jsonObject.addProperty("message", message);
        jsonObject.addProperty("type", "customer");
        Call<JsonObject> call = getMainApplication().getServer().orderCancel(
                getMainApplication().getAppPref().getApiUserName(),
                getMainApplication().getAppPref().getApiKey(),
                orderItemId,
                message,
                "customer"
        );
        HttpServerBackend serverBackend = new HttpServerBackend(this);
        serverBackend.getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject object, String serviceName) {
                ApiLogs.ApiData(getMainApplication().getAppPref(), jsonObject, serviceName, "orderStatus");

                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }

                if (serviceName.equalsIgnoreCase("Success")) {
                    getOrderDetailsApi();
                } else {
                    AppUtil.messageShow(parentLyt, object.get("msg").getAsString(), R.color.error, R.drawable.error);
                }
            }
        });
    }

    /**
     * Runs on-device text recognition over the screen image file under the app's external files
     * directory. It puts the digits of the first IMEI-labelled block into imeiTxt. The recognizer
     * is closed on success, on failure and when the image cannot be read.
     */
    public void _extractTextFromUri(){
        File externalFilesDir = getApplicationContext().getExternalFilesDir(null);
        final TextRecognizer recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
        try {
            InputImage image;
            // fromFilePath throws IOException when the image cannot be read. The catch below
            // prints it and closes the recognizer, so no text is set.
            image = InputImage.fromFilePath(this, Uri.fromFile(new File(externalFilesDir.getAbsolutePath() + "imei_screen.png")));
            recognizer.process(image)
                    .addOnSuccessListener(new OnSuccessListener<Text>() {
                        @Override
                        public void onSuccess(Text visionText) {
                            // Task completed successfully
                            List<Text.TextBlock> blocks = visionText.getTextBlocks();
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < blocks.size(); i++) {
                                Text.TextBlock block = blocks.get(i);
                                sb.append(block.getText()).append("\n");
                                // The first block whose lower-cased text contains "imei:" or
                                // "imel:" wins, and every non-digit is removed. For example,
                                // "IMEI: 35 123456 789012 3" gives "351234567890123".
                                if (block.getText().toLowerCase().indexOf("imei:") != -1 ||
                                        block.getText().toLowerCase().indexOf("imel:") != -1) {
                                    autoImei = block.getText().replaceAll("[^0-9]", "");
                                    break;
                                }
                            }
                            // This runs even when no block matched, so the field then shows
                            // autoImei unchanged, which is empty on a fresh instance.
                            imeiTxt.setText("" + autoImei);
                            recognizer.close();
                        }
                    })
                    .addOnFailureListener(
                            new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
                                    e.printStackTrace();
                                    recognizer.close();
                                }
                            });
        } catch (IOException e) {
            e.printStackTrace();
            recognizer.close();
        }
    }

    /**
     * Builds an explicit MAIN/LAUNCHER intent for the given package and activity class and returns
     * that intent. The caller passes it to queryIntentActivities to learn whether the activity
     * exists on this device.
     */
    private Intent Next(String packageName, String openActivity) {

        Intent intent = new Intent("android.intent.action.MAIN");
        intent.setComponent(new ComponentName(packageName, openActivity));
        intent.addCategory("android.intent.category.LAUNCHER");

        Intent chooserIntent = new Intent("android.intent.action.CHOOSER");
        chooserIntent.putExtra("android.intent.extra.TITLE", "Select App");
        Intent returnIntent = intent;
        chooserIntent.putExtra("android.intent.extra.INTENT", returnIntent);


        return returnIntent;
    }

    /**
     * The projection manager is kept so onClick can create the capture intent.
     */
    private MediaProjectionManager mgr;
    /**
     * These hold the GPS coordinates as strings, filled in the diagnosis flow and copied into the
     * "GPS Location" entry of the metadata. They stay empty until a location is read.
     */
    String gpslat = "";
    String gpslng = "";

    /**
     * Handles the screen capture answer. On RESULT_OK it starts ScreenshotService with the result
     * code and data, opens a radio info screen, and after 1.5 seconds restarts this activity. The
     * restart lets the new onCreate run _extractTextFromUri.
     */
    ActivityResultLauncher<Intent> getImeiLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        startService(new Intent(MyOrderDetailsActivity.this,
                                ScreenshotService.class).putExtra("resultCode", result.getResultCode())
                                .putExtra("resultIntent", result.getData()));
                        try {
                            PackageManager pm = getPackageManager();
                            // The settings package's RadioInfo is tried first, then the phone
                            // package's. The first one that resolves opens with request code 122,
                            // and a toast is shown when neither exists.
                            Intent mIntent = Next("com.android.settings", "com.android.settings.RadioInfo");
                            List<ResolveInfo> activities = pm.queryIntentActivities(mIntent, 0);

                            Intent mIntent2 = Next("com.android.phone", "com.android.phone.settings.RadioInfo");
                            List<ResolveInfo> activities2 = pm.queryIntentActivities(mIntent2, 0);

                            if (activities != null && activities.size() > 0) {
                                startActivityForResult(mIntent, 122);
                            } else if (activities2 != null && activities2.size() > 0) {
                                startActivityForResult(mIntent2, 122);
                            } else {
                                Toast.makeText(MyOrderDetailsActivity.this, "Not app found to handle this action", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {

                        }
                        // The handler is created on the main thread in this callback, so run
                        // executes there after 1500 ms. It relaunches this activity in a new,
                        // cleared task. Only "id" and "summaryText" are copied, so the new
                        // instance's onBackPressed takes the branch for no "type".
                        new Handler().postDelayed(
                                new Runnable() {
                                    public void run() {
                                        Intent intent = new Intent(MyOrderDetailsActivity.this, MyOrderDetailsActivity.class);
                                        intent.putExtra("id", getIntent().getStringExtra("id"));
                                        intent.putExtra("summaryText", getIntent().getStringExtra("summaryText"));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    }
                                },
                                1500);
                    }
                }
            });

    @Override
    public void onBackPressed() {
        // Back closes the contact menu first, then a fully expanded sheet, and only then leaves
        // the screen.
        if (isFabOpen) {
            animateFAB();
        } else if (bottom_behavior.getState() == TopSheetBehavior.STATE_EXPANDED) {
            bottom_behavior.setState(TopSheetBehavior.STATE_COLLAPSED);
        } else if (getIntent().getStringExtra("type") != null) {
            // A "type" of "myorder" returns normally. Any other non-null type opens HomeActivity
            // in a new, cleared task instead.
            if (getIntent().getStringExtra("type").equalsIgnoreCase("myorder")) {
                super.onBackPressed();
            } else {
                Intent intent = new Intent(MyOrderDetailsActivity.this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Toggles the contact menu. Opening stops the pulse, shows the dim background and slides the
     * rows in; closing reverses this and restarts the pulse.
     */
    public void animateFAB() {
        if (isFabOpen) {
            contactFbBtn.startAnimation(animation);
            fabBGLayout.setVisibility(View.GONE);

            AppUtil.showOut(callLyt);
            AppUtil.showOut(mailLyt);
            AppUtil.showOut(fabLyt);
            AppUtil.showOut(chatLyt);
            // The Viber row is toggled only when "viberNumber" exists, matching the row hidden in
            // initView.
            if (instaInfoObject.get("contact_detail").getAsJsonObject().has("viberNumber")) {
                AppUtil.showOut(viberLyt);
                viberBtn.setClickable(false);
            }
            // The sub-buttons are made unclickable while the menu is closed and clickable again
            // when it opens.
            callFbBtn.setClickable(false);
            mailFbBtn.setClickable(false);
            chatFbBtn.setClickable(false);

            isFabOpen = false;
        } else {
            contactFbBtn.clearAnimation();
            fabBGLayout.setVisibility(View.VISIBLE);

            AppUtil.showIn(callLyt);
            AppUtil.showIn(mailLyt);
            AppUtil.showIn(fabLyt);
            AppUtil.showIn(chatLyt);
            if (instaInfoObject.get("contact_detail").getAsJsonObject().has("viberNumber")) {
                AppUtil.showIn(viberLyt);
                viberBtn.setClickable(true);
            }
            callFbBtn.setClickable(true);
            mailFbBtn.setClickable(true);
            chatFbBtn.setClickable(true);

            isFabOpen = true;
        }
    }

    /**
     * Asks the server to call the user back. It sends the user's number, customer id and session
     * token along with a device summary, whose details object is sent as a JSON string.
     */
    private void callMeApiCall() {
        progressBarCustom.show();

        final JsonObject phoneDetailsObject = new JsonObject();
        // The brand is combined with both the device name and the model, so "deviceBrand" and
        // "modelBrand" can differ.
        phoneDetailsObject.addProperty("deviceBrand", getMainApplication().getPhonePref().getBrand() + " " + getMainApplication().getPhonePref().getDevice());
        phoneDetailsObject.addProperty("modelBrand", getMainApplication().getPhonePref().getBrand() + " " + getMainApplication().getPhonePref().getModel());
        phoneDetailsObject.addProperty("device", getMainApplication().getPhonePref().getDevice());
        phoneDetailsObject.addProperty("model", getMainApplication().getPhonePref().getModel());
        phoneDetailsObject.addProperty("memory", String.valueOf(getMainApplication().getPhonePref().getStorageSize()));
        phoneDetailsObject.addProperty("ram", String.valueOf(getMainApplication().getPhonePref().getRamSize()));

        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        jsonObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        jsonObject.addProperty("from", "android");
        jsonObject.addProperty("mobile", getMainApplication().getSession().getUserNumber());
        jsonObject.addProperty("deviceDetail", phoneDetailsObject.toString());
        jsonObject.addProperty("customerId", getMainApplication().getSession().getUserID());
        Call<JsonObject> call = getMainApplication().getServer().icCallMe(
                getMainApplication().getAppPref().getApiUserName(),
                getMainApplication().getAppPref().getApiKey(),
                "android",
                getMainApplication().getSession().getUserNumber(),
                phoneDetailsObject.toString(),
                getMainApplication().getSession().getUserID(),
                getMainApplication().getSession().getdToken()
        );
        HttpServerBackend serverBackend = new HttpServerBackend(MyOrderDetailsActivity.this);
        serverBackend.getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(final JsonObject response, String status) {
                ApiLogs.ApiData(getMainApplication().getAppPref(), jsonObject, status, "icCallMe");

                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }

                // On success the server's "msg" is shown. An "Access Denied." message logs the
                // user out through AppUtil.logoutCall, and anything else is shown as an error.
                if (status.equalsIgnoreCase("Success")) {
                    AppUtil.messageShow(parentLyt, response.get("msg").getAsString(), R.color.sucess, R.drawable.chek);
                } else if (response.get("msg").getAsString().equalsIgnoreCase("Access Denied.")) {
                    AppUtil.logoutCall(MyOrderDetailsActivity.this, response.get("msg").getAsString());
                } else {
                    AppUtil.messageShow(parentLyt, response.get("msg").getAsString(), R.color.error, R.drawable.error);
                }
            }
        });
    }

    /**
     * Sends the order number as an app mode code, with app mode "1", the customer id and
     * uniqueIdentifire. On success it checks that the returned productId matches this device and,
     * if so, starts on-device diagnostics, whose results are stored through storeDiagnosisData.
     */
    private void appMOdeCodeApiCall(String appModeCode) {
        progressBarCustom.show();

        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        jsonObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        jsonObject.addProperty("appModeCode", appModeCode);
        jsonObject.addProperty("appMode", "1");
        jsonObject.addProperty("customerId", getMainApplication().getSession().getUserID());
        jsonObject.addProperty("uniqueIdentifire", uniqueIdentifire);

        Call<JsonObject> call = getMainApplication().getServer().appModeCode(
                getMainApplication().getAppPref().getApiUserName(),
                getMainApplication().getAppPref().getApiKey(),
                appModeCode,
                "1",
                getMainApplication().getSession().getUserID(),
                uniqueIdentifire,
                getMainApplication().getSession().getdToken()
        );
        HttpServerBackend serverBackend = new HttpServerBackend(this);
        serverBackend.getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject object, String status) {
                ApiLogs.ApiData(getMainApplication().getAppPref(), jsonObject, status, "appModeCode");

                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }

                if (status.equalsIgnoreCase("Success")) {

                    // The productId returned for the code must equal the device id stored for this
                    // phone; otherwise only an error message is shown.
                    if (getMainApplication().getAppPref().getDeviceID().equalsIgnoreCase(object.get("productId").getAsString())) {
                        if (appModeDialog != null && appModeDialog.isShowing()) {
                            appModeDialog.dismiss();
                        }

                        Bundle params = new Bundle();
                        // The analytics currency is picked by country, and any other country uses
                        // the inherited currency value.
                        switch (getMainApplication().getAppPref().getCountry()) {
                            case "IN":
                                params.putString(FirebaseAnalytics.Param.CURRENCY, "INR");
                                break;
                            case "MY":
                                params.putString(FirebaseAnalytics.Param.CURRENCY, "MYR");
                                break;
                            case "SG":
                                params.putString(FirebaseAnalytics.Param.CURRENCY, "SG$");
                                break;
                            case "TW":
                                params.putString(FirebaseAnalytics.Param.CURRENCY, "TW$");
                                break;
                            default:
                                params.putString(FirebaseAnalytics.Param.CURRENCY, currency);
                                break;
                        }
                        params.putString(FirebaseAnalytics.Param.ITEM_ID, productId); // Product identifier
                        params.putString(FirebaseAnalytics.Param.ITEM_NAME, deviceNameTxt.getText().toString());

                        // The diagnostics object is given the country, the language settings, the
                        // session's test data and the device height; init below starts it. Its
                        // completion callback logs analytics, clears the stored test and uploads
                        // the result.
                        instaCashDiagnostics = new InstaCashDiagnostics(MyOrderDetailsActivity.this, "diagnostics", getMainApplication().getAppPref().getCountry(), getMainApplication().getAppPref().getLangString(), getMainApplication().getAppPref().getLang(), getMainApplication().getSession().getDTest(), getMainApplication().getAppPref().getDeviceHeight(),
                                new InstaCashDiagnostics.InstaCashResultsCallback() {
                                    @Override
                                    public void onDiagnosisCompletion(JSONObject instaCashResulstJSONObject) {
                                        // The AppsFlyer event is sent only outside "IN", while the
                                        // Firebase "diagnostic" event is sent for every country.
                                        if(!getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
                                            Map<String, Object> appFlyer = new HashMap<>();
                                            appFlyer.put("brand_name", deviceNameTxt.getText().toString());
                                            AppsFlyerLib.getInstance().logEvent(MyOrderDetailsActivity.this, "complete_diagnostic", appFlyer);
                                        }

                                        mFirebaseAnalytics = FirebaseAnalytics.getInstance(MyOrderDetailsActivity.this);
                                        mFirebaseAnalytics.logEvent("diagnostic", params);
                                        new InstaCashDiagnostics(MyOrderDetailsActivity.this, "clear_test");
                                        try {
                                            // appCode is the "skip" string followed directly by
                                            // the "fail" string, with no separator. The
                                            // orderItemId comes from this app mode response, not
                                            // from the field set by setData.
                                            storeDiagnosisData(instaCashResulstJSONObject.getString("skip").toString() + instaCashResulstJSONObject.getString("fail").toString(), object.get("orderItemId").getAsString(), instaCashResulstJSONObject.getJSONObject("appObject").toString(), instaCashResulstJSONObject.getString("metaDetails").toString());
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // An interrupted diagnosis is ignored, leaving the screen as
                                    // it was.
                                    @Override
                                    public void onDiagnosisInterrupt(ICError icError) {
                                    }
                                });


                        instaCashDiagnostics.init();
                    } else {
                        if (appModeDialog != null && appModeDialog.isShowing()) {
                            appModeDialog.dismiss();
                        }
                        AppUtil.messageShow(mainLyt, "Current device id not match with entered code device id", R.color.error, R.drawable.error);
                    }

                } else if (status.equalsIgnoreCase("Error")) {
                    // "Access Denied." clears the stored test, city, country and language, logs
                    // the session out, then opens the login screen with type "2" in a new task and
                    // finishes this one.
                    if (object.get("msg").getAsString().equalsIgnoreCase("Access Denied.")) {
                        Toast.makeText(MyOrderDetailsActivity.this, object.get("msg").getAsString(), Toast.LENGTH_SHORT).show();
                        new InstaCashDiagnostics(MyOrderDetailsActivity.this, "clear_test");
                        getMainApplication().getAppPref().setCityData("");
                        getMainApplication().getAppPref().setCountry("");
                        getMainApplication().getAppPref().setLang("");
                        getMainApplication().getSession().logoutUser();
                        Intent intent = new Intent(MyOrderDetailsActivity.this, LoginActivity.class);
                        intent.putExtra("type", "2");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        // Other errors are shown in appModeDialog only when one exists.
                        if (appModeDialog != null) {
                            appModeDialog.showError(getString(R.string.valid_diagnostics));
                        }
                    }
                } else {
                    if (appModeDialog != null) {
                        appModeDialog.showError(object.get("msg").getAsString());
                    }
                }
            }
        });
    }

    /**
     * Uploads the diagnosis result with its metadata, extended with the locations, the identifier,
     * storage, RAM and admin apps. It then either opens the re-quote screen or confirms that the
     * order was updated, depending on the server's "match" flag.
     */
    private void storeDiagnosisData(String appCode, String orderItemId, String resultJson, String metaDetails) {
        progressBarCustom.show();


        String imei1 = "";

        // On Android 10 and above the android id is used. Below that the part after "~" is used,
        // so "abc~123" gives "123". Since "".split("~") and "abc~".split("~") both have length 1,
        // an empty identifier or empty second half falls back to the android id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            imei1 = getMainApplication().getAndroidId();
        } else {
            try {
                if(uniqueIdentifire.split("~").length == 1) {
                    imei1 = getMainApplication().getAndroidId();
                }
                else {
                    imei1 = uniqueIdentifire.split("~")[1];
                }
            }
            catch (Exception e) {
                imei1 = getMainApplication().getAndroidId();
            }
        }

        if (imei1.equalsIgnoreCase("")) {
            imei1 = getMainApplication().getAndroidId();
        }

        LocationHelper locationHelper = new LocationHelper(MyOrderDetailsActivity.this);

        // The metaDetails string from diagnostics must be a JSON object. The entries added here
        // are written over it before it is sent back as a string.
        JsonObject jsonObjectData = JsonParser.parseString(metaDetails).getAsJsonObject();
        jsonObjectData.addProperty("GPS Location", "Lat: " + gpslat + "; Long: " + gpslng);
        jsonObjectData.addProperty("Network Location", "Lat: " + locationHelper.getNLat() + "; Long: " + locationHelper.getNLng());
        jsonObjectData.addProperty("device IMEI/Serial No", imei1);
        jsonObjectData.addProperty("Device Storage", getMainApplication().getPhonePref().getStorageSize() + " GB");
        // RAM is stored as the raw value, while storage gets a " GB" suffix.
        jsonObjectData.addProperty("Device RAM", getMainApplication().getPhonePref().getRamSize());
        jsonObjectData.addProperty("Device Admin App", new AdminApps(this).getList());

        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        jsonObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        jsonObject.addProperty("resultJson", resultJson);
        jsonObject.addProperty("metaDetails", jsonObjectData.toString());
        jsonObject.addProperty("IMEINumber", imei1);
        jsonObject.addProperty("customerId", getMainApplication().getSession().getUserID());
        jsonObject.addProperty("orderItemId", orderItemId);
        jsonObject.addProperty("appCode", appCode);

        Call<JsonObject> call = getMainApplication().getServer().storeDiagnosisData(
                getMainApplication().getAppPref().getApiUserName(),
                getMainApplication().getAppPref().getApiKey(),
                resultJson,
                jsonObjectData.toString(),
                imei1,
                getMainApplication().getSession().getUserID(),
                orderItemId,
                appCode,
                getMainApplication().getSession().getdToken()
        );
        HttpServerBackend serverBackend = new HttpServerBackend(this);
        serverBackend.getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject object, String status) {
                ApiLogs.ApiData(getMainApplication().getAppPref(), jsonObject, status, "storeDiagnosisData");

                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }

                if (status.equalsIgnoreCase("Success")) {

                    // A "match" of "false" opens the re-quote screen with the new amount, the
                    // remark and the condition strings, passing the server's "msg" as diagnosisId.
                    // Any other value shows an "order updated" dialog, and this path does not
                    // refresh the order.
                    if (object.get("match").getAsString().equalsIgnoreCase("false")) {
                        Intent intent = new Intent(MyOrderDetailsActivity.this, ProductReQuoteActivity.class);
                        intent.putExtra("price", object.get("newAmount").getAsString());
                        intent.putExtra("orderItemId", orderItemId);
                        intent.putExtra("remark", object.get("remark").getAsString());
                        intent.putExtra("newString", object.get("newConditionString").getAsString());
                        intent.putExtra("newConditionString", object.get("compareData").getAsString());
                        intent.putExtra("newConditionStringJSON", object.get("newConditionStringJSON").getAsString());
                        intent.putExtra("isDiagnostics", "1");
                        intent.putExtra("diagnosisId", object.get("msg").getAsString());
                        startActivity(intent);
                    } else {
                        final AppDialog appDialog = new AppDialog(MyOrderDetailsActivity.this);
                        appDialog.showDialog();
                        appDialog.isCancelable(false);
                        appDialog.addTitle(getString(R.string.app_name));
                        appDialog.setMessage(getString(R.string.order_updated));
                        appDialog.onPrimaryClick("Ok", new AppDialog.OnClickCallback() {
                            @Override
                            public void clicked(Object... data) {
                                if (appDialog.isShowing()) {
                                    appDialog.dismiss();
                                }
                            }
                        });
                    }
                } else if (object.get("msg").getAsString().equalsIgnoreCase("Access Denied.")) {
                    AppUtil.logoutCall(MyOrderDetailsActivity.this, object.get("msg").getAsString());
                } else {
                    AppUtil.messageShow(mainLyt, object.get("msg").getAsString(), R.color.error, R.drawable.error);
                }
            }
        });
    }

    /**
     * Only request code 777 is handled, for both OK and cancelled results; other codes, such as
     * the 122 used for the radio info screen, only reach the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Check which request we're responding to
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 777:
                    try {
                        // An OK result is forwarded to the diagnostics object. It is null when
                        // this instance never reached the app mode success path, and the catch
                        // turns that into a generic error message.
                        instaCashDiagnostics.onActivityResultObtained(MyOrderDetailsActivity.this, resultCode, data);
                    }
                    catch (NullPointerException e) {
                        AppUtil.messageShow(mainLyt, getString(R.string.some_thing_wrong), R.color.error, R.drawable.error);
                    }
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            switch (requestCode) {
                case 777:
                    // A cancelled 777 result shows the "test cancelled" message.
                    AppUtil.messageShow(mainLyt, getString(R.string.test_cancelled), R.color.error, R.drawable.error);
                    break;
            }
        }
    }

    /**
     * The fused client is created the first time location permission is granted in the diagnosis
     * flow and then asked for the last known location.
     */
    private FusedLocationProviderClient fusedLocationClient;
}
