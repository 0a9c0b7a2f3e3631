/*
 * Runs an auto-rotation test and, alongside it, checks four sensors in turn. A device lacking
 * either landscape or portrait support is reported as -2 at once. Otherwise Start unlocks
 * orientation, the user turns the device to landscape and back, and the return to portrait reports
 * 1; Not Working reports 0 and a confirmed Skip reports -1. setTestResult either returns the
 * result as JSON in the finishing intent or, without launch extras, adds it to an inherited result
 * list. From onResume, listeners for the accelerometer, light, pressure and magnetic sensors are
 * registered one after another, each marked working once a later reading is non-zero.
 */
package in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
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

public class ScreenRotation  extends BaseActivity implements View.OnClickListener, SensorEventListener {
  SensorManager mAccelSensorManager;
  Sensor mAccelerometer;
  /**
   * mAccel, mLite, mPressure and mMagnet record that a sensor's first reading arrived; the
   * matching Working flags record a later non-zero reading.
   */
  Boolean mAccel = false;
  private Button btnStart, btnSkip;
  private TextView notWorkingBtn;
  private TextView titleTv;
  private TextView noteTv;
  Sensor mLight;
  SensorManager mLightSensorManager;
  Boolean mLite = false;

  Sensor mBarometer;
  SensorManager mPressureSensorManager;
  Boolean mPressure = false;

  Sensor mMagnetic;
  SensorManager mMagnetSensorManager;
  Boolean mMagnet = false;
  Boolean mAccelWorking = false;
  Boolean mPressureWorking = false;
  Boolean mLiteWorking = false;
  Boolean mMagnetWorking = false;
  private ProgressBar progressBar;
  private TextView progressTxt;
  private ImageView toolbarBackBtn;
  private ImageView rotationImg;


