/*
 * Shows device search results either as a text-only list (listType 1) or as an image grid (any
 * other value), binding rows from deviceArrayList. The separate devices list is passed only to
 * DeviceCustomFilter along with the displayed list. Tapping a device opens DeviceUptoPriceActivity
 * with its id, brand name, appMode and isPromoted "0". If the device's id matches the device ID
 * stored in app preferences, a yes/no dialog first asks about selling the current device: yes runs
 * InstaCashDiagnostics with "clear_test" and sends appMode "1", no sends "0". Every tap also logs
 * the brand and name to Firebase and Facebook analytics.
 */
package in.co.renrilix.instacash.Adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;

import in.co.renrilix.instacash.Activity.DeviceUptoPriceActivity;
import in.co.renrilix.instacash.Activity.SearchDeviceActivity;
import in.co.renrilix.instacash.Dialogs.AppDialog;
import in.co.renrilix.instacash.Filter.DeviceCustomFilter;
import in.co.renrilix.instacash.Model.Device;
import in.co.renrilix.instacash.R;
import in.zalvelin.instacashdiagnosisandroid.InstaCashDiagnostics;

import java.util.ArrayList;
import java.util.List;

public class AllDeviceAdapter extends RecyclerView.Adapter<AllDeviceAdapter.ViewHolder> implements Filterable {

    private SearchDeviceActivity searchDeviceActivity;
    /**
     * The displayed list, read by getItemCount and onBindViewHolder; the filter receives this same
     * reference.
     */
    private List<Device> deviceArrayList;
    /**
     * Given only to the filter; no adapter method shown here reads it.
     */
    private ArrayList<Device> devices;
    /**
     * A value of 1 selects row_device_list, which has no image; any other value selects
     * row_device_grid. The same test guards the image lookup in ViewHolder and the image load in
     * onBindViewHolder, so all three checks must stay in agreement.
     */
    private int listType;
    private DeviceCustomFilter filter;

    public AllDeviceAdapter(final SearchDeviceActivity searchDeviceActivity, final List<Device> deviceArrayList, final ArrayList<Device> devices, int listType) {
        this.searchDeviceActivity = searchDeviceActivity;
        this.deviceArrayList = deviceArrayList;
        this.devices = devices;
        this.listType = listType;
        filter = new DeviceCustomFilter(this, deviceArrayList, devices);
    }

    @NonNull
    @Override
    public AllDeviceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        if (listType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.
                    row_device_list, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.
                    row_device_grid, parent, false);
        }


        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        final Device device = deviceArrayList.get(position);

        holder.deviceNameTxt.setText(device.name);
        if (listType != 1) {
            // Only grid rows look up deviceImage, and in list mode it stays null, so this load
            // must stay behind the listType check.
            Picasso.get().load(device.image).placeholder(R.drawable.img_no_device).into(holder.deviceImage);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // Field of the anonymous listener, assigned again on every click.
            private FirebaseAnalytics mFirebaseAnalytics;

            @Override
            public void onClick(View view) {

                //Code For InstaCash Diagnostic
                if (searchDeviceActivity.getMainApplication().getAppPref().getDeviceID().equalsIgnoreCase(device.id)) {
                    final AppDialog appDialog = new AppDialog(searchDeviceActivity);
                    // The dialog is shown first, then its message and both buttons are set on it.
                    appDialog.showDialog();
                    appDialog.setMessage(searchDeviceActivity.getString(R.string.sell_your_current_device));
                    appDialog.onPrimaryClick(searchDeviceActivity.getString(R.string.yes), new AppDialog.OnClickCallback() {
                        @Override
                        public void clicked(Object... object) {
                            appDialog.dismiss();
                            // Diagnostics are started with "clear_test" before the price screen
                            // opens with appMode "1".
                            new InstaCashDiagnostics(searchDeviceActivity, "clear_test");
                            Intent intent = new Intent(searchDeviceActivity, DeviceUptoPriceActivity.class);
                            intent.putExtra("id", device.id);
                            intent.putExtra("brandName", device.brandName);
                            intent.putExtra("appMode", "1");
                            intent.putExtra("isPromoted", "0");
                            searchDeviceActivity.startActivity(intent);
                        }
                    });
                    appDialog.onSecondaryClick(searchDeviceActivity.getString(R.string.no),
                            new AppDialog.OnClickCallback() {
                                @Override
                                public void clicked(Object... object) {
                                    appDialog.dismiss();
                                    // Same extras as the yes branch, except that appMode is "0"
                                    // and no diagnostics run.
                                    Intent intent = new Intent(searchDeviceActivity, DeviceUptoPriceActivity.class);
                                    intent.putExtra("id", device.id);
                                    intent.putExtra("brandName", device.brandName);
                                    intent.putExtra("appMode", "0");
                                    intent.putExtra("isPromoted", "0");
                                    searchDeviceActivity.startActivity(intent);
                                }
                            });

                } else {
                    // Devices that don't match the stored ID go straight to the price screen with
                    // appMode "0" and no dialog.
                    Intent intent = new Intent(searchDeviceActivity, DeviceUptoPriceActivity.class);
                    intent.putExtra("id", device.id);
                    intent.putExtra("brandName", device.brandName);
                    intent.putExtra("appMode", "0");
                    intent.putExtra("isPromoted", "0");
                    searchDeviceActivity.startActivity(intent);
                }
                //Code end For InstaCash Diagnostic

                //Firebase event.
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(searchDeviceActivity);
                // Analytics run on every tap. In the matching case they fire right after the
                // dialog appears, before the user answers it.
                Bundle bundle = new Bundle();
                // The search term joins brand and name with a space; for example, brand "Acme" and
                // name "X1" give "Acme X1".
                bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, device.brandName + " " + device.name);
                mFirebaseAnalytics.logEvent("view_search_results", bundle);

                //Facebook Event
                AppEventsLogger logger = AppEventsLogger.newLogger(searchDeviceActivity);
                // params is the same Bundle object, so Facebook receives the same search-term
                // entry as Firebase.
                Bundle params = bundle;
                logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, params);

            }
        });

    }


    @Override
    public int getItemCount() {
        return deviceArrayList.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView deviceNameTxt;
        private ImageView deviceImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            deviceNameTxt = itemView.findViewById(R.id.deviceNameTxt);
            // Only grid rows have an image view; in list mode deviceImage stays null.
            if (listType != 1) {
                deviceImage = itemView.findViewById(R.id.deviceImage);
            }
        }
    }
}
