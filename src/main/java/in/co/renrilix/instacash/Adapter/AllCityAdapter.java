/*
 * Lists cities with their city and state names and supports search through CityFillter. Rows and
 * the item count are read from filteredList, while cityArrayList keeps the full set. Both lists,
 * this adapter and the activity are handed to the filter once in the constructor, and the filter
 * shares the same filteredList reference that binding reads. Tapping a row passes its City to
 * SelectCityActivity.goToNextActivity.
 */
package in.co.renrilix.instacash.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.co.renrilix.instacash.Activity.SelectCityActivity;
import in.co.renrilix.instacash.Filter.CityFillter;
import in.co.renrilix.instacash.Model.City;
import in.co.renrilix.instacash.R;

import java.util.ArrayList;
import java.util.List;

public class AllCityAdapter extends RecyclerView.Adapter<AllCityAdapter.ViewHolder> implements Filterable {

    private SelectCityActivity selectCityActivity;
    private ArrayList<City> cityArrayList;
    private List<City> filteredList;
    /**
     * Built once in the constructor and returned by every getFilter call, so all searches go
     * through this single instance.
     */
    private CityFillter filter;

    public AllCityAdapter(final SelectCityActivity selectCityActivity, final ArrayList<City> cityArrayList, List<City> filteredList) {
        this.selectCityActivity = selectCityActivity;
        this.cityArrayList = cityArrayList;
        this.filteredList = filteredList;
        filter = new CityFillter(this, filteredList, cityArrayList, selectCityActivity);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.
                row_city_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        try {
            // Reads from filteredList rather than cityArrayList, so positions match the filtered
            // view that getItemCount also counts.
            final City city = filteredList.get(position);

            holder.cityTxt.setText(city.city);
            holder.stateTxt.setText(city.state);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectCityActivity.goToNextActivity(city);
                }
            });

        } catch (Exception ex) {
            // Any exception while binding is printed and swallowed, so the row keeps whatever text
            // and click handler it already had.
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView cityTxt, stateTxt;

        public ViewHolder(View itemView) {
            super(itemView);
            cityTxt = itemView.findViewById(R.id.cityTxt);
            stateTxt = itemView.findViewById(R.id.stateTxt);
        }
    }
}
