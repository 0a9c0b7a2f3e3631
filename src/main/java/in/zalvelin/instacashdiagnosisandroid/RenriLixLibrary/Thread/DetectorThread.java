package in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary.Thread;

import in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary.MicrophoneDiagnosis;

/**
 * Counts whistles in the frames of a RecorderThread while MicrophoneDiagnosis listens for one.
 * A frame is whistle-like when it is loud enough, its pitch (from zero crossings) lies in the
 * whistle band, and most of its energy sits at that pitch (Goertzel). MIN_FRAMES such frames in
 * a row count as one whistle; the next one counts only after a frame that is not whistle-like.
 */
public class DetectorThread extends Thread {

    static final double MIN_RMS = 300;
    static final double MIN_FREQUENCY = 1000;
    static final double MAX_FREQUENCY = 5000;
    static final double MIN_TONE_RATIO = 0.3;
    static final int MIN_FRAMES = 3;

    private final RecorderThread recorder;
    private volatile boolean isDetecting = true;
    private volatile int totalWhistles = 0;
    private int whistleFrames = 0;

    public DetectorThread(RecorderThread recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        try {
            while (isDetecting) {
                short[] frame = recorder.getFrame(100);
                if (frame == null) {
                    if (!recorder.isAlive() && !recorder.isRecording()) break;
                    continue;
                }
                onFrame(frame);
            }
        } catch (InterruptedException ignored) {
        }
    }

    void onFrame(short[] frame) {
        if (MicrophoneDiagnosis.selectedDetection == MicrophoneDiagnosis.DETECT_WHISTLE
                && isWhistle(frame, RecorderThread.SAMPLE_RATE)) {
            whistleFrames++;
            if (whistleFrames == MIN_FRAMES) {
                totalWhistles++;
            }
        } else {
            whistleFrames = 0;
        }
    }

    static boolean isWhistle(short[] frame, int sampleRate) {
        int n = frame.length;
        if (n < 64) return false;
        double energy = 0;
        for (short s : frame) energy += (double) s * s;
        if (Math.sqrt(energy / n) < MIN_RMS) return false;
        double frequency = pitch(frame, sampleRate);
        if (frequency < MIN_FREQUENCY || frequency > MAX_FREQUENCY) return false;
        return goertzelPower(frame, sampleRate, frequency) * 2 / (n * energy) >= MIN_TONE_RATIO;
    }

    /**
     * Pitch from the rising zero crossings, placed between samples by linear interpolation.
     */
    static double pitch(short[] frame, int sampleRate) {
        double first = -1, last = -1;
        int crossings = 0;
        for (int i = 1; i < frame.length; i++) {
            if (frame[i - 1] < 0 && frame[i] >= 0) {
                double at = i - 1 + (double) -frame[i - 1] / (frame[i] - frame[i - 1]);
                if (first < 0) first = at; else crossings++;
                last = at;
            }
        }
        return crossings == 0 ? 0 : crossings * sampleRate / (last - first);
    }

    /**
     * Squared magnitude of the frame's DFT at frequency.
     */
    static double goertzelPower(short[] frame, int sampleRate, double frequency) {
        double coefficient = 2 * Math.cos(2 * Math.PI * frequency / sampleRate);
        double s1 = 0, s2 = 0;
        for (short sample : frame) {
            double s0 = sample + coefficient * s1 - s2;
            s2 = s1;
            s1 = s0;
        }
        return s1 * s1 + s2 * s2 - coefficient * s1 * s2;
    }

    public int getTotalWhistlesDetected() {
        return totalWhistles;
    }

    public void stopDetection() {
        isDetecting = false;
        interrupt();
    }
}
