/*
 * Shows a borderless, full-width dialog with one text field, a cancel button that dismisses it and
 * a submit button whose handler the caller supplies. The caller creates the dialog and calls
 * showDialog. Only then can it fill the field, set the submit handler or show an error, because
 * the views are looked up in onCreate, which Android runs on the first show.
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

public class AlternateNumberDialog extends Dialog {
    private EditText promocodeEdt;
    private Button cancelBtn;
    private Button submitBtn;
    private TextView errorMsg;
    public AlternateNumberDialog(Context context) {
        super(context);
    }

    /**
     * Drops the title bar before setContentView, because window features can only be requested
     * before content is set. It then clears the window background so the layout draws its own
     * edges, and sets the width to fill the screen while the height follows the content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_alternate_number);
        initView();
        getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Window window = this.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void initView() {
        promocodeEdt = findViewById(R.id.promocodeEdt);
        cancelBtn = findViewById(R.id.cancelBtn);
        submitBtn = findViewById(R.id.submitBtn);
        errorMsg = findViewById(R.id.errorMsg);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setPromocode(String code)
    {
        promocodeEdt.setText(code);
    }

    public void isCancelable(boolean isCancel)
    {
        setCancelable(isCancel);
    }
    /**
     * Replaces any earlier submit listener. The callback gets the field text with outer spaces
     * trimmed, so "  abc " arrives as "abc" and a blank field as an empty string; the dialog stays
     * open afterwards.
     */
    public void onSubmitClick(OnClickCallback callback)
    {
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.clicked(promocodeEdt.getText().toString().trim());
            }
        });
    }
    /**
     * Once shown, the label stays visible; nothing in this class hides it again.
     */
    public void showError(String msg)
    {
        errorMsg.setText(msg);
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
