/*
 * Checks the microphone by recording for a few seconds and reporting whether any sound level was
 * picked up. Start runs a permission check on Android M and later. On success, testMic refuses to
 * run while a headset is connected; otherwise it starts a MediaRecorder, samples its peak
 * amplitude on a timer and, at four seconds, stops and reports 1 or 0. Skip stops any running
 * recorder and reports -1. setResults either returns the code to the launching activity as JSON
 * extras or appends a TestResults record to audioArrayList, and finishes the activity in both
 * cases.
 */
package in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary.Failover;

import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import in.zalvelin.instacashdiagnosisandroid.Model.TestResults;
import in.zalvelin.instacashdiagnosisandroid.R;
import in.zalvelin.instacashdiagnosisandroid.UI.BaseActivity;
import in.zalvelin.instacashdiagnosisandroid.UI.Dialog.AppDialog;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class MicFailover extends BaseActivity implements View.OnClickListener {

    /**
     * A new recorder is created on each testMic run. It is released by the four-second timer, by
     * Skip, or by the error paths.
     */
    private MediaRecorder myAudioRecorder;
    private AudioManager mAudioManager;
    private Button btnStart, buttonSkip;
    private ImageView toolbarBackBtn;
    private View layoutMic;
    private FrameLayout recLyt;
    /**
     * Scale animation loaded in viewInit and played on layoutMic while a recording runs. The
     * headset branch clears it.
     */
    private Animation anim_2;
    /**
     * Peak amplitude read from the recorder; the final result is 1 only when this is above 1.
     */
    private int maxAmp;
    /**
     * Works as a cancel flag: only Skip sets it to true. Both delayed runnables return early when
     * it is set, so they neither touch the recorder Skip already released nor report a second
     * result.
     */
    private boolean isrecoding = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_failover_mic);
        viewInit();
    }

    private void viewInit() {
        toolbarBackBtn = findViewById(R.id.toolbarBackBtn);
        btnStart = findViewById(R.id.buttonStart);
        buttonSkip = findViewById(R.id.buttonSkip);
        layoutMic = findViewById(R.id.layoutMic);
        recLyt = findViewById(R.id.recLyt);
        toolbarBackBtn.setOnClickListener(this);
        btnStart.setOnClickListener(this);
        buttonSkip.setOnClickListener(this);
        mAudioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        anim_2 = AnimationUtils.loadAnimation(this, R.anim.scale);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbarBackBtn:
                backHandler(this);
                break;
            case R.id.buttonStart:
                // From M onward the microphone permission is checked at runtime. Code 1 runs the
                // test, and codes 2 and 3 both open the settings dialog; below M the test runs
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkAudioPermissions(new GrantPermission() {
                        @Override
                        public void isPermissionGranted(int isPermissionGranted) {
                            if (isPermissionGranted == 1) {
                                testMic();
                            } else if (isPermissionGranted == 2) {
                                handleMicPermission();
                            } else if (isPermissionGranted == 3) {
                                handleMicPermission();
                            }
                        }
                    });
                } else {
                    testMic();
                }
                break;
            case R.id.buttonSkip:
                // The flag is set before stopping so that timers still pending from testMic do
                // nothing when they fire.
                isrecoding = true;
                maxAmp = 0;
                // the recorder only exists once a recording was started
                if (myAudioRecorder != null) {
                    try {
                        // MediaRecorder.stop throws a RuntimeException when no valid audio was
                        // captured yet, for example when Skip is pressed right after Start.
                        // Swallowing it lets release still run.
                        myAudioRecorder.stop();
                    } catch (RuntimeException e) {

                    }
                    myAudioRecorder.release();
                }
                // -1 marks the test as skipped.
                setResults(-1);
        }
    }

    private void testMic() {

        // Start stays hidden while a recording runs, and only the headset branch shows it again,
        // so one Start press cannot lead to a second recorder.
        btnStart.setVisibility(View.GONE);
        recLyt.setVisibility(View.VISIBLE);
        layoutMic.startAnimation(anim_2);

        try {
            // With earphones or a Bluetooth headset connected, a toast is shown and Start comes
            // back for the next try; nothing is recorded or reported.
            if (isHeadsetOn(this)) {
                Toast.makeText(this, "Earphones plugged in. Please remove the Earphones and click on the record button below to start test", Toast.LENGTH_SHORT).show();
                layoutMic.clearAnimation();
                btnStart.setVisibility(View.VISIBLE);
            } else {

                // MediaRecorder needs source, then output format, then encoder, then output file,
                // all set before prepare and start, or it throws IllegalStateException.
                myAudioRecorder = new MediaRecorder();
                myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC_ELD);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    myAudioRecorder.setOutputFile(this.getExternalCacheDir().getAbsolutePath() + "/test.3gp");
                } else {
                    myAudioRecorder.setOutputFile("/dev/null");
                }
                try {
                    myAudioRecorder.prepare();
                    myAudioRecorder.start();
                    // getMaxAmplitude returns the peak since its previous call. This first read
                    // right after start resets that window, so the read at 3300 ms covers about
                    // 3.3 seconds of sound.
                    maxAmp = myAudioRecorder.getMaxAmplitude();
                    if (!isrecoding) {
                        // Two main-thread timers run: at 3.3 s the peak is sampled, and at 4.0 s
                        // the recorder is stopped and the result decided.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isrecoding) {
                                    return;
                                }
                                maxAmp = myAudioRecorder.getMaxAmplitude();
                            }
                        }, 3300);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isrecoding) {
                                    return;
                                }
                                try {
                                    myAudioRecorder.stop();
                                } catch (Exception e) {

                                }
                                myAudioRecorder.release();
                                // Example: a silent room leaves maxAmp at 0, which gives
                                // setResults(0); talking into the phone gives a peak such as 2500,
                                // which gives setResults(1).
                                if (maxAmp > 1) {
                                    setResults(1);
                                } else {
                                    setResults(0);
                                }
                            }
                        }, 4000);

                    }


                } catch (IOException e) {
                    // A failed prepare releases the recorder and counts as a failed microphone
                    // (0).
                    e.printStackTrace();
                    myAudioRecorder.release();
                    setResults(0);
                }

            }
        } catch (Exception e) {
            // Catches exceptions from recorder setup, such as setAudioSource throwing. The null
            // check covers a recorder that was never assigned.
            e.printStackTrace();
            if (myAudioRecorder != null) {
                myAudioRecorder.release();
            }
            setResults(0);
        }
    }

    /**
     * Reports one code: 1 for sound detected, 0 for silence or error, -1 for skipped. With launch
     * extras, setResult(1) returns appObject "{"MIC":1}".
     */
    private void setResults(int testResultCode) {
        if (getIntent().getExtras() != null) {
            Intent intent = new Intent();
            // Both the skip and fail extras carry CISS08 whatever the code is; the caller gets the
            // actual outcome from the JSON.
            intent.putExtra("skip", "CISS08");
            intent.putExtra("fail", "CISS08");
            JSONObject json = new JSONObject();
            try {
                json.put("MIC", testResultCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            intent.putExtra("appObject", json.toString());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // Without launch extras, the record goes into audioArrayList and the caller gets an
            // empty RESULT_OK intent.
            TestResults testResults = new TestResults();
            testResults.resultCode = testResultCode;
            testResults.testName = "Microphone";
            testResults.testParent = "Audio";
            testResults.appCode = "CISS08";
            testResults.jsonName = "MIC";
            audioArrayList.add(testResults);
            Intent returnIntent = new Intent();
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }


    /**
     * Returns false when no AudioManager is available. Below M it relies on the wired and
     * Bluetooth SCO/A2DP state flags.
     */
    private boolean isHeadsetOn(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(AUDIO_SERVICE);
        if (audioManager == null) {
            return false;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return audioManager.isWiredHeadsetOn() || audioManager.isBluetoothScoOn() || audioManager.isBluetoothA2dpOn();
        } else {
            // From M onward it scans output devices and counts wired headsets or headphones and
            // Bluetooth A2DP or SCO devices as a headset.
            for (AudioDeviceInfo deviceInfo : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
                if (deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET
                        || deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                        || deviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                        || deviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                        ) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Non-cancelable alert used when the microphone permission is not granted. The user either
     * opens the app settings page or skips the test.
     */
    public void handleMicPermission() {

        final AppDialog dailog = new AppDialog(this);
        dailog.show();
        dailog.addTitle("Alert!");
        dailog.setMessage("To check your microphone.Please allow microphone/audio permission from your app setting.");
        dailog.isCancelable(false);
        dailog.onPrimaryClick("Setting", new AppDialog.OnClickCallback() {
            @Override
            public void clicked(Object... objects) {

                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The package URI makes the settings screen open this app's own details page.
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                // The activity is not finished here, so after granting the permission the user can
                // return and press Start again.
                startActivity(intent);
                dailog.dismiss();
            }
        });

        dailog.onSecondaryClick("Skip", new AppDialog.OnClickCallback() {
            @Override
            public void clicked(Object... objects) {
                dailog.dismiss();
                // Skipping from the dialog reports -1, the same as the Skip button.
                setResults(-1);
            }
        });
    }
}
