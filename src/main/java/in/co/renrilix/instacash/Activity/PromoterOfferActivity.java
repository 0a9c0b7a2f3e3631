/*
 * Shows promoter offers fetched from the server in a vertical list. When the user chooses one, it
 * registers that promoter for this device and opens the price screen. onCreate builds the progress
 * dialog before initView, which wires the views, binds an adapter to the shared
 * promoterOfferArrayList and requests the list at once. The response callback fills that list in
 * place and notifies the adapter. promoterInformation is a separate public entry point: it posts
 * the promoter id, the device's first IMEI and a JSON payload, then forwards the returned coupon
 * code and the same inputs to DeviceUptoPriceActivity.
 */
package in.co.renrilix.instacash.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import in.co.renrilix.instacash.Adapter.PromoterOfferAdapter;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Dialogs.ProgressBarCustom;
import in.co.renrilix.instacash.Model.ApiLogs;
import in.co.renrilix.instacash.Model.PromoterOffer;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.Retrofit_Helpers.HttpServerBackend;

import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit2.Call;

public class PromoterOfferActivity extends BaseActivity implements View.OnClickListener {

    private ImageView toolbarBackBtn;
    private TextView toolbarTitle;
    private RecyclerView offerPromoterRv;
    private LinearLayout mainLyt;
    /**
     * The adapter holds this list by reference, so the callback appends to it and calls
     * notifyDataSetChanged. Assigning a new list here would leave the adapter showing the old one.
     */
    private ArrayList<PromoterOffer> promoterOfferArrayList = new ArrayList<>();
    private PromoterOfferAdapter promoterOfferAdapter;
    private ProgressBarCustom progressBarCustom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promoter_offer);
        // Must exist before initView, because initView starts the request and getPromoterOfferList
        // shows this dialog immediately.
        progressBarCustom = new ProgressBarCustom(this);
        initView();
    }

    private void initView() {
        toolbarBackBtn = findViewById(R.id.toolbarBackBtn);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        offerPromoterRv = findViewById(R.id.offerPromoterRv);
        mainLyt = findViewById(R.id.mainLyt);
        toolbarBackBtn.setOnClickListener(this);
        toolbarTitle.setText(getString(R.string.offer_promotion));
        AppUtil.recyclerViewLinearLyt(offerPromoterRv, this, RecyclerView.VERTICAL);
        promoterOfferAdapter = new PromoterOfferAdapter(this, promoterOfferArrayList);
        offerPromoterRv.setAdapter(promoterOfferAdapter);
        getPromoterOfferList();
    }

    private void getPromoterOfferList() {
        progressBarCustom.show();
        // This object only mirrors the request parameters for ApiLogs; the actual call passes the
        // same values as separate arguments.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        jsonObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        Call<JsonObject> call = getMainApplication().getServer().promoterList
                (getMainApplication().getAppPref().getApiUserName(),
                        getMainApplication().getAppPref().getApiKey());
        new HttpServerBackend(this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject data, String strResponseCode) {
                ApiLogs.ApiData(getMainApplication().getAppPref(), jsonObject, strResponseCode, "promoterList");
                // The dialog is dismissed before the result is checked, so it closes on both
                // success and failure; the null and isShowing checks skip a dialog that is already
                // gone.
                if (progressBarCustom != null && progressBarCustom.isShowing())
                    progressBarCustom.dismiss();

                if (strResponseCode.equalsIgnoreCase("Success")) {
                    // On success, msg is read as an array and each element is converted to a
                    // PromoterOffer by Gson. A three-element array adds three rows, followed by a
                    // single notify.
                    JsonArray msgArray = data.get("msg").getAsJsonArray();
                    for (int i = 0; i < msgArray.size(); i++) {
                        // This loop variable shadows the request object; the log call above has
                        // already used the request one.
                        JsonObject jsonObject = msgArray.get(i).getAsJsonObject();
                        Type type = new TypeToken<PromoterOffer>() {
                        }.getType();
                        Gson gson = new Gson();
                        PromoterOffer DeviceList = gson.fromJson(jsonObject, type);
                        promoterOfferArrayList.add(DeviceList);
                    }
                    promoterOfferAdapter.notifyDataSetChanged();
                } else {
                    // On failure, msg is read as a plain string and shown as an error message over
                    // the main layout.
                    AppUtil.messageShow(mainLyt, data.get("msg").getAsString(), R.color.error, R.drawable.error);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.toolbarBackBtn) {
            onBackPressed();
        }
    }

    /**
     * Registers promoterId for this device, sending pData as a string. On success it opens
     * DeviceUptoPriceActivity with the device id and brand from preferences, appMode and
     * isPromoted both set to "1", the promoter details, the returned coupon code and the same
     * pData string.
     */
    public void promoterInformation(String promoterId, JsonObject pData, String promoterName) {
        progressBarCustom.show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        jsonObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        jsonObject.addProperty("promoterId", promoterId);
        jsonObject.addProperty("tradeInIMEI", getMainApplication().getPhonePref().getImei1());
        jsonObject.addProperty("data", pData.toString());
        Call<JsonObject> call = getMainApplication().getServer().promoterInformation
                (getMainApplication().getAppPref().getApiUserName(),
                        getMainApplication().getAppPref().getApiKey(), promoterId, getMainApplication().getPhonePref().getImei1(), pData.toString());
        new HttpServerBackend(this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject data, String strResponseCode) {
                ApiLogs.ApiData(getMainApplication().getAppPref(), jsonObject, strResponseCode, "promoterInformation");
                if (progressBarCustom != null && progressBarCustom.isShowing())
                    progressBarCustom.dismiss();

                if (strResponseCode.equalsIgnoreCase("Success")) {
                    // Any exception while building the intent is printed and the screen is not
                    // opened. One example is msg having no couponCode string. The dialog has
                    // already been dismissed by this point.
                    try {
                        Intent intent = new Intent(PromoterOfferActivity.this, DeviceUptoPriceActivity.class);
                        intent.putExtra("id", getMainApplication().getAppPref().getDeviceID());
                        intent.putExtra("brandName", getMainApplication().getAppPref().getBrandName());
                        intent.putExtra("appMode", "1");
                        intent.putExtra("isPromoted", "1");
                        intent.putExtra("promoterId", promoterId);
                        intent.putExtra("promoterName", promoterName);
                        intent.putExtra("couponCode", data.get("msg").getAsJsonObject().get("couponCode").getAsString());
                        intent.putExtra("data", pData.toString());
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    AppUtil.messageShow(mainLyt, data.get("msg").getAsString(), R.color.error, R.drawable.error);
                }
            }
        });
    }
}
