/*
 * Runs the NFC test, shown as step 9 of 10. When the screen opens, nfcCheck settles the result at
 * once unless the device has an NFC adapter that is switched off: no NFC feature records -2, an
 * enabled adapter records 1, and no adapter records 0. In the remaining case, Start opens the
 * system settings. When the user comes back, onRestart checks again and records 1 or 0. Skipping
 * records -1. success either returns JSON to the launching activity or adds the result to the
 * inherited connectivity list, and both paths finish.
 */
package in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import in.zalvelin.instacashdiagnosisandroid.Model.TestResults;
import in.zalvelin.instacashdiagnosisandroid.R;
import in.zalvelin.instacashdiagnosisandroid.UI.BaseActivity;
import in.zalvelin.instacashdiagnosisandroid.UI.Dialog.AppDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class NFCDiagnosis extends BaseActivity implements View.OnClickListener {


    private ImageView toolbarBackBtn;
    private Button btnStart, btnSkip;
    private ProgressBar progressBar;
    private TextView progressTxt;
    /**
     * Set only by the Start button. Until then, onRestart ignores restarts, so returning from
     * anything else before Start records nothing.
     */
    private boolean flag = false;

    private NfcAdapter mNfcAdapter;

    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfc);
        viewInit();
    }

    private void viewInit() {
        toolbarBackBtn = findViewById(R.id.toolbarBackBtn);
        progressBar = findViewById(R.id.progressBar);
        progressTxt = findViewById(R.id.textViewProgress);
        progressBar.setProgress(9);
        progressTxt.setText("9/10");
        btnStart = findViewById(R.id.buttonStart);
        btnSkip = findViewById(R.id.buttonSkip);
        toolbarBackBtn.setOnClickListener(this);
        btnSkip.setOnClickListener(this);
        btnStart.setOnClickListener(this);
        nfcCheck();
    }

    /**
     * The feature check comes first, so devices without NFC report -2 before the adapter is
     * fetched. Example: the feature is present but the adapter is off, so nothing is recorded and
     * the screen waits for Start.
     */
    private void nfcCheck() {
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC)) {
            success(-2);
        } else {
            mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
            if (mNfcAdapter != null && mNfcAdapter.isEnabled()) {
                success(1);
            } else if (mNfcAdapter != null) {
                btnStart.setOnClickListener(this);
            } else if (mNfcAdapter == null) {
                success(0);
            }
        }
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.buttonStart) {
            Toast.makeText(this, "Please enable NFC and press back to continue.", Toast.LENGTH_SHORT).show();
            // The dedicated NFC settings action exists from API 16. Older releases fall back to
            // the wireless settings screen.
            if (Build.VERSION.SDK_INT >= 16)
                startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
            else
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            flag = true;
        } else if (id == R.id.buttonSkip) {
            alertBuild();
        } else if (id == R.id.toolbarBackBtn) {
            backHandler(this);
        }
    }

    /**
     * With extras, it returns {"NFC": result} as "appObject" with empty "skip" and "fail" codes.
     * Otherwise it adds a Connectivity entry and persists it when the session test JSON is
     * non-empty. Both branches finish the activity.
     */
    void success(int result) {
        if (getIntent().getExtras() != null) {
            Intent intent = new Intent();
            intent.putExtra("skip", "");
            intent.putExtra("fail", "");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("NFC", result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            intent.putExtra("appObject", jsonObject.toString());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            TestResults testResults = new TestResults();
            testResults.resultCode = result;
            testResults.testName = "NFC";
            testResults.testParent = "Connectivity";
            testResults.appCode = "";
            testResults.jsonName = "NFC";

            connectivityArrayList.add(testResults);

            if (!getSession().getTestJson().equalsIgnoreCase("")) {
                allArrayList.addAll(connectivityArrayList);
                resumeTestDataStore(allArrayList);
            }

            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Runs when the activity comes back from being stopped, for example after the settings screen.
     * It reads the adapter state again, so turning NFC on there records 1 and leaving it off
     * records 0.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (flag) {
            if (mNfcAdapter.isEnabled()) {
                success(1);
            } else {
                success(0);
            }
        }
    }

    /**
     * The dialog cannot be cancelled. Don't skip only closes it, and skip test records -1 and
     * finishes with RESULT_OK.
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
                        success(-1);
                        Intent intent = new Intent();
                        if (getIntent().getExtras() == null) setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }
}