  public ScreenRotation() {
  }


  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_screen_rotation);
    viewInit();

    // Both orientations are supported, so the activity stays open for the test.
    if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_SCREEN_LANDSCAPE)
        && getPackageManager().hasSystemFeature(PackageManager.FEATURE_SCREEN_PORTRAIT)) {

    } else {
      // -2 means the device cannot rotate; with launch extras setTestResult already sets the
      // result and finishes, otherwise the caller gets RESULT_OK with an empty intent.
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
    // This test is shown as step 3 of 10.
    progressBar.setProgress(3);
    progressTxt.setText("3/10");
    btnStart = findViewById(R.id.buttonStart);
    btnSkip = findViewById(R.id.buttonSkip);
    notWorkingBtn = findViewById(R.id.notWorkingBtn);
    titleTv = findViewById(R.id.titleTv);
    noteTv = findViewById(R.id.noteTv);
    rotationImg = findViewById(R.id.rotationImg);
    // All four managers refer to the same sensor service.
    mAccelSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    mLightSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    mPressureSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    mMagnetSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    // getDefaultSensor returns null when the device lacks that sensor.
    mLight = mLightSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
    mAccelerometer = mAccelSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    mBarometer = mPressureSensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
    mMagnetic = mMagnetSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    btnStart.setOnClickListener(this);
    notWorkingBtn.setOnClickListener(this);
    btnSkip.setOnClickListener(this);
    toolbarBackBtn.setOnClickListener(this);
  }


  @Override
  public void onClick(View view) {
    int id = view.getId();
    // Start: the landscape picture prompts the first turn, and Not Working becomes the only
    // on-screen exit besides the toolbar back button.
    if (id == R.id.buttonStart) {
      // Orientation now follows the device's physical rotation.
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
      rotationImg.setImageResource(R.mipmap.ic_landscape);
      notWorkingBtn.setVisibility(View.VISIBLE);
      btnStart.setVisibility(View.GONE);
      btnSkip.setVisibility(View.GONE);
    } else if (id == R.id.notWorkingBtn) {
      // Not Working reports 0.
      setTestResult(0);
      Intent intent = new Intent();
      if (getIntent().getExtras() == null) setResult(RESULT_OK, intent);
      finish();
    } else if (id == R.id.buttonSkip) {
      // Skip asks for confirmation before reporting anything.
      alertBuild();
    } else if (id == R.id.toolbarBackBtn) {
      backHandler(this);
    }


  }

  /**
   * The primary button only closes the dialog and keeps the test running; the secondary one
   * reports -1 and finishes.
   */
  public void alertBuild() {
    AppDialog appDialog = new AppDialog(this);
    appDialog.showDialog();
    appDialog.addTitle(getString(R.string.are_you));
    appDialog.isCancelable(false);
    appDialog.setMessage(getString(R.string.skip_note));
    appDialog.onPrimaryClick(getString(R.string.dont_skip), new AppDialog.OnClickCallback() {
      @Override
      public void clicked(Object... objects) {
        appDialog.dismiss();
      }
    });

    appDialog.onSecondaryClick(getString(R.string.skip_test), new AppDialog.OnClickCallback() {
      @Override
      public void clicked(Object... objects) {
        appDialog.dismiss();
        setTestResult(-1);
        Intent intent = new Intent();
        if (getIntent().getExtras() == null) setResult(RESULT_OK, intent);
        finish();
      }
    });

  }

  /**
   * orientation 1 is ORIENTATION_PORTRAIT and 2 is ORIENTATION_LANDSCAPE. Landscape swaps the
   * picture to portrait to prompt the turn back, and the next portrait change records a pass.
   */
  @Override
  public void onConfigurationChanged(Configuration configuration) {
    super.onConfigurationChanged(configuration);
    int i = configuration.orientation;
    if (i == 1) {
      setTestResult(1);
      Intent intent = new Intent();
      if (getIntent().getExtras() == null) setResult(RESULT_OK, intent);
      finish();
    } else if (i == 2) {
      rotationImg.setImageResource(R.mipmap.ic_portrait);
      titleTv.setVisibility(View.GONE);
      noteTv.setVisibility(View.GONE);
    }
  }

  /**
   * For each sensor, the first event only sets its seen flag; a later event with any non-zero
   * value marks it working, unregisters and moves the chain on. For example, a first accelerometer
   * event of (0.1, 9.8, 0.2) only sets mAccel, and a second such event sets mAccelWorking and
   * registers the light sensor.
   */
  public void onSensorChanged(SensorEvent sensorEvent) {
    // These locals are reset to 0 on every call, so the magnetic branch below compares the new
    // reading against zero, like the other branches.
    float valueX = 0.0F;
    float valueY = 0.0F;
    float valueZ = 0.0F;
    if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
      if (!this.mAccel) {
        valueX = sensorEvent.values[0];
        valueY = sensorEvent.values[1];
        valueZ = sensorEvent.values[2];
        this.mAccel = true;
      } else if (0.0F != sensorEvent.values[0] || 0.0F != sensorEvent.values[1] || 0.0F != sensorEvent.values[2]) {
        this.mAccelWorking = true;
        // unregisterListener(this) on the shared service removes every sensor this listener holds,
        // so only the next sensor in the chain stays registered.
        this.mAccelSensorManager.unregisterListener(this);
        this.registerListeners(2);
      }
    }
    if (sensorEvent.sensor.getType() == Sensor.TYPE_LIGHT) {
      if (!this.mLite) {
        valueX = sensorEvent.values[0];
        this.mLite = true;
      } else if (0.0F != sensorEvent.values[0]) {
        this.mLiteWorking = true;
        this.mLightSensorManager.unregisterListener(this);
        this.registerListeners(3);
      }
    }
    if (sensorEvent.sensor.getType() == Sensor.TYPE_PRESSURE) {
      if (!this.mPressure) {
        valueX = sensorEvent.values[0];
        this.mPressure = true;
      } else if (0.0F != sensorEvent.values[0]) {
        this.mPressureWorking = true;
        this.mPressureSensorManager.unregisterListener(this);
        this.registerListeners(4);
      }
    }
    if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
      if (!this.mMagnet) {
        valueX = sensorEvent.values[0];
        valueY = sensorEvent.values[1];
        valueZ = sensorEvent.values[2];
        this.mMagnet = true;
      } else if (valueX != sensorEvent.values[0] || valueY != sensorEvent.values[1] || valueZ != sensorEvent.values[2]) {
        // The magnetic sensor is last in the chain, so nothing further is registered.
        this.mMagnetWorking = true;

        try {
          this.mMagnetSensorManager.unregisterListener(this);
        } catch (Exception e) {
        }
      }
    }

  }

  public void onAccuracyChanged(Sensor sensor, int accuracy) {
  }

  /**
   * Starts the chain at sensorIndex: 1 accelerometer, 2 light, 3 pressure, 4 magnetic.
   * registerListener returns false when the sensor cannot be enabled, such as a null sensor from
   * getDefaultSensor, so a device without a light sensor goes from case 2 straight to pressure.
   * Any other index registers nothing.
   */
  protected void registerListeners(int sensorIndex) {
    // Falls through to the next sensor when registration fails
    switch (sensorIndex) {
      case 1:
        if (this.mAccelSensorManager.registerListener(this, this.mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL)) {
          break;
        }
      case 2:
        if (this.mLightSensorManager.registerListener(this, this.mLight, SensorManager.SENSOR_DELAY_NORMAL)) {
          break;
        }
      case 3:
        if (this.mPressureSensorManager.registerListener(this, this.mBarometer, SensorManager.SENSOR_DELAY_NORMAL)) {
          break;
        }
      case 4:
        // Last in the chain; its return value is not checked.
        this.mMagnetSensorManager.registerListener(this, this.mMagnetic, SensorManager.SENSOR_DELAY_NORMAL);
    }
  }

  /**
   * Records result i: 1 pass, 0 not working, -1 skipped, -2 unsupported. With launch extras the
   * result is returned at once and the activity finishes; otherwise a TestResults entry is added
   * to the inherited sensors list.
   */
  private void setTestResult(int i) {
    if (getIntent().getExtras() != null) {
      Intent intent = new Intent();
      // Both extras carry the code that the other branch stores as appCode.
      intent.putExtra("skip", "CISS14");
      intent.putExtra("fail", "CISS14");

      // For i = 1 the appObject extra holds {"Rotation":1}.
      JSONObject jsonObject = new JSONObject();
      try {
        jsonObject.put("Rotation", i);
      } catch (JSONException ex) {
        ex.printStackTrace();
      }

      String finalData = jsonObject.toString();

      intent.putExtra("appObject", finalData);
      setResult(RESULT_OK, intent);
      finish();
    } else {
      TestResults testResults = new TestResults();
      testResults.resultCode = i;
      testResults.testName = "Auto Rotation";
      testResults.testParent = "Sensors";
      testResults.appCode = "CISS14";
      testResults.jsonName = "Rotation";
      sensorsArrayList.add(testResults);
      // The combined list is stored only when the session already holds test JSON; otherwise the
      // entry stays only in sensorsArrayList.
      if (!getSession().getTestJson().equalsIgnoreCase("")) {
        allArrayList.addAll(sensorsArrayList);
        resumeTestDataStore(allArrayList);
      }
    }

  }


  protected void onResume() {
    super.onResume();
    // Each resume restarts the sensor chain from the accelerometer.
    this.registerListeners(1);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Because all four managers are the same service, this removes every sensor registration of
    // this listener, not only the accelerometer's.
    this.mAccelSensorManager.unregisterListener(this);
  }

  @Override
  public void onBackPressed() {
    backHandler(this);
  }
}
