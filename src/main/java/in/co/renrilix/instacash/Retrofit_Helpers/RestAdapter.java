/*
 * Builds RestInterface instances from a given base URL. Each one uses a fresh OkHttpClient with
 * 40-second read and connect timeouts and a Gson converter. Both methods are configured the same
 * way, and each call replaces the stored restAdapter and restInterface fields.
 */
package in.co.renrilix.instacash.Retrofit_Helpers;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestAdapter {
    private RestInterface restInterface;
    private Retrofit restAdapter;

    public RestInterface getRestInterface(String BaseUrl) {
        Log.d("baseUrl","baseurl-->"+ BaseUrl);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(40L, TimeUnit.SECONDS)
                .connectTimeout(40L, TimeUnit.SECONDS)
                .build();
        restAdapter = new Retrofit.Builder()
                .baseUrl( BaseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create()).build();
        restInterface = restAdapter.create(RestInterface.class);
        return restInterface;
    }

    /**
     * Builds exactly as getRestInterface does, only from a different URL argument.
     */
    public RestInterface getRestInterface2(String tempUrl) {

        Log.d("baseUrl","baseurl-->"+ tempUrl);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(40L, TimeUnit.SECONDS)
                .connectTimeout(40L, TimeUnit.SECONDS)
                .build();
        restAdapter = new Retrofit.Builder()
                .baseUrl( tempUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create()).build();
        restInterface = restAdapter.create(RestInterface.class);
        return restInterface;
    }
}
