/*
 * Base class for the app's fragments. It gives them the application singleton and the host
 * activity cast to BaseActivity. It also holds a static banner flag and a JSON string listing test
 * names.
 */
package in.co.renrilix.instacash.Fragment;

import androidx.fragment.app.Fragment;

import in.co.renrilix.instacash.Activity.BaseActivity;
import in.co.renrilix.instacash.Application.MainApplication;

public class BaseFragment extends Fragment   {



    /**
     * Static, so every fragment instance reads and writes the same flag.
     */
    public static  Boolean isBannerShow=true;
    /**
     * A JSON object whose "msg" array lists test names in a fixed order.
     */
    public String test_question="{\n" +
            "\t\"msg\": [\"wifi\", \"bluetooth\", \"battery\", \"storage\", \"gps\", \"nfc\", \"gsm network\", \"vibrator\", \"auto rotation\", \"fingerprint scanner\", \"dead pixels\", \"screen\", \"autofocus\", \"camera\", \"torch\", \"device buttons\", \"speaker\", \"microphone\"]\n" +
            "}";





    public MainApplication getMainApplication() {
        return MainApplication.getInstance();
    }

    public BaseActivity getBaseactivity(){
        // The host must be a BaseActivity, otherwise the cast throws ClassCastException. Before
        // attach or after detach getActivity() returns null, and this returns null too.
        return (BaseActivity) getActivity();
    }


}
