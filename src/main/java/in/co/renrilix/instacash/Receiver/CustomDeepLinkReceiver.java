/*
 * Handles the Play Store install-referrer broadcast by connecting to the Install Referrer service
 * and, once setup reports OK, reading the referrer string and opening an activity chosen from its
 * key=value pairs. Some of those values are saved through AppDataPreference. onReceive stores the
 * context and client in fields and starts an asynchronous connection with this object as listener.
 * onInstallReferrerSetupFinished later reads both fields, so they must be set before the callback
 * arrives. sendIntent splits the referrer on '&', and getData looks up values by substring match.
 */
package in.co.renrilix.instacash.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import in.co.renrilix.instacash.Activity.PartnerStartDiagnoseActivity;
import in.co.renrilix.instacash.Activity.SplashActivity;
import in.co.renrilix.instacash.Preferences.AppDataPreference;

import org.json.JSONObject;

public class CustomDeepLinkReceiver extends BroadcastReceiver implements InstallReferrerStateListener {
    public static final String KEY_UTM_SOURCE = "utm_source";
    public static final String KEY_UTM_MEDIUM = "utm_medium";
    public static final String KEY_UTM_TERM = "utm_term";
    protected static final String LOG_TAG = CustomDeepLinkReceiver.class.getSimpleName();
    public static final String KEY_UTM_CAMPAIGN = "utm_campaign";
    /**
     * Saved in onReceive and used after it returns, by sendIntent, to start activities and build
     * AppDataPreference.
     */
    private Context mcontext;
    /**
     * A new client is built for each matching broadcast, and the setup callback reads the referrer
     * through it and then closes it.
     */
    private InstallReferrerClient mReferrerClient;

    @Override
    public void onReceive(Context context, Intent intent) {
        mcontext = context;

        // Shown for every delivered intent, before the action check, so broadcasts that are then
        // ignored still show it.
        Toast.makeText(context,"Receiver",Toast.LENGTH_SHORT).show();

        String action = intent.getAction();
        // Comparing with action on the left would throw on a null action, hence the explicit null
        // test first; other actions return without connecting.
        if (action == null || !action.equals("com.android.vending.INSTALL_REFERRER"))
            return;

        mReferrerClient = InstallReferrerClient.newBuilder(context).build();
        // The connection result arrives asynchronously in onInstallReferrerSetupFinished, not
        // before this method returns.
        mReferrerClient.startConnection(this);
    }

    @Override
    public void onInstallReferrerSetupFinished(int i) {
        // Only OK reads the referrer; every other response code is just logged.
        switch (i) {
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                Log.d(LOG_TAG, "InstallReferrer Response.SERVICE_UNAVAILABLE");
                break;

            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                Log.d(LOG_TAG, "InstallReferrer Response.FEATURE_NOT_SUPPORTED");
                break;

            case InstallReferrerClient.InstallReferrerResponse.OK:
                Log.d(LOG_TAG, "InstallReferrer Response.OK");

                try {
                    final ReferrerDetails response = mReferrerClient.getInstallReferrer();
                    String referrer = response.getInstallReferrer();
                    // sendIntent catches its own exceptions, so only a RemoteException from
                    // getInstallReferrer reaches the catch below.
                    sendIntent(referrer);

                    Log.d(LOG_TAG, "InstallReferrer " + referrer);
                } catch (RemoteException e) {
                    Log.d(LOG_TAG, ""+e.getMessage());
                }
                break;

            case InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR:
                Log.d(LOG_TAG, "InstallReferrer Response.DEVELOPER_ERROR");
                break;

            // -1 is handled here as a disconnected service.
            case -1:
                Log.d(LOG_TAG, "InstallReferrer Response.SERVICE_DISCONNECTED");
                break;
        }
        // Runs after every response code, including after routing on OK, so each setup callback
        // releases the connection once.
        mReferrerClient.endConnection();
    }

