/*
 * Lists language names in a vertical RecyclerView with one row marked by a given position, and
 * reports Done or Cancel presses through OnClickCallback. setData stores the position before
 * changeLangOption builds a fresh LanguageAdapter. Calling changeLangOption on its own reuses the
 * last stored position. The callbacks carry only fixed strings, not the chosen row.
 */
package in.co.renrilix.instacash.Dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.co.renrilix.instacash.Activity.BaseActivity;
import in.co.renrilix.instacash.Adapter.LanguageAdapter;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.CustomViews.AppButton;
import in.co.renrilix.instacash.R;

import java.util.ArrayList;

public class FbLanguageDialog extends Dialog {
    private AppButton cancelBtn, doneBtn;
    private BaseActivity baseActivity;
    private RecyclerView languageRv;
    private LanguageAdapter languageAdapter;
    private ArrayList<String> languageArrayList= new ArrayList<>();
    /**
     * Starts at -1 and is passed unchanged to every adapter that changeLangOption builds.
     */
    private int selectedPosition=-1;


    public FbLanguageDialog(BaseActivity baseActivity) {
        super(baseActivity);
        this.baseActivity = baseActivity;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_fb_language);
        initView();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    }

    private void initView() {
        languageRv=findViewById(R.id.languageRv);
        cancelBtn=findViewById(R.id.cancelBtn);
        doneBtn= findViewById(R.id.doneBtn);
        // Gives the list its vertical layout manager before any adapter is attached.
        AppUtil.recyclerViewLinearLyt(languageRv, baseActivity,LinearLayoutManager.VERTICAL);
    }

    //callbacs for interactions
    public interface OnClickCallback {
        public void clicked(Object... objects);
    }

    //code for setting cancealable
    public void isCancelable(boolean state) {
        setCancelable(state);
    }

    public void setData(ArrayList<String> languageArrayList,int selectedPosition){
        this.selectedPosition=selectedPosition;
        changeLangOption(languageArrayList);
    }

    public void changeLangOption(ArrayList<String> languageArrayList){

       // Any exception, including one from calling this before onCreate has set languageRv, is
       // printed and swallowed, so the list stays as it was.
       try {
           this.languageArrayList=languageArrayList;
           languageAdapter= new LanguageAdapter(baseActivity,languageArrayList,selectedPosition);
           languageRv.setAdapter(languageAdapter);

       }catch (Exception e){
           e.printStackTrace();
       }
    }
    public void showDialog() {
        show();
    }

    public void onDoneClick(OnClickCallback callback){

        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done passes "Cancelled" and Cancel passes "Not Cancelled"; these strings are the
                // only signal, and neither click dismisses the dialog.
                callback.clicked("Cancelled");
            }
        });
    }

    public void onCancelClick(OnClickCallback callback){

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.clicked("Not Cancelled");
            }
        });
    }
}
