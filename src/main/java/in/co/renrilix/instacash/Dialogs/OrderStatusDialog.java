/*
 * Shows a title and an optional status image loaded from a URL, with a close button that dismisses
 * the dialog. setData uses views bound in onCreate, so it must follow showDialog.
 */
package in.co.renrilix.instacash.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import in.co.renrilix.instacash.R;

public class OrderStatusDialog extends Dialog {
    private TextView titleTxt;
    private ImageView statusImg, closeBtn;


    public OrderStatusDialog(Context baseActivity) {
        super(baseActivity);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_order_status);
        initView();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }
    private void initView(){
        titleTxt= findViewById(R.id.titleTxt);
        statusImg= findViewById(R.id.statusImg);
        closeBtn= findViewById(R.id.closeBtn);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    //callbacs for interactions
    public  interface OnClickCallback {
        public void clicked();
    }

    //code for setting cancealable
    public void isCancelable(boolean state){
        setCancelable(state);
    }

    //sets the title and, if given, the status image
    public void setData(String name,String nImg){
        titleTxt.setText(name);
        // An empty URL skips the load and leaves the image as laid out; nImg must not be null,
        // since equalsIgnoreCase is called on it.
        if (!nImg.equalsIgnoreCase("")){
            Picasso.get().load(nImg).into(statusImg);
        }


    }


    public void showDialog() {
        show();
    }
}
