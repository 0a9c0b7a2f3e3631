/*
 * Lets the user pick one of four languages with radio buttons and hands the chosen code to a
 * callback on Save, while Cancel dismisses. On creation it reads the saved language from the app
 * preferences, checks the matching button and sets lang. The change listener keeps lang in step
 * with later picks, and Save reads it. onSaveClick must come after showDialog because saveBtn is
 * bound in onCreate.
 */
package in.co.renrilix.instacash.Dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import in.co.renrilix.instacash.Activity.BaseActivity;
import in.co.renrilix.instacash.R;

public class LanguageDialog extends Dialog {
    private Button cancelBtn, saveBtn;
    private BaseActivity baseActivity;
    private RadioGroup langRg;
    /**
     * An empty string stands for English. The value is set from the saved preference when the view is created.
     */
    private String lang= "";

    public LanguageDialog(BaseActivity baseActivity) {
        super(baseActivity);
        this.baseActivity = baseActivity;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_language);
        initView();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    private void initView() {
        langRg= findViewById(R.id.langRg);
        cancelBtn=findViewById(R.id.cancelBtn);
        saveBtn= findViewById(R.id.saveBtn);

        // The comparison ignores case, so a saved "ZH" also selects Chinese; any code other than
        // zh, ms or hi falls to English. getLang must not return null, since equalsIgnoreCase is
        // called on its result.
        if (baseActivity.getMainApplication().getAppPref().getLang().equalsIgnoreCase("zh")){
            langRg.check(R.id.chineseRb);
            lang="zh";
        }else if (baseActivity.getMainApplication().getAppPref().getLang().equalsIgnoreCase("ms")){
            langRg.check(R.id.malayRb);
            lang="ms";
        }else if (baseActivity.getMainApplication().getAppPref().getLang().equalsIgnoreCase("hi")){
            langRg.check(R.id.hindiRb);
            lang="hi";
        }else {
            // lang keeps its initial empty value here, which matches the English button.
            langRg.check(R.id.engRb);
        }

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // This listener is registered after the initial check, which sets lang itself; lang
        // then updates when the user picks a button.
        langRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId==R.id.engRb){
                    lang="";
                } else if (checkedId==R.id.chineseRb){
                    lang="zh";
                } else if (checkedId==R.id.malayRb){
                    lang="ms";
                }else if (checkedId==R.id.hindiRb){
                    lang="hi";
                }
            }
        });
    }

    //callbacs for interactions
    public  interface OnClickCallback {
        public void clicked(String lang);
    }

    public void onSaveClick(OnClickCallback callback){
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes lang as it stands at the tap; after the user picks Malay this is "ms".
                // Save does not dismiss the dialog.
                callback.clicked(lang);
            }
        });
    }

    public void isCancelable(boolean state){
        setCancelable(state);
    }


    public void showDialog() {
        show();
    }
}
