/*
 * Shows an order summary that turns the quote and pickup charge from the launching Intent into a
 * payable total, lets the user apply a coupon and, outside India, pick add-on offers and a fixed
 * donation, then passes everything to a payment-mode screen. onCreate runs initView, which reads
 * the extras, branches on the stored country code, computes the base total and may start the
 * coupon and add-on requests. initView, the coupon response and onClick share the fields total
 * (base) and finalAmt (base plus coupon). When the user continues, onClick reads finalAmt, the
 * coupon fields and the ticked add-ons.
 */
package in.co.renrilix.instacash.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import in.co.renrilix.instacash.Adapter.LimitedOfferAdapter;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Dialogs.DialogPromoCode;
import in.co.renrilix.instacash.Dialogs.ProgressBarCustom;
import in.co.renrilix.instacash.Dialogs.TermsConditionDialog;
import in.co.renrilix.instacash.Model.Addon;
import in.co.renrilix.instacash.Model.ApiLogs;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.Retrofit_Helpers.HttpServerBackend;

import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit2.Call;

/**
 * Implements View.OnClickListener so a single onClick serves all six clickable views registered in
 * initView, dispatching on view id.
 */
public class ApplyPromoActivity extends BaseActivity implements View.OnClickListener {

    private Button buttonNext;
    private LinearLayout mainLyt;
    private TextView toolbarTitle;
    private ImageView toolbarBackBtn;

    private CheckBox donateCb;
    private CheckBox wwfDonateCb;
    private CheckBox otherCb;
    private TextView amntchngBtn;

    private TextView subtotalTxt;
    private TextView pickupAmtTxt;
    private TextView totalTxt;
    private EditText amountEdt;

    private DialogPromoCode dialogPromoCode;
    private Button promocodeBtn;
    private ProgressBarCustom progressBarCustom;

