/*
 * Shows a banner image loaded from a URL with rounded corners, a close button that dismisses it,
 * and a banner tap reported through OnClickCallback. Views are bound in onCreate, so setContent
 * and onBannerClick must follow showDialog.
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

import com.squareup.picasso.Picasso;

import in.co.renrilix.instacash.Apputils.RoundedCornersTransform;
import in.co.renrilix.instacash.R;

public class HomePopup extends Dialog {
    private ImageView closeBtn,bImg;

    public HomePopup(Context context) {
        super(context);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_home_popup);
        initView();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }
    private void initView(){
        closeBtn= findViewById(R.id.closeBtn);
        bImg= findViewById(R.id.bImg);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
    //callbacs for interactions
    public  interface OnClickCallback {
        public void clicked(Object ...objects);
    }

    //code for setting cancealable
    public void isCancelable(boolean state){
        setCancelable(state);
    }

    public void setContent(String url){
        RoundedCornersTransform transform= new RoundedCornersTransform(10,0);
        // Picasso loads the URL asynchronously and applies the transform before placing the bitmap
        // in bImg; no placeholder is set, so the view stays empty until the load finishes.
        Picasso.get().load(url).transform(transform).into(bImg);
    }

    //click event for the banner image
    public void onBannerClick(OnClickCallback callback){
        bImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the string "submit" is passed; the popup stays open unless the callback
                // closes it.
                callback.clicked("submit");
            }
        });
    }


    public void showDialog() {
        show();
    }
}
