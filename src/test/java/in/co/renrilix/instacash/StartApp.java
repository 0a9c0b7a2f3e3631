package in.co.renrilix.instacash;

import android.app.Activity;
import android.content.Intent;

import in.co.renrilix.instacash.Activity.SplashActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): starts the backend replacement, launches the app from its launcher
 * intent under Robolectric and prints the screen it reaches. Run: mvn -B -o -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        TestBackend.get();
        Intent next = SplashActivityTest.launch();
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, next).setup().get();
        System.out.println("The app reached: " + activity.getClass().getSimpleName()
                + " (backend replacement on http://127.0.0.1:8787/)");
    }
}
