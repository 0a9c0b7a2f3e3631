/*
 * Checks the headphone jack by listening for headset plug broadcasts. A MusicIntentReceiver
 * registered in onCreate reports values through a static listener into result, and a countdown
 * started by Start polls that field. A result of 1 records a pass, the countdown ending without it
 * records a fail, and the skip confirmation records -1. The completed flag stops the polling from
 * recording again after a pass or a skip. setTestResult either hands the outcome back to a caller
 * that launched the activity with extras, or appends it to the shared hardware results.
 */
package in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.zalvelin.instacashdiagnosisandroid.Model.TestResults;
import in.zalvelin.instacashdiagnosisandroid.R;
import in.zalvelin.instacashdiagnosisandroid.UI.BaseActivity;
import in.zalvelin.instacashdiagnosisandroid.UI.Dialog.AppDialog;
import in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary.Receiver.MusicIntentReceiver;

import org.json.JSONException;
import org.json.JSONObject;

public class EarphoneJackCheck extends BaseActivity implements View.OnClickListener {

    private Button btnStart,btnSkip;
    private MusicIntentReceiver myReceiver;
    /**
     * Last value delivered by the receiver's listener; only 1 counts as a pass. It is written by
     * the listener and read on each countdown tick.
     */
    private int result=0;
    /**
     * Set once a pass from a tick or a skip has been recorded, so later ticks and onFinish do
     * nothing.
     */
    private boolean completed=false;
    private ProgressBar progressBar;
    private TextView progressTxt;
    private ImageView toolbarBackBtn;

    //Lifecycle override method
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earphone_jack_check);

        myReceiver = new MusicIntentReceiver();
        // Registered as soon as the screen opens; a registration failure is only printed.
        try {
            IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
            registerReceiver(myReceiver, filter);
        }catch (Exception e) {e.printStackTrace();}

        viewInit();
    }

    //Checking Earphone
     private void checkEarphoneProcess() {
        try {
            // Binds the listener statically on the receiver class; it copies each reported value
            // into result, where the countdown reads it.
            MusicIntentReceiver.bindListener(new MusicIntentReceiver.MusicListener() {
                @Override
                public void onpReceived(int p) {
                    result=p;
                }
            });
        }catch (Exception e){

            Log.e("e", "0");

            setTestResult(0);

            Intent intent=new Intent();
            // With extras present, setTestResult has already set a result carrying the JSON
            // payload, so this plain empty result is set only for a launch without extras.
            if (getIntent().getExtras() == null) setResult(Activity.RESULT_OK, intent);
            finish();
        }

        // Polls every 300 ms for up to 600000 ms (10 minutes). The countdown is not cancelled on
        // success; completed turns its remaining ticks and onFinish into no-ops.
        new CountDownTimer(600000, 300) {

            public void onTick(long millisUntilFinished) {

                 if(result==1 && !completed){

                     if(myReceiver !=null){
                         try{
                             unregisterReceiver(myReceiver);
                         }
                         catch(Exception ignore){}

                     }

                     setTestResult(1);

                     Intent intent = new Intent();
                     if (getIntent().getExtras() == null) setResult(Activity.RESULT_OK, intent);
                     finish();
                     completed = true;
                 }
            }
            public void onFinish() {
                // Without this check, onFinish would record a second result after a pass or a
                // skip.
                if (completed) return;
                // A 1 that arrives between the last tick and the end of the countdown still counts
                // as a pass.
                if (result == 1) {

                    if(myReceiver !=null){
                        try{
                            unregisterReceiver(myReceiver);
                        }
                        catch(Exception ignore){}

                    }

                    setTestResult(1);

                    Intent intent = new Intent();
                    if (getIntent().getExtras() == null) setResult(Activity.RESULT_OK, intent);
                    finish();

                }
                else {

                    if(myReceiver !=null){
                        try{
                            unregisterReceiver(myReceiver);
                        }
                        catch(Exception ignore){}

                    }

                    setTestResult(0);

                    Intent intent = new Intent();
                    if (getIntent().getExtras() == null) setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        }.start();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();

        // unregisterReceiver throws IllegalArgumentException when the receiver is no longer
        // registered, as after a pass, fail or skip has already unregistered it, so the error is
        // swallowed.
        try {

            if(myReceiver !=null){
                unregisterReceiver(myReceiver);
            }

        }catch (Exception ignored){}

    }

    //View Initialization method
    private void viewInit() {
        toolbarBackBtn=findViewById(R.id.toolbarBackBtn);
        progressBar=findViewById(R.id.progressBar);
        progressTxt=findViewById(R.id.textViewProgress);

        progressBar.setProgress(6);
        progressTxt.setText("6/10");

        btnStart=findViewById(R.id.buttonStart);
        btnSkip=findViewById(R.id.buttonSkip);
        btnStart.setOnClickListener(this);
        btnSkip.setOnClickListener(this);
        toolbarBackBtn.setOnClickListener(this);
    }

    //OnClick method
    @Override
    public void onClick(View view){

        int id=view.getId();
        if(id==R.id.buttonStart){
            // Hidden so that only one countdown is started.
            btnStart.setVisibility(View.GONE);

            checkEarphoneProcess();

        }else if(id==R.id.toolbarBackBtn){
            backHandler(this);

        }else if(id==R.id.buttonSkip){
            alertBuild();
        }
    }

    //Method that set test result to the box
    private void setTestResult(int resultCode){

        // Extras on the launching intent mean a caller expects the outcome back. For example,
        // resultCode 1 returns appObject {"Earphone":1}, with skip and fail both set to CISS11,
        // and then the activity finishes.
        if (getIntent().getExtras() != null) {

            Intent intent=new Intent();
            intent.putExtra("skip", "CISS11");
            intent.putExtra("fail", "CISS11");

            JSONObject jsonObject =new JSONObject();
            try {
                jsonObject.put("Earphone",resultCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            intent.putExtra("appObject", jsonObject.toString());

            setResult(Activity.RESULT_OK,intent);
            finish();

        }
        else{
                TestResults testResults=new TestResults();
                testResults.resultCode = resultCode;
                testResults.testName = "Earphone Jack";
                testResults.testParent = "Hardware";
                testResults.appCode = "CISS11";
                testResults.jsonName = "Earphone";
                hardwareArrayList.add(testResults);

                // When the session holds non-empty test JSON, the hardware results are merged into
                // allArrayList and stored again through resumeTestDataStore.
                if(!getSession().getTestJson().equalsIgnoreCase("")){

                    allArrayList.addAll(hardwareArrayList);

                    resumeTestDataStore(allArrayList);
                }
        }

    }

    //backpress override method
    @Override
    public void onBackPressed(){
        backHandler(this);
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
            }
        });

        appDialog.onSecondaryClick(getString(R.string.skip_test), new AppDialog.OnClickCallback() {
            @Override
            public void clicked(Object... Args) {
                appDialog.dismiss();

                if(myReceiver !=null){
                    unregisterReceiver(myReceiver);
                }

                // Set before recording, so a countdown that is still running cannot later record a
                // pass or a fail.
                completed = true;
                setTestResult(-1);

                Intent intent = new Intent();
                if (getIntent().getExtras() == null) setResult(Activity.RESULT_OK, intent);
                finish();

            }
        });

        }
}
