/*
 * Shows the order confirmation screen, driven by the intent extras orderId, totalAmount,
 * diagnosisId and paymentCode. onCreate parses the stored insta info JSON, and initView uses it to
 * build the HTML note, the price line and the optional back-URL button. Outside country "IN" it
 * logs an "order_placed" AppsFlyer event. In "MY" it opens a feedback dialog listing the enabled
 * feedback entries from the stored DB data, and a chosen answer is posted by setFeedBackApiCall.
 * Close, back and see-orders each restart HomeActivity as a fresh task, while the back-URL button
 * opens a browser and ends the process.
 */
package in.co.renrilix.instacash.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Constants.Constant;
import in.co.renrilix.instacash.Dialogs.FeedBackDialog;
import in.co.renrilix.instacash.Dialogs.ProgressBarCustom;
import in.co.renrilix.instacash.Model.ApiLogs;
import in.co.renrilix.instacash.Model.FeedBack;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.Retrofit_Helpers.HttpServerBackend;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class EndGameActivity extends BaseActivity implements View.OnClickListener {

    private ImageView closeBtn;
    private TextView noteTxt, priceTxt, easyTxt;
    private WebView note2Txt;
    /**
     * HTML for the WebView, built in initView from resource strings or from instaInfoObject.
     */
    private String note = "";
    private Button seeOrderBtn, urlBtn;
    /**
     * Stays null when the stored insta info cannot be parsed, which makes initView fall back to
     * the resource-only note.
     */
    private JsonObject instaInfoObject;
    private LinearLayout mainLyt;
    private ProgressBarCustom progressBarCustom;
    /**
     * Holds only entries whose isEnabled is "1"; the dialog is shown only when this list is
     * non-empty.
     */
    private ArrayList<FeedBack> feedBackArrayList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end_games);
        mainLyt = findViewById(R.id.mainLyt);
        progressBarCustom = new ProgressBarCustom(this);

        Log.d("diagnosisId", "==>" +getIntent().getStringExtra("diagnosisId"));

        // The parse failure is caught here so the screen still opens, relying on the null check in
        // initView.
        try {
            instaInfoObject = JsonParser.parseString(getMainApplication().getAppPref().getInstaInfo()).getAsJsonObject();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        initView();

        // Event values come from the intent extras. A country of "IN" skips the event entirely.
        if(!getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")){
            Map<String, Object> eventValues = new HashMap<String, Object>();
            eventValues.put("order_number", getIntent().getStringExtra("orderId"));
            eventValues.put("final_quote_value", getIntent().getStringExtra("totalAmount"));
            eventValues.put("af_currency", eventCurrency);
            AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "order_placed", eventValues);
        }
        if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("MY")) {
            // Reads the FEEDBACK_DB array from the stored DB JSON.
            JsonArray feedBackDbArray = JsonParser.parseString(getMainApplication().getAppPref().getDBData()).getAsJsonObject().getAsJsonArray(Constant.FEEDBACK_DB);

            for (int i = 0; i < feedBackDbArray.size(); i++) {
                // Each entry is converted inside its own try, so one malformed entry is skipped
                // without dropping the others.
                try {
                    JsonObject feedBackDbObject = feedBackDbArray.get(i).getAsJsonObject();
                    Type type = new TypeToken<FeedBack>(){}.getType();
                    FeedBack mDatabase = new Gson().fromJson(feedBackDbObject, type);

                    if (mDatabase.isEnabled.equalsIgnoreCase("1")) {
                        feedBackArrayList.add(mDatabase);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            // The dialog's callback hands back the selected answer as a JsonObject, which is
            // forwarded unchanged to the API call.
            if (!feedBackArrayList.isEmpty()) {
                FeedBackDialog feedBackDialog = new FeedBackDialog(this);
                feedBackDialog.showDialog();
                feedBackDialog.setData(feedBackArrayList);
                feedBackDialog.onDataClick(new FeedBackDialog.OnClickCallback() {
                    @Override
                    public void clicked(JsonObject jsonObject) {
                        setFeedBackApiCall(jsonObject);
                    }
                });
            }
        }

    }

    /**
     * Posts the chosen feedback for the current order. The feedback JsonObject is sent serialized
     * as a string alongside the API credentials and the intent's orderId.
     */
    private void setFeedBackApiCall(JsonObject jsonObject) {

        progressBarCustom.show();

        // Mirrors the call arguments for ApiLogs only.
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        requestObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        requestObject.addProperty("orderId", getIntent().getStringExtra("orderId"));
        requestObject.addProperty("feedback", jsonObject.toString());

        Log.d("request", "===" + requestObject);
        Call<JsonObject> userCall = getMainApplication().getServer().addOrderFeedback(getMainApplication().getAppPref().getApiUserName(),
                getMainApplication().getAppPref().getApiKey(),
                getIntent().getStringExtra("orderId"),
                jsonObject.toString());

        HttpServerBackend httpServerBackendss = new HttpServerBackend(this);
        httpServerBackendss.getData(userCall, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject jsonObject1, String status) {
                ApiLogs.ApiData(getMainApplication().getAppPref(), requestObject, status, "addOrderFeedback");
                if (EndGameActivity.this.progressBarCustom != null && EndGameActivity.this.progressBarCustom.isShowing())
                    EndGameActivity.this.progressBarCustom.dismiss();

                // Success only logs the response. Any failure, including "Access Denied.", just
                // shows the translated msg and does not log out.
                if (status.equalsIgnoreCase("Success")) {
                    Log.d("responce", "===" + jsonObject1);
                } else {
                    AppUtil.messageShow(mainLyt, AppUtil.convertLangString(jsonObject1.get("msg").getAsString(), EndGameActivity.this), R.color.error, R.drawable.error);
                }
            }
        });
    }

    /**
     * Wires the views, loads the note into the WebView, sets the price line by country and payment
     * code, and decides whether the back-URL button appears.
     */
    private void initView() {
        closeBtn = findViewById(R.id.closeBtn);
        noteTxt = findViewById(R.id.noteTxt);
        note2Txt = findViewById(R.id.note2Txt);
        priceTxt = findViewById(R.id.priceTxt);
        easyTxt = findViewById(R.id.easyTxt);
        seeOrderBtn = findViewById(R.id.seeOrderBtn);
        urlBtn = findViewById(R.id.urlBtn);

        // A diagnosisId of "0", or no parsed instaInfoObject, builds the note from string resources
        // only, with the order id in green bold. Otherwise the note draws on instaInfoObject.
        if (getIntent().getStringExtra("diagnosisId").equalsIgnoreCase("0") || instaInfoObject == null) {
            String mimeType = "text/html", encoding = "UTF-8";
            String text = "<html> " + AppUtil.convertLangString(getString(R.string.your_order_success_content), this) + " <font color=\"#28B03D\"><b>" + getIntent().getStringExtra("orderId") + "</b></font>, " + AppUtil.convertLangString(getString(R.string.end_game_caption), this) + " </html>";

            String htmlDocument = text;
            note2Txt.setVisibility(View.VISIBLE);
            noteTxt.setVisibility(View.GONE);
            note2Txt.getSettings().setJavaScriptEnabled(true);
            note2Txt.loadDataWithBaseURL("", htmlDocument, mimeType, encoding, "");
        } else {
            // Default note: success text, the order id in green bold, the team text, then the
            // contact phone with spaces removed, followed by the support time in parentheses. For
            // example, "012 345 6789" is shown as "0123456789".
            note = AppUtil.convertLangString(getString(R.string.your_order_success_content), this) + " " + "<font color=\"#28B03D\"><b>" + getIntent().getStringExtra("orderId") + "</b></font>" + " " + AppUtil.convertLangString(getString(R.string.our_team), this) + " " + instaInfoObject.get("contact_detail").getAsJsonObject().get("phone").getAsString().replaceAll(" ", "") + " (" + getString(R.string.support_time) + ")";

            // An "endGame" entry replaces the default note. When it is absent, the default note
            // built above is loaded instead.
            if (instaInfoObject.has("endGame")) {
                JsonObject jsonObject = instaInfoObject.get("endGame").getAsJsonObject();
                // If convertLangString returns the title unchanged, meaning no translation was
                // applied, or the language is English, the raw "data" HTML is used. Otherwise the
                // translated title itself becomes the note.
                if (AppUtil.convertLangString(jsonObject.get("title").getAsString(), this).equalsIgnoreCase(jsonObject.get("title").getAsString())) {
                    note = jsonObject.get("data").getAsString();
                } else if (getMainApplication().getAppPref().getLang().equalsIgnoreCase("English"))
                    note = jsonObject.get("data").getAsString();
                else {
                    note = AppUtil.convertLangString(jsonObject.get("title").getAsString(), this);
                }
                // Fills the "order_id" placeholder. For example, "Order order_id placed" with
                // orderId 12345 becomes "Order 12345 placed".
                note = note.replace("order_id", getIntent().getStringExtra("orderId"));
                note2Txt.setVisibility(View.VISIBLE);
                noteTxt.setVisibility(View.GONE);
                note2Txt.getSettings().setJavaScriptEnabled(true);
                note2Txt.loadDataWithBaseURL("", note, "text/html", "UTF-8", "");
            } else {
                note2Txt.setVisibility(View.VISIBLE);
                noteTxt.setVisibility(View.GONE);
                note2Txt.getSettings().setJavaScriptEnabled(true);
                note2Txt.loadDataWithBaseURL("", note, "text/html", "UTF-8", "");
            }
        }

        // In TW both price views are hidden, though their text is still set. Points payments
        // ("UUPON (Points Only)" or the pts string) show the pts label and the raw amount. Any
        // other payment uses the currency and an amount formatted by numberCommaSeparator.
        if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("TW")) {
            priceTxt.setVisibility(View.GONE);
            easyTxt.setVisibility(View.GONE);
            if (getIntent().getStringExtra("paymentCode").equalsIgnoreCase("UUPON (Points Only)")) {
                priceTxt.setText(AppUtil.convertLangString(getString(R.string.get_ready), this) + " " + getString(R.string.pts) + " " + getIntent().getStringExtra("totalAmount") + " " + AppUtil.convertLangString(getString(R.string.richer), this));
            } else if (getIntent().getStringExtra("paymentCode").equalsIgnoreCase(getString(R.string.pts))) {
                priceTxt.setText(AppUtil.convertLangString(getString(R.string.get_ready), this) + " " + getString(R.string.pts) + " " + getIntent().getStringExtra("totalAmount") + " " + AppUtil.convertLangString(getString(R.string.richer), this));
            } else {
                priceTxt.setText(AppUtil.convertLangString(getString(R.string.get_ready), this) + " " + currency + " " + AppUtil.numberCommaSeparator(getIntent().getStringExtra("totalAmount")) + " " + AppUtil.convertLangString(getString(R.string.richer), this));
            }
        } else {
            priceTxt.setText(AppUtil.convertLangString(getString(R.string.get_ready), this) + " " + currency + " " + AppUtil.numberCommaSeparator(getIntent().getStringExtra("totalAmount")) + " " + AppUtil.convertLangString(getString(R.string.richer), this));
        }
        closeBtn.setOnClickListener(this);
        seeOrderBtn.setOnClickListener(this);
        urlBtn.setOnClickListener(this);

        // The button appears only when the country matches the pay-mode country and a back URL is
        // stored. Its label is the back name with underscores turned into spaces, so
        // "Back_To_Shop" becomes "Back To Shop".
        if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase(getMainApplication().getAppPref().getPaymodeCountry()) && !getMainApplication().getAppPref().getBackURL().equalsIgnoreCase(""))
        {
            urlBtn.setVisibility(View.VISIBLE);
            urlBtn.setText(getMainApplication().getAppPref().getBackName().replaceAll("_", " "));
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id among the three buttons registered in initView.
        int i = v.getId();
        if (i == R.id.closeBtn) {
            Intent intent = new Intent(this, HomeActivity.class);
            // NEW_TASK with CLEAR_TASK removes this screen and the checkout screens below it, so
            // back cannot return into the finished order.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else if (i == R.id.seeOrderBtn) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The "open" extra with value "orderlist" asks HomeActivity to show the order list.
            intent.putExtra("open", "orderlist");
            startActivity(intent);
        } else if (i == R.id.urlBtn) {
            String url = getMainApplication().getAppPref().getBackURL();
            if (!url.startsWith("http://") && !url.startsWith("https://"))
                url = "http://" + url;
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            this.startActivity(browserIntent);
            // After the browser is launched, the activity finishes and the process exits, so the
            // app does not stay behind the browser.
            this.finish();
            System.exit(0);
        }
    }

    /**
     * Back behaves like the close button: it starts HomeActivity as a fresh task instead of
     * popping back to earlier screens.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
