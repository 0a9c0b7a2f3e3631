/*
 * Runs the proximity-sensor test, shown as step 4 of 10. Devices without the proximity feature
 * record -2 and finish right after the screen is built. Start hides itself and registers this
 * activity for proximity events. The first event only arms the check; a later event with a
 * non-zero reading records 1 and finishes. Skipping records -1, and the listener is unregistered
 * in onPause. setTestResult either returns JSON to the launching activity or adds the result to
 * the inherited sensors list.
 */
package in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.zalvelin.instacashdiagnosisandroid.Model.TestResults;
import in.zalvelin.instacashdiagnosisandroid.R;
import in.zalvelin.instacashdiagnosisandroid.UI.BaseActivity;
import in.zalvelin.instacashdiagnosisandroid.UI.Dialog.AppDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class ProximitySensors extends BaseActivity implements View.OnClickListener, SensorEventListener {

    private ImageView toolbarBackBtn;
    private Button btnStart, btnSkip;
    private ProgressBar progressBar;
    private TextView progressTxt;

    private Sensor mProximity;
    private SensorManager mSensorManager;
    /**
     * False until the first proximity event arrives. The first reading therefore never passes the
     * test by itself; only a later event can.
     */
    private Boolean mProxi = false;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proximity_sensors);

        viewInit();
        // Checked after viewInit. A device without the proximity feature records -2 and finishes
        // before the user can press Start.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_PROXIMITY)) {
            setTestResult(-2);
            Intent intent = new Intent();
            if (getIntent().getExtras() == null) setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void viewInit() {
        toolbarBackBtn = findViewById(R.id.toolbarBackBtn);
        progressBar = findViewById(R.id.progressBar);
        progressTxt = findViewById(R.id.textViewProgress);
        progressBar.setProgress(4);
        progressTxt.setText("4/10");
        btnStart = findViewById(R.id.buttonStart);
        btnSkip = findViewById(R.id.buttonSkip);
        btnStart.setOnClickListener(this);
        btnSkip.setOnClickListener(this);
        toolbarBackBtn.setOnClickListener(this);
    }

    /**
     * With extras, it returns the code under "skip" and "fail" plus {"Proximity": result} as
     * "appObject", then finishes. Otherwise it appends to sensorsArrayList and persists when the
     * session test JSON is non-empty.
     */
    private void setTestResult(int result) {
        if (getIntent().getExtras() != null) {
            Intent intent = new Intent();
            intent.putExtra("skip", "CISS15");
            intent.putExtra("fail", "CISS15");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Proximity", result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            intent.putExtra("appObject", jsonObject.toString());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            TestResults testResults = new TestResults();
            testResults.resultCode = result;
            testResults.testName = "Proximity";
            testResults.testParent = "Sensors";
            testResults.appCode = "CISS15";
            testResults.jsonName = "Proximity";

            sensorsArrayList.add(testResults);

            if (!getSession().getTestJson().equalsIgnoreCase("")) {
                allArrayList.addAll(sensorsArrayList);
                resumeTestDataStore(allArrayList);
            }
        }
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.buttonStart) {
            // Hiding Start stops a second press from registering the listener again.
            btnStart.setVisibility(View.GONE);
            mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            try {
                mProximity = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            } catch (Exception e) {
                // An exception during the sensor lookup counts as a failure (0).
                setTestResult(0);
                Intent intent = new Intent();
                if (getIntent().getExtras() == null) setResult(RESULT_OK, intent);
                finish();
            }
            mProximity = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            // Events arrive at the normal rate until onPause unregisters the listener.
            mSensorManager.registerListener(this, mProximity,
                    SensorManager.SENSOR_DELAY_NORMAL);
        } else if (id == R.id.toolbarBackBtn) {
            backHandler(this);
        } else if (id == R.id.buttonSkip) {
            alertBuild();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {

        // Filters to proximity events, since this listener is the one registered for the sensor.
        if (sensorEvent.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            if (!mProxi) {
                float distance = sensorEvent.values[0];
                mProxi = true;

            } else {
                // A reading of 0 keeps waiting, and any non-zero reading after arming passes.
                // Example: the first event arms the check; then 0 is ignored and 5 records 1 and
                // finishes.
                if (0 != sensorEvent.values[0]) {
                    setTestResult(1);
                    Intent intent = new Intent();
                    if (getIntent().getExtras() == null) setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    public void alertBuild() {
        final AppDialog appDialog = new AppDialog(this);
        appDialog.showDialog();
        appDialog.addTitle(getString(R.string.are_you));
        appDialog.isCancelable(false);
        appDialog.setMessage(getString(R.string.skip_note));
        appDialog.onPrimaryClick(getString(R.string.dont_skip)
                , new AppDialog.OnClickCallback() {
                    @Override
                    public void clicked(Object... data) {
                        appDialog.dismiss();
                    }
                });
        appDialog.onSecondaryClick(getString(R.string.skip_test),
                new AppDialog.OnClickCallback() {
                    @Override
                    public void clicked(Object... data) {
                        appDialog.dismiss();
                        setTestResult(-1);
                        Intent intent = new Intent();
                        if (getIntent().getExtras() == null) setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers again after a pause once Start has been pressed. As after Start, the first
        // event only arms the check.
        if (null != mSensorManager) {
            mProxi = false;
            mSensorManager.registerListener(this, mProximity,
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The manager exists only after Start was pressed, so the null check covers pauses that
        // happen before the test begins.
        if (null != mSensorManager) {
            mSensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onBackPressed() {
        backHandler(this);
    }

}
