package in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.zalvelin.instacashdiagnosisandroid.Model.TestResults;
import in.zalvelin.instacashdiagnosisandroid.R;
import in.zalvelin.instacashdiagnosisandroid.UI.BaseActivity;
import in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary.Failover.MicFailover;
import in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary.Failover.SpeakerFailover;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class StartTest extends BaseActivity {

  private ImageView toolbarBackBtn, gifWifi, bluetooth, location, fingerprint, rotation;
  private JSONObject metaDetails;
  private String chipset = "";
  private LinearLayout wifiLyt, bluetoothLyt, locationLyt, fingerprintLyt, rotationLyt;
  private TextView chargerEarphnTxt;
  private boolean testSkip = false;
  private boolean bluetoothWasEnabled;
  private MicrophoneDiagnosis microphoneDiagnosis;
  private FusedLocationProviderClient fusedLocationClient;
  private ArrayList<String> questionsArrayList = new ArrayList<>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_start_test);
    // The run ends by switching Bluetooth off only if the user did not have it on before.
    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    bluetoothWasEnabled = bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    try {
      JSONObject msg = new JSONObject(getIntent().getStringExtra("question"));
      JSONArray array = msg.getJSONArray("msg");
      for (int i = 0; i < array.length(); i++) {
        questionsArrayList.add(array.getString(i));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    toolbarBackBtn = findViewById(R.id.toolbarBackBtn);
    chargerEarphnTxt = findViewById(R.id.chargerEarphnTxt);
    wifiLyt = findViewById(R.id.wifiLyt);
    bluetoothLyt = findViewById(R.id.bluetoothLyt);
    locationLyt = findViewById(R.id.locationLyt);
    fingerprintLyt = findViewById(R.id.fingerprintLyt);
    rotationLyt = findViewById(R.id.rotationLyt);
    gifWifi = findViewById(R.id.gifWifi);
    bluetooth = findViewById(R.id.bluetooth);
    location = findViewById(R.id.location);
    fingerprint = findViewById(R.id.fingerprint);
    rotation = findViewById(R.id.rotation);
    if (questionsArrayList.contains("wifi")) {
      wifiLyt.setVisibility(View.VISIBLE);
      Glide.with(this).load(R.drawable.gif_wifi).into(gifWifi);
    }
    if (questionsArrayList.contains("bluetooth")) {
      bluetoothLyt.setVisibility(View.VISIBLE);
      Glide.with(this).load(R.drawable.gif_bluetooth).into(bluetooth);
    }
    if (questionsArrayList.contains("gps")) {
      locationLyt.setVisibility(View.VISIBLE);
      Glide.with(this).load(R.drawable.gif_location).into(location);
    }
    if (questionsArrayList.contains("fingerprint scanner")) {
      fingerprintLyt.setVisibility(View.VISIBLE);
      Glide.with(this).load(R.drawable.gif_fingerprint).into(fingerprint);
    }
    if (questionsArrayList.contains("auto rotation")) {
      rotationLyt.setVisibility(View.VISIBLE);
      Glide.with(this).load(R.drawable.gif_rotation).into(rotation);
    }

    if (getIntent().getStringExtra("country").equalsIgnoreCase("IN")) {
      chargerEarphnTxt.setVisibility(View.VISIBLE);
      testSkip = true;
    }
    if (getIntent().getStringExtra("type").equalsIgnoreCase("NFC")) {
      Intent intent = new Intent(StartTest.this, NFCDiagnosis.class);
      intent.putExtra("type", "1");
      startActivityForResult(intent, 12);
    } else if (getIntent().getStringExtra("type").equalsIgnoreCase("Camera")) {
      Intent intent = new Intent(StartTest.this, CameraCheck.class);
      intent.putExtra("type", "1");
      startActivityForResult(intent, 12);
    } else if (getIntent().getStringExtra("type").equalsIgnoreCase("Speakers")) {
      Intent intent = new Intent(StartTest.this, SpeakerFailover.class);
      intent.putExtra("type", "1");
      startActivityForResult(intent, 12);
    } else if (getIntent().getStringExtra("type").equalsIgnoreCase("MIC")) {
      Intent intent = new Intent(StartTest.this, MicFailover.class);
      intent.putExtra("type", "1");
      startActivityForResult(intent, 12);
    } else if (getIntent().getStringExtra("type").equalsIgnoreCase("Rotation")) {
      Intent intent = new Intent(StartTest.this, ScreenRotation.class);
      intent.putExtra("type", "1");
      startActivityForResult(intent, 12);
    } else if (getIntent().getStringExtra("type").equalsIgnoreCase("Fingerprint Scanner")) {
      Intent intent = new Intent(StartTest.this, FingerPrintCheck.class);
      intent.putExtra("type", "1");
      startActivityForResult(intent, 12);
    } else if (getIntent().getStringExtra("type").equalsIgnoreCase("Hardware Buttons")) {
      Intent intent = new Intent(StartTest.this, HardwareButtons.class);
      intent.putExtra("type", "1");
      startActivityForResult(intent, 12);
    } else if (getIntent().getStringExtra("type").equalsIgnoreCase("Earphone")) {
      Intent intent = new Intent(StartTest.this, EarphoneJackCheck.class);
      intent.putExtra("type", "1");
      startActivityForResult(intent, 12);
    } else if (getIntent().getStringExtra("type").equalsIgnoreCase("USB")) {
      Intent intent = new Intent(StartTest.this, USBJackCheck.class);
      intent.putExtra("type", "1");
      startActivityForResult(intent, 12);
    } else if (getIntent().getStringExtra("type").equalsIgnoreCase("Proximity")) {
      Intent intent = new Intent(StartTest.this, ProximitySensors.class);
      intent.putExtra("type", "1");
      startActivityForResult(intent, 12);
    } else if (getIntent().getStringExtra("type").equalsIgnoreCase("TestResume")) {
      resumeTest();
    }
    toolbarBackBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent();
        setResult(RESULT_CANCELED, intent);
        finish();
      }
    });
  }

  private void resumeTest() {

    Gson gson = new Gson();
    String json = getSession().getTestJson();
    java.lang.reflect.Type type = new TypeToken<List<TestResults>>() {
    }.getType();
    final List<TestResults> testResults = gson.fromJson(json, type);

    for (int i = 0; i < testResults.size(); i++) {
      if (questionsArrayList.contains("gsm network") && isResumeSlot(testResults, i, "GSM")) {
        if (!testResults.get(i).jsonName.equalsIgnoreCase("GSM")) {
          TestResults results = new TestResults();
          GSMDiagnosis gsmDiagnosis = new GSMDiagnosis();
          results.resultCode = gsmDiagnosis.gsmDiagnosis(StartTest.this);
          results.testName = "GSM Network";
          results.testParent = "Connectivity";
          results.appCode = "CISS10";
          results.jsonName = "GSM";
          connectivityArrayList.add(results);
        } else {
          connectivityArrayList.add(testResults.get(i));
        }
      }
      if (questionsArrayList.contains("vibrator") && isResumeSlot(testResults, i, "Vibrator")) {
        if (!testResults.get(i).jsonName.equalsIgnoreCase("Vibrator")) {
          TestResults results = new TestResults();
          results.resultCode = VibrationDiagnosis.vibratorDiagnosis(this);
          results.testName = "Vibrator";
          results.testParent = "Sensors";
          results.appCode = "CISS13";
          results.jsonName = "Vibrator";
          sensorsArrayList.add(results);
        }
      }
      final int finalI = i;
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          if (questionsArrayList.contains("wifi") && isResumeSlot(testResults, finalI, "WIFI")) {
            if (!testResults.get(finalI).jsonName.equalsIgnoreCase("WIFI")) {
              TestResults results = new TestResults();
              WifiDiagnosis wifiDiagnosis = new WifiDiagnosis();
              results.resultCode = wifiDiagnosis.wifiDiagnosis(getApplicationContext(), StartTest.this);
              results.testName = "Wifi";
              results.testParent = "Connectivity";
              results.appCode = "CISS04";
              results.jsonName = "WIFI";
              connectivityArrayList.add(results);
              allArrayList.add(results);
              resumeTestDataStore(allArrayList);
            } else {
              connectivityArrayList.add(testResults.get(finalI));
              allArrayList.add(testResults.get(finalI));
              resumeTestDataStore(allArrayList);
            }
          }

        }
      }, 1000);
      final int finalI1 = i;
      if (isResumeSlot(testResults, i, "GPS")) {
        gpsTest(testResults, finalI1);
      }
      if (questionsArrayList.contains("bluetooth") && isResumeSlot(testResults, i, "Bluetooth")) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
          checkBluetoothPermissions(new BaseActivity.GrantPermission() {
            @Override
            public void isPermissionGranted(int PermissionValues) {
              if (PermissionValues == 1) {
                if (!testResults.get(finalI1).jsonName.equalsIgnoreCase("Bluetooth")) {
                  TestResults results = new TestResults();
                  BluetoothDiagnosis bluetoothDiagnosis = new BluetoothDiagnosis();
                  results.resultCode = bluetoothDiagnosis.bluetoothDiagnosis(StartTest.this);
                  results.testName = "Bluetooth";
                  results.testParent = "Connectivity";
                  results.appCode = "CISS04";
                  results.jsonName = "Bluetooth";
                  connectivityArrayList.add(results);
                } else {
                  connectivityArrayList.add(testResults.get(finalI1));
                }
              } else if (PermissionValues == 2) {
                if (!testResults.get(finalI1).jsonName.equalsIgnoreCase("Bluetooth")) {
                  TestResults results = new TestResults();
                  results.resultCode = -1;
                  results.testName = "Bluetooth";
                  results.testParent = "Connectivity";
                  results.appCode = "CISS04";
                  results.jsonName = "Bluetooth";
                  connectivityArrayList.add(results);
                } else {
                  connectivityArrayList.add(testResults.get(finalI1));
                }
              } else if (PermissionValues == 3) {

                if (!testResults.get(finalI1).jsonName.equalsIgnoreCase("Bluetooth")) {
                  TestResults results = new TestResults();
                  results.resultCode = -1;
                  results.testName = "Bluetooth";
                  results.testParent = "Connectivity";
                  results.appCode = "CISS04";
                  results.jsonName = "Bluetooth";
                  connectivityArrayList.add(results);
                } else {
                  connectivityArrayList.add(testResults.get(finalI1));
                }
              }
            }
          });
        } else {
          if (!testResults.get(i).jsonName.equalsIgnoreCase("Bluetooth")) {
            TestResults results = new TestResults();
            BluetoothDiagnosis bluetoothDiagnosis = new BluetoothDiagnosis();
            results.resultCode = bluetoothDiagnosis.bluetoothDiagnosis(this);
            results.testName = "Bluetooth";
            results.testParent = "Connectivity";
            results.appCode = "CISS04";
            results.jsonName = "Bluetooth";
            connectivityArrayList.add(results);
          } else {
            connectivityArrayList.add(testResults.get(i));
          }
        }
      }
      if (questionsArrayList.contains("battery") && isResumeSlot(testResults, i, "Battery")) {
        if (!testResults.get(i).jsonName.equalsIgnoreCase("Battery")) {
          TestResults results = new TestResults();
          results.resultCode = BatteryDiagnosis.batteryDiagnosis(this);
          results.testName = "Battery";
          results.testParent = "Hardware";
          results.appCode = "CISS06";
          results.jsonName = "Battery";
          hardwareArrayList.add(results);
        } else {
          hardwareArrayList.add(testResults.get(i));
        }
      }

      if (questionsArrayList.contains("storage") && isResumeSlot(testResults, i, "Storage")) {
        if (!testResults.get(i).jsonName.equalsIgnoreCase("Storage")) {
          TestResults results = new TestResults();
          results.resultCode = StorageDiagnosis.storageDiagnosis();
          results.testName = "Storage";
          results.testParent = "Hardware";
          results.appCode = "";
          results.jsonName = "Storage";
          hardwareArrayList.add(results);
        } else {
          hardwareArrayList.add(testResults.get(i));
        }
      }
      if (testResults.get(i).jsonName.equalsIgnoreCase("Vibrator")) {
        sensorsArrayList.add(testResults.get(i));
      }
      if (testResults.get(i).jsonName.equalsIgnoreCase("Speakers")) {
        audioArrayList.add(testResults.get(i));
      }
      if (testResults.get(i).jsonName.equalsIgnoreCase("MIC")) {
        audioArrayList.add(testResults.get(i));
      }
      if (testResults.get(i).jsonName.equalsIgnoreCase("Fingerprint Scanner")) {
        sensorsArrayList.add(testResults.get(i));
      }
      if (testResults.get(i).jsonName.equalsIgnoreCase("NFC")) {
        connectivityArrayList.add(testResults.get(i));
      }
      if (testResults.get(i).jsonName.equalsIgnoreCase("Camera")) {
        cameraArrayList.add(testResults.get(i));
      }
      if (testResults.get(i).jsonName.equalsIgnoreCase("Torch")) {
        cameraArrayList.add(testResults.get(i));
      }
      if (testResults.get(i).jsonName.equalsIgnoreCase("Autofocus")) {
        cameraArrayList.add(testResults.get(i));
      }
      if (testResults.get(i).jsonName.equalsIgnoreCase("USB")) {
        hardwareArrayList.add(testResults.get(i));
      }
      if (testResults.get(i).jsonName.equalsIgnoreCase("Earphone")) {
        hardwareArrayList.add(testResults.get(i));
      }
      if (testResults.get(i).jsonName.equalsIgnoreCase("Hardware Buttons")) {
        hardwareArrayList.add(testResults.get(i));
      }
      if (testResults.get(i).jsonName.equalsIgnoreCase("Proximity")) {
        sensorsArrayList.add(testResults.get(i));
      }
      if (testResults.get(i).jsonName.equalsIgnoreCase("Rotation")) {
        sensorsArrayList.add(testResults.get(i));
      }
      if (testResults.get(i).jsonName.equalsIgnoreCase("Screen")) {
        screenArrayList.add(testResults.get(i));
      }

      Log.e("jsonName", "===>" + testResults.get(i).jsonName);
    }
    SystemClock.sleep(700);
    ArrayList<String> filterList = new ArrayList<>();
    for (int i = 0; i < testResults.size(); i++) {
      filterList.add(testResults.get(i).jsonName);
    }
    // Resume after the furthest step already stored
    for (int i = 0; i < filterList.size(); i++) {
      if (filterList.contains("Fingerprint Scanner")) {
        resumeNextClass(11);
        break;
      } else if (filterList.contains("NFC")) {
        resumeNextClass(10);
        break;
      } else if (filterList.contains("Camera")) {
        resumeNextClass(9);
        break;

      } else if (filterList.contains("USB")) {
        resumeNextClass(8);
        break;
      } else if (filterList.contains("Earphone")) {
        resumeNextClass(7);
        break;
      } else if (filterList.contains("Hardware Buttons")) {
        resumeNextClass(6);
        break;

      } else if (filterList.contains("Proximity")) {
        resumeNextClass(5);
        break;
      } else if (filterList.contains("Rotation")) {
        resumeNextClass(4);
        break;
      } else if (filterList.contains("Screen")) {
        resumeNextClass(3);
        break;
      } else if (filterList.contains("MIC")) {
        resumeNextClass(2);
        break;
      }

    }
    allArrayList.addAll(connectivityArrayList);
    allArrayList.addAll(hardwareArrayList);
    allArrayList.addAll(audioArrayList);
    allArrayList.addAll(sensorsArrayList);
    allArrayList.addAll(screenArrayList);
    allArrayList.addAll(cameraArrayList);
    resumeTestDataStore(allArrayList);
  }

  private boolean isResumeSlot(List<TestResults> testResults, int i, String jsonName) {
    if (testResults.get(i).jsonName.equalsIgnoreCase(jsonName)) {
      return true;
    }
    if (i != 0) {
      return false;
    }
    for (TestResults result : testResults) {
      if (result.jsonName.equalsIgnoreCase(jsonName)) {
        return false;
      }
    }
    return true;
  }

  private void resumeNextClass(int request) {
    Intent intent1;
    if (questionsArrayList.contains("screen") && request <= 2) {
      intent1 = new Intent(StartTest.this, ScreenCalibration.class);
      startActivityForResult(intent1, 3);
    } else if (questionsArrayList.contains("auto rotation") && request <= 3) {
      intent1 = new Intent(StartTest.this, ScreenRotation.class);
      startActivityForResult(intent1, 4);
    } else if (questionsArrayList.contains("proximity") && request <= 4) {
      intent1 = new Intent(StartTest.this, ProximitySensors.class);
      startActivityForResult(intent1, 5);
    } else if (questionsArrayList.contains("device buttons") && request <= 5) {
      intent1 = new Intent(StartTest.this, HardwareButtons.class);
      startActivityForResult(intent1, 6);
    } else if (questionsArrayList.contains("earphone jack") && request <= 6) {
      intent1 = new Intent(StartTest.this, EarphoneJackCheck.class);
      startActivityForResult(intent1, 7);
    } else if (questionsArrayList.contains("microusb slot") && request <= 7) {
      intent1 = new Intent(StartTest.this, USBJackCheck.class);
      startActivityForResult(intent1, 8);
    } else if (questionsArrayList.contains("camera") && request <= 8) {
      intent1 = new Intent(StartTest.this, CameraCheck.class);
      startActivityForResult(intent1, 9);
    } else if (questionsArrayList.contains("nfc") && request <= 9) {
      intent1 = new Intent(StartTest.this, NFCDiagnosis.class);
      startActivityForResult(intent1, 10);
    } else if (questionsArrayList.contains("fingerprint scanner") && request <= 10) {

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        Intent intent = new Intent(StartTest.this, FingerPrintCheck.class);
        startActivityForResult(intent, 11);
      } else {
        Intent intent = new Intent(StartTest.this, DiagnoseResultActivity.class);
        if (getIntent().getStringExtra("country").equalsIgnoreCase("IN")) {
          intent.putExtra("isDirect", "1");
        } else {
          intent.putExtra("isDirect", "2");
        }
        startActivityForResult(intent, 12);
      }
    } else {
      Intent intent = new Intent(StartTest.this, DiagnoseResultActivity.class);
      if (getIntent().getStringExtra("country").equalsIgnoreCase("IN")) {
        intent.putExtra("isDirect", "1");
      } else {
        intent.putExtra("isDirect", "2");
      }
      startActivityForResult(intent, 12);
    }

  }

  void initDiagnosis() {

    if (questionsArrayList.contains("gsm network")) {
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          TestResults results = new TestResults();
          GSMDiagnosis gsmDiagnosis = new GSMDiagnosis();
          results.resultCode = gsmDiagnosis.gsmDiagnosis(StartTest.this);
          results.testName = "GSM Network";
          results.testParent = "Connectivity";
          results.appCode = "CISS10";
          results.jsonName = "GSM";
          connectivityArrayList.add(results);
          allArrayList.add(results);
          resumeTestDataStore(allArrayList);
        }
      }, 500);
    }
    if (questionsArrayList.contains("wifi")) {
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          TestResults results = new TestResults();
          WifiDiagnosis wifiDiagnosis = new WifiDiagnosis();
          results.resultCode = wifiDiagnosis.wifiDiagnosis(getApplicationContext(), StartTest.this);
          results.testName = "Wifi";
          results.testParent = "Connectivity";
          results.appCode = "CISS04";
          results.jsonName = "WIFI";
          connectivityArrayList.add(results);
          allArrayList.add(results);
          resumeTestDataStore(allArrayList);
        }
      }, 500);
    }
    if (questionsArrayList.contains("bluetooth")) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        checkBluetoothPermissions(new BaseActivity.GrantPermission() {
          @Override
          public void isPermissionGranted(int PermissionValues) {
            gpstestCheck(questionsArrayList);
            if (PermissionValues == 1) {
              TestResults results = new TestResults();
              BluetoothDiagnosis bluetoothDiagnosis = new BluetoothDiagnosis();
              results.resultCode = bluetoothDiagnosis.bluetoothDiagnosis(StartTest.this);
              results.testName = "Bluetooth";
              results.testParent = "Connectivity";
              results.appCode = "CISS04";
              results.jsonName = "Bluetooth";
              connectivityArrayList.add(results);
            } else if (PermissionValues == 2) {
              handleBluetoothPermission();
            } else if (PermissionValues == 3) {
              handleBluetoothPermission();
              Log.e("setting", "setting");
            }
          }
        });
      } else {
        gpstestCheck(questionsArrayList);
        TestResults results = new TestResults();
        BluetoothDiagnosis bluetoothDiagnosis = new BluetoothDiagnosis();
        results.resultCode = bluetoothDiagnosis.bluetoothDiagnosis((StartTest.this));
        results.testName = "Bluetooth";
        results.testParent = "Connectivity";
        results.appCode = "CISS04";
        results.jsonName = "Bluetooth";
        connectivityArrayList.add(results);
      }
    } else {
      gpstestCheck(questionsArrayList);
    }
    if (questionsArrayList.contains("battery")) {
      TestResults results = new TestResults();
      results.resultCode = BatteryDiagnosis.batteryDiagnosis(StartTest.this);
      results.testName = "Battery";
      results.testParent = "Hardware";
      results.appCode = "CISS06";
      results.jsonName = "Battery";
      hardwareArrayList.add(results);
    }

    if (questionsArrayList.contains("storage")) {
      TestResults results = new TestResults();
      results.resultCode = StorageDiagnosis.storageDiagnosis();
      results.testName = "Storage";
      results.testParent = "Hardware";
      results.appCode = "";
      results.jsonName = "Storage";
      hardwareArrayList.add(results);
    }
    allArrayList.addAll(connectivityArrayList);
    allArrayList.addAll(hardwareArrayList);
    resumeTestDataStore(allArrayList);
  }

  protected void gsmTest() {
    TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      return;
    }

    CellLocation cellLocation = telephonyManager.getCellLocation();
    GsmCellLocation gsmCellLocation = null;

    if (cellLocation instanceof GsmCellLocation) {
      gsmCellLocation = (GsmCellLocation) cellLocation;
    }

    String networkOperator = telephonyManager.getNetworkOperator();
    if (networkOperator != null) {

      if (networkOperator.length() >= 3) {

        String Mcc = networkOperator.substring(0, 3);
        getSession().setNetworkMCC(Mcc);
      }
      if (networkOperator.length() > 3) {
        String Mnc = networkOperator.substring(3);
        getSession().setNetworkMNC(Mnc);
      }

    } else {
      Log.d("network operator", "is null");
    }

    if (gsmCellLocation != null) {
      int Cid = gsmCellLocation.getCid();
      int Lac = gsmCellLocation.getLac();
      getSession().setCellID("" + Cid);
      getSession().setCellLAC("" + Lac);
    }

  }

  public void microphoneResult(final MicrophoneDiagnosis micro) {
    new CountDownTimer(4500, 4500) {
      @Override
      public void onTick(long millisUntilFinished) {

      }

      @Override
      public void onFinish() {


        //SPEAKER CLASS

        TestResults results2 = new TestResults();
        results2.resultCode = micro.getResults();
        results2.testName = "Speakers";
        results2.testParent = "Audio";
        results2.appCode = "CISS07";
        results2.jsonName = "Speakers";
        audioArrayList.add(results2);
        allArrayList.addAll(audioArrayList);
        resumeTestDataStore(allArrayList);


        //MIC CLASS
        TestResults results3 = new TestResults();
        results3.resultCode = micro.getResults();
        results3.testName = "Microphone";
        results3.testParent = "Audio";
        results3.appCode = "CISS08";
        results3.jsonName = "MIC";
        audioArrayList.add(results3);
        allArrayList.add(results3);
        resumeTestDataStore(allArrayList);


      }
    }.start();
  }

  public void startTest(View view) {
    if (getIntent().getStringExtra("type").equalsIgnoreCase("diagnostics")) {
      initDiagnosis();
    } else if (getIntent().getStringExtra("type").equalsIgnoreCase("diagnosticsPickup")) {
      initDiagnosis();
    } else if (getIntent().getStringExtra("type").equalsIgnoreCase("pickup")) {
      Intent intent = new Intent(StartTest.this, ScreenCalibration.class);
      startActivityForResult(intent, 2);
    } else {
      if (questionsArrayList.contains("vibrator")) {

        TestResults results1 = new TestResults();
        results1.resultCode = VibrationDiagnosis.vibratorDiagnosis(this);
        results1.testName = "Vibrator";
        results1.testParent = "Sensors";
        results1.appCode = "CISS13";
        results1.jsonName = "Vibrator";
        sensorsArrayList.add(results1);
        allArrayList.addAll(sensorsArrayList);
        resumeTestDataStore(allArrayList);
      }
      if (Build.VERSION.SDK_INT >= 23) {
        checkAllPermissions(new BaseActivity.GrantPermission() {
          @Override
          public void isPermissionGranted(int PermissionValues) {
            if (PermissionValues == 1) {
              if (questionsArrayList.contains("speaker") && questionsArrayList.contains("microphone")) {
                try {
                  microphoneDiagnosis = new MicrophoneDiagnosis();
                  microphoneDiagnosis.tests(StartTest.this);
                  microphoneResult(microphoneDiagnosis);
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }
              if (questionsArrayList.contains("screen") || questionsArrayList.contains("dead pixels")) {
                Intent intent = new Intent(StartTest.this, ScreenCalibration.class);
                startActivityForResult(intent, 3);
              }
            } else if (PermissionValues == 2) {
              try {
                microphoneDiagnosis = new MicrophoneDiagnosis();
                microphoneDiagnosis.tests(StartTest.this);
                microphoneResult(microphoneDiagnosis);
              } catch (Exception e) {
                e.printStackTrace();
              }
              if (questionsArrayList.contains("screen") || questionsArrayList.contains("dead pixels")) {
                Intent intent = new Intent(StartTest.this, ScreenCalibration.class);
                startActivityForResult(intent, 3);
              }
            } else if (PermissionValues == 3) {
              try {
                microphoneDiagnosis = new MicrophoneDiagnosis();
                microphoneDiagnosis.tests(StartTest.this);
                microphoneResult(microphoneDiagnosis);
              } catch (Exception e) {
                e.printStackTrace();
              }
              if (questionsArrayList.contains("screen") || questionsArrayList.contains("dead pixels")) {
                Intent intent = new Intent(StartTest.this, ScreenCalibration.class);
                startActivityForResult(intent, 3);
              }
            }
          }
        });
      } else {
        if (questionsArrayList.contains("speaker") && questionsArrayList.contains("microphone")) {
          try {
            microphoneDiagnosis = new MicrophoneDiagnosis();
            microphoneDiagnosis.tests(StartTest.this);
            microphoneResult(microphoneDiagnosis);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        if (questionsArrayList.contains("screen") || questionsArrayList.contains("dead pixels")) {
          Intent intent = new Intent(StartTest.this, ScreenCalibration.class);
          startActivityForResult(intent, 3);
        }
      }
    }
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      if (requestCode == 13) {
        Intent intent = new Intent(StartTest.this, DeadPixelCheck.class);
        startActivityForResult(intent, 3);
      } else if (requestCode == 2) {
        Intent intent = new Intent(StartTest.this, DeadPixelCheck.class);
        startActivityForResult(intent, 11);
      } else if (requestCode == 3) {
        openNextClass(requestCode);
      } else if (requestCode == 4) {
        openNextClass(requestCode);
      } else if (requestCode == 5) {
        openNextClass(requestCode);
      } else if (requestCode == 6) {
        openNextClass(requestCode);
      } else if (requestCode == 7) {
        openNextClass(requestCode);
      } else if (requestCode == 8) {
        openNextClass(requestCode);
      } else if (requestCode == 9) {
        openNextClass(requestCode);
      } else if (requestCode == 10) {
        openNextClass(requestCode);
      } else if (requestCode == 11) {
        Intent intent = new Intent(StartTest.this, DiagnoseResultActivity.class);
        intent.putExtra("isDirect", "0");
        startActivityForResult(intent, 12);
      } else if (requestCode == 12) {
        try {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            checkBluetoothPermissions(new BaseActivity.GrantPermission() {
              @Override
              public void isPermissionGranted(int PermissionValues) {
                if (PermissionValues == 1) {
                  BluetoothAdapter bluetoothDetector = BluetoothAdapter.getDefaultAdapter();
                  if (!bluetoothWasEnabled && bluetoothDetector.isEnabled()) {
                    bluetoothDetector.disable();
                  }
                } else if (PermissionValues == 2) {
                  handleBluetoothPermission();
                } else if (PermissionValues == 3) {
                  handleBluetoothPermission();
                }
              }
            });
          } else {
            BluetoothAdapter bluetoothDetector = BluetoothAdapter.getDefaultAdapter();
            if (!bluetoothWasEnabled && bluetoothDetector.isEnabled()) {
              bluetoothDetector.disable();
            }
          }
        } catch (Exception e) {

        }
        Log.e("skip", data.getStringExtra("skip"));
        setMetaDetails();
        Intent intent = new Intent();
        intent.putExtra("skip", data.getStringExtra("skip"));
        intent.putExtra("fail", data.getStringExtra("fail"));
        intent.putExtra("appObject", data.getStringExtra("appObject"));
        intent.putExtra("metaDetails", String.valueOf(metaDetails));
        setResult(RESULT_OK, intent);
        finish();
        clearTestData();
      }
    } else if (resultCode == RESULT_CANCELED) {
      if (requestCode == 12) {
        setResult(RESULT_CANCELED, new Intent());
        finish();
        clearTestData();
      } else if (requestCode == 9) {
        setResult(RESULT_OK, new Intent());
        finish();
        clearTestData();
      }
    }
  }

  private void openNextClass(int request) {
    Intent intent;
    if (questionsArrayList.contains("auto rotation") && request <= 3) {
      intent = new Intent(StartTest.this, ScreenRotation.class);
      startActivityForResult(intent, 4);
    } else if (questionsArrayList.contains("proximity") && request <= 4) {
      intent = new Intent(StartTest.this, ProximitySensors.class);
      startActivityForResult(intent, 5);
    } else if (questionsArrayList.contains("device buttons") && request <= 5) {
      intent = new Intent(StartTest.this, HardwareButtons.class);
      startActivityForResult(intent, 6);
    } else if (questionsArrayList.contains("earphone jack") && request <= 6) {
      intent = new Intent(StartTest.this, EarphoneJackCheck.class);
      startActivityForResult(intent, 7);
    } else if (questionsArrayList.contains("microusb slot") && request <= 7) {
      intent = new Intent(StartTest.this, USBJackCheck.class);
      startActivityForResult(intent, 8);
    } else if (questionsArrayList.contains("camera") && request <= 8) {
      intent = new Intent(StartTest.this, CameraCheck.class);
      startActivityForResult(intent, 9);
    } else if (questionsArrayList.contains("nfc") && request <= 9) {
      intent = new Intent(StartTest.this, NFCDiagnosis.class);
      startActivityForResult(intent, 10);
    } else if (questionsArrayList.contains("fingerprint scanner") && request <= 10) {

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        intent = new Intent(StartTest.this, FingerPrintCheck.class);
        startActivityForResult(intent, 11);
      } else {
        intent = new Intent(StartTest.this, DiagnoseResultActivity.class);
        intent.putExtra("isDirect", "0");
        startActivityForResult(intent, 12);
      }
    } else {
      intent = new Intent(StartTest.this, DiagnoseResultActivity.class);
      intent.putExtra("isDirect", "0");
      startActivityForResult(intent, 12);
    }
  }

  private void setMetaDetails() {
    metaDetails = new JSONObject();

    try {
      Intent batteryStatus = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
      Long uptime = SystemClock.uptimeMillis() / 1000;
      int level = 0;
      if (batteryStatus != null) level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
      int scale = 0;
      if (batteryStatus != null) scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
      float batteryLevel = ((float) level / (float) scale) * 100;

      metaDetails.put("Uptime", uptime + " s");
      metaDetails.put("Battery Health", getSession().getbHealth());
      metaDetails.put("Battery Technology", getSession().getbTechnology());
      metaDetails.put("Battery Level at start", getSession().getbLevelStart());
      metaDetails.put("Time at start", getSession().getbLevelStartTime());
      metaDetails.put("Battery Level at end", batteryLevel + "");
      metaDetails.put("Time at end", System.currentTimeMillis() + "");
      metaDetails.put("Battery temperature at start", getSession().getbTemperatureStart());
      if (batteryStatus != null) {
        float temperature = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
        metaDetails.put("Battery temperature at end", temperature + "");
      }
      metaDetails.put("Network Type", getSession().getNetworkType());
      metaDetails.put("Network State", getSession().getNetworkState());
      metaDetails.put("Network Reason", getSession().getNetworkReason());
      metaDetails.put("Network Extra", getSession().getNetworkExtra());
      metaDetails.put("Network Strength", getSession().getNetworkStrength());
      metaDetails.put("cell Id", getSession().getCellID());
      metaDetails.put("cell LAC", getSession().getCellLAC());
      metaDetails.put("network MCC", getSession().getNetworkMCC());
      metaDetails.put("network MNC", getSession().getNetworkMNC());
      metaDetails.put("internet Type", getSession().getInternetType());
      metaDetails.put("internet State", getSession().getInternetState());
      metaDetails.put("internet Reason", getSession().getInternetReason());
      metaDetails.put("internet Extra", getSession().getInternetExtra());
      metaDetails.put("WIFI RSSI", getSession().getWifiRssi());
      metaDetails.put("wifi-linkSpeed", getSession().getWifiLinkSpeed());
      metaDetails.put("WIFI Network Id", getSession().getWifiNetworkId());
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        metaDetails.put("WIFI mFrequency", getSession().getWifiFrequency());
      }
      metaDetails.put("Bluetooth hardware address", getSession().getBluetoothHardwareAddress());
      metaDetails.put("OS Build Release", Build.VERSION.RELEASE);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        metaDetails.put("Base OS", Build.VERSION.BASE_OS);
      }
      metaDetails.put("OS Source Control", Build.VERSION.INCREMENTAL);
      metaDetails.put("OS Build Details", Build.TAGS);
      metaDetails.put("Build Type", Build.TYPE);
      metaDetails.put("Build Display", Build.DISPLAY);
      metaDetails.put("Fingerprint", Build.FINGERPRINT);
      metaDetails.put("android os version", Build.VERSION.CODENAME);
      PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
      metaDetails.put("App package name", pInfo.packageName);
      metaDetails.put("version code", pInfo.versionCode);
      metaDetails.put("version name", pInfo.versionName);
      metaDetails.put("device model", Build.MODEL);
      String[] cpuInfo = ReadCPUinfo().split("\\n\\u0000");
      metaDetails.put("CPU info", cpuInfo[0]);
      chipset += " " + Build.HARDWARE;
      metaDetails.put("Device Chipset", chipset);
      long millis = SystemClock.uptimeMillis();
      String uptimeFormatted = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis),
          TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
          TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
      metaDetails.put("Uptime", uptimeFormatted);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private String ReadCPUinfo() {
    ProcessBuilder cmd;
    String result = "";

    try {
      String[] args = {"/system/bin/cat", "/proc/cpuinfo"};
      cmd = new ProcessBuilder(args);

      Process process = cmd.start();
      InputStream in = process.getInputStream();
      InputStreamReader inputStreamReader = new InputStreamReader(in);
      BufferedReader br = new BufferedReader(inputStreamReader);

      StringBuffer sb = new StringBuffer();
      String str = "";
      while ((str = br.readLine()) != null) {
        System.out.println(str);
        String[] arr = str.split(":");
        for (int i = 0; i < arr.length; i++) {
          if (arr[i].trim().equalsIgnoreCase("Hardware")) {
            chipset = arr[1];
          }
        }
        sb.append(str + "\n");
      }
      result = sb.toString();
      in.close();
    } catch (IOException ex) {
      ex.printStackTrace();
    }
    return result;
  }

  private String getHardware() {

    try {
      String[] args = new String[]{"/system/bin/cat", "/proc/cpuinfo"};
      ProcessBuilder cmd = new ProcessBuilder(args);

      Process process = cmd.start();
      InputStream in = process.getInputStream();
      byte[] re = new byte[1024];
      while (in.read(re) != -1) {
        String[] arr = new String(re).split(":");
        Log.e("tyuio", "====>" + arr[0]);
        Log.e("mnbvcx", "====>" + arr[1]);

        if (arr[0].equalsIgnoreCase("Hardware")) {
          chipset += arr[1];
        }
      }
      in.close();
    } catch (IOException ex) {
      ex.printStackTrace();
    }
    return "";
  }

  public void gpsTest(final List<TestResults> testResults, final int i) {
    if (questionsArrayList.contains("gps")) {
      if (!testResults.get(i).jsonName.equalsIgnoreCase("GPS")) {
        if (Build.VERSION.SDK_INT >= 23) {
          checkGPSPermissions(new BaseActivity.GrantPermission() {
            @Override
            public void isPermissionGranted(int PermissionValues) {
              if (PermissionValues == 1) {
                gsmTest();
                fusedLocationClient = LocationServices.getFusedLocationProviderClient(StartTest.this);

                fusedLocationClient.getLastLocation().addOnSuccessListener(StartTest.this, new OnSuccessListener<Location>() {
                  @Override
                  public void onSuccess(Location location) {
                    Log.e("locationgps", "====" + location);
                    if (location != null) {
                      TestResults results = new TestResults();
                      results.resultCode = 1;
                      results.testName = "GPS";
                      results.testParent = "Connectivity";
                      results.appCode = "CISS04";
                      results.jsonName = "GPS";
                      connectivityArrayList.add(results);
                    } else {
                      TestResults results = new TestResults();
                      results.resultCode = 0;
                      results.testName = "GPS";
                      results.testParent = "Connectivity";
                      results.appCode = "CISS04";
                      results.jsonName = "GPS";
                      connectivityArrayList.add(results);
                    }
                  }
                });
              } else if (PermissionValues == 2) {
                TestResults results = new TestResults();
                results.resultCode = -1;
                results.testName = "GPS";
                results.testParent = "Connectivity";
                results.appCode = "CISS04";
                results.jsonName = "GPS";
                connectivityArrayList.add(results);

              } else if (PermissionValues == 3) {

                TestResults results = new TestResults();
                results.resultCode = -1;
                results.testName = "GPS";
                results.testParent = "Connectivity";
                results.appCode = "CISS04";
                results.jsonName = "GPS";
                connectivityArrayList.add(results);
              }
            }
          });
        } else {
          gsmTest();
          TestResults results = new TestResults();
          GPSDiagnosis gpsDiagnosis = new GPSDiagnosis();
          results.resultCode = gpsDiagnosis.GPSDiagnosis(this);
          results.testName = "GPS";
          results.testParent = "Connectivity";
          results.appCode = "CISS04";
          results.jsonName = "GPS";
          connectivityArrayList.add(results);
        }
      } else {
        connectivityArrayList.add(testResults.get(i));
      }
    }
  }

  public void gpstestCheck(ArrayList<String> questionsArrayList) {
    if (questionsArrayList.contains("gps")) {
      if (Build.VERSION.SDK_INT >= 23) {
        checkGPSPermissions(new BaseActivity.GrantPermission() {
          @Override
          public void isPermissionGranted(int PermissionValues) {
            daignosisTest();
            if (PermissionValues == 1) {
              gsmTest();
              fusedLocationClient = LocationServices.getFusedLocationProviderClient(StartTest.this);

              fusedLocationClient.getLastLocation().addOnSuccessListener(StartTest.this, new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                  Log.e("locationgps", "====" + location);
                  if (location != null) {
                    TestResults results = new TestResults();
                    results.resultCode = 1;
                    results.testName = "GPS";
                    results.testParent = "Connectivity";
                    results.appCode = "CISS04";
                    results.jsonName = "GPS";
                    connectivityArrayList.add(results);
                  } else {
                    TestResults results = new TestResults();
                    results.resultCode = 0;
                    results.testName = "GPS";
                    results.testParent = "Connectivity";
                    results.appCode = "CISS04";
                    results.jsonName = "GPS";
                    connectivityArrayList.add(results);
                  }
                }
              });
            } else if (PermissionValues == 2) {
              TestResults results = new TestResults();
              results.resultCode = 0;
              results.testName = "GPS";
              results.testParent = "Connectivity";
              results.appCode = "CISS04";
              results.jsonName = "GPS";
              connectivityArrayList.add(results);

            } else if (PermissionValues == 3) {

              TestResults results = new TestResults();
              results.resultCode = 0;
              results.testName = "GPS";
              results.testParent = "Connectivity";
              results.appCode = "CISS04";
              results.jsonName = "GPS";
              connectivityArrayList.add(results);
            }
          }
        });
      } else {
        gsmTest();
        TestResults results = new TestResults();
        GPSDiagnosis gpsDiagnosis = new GPSDiagnosis();
        results.resultCode = gpsDiagnosis.GPSDiagnosis(this);
        results.testName = "GPS";
        results.testParent = "Connectivity";
        results.appCode = "CISS04";
        results.jsonName = "GPS";
        connectivityArrayList.add(results);
      }
    } else {
      daignosisTest();
    }
  }
  public void daignosisTest() {
    if (questionsArrayList.contains("vibrator")) {

      TestResults results1 = new TestResults();
      results1.resultCode = VibrationDiagnosis.vibratorDiagnosis(this);
      results1.testName = "Vibrator";
      results1.testParent = "Sensors";
      results1.appCode = "CISS13";
      results1.jsonName = "Vibrator";
      sensorsArrayList.add(results1);
      allArrayList.addAll(sensorsArrayList);
      resumeTestDataStore(allArrayList);
    }

    if (Build.VERSION.SDK_INT >= 23) {
      checkAllPermissions(new GrantPermission() {
        @Override
        public void isPermissionGranted(int PermissionValues) {
          Log.e("ASdasdasd", "====" + PermissionValues);
          if (PermissionValues == 1) {
            if (questionsArrayList.contains("speaker") && questionsArrayList.contains("microphone")) {
              try {
                microphoneDiagnosis = new MicrophoneDiagnosis();
                microphoneDiagnosis.tests(StartTest.this);
                microphoneResult(microphoneDiagnosis);
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
            if (questionsArrayList.contains("screen") || questionsArrayList.contains("dead pixels")) {
              Intent intent = new Intent(StartTest.this, ScreenCalibration.class);
              startActivityForResult(intent, 3);
            }
          } else if (PermissionValues == 2) {
            try {
              microphoneDiagnosis = new MicrophoneDiagnosis();
              microphoneDiagnosis.tests(StartTest.this);
              microphoneResult(microphoneDiagnosis);
            } catch (Exception e) {
              e.printStackTrace();
            }
            if (questionsArrayList.contains("screen") || questionsArrayList.contains("dead pixels")) {
              Intent intent = new Intent(StartTest.this, ScreenCalibration.class);
              startActivityForResult(intent, 3);
            }
          } else if (PermissionValues == 3) {
            try {
              microphoneDiagnosis = new MicrophoneDiagnosis();
              microphoneDiagnosis.tests(StartTest.this);
              microphoneResult(microphoneDiagnosis);
            } catch (Exception e) {
              e.printStackTrace();
            }
            if (questionsArrayList.contains("screen") || questionsArrayList.contains("dead pixels")) {
              Intent intent = new Intent(StartTest.this, ScreenCalibration.class);
              startActivityForResult(intent, 3);
            }
            Log.e("setting", "setting");
          }
        }
      });
    } else {
      if (questionsArrayList.contains("speaker") && questionsArrayList.contains("microphone")) {
        try {
          microphoneDiagnosis = new MicrophoneDiagnosis();
          microphoneDiagnosis.tests(StartTest.this);
          microphoneResult(microphoneDiagnosis);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      if (questionsArrayList.contains("screen") || questionsArrayList.contains("dead pixels")) {
        Intent intent = new Intent(StartTest.this, ScreenCalibration.class);
        startActivityForResult(intent, 3);
      }
    }
  }
}
