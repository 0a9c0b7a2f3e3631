/*
 * Prompts for a promo code in a full-width dialog whose field upper-cases input as it is typed.
 * The apply button hands the trimmed text to the caller and the cancel button dismisses the
 * dialog. Showing an error is left to the caller through showError.
 */
package in.co.renrilix.instacash.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import in.co.renrilix.instacash.R;

public class DialogPromoCode extends Dialog {
    private EditText promocodeEdt;
    private Button cancelBtn;
    private Button applyBtn;
    private TextView errorMsg;
    public DialogPromoCode(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_promo_code);
        initView();
        getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Window window = this.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void initView() {
        promocodeEdt = findViewById(R.id.promocodeEdt);
        cancelBtn = findViewById(R.id.cancelBtn);
        applyBtn = findViewById(R.id.applyBtn);
        errorMsg = findViewById(R.id.errorMsg);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The AllCaps filter converts letters as they enter the field, so "save10" is stored and
        // returned as "SAVE10". setFilters replaces any filters the layout set, such as a maximum
        // length.
        promocodeEdt.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
    }

    /**
     * Text set here also passes through the AllCaps filter, so a lower-case code is shown
     * upper-cased.
     */
    public void setPromocode(String code)
    {
        promocodeEdt.setText(code);
    }

    public void isCancelable(boolean isCancel)
    {
        setCancelable(isCancel);
    }
    /**
     * The callback receives trimmed, upper-cased text and the dialog stays open, so the caller can
     * call showError or dismiss.
     */
    public void onApplyClick(OnClickCallback callback)
    {
        applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.clicked(promocodeEdt.getText().toString().trim());
            }
        });
    }
    /**
     * Reveals the label with the text from the layout, since no message is passed in.
     */
    public void showError()
    {
        errorMsg.setVisibility(View.VISIBLE);
    }
    public void showDialog()
    {
        show();
    }


    public interface OnClickCallback {
        void clicked(String code);
    }
}
