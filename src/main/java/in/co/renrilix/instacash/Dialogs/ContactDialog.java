/*
 * Shows a full-width dialog with three AppButton actions, each wired to its own callback from the
 * caller. None of the buttons dismisses the dialog and it has no close control of its own, so
 * closing relies on isCancelable(true) with the back key, or on the caller calling dismiss.
 */
package in.co.renrilix.instacash.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import in.co.renrilix.instacash.CustomViews.AppButton;
import in.co.renrilix.instacash.R;

public class ContactDialog extends Dialog {
    private AppButton whatsappBtn;
    private AppButton callBtn;
    private AppButton mailBtn;

    public ContactDialog(Context context) {
        super(context);
    }

    /**
     * Sets up the window: no title before content, a transparent background, full width and
     * content height.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_contact);
        initView();
        getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Window window = this.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Only binds the buttons. Listeners are attached later by the on...Click methods, so those
     * must run after showDialog has triggered onCreate.
     */
    private void initView()
    {
        whatsappBtn = findViewById(R.id.whatsappBtn);
        callBtn = findViewById(R.id.callBtn);
        mailBtn = findViewById(R.id.mailBtn);

    }
    public void isCancelable(boolean isCancel)
    {
        setCancelable(isCancel);
    }


    /**
     * Each call replaces the previous listener on its button. One OnClickCallback type serves all
     * three buttons, so the caller needs separate instances to tell them apart.
     */
    public void onWhatsappClick(OnClickCallback callback)
    {
        whatsappBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.clicked();
            }
        });
    }

    public void onCallClick(OnClickCallback callback)
    {
        callBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.clicked();
            }
        });
    }

    public void onMailClick(OnClickCallback callback)
    {
        mailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.clicked();
            }
        });
    }

    public void showDialog()
    {
        show();
    }


    public interface OnClickCallback {
        void clicked();
    }
}
