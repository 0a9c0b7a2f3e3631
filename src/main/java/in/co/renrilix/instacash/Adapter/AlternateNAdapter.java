/*
 * Lists alternate phone numbers as plain strings, one text row per entry, with no click handling.
 */
package in.co.renrilix.instacash.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.co.renrilix.instacash.Activity.AlternateNumberList;
import in.co.renrilix.instacash.R;

import java.util.ArrayList;

public class AlternateNAdapter extends RecyclerView.Adapter<AlternateNAdapter.ViewHolder> {

    private AlternateNumberList baseActivity;
    private ArrayList<String> numberArrayList;

    public AlternateNAdapter(AlternateNumberList baseActivity, ArrayList<String> numberArrayList) {
        this.baseActivity = baseActivity;
        this.numberArrayList = numberArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_alternate_number, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Calling toString on a null entry throws NullPointerException.
        holder.addressTxt.setText("" + numberArrayList.get(position).toString());
    }

    @Override
    public int getItemCount() {
        return numberArrayList.size();
    }

    /**
     * Position as view type gives every row its own type, so a holder is never reused across
     * positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView addressTxt;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            addressTxt = itemView.findViewById(R.id.addressTxt);
        }
    }
}
