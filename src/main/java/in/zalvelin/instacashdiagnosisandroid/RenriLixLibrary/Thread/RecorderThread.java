package in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary.Thread;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Records the microphone (44.1 kHz, mono, 16-bit) in frames of FRAME_SIZE samples until
 * stopRecording. The newest frames wait in a short queue for DetectorThread; when the detector
 * falls behind, the oldest frame is dropped.
 */
public class RecorderThread extends Thread {

    public static final int SAMPLE_RATE = 44100;
    public static final int FRAME_SIZE = 1024;

    private final BlockingQueue<short[]> frames = new ArrayBlockingQueue<>(16);
    private volatile boolean isRecording = true;
    private AudioRecord audioRecord;

    @SuppressLint("MissingPermission")
    @Override
    public void run() {
        try {
            int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, FRAME_SIZE * 2));
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                return;
            }
            audioRecord.startRecording();
            while (isRecording) {
                short[] frame = new short[FRAME_SIZE];
                int read = audioRecord.read(frame, 0, FRAME_SIZE);
                if (read <= 0) {
                    break;
                }
                if (read < FRAME_SIZE) {
                    short[] part = new short[read];
                    System.arraycopy(frame, 0, part, 0, read);
                    frame = part;
                }
                while (!frames.offer(frame)) {
                    frames.poll();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            release();
        }
    }

    /**
     * The next recorded frame, or null when none arrives within timeoutMs.
     */
    public short[] getFrame(long timeoutMs) throws InterruptedException {
        return frames.poll(timeoutMs, TimeUnit.MILLISECONDS);
    }

    public boolean isRecording() {
        return isRecording;
    }

    public void stopRecording() {
        isRecording = false;
    }

    private synchronized void release() {
        isRecording = false;
        if (audioRecord != null) {
            try {
                if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    audioRecord.stop();
                }
            } catch (IllegalStateException ignored) {
            }
            audioRecord.release();
            audioRecord = null;
        }
    }
}
