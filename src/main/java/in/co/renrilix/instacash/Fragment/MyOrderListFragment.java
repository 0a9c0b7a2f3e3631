/*
 * Shows the user's orders in one list. onCreateView inflates the layout and attaches an adapter to
 * myOrderArrayList. It then fires the myOrderList request with the API user name and key from app
 * preferences and the user id and token from the session. On a "Success" status, each entry of
 * "msg" whose orderItem is a JSON array is parsed by Gson into a MyOrder and appended, and the
 * adapter is notified once. Any other status leaves the list untouched.
 */
package in.co.renrilix.instacash.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import in.co.renrilix.instacash.Adapter.MyOrderAdapter;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Model.MyOrder;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.Retrofit_Helpers.HttpServerBackend;

import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit2.Call;

public class MyOrderListFragment extends BaseFragment {


    /**
     * This list is handed to the adapter and filled later in the response callback. It is only
     * appended to, never cleared.
     */
    private ArrayList<MyOrder> myOrderArrayList=new ArrayList<>();
    private MyOrderAdapter myOrderAdapter;
    private View view;
    private RecyclerView ordersRv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_order, container, false);
        initView(view);
        return view;
    }


    private void initView(View view) {
        ordersRv = view.findViewById(R.id.ordersRv);
        AppUtil.recyclerViewLinearLyt(ordersRv,getBaseactivity(),1);
        myOrderAdapter=new MyOrderAdapter(getBaseactivity(),myOrderArrayList,"all");
        ordersRv.setAdapter(myOrderAdapter);
        // The request starts only after the adapter is attached, so the callback just needs to
        // notify it.
        getMyOrderListApiCall();

    }

    private void getMyOrderListApiCall() {
        Call<JsonObject> call = getMainApplication().getServer().myOrderList(getMainApplication().getAppPref().getApiUserName(),
                getMainApplication().getAppPref().getApiKey(),getMainApplication().getSession().getUserID(),getMainApplication().getSession().getdToken());

        new HttpServerBackend(getBaseactivity()).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject object, String status) {
                // The status comparison ignores case. For any other status the callback does
                // nothing.
                if (status.equalsIgnoreCase("Success")){

                    JsonArray dataArray= object.get("msg").getAsJsonArray();

                    for (int i=0;i<dataArray.size();i++){
                        JsonObject dataObj=dataArray.get(i).getAsJsonObject();

                        // instanceof is false for a missing, null or object-valued orderItem, so
                        // such orders are skipped.
                        if (dataObj.get("orderItem") instanceof JsonArray){


                            // A TypeToken of a non-generic class yields the same Type as
                            // MyOrder.class.
                            Type type = new TypeToken<MyOrder>() {}.getType();
                            MyOrder myOrder = new Gson().fromJson(dataObj, type);
                            myOrderArrayList.add(myOrder);

                        }

                    }
                    // One refresh after the loop, rather than one per added order.
                    myOrderAdapter.notifyDataSetChanged();
                }

            }
        });




    }
}
