/*
 * Shows feedback questions one per view in an adapter-backed widget, each with a radio group of
 * answers built at bind time and a submit button. Choosing an answer records its text in a
 * per-bind holder, and submit passes the question and that answer to the FeedBackDialog, or shows
 * a toast if nothing was chosen. Each bind also passes the question's background value to
 * AppUtil.setImageView for the shared popup layout.
 */
package in.co.renrilix.instacash.Adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import in.co.renrilix.instacash.Activity.BaseActivity;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Dialogs.FeedBackDialog;
import in.co.renrilix.instacash.Model.FeedBack;
import in.co.renrilix.instacash.R;

import java.util.ArrayList;

public class FeedBackSwipeAdapter extends BaseAdapter {
    private ArrayList<FeedBack> mData;
    private BaseActivity baseActivity;
    private FeedBackDialog feedBackDialog;
    private LinearLayout popupLyt;

    public FeedBackSwipeAdapter(BaseActivity baseActivity, ArrayList<FeedBack> mData, FeedBackDialog feedBackDialog, LinearLayout popupLyt) {
        this.mData = mData;
        this.baseActivity = baseActivity;
        this.feedBackDialog = feedBackDialog;
        this.popupLyt = popupLyt;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public FeedBack getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A recycled view is reused as is; everything below rebinds it, including rebuilding the
        // answer buttons.
        if (view == null) {
            LayoutInflater mInflater = baseActivity.getLayoutInflater();
            view = mInflater.inflate(R.layout.row_feedback, viewGroup, false);
        }
        final FeedBack feedBack = mData.get(position);
        final TextView questionTxt = view.findViewById(R.id.questionTxt);
        final Button submitBtn = view.findViewById(R.id.submitBtn);
        final RadioGroup answerRG = view.findViewById(R.id.answerRG);
        questionTxt.setText(Html.fromHtml(feedBack.question));
        // A one-element array so the click listeners can change it; it is created again on every
        // bind, so an earlier choice is forgotten when the view is rebound.
        final String[] givenAns = {""};
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An answer whose text is empty is treated the same as no choice.
                if (givenAns[0].equalsIgnoreCase("")) {
                    Toast.makeText(baseActivity, "Choose one of the above options", Toast.LENGTH_SHORT).show();
                } else {
                    feedBackDialog.setDataJson(feedBack.question, givenAns[0]);
                }
            }
        });
        // Clearing the check and removing the old buttons keeps child indexes equal to answer
        // indexes, which the answer click handler relies on.
        answerRG.clearCheck();
        answerRG.removeAllViews();
        for (int i = 0; i < feedBack.answer.size(); i++) {
            final RadioButton answerBtn = (RadioButton) baseActivity.getLayoutInflater().inflate(R.layout.layout_feedback_answer, (ViewGroup) view, false);
            answerBtn.setText(feedBack.answer.get(i).ans);
            // Distinct id per answer, derived from the group's id
            answerBtn.setId(answerRG.getId() + ((i + 1) * 200));
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 10, 10, 10);
            answerBtn.setLayoutParams(params);
            answerRG.addView(answerBtn);
            answerBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The checked button's index among the group's children picks the answer: with
                    // group id G the buttons get ids G+200, G+400 and so on, and the second button
                    // has child index 1, giving answer.get(1).
                    int radioID = answerRG.getCheckedRadioButtonId();
                    View radioButton = answerRG.findViewById(radioID);
                    int val = answerRG.indexOfChild(radioButton);
                    givenAns[0] = feedBack.answer.get(val).ans;
                }
            });
        }
        // popupLyt is shared by all views, so it keeps the background of whichever item was bound
        // last.
        AppUtil.setImageView(popupLyt, feedBack.background, baseActivity);
        return view;
    }
}
