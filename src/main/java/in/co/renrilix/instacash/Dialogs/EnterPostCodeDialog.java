/*
 * Asks for a post code and hands the trimmed entry to a callback when Next is pressed, showing an
 * inline error instead when the field is blank. Views are looked up in onCreate, so setPostCode,
 * setErrorMessage and onNextClick only work once showDialog has run. The dialog does not dismiss
 * itself after a valid entry.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.co.renrilix.instacash.R;

public class EnterPostCodeDialog extends Dialog {
    private EditText postCodeEdt;
    private TextView errorTxt;
    private Button buttonNext;


    public EnterPostCodeDialog(Context baseActivity) {
        super(baseActivity);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_enter_post_code);
        initView();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    private void initView() {
        buttonNext= findViewById(R.id.buttonNext);
        postCodeEdt=findViewById(R.id.postCodeEdt);
        errorTxt=findViewById(R.id.errorTxt);

    }

    //callbacs for interactions
    public  interface OnClickCallback {
        public void clicked(String code);
    }

    //code for setting cancealable
    public void isCancelable(boolean state){
        setCancelable(state);
    }

    //This is to set error Message
    public void setErrorMessage(String message){
        // The error view is made visible on demand and nothing here hides it again, so it stays
        // shown after later edits.
        errorTxt.setVisibility(View.VISIBLE);
        errorTxt.setText(message);
    }

    public void setPostCode(String code){
        postCodeEdt.setText(code);
    }

    //click event for next button
    public void onNextClick(OnClickCallback callback){
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces count as empty; "  AB1 2CD " is passed on as
                // "AB1 2CD".
                if (postCodeEdt.getText().toString().trim().length()==0){
                    errorTxt.setVisibility(View.VISIBLE);
                    errorTxt.setText("Please enter post code.");
                }else {
                    callback.clicked(postCodeEdt.getText().toString().trim());
                }

            }
        });
    }


    public void showDialog() {
        show();
    }
}
