/*
 * Shows device brand logos as tiles; tapping a tile opens SearchDeviceActivity with type 2 and
 * that brand's id. Each tile's image height and padding are computed from the device width, so
 * tiles scale with the screen.
 */
package in.co.renrilix.instacash.Adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.co.renrilix.instacash.Activity.BaseActivity;
import in.co.renrilix.instacash.Activity.SearchDeviceActivity;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Model.DeviceBrand;
import in.co.renrilix.instacash.R;

import java.util.ArrayList;

public class DeviceBrandListAdapter extends RecyclerView.Adapter<DeviceBrandListAdapter.ViewHolder> {


    private BaseActivity baseActivity;
    private ArrayList<DeviceBrand> deviceBrands;

    public DeviceBrandListAdapter(BaseActivity baseActivity, ArrayList<DeviceBrand> deviceBrands) {
        this.baseActivity = baseActivity;
        this.deviceBrands = deviceBrands;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_device_brand_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        DeviceBrand deviceBrand = deviceBrands.get(position);

        Picasso.get().load(deviceBrand.brandLogo).placeholder(R.drawable.img_no_device).into(holder.deviceImage);
        // The position is stored as the view's tag, and the listener reads it back to find the
        // brand, so a tap uses the position from that view's latest bind.
        holder.mainLyt.setTag(position);
        holder.mainLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(baseActivity, SearchDeviceActivity.class);
                // type is sent as an int extra (2), so the receiver must read it as an int.
                intent.putExtra("type", 2);
                intent.putExtra("id", deviceBrands.get((Integer)view.getTag()).id);
                baseActivity.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return deviceBrands.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView deviceImage;
        private LinearLayout mainLyt;

        public ViewHolder(View itemView) {
            super(itemView);

            deviceImage = itemView.findViewById(R.id.deviceImage);
            mainLyt = itemView.findViewById(R.id.mainLyt);

            // The image height is a third of the device width; for example, a width of 1080 gives
            // 360.
            deviceImage.getLayoutParams().height = AppUtil.getDeviceWidth(baseActivity) / 3;

            // 25% of the cell width as padding
            int per = AppUtil.getDeviceWidth(baseActivity) / 3 * 25;
            // Integer division truncates at each step: width 1080 gives 360, then 9000, then 90;
            // width 1000 gives 333, then 8325, then 83.
            per = per / 100;
            deviceImage.setPadding(per, per, per, per);
        }
    }
}
