/*
 * Lists offers as rows that show the offer image and the offer total, with the currency from the
 * hosting DeviceUptoPriceActivity as a prefix. Rows are display-only and have no click handling.
 * Each bind reads the Offer at that position straight from the list passed to the constructor.
 */
package in.co.renrilix.instacash.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.co.renrilix.instacash.Activity.DeviceUptoPriceActivity;
import in.co.renrilix.instacash.Model.Offer;
import in.co.renrilix.instacash.R;

import java.util.ArrayList;

public class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.ViewHolder> {

    private DeviceUptoPriceActivity deviceUptoPriceActivity;
    private ArrayList<Offer> offerList;
    private String maximumTotal;

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView offerPrice;
        private ImageView offerImg;

        public ViewHolder(View view) {
            super(view);
            offerPrice = view.findViewById(R.id.offerPrice);
            offerImg = view.findViewById(R.id.offerImg);
        }
    }

    public OfferAdapter(DeviceUptoPriceActivity deviceUptoPriceActivity, ArrayList<Offer> offerList, String maximumTotal) {
        this.deviceUptoPriceActivity = deviceUptoPriceActivity;
        this.offerList = offerList;
        this.maximumTotal = maximumTotal;
    }

    @Override
    public OfferAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_offer_list, parent, false);

        return new OfferAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(OfferAdapter.ViewHolder holder, final int position) {
        Offer offer = offerList.get(position);
        Picasso.get().load(offer.image).into(holder.offerImg);
        // The currency is placed directly before offer.total with no space, so the row shows the
        // currency immediately followed by the stored total.
        holder.offerPrice.setText(deviceUptoPriceActivity.currency + offer.total);
    }

    @Override
    public int getItemCount() {
        return offerList.size();
    }
}
