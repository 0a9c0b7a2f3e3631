package in.co.renrilix.instacash;

import backend.Backend;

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
}
