/*
 * Reads partner id, mobile and city from an intent, then looks up the product record for the
 * current phone and shows its name and image. On Android M and above this lookup waits for the
 * phone-state permission callback; below M it runs at once after AppUtil.saveDeviceInfo. The quote
 * button does nothing until that lookup has stored deviceObject; after that it starts
 * InstaCashDiagnostics. When diagnosis completes, CheckDeviceObjectiveActivity opens with the
 * device fields, the partner fields and the diagnosis results. A RESULT_OK with request code 777
 * is passed back to the diagnostics object.
 */
package in.co.renrilix.instacash.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Dialogs.ProgressBarCustom;
import in.co.renrilix.instacash.Model.ApiLogs;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.Retrofit_Helpers.HttpServerBackend;
import in.zalvelin.instacashdiagnosisandroid.ICError;
import in.zalvelin.instacashdiagnosisandroid.InstaCashDiagnostics;

import java.util.Arrays;

import org.json.JSONObject;

import retrofit2.Call;

public class PartnerStartDiagnoseActivity extends BaseActivity {
    private TextView deviceNameTxt;
    private ImageView deviceImage;
    private Button getQuoteBtn;
    private LinearLayout mainLyt;
    private JsonObject deviceObject;
    private ProgressBarCustom progressBarCustom;
    /**
     * Default to empty strings, which stay in place when the intent does not supply a value.
     */
    private String partnerId="",partnerMobile="",partnerCity="";
    private InstaCashDiagnostics instaCashDiagnostics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_start_diagnose);
        progressBarCustom =new ProgressBarCustom(this);
        // The "data" extra must be present; an empty value means the three partner values arrive
        // as separate extras, otherwise they are parsed out of the path.
        if (getIntent().getStringExtra("data").equalsIgnoreCase("")){
            partnerId=getIntent().getStringExtra("partnerId");
            partnerMobile=getIntent().getStringExtra("mobile");
            partnerCity=getIntent().getStringExtra("city");
        }else {
            getData();
        }

        initView();
    }

    // "data" is a slash-separated path in which each value follows its key
    private void getData() {
        String value=getIntent().getStringExtra("data");
        // For example, "x/partnerId/P1/mobile/M1/city/C1" splits into seven parts; "partnerId" is
        // at index 1, so partnerId becomes parts[2], "P1".
        String[] parts=value.split("/");
        int partnerIdIndex=Arrays.asList(parts).indexOf("partnerId");
        int partnerMobileIndex=Arrays.asList(parts).indexOf("mobile");
        int partnerCityIndex=Arrays.asList(parts).indexOf("city");
        // A key that is absent gives indexOf -1, so parts[0] is read; a key that ends the path
        // makes the index run past the array and throws.
        partnerId=parts[partnerIdIndex+1];
        partnerMobile=parts[partnerMobileIndex+1];
        partnerCity=parts[partnerCityIndex+1];
    }

    private void initView() {
        deviceNameTxt=findViewById(R.id.deviceNameTxt);
        deviceImage=findViewById(R.id.deviceImage);
        getQuoteBtn=findViewById(R.id.getQuoteBtn);
        mainLyt=findViewById(R.id.mainLyt);
        getQuoteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // deviceObject is set only by a successful getDeviceData response, so taps before
                // then, or after a failed lookup, are ignored.
                if (deviceObject == null) {
                    return;
                }
                // A new diagnostics object is created on every tap, replacing the field that
                // onActivityResult forwards code 777 results to.
                instaCashDiagnostics = new InstaCashDiagnostics(PartnerStartDiagnoseActivity.this,"diagnostics", getMainApplication().getAppPref().getCountry(),
                        getMainApplication().getAppPref().getLangString(), getMainApplication().getAppPref().getLang(),
                        getMainApplication().getSession().getDTest(), getMainApplication().getAppPref().getDeviceHeight(), new InstaCashDiagnostics.InstaCashResultsCallback() {
                    @Override
                    public void onDiagnosisCompletion(JSONObject metaDetails) {
                        Intent intent = new Intent(PartnerStartDiagnoseActivity.this, CheckDeviceObjectiveActivity.class);
                        // The device fields come from the first product returned by getDeviceData;
                        // appMode "2" and type "diagnostic" are fixed values for this path.
                        intent.putExtra("id",deviceObject.get("id").getAsString());
                        intent.putExtra("name",deviceObject.get("name").getAsString());
                        intent.putExtra("image",deviceObject.get("image").getAsString());
                        intent.putExtra("brandName",deviceObject.get("brandName").getAsString());
                        intent.putExtra("appMode", "2");
                        intent.putExtra("type","diagnostic");

                        intent.putExtra("partnerId",partnerId);
                        intent.putExtra("partnerMobile",partnerMobile);
                        intent.putExtra("partnerCity",partnerCity);

                        // The four result keys are read in order; if one is missing, the JSON
                        // exception stops the later puts, but the activity is still started with
                        // whatever was added.
                        try {
                            intent.putExtra("skip", metaDetails.getString("skip").toString());
                            intent.putExtra("fail", metaDetails.getString("fail").toString());

                            JSONObject appObject=metaDetails.getJSONObject("appObject");
                            intent.putExtra("appObject", appObject.toString());
                            intent.putExtra("metaDetails", metaDetails.getString("metaDetails").toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        startActivity(intent);
                    }

                    @Override
                    public void onDiagnosisInterrupt(ICError Error) {

                    }

                });
                // The diagnostics run only starts at init, after the callback above is attached.
                instaCashDiagnostics.init();
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPhoneStatePermissions(new GrantPermission() {
                @Override
                public void isPermissionGranted(int requestCode) {
                    // Request codes 1 and 2 both save device info and load the product; code 3
                    // goes to handleForPhoneStatePermission instead.
                    if (requestCode == 1) {
                        AppUtil.saveDeviceInfo(PartnerStartDiagnoseActivity.this);
                        getDeviceData();
                    } else if (requestCode == 2) {
                        AppUtil.saveDeviceInfo(PartnerStartDiagnoseActivity.this);
                        getDeviceData();
                    } else if (requestCode == 3) {
                        handleForPhoneStatePermission();
                    }
                }
            });
        } else {
            AppUtil.saveDeviceInfo(PartnerStartDiagnoseActivity.this);
            getDeviceData();
        }
    }

    /**
     * Asks getHomeData for the product matching this phone's brand, device, model, storage and
     * RAM. requestObject mirrors those values only for ApiLogs and does not include the
     * AppUtil.deviceType argument.
     */
    private void getDeviceData() {
        progressBarCustom.show();
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        requestObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        requestObject.addProperty("deviceBrand", getMainApplication().getPhonePref().getBrand() + " " + getMainApplication().getPhonePref().getDevice());
        requestObject.addProperty("modelBrand", getMainApplication().getPhonePref().getBrand() + " " + getMainApplication().getPhonePref().getModel());
        requestObject.addProperty("device", getMainApplication().getPhonePref().getDevice());
        requestObject.addProperty("model", getMainApplication().getPhonePref().getModel());
        requestObject.addProperty("memory", String.valueOf(getMainApplication().getPhonePref().getStorageSize()));
        requestObject.addProperty("ram", String.valueOf(getMainApplication().getPhonePref().getRamSize()));
        Call<JsonObject> getProduct = getMainApplication().getServer().getHomeData(getMainApplication().getAppPref().getApiUserName(),
                getMainApplication().getAppPref().getApiKey(),
                getMainApplication().getPhonePref().getBrand() + " " + getMainApplication().getPhonePref().getDevice()
                ,getMainApplication().getPhonePref().getBrand() + " " + getMainApplication().getPhonePref().getModel()
                ,getMainApplication().getPhonePref().getDevice(),getMainApplication().getPhonePref().getModel(),
                String.valueOf(getMainApplication().getPhonePref().getStorageSize())
                ,String.valueOf(getMainApplication().getPhonePref().getRamSize()),AppUtil.deviceType(this));
        new HttpServerBackend(this).getData(getProduct, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject json, String status) {
                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }
                // The log label differs from the call name; it is the name this request is
                // recorded under.
                ApiLogs.ApiData(getMainApplication().getAppPref(), requestObject, status, "getProductIdCurrentDevice");
                if (status.equalsIgnoreCase("Success")) {
                    // Only the first element of the msg array is used; its image and name are
                    // saved to AppPref and then read back from there for display.
                    deviceObject = json.get("msg").getAsJsonArray().get(0).getAsJsonObject();
                    getMainApplication().getAppPref().setDeviceImg(deviceObject.get("image").getAsString());
                    getMainApplication().getAppPref().setDeviceName(deviceObject.get("name").getAsString());

                    // The placeholder shows until the image loads; on success the image fades in
                    // from alpha 0 to 1 over 200 ms, and a load error leaves the placeholder.
                    Picasso.get().load(getMainApplication().getAppPref().getDeviceImg())
                            .placeholder(R.drawable.img_no_device).into(deviceImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            deviceImage.setAlpha(0f);
                            deviceImage.animate().setDuration(200).alpha(1f).start();
                        }

                        @Override
                        public void onError(Exception e) {
                        }
                    });
                    deviceNameTxt.setText(getMainApplication().getAppPref().getDeviceName());
                } else {
                    // On failure deviceObject stays null, so the quote button keeps doing nothing.
                    AppUtil.messageShow(mainLyt, json.get("msg").getAsString(), R.color.error, R.drawable.error);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 777 reaches the diagnostics object; RESULT_CANCELED
        // shows the cancelled message whatever the request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 777:
                    instaCashDiagnostics.onActivityResultObtained(this, resultCode, data);
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            AppUtil.messageShow(mainLyt, getString(R.string.test_cancelled), R.color.error, R.drawable.error);
        }
    }
}
