package in.co.renrilix.instacash;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import backend.Backend;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The backend replacement, started once per JVM on the port the settings name. */
public final class TestBackend {
    private static Backend backend;

    private TestBackend() {
    }

    public static synchronized Backend get() {
        if (backend == null) {
            // Another run on this machine may hold the port for a while: wait for it.
            for (int attempt = 0; backend == null; attempt++) {
                try {
                    backend = Backend.start(Backend.DEFAULT_PORT);
                } catch (java.io.IOException e) {
                    if (attempt == 240) {
                        throw new IllegalStateException(e);
                    }
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException stop) {
                        throw new IllegalStateException(stop);
                    }
                }
            }
        }
        return backend;
    }

    /** Idles the main looper while the backend answers, until the condition holds. */
    public static void until(String what, BooleanSupplier done) {
        for (int i = 0; i < 400; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /**
     * Replies still on their way land in this test, not in the next one's app (a late "Access
     * Denied." would log it out), and this test's messages time out, so none is left queued.
     */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }
}
