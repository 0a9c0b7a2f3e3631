/*
 * Shows the user's alternate mobile numbers and lets them add one. The list is read from a JSON
 * array string kept in the session. jsonArray mirrors that string and numberArrayList feeds the
 * adapter, so the two must change together. A new number goes through a dialog that checks it,
 * then a server request. Only a "Success" reply appends it to both collections, rewrites the
 * session string and swaps the empty-state text for the list.
 */
package in.co.renrilix.instacash.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import in.co.renrilix.instacash.Adapter.AlternateNAdapter;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.CustomViews.AppTextView;
import in.co.renrilix.instacash.Dialogs.AlternateNumberDialog;
import in.co.renrilix.instacash.Dialogs.ProgressBarCustom;
import in.co.renrilix.instacash.Model.ApiLogs;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.Retrofit_Helpers.HttpServerBackend;

import java.util.ArrayList;

import retrofit2.Call;

public class AlternateNumberList extends BaseActivity {
    private AppTextView noData;
    private LinearLayout listLyt;
    private TextView toolbarTitle;
    private ImageView toolbarBackBtn;
    private FloatingActionButton addBtn;
    private ProgressBarCustom progressBarCustom;
    private RecyclerView numberRv;
    private AlternateNAdapter alternateNAdapter = null;
    private ArrayList<String> numberArrayList = new ArrayList<>();
    /**
     * Starts as the parsed session array. A successful add appends to it and writes the whole
     * array back to the session, so it must already hold the stored numbers or they would be
     * dropped from the session.
     */
    JsonArray jsonArray = new JsonArray();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alternate_number);
        progressBarCustom = new ProgressBarCustom(this);
        initView();
    }

    private void initView() {
        toolbarBackBtn = findViewById(R.id.toolbarBackBtn);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        numberRv = findViewById(R.id.numberRv);
        addBtn = findViewById(R.id.addBtn);
        listLyt = findViewById(R.id.listLyt);
        noData = findViewById(R.id.noData);

        toolbarTitle.setText("My Number");

        AppUtil.recyclerViewLinearLyt(numberRv, this, LinearLayoutManager.VERTICAL);
        alternateNAdapter = new AlternateNAdapter(this, numberArrayList);
        numberRv.setAdapter(alternateNAdapter);

        // An empty stored string means no numbers are saved, so nothing is parsed and the
        // empty-state text is shown instead of the list.
        if (!getMainApplication().getSession().getAlterNumber().equalsIgnoreCase("")) {
            // The stored value must be a JSON array of strings, e.g. ["9876543210"], since each
            // element is read with getAsString.
            jsonArray = JsonParser.parseString(getMainApplication().getSession().getAlterNumber()).getAsJsonArray();
            for (int i = 0; i < jsonArray.size(); i++) {
                numberArrayList.add(jsonArray.get(i).getAsString());
            }
            alternateNAdapter.notifyDataSetChanged();
        } else {
            listLyt.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        }

        toolbarBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlternateNumberDialog alternateNumberDialog = new AlternateNumberDialog(AlternateNumberList.this);
                alternateNumberDialog.showDialog();
                alternateNumberDialog.onSubmitClick(new AlternateNumberDialog.OnClickCallback() {
                    @Override
                    public void clicked(String number) {
                        // The duplicate check comes first, then only the character count is
                        // tested. On either error the dialog stays open with a message, so the
                        // user can correct the input.
                        if (numberArrayList.contains(number)) {
                            alternateNumberDialog.showError("Mobile number already added");

                        } else if (number.length() != 10) {
                            alternateNumberDialog.showError("Enter valid mobile number");
                        } else {
                            // The dialog closes before the request is made. The list itself
                            // changes later, in the response callback.
                            alternateNumberDialog.dismiss();
                            addAlternateNumberApi(number);
                        }
                    }
                });
            }
        });
    }

    private void addAlternateNumberApi(final String number) {
        progressBarCustom.show();
        // This object is not sent. The call passes the same values as separate arguments, plus the
        // session dToken. The object serves only as the logged payload in ApiLogs.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        jsonObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        jsonObject.addProperty("customerId", getMainApplication().getSession().getUserID());
        jsonObject.addProperty("mobile", number);

        Call<JsonObject> call = getMainApplication().getServer().addAlternateNumber(getMainApplication().getAppPref().getApiUserName(), getMainApplication().getAppPref().getApiKey(),
                getMainApplication().getSession().getUserID(), number, getMainApplication().getSession().getdToken());
        new HttpServerBackend(this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject result, final String status) {
                ApiLogs.ApiData(getMainApplication().getAppPref(), jsonObject, status, "addAlternateNumber");
                if (status.equalsIgnoreCase("Success")) {
                    if (progressBarCustom != null && progressBarCustom.isShowing()) {
                        progressBarCustom.dismiss();
                    }
                    // Appending to jsonArray and then saving its string keeps the session in step
                    // with the adapter list filled on the next lines.
                    jsonArray.add(number);
                    getMainApplication().getSession().setAlterNumber(jsonArray.toString());
                    numberArrayList.add(number);
                    alternateNAdapter.notifyDataSetChanged();
                    // Needed when the first number is added while the empty-state text is showing.
                    listLyt.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                } else {
                    if (progressBarCustom != null && progressBarCustom.isShowing()) {
                        progressBarCustom.dismiss();
                    }
                    // Only a msg of "Access Denied." (any case) triggers logout. Other failures
                    // just close the progress bar with no message. The reply is assumed to carry a
                    // "msg" field.
                    if (result.get("msg").getAsString().equalsIgnoreCase("Access Denied.")) {
                        AppUtil.logoutCall(AlternateNumberList.this, result.get("msg").getAsString());
                    }
                }
            }
        });
    }
}
