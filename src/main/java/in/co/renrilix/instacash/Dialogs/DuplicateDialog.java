/*
 * Shows an order summary parsed from a JSON string, a message and up to two buttons whose taps go
 * to OnClickCallback. The view fields are bound in onCreate, which Android runs on the first show,
 * so setMessage, setData and the click setters must be called after showDialog. Each button passes
 * a fixed string to its callback, and neither button dismisses the dialog.
 */
package in.co.renrilix.instacash.Dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.Picasso;

import in.co.renrilix.instacash.Activity.BaseActivity;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.R;

public class DuplicateDialog extends Dialog {
    private TextView infoText,orderIdTxt,orderPriceTxt,deviceNameTxt;
    private Button buttonPrimary, buttonSecondary;
    /**
     * Kept so setData can read the currency prefix for the price line.
     */
    private BaseActivity baseActivity;
    private ImageView orderImg;


    public DuplicateDialog(BaseActivity baseActivity) {
        super(baseActivity);
        this.baseActivity = baseActivity;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_duplicate);
        initView();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    private void initView() {

        infoText = findViewById(R.id.infoText);
        buttonPrimary = findViewById(R.id.buttonPrimary);
        buttonSecondary = findViewById(R.id.buttonSecondary);
        orderImg=findViewById(R.id.orderImg);
        orderIdTxt=findViewById(R.id.orderIdTxt);
        deviceNameTxt=findViewById(R.id.deviceNameTxt);
        orderPriceTxt=findViewById(R.id.orderPriceTxt);
    }

    //callbacs for interactions
    public  interface OnClickCallback {
        public void clicked(Object ...objects);
    }

    //code for setting cancealable
    public void isCancelable(boolean state){
        setCancelable(state);
    }

    //This is to set Your Message
    public void setMessage(String message){
        infoText.setText(message);
    }

    //click event for Primary button
    public void onPrimaryClick(String str,OnClickCallback callback){
        buttonPrimary.setText(str);
        buttonPrimary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the string "Cancelled" is passed, and the dialog stays open unless the
                // callback closes it.
                callback.clicked("Cancelled");
            }
        });
    }

    //click event for secondary button
    public  void onSecondaryClick(String str,OnClickCallback callback){
        // The secondary button is made visible only here, so it appears once a handler has been
        // attached.
        buttonSecondary.setVisibility(View.VISIBLE);
        buttonSecondary.setText(str);
        buttonSecondary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.clicked("Not Cancelled");
            }
        });
    }

    public void showDialog() {
        show();
    }

    @SuppressLint("SetTextI18n")
    public void setData(String orderDetails){
        // The string must be a JSON object holding productName, productAmount and referenceNumber;
        // for a missing key get returns null and the getAsString call throws.
        JsonObject jsonObject= JsonParser.parseString(orderDetails).getAsJsonObject();
        deviceNameTxt.setText(jsonObject.get("productName").getAsString());

        // The text is the currency prefix, a space, then the amount as formatted by
        // AppUtil.numberCommaSeparator.
        orderPriceTxt.setText(baseActivity.currency+" "+ AppUtil.numberCommaSeparator(jsonObject.get("productAmount").getAsString()));
        orderIdTxt.setText(jsonObject.get("referenceNumber").getAsString());

        // Any exception here, such as one from a missing productImage key, is swallowed and leaves
        // the image view unchanged; the placeholder shows while the load runs.
        try {
            Picasso.get().load(jsonObject.get("productImage").getAsString()).placeholder(R.drawable.img_no_device).into(orderImg);
        }catch (Exception e){

        }
    }
}
