/*
 * Shows saved addresses in a RecyclerView with one row per Address, each row holding the full
 * address text and a use button. Tapping the button passes that row's Address back to the owning
 * EnterPickupDetailsActivity through selectAddress. The adapter keeps the list reference it was
 * given, so changes to that list appear only after a notify call on the adapter.
 */
package in.co.renrilix.instacash.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.co.renrilix.instacash.Activity.EnterPickupDetailsActivity;
import in.co.renrilix.instacash.Model.Address;
import in.co.renrilix.instacash.R;

import java.util.ArrayList;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {

    private EnterPickupDetailsActivity baseActivity;
    private ArrayList<Address> addressArrayList;

    public AddressAdapter(EnterPickupDetailsActivity baseActivity, ArrayList<Address> addressArrayList) {
        this.baseActivity = baseActivity;
        this.addressArrayList = addressArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_old_address, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // The Address is captured as final for the click listener, so a tap sends the item this
        // row was bound with.
        final Address address = addressArrayList.get(position);

        holder.addressTxt.setText(address.fullAddress);

        holder.useBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baseActivity.selectAddress(address);
            }
        });

    }

    @Override
    public int getItemCount() {
        return addressArrayList.size();
    }

    /**
     * Returning the position as the view type gives every row its own type, so a holder is never
     * recycled from one position into another; every type still inflates the same row_old_address
     * layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView addressTxt, useBtn;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            addressTxt = itemView.findViewById(R.id.addressTxt);
            useBtn = itemView.findViewById(R.id.useBtn);
        }
    }
}
