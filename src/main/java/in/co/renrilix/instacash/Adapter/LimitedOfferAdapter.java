/*
 * Lists add-on offers, each with an HTML-formatted description and a button that reads Remove when
 * the add-on's isCheck is true and Add otherwise. Tapping the button or anywhere on the row swaps
 * the list entry for a new Addon with isCheck flipped, then rebinds all rows so the label and the
 * red or green background follow the new state. The adapter keeps the list it was given, so
 * whoever holds that list sees the toggled selections.
 */
package in.co.renrilix.instacash.Adapter;

import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.co.renrilix.instacash.Activity.BaseActivity;
import in.co.renrilix.instacash.Model.Addon;
import in.co.renrilix.instacash.R;

import java.util.ArrayList;

public class LimitedOfferAdapter extends RecyclerView.Adapter<LimitedOfferAdapter.ViewHolder> {


    private final BaseActivity mainActivity;
    private ArrayList<Addon> addonArrayList;

    public LimitedOfferAdapter(BaseActivity mainActivity, ArrayList<Addon> addonArrayList1) {
        this.mainActivity = mainActivity;
        this.addonArrayList = addonArrayList1;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_limited_time_offer, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Addon addon = addonArrayList.get(position);

        String tag=addon.text;
        // From API 24 (N) onward the fromHtml overload that takes flags is used in compact mode.
        // Older releases only have the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.tagTxt.setText(Html.fromHtml(tag, Html.FROM_HTML_MODE_COMPACT), TextView.BufferType.SPANNABLE);
        } else {
            holder.tagTxt.setText(Html.fromHtml(tag));
        }
        if (addon.isCheck){
            holder.addBtn.setText("Remove");
            holder.addBtn.setBackgroundResource(R.drawable.red_rounded_20dp);
        }
        else {
            holder.addBtn.setText("Add");
            holder.addBtn.setBackgroundResource(R.drawable.green_rounded_20dp);
        }
        // Both clickable views carry the bound position in their tags, so the click handlers know
        // which list slot to replace.
        holder.addBtn.setTag(position);
        holder.mainLyt.setTag(position);
        holder.addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The replacement copies id, logo, name and text and sets isCheck to the opposite
                // of the bound addon's value. For example, an entry bound with isCheck true is
                // replaced by one with false, and the rebind then shows Add on a green background.
                if (addon.isCheck){
                    Addon addon1 = new Addon();
                    addon1.isCheck = false;
                    addon1.id =addon.id;
                    addon1.logo =addon.logo;
                    addon1.name =addon.name;
                    addon1.text =addon.text;
                    addonArrayList.set((int) v.getTag(), addon1);
                    // The view is not changed directly here, so notifyDataSetChanged is what makes
                    // the rebind read the new entry.
                    notifyDataSetChanged();
                }
                else {
                    Addon addon1 = new Addon();
                    addon1.isCheck = true;
                    addon1.id =addon.id;
                    addon1.logo =addon.logo;
                    addon1.name =addon.name;
                    addon1.text =addon.text;
                    addonArrayList.set((int) v.getTag(), addon1);
                    notifyDataSetChanged();
                }
            }
        });
        holder.mainLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same toggle as the button, so a tap anywhere on the row has the same
                // effect.
                if (addon.isCheck){
                    Addon addon1 = new Addon();
                    addon1.isCheck = false;
                    addon1.id =addon.id;
                    addon1.logo =addon.logo;
                    addon1.name =addon.name;
                    addon1.text =addon.text;
                    addonArrayList.set((int) v.getTag(), addon1);
                    notifyDataSetChanged();
                }
                else {
                    Addon addon1 = new Addon();
                    addon1.isCheck = true;
                    addon1.id =addon.id;
                    addon1.logo =addon.logo;
                    addon1.name =addon.name;
                    addon1.text =addon.text;
                    addonArrayList.set((int) v.getTag(), addon1);
                    notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return addonArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same position.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tagTxt;
        private TextView addBtn;
        private RelativeLayout mainLyt;

        public ViewHolder(View itemView) {
            super(itemView);
            tagTxt=itemView.findViewById(R.id.tagTxt);
            addBtn=itemView.findViewById(R.id.addBtn);
            mainLyt=itemView.findViewById(R.id.mainLyt);
        }
    }
}
