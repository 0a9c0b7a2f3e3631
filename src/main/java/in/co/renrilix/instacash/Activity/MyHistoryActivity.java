/*
 * Loads the first page of the user's history, up to 20 entries requested by mobile number, into a
 * skeleton-loading list. onCreate binds the views and the adapter to historyArrayList before
 * calling getHistoryApiCall, so the callback can fill the shared list and just notify the adapter.
 * The request runs once per activity creation and the list is never cleared, so results are
 * appended to whatever it holds.
 */
package in.co.renrilix.instacash.Activity;

import aglibs.loading.skeleton.layout.SkeletonRecyclerView;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import in.co.renrilix.instacash.Adapter.MyHistoryAdapter;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Dialogs.ProgressBarCustom;
import in.co.renrilix.instacash.Model.ApiLogs;
import in.co.renrilix.instacash.Model.MyHistory;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.Retrofit_Helpers.HttpServerBackend;

import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit2.Call;

public class MyHistoryActivity extends BaseActivity {

    private ImageView toolbarBackBtn;
    private TextView toolbarTitle;
    /**
     * Skeleton list whose placeholder state is ended by stopLoading in the fetch callback.
     */
    private SkeletonRecyclerView productRv;
    private LinearLayout mainLyt;
    private ProgressBarCustom progressBarCustom;
    /**
     * Shared with myHistoryAdapter; only getHistoryApiCall adds to it.
     */
    private ArrayList<MyHistory> historyArrayList = new ArrayList<>();
    private MyHistoryAdapter myHistoryAdapter;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_history);
        progressBarCustom = new ProgressBarCustom(this);
        initView();
        // Must follow initView, since the callback uses productRv, mainLyt and myHistoryAdapter,
        // which are set there.
        getHistoryApiCall();
    }

    private void initView() {
        toolbarBackBtn = findViewById(R.id.toolbarBackBtn);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        productRv = findViewById(R.id.productRv);
        mainLyt = findViewById(R.id.mainLyt);

        toolbarTitle.setText(getString(R.string.my_history));

        AppUtil.recyclerViewLinearLyt(productRv,this,1);
        myHistoryAdapter = new MyHistoryAdapter(this, historyArrayList);
        productRv.setAdapter(myHistoryAdapter);

        toolbarBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void getHistoryApiCall() {
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("userName",getMainApplication().getAppPref().getApiUserName());
        requestObject.addProperty("apiKey",getMainApplication().getAppPref().getApiKey());
        requestObject.addProperty("mobile",getMainApplication().getSession().getUserNumber());
        // Page and limit are fixed strings: only page "1" with limit "20" is ever requested, and
        // requestObject repeats them solely for the "userHistory" log entry.
        requestObject.addProperty("page","1");
        requestObject.addProperty("limit","20");
        final Call<JsonObject> productDetailApi = getMainApplication().getServer().myHistory(getMainApplication().getAppPref().getApiUserName(), getMainApplication().getAppPref().getApiKey(),getMainApplication().getSession().getUserNumber(),"1","20");
        new HttpServerBackend(this).getData(productDetailApi, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject msgObject, String status) {
                ApiLogs.ApiData(getMainApplication().getAppPref(),requestObject,status,"userHistory");
                // Skeleton placeholders are stopped on every outcome, success or not, before the
                // result is handled.
                productRv.stopLoading();
                if (status.equalsIgnoreCase("Success")) {
                    // Each element of the "msg" array becomes one MyHistory via Gson, appended in
                    // server order, and the adapter is refreshed once after the loop.
                    JsonArray jsonArray = msgObject.get("msg").getAsJsonArray();
                    for(int i = 0; i < jsonArray.size(); i++) {
                        JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                        Type ClassType = new TypeToken<MyHistory>(){}.getType();
                        Gson gson = new Gson();
                        MyHistory myHistory = gson.fromJson(jsonObject, ClassType);
                        historyArrayList.add(myHistory);
                    }
                    myHistoryAdapter.notifyDataSetChanged();
                } else {
                    // On failure "msg" is read as a plain string and shown in mainLyt; the list
                    // stays empty.
                    AppUtil.messageShow(mainLyt, msgObject.get("msg").getAsString(), R.color.error, R.drawable.error);
                }
            }
        });
    }
}
