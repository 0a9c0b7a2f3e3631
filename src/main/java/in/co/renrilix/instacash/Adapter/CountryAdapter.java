/*
 * Shows the selectable countries inside a CountryDialog, staggering rows with alternating margins
 * and showing either a selected or an unselected logo per country. Tapping a row writes that
 * country's settings into app preferences: base URL, name, country code, currency, postcode and
 * phone lengths, the broken-allow flag, the flag image and API credentials. It then marks the row
 * selected, rebinds every row and calls the dialog's changeCountryOption. selectedPosition is the
 * only state that changes after construction, and it decides which row shows the selected text
 * state and logo.
 */
package in.co.renrilix.instacash.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.co.renrilix.instacash.Activity.BaseActivity;
import in.co.renrilix.instacash.Dialogs.CountryDialog;
import in.co.renrilix.instacash.Model.CountryData;
import in.co.renrilix.instacash.R;

import java.util.ArrayList;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.ViewHolder> {

    /**
     * -1 means no row is selected; the constructor overwrites it with the caller's value, so
     * passing -1 shows every row unselected.
     */
    private int selectedPosition = -1;
    private BaseActivity baseActivity;
    private ArrayList<CountryData> countryDataArrayList;
    private CountryDialog countryDialog;

    public CountryAdapter(BaseActivity baseActivity, ArrayList<CountryData> countryDataArrayList, int selectedPosition, CountryDialog countryDialog) {
        this.baseActivity = baseActivity;
        this.countryDataArrayList = countryDataArrayList;
        this.selectedPosition = selectedPosition;
        this.countryDialog = countryDialog;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_country, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Even positions get a 150 left and 75 right margin, odd positions the reverse (setMargins
        // takes pixels); for example, position 3 gets 75 left and 150 right.
        if (position % 2 == 0) {
            params.setMargins(150, 0, 75, 0);
            holder.mainLyt.setLayoutParams(params);
        } else {
            params.setMargins(75, 0, 150, 0);
            holder.mainLyt.setLayoutParams(params);
        }

        final CountryData countryData = countryDataArrayList.get(position);

        holder.countryTxt.setText(countryData.name);
        // Both logos are fetched into Picasso's cache up front, so the logo shown after the
        // selection changes can load from the cache.
        Picasso.get().load(countryData.logo_select).fetch();
        Picasso.get().load(countryData.logo_diselect).fetch();

        // Only the row whose position equals selectedPosition shows the selected text state and
        // logo; every other row shows the unselected logo.
        if (selectedPosition == position) {
            holder.countryTxt.setSelected(true);
            Picasso.get().load(countryData.logo_select).into(holder.countryLogo);
        } else {
            holder.countryTxt.setSelected(false);
            Picasso.get().load(countryData.logo_diselect).into(holder.countryLogo);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ArrayList<String> lang = new ArrayList<>();

                baseActivity.getMainApplication().getAppPref().setBaseUrl(countryData.url);
                baseActivity.getMainApplication().getAppPref().setCountryName(countryData.name);
                baseActivity.getMainApplication().getAppPref().setCountry(countryData.country);
                baseActivity.getMainApplication().getAppPref().setCurrencySymbole(countryData.currencySymbole);
                baseActivity.getMainApplication().getAppPref().setEventCurrency(countryData.event_currency);
                baseActivity.getMainApplication().getAppPref().setPostCodeLength(countryData.postcode_length);
                baseActivity.getMainApplication().getAppPref().setPhoneNumLength(countryData.phone_number_length);
                baseActivity.getMainApplication().getAppPref().setPnMinLength(countryData.pn_min_length);

                baseActivity.getMainApplication().getAppPref().setBrokenAllow(countryData.isBrokenAllow);
                baseActivity.getMainApplication().getAppPref().setCountryFlag(countryData.logo_select);
                baseActivity.getMainApplication().getAppPref().setApiUserName(countryData.api_user_name);
                baseActivity.getMainApplication().getAppPref().setApiKey(countryData.api_key);

                // Matches the display name case-insensitively. For "India", the credentials
                // written just above are written again with the same values; for any other name,
                // they are replaced with the fixed strings below.
                if (countryData.name.equalsIgnoreCase("India")) {
                    baseActivity.getMainApplication().getAppPref().setApiKey(countryData.api_key);
                    baseActivity.getMainApplication().getAppPref().setApiUserName(countryData.api_user_name);
                } else {
                    baseActivity.getMainApplication().getAppPref().setApiKey("YOUR_API_KEY");
                    baseActivity.getMainApplication().getAppPref().setApiUserName("YOUR_API_USER_NAME");
                }

                /*App Languages*/
                lang = countryData.lang;

                // Reads the position at click time instead of the bound one. notifyDataSetChanged
                // then rebinds every row, so the old row loses its selected look and the new one
                // gains it before the dialog is told. If getAdapterPosition returns NO_POSITION
                // (-1), no row shows as selected.
                selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
                countryDialog.changeCountryOption();

            }
        });
    }

    @Override
    public int getItemCount() {
        return countryDataArrayList.size();
    }

    /**
     * Position as view type gives every row its own type, so margins and logos are never carried
     * over from another position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView countryTxt;
        private ImageView countryLogo;
        private LinearLayout mainLyt;
        private LinearLayout cLyt;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            countryTxt = itemView.findViewById(R.id.countryTxt);
            countryLogo = itemView.findViewById(R.id.countryLogo);
            mainLyt = itemView.findViewById(R.id.mainLyt);

            cLyt = itemView.findViewById(R.id.cLyt);


        }
    }
}
