/*
 * Lets the user pick another device to sell, from a horizontal row of popular devices and a
 * three-column grid of brands, with search and back buttons. onCreate clears the stored all-device
 * data, then initView attaches adapters to two lists and starts both requests. Popular devices are
 * first drawn from a cached response, when one exists, and then replaced by the server reply.
 * Brands come only from the server; the list is refilled and the raw reply cached. Each reply is
 * logged with its payload and status through ApiLogs.
 */
package in.co.renrilix.instacash.Activity;

import aglibs.loading.skeleton.layout.SkeletonRecyclerView;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import in.co.renrilix.instacash.Adapter.DeviceBrandListAdapter;
import in.co.renrilix.instacash.Adapter.PopularDeviceAdapter;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Dialogs.ProgressBarCustom;
import in.co.renrilix.instacash.Model.ApiLogs;
import in.co.renrilix.instacash.Model.DeviceBrand;
import in.co.renrilix.instacash.Model.PopularDevice;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.Retrofit_Helpers.HttpServerBackend;

import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit2.Call;

public class AnotherDeviceActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView popularDeviceRv;
    private SkeletonRecyclerView deviceBrandRv;
    private TextView toolbarTitle;
    private ImageView toolbarBackBtn;
    private PopularDeviceAdapter popularDeviceAdapter;
    private DeviceBrandListAdapter deviceBrandListAdapter;
    private ProgressBarCustom progressBarCustom;
    private LinearLayout mainLyt;
    private ImageButton searchBtn;
    private ArrayList<DeviceBrand> deviceBrands = new ArrayList<>();
    private ArrayList<PopularDevice> popularDevices = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_another_device);
        // Clears the stored all-device data every time this screen is created, before any request
        // is made.
        getMainApplication().getAppPref().setAllDeviceData("");
        progressBarCustom = new ProgressBarCustom(this);
        initView();
    }

    private void initView() {
        toolbarBackBtn = findViewById(R.id.toolbarBackBtn);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        popularDeviceRv = findViewById(R.id.popularDeviceRv);
        deviceBrandRv = findViewById(R.id.deviceBrandRv);
        searchBtn = findViewById(R.id.searchBtn);
        mainLyt = findViewById(R.id.mainLyt);

        toolbarTitle.setText(getString(R.string.sell_another));
        AppUtil.recyclerViewGridLyt(deviceBrandRv, this, 3, StaggeredGridLayoutManager.VERTICAL);
        AppUtil.recyclerViewLinearLyt(popularDeviceRv, this, LinearLayoutManager.HORIZONTAL);
        deviceBrandRv.setNestedScrollingEnabled(false);

        popularDeviceAdapter = new PopularDeviceAdapter(this, popularDevices);
        popularDeviceRv.setAdapter(popularDeviceAdapter);

        deviceBrandListAdapter = new DeviceBrandListAdapter(this, deviceBrands);
        deviceBrandRv.setAdapter(deviceBrandListAdapter);

        // Both requests run at once, and their callbacks may arrive in either order. Each one
        // touches only its own list and adapter, so the order does not matter.
        getPopularPhone();
        getDeviceBrand();

        searchBtn.setOnClickListener(this);
        toolbarBackBtn.setOnClickListener(this);
    }

    private void getPopularPhone() {
        // The cache holds the full raw reply saved on success below, so it is parsed as an object
        // and its "msg" array read, the same shape as a live reply. The progress bar is shown only
        // when there is no cache, so cached items stay usable while the refresh runs.
        if (!getMainApplication().getAppPref().getPopularDeviceData().equalsIgnoreCase("")) {
            JsonObject jsonObject = (JsonObject) new JsonParser().parse(getMainApplication().getAppPref().getPopularDeviceData());
            JsonArray jsonArray = jsonObject.get("msg").getAsJsonArray();

            for (int i = 0; i < jsonArray.size(); i++) {
                JsonObject jsonObject1 = jsonArray.get(i).getAsJsonObject();

                // For this non-generic class, the TypeToken type is just PopularDevice, and a new
                // Gson is built for each item.
                Type type = new TypeToken<PopularDevice>() {
                }.getType();
                Gson gson = new Gson();
                PopularDevice response = gson.fromJson(jsonObject1, type);
                popularDevices.add(response);
            }
            popularDeviceAdapter.notifyDataSetChanged();
        } else {
            progressBarCustom.show();
        }

        // The logged payload mirrors the call arguments: an item count of "10" and a city of "1",
        // both passed as strings.
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        jsonObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        jsonObject.addProperty("itemCount", "10");
        jsonObject.addProperty("city", "1");
        Call<JsonObject> call = getMainApplication().getServer().mostFrequentSoldSmartPhone(getMainApplication().getAppPref().getApiUserName(),
                getMainApplication().getAppPref().getApiKey(), "10", "1");
        new HttpServerBackend(this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject result, final String status) {
                // Dismissed on every status, including when the bar was never shown because cached
                // data existed.
                progressBarCustom.dismiss();
                ApiLogs.ApiData(getMainApplication().getAppPref(), jsonObject, status, "mostFrequentSoldSmartPhone");
                if (status.equalsIgnoreCase("Success")) {
                    // Clearing first keeps cached entries from being doubled. For example, 10
                    // cached items plus 10 returned would otherwise show 20.
                    popularDevices.clear();
                    getMainApplication().getAppPref().setPopularDeviceData(result.toString());

                    JsonArray jsonArray = result.get("msg").getAsJsonArray();

                    for (int i = 0; i < jsonArray.size(); i++) {
                        JsonObject jsonObject1 = jsonArray.get(i).getAsJsonObject();

                        Type type = new TypeToken<PopularDevice>() {
                        }.getType();
                        Gson gson = new Gson();
                        PopularDevice response = gson.fromJson(jsonObject1, type);
                        popularDevices.add(response);
                    }
                    popularDeviceAdapter.notifyDataSetChanged();
                } else {
                    // A failure is logged twice: first with the real status above, then with
                    // "Error". Any cached list stays on screen and no message is shown.
                    ApiLogs.ApiData(getMainApplication().getAppPref(), jsonObject, "Error", "mostFrequentSoldSmartPhone");
                }
            }
        });
    }

    private void getDeviceBrand() {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        jsonObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        // The brand list is requested for category "15", passed as a string, and the same value is
        // logged.
        jsonObject.addProperty("categoryId", "15");
        Call<JsonObject> call = getMainApplication().getServer().manufacturerList(getMainApplication().getAppPref().getApiUserName(),
                getMainApplication().getAppPref().getApiKey(), "15");
        new HttpServerBackend(this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject result, final String status) {
                // The skeleton placeholder stops on any status, before the result is checked, so a
                // failure leaves an empty grid rather than a loading state.
                deviceBrandRv.stopLoading();
                ApiLogs.ApiData(getMainApplication().getAppPref(), jsonObject, status, "manufacturerList");
                if (status.equalsIgnoreCase("Success")) {
                    deviceBrands.clear();
                    // The raw reply is cached as all-brand data. This class never reads that value
                    // back.
                    getMainApplication().getAppPref().setAllBrandData(result.toString());
                    JsonArray jsonArray = result.get("msg").getAsJsonArray();

                    for (int i = 0; i < jsonArray.size(); i++) {
                        JsonObject jsonObject1 = jsonArray.get(i).getAsJsonObject();

                        Type type = new TypeToken<DeviceBrand>() {
                        }.getType();
                        Gson gson = new Gson();
                        DeviceBrand response = gson.fromJson(jsonObject1, type);
                        deviceBrands.add(response);
                    }
                    deviceBrandListAdapter.notifyDataSetChanged();
                } else {
                    ApiLogs.ApiData(getMainApplication().getAppPref(), jsonObject, "Error", "manufacturerList");
                    // Unlike the popular-device request, a failure here shows the server's msg
                    // text on mainLyt with the error colour and icon. The reply is assumed to
                    // contain "msg".
                    AppUtil.messageShow(mainLyt, result.get("msg").getAsString(), R.color.error, R.drawable.error);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.searchBtn) {
            Intent intent = new Intent(AnotherDeviceActivity.this, SearchDeviceActivity.class);
            // The search screen receives an integer extra "type" set to 1.
            intent.putExtra("type", 1);
            startActivity(intent);
        } else if (id == R.id.toolbarBackBtn) {
            onBackPressed();
        }
    }
}
