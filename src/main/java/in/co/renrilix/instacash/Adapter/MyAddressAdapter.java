/*
 * Lists saved addresses, showing the address, the landmark, and the city name and pincode joined
 * by a space. The delete icon passes the row's addressId to MyAddressListActivity.deleteAddress.
 * The adapter itself neither removes the entry from its list nor notifies the RecyclerView.
 */
package in.co.renrilix.instacash.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.co.renrilix.instacash.Activity.MyAddressListActivity;
import in.co.renrilix.instacash.Model.Address;
import in.co.renrilix.instacash.R;

import java.util.ArrayList;

public class MyAddressAdapter extends RecyclerView.Adapter<MyAddressAdapter.ViewHolder> {


    private ArrayList<Address> addressArrayList;
    private MyAddressListActivity baseActivity;
    public MyAddressAdapter(MyAddressListActivity baseActivity, ArrayList<Address> addressArrayList) {
        this.baseActivity = baseActivity;
        this.addressArrayList = addressArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_my_address, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Declared final so the anonymous listener can capture it. The delete click uses this
        // bound address's id rather than reading the list again.
        final Address address=addressArrayList.get(position);
        holder.addressTxt.setText(address.address);
        holder.landmarkTxt.setText(address.landmark);
        // City and pincode share one view: city Pune with pincode 411001 shows as Pune 411001.
        holder.cityPin.setText(address.cityName+" "+address.pincode);
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseActivity.deleteAddress(address.addressId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return addressArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so holders are not shared between positions.
        return position;
    }

    /**
     * Holds the four views of row_my_address, looked up once when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView addressTxt;
        private TextView landmarkTxt;
        private TextView cityPin;
        private ImageView deleteIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            deleteIcon=itemView.findViewById(R.id.deleteIcon);
            addressTxt=itemView.findViewById(R.id.addressTxt);
            landmarkTxt=itemView.findViewById(R.id.landmarkTxt);
            cityPin=itemView.findViewById(R.id.cityPin);
        }
    }
}
