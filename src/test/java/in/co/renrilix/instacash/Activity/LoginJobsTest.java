package in.co.renrilix.instacash.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import in.co.renrilix.instacash.Application.MainApplication;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.TestBackend;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** Jobs 3 and 4: country and language, then the mobile number and its OTP, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    MainApplication app;

    @After
    public void tearDown() throws InterruptedException {
        TestBackend.settle();
    }

    @Before
    public void setUp() {
        TestBackend.get();
        app = (MainApplication) RuntimeEnvironment.getApplication();
    }

    /** From the launcher to the login screen, the phone on the network of the given country. */
    static Activity toLogin(String networkIso) throws Exception {
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setNetworkCountryIso(networkIso);
        Activity country = Robolectric.buildActivity(SelectCountry.class, SplashActivityTest.launch()).setup().get();
        return next(country);
    }

    /** Taps Next on SelectCountry and opens the login screen it starts. */
    static Activity next(Activity country) {
        // the login screen's spinner turns for ever: frames wait for the clock instead of moving it
        ShadowChoreographer.setPaused(true);
        country.findViewById(R.id.nextBtn).performClick();
        Intent login = shadowOf(country).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, login).setup().get();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        TestBackend.until("a condition", done);
    }

    /** Waits for the screen to start another and returns its intent. */
    static Intent started(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }

    /** Waits until a message (snackbar) with this text shows on the screen. */
    static void shows(Activity activity, String text) throws InterruptedException {
        await(() -> texts(activity.getWindow().getDecorView(), new ArrayList<>()).contains(text));
    }

    static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.getId() == com.google.android.material.R.id.snackbar_text) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The number, then its OTP, on LoginActivity or NumberOtpVerify (the button sends the number,
     * then verifies): a number too short, an empty and a wrong OTP are refused; the OTP the backend
     * texted logs in and opens the next screen.
     */
    static Intent mobileLogin(Activity screen, int button, String mobile) throws InterruptedException {
        type(screen, R.id.numberEdt, mobile.substring(0, 5));
        screen.findViewById(button).performClick();
        shows(screen, AppUtil.convertLangString(screen.getString(R.string.enter_valid_number), screen));
        type(screen, R.id.numberEdt, mobile);
        screen.findViewById(button).performClick();
        await(() -> screen.findViewById(R.id.otpLyt).isShown());
        screen.findViewById(button).performClick();
        shows(screen, AppUtil.convertLangString(screen.getString(R.string.enter_otp_), screen));
        type(screen, R.id.otpEdt, "000000".equals(TestBackend.get().lastOtp(mobile)) ? "111111" : "000000");
        screen.findViewById(button).performClick();
        shows(screen, "Invalid OTP");
        type(screen, R.id.otpEdt, TestBackend.get().lastOtp(mobile));
        screen.findViewById(button).performClick();
        return started(screen);
    }

    @Test
    public void indiaMobileAndOtpLogin() throws Exception {
        Activity login = toLogin("in");
        assertEquals("+91", text(login, R.id.countryCodeTxt));
        assertEquals(View.VISIBLE, login.findViewById(R.id.facebookBtn).getVisibility());
        type(login, R.id.numberEdt, "987654321"); // India's numbers have 10 digits
        login.findViewById(R.id.loginBtn).performClick();
        shows(login, login.getString(R.string.enter_valid_number));

        Intent city = mobileLogin(login, R.id.loginBtn, "9876543210");
        assertEquals(SelectCityActivity.class.getName(), city.getComponent().getClassName());
        assertEquals("9876543210", app.getSession().getUserNumber());
        assertTrue(app.getSession().isLoggedIn());
        assertEquals(TestBackend.get().lastRequest("customerLoginOTP").get("mobile"), "9876543210");
        assertTrue(!app.getSession().getUserID().isEmpty());
    }

    /** Singapore's mobile numbers have 8 digits, the country's stored minimum. */
    @Test
    public void singaporeLogsInWithEightDigits() throws Exception {
        Activity login = toLogin("sg");
        assertEquals(8, app.getAppPref().getPnMinLength());
        Intent city = mobileLogin(login, R.id.loginBtn, "91234567");
        assertEquals(SelectCityActivity.class.getName(), city.getComponent().getClassName());
        assertEquals("91234567", app.getSession().getUserNumber());
    }

    @Test
    public void malaysiaInMalayThenItsOwnNumber() throws Exception {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setNetworkCountryIso("my");
        Activity country = Robolectric.buildActivity(SelectCountry.class, SplashActivityTest.launch()).setup().get();
        assertTrue(country.findViewById(R.id.malaysiaTxt).isSelected());
        assertEquals(View.VISIBLE, country.findViewById(R.id.malayRb).getVisibility());
        assertEquals(View.GONE, country.findViewById(R.id.hindiRb).getVisibility());

        country.findViewById(R.id.malayRb).performClick();
        assertEquals("ms", app.getAppPref().getLang());
        country = Robolectric.buildActivity(SelectCountry.class, country.getIntent()).setup().get();
        assertEquals("Seterusnya", text(country, R.id.nextBtn));

        Activity login = next(country);
        assertEquals("Daftar masuk dengan Google", text(login, R.id.googleBtn));
        assertEquals(View.GONE, login.findViewById(R.id.countryCodeTxt).getVisibility());
        assertEquals(app.getString(R.string.base_url_my), app.getAppPref().getBaseUrl());
        await(() -> app.getAppPref().getInstaInfo().contains("contact_detail"));

        Intent city = mobileLogin(login, R.id.loginBtn, "01123456789");
        assertEquals(SelectCityActivity.class.getName(), city.getComponent().getClassName());
        assertEquals("01123456789", app.getSession().getUserNumber());
        assertEquals("MY", app.getAppPref().getCountry());
    }

    @Test
    public void taiwanTakesChineseThroughTheLocale() throws Exception {
        Activity login = toLogin("tw");
        assertEquals("zh", app.getAppPref().getLang());
        assertEquals(app.getString(R.string.base_url_tw), app.getAppPref().getBaseUrl());
        assertEquals("使用 Google 登入", text(login, R.id.googleBtn));
        assertEquals("登入", text(login, R.id.loginBtn));
    }
}
