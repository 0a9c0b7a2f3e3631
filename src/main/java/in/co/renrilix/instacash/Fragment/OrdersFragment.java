/*
 * Shows the user's orders under three tabs: all, in progress and complete. Each tab is a
 * SkeletonRecyclerView built in code with its own MyOrderAdapter and list. A single myOrderList
 * request fills all three lists. Every order with an orderItem array goes into the all list and
 * into exactly one other list, chosen by the status of its last item. A failed response whose msg
 * is "Access Denied." clears stored preferences, logs the user out and restarts at the login
 * screen. Other failures are shown as an error message on the activity's mainLyt.
 */
package in.co.renrilix.instacash.Fragment;

import aglibs.loading.skeleton.layout.SkeletonRecyclerView;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import in.co.renrilix.instacash.Activity.LoginActivity;
import in.co.renrilix.instacash.Adapter.MyOrderAdapter;
import in.co.renrilix.instacash.Adapter.ViewPagerAdapter;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Dialogs.ProgressBarCustom;
import in.co.renrilix.instacash.Model.ApiLogs;
import in.co.renrilix.instacash.Model.MyOrder;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.Retrofit_Helpers.HttpServerBackend;
import in.zalvelin.instacashdiagnosisandroid.InstaCashDiagnostics;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Vector;

import retrofit2.Call;

public class OrdersFragment extends BaseFragment {


    private View view;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private CoordinatorLayout mainLyt;
    /**
     * These three pages are inflated in code rather than taken from the fragment layout.
     */
    private SkeletonRecyclerView allOrderRv, panndingRv,completeRv;

