package in.co.renrilix.instacash.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's message dialog: a title, a message and up to two buttons. The primary button shows
 * once onPrimaryClick gives it a label, the secondary one once onSecondaryClick does. A button
 * only calls its callback; the caller dismisses the dialog. Its views are built in code, so every
 * setter works before and after show().
 */
public class AppDialog extends Dialog {
    private final TextView titleTxt, messageTxt;
    private final Button buttonPrimary, buttonSecondary;

    public AppDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = card(context);
        titleTxt = title(context, root);
        titleTxt.setVisibility(View.GONE);

        messageTxt = new TextView(context);
        messageTxt.setTextColor(Color.DKGRAY);
        messageTxt.setTextSize(15);
        messageTxt.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(messageTxt);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        buttonSecondary = new Button(context, null, android.R.attr.borderlessButtonStyle);
        buttonSecondary.setVisibility(View.GONE);
        buttonPrimary = new Button(context, null, android.R.attr.borderlessButtonStyle);
        buttonPrimary.setTextColor(Color.rgb(0, 127, 66));
        buttonPrimary.setVisibility(View.GONE);
        buttons.addView(buttonSecondary);
        buttons.addView(buttonPrimary);
        root.addView(buttons);

        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * White rounded panel of the code-built dialogs.
     */
    static LinearLayout card(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        root.setBackground(background);
        return root;
    }

    static TextView title(Context context, LinearLayout root) {
        TextView titleTxt = new TextView(context);
        titleTxt.setTextColor(Color.BLACK);
        titleTxt.setTextSize(18);
        titleTxt.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(titleTxt);
        return titleTxt;
    }

    //callbacs for interactions
    public interface OnClickCallback {
        public void clicked(Object... objects);
    }

    public void addTitle(String title) {
        titleTxt.setText(title);
        titleTxt.setVisibility(View.VISIBLE);
    }

    public void setMessage(String message) {
        messageTxt.setText(message);
    }

    //code for setting cancealable
    public void isCancelable(boolean state) {
        setCancelable(state);
    }

    //click event for Primary button
    public void onPrimaryClick(String label, final OnClickCallback callback) {
        setButton(buttonPrimary, label, callback);
    }

    //click event for secondary button
    public void onSecondaryClick(String label, final OnClickCallback callback) {
        setButton(buttonSecondary, label, callback);
    }

    private void setButton(Button button, String label, final OnClickCallback callback) {
        button.setText(label);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.clicked();
            }
        });
    }

    public void showDialog() {
        show();
    }
}
