/*
 * Shows promoter logos in a RecyclerView and, on a tap, collects extra details for that promoter
 * through a PromoterDialog. When the offer's additionalInformation is non-empty, it is a JSON
 * array whose first object describes one input field; that object both configures the dialog and
 * checks the submitted text. Once the input passes, the dialog closes and the activity receives
 * the promoter id, a JSON object of answers and the promoter name.
 */
package in.co.renrilix.instacash.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.Picasso;

import in.co.renrilix.instacash.Activity.PromoterOfferActivity;
import in.co.renrilix.instacash.Dialogs.PromoterDialog;
import in.co.renrilix.instacash.Model.PromoterOffer;
import in.co.renrilix.instacash.R;

import java.util.ArrayList;

public class PromoterOfferAdapter extends RecyclerView.Adapter<PromoterOfferAdapter.ViewHolder> {

    private ArrayList<PromoterOffer> promoterOfferArrayList;
    private PromoterOfferActivity promoterOfferActivity;

    public PromoterOfferAdapter(PromoterOfferActivity promoterOfferActivity, ArrayList<PromoterOffer> promoterOfferArrayList) {
        this.promoterOfferActivity = promoterOfferActivity;
        this.promoterOfferArrayList = promoterOfferArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_promoter_offer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final PromoterOffer promoterOffer = promoterOfferArrayList.get(position);
        Picasso.get()
                .load(promoterOffer.image)
                .into(holder.logoImg);

        // The position is stored as the tag so the click handler looks up the offer from the list
        // at tap time.
        holder.logoImg.setTag(position);
        holder.logoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final PromoterOffer promoterOffer = promoterOfferArrayList.get((int) v.getTag());
                final JsonParser jsonParser = new JsonParser();
                final PromoterDialog promoterDialog = new PromoterDialog(promoterOfferActivity);
                promoterDialog.showDialog();
                promoterDialog.isCancelable(false);
                if (!promoterOffer.additionalInformation.equalsIgnoreCase("")) {
                    // The cast assumes the text parses to a JSON array; any other JSON value
                    // throws a ClassCastException here.
                    promoterDialog.setPromoterData((JsonArray) jsonParser.parse(promoterOffer.additionalInformation));
                }
                promoterDialog.onSubmitClick(new PromoterDialog.OnClickCallback() {
                    @Override
                    public void clicked(String additionalData) {
                        if (!promoterOffer.additionalInformation.equalsIgnoreCase("")) {
                            // The text is parsed again on submit and only its first object is
                            // used, which must have "min length" and "name" members.
                            JsonArray addArray = (JsonArray) jsonParser.parse(promoterOffer.additionalInformation);
                            JsonObject addObject = addArray.get(0).getAsJsonObject();
                            // Length is measured after trimming, so with a min length of 6 an
                            // input of "  123  " counts as 3, shows the error and leaves the
                            // dialog open.
                            if (additionalData.trim().length() < addObject.get("min length").getAsInt()) {
                                promoterDialog.showError("Please enter maximum value " + addObject.get("min length").getAsString());
                            } else {
                                promoterDialog.dismiss();
                                JsonObject jsonObject = new JsonObject();
                                // The answer is stored untrimmed under the field's name, next to
                                // an empty otherInformation entry.
                                jsonObject.addProperty(addObject.get("name").getAsString(), additionalData);
                                jsonObject.addProperty("otherInformation", "");
                                promoterOfferActivity.promoterInformation(promoterOffer.promoterId, jsonObject, promoterOffer.promoterName);
                            }
                        } else {
                            // With no extra information, the submitted text is ignored and an
                            // empty object is sent.
                            promoterDialog.dismiss();
                            JsonObject jsonObject = new JsonObject();
                            promoterOfferActivity.promoterInformation(promoterOffer.promoterId, jsonObject, promoterOffer.promoterName);
                        }
                    }
                });
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are never shared between positions.
        return position;
    }

    @Override
    public int getItemCount() {
        return promoterOfferArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView logoImg;

        public ViewHolder(View itemView) {
            super(itemView);

            logoImg = itemView.findViewById(R.id.logoImg);
        }
    }
}