    private void sendIntent(String referrer) {

        try {

            Intent i = null;

            if (referrer == null || referrer.equalsIgnoreCase("")) {
                if (referrer == null || referrer.equals("")) {
                    Log.d("referrer","is null");
                    i = new Intent(mcontext, SplashActivity.class);
                    mcontext.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }else{


                    Log.d("referrer String1",referrer);

                    String[] strings = referrer.split("&");

                    String sourceTypevalue = getData("sourceType", strings);
                    String utmSource = getData(KEY_UTM_SOURCE, strings);

                    if (sourceTypevalue.equalsIgnoreCase("generalTrade")) {

                        Intent intent;

                        String data = "";
                        String partnerId = "";
                        String mobile = "";
                        String city = "";


                        for (String str:strings) {
                            if (str.contains("utm_content")) {
                                data = str.split("=")[1];

                                JSONObject jsonObject = new JSONObject(data);

                                partnerId = jsonObject.getString("partnerId");
                                mobile = jsonObject.getString("mobile");
                                city = jsonObject.getString("city");
                            }
                        }

                        if (partnerId.equalsIgnoreCase("")) {
                            intent = new Intent(mcontext, PartnerStartDiagnoseActivity.class);
                            intent.putExtra("data", "");
                            intent.putExtra("partnerId", partnerId);
                            intent.putExtra("mobile", mobile);
                            intent.putExtra("city", city);
                            mcontext.startActivity(intent);
                        } else {
                            intent = new Intent(mcontext, SplashActivity.class);
                            mcontext.startActivity(intent);
                        }
                    } else if (utmSource.equalsIgnoreCase("gPay")) {

                        new AppDataPreference(mcontext).setGCoupon(getData(KEY_UTM_TERM, strings));

                        i = new Intent(mcontext, SplashActivity.class);
                        mcontext.startActivity(i);

                    }else if (!getData("paymode", strings).equals("")) {
                        AppDataPreference appDataPreference = new AppDataPreference(mcontext);
                        appDataPreference.setPaymode(getData("paymode", strings));
                        appDataPreference.setPaymodeCountry(getData("country", strings));

                        i = new Intent(mcontext, SplashActivity.class);
                        mcontext.startActivity(i);

                    } else {
                        i = new Intent(mcontext, SplashActivity.class);
                        mcontext.startActivity(i);
                    }
                }
            } else {

                Log.d("referrer String",referrer);

                // Parsed like a query string: "utm_source=gPay&utm_term=ABC" becomes
                // ["utm_source=gPay", "utm_term=ABC"], and getData(KEY_UTM_SOURCE, ...) returns
                // "gPay".
                String[] strings = referrer.split("&");

                String sourceTypevalue = getData("sourceType", strings);
                String utmSource = getData(KEY_UTM_SOURCE, strings);

                // Branch order decides the route: sourceType generalTrade wins over utm_source
                // gPay, which wins over a non-empty paymode. A referrer carrying both generalTrade
                // and gPay therefore takes the partner path and stores no coupon.
                if (sourceTypevalue.equalsIgnoreCase("generalTrade")) {
                    String data = "";

                    Intent intent;

                    String partnerId = "";
                    String mobile = "";
                    String city = "";


                    for (String str:strings) {
                        if (str.contains("utm_content")) {
                            // Keeps only the text between the first and second '='. The JSON must
                            // hold partnerId, mobile and city, or getString throws and the outer
                            // catch ends routing with no activity started. With several matching
                            // pieces the last one wins, since the loop has no break.
                            data = str.split("=")[1];

                            JSONObject jsonObject = new JSONObject(data);

                            partnerId = jsonObject.getString("partnerId");
                            mobile = jsonObject.getString("mobile");
                            city = jsonObject.getString("city");
                        }
                    }

                    // A non-empty partnerId opens PartnerStartDiagnoseActivity with the parsed
                    // values as extras, and the "data" extra is always empty. An empty partnerId
                    // falls back to SplashActivity.
                    if (!partnerId.equalsIgnoreCase("")) {
                        intent = new Intent(mcontext, PartnerStartDiagnoseActivity.class);
                        intent.putExtra("data", "");
                        intent.putExtra("partnerId", partnerId);
                        intent.putExtra("mobile", mobile);
                        intent.putExtra("city", city);
                        // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
                        // activity.
                        mcontext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } else {
                        intent = new Intent(mcontext, SplashActivity.class);
                        mcontext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                } else if (utmSource.equalsIgnoreCase("gPay")) {

                    // Stores the utm_term value as the coupon, or "" when the referrer has no
                    // utm_term piece.
                    new AppDataPreference(mcontext).setGCoupon(getData(KEY_UTM_TERM, strings));

                    i = new Intent(mcontext, SplashActivity.class);
                    mcontext.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                }else if (!getData("paymode", strings).equals("")) {
                    AppDataPreference appDataPreference = new AppDataPreference(mcontext);
                    appDataPreference.setPaymode(getData("paymode", strings));
                    appDataPreference.setPaymodeCountry(getData("country", strings));

                    i = new Intent(mcontext, SplashActivity.class);
                    mcontext.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                } else {
                    i = new Intent(mcontext, SplashActivity.class);
                    mcontext.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        // Disconnection is only logged; no reconnect is attempted.
        Log.w(LOG_TAG, "InstallReferrer onInstallReferrerServiceDisconnected()");
    }

    /**
     * Returns the value after '=' of the first piece that contains key anywhere, not only as its
     * name, or "" if none does. For example "sourceType" matches "sourceType=generalTrade" and
     * yields "generalTrade". A matching piece without '=' throws ArrayIndexOutOfBoundsException,
     * which the caller's catch absorbs.
     */
    private String getData(String key, String[] strings) {
        String result = "";
        for (String s : strings) {
            if (s.contains(key)) {
                Log.d("referrer", "this is found: " + s.split("=")[1]);
                result = s.split("=")[1];
                break;
            }
        }
        return result;
    }

}