    private RelativeLayout couponLyt;
    private TextView couponTxt;
    private TextView removeBtn;
    /**
     * Quote parsed from the productQuote extra; it is read only by the donation-row thresholds in
     * initView.
     */
    private Integer amount=0;
    /**
     * Donation typed into amountEdt; 0 when the field is empty or not a whole number. onClick
     * refuses to continue when it exceeds total.
     */
    private Integer donateAmt=0;
    /**
     * Base amount: quote minus pickup charge, e.g. 5000 - 200 = 4800. It briefly holds the pickup
     * charge during initView and is never changed by a coupon, so removeBtn can restore it.
     */
    private int total = 0;
    /**
     * Total after any coupon; starts equal to total and is the value sent on as price, less any
     * fixed donation.
     */
    private int finalAmt = 0;
    private LinearLayout couponAmntLyt;
    private TextView couponAmntTxt;
    /**
     * Coupon amount as the server sent it, kept as a string and forwarded unchanged; "0" means no
     * coupon.
     */
    private String couponAmnt = "0";
    /**
     * Set only after the server accepts a code; cleared by removeBtn.
     */
    private String couponcode = "";
    private int pickupCharges = 0;
    private LinearLayout donationLyt,wwfLyt;
    private TextView tcBtn;
    private LinearLayout otherLyt;
    private TextView otherTxt;
    /**
     * Forwarded as the otherParm extra; nothing here assigns it after initialisation.
     */
    private String otherParm = "";
    private RecyclerView limitedTimeRv;
    private LimitedOfferAdapter limitedOfferAdapter;
    /**
     * Add-ons from getAddOnDeal, passed to LimitedOfferAdapter; onClick reads each item's isCheck
     * flag to build the addOnId extra.
     */
    private ArrayList<Addon> addonArrayList = new ArrayList<>();
    private LinearLayout limitedTimeLyt;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_promo);

        // Created before initView because initView may start network calls that show it.
        progressBarCustom = new ProgressBarCustom(this);

        initView();
    }

    /**
     * Binds views, reads the Intent extras and sets up the summary. Order matters: total first
     * holds the pickup charge and only then becomes quote minus charge, and the coupon request is
     * started last so its response reads the finished base total.
     */
    private void initView()
    {
        toolbarBackBtn = findViewById(R.id.toolbarBackBtn);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        promocodeBtn = findViewById(R.id.promocodeBtn);
        donateCb = findViewById(R.id.donateCb);
        wwfDonateCb = findViewById(R.id.wwfDonateCb);
        otherCb = findViewById(R.id.otherCb);
        amntchngBtn = findViewById(R.id.amntchngBtn);
        subtotalTxt = findViewById(R.id.subtotalTxt);
        pickupAmtTxt = findViewById(R.id.pickupAmtTxt);
        totalTxt = findViewById(R.id.totalTxt);
        buttonNext = findViewById(R.id.buttonNext);
        amountEdt = findViewById(R.id.amountEdt);
        couponLyt = findViewById(R.id.couponLyt);
        couponTxt = findViewById(R.id.couponTxt);
        removeBtn = findViewById(R.id.removeBtn);
        couponAmntLyt = findViewById(R.id.couponAmntLyt);
        couponAmntTxt = findViewById(R.id.couponAmntTxt);
        mainLyt = findViewById(R.id.mainLyt);
        donationLyt = findViewById(R.id.donationLyt);
        wwfLyt = findViewById(R.id.wwfLyt);
        tcBtn = findViewById(R.id.tcBtn);
        otherLyt = findViewById(R.id.otherLyt);
        otherTxt = findViewById(R.id.otherTxt);
        limitedTimeRv = findViewById(R.id.limitedTimeRv);
        limitedTimeLyt = findViewById(R.id.limitedTimeLyt);

        buttonNext.setOnClickListener(this);
        promocodeBtn.setOnClickListener(this);
        amntchngBtn.setOnClickListener(this);
        removeBtn.setOnClickListener(this);
        toolbarBackBtn.setOnClickListener(this);
        tcBtn.setOnClickListener(this);

        toolbarTitle.setText(getString(R.string.summary));
        AppUtil.recyclerViewGridLyt(limitedTimeRv,ApplyPromoActivity.this,2,1);

        // The productQuote extra must be present, as it is dereferenced directly. An empty quote
        // starts HomeActivity on a fresh task, but initView does not return here, so the rest
        // still runs and total ends up 0.
        if(getIntent().getStringExtra("productQuote").equalsIgnoreCase(""))
        {
            Intent intent = new Intent(ApplyPromoActivity.this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        // The country code from preferences picks the branch. IN parses the quote and skips
        // add-ons. MY, SG, TW and all others load add-ons and show the fixed donation row only
        // when the quote is above a threshold.
        if(getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN"))
        {
            donationLyt.setVisibility(View.GONE);

            if(getIntent().getStringExtra("productQuote").equalsIgnoreCase(""))
                amount = 0;
            else
                amount = Integer.valueOf(getIntent().getStringExtra("productQuote"));

            // The label starts with the donation at 0 and is rewritten by the amountEdt watcher as
            // the user types.
            donateCb.setText(getString(R.string.donate_txt) + " " + currency + " " + AppUtil.numberCommaSeparator(String.valueOf(donateAmt)) + " to Narayan Sewa Sansthan.");
        }
        else if(getMainApplication().getAppPref().getCountry().equalsIgnoreCase("MY"))
        {
            donationLyt.setVisibility(View.GONE);

            try
            {
                amount = Integer.valueOf(getIntent().getStringExtra("productQuote"));

            }catch (Exception e)
            {
                amount = 0;
            }

            // Strictly greater: a quote of 150 shows the row in MY, a quote of 100 does not.
            if(amount >100)
                wwfLyt.setVisibility(View.VISIBLE);

            // The checkbox and its terms link are hidden here; onClick sends a donation of 0 for
            // MY whatever the checkbox state.
            wwfDonateCb.setVisibility(View.GONE);
            tcBtn.setVisibility(View.GONE);
            wwfDonateCb.setText(AppUtil.convertLangString(getString(R.string.wwf_donate_txt),this) + " " + currency + "100 " + getString(R.string.wwf_donate_txt2));

            // Only MY forces the add-on section visible before the request; getAddOnDeal hides it
            // again if the list comes back empty.
            limitedTimeLyt.setVisibility(View.VISIBLE);
            getAddOnDeal();
        }
        else if(getMainApplication().getAppPref().getCountry().equalsIgnoreCase("SG"))
        {
            donationLyt.setVisibility(View.GONE);

            try
            {
                amount = Integer.valueOf(getIntent().getStringExtra("productQuote"));

            }catch (Exception e)
            {
                amount = 0;
            }

            if(amount >50)
                wwfLyt.setVisibility(View.VISIBLE);

            wwfDonateCb.setVisibility(View.GONE);
            tcBtn.setVisibility(View.GONE);
            // The 5 in this label matches the 5 that onClick subtracts for SG when the box is
            // ticked.
            wwfDonateCb.setText(AppUtil.convertLangString(getString(R.string.wwf_donate_txt),this) + " " + currency + "5 " + getString(R.string.wwf_donate_txt2));

            getAddOnDeal();
        }
        else if(getMainApplication().getAppPref().getCountry().equalsIgnoreCase("TW"))
        {
            donationLyt.setVisibility(View.GONE);

            try
            {
                amount = Integer.valueOf(getIntent().getStringExtra("productQuote"));

            }catch (Exception e)
            {
                amount = 0;
            }

            // TW is the only branch that leaves the checkbox and terms link as the layout has
            // them; onClick deducts 5 when the box is ticked.
            if(amount >50)
                wwfLyt.setVisibility(View.VISIBLE);

            wwfDonateCb.setText(AppUtil.convertLangString(getString(R.string.wwf_donate_txt),this) + " " + currency + "5 " + getString(R.string.wwf_donate_txt2));

            getAddOnDeal();
        }
        else
        {
            donationLyt.setVisibility(View.GONE);

            try
            {
                amount = Integer.valueOf(getIntent().getStringExtra("productQuote"));

            }catch (Exception e)
            {
                amount = 0;
            }

            if(amount >50)
                wwfLyt.setVisibility(View.VISIBLE);

            wwfDonateCb.setVisibility(View.GONE);
            tcBtn.setVisibility(View.GONE);
            wwfDonateCb.setText(AppUtil.convertLangString(getString(R.string.wwf_donate_txt),this) + " " + currency + "50 " + getString(R.string.wwf_donate_txt2));

            getAddOnDeal();
        }

        // A pickup charge of exactly "0" is shown as free in the accent colour and leaves total at
        // 0 for the subtraction below. Any other string is shown with a minus sign and parsed into
        // total and pickupCharges.
        if(getIntent().getStringExtra("pickupCharges").equalsIgnoreCase("0"))
        {
            pickupAmtTxt.setText(getString(R.string.free));
            // Context.getColor(int) exists only from API 23, so older devices use the Resources
            // overload.
            if( Build.VERSION.SDK_INT >= 23)
                pickupAmtTxt.setTextColor(getColor(R.color.colorAccent));
            else
                pickupAmtTxt.setTextColor(getResources().getColor(R.color.colorAccent));
        }
        else
        {
            pickupAmtTxt.setText("-" + getIntent().getStringExtra("pickupCharges"));
            try{
                total = Integer.valueOf(getIntent().getStringExtra("pickupCharges"));
                pickupCharges = Integer.valueOf(getIntent().getStringExtra("pickupCharges"));
            }
            catch (Exception e)
            {
                // A non-numeric charge counts as 0, so the total becomes the whole quote.
                total = 0;
                pickupCharges = 0;
            }

        }

        try{
            // total held the pickup charge; here it becomes quote minus charge, e.g. "5000" and
            // "200" give 4800. A quote that does not parse makes the total 0 regardless of the
            // charge.
            total = Integer.valueOf(getIntent().getStringExtra("productQuote")) - total;
        }catch (Exception e)
        {
            total = 0;
        }

        subtotalTxt.setText(currency + " " + AppUtil.numberCommaSeparator(getIntent().getStringExtra("productQuote")));
        totalTxt.setText(currency + " " + AppUtil.numberCommaSeparator(String.valueOf(total)));
        // No coupon yet, so the payable amount starts at the base total.
        finalAmt = total;

        // Unchecking hides both the change button and the amount field, but donateAmt keeps its
        // last value.
        donateCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(donateCb.isChecked())
                    amntchngBtn.setVisibility(View.VISIBLE);
                else
                {
                    amntchngBtn.setVisibility(View.GONE);
                    amountEdt.setVisibility(View.GONE);
                }
            }
        });

        amountEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit re-parses the whole text. "abc", or a number too large for an int,
                // gives 0, as does clearing the field.
                if(editable.toString().length() > 0)
                {
                    try{
                        donateAmt = Integer.valueOf(editable.toString());
                    }catch (Exception e)
                    {
                        donateAmt = 0;
                    }
                    donateCb.setText(getString(R.string.donate_txt) + " " + currency + " " + AppUtil.numberCommaSeparator(String.valueOf(donateAmt)) + " to Narayan Sewa Sansthan.");
                }
                else
                {
                    donateAmt = 0;
                    donateCb.setText(getString(R.string.donate_txt) + " " + currency + " 0 to Narayan Sewa Sansthan.");
                }
            }
        });

        Log.d("asdasdasd","===>"+getMainApplication().getAppPref().getGCoupon());
        // A coupon passed in the Intent wins; otherwise a non-empty coupon stored in preferences
        // is tried automatically, so at most one request starts here.
        if(getIntent().getStringExtra("couponCode") != null && !getIntent().getStringExtra("couponCode").equalsIgnoreCase(""))
        {
            promocodeApplyApiCall(getIntent().getStringExtra("couponCode"));
            Log.d("couponCode","couponCode");
        }
        else if(!getMainApplication().getAppPref().getGCoupon().equalsIgnoreCase(""))
        {
            promocodeApplyApiCall(getMainApplication().getAppPref().getGCoupon());
            Log.d("asdasdasd","GCoupon");
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.buttonNext)
        {
            // The donation is checked against the base total, not finalAmt: with total 4800 and
            // 5000 typed, an error shows and no screen is started.
            if(donateAmt > total)
            {
                AppUtil.messageShow(mainLyt,getString(R.string.donation_amount_not),R.color.error,R.drawable.error);
            }
            else {
                Intent intent ;
                // IN goes to PaymentModeActivity without add-ons; every other country goes to
                // NewPaymentModesActivity with the ids of the ticked add-ons.
                if(getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN"))
                    intent = new Intent(ApplyPromoActivity.this, PaymentModeActivity.class);
                else{
                    intent = new Intent(ApplyPromoActivity.this, NewPaymentModesActivity.class);
                    String id = "";

                    // Joins ticked ids with commas, e.g. ids 3 and 7 give "3,7"; none ticked gives
                    // an empty string.
                    for(int i = 0;i<addonArrayList.size();i++)
                    {
                        if(addonArrayList.get(i).isCheck)
                        {
                            if(id.equalsIgnoreCase(""))
                                id = addonArrayList.get(i).id;
                            else
                                id = id + "," + addonArrayList.get(i).id;
                        }
                    }
                    intent.putExtra("addOnId",id);
                }
                int subtotal;
                // price is finalAmt minus the fixed donation, and donationAmount names that
                // donation. Only SG and TW deduct anything: 5 each when the box is ticked, so 5050
                // becomes 5045. IN sends 0 whether or not donateCb is ticked.
                if(getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN"))
                {
                    if(donateCb.isChecked())
                    {
                        subtotal = finalAmt - 0;
                        intent.putExtra("donationAmount",String.valueOf(0));
                    }
                    else
                    {
                        subtotal = finalAmt;
                        intent.putExtra("donationAmount","0");
                    }
                }
                else if(getMainApplication().getAppPref().getCountry().equalsIgnoreCase("MY"))
                {
                    subtotal = finalAmt;
                    intent.putExtra("donationAmount","0");
                }
                else if(getMainApplication().getAppPref().getCountry().equalsIgnoreCase("SG"))
                {
                    if(wwfDonateCb.isChecked())
                    {
                        subtotal = finalAmt - 5;
                        intent.putExtra("donationAmount","5");
                    }
                    else
                    {
                        subtotal = finalAmt;
                        intent.putExtra("donationAmount","0");
                    }
                }
                else if(getMainApplication().getAppPref().getCountry().equalsIgnoreCase("TW"))
                {
                    if(wwfDonateCb.isChecked())
                    {
                        subtotal = finalAmt - 5;
                        intent.putExtra("donationAmount","5");
                    }
                    else
                    {
                        subtotal = finalAmt;
                        intent.putExtra("donationAmount","0");
                    }
                }
                else
                {
                    subtotal = finalAmt;
                    intent.putExtra("donationAmount","0");
                }
                // The remaining extras are copied through from the launching Intent, so the
                // payment screen sees the same order details; only price and the coupon fields are
                // computed here.
                intent.putExtra("otherParm",otherParm);
                intent.putExtra("name",getIntent().getStringExtra("name"));
                intent.putExtra("mobile",getIntent().getStringExtra("mobile"));
                intent.putExtra("email",getIntent().getStringExtra("email"));
                intent.putExtra("price",String.valueOf(subtotal));
                intent.putExtra("couponAmount",couponAmnt);
                intent.putExtra("pincode",getIntent().getStringExtra("pincode"));
                intent.putExtra("quotationId",getIntent().getStringExtra("quotationId"));
                intent.putExtra("couponcode",couponcode);
                intent.putExtra("city_id",getIntent().getStringExtra("city_id"));
                intent.putExtra("pacmanId",getIntent().getStringExtra("pacmanId"));
                intent.putExtra("device_id",getIntent().getStringExtra("device_id"));
                intent.putExtra("address1",getIntent().getStringExtra("address1"));
                intent.putExtra("address2",getIntent().getStringExtra("address2"));
                intent.putExtra("alternateNumber",getIntent().getStringExtra("alternateNumber"));
                intent.putExtra("image",getIntent().getStringExtra("image"));
                intent.putExtra("pickupCharges",getIntent().getStringExtra("pickupCharges"));
                intent.putExtra("conditionString",getIntent().getStringExtra("conditionString"));
                intent.putExtra("diagnosisId",getIntent().getStringExtra("diagnosisId"));
                // promoterId and addInfo travel together and only when a promoterId came in;
                // collectionMode is forwarded only when present.
                if(getIntent().getStringExtra("promoterId") != null)
                {
                    intent.putExtra("promoterId",getIntent().getStringExtra("promoterId"));
                    intent.putExtra("addInfo",getIntent().getStringExtra("addInfo"));
                }

                if(getIntent().getStringExtra("collectionMode") != null)
                    intent.putExtra("collectionMode",getIntent().getStringExtra("collectionMode"));

                startActivity(intent);
            }
        }
        else if (viewId == R.id.promocodeBtn)
        {
            // A new dialog is built on each click and is closed in the response handler of
            // promocodeApplyApiCall.
            dialogPromoCode = new DialogPromoCode(ApplyPromoActivity.this);
            dialogPromoCode.showDialog();
            dialogPromoCode.isCancelable(false);
            // Prefills the code that came in the Intent, if any.
            if(getIntent().getStringExtra("couponCode") != null)
                dialogPromoCode.setPromocode(getIntent().getStringExtra("couponCode"));
            dialogPromoCode.onApplyClick(new DialogPromoCode.OnClickCallback() {
                @Override
                public void clicked(String value) {

                    // A blank or all-space entry shows the dialog's error instead of calling the
                    // server.
                    if(!value.trim().equalsIgnoreCase(""))
                        promocodeApplyApiCall(value);
                    else
                        dialogPromoCode.showError();
                }
            });
        }
        else if (viewId == R.id.amntchngBtn)
        {
            // Toggles the custom donation field.
            if(amountEdt.getVisibility() == View.VISIBLE)
                amountEdt.setVisibility(View.GONE);
            else
                amountEdt.setVisibility(View.VISIBLE);
        }
        else if (viewId == R.id.removeBtn)
        {
            // Restores the pre-coupon state: the total returns to the base, couponAmnt to "0" and
            // the code to "".
            couponLyt.setVisibility(View.GONE);
            couponAmntLyt.setVisibility(View.GONE);
            promocodeBtn.setVisibility(View.VISIBLE);
            // Uses the field total, which the coupon response never changes, so the shown and
            // payable amounts return to quote minus pickup charge.
            totalTxt.setText(currency + " " + AppUtil.numberCommaSeparator(String.valueOf(total)));
            finalAmt = total;
            couponAmnt = "0";
            couponcode = "";
        }
        else if (viewId == R.id.toolbarBackBtn)
        {
            onBackPressed();
        }
        else if (viewId == R.id.tcBtn)
        {
            TermsConditionDialog dialog = new TermsConditionDialog(ApplyPromoActivity.this);
            dialog.showDialog();
        }
    }

    /**
     * Asks the server to validate a coupon for this quotation and, on success, adds its amount to
     * the base total. The parameter shadows the field couponcode, which is set only when the
     * server answers Success, so a rejected code leaves the earlier coupon state as it was.
     */
    private void  promocodeApplyApiCall(String couponcode)
    {
        progressBarCustom.show();


        // parentObj mirrors the request fields only for ApiLogs; the request itself passes the
        // same values as separate arguments.
        JsonObject parentObj = new JsonObject();
        parentObj.addProperty("userName",getMainApplication().getAppPref().getApiUserName());
        parentObj.addProperty("apiKey",getMainApplication().getAppPref().getApiKey());
        parentObj.addProperty("productQuote",getIntent().getStringExtra("productQuote"));
        parentObj.addProperty("couponCode",couponcode);
        parentObj.addProperty("city",getIntent().getStringExtra("city_id"));
        parentObj.addProperty("productId",getIntent().getStringExtra("device_id"));
        parentObj.addProperty("quotationId",getIntent().getStringExtra("quotationId"));

        Call<JsonObject> call = getMainApplication().getServer().couponCode(getMainApplication().getAppPref().getApiUserName(),getMainApplication().getAppPref().getApiKey()
                ,getIntent().getStringExtra("productQuote"),couponcode,getIntent().getStringExtra("city_id")
                ,getIntent().getStringExtra("device_id"),getIntent().getStringExtra("quotationId"));

        HttpServerBackend httpServerBackend = new HttpServerBackend(ApplyPromoActivity.this);
        httpServerBackend.getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject response, String status) {

                // Every response is logged with its status; one that is not a success gets a
                // second entry marked Error below.
                ApiLogs.ApiData(getMainApplication().getAppPref(),parentObj,status,"couponCode");

                if(progressBarCustom != null && progressBarCustom.isShowing())
                    progressBarCustom.dismiss();

                // Null at startup, when the code comes from the Intent or preferences rather than
                // from the dialog.
                if(dialogPromoCode != null)
                    dialogPromoCode.dismiss();

                if(status.equalsIgnoreCase("Success"))
                {
                    couponLyt.setVisibility(View.VISIBLE);
                    couponAmntLyt.setVisibility(View.VISIBLE);
                    promocodeBtn.setVisibility(View.GONE);
                    couponAmntTxt.setText(currency + " " + AppUtil.numberCommaSeparator(response.get("msg").getAsJsonObject().get("amount").getAsString()));
                    // The local total shadows the field and equals base total plus coupon amount,
                    // e.g. 4800 + "250" = 5050. Because it starts from the base each time, coupons
                    // replace rather than stack. A non-numeric amount makes the shown and payable
                    // totals 0.
                    int total;
                    try{
                        total = ApplyPromoActivity.this.total + Integer.valueOf(response.get("msg").getAsJsonObject().get("amount").getAsString());
                    }catch (Exception e)
                    {
                        total = 0;
                    }
                    totalTxt.setText(currency + " " + AppUtil.numberCommaSeparator(String.valueOf(total)));
                    finalAmt = total;
                    // Kept as the raw string for the couponAmount extra.
                    couponAmnt = response.get("msg").getAsJsonObject().get("amount").getAsString();
                    couponTxt.setText(getString(R.string.coupon_applied) + " " + couponcode);
                    // Qualified with ApplyPromoActivity.this because the parameter has the same
                    // name.
                    ApplyPromoActivity.this.couponcode = couponcode;
                }
                else
                {
                    ApiLogs.ApiData(getMainApplication().getAppPref(),parentObj,"Error","couponCode");
                    AppUtil.messageShow(mainLyt,getString(R.string.enter_valid_coupon),R.color.error,R.drawable.error);
                }
            }
        });

    }


    /**
     * Fetches the add-on offers, turns each element of the msg array into an Addon with Gson and
     * hands the list to the grid adapter; initView calls it once for every country except IN.
     */
    private void getAddOnDeal() {

        progressBarCustom.show();

        JsonObject parentObj = new JsonObject();
        parentObj.addProperty("userName",getMainApplication().getAppPref().getApiUserName());
        parentObj.addProperty("apiKey",getMainApplication().getAppPref().getApiKey());

        Call<JsonObject> call = getMainApplication().getServer().getAddons(getMainApplication().getAppPref().getApiUserName()
                ,getMainApplication().getAppPref().getApiKey());

        HttpServerBackend httpServerBackend = new HttpServerBackend(ApplyPromoActivity.this);
        httpServerBackend.getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject response, String status) {

                ApiLogs.ApiData(getMainApplication().getAppPref(),parentObj,status,"getAddons");

                if(progressBarCustom != null && progressBarCustom.isShowing())
                    progressBarCustom.dismiss();

                if(status.equalsIgnoreCase("Success"))
                {
                    // Items are appended to the existing list, which is not cleared first.
                    JsonArray data = response.get("msg").getAsJsonArray();
                    for(int i=0;i<data.size();i++)
                    {
                        JsonObject jsonObject = data.get(i).getAsJsonObject();
                        Type listType = new TypeToken<Addon>() {}.getType();
                        Gson gson = new Gson();
                        Addon addon = gson.fromJson(jsonObject, listType);

                        addonArrayList.add(addon);
                    }

                    // An empty list hides the section, including the one that MY showed in
                    // advance.
                    if(addonArrayList.isEmpty())
                        limitedTimeLyt.setVisibility(View.GONE);
                    else
                        limitedTimeLyt.setVisibility(View.VISIBLE);

                    // A new adapter is built over the same list each time a successful response
                    // arrives.
                    limitedOfferAdapter = new LimitedOfferAdapter(ApplyPromoActivity.this,addonArrayList);
                    limitedTimeRv.setAdapter(limitedOfferAdapter);
                }
                else
                {
                    // On failure the list stays as it was and the section's visibility is not
                    // changed.
                    ApiLogs.ApiData(getMainApplication().getAppPref(),parentObj,"Error","getAddons");
                }
            }
        });
    }
}
