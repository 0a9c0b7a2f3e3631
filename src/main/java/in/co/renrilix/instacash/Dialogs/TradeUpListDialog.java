package in.co.renrilix.instacash.Dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import in.co.renrilix.instacash.Model.TradeUp;

import java.util.ArrayList;

/**
 * Lets the user pick one trade-up device (name, bump-up amount and total) before payment. Done
 * hands back the chosen device's id, "" when none is chosen; Cancel hands back "". Neither button
 * dismisses the dialog. Its views are built in code.
 */
public class TradeUpListDialog extends Dialog {
    private final RadioGroup tradeUpRg;
    private final Button doneBtn, cancelBtn;
    private ArrayList<TradeUp> tradeUpArrayList = new ArrayList<>();

    public TradeUpListDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (20 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = AppDialog.card(activity);
        AppDialog.title(activity, root).setText("Select your trade-up device");

        tradeUpRg = new RadioGroup(activity);
        tradeUpRg.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(tradeUpRg);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setGravity(Gravity.END);
        cancelBtn = new Button(activity, null, android.R.attr.borderlessButtonStyle);
        cancelBtn.setText("Cancel");
        doneBtn = new Button(activity, null, android.R.attr.borderlessButtonStyle);
        doneBtn.setText("Done");
        doneBtn.setTextColor(Color.rgb(0, 127, 66));
        buttons.addView(cancelBtn);
        buttons.addView(doneBtn);
        root.addView(buttons);

        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    //callbacs for interactions
    public interface OnClickCallback {
        public void clicked(String value);
    }

    //code for setting cancealable
    public void isCancelable(boolean state) {
        setCancelable(state);
    }

    /**
     * One radio button per device; the list replaces any shown before.
     */
    public void changeLangOption(ArrayList<TradeUp> tradeUpArrayList) {
        this.tradeUpArrayList = tradeUpArrayList;
        tradeUpRg.removeAllViews();
        for (int i = 0; i < tradeUpArrayList.size(); i++) {
            TradeUp tradeUp = tradeUpArrayList.get(i);
            RadioButton radioButton = new RadioButton(getContext());
            radioButton.setId(View.generateViewId());
            radioButton.setTag(i);
            radioButton.setText(tradeUp.deviceName + "\nBump-up " + tradeUp.bumpupAmount + ", total " + tradeUp.total);
            tradeUpRg.addView(radioButton);
        }
    }

    public void showDialog() {
        show();
    }

    public void onDoneClick(final OnClickCallback callback) {
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View checked = tradeUpRg.findViewById(tradeUpRg.getCheckedRadioButtonId());
                callback.clicked(checked == null ? "" : tradeUpArrayList.get((Integer) checked.getTag()).id);
            }
        });
    }

    public void onCancelClick(final OnClickCallback callback) {
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.clicked("");
            }
        });
    }
}
