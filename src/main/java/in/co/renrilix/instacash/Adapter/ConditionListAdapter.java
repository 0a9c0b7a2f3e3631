/*
 * Shows rows that pair a condition text with its answer, taking both from the same index of two
 * parallel lists. The count comes only from conditionList, so conditionAnsList must be at least as
 * long, or binding throws IndexOutOfBoundsException.
 */
package in.co.renrilix.instacash.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.co.renrilix.instacash.Activity.BaseActivity;
import in.co.renrilix.instacash.R;

import java.util.ArrayList;

public class ConditionListAdapter extends RecyclerView.Adapter<ConditionListAdapter.ViewHolder> {

    private BaseActivity baseActivity;
    private ArrayList<String> conditionList;
    private ArrayList<String> conditionAnsList;

    public ConditionListAdapter(BaseActivity baseActivity, ArrayList<String> conditionList, ArrayList<String> conditionAnsList) {
        this.baseActivity = baseActivity;
        this.conditionList = conditionList;
        this.conditionAnsList = conditionAnsList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_condition, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.conditionTxt.setText(conditionList.get(position));
        // Removes every ';' from the answer; for example, "a;b;" is displayed as "ab".
        holder.answerTxt.setText(conditionAnsList.get(position).replace(";", ""));

    }

    @Override
    public int getItemCount() {
        return conditionList.size();
    }

    /**
     * Position as view type gives every row its own type, so holders are never shared between
     * positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView conditionTxt;
        private TextView answerTxt;

        public ViewHolder(View itemView) {
            super(itemView);

            conditionTxt = itemView.findViewById(R.id.conditionTxt);
            answerTxt = itemView.findViewById(R.id.answerTxt);
        }
    }
}
