/*
 * Shows a full-width dialog with a transparent background. A close icon dismisses it, and a
 * call-request button runs an action the caller supplies through onWantCallClick once showDialog
 * has created the views.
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
import android.widget.ImageView;

import in.co.renrilix.instacash.R;

public class CallDialog extends Dialog {
    private ImageView closeBtn;
    private Button wantCallBtn;

    public CallDialog(Context context) {
        super(context);
    }

    /**
     * Requests no title before setContentView, since window features must come before content. The
     * transparent background lets the layout draw its own edges.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_call);
        initView();
        getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Window window = this.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void initView() {
        closeBtn = findViewById(R.id.closeBtn);
        wantCallBtn = findViewById(R.id.wantCallBtn);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    /**
     * The callback carries no data. The dialog stays open after it runs, so the caller decides
     * whether to dismiss it.
     */
    public void onWantCallClick(OnClickCallback callback)
    {
        wantCallBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.clicked();
            }
        });
    }
    public void isCancelable(boolean isCancel)
    {
        setCancelable(isCancel);
    }
    public void showDialog()
    {
        show();
    }


    public interface OnClickCallback {
        void clicked();
    }
}
