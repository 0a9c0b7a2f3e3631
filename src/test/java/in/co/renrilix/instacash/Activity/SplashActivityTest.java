package in.co.renrilix.instacash.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.picasso.PicassoProvider;

import in.co.renrilix.instacash.Application.MainApplication;
import in.co.renrilix.instacash.Fragment.HomeFragment;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.TestBackend;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the app starts from its launcher intent and routes by login and city. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static final String DEVICE_ID = "5f2c9a71e04b8d36";
    private MainApplication app;

    @After
    public void tearDown() throws InterruptedException {
        TestBackend.settle();
    }

    @Before
    public void setUp() {
        TestBackend.get();
        app = (MainApplication) RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
    }

    /** Launches the app as the launcher does and returns the screen the splash screen opens. */
    public static Intent launch() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric creates no manifest provider by itself; Picasso takes its context from its own.
        Robolectric.setupContentProvider(PicassoProvider.class, context.getPackageName() + ".com.squareup.picasso");
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        for (int i = 0; i < 400; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                assertTrue(splash.isFinishing());
                return next;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("the splash screen opened nothing");
    }

    @Test
    public void newUserReachesSelectCountryAndTheDeviceIsRegistered() throws Exception {
        Intent next = launch();
        assertEquals(SelectCountry.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(SelectCountry.class, next).setup();

        Map<String, String> request = TestBackend.get().lastRequest("updateGcmId");
        assertNotNull(request);
        assertEquals(DEVICE_ID, request.get("imei"));
        assertEquals("android", request.get("deviceType"));
    }

    @Test
    public void loggedInUserWithCityReachesTheHomeTab() throws Exception {
        app.getSession().createLoginSession();
        app.getSession().setUserID("7");
        app.getSession().setdToken("token-7");
        app.getAppPref().setCountry("IN");
        app.getAppPref().setCityData("{\"id\":\"1\",\"city\":\"Delhi\",\"state\":\"Delhi\"}");

        Intent next = launch();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("token-7", TestBackend.get().lastRequest("updateGcmId").get("cToken"));

        // Home's spinner and button pulse turn for ever: frames wait for the clock instead of
        // moving it, so that idling ends.
        ShadowChoreographer.setPaused(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        shadowOf(getMainLooper()).idle();
        BottomNavigationView navigation = home.findViewById(R.id.navigation);
        assertEquals(R.id.navigation_home, navigation.getSelectedItemId());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);
    }

    @Test
    public void loggedInUserWithoutCityReachesSelectCity() throws Exception {
        app.getSession().createLoginSession();
        app.getAppPref().setCountry("IN");

        Intent next = launch();
        assertEquals(SelectCityActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("isLocationSet", true));
        Robolectric.buildActivity(SelectCityActivity.class, next).setup();
    }

    @Test
    public void offlineTheStartStillRoutes() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        Intent next = launch();
        assertEquals(SelectCountry.class.getName(), next.getComponent().getClassName());
    }
}
