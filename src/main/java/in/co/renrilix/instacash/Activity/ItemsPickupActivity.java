/*
 * Runs the pickup hand-over for one order item: the user ticks the items being handed over, the
 * server records a declaration, then the pickup is completed and a payment is processed. initView
 * shows only the checkboxes whose codes appear in the "appCode" extra, encodes the ID image and
 * immediately calls pickupDeclaration, which keeps its success response in jsonData. The yes
 * button checks the ticks and requires jsonData before calling pickupCompleteApiCall. Its success
 * dialog reads payment details from jsonData and collects a code through AppModeDialog for
 * paymentProcess. Every request carries the stored API user name, the key and the "orderItemId"
 * extra.
 */
package in.co.renrilix.instacash.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;

import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Dialogs.AppDialog;
import in.co.renrilix.instacash.Dialogs.AppModeDialog;
import in.co.renrilix.instacash.Dialogs.ProgressBarCustom;
import in.co.renrilix.instacash.Model.ApiLogs;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.Retrofit_Helpers.HttpServerBackend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

public class ItemsPickupActivity extends BaseActivity implements View.OnClickListener {

    private ImageView toolbarBackBtn;
    private TextView toolbarTitle;
    private Button yesBtn;
    private LinearLayout mainLyt;
    private CheckBox deviceCv, billCv, earphoneCv, boxCv, chargerCv;
    private ProgressBarCustom progressBarCustom;
    /**
     * Response of a successful pickupDeclaration; it stays null until then, gates the yes button,
     * and supplies paymentMode, accountNumber and paymentAmount to the later dialogs.
     */
    private JsonObject jsonData;
    /**
     * Base64 JPEG of the ID image, left empty when no image was given or it could not be read; it
     * is sent inside idProofImage.
     */
    private String id_image = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_items_pickup);
        progressBarCustom = new ProgressBarCustom(this);
        initView();
    }

    private void initView() {
        toolbarBackBtn = findViewById(R.id.toolbarBackBtn);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        yesBtn = findViewById(R.id.yesBtn);
        deviceCv = findViewById(R.id.deviceCv);
        billCv = findViewById(R.id.billCv);
        earphoneCv = findViewById(R.id.earphoneCv);
        boxCv = findViewById(R.id.boxCv);
        chargerCv = findViewById(R.id.chargerCv);
        mainLyt = findViewById(R.id.mainLyt);

        toolbarTitle.setText(getString(R.string.items));
        toolbarBackBtn.setOnClickListener(this);
        yesBtn.setOnClickListener(this);
        // The "appCode" extra is a semicolon-separated code list; for example, "CAGE01;CACC02"
        // gives [CAGE01, CACC02], which shows the bill and box checkboxes and hides earphone and
        // charger. The device checkbox's visibility is not changed here.
        List<String> list = new ArrayList<>(Arrays.asList(getIntent().getStringExtra("appCode").split(";")));

        if (list.contains("CAGE01") || list.contains("CAGE02")) {
            billCv.setVisibility(View.VISIBLE);
        } else {
            billCv.setVisibility(View.GONE);
        }

        if (list.contains("CACC01")) {
            earphoneCv.setVisibility(View.VISIBLE);
        } else {
            earphoneCv.setVisibility(View.GONE);
        }

        if (list.contains("CACC02")) {
            boxCv.setVisibility(View.VISIBLE);
        } else {
            boxCv.setVisibility(View.GONE);
        }
        if (list.contains("CACC03")) {
            chargerCv.setVisibility(View.VISIBLE);
        } else {
            chargerCv.setVisibility(View.GONE);
        }


        // An empty "id_image" extra skips encoding; otherwise the extra is parsed as a URI and the
        // bitmap is loaded through the content resolver.
        if (!getIntent().getStringExtra("id_image").equalsIgnoreCase("")) {
            Bitmap bitmap = null;
            try {
                bitmap = MediaStore.Images.Media
                        .getBitmap(this.getContentResolver(), Uri.parse(getIntent().getStringExtra("id_image")));

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Compressed at JPEG quality 65, then Base64-encoded with the DEFAULT flags, which
                // insert line breaks into the output.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 65, baos);
                byte[] imageBytes = baos.toByteArray();
                id_image = Base64.encodeToString(imageBytes, Base64.DEFAULT);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        // The declaration request starts as soon as the screen opens, before any checkbox is
        // ticked, so jsonData can be ready by the time the user presses yes.
        pickupDeclaration();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbarBackBtn:
                onBackPressed();
                break;
            case R.id.yesBtn:
                // The device box must always be ticked, and every other box is required only while
                // visible. Checks run in order, so only the first gap is reported, and it gets the
                // same message whichever box is missing.
                if (!deviceCv.isChecked()) {
                    AppUtil.messageShow(mainLyt, getString(R.string.select_both_items), R.color.error, R.drawable.error);
                } else if (!(billCv.isChecked()) && billCv.getVisibility() == View.VISIBLE) {
                    AppUtil.messageShow(mainLyt, getString(R.string.select_both_items), R.color.error, R.drawable.error);
                } else if (!(earphoneCv.isChecked()) && earphoneCv.getVisibility() == View.VISIBLE) {
                    AppUtil.messageShow(mainLyt, getString(R.string.select_both_items), R.color.error, R.drawable.error);
                } else if (!(boxCv.isChecked()) && boxCv.getVisibility() == View.VISIBLE) {
                    AppUtil.messageShow(mainLyt, getString(R.string.select_both_items), R.color.error, R.drawable.error);
                } else if (!(chargerCv.isChecked()) && chargerCv.getVisibility() == View.VISIBLE) {
                    AppUtil.messageShow(mainLyt, getString(R.string.select_both_items), R.color.error, R.drawable.error);
                } else if (jsonData == null) {
                    AppUtil.messageShow(mainLyt, getString(R.string.some_thing_wrong), R.color.error, R.drawable.error);
                } else {
                    pickupCompleteApiCall();
                }
                break;
        }
    }

    /**
     * Sends the user name, key, order item id and an ID proof built as "[" + image + "," + saved
     * signature_data + "]"; with no encoded image and no saved signature this is "[,]".
     */
    private void pickupDeclaration() {
        progressBarCustom.show();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // requestObject repeats the call's arguments so that ApiLogs can record them together with
        // the outcome string.
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        requestObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        requestObject.addProperty("orderItemId", getIntent().getStringExtra("orderItemId"));
        requestObject.addProperty("idProofImage", "[" + id_image + "," + sharedPreferences.getString("signature_data", "") + "]");

        Call<JsonObject> call = getMainApplication().getServer().pickupDeclaration(getMainApplication().getAppPref().getApiUserName(), getMainApplication().getAppPref().getApiKey(), getIntent().getStringExtra("orderItemId"), "[" + id_image + "," + sharedPreferences.getString("signature_data", "") + "]");

        new HttpServerBackend(this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject json, String error) {
                ApiLogs.ApiData(getMainApplication().getAppPref(), requestObject, error, "pickupDeclaration");
                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }
                // A result string of "Success" (ignoring case) stores the response; anything else
                // shows the server's "msg" field and leaves jsonData unchanged.
                if (error.equalsIgnoreCase("Success")) {
                    jsonData = json;
                } else {
                    AppUtil.messageShow(mainLyt, json.get("msg").getAsString(), R.color.error, R.drawable.error);
                }
            }
        });
    }

    /**
     * Marks the pickup complete for the order item; on success a non-cancelable payment summary
     * from jsonData opens, and its button leads to AppModeDialog, whose entered code goes to
     * paymentProcess with jsonData's paymentAmount.
     */
    private void pickupCompleteApiCall() {
        progressBarCustom.show();
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        requestObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        requestObject.addProperty("orderItemId", getIntent().getStringExtra("orderItemId"));

        Call<JsonObject> call = getMainApplication().getServer().pickupComplete(getMainApplication().getAppPref().getApiUserName(), getMainApplication().getAppPref().getApiKey(), getIntent().getStringExtra("orderItemId"));
        new HttpServerBackend(this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject json, String error) {
                ApiLogs.ApiData(getMainApplication().getAppPref(), requestObject, error, "pickupComplete");
                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }
                if (error.equalsIgnoreCase("Success")) {
                    final AppDialog appDialog = new AppDialog(ItemsPickupActivity.this);
                    appDialog.showDialog();
                    appDialog.addTitle(getString(R.string.payment));
                    appDialog.isCancelable(false);
                    // The currency value, not declared in this class, is joined directly to
                    // paymentAmount with no space between them.
                    appDialog.setMessage(AppUtil.convertLangString(getString(R.string.payment_mode), ItemsPickupActivity.this) + " " + jsonData.get("paymentMode").getAsString() + "\n" + AppUtil.convertLangString(getString(R.string.account_number_), ItemsPickupActivity.this) + " " + jsonData.get("accountNumber").getAsString() + "\n" + AppUtil.convertLangString(getString(R.string.payment_amount), ItemsPickupActivity.this) + " " + currency + jsonData.get("paymentAmount").getAsString());
                    appDialog.onPrimaryClick(getString(R.string.process_payment), new AppDialog.OnClickCallback() {
                        @Override
                        public void clicked(Object... obj) {
                            appDialog.dismiss();
                            final AppModeDialog appModeDialog = new AppModeDialog(ItemsPickupActivity.this);
                            appModeDialog.showDialog();
                            appModeDialog.isCancelable(false);
                            appModeDialog.addTitle(getString(R.string.payment_code));
                            appModeDialog.onSubmitClick(new AppModeDialog.OnClickCallback() {
                                @Override
                                public void clicked(String appModeCode) {
                                    appModeDialog.dismiss();
                                    paymentProcess(appModeCode, jsonData.get("paymentAmount").getAsString());
                                }
                            });
                        }

                    });
                } else {
                    AppUtil.messageShow(mainLyt, json.get("msg").getAsString(), R.color.error, R.drawable.error);
                }
            }
        });
    }

    /**
     * Submits the payment code for the order item; on success it logs an order_completed analytics
     * event and shows the transaction id, amount and localized status. The amount shown is the one
     * passed in, not a value from the response.
     */
    private void paymentProcess(final String appModeCode, final String amount) {
        progressBarCustom.show();
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        requestObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        requestObject.addProperty("appModeCode", appModeCode);
        requestObject.addProperty("orderItemId", getIntent().getStringExtra("orderItemId"));

        Call<JsonObject> call = getMainApplication().getServer().paymentProcess(getMainApplication().getAppPref().getApiUserName(), getMainApplication().getAppPref().getApiKey(), appModeCode, getIntent().getStringExtra("orderItemId"));
        new HttpServerBackend(this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(final JsonObject json, String error) {
                ApiLogs.ApiData(getMainApplication().getAppPref(), requestObject, error, "paymentProcess");
                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }
                if (error.equalsIgnoreCase("Success")) {
                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(ItemsPickupActivity.this);
                    firebaseAnalytics.logEvent("order_completed", new Bundle());
                    final AppDialog appDialog = new AppDialog(ItemsPickupActivity.this);
                    appDialog.showDialog();
                    appDialog.addTitle(getString(R.string.process_payment));
                    appDialog.isCancelable(false);
                    appDialog.setMessage(AppUtil.convertLangString(getString(R.string.transaction_id), ItemsPickupActivity.this) + " " + json.get("transactionId").getAsString() + "\n" + AppUtil.convertLangString(getString(R.string.transaction_amount), ItemsPickupActivity.this) + " " + currency + amount + "\n" + AppUtil.convertLangString(getString(R.string.status), ItemsPickupActivity.this) + ": " + AppUtil.convertLangString(json.get("paymentStatus").getAsString(), ItemsPickupActivity.this));
                    appDialog.onPrimaryClick(getString(R.string.complete_order), new AppDialog.OnClickCallback() {
                        @Override
                        public void clicked(Object... obj) {
                            appDialog.dismiss();
                            Intent intent = new Intent(ItemsPickupActivity.this, HomeActivity.class);
                            // Complete order clears the task and starts HomeActivity fresh, so
                            // back navigation cannot return to this flow.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
                    // Only a status of "Under Process" or "Pending " (trailing space included,
                    // case ignored) adds a refresh button, which dismisses the dialog and reruns
                    // paymentProcess with the same code and amount.
                    if (json.get("paymentStatus").getAsString().equalsIgnoreCase("Under Process") || json.get("paymentStatus").getAsString().equalsIgnoreCase("Pending ")) {
                        appDialog.onSecondaryClick(getString(R.string.refresh_status), new AppDialog.OnClickCallback() {
                            @Override
                            public void clicked(Object... obj) {
                                appDialog.dismiss();
                                paymentProcess(appModeCode, amount);
                            }

                        });
                    }
                } else {
                    // On failure the server's "msg" is shown and the screen stays open.
                    AppUtil.messageShow(mainLyt, json.get("msg").getAsString(), R.color.error, R.drawable.error);
                }
            }
        });
    }
}
