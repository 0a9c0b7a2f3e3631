package in.co.renrilix.instacash.Activity;

import static in.co.renrilix.instacash.Activity.LoginJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;


import in.co.renrilix.instacash.Application.MainApplication;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** Job 7: log out from the profile, from SelectCity's flag, and forced by "Access Denied.". */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    MainApplication app;

    /** Replies still on their way land here, not in the next test's session. */
    @After
    public void tearDown() throws InterruptedException {
        TestBackend.settle();
    }

    @Before
    public void setUp() {
        TestBackend.get();
        ShadowChoreographer.setPaused(true); // spinners turn for ever: frames wait for the clock
        app = (MainApplication) RuntimeEnvironment.getApplication();
        app.getSession().createLoginSession();
        app.getSession().setUserID("7");
        app.getAppPref().setCountry("IN");
        app.getAppPref().setCountryFlag("android.resource://in.co.renrilix.instacash/mipmap/ic_india");
    }

    void assertLoggedOutTo(Intent login) {
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("2", login.getStringExtra("type"));
        assertFalse(app.getSession().isLoggedIn());
        assertEquals("", app.getSession().getUserID());
    }

    static void click(View root, String text) {
        if (root instanceof Button && ((Button) root).getText().toString().equals(text)) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) click(((ViewGroup) root).getChildAt(i), text);
        }
    }

    @Test
    public void fromTheProfileAfterConfirming() throws Exception {
        app.getAppPref().setCityData("{\"id\":\"1\",\"city\":\"Delhi\",\"state\":\"Delhi\"}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, SplashActivityTest.launch()).setup().get();
        home.findViewById(R.id.navigation_user).performClick();
        LoginJobsTest.await(() -> home.findViewById(R.id.logoutBtn) != null);

        home.findViewById(R.id.logoutBtn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.getWindow().getDecorView(), app.getString(R.string.no));
        assertTrue(app.getSession().isLoggedIn());

        home.findViewById(R.id.logoutBtn).performClick();
        confirm = ShadowDialog.getLatestDialog();
        click(confirm.getWindow().getDecorView(), app.getString(R.string.yes));
        assertLoggedOutTo(started(home));
        assertEquals("", app.getAppPref().getCityData());
        assertEquals("", app.getAppPref().getCountry());
    }

    @Test
    public void fromSelectCityFlag() throws Exception {
        Intent next = SplashActivityTest.launch();
        Activity city = Robolectric.buildActivity(SelectCityActivity.class, next).setup().get();
        View flag = city.findViewById(R.id.toolbarImg);
        assertEquals(View.VISIBLE, flag.getVisibility());
        flag.performClick();
        assertLoggedOutTo(started(city));
    }

    @Test
    public void forcedWhenTheServerDeniesTheToken() throws Exception {
        app.getSession().setdToken("expired-token");
        app.getAppPref().setCityData("{\"id\":\"1\",\"city\":\"Delhi\",\"state\":\"Delhi\"}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, SplashActivityTest.launch()).setup().get();
        assertLoggedOutTo(started(home));
        assertEquals("", app.getAppPref().getCityData());
        assertEquals("", app.getAppPref().getCountry());
    }
}
