/*
 * Screen that only inflates the activity_check_condition layout on creation, adding nothing beyond
 * what BaseActivity provides.
 */
package in.zalvelin.instacashdiagnosisandroid.UI;

import android.os.Bundle;

import in.zalvelin.instacashdiagnosisandroid.R;

public class CheckConditionActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_condition);
    }
}
