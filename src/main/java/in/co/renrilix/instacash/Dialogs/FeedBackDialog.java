/*
 * Presents feedback questions as a swipeable card stack and collects answers into a JSON object
 * keyed by question text. setDataJson records one answer and advances the stack. When the stack
 * runs empty, onStackEmpty dismisses the dialog and passes the collected JSON to the callback
 * stored by onDataClick. setData needs the views from onCreate, so it must follow showDialog, and
 * onDataClick must be called before the last card goes.
 */
package in.co.renrilix.instacash.Dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;

import in.co.renrilix.instacash.Activity.BaseActivity;
import in.co.renrilix.instacash.Adapter.FeedBackSwipeAdapter;
import in.co.renrilix.instacash.Model.FeedBack;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.SwipeStrack.SwipeStack;

import java.util.ArrayList;
import java.util.HashMap;

public class FeedBackDialog extends Dialog implements SwipeStack.SwipeStackListener {
    private SwipeStack feebBackSwp;
    private BaseActivity baseActivity;
    private ImageView closeBtn;
    private LinearLayout popupLyt;
    private  OnClickCallback callback;
    private FeedBackSwipeAdapter feedBackSwipeAdapter;
    private ArrayList<FeedBack> feedBackArrayList= new ArrayList<>();
    private  HashMap<String,String> feedbackAns= new HashMap<String, String>();
    /**
     * Accumulates answers for the dialog's lifetime; answering the same question text again
     * overwrites the earlier answer.
     */
    private JsonObject jsonObject= new JsonObject();

    public FeedBackDialog(BaseActivity baseActivity) {
        super(baseActivity);
        this.baseActivity = baseActivity;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_feedback);
        initView();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }
    private void initView(){
        feebBackSwp= findViewById(R.id.feebBackSwp);
        closeBtn= findViewById(R.id.closeBtn);
        popupLyt= findViewById(R.id.popupLyt);
        // Back presses and outside touches cannot dismiss it; only the close button or the last
        // answer can.
        setCancelable(false);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    //callbacs for interactions
    public interface OnClickCallback {
        public void clicked(JsonObject jsonObject);
    }

    public void setData(ArrayList<FeedBack> feedBackArrayList){
        // The adapter gets the questions, this dialog and popupLyt.
        feedBackSwipeAdapter= new FeedBackSwipeAdapter(baseActivity,feedBackArrayList,FeedBackDialog.this,popupLyt);
        feebBackSwp.setAdapter(feedBackSwipeAdapter);
        // Registering this dialog as listener is what routes onStackEmpty back here; onDataClick
        // registers it again.
        feebBackSwp.setListener(this);
    }
    public  void onSecondaryClick(String str,OnClickCallback callback){

    }

    public void onDataClick(OnClickCallback callback){
        feebBackSwp.setListener(this);
        this.callback=callback;
    }

    public void showDialog(){
        show();
    }

    public void setDataJson(String question,String ans){
        // "<br>" tags are stripped so the key is plain text; "How was<br>it?" becomes the key "How
        // wasit?".
        jsonObject.addProperty(question.replaceAll("<br>",""),ans);
        // The answer is recorded before the swipe, so the JSON already holds it if this swipe
        // empties the stack. The dialog stays until the stack is empty.
        feebBackSwp.onViewSwipedToRight();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onViewSwipedToLeft(int position) {

    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onViewSwipedToRight(int position) {

    }

    @Override
    public void onStackEmpty() {
        // The dialog is closed before the callback runs, so the callback sees it already
        // dismissed.
        dismiss();
        callback.clicked(jsonObject);
    }
}
