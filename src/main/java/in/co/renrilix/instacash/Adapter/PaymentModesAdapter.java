/*
 * Shows as cards the payment modes whose group matches one type, copying those entries into a
 * private list at construction. Each card shows the mode image, a price, and an HTML message
 * rendered in a WebView under a fixed green style block. A tap hands the tapped mode to the
 * activity through paymentData and highlights that card by rebinding the list. Under the TW
 * country setting some labels are hidden and the price uses the mode's own currency.
 */
package in.co.renrilix.instacash.Adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.co.renrilix.instacash.Activity.NewPaymentModesActivity;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Model.PaymentMode;
import in.co.renrilix.instacash.R;

import java.util.ArrayList;

public class PaymentModesAdapter extends RecyclerView.Adapter<PaymentModesAdapter.ViewHolder> {

    private final NewPaymentModesActivity mainActivity;
    /**
     * Holds only the filtered entries; the caller's list is not kept, so later changes to it do
     * not reach this adapter.
     */
    private ArrayList<PaymentMode> modeArrayList = new ArrayList<>();
    /**
     * A value of -1 means no card is highlighted until the first tap.
     */
    private int selectedPosition = -1;

    public PaymentModesAdapter(NewPaymentModesActivity mainActivity, ArrayList<PaymentMode> modeArrayList, String type) {
        this.mainActivity = mainActivity;
        for (int i = 0; i < modeArrayList.size(); i++) {
            // The match on paymentGroup ignores case; if nothing matches, the list stays empty and
            // the adapter shows zero items.
            if (modeArrayList.get(i).paymentGroup.equalsIgnoreCase(type)) {
                this.modeArrayList.add(modeArrayList.get(i));
            }
        }
    }

