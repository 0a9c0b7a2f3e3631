package in.co.renrilix.instacash.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zendesk.util.StringUtils;

import in.co.renrilix.instacash.R;

/**
 * Dialog that asks the user for promoter data and shows an error message if needed
 */
public class PromoterDialog extends Dialog {

    private EditText imeiEdt;
    private Button cancelBtn, submitBtn;
    private TextView errorMsg,titleTxt;

    public PromoterDialog(Context context) {
        super(context);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_promoter);
        initView();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Initialize View and its actions
     */
    private void initView() {
        this.imeiEdt = findViewById(R.id.imeiEdt);
        this.cancelBtn = findViewById(R.id.cancelBtn);
        this.submitBtn = findViewById(R.id.submitBtn);
        this.errorMsg = findViewById(R.id.errorMsg);
        this.titleTxt = findViewById(R.id.titleTxt);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // setPromoterData calls setFilters, which replaces the whole array and sets this AllCaps
        // filter again.
        this.imeiEdt.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
    }

    /**
     * Call this method to set cancelable dialog or non cancelable dialog
     */
    public void isCancelable(boolean isCanacelable) {
        setCancelable(isCanacelable);
    }

    /**
     * Call this after showDialog, since submitBtn is set only in onCreate. Submitting does not
     * dismiss the dialog, and the callback gets the trimmed text.
     */
    public void onSubmitClick(final OnClickCallback onClickCallback) {
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickCallback.clicked(imeiEdt.getText().toString().trim());
            }
        });
    }

    /**
     * Call this function to show the given error message
     */
    public void showError(String errorMsg) {
        // Once shown, the error stays visible. Later calls only replace its text.
        this.errorMsg.setText(errorMsg);
        this.errorMsg.setVisibility(View.VISIBLE);
    }

    /**
     * Call this function to show dialog
     */
    public void showDialog() {
        show();
    }

    /**
     * Call this method to set promoter data title length etc.
     */
    public void setPromoterData(JsonArray jsonArray) {
        JsonObject object = jsonArray.get(0).getAsJsonObject();
        // The title is trimmed and capitalized, while the hint keeps the raw value.
        titleTxt.setText(StringUtils.capitalize(object.get("place holder").getAsString().trim()));
        imeiEdt.setHint(object.get("place holder").getAsString());
        // The length arrives as a string, so "15" limits input to 15 characters. A non-numeric
        // value throws NumberFormatException.
        imeiEdt.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(Integer.valueOf(object.get("max lentgh").getAsString()))});
        // Types other than "text" or "number" leave the input type from the layout unchanged.
        if (object.get("type").getAsString().equalsIgnoreCase("text")) {
            imeiEdt.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (object.get("type").getAsString().equalsIgnoreCase("number")) {
            imeiEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    public interface OnClickCallback {
        void clicked(String imeiNumber);
    }
}
