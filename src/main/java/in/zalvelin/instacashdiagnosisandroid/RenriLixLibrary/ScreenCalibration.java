/*
 * Runs the touch-screen test, shown as step 1 of 10. Start and Retry both launch ScreenDiagnosis
 * with request code 101. When that activity returns data, the "testResult" integer is stored as a
 * Touch Screen entry in the inherited screen list, persisted when the session holds a test JSON,
 * and this activity finishes with RESULT_OK.
 */
package in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.zalvelin.instacashdiagnosisandroid.Model.TestResults;
import in.zalvelin.instacashdiagnosisandroid.R;
import in.zalvelin.instacashdiagnosisandroid.UI.BaseActivity;

public class ScreenCalibration extends BaseActivity implements View.OnClickListener {

    private ImageView toolbarBackBtn;
    private Button btnStart, btnRetry;
    private ProgressBar progressBar;
    private TextView progressTxt;


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_calibration);
        viewInit();
    }

    private void viewInit() {
        toolbarBackBtn = findViewById(R.id.toolbarBackBtn);
        progressBar = findViewById(R.id.progressBar);
        progressTxt = findViewById(R.id.textViewProgress);
        progressBar.setProgress(1);
        progressTxt.setText("1/10");
        btnStart = findViewById(R.id.buttonStart);
        btnRetry = findViewById(R.id.buttonRetry);
        btnStart.setOnClickListener(this);
        btnRetry.setOnClickListener(this);
        toolbarBackBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.buttonStart) {
            startActivityForResult(new Intent(this, ScreenDiagnosis.class), 101);
        } else if (id == R.id.buttonRetry) {
            startActivityForResult(new Intent(this, ScreenDiagnosis.class), 101);
        } else if (id == R.id.toolbarBackBtn) {
            backHandler(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request 101 with a returned Intent, and resultCode is not checked. When
        // ScreenDiagnosis returns no data, nothing is recorded and this screen stays open, so
        // Retry can run the test again.
        if(requestCode == 101 && data != null){

            // A missing "testResult" extra reads as 0.
            int testResult = data.getIntExtra("testResult", 0);

            TestResults testResults = new TestResults();
            testResults.resultCode = testResult;
            testResults.testName = "Touch Screen";
            testResults.testParent = "Screen";
            testResults.appCode = "SBRK01";
            testResults.jsonName = "Screen";

            screenArrayList.add(testResults);

            // Merges the screen list into allArrayList and persists it only when the session test
            // JSON is non-empty.
            if (!getSession().getTestJson().equalsIgnoreCase("")) {
                allArrayList.addAll(screenArrayList);
                resumeTestDataStore(allArrayList);
            }

            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();

        }
    }

    @Override
    public void onBackPressed() {
        backHandler(this);
    }
}
