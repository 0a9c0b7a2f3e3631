/*
 * Lists partner quotations, showing each quote's image, product name, IMEI, quotation id, amount
 * and date. A tap opens GeneralTradeDetailsActivity with every quote field copied into Intent
 * extras and started for a result, so the hosting BaseActivity gets the outcome under request code
 * 42. The activity also supplies the currency prefix for the amount.
 */
package in.co.renrilix.instacash.Adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.co.renrilix.instacash.Activity.BaseActivity;
import in.co.renrilix.instacash.Activity.GeneralTradeDetailsActivity;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Model.PartnerQuote;
import in.co.renrilix.instacash.R;

import java.util.ArrayList;

public class PartnerQuoteAdapter extends RecyclerView.Adapter<PartnerQuoteAdapter.ViewHolder> {

    private ArrayList<PartnerQuote> quoteArrayList;
    private BaseActivity baseActivity;

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView deviceNameTxt, imeiTxt, quoteidTxt, devicePriceTxt, paymentModeTxt, orderDataTxt;
        private ImageView deviceImage;

        public ViewHolder(View view) {
            super(view);
            deviceImage = view.findViewById(R.id.deviceImage);
            deviceNameTxt = view.findViewById(R.id.deviceNameTxt);
            imeiTxt = view.findViewById(R.id.imeiTxt);
            quoteidTxt = view.findViewById(R.id.quoteidTxt);
            devicePriceTxt = view.findViewById(R.id.devicePriceTxt);
            orderDataTxt = view.findViewById(R.id.orderDataTxt);
        }
    }

    public PartnerQuoteAdapter(BaseActivity mainActivity, ArrayList<PartnerQuote> quoteArrayList) {
        this.baseActivity = mainActivity;
        this.quoteArrayList = quoteArrayList;
    }

    @Override
    public PartnerQuoteAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_partner_quote, parent, false);

        return new PartnerQuoteAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PartnerQuoteAdapter.ViewHolder holder, final int position) {
        final PartnerQuote quote = quoteArrayList.get(position);

        Picasso.get().load(quote.image).placeholder(R.drawable.img_no_device).into(holder.deviceImage);
        holder.deviceNameTxt.setText(quote.productName);
        holder.imeiTxt.setText(quote.IMEINumber);
        // The quotation id and order date labels are fixed English text and do not go through
        // AppUtil.convertLangString as the amount formatting does.
        holder.quoteidTxt.setText("Quotation-Id: " + quote.quotationId);
        // The amount string gets digit grouping from AppUtil.numberCommaSeparator and is prefixed
        // by the activity's currency and a space.
        holder.devicePriceTxt.setText(baseActivity.currency + " " + AppUtil.numberCommaSeparator(quote.amount));
        holder.orderDataTxt.setText("Order date: " + quote.date);

        // The position kept on the row lets the listener fetch the quote for the row's latest
        // bind.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The quote is re-read from the list at tap time rather than captured at bind
                // time.
                PartnerQuote quote = quoteArrayList.get((int) view.getTag());
                Intent intent = new Intent(baseActivity, GeneralTradeDetailsActivity.class);
                intent.putExtra("productName", quote.productName);
                intent.putExtra("IMEINumber", quote.IMEINumber);
                intent.putExtra("quotationId", quote.quotationId);
                intent.putExtra("amount", quote.amount);
                intent.putExtra("date", quote.date);
                intent.putExtra("image", quote.image);
                // The result comes back to baseActivity with request code 42, which that activity
                // uses to tell this screen's result apart.
                baseActivity.startActivityForResult(intent, 42);
            }
        });
    }

    @Override
    public int getItemCount() {
        return quoteArrayList.size();
    }
}
