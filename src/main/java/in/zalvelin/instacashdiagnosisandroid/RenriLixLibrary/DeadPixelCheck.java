/*
 * Runs a screen colour test: after Start, a full-screen layout steps through a fixed list of
 * background colours on a timer, then asks the user a yes/no question and records the answer. The
 * count field is the index of the next colour to show. startColorTimer advances count on the UI
 * thread and, when it reaches the end of the list, cancels the timer and opens alertDialog. The
 * second button cancels the running timer and, depending on its label, offers a retry or a skip
 * confirmation; choosing not to skip resumes from the current count. Each ending appends one
 * result record through setTestResult and finishes with RESULT_OK.
 */
package in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.zalvelin.instacashdiagnosisandroid.Model.TestResults;
import in.zalvelin.instacashdiagnosisandroid.R;
import in.zalvelin.instacashdiagnosisandroid.UI.BaseActivity;
import in.zalvelin.instacashdiagnosisandroid.UI.Dialog.AppDialog;

import java.util.Timer;
import java.util.TimerTask;

public class DeadPixelCheck extends BaseActivity implements View.OnClickListener {

    private Button btnStart,btnRetry;
    private LinearLayout colorCheckLyt;
    /**
     * Holds only the most recently started timer, because each startColorTimer call replaces it;
     * cancelling through this field stops only the latest cycle.
     */
    private Timer timer;
    /**
     * Starts at 1 because Start and Retry paint entry 0 directly, before the timer's first tick.
     */
    public int count = 1;
    private ImageView toolbarBackBtn;
    private ProgressBar progressBar;
    private TextView progressTxt;

    /**
     * Six entries, with the first colour repeated at the end. One full cycle shows index 0 at once
     * and indices 1 to 5 on five ticks: with a 3000 ms first delay and a 2000 ms period, these
     * ticks land at 3, 5, 7, 9 and 11 s.
     */
    int colorArray[] = {
            R.color.first,
            R.color.second,
            R.color.third,
            R.color.fourth,
            R.color.fifth,
            R.color.first,
    };

    //method for setting view full screen
    public void setFull() {
        // for making activity full screen...
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().
                setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // layoutInDisplayCutoutMode exists only from API 28, hence the version check; short-edges
        // mode lets the window extend into the cutout area along the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Immersive sticky with a hidden navigation bar keeps the system bars off the screen; a
        // swipe brings them back only briefly.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

    }

    //Lifecycle override method
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because requestWindowFeature is rejected once content
        // has been set.
        setFull();

        setContentView(R.layout.activity_dead_pixel_check);

