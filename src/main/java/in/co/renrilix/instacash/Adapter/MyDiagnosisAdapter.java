/*
 * Lists diagnosis orders. For each MyOrder, the last element of its orderItem collection supplies
 * the image URL, product name and amount, shown with the reference number and the currency passed
 * to the constructor. Tapping a row hands that order's reference number to the shared
 * AppModeDialog through setUserId.
 */
package in.co.renrilix.instacash.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Dialogs.AppModeDialog;
import in.co.renrilix.instacash.Model.MyOrder;
import in.co.renrilix.instacash.R;

import java.util.ArrayList;

public class MyDiagnosisAdapter extends RecyclerView.Adapter<MyDiagnosisAdapter.ViewHolder> {

    private Context baseActivity;
    private ArrayList<MyOrder> myOrderArrayList;
    private AppModeDialog appModeDialog;
    /**
     * Prefix placed, followed by a space, before each comma-formatted amount.
     */
    private String currency;

    public MyDiagnosisAdapter(Context baseActivity, ArrayList<MyOrder> myOrderArrayList, AppModeDialog appModeDialog,String currency) {
        this.baseActivity = baseActivity;
        this.myOrderArrayList = myOrderArrayList;
        this.appModeDialog = appModeDialog;
        this.currency = currency;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_my_diagnosis_order, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyOrder myOrder = myOrderArrayList.get(position);
        // orderItem must hold at least one element, because the last one (index size minus one) is
        // read. productImage, productName and productAmount are each read from it as strings.
        JsonObject jsonObject = myOrder.orderItem.get(myOrder.orderItem.size() - 1).getAsJsonObject();
        // Picasso shows img_no_device while the image loads.
        Picasso.get().load(jsonObject.get("productImage").getAsString())
                .placeholder(R.drawable.img_no_device).into(holder.orderImg);
        holder.deviceNameTxt.setText(jsonObject.get("productName").getAsString());
        holder.orderIdTxt.setText(myOrder.referenceNumber);
        // The amount goes through AppUtil.numberCommaSeparator first, giving the currency, a
        // space, then the formatted number.
        holder.orderPriceTxt.setText(currency + " " + AppUtil.numberCommaSeparator(jsonObject.get("productAmount").getAsString()));
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // myOrder is effectively final, so the listener uses the order bound at this
                // position when the row is tapped.
                appModeDialog.setUserId(myOrder.referenceNumber);
            }
        });

    }

    @Override
    public int getItemCount() {
        return myOrderArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView orderImg;
        private TextView deviceNameTxt;
        private TextView orderIdTxt;
        private TextView orderPriceTxt;

        public ViewHolder(View itemView) {
            super(itemView);

            orderImg = itemView.findViewById(R.id.orderImg);
            deviceNameTxt = itemView.findViewById(R.id.deviceNameTxt);
            orderIdTxt = itemView.findViewById(R.id.orderIdTxt);
            orderPriceTxt = itemView.findViewById(R.id.orderPriceTxt);

        }
    }
}
