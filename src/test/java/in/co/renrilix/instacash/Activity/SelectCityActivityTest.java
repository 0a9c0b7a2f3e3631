package in.co.renrilix.instacash.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import in.co.renrilix.instacash.Application.MainApplication;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.TestBackend;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/** Job 6: pick the city, from the list, a popular button, a pincode or the location. */
@RunWith(RobolectricTestRunner.class)
public class SelectCityActivityTest {
    private MainApplication app;

    /** The app under test; frames run only as the clock is idled on, so its endless loader turns can't spin idle(). */
    static MainApplication start() {
        ShadowChoreographer.setPaused(true);
        TestBackend.get();
        return (MainApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws InterruptedException {
        TestBackend.settle();
    }

    @Before
    public void setUp() {
        app = start();
        app.getSession().createLoginSession();
        app.getSession().setUserID("7");
    }

    /** Idles the main looper while the backend answers, until the condition holds. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        TestBackend.until("a condition", condition);
    }

    /** The text views of a view tree hold this text (a snackbar's too, once shown). */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /** Lays the list out and taps its row at this position. */
    public static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private SelectCityActivity open(Intent intent) throws InterruptedException {
        SelectCityActivity screen = Robolectric.buildActivity(SelectCityActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.cityRv);
        until(() -> list.getAdapter().getItemCount() > 0);
        return screen;
    }

    private void type(SelectCityActivity screen, String text) throws InterruptedException {
        ((EditText) screen.findViewById(R.id.cityPinEdt)).setText(text);
        Thread.sleep(100);
        shadowOf(getMainLooper()).idle();
    }

    private JsonObject city() {
        return JsonParser.parseString(app.getAppPref().getCityData()).getAsJsonObject();
    }

    @Test
    public void afterLoginACitySearchedByNameOpensHomeAndAPopularCityIsHandedBack() throws Exception {
        app.getAppPref().setCountry("IN");
        Intent next = SplashActivityTest.launch();
        SelectCityActivity screen = open(next);
        RecyclerView list = screen.findViewById(R.id.cityRv);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.popularLyt).getVisibility());

        type(screen, "mum");
        until(() -> list.getAdapter().getItemCount() == 1);
        tapRow(list, 0);
        assertEquals("Mumbai", city().get("city").getAsString());
        assertEquals("400001", city().get("defaultPin").getAsString());
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // Home's "change location" asks again; a popular city is handed back and shown.
        ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class, home).setup();
        TextView location = homeScreen.get().findViewById(R.id.changeLocationBtn);
        assertEquals("Mumbai", location.getText().toString());
        location.performClick();
        Intent ask = shadowOf(homeScreen.get()).getNextStartedActivityForResult().intent;
        SelectCityActivity picker = open(ask);
        picker.findViewById(R.id.delhiBtn).performClick();
        assertEquals("Delhi", city().get("city").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(homeScreen.get()).receiveResult(ask, Activity.RESULT_OK, new Intent());
        assertEquals("Delhi", location.getText().toString());
    }

    @Test
    public void aServedPincodeNarrowsTheListAndIsStoredWithTheCity() throws Exception {
        app.getAppPref().setCountry("IN");
        SelectCityActivity screen = open(new Intent(app, SelectCityActivity.class).putExtra("isLocationSet", true));
        RecyclerView list = screen.findViewById(R.id.cityRv);

        type(screen, "400050");
        until(() -> TestBackend.get().lastRequest("getServices") != null && list.getAdapter().getItemCount() == 1);
        assertEquals("400050", TestBackend.get().lastRequest("getServices").get("pincode"));
        tapRow(list, 0);
        assertEquals("Mumbai", city().get("city").getAsString());
        assertEquals("400050", city().get("defaultPin").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void anUnknownPincodeIsRefusedWithTheServersMessage() throws Exception {
        app.getAppPref().setCountry("IN");
        SelectCityActivity screen = open(new Intent(app, SelectCityActivity.class).putExtra("isLocationSet", true));

        type(screen, "999999");
        until(() -> shows(screen.getWindow().getDecorView(), "we do not serve this pincode"));
        assertEquals(View.GONE, screen.findViewById(R.id.cityRv).getVisibility());
        assertEquals("", app.getAppPref().getCityData());
    }

    @Test
    public void thePhilippinesCitiesComeByStateAndAreChosenLikeOthers() throws Exception {
        app.getAppPref().setCountry("PH");
        SelectCityActivity screen = open(new Intent(app, SelectCityActivity.class));
        assertEquals("V2", TestBackend.get().lastRequest("getAllCity").get("version"));
        assertEquals(View.GONE, screen.findViewById(R.id.popularLyt).getVisibility());
        RecyclerView list = screen.findViewById(R.id.cityRv);

        type(screen, "cebu");
        until(() -> list.getAdapter().getItemCount() == 1);
        tapRow(list, 0);
        JsonObject city = city();
        assertEquals("Cebu City", city.get("city").getAsString());
        assertEquals("6000", city.get("defaultPin").getAsString());
        assertNotNull(city.get("state"));
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myCityReadsTheDeviceLocationAndNeedsTheGpsOn() throws Exception {
        app.getAppPref().setCountry("IN");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.6139);
        here.setLongitude(77.2090);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        SelectCityActivity screen = open(new Intent(app, SelectCityActivity.class).putExtra("isLocationSet", true));
        View loader = screen.findViewById(R.id.loaderImg);

        // Robolectric's geocoder names no place for the fix: the loader stops, no city is chosen.
        screen.findViewById(R.id.myLocationBtn).performClick();
        assertEquals(View.GONE, loader.getVisibility());
        assertEquals("", app.getAppPref().getCityData());

        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        screen.findViewById(R.id.myLocationBtn).performClick();
        assertEquals(View.VISIBLE, loader.getVisibility());
        until(() -> shows(screen.getWindow().getDecorView(), "Please enable your phone GPS"));
        assertEquals("", app.getAppPref().getCityData());
    }
}