    /**
     * Adapter 1, 2 and 3 pair with the all, progress and completed lists and with the tabs in that
     * order.
     */
    private MyOrderAdapter myOrderAdapter,myOrderAdapter2,myOrderAdapter3;
    private ArrayList<MyOrder> allArrayList=new ArrayList<>();
    private ArrayList<MyOrder> progressArrayList=new ArrayList<>();
    private ArrayList<MyOrder> completedArrayList=new ArrayList<>();
    /**
     * Holds the last successful response array. It is reassigned on each success.
     */
    private JsonArray dataArray;
    private ProgressBarCustom progressBarCustom;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order, container, false);
        progressBarCustom=new ProgressBarCustom(getActivity());
        initView(view);
        return view;
    }

    private void initView(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        tabLayout = view.findViewById(R.id.tabLayout);
        // Looked up in the host activity's view rather than the fragment's, as the anchor for
        // error messages. The activity layout must contain this id or it stays null.
        mainLyt = getActivity().findViewById(R.id.mainLyt);

        // The pager gets its adapter before setupWithViewPager, so the tabs are built from pages
        // that already exist.
        setupViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));
        tabLayout.setupWithViewPager(viewPager);

    }
    private void setupViewPager(ViewPager viewPager) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so this is a 100px bottom margin whatever the screen density.
        params.setMargins(0, 0, 0,100);
        // Position in this vector is the page index: 0 all, 1 in progress, 2 complete. It must
        // line up with tab_text_list.
        Vector<View> listItems = new Vector<>();


        // Inflated with a null parent, so the layout's root params are not applied. That is why
        // params are set explicitly below.
        allOrderRv=  (SkeletonRecyclerView) getLayoutInflater().inflate(R.layout.layout_order_recycler,null);
        panndingRv=  (SkeletonRecyclerView) getLayoutInflater().inflate(R.layout.layout_order_recycler,null);
        completeRv=  (SkeletonRecyclerView) getLayoutInflater().inflate(R.layout.layout_order_recycler,null);

        allOrderRv.setLayoutParams(params);
        panndingRv.setLayoutParams(params);
        completeRv.setLayoutParams(params);

        AppUtil.recyclerViewLinearLyt(allOrderRv,getBaseactivity(),1);
        AppUtil.recyclerViewLinearLyt(panndingRv,getBaseactivity(),1);
        AppUtil.recyclerViewLinearLyt(completeRv,getBaseactivity(),1);

        myOrderAdapter=new MyOrderAdapter(getBaseactivity(),allArrayList,"all");
        allOrderRv.setAdapter(myOrderAdapter);

        myOrderAdapter2=new MyOrderAdapter(getBaseactivity(),progressArrayList,"pending");
        panndingRv.setAdapter(myOrderAdapter2);

        myOrderAdapter3=new MyOrderAdapter(getBaseactivity(),completedArrayList,"completed");
        completeRv.setAdapter(myOrderAdapter3);

        listItems.add(allOrderRv);
        listItems.add(panndingRv);
        listItems.add(completeRv);


      // The titles are added in the same order as listItems, so index 1 labels the in-progress
      // page.
      ArrayList<String>  tab_text_list = new ArrayList<>();
        tab_text_list.add(AppUtil.convertLangString(getString(R.string.all),getContext()));
        tab_text_list.add(AppUtil.convertLangString(getString(R.string.in_progress),getContext()));
        tab_text_list.add(AppUtil.convertLangString(getString(R.string.complete),getContext()));

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getContext(),listItems,tab_text_list);

        viewPager.setAdapter(viewPagerAdapter);
        // The request is sent last, so all three adapters exist before the callback can notify
        // them.
        getMyOrderListApiCall();

    }

    private void getMyOrderListApiCall() {
        // These values mirror the request's query arguments and are used only for ApiLogs. The
        // call itself passes them separately.
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("userName",getMainApplication().getAppPref().getApiUserName());
        jsonObject.addProperty("apiKey",getMainApplication().getAppPref().getApiKey());
        jsonObject.addProperty("customerId",getMainApplication().getSession().getUserID());
        jsonObject.addProperty("cToken",getMainApplication().getSession().getdToken());

        Call<JsonObject> call = getMainApplication().getServer().myOrderList(getMainApplication().getAppPref().getApiUserName(),
                getMainApplication().getAppPref().getApiKey(),getMainApplication().getSession().getUserID(),getMainApplication().getSession().getdToken());

        new HttpServerBackend(getBaseactivity()).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject object, String status) {

                // Every response is logged before its status is checked, whether it succeeded or
                // failed.
                ApiLogs.ApiData(getMainApplication().getAppPref(),jsonObject,status,"orderList");


                // The skeleton placeholders stop on all three pages whatever the status, so none
                // keeps loading after a failure.
                allOrderRv.stopLoading();
                panndingRv.stopLoading();
                completeRv.stopLoading();

                if (status.equalsIgnoreCase("Success")){
                    dataArray= object.get("msg").getAsJsonArray();

                    for (int i=0;i<dataArray.size();i++){
                         JsonObject dataObj=dataArray.get(i).getAsJsonObject();

                        // Orders without an orderItem array appear in no tab at all.
                        if (dataObj.get("orderItem") instanceof JsonArray){

                            JsonArray itemArray =dataObj.get("orderItem").getAsJsonArray();
                            // itm size subtract 1 we are taking last index
                            JsonObject itemObj=itemArray.get(itemArray.size()-1).getAsJsonObject();




                            // Gson parses each order separately for every list it joins, so the
                            // all list and the in-progress or complete list hold distinct MyOrder
                            // objects.
                            Type type = new TypeToken<MyOrder>() {}.getType();
                            MyOrder myOrder = new Gson().fromJson(dataObj, type);
                            allArrayList.add(myOrder);

                            // i am managing all status here
                            if (itemObj.get("status").getAsString().equalsIgnoreCase(getString(R.string.unverified))
                                    || itemObj.get("status").getAsString().equalsIgnoreCase(getString(R.string.verified))
                                    || itemObj.get("status").getAsString().equalsIgnoreCase(getString(R.string.out_for_pickup))
                                    || itemObj.get("status").getAsString().equalsIgnoreCase(getString(R.string.price_lock))){

                                Type typeq = new TypeToken<MyOrder>() {}.getType();
                                MyOrder myOrderq = new Gson().fromJson(dataObj, typeq);
                                progressArrayList.add(myOrderq);

                            }else{ // complete order here!

                                Type typec = new TypeToken<MyOrder>() {}.getType();
                                MyOrder myOrderc = new Gson().fromJson(dataObj, typec);
                                completedArrayList.add(myOrderc);
                            }

                        }

                    }
                    // All three adapters are refreshed once, after the whole array is sorted.
                    myOrderAdapter.notifyDataSetChanged();
                    myOrderAdapter2.notifyDataSetChanged();
                    myOrderAdapter3.notifyDataSetChanged();

                }else {

                    // On failure msg is read as a plain string. Only the exact text "Access
                    // Denied.", in any letter case, triggers logout.
                    if (object.get("msg").getAsString().equalsIgnoreCase("Access Denied.")) {
                        Toast.makeText(getActivity(), object.get("msg").getAsString(), Toast.LENGTH_SHORT).show();
                        InstaCashDiagnostics instaCashDiagnostics = new InstaCashDiagnostics(getBaseactivity(),"clear_test");
                        // City, country and language preferences are reset to empty strings before
                        // the session is logged out.
                        getMainApplication().getAppPref().setCityData("");
                        getMainApplication().getAppPref().setCountry("");
                        getMainApplication().getAppPref().setLang("");
                        getMainApplication().getSession().logoutUser();
                        Intent intent = new Intent(getBaseactivity(), LoginActivity.class);
                        intent.putExtra("type", "2");
                        // CLEAR_TASK together with NEW_TASK empties the back stack, so Back cannot
                        // return to this screen after logout.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        getBaseactivity().finish();
                    } else {
                        // Any other failure text is shown on mainLyt with the error color and
                        // icon, and the user stays on this screen.
                        AppUtil.messageShow(mainLyt, object.get("msg").getAsString(), R.color.error, R.drawable.error);
                    }
                }

            }
        });

    }
}
