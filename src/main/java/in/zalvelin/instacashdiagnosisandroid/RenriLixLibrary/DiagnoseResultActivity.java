/*
 * Last step of a run. It gathers the results the test screens left in the shared lists (a later
 * result for the same jsonName replaces an earlier one), stores them as the session's test JSON,
 * and builds what StartTest hands back: "appObject" (jsonName -> resultCode), "skip" and "fail"
 * (the app codes of results -1 and 0, each followed by ";"). With isDirect "0" (a run that went
 * through the screens) the results are listed and Continue hands them back; any other isDirect
 * (a resumed run) hands them back at once.
 */
package in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import in.zalvelin.instacashdiagnosisandroid.Model.TestResults;
import in.zalvelin.instacashdiagnosisandroid.UI.BaseActivity;
import in.zalvelin.instacashdiagnosisandroid.utility.AppUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DiagnoseResultActivity extends BaseActivity {

    private Intent resultIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<TestResults> results = collectResults();
        resumeTestDataStore(results);
        resultIntent = buildResult(results);
        if (!"0".equals(getIntent().getStringExtra("isDirect"))) {
            setResult(RESULT_OK, resultIntent);
            finish();
            return;
        }
        showResults(results);
    }

    static ArrayList<TestResults> collectResults() {
        Map<String, TestResults> byName = new LinkedHashMap<>();
        for (ArrayList<TestResults> list : new ArrayList[]{connectivityArrayList, hardwareArrayList,
                audioArrayList, sensorsArrayList, screenArrayList, cameraArrayList}) {
            for (TestResults results : list) {
                byName.put(results.jsonName, results);
            }
        }
        return new ArrayList<>(byName.values());
    }

    static Intent buildResult(ArrayList<TestResults> results) {
        StringBuilder skip = new StringBuilder();
        StringBuilder fail = new StringBuilder();
        JSONObject appObject = new JSONObject();
        for (TestResults test : results) {
            try {
                appObject.put(test.jsonName, test.resultCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (test.appCode == null || test.appCode.isEmpty()) continue;
            if (test.resultCode == -1) skip.append(test.appCode).append(";");
            else if (test.resultCode == 0) fail.append(test.appCode).append(";");
        }
        Intent intent = new Intent();
        intent.putExtra("skip", skip.toString());
        intent.putExtra("fail", fail.toString());
        intent.putExtra("appObject", appObject.toString());
        return intent;
    }

    private void showResults(ArrayList<TestResults> results) {
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(pad, pad, pad, pad);
        for (TestResults test : results) {
            TextView row = new TextView(this);
            row.setText(AppUtils.convertLangString(test.testName, this) + ": " + AppUtils.convertLangString(label(test.resultCode), this));
            row.setPadding(0, pad / 4, 0, pad / 4);
            list.addView(row);
        }
        Button continueBtn = new Button(this);
        continueBtn.setText(AppUtils.convertLangString("Continue", this));
        continueBtn.setOnClickListener(v -> {
            setResult(RESULT_OK, resultIntent);
            finish();
        });
        list.addView(continueBtn);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(scrollView);
    }

    private static String label(int resultCode) {
        switch (resultCode) {
            case 1:
                return "Passed";
            case 0:
                return "Failed";
            case -1:
                return "Skipped";
            default:
                return "Not available";
        }
    }
}
