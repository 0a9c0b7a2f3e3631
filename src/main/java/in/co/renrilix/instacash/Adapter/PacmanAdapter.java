/*
 * Shows drop-off choices as tappable cards, one per JsonObject, and lets the user select one. Each
 * card is rebuilt on bind with one AppTextView per JSON entry, skipping the "id" key. A tap
 * reports the chosen id and the shared DropOffAddress to
 * CollectionModeActivity.dropSelectedAddress. The adapter then records the tapped position and
 * refreshes every row so only that card keeps the green background.
 */
package in.co.renrilix.instacash.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import in.co.renrilix.instacash.Activity.CollectionModeActivity;
import in.co.renrilix.instacash.CustomViews.AppTextView;
import in.co.renrilix.instacash.Model.DropOffAddress;
import in.co.renrilix.instacash.R;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class PacmanAdapter extends RecyclerView.Adapter<PacmanAdapter.ViewHolder> {

    private ArrayList<JsonObject> pacmanArrayList;
    private CollectionModeActivity collectionModeActivity;
    private RadioButton lastCheckedRB = null;
    /**
     * -1 matches no adapter position, so no card is highlighted until the first tap.
     */
    private int selectedPosition = -1;
    /**
     * Passed unchanged to the activity on every tap, together with the tapped card's id.
     */
    private DropOffAddress dropOffAddress;

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout dataLyt;

        public ViewHolder(View view) {
            super(view);

            dataLyt = view.findViewById(R.id.dataLyt);
        }
    }

    public PacmanAdapter(CollectionModeActivity collectionModeActivity, ArrayList<JsonObject> pacmanArrayList, DropOffAddress dropOffAddress) {
        this.collectionModeActivity = collectionModeActivity;
        this.pacmanArrayList = pacmanArrayList;
        this.dropOffAddress = dropOffAddress;
    }

    @Override
    public PacmanAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_pacman, parent, false);

        return new PacmanAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PacmanAdapter.ViewHolder holder, int position) {
        final JsonObject dataObject = pacmanArrayList.get(position);

        // Every bind sets one of the two backgrounds, so recycled cards lose an old highlight.
        if (selectedPosition == position)
            holder.dataLyt.setBackgroundResource(R.drawable.green_rounded_4dp);
        else
            holder.dataLyt.setBackgroundResource(R.drawable.gray_white_rounded_4dp);

        Set<Map.Entry<String, JsonElement>> dataObjectSets = dataObject.entrySet();

        // Recycled holders still contain the text views of the row they showed before, so the
        // container is emptied before the current entries are added.
        holder.dataLyt.removeAllViews();
        // The counter advances for every entry, including the skipped "id" entry, so ids follow
        // each key's place in the object's entry order.
        int i = 0;
        for (Map.Entry<String, JsonElement> dataObjectEntry : dataObjectSets) {
            i++;
            if (!dataObjectEntry.getKey().equalsIgnoreCase("id")) {
                AppTextView textView = (AppTextView) collectionModeActivity.getLayoutInflater().inflate(R.layout.layout_payment_textview, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, 5);
                textView.setLayoutParams(layoutParams);
                // The id works out to 101 * i: the first entry gets 101 and the third gets 303.
                textView.setId(i + 100 + i * 100);
                // Each non-id value must be readable with getAsString, as JSON primitives are;
                // other values make this call throw.
                textView.setText(dataObject.get(dataObjectEntry.getKey()).getAsString());

                holder.dataLyt.addView(textView);
            }
        }

        holder.dataLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every JsonObject in the list must carry an "id" value, which is read only when
                // the card is tapped.
                collectionModeActivity.dropSelectedAddress(dropOffAddress, dataObject.get("id").getAsString());
                selectedPosition = holder.getAdapterPosition();
                // A full refresh is needed because the previously highlighted card must also be
                // rebound to lose its green background.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return pacmanArrayList.size();
    }

    @Override
    public long getItemId(int position) {
        // The item id is simply the position, so it stays the same only while the list keeps its
        // order.
        return position;
    }
}
