/*
 * Collects a cancellation reason from a radio group. A free-text field appears only when the
 * chosen option reads "Other". The checked option's label is kept in msg, and the cancel button
 * sends either that label or the typed text to the caller's callback. The close icon just
 * dismisses the dialog.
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
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import in.co.renrilix.instacash.R;

public class CancelDialog extends Dialog {
    private EditText messageEdt;
    private RadioGroup cancelRg;
    private Button cancelBtn;
    private ImageView closeBtn;
    /**
     * Label of the checked radio option. It stays empty until the user checks one, so pressing
     * cancel first sends "".
     */
    private String msg="";

    public CancelDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_cancel);
        initView();
        getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Window window = this.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void initView()
    {
        messageEdt = findViewById(R.id.messageEdt);
        cancelRg = findViewById(R.id.cancelRg);
        cancelBtn = findViewById(R.id.cancelBtn);
        closeBtn = findViewById(R.id.closeBtn);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              dismiss();
            }
        });
        // Looks up the checked button by its id and copies its label into msg. messageEdt is shown
        // only for "Other" (case ignored); switching to another option hides it again but keeps
        // its text.
        cancelRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton radioButton = radioGroup.findViewById(i);
                msg=radioButton.getText().toString();
                if(radioButton.getText().toString().equalsIgnoreCase("Other"))
                    messageEdt.setVisibility(View.VISIBLE);
                else
                    messageEdt.setVisibility(View.GONE);
            }
        });
    }

    public void isCancelable(boolean isCancel)
    {
        setCancelable(isCancel);
    }
    /**
     * Chooses what to send. A label other than "Other" goes as it is. For "Other", a blank or
     * spaces-only field sends "Other" itself, while typed text such as " late " sends "late". The
     * dialog stays open after the callback runs.
     */
    public void onCancelClick(OnClickCallback callback)
    {
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(msg.equalsIgnoreCase("Other"))
                {
                    if(messageEdt.getText().toString().trim().equalsIgnoreCase(""))
                        callback.clicked(msg);
                    else
                        callback.clicked(messageEdt.getText().toString().trim());
                }else
                    callback.clicked(msg);
            }
        });
    }
    public void showDialog()
    {
        show();
    }


    public interface OnClickCallback {
        void clicked(String code);
    }
}
