/*
 * Lists devices and filters them as the user types. An intent extra type of 1 loads all devices of
 * one category as a vertical list; any other value loads one manufacturer's devices as a
 * two-column grid. Two lists are kept: deviceArrayList holds everything parsed from the server,
 * and filteredList is the list the adapter displays. Both are passed to AllDeviceAdapter, whose
 * filter is driven by the search text. Each response callback parses msg into Device objects,
 * fills both lists and reapplies the current search text, so text typed during loading still takes
 * effect.
 */
package in.co.renrilix.instacash.Activity;

import aglibs.loading.skeleton.layout.SkeletonRecyclerView;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import in.co.renrilix.instacash.Adapter.AllDeviceAdapter;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Dialogs.ProgressBarCustom;
import in.co.renrilix.instacash.Model.ApiLogs;
import in.co.renrilix.instacash.Model.Device;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.Retrofit_Helpers.HttpServerBackend;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class SearchDeviceActivity extends BaseActivity implements View.OnClickListener {
    private ImageView toolbarBackBtn;
    private TextView toolbarTitle;
    private EditText deviceEdt;
    private AllDeviceAdapter allDeviceAdapter;
    private SkeletonRecyclerView deviceRv;
    /**
     * Both lists are handed to the adapter by reference, so the callbacks change them in place
     * instead of reassigning them.
     */
    private ArrayList<Device> deviceArrayList = new ArrayList<>();
    private List<Device> filteredList = new ArrayList<>();
    /**
     * Starts at 1 and is updated in initView only after the first adapter has been built.
     */
    private int listType = 1;
    private ProgressBarCustom progressBarCustom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_device);
        progressBarCustom = new ProgressBarCustom(this);
        initView();
    }

    private void initView() {
        toolbarBackBtn = findViewById(R.id.toolbarBackBtn);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        deviceEdt = findViewById(R.id.deviceEdt);
        deviceRv = findViewById(R.id.deviceRv);
        toolbarTitle.setText(getString(R.string.select_device));
        // Built before the branch below, so this adapter always receives the initial listType of
        // 1.
        allDeviceAdapter = new AllDeviceAdapter(this, filteredList, deviceArrayList, listType);
        deviceRv.setAdapter(allDeviceAdapter);
        toolbarBackBtn.setOnClickListener(this);
        // The type extra comes from the launching intent. If it is missing or not 1, the
        // manufacturer grid is used, and it reads the manufacturer id from the string extra "id".
        if (getIntent().getIntExtra("type", 0) == 1) {
            deviceRv.setBackgroundResource(R.color.white);
            AppUtil.recyclerViewLinearLyt(deviceRv, this, RecyclerView.VERTICAL);
            listType = 1;
            getAllDevice();
        } else {
            deviceRv.setBackgroundResource(R.color.background);
            AppUtil.recyclerViewGridLyt(deviceRv, this, 2, RecyclerView.VERTICAL);
            listType = 2;
            getBrandDevices();
        }
        deviceEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    // Each keystroke reruns the adapter's filter with the full current text; any
                    // exception from the filter is printed and ignored.
                    allDeviceAdapter.getFilter().filter(charSequence.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    //Getting AllProduct from retrofit
    private void getAllDevice() {
        // This object only mirrors the request for ApiLogs; the call below repeats the same
        // literal values, so both places must be edited together to keep the log accurate.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        jsonObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        jsonObject.addProperty("categoryId", "15");
        jsonObject.addProperty("page", "0");
        jsonObject.addProperty("limit", "-1");
        Call<JsonObject> call = getMainApplication().getServer().
                getAllDevice(getMainApplication().getAppPref().getApiUserName(),
                        getMainApplication().getAppPref().getApiKey(), "15", "0", "-1");
        new HttpServerBackend(this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject data, String strResponseCode) {
                ApiLogs.ApiData(getMainApplication().getAppPref(), jsonObject, strResponseCode, "productListFromCategoryID");

                // Loading stops whatever the result, so the skeleton placeholder is also removed
                // on failure; nothing else is shown on failure.
                deviceRv.stopLoading();

                if (strResponseCode.equalsIgnoreCase("Success")) {
                    // Both lists are cleared and the adapter notified before refilling, so a
                    // repeated response replaces the rows instead of duplicating them.
                    deviceArrayList.clear();
                    filteredList.clear();
                    allDeviceAdapter.notifyDataSetChanged();
                    // The raw response is stored in preferences as a string.
                    getMainApplication().getAppPref().setAllDeviceData(data.toString());
                    JsonArray msgArray = data.get("msg").getAsJsonArray();
                    for (int i = 0; i < msgArray.size(); i++) {
                        JsonObject jsonObject = msgArray.get(i).getAsJsonObject();
                        Type type = new TypeToken<Device>() {
                        }.getType();
                        Gson gson = new Gson();
                        Device DeviceList = gson.fromJson(jsonObject, type);
                        deviceArrayList.add(DeviceList);
                    }
                    // filteredList starts as a full copy, then the filter on the current text
                    // narrows what is shown. For example, text typed before the response arrived
                    // is applied now.
                    filteredList.addAll(deviceArrayList);
                    allDeviceAdapter.notifyDataSetChanged();
                    allDeviceAdapter.getFilter().filter(deviceEdt.getText().toString());
                }
            }
        });
    }

    private void getBrandDevices() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        jsonObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        // The "id" string extra is sent as the manufacturer id, in both the logged object and the
        // call.
        jsonObject.addProperty("manufacturerId", getIntent().getStringExtra("id"));
        jsonObject.addProperty("page", "0");
        jsonObject.addProperty("limit", "-1");
        Call<JsonObject> call = getMainApplication().getServer().
                getBrandDevices(getMainApplication().getAppPref().getApiUserName(),
                        getMainApplication().getAppPref().getApiKey(), getIntent().getStringExtra("id"), "0", "-1");
        new HttpServerBackend(this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject data, String strResponseCode) {
                ApiLogs.ApiData(getMainApplication().getAppPref(), jsonObject, strResponseCode, "productListFromManufacturerID");
                deviceRv.stopLoading();

                if (strResponseCode.equalsIgnoreCase("Success")) {
                    // Unlike getAllDevice, this path does not clear the lists first, so parsed
                    // devices are appended to whatever the lists already hold.
                    JsonArray msgArray = data.get("msg").getAsJsonArray();
                    for (int i = 0; i < msgArray.size(); i++) {
                        JsonObject jsonObject = msgArray.get(i).getAsJsonObject();
                        Type type = new TypeToken<Device>() {
                        }.getType();
                        Gson gson = new Gson();
                        Device DeviceList = gson.fromJson(jsonObject, type);
                        deviceArrayList.add(DeviceList);
                    }
                    filteredList.addAll(deviceArrayList);
                    // A new adapter is built and attached here so that it receives listType 2,
                    // which initView set after the first adapter was created.
                    allDeviceAdapter = new AllDeviceAdapter(SearchDeviceActivity.this, filteredList, deviceArrayList, listType);
                    deviceRv.setAdapter(allDeviceAdapter);
                    allDeviceAdapter.getFilter().filter(deviceEdt.getText().toString());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.toolbarBackBtn) {
            onBackPressed();
        }
    }
}
