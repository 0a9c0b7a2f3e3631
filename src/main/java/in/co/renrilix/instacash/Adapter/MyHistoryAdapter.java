/*
 * Lists past orders with name, price, order date and image. Below each one is an expandable nested
 * list of condition name and answer pairs, parsed from summaryText on every bind and handed to a
 * new ConditionListAdapter as two parallel lists. Tapping the row expands or collapses that nested
 * list through AppUtil and switches the button between its see-detail and close-detail text and
 * background.
 */
package in.co.renrilix.instacash.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.co.renrilix.instacash.Activity.BaseActivity;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Model.MyHistory;
import in.co.renrilix.instacash.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyHistoryAdapter extends RecyclerView.Adapter<MyHistoryAdapter.ViewHolder> {


    private ArrayList<MyHistory> myHistoryArrayList;
    private BaseActivity baseActivity;

    public MyHistoryAdapter(BaseActivity baseActivity, ArrayList<MyHistory> myHistoryArrayList) {
        this.baseActivity = baseActivity;
        this.myHistoryArrayList = myHistoryArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_my_history, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyHistory myHistory = myHistoryArrayList.get(position);
        holder.deviceNameTxt.setText(myHistory.name);
        holder.devicePriceTxt.setText(baseActivity.currency + " " + AppUtil.numberCommaSeparator(myHistory.amount));
        holder.orderDataTxt.setText(myHistory.orderDate);
        Picasso.get().load(myHistory.image).placeholder(R.drawable.img_no_device).into(holder.deviceImage);
        ArrayList<String> condNameArrayList = new ArrayList<>();
        ArrayList<String> condAnsArrayList = new ArrayList<>();

        // summaryText is split on -> into segments. A segment without ; that is not last is a
        // name, the last segment is always an answer, and any other segment holds answer lines
        // separated by ; followed by the next name. For example, Screen->Cracked;Body->Good gives
        // names Screen and Body with answers Cracked and Good. A->x;y;B->z gives names A and B
        // with answers x and y on two lines, then z.
        List<String> conditionList = Arrays.asList(myHistory.summaryText.split("->"));
        for (int i = 0; i < conditionList.size(); i++) {
            if (!conditionList.get(i).contains(";") && i + 1 != conditionList.size()) {
                condNameArrayList.add(conditionList.get(i));
            } else if ((i + 1) == conditionList.size()) {
                condAnsArrayList.add(conditionList.get(i));
            } else {
                List<String> subList = Arrays.asList(conditionList.get(i).split(";"));
                String ans = "";
                for (int j = 0; j < subList.size(); j++) {
                    // The final ;-piece is the next condition's name, and the earlier pieces are
                    // joined with newlines into one answer.
                    if ((j + 1) == subList.size()) {
                        condNameArrayList.add(subList.get(j));
                    } else {
                        if (ans.equalsIgnoreCase("")) {
                            ans = subList.get(j);
                        } else {
                            ans = ans + "\n" + subList.get(j);
                        }
                    }
                }
                condAnsArrayList.add(ans);
            }
        }


        // A new nested adapter is made on every bind, with names and answers paired by index.
        ConditionListAdapter conditionListAdapter = new ConditionListAdapter(baseActivity, condNameArrayList, condAnsArrayList);
        holder.conditionRv.setAdapter(conditionListAdapter);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The nested list's visibility is the toggle state. The button's text and
                // background are set to match before expand or collapse runs.
                if (holder.conditionRv.getVisibility() == View.VISIBLE) {
                    holder.seeDetailBtn.setText(baseActivity.getString(R.string.see_detail));
                    holder.seeDetailBtn.setBackgroundResource(R.drawable.green_rounded_6dp);
                    AppUtil.collapse(holder.conditionRv);
                } else {
                    holder.seeDetailBtn.setText(baseActivity.getString(R.string.close_detail));
                    holder.seeDetailBtn.setBackgroundResource(R.drawable.orange_rounded_6dp);
                    AppUtil.expand(holder.conditionRv);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return myHistoryArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView deviceImage;
        private TextView deviceNameTxt;
        private TextView devicePriceTxt;
        private TextView orderDataTxt;
        private TextView seeDetailBtn;
        private RecyclerView conditionRv;

        public ViewHolder(View itemView) {
            super(itemView);

            deviceImage = itemView.findViewById(R.id.deviceImage);
            deviceNameTxt = itemView.findViewById(R.id.deviceNameTxt);
            devicePriceTxt = itemView.findViewById(R.id.devicePriceTxt);
            orderDataTxt = itemView.findViewById(R.id.orderDataTxt);
            seeDetailBtn = itemView.findViewById(R.id.seeDetailBtn);
            conditionRv = itemView.findViewById(R.id.conditionRv);
            // This runs once per holder rather than on each bind. Being an inner class, the holder
            // can use the adapter's baseActivity.
            AppUtil.recyclerViewLinearLyt(conditionRv, baseActivity, 1);
        }
    }
}
