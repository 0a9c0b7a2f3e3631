/*
 * Asks the user for a mobile number in a full-width dialog and passes it on only after a check:
 * the trimmed text must be non-empty and exactly ten characters long. Errors are written into an
 * inline label and the dialog stays open. The click callback uses DialogPromoCode's interface type
 * rather than the one declared here.
 */
package in.co.renrilix.instacash.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import in.co.renrilix.instacash.R;

public class CallMeDialog extends Dialog {
    private EditText numberEdt;
    private Button cancelBtn;
    private Button callBtn;
    private TextView errorMsg;
    public CallMeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_call_me);
        initView();
        getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Window window = this.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void initView()
    {
        numberEdt = findViewById(R.id.numberEdt);
        cancelBtn = findViewById(R.id.cancelBtn);
        callBtn = findViewById(R.id.callBtn);
        errorMsg = findViewById(R.id.errorMsg);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Prefills the field. It needs the views bound by onCreate, so call it after showDialog.
     */
    public void setNumber(String number)
    {
        numberEdt.setText(number);
    }
    public void isCancelable(boolean isCancel)
    {
        setCancelable(isCancel);
    }
    /**
     * Each click re-reads and trims the field. An empty field shows "Enter your mobile number",
     * "12345" (length 5) shows "Enter correct mobile number", and a ten-character entry reaches
     * the callback without the dialog closing.
     */
    public void onCallClick(DialogPromoCode.OnClickCallback callback)
    {
        callBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(numberEdt.getText().toString().trim().equalsIgnoreCase(""))
                {
                    errorMsg.setVisibility(View.VISIBLE);
                    errorMsg.setText("Enter your mobile number");
                }else if(numberEdt.getText().toString().trim().length()!=10)
                {
                    errorMsg.setVisibility(View.VISIBLE);
                    errorMsg.setText("Enter correct mobile number");
                }else
                    callback.clicked(numberEdt.getText().toString().trim());
            }
        });
    }
    /**
     * Only makes the label visible. Its text is whatever the call check or the layout last put
     * there.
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
