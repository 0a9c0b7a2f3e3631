/*
 * Narrows a device list by a typed query for an adapter. performFiltering collects devices from
 * the full deviceArrayList whose name contains the query, ignoring case. publishResults then swaps
 * those matches into the shared filteredList and notifies the adapter. The full list is only read,
 * so each query starts again from every device.
 */
package in.co.renrilix.instacash.Filter;

import android.widget.Filter;

import in.co.renrilix.instacash.Adapter.AllDeviceAdapter;
import in.co.renrilix.instacash.Model.Device;

import java.util.ArrayList;
import java.util.List;

public class DeviceCustomFilter extends Filter {
    private AllDeviceAdapter allDeviceAdapter;
    private List<Device> filteredList;
    private ArrayList<Device> deviceArrayList;

    /**
     * Stores references only. filteredList is the list rewritten on each publish.
     */
    public DeviceCustomFilter(AllDeviceAdapter allDeviceAdapter, List<Device> filteredList, ArrayList<Device> deviceArrayList) {
        this.allDeviceAdapter = allDeviceAdapter;
        this.filteredList = filteredList;
        this.deviceArrayList = deviceArrayList;
    }

    @Override
                protected FilterResults performFiltering(CharSequence constraint) {
        // A fresh list so each query starts from an empty result.
        final List<Device> matches = new ArrayList<Device>();

        final FilterResults results = new FilterResults();
        // An empty query returns every device. A query of only spaces also returns every device,
        // because it trims to "" and contains("") is always true.
        if (constraint.length() == 0) {
            matches.addAll(deviceArrayList);
        } else {
            // Lowercasing both the query and the name makes "GAL" match "Galaxy". The trim drops
            // leading and trailing spaces.
            final String filterPattern = constraint.toString().toLowerCase().trim();
            for (final Device device: deviceArrayList) {
                if (device.name.toLowerCase().contains(filterPattern)) {
                    matches.add(device);
                }
            }
        }
        results.values = matches;
        // count mirrors the list size. publishResults reads only values.
        results.count = matches.size();
        return results;
    }


 @SuppressWarnings("unchecked")
            @Override
                protected void publishResults(final CharSequence constraint, final FilterResults results) {
        // The adapter reads the shared filteredList, so it is refilled here on the UI thread.
        filteredList.clear();
        filteredList.addAll((List<Device>) results.values);
        allDeviceAdapter.notifyDataSetChanged();
    }

}
