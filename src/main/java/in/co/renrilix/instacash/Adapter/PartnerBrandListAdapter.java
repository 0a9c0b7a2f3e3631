/*
 * Lays out partner brand logos as square-ish tiles sized from the device width and hands a tapped
 * brand back to GeneralTradeDetailsActivity.makeView. The activity reference supplies both the
 * screen width used while building each holder and the click target. Each bind loads the brand
 * image with a placeholder and tags the tile with its position for the click lookup.
 */
package in.co.renrilix.instacash.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.co.renrilix.instacash.Activity.GeneralTradeDetailsActivity;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Model.PartnerBrand;
import in.co.renrilix.instacash.R;

import java.util.ArrayList;

public class PartnerBrandListAdapter extends RecyclerView.Adapter<PartnerBrandListAdapter.ViewHolder> {

    private ArrayList<PartnerBrand> partnerBrands;
    private GeneralTradeDetailsActivity baseActivity;

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView deviceImage;
        private LinearLayout mainLyt;

        public ViewHolder(View view) {
            super(view);
            deviceImage = view.findViewById(R.id.deviceImage);
            mainLyt = view.findViewById(R.id.mainLyt);

            // The tile height is a third of the device width, and the padding is a quarter of that
            // height on all sides. For example, a width of 1080 px gives a height of 360 and a
            // padding of 90 px.
            deviceImage.getLayoutParams().height = AppUtil.getDeviceWidth(baseActivity) / 3;
            int padding = (AppUtil.getDeviceWidth(baseActivity) / 3) * 25 / 100;
            deviceImage.setPadding(padding, padding, padding, padding);
        }
    }

    public PartnerBrandListAdapter(GeneralTradeDetailsActivity baseActivity, ArrayList<PartnerBrand> partnerBrands) {
        this.baseActivity = baseActivity;
        this.partnerBrands = partnerBrands;
    }

    @Override
    public PartnerBrandListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_device_brand_list, parent, false);

        return new PartnerBrandListAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PartnerBrandListAdapter.ViewHolder holder, int position) {
        final PartnerBrand brand = partnerBrands.get(position);

        Picasso.get().load(brand.image).placeholder(R.drawable.img_no_device).into(holder.deviceImage);

        // The click handler looks the brand up by this tag, so it always uses the position of the
        // row's latest bind.
        holder.mainLyt.setTag(position);
        holder.mainLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity receives the PartnerBrand object itself, taken from the list at tap
                // time.
                baseActivity.makeView(partnerBrands.get((int) view.getTag()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return partnerBrands.size();
    }
}
