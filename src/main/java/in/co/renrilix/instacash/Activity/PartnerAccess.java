/*
 * Shows a two-tab pager: a "New Quote" page whose mobile and email fields send a link through the
 * sendGTDeeplink call, and a "Quote List" page filled from the tradeQuote call. onCreate reads
 * partnerData from the session user JSON into partnerObject, and both requests take their
 * partnerId from it. When that object is null or has no partnerId, an empty partnerId is sent. The
 * quote list reloads each time its tab is selected and when a RESULT_OK with request code 42
 * arrives. Both responses log the request through ApiLogs and dismiss the shared progress dialog
 * before acting on the status.
 */
package in.co.renrilix.instacash.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import in.co.renrilix.instacash.Adapter.PartnerQuoteAdapter;
import in.co.renrilix.instacash.Adapter.ViewPagerAdapter;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Dialogs.ProgressBarCustom;
import in.co.renrilix.instacash.Model.ApiLogs;
import in.co.renrilix.instacash.Model.PartnerQuote;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.Retrofit_Helpers.HttpServerBackend;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Vector;

import retrofit2.Call;

public class PartnerAccess extends BaseActivity implements View.OnClickListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView toolbarBackBtn;
    private TextView toolbarTitle;
    private EditText numberEdt,emailEdt;
    private Button sendNumberBtn,sendEmailBtn;
    private ProgressBarCustom progressBarCustom;
    private LinearLayout mainLyt;
    private RecyclerView quoteRv;
    /**
     * Starts as an empty object, so a failed parse in onCreate leaves it empty rather than null;
     * it becomes null only when the parsed user has no partnerData member.
     */
    private JsonObject partnerObject=new JsonObject();
    /**
     * Backing list for the quote tab, cleared and refilled by quoteListApiCall.
     */
    private ArrayList<PartnerQuote> quoteArrayList=new ArrayList<>();
    private PartnerQuoteAdapter partnerQuoteAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_access);
        try{
            // Any parse or cast failure is caught and printed, keeping the empty default, so the
            // activity still opens without partner data.
            partnerObject=((JsonObject)new JsonParser().parse(getMainApplication().getSession().getUser())).getAsJsonObject("partnerData");
        }catch (Exception e){
            e.printStackTrace();
        }
        // One dialog instance is shared by both requests; each response dismisses it only if it is
        // still showing.
        progressBarCustom=new ProgressBarCustom(this);
        initView();
    }

    private void initView() {
        toolbarBackBtn = findViewById(R.id.toolbarBackBtn);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        mainLyt = findViewById(R.id.mainLyt);
        toolbarTitle.setText("Partner Access");

        // The pager gets its adapter before setupWithViewPager, because the TabLayout builds its
        // tabs from the pager's adapter when they are linked.
        setupViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));
        tabLayout.setupWithViewPager(viewPager);

        toolbarBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void setupViewPager(ViewPager viewPager) {
        // Both pages are inflated without a parent, and their child views are kept in fields so
        // onClick and the request callbacks can reach them after the pager takes over the layout.
        View partnerView = getLayoutInflater().inflate(R.layout.layout_partner_new_quote, null);
        numberEdt = partnerView.findViewById(R.id.numberEdt);
        emailEdt = partnerView.findViewById(R.id.emailEdt);
        sendNumberBtn = partnerView.findViewById(R.id.sendNumberBtn);
        sendEmailBtn = partnerView.findViewById(R.id.sendEmailBtn);

        View quoteView = getLayoutInflater().inflate(R.layout.layout_partner_quote_list, null);
        quoteRv = quoteView.findViewById(R.id.quoteRv);
        AppUtil.recyclerViewLinearLyt(quoteRv, this, 1);
        // The adapter is given quoteArrayList itself, which quoteListApiCall clears and refills
        // before each notifyDataSetChanged.
        partnerQuoteAdapter = new PartnerQuoteAdapter(this, quoteArrayList);
        quoteRv.setAdapter(partnerQuoteAdapter);

        // The order of views must match the title list: index 0 is the new-quote form and index 1
        // is the quote list that onPageSelected checks for.
        Vector<View> views = new Vector<>();
        views.add(partnerView);
        views.add(quoteView);
        ArrayList<String> arrayListTitle = new ArrayList<>();
        arrayListTitle.add("New Quote");
        arrayListTitle.add("Quote List");
        viewPager.setAdapter(new ViewPagerAdapter(getApplicationContext(), views, arrayListTitle));

        sendNumberBtn.setOnClickListener(this);
        sendEmailBtn.setOnClickListener(this);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reload the quote list whenever its tab is shown
                if (position==1)
                    quoteListApiCall();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each button runs its checks in order (empty first, then format) and shows one error
        // snackbar per tap; only input that passes every check is sent.
        switch (view.getId()) {
            case R.id.sendNumberBtn:
                if (numberEdt.getText().toString().equalsIgnoreCase("")) {
                    AppUtil.messageShow(mainLyt, getString(R.string.enter_mobile_number), R.color.error, R.drawable.error);
                } else if (numberEdt.getText().toString().length()<10) {
                    AppUtil.messageShow(mainLyt, getString(R.string.enter_valid_number), R.color.error, R.drawable.error);
                } else {
                    sendAppLinkApiCall("mobile",numberEdt.getText().toString());
                }
                break;
            case R.id.sendEmailBtn:
                if (emailEdt.getText().toString().equalsIgnoreCase("")) {
                    AppUtil.messageShow(mainLyt, getString(R.string.enter_email), R.color.error, R.drawable.error);
                } else if (!AppUtil.isEmailValid(emailEdt.getText().toString())) {
                    AppUtil.messageShow(mainLyt, getString(R.string.enter_valid_email), R.color.error, R.drawable.error);
                } else {
                    sendAppLinkApiCall("email",emailEdt.getText().toString());
                }
                break;
        }
    }

    /**
     * Sends the chosen contact (type is "mobile" or "email") to the server. requestObject is built
     * only for ApiLogs, and the same values are passed to sendGTDeeplink as separate arguments.
     */
    private void sendAppLinkApiCall(String type, String data) {
        progressBarCustom.show();
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        requestObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        // Stays "" when partnerObject is null or has no partnerId, and that empty value is still
        // sent.
        String partnerId="";
        if(partnerObject!=null&&partnerObject.has("partnerId")){
            requestObject.addProperty("partnerId",partnerObject.get("partnerId").getAsString());
            partnerId=partnerObject.get("partnerId").getAsString();
        }
        requestObject.addProperty("type", type);
        requestObject.addProperty("value", data);

        Call<JsonObject> sendGTDeeplink = getMainApplication().getServer()
                .sendGTDeeplink(getMainApplication().getAppPref().getApiUserName(), getMainApplication().getAppPref().getApiKey(),
                        partnerId,type,data);
        new HttpServerBackend(this).getData(sendGTDeeplink, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject json, String status) {
                // The log is written for every status, before the dialog is dismissed and the
                // result shown.
                ApiLogs.ApiData(getMainApplication().getAppPref(), requestObject, status, "sendGTDeeplink");
                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }

                // Success and any other status both show the server's msg text; only the colour
                // and icon differ.
                if (status.equalsIgnoreCase("Success")) {
                    AppUtil.messageShow(mainLyt, json.get("msg").getAsString(), R.color.sucess, R.drawable.chek);
                } else {
                    AppUtil.messageShow(mainLyt, json.get("msg").getAsString(), R.color.error, R.drawable.error);
                }
            }
        });
    }

    private void quoteListApiCall() {
        // The list is emptied and the adapter notified before every request; it is refilled and
        // the adapter notified again only when the status is Success.
        quoteArrayList.clear();
        partnerQuoteAdapter.notifyDataSetChanged();
        progressBarCustom.show();
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        requestObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        String partnerId="";
        if(partnerObject!=null&&partnerObject.has("partnerId")){
            requestObject.addProperty("partnerId",partnerObject.get("partnerId").getAsString());
            partnerId=partnerObject.get("partnerId").getAsString();
        }
        // Only the first page with a limit of 30 is asked for, so at most what the server returns
        // for that page is shown.
        requestObject.addProperty("type", "list");
        requestObject.addProperty("page", "1");
        requestObject.addProperty("limit", "30");

        Call<JsonObject> tradeQuote = getMainApplication().getServer()
                .tradeQuote(getMainApplication().getAppPref().getApiUserName(), getMainApplication().getAppPref().getApiKey(),
                        partnerId,"list","1","30");
        new HttpServerBackend(this).getData(tradeQuote, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject json, String status) {
                ApiLogs.ApiData(getMainApplication().getAppPref(), requestObject, status, "tradeQuote");
                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }

                if (status.equalsIgnoreCase("Success")) {
                    // On success msg holds an array; each element is mapped by Gson to a
                    // PartnerQuote and appended in server order, then the adapter is notified
                    // once.
                    JsonArray jsonArray=json.get("msg").getAsJsonArray();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                        Type listType = new TypeToken<PartnerQuote>() {
                        }.getType();
                        PartnerQuote list = new Gson().fromJson(jsonObject, listType);
                        quoteArrayList.add(list);
                    }
                    partnerQuoteAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, and of the request codes only 42, which reloads the quote
        // list; every other result is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 42:
                    quoteListApiCall();
                    break;
            }
        }
    }
}
