/*
 * Shows the user's orders as list rows, each built from the last entry of the order's orderItem
 * JSON array plus the order's reference number and date. The status text gets a background colour
 * picked by comparing it, after AppUtil.convertLangString, with localized status strings. Tapping
 * a row opens MyOrderDetailsActivity with the reference number and that entry's summary text. The
 * hosting BaseActivity supplies the currency, the string resources and the context for starting
 * the screen. The type string only sets the starting status background of each holder.
 */
package in.co.renrilix.instacash.Adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import in.co.renrilix.instacash.Activity.BaseActivity;
import in.co.renrilix.instacash.Activity.MyOrderDetailsActivity;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Model.MyOrder;
import in.co.renrilix.instacash.R;

import java.util.ArrayList;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.ViewHolder> {

    private ArrayList<MyOrder> myOrderArrayList;
    private BaseActivity baseActivity;
    /**
     * Compared with "pending" in every ViewHolder constructor, so it must be non-null before
     * RecyclerView creates the first holder.
     */
    private String type;

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView deviceNameTxt, orderIdTxt, orderStatusTxt, devicePriceTxt, paymentModeTxt, orderDataTxt;
        private ImageView deviceImage;

        public ViewHolder(View view) {
            super(view);
            deviceImage = view.findViewById(R.id.deviceImage);
            deviceNameTxt = view.findViewById(R.id.deviceNameTxt);
            orderIdTxt = view.findViewById(R.id.orderIdTxt);
            orderStatusTxt = view.findViewById(R.id.orderStatusTxt);
            devicePriceTxt = view.findViewById(R.id.devicePriceTxt);
            paymentModeTxt = view.findViewById(R.id.paymentModeTxt);
            orderDataTxt = view.findViewById(R.id.orderDataTxt);

            // Holders created for a "pending" list start with the orange status background before
            // any row is bound.
            if (type.equalsIgnoreCase("pending"))
                orderStatusTxt.setBackgroundResource(R.drawable.orange_rounded_6dp);
        }
    }

    public MyOrderAdapter(BaseActivity mainActivity, ArrayList<MyOrder> myOrderArrayList, String type) {
        this.baseActivity = mainActivity;
        this.myOrderArrayList = myOrderArrayList;
        this.type = type;
    }

    @Override
    public MyOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_my_order, parent, false);

        return new MyOrderAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyOrderAdapter.ViewHolder holder, final int position) {
        final MyOrder data = myOrderArrayList.get(position);
        // Only the last element of orderItem is displayed, so the array must hold at least one
        // JSON object. That object needs string values for productImage, productName, status,
        // productAmount and paymentName, because each value is read with get(...).getAsString().
        final JsonObject object = data.orderItem.get(data.orderItem.size() - 1).getAsJsonObject();

        Picasso.get().load(object.get("productImage").getAsString()).placeholder(R.drawable.img_no_device).into(holder.deviceImage);
        holder.deviceNameTxt.setText(object.get("productName").getAsString());
        holder.orderStatusTxt.setText(object.get("status").getAsString());
        // The localized label, the activity's currency and the amount are joined with single
        // spaces. The raw productAmount string is passed through AppUtil.numberCommaSeparator for
        // digit grouping first.
        holder.devicePriceTxt.setText(AppUtil.convertLangString(baseActivity.getString(R.string.quoted_price_), baseActivity) + " " + baseActivity.currency + " " + AppUtil.numberCommaSeparator(object.get("productAmount").getAsString()));
        holder.paymentModeTxt.setText(AppUtil.convertLangString(baseActivity.getString(R.string.payment_mode_), baseActivity) + ": " + object.get("paymentName").getAsString());
        holder.orderIdTxt.setText(AppUtil.convertLangString(baseActivity.getString(R.string.order_id), baseActivity) + " " + data.referenceNumber);
        holder.orderDataTxt.setText(AppUtil.convertLangString(baseActivity.getString(R.string.order_date), baseActivity) + " " + AppUtil.parseDateToddMMyyyy(data.orderDate));

        // Both sides of each comparison go through AppUtil.convertLangString and are compared
        // ignoring case. Unverified or price lock gives orange, verified gives blue, rejected
        // gives red, out for pickup gives green and completed gives dark green. Any other status
        // falls through to red, so every bind sets a background and a recycled row never keeps the
        // previous row's colour.
        if (AppUtil.convertLangString(object.get("status").getAsString(), baseActivity).equalsIgnoreCase(AppUtil.convertLangString(baseActivity.getString(R.string.unverified), baseActivity)) ||
                AppUtil.convertLangString(object.get("status").getAsString(), baseActivity).equalsIgnoreCase(AppUtil.convertLangString(baseActivity.getString(R.string.price_lock), baseActivity)))
            holder.orderStatusTxt.setBackgroundResource(R.drawable.orange_rounded_6dp);
        else if (AppUtil.convertLangString(object.get("status").getAsString(), baseActivity).equalsIgnoreCase(AppUtil.convertLangString(baseActivity.getString(R.string.verified), baseActivity)))
            holder.orderStatusTxt.setBackgroundResource(R.drawable.blue_rounded_6dp);
        else if (AppUtil.convertLangString(object.get("status").getAsString(), baseActivity).equalsIgnoreCase(AppUtil.convertLangString(baseActivity.getString(R.string.rejected), baseActivity)))
            holder.orderStatusTxt.setBackgroundResource(R.drawable.red_rounded_6dp);
        else if (AppUtil.convertLangString(object.get("status").getAsString(), baseActivity).equalsIgnoreCase(AppUtil.convertLangString(baseActivity.getString(R.string.out_for_pickup), baseActivity)))
            holder.orderStatusTxt.setBackgroundResource(R.drawable.green_rounded_6dp);
        else if (AppUtil.convertLangString(object.get("status").getAsString(), baseActivity).equalsIgnoreCase(AppUtil.convertLangString(baseActivity.getString(R.string.completed_), baseActivity)))
            holder.orderStatusTxt.setBackgroundResource(R.drawable.dark_green_rounded_6dp);
        else
            holder.orderStatusTxt.setBackgroundResource(R.drawable.red_rounded_6dp);

        // The listener reads the position from the tag, so each bind stores the position the row
        // is currently showing.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks up the order again by the tagged position and takes the last orderItem
                // entry again; that entry must also carry summaryText as a string.
                JsonObject object = myOrderArrayList.get((int) view.getTag()).orderItem.get(myOrderArrayList.get((int) view.getTag()).orderItem.size() - 1).getAsJsonObject();
                Intent intent = new Intent(baseActivity, MyOrderDetailsActivity.class);
                // The details screen receives the order's referenceNumber under the key "id", not
                // a separate order id.
                intent.putExtra("id", myOrderArrayList.get((int) view.getTag()).referenceNumber);
                intent.putExtra("summaryText", object.get("summaryText").getAsString());
                baseActivity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return myOrderArrayList.size();
    }
}
