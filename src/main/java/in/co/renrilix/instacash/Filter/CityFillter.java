/*
 * Narrows a city list by a typed query for an adapter. performFiltering builds a new match list
 * from the full cityArrayList, keeping cities whose name contains the query, ignoring case.
 * publishResults then replaces the contents of the shared filteredList with those matches and
 * refreshes the adapter. When a non-empty query matches nothing, the activity's
 * serviceNotAvailable is called.
 */
package in.co.renrilix.instacash.Filter;

import android.util.Log;
import android.widget.Filter;

import in.co.renrilix.instacash.Activity.SelectCityActivity;
import in.co.renrilix.instacash.Adapter.AllCityAdapter;
import in.co.renrilix.instacash.Model.City;

import java.util.ArrayList;
import java.util.List;

public class CityFillter extends Filter {
    private AllCityAdapter allCityAdapter;
    private List<City> filteredList;
    private ArrayList<City> cityArrayList;
    private SelectCityActivity selectCityActivity;
    /**
     * Only references are stored. cityArrayList is read and never changed here, while filteredList
     * is cleared and refilled on every publish.
     */
    public CityFillter(AllCityAdapter allCityAdapter, List<City> filteredList, ArrayList<City> cityArrayList, SelectCityActivity selectCityActivity) {
        this.allCityAdapter = allCityAdapter;
        this.filteredList = filteredList;
        this.cityArrayList = cityArrayList;
        this.selectCityActivity = selectCityActivity;

    }

    @Override
                protected FilterResults performFiltering(CharSequence constraint) {
        // A new list on every call so matches from an earlier query never pile up.
        final List<City> matches = new ArrayList<>();
        Log.d("city","==>"+constraint.toString());
        final FilterResults results = new FilterResults();
        // An empty query keeps every city. The trim happens only in the else branch, so a query of
        // "  " has length 2 but becomes the pattern "", and contains("") is true for each city, so
        // every city matches.
        if (constraint.length() == 0) {
            matches.addAll(cityArrayList);
        } else {
            // Both sides are lowercased before matching, so "Pun " becomes "pun" and matches
            // "Pune".
            final String filterPattern = constraint.toString().toLowerCase().trim();
            for (final City  city: cityArrayList) {
                // This is a substring match, not a prefix match: "bai" matches "Mumbai".
                if (city.city.toLowerCase().contains(filterPattern)) {
                    matches.add(city);
                }
            }
            // This check sits only in the non-empty branch, so clearing the query never triggers
            // it.
            if (matches.isEmpty()){
                selectCityActivity.serviceNotAvailable();
            }
        }
        results.values = matches;
        results.count = matches.size();
        return results;
    }


 @SuppressWarnings("unchecked")
            @Override
                protected void publishResults(final CharSequence constraint, final FilterResults results) {
        // The matches are copied into the shared list here on the UI thread, then the adapter is refreshed.
        filteredList.clear();
        filteredList.addAll((List<City>) results.values);
        allCityAdapter.notifyDataSetChanged();
    }

}
