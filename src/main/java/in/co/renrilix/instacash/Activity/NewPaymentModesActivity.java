/*
 * Loads the payment options for a sale from the server, shows their groups in one list and the
 * options of the chosen group in a grid, then opens PaymentDetailActivity with the choice.
 * onCreate builds the views and adapters first, then calls paymentModeApiCall, whose callback
 * fills modeArrayList and modeParentList and shows the first group. setMode switches the shown
 * group and clears the choice, and paymentData records a chosen option. The Next button reads that
 * shared state and may first show a trade-up dialog before forwarding the incoming extras.
 */
package in.co.renrilix.instacash.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import in.co.renrilix.instacash.Adapter.PaymentGroupAdapter;
import in.co.renrilix.instacash.Adapter.PaymentModesAdapter;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Dialogs.ProgressBarCustom;
import in.co.renrilix.instacash.Dialogs.TradeUpListDialog;
import in.co.renrilix.instacash.Model.ApiLogs;
import in.co.renrilix.instacash.Model.PaymentMode;
import in.co.renrilix.instacash.Model.TradeUp;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.Retrofit_Helpers.HttpServerBackend;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import retrofit2.Call;

public class NewPaymentModesActivity extends BaseActivity {
    private ImageView toolbarBackBtn;
    private TextView toolbarTitle,amountTxt;
    private Button buttonNext;
    private LinearLayout mainLyt;

    private RecyclerView modeParentRv,modesRv;
    private PaymentGroupAdapter paymentGroupAdapter;
    private PaymentModesAdapter paymentModesAdapter;

    /**
     * Every mode returned by the server, across all groups; each new PaymentModesAdapter gets this
     * full list with the current group name.
     */
    private ArrayList<PaymentMode> modeArrayList = new ArrayList<>();
    /**
     * Group names in first-seen order with duplicates removed; it starts empty and is filled by
     * the API callback.
     */
    private ArrayList<String> modeParentList = new ArrayList<>();
    /**
     * Selection state, where an empty string means nothing is chosen; paymentData sets
     * paymentCode, type, totalAmount and tradeupData, and setMode clears the first three.
     */
    private String mode = "",paymentCode = "",type = "", totalAmount = "",diagnosisId = "",uniqueIdentifire = "",tradeupData = "";

    /**
     * Rebuilt from tradeupData on each Next click and handed to the trade-up dialog.
     */
    private ArrayList<TradeUp> tradeUpDevice = new ArrayList<>();

