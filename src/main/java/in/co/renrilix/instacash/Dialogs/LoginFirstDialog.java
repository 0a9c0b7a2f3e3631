/*
 * Prompts the user to log in, with a login button and a close icon whose taps go to callbacks set
 * separately. Neither button dismisses the dialog; that is left to the callbacks. Both click
 * setters use views bound in onCreate and so must follow showDialog.
 */
package in.co.renrilix.instacash.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import in.co.renrilix.instacash.R;

public class LoginFirstDialog extends Dialog {
    private Button loginBtn;
    private ImageView closeBtn;

    public LoginFirstDialog(Context baseActivity) {
        super(baseActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_login_first);
        initView();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    private void initView(){
        loginBtn= findViewById(R.id.loginBtn);
        closeBtn= findViewById(R.id.closeBtn);
    }

    //callbacs for interactions
    public  interface OnClickCallback {
        public void clicked(Object ...objects);
    }

    //code for setting cancealable
    public void isCancelable(boolean state){
        setCancelable(state);
    }

    public void onLoginBtnClick(OnClickCallback callback){
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons pass the same string "Cancelled", so they are told apart only by
                // which setter registered the callback.
                callback.clicked("Cancelled");
            }
        });
    }

    public void onCancelClick(OnClickCallback callback){
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.clicked("Cancelled");
            }
        });
    }

    public void showDialog() {
        show();
    }
}
