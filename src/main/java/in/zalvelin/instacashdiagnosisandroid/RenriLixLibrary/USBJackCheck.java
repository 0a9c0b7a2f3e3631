package in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary;

import android.content.Intent;
import android.content.IntentFilter;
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
import in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary.Receiver.PowerConnectionReceiver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs step 7 of 10, the USB slot check. Pressing Start registers a PowerConnectionReceiver for
 * battery and power connect/disconnect broadcasts and binds a listener. The int code that listener
 * receives becomes the result, and the activity finishes. Skip asks for confirmation first, then
 * reports -1. setTestResult either returns the code as JSON extras to the launching activity or
 * appends a TestResults record to hardwareArrayList, and it may push all hardware results into the
 * resume store. The receiver is unregistered in onDestroy.
 */
public class USBJackCheck extends BaseActivity implements View.OnClickListener {

    private ProgressBar progressBar;
    private TextView progressTxt;
    private Button btnStart, btnSkip;
    private ImageView toolbarBackBtn;
    /**
     * Stays null until Start is pressed, which onDestroy depends on to decide whether to
     * unregister.
     */
    private PowerConnectionReceiver receiver;
    private boolean completed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usb_jack_check);
        viewInit();
    }


    private void usbJackCheck() {

        receiver = new PowerConnectionReceiver();

        try {

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
            intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
            intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
            // battery state right away, not only on the next plug event.
            registerReceiver(receiver, intentFilter);

            // bindListener is called on the class, not on the receiver instance. The code passed
            // to onpReceived is reported unchanged as the test result.
            PowerConnectionReceiver.bindListener(new PowerConnectionReceiver.PowerConnectionListener() {
                @Override
                public void onpReceived(int s) {
                    setTestResult(s);
                    Intent returnIntent = new Intent();
                    // With launch extras, setTestResult has already set the result intent and
                    // finished. The guard keeps this empty intent from replacing it.
                    if (getIntent().getExtras() == null) setResult(RESULT_OK, returnIntent);
                    finish();
                    completed = true;
                }
            });

        } catch (Exception e) {
            // If registration or binding throws, the slot counts as failed (0).
            setTestResult(0);
            Intent returnIntent = new Intent();
            if (getIntent().getExtras() == null) setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when Start created a receiver.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    private void viewInit() {
        toolbarBackBtn = findViewById(R.id.toolbarBackBtn);
        progressBar = findViewById(R.id.progressBar);
        progressTxt = findViewById(R.id.textViewProgress);
        // Fixed position of this test in the ten-step sequence.
        progressBar.setProgress(7);
        progressTxt.setText("7/10");
        btnStart = findViewById(R.id.buttonStart);
        btnSkip = findViewById(R.id.buttonSkip);
        btnStart.setOnClickListener(this);
        btnSkip.setOnClickListener(this);
        toolbarBackBtn.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        backHandler(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.buttonStart:
                // Start is hidden so a second press cannot register another receiver.
                btnStart.setVisibility(View.GONE);
                usbJackCheck();
                break;
            case R.id.toolbarBackBtn:
                backHandler(this);
                break;
            case R.id.buttonSkip:
                alertBuild();
                break;
        }

    }


    /**
     * Non-cancelable confirmation: the primary button only closes the dialog, and the secondary
     * button records -1 and leaves.
     */
    public void alertBuild() {
        final AppDialog appDialog = new AppDialog(this);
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
                Intent returnIntent = new Intent();
                if (getIntent().getExtras() == null) setResult(RESULT_OK, returnIntent);
                finish();
            }
        });

    }

    /**
     * With launch extras it returns appObject such as "{"USB":1}" under code CISS05 and finishes.
     * Otherwise it adds the record to hardwareArrayList and leaves setting the result and
     * finishing to the caller.
     */
    private void setTestResult(int testResultCode) {
        if (getIntent().getExtras() != null) {
            Intent intent = new Intent();
            intent.putExtra("skip", "CISS05");
            intent.putExtra("fail", "CISS05");
            JSONObject json = new JSONObject();
            try {
                json.put("USB", testResultCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            intent.putExtra("appObject", json.toString());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            TestResults testResults = new TestResults();
            testResults.resultCode = testResultCode;
            testResults.testName = "USB Slot";
            testResults.testParent = "Hardware";
            testResults.appCode = "CISS05";
            testResults.jsonName = "USB";
            hardwareArrayList.add(testResults);
            // A non-empty test JSON in the session means a resumed run. The hardware results are
            // then appended to allArrayList and saved through resumeTestDataStore.
            if (!getSession().getTestJson().equalsIgnoreCase("")) {
                allArrayList.addAll(hardwareArrayList);
                resumeTestDataStore(allArrayList);
            }
        }
    }


}
