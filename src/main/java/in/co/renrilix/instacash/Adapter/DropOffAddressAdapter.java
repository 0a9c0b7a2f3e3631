/*
 * Lists drop-off addresses in a RecyclerView, and each row expands to show a nested list of items
 * fetched from the server for that address and the pincode given at construction. Tapping a row's
 * label toggles it: an open list collapses, while a closed one gets a fresh empty list and
 * PacmanAdapter, and getPacmanList then fills that list in a server callback and expands the row.
 * The callback also changes shared state on CollectionModeActivity: it hides the activity's
 * progress bar and clears its selectedAdrs and pacmanId. The activity's progressBarCustom must
 * therefore exist before any row is tapped.
 */
package in.co.renrilix.instacash.Adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import in.co.renrilix.instacash.Activity.CollectionModeActivity;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.CustomViews.AppTextView;
import in.co.renrilix.instacash.Model.ApiLogs;
import in.co.renrilix.instacash.Model.DropOffAddress;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.Retrofit_Helpers.HttpServerBackend;

import java.util.ArrayList;

import retrofit2.Call;

public class DropOffAddressAdapter extends RecyclerView.Adapter<DropOffAddressAdapter.ViewHolder> {
    private CollectionModeActivity collectionModeActivity;
    private ArrayList<DropOffAddress> dropoffArrayList;
    /**
     * Sent with every item request, whichever address row was tapped, alongside that address's id.
     */
    private String pincode = "";
    private RadioButton lastCheckedRB = null;
    private int selectedPosition = -1;

    public DropOffAddressAdapter(CollectionModeActivity collectionModeActivity, ArrayList<DropOffAddress> dropoffArraylist, String pincode) {
        this.collectionModeActivity = collectionModeActivity;
        this.dropoffArrayList = dropoffArraylist;
        this.pincode = pincode;
        Log.d("asd", "xxx");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_dropoff_address, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        DropOffAddress dropOffAddress = dropoffArrayList.get(position);
        holder.addressCb.setText(dropOffAddress.name);
        // The position is stored on the label so the click handler reads the item from the tag
        // rather than from the captured position.
        holder.addressCb.setTag(position);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The visibility of the nested list is the open or closed state of the row; no
                // separate flag is kept.
                if (holder.pacmanRv.getVisibility() == View.VISIBLE) {
                    holder.arrowImg.setImageResource(R.drawable.icon_down_arrow_black);
                    AppUtil.collapse(holder.pacmanRv);
                } else {
                    // The progress bar is dismissed in getPacmanList's callback on both the
                    // success and the error branch.
                    collectionModeActivity.progressBarCustom.show();
                    holder.arrowImg.setImageResource(R.drawable.icon_up_arrow_black);
                    // The empty list is handed to the adapter before the request runs, and the
                    // callback appends into this same list object and notifies the adapter, so it
                    // must not be replaced. A new list is made on every open, so the items are
                    // fetched again each time.
                    ArrayList<JsonObject> pacmanArraylist = new ArrayList<>();
                    PacmanAdapter pacmanAdapter = new PacmanAdapter(collectionModeActivity, pacmanArraylist, dropoffArrayList.get((Integer) view.getTag()));
                    holder.pacmanRv.setAdapter(pacmanAdapter);
                    getPacmanList(dropoffArrayList.get((Integer) view.getTag()).id, pacmanArraylist, pacmanAdapter, holder);
                }
            }
        };
        holder.addressCb.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return dropoffArrayList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private void getPacmanList(final String id, final ArrayList<JsonObject> pacmanArrayList, final PacmanAdapter pacmanAdapter, final ViewHolder holder) {
        // requestObject carries the same four values as the call but is only used for API logging;
        // the request itself passes them as separate arguments to getPacman.
        final JsonObject requestObject = new JsonObject();
        requestObject.addProperty("userName", collectionModeActivity.getMainApplication().getAppPref().getApiUserName());
        requestObject.addProperty("apiKey", collectionModeActivity.getMainApplication().getAppPref().getApiKey());
        requestObject.addProperty("partnerId", id);
        requestObject.addProperty("pincode", pincode);
        Call<JsonObject> pacmanCall = collectionModeActivity.getMainApplication().getServer().getPacman(collectionModeActivity.getMainApplication().getAppPref().getApiUserName(), collectionModeActivity.getMainApplication().getAppPref().getApiKey(), id, pincode);
        new HttpServerBackend(collectionModeActivity).getData(pacmanCall, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject jsonObject, String status) {
                ApiLogs.ApiData(collectionModeActivity.getMainApplication().getAppPref(), requestObject, status, "getPacman");
                if (collectionModeActivity.progressBarCustom != null && collectionModeActivity.progressBarCustom.isShowing())
                    collectionModeActivity.progressBarCustom.dismiss();
                // Status is compared case-insensitively, so "success" also takes this branch; any
                // other status shows the server's msg as a toast and does not expand the row.
                if (status.equalsIgnoreCase("Success")) {
                    // Any earlier selection held by the activity is cleared because a new item
                    // list is about to be shown.
                    collectionModeActivity.selectedAdrs = "";
                    collectionModeActivity.pacmanId = "";
                    // On success, msg must be a JSON array of objects; each element is appended in
                    // the order the server sent it.
                    JsonArray msgJsonArray = jsonObject.get("msg").getAsJsonArray();
                    for (int i = 0; i < msgJsonArray.size(); i++) {
                        JsonObject pacmanOject = msgJsonArray.get(i).getAsJsonObject();
                        pacmanArrayList.add(pacmanOject);
                    }
                    pacmanAdapter.notifyDataSetChanged();
                    // The row is expanded only after the items are in the list and the adapter has
                    // been notified.
                    AppUtil.expand(holder.pacmanRv);
                } else {
                    ApiLogs.ApiData(collectionModeActivity.getMainApplication().getAppPref(), requestObject, "Error", "getPacman");
                    Toast.makeText(collectionModeActivity, jsonObject.get("msg").getAsString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private AppTextView addressCb;
        private ImageView arrowImg;
        private LinearLayout addressLyt;
        private RecyclerView pacmanRv;
        private LinearLayout detailLyt;

        public ViewHolder(View itemView) {
            super(itemView);
            addressCb = itemView.findViewById(R.id.addressCb);
            arrowImg = itemView.findViewById(R.id.arrowImg);
            addressLyt = itemView.findViewById(R.id.addressLyt);
            pacmanRv = itemView.findViewById(R.id.pacmanRv);
            // Runs for every new holder, giving each nested list its own vertical linear layout
            // through AppUtil.
            AppUtil.recyclerViewLinearLyt(pacmanRv, collectionModeActivity, RecyclerView.VERTICAL);
        }
    }
}