    @Override
    public PaymentModesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_payment_modes, parent, false);
        return new PaymentModesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PaymentMode mode = modeArrayList.get(position);
        Log.d("===", "===" + mode.image);
        Picasso.get()
                .load(mode.image)
                .fit()
                .centerInside()
                .into(holder.modeImg);

        // The selected card gets the 4dp boundary drawable and every other card the 5dp one; both
        // cases are set on each bind because holders are reused.
        if (selectedPosition == position) {
            holder.mainLyt.setBackgroundResource(R.drawable.rounded_green_boundary_4dp);
        } else {
            holder.mainLyt.setBackgroundResource(R.drawable.rounded_green_boundary_5dp);
        }

        final String currency = mainActivity.currency;
        // The default price is the activity currency followed by the raw total with no comma
        // grouping; the TW branch below overwrites it.
        holder.priceTxt.setText(currency + mode.total);
        holder.testWb.getSettings().setJavaScriptEnabled(true);
        // The message is paymentMsgNew when it is non-empty, otherwise the payment type name.
        // Single quotes are stripped in both cases, and the same style block is prepended before
        // loading with an empty base URL.
        if (mode.paymentMsgNew.equalsIgnoreCase("")) {
            StringBuilder paymentMsg = new StringBuilder(mode.paymentType.replaceAll("'", ""));
            String text64 = "<style type=\"text/css\">\n" +
                    "\th1{\n" +
                    "\t\tfont-size:22px;\n" +
                    "\t\tcolor:#28B03D;\n" +
                    "\t}\n" +
                    "\th2{\n" +
                    "\t\tfont-size:18px;\n" +
                    "\t\tcolor:#28B03D;\n" +
                    "\t}\n" +
                    "\tspan{\n" +
                    "\t\tfont-size:11px;\n" +
                    "\t\ttext-align:center;\n" +
                    "\t\twidth:100%;\n" +
                    "\t\tcolor:#28B03D;\n" +
                    "\t}\n" +
                    "\th3{\n" +
                    "\t\tfont-size:16px;\n" +
                    "\t\tcolor:#28B03D;\n" +
                    "\t}\n" +
                    "\tp{\n" +
                    "\t\tfont-size:10px;\n" +
                    "\t\tcolor:#28B03D;\n" +
                    "\t}\n" +
                    "</style>";
            holder.testWb.loadDataWithBaseURL("", text64 + paymentMsg.toString(), "text/html", "UTF-8", "");
        } else {
            StringBuilder paymentMsg = new StringBuilder(mode.paymentMsgNew.replaceAll("'", ""));
            String text64 = "<style type=\"text/css\">\n" +
                    "\th1{\n" +
                    "\t\tfont-size:22px;\n" +
                    "\t\tcolor:#28B03D;\n" +
                    "\t}\n" +
                    "\th2{\n" +
                    "\t\tfont-size:18px;\n" +
                    "\t\tcolor:#28B03D;\n" +
                    "\t}\n" +
                    "\tspan{\n" +
                    "\t\tfont-size:11px;\n" +
                    "\t\ttext-align:center;\n" +
                    "\t\twidth:100%;\n" +
                    "\t\tcolor:#28B03D;\n" +
                    "\t}\n" +
                    "\th3{\n" +
                    "\t\tfont-size:16px;\n" +
                    "\t\tcolor:#28B03D;\n" +
                    "\t}\n" +
                    "\tp{\n" +
                    "\t\tfont-size:10px;\n" +
                    "\t\tcolor:#28B03D;\n" +
                    "\t}\n" +
                    "</style>";
            holder.testWb.loadDataWithBaseURL("", text64 + paymentMsg.toString(), "text/html", "UTF-8", "");
        }

        // These three views are hidden for every row, whatever the data.
        holder.titleTxt.setVisibility(View.GONE);
        holder.extraTxt.setVisibility(View.GONE);
        holder.noPromoTxt.setVisibility(View.GONE);

        // Under TW the tag and payable labels become invisible but keep their space, and the price
        // becomes the mode's own currency followed by the comma-separated total.
        if (mainActivity.getMainApplication().getAppPref().getCountry().equalsIgnoreCase("TW")) {
            holder.tagTxt.setVisibility(View.INVISIBLE);
            if (mode.paymentType.equalsIgnoreCase("UUPON (Points Only)")) {
                holder.priceTxt.setText(mode.currency+AppUtil.numberCommaSeparator(mode.total));
            } else if (mode.paymentType.equalsIgnoreCase(mainActivity.getString(R.string.pts))) {
                holder.priceTxt.setText(mode.currency+AppUtil.numberCommaSeparator(mode.total));
            }else {
                holder.priceTxt.setText(mode.currency+AppUtil.numberCommaSeparator(mode.total));
            }
            holder.payableTxt.setVisibility(View.INVISIBLE);
        }

        // The bind-time position is stored as a tag and picks the mode passed to the activity,
        // while the highlight uses the holder's current adapter position.
        holder.clickLyt.setTag(position);
        holder.clickLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.paymentData(modeArrayList.get((int) v.getTag()));
                selectedPosition = holder.getAdapterPosition();
                // Rebinds every row so the previous highlight is cleared.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same position and
        // each row keeps its own WebView.
        return position;
    }

    @Override
    public int getItemCount() {
        return modeArrayList.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView payableTxt,priceTxt, noPromoTxt, tagTxt, extraTxt, titleTxt;
        private ImageView modeImg;
        private LinearLayout clickLyt, mainLyt;
        private WebView testWb;


        public ViewHolder(View itemView) {
            super(itemView);
            priceTxt = itemView.findViewById(R.id.priceTxt);
            tagTxt = itemView.findViewById(R.id.tagTxt);
            extraTxt = itemView.findViewById(R.id.extraTxt);
            titleTxt = itemView.findViewById(R.id.titleTxt);
            payableTxt = itemView.findViewById(R.id.payableTxt);
            noPromoTxt = itemView.findViewById(R.id.noPromoTxt);
            modeImg = itemView.findViewById(R.id.modeImg);
            mainLyt = itemView.findViewById(R.id.mainLyt);
            clickLyt = itemView.findViewById(R.id.clickLyt);
            testWb = itemView.findViewById(R.id.testWb);
        }
    }
}
