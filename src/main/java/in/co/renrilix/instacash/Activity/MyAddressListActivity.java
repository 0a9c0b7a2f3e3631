/*
 * Shows the signed-in customer's saved addresses in a list and lets the user delete them. onCreate
 * builds the views and binds a MyAddressAdapter to addressArrayList, then initView starts the
 * fetch. The adapter reads that same list, so every change to it is followed by
 * notifyDataSetChanged. Both server calls go through HttpServerBackend, dismiss the progress
 * dialog in their callback and log a request summary with ApiLogs. A successful delete triggers a
 * fresh fetch rather than removing the row locally, and an "Access Denied." reply to the fetch
 * logs the user out and returns to LoginActivity.
 */
package in.co.renrilix.instacash.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import in.co.renrilix.instacash.Adapter.MyAddressAdapter;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Dialogs.ProgressBarCustom;
import in.co.renrilix.instacash.Model.Address;
import in.co.renrilix.instacash.Model.ApiLogs;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.Retrofit_Helpers.HttpServerBackend;
import in.zalvelin.instacashdiagnosisandroid.InstaCashDiagnostics;

import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit2.Call;

public class MyAddressListActivity extends BaseActivity {

    private ImageView toolbarBackBtn;
    private TextView toolbarTitle;
    private RecyclerView addressRv;
    private LinearLayout mainLyt;
    private ProgressBarCustom progressBarCustom;
    /**
     * Backing list shared with myAddressAdapter; it is filled only by the fetch callback and
     * emptied at the start of each fetch.
     */
    private ArrayList<Address> addressArrayList = new ArrayList<Address>();
    private MyAddressAdapter myAddressAdapter;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        // Created before initView because initView ends by starting the fetch, which shows this
        // dialog.
        progressBarCustom = new ProgressBarCustom(this);
        initView();
    }

    private void initView() {
        toolbarBackBtn = findViewById(R.id.toolbarBackBtn);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        addressRv = findViewById(R.id.addressRv);
        mainLyt = findViewById(R.id.mainLyt);

        toolbarTitle.setText("My Address");

        AppUtil.recyclerViewLinearLyt(addressRv, this,1);
        // The adapter gets the same list instance, so later clears and adds here appear after
        // notifyDataSetChanged without rebuilding the adapter.
        myAddressAdapter = new MyAddressAdapter(this,addressArrayList);
        addressRv.setAdapter(myAddressAdapter);

        toolbarBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        getAddressApiCall();
    }

    private void getAddressApiCall() {
        // Clearing first stops a re-fetch after a delete from appending the server's full list
        // onto the old rows; the adapter is told at once so the stale rows vanish while the dialog
        // shows.
        addressArrayList.clear();
        myAddressAdapter.notifyDataSetChanged();
        progressBarCustom.show();
        // requestObject is only passed to ApiLogs; the actual call takes the same values as
        // parameters plus the session's dToken, which is not logged.
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        requestObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        requestObject.addProperty("customerId", getMainApplication().getSession().getUserID());
        final Call<JsonObject> productDetailApi = getMainApplication().getServer().getAddress(getMainApplication().getAppPref().getApiUserName(), getMainApplication().getAppPref().getApiKey(), getMainApplication().getSession().getUserID(),getMainApplication().getSession().getdToken());
        new HttpServerBackend(MyAddressListActivity.this).getData(productDetailApi, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject msgObject, String status) {
                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }
                ApiLogs.ApiData(getMainApplication().getAppPref(), requestObject, status, "getAddress");
                if (status.equalsIgnoreCase("Success")) {
                    // On success "msg" holds an array; each element is mapped into one Address
                    // with Gson and appended in server order, then the list is redrawn once.
                    JsonArray jsonArray = msgObject.get("msg").getAsJsonArray();
                    for(int i = 0; i < jsonArray.size(); i++) {
                        JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                        Type ClassType = new TypeToken<Address>(){}.getType();
                        Gson gson = new Gson();
                        Address address = gson.fromJson(jsonObject, ClassType);
                        addressArrayList.add(address);
                    }
                    myAddressAdapter.notifyDataSetChanged();
                } else {
                    // A failure whose message is "Access Denied." (case ignored) ends the session:
                    // stored city, country and language are blanked, the session is logged out,
                    // and LoginActivity is opened with type "2" as the root of a new task so Back
                    // cannot return here; other failures only show the message in mainLyt.
                    if (msgObject.get("msg").getAsString().equalsIgnoreCase("Access Denied.")) {
                        Toast.makeText(MyAddressListActivity.this, msgObject.get("msg").getAsString(), Toast.LENGTH_SHORT).show();
                        new InstaCashDiagnostics(MyAddressListActivity.this,"clear_test");
                        getMainApplication().getAppPref().setCityData("");
                        getMainApplication().getAppPref().setCountry("");
                        getMainApplication().getAppPref().setLang("");
                        getMainApplication().getSession().logoutUser();
                        Intent intent = new Intent(MyAddressListActivity.this, LoginActivity.class);
                        intent.putExtra("type","2");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        AppUtil.messageShow(mainLyt, msgObject.get("msg").getAsString(), R.color.error, R.drawable.error);
                    }
                }
            }
        });
    }

    /**
     * Deletes one address by id on the server; the list is not edited here, and success instead
     * reruns getAddressApiCall, which clears and reloads it and shows the progress dialog again.
     */
    public void deleteAddress(final String addressId) {
        progressBarCustom.show();
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        requestObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        requestObject.addProperty("addressId", addressId);
        final Call<JsonObject> productDetailApi = getMainApplication().getServer().deleteAddress(getMainApplication().getAppPref().getApiUserName(), getMainApplication().getAppPref().getApiKey(), addressId);
        new HttpServerBackend(MyAddressListActivity.this).getData(productDetailApi, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject msgObject, String status) {
                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }
                ApiLogs.ApiData(getMainApplication().getAppPref(), requestObject, status, "deleteAddress");
                if (status.equalsIgnoreCase("Success")) {
                    getAddressApiCall();
                } else {
                    // On failure the current list is left as it was.
                    AppUtil.messageShow(mainLyt, msgObject.get("msg").getAsString(), R.color.error, R.drawable.error);
                }
            }
        });
    }
}
