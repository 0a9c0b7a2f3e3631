package in.zalvelin.instacashdiagnosisandroid.UI.Dialog;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.zalvelin.instacashdiagnosisandroid.UI.BaseActivity;

/**
 * The library's alert: a title, a message and up to two buttons. Each button shows only once
 * onPrimaryClick / onSecondaryClick gives it a text and a callback; a click hands the callback
 * no data. Content may be set before or after the dialog is shown.
 */
public class AppDialog extends Dialog {

    private final TextView titleTv, messageTv;
    private final Button primaryBtn, secondaryBtn;

    public AppDialog(BaseActivity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        titleTv = new TextView(activity);
        titleTv.setTextSize(18);
        messageTv = new TextView(activity);
        messageTv.setPadding(0, pad / 2, 0, pad / 2);
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        secondaryBtn = new Button(activity);
        primaryBtn = new Button(activity);
        secondaryBtn.setVisibility(View.GONE);
        primaryBtn.setVisibility(View.GONE);
        buttons.addView(secondaryBtn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(primaryBtn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(titleTv);
        root.addView(messageTv);
        root.addView(buttons);
        setContentView(root);
    }

    public void showDialog() {
        show();
    }

    public void addTitle(String title) {
        titleTv.setText(title);
    }

    public void setMessage(String message) {
        messageTv.setText(message);
    }

    public void isCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void onPrimaryClick(String text, final OnClickCallback callback) {
        bind(primaryBtn, text, callback);
    }

    public void onSecondaryClick(String text, final OnClickCallback callback) {
        bind(secondaryBtn, text, callback);
    }

    private void bind(Button button, String text, final OnClickCallback callback) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.clicked();
                }
            }
        });
    }

    public interface OnClickCallback {
        void clicked(Object... data);
    }
}
