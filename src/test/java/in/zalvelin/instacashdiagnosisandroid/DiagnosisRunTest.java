package in.zalvelin.instacashdiagnosisandroid;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary.DeadPixelCheck;
import in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary.DiagnoseResultActivity;
import in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary.EarphoneJackCheck;
import in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary.Failover.MicFailover;
import in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary.MicrophoneDiagnosis;
import in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary.NFCDiagnosis;
import in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary.ProximitySensors;
import in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary.ScreenCalibration;
import in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary.ScreenDiagnosis;
import in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary.ScreenRotation;
import in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary.StartTest;
import in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary.USBJackCheck;
import in.zalvelin.instacashdiagnosisandroid.UI.BaseActivity;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowStatFs;

/** Jobs 12, 13 and 16: the app's way of running the diagnosis library, on Robolectric's device. */
@RunWith(RobolectricTestRunner.class)
public class DiagnosisRunTest {

    /** A host screen of the app's: it starts the run with the screen height the app stored and forwards request 777. */
    public static class Host extends in.co.renrilix.instacash.Activity.BaseActivity implements InstaCashDiagnostics.InstaCashResultsCallback {
        InstaCashDiagnostics diagnostics;
        JSONObject completed;
        ICError interrupted;

        void run(String type, String question) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            diagnostics = new InstaCashDiagnostics(this, type, "US", "{}", "en", question, getMainApplication().getAppPref().getDeviceHeight(), this);
            diagnostics.init();
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 777 && data != null) diagnostics.onActivityResultObtained(this, requestCode, data);
        }

        @Override public void onDiagnosisCompletion(JSONObject appObject) { completed = appObject; }
        @Override public void onDiagnosisInterrupt(ICError icError) { interrupted = icError; }
    }

    static final String QUESTIONS = "{\"msg\":[\"gsm network\",\"wifi\",\"bluetooth\",\"battery\",\"storage\","
            + "\"vibrator\",\"speaker\",\"microphone\",\"screen\",\"nfc\"]}";
    /** The country lists' full run: the screen, then rotation, proximity, earphone jack and micro-USB before NFC. */
    static final String FULL = QUESTIONS.replace("\"nfc\"", "\"auto rotation\",\"proximity\",\"earphone jack\",\"microusb slot\",\"nfc\"");

    Application app;
    Host host;

    @Before
    public void device() {
        app = RuntimeEnvironment.getApplication();
        prepareDevice(app);
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    /** Robolectric's device as a phone that passes the automatic checks: network, SIM, storage, battery. */
    public static void prepareDevice(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        TelephonyManager tm = app.getSystemService(TelephonyManager.class);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(tm).setNetworkOperatorName("TestNet");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 400);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_HEALTH,
                BatteryManager.BATTERY_HEALTH_GOOD).putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        for (String feature : new String[]{PackageManager.FEATURE_SCREEN_LANDSCAPE, PackageManager.FEATURE_SCREEN_PORTRAIT,
                PackageManager.FEATURE_SENSOR_PROXIMITY}) shadowOf(app.getPackageManager()).setSystemFeature(feature, true);
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY));
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setAddress("00:11:22:33:44:55");
        // The microphone hears the whistle the speaker plays: a 2 kHz tone.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            long t;
            @Override public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++, t++) data[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 2000 * t / 44100.0));
                return size;
            }
        });
    }

    @After
    public void clean() {
        ShadowAudioRecord.clearSource();
        new BaseActivity().clearTestData();
        BaseActivity.sessionManager = null; // it holds this test's application
    }

    public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Hands a finished screen's result to the screen that started it. */
    public static void returnTo(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(new Intent(parent, child.getClass()), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Runs the automatic checks and the touch screen test, passed by swiping every cell of the grid. */
    StartTest runThroughScreen(String type, String questions) throws Exception {
        host.run(type, questions);
        StartTest start = next(host, StartTest.class).get();
        start.startTest(null);
        ScreenCalibration calibration = next(start, ScreenCalibration.class).get();
        waitForMicrophone();
        calibration.findViewById(R.id.buttonStart).performClick();
        ScreenDiagnosis grid = next(calibration, ScreenDiagnosis.class).get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4)); // the window's height is checked at 1 s, then every 2 s
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        swipe(grid, 12 * 16);
        returnTo(calibration, grid);
        returnTo(start, calibration);
        return start;
    }

    /** Swipes the first cells of the 12 x 16 grid, row by row. */
    static void swipe(ScreenDiagnosis grid, int cells) {
        View view = ((ViewGroup) grid.findViewById(android.R.id.content)).getChildAt(0);
        android.graphics.Point size = new android.graphics.Point();
        grid.getWindowManager().getDefaultDisplay().getSize(size);
        for (int i = 0; i < cells; i++) {
            float x = (i % 12 + 0.5f) * (size.x / 12), y = (i / 12 + 0.5f) * (size.y / 16);
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
    }

    /** Skips the NFC screen, continues from the result screen and hands the run back to the host. */
    void skipNfcAndFinish(StartTest start) {
        NFCDiagnosis nfc = next(start, NFCDiagnosis.class).get();
        nfc.findViewById(R.id.buttonSkip).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        button(dialog.getWindow().getDecorView(), app.getString(R.string.skip_test)).performClick();
        returnTo(start, nfc);
        DiagnoseResultActivity result = next(start, DiagnoseResultActivity.class).get();
        button(result.getWindow().getDecorView(), "Continue").performClick();
        returnTo(start, result);
        returnTo(host, start);
    }

    public static Button button(View root, String text) {
        if (root instanceof Button && text.contentEquals(((Button) root).getText())) return (Button) root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            Button b = button(((ViewGroup) root).getChildAt(i), text);
            if (b != null) return b;
        }
        return null;
    }

    static String sorted(JSONObject json) {
        java.util.TreeMap<String, Object> map = new java.util.TreeMap<>();
        json.keys().forEachRemaining(k -> map.put(k, json.opt(k)));
        return map.toString();
    }

    void waitForMicrophone() throws InterruptedException {
        for (int i = 0; i < 100 && MicrophoneDiagnosis.selectedDetection == MicrophoneDiagnosis.DETECT_WHISTLE; i++) Thread.sleep(50);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** Turns the phone to landscape and back through the controller, which honours the manifest's configChanges. */
    public static void turn(ActivityController<ScreenRotation> rotation) {
        ScreenRotation screen = rotation.get();
        screen.findViewById(R.id.buttonStart).performClick();
        for (int orientation : new int[]{Configuration.ORIENTATION_LANDSCAPE, Configuration.ORIENTATION_PORTRAIT}) {
            Configuration turned = new Configuration(screen.getResources().getConfiguration());
            turned.orientation = orientation;
            rotation.configurationChange(turned);
            assertSame("the screen was recreated instead of handling the turn", screen, rotation.get());
        }
    }

    @Test
    public void fullRunReturnsResultsFromDeviceAndScreens() throws Exception {
        StartTest start = runThroughScreen("diagnostics", FULL);
        ActivityController<ScreenRotation> rotation = next(start, ScreenRotation.class);
        turn(rotation);
        returnTo(start, rotation.get());

        ProximitySensors proximity = next(start, ProximitySensors.class).get();
        proximity.findViewById(R.id.buttonStart).performClick();
        Sensor sensor = proximity.getSystemService(SensorManager.class).getDefaultSensor(Sensor.TYPE_PROXIMITY);
        for (float cm : new float[]{0, 5}) // the hand comes near, then goes
            shadowOf(proximity.getSystemService(SensorManager.class)).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{cm}).setTimestamp(1).build());
        returnTo(start, proximity);

        EarphoneJackCheck earphone = next(start, EarphoneJackCheck.class).get();
        earphone.findViewById(R.id.buttonSkip).performClick();
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.skip_test)).performClick();
        returnTo(start, earphone);

        USBJackCheck usb = next(start, USBJackCheck.class).get();
        usb.findViewById(R.id.buttonStart).performClick();
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(getMainLooper()).idle();
        returnTo(start, usb);

        skipNfcAndFinish(start);
        JSONObject results = host.completed.getJSONObject("appObject");
        assertEquals("{Battery=1, Bluetooth=1, Earphone=-1, GSM=1, MIC=1, NFC=-1, Proximity=1, Rotation=1, Screen=1, Speakers=1, "
                + "Storage=1, USB=1, Vibrator=1, WIFI=1}", sorted(results));
        assertEquals("CISS11;", host.completed.getString("skip"));
        assertEquals("", host.completed.getString("fail"));
        assertTrue(new JSONObject(host.completed.getString("metaDetails")).has("Battery Health"));
    }

    @Test
    public void touchScreenLeftUntouchedInItsBottomRowsFailsWhenTheTimeRunsOut() {
        ScreenDiagnosis grid = Robolectric.buildActivity(ScreenDiagnosis.class).setup().get();
        swipe(grid, 12 * 12); // twelve of the sixteen rows
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertFalse(grid.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the test failed: try again?
    }

    @Test
    public void deadPixelRetryShowsTheColoursFromTheFirstAgain() throws Exception {
        ActivityController<DeadPixelCheck> screen = Robolectric.buildActivity(DeadPixelCheck.class).setup();
        DeadPixelCheck pixels = screen.get();
        View panel = pixels.findViewById(R.id.colorCheckLyt);
        pixels.findViewById(R.id.buttonStart).performClick();
        showsWithin(panel, R.color.third); // 5 s in
        pixels.findViewById(R.id.buttonRetry).performClick();
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Retry").performClick();
        showsWithin(panel, R.color.second); // 3 s after Retry
        screen.destroy(); // its timer thread stops with it
    }

    /** Waits, in real time, for the colour cycle's timer to show a colour. */
    static void showsWithin(View panel, int colour) throws InterruptedException {
        int wanted = panel.getContext().getColor(colour);
        for (int i = 0; i < 200 && ((ColorDrawable) panel.getBackground()).getColor() != wanted; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(wanted, ((ColorDrawable) panel.getBackground()).getColor());
    }

    @Test
    public void interruptedRunResumesAfterTheLastStoredStep() throws Exception {
        runThroughScreen("diagnostics", QUESTIONS);
        new BaseActivity().clearTestData(); // the process ends before NFC
        new InstaCashDiagnostics(host, "{}", "en", host);
        assertTrue(host.completed.getString("IMEI").contains("\"jsonName\":\"Screen\""));

        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        host.run("TestResume", QUESTIONS);
        StartTest start = next(host, StartTest.class).get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        skipNfcAndFinish(start);
        assertEquals("{Battery=1, Bluetooth=1, GSM=1, MIC=1, NFC=-1, Screen=1, Speakers=1, Storage=1, Vibrator=1, WIFI=1}",
                sorted(host.completed.getJSONObject("appObject")));
        assertEquals("", host.completed.getString("fail"));

        new InstaCashDiagnostics(app, "clear_test");
        new InstaCashDiagnostics(host, "{}", "en", host);
        assertEquals("", host.completed.getString("IMEI"));
    }

    @Test
    public void failedTestRerunsAlone() {
        host.run("NFC", QUESTIONS);
        StartTest start = next(host, StartTest.class).get();
        ActivityController<NFCDiagnosis> nfc = next(start, NFCDiagnosis.class);
        nfc.get().findViewById(R.id.buttonStart).performClick();
        assertEquals(android.provider.Settings.ACTION_NFC_SETTINGS, shadowOf(nfc.get()).getNextStartedActivity().getAction());
        shadowOf(android.nfc.NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        nfc.pause().stop().restart().start().resume();
        returnTo(start, nfc.get());
        returnTo(host, start);
        assertEquals("{NFC=1}", sorted(host.completed.optJSONObject("appObject")));
    }

    @Test
    public void microphoneRetestWithEarphonesInGivesStartBackForTheNextTry() {
        host.run("MIC", QUESTIONS);
        StartTest start = next(host, StartTest.class).get();
        MicFailover mic = next(start, MicFailover.class).get();
        AudioManager audio = mic.getSystemService(AudioManager.class);
        AudioDeviceInfo earphones = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADSET).build();
        shadowOf(audio).addOutputDevice(earphones, false);
        mic.findViewById(R.id.buttonStart).performClick();
        assertTrue(mic.findViewById(R.id.buttonStart).isShown());
        shadowOf(audio).removeOutputDevice(earphones, false);
        mic.findViewById(R.id.buttonStart).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5)); // 4 s of recording
        assertTrue(mic.isFinishing());
    }

    @Test
    public void noNetworkShowsConnectDialogAndQuitInterrupts() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        host.run("diagnostics", QUESTIONS);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Connect to wifi or quit", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(host).getNextStartedActivityForResult());
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("User Exception", host.interrupted.getErrorType());
        assertNull(host.completed);
    }
}