    private ProgressBarCustom progressBarCustom;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_payment_modes);
        Log.d("diagnosisId","==>"+ getIntent().getStringExtra("diagnosisId"));
        progressBarCustom = new ProgressBarCustom(NewPaymentModesActivity.this);
        initView();
        // Must run after initView, because the callback notifies paymentGroupAdapter and sets an
        // adapter on modesRv, both created there.
        paymentModeApiCall();
    }

    private void initView() {
        toolbarBackBtn = findViewById(R.id.toolbarBackBtn);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        modeParentRv = findViewById(R.id.modeParentRv);
        modesRv = findViewById(R.id.modesRv);
        amountTxt = findViewById(R.id.amountTxt);
        buttonNext = findViewById(R.id.buttonNext);
        mainLyt = findViewById(R.id.mainLyt);

        // Shows the raw price extra with the currency prefix; the coupon and donation are not
        // applied here, unlike the total sent to the server.
        amountTxt.setText(currency+ AppUtil.numberCommaSeparator(getIntent().getStringExtra("price")));

        toolbarTitle.setText(getString(R.string.payment_mode_));
        AppUtil.recyclerViewGridLyt(modesRv,NewPaymentModesActivity.this,2,1);
        AppUtil.recyclerViewLinearLyt(modeParentRv,NewPaymentModesActivity.this,0);
        // The group adapter receives modeParentList while it is still empty; the API callback
        // fills that list and then calls notifyDataSetChanged on this adapter.
        paymentGroupAdapter  = new PaymentGroupAdapter(NewPaymentModesActivity.this,modeParentList);
        modeParentRv.setAdapter(paymentGroupAdapter);
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("Asdas","==>"+ paymentCode);
                // paymentCode is empty until paymentData runs, and again after every setMode, so
                // switching group forces a new choice.
                if (paymentCode.equalsIgnoreCase("")) {
                    AppUtil.messageShow(mainLyt, AppUtil.convertLangString("Select one the below payment option",NewPaymentModesActivity.this), R.color.error, R.drawable.error);
                } else{


                    // With no trade-up data the next screen opens at once with an empty tradeupId.
                    if (tradeupData.equalsIgnoreCase("")){
                        nextClassOpen("");
                    } else {
                        // Cleared first so that pressing Next again does not append the same
                        // devices a second time.
                        tradeUpDevice.clear();
                        // tradeupData must be a JSON array of objects that each have id,
                        // deviceName, bumpupAmount and total; if a key is missing, Gson's get
                        // returns null and getAsString throws.
                        JsonArray tradeupDataarray = JsonParser.parseString(tradeupData).getAsJsonArray();
                        for (int j = 0; j < tradeupDataarray.size(); j++) {
                            JsonObject tradeupObj = tradeupDataarray.get(j).getAsJsonObject();
                            TradeUp tradeUp = new TradeUp();

                            tradeUp.id = tradeupObj.get("id").getAsString();
                            tradeUp.deviceName  = tradeupObj.get("deviceName").getAsString();
                            tradeUp.bumpupAmount = tradeupObj.get("bumpupAmount").getAsString();
                            tradeUp.total = tradeupObj.get("total").getAsString();

                            tradeUpDevice.add(tradeUp);
                        }

                        TradeUpListDialog tradeUpListDialog = new TradeUpListDialog(NewPaymentModesActivity.this);
                        tradeUpListDialog.showDialog();
                        // The dialog cannot be dismissed from outside, so only its cancel or done
                        // callbacks close it.
                        tradeUpListDialog.isCancelable(false);
                        tradeUpListDialog.changeLangOption(tradeUpDevice);
                        tradeUpListDialog.onCancelClick(new TradeUpListDialog.OnClickCallback() {
                            @Override
                            public void clicked(String value) {
                                // Cancel only closes the dialog, and the user stays on this screen
                                // with the same selection.
                                tradeUpListDialog.dismiss();
                            }
                        });
                        tradeUpListDialog.onDoneClick(new TradeUpListDialog.OnClickCallback() {
                            @Override
                            public void clicked(String value) {
                                tradeUpListDialog.dismiss();
                                // The string the dialog returns on done is forwarded as tradeupId.
                                nextClassOpen(value);
                            }
                        });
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
     * Forwards most incoming extras unchanged, adds paymentCode and the chosen mode's totalAmount,
     * and passes value as tradeupId, which is empty when there was no trade-up.
     */
    private void nextClassOpen(String value) {
        Intent paymentDetailInt = new Intent(NewPaymentModesActivity.this, PaymentDetailActivity.class);
        paymentDetailInt.putExtra("paymentCode", paymentCode);
        paymentDetailInt.putExtra("quotationId", getIntent().getStringExtra("quotationId"));
        paymentDetailInt.putExtra("diagnosisId", getIntent().getStringExtra("diagnosisId"));
        paymentDetailInt.putExtra("city_id", getIntent().getStringExtra("city_id"));
        paymentDetailInt.putExtra("pacmanId", getIntent().getStringExtra("pacmanId"));
        paymentDetailInt.putExtra("totalAmount", totalAmount);
        paymentDetailInt.putExtra("addOnId", getIntent().getStringExtra("addOnId"));
        paymentDetailInt.putExtra("mobile", getIntent().getStringExtra("mobile"));
        paymentDetailInt.putExtra("name", getIntent().getStringExtra("name"));
        paymentDetailInt.putExtra("address1", getIntent().getStringExtra("address1"));
        paymentDetailInt.putExtra("device_id", getIntent().getStringExtra("device_id"));
        paymentDetailInt.putExtra("conditionString", getIntent().getStringExtra("conditionString"));
        paymentDetailInt.putExtra("email", getIntent().getStringExtra("email"));
        paymentDetailInt.putExtra("image", getIntent().getStringExtra("image"));
        paymentDetailInt.putExtra("address2", getIntent().getStringExtra("address2"));
        paymentDetailInt.putExtra("pincode", getIntent().getStringExtra("pincode"));
        paymentDetailInt.putExtra("couponcode", getIntent().getStringExtra("couponcode"));
        paymentDetailInt.putExtra("couponAmount", getIntent().getStringExtra("couponAmount"));
        paymentDetailInt.putExtra("quotationId", getIntent().getStringExtra("quotationId"));

        paymentDetailInt.putExtra("donationAmount", getIntent().getStringExtra("donationAmount"));
        paymentDetailInt.putExtra("tradeupId", value);
        // collectionMode is only forwarded when the incoming intent carries it.
        if (getIntent().getStringExtra("collectionMode") != null) {
            paymentDetailInt.putExtra("collectionMode", getIntent().getStringExtra("collectionMode"));
        }
        startActivity(paymentDetailInt);
    }

    private void paymentModeApiCall() {
        progressBarCustom.show();
        Log.d("paymode","===>"+ getMainApplication().getAppPref().getPaymode());
        Log.d("paymode","===>"+ getMainApplication().getAppPref().getPaymodeCountry());
        String is_payment = "";
        // The stored paymode becomes paymentTag only when the stored country equals the paymode
        // country; in every other case an empty tag is sent.
        if(getMainApplication().getAppPref().getCountry().equalsIgnoreCase(getMainApplication().getAppPref().getPaymodeCountry())){
            Log.d("check","===>");
            is_payment = getMainApplication().getAppPref().getPaymode();
        } else {
            is_payment = "";
        }
        // The amount sent is price plus donation minus coupon, for example 5000 + 100 - 200 =
        // 4900; all three extras must be integer strings, or Integer.valueOf throws.
        int total = Integer.valueOf(getIntent().getStringExtra("price")) + Integer.valueOf(getIntent().getStringExtra("donationAmount")) - Integer.valueOf(getIntent().getStringExtra("couponAmount"));
        Log.d("total","===>"+ total);
        // This object mirrors the request parameters and is used only for ApiLogs in the callback;
        // the call below passes the same values separately.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        jsonObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        jsonObject.addProperty("amount", String.valueOf(total));
        jsonObject.addProperty("couponAmount", getIntent().getStringExtra("couponAmount"));
        jsonObject.addProperty("pincode", getIntent().getStringExtra("pincode"));
        jsonObject.addProperty("categoryId", "15");
        jsonObject.addProperty("donationAmount", getIntent().getStringExtra("donationAmount"));
        jsonObject.addProperty("paymentTag", is_payment);
        jsonObject.addProperty("productId", getIntent().getStringExtra("device_id"));
        jsonObject.addProperty("addOn", getIntent().getStringExtra("addOnId"));

        // The arguments follow the same order as the logged object, with the same fixed
        // categoryId.
        Call<JsonObject> call =
                getMainApplication().getServer().paymentMode(getMainApplication().getAppPref().getApiUserName(),
                        getMainApplication().getAppPref().getApiKey(),
                        String.valueOf(total),
                        getIntent().getStringExtra("couponAmount"),
                        getIntent().getStringExtra("pincode"),
                        "15",
                        getIntent().getStringExtra("donationAmount"),
                        is_payment,
                        getIntent().getStringExtra("device_id"),
                        getIntent().getStringExtra("addOnId")
                );
        new HttpServerBackend(this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject object, String Error) {
                //ApiLogs
                ApiLogs.ApiData(getMainApplication().getAppPref(), jsonObject, Error,"paymentMode");

                // The progress bar is closed before either result is handled, so it never stays up
                // after an error.
                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }
                // Only a "Success" result reads msg as an array of modes; for any other result msg
                // is read as a single text and shown as an error.
                if(Error.equalsIgnoreCase("Success")){
                    JsonArray msgArray = object.get("msg").getAsJsonArray();
                    for(int i = 0;i<msgArray.size();i++){
                        JsonObject msgObj = msgArray.get(i).getAsJsonObject();
                        // Each mode contributes its group name, so the list holds repeats until
                        // the de-duplication below.
                        modeParentList.add(msgObj.get("paymentGroup").getAsString());
                        Type type = new TypeToken<PaymentMode>() {
                        }.getType();
                        final Gson gson = new Gson();
                        PaymentMode paymentMode = gson.fromJson(msgObj,type);
                        // Every parsed mode starts unselected.
                        paymentMode.isCheck = false;

                        modeArrayList.add(paymentMode);
                    }
                    //To Remove Duplicate String
                    Set<String> set = new LinkedHashSet<>();
                    set.addAll(modeParentList);
                    modeParentList.clear();
                    modeParentList.addAll(set);

                    paymentGroupAdapter.notifyDataSetChanged();
                    // The first group is shown by default; an empty msg array would make get(0)
                    // throw.
                    mode = modeParentList.get(0);
                    paymentModesAdapter  = new PaymentModesAdapter(NewPaymentModesActivity.this,modeArrayList,mode);
                    modesRv.setAdapter(paymentModesAdapter);

                } else {
                    AppUtil.messageShow(mainLyt, object.get("msg").getAsString(), R.color.error, R.drawable.error);
                }
            }
        });
    }

    /**
     * Makes modeSet the shown group and drops the previous choice, since that option may belong to
     * another group, then rebuilds the grid adapter for the new group.
     */
    public void setMode(String modeSet) {
        paymentCode = "";
        type = "";
        totalAmount = "";
        mode = modeSet;
        paymentModesAdapter  = new PaymentModesAdapter(NewPaymentModesActivity.this,modeArrayList,mode);
        modesRv.setAdapter(paymentModesAdapter);
    }

    /**
     * Records the chosen option; the Next button checks paymentCode and tradeupData, and
     * nextClassOpen sends paymentCode and totalAmount.
     */
    public void paymentData(PaymentMode paymentCtrl) {
        paymentCode = paymentCtrl.typeCode;
        type = paymentCtrl.paymentGroup;
        totalAmount = paymentCtrl.total;
        tradeupData = paymentCtrl.tradeupData;
    }
}
