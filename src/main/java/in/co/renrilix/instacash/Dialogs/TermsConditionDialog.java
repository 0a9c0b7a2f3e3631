/*
 * Shows a title-less dialog holding a scrollable block of text and a close button that dismisses
 * it. Dialog runs onCreate on first show, so the views are bound and the close action is attached
 * only once showDialog or show has been called.
 */
package in.co.renrilix.instacash.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import in.co.renrilix.instacash.R;

/**
 * Show Terms Condition Dialog
 */
public class TermsConditionDialog extends Dialog {
    private ImageButton closeBtn;
    private TextView infoText;

    public TermsConditionDialog(Context context) {
        super(context);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, since Android rejects window features requested
        // after content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_terms_condition);
        initView();
        // Clearing the default window background leaves only the layout's own drawing visible, and
        // the window spans the screen width while its height follows the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Initialize View and its actions
     */
    private void initView() {
        this.closeBtn = findViewById(R.id.closeBtn);
        this.infoText = findViewById(R.id.infoText);

        // This lets the TextView scroll its own text, so long terms stay readable inside the
        // wrap-content window.
        this.infoText.setMovementMethod(new ScrollingMovementMethod());

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }


    /**
     * Call this method to set cancelable dialog or non cancelable dialog
     */
    public void isCancelable(boolean isCanacelable) {
        // Passing false stops the back key from dismissing the dialog, but the close button still
        // calls dismiss.
        setCancelable(isCanacelable);
    }


    /**
     * Call this function to show dialog
     */
    public void showDialog() {
        show();
    }
}
