package in.co.renrilix.instacash.Application;

/**
 * The app's Application as Robolectric runs it (it takes a Test-named subclass of the manifest's
 * one): on a device Retrofit answers on the main looper, which it chooses by java.vm.name, read
 * once; it is let see the device's VM while it starts.
 */
public class TestMainApplication extends MainApplication {
    static {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, TestMainApplication.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
