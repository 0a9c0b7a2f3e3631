/*
 * Runs a vibration check: Start hides itself, shows the input field and vibrates a random 1 to 4
 * times, and the user enters the count and presses Done. A match records 1, Skip records -1, and a
 * wrong count only shows a toast. numOfVib links setVibrations to the editor listener; before
 * Start it is still 0, so a Done at that point is compared against "0". setResults either returns
 * {"Vibrator": code} with CISS13 to a caller that passed extras, or adds a TestResults record to
 * the inherited sensorsArrayList, then finishes.
 */
package in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary.Failover;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import in.zalvelin.instacashdiagnosisandroid.Model.TestResults;
import in.zalvelin.instacashdiagnosisandroid.R;
import in.zalvelin.instacashdiagnosisandroid.UI.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class VibratorFailover extends BaseActivity implements View.OnClickListener {

    private ImageView toolbarBackBtn;
    private EditText numberEdt;
    private Button btnStart;
    private Button buttonSkip;
    /**
     * Number of pulses played; the expected answer is its decimal string, for example 3 gives "3".
     */
    private int numOfVib;

    private boolean isDone = false;
    private int wait;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_failover_vibrator);

        viewInit();
    }

    private void viewInit() {
        toolbarBackBtn = findViewById(R.id.toolbarBackBtn);
        numberEdt = findViewById(R.id.numberEdt);
        btnStart = findViewById(R.id.buttonStart);
        buttonSkip = findViewById(R.id.buttonSkip);

        toolbarBackBtn.setOnClickListener(this);
        btnStart.setOnClickListener(this);
        buttonSkip.setOnClickListener(this);

        numberEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The answer is checked only when Done is pressed; typing alone does not trigger a
                // check.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String numberPass = String.valueOf(numOfVib);

                    if (numberEdt.getText().toString().equalsIgnoreCase(numberPass)) {
                        setResults(1);
                    } else {
                        Toast.makeText(VibratorFailover.this, "Wrong Count Entered", Toast.LENGTH_SHORT).show();
                    }

                    return true;
                }
                return false;
            }
        });

    }

    private void setResults(int resultCode) {
        if (getIntent().getExtras() != null) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("skip", "CISS13");
            returnIntent.putExtra("fail", "CISS13");

            JSONObject ackJson = new JSONObject();

            try {
                ackJson.put("Vibrator", resultCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            returnIntent.putExtra("appObject", ackJson.toString());
            setResult(Activity.RESULT_OK,returnIntent);

            finish();
        } else {
            TestResults testResults = new TestResults();

            testResults.resultCode = resultCode;
            testResults.testName = "Vibrator";
            testResults.testParent = "Sensors";
            testResults.appCode = "CISS13";
            testResults.jsonName = "Vibrator";

            // This path has no merge into allArrayList; the record stays in sensorsArrayList.
            sensorsArrayList.add(testResults);

            Intent returnIntent = new Intent();
            setResult(Activity.RESULT_OK,returnIntent);

            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.toolbarBackBtn) {
            backHandler(VibratorFailover.this);
        } else if (id == R.id.buttonStart) {
            // Hiding Start allows only one vibration run per screen, so the count cannot be
            // replayed or redrawn.
            btnStart.setVisibility(View.GONE);
            numberEdt.setVisibility(View.VISIBLE);

            setVibrations();
        } else if (id == R.id.buttonSkip) {
            setResults(-1);
        }
    }

    private void setVibrations() {
        // Vibrate a random number of times (1 to 4) for the user to count
        numOfVib = (int) (Math.random() * 4) + 1;

        // Math.random() * 4 lies in [0, 4), truncates to 0 to 3, and the +1 gives 1 to 4; for
        // example, 0.6 * 4 = 2.4 becomes 2, then 3.
        switch (numOfVib) {
            case 1 : {
                Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                // The single pulse is one 500 ms buzz with no initial delay.
                v.vibrate(500);
                break;
            }

            case 2 : {
                wait = 4500;
                Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                // The pattern alternates off and on times starting with a delay: 2000 ms off, 500
                // ms on, 1000 ms off, 500 ms on, which gives two pulses; -1 means the pattern does
                // not repeat.
                v.vibrate(new long[]{2000, 500, 1000, 500}, -1);
                break;
            }

            case 3 : {
                Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                // Each further 1000 ms off and 500 ms on pair adds one pulse, so this pattern
                // gives three.
                v.vibrate(new long[]{2000, 500, 1000, 500, 1000, 500}, -1);
                break;
            }

            case 4 : {
                Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                // Four off/on pairs give four pulses, lasting 5500 ms in total.
                v.vibrate(new long[]{2000, 500, 1000, 500, 1000, 500, 1000, 500}, -1);
                break;
            }

            default: {
                wait = 500;
                break;
            }
        }
    }
}
