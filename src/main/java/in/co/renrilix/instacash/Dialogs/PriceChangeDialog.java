/*
 * Compares the price for a newly entered pincode's city with the price for the previous city, and
 * reports Accept or Cancel presses through callbacks. setData fills an HTML sentence in a WebView
 * plus four text views, and relabels the cancel button with the old city. All of these views come
 * from onCreate, so setData and the click setters must follow showDialog. Unlike the other
 * dialogs, the window fills the screen in both directions.
 */
package in.co.renrilix.instacash.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.co.renrilix.instacash.R;

public class PriceChangeDialog extends Dialog {
    private Button cancelBtn, acceptBtn;
    /**
     * Rendered as HTML so the city name can be styled inside the sentence.
     */
    private WebView cityNameTxt;
    private TextView newCityTxt, newPriceTxt, oldPriceTxt, oldCityTxt;


    public PriceChangeDialog(Context baseActivity) {
        super(baseActivity);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_price_change);
        initView();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }
    private void initView(){
        cancelBtn= findViewById(R.id.cancelBtn);
        acceptBtn= findViewById(R.id.acceptBtn);
        cityNameTxt= findViewById(R.id.cityNameTxt);
        newCityTxt= findViewById(R.id.newCityTxt);
        newPriceTxt= findViewById(R.id.newPriceTxt);
        oldPriceTxt= findViewById(R.id.oldPriceTxt);
        oldCityTxt= findViewById(R.id.oldCityTxt);

    }

    //callbacs for interactions
    public  interface OnClickCallback {
        public void clicked();
    }

    //code for setting cancealable
    public void isCancelable(boolean state){
        setCancelable(state);
    }

    //click event for Primary button
    public void onAcceptClick(OnClickCallback callback){
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both callbacks take no arguments, so Accept and Cancel are told apart only by
                // which setter received the callback; neither dismisses the dialog.
                callback.clicked();
            }
        });
    }

    //click event for secondary button
    public void onCancelClick(OnClickCallback callback){
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.clicked();
            }
        });
    }

    public void showDialog() {
        show();
    }

    public void setData(String newCity,String newCP, String oldCP,String OldCity,String cookie){
        cityNameTxt.getSettings().setJavaScriptEnabled(true);
        cityNameTxt.setLayerType(View.LAYER_TYPE_NONE, null);
        // the city name is escaped before it is placed into the HTML
        cityNameTxt.loadDataWithBaseURL("", ("<p style=\"color:#4A4A4A; font-size:12px\">You have entered pincode of <span style=\"color:#007f42; text-transform: uppercase;\"><b>@@@</b></span>, please find below the summary of effective price.</p>").replace("@@@", TextUtils.htmlEncode(newCity)), "text/html", "UTF-8", "");

        newCityTxt.setText(newCity);
        // The last parameter prefixes both prices; "RM" with "120" shows "RM 120".
        newPriceTxt.setText(cookie+" "+newCP);
        oldPriceTxt.setText(cookie+" "+oldCP);
        oldCityTxt.setText(OldCity);

        cancelBtn.setText("I want to enter pincode of "+OldCity);
    }
}
