/*
 * Shows the condition mismatch found for an order item and lets the user accept the re-quote or
 * cancel the order. The mismatched conditions come from the intent as a JSON array and are listed
 * through MismatchConditionAdapter. Every button goes through onClick, which picks among
 * orderItemMismatch, updateStatusApiCall, cancelOfferApiCall and priceRefresh by the
 * "isDiagnostics" extra, the stored country and the flags isCancel and isUpdateStatus. Each
 * request runs through HttpServerBackend, is logged with ApiLogs and then either moves to another
 * screen or shows the "msg" error. Order matters on the non-diagnostic path: a mismatch request
 * must succeed and fill jsonData before priceRefresh, updateStatusApiCall or an IN cancel can read
 * from it.
 */
package in.co.renrilix.instacash.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import in.co.renrilix.instacash.Adapter.MismatchConditionAdapter;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Dialogs.AppDialog;
import in.co.renrilix.instacash.Dialogs.ProgressBarCustom;
import in.co.renrilix.instacash.Model.ApiLogs;
import in.co.renrilix.instacash.Model.Mismatch;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.Retrofit_Helpers.HttpServerBackend;

import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit2.Call;

/**
 * One onClick serves the back, agree, cancel and refresh views, dispatching on the view id.
 */
public class ProductReQuoteActivity extends BaseActivity implements View.OnClickListener {

    private ImageView toolbarBackBtn;
    private TextView toolbarTitle, priceTxt,refreshBtn,livePriceTxt,currentPriceTxt,oldPriceTxt;
    private NestedScrollView testsLyt;
    private RecyclerView conditionRv;
    private MismatchConditionAdapter mismatchConditionAdapter;
    private Button agreeBtn,cancelBtn;
    private ProgressBarCustom progressBarCustom;
    private RelativeLayout mainLyt;
    private LinearLayout liveOfferLyt;

    /**
     * Starts empty and is filled by a successful non-diagnostic orderItemMismatch. Only the
     * response with isManualOffer "1" carries "manualOfferId".
     * priceRefresh, updateStatusApiCall and the IN cancel path read "manualOfferId" or "msg" from
     * it.
     */
    private JsonObject jsonData=new JsonObject();

