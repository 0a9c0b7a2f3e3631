/*
 * Runs the hardware-button test, shown as step 5 of 10. The user presses volume down, volume up
 * and back, and each press sets a flag and ticks its checkbox. Once all three flags are true, the
 * test records 1 and finishes. Skipping through the dialog records -1 instead. setTestResult
 * either hands the result straight back to the launching activity as JSON or adds it to the
 * inherited hardware result list.
 */
package in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.zalvelin.instacashdiagnosisandroid.Model.TestResults;
import in.zalvelin.instacashdiagnosisandroid.R;
import in.zalvelin.instacashdiagnosisandroid.UI.BaseActivity;
import in.zalvelin.instacashdiagnosisandroid.UI.Dialog.AppDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class HardwareButtons extends BaseActivity implements View.OnClickListener {

    private ImageView toolbarBackBtn;
    private ProgressBar progressBar;
    private TextView progressTxt;
    private Button btnSkip;

    private CheckBox volumeUp, volumeDown, backBtn;
    /**
     * Each flag starts false and is set true only once, by its key handler, and nothing resets it.
     * The keys can therefore be pressed in any order, and pressing one again changes nothing.
     */
    private Boolean downKey = false;
    private Boolean upKey = false;
    private Boolean backKey = false;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hardware_button);
        viewInit();
    }


    private void viewInit() {
        toolbarBackBtn = findViewById(R.id.toolbarBackBtn);
        progressBar = findViewById(R.id.progressBar);
        progressTxt = findViewById(R.id.textViewProgress);
        progressBar.setProgress(5);
        progressTxt.setText("5/10");
        btnSkip = findViewById(R.id.buttonSkip);
        volumeUp = findViewById(R.id.volumeUp);
        volumeDown = findViewById(R.id.volumeDown);
        backBtn = findViewById(R.id.backBtn);
        btnSkip.setOnClickListener(this);
        toolbarBackBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.buttonSkip) {
            alertBuild();
        } else if (id == R.id.toolbarBackBtn) {
            backHandler(this);
        }
    }

    /**
     * Builds a dialog that cannot be cancelled. The primary button only closes it, so the test
     * keeps running. The secondary button records -1 (skipped) and finishes with RESULT_OK.
     */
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


    /**
     * Volume down counts on key press. Returning true marks the event as handled, so it is not
     * passed on to default key handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            downKey = true;
            result();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Volume up and back count on key release rather than on press. Both return true, so the event
     * is consumed.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            upKey = true;
            result();
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_BACK) {
            backKey = true;
            result();
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }


    /**
     * Back is also caught here, so it only marks backKey and never leaves the screen. It counts
     * whether it arrives through onKeyUp or this callback.
     */
    public void onBackPressed() {
        backKey = true;
        result();
    }

    /**
     * Copies all three flags onto their checkboxes, then finishes only when every flag is true.
     * Example: down then up ticks two boxes and waits; a later back completes the set and records
     * 1.
     */
    private void result() {
        volumeUp.setText(getString(R.string.volume_up));
        volumeUp.setChecked(upKey);
        volumeDown.setChecked(downKey);
        backBtn.setChecked(backKey);
        if (downKey && upKey && backKey) {
            setTestResult(1);
            Intent intent = new Intent();
            if (getIntent().getExtras() == null) setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Has two result paths. When the activity was launched with extras, it returns the code under
     * both "skip" and "fail" plus {"Hardware Buttons": result} as "appObject", then finishes.
     * Otherwise it appends a TestResults entry to the inherited hardwareArrayList.
     */
    private void setTestResult(int result) {
        if (getIntent().getExtras() != null) {
            Intent intent = new Intent();
            intent.putExtra("skip", "CISS02");
            intent.putExtra("fail", "CISS02");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Hardware Buttons", result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            intent.putExtra("appObject", jsonObject.toString());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            TestResults testResults = new TestResults();
            testResults.resultCode = result;
            testResults.testName = "Device Button";
            testResults.testParent = "Hardware";
            testResults.appCode = "CISS02";
            testResults.jsonName = "Hardware Buttons";
            hardwareArrayList.add(testResults);

            // Merges into allArrayList and persists through resumeTestDataStore only when the
            // session holds a non-empty test JSON.
            if(!getSession().getTestJson().equalsIgnoreCase("")){
                allArrayList.addAll(hardwareArrayList);
                resumeTestDataStore(allArrayList);
            }
        }

    }

}
