/*
 * Shows one row per payment mode with its image, its total prefixed by the activity's currency,
 * and its HTML message rendered in a WebView. The message is styled by placing a fixed CSS block
 * for headings, spans and paragraphs in front of it before loading.
 */
package in.co.renrilix.instacash.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.co.renrilix.instacash.Activity.DeviceUptoPriceActivity;
import in.co.renrilix.instacash.Model.PaymentMode;
import in.co.renrilix.instacash.R;

import java.util.ArrayList;

public class GetExtraAdapter extends RecyclerView.Adapter<GetExtraAdapter.ViewHolder> {
    private DeviceUptoPriceActivity deviceUptoPriceActivity;
    private ArrayList<PaymentMode> paymentModes;

    public GetExtraAdapter(DeviceUptoPriceActivity deviceUptoPriceActivity, ArrayList<PaymentMode> paymentModes) {
        this.deviceUptoPriceActivity = deviceUptoPriceActivity;
        this.paymentModes = paymentModes;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_get_extra, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PaymentMode paymentMode = paymentModes.get(position);
        // fit() scales the image to the ImageView's measured size, and centerInside() keeps the
        // whole image visible inside it.
        Picasso.get().load(paymentMode.image).fit().centerInside().into(holder.modeImg);
        // Plain string joining, so a currency of "Rs." and a total of "500" show as "Rs.500", with
        // no space or number formatting.
        holder.priceTxt.setText(deviceUptoPriceActivity.currency + paymentMode.total);
        // Every single quote is stripped from the message before display, so text such as "don't"
        // shows as "dont".
        StringBuilder string = new StringBuilder(paymentMode.paymentMsgNew.replaceAll("\'", ""));
        String s = "<style type=\"text/css\">\n" +
                "\th1{\n" +
                "\t\tfont-size:20px;\n" +
                "\t\tcolor:#28B03D;\n" +
                "\t\tpadding-top:5px;\n" +
                "\t\tpadding-bottom:5px;\n" +
                "\t}\n" +
                "\th2{\n" +
                "\t\tfont-size:16px;\n" +
                "\t\tcolor:#28B03D;\n" +
                "\t}\n" +
                "\tspan{\n" +
                "\t\tfont-size:12px;\n" +
                "\t\ttext-align:left;\n" +
                "\t\twidth:100%;\n" +
                "\t\tcolor:#28B03D;\n" +
                "\t}\n" +
                "\th3{\n" +
                "\t\tfont-size:15px;\n" +
                "\t\tcolor:#28B03D;\n" +
                "\t}\n" +
                "\tp{\n" +
                "\t\tfont-size:11px;\n" +
                "\t\tcolor:#28B03D;\n" +
                "\t}\n" +
                "</style>";
        // The style block comes first so its rules apply to the message markup; with an empty base
        // URL, relative links in the message have no site to resolve against, and the content is
        // read as UTF-8 HTML.
        holder.testWb.loadDataWithBaseURL("", s + string.toString(), "text/html", "UTF-8", "");
    }

    @Override
    public int getItemCount() {
        return paymentModes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView priceTxt;
        private WebView testWb;
        private ImageView modeImg;

        public ViewHolder(View view) {
            super(view);
            priceTxt = view.findViewById(R.id.priceTxt);
            testWb = view.findViewById(R.id.testWb);
            modeImg = view.findViewById(R.id.modeImg);
        }
    }
}
