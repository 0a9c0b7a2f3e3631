/*
 * Wraps Retrofit calls that return JsonObject so that every outcome reaches a ResponseListener as
 * a JsonObject plus a status string. Connectivity is checked first through NetworkChecker. When
 * offline, "Fail" is reported synchronously, before the method returns. Otherwise the call is
 * enqueued and the result is reported from Retrofit's callbacks. Non-200 codes pass through
 * handleErrorByCode, which maps the code in the errorCode field to text in the message field; both
 * fields persist across calls on the same instance.
 */
package in.co.renrilix.instacash.Retrofit_Helpers;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;

import in.co.renrilix.instacash.Apputils.NetworkChecker;
import in.co.renrilix.instacash.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HttpServerBackend {

    private static final String DEFAULT_MESSAGE = "Some error occurred, Try again later";

    /**
     * Codes with no case in handleErrorByCode leave this unchanged, so such a code reports
     * whatever text the instance last held: the default or an earlier error's.
     */
    String message = DEFAULT_MESSAGE;//Default message
    /**
     * -50 marks no network, and -10 is both the starting value and the value after a failed
     * message lookup.
     */
    Integer errorCode = -10;//initial
    private Context baseActivity;

    public HttpServerBackend(Context context) {
       this.baseActivity = context;
    }

    public void getData(Call<JsonObject> retrofitCall, final ResponseListener back) {
        // Checked before sending, so nothing goes over the wire when offline.
        if (new NetworkChecker(baseActivity).nwChecker()) {
            Log.d("network", "network");
            retrofitCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    Log.d("responce", "responce_" + response);
                    Log.d("responce", "message" + response.message());
                    Log.d("responce", "errorBody" + response.errorBody());
                    Log.d("responce", "body" + response.body());
                    Log.d("responce", "raw" + response.raw());
                    // Only exactly 200 counts as success; any other code, including other 2xx,
                    // takes the error path. On 200, a null body or a missing "status" is
                    // reported as "Fail"; an exception inside the listener is only printed.
                    if (response.code() == 200) {
                        String status = null;
                        try {
                            JsonObject httpRemoteData = response.body();
                            // Reads "status" as a string, so {"status":"Success"} reaches the
                            // listener as ("Success"), with the whole body as the JsonObject.
                            status = httpRemoteData.get("status").getAsString();
                            back.onReturn(httpRemoteData, status);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // status is assigned before onReturn runs, so the 200 path calls the
                        // listener exactly once: either above or here.
                        if (status == null) {
                            JsonObject data = new JsonObject();
                            data.addProperty("msg", DEFAULT_MESSAGE);
                            back.onReturn(data, "Fail");
                        }
                    } else {
                        errorCode = response.code();
                        handleErrorByCode();
                        JsonObject data = new JsonObject();
                        data.addProperty("msg", message);
                        back.onReturn(data, "Fail");
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Log.d("responce", "responce_" + t.getMessage());
                    JsonObject data = new JsonObject();
                    data.addProperty("msg", DEFAULT_MESSAGE);
                    back.onReturn(data, "Fail");
                }
            });
        } else {
            Log.d("no network", "no network");
            this.errorCode = -50;
            handleErrorByCode();
            JsonObject data = new JsonObject();
            data.addProperty("msg", message);
            back.onReturn(data, "Fail");
        }
    }

    /**
     * Same flow as getData, except a 200 is always reported as "Success" with whatever body()
     * returned, without reading any "status" field.
     */
    public void getIFSCData(Call<JsonObject> retrofitCall, final ResponseListener back) {

        if (new NetworkChecker(baseActivity).nwChecker()) {
            retrofitCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    Log.d("responce", "responce_" + response.code());
                    Log.d("responce", "responce_" + response.message());
                    Log.d("responce", "responce_" + response.errorBody());
                    Log.d("responce", "responce_" + response.body());
                    Log.d("responce", "responce_" + response.raw());
                    if (response.code() == 200) {
                        try {
                            JsonObject httpRemoteData = response.body();
                            back.onReturn(httpRemoteData, "Success");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        errorCode = response.code();
                        handleErrorByCode();
                        JsonObject data = new JsonObject();
                        data.addProperty("msg", message);
                        back.onReturn(data, "Fail");
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Uses the current message field, which may still hold text from an earlier
                    // error on this instance.
                    JsonObject data = new JsonObject();
                    data.addProperty("msg", message);
                    back.onReturn(data, "Fail");
                }
            });
        } else {
            this.errorCode = -50;
            handleErrorByCode();
            JsonObject data = new JsonObject();
            data.addProperty("msg", message);
            back.onReturn(data, "Fail");
        }

    }


    /**
     * Maps errorCode to a localized message: -50 gives internet_connect; 500, 502 and 504 give
     * try_later; 404 gives not_found; 400 gives time_out. If a resource lookup throws, errorCode
     * resets to -10 and a fixed English text is used.
     */
    private void handleErrorByCode() {
        try {

            switch (errorCode) {
                case -50:
                    message = baseActivity.getResources().getString(R.string.internet_connect);
                    break;
                case 500:
                case 502:
                case 504:
                    message = baseActivity.getString(R.string.try_later);
                    break;
                case 404:
                    message = baseActivity.getString(R.string.not_found);
                    break;
                case 400:
                    try {

                        message = baseActivity.getString(R.string.time_out);
                    } catch (Exception e) {
                        e.printStackTrace();
                        message = baseActivity.getString(R.string.time_out);
                    }
                    break;
            }
        } catch (Exception e) {
            Log.d("DebugInfo", "RetrofitErrorHandler");
            this.errorCode = -10;
            message = "Something went wrong, Please try again Later.";
        }

    }


    /**
     * Both methods are no-ops, so callers override only what they need; HttpServerBackend itself
     * calls only onReturn.
     */
    public static class ResponseListener {

        public void onReturn(JsonObject response, String type) {

        }

        public void updateProgress(float total) {

        }

    }


}
