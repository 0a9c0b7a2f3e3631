/*
 * Displays the activity_lock_price_alert layout and adds no logic of its own beyond BaseActivity.
 */
package in.co.renrilix.instacash.Activity;

import android.os.Bundle;

import in.co.renrilix.instacash.R;

public class LockPriceAlertActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_price_alert);
    }
}
