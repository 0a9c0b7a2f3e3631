/*
 * Runs a speaker check in which two random digits from 0 to 9 are spoken through the phone speaker
 * at full media volume and the user types them back. Tapping Start first runs isHeadsetOn, then
 * setSpeakers, which builds one MediaPlayer per digit and chains them through mpHandler: a 1 s
 * wait, the first digit, another 1 s wait, then the second digit. A matching two-character entry
 * records 1, Skip records -1, and a playback step that finds its player already released records
 * 0. setResults either returns a JSON result to the caller or stores a TestResults record, then
 * finishes. originalVolume is shared by setSpeakers, the second completion listener and onDestroy,
 * with -1 meaning no volume is saved.
 */
package in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary.Failover;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import in.zalvelin.instacashdiagnosisandroid.Model.TestResults;
import in.zalvelin.instacashdiagnosisandroid.Preferences.AppDataPreference;
import in.zalvelin.instacashdiagnosisandroid.R;
import in.zalvelin.instacashdiagnosisandroid.UI.BaseActivity;
import in.zalvelin.instacashdiagnosisandroid.utility.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeakerFailover extends BaseActivity implements View.OnClickListener {

    private ImageView toolbarBackBtn;
    private EditText numberEdt;
    private Button btnStart;
    private Button buttonSkip;
    /**
     * mp plays the first digit and mp1 the second; each is set to null once released, and the
     * delayed steps check for null to decide between playing and recording 0.
     */
    private MediaPlayer mp= null;
    private MediaPlayer mp1= null;
    /**
     * num1 and num2 come from (int) (Math.random() * 10), so each is 0 to 9; for example, 0.73 *
     * 10 = 7.3 truncates to 7.
     */
    private int num1;
    private int num2;
    /**
     * Created with the activity, so the posted playback steps run on the main thread;
     * releasePlayers clears everything queued on it.
     */
    private Handler mpHandler = new Handler();
    /**
     * Holds the music-stream level from before the test, or -1 when nothing is saved; it is
     * captured only once, so a retry does not overwrite it with the raised maximum.
     */
    private int originalVolume = -1;

    /**
     * First playback step, posted 1 s after setSpeakers; if mp is null by then, the test records 0
     * and finishes.
     */
    Runnable mpRunnable = new Runnable() {
        @Override
        public void run() {
            if(mp != null) {
                mp.start();
            } else {
                mpHandler.removeCallbacks(mpRunnable);
                mpHandler.removeCallbacksAndMessages(null);
                setResults(0);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_failover_speaker);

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

        // These are the digits for the first attempt; a retry in onClick draws new ones.
        num1 = (int) (Math.random() * 10);
        num2 = (int) (Math.random() * 10);

        numberEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // String concatenation keeps a leading zero: num1 = 0 and num2 = 7 expect
                    // "07", not "7".
                    String numberPass = String.valueOf(num1) + String.valueOf(num2);

                    if (numberEdt.getText().toString().equalsIgnoreCase(numberPass)) {
                        setResults(1);
                    } else {
                        Toast.makeText(SpeakerFailover.this, "Wrong Code Entered", Toast.LENGTH_SHORT).show();
                    }

                    // Returning true marks the Done action as handled; any other action returns
                    // false and gets the default handling.
                    return true;
                }
                return false;
            }
        });

        numberEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Check automatically once both digits have been typed
                if (editable.toString().trim().length() == 2) {
                    // This runs after every edit, so a wrong entry shows the toast each time the
                    // text is back at two characters.
                    String numberPass = String.valueOf(num1) + String.valueOf(num2);

                    if (numberEdt.getText().toString().equalsIgnoreCase(numberPass)) {
                        setResults(1);
                    } else {
                        Toast.makeText(SpeakerFailover.this, "Wrong Code Entered", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    /**
     * resultCode is 1 for a match, 0 when playback could not continue, and -1 for skip. When the
     * launching intent has extras, the caller gets {"Speakers": code} under "appObject" and CISS07
     * under both "skip" and "fail". Otherwise a TestResults record is added to the inherited
     * audioArrayList. Both paths set RESULT_OK and finish.
     */
    private void setResults(int resultCode) {
        if (getIntent().getExtras() != null) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("skip", "CISS07");
            returnIntent.putExtra("fail", "CISS07");

            JSONObject ackJson = new JSONObject();

            try {
                ackJson.put("Speakers", resultCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            returnIntent.putExtra("appObject", ackJson.toString());
            setResult(Activity.RESULT_OK,returnIntent);

            finish();
        } else {
            TestResults testResults = new TestResults();

            testResults.resultCode = resultCode;
            testResults.testName = "Speakers";
            testResults.testParent = "Audio";
            testResults.appCode = "CISS07";
            testResults.jsonName = "Speakers";

            audioArrayList.add(testResults);

            // Audio results are merged into allArrayList and passed to resumeTestDataStore only
            // when the session's stored test JSON is not empty; otherwise they stay in
            // audioArrayList.
            if (!getSession().getTestJson().equalsIgnoreCase("")) {
                allArrayList.addAll(audioArrayList);
                resumeTestDataStore(allArrayList);
            }

            Intent returnIntent = new Intent();
            setResult(Activity.RESULT_OK,returnIntent);

            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.toolbarBackBtn) {
            backHandler(SpeakerFailover.this);
        } else if (id == R.id.buttonStart) {
            numberEdt.setVisibility(View.VISIBLE);

            // A "retry" label means an earlier attempt ran, so new digits are drawn before playing
            // again; the first press uses the digits from viewInit.
            if (btnStart.getText().toString().equalsIgnoreCase(AppUtils.convertLangString(getString(R.string.retry),SpeakerFailover.this))) {
                num1 = (int) (Math.random() * 10);
                num2 = (int) (Math.random() * 10);

                // Playback is not started while a headset output is reported, so the digits can
                // only be heard from the built-in speaker.
                if (isHeadsetOn(SpeakerFailover.this)) {
                    Toast.makeText(SpeakerFailover.this, "Earphones plugged in! Please remove the earphones and try again.", Toast.LENGTH_LONG).show();
                } else {
                    setSpeakers();
                }
            } else {
                if (isHeadsetOn(SpeakerFailover.this)) {
                    Toast.makeText(SpeakerFailover.this, "Earphones plugged in! Please remove the earphones and try again.", Toast.LENGTH_LONG).show();
                } else {
                    setSpeakers();
                }
            }

            // The label changes to "retry" even when playback was blocked by a headset, so the
            // next press draws new digits.
            btnStart.setText(AppUtils.convertLangString(getString(R.string.retry), SpeakerFailover.this));
        } else if (id == R.id.buttonSkip) {
            setResults(-1);
        }
    }

    /**
     * Below API 23 it checks the wired, Bluetooth SCO and A2DP flags on AudioManager; from API 23
     * it scans the output devices for wired headsets or headphones and Bluetooth A2DP or SCO. A
     * null AudioManager is treated as no headset.
     */
    private boolean isHeadsetOn(Context context) {
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return false;
        } else if (Build.VERSION.SDK_INT < 23) {
            return (audioManager.isWiredHeadsetOn() || audioManager.isBluetoothScoOn() || audioManager.isBluetoothA2dpOn());
        } else {
            final AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            for (int i = 0; i < devices.length; i++) {
                AudioDeviceInfo device = devices[i];
                if (device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET || device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                        device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP || device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Playback order is as follows. Set media volume to maximum, wait 1 s, play the first digit,
     * release it, wait 1 s, then play the second digit. The original volume is restored when the
     * second digit completes or the screen is destroyed.
     */
    private void setSpeakers() {
        // Players and pending callbacks from an earlier attempt are released here before the new
        // players are created.
        releasePlayers();

        // The Thai language setting selects the th_ clips; every other language uses the default
        // clips.
        AppDataPreference preference = new AppDataPreference(SpeakerFailover.this);

        if (preference.getLang().equalsIgnoreCase("Thai")) {
            mp = MediaPlayer.create(SpeakerFailover.this, getTHFileName(num1));
            mp1 = MediaPlayer.create(SpeakerFailover.this, getTHFileName(num2));
        } else {
            mp = MediaPlayer.create(SpeakerFailover.this, getFileName(num1));
            mp1 = MediaPlayer.create(SpeakerFailover.this, getFileName(num2));
        }

        final AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Saving only when the value is -1 keeps the pre-test level across retries, because by a
        // retry the stream is already at maximum.
        if (originalVolume == -1) {
            originalVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        // Flag 0 changes the volume without showing any system volume UI.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);

        mpHandler.postDelayed(mpRunnable, 1000);

        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // The first player is released after it plays; nulling it makes the later steps
                // and releasePlayers skip it.
                if (mp != null) {
                    mp.reset();
                    mp.release();
                    mp = null;
                }

                // The second digit starts 1 s after the first ends; if mp1 was released during
                // that wait, the test records 0 instead.
                mpHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (mp1 != null) {
                            mp1.start();
                        } else {
                            setResults(0);
                        }

                    }
                }, 1000);
            }
        });

        mp1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (mp1 != null) {
                    mp1.reset();
                    mp1.release();
                    mp1 = null;
                }

                // The volume is restored after the last digit and the marker is reset, so
                // onDestroy does not restore again and the next attempt saves a fresh level.
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0);
                originalVolume = -1;
            }
        });
    }


    //Drops the pending playback steps and releases both players
    private void releasePlayers() {
        // Passing null removes every queued step, including mpRunnable and the second-digit
        // runnable, so none of them runs after its player is gone.
        mpHandler.removeCallbacksAndMessages(null);
        if (mp != null) {
            mp.release();
        }
        mp = null;
        if (mp1 != null) {
            mp1.release();
        }
        mp1 = null;
    }

    @Override
    protected void onDestroy() {
        // If playback was cut off, the volume is still at maximum here, so it is restored from
        // originalVolume.
        releasePlayers();
        if (originalVolume != -1) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0);
            originalVolume = -1;
        }
        super.onDestroy();
    }

    /**
     * Maps a digit to its spoken clip; callers only pass 0 to 9, so the default branch is not
     * reached from this code.
     */
    private int getFileName(int num) {

        switch (num) {
            case 0 : {
                return R.raw.zero;
            }

            case 1 : {
                return R.raw.one;
            }

            case 2 : {
                return R.raw.two;
            }

            case 3 : {
                return R.raw.three;
            }

            case 4 : {
                return R.raw.four;
            }

            case 5 : {
                return R.raw.five;
            }

            case 6 : {
                return R.raw.six;
            }

            case 7 : {
                return R.raw.seven;
            }

            case 8 : {
                return R.raw.eight;
            }

            case 9 : {
                return R.raw.nine;
            }

            default: {
                return R.raw.zero;
            }
        }
    }

    /**
     * Thai counterpart of getFileName, with the same digit-to-clip mapping.
     */
    private int getTHFileName(int num) {
        switch (num) {
            case 0 : {
                return R.raw.th_zero;
            }

            case 1 : {
                return R.raw.th_one;
            }

            case 2 : {
                return R.raw.th_two;
            }

            case 3 : {
                return R.raw.th_three;
            }

            case 4 : {
                return R.raw.th_four;
            }

            case 5 : {
                return R.raw.th_five;
            }

            case 6 : {
                return R.raw.th_six;
            }

            case 7 : {
                return R.raw.th_seven;
            }

            case 8 : {
                return R.raw.th_eight;
            }

            case 9 : {
                return R.raw.th_nine;
            }

            default: {
                return R.raw.th_zero;
            }
        }
    }
}
