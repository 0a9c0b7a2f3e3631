/*
 * Lists popular devices in a RecyclerView, each row showing a device image and name from the given
 * list, which the adapter keeps by reference rather than copying.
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
import in.co.renrilix.instacash.Model.PopularDevice;
import in.co.renrilix.instacash.R;

import java.util.ArrayList;

public class PopularDeviceAdapter extends RecyclerView.Adapter<PopularDeviceAdapter.ViewHolder> {

    private ArrayList<PopularDevice> popularDevices;
    private BaseActivity baseActivity;

    public PopularDeviceAdapter(BaseActivity baseActivity, ArrayList<PopularDevice> popularDevices) {
        this.baseActivity = baseActivity;
        this.popularDevices = popularDevices;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_popular_device, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final PopularDevice popularDevice = popularDevices.get(position);
        // The placeholder is shown while the image loads, so a recycled row does not briefly show
        // the previous device's picture.
        Picasso.get()
                .load(popularDevice.image)
                .placeholder(R.drawable.img_no_device)
                .into(holder.deviceImage);
        holder.deviceNameTxt.setText(popularDevice.name);
    }

    @Override
    public long getItemId(int position) {
        // The position itself is returned as the ID, so an item's ID changes whenever it moves in
        // the list.
        return position;
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list's current size, so the adapter must be notified
        // after the caller changes that list.
        return popularDevices.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView deviceImage;
        private TextView deviceNameTxt;

        public ViewHolder(View itemView) {
            super(itemView);

            deviceImage = itemView.findViewById(R.id.deviceImage);
            deviceNameTxt = itemView.findViewById(R.id.deviceNameTxt);
        }
    }
}