        viewInit();
    }

    //View Initialization Method
    private void viewInit() {
        toolbarBackBtn=findViewById(R.id.toolbarBackBtn);
        progressBar=findViewById(R.id.progressBar);
        progressTxt=findViewById(R.id.textViewProgress);

        progressBar.setProgress(2);
        progressTxt.setText("2/10");

        btnStart=findViewById(R.id.buttonStart);
        btnRetry=findViewById(R.id.buttonRetry);
        colorCheckLyt=findViewById(R.id.colorCheckLyt);

        btnStart.setOnClickListener(this);
        btnRetry.setOnClickListener(this);
        toolbarBackBtn.setOnClickListener(this);

    }

    //onClick method
    @Override
    public void onClick(View view){
        int id = view.getId();
        if(id == R.id.buttonStart){
            // Start works only once: it disappears, and from then on the second button is the way
            // to stop or leave the cycle.
            btnStart.setVisibility(View.GONE);
            btnRetry.setVisibility(View.VISIBLE);
            colorCheckLyt.setBackgroundResource(colorArray[0]);
            colorCheckLyt.setVisibility(View.VISIBLE);
            startColorTimer(3000);

        } else if(id == R.id.buttonRetry){

            // Stops the colour changes while a dialog is open; count keeps its value, so a later
            // resume continues from the same colour.
            if(timer!=null){
                timer.cancel();
            }

            // The label decides the path: "Skip" in any case goes straight to the skip
            // confirmation, and any other label offers a retry first. A finished cycle sets the
            // label to the retry string.
            if (btnRetry.getText().toString().equalsIgnoreCase("Skip")) {
                alertBuild();
             } else {
                 retryDialog();
            }

        }else if(id == R.id.toolbarBackBtn){
            if(timer!=null){
                timer.cancel();
            }
            backHandler(this);
        }
    }

    //Alert Dialog
    private void alertDialog() {

        // Shows nothing if the activity is already closing, since this is reached from a timer
        // callback posted to the UI thread.
        if (!isFinishing()) {
            AppDialog appDialog = new AppDialog(this);
            appDialog.show();
            appDialog.isCancelable(false);
            appDialog.setMessage(getString(R.string.dead_pixel_alert_title));
            appDialog.addTitle(getString(R.string.alert));

            // The primary button records 1 and the secondary button records 0; either way the
            // activity returns RESULT_OK with an empty intent and closes.
            appDialog.onPrimaryClick(getString(R.string.no), new AppDialog.OnClickCallback() {
                @Override
                public void clicked(Object... Args) {
                    appDialog.dismiss();
                    setTestResult(1);

                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK, intent);
                    finish();

                }
            });

            appDialog.onSecondaryClick(getString(R.string.yes), new AppDialog.OnClickCallback() {
                @Override
                public void clicked(Object... Args) {
                    appDialog.dismiss();
                    setTestResult(0);

                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK, intent);
                    finish();

                }
            });
        }
    }

    //Retry Dialog
    private void retryDialog(){

        AppDialog appDialog = new AppDialog(this);
        appDialog.show();
        appDialog.setMessage(getString(R.string.retry_dead_pixel_or_skip));
        appDialog.addTitle(getString(R.string.alert));

        appDialog.onPrimaryClick("Retry", new AppDialog.OnClickCallback() {
            @Override
            public void clicked(Object... Args) {
                appDialog.dismiss();

                // Repaints entry 0 and shows the layout again, because the timer hides the layout
                // at the end of a completed cycle.
                colorCheckLyt.setBackgroundResource(colorArray[0]);
                colorCheckLyt.setVisibility(View.VISIBLE);
                // The whole cycle again, with the Start path's timing: first change after 3 s,
                // then every 2 s.
                count = 1;
                startColorTimer(3000);
            }
        });

        appDialog.onSecondaryClick("Skip", new AppDialog.OnClickCallback() {
            @Override
            public void clicked(Object... Args) {
                appDialog.dismiss();
                alertBuild();

            }
        });
    }

    //Alert Dialog
    public void alertBuild() {
        AppDialog appDialog = new AppDialog(this);
        appDialog.showDialog();
        appDialog.addTitle(getString(R.string.are_you));
        appDialog.isCancelable(false);
        appDialog.setMessage(getString(R.string.skip_note));

        appDialog.onPrimaryClick(getString(R.string.dont_skip), new AppDialog.OnClickCallback() {
            @Override
            public void clicked(Object... Args) {
                appDialog.dismiss();
                // Resumes only an interrupted cycle, where count is below 6 and the layout is
                // still visible; after a completed cycle the layout is hidden, so nothing
                // restarts. The first change after resuming comes after 2 s, the same as the
                // regular period.
                if (count < colorArray.length && colorCheckLyt.getVisibility() == View.VISIBLE) {
                    startColorTimer(2000);
                }
            }
        });

        appDialog.onSecondaryClick(getString(R.string.skip_test), new AppDialog.OnClickCallback() {
            @Override
            public void clicked(Object... Args) {
                appDialog.dismiss();

                // -1 marks the test as skipped, distinct from the 0 and 1 that alertDialog
                // records.
                setTestResult(-1);

                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    //Shows the next colour from the current count after firstDelay ms, then every 2 s
    private void startColorTimer(long firstDelay) {
        // Creates a new Timer on each call and keeps it in timer. Every caller reaches this point
        // with no earlier timer running, because Start creates the first one and the second button
        // cancels it before any dialog can restart.
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on a background thread, and views may only be changed on the UI
                // thread, so the work is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Once count reaches the array length, every later tick does nothing.
                        // The timer is cancelled as soon as the last entry is reached.
                        if (count < colorArray.length) {
                            colorCheckLyt.setBackgroundResource(colorArray[count]);
                            count ++;
                            // For example, on the fifth tick count goes from 5 to 6, which equals
                            // the array length, so the cycle ends: the layout is hidden, the
                            // question is shown, and the relabelled second button now leads to
                            // retryDialog.
                            if(count==colorArray.length){
                                timer.cancel();
                                colorCheckLyt.setVisibility(View.GONE);
                                alertDialog();
                                btnRetry.setText(getString(R.string.retry));
                            }
                        }
                    }
                });
            }
        }, firstDelay, 2000);
    }

    //Method that set test result to the box
    private void setTestResult(int resultCode){
            TestResults testResults=new TestResults();
            testResults.resultCode = resultCode;
            testResults.testName = "Dead Pixel";
            testResults.testParent = "Screen";
            testResults.appCode = "SPTS03";
            testResults.jsonName = "Dead Pixels";
            // Appends to the screenArrayList inherited from BaseActivity; the fixed name, parent
            // and code fields identify this test's entry.
            screenArrayList.add(testResults);

    }

    //back pressed
    @Override
    public void onBackPressed(){
        backHandler(this);
    }

    //Stops the colour timer of any attempt still running when the screen goes
    @Override
    protected void onDestroy(){
        if(timer!=null){
            timer.cancel();
        }
        super.onDestroy();
    }
}
