/*
 * Runs a microphone test with no screen of its own. A recorder thread captures audio, and a
 * detector thread reads from that recorder. Meanwhile a bundled sound plays at full media volume,
 * and a polling thread checks the detector every 100 ms, up to 100 times (about 10 seconds). The
 * first poll that sees one detected whistle records 1; a timeout or any exception records 0.
 * Recording a result stops both threads and resets selectedDetection. Callers read the outcome
 * through getResults.
 */
package in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import in.zalvelin.instacashdiagnosisandroid.R;
import in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary.Thread.DetectorThread;
import in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary.Thread.RecorderThread;

public class MicrophoneDiagnosis {

    public static int whistleValue;

    private RecorderThread recorderThread;
    private DetectorThread detectorThread;
    private Context mContext;
    /**
     * resultSet keeps the result from being recorded more than once across the success, timeout
     * and exception paths. x counts polls toward the limit of 100.
     */
    boolean resultSet = false;
    private int x = 0;

    /**
     * Static, so it is shared by every instance. It is DETECT_WHISTLE while listening and
     * DETECT_NONE after goHomeView.
     */
    public static int selectedDetection;
    public static final int DETECT_NONE = 0;
    public static final int DETECT_WHISTLE = 1;

    private int results;
    private Thread detectedTextThread;

    /**
     * The recorder must be created and started before the detector, because the detector is built
     * around it. Polling starts last, once both threads exist.
     */
    public void tests(Context context) {
        try {
            this.mContext = context;
            resultSet = false;
            x = 0;
            selectedDetection = DETECT_WHISTLE;
            recorderThread = new RecorderThread();
            recorderThread.start();
            detectorThread = new DetectorThread(recorderThread);
            detectorThread.start();
            goListeningView();
        } catch (Exception ex) {
            ex.printStackTrace();
            result(0);
        }
    }

    /**
     * Stops and nulls both threads. Nulling them also ends the polling loop, whose condition
     * requires both to be non-null.
     */
    private void goHomeView() {
        try {
            if (recorderThread != null) {
                recorderThread.stopRecording();
                recorderThread = null;
            }

            if (detectorThread != null) {
                detectorThread.stopDetection();
                detectorThread = null;
            }

            selectedDetection = DETECT_NONE;

        } catch (Exception ex) {
            ex.printStackTrace();
            result(0);
        }
    }

    private void goListeningView() {
        // The null check keeps a second polling thread from starting while one is alive. The
        // finally block clears the field, so a later call can start a new one.
        if (detectedTextThread == null) {
            detectedTextThread = new Thread() {
                @Override
                public void run() {
                    try {
                        MediaPlayer mp = MediaPlayer.create(mContext, R.raw.sample26);
                        final AudioManager mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
                        int originalVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        // Volume is raised to the maximum so the sound can reach the microphone.
                        // The completion listener puts the saved volume back and releases the
                        // player after playback.
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
                        mp.start();
                        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            public void onCompletion(MediaPlayer mp) {
                                mp.reset();
                                mp.release();
                                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0);
                            }
                        });
                        // The loop ends in three ways: a result has already stopped the threads, a
                        // whistle was seen, or x reaches 100 (100 × 100 ms ≈ 10 s).
                        while ((recorderThread != null) &&
                                (detectorThread != null) &&
                                (x != 100)) {
                            if (detectorThread != null) {
                                // Matches only when the detector reports exactly one whistle.
                                if (detectorThread.getTotalWhistlesDetected() == 1) {
                                    if (!resultSet) {
                                        resultSet = true;
                                        result(1);
                                        break;
                                    }
                                }
                            }
                            x++;
                            sleep(100);
                        }

                        // Reached on timeout, or after the threads were stopped, without a success
                        // being recorded, so the outcome is 0.
                        if (!resultSet) {
                            result(0);
                            resultSet = true;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                        if (!resultSet) {
                            resultSet = true;
                            result(0);
                        }
                    } finally {
                        detectedTextThread = null;
                    }
                }
            };
            detectedTextThread.start();
        }
    }

    /**
     * Stores the value first, then stops recording. After a result, getResults returns it.
     */
    protected void result(int result) {
        results = result;
        goHomeView();
    }

    /**
     * Returns 1 for a detected whistle and 0 otherwise. It also returns 0 before any result has
     * been recorded.
     */
    public int getResults() {
        return results;
    }

}
