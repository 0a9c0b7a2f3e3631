/*
 * Fingerprint scanner test, run after NFC. No scanner records -2. With fingerprints enrolled,
 * the screen asks for a touch: a recognised or an unrecognised finger both show the sensor reads
 * (1), a sensor error records 0. With none enrolled, Start opens the security settings and the
 * test starts again on return. Skipping records -1. As in NFCDiagnosis, a rerun (started with
 * extras) returns {"Fingerprint Scanner": result} as "appObject"; a full run adds the result to
 * the sensors list and persists it.
 */
package in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.provider.Settings;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.zalvelin.instacashdiagnosisandroid.Model.TestResults;
import in.zalvelin.instacashdiagnosisandroid.R;
import in.zalvelin.instacashdiagnosisandroid.UI.BaseActivity;
import in.zalvelin.instacashdiagnosisandroid.UI.Dialog.AppDialog;
import in.zalvelin.instacashdiagnosisandroid.utility.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class FingerPrintCheck extends BaseActivity {

    private FingerprintManager fingerprintManager;
    private CancellationSignal cancellationSignal;
    private TextView messageTv;
    private Button btnStart;
    private boolean completed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView titleTv = new TextView(this);
        titleTv.setText(AppUtils.convertLangString("Fingerprint Scanner Test", this));
        titleTv.setTextSize(20);
        messageTv = new TextView(this);
        messageTv.setPadding(0, pad, 0, pad);
        btnStart = new Button(this);
        btnStart.setText(AppUtils.convertLangString("Start", this));
        Button btnSkip = new Button(this);
        btnSkip.setText(AppUtils.convertLangString("Skip", this));
        root.addView(titleTv);
        root.addView(messageTv);
        root.addView(btnStart);
        root.addView(btnSkip);
        setContentView(root);
        btnStart.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS)));
        btnSkip.setOnClickListener(v -> alertBuild());
        fingerprintManager = getApplicationContext().getSystemService(FingerprintManager.class);
        check();
    }

    private void check() {
        if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
            success(-2);
        } else if (!fingerprintManager.hasEnrolledFingerprints()) {
            messageTv.setText(AppUtils.convertLangString("Add a fingerprint in the settings, then come back to continue.", this));
            btnStart.setEnabled(true);
        } else {
            messageTv.setText(AppUtils.convertLangString("Touch the fingerprint sensor", this));
            btnStart.setEnabled(false);
            cancellationSignal = new CancellationSignal();
            fingerprintManager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    success(1);
                }

                @Override
                public void onAuthenticationFailed() {
                    // The finger was read but not matched: the sensor works.
                    success(1);
                }

                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                        success(0);
                    } else {
                        cancellationSignal = null;
                    }
                }
            }, null);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (!completed && cancellationSignal == null) {
            check();
        }
    }

    void success(int result) {
        if (completed) return;
        completed = true;
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
        Intent intent = new Intent();
        if (getIntent().getExtras() != null) {
            intent.putExtra("skip", "");
            intent.putExtra("fail", "");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Fingerprint Scanner", result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            intent.putExtra("appObject", jsonObject.toString());
        } else {
            TestResults testResults = new TestResults();
            testResults.resultCode = result;
            testResults.testName = "Fingerprint Scanner";
            testResults.testParent = "Sensors";
            testResults.appCode = "CISS12";
            testResults.jsonName = "Fingerprint Scanner";
            sensorsArrayList.add(testResults);
            if (!getSession().getTestJson().equalsIgnoreCase("")) {
                allArrayList.addAll(sensorsArrayList);
                resumeTestDataStore(allArrayList);
            }
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    public void alertBuild() {
        final AppDialog appDialog = new AppDialog(this);
        appDialog.showDialog();
        appDialog.addTitle(getString(R.string.are_you));
        appDialog.isCancelable(false);
        appDialog.setMessage(getString(R.string.skip_note));
        appDialog.onPrimaryClick(getString(R.string.dont_skip), data -> appDialog.dismiss());
        appDialog.onSecondaryClick(getString(R.string.skip_test), data -> {
            appDialog.dismiss();
            success(-1);
        });
    }

    @Override
    public void onBackPressed() {
        backHandler(this);
    }
}