    /**
     * Set true after any successful non-diagnostic mismatch or offer refresh. For a non-diagnostic
     * IN cancel, false makes the press post the mismatch with isManualOffer "1", while true sends
     * orderCancel.
     */
    private boolean isCancel=false;
    /**
     * Once true and jsonData holds "manualOfferId", agree confirms the live offer via
     * updateStatusApiCall instead of posting the
     * mismatch again.
     */
    private boolean isUpdateStatus=false;
    /**
     * True only for the 2000 ms after a first back press, so that a second press in that window
     * leaves for HomeActivity.
     */
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * Starts as "pickup" and becomes "diagnose" once agree or cancel is pressed with isDiagnostics
     * "1". Nothing sets it back, and it is sent as "type" in both the mismatch and cancel
     * requests.
     */
    private String type="pickup";
    /**
     * Stays "0" until orderItemMismatch runs with diagnostics "1" or "2" and copies the
     * "diagnosisId" extra into it. Only those two request variants send it.
     */
    private String diagnosisId="0";
    /**
     * Filled once in initView from the "newConditionStringJSON" extra; the adapter is built over
     * this same list.
     */
    private ArrayList<Mismatch> mismatchArrayList=new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_requote);
        // Created before any click listener is attached, because every request method calls show()
        // on it first.
        progressBarCustom=new ProgressBarCustom(this);
        initView();
    }


    private void initView() {
        toolbarBackBtn = findViewById(R.id.toolbarBackBtn);
        toolbarTitle = findViewById(R.id.toolbarTitle);

        agreeBtn = findViewById(R.id.agreeBtn);
        cancelBtn = findViewById(R.id.cancelBtn);
        priceTxt = findViewById(R.id.priceTxt);
        refreshBtn = findViewById(R.id.refreshBtn);
        livePriceTxt= findViewById(R.id.livePriceTxt);
        currentPriceTxt= findViewById(R.id.currentPriceTxt);
        oldPriceTxt= findViewById(R.id.oldPriceTxt);
        liveOfferLyt= findViewById(R.id.liveOfferLyt);
        mainLyt = findViewById(R.id.mainLyt);


        conditionRv = findViewById(R.id.conditionRv);
        testsLyt = findViewById(R.id.testsLyt);

        toolbarTitle.setText(getString(R.string.conditional_mismatch_));
        // The raw "price" extra is appended right after currency without going through
        // numberCommaSeparator, unlike the live offer prices. For a price "12000" the label ends
        // in currency followed by "12000".
        priceTxt.setText(AppUtil.convertLangString(getString(R.string.new_price),this)+" "+currency+getIntent().getStringExtra("price"));

        AppUtil.recyclerViewLinearLyt(conditionRv, this, 1);
        // The extra must parse as a JSON array of objects, since Gson's getAsJsonArray and
        // getAsJsonObject throw IllegalStateException on other shapes. An empty array leaves the
        // list, and the screen, with no rows.
        JsonArray jsonArrayCondition = JsonParser.parseString(getIntent().getStringExtra("newConditionStringJSON")).getAsJsonArray();
        for (int i=0;i<jsonArrayCondition.size();i++){
            JsonObject jsonCondition =jsonArrayCondition.get(i).getAsJsonObject();
            // Each element is mapped to a Mismatch on its own, with Gson matching JSON keys to the
            // model's field names.
            Type Types = new TypeToken<Mismatch>() {}.getType();
            Gson gsonCondition = new Gson();
            Mismatch modelCondition = gsonCondition.fromJson(jsonCondition, Types);
            mismatchArrayList.add(modelCondition);
        }
        mismatchConditionAdapter = new MismatchConditionAdapter(this,mismatchArrayList);
        conditionRv.setAdapter(mismatchConditionAdapter);

        toolbarBackBtn.setOnClickListener(this);
        agreeBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        refreshBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbarBackBtn:
                onBackPressed();
                break;
            case R.id.agreeBtn:
                // Agree with isDiagnostics "1" always posts the mismatch as "diagnose" with
                // isManualOffer "0". Otherwise, once a live offer has been loaded, agree confirms
                // it instead. Example: the first agree with isUpdateStatus false posts with "0",
                // and success opens UploadIdProofActivity.
                if(getIntent().getStringExtra("isDiagnostics").equalsIgnoreCase("1")){
                    type="diagnose";
                    orderItemMismatch("0",getIntent().getStringExtra("isDiagnostics"));
                }else if(isUpdateStatus && jsonData.has("manualOfferId")){
                    updateStatusApiCall();
                }else{
                    orderItemMismatch("0",getIntent().getStringExtra("isDiagnostics"));
                }
                break;
            case R.id.cancelBtn:
                // With isDiagnostics "1", cancel goes straight to orderCancel as "diagnose". For
                // IN, the first press posts the mismatch with isManualOffer "1", and its success
                // loads the live offer. A second press, now with isCancel true, cancels using
                // jsonData's "msg". Other countries cancel at once with the intent's orderItemId.
                if(getIntent().getStringExtra("isDiagnostics").equalsIgnoreCase("1")){
                    type="diagnose";
                    cancelOfferApiCall();
                }else{
                    if(getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")){
                        if (isCancel) {
                            cancelOfferApiCall();
                        }else{
                            orderItemMismatch("1",getIntent().getStringExtra("isDiagnostics"));
                        }
                    }else{
                        cancelOfferApiCall();
                    }

                }
                break;
            // Reads "manualOfferId" from jsonData, so it can only work after the isManualOffer "1"
            // mismatch has succeeded.
            case R.id.refreshBtn:
                priceRefresh();
                break;
        }
    }


    /**
     * requestObject mirrors the values for ApiLogs only. The server call takes the same values as
     * separate arguments, and diagnostics picks the endpoint: "1" uses orderItemMismatch with
     * diagnosisId, "2" uses orderItemMismatch3, which adds androidId, and anything else uses
     * orderItemMismatch2 without diagnosisId.
     */
    private void orderItemMismatch(String isManualOffer,String diagnostics) {
        progressBarCustom.show();
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        requestObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());

        // Every branch below assigns call, so it is never passed on as null.
        Call<JsonObject> call=null;
        if(diagnostics.equalsIgnoreCase("1")){
            diagnosisId=getIntent().getStringExtra("diagnosisId");
            requestObject.addProperty("orderItemId", getIntent().getStringExtra("orderItemId"));
            requestObject.addProperty("conditionString", getIntent().getStringExtra("newString"));
            requestObject.addProperty("type",type);
            requestObject.addProperty("diagnosisId",diagnosisId);
            requestObject.addProperty("isManualOffer",isManualOffer);
            call = getMainApplication().getServer().orderItemMismatch(getMainApplication().getAppPref().getApiUserName(), getMainApplication().getAppPref().getApiKey(), getIntent().getStringExtra("orderItemId")
                    , getIntent().getStringExtra("newString"),type,diagnosisId,isManualOffer);
        }else if(diagnostics.equalsIgnoreCase("2")){
            diagnosisId=getIntent().getStringExtra("diagnosisId");
            requestObject.addProperty("orderItemId", getIntent().getStringExtra("orderItemId"));
            requestObject.addProperty("conditionString", getIntent().getStringExtra("newString"));
            requestObject.addProperty("type",type);
            requestObject.addProperty("diagnosisId",diagnosisId);
            requestObject.addProperty("isManualOffer",isManualOffer);
            requestObject.addProperty("androidId",getIntent().getStringExtra("androidId"));
            call = getMainApplication().getServer().orderItemMismatch3(getMainApplication().getAppPref().getApiUserName(), getMainApplication().getAppPref().getApiKey(), getIntent().getStringExtra("orderItemId")
                    , getIntent().getStringExtra("newString"),type,diagnosisId,isManualOffer,getIntent().getStringExtra("androidId"));
        }else{
            requestObject.addProperty("orderItemId", getIntent().getStringExtra("orderItemId"));
            requestObject.addProperty("conditionString", getIntent().getStringExtra("newString"));
            requestObject.addProperty("type",type);
            requestObject.addProperty("isManualOffer",isManualOffer);
            call = getMainApplication().getServer().orderItemMismatch2(getMainApplication().getAppPref().getApiUserName(), getMainApplication().getAppPref().getApiKey(), getIntent().getStringExtra("orderItemId")
                    , getIntent().getStringExtra("newString"),type,isManualOffer);
        }

        // onReturn gets the response JSON and a responseType string. Only "Success", compared
        // without case, counts as success, and any other value expects a "msg" to show.
        new HttpServerBackend(this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject s, String responseType) {

                // Logging runs before the outcome is checked, so failed calls are recorded too.
                ApiLogs.ApiData(getMainApplication().getAppPref(),requestObject,responseType,"orderItemMismatch");

                // The isShowing check avoids dismissing a progress dialog that is already closed.
                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }
                if (responseType.equalsIgnoreCase("Success")) {
                    // This tests the intent extra rather than the diagnostics parameter; callers
                    // pass that same extra, so they agree. Diagnostics "2" therefore falls into
                    // the else branch. The dialog cannot be cancelled, and OK clears the task so
                    // this screen cannot be returned to.
                    if(getIntent().getStringExtra("isDiagnostics").equalsIgnoreCase("1")){
                        AppDialog appDialog = new AppDialog(ProductReQuoteActivity.this);
                        appDialog.showDialog();
                        appDialog.addTitle(getString(R.string.order_update));
                        appDialog.setMessage(getString(R.string.our_team_contact));
                        appDialog.isCancelable(false);
                        appDialog.onPrimaryClick("OK", new AppDialog.OnClickCallback() {
                            @Override
                            public void clicked(Object... data) {
                                appDialog.dismiss();
                                Intent i = new Intent(ProductReQuoteActivity.this, HomeActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);
                            }
                        });
                    }else{
                        // jsonData has to be assigned before priceRefresh runs, because
                        // priceRefresh reads "manualOfferId" from it at once.
                        if(isManualOffer.equalsIgnoreCase("1")){
                            isCancel=true;
                            jsonData = s;
                            priceRefresh();
                        }else{
                            // The response "msg" is treated as the order item id for the next
                            // screen, and appCode is passed through from this screen's intent.
                            isUpdateStatus=true;
                            isCancel=true;
                            jsonData = s;
                            Intent i=new Intent(ProductReQuoteActivity.this,UploadIdProofActivity.class);
                            i.putExtra("orderItemId",s.get("msg").getAsString());
                            i.putExtra("appCode",getIntent().getStringExtra("appCode"));
                            startActivity(i);
                        }
                    }


                } else {
                    // On failure no flags or jsonData change, so the same button can be pressed
                    // again.
                    AppUtil.messageShow(mainLyt,s.get("msg").getAsString(),R.color.error,R.drawable.error);
                }
            }
        });
    }

    /**
     * Requires jsonData to already hold "manualOfferId". Like the other requests, the offer id
     * goes once into the log mirror and once as a call argument.
     */
    private void priceRefresh() {
        progressBarCustom.show();
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        requestObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        requestObject.addProperty("offerId", jsonData.get("manualOfferId").getAsString());

        Call<JsonObject> call = getMainApplication().getServer().getMOfferData(getMainApplication().getAppPref().getApiUserName(), getMainApplication().getAppPref().getApiKey(), jsonData.get("manualOfferId").getAsString());
        new HttpServerBackend(this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject s, String responseType) {


                ApiLogs.ApiData(getMainApplication().getAppPref(),requestObject,responseType,"getMOfferData");
                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }
                if (responseType.equalsIgnoreCase("Success")) {

                    // Setting both flags here means the next agree confirms the offer through
                    // updateStatusApiCall and the next IN cancel sends orderCancel. The condition
                    // list is then swapped for the three-price live offer panel.
                    isUpdateStatus=true;
                    isCancel=true;
                    conditionRv.setVisibility(View.GONE);
                    testsLyt.setVisibility(View.GONE);
                    liveOfferLyt.setVisibility(View.VISIBLE);
                    // The old, current and live prices come from payOriginalOFPAmount,
                    // payMismatchQuotedAmount and payManualOfferAmount. Each is read as a string
                    // and formatted through numberCommaSeparator after currency.
                    oldPriceTxt.setText(currency+ AppUtil.numberCommaSeparator(s.get("payOriginalOFPAmount").getAsString()));
                    currentPriceTxt.setText(currency+ AppUtil.numberCommaSeparator(s.get("payMismatchQuotedAmount").getAsString()));
                    livePriceTxt.setText(currency+AppUtil.numberCommaSeparator(s.get("payManualOfferAmount").getAsString()));

                } else {
                    AppUtil.messageShow(mainLyt,s.get("msg").getAsString(),R.color.error,R.drawable.error);
                }
            }
        });
    }


    private void cancelOfferApiCall() {
        progressBarCustom.show();
        // The order item id comes from the intent except on the non-diagnostic IN path. There it
        // is the "msg" returned by the mismatch request, so jsonData must already be filled.
        String orderItemId="";
        if(getIntent().getStringExtra("isDiagnostics").equalsIgnoreCase("1")){
            orderItemId = getIntent().getStringExtra("orderItemId");
        }else{
            if(getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
                orderItemId = jsonData.get("msg").getAsString();
            }else{
                orderItemId = getIntent().getStringExtra("orderItemId");
            }
        }

        // The cancel message is always an empty string, and type is "pickup" or "diagnose"
        // depending on which branch of onClick ran first.
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        requestObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        requestObject.addProperty("orderItemId", orderItemId);
        requestObject.addProperty("message", "");
        requestObject.addProperty("type",type);

        // The arguments match the logged requestObject field for field.
        Call<JsonObject> call = getMainApplication().getServer().orderCancel(getMainApplication().getAppPref().getApiUserName(), getMainApplication().getAppPref().getApiKey(), orderItemId, "",type);

        new HttpServerBackend(this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject s, String responseType) {

                ApiLogs.ApiData(getMainApplication().getAppPref(),requestObject,responseType,"orderCancel");
                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }
                // Success shows a dialog that cannot be cancelled. OK starts HomeActivity with a
                // cleared task, so the cancelled order's screen is gone from the back stack.
                if (responseType.equalsIgnoreCase("Success")) {
                    final AppDialog appDialog = new AppDialog(ProductReQuoteActivity.this);
                    appDialog.showDialog();
                    appDialog.addTitle(getString(R.string.order_cancelled));
                    appDialog.setMessage(getString(R.string.order_are_cancelled));
                    appDialog.isCancelable(false);
                    appDialog.onPrimaryClick(getString(R.string.ok), new AppDialog.OnClickCallback() {
                        @Override
                        public void clicked(Object... data) {
                            appDialog.dismiss();
                            Intent i = new Intent(ProductReQuoteActivity.this, HomeActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);

                        }
                    });
                } else {
                    AppUtil.messageShow(mainLyt,s.get("msg").getAsString(),R.color.error,R.drawable.error);
                }
            }
        });


    }


    /**
     * Needs both "manualOfferId" and "msg" in jsonData, which only the isManualOffer "1" mismatch
     * response supplies. The status is always "success".
     */
    private void updateStatusApiCall() {
        progressBarCustom.show();
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        requestObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        requestObject.addProperty("offerId", jsonData.get("manualOfferId").getAsString());
        requestObject.addProperty("orderItemId", jsonData.get("msg").getAsString());
        requestObject.addProperty("status", "success");

        Call<JsonObject> call = getMainApplication().getServer().updateOfferStatus(getMainApplication().getAppPref().getApiUserName(), getMainApplication().getAppPref().getApiKey(), jsonData.get("manualOfferId").getAsString(),jsonData.get("msg").getAsString(), "success");
        new HttpServerBackend(this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject s, String responseType) {

                ApiLogs.ApiData(getMainApplication().getAppPref(),requestObject,responseType,"updateOfferStatus");
                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }
                if (responseType.equalsIgnoreCase("Success")) {
                    // Leads to the same UploadIdProofActivity hand-off as a non-manual mismatch,
                    // using jsonData's "msg" as the order item id.
                    Intent i=new Intent(ProductReQuoteActivity.this,UploadIdProofActivity.class);
                    i.putExtra("orderItemId",jsonData.get("msg").getAsString());
                    i.putExtra("appCode",getIntent().getStringExtra("appCode"));
                    startActivity(i);
                } else {
                    AppUtil.messageShow(mainLyt,s.get("msg").getAsString(),R.color.error,R.drawable.error);
                }
            }
        });
    }


    /**
     * The toolbar back button also lands here. super is never called, so back never simply
     * finishes this screen, and leaving always clears the task to HomeActivity.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            Intent i = new Intent(ProductReQuoteActivity.this, HomeActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        } else {
            this.doubleBackToExitPressedOnce = true;
            AppUtil.messageShow(mainLyt,"Please click back again to quit pickup mode.",R.color.info,R.drawable.info);
            // The Handler is created on the UI thread, so the reset runs there 2000 ms later. A
            // press after that window starts the two-press cycle again.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }
}
