/*
 * Renders payment mode titles as a horizontal tab strip and tracks which tab is selected. Tab
 * widths are set once per holder from the window width, so up to three tabs fill the row and more
 * tabs are a third of the width each. Binding picks a left, centre or right selected shape by
 * position, and a tap calls NewPaymentModesActivity.setMode with the title before a full refresh
 * moves the highlight.
 */
package in.co.renrilix.instacash.Adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.co.renrilix.instacash.Activity.NewPaymentModesActivity;
import in.co.renrilix.instacash.R;

import java.util.ArrayList;

public class PaymentGroupAdapter extends RecyclerView.Adapter<PaymentGroupAdapter.ViewHolder> {

    private final NewPaymentModesActivity mainActivity;
    private ArrayList<String> titleList;
    /**
     * Starts at 0, so the first tab is shown as selected before any tap.
     */
    private int selectedPosition = 0;


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView modeTxt;

        public ViewHolder(View view) {
            super(view);

            modeTxt = view.findViewById(R.id.modeTxt);

            // The width comes from the activity's default display, so tabs are sized to the full
            // screen width rather than the RecyclerView's width.
            DisplayMetrics displaymetrics = new DisplayMetrics();
            mainActivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int width = displaymetrics.widthPixels;
            // Holders are created only when titleList has items, so the division never sees zero.
            // For example, at a density of 3 and a width of 1080 px, two tabs get (1080 - 60) / 2
            // = 510 px each. Five tabs get (1080 - 75) / 3 = 335 px each.
            if (titleList.size() < 3)
                modeTxt.getLayoutParams().width = (width - dp2px(mainActivity.getResources(), 20)) / titleList.size();
            else
                modeTxt.getLayoutParams().width = (width - dp2px(mainActivity.getResources(), 25)) / 3;
        }
    }

    public PaymentGroupAdapter(NewPaymentModesActivity mainActivity, ArrayList<String> titleList) {
        this.mainActivity = mainActivity;
        this.titleList = titleList;
    }

    /**
     * Converts dp to pixels with the given resources' display metrics and drops the fraction when
     * casting. For example, 20 dp at a density of 2.625 gives 52.5, which becomes 52.
     */
    public static int dp2px(Resources resource, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, resource.getDisplayMetrics());
    }

    @Override
    public PaymentGroupAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_payment_group, parent, false);

        return new PaymentGroupAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PaymentGroupAdapter.ViewHolder holder, int position) {
        holder.modeTxt.setText(titleList.get(position));

        // With a single mode there is no selection styling, and the tab simply gets a white
        // background.
        if (titleList.size() == 1)
            holder.modeTxt.setBackgroundResource(R.color.white);
        else {
            // The selected tab's shape depends on where it sits: the first gets the left shape,
            // the last gets the right shape and any other gets the centre shape.
            if (selectedPosition == position) {
                holder.modeTxt.setTextColor(Color.BLACK);
                if (position == 0)
                    holder.modeTxt.setBackgroundResource(R.drawable.img_mode_left_select);
                else if (position == titleList.size() - 1)
                    holder.modeTxt.setBackgroundResource(R.drawable.img_mode_right_select);
                else
                    holder.modeTxt.setBackgroundResource(R.drawable.img_mode_center_select);
            } else {
                // Unselected tabs get white text on a transparent background, so the colour shows
                // through from behind the strip.
                holder.modeTxt.setTextColor(Color.WHITE);
                holder.modeTxt.setBackgroundResource(android.R.color.transparent);
            }
        }

        holder.modeTxt.setTag(position);
        holder.modeTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity receives the title text of the tapped tab, not its index.
                mainActivity.setMode(titleList.get((int) view.getTag()));
                selectedPosition = holder.getAdapterPosition();
                // The whole strip is rebound so the old tab loses its selected shape and the new
                // one gains it.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return titleList.size();
    }
}
