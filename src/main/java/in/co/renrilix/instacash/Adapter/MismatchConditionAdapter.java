/*
 * Shows, for each Mismatch, a title and two lists of conditions, new and old, each turned from
 * HTML text into one translated entry per line. Both lists go through the same steps: drop &nbsp;
 * entities, strip HTML with Html.fromHtml, turn literal backslash-n sequences into commas, split
 * on commas, and join the AppUtil.convertLangString result of each piece with newlines. Rows whose
 * isMismatch is 1 get both lists drawn in status_bar_color.
 */
package in.co.renrilix.instacash.Adapter;

import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.co.renrilix.instacash.Activity.BaseActivity;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Model.Mismatch;
import in.co.renrilix.instacash.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MismatchConditionAdapter extends RecyclerView.Adapter<MismatchConditionAdapter.ViewHolder> {



    private ArrayList<Mismatch> mismatchArrayList;
    private BaseActivity baseActivity;
    public MismatchConditionAdapter(BaseActivity baseActivity, ArrayList<Mismatch> mismatchArrayList) {
        this.baseActivity = baseActivity;
        this.mismatchArrayList = mismatchArrayList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_mismatch_condition, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Mismatch mismatch = mismatchArrayList.get(position);
        holder.titleTxt.setText(mismatch.head);

        String newConditionStr=mismatch.newCondition;
        // Removing &nbsp; before parsing stops fromHtml from producing non-breaking space
        // characters, which \s in the split pattern below does not match.
        newConditionStr=newConditionStr.replace("&nbsp;", "");

        newConditionStr=Html.fromHtml(newConditionStr).toString();
        // The pattern is the two characters backslash and n, not a newline character. For example,
        // the text A\nB, C becomes A,B, C.
        newConditionStr=newConditionStr.replace("\\n", ",");

        Log.d("devtag", "==>"+newConditionStr);


        // Splitting on commas with any surrounding whitespace also trims the pieces. A,B, C gives
        // A, B and C, which the loop renders as three lines.
        List<String> newConditionList = Arrays.asList(newConditionStr.split("\\s*,\\s*"));
        String newCondition="";
        // The first branch starts the string and later branches append to it, so every converted
        // piece ends with a newline, including the last one.
        for (int i=0;i<newConditionList.size();i++){
            if (i==0){
                newCondition=AppUtil.convertLangString(newConditionList.get(i),baseActivity)+"\n";
            }
            else {
                newCondition=newCondition+AppUtil.convertLangString(newConditionList.get(i),baseActivity)+"\n";
            }
        }
        holder.newConditionTxt.setText(newCondition);

        String oldConditionStr=mismatch.oldCondition;
        oldConditionStr=oldConditionStr.replace("&nbsp;", "");

        oldConditionStr=Html.fromHtml(oldConditionStr).toString();
        oldConditionStr=oldConditionStr.replace("\\n", ",");

        Log.d("devtag", "==>"+oldConditionStr);


        List<String> oldConditionList = Arrays.asList(oldConditionStr.split("\\s*,\\s*"));
        String oldCondition="";
        for (int i=0;i<oldConditionList.size();i++){
            if (i==0){
                oldCondition=AppUtil.convertLangString(oldConditionList.get(i),baseActivity)+"\n";
            }
            else {
                oldCondition=oldCondition+AppUtil.convertLangString(oldConditionList.get(i),baseActivity)+"\n";
            }
        }
        holder.oldConditionTxt.setText(oldCondition);

        // Only a value of 1 recolors both condition texts. For any other value, no color is set
        // here.
        if (mismatch.isMismatch==1){
            holder.newConditionTxt.setTextColor(baseActivity.getResources().getColor(R.color.status_bar_color));
            holder.oldConditionTxt.setTextColor(baseActivity.getResources().getColor(R.color.status_bar_color));
        }
    }

    @Override
    public int getItemCount() {
        return mismatchArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView oldConditionTxt;
        private TextView newConditionTxt;
        private TextView titleTxt;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTxt=itemView.findViewById(R.id.titleTxt);
            oldConditionTxt=itemView.findViewById(R.id.oldConditionTxt);
            newConditionTxt=itemView.findViewById(R.id.newConditionTxt);
        }
    }

}
