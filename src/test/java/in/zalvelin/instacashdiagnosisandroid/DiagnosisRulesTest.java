package in.zalvelin.instacashdiagnosisandroid;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;

import in.zalvelin.instacashdiagnosisandroid.Model.TestResults;
import in.zalvelin.instacashdiagnosisandroid.Preferences.SessionManager;
import in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary.DiagnoseResultActivity;
import in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary.EarphoneJackCheck;
import in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary.FingerPrintCheck;
import in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary.MicrophoneDiagnosis;
import in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary.Thread.DetectorThread;
import in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary.Thread.RecorderThread;
import in.zalvelin.instacashdiagnosisandroid.UI.BaseActivity;

import java.time.Duration;
import java.util.Random;
import java.util.function.IntUnaryOperator;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowFingerprintManager;

/** The rules the diagnosis results rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiagnosisRulesTest {

    @After
    public void clean() {
        ShadowAudioRecord.clearSource();
        new BaseActivity().clearTestData();
        BaseActivity.sessionManager = null; // it holds this test's application
    }

    /** Whistles the detector counts in 50 frames of microphone input made by sample(t). */
    static int whistles(IntUnaryOperator sample) throws Exception {
        int[] t = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) data[offset + i] = (short) sample.applyAsInt(t[0]++);
                try { Thread.sleep(5); } catch (InterruptedException e) { return 0; } // a microphone delivers its samples over time
                return size;
            }
        });
        MicrophoneDiagnosis.selectedDetection = MicrophoneDiagnosis.DETECT_WHISTLE;
        RecorderThread recorder = new RecorderThread();
        recorder.start();
        DetectorThread detector = new DetectorThread(recorder);
        detector.start();
        // 50 frames of input, however slowly a loaded machine delivers them; the detector then drains
        for (long end = System.currentTimeMillis() + 10000; t[0] < 50 * RecorderThread.FRAME_SIZE && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        recorder.stopRecording();
        recorder.join(1000);
        detector.join(2000);
        detector.stopDetection();
        return detector.getTotalWhistlesDetected();
    }

    static int tone(int t, double hz, double amplitude) {
        return (int) (amplitude * Math.sin(2 * Math.PI * hz * t / RecorderThread.SAMPLE_RATE));
    }

    @Test
    public void onlyALoudToneInTheWhistleBandCountsAsOneWhistle() throws Exception {
        assertEquals(1, whistles(t -> tone(t, 2500, 6000)));
        assertEquals(0, whistles(t -> tone(t, 300, 6000)));   // too low: a voice, a hum
        assertEquals(0, whistles(t -> tone(t, 2500, 50)));    // too quiet
        Random random = new Random(1);
        assertEquals(0, whistles(t -> random.nextInt(12000) - 6000)); // noise, no pitch
        // two whistles with a pause between them
        assertEquals(2, whistles(t -> (t / 1024 >= 20 && t / 1024 < 28) || (t / 1024 >= 36 && t / 1024 < 44) ? tone(t, 2000, 6000) : 0));
    }

    static TestResults result(String jsonName, String appCode, int code) {
        TestResults results = new TestResults();
        results.jsonName = jsonName;
        results.testName = jsonName;
        results.appCode = appCode;
        results.resultCode = code;
        return results;
    }

    @Test
    public void resultScreenCodesSkippedAndFailedTestsAndStoresTheRun() throws Exception {
        BaseActivity.connectivityArrayList.add(result("GSM", "CISS10", 0));
        BaseActivity.connectivityArrayList.add(result("NFC", "", -1));
        BaseActivity.hardwareArrayList.add(result("USB", "CISS05", -1));
        BaseActivity.hardwareArrayList.add(result("Battery", "CISS06", 1));
        BaseActivity.cameraArrayList.add(result("Camera", "CISS01", 0));
        BaseActivity.cameraArrayList.add(result("Camera", "CISS01", 1)); // retaken: the later result counts
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiagnoseResultActivity.class);

        DiagnoseResultActivity shown = Robolectric.buildActivity(DiagnoseResultActivity.class,
                new Intent(intent).putExtra("isDirect", "0")).setup().get();
        assertFalse(shown.isFinishing());

        Activity direct = Robolectric.buildActivity(DiagnoseResultActivity.class, intent.putExtra("isDirect", "1")).setup().get();
        assertTrue(direct.isFinishing());
        Intent data = shadowOf(direct).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(direct).getResultCode());
        assertEquals("CISS05;", data.getStringExtra("skip"));
        assertEquals("CISS10;", data.getStringExtra("fail"));
        assertEquals("{\"GSM\":0,\"NFC\":-1,\"USB\":-1,\"Battery\":1,\"Camera\":1}", data.getStringExtra("appObject"));
        String stored = new SessionManager(RuntimeEnvironment.getApplication()).getTestJson();
        assertTrue(stored.contains("\"resultCode\":1,\"jsonName\":\"Camera\""));
    }

    JSONObject fingerprintRerun(boolean hardware) throws Exception {
        ShadowFingerprintManager manager = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        manager.setIsHardwareDetected(hardware);
        manager.setDefaultFingerprints(1);
        Activity check = Robolectric.buildActivity(FingerPrintCheck.class,
                new Intent(RuntimeEnvironment.getApplication(), FingerPrintCheck.class).putExtra("type", "1")).setup().get();
        if (hardware) {
            assertFalse(check.isFinishing());
            manager.authenticationFails(); // a finger the phone does not know: still read
        }
        assertTrue(check.isFinishing());
        return new JSONObject(shadowOf(check).getResultIntent().getStringExtra("appObject"));
    }

    @Test
    public void fingerprintSensorThatReadsAFingerPassesAndAMissingOneIsNotApplicable() throws Exception {
        assertEquals(1, fingerprintRerun(true).getInt("Fingerprint Scanner"));
        assertEquals(-2, fingerprintRerun(false).getInt("Fingerprint Scanner"));
    }

    @Test
    public void earphoneTestPassesOnlyWhenAHeadsetIsPluggedIn() {
        Application app = RuntimeEnvironment.getApplication();
        Activity check = Robolectric.buildActivity(EarphoneJackCheck.class,
                new Intent(app, EarphoneJackCheck.class).putExtra("type", "1")).setup().get();
        check.findViewById(R.id.buttonStart).performClick();
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(check.isFinishing());
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(check.isFinishing());
        assertTrue(shadowOf(check).getResultIntent().getStringExtra("appObject").contains("\"Earphone\":1"));
    }
}
